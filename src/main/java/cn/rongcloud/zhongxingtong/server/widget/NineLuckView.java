/*
 * Draws a nine-cell lottery board: eight cells on a ring around a centre cell, each showing a
 * supplied bitmap, with at most one ring cell highlighted. onSizeChanged builds the cell
 * rectangles from a cell size taken from the screen width and the mX/mY offset, and onDraw paints
 * the highlight background and then the images. A tap that starts and ends on the centre cell only
 * notifies the listener through onAnimStart. The spin itself begins when startAnim is called: it
 * animates an index over 8-cell laps and stops on the cell given by mLuckNum. The isStart flag is
 * set by startAnim and cleared in the end callback, and it blocks overlapping spins and taps.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import cn.rongcloud.zhongxingtong.R;

import java.util.ArrayList;

/**
 * @description 抽奖控件
 */
public class NineLuckView extends View {
    private Context context;
    private int mX = 0;
    private int mY = 0;

    private Paint mPaint;
    /**
     * One bitmap per cell, in mRects order. Drawing indexes it up to 8, so a non-empty array needs
     * at least nine entries.
     */
    private Bitmap[] bts;

    private ArrayList<RectF> mRects;
    /**
     * Side length in pixels of each square cell, set once in init.
     */
    private int mRectSize;
    private boolean isStart = false;
    private float mStrokWidth = 5;
    private int[] mItemColor = new int[]{0xFF00FF00, 0xFFFFFF00};
    private boolean mClickStartFlag = false;
    /**
     * Laps added before the stop. The spin runs to mRepeatCount * 8 + mLuckNum, so with 3 and 3 it
     * counts 0 to 27 and stops on 27 % 8 = 3.
     */
    private int mRepeatCount = 3;
    private int mLuckNum = 3;//抽奖结果值
    /**
     * Index of the highlighted ring cell. It is -1 before any spin, so no cell is highlighted.
     */
    private int mPosition = -1;
    /**
     * Value the next spin counts from. It is set to mLuckNum after each spin, so the highlight
     * continues from where it stopped.
     */
    private int mStartLuckPosition = 0;//开始转动的位置
    /**
     * onAnimStart fires on a completed tap on the centre cell while the board is idle; onAnimEnd
     * receives the cell index where the spin stopped.
     */
    public interface OnLuckPanAnimEndListener {
        void onAnimEnd(int position);
        void onAnimStart();
    }

    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;

    public OnLuckPanAnimEndListener getOnLuckPanAnimEndListener() {
        return onLuckPanAnimEndListener;
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener onLuckPanAnimEndListener) {
        this.onLuckPanAnimEndListener = onLuckPanAnimEndListener;
    }

    public NineLuckView(Context context) {
        this(context, null);
    }

    /**
     * Places the grid at pixel offset (x, y) inside the view. The context must be an Activity,
     * because init reads the screen size through it.
     */
    public NineLuckView(Context context, int x, int y) {
        this(context, null);
        this.context = context;
        this.mX = x;
        this.mY = y;
        init();
    }

    /**
     * Same as the offset constructor, and also supplies the cell bitmaps, which need at least nine
     * entries.
     */
    public NineLuckView(Context context, int x, int y, Bitmap[] bts) {
        this(context, null);
        this.context = context;
        this.mX = x;
        this.mY = y;
        this.bts = bts;
        init();
    }


    public NineLuckView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineLuckView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public int getmLuckNum() {
        return mLuckNum;
    }

    /**
     * Sets the stop target for the next startAnim. Values 0 to 7 land on that ring cell; larger
     * values add laps and land on value % 8.
     */
    public void setmLuckNum(int mLuckNum) {
        this.mLuckNum = mLuckNum;
    }

    public void setmImgs(Bitmap[] bts) {
        this.bts = bts;
        invalidate();
    }

