/*
 * A dialog where the user picks a count with an AddSubUtils stepper and sees a per-unit amount
 * multiplied by that count. setContent must run after onCreate. It stores the per-unit value,
 * resets the count to 1, and bounds the stepper to 1..maxNum. Each stepper change updates num and
 * the displayed total, and confirm hands both to the listener. Cancel dismisses the dialog, while
 * back presses and outside touches are ignored.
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
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;

import com.jmf.addsubutils.AddSubUtils;

public class DialogMinQiFuli extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView dialog_content, dialog_yes, dialog_no, tv_title;


    public DialogMinQiFuli(Context context) {
        super(context, R.style.dialogFullscreen);
        mContext = context;
    }

    public DialogMinQiFuli(Context context, int theme) {
        super(context, theme);
    }

    public DialogMinQiFuli(Context context, String strTitle,
                           String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogMinQiFuli(Context context, String strTitle,
                           String strCancel, String strConfirm) {
        super(context, R.style.dialogFullscreen);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_minqi_fuli);

        dialog_content = findViewById(R.id.dialog_content);
        dialog_yes = findViewById(R.id.dialog_yes);
        dialog_no = findViewById(R.id.dialog_no);
        tv_title = findViewById(R.id.tv_title);
        body_add_sub = (AddSubUtils) findViewById(R.id.body_add_sub);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景为透明，不设置有白块
        dialog_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    // The money argument is the displayed text. Before any stepper change it is
                    // exactly the string passed to setContent, not a recomputed product.
                    mOnItemButtonClick.onButtonClickYes(v, String.valueOf(num), dialog_content.getText().toString().trim());
                }

            }
        });
        dialog_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel is the only path in this class that closes the dialog.
                dismiss();

            }
        });

    }

    /**
     * num is written by the stepper callback and read by the confirm button. integral holds the
     * per-unit value used to compute the total.
     */
    AddSubUtils body_add_sub;
    int num = 1;
    int integral = 0;

    /**
     * Both intergral and maxNum must parse as ints, or Integer.valueOf throws
     * NumberFormatException. For example, intergral "50" with maxNum "3" shows 50 and lets the
     * stepper range from 1 to 3.
     */
    public void setContent(String title, String intergral, String maxNum) {
        dialog_content.setText(intergral);
        tv_title.setText(title);
        integral = Integer.valueOf(intergral);
        // Resetting num keeps a reused dialog consistent with the stepper's setCurrentNumber(1).
        num = 1;
        body_add_sub.setBuyMax(Integer.valueOf(maxNum))
                //设置库存
                .setInventory(Integer.valueOf(maxNum))
                //设置当前的值（当前选择的数量）
                .setCurrentNumber(1)
                //步长
                .setStep(1)
                //设置最低选择数量
                .setBuyMin(1)
                .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                    @Override
                    public void onChangeValue(int value, int position) {
                        // For example, integral 50 with value 3 shows 150. The product is an int,
                        // so very large values wrap around.
                        num = value;
                        dialog_content.setText(String.valueOf(integral * num));
                    }
                })
                .setOnWarnListener(new AddSubUtils.OnWarnListener() {
                    @Override
                    public void onWarningForInventory(int inventory) {
                        // The inventory is set to maxNum above, so this warning reports that same
                        // limit.
                        Toast.makeText(mContext, "当前涨幅:" + inventory, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onWarningForBuyMax(int max) {
                        Toast.makeText(mContext, "超过最大涨幅", Toast.LENGTH_SHORT).show();
                        // This puts the stepper back at the maximum allowed count.
                        body_add_sub.setCurrentNumber(max);
                    }

                    @Override
                    public void onWarningForBuyMin(int min) {
                        // This pins the stepper at 1, which matches the minimum set by setBuyMin.
                        body_add_sub.setCurrentNumber(1);
                    }
                });
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    OnItemButtonClick mOnItemButtonClick;

    public void setOnItemButtonClick(OnItemButtonClick l) {
        mOnItemButtonClick = l;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v, String number, String money);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
