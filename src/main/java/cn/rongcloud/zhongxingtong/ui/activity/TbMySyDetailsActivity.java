/*
 * Displays one TB record passed in the "data" extra by the list screen. onCreate reads the record
 * before initView and initData run, because initData fills every text view from it and needs both
 * the views and the record in place.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.TbMyListResponse;

public class TbMySyDetailsActivity extends BaseActivity implements View.OnClickListener {
    private SharedPreferences sp;

    private String user_id;
    private TextView tv_id,tv_type,tv_bal_type,tv_money,tv_time,tv_balance,tv_des;
    private TbMyListResponse.InfoData data1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_balance_details);
        setTitle("明细详情");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // initData dereferences this record without a check, so the "data" extra must be present.
        data1 = (TbMyListResponse.InfoData) getIntent().getSerializableExtra("data");

        initView();
        initData();
        initConrtol();
        setHeadColor(getResources().getColor(R.color.tb_title));
    }

    public void initView() {
        tv_id=findViewById(R.id.tv_id);
        tv_type=findViewById(R.id.tv_type);
        tv_bal_type=findViewById(R.id.tv_bal_type);
        tv_money=findViewById(R.id.tv_money);
        tv_time=findViewById(R.id.tv_time);
        tv_balance=findViewById(R.id.tv_balance);
        tv_des=findViewById(R.id.tv_des);
    }

    public void initData() {
        tv_id.setText("ID："+data1.getId());
        // The score string is shown unchanged with a TB suffix. Only its sign picks the label and
        // colour below.
        tv_money.setText(data1.getScore()+"TB");
        tv_time.setText("时间："+data1.getCreate_time());
        tv_balance.setText("余额："+data1.getBalance());
        tv_des.setText("备注："+data1.getIntro());
        // A score containing a minus sign is shown as an expense in red, and any other score as
        // income in green. For example, "-50" gives "-50TB" in red with type expense, and "30"
        // gives "30TB" in green as income.
        if (data1.getScore().contains("-")){
            tv_bal_type.setText("支出：");
            tv_type.setText("类型：支出");
            tv_money.setTextColor(getResources().getColor(R.color.red_member_title));
        }else{
            tv_bal_type.setText("收入：");
            tv_type.setText("类型：收入");
            tv_money.setTextColor(getResources().getColor(R.color.app_green_alpha));
        }
    }

    public void initConrtol() {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

}
