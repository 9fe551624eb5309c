/*
 * Shows a confirmation prompt with yes and no buttons over three text lines, centred at full
 * width. setContent fills the lines: the first with fixed text, the second with a fixed prefix
 * followed by the first argument, and the third with the second argument unchanged. The views are
 * found in onCreate, so the dialog must be shown before setContent is called. The back key and
 * outside touches are swallowed, so the listener's yes and no callbacks must dismiss the dialog
 * themselves.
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
 * 专项资金转入确认
 */

public class  DialogDesYesSpecialMoneyToBonusIntegral extends Dialog implements View.OnClickListener {

    private TextView dialog_content;
    private TextView dialog_yes;
    private TextView dialog_content1;
    private TextView dialog_content2;
    private TextView dialog_no;
    OnItemButtonClick mOnItemButtonClick;

    public DialogDesYesSpecialMoneyToBonusIntegral(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesSpecialMoneyToBonusIntegral(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogDesYesSpecialMoneyToBonusIntegral(Context context, String content, String btn) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogDesYesSpecialMoneyToBonusIntegral(Context context, String content, String btn1, String btn2) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_desyes_dialog_special_money_to_bonusintegral);
        // All five views are looked up once here; touching them from any method before onCreate
        // has run would hit null fields.
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_content1 = (TextView) findViewById(R.id.dialog_content1);
        dialog_content2 = (TextView) findViewById(R.id.dialog_content2);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks report only the clicked view, so the caller must keep its own
                // record of what is being confirmed.
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClickYes(v);
            }
        });

        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClickNo(v);
            }
        });
    }

    public void setContent(String content1,String content2) {
        dialog_content.setText("专项资金转入项目DR");
        // Concatenation places content1 after the fixed prefix exactly as given, so "50%" appears
        // right after the prefix, and a null argument shows as the text "null".
        dialog_content1.setText("当前转入比例为"+content1);
        // content2 is displayed unchanged; TextView shows null as an empty line.
        dialog_content2.setText(content2);
    }

    /**
     * The empty body keeps the back key from closing the prompt.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returning true bypasses Dialog's cancel-on-outside-touch handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v);

        void onButtonClickNo(View v);
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
