/*
 * Shows a full-width, centred, dimmed dialog with a text line, a clickable body and a close
 * button. onCreate binds the views, so setTxt only works after show(). A tap on rl_body is
 * forwarded to OnItemButtonClick.onButtonClickMoreIntegral, and tv_close dismisses the dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class HomeAdvNewUserIntegral2Dialog extends Dialog implements View.OnClickListener {
    
    private TextView tv_close;
    private TextView tv_integral;
    private RelativeLayout rl_body;

    OnItemButtonClick mOnItemButtonClick;

    public HomeAdvNewUserIntegral2Dialog(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public HomeAdvNewUserIntegral2Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public HomeAdvNewUserIntegral2Dialog(Context context, String message, String yes) {
        super(context, R.style.dialogFullscreen);
    }

    public HomeAdvNewUserIntegral2Dialog(Context context, String message, String yes, String no) {
        super(context, R.style.dialogFullscreen);
    }

    /**
     * tv_integral is assigned in onCreate, so this must be called after show(); before that the
     * field is still null.
     */
    public void setTxt(String txt){
        tv_integral.setText(txt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_adv_new_user_integral_dialog2);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // MATCH_PARENT width stretches the dialog across the screen, while the height follows the
        // content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        rl_body = (RelativeLayout) findViewById(R.id.rl_body);
        // Registering the dialog itself as the listener routes both clicks through the id switch
        // in onClick.
        rl_body.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    /**
     * Consumes every touch without calling super, so a tap outside the dialog does not cancel it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the two ids bound in onCreate are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_close:
                this.dismiss();
                break;
            case R.id.rl_body:
                // Body taps are ignored when no listener has been registered.
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClickMoreIntegral(v);
                break;
        }
    }

    public interface OnItemButtonClick {

        void onButtonClickMoreIntegral(View v);

    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }
}
