/*
 * Shows a territory income total given as the "shouyi" extra. The detail tap opens
 * TerritorySyListActivity with TYPE1 as "mType".
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

/**
 * The territory income: the total passed as "shouyi", and its records (the income list of type
 * TerritorySyListActivity.TYPE1).
 */
public class TerritoryLlActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_territory_ll);
        setTitle("领地收益");
        ((TextView) findViewById(R.id.tv_shouyi)).setText(getIntent().getStringExtra("shouyi"));
        findViewById(R.id.tv_detail).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_detail) {
            Intent intent = new Intent(mContext, TerritorySyListActivity.class);
            intent.putExtra("mType", TerritorySyListActivity.TYPE1);
            startActivity(intent);
        }
    }
}
