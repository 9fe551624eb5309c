/*
 * Shows one income or expense record, passed in the launching intent as a serialized MCProfit
 * under "data", without any network request. onCreate reads the record and binds the views, and
 * then initData fills them. The record's type code picks the type label, and a minus sign in the
 * amount picks between the expense and income labels and sets the amount's color.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCProfit;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;

public class MCDePositBalanceDetailsActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_id;
    private TextView tv_type;
    private TextView tv_bal_type;
    private TextView tv_money;
    private TextView tv_time;
    private TextView tv_balance;
    private TextView tv_des;
    private MCProfit data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_deposit_balance_details);
        setTitle("收支明细");
        // Null if the extra is missing; initData then leaves every view as the layout defines it.
        data = (MCProfit) getIntent().getSerializableExtra("data");
        initView();
        initData();
        initConrtol();
    }

    public void initView() {
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_bal_type = (TextView) findViewById(R.id.tv_bal_type);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_des = (TextView) findViewById(R.id.tv_des);

    }

    public void initData() {
        if (data != null) {
            tv_id.setText("ID：" + data.getId());
            // Only the codes "1", "2" and "3" set a type label; any other value leaves tv_type
            // unchanged.
            if ("1".equals(data.getType())) {
                tv_type.setText("类型：收入");
            } else if ("2".equals(data.getType())) {
                tv_type.setText("类型：提现");
            } else if ("3".equals(data.getType())) {
                tv_type.setText("类型：转零钱");
            }
            tv_money.setText(data.getMoney() + "元");
            tv_time.setText("时间：" + data.getCtime());
            tv_balance.setText("余额：" + data.getBalance());
            tv_des.setText("备注：" + data.getIntro());
            // A minus sign anywhere in the amount marks it as money going out. For example, "-20"
            // gets the expense label in red, while "20" gets the income label in green.
            if (data.getMoney().contains("-")) {
                tv_bal_type.setText("支出：");
                tv_money.setTextColor(getResources().getColor(R.color.red_member_title));
            } else {
                tv_bal_type.setText("收入：");
                tv_money.setTextColor(getResources().getColor(R.color.app_green_alpha));
            }

        }
    }

    public void initConrtol() {

    }

    @Override
    protected void onDestroy() {
        // Calls destroy on the shared BroadcastManager for the account-update key before the base
        // class's teardown.
        BroadcastManager.getInstance(mContext).destroy("MC_ACCOUNT_UPDATA");
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
