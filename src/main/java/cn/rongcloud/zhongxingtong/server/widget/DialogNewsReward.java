/*
 * Shows a centered, half-dimmed dialog in which the user types a reward amount into et_content and
 * confirms it. Confirm trims the text and, if anything remains, passes that string with the
 * clicked view to the listener registered by setOnItemButtonClick. Blank input shows a toast
 * instead. The ll_close row dismisses the dialog, while back presses and the dialog's own touch
 * handling are ignored.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import com.aliyun.svideo.common.utils.ToastUtils;

public class DialogNewsReward extends Dialog implements
        View.OnClickListener {
    private LinearLayout ll_close;
    private TextView dialog_yes;
    private EditText et_content;

    public DialogNewsReward(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogNewsReward(Context context, int theme) {
        super(context, theme);
    }

    public DialogNewsReward(Context context, String strTitle,
                            String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogNewsReward(Context context, String strTitle,
                            String strCancel, String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_news_reward);
        // Views exist only after setContentView, that is, once the dialog is first shown.
        ll_close = findViewById(R.id.ll_close);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        et_content = findViewById(R.id.et_content);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Overwrites all window flags with the dim flag; 0.5 sets half darkness behind the dialog.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景为透明，不设置有白块

        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener, even the blank-input toast is skipped.
                if (mOnItemButtonClick != null) {
                    // Trimming means "   " counts as empty and gets the toast, while "12 " is
                    // passed as "12". Only emptiness is checked, so any non-blank text, numeric or
                    // not, reaches the listener.
                    if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                        ToastUtils.show(getContext(), "请输入打赏金额");
                    } else {
                        // The dialog stays open after a valid confirm; closing is left to the
                        // listener or ll_close.
                        mOnItemButtonClick.onButtonClickYes(et_content.getText().toString().trim(), v);
                    }
                }

            }
        });
        ll_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The empty body stops the back key from dismissing the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick l) {
        mOnItemButtonClick = l;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(String content, View v);
    }

    /**
     * Returning true without calling super skips Dialog's default cancel on touches outside the
     * dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
