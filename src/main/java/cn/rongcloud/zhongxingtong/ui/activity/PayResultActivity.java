/*
 * Reads status, type, money and content from the launching intent, fills four text rows once and
 * finishes when the button is tapped. typeName turns the caller's type number into a label.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

/**
 * Result page shown after a payment or exchange: "pay_result_status" 1 is success, "type" names
 * what was paid (as the callers number it), "money" the amount and "content" the line to show.
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_status;
    private TextView tv_type;
    private TextView tv_money;
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        setTitle("支付结果");
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_content = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.btn_finish).setOnClickListener(this);

        // A missing status defaults to 0 and shows as failure; only 1 means success.
        int status = getIntent().getIntExtra("pay_result_status", 0);
        // A missing type gives 0, which typeName maps to an empty label.
        int type = getIntent().getIntExtra("type", 0);
        String money = getIntent().getStringExtra("money");
        String content = getIntent().getStringExtra("content");

        tv_status.setText(status == 1 ? "支付成功" : "支付失败");
        tv_type.setText(typeName(type));
        // An empty or missing amount hides the row; "12.50" shows as "￥12.50".
        if (TextUtils.isEmpty(money)) {
            tv_money.setVisibility(View.GONE);
        } else {
            tv_money.setText("￥" + money);
        }
        // Same rule as the amount: when there is no content, there is no row.
        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setText(content);
        }
    }

    /** What each caller pays for, by the type number it passes. */
    private String typeName(int type) {
        switch (type) {
            case 5:
                return "TG激活充值";
            case 7:
                return "转账";
            case 11:
                return "积分兑换TG";
            case 13:
                return "专项资金转入";
            case 17:
                return "兑换";
            case 19:
                return "领地购买";
            case 23:
                return "TB转让";
            case 24:
                return "兑换订单";
            // Any number not listed, including 0, gives an empty label rather than an error.
            default:
                return "";
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            finish();
        }
    }
}
