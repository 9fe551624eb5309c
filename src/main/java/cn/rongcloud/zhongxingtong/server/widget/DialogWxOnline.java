/*
 * Builds a centered choice dialog titled for WeChat customer service, with its image shown and the
 * confirm button relabelled to save the picture. setHeaerBg loads a picture address into that
 * image through Glide, once onCreate has created the views. Both buttons route through one
 * onClick, which picks the confirm or cancel listener by view id. Neither button dismisses by
 * itself, so the listeners must close the dialog.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import com.bumptech.glide.Glide;

/**
 * Shows a WeChat QR picture; the confirm button (save the picture) and the cancel button run the
 * listeners the caller set before show().
 */
public class DialogWxOnline extends Dialog implements View.OnClickListener {

    private ImageView dialog_image;
    private TextView dialog_title, dialog_content, dialog_link, dialog_yes, dialog_no;
    /**
     * Either may stay null, and that button's taps are then ignored.
     */
    private View.OnClickListener confirmListener, cancelListener;

    public DialogWxOnline(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choice_dialog);
        dialog_image = (ImageView) findViewById(R.id.dialog_image);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_link = (TextView) findViewById(R.id.dialog_link);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        dialog_yes.setOnClickListener(this);
        dialog_no.setOnClickListener(this);
        dialog_title.setText("微信客服");
        // Made visible so the picture loaded later through setHeaerBg has room to appear.
        dialog_image.setVisibility(View.VISIBLE);
        dialog_yes.setText("保存图片");

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // Dims the screen behind by half and wraps the window to its content. The size is set
        // after setAttributes so it is not overwritten.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    /**
     * The picture's address, after show().
     */
    public void setHeaerBg(String url) {
        // dialog_image is null before onCreate, so this must come after show(); Glide ties the
        // load to the dialog's context.
        Glide.with(getContext()).load(url).into(dialog_image);
    }

    @Override
    public void onClick(View v) {
        // Any id other than dialog_yes (here, dialog_no) picks cancelListener.
        View.OnClickListener listener = v.getId() == R.id.dialog_yes ? confirmListener : cancelListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
