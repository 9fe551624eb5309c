/*
 * Shows a full-width payment-password sheet and watches its input: each edit that leaves exactly
 * six characters hands them to doConfirm. The forget link calls doForget, and the close text, the
 * only other click target, dismisses the sheet. The caller supplies the theme and must register
 * DialogClick before the sixth character is typed, or that entry is lost.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

/**
 * Asks for the 6-digit payment password: the sixth digit typed hands the password to doConfirm;
 * "忘记密码" calls doForget. Neither closes the dialog: the caller does. The close text does.
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener, TextWatcher {

    /**
     * An exact count. A longer text fires nothing, but deleting back down to six fires again.
     */
    private static final int PASSWORD_LENGTH = 6;

    private EditText et_password;
    private DialogClick mDialogClick;

    public PayPasswordDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_password_dialog);
        et_password = (EditText) findViewById(R.id.et_pay_password);
        et_password.addTextChangedListener(this);
        findViewById(R.id.tv_pay_forget).setOnClickListener(this);
        findViewById(R.id.tv_pay_close).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // Unlike the wrap-sized dialogs, this spans the screen width; the size is set after
        // setAttributes so it is kept.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change. Typing 12345 does nothing, and the sixth digit calls
        // doConfirm("123456"). Deleting a digit and retyping it calls doConfirm again with the
        // same text.
        if (s.length() == PASSWORD_LENGTH && mDialogClick != null) {
            mDialogClick.doConfirm(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        // Only the two texts register this listener, so the else branch is tv_pay_close.
        if (v.getId() == R.id.tv_pay_forget) {
            if (mDialogClick != null) {
                mDialogClick.doForget();
            }
        } else {
            dismiss();
        }
    }

    public void setDialogClick(DialogClick dialogClick) {
        mDialogClick = dialogClick;
    }

    public interface DialogClick {
        void doConfirm(String password);

        void doForget();
    }
}
