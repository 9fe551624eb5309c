/*
 * Shows the chosen goods of one or more shops with their total and turns them into a paid order.
 * onCreate adds one text row per goods item and sums price times count plus freight into total.
 * onClick requires an address, then either pays an existing order_id at once or starts CREATE,
 * which posts the goods as a JSON array. A successful CREATE keeps the returned order id and pays
 * the amount the server gives. Other request codes go to the base class, and onPaid broadcasts
 * SHOP_TG_PAY_FINISH and closes.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopNewOrderResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Confirms a TG-shop order: the goods chosen in ShopTgPayActivity ("data", with the TG user
 * "uid"), each with its freight, and the delivery address; the order is created, then paid. An
 * unpaid order reopened from the TG order list ("order_id") is only paid. A paid order closes the
 * TG shop page (SHOP_TG_PAY_FINISH).
 */
public class ShopTgNewOrderActivity extends BaseOrderPayActivity implements View.OnClickListener {

    /**
     * The only request code handled here; every other code belongs to the payment flow of the base
     * class.
     */
    private static final int CREATE = 10;

    private ArrayList<Shop> list_shop;
    private String uid;
    private String order_id;
    /**
     * BigDecimal keeps the sum of the prices exact, with no float rounding of cents.
     */
    private BigDecimal total = BigDecimal.ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_tg_new_order);
        setTitle("确认订单");
        list_shop = (ArrayList<Shop>) getIntent().getSerializableExtra("data");
        uid = getIntent().getStringExtra("uid");
        order_id = getIntent().getStringExtra("order_id");
        // Without the goods list there is nothing to show or submit, so the screen closes before
        // any view is touched.
        if (list_shop == null) {
            finish();
            return;
        }
        LinearLayout ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
        for (Shop shop : list_shop) {
            for (Goods good : shop.getGoods()) {
                TextView line = new TextView(mContext);
                line.setText(good.getTitle() + "  ￥" + good.getDan_price() + " x " + good.getNum()
                        + (TextUtils.isEmpty(good.getFreight()) ? "" : "  运费￥" + good.getFreight()));
                ll_goods.addView(line);
                // Example: unit price 12.50 and count 3 add 37.50, and a freight of 5 adds 5 more,
                // for 42.50 for that item. Freight is added only when it is non-empty, the same
                // rule as the row label above.
                total = total.add(new BigDecimal(good.getDan_price()).multiply(new BigDecimal(good.getNum())));
                if (!TextUtils.isEmpty(good.getFreight())) {
                    total = total.add(new BigDecimal(good.getFreight()));
                }
            }
        }
        ((TextView) findViewById(R.id.tv_total)).setText("合计：￥" + money());
        findViewById(R.id.tv_submit).setOnClickListener(this);
        initAddress((TextView) findViewById(R.id.tv_address));
    }

    private String money() {
        // Rounds half up to two places and avoids exponent notation, so 42.5 becomes "42.50".
        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Builds the payload from the same list that was shown, with one object per goods item holding
     * only its id and count. Prices and freight are not sent.
     */
    private String buyGoods() {
        JSONArray arr = new JSONArray();
        for (Shop shop : list_shop) {
            for (Goods good : shop.getGoods()) {
                JSONObject item = new JSONObject();
                item.put("goods_id", good.getGoods_id());
                item.put("num", good.getNum());
                arr.add(item);
            }
        }
        return arr.toJSONString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_submit) {
            return;
        }
        // An addr_id of 0 counts as no address chosen and blocks both paying and creating.
        if (addr_id == 0) {
            NToast.shortToast(mContext, "请选择收货地址");
        } else if (!TextUtils.isEmpty(order_id)) {
            pay(order_id, money(), "4");
        } else {
            LoadDialog.show(mContext);
            request(CREATE);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == CREATE) {
            return action.submitShopTgOrder(user_id, uid, buyGoods(), String.valueOf(addr_id));
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Results of requests other than CREATE go back to the base class, and the method returns
        // before this branch dismisses the load dialog.
        if (requestCode != CREATE) {
            super.onSuccess(requestCode, result);
            return;
        }
        LoadDialog.dismiss(mContext);
        ShopNewOrderResponse sRes = (ShopNewOrderResponse) result;
        if (sRes.getCode() == 200) {
            // The new id is kept in order_id, so a later tap on submit takes the pay branch with
            // money() and does not create a second order. This first payment uses the server's
            // amount, not money().
            order_id = sRes.getData().getInfo().getOrder_id();
            pay(order_id, sRes.getData().getInfo().getMoney(), "4");
        } else {
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    protected void onPaid() {
        BroadcastManager.getInstance(mContext).sendBroadcast("SHOP_TG_PAY_FINISH");
        finish();
    }
}
