/*
 * Shows a paged two-column grid of goods fetched for the logged-in user, and opens a goods detail
 * screen when an item is tapped. onCreate reads the login id from the "config" preferences and
 * starts the first request. doInBackground builds the fetch for the request code, and onSuccess
 * and onFailure handle its outcome. The page and isLoading fields are shared by the refresh
 * listener, the scroll listener and both callbacks: the listeners set the page and start a
 * request, and the callbacks clear isLoading and step the page back when a later page fails. Page
 * one replaces goodsList and builds a new adapter, while later pages append to that same list.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopAdapter;

import java.util.List;

public class ApplicantEntityShopActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView shop_home_recycle;
    private TextView tv_nodata;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private ShopAdapter adapter_shop;

    /**
     * Request code that request, doInBackground and both callbacks use to recognise this fetch.
     */
    private static final int GET_GOODS_CLASSIY = 11;
    /**
     * 1-based page number that is read when the fetch is built; page 1 marks a fresh load that
     * replaces the list rather than appending to it.
     */
    private int page = 1;
    /**
     * True from initConrtol until a callback for this request arrives; the scroll listener checks
     * it so that one bottom-of-scroll event raises the page only once per load.
     */
    private boolean isLoading = false;
    private SharedPreferences sp;
    /**
     * Login id read once in onCreate; it is an empty string when the "loginid" key is missing.
     */
    private String userId;
    /**
     * Backing list for the adapter. It is set from the page-one response and extended by later
     * pages, so it stays null until a first page has succeeded.
     */
    List<HomeShopList.DataBean.GoodsListBean> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_shop);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        setTitle("服务站商城");
        // initView runs before the first request so that the recycler and no-data views exist by
        // the time onSuccess touches them.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_GOODS_CLASSIY:
                // The page is read here, when the fetch is built, so a listener must change it
                // before calling initConrtol.
                return new SealAction(mContext).getApplicantEntityShop(String.valueOf(page),userId);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_GOODS_CLASSIY:
                // Cleared before the response is inspected, so another load can start whatever the
                // outcome.
                isLoading = false;
                HomeShopList shopList = (HomeShopList) result;
                if (shopList != null) {
                    if (shopList.getCode() == 200) {
                        // Example: a refresh sets page to 1, so this response replaces goodsList
                        // and initShopList builds a new adapter; after two scrolls page is 3 and
                        // the response is appended instead.
                        if (page == 1) {
                            goodsList = shopList.getData().getGoods_list();
                            initShopList(shopList.getData());
                        }else {
                            // Later-page items are appended only when a first page has already set
                            // goodsList.
                            if (goodsList!=null){
                                goodsList.addAll(shopList.getData().getGoods_list());
                            }
                            if (adapter_shop!=null){
                                // The adapter is given the same list instance it already holds,
                                // and then a full redraw is requested.
                                adapter_shop.setData(goodsList);
                                adapter_shop.notifyDataSetChanged();
                            }
                        }
                    }else {
                        // A non-200 answer on page one leaves nothing to show, so the grid gives
                        // way to the no-data text.
                        if (page == 1) {
                            com.aliyun.svideo.common.utils.ToastUtils.show(mContext, shopList.getMsg());
                            shop_home_recycle.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }else {
                            // On a later page the increment made by the scroll listener is undone,
                            // so the next scroll to the bottom asks for the same page again.
                            page--;
                            com.aliyun.svideo.common.utils.ToastUtils.show(mContext, shopList.getMsg());

                        }
                    }
                }else {
                    // A null result shows the no-data text whatever page was requested.
                    shop_home_recycle.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }

                break;
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
        // Only this request code clears the flag and rolls the page back, and page 1 is never
        // lowered, so the page stays at 1 or more.
        if (requestCode == GET_GOODS_CLASSIY) isLoading = false;
        if (requestCode == GET_GOODS_CLASSIY && page > 1) page--;
    }

    public void initView() {
        tv_nodata=findViewById(R.id.tv_nodata);
        nestedScrollView= findViewById(R.id.nestedScrollView);
        swipeRefreshLayout= findViewById(R.id.swipeRefreshLayout);
        shop_home_recycle=findViewById(R.id.shop_home_recycle);
        shop_home_recycle.addItemDecoration(new CardViewtemDecortion());
        // Item animations are off, and the span count of 2 lays the goods out two per row.
        shop_home_recycle.setItemAnimator(null);
        shop_home_recycle.setLayoutManager(new GridLayoutManager(this,2));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset so that onSuccess replaces the list; the spinner stops at once
                // instead of waiting for the response.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The page is raised before the request so the background call asks for the
                    // next page; it is rolled back when that page fails.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initData() {

    }

    public void initConrtol() {
        // Set before the request so that scroll events during the fetch do not start more pages.
        isLoading = true;
        request(GET_GOODS_CLASSIY);
    }

    private void initShopList(HomeShopList.DataBean data) {
        // A null or empty goods list on page one shows the no-data text instead of setting an
        // adapter.
        if (data.getGoods_list()!=null&&data.getGoods_list().size()>0){
            shop_home_recycle.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
            // The adapter receives goodsList itself, so later addAll calls change what it shows.
            adapter_shop = new ShopAdapter(this,goodsList);
            adapter_shop.setOnItemButtonClick(new ShopAdapter.OnItemButtonClick() {
                @Override
                public void onButtonClickDes(HomeShopList.DataBean.GoodsListBean data, View view) {
                    Intent  intent = new Intent(ApplicantEntityShopActivity.this,ShopDetailActivity.class);
                    // The tapped item's ids go to the detail screen as the "goods_id" and
                    // "shop_id" extras.
                    intent.putExtra("goods_id",data.getGoods_id());
                    intent.putExtra("shop_id",data.getShop_id());
                    startActivity(intent);
                }
            });
            shop_home_recycle.setAdapter(adapter_shop);
        }else {
            shop_home_recycle.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // No view in this activity is given this listener, and the switch has no cases.
        switch (v.getId()) {


        }
    }
}
