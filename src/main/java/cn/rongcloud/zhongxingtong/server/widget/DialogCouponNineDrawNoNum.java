/*
 * Shows a centered, full-width dialog over a transparent window background, with a description
 * text, a tappable body and a close label. Tapping the body forwards to the listener's
 * onButtonClickMoreCoupon without closing the dialog, while the close label dismisses it. setTxt
 * writes into a view that onCreate looks up, so it has to be called once the dialog has been
 * created, for example after show.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogCouponNineDrawNoNum extends Dialog implements View.OnClickListener   {

    private TextView tv_close,tv_des;
    private RelativeLayout rl_body;
    OnItemButtonClick mOnItemButtonClick;

    public DialogCouponNineDrawNoNum(Context context) {
        super(context, R.style.dialogFullscreen);
    }
    /**
     * Works only after onCreate has assigned tv_des from the inflated layout.
     */
    public void setTxt(String txt) {
      tv_des.setText(txt);
    }
    public DialogCouponNineDrawNoNum(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogCouponNineDrawNoNum(Context context, String mMessageText, String mGroupName) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogCouponNineDrawNoNum(Context context, String mMessageText, String mConfirmText, String mCancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_coupon_nine_draw_no_num_dialog);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own shape and margins show in place of
        // the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);


        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_des = (TextView) findViewById(R.id.tv_des);
        rl_body = (RelativeLayout) findViewById(R.id.rl_body);
        // Both views route to this dialog's onClick, which tells them apart by view id.
        rl_body.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }


    /**
     * Touches the content did not handle, including taps outside it, are consumed without closing
     * the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.rl_body:
                // Without a listener a body tap does nothing, since this branch does not dismiss.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickMoreCoupon(view);
                }
                break;
            case R.id.tv_close:
                this.dismiss();
                break;
        }
    }


    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickMoreCoupon(View view);
    }


}
