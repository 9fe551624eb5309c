/*
 * Shows the logged-in user's transactions in a one-column list, fetched page by page through
 * SealAction. onCreate loads page 1. Pull-to-refresh resets to page 1, and scrolling to the bottom
 * asks for the next page. Both paths go through initConrtol, which sets the loading flag and shows
 * a dialog before the base class's request runs doInBackground with the current page. onSuccess
 * and onFailure clear the flag and dismiss the dialog. Page 1 replaces the list and later pages
 * are appended to it. The "no data" text takes the list's place when the first page is empty or
 * rejected.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Transaction;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TransactionResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TransactionAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionActivity extends BaseActivity {
    /**
     * Request code that routes this list call through doInBackground, onSuccess and onFailure.
     */
    private static final int TRAN_LIST_DATA = 10;
    private SharedPreferences sp;
    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private TransactionAdapter adapter;
    private List<Transaction> mList = new ArrayList<>();
    /**
     * One-based page number sent to the server; reset to 1 on refresh and raised by one each time
     * the scroll view hits bottom while no page is loading.
     */
    private int page = 1;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;
    /**
     * Set in initConrtol and cleared in onSuccess or onFailure. Both listeners check it, so a
     * refresh or next-page request is dropped while one is pending.
     */
    private boolean loading;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new TransactionAdapter(this);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!loading) {
                    page = 1;
                    initConrtol();
                }
                // The refresh spinner is hidden at once, even when the refresh was dropped because
                // a page was loading; the LoadDialog shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The bottom test compares scrollY with the child's height minus the viewport height,
        // which is the largest possible scroll. For example, with 3000px of content in a 1000px
        // view it fires at scrollY 2000.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if (!loading && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The page is raised before the reply, so an empty page still leaves the
                    // counter advanced; a failed page steps it back.
                    page++;
                    initConrtol();
                }
            }
        });

    }

    public void initConrtol() {
        // The flag is raised before the request starts, so scroll or refresh events that arrive
        // during it are ignored.
        loading = true;
        LoadDialog.show(mContext);
        request(TRAN_LIST_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        setTitle("交易信息");
        initView();
        initData();
        initConrtol();
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("NOTICE_UPDATA");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case TRAN_LIST_DATA:
                // The page is read when the request runs, so callers must set it before calling
                // initConrtol.
                return new SealAction(this).getTranscationList(user_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case TRAN_LIST_DATA:
                loading = false;
                LoadDialog.dismiss(mContext);
                TransactionResponse sRes = (TransactionResponse) result;
                if (sRes.getCode() == 200) {
                    List<Transaction> list = sRes.getData().getList();
                    // The first page replaces mList with the server's list, and later pages are
                    // added onto that same list before the adapter is given it again.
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
                    // On a non-200 code, a later page steps the counter back so the next bottom
                    // scroll asks for the same page again. For example, if page 3 is rejected, the
                    // counter goes back to 2 and the next scroll requests 3. A rejected first page
                    // shows the no-data view instead.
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
        // The dialog is dismissed for every request code, before the switch.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case TRAN_LIST_DATA:
                loading = false;
                // Page 1 never drops below 1 here. Unlike a rejected first page in onSuccess, a
                // failed first page leaves the current views as they are and only shows a toast.
                if (page > 1) page--;
                NToast.shortToast(mContext, "数据获取失败");
                break;
        }
    }
}
