/*
 * A centered, half-dimmed, full-width confirmation dialog that shows an amount and lets the user
 * edit one text value. The views are looked up in onCreate, so setContent only works once the
 * dialog has been shown. The cancel button dismisses the dialog. The confirm button passes the
 * trimmed edit text to the registered listener, and every edit also reports the text to that
 * listener. Back presses and outside touches are ignored, so the cancel button is the dialog's own
 * way to close.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogMemberCenterJhTg extends Dialog implements
        View.OnClickListener {
    private Context context;
    private TextView dialog_yes, dialog_no, tv_money;
    private EditText et_tg;

    public DialogMemberCenterJhTg(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogMemberCenterJhTg(Context context, int theme) {
        super(context, theme);
    }

    public DialogMemberCenterJhTg(Context context, String strTitle,
                                  String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogMemberCenterJhTg(Context context, String strTitle,
                                  String strCancel, String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * The views are null until onCreate runs, and tg must not be null. Because the TextWatcher is
     * attached in onCreate, this setText also fires afterTextChanged, so a registered listener
     * receives tg.
     */
    public void setContent(String money, String tg) {
        tv_money.setText(money);
        et_tg.setText(tg);
        et_tg.setSelection(tg.length());//将光标移至文字末尾
    }

    public void setContent(String money) {
        tv_money.setText(money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_membercenter_jhtg);

        tv_money = (TextView) findViewById(R.id.tv_money);
        //确认按钮
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        //取消按钮
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        et_tg = (EditText) findViewById(R.id.et_tg);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Assigning the flags replaces any flags the window already had instead of adding to them.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景为透明，不设置有白块
        dialog_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If no listener is set, confirm does nothing. The dialog never dismisses itself
                // here, so closing after confirm is up to the listener.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(et_tg.getText().toString().trim(), v);
                }

            }
        });

        et_tg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mOnItemButtonClick != null) {
                    // This sends the untrimmed text, unlike the confirm callback, and it fires on
                    // programmatic setText as well as on typing.
                    mOnItemButtonClick.onButtonClickChangeTG(editable.toString(), et_tg);
                }
            }
        });
    }

    /**
     * The empty body keeps the back key from dismissing the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // No ids are handled, and the shown code never registers this dialog as a click listener.
        switch (v.getId()) {

            default:
                break;
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick l) {
        mOnItemButtonClick= l;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(String tg, View v);
        void onButtonClickChangeTG(String tg, View v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
