/*
 * Notice dialog with a fixed title and a fixed explanation of levelling up; its single button
 * closes it. The text can't be changed from outside, so it is always the one held in the field
 * below.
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
 * How the red packet video level rises; its button closes it.
 */
public class DialogRedPacketVideoUp extends Dialog {

    private TextView dialog_content;
    /**
     * The explanation, written into the content view in onCreate.
     */
    private String content = "贡献值达到下一等级所需的数值后即升级";

    public DialogRedPacketVideoUp(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same notice layout as the other close-only dialogs, so the title and text are set in
        // code.
        setContentView(R.layout.layout_notice_close_dialog);
        ((TextView) findViewById(R.id.dialog_title)).setText("升级说明");
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_content.setText(content);
        findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's one job; no listener is involved.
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
}
