/*
 * Shows the signed-in user's orders as a paged list filtered by a row of status tabs, and lets the
 * user confirm receipt of an order. onCreate reads the user id and the starting tab, builds the
 * views, and calls setTypeView, which highlights a tab and loads page 1 through initConrtol. Each
 * request code passed to request is matched in doInBackground, which makes the server call, and in
 * onSuccess and onFailure, which update the list. The fields page, type, isLoading and mList are
 * shared by these steps. Confirming receipt and refund both reload the list from page 1. A
 * "FINISH_ORDER_FINISH" broadcast closes the screen.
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
import cn.rongcloud.zhongxingtong.ui.adapter.TgShopOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * TG商城订单
 */
public class TgShopOrderListActivity extends BaseActivity implements View.OnClickListener{


    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    private TgShopOrderAdapter adapter;
    private SharedPreferences sp;
    private String user_id;

    /**
     * Holds every order shown so far: page 1 replaces it and later pages are appended to it, and
     * the whole list is handed to the adapter each time.
     */
    private List<ShopIntegralOrderResponse.ItemData> mList = new ArrayList<>();
    /**
     * Selected tab value, sent to the server as the status filter; -1 matches TYPE_1 and is also
     * the default when the intent has no "type" extra.
     */
    private int type=-1;
    private String status ="";
    /**
     * One-based page number, moved up by scrolling, reset to 1 by refresh, by a tab change or
     * after a successful action, and moved back when a later page fails.
     */
    private int page = 1;
    /**
     * Set just before a list request and cleared when its result arrives, so the scroll listener
     * never asks for a second page while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Request codes, matched in doInBackground, onSuccess and onFailure.
     */
    private static final int SHOP_ORDER = 11;
    private static final int SHOP_ORDER_SURE = 12;
    private static final int SHOP_ORDER_REFUND = 13;
    private static final int SHOP_ORDER_CANCEL = 14;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView =  (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with a span count of 1 lays the orders out as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        ll_1= (LinearLayout) findViewById(R.id.ll_1);
        tv_1= (TextView) findViewById(R.id.tv_1);
        view_line_1=  findViewById(R.id.view_line_1);
        ll_2= (LinearLayout) findViewById(R.id.ll_2);
        tv_2= (TextView) findViewById(R.id.tv_2);
        view_line_2=  findViewById(R.id.view_line_2);

        ll_3= (LinearLayout) findViewById(R.id.ll_3);
        tv_3= (TextView) findViewById(R.id.tv_3);
        view_line_3=  findViewById(R.id.view_line_3);

        ll_4= (LinearLayout) findViewById(R.id.ll_4);
        tv_4= (TextView) findViewById(R.id.tv_4);
        view_line_4=  findViewById(R.id.view_line_4);

        ll_5= (LinearLayout) findViewById(R.id.ll_5);
        tv_5= (TextView) findViewById(R.id.tv_5);
        view_line_5=  findViewById(R.id.view_line_5);

        ll_6= (LinearLayout) findViewById(R.id.ll_6);
        tv_6= (TextView) findViewById(R.id.tv_6);

        view_line_6=  findViewById(R.id.view_line_6);

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
        ll_6.setOnClickListener(this);
        // The sixth tab can't be tapped, but setTypeView still highlights it when the intent
        // passes type 10.
        ll_6.setVisibility(View.GONE);

    }


    /**
     * Must run after initView, because it uses listView, swipeRefreshLayout and nestedScrollView,
     * and before setTypeView loads data into the adapter.
     */
    public void initData() {
        adapter=new TgShopOrderAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TgShopOrderAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShopIntegralOrderResponse.ItemData data, View view) {
                // The item's exchange id goes to the next screen under the "order_id" key.
                Intent intent=new Intent(TgShopOrderListActivity.this,TgShopOrderGoodsWuliuActivity.class);
                intent.putExtra("order_id",data.getExchange_id());
                startActivity(intent);
            }

