/*
 * Shows one goods from the first shop in "data", with its total and its group mode. It then
 * creates and pays the order using the address and payment support of BaseOrderPayActivity.
 * initAddress fills addr_id, and submitting needs a non-zero addr_id. The CREATE result gives an
 * order id and money, which go to pay() with the kind argument "3". onPaid then opens the
 * group-buying orders. doInBackground and onSuccess pass any other request code on to the base
 * class.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopNewOrderResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Confirms a group-buying order for the one goods in "data": "tstatus" 0 buys it alone, 1 opens a
 * new group, 2 joins the group "tuan_id". The order is created with the delivery address and a
 * note, then paid; a paid order opens the user's group-buying orders.
 */
public class ShopGroupBuyingNewOrderActivity extends BaseOrderPayActivity implements View.OnClickListener {

    /**
     * doInBackground and onSuccess test this code before passing a request to the base class, so
     * its value must differ from any code the base class uses.
     */
    private static final int CREATE = 10;

    private Goods good;
    private String tstatus;
    private String tuan_id;
    /**
     * Order total as text with two decimals. It is shown on screen and sent with CREATE.
     */
    private String money;
    private EditText et_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_group_buying_new_order);
        setTitle("确认订单");
        ArrayList<Shop> list_shop = (ArrayList<Shop>) getIntent().getSerializableExtra("data");
        tstatus = getIntent().getStringExtra("tstatus");
        tuan_id = getIntent().getStringExtra("tuan_id");
        // Without at least one shop holding at least one goods there is nothing to order. The
        // screen closes and returns before any view is bound.
        if (list_shop == null || list_shop.isEmpty() || list_shop.get(0).getGoods().isEmpty()) {
            finish();
            return;
        }
        // Only the first goods of the first shop is used; any others in "data" are ignored.
        good = list_shop.get(0).getGoods().get(0);
        // Unit price times count, rounded half up to two places. For example, "9.90" times "3"
        // gives "29.70".
        money = new BigDecimal(good.getDan_price()).multiply(new BigDecimal(good.getNum())).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        ((TextView) findViewById(R.id.tv_shop)).setText(list_shop.get(0).getShop_name());
        ((TextView) findViewById(R.id.tv_goods)).setText(good.getTitle() + (TextUtils.isEmpty(good.getGg()) ? "" : " " + good.getGg())
                + "  ￥" + good.getDan_price() + " x " + good.getNum());
        ((TextView) findViewById(R.id.tv_status)).setText("2".equals(tstatus) ? "参团" : "1".equals(tstatus) ? "开团" : "单独购买");
        ((TextView) findViewById(R.id.tv_total)).setText("合计：￥" + money);
        et_remark = (EditText) findViewById(R.id.et_remark);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        initAddress((TextView) findViewById(R.id.tv_address));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_submit) {
            return;
        }
        // addr_id is 0 until an address is chosen.
        if (addr_id == 0) {
            NToast.shortToast(mContext, "请选择收货地址");
        } else {
            LoadDialog.show(mContext);
            request(CREATE);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == CREATE) {
            // tuan_id goes as "" when it is missing, which is the case when buying alone or
            // opening a new group. The note is read and trimmed when the request runs.
            return action.getShopGroupBuyingOrderId(good.getGoods_id(), tstatus, user_id, String.valueOf(addr_id), money, good.getNum(),
                    TextUtils.isEmpty(tuan_id) ? "" : tuan_id, good.getGg_id(), "0", et_remark.getText().toString().trim());
        }
        // Other request codes belong to the base class and go to its handler.
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode != CREATE) {
            super.onSuccess(requestCode, result);
            return;
        }
        LoadDialog.dismiss(mContext);
        ShopNewOrderResponse sRes = (ShopNewOrderResponse) result;
        if (sRes.getCode() == 200) {
            // Pays the order id and money the server returned, not the local money field.
            pay(sRes.getData().getInfo().getOrder_id(), sRes.getData().getInfo().getMoney(), "3");
        } else {
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    protected void onPaid() {
        // After payment, opens the list of group-buying orders and closes this screen.
        startActivity(new Intent(mContext, ShopGroupBuyingOrderActivity.class));
        finish();
    }
}
