/*
 * Shows a centred, full-width notice with a single confirm button that neither the back key nor an
 * outside tap can close. onCreate looks up the content and button views. setContent and setBtn
 * write into those views, so they must be called after show() has run onCreate, while the fields
 * are no longer null. The confirm button forwards to the listener and the dialog never dismisses
 * itself, so the listener must call dismiss().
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
 * 专项资金提示，只有确认按钮且不响应返回键
 */

public class DialogDesYesSpecialMoney extends Dialog implements View.OnClickListener {

    private TextView dialog_content;
    private TextView dialog_yes;
    OnItemButtonClick mOnItemButtonClick;

    public DialogDesYesSpecialMoney(Context context) {
        // Uses the full-screen dialog theme; only the constructor taking themeResId uses a theme
        // chosen by the caller.
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesSpecialMoney(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogDesYesSpecialMoney(Context context, String content, String btn) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesSpecialMoney(Context context, String content, String btn1, String btn2) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyes_dialog_special_money);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // The width matches the screen while the height follows the content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the confirm button does nothing and the dialog stays open,
                // since nothing else here can close it.
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClickYes(v);
            }
        });
    }

    public void setContent(String content) {
        dialog_content.setText(content);
    }

    public void setBtn(String btn) {
        dialog_yes.setText(btn);
    }

    /**
     * The empty body means the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Consuming every touch without calling super stops a tap outside the window from cancelling
     * the dialog.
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

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
