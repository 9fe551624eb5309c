/*
 * Shows one item to buy from its launch extras, lets the user pick a delivery address, and posts
 * the order. Tapping the address opens AddressListActivity for a result; onActivityResult stores
 * the chosen addr_id and shows it. Tapping submit is refused while addr_id is still 0. Otherwise
 * submit() sends uid, the item's ids and count, and addr_id, and the screen closes only when the
 * reply's code is 200.
 */
package obnodex.vc.view.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

import obnodex.http.SpotsCallBack;
import obnodex.utils.ToastUtils;
import obnodex.vc.base.BaseActivity;
import obnodex.vc.view.ui.activity.addr.AddressListActivity;

/**
 * Confirms a purchase (extras shop_id, goods_id, num, money, url, express, goods_title): the
 * delivery address is chosen in the address list, then the order is sent.
 */
public class NewOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tapping this view starts the address choice; afterwards it shows the chosen address.
     */
    private TextView mAddress;
    /**
     * Read once in onCreate; it is the empty string when no loginid is stored, and it is sent as
     * it is.
     */
    private String uid;
    /**
     * 0 means no address has been chosen yet, because the field starts at 0 and a result without
     * addr_id also gives 0.
     */
    private int addr_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obnodex_activity_new_order);
        // Reads the signed-in id from the "config" preferences; it is both passed to the address
        // list and sent with the order.
        uid = getSharedPreferences("config", Context.MODE_PRIVATE).getString("loginid", "");
        // The price line shows the unit money and the count without multiplying them: money 12.5
        // with num 2 shows "￥12.5 X2", and when num is missing it shows X1.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.obnodex_order_title)).setText(intent.getStringExtra("goods_title"));
        ((TextView) findViewById(R.id.obnodex_order_money)).setText("￥" + intent.getFloatExtra("money", 0) + " X" + intent.getIntExtra("num", 1));
        ((TextView) findViewById(R.id.obnodex_order_express)).setText("快递:" + intent.getStringExtra("express"));
        Glide.with(this).load(intent.getStringExtra("url")).into((ImageView) findViewById(R.id.obnodex_order_icon));
        mAddress = (TextView) findViewById(R.id.obnodex_order_address);
        // Both the address view and the submit button send their taps to onClick, which tells them
        // apart by view id.
        mAddress.setOnClickListener(this);
        findViewById(R.id.obnodex_order_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the address view is treated as the submit button.
        if (v.getId() == R.id.obnodex_order_address) {
            Intent intent = new Intent(this, AddressListActivity.class);
            intent.putExtra("uid", uid);
            // Request code 500; onActivityResult checks only the result code, which the address
            // list is expected to set to 500 as well.
            startActivityForResult(intent, 500);
        } else if (addr_id == 0) {
            // Submitting is blocked until an address with a non-zero id has come back.
            ToastUtils.show(this, "请选择地址");
        } else {
            submit();
        }
    }

    /** The address list answers 500 with the chosen address. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result has no data and leaves both the earlier address and its text
        // unchanged.
        if (resultCode == 500 && data != null) {
            addr_id = data.getIntExtra("addr_id", 0);
            // Shows the name and phone on one line and the address on the next; a missing extra
            // shows as the text "null".
            mAddress.setText(data.getStringExtra("name") + " " + data.getStringExtra("tel") + "\n" + data.getStringExtra("address"));
        }
    }

    /**
     * Reads the launch intent again at send time, so the ids and count are the ones the screen was
     * opened with; a missing shop_id or goods_id is sent as 0, and a missing num as 1.
     */
    private void submit() {
        Intent intent = getIntent();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("shop_id", intent.getIntExtra("shop_id", 0));
        params.put("goods_id", intent.getIntExtra("goods_id", 0));
        params.put("num", intent.getIntExtra("num", 1));
        params.put("addr_id", addr_id);
        mHttpHelper.post("https://shop.example/app/my_order/add_order", params, new SpotsCallBack<Object>(this) {
            @Override
            public void onSuccess(Response response, Object reply) {
                // Parses the reply's string form as a JSON object; a reply that is not an object
                // throws here, inside the callback.
                JsonObject result = new JsonParser().parse(reply.toString()).getAsJsonObject();
                // Shows the server's msg if there is one, and an empty toast otherwise.
                ToastUtils.show(mContext, result.has("msg") ? result.get("msg").getAsString() : "");
                // Closes the screen only on code 200; any other code keeps it open so the user can
                // try again.
                if (result.get("code").getAsInt() == 200) {
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onServerError(Response response, int code, String errmsg) {
                // Errors the server reports are shown to the user as they arrive.
                ToastUtils.show(mContext, errmsg);
            }
        });
    }
}
