/*
 * Notice dialog that shows a single code under a fixed title and closes from its one button. The
 * text waits in a field until onCreate, which runs at first show, finds the content view and fills
 * it. setContent updates the field and, once the view exists, the view too.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

/**
 * Shows one of the user's codes; its button closes it.
 */
public class DialogPaidu extends Dialog {

    private TextView dialog_content;
    /**
     * Kept so that a code set before show() is not lost; it stays empty until setContent is
     * called.
     */
    private String content = "";

    public DialogPaidu(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notice_close_dialog);
        ((TextView) findViewById(R.id.dialog_title)).setText("兑换码");
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_content.setText(content);
        findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // This is a plain assignment, so dim-behind becomes the sole flag in these params.
        // dimAmount 0.5 darkens the screen behind halfway.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        // Pushes the edited params back to the window.
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The code to show (before or after show()).
     */
    public void setContent(String code) {
        content = code;
        // The view is null until onCreate has run, so before show() the code is only stored.
        if (dialog_content != null) {
            dialog_content.setText(code);
        }
    }
}
