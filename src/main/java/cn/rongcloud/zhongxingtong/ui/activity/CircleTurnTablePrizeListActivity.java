/*
 * Pages through the logged-in user's turntable prizes in a one-column list. onCreate reads
 * user_id, binds views, wires pull-to-refresh and a scroll-to-bottom listener, then requests page
 * 1. The fields page and isLoading are shared by the listeners and the callbacks: a listener sets
 * page before the request, doInBackground reads it, and onSuccess or onFailure replace the list,
 * append to it or roll page back. Page 1 also switches between the list and the no-data text.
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
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTablePrizeListResponse;
import cn.rongcloud.zhongxingtong.server.response.InvestmentListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CircleTurnTablePrizeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CircleTurnTablePrizeListActivity extends BaseActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private CircleTurnTablePrizeListAdapter adapter;
    private TextView tv_nodata;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Holds every loaded item; page 1 replaces the reference with the response list, and later
     * pages addAll onto it.
     */
    private List<CircleTurnTablePrizeListResponse.InfoData> mList = new ArrayList<>();
    /**
     * One-based page number, read by doInBackground when the request runs.
     */
    private int page = 1;
    /**
     * Stops the scroll listener from starting another page while one is in flight; initConrtol
     * sets it and both callbacks clear it.
     */
    private boolean isLoading = false;
    private static final int PRIZE_LIST_DATA = 11;

    public void initView() {
        swipeRefreshLayout = this.findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = this.findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) this.findViewById(R.id.listView);
        // A GridLayoutManager with span 1 lays items out in a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = this.findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new CircleTurnTablePrizeListAdapter(CircleTurnTablePrizeListActivity.this);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 without checking isLoading, and stops the swipe spinner at
                // once, leaving the LoadDialog to show progress.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom is an exact match of scrollY with the child's height minus the viewport
                // height. For example, 2400 content in a 1600 viewport is at the bottom when
                // scrollY is 800.
                int height = v.getMeasuredHeight();
                int scrollViewMeasuredHeight = v.getChildAt(0).getMeasuredHeight();
                // Reached the bottom: load the next page
                if (scrollY == (scrollViewMeasuredHeight - height) && !isLoading) {
                    // page goes up before the request and is rolled back when a later page
                    // fails or comes back empty, so the next scroll asks for it again.
                    page += 1;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // With no login id nothing is requested and isLoading stays false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(PRIZE_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_turn_prize_list);
        setTitle("我的奖品");
        sp = this.getSharedPreferences("config", this.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == PRIZE_LIST_DATA) {
            return new SealAction(this).getCircleTurnTablePrizeList(String.valueOf(page), user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case PRIZE_LIST_DATA:
                // Cleared before the result is checked, so every outcome lets the next bottom
                // scroll load again.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                CircleTurnTablePrizeListResponse sRes = (CircleTurnTablePrizeListResponse) result;
                if (sRes.getCode() == 200) {
                    List<CircleTurnTablePrizeListResponse.InfoData> list = sRes.getData().getList();
                    if (page == 1) {
                        // An empty or missing first page hides the whole swipe layout and shows
                        // tv_nodata.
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
                            page -= 1;
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 code on page 1 shows the no-data text; on a later page it rolls
                    // page back; both show the server message.
                    if (page == 1) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    } else {
                        page -= 1;
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case PRIZE_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // The page > 1 check keeps page from going below 1 when the first page fails.
                if (page > 1) {
                    page -= 1;
                }
                // A message is shown only when result is a prize list response; any other failure
                // result shows nothing.
                CircleTurnTablePrizeListResponse sRes = result instanceof CircleTurnTablePrizeListResponse ? (CircleTurnTablePrizeListResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
        }
    }

}
