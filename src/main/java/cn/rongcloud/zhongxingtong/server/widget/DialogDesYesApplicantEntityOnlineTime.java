/*
 * Shows a centered, dimmed one-button message dialog that spans the screen width and has a
 * transparent window background. setContent fills its text and needs onCreate to have bound the
 * view first. The single button passes its click to an OnItemButtonClick listener and does not
 * dismiss the dialog itself, so the listener has to close it.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogDesYesApplicantEntityOnlineTime extends Dialog implements View.OnClickListener {

    private TextView dialog_yes;
    private TextView dialog_content;

    /**
     * Null until setOnItemButtonClick is called; the click handler checks for null before
     * forwarding.
     */
    OnItemButtonClick mOnItemButtonClick;

    public DialogDesYesApplicantEntityOnlineTime(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesApplicantEntityOnlineTime(Context context, int theme) {
        super(context, theme);
    }

    public DialogDesYesApplicantEntityOnlineTime(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesApplicantEntityOnlineTime(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyes_applicant_entity_online_time_dialog);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The width matches the parent, so the dialog takes the full screen width, and the height
        // follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });

    }

    public void setContent(String content) {
        dialog_content.setText(content);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so a tap outside the content never cancels the
        // dialog through Dialog's default handling.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
