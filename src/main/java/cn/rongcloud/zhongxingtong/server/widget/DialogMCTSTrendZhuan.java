/*
 * Shows a centred confirmation dialog for a transfer, displaying an amount of TG and its total
 * value, with a close control that dismisses and a confirm control reported to a listener. The
 * text views are looked up in onCreate, so setData must follow show().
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

public class DialogMCTSTrendZhuan extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView tv_close;
    private TextView dialog_yes;
    private TextView tv_tg_num;
    private TextView tv_money_num;


    public DialogMCTSTrendZhuan(Context context) {
        super(context, R.style.dialogFullscreen); //自定义样式
        this.context = context;
    }

    public DialogMCTSTrendZhuan(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMCTSTrendZhuan(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMCTSTrendZhuan(Context context, int theme) {
        super(context, theme); //自定义样式
    }

    /**
     * Multiplies the two parsed strings and prints the double with String.valueOf, unrounded: tg
     * "3" and money "2.5" give "3TG" and "7.5". A non-numeric argument throws
     * NumberFormatException after the TG text is already set.
     */
    public void setData(String tg,String money) {
        tv_tg_num.setText(tg+"TG");
        double tgAmount=Double.valueOf(tg);
        double moneyAmount=Double.valueOf(money);
        tv_money_num.setText(String.valueOf(tgAmount*moneyAmount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置 dialog 的View
        setContentView(R.layout.layout_mcts_trend_zhuan_dialog);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_tg_num = (TextView) findViewById(R.id.tv_tg_num);
        tv_money_num = (TextView) findViewById(R.id.tv_money_num);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);

        //将属性设置给窗体
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Assigning replaces all existing flags with FLAG_DIM_BEHIND, so the screen behind is
        // dimmed by half.
        lp.flags = 0x00000002;
        lp.dimAmount =0.5f;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        tv_close.setOnClickListener(v -> {
            dismiss();
        });

        // Confirm only reports the click and leaves dismissing to the listener; with no listener
        // it does nothing.
        dialog_yes.setOnClickListener(v -> {
            if(mOnItemButtonClick !=null){
                //回调函数,供点击事件使用
                mOnItemButtonClick.onButtonClickYes(v);
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches without calling super, so tapping outside the content does not cancel
        // the dialog.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    //定义接口,供外部点击函数继承
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Replaces any earlier listener.
     */
    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick){
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v);
    }


}
