/*
 * Close-only notice with a fixed title that reports a contribution value. setData builds the text
 * with a plus sign and keeps it, so it can be called before show(). onCreate then writes the kept
 * text into the content view.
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
 * Tells the contribution value a red packet video brought; its button closes it.
 */
public class DialogVideoKaiGX extends Dialog {

    private TextView dialog_content;
    /**
     * Empty until setData runs, so showing the dialog first gives a blank body.
     */
    private String content = "";

    public DialogVideoKaiGX(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notice_close_dialog);
        ((TextView) findViewById(R.id.dialog_title)).setText("恭喜获得贡献值");
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_content.setText(content);
        findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The one button only closes the dialog.
                dismiss();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The contribution value gained, shown as "+value" (before or after show()).
     */
    public void setData(String gxz) {
        // The plus sign is added here, so "5" shows as "+5", and a null value shows as "+null".
        content = "+" + gxz;
        // Before onCreate the view is null, so only the field is updated.
        if (dialog_content != null) {
            dialog_content.setText(content);
        }
    }
}
