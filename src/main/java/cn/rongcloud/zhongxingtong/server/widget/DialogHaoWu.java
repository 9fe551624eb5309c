/*
 * Shows a centred, full-width dialog with a title and one button, whose texts are set through
 * setTitle after the dialog is shown. Any touch that no view consumes closes the dialog, which is
 * why the content container swallows its own clicks. The button forwards to the listener without
 * dismissing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogHaoWu extends Dialog implements View.OnClickListener {
    private TextView dialog_title;
    private TextView dialog_yes;
    LinearLayout item;
    OnItemButtonClick mOnItemButtonClick;

    public DialogHaoWu(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogHaoWu(Context context, int theme) {
        super(context, theme);
    }

    public DialogHaoWu(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogHaoWu(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_haowu_dialog);
        item = (LinearLayout) findViewById(R.id.item);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Does not dismiss, so the listener decides whether the dialog stays open.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v);
                }
            }
        });

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks on the content so they don't dismiss the dialog
            }
        });

    }

    /**
     * An overload alongside Dialog's own setTitle methods that writes into the layout's views, not
     * the window title. Call it only after onCreate has run, because the views are null before
     * that.
     */
    public void setTitle(String title, String btnText) {
        dialog_title.setText(title);
        dialog_yes.setText(btnText);
    }

    /**
     * Unlike DialogFwzSell, DialogFwzXieyi and DialogGuide, this dialog dismisses when a touch
     * reaches here, such as a tap outside the content, instead of swallowing it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Replaces any earlier listener; with null, the button does nothing.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v);
    }
}
