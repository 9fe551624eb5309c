/*
 * Shows one shop's order entries as a paged list, loading them for the login id stored in the
 * "config" preferences. onCreate reads that id, then runs initView, initData and initConrtol in
 * that order: initData needs the views from initView, and the first request needs the shop_id that
 * initData reads from the intent. Every load goes through request(SH_LIST_DATA, true), which
 * doInBackground, onSuccess and onFailure match on. The fields page and isLoading are shared by
 * the refresh listener, the scroll listener and both callbacks. Page 1 replaces the list, later
 * pages append to it, and a failure rolls page back.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopUserListResponse;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorFulijfOrderListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiDistributorFuliJfOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MinQiFuliJfOrderListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * No case is handled, and no view in this class registers it as a click listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Request code for the single list request; the same value is matched in doInBackground,
     * onSuccess and onFailure.
     */
    private static final int SH_LIST_DATA = 11;

    private RecyclerView listView;
    private MinQiDistributorFuliJfOrderListAdapter adapter;
    private SharedPreferences sp;
    /**
     * An empty user_id makes initConrtol do nothing, so the screen stays empty; shop_id is null if
     * the intent lacks the extra and is passed on unchanged.
     */
    private String user_id,shop_id;
    /**
     * After a first page arrives this holds the response's own list object, and later pages are
     * added to that same object.
     */
    private List<MinQiDistributorFulijfOrderListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * One-based page sent to the server; it is raised before a scroll load and lowered again when
     * that load fails.
     */
    private int page = 1;
    /**
     * Set before a request and cleared in both callbacks, so the scroll listener cannot start a
     * second load while one is pending.
     */
    private boolean isLoading = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;


    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the rows out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        shop_id = getIntent().getStringExtra("shop_id");
        adapter = new MinQiDistributorFuliJfOrderListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new MinQiDistributorFuliJfOrderListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MinQiDistributorFulijfOrderListResponse.InfoBean data, View v) {

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onSuccess replace mList rather than append to it.
                page = 1;
                initConrtol();
                // The pull spinner is stopped at once; LoadDialog shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // scrolled to the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a login id there is no request, and isLoading stays false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_fuli_jifen_order_list);
        setTitle("经销积分订单明细");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Missing key yields "", which initConrtol treats as not logged in.
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        initConrtol();
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            // page is turned into a string at call time, so the request uses the value after the
            // latest increment or reset.
            return new SealAction(this).getMinQiDistributorFuliJfOrderList(user_id,  shop_id,String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                // Cleared first so that paging by scroll works again whatever the response
                // contains.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                MinQiDistributorFulijfOrderListResponse sRes = (MinQiDistributorFulijfOrderListResponse) result;
                // Only code 200 counts as success; any other code shows the server's message.
                if (sRes.getCode() == 200) {
                    List<MinQiDistributorFulijfOrderListResponse.InfoBean> list = sRes.getData().getList();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // Replaces rather than appends, so a refresh drops rows from earlier
                            // pages.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            // An empty first page hides the whole refresh container and shows
                            // tv_nodata instead.
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // page is not lowered here, so the next bottom scroll asks for the
                            // page after the empty one.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A later page rolls back, e.g. 3 back to 2; a first page swaps in the no-data
                    // text.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Runs for any request code, before the switch.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // E.g. page 3 fails, so page becomes 2 and the next bottom scroll asks for 3
                // again.
                if (page > 1) page--;
                // A toast appears only when the failure carries a response object; otherwise the
                // failure is silent.
                if (result instanceof MinQiDistributorFulijfOrderListResponse) {
                    MinQiDistributorFulijfOrderListResponse sRes = (MinQiDistributorFulijfOrderListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }


}
