/*
 * Shows a confirmation dialog with a title, an optional cost line, a confirm text and a close
 * icon. onCreate binds the views, so setContent and setContent2 must run after the dialog has been
 * created. Confirm forwards to the registered listener and leaves the dialog open, while the close
 * icon dismisses it.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogJhk extends Dialog implements View.OnClickListener {

    private TextView dialog_content;
    private TextView dialog_title;
    private TextView dialog_yes;
    private ImageView dialog_no;

    public DialogJhk(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogJhk(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogJhk(Context context, String tg, String money) {
        super(context, R.style.dialogFullscreen);

    }
    public DialogJhk(Context context, String tg, String middleButton, String confirmText) {
        super(context, R.style.dialogFullscreen);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_jhk_dialog);

        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_title=(TextView) findViewById(R.id.dialog_title);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (ImageView) findViewById(R.id.dialog_no);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Replaces every window flag with dim-behind alone; the content behind is darkened by
        // half.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = (float) 0.5;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);

        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Full screen width with content height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after the callback unless the listener dismisses it; a
                // null listener makes the tap do nothing.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v);
                }
            }
        });
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //设置提示内容
    public void setContent(String title,String content) {
        // Example: title "100" and content "50" show "确定兑换100元现金吗？" with "消耗额度：50TG" below it.
        dialog_title.setText("确定兑换"+title+"元现金吗？");
        dialog_content.setText("消耗额度："+content+"TG");
        // Made visible again because setContent2 hides this line.
        dialog_content.setVisibility(View.VISIBLE);

    }

    /**
     * Example: title "20" shows "确定兑换20TG吗？" and hides the cost line completely, so it takes no
     * space.
     */
    public void setContent2(String title) {
        dialog_title.setText("确定兑换"+title+"TG吗？");

        dialog_content.setVisibility(View.GONE);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows touches so that taps outside the panel do not cancel the dialog.
        return true;//不消失
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    OnItemButtonClick mOnItemButtonClick;

    /**
     * Gets only the confirm view; any amounts stay with the caller.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(final View v);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
