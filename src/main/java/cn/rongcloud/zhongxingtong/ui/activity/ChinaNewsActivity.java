/*
 * Shows the news list by placing one ChinaNewsFragment1 into this activity's container.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.ui.fragment.ChinaNewsFragment1;

/**
 * 国闻资讯页面
 */
public class ChinaNewsActivity extends AppCompatActivity{

    private ChinaNewsFragment1 chinaNewsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_news);
        // A new fragment is built on every onCreate call, including when the activity is
        // recreated.
        chinaNewsFragment = new ChinaNewsFragment1();
        // replace removes any fragment already in the container before adding this one, so only
        // one copy is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.china_activity_news, chinaNewsFragment).commit();
        getSupportFragmentManager().beginTransaction().show(chinaNewsFragment);
    }
}
