/*
 * Shows a confirm dialog whose title, message and both button labels the caller can set after
 * showing it. onCreate inflates the layout and sets up a centered, half-dimmed, full-width window
 * with a transparent background. It then routes the yes and no clicks to the registered
 * OnItemButtonClick. The four setters only write text into views found in onCreate, so they need
 * show() to have run first; any text left unset keeps what the layout defines.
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

public class DialogDesYesNo2 extends Dialog implements View.OnClickListener {
    OnItemButtonClick mOnItemButtonClick;
    /**
     * All four views are null until onCreate runs.
     */
    private TextView dialog_yes, dialog_no, dialog_content, dialog_title;

    public DialogDesYesNo2(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesNo2(Context context, int theme) {
        super(context, theme);
    }

    public DialogDesYesNo2(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesNo2(Context context, String title, String message, String yes) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyesno_dialog2);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(params);
        // The transparent window background means only the layout's own drawn area is visible
        // around the content.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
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
                    mOnItemButtonClick.onButtonClickNo(view);
                }
            }
        });


    }

    /**
     * A String argument selects this overload over Dialog's setTitle(CharSequence), so the text
     * goes to the layout's title view rather than the window title.
     */
    public void setTitle(String title) {
        dialog_title.setText(title);
    }

    public void setContent(String content) {
        dialog_content.setText(content);
    }

    /**
     * Only the yes button's label changes; the click still goes to onButtonClickYes.
     */
    public void setSureBtn(String content) {
        dialog_yes.setText(content);
    }

    public void setNoBtn(String content) {
        dialog_no.setText(content);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch no child view consumes, including a tap on the dimmed area, dismisses the
        // dialog.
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
     * One callback per button; neither button closes the dialog, so the listener decides.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

        void onButtonClickNo(View view);

    }


}
