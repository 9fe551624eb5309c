/*
 * Shows the signed-in user's shopping cart grouped by shop, keeps a running total of the selected
 * goods, and starts checkout. onCreate reads the login id and requests the cart list. onSuccess
 * then either fills the list through ShopCarAdapter or shows the empty view. Adapter callbacks
 * change the shared list in place (selection, quantity) and recompute the total, or confirm and
 * request a delete; a successful delete reloads the list and broadcasts UPDATA_CAR_NUM. The order
 * button copies each shop's selected goods into a new list for ShopNewOrder2Activity, and two
 * broadcasts let other screens close or reload this one.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopCarDelResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopCarListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopCarAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCarActivity extends BaseActivity implements View.OnClickListener {
    private ListView listview;
    /**
     * Cart contents by shop, replaced by the server list on each successful load and read by the
     * total, the adapter callbacks and the order button. It starts empty, so onClick sees no goods
     * before the first load.
     */
    private List<Shop> list = new ArrayList<>();
    /**
     * Request codes given to request and matched again in doInBackground and onSuccess to tell the
     * two calls apart.
     */
    private static final int SHOP_CAR_LIST = 10;//购物车列表
    private static final int SHOP_CAR_DEL = 11;//购物车商品删除
    private TextView tv_nodata;
    private SharedPreferences sp;
    /**
     * Login id from the "config" preferences, or an empty string when none is stored; both cart
     * requests send it.
     */
    private String user_id;

    private ShopCarAdapter mAdapter;
    private Button btn_order;
    private CheckBox checkbox_all;
    private TextView tv_money_total;

    public void initView() {
        listview = findViewById(R.id.listview);
        btn_order = findViewById(R.id.btn_order);
        checkbox_all = findViewById(R.id.checkbox_all);
        // Select-all is hidden; goods are selected one at a time through the adapter callback.
        checkbox_all.setVisibility(View.GONE);
        tv_nodata = findViewById(R.id.tv_nodata);
        tv_money_total = findViewById(R.id.tv_money_total);
        btn_order.setOnClickListener(this);
    }

    public void initData() {

    }

    public void initConrtol() {
        // Shows the loading dialog that onSuccess and onFailure dismiss. The UPDATA_CAR_LIST
        // broadcast also calls this to reload the cart.
        LoadDialog.show(mContext);
        request(SHOP_CAR_LIST, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        setTitle("购物车");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // Lets another screen close the cart by sending FINISH_CAR_LIST; both receivers are
        // removed in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("FINISH_CAR_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
        //更新购物车
        BroadcastManager.getInstance(mContext).addAction("UPDATA_CAR_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the two actions added in onCreate before the base teardown, so later
        // broadcasts no longer call finish or reload on this instance.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_CAR_LIST");
        BroadcastManager.getInstance(mContext).destroy("FINISH_CAR_LIST");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // id is read only by the delete branch, where it is the car_id chosen in onButtonClickDel.
        // An unknown code returns null.
        if (requestCode == SHOP_CAR_LIST) {
            return new SealAction(this).geShopCarList(user_id);
        } else if (requestCode == SHOP_CAR_DEL) {
            return new SealAction(this).geShopCarDel(user_id, id);
        }

        return null;
    }

    /**
     * Sum of price times quantity over the selected goods. getTotalMoney rebuilds it from zero,
     * and it is set to 0.0 when the cart is empty or the load is rejected.
     */
    double moneyTotal = 0.0;

    /**
     * Walks every shop and every good and adds dan_price × num for the selected ones, then shows
     * the result. Example: selected goods "12.5" × "2" and "3" × "1" give 28.0, shown as 总计：28.0.
     * Prices and counts are strings, so a non-numeric one throws NumberFormatException.
     */
    private void getTotalMoney() {
        moneyTotal = 0.0;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                if (list.get(i).getGoods().get(j).isSelect()) {//选中的
                    moneyTotal = moneyTotal
                            + Double.valueOf(list.get(i).getGoods().get(j).getDan_price()) * Integer.valueOf(list.get(i).getGoods().get(j).getNum());
                }
            }
        }

        // "#.0" keeps one decimal place, so 12.34 is shown as 12.3.
        DecimalFormat df = new DecimalFormat("#.0");

        tv_money_total.setText(String.valueOf("总计：" + df.format(moneyTotal)));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case SHOP_CAR_LIST:
                ShopCarListResponse tsRes = (ShopCarListResponse) result;
                // The dialog is dismissed whatever the response code.
                LoadDialog.dismiss(mContext);
                if (tsRes.getCode() == 200) {
                    // Replaces the whole list, so selections and quantities changed before a
                    // reload survive only if the server returns them.
                    list = tsRes.getData().getList();
                    if (list != null && list.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        // A new adapter and a new set of callbacks are made on every successful
                        // load.
                        mAdapter = new ShopCarAdapter(mContext, list);
                        listview.setAdapter(mAdapter);
                        //监听数量加减的点击事件
                        mAdapter.setOnItemButtonClick(new ShopCarAdapter.OnItemButtonClick() {
                            @Override
                            public void onButtonClickSel(Goods data, boolean isSelect, View view) {
                                // Matches goods by car_id across all shops rather than by
                                // position, so every entry with that id gets the new flag; the
                                // total is then recomputed.
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                                        if (data.getCar_id().equals(list.get(i).getGoods().get(j).getCar_id())) {
                                            list.get(i).getGoods().get(j).setSelect(isSelect);
                                        }
                                    }
                                }
                                getTotalMoney();
                            }

                            @Override
                            public void onButtonClickDel(Goods data, View view) {
                                DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                                dialogDesYesNo.show();
                                dialogDesYesNo.setContent("确定要删除(" + data.getTitle() + ")商品吗？");
                                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View view) {
                                        // The dialog is dismissed before the delete request, whose
                                        // car id reaches the SHOP_CAR_DEL branch of
                                        // doInBackground.
                                        dialogDesYesNo.dismiss();
                                        //删除商品
                                        request(data.getCar_id(), SHOP_CAR_DEL);
                                    }

                                    @Override
                                    public void onButtonClickNo(View view) {
                                        dialogDesYesNo.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onButtonClickAdd(Goods data, int num) {
                                // Uses the same car_id match as selection and stores the adapter's
                                // new count as a string, the form that getTotalMoney parses with
                                // Integer.valueOf.
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                                        if (data.getCar_id().equals(list.get(i).getGoods().get(j).getCar_id())) {
                                            list.get(i).getGoods().get(j).setNum(String.valueOf(num));
                                        }
                                    }
                                }

                                getTotalMoney();
                            }

                            @Override
                            public void onButtonClickDes(Goods data, View view) {
                                //商品详情
                                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                                // Both ids are converted to Integer extras; a non-numeric id
                                // throws NumberFormatException before the detail screen starts.
                                intent.putExtra("goods_id", Integer.valueOf(data.getGoods_id()));
                                intent.putExtra("shop_id", Integer.valueOf(data.getShop_id()));
                                startActivity(intent);
                            }

                            @Override
                            public void onButtonClickShopDes(Shop shop, View view) {
                                //商家详情
                                Intent intent = new Intent(mContext, ShopBusinessDetailsActivity.class);
                                intent.putExtra("shop_id", shop.getShop_id());
                                startActivity(intent);
                            }
                        });
                        // Shows the total for whatever the new list already has selected.
                        getTotalMoney();
                    } else {
                        // A null or empty list shows the empty view and a 0.0 total built by
                        // string concatenation, not DecimalFormat.
                        listview.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        moneyTotal = 0.0;
                        tv_money_total.setText(String.valueOf("总计：" + moneyTotal));
                    }
                } else {
                    // Any non-200 code gives the same empty state.
                    listview.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    moneyTotal = 0.0;
                    tv_money_total.setText(String.valueOf("总计：" + moneyTotal));
                }
                break;
            case SHOP_CAR_DEL:
                ShopCarDelResponse dRes = (ShopCarDelResponse) result;
                LoadDialog.dismiss(mContext);
                // On success the list is reloaded without the loading dialog, and UPDATA_CAR_NUM
                // tells listeners that the count changed. On failure only the server message is
                // shown.
                if (dRes.getCode() == 200) {
                    NToast.shortToast(mContext, dRes.getMsg());
                    request(SHOP_CAR_LIST, true);
                    //更新购物车的数量
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_CAR_NUM");
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failed list or delete request closes the dialog and shows the same message, and the
        // current list is left as it is.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order://下单
                // For each shop, builds a new Shop holding only its selected goods plus its logo,
                // name and id; shops with nothing selected are left out. formcar_id joins the
                // selected car ids with commas in list order. Example: shop A has car 3 selected
                // and car 5 not, and shop B has car 7 selected, giving two shops and "3,7".
                if (list != null && list.size() > 0) {
                    ArrayList<Shop> list_shop = new ArrayList<Shop>();
                    Shop shop = null;
                    List<Goods> list_goods = null;
                    Intent intent = new Intent(this, ShopNewOrder2Activity.class);

                    String formcar_id = "";
                    for (int j = 0; j < list.size(); j++) {
                        shop = new Shop();
                        list_goods = new ArrayList<Goods>();
                        int sizeGoods = list.get(j).getGoods().size();
                        for (int i = 0; i < sizeGoods; i++) {
                            if (list.get(j).getGoods().get(i).isSelect()) {
                                list_goods.add(list.get(j).getGoods().get(i));
                                // The first id starts the string, so no leading comma appears.
                                if (TextUtils.isEmpty(formcar_id)) {
                                    formcar_id = list.get(j).getGoods().get(i).getCar_id();
                                } else {
                                    formcar_id = formcar_id + "," + list.get(j).getGoods().get(i).getCar_id();
                                }
                            }
                        }
                        if (list_goods.size() != 0) {
                            shop.setGoods(list_goods);
                            shop.setLogo(list.get(j).getLogo());
                            shop.setShop_name(list.get(j).getShop_name());
                            shop.setShop_id(list.get(j).getShop_id());
                            list_shop.add(shop);
                        }
                    }
                    // An empty cart asks the user to add goods, a cart with nothing selected asks
                    // for a selection, and otherwise the order screen opens with the shops and the
                    // joined ids.
                    if (list_shop != null && list_shop.size() > 0) {
                        //进入下单界面
                        intent.putExtra("data", list_shop);
                        intent.putExtra("formcar_id", formcar_id);
                        startActivity(intent);
                    } else {
                        NToast.shortToast(mContext, "请选择商品");
                    }
                } else {
                    NToast.shortToast(mContext, "请先添加商品");
                }
                break;
        }
    }

}
