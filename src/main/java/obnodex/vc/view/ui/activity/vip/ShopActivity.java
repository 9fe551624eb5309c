/*
 * Shows one shop's name, photo and logo from the launch extras, and places a ComboSelectedFragment
 * below them with the shop id as an int argument. The header is rebuilt from the extras on every
 * creation, while the fragment is added only on the first.
 */
package obnodex.vc.view.ui.activity.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import com.bumptech.glide.Glide;

import obnodex.vc.base.BaseActivity;
import obnodex.vc.view.ui.fragment.ComboSelectedFragment;

/**
 * One shop (extras shop_id, name, logo, photo): its picture, logo and name above its
 * information (ComboSelectedFragment).
 */
public class ShopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obnodex_activity_shop);
        ((TextView) findViewById(R.id.obnodex_shop_name)).setText(getIntent().getStringExtra("name"));
        // Each image is loaded from its URL extra into the view with the matching id.
        Glide.with(this).load(getIntent().getStringExtra("photo")).into((ImageView) findViewById(R.id.obnodex_shop_photo));
        Glide.with(this).load(getIntent().getStringExtra("logo")).into((ImageView) findViewById(R.id.obnodex_shop_logo));

        // After the activity is recreated, the fragment manager restores the fragment it already
        // holds, so adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            // The id arrives as a string extra and is handed to the fragment as an int argument.
            String shopId = getIntent().getStringExtra("shop_id");
            Bundle args = new Bundle();
            // A null or empty id becomes 0; text that is not a whole number makes Integer.parseInt
            // throw NumberFormatException.
            args.putInt("shop_id", TextUtils.isEmpty(shopId) ? 0 : Integer.parseInt(shopId));
            ComboSelectedFragment fragment = new ComboSelectedFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.obnodex_shop_content, fragment).commit();
        }
    }
}
