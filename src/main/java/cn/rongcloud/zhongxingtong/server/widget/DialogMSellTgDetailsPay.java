/*
 * Shows a centred two-button prompt whose yes and no buttons each call their own listener method.
 * Back presses and outside touches are swallowed, so the dialog stays until the caller's code
 * dismisses it.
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

public class DialogMSellTgDetailsPay extends Dialog implements View.OnClickListener {

    private TextView dialog_yes;
    private TextView dialog_no;

    public DialogMSellTgDetailsPay(Context context) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMSellTgDetailsPay(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMSellTgDetailsPay(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMSellTgDetailsPay(Context context, int theme) {
        super(context, theme); //自定义样式
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置 dialog 的View
        setContentView(R.layout.layout_dialog_msell_tg_details_pay);

        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);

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


        // Neither button dismisses; each only reports the click, and with no listener set both do
        // nothing.
        dialog_yes.setOnClickListener(v -> {
            if(mOnItemButtonClick !=null){
                //回调函数,供点击事件使用
                mOnItemButtonClick.onButtonClickYes(v);
            }
        });

        dialog_no.setOnClickListener(v -> {
            if(mOnItemButtonClick !=null){
                //回调函数,供点击事件使用
                mOnItemButtonClick.onButtonClickNo(v);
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

    /**
     * Implementers must handle both buttons, since either can be pressed.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View v);
        void onButtonClickNo(View v);
    }

    /**
     * Empty and without super, so the back key is ignored.
     */
    @Override
    public void onBackPressed() {

    }

}
