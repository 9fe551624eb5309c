/*
 * Full-screen dialog that shows a string encoded as a QR code, with a back icon to close it. The
 * caller shows the dialog first, so that onCreate binds my_card, and then calls setBg with the
 * content. setBg sizes the code from the display width and keeps the result in the bitmap field.
 * Touches that no view handles are consumed and do not close the dialog.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.zxing.encoding.EncodingUtils;

public class DialogShareFaceToFaceByShopDetails extends Dialog implements
        View.OnClickListener {

    private ImageView iv_back;
    private ImageView my_card;

    private Context mContext;
    private Bitmap bitmap;

    public DialogShareFaceToFaceByShopDetails(Context context) {
        super(context, R.style.dialogFullscreen);
        // Only this constructor sets mContext.
        mContext = context;
    }

    public DialogShareFaceToFaceByShopDetails(Context context, int theme) {
        super(context, theme);
    }

    public DialogShareFaceToFaceByShopDetails(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogShareFaceToFaceByShopDetails(Context context, String title, String message, String btn_yes) {
        super(context, R.style.dialogFullscreen);

    }

    // Renders content as a QR code one third of the screen width wide
    public void setBg(String content) {
        // Uses getContext() rather than mContext, so this works whichever constructor built the
        // dialog. my_card must already be bound by onCreate, or the last line throws.
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;         // 屏幕宽（像素）
        // Integer division: a display 1080 pixels wide gives a 360 by 360 code, and a 1081-pixel
        // one also gives 360.
        int qrSize = width / 3;
        // Each call builds a new bitmap and replaces the stored reference. Calling again with
        // other content redraws the image.
        bitmap =
                EncodingUtils.createQRCode(content, qrSize, qrSize, null);
        my_card.setImageBitmap(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_dialog_facetoface_by_details);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        my_card = (ImageView) findViewById(R.id.my_card);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = lp.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        // Unlike the other dialogs, this window fills the screen in both directions, so gravity
        // does not move it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true means taps on empty areas do not dismiss, which leaves iv_back as the way
        // out.
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        void onButtonClickWxFriend(View v);


    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

}