            @Override
            public void onButtonClickSure(final ShopIntegralOrderResponse.ItemData data, View view) {
                                // Asks for confirmation first. Only "yes" sends SHOP_ORDER_SURE
                                // with the exchange id, and "no" just closes the dialog.
                                final DialogDesYesNo dialogDesYesNo=new DialogDesYesNo(mContext);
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
                    // Pull-to-refresh starts again from page 1, so onSuccess replaces the list
                    // instead of appending to it.
                    page=1;
                    initConrtol();
                // The swipe spinner is stopped at once, and LoadDialog shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the scroll reaches the bottom, where scrollY equals the child's
                // height minus the viewport height. For example, with content 3000 px tall and a
                // 1200 px viewport, it fires at scrollY 1800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The page grows only while no page is loading. An empty later page just shows
                    // the server message, and a further scroll asks for the next page again.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Does nothing while user_id is empty, which is the case when the "loginid" preference is
     * missing.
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
            // The status filter is the tab value as text: -1 becomes "-1" and TYPE_6 becomes "10".
            status=String.valueOf(type);
            return new SealAction(this).getTgShopOrderList(user_id,status, String.valueOf(page));
        } else if (requestCode == SHOP_ORDER_SURE) {
            return new SealAction(this).getTgShopOrderSure(user_id,id);
        } else if (requestCode == SHOP_ORDER_REFUND) {
            // The refund code and the cancel code both call getShopOrderRefund with the same
            // reason text.
            return new SealAction(this).getShopOrderRefund(user_id,id,"请求退款");
        }else if (requestCode == SHOP_ORDER_CANCEL) {
            return new SealAction(this).getShopOrderRefund(user_id,id,"请求退款");
        }
        // Any other request code gets no server call and returns null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == SHOP_ORDER) {
            // Cleared before the result is checked, so a later scroll can load again whether this
            // page succeeded or not.
            isLoading = false;
            ShopIntegralOrderResponse sRes = (ShopIntegralOrderResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<ShopIntegralOrderResponse.ItemData> list=sRes.getData().getList();
                // On page 1 an empty result hides the list and shows tv_nodata. A non-empty result
                // makes the list visible again, in case an earlier empty page hid it.
                if(page == 1){
                    if(list != null && list.size() > 0){
                        mList=list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter.setData(mList);
                    }else{
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                }else{
                    // On later pages the new orders are added after the existing ones. An empty
                    // page leaves the list as it was.
                    if(list != null && list.size() > 0){
                        mList.addAll(list);
                        adapter.setData(mList);
                    }else{
                        NToast.shortToast(mContext,sRes.getMsg());
                    }
                }
            }else{
                // A rejected later page steps page back, so the next scroll asks for the same page
                // again. For example, a failed page 3 sets page to 2, and the next scroll asks for
                // 3 again. A rejected page 1 shows the empty state instead.
                if (page > 1){
                    page--;
                }else{
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                NToast.shortToast(mContext,sRes.getMsg());
            }
        }
        if (requestCode == SHOP_ORDER_SURE) {
            ShopOrderSureResponse dRes = (ShopOrderSureResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                NToast.shortToast(mContext,dRes.getMsg());
                // After a confirmed receipt the list reloads from page 1, so the order shows its
                // new status.
                page=1;
                initConrtol();
            }else{
                NToast.shortToast(mContext,dRes.getMsg());
            }
        }
        if (requestCode == SHOP_ORDER_REFUND) {
            ShopOrderRefundResponse dRes = (ShopOrderRefundResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                NToast.shortToast(mContext,dRes.getMsg());
                // A successful refund also reloads from page 1.
                page=1;
                initConrtol();
            }else{
                NToast.shortToast(mContext,dRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failure gets the same generic message; the server payload is not looked at. A failed
        // later page of the list steps the page back.
        LoadDialog.dismiss(mContext);
        if (requestCode == SHOP_ORDER) isLoading = false;
        if (requestCode == SHOP_ORDER && page > 1) page--;
        NToast.shortToast(mContext, "数据获取失败");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_tg_order_list);
        setTitle("TG商城订单");
        // The user id comes from the "config" preferences under "loginid", with "" as the default.
        sp =getSharedPreferences("config", MODE_PRIVATE);
        user_id =sp.getString("loginid","");
        type=getIntent().getIntExtra("type",-1);
        initView();
        initData();
        // Runs last, because it recolors the tab views that initView found and triggers the first
        // load into the adapter that initData set up.
        setTypeView(type);

        // Any component sending "FINISH_ORDER_FINISH" through BroadcastManager closes this screen.
        BroadcastManager.getInstance(mContext).addAction("FINISH_ORDER_FINISH", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                    finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate before the activity is torn down.
        BroadcastManager.getInstance(mContext).destroy("FINISH_ORDER_FINISH");
        super.onDestroy();
    }

    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3,ll_4,ll_5,ll_6;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3,tv_4,tv_5,tv_6;
    private View view_line_1;
    private View view_line_2;
    private View view_line_3,view_line_4,view_line_5,view_line_6;

    /**
     * Tab values sent as the status filter. TYPE_1 to TYPE_5 run from -1 to 3, while TYPE_6 is 10.
     */
    public static final int TYPE_1 = -1;
    public static final int TYPE_2 = 0;
    public static final int TYPE_3 = 1;
    public static final int TYPE_4 = 2;
    public static final int TYPE_5 = 3;
    public static final int TYPE_6 = 10;

    /**
     * Sets all six tabs to gray, highlights the one matching pos, then loads data. A value that
     * matches no tab leaves every tab gray but still loads. It doesn't reset page, so every caller
     * in onClick sets page to 1 first.
     */
    private void setTypeView(int pos) {

        this.type = pos;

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
        // Each tab sets page to 1 before switching, so the first result for the new filter
        // replaces the old list instead of being appended to it.
        switch (view.getId()) {
            case R.id.ll_1:
                page=1;
                setTypeView(TYPE_1);
                break;
            case R.id.ll_2:
                page=1;
                setTypeView(TYPE_2);
                break;
            case R.id.ll_3:
                page=1;
                setTypeView(TYPE_3);
                break;
            case R.id.ll_4:
                page=1;
                setTypeView(TYPE_4);
                break;
            case R.id.ll_5:
                page=1;
                setTypeView(TYPE_5);
                break;
            case R.id.ll_6:
                page=1;
                setTypeView(TYPE_6);
                break;
        }
    }

}
