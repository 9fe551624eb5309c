/*
 * Shows a centred, dimmed, wrap-content dialog holding one advert image loaded from a URL, plus a
 * close button. The caller first calls show() so that onCreate binds the views. It then passes the
 * URL to setHeaerBg, which loads the image with Glide and sizes it from the screen width. Tapping
 * the image reports to OnItemButtonClick; tapping tv_close dismisses the dialog.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class HomeAdvHeaderDialog extends Dialog implements View.OnClickListener {
    
    private TextView tv_close;

    private ImageView mImageView;
    private Context mContext;

    OnItemButtonClick mOnItemButtonClick;

    /**
     * Every constructor sets mContext, which setHeaerBg needs for Glide and for reading the
     * screen metrics.
     */
    public HomeAdvHeaderDialog(Context context) {
        super(context, R.style.dialogFullscreen);
        this.mContext = context;
    }

    public HomeAdvHeaderDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public HomeAdvHeaderDialog(Context context, String message, String yes) {
        super(context, R.style.dialogFullscreen);
        this.mContext = context;
    }

    public HomeAdvHeaderDialog(Context context, String message, String yes, String no) {
        super(context, R.style.dialogFullscreen);
        this.mContext = context;
    }

    /**
     * Needs onCreate to have run so that mImageView exists, and mContext must be an Activity
     * because of the cast used to read the display. The image is 4/5 of the screen width with a
     * 580:757 width-to-height ratio, computed in integer arithmetic from left to right. For a 1080
     * px screen, width is 1080*4/5 = 864 and height is 864*757/580 = 654048/580 = 1127.
     */
    public void setHeaerBg(String url){
        // DiskCacheStrategy.RESOURCE stores the decoded, transformed image on disk rather than the
        // original download.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(url).apply(options).into(mImageView);
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int sw = metric.widthPixels;

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(sw*4/5, sw*4/5*757/580);
        mImageView.setLayoutParams(layoutParam);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_adv_header_dialog);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        // Writes the edited dim flag and amount back to the window so they take effect.
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        mImageView = (ImageView) findViewById(R.id.img_my_portrait);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);
        mImageView.setOnClickListener(this);

    }

    /**
     * Consumes every touch without calling super, so tapping outside the image does not cancel the
     * dialog.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both bound views share this handler; any other id falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_close:
                this.dismiss();
                break;
            case R.id.img_my_portrait:
                // Image taps are dropped silently when no listener has been registered.
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClickYes(v);
                break;
        }
    }

    public interface OnItemButtonClick {

        void onButtonClickYes(View v);

    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }
}
