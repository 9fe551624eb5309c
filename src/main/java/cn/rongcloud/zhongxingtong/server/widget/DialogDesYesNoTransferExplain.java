/*
 * Shows a modal dialog that reads a line of text and reports which of two buttons the user
 * pressed. onCreate inflates the layout, sizes the window to its content, centres it over a
 * half-dimmed background and wires both buttons to the listener set through setOnItemButtonClick.
 * The yes button passes the trimmed input together with the clicked view, and the no button passes
 * only the view. Neither button dismisses the dialog, so the listener decides when to close it.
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

/**
 * 传值说明
 */

public class DialogDesYesNoTransferExplain extends Dialog implements View.OnClickListener {

    private TextView dialog_yes;
    private TextView dialog_no;
    OnItemButtonClick mOnItemButtonClick;
    private EditText searchC;

    public DialogDesYesNoTransferExplain(Context context) {
        // Every constructor except the one taking themeResId applies the full-screen dialog theme.
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesNoTransferExplain(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogDesYesNoTransferExplain(Context context, String content, String btn) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesNoTransferExplain(Context context, String content, String btn1, String btn2) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyesno_transfer_explain_dialog);
        searchC = (EditText) findViewById(R.id.searchC);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Assigning flags replaces any flags already on the window with FLAG_DIM_BEHIND alone,
        // which is what lets dimAmount 0.5 darken the screen behind at half strength.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // A transparent window background lets the layout's own shape show without the theme's
        // frame around it.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so with none set the tap does nothing. Trimming turns
                // input "  12 " into "12", and all-blank input arrives as an empty string.
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClickYes(searchC.getText().toString().trim(),v);
            }
        });

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClickNo(v);
            }
        });
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true without calling super skips Dialog's touch handling, so a tap outside
        // does not cancel the dialog. The back key still cancels it, because onBackPressed is not
        // overridden here.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(String trim, View v);
        void onButtonClickNo(View v);
    }

    /**
     * The click handlers read this field at tap time, so it may be set before or after show().
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

}
