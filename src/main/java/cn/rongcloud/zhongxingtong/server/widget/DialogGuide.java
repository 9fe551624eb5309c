/*
 * Shows a centred, content-sized dialog with yes and no buttons and two text items, each of which
 * reports its own click to the listener. No dismisses without a callback. Yes and the two text
 * items only forward to the listener and leave the dialog open, and touches outside the content do
 * not close it.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogGuide extends Dialog implements View.OnClickListener {
    private TextView dialog_no;
    private TextView dialog_yes;
    OnItemButtonClick mOnItemButtonClick;
    private TextView tv_des1;
    private TextView tv_des2;

    public DialogGuide(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogGuide(Context context, int theme) {
        super(context, theme);
    }

    public DialogGuide(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogGuide(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guide_dialog);
        tv_des1 = (TextView) findViewById(R.id.tv_des1);
        tv_des2 = (TextView) findViewById(R.id.tv_des2);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // Both sides wrap content, unlike the full-width dialogs here, and the window background
        // is left as the theme sets it.
        window.setLayout(android.view.WindowManager.LayoutParams.WRAP_CONTENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Yes leaves the dialog open, so dismissing is up to the listener.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v);
                }
            }
        });

        // tv_des1 maps to onButtonClickXY and tv_des2 to onButtonClickYS; keep this pairing in
        // step with the layout if the texts are swapped.
        tv_des1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickXY(v);
                }
            }
        });
        tv_des2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYS(v);
                }
            }
        });
    }

    /**
     * Returns true without the default handling, so an outside tap does not cancel the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Every callback receives the clicked view, and a null listener turns all three into no-ops.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View v);

        void onButtonClickYS(View v);

        void onButtonClickXY(View v);
    }
}
