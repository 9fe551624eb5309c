/*
 * Presents a centered, dimmed chooser with two option rows and a cancel label, and reports which
 * one was tapped as an integer code through OnItemButtonClick. onCreate finds the three views and
 * wires each one to send a fixed code: 1 for the ali row, 2 for the card row and 3 for cancel.
 * None of these handlers dismisses the dialog, so the listener decides whether to close it,
 * including on cancel.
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

public class DialogBingding extends Dialog implements View.OnClickListener {
    private LinearLayout ll_dialog_card, ll_dialog_ali;
    private TextView dialog_cancel;
    OnItemButtonClick mOnItemButtonClick;

    public DialogBingding(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogBingding(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogBingding(Context context, String mMessageText, String mGroupName) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogBingding(Context context, String mMessageText, String mConfirmText, String mCancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_bingding_dialog);
        ll_dialog_ali = findViewById(R.id.ll_dialog_ali);
        ll_dialog_card = findViewById(R.id.ll_dialog_card);
        dialog_cancel=findViewById(R.id.dialog_cancel);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Assigning flags replaces all existing window flags with dim-behind only; dimAmount 0.5
        // darkens the content behind the dialog halfway.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        // Both dimensions wrap the layout's content, so the dialog is only as large as its rows.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ll_dialog_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view, 1);
                }
            }
        });
        ll_dialog_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view, 2);
                }
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view, 3);
                }
            }
        });
    }

    /**
     * Consuming every touch the content did not handle, including taps outside it, keeps the
     * dialog open; it closes only when code calls dismiss.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
    }


    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * Receives the tapped view and its code. A caller branches on type; for example, type 3 means
     * the cancel label was pressed.
     */
    public interface OnItemButtonClick {

        void onButtonClickYes(View view, int type);

    }

}
