/*
 * Shows a user's exchange orders as a paged list, filtered by four tabs, and lets the user confirm
 * receipt of an order. onCreate takes the starting tab from the intent, and setTypeView highlights
 * that tab and calls initConrtol, which issues a SHOP_ORDER request. doInBackground builds each
 * call from the request code, and onSuccess or onFailure handles the result under the same code.
 * The shared fields page, type and isLoading link tab clicks, pull-to-refresh and scroll-to-bottom
 * paging. A confirmed receipt reloads page 1, and a "FINISH_ORDER_FINISH" broadcast closes the
 * screen.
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
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopIntegralOrderResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderRefundResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderSureResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MiShopOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiShopOrderListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab indices. doInBackground also sends the selected value as the status string, so TYPE_1 is
     * sent as "0" and TYPE_4 as "3".
     */
    public static final int TYPE_1 = 0;
    public static final int TYPE_2 = 1;
    public static final int TYPE_3 = 2;
    public static final int TYPE_4 = 3;


    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;

    private String user_id;
    private SharedPreferences sp;

    // 请求类型
    private static final int SHOP_ORDER = 11;
    /**
     * Request codes passed to request() and matched again in doInBackground, onSuccess and
     * onFailure.
     */
    private static final int SHOP_ORDER_SURE = 12;
    private static final int SHOP_ORDER_REFUND = 13;
    private static final int SHOP_ORDER_CANCEL = 14;

    private MiShopOrderAdapter adapter;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private LinearLayout ll_4;
    private TextView tv_1, tv_2, tv_3, tv_4;
    private View view_line_1, view_line_2, view_line_3, view_line_4;

    /**
     * Holds every page loaded so far. A page-1 result replaces the reference with the server's
     * list, and later pages are appended to it.
     */
    private List<ShopIntegralOrderResponse.ItemData> mList = new ArrayList<>();

    // 当前tab栏
    private int type = 0;
    /**
     * Recomputed from type when each list request runs, so it always matches the tab that was
     * selected when the request started.
     */
    private String status = "";
    /**
     * One-based page number. Scrolling raises it, while refresh, tab clicks and a confirmed
     * receipt reset it to 1. onFailure lowers it again after a failed later page.
     */
    private int page = 1;
    /**
     * Set by initConrtol and cleared when a SHOP_ORDER result or failure arrives. The scroll
     * listener checks it so it cannot queue a second page while one is pending.
     */
    private boolean isLoading = false;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(manager);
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

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
    }

    public void initData() {

        adapter = new MiShopOrderAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new MiShopOrderAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShopIntegralOrderResponse.ItemData data, View view) {
                Intent intent = new Intent(MiShopOrderListActivity.this, MiShopOrderGoodsWuliuActivity.class);
                intent.putExtra("order_id", data.getExchange_id());
                startActivity(intent);
            }

            @Override
            public void onButtonClickSure(final ShopIntegralOrderResponse.ItemData data, View view) {
                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("请确认收货");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        request(data.getExchange_id(), SHOP_ORDER_SURE);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 first sends onSuccess down its replace branch instead of
                // appending. The spinner stops at once, and LoadDialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底部时加载下一页
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // If prefs have no "loginid", user_id is "", no request is made and isLoading stays false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SHOP_ORDER, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        // The id argument is not used here. The list request sends the user, the tab status and
        // the current page.
        if (requestCode == SHOP_ORDER) {
            status = String.valueOf(type);
            return new SealAction(this).getMiShopOrderList(user_id, status, String.valueOf(page));
        }

        if (requestCode == SHOP_ORDER_SURE) {
            return new SealAction(this).getMiShopOrderSure(user_id, id);
        }

        if (requestCode == SHOP_ORDER_REFUND) {
            return new SealAction(this).getShopOrderRefund(user_id, id, "请求退款");
        }

        if (requestCode == SHOP_ORDER_CANCEL) {
            return new SealAction(this).getShopOrderRefund(user_id, id, "请求退款");
        }

        // Codes that match no branch return null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        if (requestCode == SHOP_ORDER) {

            isLoading = false;
            ShopIntegralOrderResponse sRes = (ShopIntegralOrderResponse) result;
            LoadDialog.dismiss(mContext);
            // A code other than 200 shows the empty view whatever the page, so a failed later page
            // also hides the rows already loaded.
            if (sRes.getCode() == 200) {
                List<ShopIntegralOrderResponse.ItemData> list = sRes.getData().getList();
                // On page 1, an empty or null list switches to the "no data" view. On a later
                // page, an empty list keeps the current rows and shows the server message.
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
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        adapter.setData(mList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }

        if (requestCode == SHOP_ORDER_SURE) {

            ShopOrderSureResponse dRes = (ShopOrderSureResponse) result;
            LoadDialog.dismiss(mContext);
            // After a successful receipt, the current tab is reloaded from page 1 so the order
            // shows its new state.
            if (dRes.getCode() == 200) {
                NToast.shortToast(mContext, dRes.getMsg());
                page = 1;
                initConrtol();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }

        if (requestCode == SHOP_ORDER_REFUND) {

            ShopOrderRefundResponse dRes = (ShopOrderRefundResponse) result;
            LoadDialog.dismiss(mContext);
            // Same reload-from-page-1 handling as a confirmed receipt.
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

        LoadDialog.dismiss(mContext);
        // isLoading is cleared only for list requests, because only they set it through
        // initConrtol.
        if (requestCode == SHOP_ORDER) isLoading = false;
        // Rolls back the increment made by the scroll listener, so the next scroll asks for the
        // same page again. For example, if page 3 fails, page becomes 2 and the next bottom scroll
        // requests 3 again.
        if (requestCode == SHOP_ORDER && page > 1) {
            page--;
        }
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_mi_order_list);
        setTitle("兑换订单");

        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // The tab comes from the "type" extra and defaults to 0 (TYPE_1).
        type = getIntent().getIntExtra("type", 0);
        // Order matters here. initView must find the views before initData attaches the adapter
        // and listeners, and setTypeView both needs the tab views and issues the first load, which
        // uses the adapter.
        initView();
        initData();
        setTypeView(type);

        // While this screen is open, any "FINISH_ORDER_FINISH" broadcast sent through
        // BroadcastManager closes it.
        BroadcastManager.getInstance(mContext).addAction("FINISH_ORDER_FINISH", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate under the same action name, before the
        // activity goes away.
        BroadcastManager.getInstance(mContext).destroy("FINISH_ORDER_FINISH");
        super.onDestroy();
    }

    /**
     * Resets all four tabs to gray, highlights the selected one, then loads the list at whatever
     * page the caller set. A value outside 0–3 leaves every tab gray but is still sent as the
     * status.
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
        }
        initConrtol();
    }

    @Override
    public void onClick(View view) {

        // Each tab resets page before calling setTypeView, because that method starts the load at
        // once.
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
        }
    }
}
