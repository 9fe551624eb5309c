/*
 * Reads the shop list from the intent, writes a text summary with its money and points totals, and
 * waits for an address and a tap on the order button. The order then runs as a chain of background
 * requests through BaseActivity's request, doInBackground and onSuccess. GET_ORDERID creates the
 * order and stores order_id and money. request(LingqianPswStep.GET) starts the password step,
 * which LingqianPswStep handles and is handed PAY as the next code. PAY pays the stored money from
 * the balance. LoadDialog stays up across the whole chain and is dismissed on the final reply or
 * on any failure.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopOrderResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderLingqianResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Confirming an order of the points-activity mall ("data", the shops with the goods, numbers and
 * specs chosen): the goods, what they cost in money and points, and a delivery address (picked in
 * the address list). The order is made, the payment password checked and the money paid from
 * the balance.
 */
public class ActivityIntegralShopNewOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that doInBackground and onSuccess branch on. They must not collide with
     * LingqianPswStep's codes, which are checked first.
     */
    private static final int PICK_ADDRESS = 1;
    private static final int GET_ORDERID = 10;
    private static final int PAY = 11;
    /**
     * order_id and money are set from the order reply and read by the PAY request and the result
     * screen.
     */
    private String user_id, order_id, money;
    /**
     * 0 means no address has been chosen yet, and onClick refuses to order until the address
     * picker returns one.
     */
    private int addr_id;
    private List<Shop> shops;
    private TextView tv_address;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_integral_shop_new_order);
        setTitle("确认订单");
        // Empty when no login id is stored.
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        shops = (List<Shop>) getIntent().getSerializableExtra("data");
        // A missing extra gives an empty order: no goods and totals of 0.
        if (shops == null) {
            shops = new ArrayList<>();
        }
        StringBuilder goods = new StringBuilder();
        double total = 0;
        double integral = 0;
        for (Shop shop : shops) {
            goods.append(shop.getShop_name()).append('\n');
            for (Goods good : shop.getGoods()) {
                goods.append(good.getTitle()).append(good.getGg() == null ? "" : " " + good.getGg())
                        .append("  ￥").append(good.getDan_price()).append(" x").append(good.getNum()).append('\n');
                // For example, a dan_price of "12.5" and a num of "2" add 25.0. Null or unparsable
                // strings count as 0 through number().
                total += number(good.getDan_price()) * number(good.getNum());
                integral += number(good.getUse_integral()) * number(good.getNum());
            }
        }
        ((TextView) findViewById(R.id.tv_goods)).setText(goods.toString().trim());
        ((TextView) findViewById(R.id.tv_total)).setText("合计：￥" + total + "  使用积分：" + integral);
        tv_address = findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);
        findViewById(R.id.ok_order).setOnClickListener(this);
    }

    /**
     * Parses a decimal string; null (parseDouble throws NullPointerException) and malformed text
     * both give 0.
     */
    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_address) {
            Intent intent = new Intent(mContext, AddressListActivity.class);
            intent.putExtra("uid", user_id);
            startActivityForResult(intent, PICK_ADDRESS);
        } else if (addr_id == 0) {
            NToast.shortToast(mContext, "请选择收货地址");
        } else {
            // Shown once here and kept up through the request chain until its last reply.
            LoadDialog.show(mContext);
            request(GET_ORDERID);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 500 with data counts as a pick; anything else keeps the previous
        // address.
        if (requestCode == PICK_ADDRESS && resultCode == 500 && intent != null) {
            addr_id = intent.getIntExtra("addr_id", 0);
            tv_address.setText(intent.getStringExtra("name") + " " + intent.getStringExtra("tel") + "\n" + intent.getStringExtra("address"));
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == GET_ORDERID) {
            // Flattens every shop's goods into one list of maps holding shop_id, goods_id, num and
            // gg_id, which is sent as a JSON array.
            List<Map<String, Object>> buy = new ArrayList<>();
            for (Shop shop : shops) {
                for (Goods good : shop.getGoods()) {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("shop_id", shop.getShop_id());
                    g.put("goods_id", good.getGoods_id());
                    g.put("num", good.getNum());
                    g.put("gg_id", good.getGg_id());
                    buy.add(g);
                }
            }
            return action.getActivityIntegralShopOrder(user_id, String.valueOf(addr_id), JSON.toJSONString(buy));
        }
        if (requestCode == PAY) {
            // Pays the amount from the order reply, parsed to a float (0 if unparsable). The other
            // arguments are sent as fixed values.
            return action.payLQOrder(user_id, "money", (float) number(money), "0.0.0.0", order_id, "1");
        }
        // Any other code belongs to the password step, whose request LingqianPswStep builds.
        return LingqianPswStep.doInBackground(action, user_id, requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A true return means LingqianPswStep took this reply, so nothing below runs for it.
        if (LingqianPswStep.onSuccess(this, requestCode, result, PAY)) {
            return;
        }
        if (requestCode == GET_ORDERID) {
            ActivityIntegralShopOrderResponse order = (ActivityIntegralShopOrderResponse) result;
            if (order.getCode() == 200) {
                order_id = order.getData().getOrder_id();
                money = order.getData().getMoney();
                // The loader stays up, because the password step starts next.
                request(LingqianPswStep.GET);
            } else {
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, order.getMsg());
            }
            return;
        }
        // Any remaining reply is treated as the payment reply, which ends the chain.
        LoadDialog.dismiss(mContext);
        ShopOrderLingqianResponse pay = (ShopOrderLingqianResponse) result;
        NToast.shortToast(mContext, pay.getMsg());
        if (pay.getCode() == 200) {
            Intent intent = new Intent(mContext, PayResultActivity.class);
            intent.putExtra("pay_result_status", 1);
            intent.putExtra("type", 24);
            // The result screen gets the server's order amount, not the locally summed total.
            intent.putExtra("money", money);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failed step ends the chain: the loader closes and a generic message is shown.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
