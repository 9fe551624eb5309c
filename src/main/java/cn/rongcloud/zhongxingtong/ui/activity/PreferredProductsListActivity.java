/*
 * Shows a paged, single-column list of preferred products for the logged-in user and opens a
 * product's detail screen when an item is tapped. onCreate reads the login id from the "config"
 * preferences, builds the views, wires the listeners and asks for page 1. Each load goes through
 * the BaseActivity request cycle: initConrtol starts it, doInBackground fetches the current page
 * on a worker, and onSuccess or onFailure handle the reply, all keyed by INTEGRAL_DATA.
 * Pull-to-refresh resets to page 1, and scrolling to the bottom asks for the next page. The shared
 * page and isLoading fields keep these paths in step.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.PreferredProductsListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.PreferredProductsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：悦品优选
 */

public class PreferredProductsListActivity extends BaseActivity implements View.OnClickListener {
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private String user_id;
    private TextView tv_nodata;
    private SharedPreferences sp;
    /**
     * Page 1 replaces this reference with the response's own list, and later pages are appended to
     * it, so it always holds every page loaded since the last page-1 load.
     */
    private List<PreferredProductsListResponse.InfoBean> mList = new ArrayList<>();
    private PreferredProductsListAdapter adapter;
    /**
     * Request code that routes doInBackground, onSuccess and onFailure to the product-list branch.
     */
    private static final int INTEGRAL_DATA = 11;
    private int page = 1;
    /**
     * Set in initConrtol and cleared in onSuccess or onFailure, so the scroll listener cannot
     * start a second page while one is in flight.
     */
    private boolean isLoading = false;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A span count of 1 makes the grid a plain one-column list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {

        adapter = new PreferredProductsListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new PreferredProductsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(PreferredProductsListResponse.InfoBean data, View view) {
                Intent intent = new Intent(mContext, ActivityIntegralShopDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
            }

        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The swipe spinner is stopped at once; LoadDialog shows progress for the request
                // instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset exactly equals content height minus viewport
                // height. For example, with content 3000 px and viewport 1800 px, it fires at
                // scrollY 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a login id no request is sent, and isLoading keeps its current value.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(INTEGRAL_DATA, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_products_list);
        setTitle("悦品优选");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INTEGRAL_DATA) {
            // The page number is sent as a string, so page 3 is sent as "3".
            return new SealAction(this).getPreferredProductsList(user_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case INTEGRAL_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                PreferredProductsListResponse sRes = (PreferredProductsListResponse) result;
                if (sRes.getCode() == 200) {

                    List<PreferredProductsListResponse.InfoBean> list = sRes.getData().getList();
                    // Page 1 replaces the list or switches to the empty view; later pages only
                    // append.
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
                            // An empty later page leaves the shown list unchanged and just shows
                            // the server's message.
                            NToast.shortToast(mContext, sRes.getMsg());

                        }
                    }
                } else {
                    // Any non-200 code hides the list and shows the empty view, whatever page was
                    // asked for.
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case INTEGRAL_DATA:
                isLoading = false;
                // Undoing the increment lets the next scroll to the bottom ask for the same page
                // again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // The failure result is a PreferredProductsListResponse only when the server sent a
                // readable reply.
                if (result instanceof PreferredProductsListResponse) {
                    PreferredProductsListResponse sRes = (PreferredProductsListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }
}
