/*
 * Shows a centered, dimmed result dialog with a content text, a result text, a background image
 * and two image buttons. Clicks on the buttons are forwarded to an OnItemButtonClick listener.
 * onCreate binds the views and sets up the window; setContent and setBg fill them in afterwards,
 * so both depend on onCreate having run. setBg starts three separate asynchronous image loads
 * through ImageLoader, and each completion sizes its view from the given width and sets the bitmap
 * as that view's background. The listener can be set at any time, because the click handlers read
 * it only when a click happens.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

public class DialogCttPrizeResult extends Dialog implements View.OnClickListener {
    /**
     * Null until setOnItemButtonClick is called; the click handlers check for null, so clicks
     * before then do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;
    private ImageView dialog_yes, dialog_no, dialog_iv_bg;
    private TextView dialog_content, tv_result_txt;
    private Context mContext;

    public DialogCttPrizeResult(Context context) {
        super(context, R.style.dialogFullscreen);
        mContext = context;
    }

    public DialogCttPrizeResult(Context context, int theme) {
        super(context, theme);
    }

    public DialogCttPrizeResult(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogCttPrizeResult(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ctt_prize_result_dialog);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_yes = (ImageView) findViewById(R.id.dialog_yes);
        dialog_no = (ImageView) findViewById(R.id.dialog_no);
        dialog_iv_bg = (ImageView) findViewById(R.id.dialog_iv_bg);
        tv_result_txt = (TextView) findViewById(R.id.tv_result_txt);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // The window wraps its content, so the image sizes that setBg applies later decide how
        // large the dialog becomes.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The buttons only forward the click and never dismiss, so closing the dialog is up to the
        // listener.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(view);
                }
            }
        });

    }

    /**
     * Sets both text views in one call; throws NullPointerException if called before onCreate has
     * bound them.
     */
    public void setContent(String content, String txt) {

        dialog_content.setText(content);
        tv_result_txt.setText(txt);

    }

    /**
     * bg1 is loaded into the background image, bg3 into the no button and bg2 into the yes button,
     * and all three sizes are derived from width in pixels. The loads finish in any order. A
     * failed or cancelled load leaves its view with its layout size and background unchanged.
     */
    public void setBg(String bg1, String bg2, String bg3, final int width) {
        ImageLoader.getInstance().loadImage(bg1, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                // The background is 9/10 of width with a 690:624 aspect ratio, using integer math.
                // For width 1080 that is 1080/10*9 = 972 wide and 972*624/690 = 879 high; 1085
                // gives the same result because 1085/10 truncates to 108.
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(width / 10 * 9, width / 10 * 9 * 624 / 690);
                dialog_iv_bg.setLayoutParams(linearParams);
                // The rule is added to the params object that is already attached, so it takes
                // effect the next time the view is laid out.
                linearParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                Drawable drawable = new BitmapDrawable(bitmap);
                dialog_iv_bg.setBackground(drawable);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        ImageLoader.getInstance().loadImage(bg3, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                // Both buttons are half of width with a 432:73 aspect ratio. For width 1080 that
                // is 540 wide and 540*73/432 = 91 high.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width / 2, width / 2 * 73 / 432);
                dialog_no.setLayoutParams(linearParams);
                linearParams.gravity = Gravity.CENTER_HORIZONTAL;
                Drawable drawable = new BitmapDrawable(bitmap);
                dialog_no.setBackground(drawable);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        ImageLoader.getInstance().loadImage(bg2, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width / 2, width / 2 * 73 / 432);
                dialog_yes.setLayoutParams(linearParams);
                linearParams.gravity = Gravity.CENTER_HORIZONTAL;
                // Only the yes button gets this 40 px top margin. The value is raw pixels, so it
                // is not scaled by screen density.
                linearParams.topMargin = 40;
                Drawable drawable = new BitmapDrawable(bitmap);
                dialog_yes.setBackground(drawable);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Each callback receives the ImageView that was clicked.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

        void onButtonClickNo(View view);
    }

    public void setOnItemButtonClick(DialogCttPrizeResult.OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
