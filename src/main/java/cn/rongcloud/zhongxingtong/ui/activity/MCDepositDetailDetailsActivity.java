/*
 * Shows one withdrawal record passed in by the caller as an MCDeposit in the "data" extra, with no
 * network call. initView reads that extra and finds the views, and initData fills the texts from
 * the record. Amounts get a 元 suffix, a payout-method block is chosen by the type code, and a
 * status label is chosen by the status code.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCDeposit;

/**
 *
 * @Description:  我的账户-可提现账户明细详情界面
 * 
 *
 */
public class MCDepositDetailDetailsActivity extends BaseActivity implements View.OnClickListener {

    private MCDeposit data;
    private TextView tv_cash_id,tv_time,tv_money,tv_balance,tv_gold,tv_commission,tv_fund;
    private TextView tv_type,tv_status;
    private TextView tv_des1,tv_des2,tv_des3,tv_des4;

    public void initView() {
        // The record is read here, so initView must run before initData; without the extra, data
        // is null.
        data = (MCDeposit) getIntent().getSerializableExtra("data");
        tv_cash_id = (TextView)findViewById(R.id.tv_cash_id);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_money = (TextView)findViewById(R.id.tv_money);
        tv_balance = (TextView)findViewById(R.id.tv_balance);
        tv_gold = (TextView)findViewById(R.id.tv_gold);
        tv_commission = (TextView)findViewById(R.id.tv_commission);
        tv_des1 = (TextView)findViewById(R.id.tv_des1);
        tv_des2 = (TextView)findViewById(R.id.tv_des2);
        tv_des3 = (TextView)findViewById(R.id.tv_des3);
        tv_des4 = (TextView)findViewById(R.id.tv_des4);
        tv_type = (TextView)findViewById(R.id.tv_type);
        tv_status = (TextView)findViewById(R.id.tv_status);
        tv_fund = (TextView)findViewById(R.id.tv_fund);
    }

    public void initData() {
        tv_cash_id.setText("ID:"+data.getCash_id());
        tv_time.setText("申请日期:"+data.getAddtime());
        tv_money.setText(data.getMoney()+"元");
        tv_balance.setText(data.getBalance()+"元");
        tv_gold.setText("到账金额:"+data.getGold()+"元");
        tv_commission.setText("手续费:"+data.getCommission()+"元");
        tv_fund.setText("爱心基金:"+data.getFund()+"元");
        // Type codes: "1" bank card fills three description rows, "2" WeChat fills two and hides
        // the third, and "3" Alipay fills three. Any other code leaves the type label and rows as
        // the layout defines them.
        if ("1".equals(data.getType())) {
            tv_type.setText("银行卡");
            tv_type.setBackgroundResource(R.drawable.bg_circle_shape_red);
            tv_des1.setText("提现银行："+data.getBank_name());
            tv_des2.setText("银行账户："+data.getBank_num());
            tv_des3.setText("提现户名："+data.getBank_realname());
            tv_des3.setVisibility(View.VISIBLE);
        } else if ("2".equals(data.getType())) {
            tv_type.setText("微信");
            tv_type.setBackgroundResource(R.drawable.bg_circle_shape_green);
            tv_des1.setText("微信实名姓名："+data.getRe_user_name());
            tv_des2.setText("提现方式：微信提现，管理员审核后即可到账");
            tv_des3.setVisibility(View.GONE);
        } else if ("3".equals(data.getType())) {
            tv_type.setText("支付宝");
            tv_type.setBackgroundResource(R.drawable.bg_circle_shape_yellow);
            tv_des1.setText("支付宝账户："+data.getAlipay_account());
            tv_des2.setText("支付宝实名姓名："+data.getAlipay_real_name());
            tv_des3.setText("提现方式：支付宝提现，管理员审核后即可到账");
            tv_des3.setVisibility(View.VISIBLE);
        }
        // The refusal row is hidden first and shown again only for status "2" with a non-empty
        // reason.
        tv_des4.setVisibility(View.GONE);
        // Status codes: "0" paying out, "1" arrived, "2" refused; other codes leave the status
        // label as laid out. For a refusal, the grey colour is set only when a reason is present.
        if ("0".equals(data.getStatus())) {
            tv_status.setText("打款中");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
        } else if ("1".equals(data.getStatus())) {
            tv_status.setText("已到账");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_1bfd00));
        } else if ("2".equals(data.getStatus())) {
            tv_status.setText("已拒绝");
            if (TextUtils.isEmpty(data.getReason())) {
                tv_des4.setVisibility(View.GONE);
            } else {
                tv_des4.setVisibility(View.VISIBLE);
                tv_des4.setText("拒绝理由："+data.getReason());
                tv_status.setTextColor(mContext.getResources().getColor(R.color.gray999));
            }
        }
    }

    /**
     * No controls need wiring here; onCreate still calls initView, initData and initConrtol in
     * that order.
     */
    public void initConrtol() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_deposit_details_details);
        setTitle("提现详情");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
