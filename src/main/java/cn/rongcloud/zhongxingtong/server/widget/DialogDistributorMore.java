/*
 * Shows a bottom sheet with three mutually exclusive options and a confirm button. The chosen
 * option is held in type as TYPE0, TYPE1 or TYPE2. Tapping an option stores its code and calls
 * setContent, which repaints all three options so that only the chosen one is red with white text.
 * The confirm button hands the current type to the listener without dismissing. The close button,
 * and any touch no view in the window consumes, dismiss the sheet.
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
 * 底部弹出的类型选择框
 */
public class DialogDistributorMore extends Dialog implements View.OnClickListener {

    /**
     * Only the one-argument constructor assigns this field. setContent needs it for colours, so
     * the selection can be repainted only on instances built with that constructor.
     */
    private Context context;
    private TextView dialog_content1;
    private TextView dialog_content2;
    private TextView dialog_content3;
    OnItemButtonClick mOnItemButtonClick;
    /**
     * These codes serve both as the switch labels in setContent and as the value passed to the
     * listener.
     */
    public static final String TYPE0="0";
    public static final String TYPE1="1";
    public static final String TYPE2="2";
    /**
     * Starts as TYPE0, so confirming without touching an option reports "0". The red highlight
     * appears only once setContent has run.
     */
    private String type=TYPE0;
    private TextView tv_close;
    private TextView tv_sure;

    public DialogDistributorMore(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context=context;
    }

    public DialogDistributorMore(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogDistributorMore(Context context, String content, String btn) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDistributorMore(Context context, String content, String btn1, String btn2) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_distributor_more_dialog);
        dialog_content1 = (TextView) findViewById(R.id.dialog_content1);
        dialog_content2 = (TextView) findViewById(R.id.dialog_content2);
        dialog_content3 = (TextView) findViewById(R.id.dialog_content3);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        // Bottom gravity with match-parent width makes the window sit along the bottom edge of the
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button dismisses directly and never notifies the listener.
                dismiss();
            }
        });
        
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the type that is current at tap time and leaves closing to the listener.
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClickYes(v,type);
            }
        });

        dialog_content1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping dialog_content2 stores "1", and setContent then paints that
                // view red with white text and turns the other two grey.
                type=TYPE0;
                setContent(type);
            }
        });
        dialog_content2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=TYPE1;
                setContent(type);
            }
        });
        dialog_content3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=TYPE2;
                setContent(type);
            }
        });
    }

    // 先把三个选项都置为未选中，再高亮当前类型
    public void setContent(String type) {
        // Callers can use this to preselect an option; it must run after show(), since the views
        // come from onCreate.
        this.type = type;
        dialog_content1.setBackgroundResource(R.drawable.bg_circle_shape_grey3);
        dialog_content1.setTextColor(context.getResources().getColor(R.color.gray666));
        dialog_content2.setBackgroundResource(R.drawable.bg_circle_shape_grey3);
        dialog_content2.setTextColor(context.getResources().getColor(R.color.gray666));
        dialog_content3.setBackgroundResource(R.drawable.bg_circle_shape_grey3);
        dialog_content3.setTextColor(context.getResources().getColor(R.color.gray666));
        // A switch on a String throws NullPointerException for null. A code other than the three
        // constants is still stored in type but leaves all options grey.
        switch (type) {
            case TYPE0:
                dialog_content1.setBackgroundResource(R.drawable.bg_circle_shape_red3);
                dialog_content1.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case TYPE1:
                dialog_content2.setBackgroundResource(R.drawable.bg_circle_shape_red3);
                dialog_content2.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case TYPE2:
                dialog_content3.setBackgroundResource(R.drawable.bg_circle_shape_red3);
                dialog_content3.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Any touch that no view in the window consumes, including taps on the dimmed area outside the
     * sheet, dismisses the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v,String type);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
