/*
 * Shows a centred, full-width notice whose two buttons both only dismiss it. The back key is
 * swallowed and outside touches are consumed without cancelling, so these buttons are the only way
 * to close it.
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

/**
 * 提示框，两个按钮都只关闭对话框
 */

public class DialogFwzNo extends Dialog implements View.OnClickListener {

    private TextView dialog_yes;
    private TextView dialog_no;
    OnItemButtonClick mOnItemButtonClick;

    public DialogFwzNo(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogFwzNo(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogFwzNo(Context context, String content, String btn) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogFwzNo(Context context, String content, String btn1, String btn2) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain views with ids dialog_no and dialog_yes. Otherwise findViewById
        // returns null and the listener setup below throws.
        setContentView(R.layout.layout_dialog_fwz_no);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() closes the dialog without cancelling it, so an OnDismissListener runs
                // but an OnCancelListener does not.
                dismiss();
            }
        });

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The empty body keeps the back key from closing the notice.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returning true without calling super keeps an outside tap from cancelling the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v);
    }

    /**
     * Each call overwrites the callback stored on this instance.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
