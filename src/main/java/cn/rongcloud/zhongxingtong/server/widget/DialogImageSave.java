/*
 * Shows a bottom-anchored, full-width sheet with two actions, taken from the rc_content and
 * rc_btn_cancel views, and forwards each tap to the listener. Neither action dismisses the sheet
 * itself, so the listener must close it. A touch that no view consumes, such as a tap on the
 * dimmed area, closes it.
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

public class DialogImageSave extends Dialog implements View.OnClickListener {
    private TextView dialog_no;
    private TextView dialog_yes;
    OnItemButtonClick mOnItemButtonClick;

    public DialogImageSave(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogImageSave(Context context, int theme) {
        super(context, theme);
    }

    public DialogImageSave(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogImageSave(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The confirm action is the rc_content view and the cancel action is rc_btn_cancel, so the
        // field names differ from the layout ids.
        setContentView(R.layout.layout_mczc_poster_dialog_bottom);
        dialog_yes = (TextView) findViewById(R.id.rc_content);
        dialog_no = (TextView) findViewById(R.id.rc_btn_cancel);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        // Bottom gravity with a MATCH_PARENT width makes the dialog sit along the screen's lower
        // edge.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v);
                }
            }
        });
        // Cancel also goes to the listener instead of dismissing, so a listener that ignores it
        // leaves the sheet open.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(v);
                }
            }
        });
    }

    /**
     * Any touch that no view consumes closes the dialog without calling either callback.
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

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v);

        void onButtonClickNo(View v);
    }
}
