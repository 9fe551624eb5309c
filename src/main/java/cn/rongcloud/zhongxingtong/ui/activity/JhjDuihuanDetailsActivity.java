/*
 * Shows one exchange record passed in as the serializable "data" extra: id, time, amount, merchant
 * and quota used, followed by a status label and a payout-method section chosen by string codes.
 * initView reads the record and finds the views, initData fills them in, and no requests or clicks
 * are handled.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ActivityJhjDuihuanListResponse;

/**活动聚惠金兑换详情*/

public class JhjDuihuanDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_id, tv_time, tv_money, tv_name, tv_des1, tv_des2, tv_des3, tv_des4, tv_des5, tv_duihuan_des;
    private TextView tv_type, tv_status;
    private ActivityJhjDuihuanListResponse.InfoData data;

    public void initView() {
        // initData reads this record without a null check, so the starting intent must carry it
        // under "data".
        data = (ActivityJhjDuihuanListResponse.InfoData) getIntent().getSerializableExtra("data");
        tv_id = findViewById(R.id.tv_id);
        tv_time = findViewById(R.id.tv_time);
        tv_money = findViewById(R.id.tv_money);
        tv_duihuan_des = findViewById(R.id.tv_duihuan_des);
        tv_name = findViewById(R.id.tv_name);
        tv_des1 = findViewById(R.id.tv_des1);
        tv_des2 = findViewById(R.id.tv_des2);
        tv_des3 = findViewById(R.id.tv_des3);
        tv_des4 = findViewById(R.id.tv_des4);
        tv_des5 = findViewById(R.id.tv_des5);
        tv_type = findViewById(R.id.tv_type);
        tv_status = findViewById(R.id.tv_status);
    }

    public void initData() {
        tv_id.setText("ID：" + data.getChange_id());
        tv_time.setText("时间：" + data.getCreate_time());
        tv_money.setText("兑换金额：" + data.getMoney() + "元");
        tv_name.setText("兑换商家：" + data.getShop_name());
        tv_duihuan_des.setText("兑换详情：使用" + data.getQuota() + "TG");

        // tv_des4 starts hidden and is shown only for status "2" with a non-empty reason.
        tv_des4.setVisibility(View.GONE);
        // Status "0" shows in progress in blue, "1" shows received in green, and "2" shows
        // refused. Any other value leaves the label as the layout defines it.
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
                tv_des4.setText("拒绝理由：" + data.getReason());
                tv_status.setTextColor(mContext.getResources().getColor(R.color.gray999));
            }
        }

        // tv_des5 starts hidden and is shown only for bank payouts.
        tv_des5.setVisibility(View.GONE);

        // The payout code picks the badge text and colour and decides how tv_des1–tv_des3 are
        // used. Bank fills all three plus tv_des5, weixin uses two and hides tv_des3, alipay uses
        // all three, and money hides all three. An unknown code leaves these views unchanged.
        if ("bank".equals(data.getCode())) {
            tv_type.setText("银行卡");
            tv_type.setBackgroundResource(R.drawable.bg_circle_shape_red);

            tv_des1.setText("提现银行：" + data.getBank_name());
            tv_des2.setText("银行账户：" + data.getBank_num());
            tv_des3.setText("提现户名：" + data.getBank_realname());
            tv_des3.setVisibility(View.VISIBLE);
            tv_des5.setVisibility(View.VISIBLE);
            tv_des5.setText("提现方式：银行卡提现，商家审核后即可到账");
        } else if ("weixin".equals(data.getCode())) {
            tv_type.setText("微信");
            tv_type.setBackgroundResource(R.drawable.bg_circle_shape_green);

            tv_des1.setText("微信实名姓名：" + data.getRe_user_name());
            tv_des2.setText("提现方式：微信提现，商家审核后即可到账");
            tv_des3.setVisibility(View.GONE);

        } else if ("alipay".equals(data.getCode())) {
            tv_type.setText("支付宝");
            tv_type.setBackgroundResource(R.drawable.bg_circle_shape_yellow);

            tv_des1.setText("支付宝账户：" + data.getAlipay_account());
            tv_des2.setText("支付宝实名姓名：" + data.getAlipay_real_name());
            tv_des3.setText("提现方式：支付宝提现，商家审核后即可到账");
            tv_des3.setVisibility(View.VISIBLE);
        } else if ("money".equals(data.getCode())) {
            tv_type.setText("可提现资金");
            tv_type.setBackgroundResource(R.drawable.bg_circle_shape_blue);

            tv_des1.setVisibility(View.GONE);
            tv_des2.setVisibility(View.GONE);
            tv_des3.setVisibility(View.GONE);
        }
    }

    public void initConrtol() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jhj_duihuan_details);
        setTitle("使用记录详情");

        initView();
        // initView must run first, because initData reads data and the views that initView sets.
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
