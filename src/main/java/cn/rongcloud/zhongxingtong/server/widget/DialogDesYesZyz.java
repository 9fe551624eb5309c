/*
 * Shows a status card for an application, centred at full width, whose texts, colour and button
 * label depend on a status code. setContent maps "1" to the pending look and "4" to the revoked
 * look, and sends every other value, null included, to the rejected look. It then fills the time
 * and content lines. The single button only forwards to the listener, and the back key and outside
 * touches are swallowed, so the listener decides what the button does in each state and when to
 * dismiss the dialog.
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

/**
 * 申请状态提示：审核中、已撤销或拒绝
 */

public class DialogDesYesZyz extends Dialog implements View.OnClickListener {
    /**
     * Only the one-argument constructor assigns this field. setContent resolves its colours
     * through it, so a dialog meant to receive setContent must be built with that constructor.
     */
    Context mContext;
    String mStatus;
    private TextView dialog_content;
    private TextView dialog_yes;
    private TextView dialog_title;
    /**
     * Hidden for the pending status and shown for the other two.
     */
    private TextView dialog_jj;
    private TextView dialog_status;
    private TextView dialog_time_title;
    private TextView dialog_time;
    OnItemButtonClick mOnItemButtonClick;

    public DialogDesYesZyz(Context context) {
        super(context, R.style.dialogFullscreen);
        mContext=context;
    }

    public DialogDesYesZyz(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogDesYesZyz(Context context, String content, String btn) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesZyz(Context context, String content, String btn1, String btn2) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyes_dialog_zyz);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_jj = (TextView) findViewById(R.id.dialog_jj);
        dialog_status = (TextView) findViewById(R.id.dialog_status);
        dialog_time_title = (TextView) findViewById(R.id.dialog_time_title);
        dialog_time = (TextView) findViewById(R.id.dialog_time);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClickYes(v);
            }
        });
    }

    /**
     * Must run after show(), because the views are looked up in onCreate. For example, status "4"
     * shows dialog_jj, colours the status text red and labels the button for a new application.
     * Status "2", "" or null reaches the else branch, which sets the same label and colour but its
     * own status and time texts.
     */
    public void setContent(String status,String time,String content) {
        mStatus=status;
        // Calling equals on the literal lets a null status fall through to the else branch instead
        // of throwing.
        if("1".equals(status)){
            dialog_jj.setVisibility(View.GONE);
            dialog_status.setText("审核中");
            dialog_yes.setText("关闭");
            dialog_time_title.setText("申请时间：");
            dialog_status.setTextColor(mContext.getResources().getColor(R.color.yellow6));
        }else if("4".equals(status)){
            dialog_jj.setVisibility(View.VISIBLE);
            dialog_status.setText("已撤销");
            dialog_yes.setText("重新申请");
            dialog_time_title.setText("撤销时间：");
            dialog_status.setTextColor(mContext.getResources().getColor(R.color.red));
        }else{
            dialog_jj.setVisibility(View.VISIBLE);
            dialog_status.setText("拒绝");
            dialog_yes.setText("重新申请");
            dialog_time_title.setText("拒绝时间：");
            dialog_status.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // The time and content lines are written the same way for every status.
        dialog_time.setText(time);
        dialog_content.setText(content);
    }

    /**
     * The empty body keeps the back key from closing the card.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Consuming every touch without calling super stops an outside tap from cancelling the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
