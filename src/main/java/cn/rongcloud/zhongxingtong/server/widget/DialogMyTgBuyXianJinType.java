/*
 * Shows a half-dimmed, full-width panel pinned to the bottom of the screen, with only a confirm
 * button and a close icon. Confirm forwards the clicked view to the listener set through
 * setOnItemButtonClick and leaves the panel open. The close icon dismisses it, while back presses
 * and the dialog's own touch handling do nothing.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogMyTgBuyXianJinType extends Dialog implements
        View.OnClickListener {


    private TextView dialog_yes;
    /**
     * Uses the dialogFullscreen style; the int overload below takes any theme instead.
     */
    public DialogMyTgBuyXianJinType(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogMyTgBuyXianJinType(Context context, int theme) {
        super(context, theme);
    }

    public DialogMyTgBuyXianJinType(Context context, String strTitle,
                                    String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogMyTgBuyXianJinType(Context context, String strTitle,
                                    String strCancel, String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }


    ImageView iv_close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_tg_buy_xianjin_type);

        // Both views are bound here, so they are null until the dialog is first shown.
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        iv_close = findViewById(R.id.iv_close);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.5f;
        // BOTTOM, together with the MATCH_PARENT width below, docks the panel to the screen's
        // lower edge.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景为透明，不设置有白块

        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener the tap is dropped, and the panel stays open either way.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes( v);
                }

            }
        });

        // Closes without calling the listener.
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The back key does not close this panel.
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
     * Returning true without calling super skips Dialog's default cancel on outside touches, so
     * the panel stays up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
