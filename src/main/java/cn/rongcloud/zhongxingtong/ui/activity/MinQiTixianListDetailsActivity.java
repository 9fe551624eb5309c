/*
 * Shows the details of one withdrawal record, an MCDeposit passed in the intent extra "data".
 * onCreate inflates the layout and sets the title, then initView binds every TextView and reads
 * the record, and initData fills the views from it. The record's type code decides what the three
 * description lines hold and which badge background is used. Its status code decides the status
 * text and colour, and whether the refusal reason is shown.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCDeposit;

public class MinQiTixianListDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent extra "data" in initView. initData dereferences it without a check, so
     * the activity must be started with that extra set.
     */
    private MCDeposit data;

    private TextView tv_cash_id;
    private TextView tv_time;
    private TextView tv_money;
    private TextView tv_balance;
    private TextView tv_gold;
    private TextView tv_commission;
    private TextView tv_des1;
    private TextView tv_des2;
    private TextView tv_des3;
    private TextView tv_des4;
    private TextView tv_type;
    private TextView tv_status;
    private TextView tv_fund;

    public void initView() {
        data = (MCDeposit) getIntent().getSerializableExtra("data");
        tv_cash_id= (TextView) findViewById(R.id.tv_cash_id);
        tv_time= (TextView) findViewById(R.id.tv_time);
        tv_money= (TextView) findViewById(R.id.tv_money);
        tv_balance= (TextView) findViewById(R.id.tv_balance);
        tv_gold= (TextView) findViewById(R.id.tv_gold);
        tv_commission= (TextView) findViewById(R.id.tv_commission);
        tv_des1= (TextView) findViewById(R.id.tv_des1);
        tv_des2= (TextView) findViewById(R.id.tv_des2);
        tv_des3= (TextView) findViewById(R.id.tv_des3);
        tv_des4= (TextView) findViewById(R.id.tv_des4);
        tv_type= (TextView) findViewById(R.id.tv_type);
        tv_status= (TextView) findViewById(R.id.tv_status);
        tv_fund= (TextView) findViewById(R.id.tv_fund);
    }

    /**
     * Must run after initView, because it reads data and every bound view. Amounts get the yuan
     * suffix exactly as they arrive, with no formatting or rounding.
     */
    public void initData() {
        tv_cash_id.setText("ID:"+data.getCash_id());
        tv_time.setText("申请日期:"+data.getAddtime());
        tv_money.setText(data.getMoney()+"元");
        tv_balance.setText(data.getBalance()+"元");
        tv_gold.setText("到账金额:"+data.getGold()+"元");
        tv_commission.setText("手续费:"+data.getCommission()+"元");
        tv_fund.setText("爱心基金:"+data.getFund()+"元");
        // The type picks the badge background and what the first three description lines hold.
        // tv_des3 is hidden for type "2" and shown for "1" and "3". A type outside "1" to "3"
        // leaves these views as the layout defined them.
        if("1".equals(data.getType())){//1银行卡 2微信 3支付宝
            tv_type.setText("银行卡");
            tv_type.setBackgroundResource(R.drawable.bg_circle_shape_red);
            tv_des1.setText("提现银行："+data.getBank_name());
            tv_des2.setText("银行账户："+data.getBank_num());
            tv_des3.setText("提现户名："+data.getBank_realname());
            tv_des3.setVisibility(View.VISIBLE);
        }else if("2".equals(data.getType())){
            tv_type.setText("微信");
            tv_type.setBackgroundResource(R.drawable.bg_circle_shape_green);
            tv_des1.setText("微信实名姓名："+data.getRe_user_name());
            tv_des2.setText("提现方式：微信提现，管理员审核后即可到账");
            tv_des3.setVisibility(View.GONE);
        }else if("3".equals(data.getType())){
            tv_type.setText("支付宝");
            tv_type.setBackgroundResource(R.drawable.bg_circle_shape_yellow);
            tv_des1.setText("支付宝账户："+data.getAlipay_account());
            tv_des2.setText("支付宝实名姓名："+data.getAlipay_real_name());
            tv_des3.setText("提现方式：支付宝提现，管理员审核后即可到账");
            tv_des3.setVisibility(View.VISIBLE);
        }
        // tv_des4 starts hidden, and only the refused status with a non-empty reason shows it
        // again.
        tv_des4.setVisibility(View.GONE);
        if("0".equals(data.getStatus())){//0=打款中；1=到账；2=拒绝
            tv_status.setText("打款中");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
        }else if("1".equals(data.getStatus())){
            tv_status.setText("已到账");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_1bfd00));
        }else if("2".equals(data.getStatus())){
            tv_status.setText("已拒绝");
            // For status "2" the grey text colour is set only when a reason exists. With an empty
            // reason the colour stays as the layout set it.
            if(TextUtils.isEmpty(data.getReason())){
                tv_des4.setVisibility(View.GONE);
            }else{
                tv_des4.setVisibility(View.VISIBLE);
                tv_des4.setText("拒绝理由："+data.getReason());
                tv_status.setTextColor(mContext.getResources().getColor(R.color.gray999));
            }
        }
    }

    public void initConrtol() {

    }

    /**
     * setContentView must come before initView, because findViewById only finds views after the
     * layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_tixian_list_details);
        setTitle("提现详情");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
    }
}
