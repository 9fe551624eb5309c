package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.TerritoryMySyListResponse;

/**
 * One income record of the territory lists ("data"): what it was, when, and the amount, "+" for
 * an income (type "1") and "-" for anything else, as the list shows it.
 */
public class TerritorySyDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_territory_sy_details);
        setTitle("收益详情");
        TerritoryMySyListResponse.InfoData data = (TerritoryMySyListResponse.InfoData) getIntent().getSerializableExtra("data");
        // Without a record there is nothing to show, so the screen closes.
        if (data == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_money)).setText(("1".equals(data.getType()) ? "+" : "-") + data.getMoney());
        ((TextView) findViewById(R.id.tv_type)).setText(data.getIntro());
        ((TextView) findViewById(R.id.tv_time)).setText(data.getCtime());
    }
}
