/*
 * Asks for a return shipment entry in a centered, dimmed dialog with a text field and yes/no
 * buttons, and passes the result to an OnItemButtonClick listener. The yes button hands over the
 * trimmed field text only when it is not blank; blank input shows a toast instead. The no button
 * only reports the press. Neither button dismisses the dialog and outside touches are swallowed,
 * so the listener controls when it closes.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;

public class DialogByApplicantEntityLeaseShopOrderBack extends Dialog implements View.OnClickListener  {
    private TextView  dialog_yes;
    private EditText  et_num;
    private TextView  dialog_no;
    OnItemButtonClick mOnItemButtonClick;

    public DialogByApplicantEntityLeaseShopOrderBack(Context context) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogByApplicantEntityLeaseShopOrderBack(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogByApplicantEntityLeaseShopOrderBack(Context context, String mMessageText, String mGroupName) {
        super(context, R.style.dialogFullscreen);
    }

    public DialogByApplicantEntityLeaseShopOrderBack(Context context, String mMessageText, String mConfirmText, String mCancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_applicant_entity_lease_shop_order_back_dialog);
        et_num = findViewById(R.id.et_num);
        dialog_yes=findViewById(R.id.dialog_yes);
        dialog_no=findViewById(R.id.dialog_no);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Assigning flags replaces all existing window flags with dim-behind only, darkened by
        // half through dimAmount.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    // Trimming happens first, so input of only spaces such as "   " counts as
                    // empty and triggers the toast rather than the callback. Otherwise the trimmed
                    // text is sent; for example, " ABC 123 " arrives as "ABC 123".
                    if (!TextUtils.isEmpty(et_num.getText().toString().trim())){
                        mOnItemButtonClick.onButtonClickYes(view, et_num.getText().toString().trim());
                    }else {
                        // The toast asks the user to enter the shipping company and number; the
                        // listener is not called in this branch.
                        ToastUtils.showToast(getContext(),"请输入物流公司，单号");
                    }

                }
            }
        });
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickNo(view);
                }
            }
        });
    }

    /**
     * Consuming unhandled touches, including taps outside the content, keeps the dialog open until
     * code dismisses it.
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
     * onButtonClickYes always receives non-empty trimmed text; onButtonClickNo carries no input.
     */
    public interface OnItemButtonClick {

        void onButtonClickYes(View view,String num);

        void onButtonClickNo(View view);

    }
}
