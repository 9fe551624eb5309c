/*
 * Shows the amount just transferred, read from the "money" extra that MJhdZhuanActivity fills with
 * the trimmed amount field after a successful transfer.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

public class MJhdZhuanResultActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG="MJhdZhuanResultActivity";

    TextView tv_money;

    private SharedPreferences sp;
    private String user_id;

    String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjhz_zhuan_result);
        setTitle("转出结果");

        sp =getSharedPreferences("config", MODE_PRIVATE);
        user_id=sp.getString("loginid", "");

        initViews();
        initData();

        // initViews and initData must both run first, since this line needs the view found and
        // money read; onClick is empty, so no view here reacts through it.
        tv_money.setText(money);

        setHeadVisibility(View.GONE);
    }

    private void initData() {
        money=getIntent().getStringExtra("money");
    }

    private void initViews() {
        tv_money=(TextView)findViewById(R.id.tv_money);
    }

    @Override
    public void onClick(View v) {
    }
}
