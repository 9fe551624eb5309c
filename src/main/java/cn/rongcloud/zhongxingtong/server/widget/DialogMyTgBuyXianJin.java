/*
 * Shows a centered, half-dimmed confirmation dialog that displays two or three caller-supplied
 * texts and reports a confirm tap to a listener. Once the dialog has been shown, the caller fills
 * it through setContent1, which also reveals the ll_jhd row, or through setContent2, which hides
 * that row. Confirm only forwards the clicked view to the listener set with setOnItemButtonClick.
 * The cancel button and the close icon both dismiss, while back presses and the dialog's own touch
 * handling do nothing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogMyTgBuyXianJin extends Dialog implements
        View.OnClickListener {


    private TextView dialog_yes, dialog_no,tv_tg,tv_jhd,tv_money;
    LinearLayout ll_jhd;

    public DialogMyTgBuyXianJin(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogMyTgBuyXianJin(Context context, int theme) {
        super(context, theme);
    }

    public DialogMyTgBuyXianJin(Context context, String strTitle,
                                String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogMyTgBuyXianJin(Context context, String strTitle,
                                String strCancel, String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * Views are bound in onCreate, so this must run after the dialog is shown; an earlier call
     * finds null fields. It makes the ll_jhd row visible before filling tv_tg, tv_jhd and
     * tv_money.
     */
    public void setContent1(String tg,String jhd,String money) {
        ll_jhd.setVisibility(View.VISIBLE);
        this.tv_tg.setText(tg);
        this.tv_jhd.setText(jhd);
        this.tv_money.setText(money);
    }
    public void setContent2(String tg,String money) {
        // GONE removes the row from the layout so the dialog shrinks, unlike INVISIBLE. tv_jhd
        // keeps whatever text it already had.
        ll_jhd.setVisibility(View.GONE);
        this.tv_tg.setText(tg);
        this.tv_money.setText(money);
    }
    ImageView iv_close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_tg_buy_xianjin);

        tv_jhd = findViewById(R.id.tv_jhd);
        tv_money = findViewById(R.id.tv_money);
        ll_jhd = findViewById(R.id.ll_jhd);
        tv_tg = findViewById(R.id.tv_tg);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        iv_close = findViewById(R.id.iv_close);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Replaces all window flags with the dim flag alone; 0.5 dims the background by half.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景为透明，不设置有白块

        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm does not dismiss, and without a listener the tap is ignored.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes( v);
                }

            }
        });
        // Cancel and iv_close have the same effect: a plain dismiss that does not notify the
        // listener.
        dialog_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The back key is ignored, so closing needs cancel, the close icon or the listener.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick l) {
        mOnItemButtonClick= l;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes( View v);
    }

    /**
     * Returning true bypasses Dialog's default cancel on a touch outside the window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
