/*
 * Lists every shop and goods from "data" and sums the goods money once in onCreate. Freight is
 * kept in its own field, and each freight result replaces it. total() adds the two and rounds to
 * two places. BaseOrderPayActivity supplies addr_id, user_id, pay() and the onAddressChanged and
 * onPaid hooks. Submitting either pays formOrder_id directly, or creates the order with one record
 * per shop and then pays the server's order id. The new id is stored, so a later submit pays that
 * order instead of creating another.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.OrderCreate;
import cn.rongcloud.zhongxingtong.server.response.ShopGoodsYunfeiResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopNewOrderResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Confirms a shop order: the shops and their goods ("data", a list of Shop), the delivery address,
 * the freight the server asks for that address, a note, and the total. Submitting creates the
 * order (with the cart rows "formcar_id" it comes from and the sharer "share_user_id") and pays
 * it; an unpaid order reopened from the order list ("formOrder_id") is only paid. A paid order
 * closes the goods page and the cart and reloads the order lists.
 */
public class ShopNewOrder2Activity extends BaseOrderPayActivity implements View.OnClickListener {

    /**
     * Request codes for the freight query and for creating the order. doInBackground and onSuccess
     * test them before passing a request to the base class.
     */
    private static final int YUNFEI = 10;
    private static final int CREATE = 11;

