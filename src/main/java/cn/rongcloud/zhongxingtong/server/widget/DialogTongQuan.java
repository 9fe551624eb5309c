/*
 * Picture dialog over the shared choice layout, with its image shown and its no button hidden.
 * setImageBg loads the given address into the image with Glide, and the yes button reaches the
 * listener through onClick. Nothing here dismisses the dialog; the listener has to.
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
 * Shows the user's TQ picture; its button calls the listener, which closes the dialog.
 */
public class DialogTongQuan extends Dialog implements View.OnClickListener {

    private ImageView dialog_image;
    private TextView dialog_title, dialog_content, dialog_link, dialog_yes, dialog_no;
    private OnItemButtonClick mOnItemButtonClick;

    public DialogTongQuan(Context context) {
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
        dialog_title.setText("通券");
        // The shared layout's image is turned on here to hold the picture.
        dialog_image.setVisibility(View.VISIBLE);
        // Hidden, so yes is the one button a user can tap, though both buttons still have the
        // click handler.
        dialog_no.setVisibility(View.GONE);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The picture's address, after show().
     */
    public void setImageBg(String url) {
        // Glide loads in the background and fills the image when it is done; the view must already
        // be bound by onCreate.
        Glide.with(getContext()).load(url).into(dialog_image);
    }

    @Override
    public void onClick(View v) {
        // There is no id check, so any registered view calls the yes method.
        if (mOnItemButtonClick != null) {
            mOnItemButtonClick.onButtonClickYes(v);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);
    }
}
