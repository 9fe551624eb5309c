/*
 * Builds a centered two-button choice dialog titled for opening a shop, with the confirm button
 * relabelled 去开通. The message arrives later through setTxt. Both buttons feed one onClick: the
 * cancel id dismisses, and any other click goes to the registered OnItemButtonClick. That path
 * never dismisses, so the listener must close the dialog itself.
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
 * Offers to open a VIP shop with the server's message; "去开通" calls the listener, "取消" closes.
 */
public class DialogVipShop extends Dialog implements View.OnClickListener {

    private ImageView dialog_image;
    private TextView dialog_title, dialog_content, dialog_link, dialog_yes, dialog_no;
    /**
     * Optional; when it is null, the confirm button does nothing.
     */
    private OnItemButtonClick mOnItemButtonClick;

    public DialogVipShop(Context context) {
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
        dialog_title.setText("开通店铺");
        dialog_yes.setText("去开通");

        // Dims the screen behind by half and centers the dialog at its content's size. The size is
        // applied after the attributes so that they don't overwrite it.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The server's message, after show().
     */
    public void setTxt(String txt) {
        // dialog_content is only assigned in onCreate, so calling this before the dialog is shown
        // throws a NullPointerException.
        dialog_content.setText(txt);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons have this listener, so anything other than dialog_no is the confirm
        // button.
        if (v.getId() == R.id.dialog_no) {
            dismiss();
        } else if (mOnItemButtonClick != null) {
            mOnItemButtonClick.onButtonClickKaitong(v);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickKaitong(View view);
    }
}
