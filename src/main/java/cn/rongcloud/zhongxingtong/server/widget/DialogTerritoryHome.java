/*
 * Centered, dimmed, full-width message dialog with a configurable confirm button and a cancel
 * button that closes it. The message can be plain text or a SpannableStringBuilder for styled
 * text, and the confirm button's label and visibility can be changed. All of these setters use
 * views bound in onCreate, so the dialog must be shown first. Outside touches and the back key are
 * both swallowed, so cancel is the only built-in way to close it, and confirm leaves closing to
 * the listener.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class DialogTerritoryHome extends Dialog implements View.OnClickListener {
    private TextView dialog_no;
    private TextView dialog_yes;
    private TextView dialog_content;

    /**
     * Checked on each confirm tap; when null, confirm does nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public DialogTerritoryHome(Context context, String btnInfo1, String btnInfo2) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogTerritoryHome(Context context, String title, String btnInfo1, String btnInfo2) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogTerritoryHome(Context context, int theme) {
        super(context, theme);
    }

    public DialogTerritoryHome(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_territory_home);
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
// 设置窗口高宽
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, // 宽度
                WindowManager.LayoutParams.WRAP_CONTENT);      // 高度
// 设置窗口背景色透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //确定
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(view);
                }
            }
        });

        // Cancel closes the dialog directly and does not notify the listener.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        dialog_content.setText(content);
    }

    /**
     * Takes a styled builder so spans such as colors carry into the TextView.
     */
    public void setContent1(SpannableStringBuilder content) {
        dialog_content.setText(content);
    }


    public void setBtnYesText(String text) {
        dialog_yes.setText(text);
    }

    /**
     * Hiding uses GONE, so the button takes no layout space.
     */
    public void setBtnYesShow(boolean hasShow) {
        if (hasShow) {
            dialog_yes.setVisibility(View.VISIBLE);
        } else {
            dialog_yes.setVisibility(View.GONE);
        }
    }


    /**
     * Consumes unhandled touches without dismissing, unlike the cancel button.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Left empty so the back key cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    public void onClick(View v) {
        int id = v.getId();
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View view);
    }
}
