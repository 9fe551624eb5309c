/*
 * Shows a paged ranking list for the logged-in user, with pull-to-refresh and loading of the next
 * page when the scroll view reaches the bottom. fetchData and initConrtol both queue request
 * SH_LIST_DATA on AsyncTaskManager. doInBackground then asks SealAction for the current page, and
 * onSuccess or onFailure replace or extend mList and switch between the list and the empty view.
 * The fields page and isLoading are shared by all these steps. page is moved before a request and
 * stepped back when a later page fails, and isLoading blocks scroll-triggered requests until a
 * result arrives. initData uses the views found in initView, so it must run after it.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TerritoryValueRankingListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TerritoryValueRankingListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 疆域价值排行榜
 */

public class TerritoryValueRankingFragment extends LazyLoadFragment implements View.OnClickListener, OnDataListener {
    /**
     * Request code given to AsyncTaskManager and matched again in doInBackground, onSuccess and
     * onFailure to identify the ranking-list call.
     */
    private static final int SH_LIST_DATA = 19;
    /**
     * Rows shown by the adapter: page 1 replaces this list, later pages are appended to it.
     */
    private List<TerritoryValueRankingListResponse.InfoData> mList = new ArrayList<>();
    private TerritoryValueRankingListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    /**
     * Page number sent with each request, starting at 1. It is reset by refresh, raised by
     * scrolling and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Set when a request starts and cleared by onSuccess or onFailure, so the scroll listener does
     * not fire a second page request while one is pending.
     */
    private boolean isLoading = false;
    private TextView tv_nodata;
    private NestedScrollView nestedScrollView;
    private SharedPreferences sp;
    private String user_id;

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_territory_value_ranking;
    }

    @Override
    protected void initView(View mView) {
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) mView.findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) mView.findViewById(R.id.listView);
        // A span count of 1 makes the grid a single column.
        listView.setLayoutManager(new GridLayoutManager(context, 1));
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);
    }


    @Override
    protected void initData() throws NullPointerException {
        // Relies on listView, swipeRefreshLayout and nestedScrollView already assigned by
        // initView.
        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Empty when no login id is stored, in which case initConrtol sends no request.
        user_id = sp.getString("loginid", "");
        adapter = new TerritoryValueRankingListAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TerritoryValueRankingListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(TerritoryValueRankingListResponse.InfoData data, View v) {

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess replace mList instead of appending.
                page = 1;
                initConrtol();
                // The swipe spinner is hidden at once; LoadDialog shows progress while the request
                // runs.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // The page is raised before the request so that doInBackground reads the new
                    // value.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // With no login id nothing is sent, and isLoading stays false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(context);
            mAsyncTaskManager.request(SH_LIST_DATA, TerritoryValueRankingFragment.this);
        }
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    public void fetchData() {
        // Unlike initConrtol, this does not check user_id before requesting.
        isLoading = true;
        LoadDialog.show(context);
        mAsyncTaskManager.request(SH_LIST_DATA, TerritoryValueRankingFragment.this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {

            case SH_LIST_DATA:
                // Runs off the UI thread and reads page at that moment, so the page sent is the
                // latest value set on the UI thread.
                return new SealAction(context).getTerritoryValueRankingList(user_id, String.valueOf(page));

        }
        return null;

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {

            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(context);
                TerritoryValueRankingListResponse sRes = (TerritoryValueRankingListResponse) result;
                // Only code 200 counts as success; any other code on page 1 hides the list and
                // shows the empty view.
                if (sRes.getCode() == 200) {
                    List<TerritoryValueRankingListResponse.InfoData> list = sRes.getData().getList();
                    // Page 1 starts the list over, and an empty result switches to the no-data
                    // view.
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
                            // A later page is appended, and the whole list is passed to the
                            // adapter again.
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page leaves the shown rows untouched and only shows
                            // the server message.
                            NToast.shortToast(context, sRes.getMsg());
                        }
                    }
                } else {
                    if (page > 1) {
                        // Stepping back lets the next scroll to the bottom request the same page
                        // again.
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(context, sRes.getMsg());

                }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for every request code, not only SH_LIST_DATA.
        LoadDialog.dismiss(context);
        switch (requestCode) {

            case SH_LIST_DATA:
                LoadDialog.dismiss(context);
                isLoading = false;
                // Same rollback as in onSuccess, so a failed page 3 is requested again on the next
                // scroll.
                if (page > 1) page--;
                NToast.shortToast(context, "数据异常");
                break;
        }
    }


}
