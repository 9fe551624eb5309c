/*
 * Shows a dimmed, full-width input sheet at the bottom of the screen, where the user types text
 * and taps send. onCreate finds the edit field and the send view, styles the window, and wires the
 * send click to hand the trimmed text to the registered OnItemButtonClick listener. Any touch that
 * no child view consumes closes the dialog.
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
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogDesYesEvaluate extends Dialog implements View.OnClickListener {
    /**
     * Null until setOnItemButtonClick is called; sends made before that are dropped.
     */
    OnItemButtonClick mOnItemButtonClick;
    private TextView tv_send;
    private EditText et_content;

    public DialogDesYesEvaluate(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesEvaluate(Context context, int theme) {
        super(context, theme);
    }

    public DialogDesYesEvaluate(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesEvaluate(Context context, String title, String message, String yes) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyes_evaluate_dialog);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_send = (TextView) findViewById(R.id.tv_send);


        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;

        // Bottom gravity combined with the MATCH_PARENT width set below pins the sheet to the
        // bottom edge across the whole screen width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    // The text is trimmed first, so input made only of spaces reaches the listener
                    // as an empty string. The dialog does not dismiss here, so closing it is up to
                    // the listener.
                    mOnItemButtonClick.onButtonClickYes(et_content.getText().toString().trim(), view);
                }
            }
        });




    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch not consumed by a child, such as a tap on the dimmed area, closes the dialog.
        // Taps inside the edit field are consumed by the field and never reach here.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        /**
         * Receives the trimmed field text and the send view that was clicked.
         */
        void onButtonClickYes(String content, View view);


    }


}
