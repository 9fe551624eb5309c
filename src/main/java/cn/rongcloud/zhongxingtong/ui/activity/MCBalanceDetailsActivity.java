/*
 * Shows one account ledger entry, of one of three kinds chosen by the "type" intent extra, and
 * fetches it only when a login id is stored. onCreate reads that login id from the "config"
 * preferences and the entry id from the "data_id" extra. initConrtol then maps the kind to a query
 * code string and a request code. doInBackground passes that code and the entry id to the matching
 * SealAction getter. onSuccess casts the result to the matching response type and fills the shared
 * text views, hiding rows the kind lacks and colouring the amount by its sign.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.LooseDetailsJFResponse;
import cn.rongcloud.zhongxingtong.server.response.LooseDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.LooseDetailsTGResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

public class MCBalanceDetailsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Row views filled by onSuccess; initView must run before any response arrives, or these are
     * still null.
     */
    private TextView tv_id;
    private TextView tv_type;
    private TextView tv_bal_type;
    private TextView tv_money;
    private TextView tv_time;
    private TextView tv_balance;
    private TextView tv_des;
    private View view_type_line;
    private View view_balance_line;

    private SharedPreferences sp;

    /**
     * Entry id from the launching intent, forwarded unchanged to whichever getter doInBackground
     * calls.
     */
    private String data_id;
    private String user_id;
    /**
     * Written by initConrtol just before the request is issued and read by doInBackground, so it
     * must be set before request() runs.
     */
    private String code;

    /*我的余额-type*/
    public static final int TYPE_1 = 1;
    /**
     * Accepted values of the "type" extra; any other value matches no case in initConrtol, so no
     * request is made.
     */
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    /**
     * Also the fallback when the intent carries no "type" extra.
     */
    private int type = TYPE_1;

    private LooseDetailsResponse.DataBean data1;
    private LooseDetailsTGResponse.DataBean data2;
    private LooseDetailsJFResponse.DataBean data3;

    /*余额明细数据*/
    private static final int LOOSE_DETAILS_DATA_TYPE1 = 11;
    private static final int LOOSE_DETAILS_DATA_TYPE2 = 12;
    private static final int LOOSE_DETAILS_DATA_TYPE3 = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_balance_details);
        setTitle("收支明细");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Empty string when nobody is logged in, which initConrtol treats as "do not fetch".
        user_id = sp.getString("loginid", "");

        data_id = getIntent().getStringExtra("data_id");
        // A missing extra falls back to TYPE_1, the plain balance entry.
        type = getIntent().getIntExtra("type", TYPE_1);
        // Views are looked up before initConrtol issues the request, because the response handler
        // writes straight into them.
        initView();
        initData();
        initConrtol();
    }

    public void initView(){
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_bal_type = (TextView) findViewById(R.id.tv_bal_type);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_des = (TextView) findViewById(R.id.tv_des);
        view_type_line = findViewById(R.id.view_type_line);
        view_balance_line = findViewById(R.id.view_balance_line);
    }

    public void initData(){

    }

    public void initConrtol(){
        if (!TextUtils.isEmpty(user_id)) {/*用户已登录*/
            // The dialog is shown before the switch; onSuccess or onFailure dismisses it.
            LoadDialog.show(mContext);
            switch (type) {
                case TYPE_1:
                    // Each branch pairs a query code with its own request code, so the getter and
                    // the response cast in onSuccess stay matched.
                    code = "ye";
                    request(LOOSE_DETAILS_DATA_TYPE1, true);
                    break;
                case TYPE_2:
                    code = "tg";
                    request(LOOSE_DETAILS_DATA_TYPE2, true);
                    break;
                case TYPE_3:
                    code = "jf";
                    request(LOOSE_DETAILS_DATA_TYPE3, true);
                    break;
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case LOOSE_DETAILS_DATA_TYPE1:
                return new SealAction(this).getLooseDetails1(code, data_id);
            case LOOSE_DETAILS_DATA_TYPE2:
                return new SealAction(this).getLooseDetails2(code, data_id);
            case LOOSE_DETAILS_DATA_TYPE3:
                return new SealAction(this).getLooseDetails3(code, data_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result skips every branch, so no view is updated.
        if (result != null){
            switch (requestCode){
                case LOOSE_DETAILS_DATA_TYPE1:
                    LooseDetailsResponse dRes = (LooseDetailsResponse) result;
                    LoadDialog.dismiss(mContext);
                    // Only code 200 fills the views; any other code shows the server's message as
                    // a toast.
                    if (dRes.getCode() == 200){
                        data1 = dRes.getData();
                        if (data1 != null){
                            tv_id.setText("ID：" + data1.getLog_id());
                            tv_type.setText("类型：" + data1.getType());
                            tv_money.setText(data1.getMoney() + "元");
                            tv_time.setText("时间：" + data1.getCreate_time());
                            tv_balance.setText("余额：" + data1.getBalance());
                            tv_des.setText("备注：" + data1.getIntro());

                            // The sign is read from the money text itself: "+50.00" is labelled
                            // income and shown green, while "-20.00" or an unsigned "50.00" is
                            // labelled expense and shown red.
                            if (data1.getMoney().contains("+")){
                                tv_bal_type.setText("收入：");
                                tv_money.setTextColor(getResources().getColor(R.color.app_green_alpha));
                            }else {
                                tv_bal_type.setText("支出：");
                                tv_money.setTextColor(getResources().getColor(R.color.red_member_title));
                            }
                        }
                    }else {
                        NToast.shortToast(mContext, dRes.getMsg());
                    }
                    break;

                case LOOSE_DETAILS_DATA_TYPE2:
                    LooseDetailsTGResponse dRes2 = (LooseDetailsTGResponse) result;
                    LoadDialog.dismiss(mContext);
                    if (dRes2.getCode() == 200){
                        data2 = dRes2.getData();
                        if (data2 != null){
                            tv_id.setText("ID：" + data2.getId());
                            tv_type.setText("类型：" + data2.getType_name());
                            tv_time.setText("时间：" + data2.getCtime());
                            // This kind has no running balance, so the balance row and its divider
                            // are removed from the layout.
                            tv_balance.setVisibility(View.GONE);
                            view_balance_line.setVisibility(View.GONE);
                            tv_des.setText("备注：" + data2.getIntro());
                            // A value such as "-3" is shown as-is in red; "5" has no minus, so it
                            // is shown as "+5" in green.
                            if (data2.getNum().contains("-")){
                                tv_bal_type.setText("通股变动：");
                                tv_money.setText(data2.getNum());
                                tv_money.setTextColor(getResources().getColor(R.color.red_member_title));
                            }else {
                                tv_money.setText("+" + data2.getNum());
                                tv_bal_type.setText("通股变动：");
                                tv_money.setTextColor(getResources().getColor(R.color.app_green_alpha));
                            }
                        }
                    }else {
                        NToast.shortToast(mContext, dRes2.getMsg());
                    }
                    break;

                case LOOSE_DETAILS_DATA_TYPE3:
                    LooseDetailsJFResponse dRes3 = (LooseDetailsJFResponse) result;
                    LoadDialog.dismiss(mContext);
                    if (dRes3.getCode() == 200){
                        data3 = dRes3.getData();
                        if (data3 != null){
                            tv_id.setText("ID：" + data3.getLog_id());
                            // This kind has no type field, so the type row and its divider are
                            // hidden.
                            tv_type.setVisibility(View.GONE);
                            view_type_line.setVisibility(View.GONE);
                            tv_money.setText(data3.getIntegral());
                            tv_time.setText("时间：" + data3.getCreate_time());
                            tv_balance.setText("积分总额：" + data3.getBalance());
                            tv_des.setText("备注：" + data3.getIntro());

                            // Both branches set the same label; only the colour differs, red for
                            // "-10" and green for "10".
                            if (data3.getIntegral().contains("-")){
                                tv_bal_type.setText("积分变动：");
                                tv_money.setTextColor(getResources().getColor(R.color.red_member_title));
                            }else {
                                tv_bal_type.setText("积分变动：");
                                tv_money.setTextColor(getResources().getColor(R.color.app_green_alpha));
                            }
                        }
                    }else {
                        NToast.shortToast(mContext, dRes3.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onDestroy() {
        // Releases the BroadcastManager entry for the "MC_ACCOUNT_UPDATA" action before the base
        // class is torn down.
        BroadcastManager.getInstance(mContext).destroy("MC_ACCOUNT_UPDATA");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }
}
