/*
 * Choice dialog asking the user to read an agreement before registering. onCreate fills the shared
 * choice layout, makes its link visible and routes the link and both buttons through onClick.
 * Cancel closes the dialog there. The link and yes go to the two listener methods, and neither
 * closes the dialog.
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

/**
 * Asks to register as a regional partner: the link opens the agreement (listener), "去登记" goes on
 * (listener), "取消" closes.
 */
public class DialogRegionalPartner extends Dialog implements View.OnClickListener {

    private ImageView dialog_image;
    private TextView dialog_title, dialog_content, dialog_link, dialog_yes, dialog_no;
    private OnItemButtonClick mOnItemButtonClick;

    public DialogRegionalPartner(Context context) {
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
        dialog_title.setText("区域合伙人");
        dialog_content.setText("登记前请阅读");
        dialog_link.setText("《区域合伙协议》");
        // Made visible in code; the other choice dialogs here leave the link untouched.
        dialog_link.setVisibility(View.VISIBLE);
        // The link joins the same handler as the buttons.
        dialog_link.setOnClickListener(this);
        dialog_yes.setText("去登记");

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Cancel is handled before the listener check, so it closes the dialog even when no
        // listener is set.
        if (v.getId() == R.id.dialog_no) {
            dismiss();
        } else if (mOnItemButtonClick != null) {
            // The link goes to onButtonClickXy; anything else reaching this branch counts as yes.
            if (v.getId() == R.id.dialog_link) {
                mOnItemButtonClick.onButtonClickXy(v);
            } else {
                mOnItemButtonClick.onButtonClickYes(v);
            }
        }
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

        void onButtonClickXy(View view);
    }
}
