/*
 * Shows a centred notice with caller-supplied title, message and button text, whose single button
 * is reported to a listener. Back presses and outside touches are swallowed, so the dialog stays
 * open until the caller's code dismisses it.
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

public class DialogMSellTgDetailsCancel extends Dialog implements View.OnClickListener {

    private TextView dialog_yes;

    private TextView dialog_title;
    private TextView dialog_content;

    /**
     * The three views are looked up in onCreate, so this must be called after show().
     */
    public void setView(String title, String content, String desBtn) {
        dialog_title.setText(title);
        dialog_content.setText(content);
        dialog_yes.setText(desBtn);
    }

    public DialogMSellTgDetailsCancel(Context context) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMSellTgDetailsCancel(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMSellTgDetailsCancel(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMSellTgDetailsCancel(Context context, int theme) {
        super(context, theme); //自定义样式
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置 dialog 的View
        setContentView(R.layout.layout_dialog_msell_tg_details_cancel);

        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_content = (TextView) findViewById(R.id.dialog_content);

        //将属性设置给窗体
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Assigning replaces all existing flags with FLAG_DIM_BEHIND, half darkening the screen
        // behind.
        lp.flags = 0x00000002;
        lp.dimAmount =0.5f;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);


        // Only reports the click; with no listener set, the button does nothing and the dialog
        // cannot be closed by the user.
        dialog_yes.setOnClickListener(v -> {
            if(mOnItemButtonClick !=null){
                //回调函数,供点击事件使用
                mOnItemButtonClick.onButtonClickYes(v);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches without calling super, so tapping outside does not cancel.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    //定义接口,供外部点击函数继承
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick){
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v);
    }

    /**
     * Empty and without super, so the back key neither cancels nor dismisses.
     */
    @Override
    public void onBackPressed() {

    }

}