    /**
     * Derives the cell size from the screen width. For a 1080-pixel screen, 1080 * 4 / 5 = 864,
     * and (864 - 200) / 3 = 221 pixels per cell, using integer division.
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mStrokWidth);
        mRects = new ArrayList<>();
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        mRectSize = ((width * 4 / 5) - 200) / 3;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Clearing first keeps the list at exactly nine cells, because initRect appends rather
        // than replaces.
        mRects.clear();
        initRect();
    }

    /**
     * Builds the cells so that indices 0 to 7 run clockwise round the ring: 0 to 2 are the top row
     * left to right, 3 is the right middle, 4 to 6 are the bottom row right to left, and 7 is the
     * left middle. Index 8 is the centre, which onTouchEvent uses as the start button.
     */
    private void initRect() {
        for (int x = 0; x < 3; x++) {
            RectF rectF = new RectF(mRectSize * x + mX, mY, mRectSize * (x + 1) + mX, mY + mRectSize);
            mRects.add(rectF);
        }
        mRects.add(new RectF(mRectSize * 2 + mX, mRectSize + mY, mRectSize * 3 + mX, mRectSize * 2 + mY));
        for (int y = 3; y > 0; y--) {
            // With s = mRectSize, y = 3, 2, 1 gives left edges 2s, s and 0 past mX, walking the
            // bottom row from right to left.
            RectF rectF = new RectF(mRectSize * 3 + mX - (4 - y) * mRectSize, mRectSize * 2 + mY, (y - 3) * mRectSize + mRectSize * 3 + mX, mRectSize * 3 + mY);
            mRects.add(rectF);
        }

        mRects.add(new RectF(mX, mRectSize + mY, mRectSize + mX, mRectSize * 2 + mY));
        mRects.add(new RectF(mX + mRectSize, mRectSize + mY, mRectSize * 2 + mX, mRectSize * 2 + mY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        // Returning true on DOWN lets the view receive the matching UP. The flag records whether
        // the press began on the centre cell.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mRects.get(8).contains(event.getX(), event.getY())) {
                mClickStartFlag = true;
            } else {
                mClickStartFlag = false;
            }
            result = true;
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP && mClickStartFlag) {
                // The release must also land on the centre cell, and taps during a spin are
                // ignored. The view does not spin here; the listener must call startAnim.
                if (mRects.get(8).contains(event.getX(), event.getY()) && onLuckPanAnimEndListener != null && !isStart) {
                    onLuckPanAnimEndListener.onAnimStart();
                }
                mClickStartFlag = false;
            }
            result = super.onTouchEvent(event);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRects(canvas);
        drawImages(canvas);
    }

    /**
     * Each bitmap is rescaled on every draw to the cell size minus 5 pixels per side (221 becomes
     * 211) and placed inset by that padding from the cell's corner.
     */
    private void drawImages(Canvas canvas) {
        if (null != bts && bts.length > 0) {
            float padding = 5;
            for (int x = 0; x < mRects.size(); x++) {
                RectF rectF = mRects.get(x);
                float left = rectF.centerX() - mRectSize / 2 + padding;
                float top = rectF.centerY() - mRectSize / 2 + padding;
                canvas.drawBitmap(Bitmap.createScaledBitmap(bts[x], mRectSize - ((int) padding * 2), mRectSize - ((int) padding * 2), false), left, top, null);
            }
        }
    }

    /**
     * Only the selected cell gets a drawing: the selection background scaled to a full cell. While
     * mPosition is -1, nothing is drawn.
     */
    private void drawRects(Canvas canvas) {
        for (int x = 0; x < mRects.size(); x++) {

            if (mPosition == x) {
                RectF rectF = mRects.get(x);
                float left = rectF.centerX() - mRectSize / 2;
                float top = rectF.centerY() - mRectSize / 2;
                Bitmap selectedBg = BitmapFactory.decodeResource(getResources(),
                        R.drawable.coupon_nine_draw_select_bg);
                canvas.drawBitmap(Bitmap.createScaledBitmap(selectedBg, mRectSize, mRectSize, false), left, top, null);
            }

        }
    }

    /**
     * Lets callers highlight a cell directly; invalidate triggers onDraw to repaint the highlight.
     */
    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    /**
     * 开始转动
     */
    public void startAnim() {
        if (!isStart) {
            // Counts from the last stop to laps * 8 + target over five seconds. ValueAnimator's
            // default accelerate-decelerate interpolator makes the highlight speed up and then
            // slow down.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(mStartLuckPosition, mRepeatCount * 8 + mLuckNum).setDuration(5000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int position = (int) animation.getAnimatedValue();
                    // Maps the running count onto the eight ring cells, so the centre cell 8 is
                    // never highlighted.
                    setPosition(position % 8);
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The next spin counts from this target, so it begins on the cell where this
                    // one stopped.
                    mStartLuckPosition = mLuckNum;
                    if (onLuckPanAnimEndListener != null) {
                        isStart = false;
                        onLuckPanAnimEndListener.onAnimEnd(mPosition);
                    }

                }
            });
            valueAnimator.start();
            // Marking the view busy blocks repeated startAnim calls and centre-cell taps until the
            // end callback clears the flag.
            isStart = true;
        }
    }
}
