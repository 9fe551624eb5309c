/*
 * Shows a dialog with two choice buttons, each routed to its own callback: tv_btn1 calls
 * onButtonClickYesTG and tv_btn2 calls onButtonClickYesTB. A close view dismisses the dialog.
 * setViewTBFalse and setViewTGFalse hide one choice, and because they touch views bound in
 * onCreate, they must be called after the dialog has been created. Tapping a choice does not
 * dismiss the dialog.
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

public class DialogMCIntegralZhuan extends Dialog implements View.OnClickListener {


    private Context context;
    private TextView tv_close;
    private TextView tv_btn1;
    private TextView tv_btn2;


    public DialogMCIntegralZhuan(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;

    }

    public DialogMCIntegralZhuan(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogMCIntegralZhuan(Context context, String tg, String money) {
        super(context, R.style.dialogFullscreen);

    }
    public DialogMCIntegralZhuan(Context context, String tg, String middleButton, String confirmText) {
        super(context, R.style.dialogFullscreen);

    }

    /**
     * Removes tv_btn2, the button wired to onButtonClickYesTB, using GONE so the remaining button
     * takes up the freed space.
     */
    public void setViewTBFalse(){
        tv_btn2.setVisibility(View.GONE);
    }
    /**
     * Removes tv_btn1, the button wired to onButtonClickYesTG.
     */
    public void setViewTGFalse(){
        tv_btn1.setVisibility(View.GONE);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_mcintegral_zhuan_dialog);

        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
        tv_btn2 = (TextView) findViewById(R.id.tv_btn2);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Assigning the flag drops any others, leaving only dim-behind at half strength.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = (float) 0.5;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Full screen width with content height, set after the attributes.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Choices call only the listener and leave the dialog open; with no listener set, a tap
        // does nothing.
        tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYesTG(v);
                }
            }
        });
        tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYesTB(v);
                }
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches so that tapping outside does not cancel the dialog; tv_close dismisses
        // it.
        return true;//不消失
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    OnItemButtonClick mOnItemButtonClick;

    /**
     * One method per choice button, each getting the tapped view.
     */
    public interface OnItemButtonClick {
        void onButtonClickYesTG(final View v);
        void onButtonClickYesTB(final View v);
    }

    /**
     * Can be set before or after show(), because the click handlers read the field when tapped.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
