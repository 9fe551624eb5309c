/*
 * Shows the results of a ten-draw in a centered, full-width dialog with a transparent window
 * background. The layout has ten image views and ten text views, numbered 1 to 10, and each pair
 * shows one prize. setTxt fills the pairs from a list of InfoData in order, taking each entry's
 * name and photo URL, and has to run after onCreate has found the views. Tapping the body or the
 * close label dismisses the dialog; touches that reach the dialog itself are consumed without
 * effect.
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
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawRunResponse;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class DialogCouponNineDrawTenPrize extends Dialog implements View.OnClickListener   {

    /**
     * Slot n pairs iv_prizen with tv_desn; both sets of fields use the same number and are filled
     * together in setTxt.
     */
    private ImageView iv_prize1,iv_prize2,iv_prize3,iv_prize4,iv_prize5,iv_prize6,iv_prize7,iv_prize8,iv_prize9,iv_prize10;
    private TextView tv_close,tv_des1,tv_des2,tv_des3,tv_des4,tv_des5,tv_des6,tv_des7,tv_des8,tv_des9,tv_des10;
    private RelativeLayout rl_body;
    public DialogCouponNineDrawTenPrize(Context context) {
        super(context, R.style.dialogFullscreen);
    }
    /**
     * Maps list index i to slot i+1: index 0 goes to iv_prize1/tv_des1 and index 9 goes to
     * iv_prize10/tv_des10. The list needs at least ten entries. With eight entries, slots 1 to 8
     * are filled, then list.get(8) throws IndexOutOfBoundsException and slots 9 and 10 stay
     * unchanged. Entries past index 9 are ignored.
     */
    public void setTxt(List<CouponNineDrawRunResponse.InfoData> list) {
        tv_des1.setText(list.get(0).getGoods_name());
        // Each photo URL is handed to the shared ImageLoader instance, which sets the image on the
        // matching view.
        ImageLoader.getInstance().displayImage(list.get(0).getPhoto(), iv_prize1);
        tv_des2.setText(list.get(1).getGoods_name());
        ImageLoader.getInstance().displayImage(list.get(1).getPhoto(), iv_prize2);
        tv_des3.setText(list.get(2).getGoods_name());
        ImageLoader.getInstance().displayImage(list.get(2).getPhoto(), iv_prize3);
        tv_des4.setText(list.get(3).getGoods_name());
        ImageLoader.getInstance().displayImage(list.get(3).getPhoto(), iv_prize4);
        tv_des5.setText(list.get(4).getGoods_name());
        ImageLoader.getInstance().displayImage(list.get(4).getPhoto(), iv_prize5);
        tv_des6.setText(list.get(5).getGoods_name());
        ImageLoader.getInstance().displayImage(list.get(5).getPhoto(), iv_prize6);
        tv_des7.setText(list.get(6).getGoods_name());
        ImageLoader.getInstance().displayImage(list.get(6).getPhoto(), iv_prize7);
        tv_des8.setText(list.get(7).getGoods_name());
        ImageLoader.getInstance().displayImage(list.get(7).getPhoto(), iv_prize8);
        tv_des9.setText(list.get(8).getGoods_name());
        ImageLoader.getInstance().displayImage(list.get(8).getPhoto(), iv_prize9);
        tv_des10.setText(list.get(9).getGoods_name());
        ImageLoader.getInstance().displayImage(list.get(9).getPhoto(), iv_prize10);

    }
    public DialogCouponNineDrawTenPrize(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogCouponNineDrawTenPrize(Context context, String mMessageText, String mGroupName) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogCouponNineDrawTenPrize(Context context, String mMessageText, String mConfirmText, String mCancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_coupon_nine_draw_ten_prize_dialog);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent window background drops the default dialog frame so only the layout's
        // own drawing appears around the prizes.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // These lookups must run after setContentView, because findViewById searches the inflated
        // layout. setTxt depends on every one of these fields being assigned here.
        iv_prize1= (ImageView) findViewById(R.id.iv_prize1);
        iv_prize2= (ImageView) findViewById(R.id.iv_prize2);
        iv_prize3= (ImageView) findViewById(R.id.iv_prize3);
        iv_prize4= (ImageView) findViewById(R.id.iv_prize4);
        iv_prize5= (ImageView) findViewById(R.id.iv_prize5);
        iv_prize6= (ImageView) findViewById(R.id.iv_prize6);
        iv_prize7= (ImageView) findViewById(R.id.iv_prize7);
        iv_prize8= (ImageView) findViewById(R.id.iv_prize8);
        iv_prize9= (ImageView) findViewById(R.id.iv_prize9);
        iv_prize10= (ImageView) findViewById(R.id.iv_prize10);
        tv_close= (TextView) findViewById(R.id.tv_close);

        tv_des1= (TextView) findViewById(R.id.tv_des1);
        tv_des2= (TextView) findViewById(R.id.tv_des2);
        tv_des3= (TextView) findViewById(R.id.tv_des3);
        tv_des4= (TextView) findViewById(R.id.tv_des4);
        tv_des5= (TextView) findViewById(R.id.tv_des5);
        tv_des6= (TextView) findViewById(R.id.tv_des6);
        tv_des7= (TextView) findViewById(R.id.tv_des7);
        tv_des8= (TextView) findViewById(R.id.tv_des8);
        tv_des9= (TextView) findViewById(R.id.tv_des9);
        tv_des10= (TextView) findViewById(R.id.tv_des10);
        rl_body=findViewById(R.id.rl_body);
        // Both listeners point at this dialog, whose onClick dismisses for either id.
        rl_body.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }
    /**
     * Touches the content did not handle, including taps outside it, are consumed and leave the
     * dialog open.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            // Dismissing on a body tap means any tap on the result card closes it, the same as the
            // close label.
            case R.id.rl_body:
                this.dismiss();
                break;
            case R.id.tv_close:
                this.dismiss();
                break;
        }
    }


}
