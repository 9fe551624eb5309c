/*
 * Shows a centred order dialog where the user sets a price rise in whole percent on a stepper,
 * enters a quantity, and picks 银行卡 or 支付宝 as the payment method, then hands price, quantity and
 * method to a listener on confirm. onCreate inflates the layout and looks up every view, so
 * setPayType and setBasePrice must be called after the dialog has been shown, or the view fields
 * they touch are still null. setBasePrice seeds the displayed price, the stepper bounds and the
 * intro HTML, and the stepper listener then recomputes the raised price on each change. payType,
 * isFirst, isMaxToast and maxNum are shared between these setters and the listeners.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.ui.activity.BindingAliActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BindingCardActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.MCTSTrendOrderTypeAdapter;

import com.jmf.addsubutils.AddSubUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogMCTSTrendOrder extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_tg_all;
    private TextView tv_close;
    private TextView tv_money_now;
    private TextView tv_money;
    private TextView dialog_yes;
    private AddSubUtils body_add_sub;
    /**
     * Last percentage rise as text: "10" after setBasePrice, then each new stepper value.
     */
    private String increase = "";
    private EditText et_num;
    Spinner spinner;
    ImageView iv_pay;
    MCTSTrendOrderTypeAdapter prov_adapter;
    /**
     * The two payment labels in Spinner order, rebuilt by setPayType.
     */
    List<String> list_type = new ArrayList<>();
    /**
     * Label of the current selection; stays null until setPayType runs and is passed on confirm as
     * it is.
     */
    String payType;
    /**
     * True until the first onItemSelected callback, which the Spinner also sends for its initial
     * selection without a user tap, so that callback never opens a binding screen.
     */
    boolean isFirst = true;

    public DialogMCTSTrendOrder(Context context) {
        super(context, R.style.dialogFullscreen); //自定义样式
        this.context = context;
    }

    public DialogMCTSTrendOrder(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMCTSTrendOrder(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen); //自定义样式
    }

    public DialogMCTSTrendOrder(Context context, int theme) {
        super(context, theme); //自定义样式
    }

    public void setPayType(BingdingAliResponse response) {
        // Cleared first so a repeated call does not append a second pair; every branch below
        // leaves exactly two entries.
        list_type.clear();

        // The bound method goes first in the list, and bank card goes first when both are bound,
        // so the initial selection is a bound one whenever one is bound. If neither flag is "1",
        // both are listed with bank card first.
        if ("1".equals(response.getData().getInfo().getIs_bank()) && "1".equals(response.getData().getInfo().getIs_ali())) {
            list_type.add("银行卡");
            list_type.add("支付宝");
        } else {
            if ("1".equals(response.getData().getInfo().getIs_bank())) {
                list_type.add("银行卡");
                list_type.add("支付宝");
            }
            if ("1".equals(response.getData().getInfo().getIs_ali())) {
                list_type.add("支付宝");
                list_type.add("银行卡");
            }
            if (!"1".equals(response.getData().getInfo().getIs_bank()) && !"1".equals(response.getData().getInfo().getIs_ali())) {
                list_type.add("银行卡");
                list_type.add("支付宝");
            }
        }
        // The first entry sets the initial icon and payType, matching the Spinner's starting
        // position 0.
        if ("支付宝".equals(list_type.get(0))) {
            iv_pay.setImageResource(R.drawable.pay_ali_bg);
            payType = "支付宝";
        }

        if ("银行卡".equals(list_type.get(0))) {
            iv_pay.setImageResource(R.drawable.pay_card_bg);
            payType = "银行卡";
        }

        prov_adapter = new MCTSTrendOrderTypeAdapter(context, list_type);
        spinner.setAdapter(prov_adapter);
        // The listener captures response, so the bound flags checked on later selections are the
        // ones from this call.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes list_type. Picking an unbound method opens its binding screen
                // and closes this dialog. Example with neither bound: the initial callback for 银行卡
                // at position 0 is skipped by isFirst, then choosing 支付宝 opens BindingAliActivity
                // and dismisses.
                if ("银行卡".equals(list_type.get(position))) {
                    iv_pay.setImageResource(R.drawable.pay_card_bg);
                    payType = "银行卡";
                    if (!"1".equals(response.getData().getInfo().getIs_bank())&&!isFirst) {
                        context.startActivity(new Intent(context, BindingCardActivity.class));
                        dismiss();
                    }
                }
                if ("支付宝".equals(list_type.get(position))) {
                    iv_pay.setImageResource(R.drawable.pay_ali_bg);
                    payType = "支付宝";
                    if (!"1".equals(response.getData().getInfo().getIs_ali())&&!isFirst) {
                        context.startActivity(new Intent(context, BindingAliActivity.class));
                        dismiss();
                    }
                }
                // Cleared after every callback, so only the first one is exempt.
                isFirst = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    public void setBasePrice(String basePrice, String tgNum, String max_sell,String maxPrice,String drop,String rise,String intro) {
        // At least one integer digit and exactly two decimals: 22 gives "22.00", 0.5 gives "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        tv_money_now.setText(basePrice);
        increase = String.valueOf(10);
        // Reads the price back from the view just set; a non-numeric basePrice throws
        // NumberFormatException here.
        double nowPrice=Double.valueOf(tv_money_now.getText().toString().trim());
        // Starts at a fixed 10% rise: basePrice "20" gives 22.0, shown as "22.00".
        double raisedPrice=nowPrice+nowPrice*10/100;
        tv_money.setText(df.format(raisedPrice));
        tv_tg_all.setText(tgNum);
        et_num.setHint(max_sell+"可转数量");

        // drop and rise must be numeric strings, or Double.valueOf throws.
        double dropValue=Double.valueOf(drop);
        double riseValue=Double.valueOf(rise);

        // The cast truncates toward zero: "15.8" gives 15, "-2.5" gives -2.
        int wholeDrop=(int)dropValue;
        int wholeRise=(int)riseValue;

        // Stepper range runs from drop to rise, with inventory equal to the maximum and the
        // current value reset to 0.
        body_add_sub.setBuyMax(wholeRise).setInventory(wholeRise).setCurrentNumber(0).setBuyMin(wholeDrop);

        // Kept so onChangeValue can tell when the value leaves the maximum.
        maxNum=wholeRise;

        // intro is rendered as an HTML string with no base URL.
        webView_link.loadDataWithBaseURL(null, intro, "text/html", "UTF-8", null);
        //开启JavaScript支持
        WebSettings settings = webView_link.getSettings();
        settings.setJavaScriptEnabled(true);
        webView_link.setBackgroundColor(context.getResources().getColor(R.color.de_transparent));
        // Links tapped inside the intro load in this same WebView; returning true after loadUrl
        // stops the default handling.
        webView_link.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mcts_trendorder_dialog);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_money_now = (TextView) findViewById(R.id.tv_money_now);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_tg_all = (TextView) findViewById(R.id.tv_tg_all);
        dialog_yes = (TextView) findViewById(R.id.dialog_yes);
        body_add_sub = (AddSubUtils) findViewById(R.id.body_add_sub);
        et_num = (EditText) findViewById(R.id.et_num);
        spinner = (Spinner) findViewById(R.id.spinner);
        iv_pay = (ImageView) findViewById(R.id.iv_pay);
        webView_link = (WebView) findViewById(R.id.webView_link);


        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Assigning replaces all existing flags with FLAG_DIM_BEHIND; with dimAmount 0.5 the
        // screen behind is half darkened.
        lp.flags = 0x00000002;
        lp.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // Full screen width, height of the content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        tv_close.setOnClickListener(v -> {
            dismiss();
        });

        // Passes the formatted price, the trimmed quantity (possibly empty) and payType; the
        // dialog stays open unless the listener dismisses it, and with no listener nothing
        // happens.
        dialog_yes.setOnClickListener(v -> {
            if (mOnItemButtonClick != null) {
                //回调函数,供点击事件使用
                mOnItemButtonClick.onButtonClickYes(tv_money.getText().toString(), et_num.getText().toString().trim(), payType, v);
            }
        });

        // Default bounds of 0 to 900 hold until setBasePrice sets them from drop and rise.
        body_add_sub.setBuyMax(900)
                .setInventory(900)
                .setCurrentNumber(0)//这里的初始值是一开始展示的值 相当于你的默认值
                .setStep(1)//这里的step 就是你加减的时候的步进 相当于你+1 或-1
                .setBuyMin(0)//最小值是0
                .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                    @Override
                    public void onChangeValue(int value, int sign) {
                        DecimalFormat df = new DecimalFormat("######0.00");
                        // value is the percentage rise: price 20 with value 5 gives 21.00, and
                        // value -3 gives 19.40.
                        increase = String.valueOf(value);
                        double nowPrice=Double.valueOf(tv_money_now.getText().toString().trim());
                        double raisedPrice=nowPrice+nowPrice*value/100;
                        tv_money.setText(df.format(raisedPrice));

                        // Re-arms the over-maximum toast whenever the value is anywhere but the
                        // maximum.
                        if (maxNum!=value){
                            isMaxToast=true;
                        }


                    }
                })

                .setOnWarnListener(new AddSubUtils.OnWarnListener() {
                    @Override
                    public void onWarningForInventory(int inventory) { //库存警告
                        // Shows the inventory limit as the current rise.
                        Toast.makeText(context, "当前涨幅:" + inventory, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onWarningForBuyMax(int max) {
                        // The toast shows once per arrival at the maximum; the value is then held
                        // at max.
                        if (isMaxToast){
                            isMaxToast=false;
                            Toast.makeText(context, "超过最大涨幅", Toast.LENGTH_SHORT).show();
                        }
                        body_add_sub.setCurrentNumber(max);
                    }


                    @Override
                    public void onWarningForBuyMin(int min) {
                        // Holds the value at the minimum.
                        body_add_sub.setCurrentNumber(min);

                    }
                });


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch reaching the dialog window without calling super, so touches
        // outside the content do not cancel it.
        return true;
    }

    /**
     * Lets the over-maximum toast show once until the value moves off the maximum again.
     */
    boolean isMaxToast=true;
    int maxNum;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    //定义接口,供外部点击函数继承
    OnItemButtonClick mOnItemButtonClick;

    /**
     * Replaces any earlier listener.
     */
    public void setOnItemButtonClick(OnItemButtonClick mOnItemButtonClick) {
        this.mOnItemButtonClick = mOnItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(String money, String num, String payType, View v);
    }

    /**
     * Looked up in onCreate and filled by setBasePrice.
     */
    WebView webView_link;

}
