/*
 * Shows a centered, dimmed popup with an AddSubUtils number stepper limited to 1–12 and reports
 * the chosen number when the confirm text is tapped. onCreate configures the stepper and wires the
 * buttons. getTime reads the stepper's current value as a string, so it works only after onCreate.
 * Confirm hands that string to the caller's listener without dismissing, while the cancel text
 * dismisses.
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
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;

import com.jmf.addsubutils.AddSubUtils;

public class DialogSpecialMoney extends Dialog implements View.OnClickListener {

    private TextView dialog_no;
    private TextView dialog_yes;
    private AddSubUtils addSubUtils;
    private Context mContext;

    /**
     * Only this constructor stores mContext.
     */
    public DialogSpecialMoney(Context context) {
        super(context, R.style.dialogFullscreen);
        mContext = context;
    }

    public DialogSpecialMoney(Context context, int theme) {
        super(context, theme);
    }

    public DialogSpecialMoney(Context context, String title, String price) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogSpecialMoney(Context context, String vcode, String title, String phone) {
        super(context, R.style.dialogFullscreen);
    }

    public String getTime() {
        // Converts the stepper's int to text, so 3 becomes "3". It needs addSubUtils, which
        // onCreate looks up.
        return String.valueOf(addSubUtils.getNumber());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_special_money_dialog);
        dialog_no = findViewById(R.id.dialog_no);
        dialog_yes = findViewById(R.id.dialog_yes);
        addSubUtils = findViewById(R.id.add_sub);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置窗口的背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Reads the value through getTime at tap time, so the listener gets whatever the stepper
        // shows at that moment. The dialog stays open.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(getTime(), view);
                }
            }
        });
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without notifying the listener.
                dismiss();
            }
        });
        // Purchase maximum and inventory are both 12, and counting starts at 1 with step 1 and
        // minimum 1. So two increments from the start give 3, and the value can never leave 1–12.
        addSubUtils.setBuyMax(12)
                .setInventory(12)
                .setCurrentNumber(1)
                .setStep(1)
                .setBuyMin(1)
                .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                    @Override
                    public void onChangeValue(int value, int position) {

                    }
                })
                .setOnWarnListener(new AddSubUtils.OnWarnListener() {
                    @Override
                    public void onWarningForBuyMax(int max) {
                        // When the maximum is exceeded, a toast shows the limit and the value is
                        // forced back to 12.
                        Toast.makeText(getContext(),"超过最大值:" + max, Toast.LENGTH_SHORT).show();
                        addSubUtils.setCurrentNumber(12);
                    }

                    // The inventory and minimum warnings have empty bodies, so reaching those
                    // limits shows no message.
                    @Override
                    public void onWarningForInventory(int inventory) {

                    }

                    @Override
                    public void onWarningForBuyMin(int min) {
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Null until set. With no listener, a confirm tap does nothing.
     */
    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        this.mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(String number, View view);
    }
}
