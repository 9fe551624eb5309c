/*
 * Shows a centered pop-up over a half-dimmed screen, built from
 * layout_shop_order_get_coupon_dialog with an image, a description text and a close text. The
 * views are looked up only in onCreate, so setTxt and the click handling work only after the
 * dialog has been shown. A tap on the image goes to the OnItemButtonClick listener set through
 * setOnItemButtonClick and leaves the dialog open. A tap on the close text dismisses the dialog.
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

public class ShopOrderGetCouponDialog extends Dialog implements View.OnClickListener {
    OnItemButtonClick mOnItemButtonClick;
    private ImageView mImageView;
    private TextView tv_close,tv_des;

    public ShopOrderGetCouponDialog(Context context) {
        super(context, R.style.dialogFullscreen);
    }


    public ShopOrderGetCouponDialog(Context context, int theme) {
        super(context, theme);
    }






    public ShopOrderGetCouponDialog(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }


    public ShopOrderGetCouponDialog(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    public void setTxt(String txt){
        // tv_des is only assigned in onCreate, so this needs the dialog to have been shown first.
        tv_des.setText(txt);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shop_order_get_coupon_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // This is an assignment, not an OR, so dimming becomes the only window flag; dimAmount 0.5
        // darkens the content behind to half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // The dialog is full width but only as tall as its layout, and the transparent background
        // lets the layout's own shapes show instead of the theme's frame.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mImageView = (ImageView) findViewById(R.id.img_my_portrait);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_close.setOnClickListener(this);
        mImageView.setOnClickListener(this);

    }






    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed without calling super, so Dialog's default cancel on an outside
        // touch does not run from here.
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_my_portrait:
                if (mOnItemButtonClick != null) {
                    // With no listener set, the tap is ignored and the dialog stays open.
                    mOnItemButtonClick.onButtonClickYes(v);
                }
                break;
            case R.id.tv_close:
                dismiss();
                break;

        }
    }

    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

    }
}
