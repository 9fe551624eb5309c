/*
 * A full-screen dialog built from layout_xiushi_dialog over a dimmed window, closed either by its
 * close image or by the back key. Only the back key notifies the OnItemButtonClick listener set
 * through setOnItemButtonClick. The close image dismisses the dialog directly without calling the
 * listener.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.rongcloud.zhongxingtong.R;

public class XiushiDialog extends Dialog implements View.OnClickListener {
    ImageView dialog_close;
    OnItemButtonClick mOnItemButtonClick;


    public XiushiDialog(Context context) {
        super(context, R.style.dialogFullscreen);
    }


    public XiushiDialog(Context context, int theme) {
        super(context, theme);
    }


    public XiushiDialog(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }


    public XiushiDialog(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xiushi_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The assignment replaces the theme's window flags with dimming alone, at half strength.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.normal_text_color_disable);
        // Both dimensions match the parent, so the colored background fills the whole screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        dialog_close = (ImageView) findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XiushiDialog.this.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The listener runs before super, which cancels the dialog when it is cancelable, so it is
        // called while the dialog is still showing.
        if (mOnItemButtonClick != null) {
            mOnItemButtonClick.onButtonClickYes();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true without calling super, so touches outside the content do not cancel the
        // dialog through Dialog's default handling.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes();

    }
}
