/*
 * Shows a centered, dimmed confirm dialog, sized to its content, with one message and yes and no
 * buttons. onCreate inflates the layout, finds the three views and forwards each button's click to
 * the matching method of the registered OnItemButtonClick. setContent fills in the message and
 * must run after show() has created the views. Neither button dismisses the dialog itself, while
 * any touch that no child view consumes does.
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

public class DialogDesYesNo extends Dialog implements View.OnClickListener {
    /**
     * Shared by both button handlers; while it is null, both buttons do nothing.
     */
    OnItemButtonClick mOnItemButtonClick;
    private TextView dialog_yes, dialog_no, dialog_content;

    public DialogDesYesNo(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesNo(Context context, int theme) {
        super(context, theme);
    }

    public DialogDesYesNo(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesNo(Context context, String title, String message, String yes) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyesno_dialog);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Overwriting the flags leaves dim-behind as the only one set, and 0.5 darkens the screen
        // behind halfway.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(params);
        // Both dimensions wrap the layout, and the window background is left as the theme sets it.
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });


        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    // The no-click only notifies the listener; whether the dialog closes is up to
                    // the listener.
                    mOnItemButtonClick.onButtonClickNo(view);
                }
            }
        });


    }


    /**
     * The view is bound in onCreate, so calling this before show() throws a NullPointerException.
     */
    public void setContent(String content) {
        dialog_content.setText(content);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the window's views do not consume, such as one on the message text or on the
        // dimmed area, dismisses the dialog.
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

    /**
     * One callback per button, each receiving the view that was clicked.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

        void onButtonClickNo(View view);

    }


}