    private ArrayList<Shop> list_shop;
    /**
     * Sent twice: as each OrderCreate's car id and as a separate argument of the order call.
     */
    private String formcar_id;
    private String formOrder_id;
    private String share_user_id;
    /**
     * Sum of unit price times count over all goods, not rounded, and fixed once onCreate ends.
     */
    private BigDecimal goodsMoney = BigDecimal.ZERO;
    /**
     * Zero until a freight result with a value arrives. Each result replaces the value rather than
     * adding to it.
     */
    private BigDecimal yun = BigDecimal.ZERO;
    private TextView tv_yunfei;
    private TextView tv_total;
    private EditText et_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_new_order2);
        setTitle("确认订单");
        list_shop = (ArrayList<Shop>) getIntent().getSerializableExtra("data");
        formcar_id = getIntent().getStringExtra("formcar_id");
        formOrder_id = getIntent().getStringExtra("formOrder_id");
        share_user_id = getIntent().getStringExtra("share_user_id");
        // Only a null list closes the screen. An empty list shows no goods and a total of 0.00.
        if (list_shop == null) {
            finish();
            return;
        }
        tv_yunfei = (TextView) findViewById(R.id.tv_yunfei);
        tv_total = (TextView) findViewById(R.id.tv_total);
        et_remark = (EditText) findViewById(R.id.et_remark);
        findViewById(R.id.tv_submit).setOnClickListener(this);

        LinearLayout ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
        for (Shop shop : list_shop) {
            TextView shopName = new TextView(mContext);
            shopName.setText(shop.getShop_name());
            ll_goods.addView(shopName);
            for (Goods good : shop.getGoods()) {
                TextView line = new TextView(mContext);
                line.setText(good.getTitle() + (TextUtils.isEmpty(good.getGg()) ? "" : " " + good.getGg())
                        + "  ￥" + good.getDan_price() + " x " + good.getNum());
                ll_goods.addView(line);
                // Rounding waits for total(). For example, 12.5 times 2 plus 3 times 1 adds up to
                // 28.0 here.
                goodsMoney = goodsMoney.add(new BigDecimal(good.getDan_price()).multiply(new BigDecimal(good.getNum())));
            }
        }
        showTotal();
        initAddress((TextView) findViewById(R.id.tv_address));
    }

    private String total() {
        // For example, goods 28.0 plus freight 6 gives "34.00". Rounding is half up, so 0.005
        // becomes 0.01.
        return goodsMoney.add(yun).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private void showTotal() {
        tv_yunfei.setText("运费：￥" + yun.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        tv_total.setText("合计：￥" + total());
    }

    @Override
    protected void onAddressChanged() {
        // No freight is asked for while no address is set, and the last freight value stays in the
        // total.
        if (addr_id != 0) {
            request(YUNFEI);
        }
    }

    /** Each goods as the freight call takes it: goods id, spec id and count. */
    private String goodsArr() {
        // One entry per goods across all shops, so the freight covers the whole order.
        JSONArray arr = new JSONArray();
        for (Shop shop : list_shop) {
            for (Goods good : shop.getGoods()) {
                JSONObject item = new JSONObject();
                item.put("goods_id", good.getGoods_id());
                item.put("goods_attr_id", good.getGg_id());
                item.put("goods_num", good.getNum());
                arr.add(item);
            }
        }
        return arr.toJSONString();
    }

    /** One OrderCreate per shop with its goods, as the order call takes them. */
    private String buyGoods() {
        List<OrderCreate> orders = new ArrayList<>();
        for (Shop shop : list_shop) {
            OrderCreate order = new OrderCreate();
            // Shop id, user id, goods id and count must be numeric strings, or Integer.valueOf
            // throws while the request is built.
            order.setShop_id(Integer.valueOf(shop.getShop_id()));
            order.setUser_id(Integer.valueOf(user_id));
            order.setAddress_id(addr_id);
            order.setRemark(et_remark.getText().toString().trim());
            order.setCar_id(formcar_id);
            List<OrderCreate.Goods_list> goods = new ArrayList<>();
            // Shop money as a float without freight. For example, 12.5 times 2 plus 3 times 1
            // gives 28.0.
            float money = 0;
            for (Goods good : shop.getGoods()) {
                float price = Float.valueOf(good.getDan_price()) * Integer.valueOf(good.getNum());
                goods.add(new OrderCreate.Goods_list(Integer.valueOf(good.getGoods_id()), Integer.valueOf(good.getNum()), price, good.getGg_id()));
                money += price;
            }
            order.setGoods_list(goods);
            order.setMoney(money);
            orders.add(order);
        }
        return JSON.toJSONString(orders);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_submit) {
            return;
        }
        // The address check comes first, even when an existing order is being paid.
        if (addr_id == 0) {
            NToast.shortToast(mContext, "请选择收货地址");
        } else if (!TextUtils.isEmpty(formOrder_id)) {
            // An existing order is paid with the total computed here and no create call is made.
            pay(formOrder_id, total(), "1");
        } else {
            LoadDialog.show(mContext);
            request(CREATE);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == YUNFEI) {
            return action.getShopGoodsYunfei(String.valueOf(addr_id), goodsArr());
        }
        if (requestCode == CREATE) {
            // total() includes freight, while each shop's money in buyGoods() does not.
            return action.getOrder2(buyGoods(), formcar_id, "", share_user_id, "0", total());
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == YUNFEI) {
            ShopGoodsYunfeiResponse sRes = (ShopGoodsYunfeiResponse) result;
            // A 200 response with an empty freight keeps the old freight and shows nothing; only a
            // code other than 200 shows the message.
            if (sRes.getCode() == 200 && !TextUtils.isEmpty(sRes.getData().getInfo().getYun())) {
                yun = new BigDecimal(sRes.getData().getInfo().getYun());
                showTotal();
            } else if (sRes.getCode() != 200) {
                NToast.shortToast(mContext, sRes.getMsg());
            }
        } else if (requestCode == CREATE) {
            LoadDialog.dismiss(mContext);
            ShopNewOrderResponse sRes = (ShopNewOrderResponse) result;
            if (sRes.getCode() == 200) {
                // Stored so that another submit pays this order instead of creating a second one.
                formOrder_id = sRes.getData().getInfo().getOrder_id();
                pay(formOrder_id, sRes.getData().getInfo().getMoney(), "1");
            } else {
                NToast.shortToast(mContext, sRes.getMsg());
            }
        } else {
            super.onSuccess(requestCode, result);
        }
    }

    @Override
    protected void onPaid() {
        BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_GOOD_DETAILS");
        BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_CAR_LIST");
        BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_CAR_NUM");
        BroadcastManager.getInstance(mContext).sendBroadcast("ORDER_UPDATA");
        finish();
    }
}
