/*
 * Shows a user's paged list of orders for one of five status tabs, and lets the user open shipping
 * details, pay, confirm receipt or cancel an order. The selected tab value is sent as the status
 * of a list request. Its page number grows when the scroll view reaches its bottom, and goes back
 * to 1 on swipe-refresh, on a tab click, or after a successful confirm or cancel. Work is keyed by
 * request codes: doInBackground picks the SealAction call for a code, and onSuccess or onFailure
 * updates the list, page and isLoading for that same code. A broadcast named FINISH_ORDER_FINISH
 * closes the screen.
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
import cn.rongcloud.zhongxingtong.server.response.ShopOrderRefundResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderSureResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopTgOrderCancelResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopTgOrderResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopTgOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopTgOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell doInBackground and onSuccess which server call a request belongs to;
     * they only need to differ from one another.
     */
    private final static int SHOP_ORDER = 11;
    private final static int SHOP_ORDER_SURE = 12;
    private final static int SHOP_ORDER_REFUND = 13;
    private final static int SHOP_ORDER_CANCEL = 14;


    /**
     * Tab values: one is stored in type and sent as the status parameter, so TYPE_5 goes out as
     * "8" and TYPE_1 as "-1".
     */
    public final static int TYPE_1 = -1;
    public final static int TYPE_2 = 0;
    public final static int TYPE_3 = 1;
    public final static int TYPE_4 = 2;
    public final static int TYPE_5 = 8;
    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ShopTgOrderAdapter adapter;
    private TextView tv_nodata;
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
    private SharedPreferences sp;

    /**
     * Rows currently shown; page 1 replaces this reference with the response's own list, and later
     * pages append to it.
     */
    private List<ShopTgOrderResponse.ItemData> mList = new ArrayList<>();
    /**
     * Selected tab value, which is also the status filter; -1 matches TYPE_1 and is also the
     * default when the intent has no "type" extra.
     */
    private int type = -1;
    private String status = "";
    /**
     * 1-based page of the next list request; raised before a scroll load and lowered again if that
     * load fails.
     */
    private int page = 1;
    /**
     * Set while a list request is in flight so the scroll listener does not start a second page
     * load; cleared in both onSuccess and onFailure for SHOP_ORDER.
     */
    private boolean isLoading = false;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the orders out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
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

        // All five tab rows share onClick, which picks the tab by view id.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
    }

    public void initData() {
        // The adapter must exist before onCreate calls setTypeView, because that call starts the
        // first load and onSuccess then calls adapter.setData.
        adapter = new ShopTgOrderAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new ShopTgOrderAdapter.OnItemButtonClick() {

            @Override
            public void onButtonClickDes(ShopTgOrderResponse.ItemData data, View v) {
                // Both the details button and the waybill button open the same shipping screen,
                // keyed by the exchange id rather than the order number.
                Intent intent = new Intent(ShopTgOrderActivity.this, ShopOrderGoodsTgWuliuActivity.class);
                intent.putExtra("order_id", data.getExchange_id());
                startActivity(intent);
            }

            @Override
            public void onButtonClickPay(final ShopTgOrderResponse.ItemData data, View v) {
                // Wraps the single order item in one Goods inside one Shop, because the payment
                // screen reads a list of shops. Spec, spec id and shop fields are left blank, and
                // the order number is sent both on the Shop and as the "order_id" extra.
                ArrayList<Shop> list_shop = new ArrayList<>();
                Intent intent = new Intent(mContext, ShopTgNewOrderActivity.class);
                Shop shop = new Shop();
                ArrayList<Goods> list_goods = new ArrayList<>();
                Goods good = new Goods();
                good.setImg(data.getGoods_pic());
                good.setNum(data.getNum());
                good.setGoods_id(data.getGoods_id());
                good.setDan_price(data.getGoods_price());
                good.setKucun(data.getKucun());
                good.setTitle(data.getGoods_title());
                good.setGg("");
                good.setGg_id("");
                good.setShop_id("");
                good.setFreight(data.getGoods_freight());
                list_goods.add(good);
                shop.setGoods(list_goods);
                shop.setLogo("");
                shop.setShop_name("");
                shop.setShop_id("");
                shop.setOrder_id(data.getOrder());
                list_shop.add(shop);
                intent.putExtra("data", list_shop);
                intent.putExtra("order_id", data.getOrder());
                startActivity(intent);
            }

            @Override
            public void onButtonClickSure(final ShopTgOrderResponse.ItemData data, View v) {
                // Nothing is sent until the user taps Yes; both buttons dismiss the dialog first.
                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("请确认收货");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialogDesYesNo.dismiss();
                        // The confirm call uses the exchange id. On success, onSuccess reloads
                        // page 1 so the order shows its new state.
                        request(data.getExchange_id(), SHOP_ORDER_SURE);
                    }

                    @Override
                    public void onButtonClickNo(View v) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

            @Override
            public void onButtonClickCancel(final ShopTgOrderResponse.ItemData data, View v) {
                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("您确定要取消该订单吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialogDesYesNo.dismiss();
                        // Cancel also goes by exchange id, and a successful reply reloads page 1.
                        request(data.getExchange_id(), SHOP_ORDER_CANCEL);
                    }

                    @Override
                    public void onButtonClickNo(View v) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

            @Override
            public void onButtonClickDesYundan(ShopTgOrderResponse.ItemData data, View v) {
                Intent intent = new Intent(ShopTgOrderActivity.this, ShopOrderGoodsTgWuliuActivity.class);
                intent.putExtra("order_id", data.getExchange_id());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1. The spinner is stopped right away because
                // LoadDialog shows progress during the load.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrolled to the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading)
                {
                    page++;
                    initConrtol();
                }
            }
        });

    }

    public void initConrtol() {
        // With no stored login id nothing is requested, so isLoading stays false and the list
        // keeps its current state.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SHOP_ORDER, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SHOP_ORDER) {
            // status is rebuilt from type on each list request, so a tab change takes effect on
            // the next load without touching status anywhere else.
            status = String.valueOf(type);
            return new SealAction(this).getShopTgOrderList(user_id, status, String.valueOf(page));
        } else if (requestCode == SHOP_ORDER_SURE) {
            return new SealAction(this).getTGShopOrderSure(id);
        } else if (requestCode == SHOP_ORDER_REFUND) {
            // The refund call sends the user id, the order id and a fixed reason text.
            return new SealAction(this).getShopOrderRefund(user_id, id, "请求退款");
        } else if (requestCode == SHOP_ORDER_CANCEL) {
            return new SealAction(this).getTGShopOrderCancel(id);
        }
        // Unknown request codes return null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == SHOP_ORDER) {
            // Cleared before anything else so that the next bottom scroll can request another page
            // whatever the reply says.
            isLoading = false;
            ShopTgOrderResponse sRes = (ShopTgOrderResponse) result;
            LoadDialog.dismiss(mContext);
            // Any code other than 200 on the list request for page 1 hides the list and shows the
            // empty view.
            if (sRes.getCode() == 200) {
                List<ShopTgOrderResponse.ItemData> list = sRes.getData().getList();
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the rows. An empty first page hides the whole refresh
                        // area and shows the no-data text instead.
                        mList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter.setData(mList);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        // Later pages append and hand the full list back to the adapter. An empty
                        // later page only shows the server message, and the rows already shown
                        // stay.
                        mList.addAll(list);
                        adapter.setData(mList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                if (page > 1) {
                    // A failed later page rolls page back, so the next scroll asks for the same
                    // page again; for example, a failed page 3 leaves page at 2, and the next
                    // scroll requests 3.
                    page--;
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }

        if (requestCode == SHOP_ORDER_SURE) {
            ShopOrderSureResponse dRes = (ShopOrderSureResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                NToast.shortToast(mContext, dRes.getMsg());
                // After a successful confirm the list reloads from page 1 under the current tab.
                page = 1;
                initConrtol();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }

        if (requestCode == SHOP_ORDER_REFUND) {
            ShopOrderRefundResponse dRes = (ShopOrderRefundResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                NToast.shortToast(mContext, dRes.getMsg());
                // A successful refund reloads page 1 the same way.
                page = 1;
                initConrtol();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }

        if (requestCode == SHOP_ORDER_CANCEL) {
            ShopTgOrderCancelResponse dRes = (ShopTgOrderCancelResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                NToast.shortToast(mContext, dRes.getMsg());
                // A successful cancel reloads page 1 so the cancelled order reflects its new
                // state.
                page = 1;
                initConrtol();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The loading dialog is dismissed for every request code. Only the list request also
        // clears isLoading and undoes the page increase from a scroll load, so page 1 stays at 1.
        LoadDialog.dismiss(mContext);
        if (requestCode == SHOP_ORDER) isLoading = false;
        if (requestCode == SHOP_ORDER && page > 1) page--;
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_tg_order);
        setTitle("激活通股商品订单");

         sp = getSharedPreferences("config",
                Context.MODE_PRIVATE);
         // user_id must be read before setTypeView, since initConrtol skips loading when it is
         // empty.
         user_id = sp.getString("loginid", "");
        type = getIntent().getIntExtra("type", -1);
        // initView must run before initData, which attaches the adapter and listeners to the views
        // it finds. setTypeView comes last because it starts the first load.
        initView();
        initData();
        setTypeView(type);

        // Any sender of this broadcast closes the screen; the receiver is removed in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("FINISH_ORDER_FINISH", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate before the activity goes away.
        BroadcastManager.getInstance(mContext).destroy("FINISH_ORDER_FINISH");
        super.onDestroy();
    }

    /**
     * Resets all five tabs to gray and then highlights the one whose constant matches pos. A value
     * matching no constant leaves every tab gray, but a load is still started.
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

        switch (type) {
            case TYPE_1:
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_1.setBackgroundResource(R.color.blue_pice);
                break;
            case TYPE_2:
                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_2.setBackgroundResource(R.color.blue_pice);
                break;
            case TYPE_3:
                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_3.setBackgroundResource(R.color.blue_pice);
                break;
            case TYPE_4:
                tv_4.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_4.setBackgroundResource(R.color.blue_pice);
                break;
            case TYPE_5:
                tv_5.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_5.setBackgroundResource(R.color.blue_pice);
                break;
        }
        // Each tab selection reloads the list; callers set page to 1 first.
        initConrtol();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                // page is reset before setTypeView because setTypeView starts the load right away.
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
        }
    }


}
