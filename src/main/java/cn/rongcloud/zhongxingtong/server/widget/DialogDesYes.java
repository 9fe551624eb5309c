/*
 * Shows a centered, dimmed message dialog with a title that appears only when set, a content text,
 * and one confirm button whose click goes to an OnItemButtonClick listener. setYesBtnText,
 * setContent and setTitle write to views that are bound in onCreate, so they must be called after
 * the dialog has been created. The confirm button does not dismiss the dialog; the listener
 * decides what happens.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogDesYes extends Dialog implements View.OnClickListener {

    private TextView dialog_yes;
    private TextView dialog_content, dialog_title;

    /**
     * Null until setOnItemButtonClick is called; a click before then is ignored.
     */
    OnItemButtonClick mOnItemButtonClick;

    public DialogDesYes(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYes(Context context, int theme) {
        super(context, theme);
    }

    public DialogDesYes(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYes(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyes_dialog);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        // Unlike the other setup steps, no background is set here, so the window keeps the
        // background its theme gives it.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);


        // The button only forwards the click and does not dismiss.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });

    }

    public void setYesBtnText(String yesText) {
        dialog_yes.setText(yesText);
    }

    public void setContent(String content) {
        dialog_content.setText(content);
    }

    /**
     * This overloads Dialog.setTitle(CharSequence): a String argument selects this version, which
     * writes the layout's title view instead of the window title. Once the title is shown, nothing
     * in this class hides it again.
     */
    public void setTitle(String title) {
        dialog_title.setVisibility(View.VISIBLE);
        dialog_title.setText(title);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch stops Dialog's default outside-touch cancel from running.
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
