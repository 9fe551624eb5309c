/*
 * Shows a full-width filter panel near the top of the screen with three options, each of which
 * reports its TYPE constant to the listener when tapped. Tapping does not change the highlight;
 * the caller shows the current choice by calling setContent. setContent must come after show() has
 * run onCreate, because the views are found there. A touch that no view consumes closes the panel.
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

public class DialogIntegralScreen extends Dialog implements View.OnClickListener {
    /**
     * Option codes passed to the listener and accepted by setContent; 0, 1 and 2 map to the first,
     * second and third option in that order.
     */
    public static final int TYPE0 = 0;
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    private TextView dialog_content1;
    private TextView dialog_content2;
    private TextView dialog_content3;
    OnItemButtonClick mOnItemButtonClick;
    private Context context;

    /**
     * Each constructor stores the context that setContent uses to look up colors.
     */
    public DialogIntegralScreen(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogIntegralScreen(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public DialogIntegralScreen(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public DialogIntegralScreen(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_integral_screen_dialog);
        dialog_content1 = (TextView) findViewById(R.id.dialog_content1);
        dialog_content2 = (TextView) findViewById(R.id.dialog_content2);
        dialog_content3 = (TextView) findViewById(R.id.dialog_content3);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        // With TOP gravity, y is an offset from the top edge, so the panel starts 150 pixels below
        // it rather than flush against it.
        lp.y = 150;
        window.setGravity(Gravity.TOP);
        window.setAttributes(lp);
        window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

        // Each option only reports its code, and the selection styling is not updated here.
        dialog_content1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v, TYPE0);
                }
            }
        });
        dialog_content2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v, TYPE1);
                }
            }
        });
        dialog_content3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v, TYPE2);
                }
            }
        });
    }

    // Resets all options to the unselected look, then highlights the chosen one
    public void setContent(int type) {
        dialog_content1.setBackgroundResource(R.drawable.bg_circle_shape_grey_line);
        dialog_content1.setTextColor(context.getResources().getColor(R.color.gray666));
        dialog_content2.setBackgroundResource(R.drawable.bg_circle_shape_grey_line);
        dialog_content2.setTextColor(context.getResources().getColor(R.color.gray666));
        dialog_content3.setBackgroundResource(R.drawable.bg_circle_shape_grey_line);
        dialog_content3.setTextColor(context.getResources().getColor(R.color.gray666));
        // For example, setContent(TYPE1) ends with only the second option blue with white text. A
        // value other than 0, 1 or 2 matches no case and leaves all three grey.
        switch (type) {
            case TYPE0:
                dialog_content1.setBackgroundResource(R.drawable.bg_circle_shape_blue);
                dialog_content1.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case TYPE1:
                dialog_content2.setBackgroundResource(R.drawable.bg_circle_shape_blue);
                dialog_content2.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case TYPE2:
                dialog_content3.setBackgroundResource(R.drawable.bg_circle_shape_blue);
                dialog_content3.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Any touch that no view consumes closes the panel without a callback.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Replaces any earlier listener; with null, the three options do nothing.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    /**
     * type is TYPE0, TYPE1 or TYPE2, depending on which option was tapped.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(View v, int type);
    }
}
