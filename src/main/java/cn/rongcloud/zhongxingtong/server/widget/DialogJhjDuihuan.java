/*
 * Shows a confirmation dialog with two text lines, a payment-method spinner and an icon that
 * follows the spinner's choice. onCreate inflates the layout and binds every view, so setData,
 * setContent, setBtn and setPayType only work once the dialog has been created. setPayType builds
 * the spinner's entries from a binding response and keeps payType and payTypeCode in step with the
 * selection. The confirm view hands payTypeCode to the registered OnItemButtonClick, and the
 * cancel view dismisses. Outside touches and Back do not close it.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.ui.adapter.MCTSTrendOrderTypeAdapter1;

import java.util.ArrayList;
import java.util.List;

public class DialogJhjDuihuan extends Dialog implements View.OnClickListener {

    private TextView dialog_content;
    private TextView dialog_content1;
    private TextView dialog_yes;
    private TextView dialog_no;
    ImageView iv_pay;
    Spinner spinner;
    MCTSTrendOrderTypeAdapter1 prov_adapter;
    /**
     * Display label of the chosen method, either "银行卡" or "支付宝"; stays null until setPayType runs.
     */
    String payType;
    Context mContext;
    /**
     * Spinner entries in display order, so a spinner position indexes straight into this list.
     */
    List<String> list_type=new ArrayList<>();
    /**
     * Keeps the context because setPayType passes mContext to the spinner adapter.
     */
    public DialogJhjDuihuan(Context context) {
        super(context, R.style.dialogFullscreen);
        mContext = context;
    }

    public DialogJhjDuihuan(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogJhjDuihuan(Context context, String tg, String money) {
        super(context, R.style.dialogFullscreen);

    }
    public DialogJhjDuihuan(Context context, String tg, String middleButton, String confirmText) {
        super(context, R.style.dialogFullscreen);

    }

    /**
     * Code sent to the confirm callback: "bank" or "alipay", matching payType.
     */
    String payTypeCode;

    /**
     * Call only after show(), because iv_pay and spinner are bound in onCreate. The list always
     * gets both methods, with the bound one first (bank card when neither is bound), so index 0 is
     * never out of range.
     */
    public void setPayType(BingdingAliResponse bingdingAliResponse){
        // Cleared first so that calling setPayType again replaces the two entries instead of
        // appending to them.
        list_type.clear();
        // Example: is_bank "1" and is_ali "1" give ["银行卡", "支付宝"], so bank card is preselected.
        if("1".equals(bingdingAliResponse.getData().getInfo().getIs_bank())&&
                "1".equals(bingdingAliResponse.getData().getInfo().getIs_ali())){
            list_type.add("银行卡");
            list_type.add("支付宝");
        }else {

            // The two ifs below test opposite conditions, so exactly one runs. Example: is_bank
            // "1" with is_ali "0" gives bank card first, and so does the case where neither is
            // "1".
            if(!"1".equals(bingdingAliResponse.getData().getInfo().getIs_ali())){
                list_type.add("银行卡");
                list_type.add("支付宝");
            }

            // Example: is_bank "0" with is_ali "1" gives ["支付宝", "银行卡"], so the bound method comes
            // first.
            if("1".equals(bingdingAliResponse.getData().getInfo().getIs_ali())){
                list_type.add("支付宝");
                list_type.add("银行卡");
            }
        }


        // Sets the icon and codes from entry 0 before the spinner reports anything, so confirming
        // without touching the spinner still sends a code.
        if("支付宝".equals(list_type.get(0))){
            iv_pay.setImageResource(R.drawable.pay_ali_bg);
            payType="支付宝";
            payTypeCode="alipay";
        }

        if("银行卡".equals(list_type.get(0))){
            iv_pay.setImageResource(R.drawable.pay_card_bg);
            payType="银行卡";
            payTypeCode="bank";
        }

        prov_adapter = new MCTSTrendOrderTypeAdapter1(mContext, list_type);
        spinner.setAdapter(prov_adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Each selection swaps the icon and codes. If the chosen method is not bound and
                // this is not the first event, the listener is asked to start binding it.
                if("银行卡".equals(list_type.get(position))){
                    iv_pay.setImageResource(R.drawable.pay_card_bg);
                    payType="银行卡";
                    payTypeCode="bank";
                    if(!"1".equals(bingdingAliResponse.getData().getInfo().getIs_bank())){
                        // Skips the binding prompt for the spinner's initial selection, which
                        // Android reports through onItemSelected once the adapter is shown.
                        if(!isFirst){
                            if (mOnItemButtonClick != null) {
                                mOnItemButtonClick.onButtonClickBingCard();
                            }
                        }
                    }

                }

                if("支付宝".equals(list_type.get(position))){
                    iv_pay.setImageResource(R.drawable.pay_ali_bg);
                    payType="支付宝";
                    payTypeCode="alipay";
                    if(!"1".equals(bingdingAliResponse.getData().getInfo().getIs_ali())){
                        if(!isFirst){
                            if (mOnItemButtonClick != null) {
                                mOnItemButtonClick.onButtonClickBingAli();
                            }
                        }
                    }

                }
                // Cleared after every event, including ones that fire no callback, so only the
                // first selection is exempt.
                isFirst=false;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * True until the first onItemSelected has run.
     */
    boolean isFirst=true;

    /**
     * Writes the two text lines; this needs onCreate to have bound the views.
     */
    public void setData(String tg,String money){
        dialog_content.setText(tg);
        dialog_content1.setText(money);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_jhj_duihuan_dialog);

        dialog_content = (TextView) findViewById(R.id.dialog_content);
        dialog_content1 = (TextView) findViewById(R.id.dialog_content1);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        dialog_no = (TextView) findViewById(R.id.dialog_no);
        iv_pay=(ImageView) findViewById(R.id.iv_pay);
        spinner=(Spinner)findViewById(R.id.spinner);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Assigning rather than OR-ing leaves FLAG_DIM_BEHIND as the only window flag. Together
        // with dimAmount 0.5, the content behind is dimmed by half.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = (float) 0.5;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        // Full screen width with content height, applied after the attributes.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent window background, so only the layout's own drawables are visible around the
        // content.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        dialog_no.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The callback receives the payTypeCode that the spinner set; payType is not passed.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null) {
                    mOnItemButtonClick.onButtonClickYes(v,payTypeCode);
                }
            }
        });
    }



    //设置提示内容
    public void setContent(String content) {
        dialog_content.setText(content);
    }

    //设置确认按钮文字
    public void setBtn(String content) {
        dialog_yes.setText(content);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the dialog, which skips Dialog's default
        // cancel-on-outside-touch handling.
        return true;//不消失
    }

    @Override
    public void onBackPressed() {
        //不消失
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    OnItemButtonClick mOnItemButtonClick;

    /**
     * onButtonClickYes receives the confirm view and payTypeCode. The other two methods are called
     * when the user selects a method that is not bound.
     */
    public interface OnItemButtonClick {
        void onButtonClickYes(final View v,final String type);
        void onButtonClickBingAli();
        void onButtonClickBingCard();
    }

    /**
     * Events that fire while no listener is set are ignored because each call site checks for
     * null.
     */
    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }
}
