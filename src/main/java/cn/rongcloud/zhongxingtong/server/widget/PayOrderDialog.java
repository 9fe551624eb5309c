/*
 * Shows a payment sheet anchored to the bottom of the screen, with the amount, a phone number and
 * a choice between Alipay, account balance and a hidden WeChat row. onCreate inflates the layout
 * and wires the listeners, so setData works only after the dialog has been shown. Change listeners
 * keep the three radio buttons mutually exclusive. Tapping an option row checks its button, and
 * the pay button reports the chosen type to the OnItemButtonClick listener.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;

import java.text.DecimalFormat;

/**
 * @description 支付订单弹窗
 */
public class PayOrderDialog extends Dialog implements View.OnClickListener {

    private Context context;
     LinearLayout ll_wx;
    LinearLayout ll_ali,ll_loose;
    private TextView money_all_pay,people_num;
/**
 * These are separate RadioButtons rather than a RadioGroup, so mutual exclusion comes from the
 * listeners set in onCreate.
 */
private RadioButton lingqian_check, alibox, weixinbox;

    /**
     * Receives "alipay" or "money" from the pay button.
     */
    public interface OnItemButtonClick {
        void onButtonClickSure(String type);
    }

    OnItemButtonClick mOnItemButtonClick;

    public PayOrderDialog(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context = context;
    }

    public PayOrderDialog(Context context, int theme) {
        super(context, theme);
    }


    public PayOrderDialog(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);

    }

    public PayOrderDialog(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payorder_popwindow_new);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Assigning flags replaces every window flag with FLAG_DIM_BEHIND, which dims the screen
        // behind by dimAmount.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        // 设置窗口宽度为充满全屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView imageView=(ImageView)findViewById(R.id.pay_close);
        imageView.setOnClickListener(this);
         TextView button_now=(TextView)findViewById(R.id.button_now);
        button_now.setOnClickListener(this);
        money_all_pay=(TextView) findViewById(R.id.money_all_pay);
        people_num=(TextView) findViewById(R.id.people_num);
        alibox=(RadioButton) findViewById(R.id.ali_check);
        weixinbox=(RadioButton) findViewById(R.id.weixin_check);
        lingqian_check=(RadioButton) findViewById(R.id.lingqian_check);
        ll_ali=(LinearLayout)findViewById(R.id.ll_ali);
        ll_ali.setOnClickListener(this);
        // The WeChat row gets no click listener and is hidden below, so only the Alipay and
        // balance rows can be tapped.
        ll_wx=(LinearLayout)findViewById(R.id.ll_wx);
        ll_loose=(LinearLayout)findViewById(R.id.ll_loose);
        ll_loose.setOnClickListener(this);
         //微信隐藏
        ll_wx.setVisibility(View.GONE);
        // Each listener acts only when its button becomes checked. Unchecking the other two fires
        // their listeners with false, which do nothing, so the cascade stops after one step.
        alibox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    weixinbox.setChecked(false);
                    lingqian_check.setChecked(false);

                }


            }
        });
        weixinbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    alibox.setChecked(false);
                    lingqian_check.setChecked(false);

                }


            }
        });

        lingqian_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    alibox.setChecked(false);
                    weixinbox.setChecked(false);

                }


            }
        });
    }




    /**
     * Must be called after show(), because the views are looked up in onCreate. money must parse
     * as a double, or Double.valueOf throws NumberFormatException; it is shown with two decimals,
     * so "12.5" becomes "￥12.50". Each payment row is visible only when its flag is exactly "1";
     * null or any other value hides it.
     */
    public void setData(String money,String phone,String aliType,String moneyType){
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        money_all_pay.setText("￥"+df.format(Double.valueOf(money)));
        people_num.setText(phone);
        if("1".equals(aliType)){
            ll_ali.setVisibility(View.VISIBLE);
        }else {
            ll_ali.setVisibility(View.GONE);
        }
        if("1".equals(moneyType)){
            ll_loose.setVisibility(View.VISIBLE);
        }else {
            ll_loose.setVisibility(View.GONE);
        }

    }
    @Override
    public void onClick(View v) {
        // Tapping an option row only checks its radio button; the exclusivity listeners then clear
        // the others.
        switch (v.getId()) {

            case R.id.pay_close:
                dismiss();
                break;
            case R.id.ll_ali:
                alibox.setChecked(true);
                break;
            case R.id.ll_loose:
                lingqian_check.setChecked(true);
                break;
            case R.id.button_now:
                String mType;
                // Without a listener nothing happens, not even the prompt. Only Alipay and balance
                // map to a type; a checked WeChat button or no choice shows the prompt instead.
                if (mOnItemButtonClick != null) {
                   if(alibox.isChecked()){
                   mType="alipay";
                    mOnItemButtonClick.onButtonClickSure(mType);
                   }else if(lingqian_check.isChecked()){

                       mType="money";
                       mOnItemButtonClick.onButtonClickSure(mType);
                   }else {
                       ToastUtils.showToast(context,"请选择支付方式");

                   }


                }
                break;

        }
    }


    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
