/*
 * Shows one won prize in a centered, full-width dialog with a transparent window background.
 * setTxt puts a prefixed name into the description and loads the prize image by URL. Both the body
 * area and the close label dismiss the dialog through the shared onClick, and touches that reach
 * the dialog itself are swallowed. setTxt relies on views found in onCreate, so it has to be
 * called after the dialog has been created.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import io.rong.imageloader.core.ImageLoader;

public class DialogCouponNineDrawOnePrize extends Dialog implements View.OnClickListener   {

    private ImageView iv_prize;
    private TextView tv_close,tv_des;
    private RelativeLayout rl_body;
    public DialogCouponNineDrawOnePrize(Context context) {
        super(context, R.style.dialogFullscreen);
    }
    public void setTxt(String txt, String img) {
        // The name is prefixed with 获得 ("won"), so a name of "Coupon" is shown as 获得Coupon.
        tv_des.setText("获得"+txt);
        // The shared ImageLoader instance fetches the image at img and sets it on iv_prize.
        ImageLoader.getInstance().displayImage(img, iv_prize);
    }
    public DialogCouponNineDrawOnePrize(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogCouponNineDrawOnePrize(Context context, String mMessageText, String mGroupName) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogCouponNineDrawOnePrize(Context context, String mMessageText, String mConfirmText, String mCancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_coupon_nine_draw_one_prize_dialog);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent background removes the default dialog frame so only the layout's own
        // drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        iv_prize= (ImageView) findViewById(R.id.iv_prize);
        tv_close= (TextView) findViewById(R.id.tv_close);
        tv_des= (TextView) findViewById(R.id.tv_des);
        rl_body=findViewById(R.id.rl_body);
        rl_body.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }
    /**
     * Unhandled touches, such as taps outside the card, are consumed and do not dismiss.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            // Body and close have the same outcome, so tapping anywhere on the card closes it.
            case R.id.rl_body:
                this.dismiss();
                break;
            case R.id.tv_close:
                this.dismiss();
                break;
        }
    }


}
