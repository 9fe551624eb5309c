/*
 * Shows a centered, wrap-sized notice over a half-dimmed screen, with the withdrawal-submitted
 * title and the content field as its body. Its single button only dismisses it.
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
 * Told after a red packet wallet withdrawal went through; its button closes it.
 */
public class DialogVideoQianBao extends Dialog {

    /**
     * Looked up in onCreate, so it is null until the dialog is first shown.
     */
    private TextView dialog_content;
    private String content = "";

    public DialogVideoQianBao(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notice_close_dialog);
        ((TextView) findViewById(R.id.dialog_title)).setText("提现申请已提交");
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        // The body is filled from content once, when the view is built.
        dialog_content.setText(content);
        findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Assignment replaces every flag the theme set with dim-behind alone; a dimAmount of 0.5
        // darkens the screen behind by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // This runs after setAttributes, which would otherwise overwrite the width and height with
        // the copied params' values.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
