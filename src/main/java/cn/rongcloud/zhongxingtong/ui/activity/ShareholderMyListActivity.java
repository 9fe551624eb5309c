/*
 * Shows the user's vote records as one paged list with pull-to-refresh and load-more on scroll.
 * initConrtol starts a request for the current page, and doInBackground fetches that page of
 * records for the logged-in user. onSuccess replaces or extends the list, while onFailure rolls a
 * failed page back. The isLoading flag keeps bottom scrolls from starting a second load while one
 * is pending.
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
import cn.rongcloud.zhongxingtong.server.response.ShareHolderRecordResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShareHolderRecordListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareholderMyListActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ShareHolderRecordListAdapter adapter;
    /**
     * Page 1 replaces this list with the server's list; later pages are appended to it.
     */
    private List<ShareHolderRecordResponse.InfoData> mList = new ArrayList<>();
    /**
     * 1-based page sent to the server; raised before a scroll load, lowered again when that load
     * fails.
     */
    private int page = 1;
    /**
     * Set in initConrtol and cleared in onSuccess and onFailure; blocks scroll loads while a
     * request is pending.
     */
    private boolean isLoading = false;
    /**
     * Request code matched in doInBackground, onSuccess and onFailure.
     */
    private static final int SH_RECORD_LIST_DATA = 11;
    private TextView tv_nodata;
    private SharedPreferences sp;
    private String user_id, vote_id;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the records out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new ShareHolderRecordListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ShareHolderRecordListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShareHolderRecordResponse.InfoData data, View v) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the reply replaces the list rather than extending
                // it.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                int oldScrollY) {
                // scrolled to the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Runs only when scrollY equals content height minus viewport height, e.g.
                    // 1500 - 600 = 900, and no load is pending.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Skips the request when no login id was stored; otherwise it marks loading, shows the dialog
     * and requests the current page.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_RECORD_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareholder_my_list);
        setTitle("投票记录");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // user_id is read before the first initConrtol, which needs it.
        user_id = sp.getString("loginid", "");
        vote_id = getIntent().getStringExtra("vote_id");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_RECORD_LIST_DATA) {
            return new SealAction(this).getShareHolderRecordList(String.valueOf(page), user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_RECORD_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ShareHolderRecordResponse sRes = (ShareHolderRecordResponse) result;
                if (sRes.getCode() == 200) {
                    List<ShareHolderRecordResponse.InfoData> list = sRes.getData().getList();
                    // An empty first page hides the list and shows the empty text; a non-empty one
                    // replaces mList.
                    if (page == 1) {
                        if (list == null || list.size() <= 0) {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }
                    } else {
                        if (list == null || list.size() <= 0) {
                            // An empty later page only shows the server message.
                            NToast.shortToast(mContext, sRes.getMsg());
                        } else {
                            mList.addAll(list);
                            adapter.setData(mList);
                        }
                    }
                } else {
                    // A code other than 200 hides the list only on page 1.
                    if (page > 1) {
                        // Steps page back so the next bottom scroll asks for the same page again.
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
        // Dismissed for any request code; the case branch dismisses it again.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_RECORD_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Undoes the page raise from the scroll that started this load; page 1 stays at 1.
                if (page > 1) page--;
                if (result instanceof ShareHolderRecordResponse) {
                    ShareHolderRecordResponse sRes = (ShareHolderRecordResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
