/*
 * Shows the signed-in user's shop orders, filtered by one of eight status tabs and loaded page by
 * page, and lets each order be paid, cancelled, refunded, confirmed as received or reviewed.
 * onCreate reads the user id from preferences and the starting tab and list flag from the
 * launching intent. setTypeView then highlights the tab and calls initConrtol, which issues the
 * list request. doInBackground maps each request code to a SealAction call, and onSuccess and
 * onFailure handle the result under the same code. The page, type and isLoading fields are shared
 * by tab clicks, pull-to-refresh, bottom-scroll paging and two broadcast receivers, and each
 * successful order action resets page to 1 and reloads.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderCancelResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderRefundResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderSureResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class ShopOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the order list. It is hidden and tv_nodata is shown when the first page comes back
     * empty or the server answers with a non-200 code.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;

    /**
     * There are eight tab groups: ll_N is the tappable tab, tv_N its label and view_line_N its
     * underline. setTypeView colours at most one group to mark the active status filter.
     */
    private LinearLayout ll_1;
    private TextView tv_1;
    private View view_line_1;
    private LinearLayout ll_2;
    private TextView tv_2;
    private View view_line_2;
    private LinearLayout ll_3;
    private TextView tv_3;
    private View view_line_3;
    private LinearLayout ll_4;
    private TextView tv_4;
    private View view_line_4;
    private LinearLayout ll_5;
    private TextView tv_5;
    private View view_line_5;
    private LinearLayout ll_6;
    private TextView tv_6;
    private View view_line_6;
    private LinearLayout ll_7;
    private TextView tv_7;
    private View view_line_7;
    private LinearLayout ll_8;
    private TextView tv_8;
    private View view_line_8;

    /**
     * Orders shown so far. Page 1 replaces it with the server's list object, each later page is
     * appended, and the whole list is passed to the adapter each time.
     */
    private List<ShopOrderResponse.ItemData> mList = new ArrayList<>();
    /**
     * Status filter, sent to the server as its decimal text and set from one of the TYPE_
     * constants. The default of -1 is also the value of TYPE_1.
     */
    private int type = -1;
    private String status = "";
    /**
     * One-based page number of the next list request. Bottom scrolling increments it; tabs,
     * refresh, the reload broadcast and successful order actions reset it to 1.
     */
    private int page = 1;
    /**
     * True while an order-list request is in flight, so the scroll listener does not request
     * another page. It is cleared in both onSuccess and onFailure for SHOP_ORDER.
     */
    private boolean isLoading = false;
    /**
     * Request codes passed to request and switched on in doInBackground, onSuccess and onFailure,
     * so each must stay distinct.
     */
    private static final int SHOP_ORDER = 11;//订单接口
    private static final int SHOP_ORDER_SURE = 12;//确认收货接口
    private static final int SHOP_ORDER_REFUND = 13;//申请退款接口
    private static final int SHOP_ORDER_CANCEL_STAY_DELIVER = 14;//待发货取消
    private static final int SHOP_ORDER_CANCEL_STAY_PAY = 15;//待支付取消
    private SharedPreferences sp;
    /**
     * Login id read once in onCreate. When it is empty, initConrtol sends no list request and the
     * screen stays unloaded.
     */
    private String user_id;
    private ShopOrderAdapter adapter;
    /**
     * Order being confirmed as received. It is stored before the request so that onSuccess for
     * SHOP_ORDER_SURE can open the evaluation screen for it.
     */
    private String order_id;

    /**
     * Status value for each tab, in tab order. Tab 1 sends -1, tab 5 sends 7, tab 7 sends 6 and
     * tab 8 sends 10. setTypeView switches on these, so the eight values must stay distinct.
     */
    public static final int TYPE_1 = -1;
    public static final int TYPE_2 = 0;
    public static final int TYPE_3 = 1;
    public static final int TYPE_4 = 2;
    public static final int TYPE_5 = 7;
    public static final int TYPE_6 = 8;
    public static final int TYPE_7 = 6;
    public static final int TYPE_8 = 10;

    // 为 true 时改用供货商订单列表接口
    private boolean isFromApplicantEntityWholesaleShop = false;


    /**
     * Binds every view field and makes this activity the click listener of all eight tabs. It must
     * run before initData and setTypeView, which use these fields.
     */
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid, so orders appear as a single vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        view_line_1 = findViewById(R.id.view_line_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        view_line_2 = findViewById(R.id.view_line_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        view_line_3 = findViewById(R.id.view_line_3);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        view_line_4 = findViewById(R.id.view_line_4);
        ll_5 = (LinearLayout) findViewById(R.id.ll_5);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        view_line_5 = findViewById(R.id.view_line_5);
        ll_6 = (LinearLayout) findViewById(R.id.ll_6);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        view_line_6 = findViewById(R.id.view_line_6);
        ll_7 = (LinearLayout) findViewById(R.id.ll_7);
        tv_7 = (TextView) findViewById(R.id.tv_7);
        view_line_7 = findViewById(R.id.view_line_7);
        ll_8 = (LinearLayout) findViewById(R.id.ll_8);
        tv_8 = (TextView) findViewById(R.id.tv_8);
        view_line_8 = findViewById(R.id.view_line_8);

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
        ll_6.setOnClickListener(this);
        ll_7.setOnClickListener(this);
        ll_8.setOnClickListener(this);

    }

    /**
     * Creates the adapter and wires its per-order buttons, pull-to-refresh and bottom-of-scroll
     * paging. None of these listeners sends a request until the user acts.
     */
    public void initData() {
        adapter = new ShopOrderAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ShopOrderAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShopOrderResponse.ItemData data, View view) {
                //跳转到订单商品详情
                Intent intent = new Intent(ShopOrderActivity.this, ShopOrderGoodsWuliuActivity.class);
                // onButtonClickDes and onButtonClickDesYundan both open
                // ShopOrderGoodsWuliuActivity and pass only the order id.
                intent.putExtra("order_id", data.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickPay(ShopOrderResponse.ItemData data, View view) {//待支付-付款
                // Rebuilds a one-shop cart from the order so the checkout screen can pay for it.
                // Each order item becomes a Goods, with the item's key as its gg_id, and the
                // order's store id becomes the shop id.
                Intent intent = new Intent(ShopOrderActivity.this, ShopNewOrder2Activity.class);
                ArrayList<Shop> list_shop = new ArrayList<>();
                Shop shop = new Shop();
                ArrayList<Goods> list_goods = new ArrayList<>();
                int sizeGoods = data.getGoods().size();
                for (int i = 0; i < sizeGoods; i++) {//设置输入的商品
                    Goods good = new Goods();
                    good.setImg(data.getGoods().get(i).getGood_img());
                    good.setNum(data.getGoods().get(i).getNum());
                    good.setGoods_id(data.getGoods().get(i).getGoods_id());
                    good.setDan_price(data.getGoods().get(i).getGood_money());
                    good.setKucun(data.getGoods().get(i).getKucun());
                    good.setTitle(data.getGoods().get(i).getGood_name());
                    good.setShop_id(data.getGoods().get(i).getShop_id());
                    good.setGg_id(data.getGoods().get(i).getKey());
                    good.setGg(data.getGoods().get(i).getGg());
                    list_goods.add(good);
                }
                shop.setGoods(list_goods);
                shop.setLogo(data.getShop_logo());
                shop.setShop_name(data.getShop_name());
                shop.setShop_id(data.getStore_id());
                list_shop.add(shop);
                if (list_shop != null && list_shop.size() > 0) {
                    intent.putExtra("data", list_shop);
                    // formOrder_id tells checkout which existing order is being paid, alongside
                    // the rebuilt cart in data.
                    intent.putExtra("formOrder_id", data.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onButtonClickRefund(ShopOrderResponse.ItemData data, View view) {//申请退款
                // Refund is sent at once, with no confirmation dialog, unlike confirm-receipt and
                // both cancels.
                request(data.getId(), SHOP_ORDER_REFUND);
            }

            @Override
            public void onButtonClickSure(ShopOrderResponse.ItemData data, View view) {//确认收货
                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("请确认收货");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        // Saved before the request, because onSuccess receives only the response
                        // and reads this field to open the evaluation screen.
                        order_id = data.getId();
                        request(data.getId(), SHOP_ORDER_SURE);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

            @Override
            public void onButtonClickCancelByStayPay(ShopOrderResponse.ItemData data, View view) {//待支付，取消订单
                // Cancelling an unpaid order and cancelling an undelivered order differ only in
                // the request code, which selects the SealAction call in doInBackground.
                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("您确定要取消该订单吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        request(data.getId(), SHOP_ORDER_CANCEL_STAY_PAY);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

            @Override
            public void onButtonClickCancelByStayDeliver(ShopOrderResponse.ItemData data, View view) {//待发货，取消订单
                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("您确定要取消该订单吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        request(data.getId(), SHOP_ORDER_CANCEL_STAY_DELIVER);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

            @Override
            public void onButtonClickDesYundan(ShopOrderResponse.ItemData data, View view) {//订单跟踪
                //跳转到订单商品详情
                Intent intent = new Intent(ShopOrderActivity.this, ShopOrderGoodsWuliuActivity.class);
                intent.putExtra("order_id", data.getId());
                startActivity(intent);

            }

            @Override
            public void onButtonClickEvaluate(ShopOrderResponse.ItemData data, View view) {//评价
                Intent intent = new Intent(ShopOrderActivity.this, ShopOrderGoodsEvaluateActivity.class);
                intent.putExtra("order_id", data.getId());
                startActivity(intent);
            }
        });
        // Pull-to-refresh restarts at page 1 and stops the spinner immediately, so the LoadDialog
        // shown by initConrtol is what marks progress.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset exactly equals content height minus viewport
                // height, which is the very bottom. Each hit loads the next page; a hit while a page
                // is still loading is ignored.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // For example, once page 2 is loaded, reaching the bottom sets page to 3 and
                    // requests it. If that request fails, onFailure rolls page back to 2.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Loads the current page for the current type. isLoading and the dialog are set before the
     * request so that a bottom scroll during the load is ignored; both are cleared in onSuccess or
     * onFailure for SHOP_ORDER.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SHOP_ORDER, true);
        }
    }

    /**
     * Runs the call that matches requestCode and returns its response. onSuccess casts the result
     * by the same code, so each branch must return the response type that onSuccess expects. For
     * the action codes, id is the order id. Any other code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SHOP_ORDER) {
            // status is rebuilt from type on every list request, so a tab switch takes effect on
            // the next load. For example, TYPE_5 sends "7".
            status = type + "";
            // The flag read in onCreate chooses getApplicantEntityWholesaleShopOrderList over
            // getShopOrderList. Both receive the same user id, status text and page text.
            return isFromApplicantEntityWholesaleShop ? new SealAction(this).getApplicantEntityWholesaleShopOrderList(user_id, status, page + "") :
                    new SealAction(this).getShopOrderList(user_id, status, page + "");
        }
        if (requestCode == SHOP_ORDER_SURE) {
            return new SealAction(this).getShopOrderSure(id);
        }
        if (requestCode == SHOP_ORDER_REFUND) {
            // The refund reason is fixed text.
            return new SealAction(this).getShopOrderRefund(user_id, id, "请求退款");
        }
        if (requestCode == SHOP_ORDER_CANCEL_STAY_DELIVER) {
            return new SealAction(this).getShopOrderCancelByStayDeliver(user_id, id);
        }
        if (requestCode == SHOP_ORDER_CANCEL_STAY_PAY) {
            return new SealAction(this).getShopOrderCancelByStayPay(user_id, id);
        }
        return null;
    }

    /**
     * Handles each request code in its own block. For every order action, a code 200 response
     * reloads page 1 so the changed order shows its new status.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == SHOP_ORDER) {
            isLoading = false;
            ShopOrderResponse sRes = (ShopOrderResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<ShopOrderResponse.ItemData> list = sRes.getData().getList();
                // First page: a non-empty list replaces mList and shows the list. An empty or
                // missing list hides the list container and shows tv_nodata instead.
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        mList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter.setData(mList);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later page: rows are appended. An empty page shows the server message and
                    // leaves mList unchanged.
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        adapter.setData(mList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                // A non-200 list response hides the list and shows the message, whatever page was
                // requested.
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }
        if (requestCode == SHOP_ORDER_SURE) {
            ShopOrderSureResponse dRes = (ShopOrderSureResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                // After a receipt is confirmed, the evaluation screen opens for the saved order_id
                // while the list reloads page 1 behind it.
                Intent intent = new Intent(ShopOrderActivity.this, ShopOrderGoodsEvaluateActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                page = 1;
                initConrtol();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        // Refund and both cancels are handled the same way: the server message is shown either
        // way, and page 1 reloads only on code 200.
        if (requestCode == SHOP_ORDER_REFUND) {
            ShopOrderRefundResponse dRes = (ShopOrderRefundResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                NToast.shortToast(mContext, dRes.getMsg());
                page = 1;
                initConrtol();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == SHOP_ORDER_CANCEL_STAY_DELIVER) {
            ShopOrderCancelResponse dRes = (ShopOrderCancelResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                NToast.shortToast(mContext, dRes.getMsg());
                page = 1;
                initConrtol();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == SHOP_ORDER_CANCEL_STAY_PAY) {
            ShopOrderCancelResponse dRes = (ShopOrderCancelResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                NToast.shortToast(mContext, dRes.getMsg());
                page = 1;
                initConrtol();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // On every failure the loading dialog is closed and one generic toast appears. A failed
        // later page of the order list steps page back so the same page is requested again.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
        if (requestCode == SHOP_ORDER) {
            isLoading = false;
        }
        // For example, if page 3 fails, page becomes 2, so the next bottom scroll asks for 3
        // again. A failed page 1 stays at 1.
        if (requestCode == SHOP_ORDER && page > 1) {
            page--;
        }
    }

    /**
     * Preferences and intent extras are read first because setTypeView ends with initConrtol,
     * which needs user_id, type and the list flag. initView and initData must run before
     * setTypeView, which uses the views and adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        setTitle("我的订单");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // A missing extra defaults to -1, which selects the TYPE_1 tab.
        type = getIntent().getIntExtra("type", -1);
        isFromApplicantEntityWholesaleShop = getIntent().getBooleanExtra("isFromApplicantEntityWholesaleShop", false);

        initView();
        initData();
        setTypeView(type);

        // Other screens can close this one with FINISH_ORDER_FINISH, or make it reload page 1 with
        // ORDER_UPDATA. Both receivers are removed in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("FINISH_ORDER_FINISH", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
        BroadcastManager.getInstance(mContext).addAction("ORDER_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receivers added in onCreate so that they no longer call finish or
        // initConrtol after the activity is destroyed.
        BroadcastManager.getInstance(mContext).destroy("ORDER_UPDATA");
        BroadcastManager.getInstance(mContext).destroy("FINISH_ORDER_FINISH");
        super.onDestroy();
    }

    /**
     * Stores pos as the filter, greys every tab, highlights the tab whose constant matches, then
     * loads. A value that matches no constant leaves all tabs grey but still loads with that
     * status. It does not reset page, so callers set page to 1 first.
     */
    private void setTypeView(int pos) {
        type = pos;
        tv_1.setTextColor(getResources().getColor(R.color.gray666));
        view_line_1.setBackgroundResource(R.color.gray_line);
        tv_2.setTextColor(getResources().getColor(R.color.gray666));
        view_line_2.setBackgroundResource(R.color.gray_line);
        tv_3.setTextColor(getResources().getColor(R.color.gray666));
        view_line_3.setBackgroundResource(R.color.gray_line);
        tv_4.setTextColor(getResources().getColor(R.color.gray666));
        view_line_4.setBackgroundResource(R.color.gray_line);
        tv_5.setTextColor(getResources().getColor(R.color.gray666));
        view_line_5.setBackgroundResource(R.color.gray_line);
        tv_6.setTextColor(getResources().getColor(R.color.gray666));
        view_line_6.setBackgroundResource(R.color.gray_line);
        tv_7.setTextColor(getResources().getColor(R.color.gray666));
        view_line_7.setBackgroundResource(R.color.gray_line);
        tv_8.setTextColor(getResources().getColor(R.color.gray666));
        view_line_8.setBackgroundResource(R.color.gray_line);
        switch (type) {
            case TYPE_1:
                tv_1.setTextColor(getResources().getColor(R.color.app_color));
                view_line_1.setBackgroundResource(R.color.app_color);
                break;
            case TYPE_2:
                tv_2.setTextColor(getResources().getColor(R.color.app_color));
                view_line_2.setBackgroundResource(R.color.app_color);
                break;
            case TYPE_3:
                tv_3.setTextColor(getResources().getColor(R.color.app_color));
                view_line_3.setBackgroundResource(R.color.app_color);
                break;
            case TYPE_4:
                tv_4.setTextColor(getResources().getColor(R.color.app_color));
                view_line_4.setBackgroundResource(R.color.app_color);
                break;
            case TYPE_5:
                tv_5.setTextColor(getResources().getColor(R.color.app_color));
                view_line_5.setBackgroundResource(R.color.app_color);
                break;
            case TYPE_6:
                tv_6.setTextColor(getResources().getColor(R.color.app_color));
                view_line_6.setBackgroundResource(R.color.app_color);
                break;
            case TYPE_7:
                tv_7.setTextColor(getResources().getColor(R.color.app_color));
                view_line_7.setBackgroundResource(R.color.app_color);
                break;
            case TYPE_8:
                tv_8.setTextColor(getResources().getColor(R.color.app_color));
                view_line_8.setBackgroundResource(R.color.app_color);
                break;
        }
        initConrtol();
    }

    /**
     * Each tab resets paging to 1 before switching, so the new filter does not start from the
     * previous tab's page. Tapping the tab that is already active reloads its first page.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                page = 1;
                setTypeView(TYPE_1);
                break;
            case R.id.ll_2:
                page = 1;
                setTypeView(TYPE_2);
                break;
            case R.id.ll_3:
                page = 1;
                setTypeView(TYPE_3);
                break;
            case R.id.ll_4:
                page = 1;
                setTypeView(TYPE_4);
                break;
            case R.id.ll_5:
                page = 1;
                setTypeView(TYPE_5);
                break;
            case R.id.ll_6:
                page = 1;
                setTypeView(TYPE_6);
                break;
            case R.id.ll_7:
                page = 1;
                setTypeView(TYPE_7);
                break;
            case R.id.ll_8:
                page = 1;
                setTypeView(TYPE_8);
                break;
        }
    }
}
