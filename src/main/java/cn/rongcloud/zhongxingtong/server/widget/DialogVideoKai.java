/*
 * Offer dialog for a red packet video, showing its picture, title and money in the shared choice
 * layout. setData fills those views after onCreate has bound them. onClick closes the dialog for
 * either button, then tells the listener only when "开" was tapped.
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
 * A red packet video to open: its picture, title and money; "开" closes the dialog and calls the
 * listener, "关闭" only closes.
 */
public class DialogVideoKai extends Dialog implements View.OnClickListener {

    private ImageView dialog_image;
    private TextView dialog_title, dialog_content, dialog_link, dialog_yes, dialog_no;
    private OnItemButtonClick mOnItemButtonClick;

    public DialogVideoKai(Context context) {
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
        // The image is turned on here for the video's picture.
        dialog_image.setVisibility(View.VISIBLE);
        dialog_no.setText("关闭");
        dialog_yes.setText("开");

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * After show().
     */
    public void setData(String img, String title, String money) {
        // Glide fills the image once loading ends, while the title and money are set at once.
        Glide.with(getContext()).load(img).into(dialog_image);
        dialog_title.setText(title);
        dialog_content.setText(money);
    }

    @Override
    public void onClick(View v) {
        // Closes first, so either button closes the dialog even with no listener set.
        dismiss();
        // "关闭" stops here after closing.
        if (v.getId() == R.id.dialog_yes && mOnItemButtonClick != null) {
            // The callback takes no arguments, so the listener must already know which video was
            // shown.
            mOnItemButtonClick.onButtonClickYes();
        }
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes();
    }
}
