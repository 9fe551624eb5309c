/*
 * Shows a centered, dimmed yes/no dialog whose layout supplies the two text buttons. Tapping the
 * yes text passes the view to the registered OnItemButtonClick without closing the dialog, while
 * tapping the no text dismisses it. Outside touches and the back key are swallowed, so apart from
 * the no text the dialog closes only when code such as the listener dismisses it.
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

public class DialogAdExemption extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView dialog_no;
    private TextView dialog_yes;

    OnItemButtonClick mOnItemButtonClick;

    public DialogAdExemption(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogAdExemption(Context context, int theme) {
        super(context, theme);
    }

    public DialogAdExemption(Context context, String confirmText,
            String middleText) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogAdExemption(Context context,
            String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_ad_exemption);

        dialog_no = (TextView) findViewById(R.id.dialog_no);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Yes leaves the dialog open; the listener must dismiss it if it should close, and
                // with no listener set the tap has no effect.
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });
        dialog_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the dialog without dismissing, so tapping outside the
        // content does not close it.
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 设置监听的按钮
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        // Replaces any earlier listener; passing null turns the yes text into a no-op.
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * 自定义接口
     *
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View view);
    }
}
