/*
 * Shows the signed-in user's integral-shop orders as a paged list filtered by a status tab, and
 * lets the user open an order's logistics or confirm receipt. The selected tab in type becomes the
 * status string inside doInBackground. page and isLoading carry paging state between the scroll
 * listener, initConrtol and the SHOP_ORDER callbacks. A page 1 result replaces the list, while
 * later pages append to it. onCreate must run initView and initData before setTypeView, because
 * setTypeView colours the tab views and starts the first load, whose result goes to the adapter.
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
import cn.rongcloud.zhongxingtong.ui.adapter.ShopTbOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class TbIntegralOrderActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Tab filter values, one per tab: TYPE_1 (-1) selects ll_1 and TYPE_6 (10) selects ll_6. They
     * are sent as-is, so the sixth tab sends "10", not "4".
     */
    public static final int TYPE_1 = -1;
    public static final int TYPE_2 = 0;
    public static final int TYPE_3 = 1;
    public static final int TYPE_4 = 2;
    public static final int TYPE_5 = 3;
    public static final int TYPE_6 =10;

    /**
     * Request codes passed to request() and matched in doInBackground and onSuccess. SHOP_ORDER
     * loads a page of orders and SHOP_ORDER_SURE confirms receipt. The refund and cancel codes
     * both lead to the same getShopOrderRefund call.
     */
    private static final int SHOP_ORDER = 11;

    private static final int SHOP_ORDER_SURE = 12;

    private static final int SHOP_ORDER_REFUND = 13;

    private static final int SHOP_ORDER_CANCEL = 14;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Rows currently shown. A first-page response replaces this reference with the response's own
     * list, and later pages are appended to it with addAll.
     */
    private List<ShopIntegralOrderResponse.ItemData> mList = new ArrayList<>();
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ShopTbOrderAdapter adapter;
    private TextView tv_nodata;
    private SwipeRefreshLayout swipeRefreshLayout;

    LinearLayout ll_1;
    TextView tv_1;
    View view_line_1;
    LinearLayout ll_2;
    TextView tv_2;
    View view_line_2;
    LinearLayout ll_3;
    TextView tv_3;
    View view_line_3;
    LinearLayout ll_4;
    TextView tv_4;
    View view_line_4;
    LinearLayout ll_5;
    TextView tv_5;
    View view_line_5;
    LinearLayout ll_6;
    TextView tv_6;
    View view_line_6;
    /**
     * Selected tab, first taken from the intent's "type" extra with -1 (the first tab) as the
     * default. doInBackground reads it, so a change affects the next order load. status is only
     * derived from it there.
     */
    private int type = -1;
    private String status = "";
    /**
     * Page to request next. It starts at 1 and is raised by the scroll listener. Refresh, tab
     * clicks, and a successful confirm or refund reset it to 1, and a failed later page lowers it
     * again. isLoading is true from initConrtol until the SHOP_ORDER result or failure, which
     * stops the scroll listener from starting another page.
     */
    private int page = 1;
    private boolean isLoading = false;

    /**
     * Binds the list, the empty-state text and six tab groups. Each tab's LinearLayout is the
     * click target handled in onClick; its TextView and underline View are only recoloured by
     * setTypeView. The one-column grid stacks items vertically.
     */
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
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

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
        ll_6.setOnClickListener(this);
    }

    /**
     * Creates the adapter and wires item buttons, pull-to-refresh and scroll paging. It must
     * follow initView because it uses listView, swipeRefreshLayout and nestedScrollView.
     */
    public void initData() {
        adapter = new ShopTbOrderAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ShopTbOrderAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShopIntegralOrderResponse.ItemData data, View view) {
                // Opens the logistics screen for the tapped order, keyed by its exchange id under
                // the "order_id" extra.
                Intent intent = new Intent(TbIntegralOrderActivity.this, ShopOrderGoodsTbWuliuActivity.class);
                intent.putExtra("order_id", data.getExchange_id());
                startActivity(intent);
            }

            @Override
            public void onButtonClickSure(final ShopIntegralOrderResponse.ItemData data, View view) {
                // Receipt is confirmed only after the user taps yes; both buttons dismiss the
                // dialog first.
                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("请确认收货");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        // Sends the confirm request with the order's exchange id. A successful
                        // response reloads page 1 so the order's new state shows.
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
                // Refresh restarts at page 1 so onSuccess replaces mList instead of appending. The
                // swipe spinner is stopped right away, leaving LoadDialog from initConrtol as the
                // progress indicator.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll position exactly equals content height minus viewport
                // height, i.e. the very bottom; every such event while no page is loading requests
                // the next page, even after the last one came back empty.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Starts an order load for the current type and page. With no saved login id (the preference
     * default is an empty string), nothing is requested, no loader appears and isLoading is left
     * unchanged.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SHOP_ORDER, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SHOP_ORDER) {
            // The tab value is stringified at request time, e.g. type 2 gives status "2" and
            // TYPE_1 gives "-1". page is sent as text, followed by a fixed final argument "1".
            status = String.valueOf(type);
            return new SealAction(this).getShopIntegralOrderList(user_id, status, String
                    .valueOf(page), "1");
        } else if (requestCode == SHOP_ORDER_SURE) {
            // Confirms receipt for the order whose id arrives in id.
            return new SealAction(this).getIntegralShopOrderSure(id);
        } else if (requestCode == SHOP_ORDER_REFUND) {
            return new SealAction(this).getShopOrderRefund(user_id, id, "请求退款");
        } else if (requestCode == SHOP_ORDER_CANCEL) {
            return new SealAction(this).getShopOrderRefund(user_id, id, "请求退款");
        }
        // Codes not listed above produce a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // isLoading and the loader are cleared before the code is checked, so a non-200 reply also
        // unblocks scroll paging.
        if (requestCode == SHOP_ORDER) {
            isLoading = false;
            ShopIntegralOrderResponse sRes = (ShopIntegralOrderResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<ShopIntegralOrderResponse.ItemData> list = sRes.getData().getList();
                // Page 1 swaps in the new list. If the list is null or empty, it hides the list
                // area and shows the empty-state text instead.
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
                    // On a later page, an empty result only shows the server message and page is
                    // not rolled back. If page 3 comes back empty, the next bottom scroll asks for
                    // page 4.
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        adapter.setData(mList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                // A non-200 reply hides the list and shows the empty text on any page, even when
                // earlier pages were on screen, and page keeps its value.
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }
        // A successful confirm resets to page 1 and reloads the current tab so the list reflects
        // the order's new state. A failure only shows the server message.
        if (requestCode == SHOP_ORDER_SURE) {
            ShopOrderSureResponse dRes = (ShopOrderSureResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                NToast.shortToast(mContext, dRes.getMsg());
                page = 1;
                initConrtol();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        // The refund result is handled the same way as a confirm: on success, the current tab
        // reloads from page 1.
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
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failed request dismisses the loader and shows one generic message; a failed
        // load-more rolls the page number back so the next scroll requests that page again.
        if (requestCode == SHOP_ORDER) {
            isLoading = false;
        }
        if (requestCode == SHOP_ORDER && page > 1) {
            page--;
        }
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the login id from the "config" preferences and the starting tab from the intent,
        // then builds the views and listeners. setTypeView then highlights that tab and issues the
        // first load. The receiver lets another screen close this one by broadcasting
        // FINISH_ORDER_FINISH.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_tb_order);
        setTitle("TB商城订单");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        type = getIntent().getIntExtra("type",-1);
        initView();
        initData();
        setTypeView(type);
        BroadcastManager.getInstance(mContext).addAction("FINISH_ORDER_FINISH", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the FINISH_ORDER_FINISH receiver added in onCreate before the activity is
        // torn down.
        BroadcastManager.getInstance(mContext).destroy("FINISH_ORDER_FINISH");
        super.onDestroy();
    }

    /**
     * Resets all six tabs to grey, colours the one matching pos blue and loads its orders. A pos
     * matching no TYPE_ constant leaves every tab grey but still loads with that status. Callers
     * set page beforehand, because the load uses whatever page holds.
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
            case TYPE_6:
                tv_6.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_6.setBackgroundResource(R.color.blue_pice);
                break;
        }
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        // Each tab click resets page to 1 before setTypeView, so the new filter's first page
        // replaces the list instead of appending. Clicking the tab that is already selected simply
        // reloads it.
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
        }
    }
}
