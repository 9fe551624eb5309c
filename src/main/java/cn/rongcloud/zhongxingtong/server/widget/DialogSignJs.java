/*
 * Shows a centered, full-width, dimmed popup with one description text. Tapping the item view
 * reports to the caller's listener, while any other touch that reaches the dialog closes it.
 * setDes fills the text and needs onCreate to have run first.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogSignJs extends Dialog implements View.OnClickListener {

    TextView tv_des;

    public DialogSignJs(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogSignJs(Context context, int theme) {
        super(context, theme);
    }

    public DialogSignJs(Context context, String content, String confirm) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogSignJs(Context context, String vcode, String title, String phone) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_sign_js_dialog);
        tv_des = findViewById(R.id.tv_des);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置窗口的背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Only the view with id item is forwarded, to onButtonClickYes, and that tap does not
        // dismiss the dialog.
        findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemButtonClick!=null){
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });
    }

    public void setDes(String dess) {
        // tv_des is looked up in onCreate, so this works only once the dialog has been created.
        tv_des.setText(dess);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by a child view, such as taps outside the content, close the dialog
        // before being consumed.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Null until set, in which case a tap on the item view does nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);
    }
}
