/*
 * Shows a centered confirmation dialog over a half-dimmed background, with a yes button, a no
 * button and a close icon. A tap on yes goes to the listener registered through
 * setOnItemButtonClick, and the dialog stays open. No and close both dismiss it. Touches that no
 * view handles are swallowed, so they do not close the dialog either.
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

public class DialogRegionalPartnerNo extends Dialog implements
        View.OnClickListener{

    private TextView dialog_yes;
    private TextView dialog_no;
    ImageView iv_close;

    public DialogRegionalPartnerNo(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogRegionalPartnerNo(Context context, int theme) {
        super(context, theme);
    }

    public DialogRegionalPartnerNo(Context context, String title, String message) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogRegionalPartnerNo(Context context, String title, String message, String btn_yes) {
        super(context, R.style.dialogFullscreen);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_regional_partner_no);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Plain assignment replaces every flag already on the window, so dim-behind is the only
        // flag left. dimAmount 0.5 darkens what lies behind to half.
        lp.flags = lp.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // The window is full width and takes its height from the layout. The transparent
        // background on the next line means only the layout's own drawing is visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping yes does nothing and the dialog stays open. The
                // listener is read at click time, so it may be set before or after show.
                if (mOnItemButtonClick!=null){
                    mOnItemButtonClick.onButtonClickYes(v);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true without calling super skips Dialog's default touch handling, so a touch
        // outside the content never cancels the dialog.
        return true;
    }

    // Back key is ignored; the dialog is closed only by its own buttons
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick{
        void onButtonClickYes(View v);
    }
    /**
     * Replaces any earlier listener. Passing null turns the yes button into a no-op.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick){
        this.mOnItemButtonClick=onItemButtonClick;
    }

}
