/*
 * Builds a centered consent dialog titled 授权申请, with 同意 and 拒绝 buttons and a visible image.
 * setData writes the fixed request line, then the name and phone on lines of their own, and loads
 * the face picture with Glide. Both buttons go to one onClick, which forwards to onButtonClickYes
 * or onButtonClickNo. The dialog never dismisses itself.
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
 * Asks the user to let the screen use the head image, name and phone it shows; yes agrees, no
 * declines. The listener closes the dialog.
 */
public class DialogYuanApply extends Dialog implements View.OnClickListener {

    private ImageView dialog_image;
    private TextView dialog_title, dialog_content, dialog_link, dialog_yes, dialog_no;
    /**
     * When null, taps on both buttons are dropped.
     */
    private OnItemButtonClick mOnItemButtonClick;

    public DialogYuanApply(Context context) {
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
        dialog_title.setText("授权申请");
        // Shown so the face picture from setData is visible above the text.
        dialog_image.setVisibility(View.VISIBLE);
        dialog_no.setText("拒绝");
        dialog_yes.setText("同意");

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
    public void setData(String name, String phone, String face) {
        // For example, name A and phone 123 give the request line, then A, then 123. A null name
        // or phone prints as the word null.
        dialog_content.setText("允许使用您的头像、昵称和手机号\n" + name + "\n" + phone);
        // dialog_image only exists after onCreate; face is whatever source Glide can load.
        Glide.with(getContext()).load(face).into(dialog_image);
    }

    @Override
    public void onClick(View v) {
        // Returning early keeps a missing listener from throwing.
        if (mOnItemButtonClick == null) {
            return;
        }
        // Ids other than dialog_yes, which here means dialog_no, count as declining.
        if (v.getId() == R.id.dialog_yes) {
            mOnItemButtonClick.onButtonClickYes(v);
        } else {
            mOnItemButtonClick.onButtonClickNo(v);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v);

        void onButtonClickNo(View v);
    }
}
