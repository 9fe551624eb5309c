/*
 * Shows a centred red-envelope dialog on a transparent window and plays a sound when it is
 * created. Tapping the GIF image disables it, swaps in a second GIF that plays once, plays a
 * second sound and notifies the OnItemButtonClick listener. tv_close dismisses the dialog.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * @description 抽奖红包弹窗
 */
public class RedActDialog extends Dialog implements View.OnClickListener {

    public RedActDialog(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public RedActDialog(Context context, int theme) {
        super(context, theme);
    }


    public RedActDialog(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);

    }

    public RedActDialog(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    private GifImageView mImageView;
    private TextView tv_close;

    public void setTxt(String txt) {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_red_act_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Clearing the window background leaves only the layout's own content over the dimmed
        // screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mImageView = (GifImageView) findViewById(R.id.img_my_portrait);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);
        mImageView.setOnClickListener(this);
        // MediaPlayer.create returns an already prepared player, so start can follow at once.
        MediaPlayer.create(getContext(), R.raw.red_qian).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_close:
                dismiss();
                break;
            case R.id.img_my_portrait:
                // Disabling the image first stops a second tap from replaying the opening and
                // notifying the listener twice.
                mImageView.setEnabled(false);
                mImageView.setImageResource(R.drawable.red_red2);
                // The cast requires red_red2 to be a GIF, which GifImageView loads as a
                // GifDrawable.
                GifDrawable gifDrawable = (GifDrawable) mImageView.getDrawable();
                // A loop count of one makes the opening animation play through once instead of
                // repeating.
                gifDrawable.setLoopCount(1);
                gifDrawable.start();
                MediaPlayer.create(getContext(), R.raw.red_hou).start();

                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v);
                }

                break;

        }
    }

    /**
     * onButtonClickYes receives the tapped image view.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View v);
    }


    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
