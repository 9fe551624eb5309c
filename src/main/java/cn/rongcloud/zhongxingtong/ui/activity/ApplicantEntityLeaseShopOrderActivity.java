/*
 * Shows the signed-in user's service-station lease orders, filtered by one of eight status tabs
 * and loaded page by page as the user scrolls. onCreate reads the login id and starting status,
 * builds the views and calls setTypeView, which highlights a tab and calls initConrtol to start
 * the list request. doInBackground maps each request code to a SealAction call, and onSuccess or
 * onFailure handle the result. The fields page, type, isLoading, mList and express_name carry
 * state between the UI callbacks and that request path. Cancel, return, pull-to-refresh and the
 * "ORDER_UPDATA" broadcast all set page back to 1 and reload.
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
import cn.rongcloud.zhongxingtong.server.response.ShopOrderCancelResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderSureResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogByApplicantEntityLeaseShopOrderBack;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityLeaseShopOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApplicantEntityLeaseShopOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to request() and matched again in doInBackground, onSuccess and
     * onFailure, so each must stay distinct.
     */
    private static final int SHOP_ORDER = 11;
    private static final int SHOP_ORDER_SURE = 12;
    private static final int SHOP_ORDER_CANCEL = 13;

    /**
     * user_id is empty when no login id is stored, and then initConrtol sends nothing; status is
     * overwritten from type on every list request.
     */
    private String user_id, status = "";
    private SharedPreferences sp;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    private ApplicantEntityLeaseShopOrderAdapter adapter;
    /**
     * Holds every page loaded so far for the current tab. A first page replaces it with the
     * server's own list, and later pages are appended to that list.
     */
    private List<ShopOrderResponse.ItemData> mList = new ArrayList<>();
    /**
     * type holds the current tab's status value, starting at -1 (TYPE_1); page is 1-based.
     */
    private int type = -1, page = 1;
    /**
     * Blocks scroll-triggered loads while a list request is running; only the SHOP_ORDER path sets
     * and clears it.
     */
    private boolean isLoading = false;

    /**
     * Set by the return dialog just before the SHOP_ORDER_SURE request, because doInBackground
     * receives only the order id.
     */
    private String express_name;

    /**
     * Each tab is a container, a label and an underline; tab n shows orders with status TYPE_n.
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

    // Order status values sent to the server, one per tab
    public static final int TYPE_1 = -1;
    public static final int TYPE_2 = 0;
    public static final int TYPE_3 = 1;
    public static final int TYPE_4 = 2;
    public static final int TYPE_5 = 11;
    public static final int TYPE_6 = 7;
    public static final int TYPE_7 = 8;
    public static final int TYPE_8 = 10;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with a span count of 1 lays the orders out as a single-column list.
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

        // All eight tabs share one listener, and onClick tells them apart by view id.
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
     * Needs initView to have run, since it uses listView, swipeRefreshLayout and nestedScrollView.
     */
    public void initData() {
        adapter = new ApplicantEntityLeaseShopOrderAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ApplicantEntityLeaseShopOrderAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(final ShopOrderResponse.ItemData data, View view) {
                // The detail button opens the logistics screen for this order, passing its id as
                // "order_id".
                Intent intent = new Intent(mContext, ApplicantEntityLeaseShopOrderGoodsWuliuActivity.class);
                intent.putExtra("order_id", data.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickCancel(final ShopOrderResponse.ItemData data, View view) {
                // Asks for confirmation first; only the Yes button sends the cancel request, and
                // No just closes the dialog.
                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确认取消租赁吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        request(data.getId(), SHOP_ORDER_CANCEL);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

            @Override
            public void onButtonClickBack(final ShopOrderResponse.ItemData data, View view) {
                // This dialog collects an express name for the return before the request is sent.
                final DialogByApplicantEntityLeaseShopOrderBack dialogDesYesNo = new DialogByApplicantEntityLeaseShopOrderBack(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setOnItemButtonClick(new DialogByApplicantEntityLeaseShopOrderBack.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view, String expressName) {
                        dialogDesYesNo.dismiss();
                        // Stored before request() so doInBackground can read it when it builds the
                        // return call.
                        express_name = expressName;
                        request(data.getId(), SHOP_ORDER_SURE);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

            @Override
            public void onButtonClickEvaluate(final ShopOrderResponse.ItemData data, View view) {
                Intent intent = new Intent(mContext, ShopOrderGoodsEvaluateActivity.class);
                intent.putExtra("order_id", data.getId());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page of the current tab.
                page = 1;
                initConrtol();
                // The spinner is stopped right away, not when the request ends; LoadDialog from
                // initConrtol shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset exactly equals the content height minus the
                // viewport height. For content 3000 px tall in a 1200 px view, that is scrollY
                // 1800. The isLoading check stops a second page being requested while one is still
                // pending.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The page is advanced before the request, so doInBackground sends the new
                    // number. The page is not rolled back if that page comes back empty, but it is
                    // if the request fails.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Does nothing when no user is logged in, so isLoading stays false and no dialog appears.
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
            // The tab's status value is sent as text; for example TYPE_5 becomes "11".
            status = String.valueOf(type);
            return new SealAction(this).getShopApplicantEntityLeaseOrderList(user_id, status, String.valueOf(page));
        }
        if (requestCode == SHOP_ORDER_SURE) {
            return new SealAction(this).getShopApplicantEntityLeaseOrderBack(id, express_name);
        }
        if (requestCode == SHOP_ORDER_CANCEL) {
            // Cancel sends both the user id and the order id.
            return new SealAction(this).getShopApplicantEntityLeaseOrderByStayDeliver(user_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Only the list response touches isLoading and page.
        if (requestCode == SHOP_ORDER) {
            isLoading = false;
            ShopOrderResponse sRes = (ShopOrderResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<ShopOrderResponse.ItemData> list = sRes.getData().getList();
                // A first page replaces what is shown. An empty first page hides the list and
                // shows the no-data text instead.
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        // The list object from the response becomes mList itself, so later pages
                        // are added to it.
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
                        // On later pages an empty result leaves the list as it is and shows the
                        // server's message.
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                // A non-200 code on a later page steps page back, so the next scroll to the bottom
                // asks for the same page again. For example, page 3 fails, page becomes 2, and the
                // next scroll raises it to 3 again. On the first page the no-data text is shown
                // instead.
                if (page > 1) {
                    page--;
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }

        // A successful return reloads from page 1 so the row shows its new state; a failure only
        // shows the server's message.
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

        // Cancel is handled the same way as return: reload from page 1 on success, otherwise just
        // show the message.
        if (requestCode == SHOP_ORDER_CANCEL) {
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
        // The dialog is closed for every request code, but the isLoading reset and page rollback
        // apply only to the list request.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
        if (requestCode == SHOP_ORDER) isLoading = false;
        if (requestCode == SHOP_ORDER && page > 1) page--;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_lease_shop_order);
        setTitle("服务站租赁订单");
        // The login id comes from the "config" preferences under "loginid", with an empty string
        // as the default.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // If the intent has no "type" extra, the default -1 selects the TYPE_1 tab.
        type = getIntent().getIntExtra("type", -1);
        initView();
        initData();
        // Must come after initView and initData: it colours the tab views and starts the first
        // load, whose result goes to the adapter. page is already 1 from its initializer.
        setTypeView(type);
        // Any "ORDER_UPDATA" broadcast reloads the first page of the current tab.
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
        // Removes the receiver under the same action name it was added with, so the broadcast is
        // no longer delivered to this screen.
        BroadcastManager.getInstance(mContext).destroy("ORDER_UPDATA");
        super.onDestroy();
    }


    /**
     * Sets every tab to gray first, then colours the one matching _type and reloads. A value
     * matching no case leaves no tab highlighted but still loads. page is not reset here, so
     * callers must do it.
     */
    private void setTypeView(int _type) {
        type = _type;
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
        // Every tab change, including the first one from onCreate, ends in a list request.
        initConrtol();
    }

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
