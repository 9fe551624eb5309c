/*
 * Shows the territory lord ranking as a one-column list, filled one server page at a time.
 * Pull-to-refresh sets the page back to 1, and reaching the bottom of the scroll view moves to the
 * next page. Both go through the AsyncTaskManager using the SH_LIST_DATA request code, so
 * doInBackground, onSuccess and onFailure must all branch on it. The page and loadingMore fields
 * are shared state between the scroll listener and the callbacks. Page 1 replaces the list or
 * swaps in the empty view, while later pages are appended.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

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
import cn.rongcloud.zhongxingtong.server.response.TerritoryLordRankingListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TerritoryLordRankingListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TerritoryLordRankingFragment extends LazyLoadFragment implements View.OnClickListener, OnDataListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private List<TerritoryLordRankingListResponse.InfoData> mList = new ArrayList<>();
    private RecyclerView listView;
    private TerritoryLordRankingListAdapter adapter;
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_nodata;
    /**
     * One-based page number that doInBackground sends to the server; a value of 1 makes a
     * successful response replace the list instead of appending to it.
     */
    private int page = 1;
    /**
     * While true, further bottom-of-scroll events are ignored; onSuccess and onFailure clear it.
     */
    private boolean loadingMore = false;
    private static final int SH_LIST_DATA = 19;

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_territory_lord_ranking;
    }

    @Override
    protected void initView(View mView) {
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) mView.findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) mView.findViewById(R.id.listView);
        // A grid with a span count of 1 lays items out as a single vertical column.
        listView.setLayoutManager(new GridLayoutManager(context, 1));
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);
    }


    @Override
    protected void initData() throws NullPointerException {
        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        // Falls back to an empty string when no login id is stored, and then initConrtol sends
        // nothing.
        user_id = sp.getString("loginid", "");
        adapter = new TerritoryLordRankingListAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TerritoryLordRankingListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(TerritoryLordRankingListResponse.InfoData mTerritoryLordRankingData, View view) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next success replace mList rather than append to
                // it.
                page = 1;
                initConrtol();
                // The swipe spinner is stopped at once; LoadDialog shows progress for the request
                // instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The bottom is reached when scrollY equals the child height minus the viewport height;
        // for example, a 2000px child in an 800px view is at the bottom at scrollY 1200.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到了底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !loadingMore) {
                    // Reaching the bottom bumps the page and loads again; the request reads page
                    // when it runs, so page 3 asks the server for the third batch. A further bump
                    // waits until the pending load has finished.
                    page++;
                    // Set only when a request will really be sent, because initConrtol skips an
                    // empty user_id and no callback would then clear the flag.
                    loadingMore = !TextUtils.isEmpty(user_id);
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
                LoadDialog.show(context);
                mAsyncTaskManager.request(SH_LIST_DATA, TerritoryLordRankingFragment.this);
        }
    }

    @Override
    public void fetchData() {
        // Unlike initConrtol, this does not check user_id before requesting.
        LoadDialog.show(context);
        mAsyncTaskManager.request(SH_LIST_DATA, TerritoryLordRankingFragment.this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                // Runs off the main thread and reads page and user_id at that moment, building a
                // new SealAction for each call.
                return new SealAction(context).getTerritoryLordRankingList(user_id, String.valueOf(page));
        }
        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(context);
                // Cleared before the result is examined, so the next bottom reach can load again
                // even if this response carried no data.
                loadingMore = false;
                TerritoryLordRankingListResponse sRes = (TerritoryLordRankingListResponse) result;
                if (sRes.getCode() == 200) {
                    List<TerritoryLordRankingListResponse.InfoData> list = sRes.getData().getList();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // Keeps the server's list object itself, so later pages are added to
                            // that same list.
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
                            // The page is not stepped back here, so the next bottom reach asks for
                            // the page after the empty one.
                            NToast.shortToast(context, sRes.getMsg());
                        }
                    }
                } else {
                    // A response code other than 200 hides the list and shows the empty view only on
                    // the first page; a later page is asked for again.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(context, sRes.getMsg());
                }
                break;
        }
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismissed before the switch, so a failure for any request code closes the dialog.
        LoadDialog.dismiss(context);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(context);
                loadingMore = false;
                // Stepping back lets the next bottom reach retry the same page; for example, a
                // failed page 3 becomes 2, and the next scroll asks for 3 again.
                if (page > 1) page--;
                NToast.shortToast(context, "数据异常");
                break;
        }
    }

}
