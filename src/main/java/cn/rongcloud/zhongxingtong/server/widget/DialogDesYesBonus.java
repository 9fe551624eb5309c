/*
 * Shows a centered, dimmed, full-width pop-up that describes one application's status, id, time
 * and content, with a single action button. After show() runs onCreate, which builds the views,
 * setContent picks one of two label sets by status and fills in the values. The button's click
 * goes to the OnItemButtonClick listener registered through setOnItemButtonClick. Touches that
 * reach the dialog itself and the back key are both swallowed, so the dialog never closes itself
 * on either.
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

public class DialogDesYesBonus extends Dialog implements View.OnClickListener {
    /**
     * Listener for the action button; until setOnItemButtonClick is called it is null and clicks
     * are ignored.
     */
    OnItemButtonClick mOnItemButtonClick;
    /**
     * Bound in onCreate and null before the dialog is first shown, so setContent must only be
     * called after show().
     */
    private TextView dialog_yes, dialog_title, dialog_jj, dialog_time, dialog_status,
            dialog_id, dialog_time_title, dialog_content;
    /**
     * Status most recently passed to setContent.
     */
    String mStatus;

    public DialogDesYesBonus(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesBonus(Context context, int theme) {
        super(context, theme);
    }

    public DialogDesYesBonus(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesBonus(Context context, String title, String message, String yes) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyes_dialog_bonus);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_jj = (TextView) findViewById(R.id.dialog_jj);
        dialog_status = (TextView) findViewById(R.id.dialog_status);
        dialog_id = (TextView) findViewById(R.id.dialog_id);
        dialog_time_title = (TextView) findViewById(R.id.dialog_time_title);
        dialog_time = (TextView) findViewById(R.id.dialog_time);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Assigning instead of OR-ing replaces every window flag with dim-behind alone, which the
        // 0.5 dim amount on the next line needs to take effect.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(params);
        // The window spans the full width and fits its height to the layout; the transparent
        // background removes the default window frame so only the layout's own background shows.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);


        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a click here does nothing, and the dialog stays
                // open either way.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });
    }


    /**
     * Status "2" hides dialog_jj and writes one fixed set of status, button and time-label texts;
     * any other value shows dialog_jj and writes the other set. Null also takes the second branch,
     * because the literal is the receiver of equals.
     */
    public void setContent(String status, String id, String time, String content) {
        mStatus = status;
        if ("2".equals(status)) {
            dialog_jj.setVisibility(View.GONE);
            dialog_status.setText("审核中");
            dialog_yes.setText("关闭");
            dialog_time_title.setText("申请时间：");
        } else {
            dialog_jj.setVisibility(View.VISIBLE);
            dialog_status.setText("拒绝");
            dialog_yes.setText("重新申请");
            dialog_time_title.setText("拒绝时间：");
        }
        // These three values are written the same way for both branches.
        dialog_id.setText(id);
        dialog_time.setText(time);
        dialog_content.setText(content);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch that no child view handles, without calling super, skips the
        // default cancel on outside touch, so tapping the dimmed area leaves the dialog open.
        return true;
    }


    /**
     * An empty override replaces the default cancel, so the back key leaves the dialog showing.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onClick(View view) {
        view.getId();

    }

    /**
     * Replaces any earlier listener; passing null turns button clicks off.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Callback for the single action button; the view passed in is the button that was clicked.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View view);

    }


}
