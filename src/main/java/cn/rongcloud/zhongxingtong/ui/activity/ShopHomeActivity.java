package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.ui.fragment.ShopFragment;

/**
 * The shop's home (the shop tab's ShopFragment) as a screen of its own, opened from the member
 * centre.
 */
public class ShopHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home_host);
        setTitle("商城");
        // On recreation the fragment manager restores ShopFragment itself, and adding another here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_shop_home, new ShopFragment()).commit();
        }
    }
}
