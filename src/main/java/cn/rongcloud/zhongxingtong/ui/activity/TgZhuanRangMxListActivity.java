/*
 * Shows the logged-in user's TG transfer detail records as a paged list, with pull-to-refresh and
 * loading more on scroll. onCreate reads the login id from the "config" preferences, wires the
 * views and listeners, then fetches page 1 through initConrtol, which sets isLoading and runs
 * SH_LIST_DATA through doInBackground. onSuccess replaces the rows for page 1 and appends them for
 * later pages. Both callbacks clear isLoading so the scroll listener may ask for the next page.
 * The shared page field is read in doInBackground, so it must be set before initConrtol is called.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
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
import cn.rongcloud.zhongxingtong.server.response.TgZhuanRangMxListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TgZhuanRangMxListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TgZhuanRangMxListActivity extends BaseActivity implements View.OnClickListener {

    private static final int SH_LIST_DATA = 11;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TgZhuanRangMxListAdapter adapter;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Rows given to the adapter; after a filled first page it is the list object taken from the
     * response itself, so later pages are appended to that same list.
     */
    private List<TgZhuanRangMxListResponse.InfoData> mList = new ArrayList<>();
    /**
     * One-based page number sent to the server; reset to 1 on pull-to-refresh and incremented when
     * the scroll view reaches its bottom while no page is loading.
     */
    private int page = 1;
    /**
     * True while a page request is in flight, so reaching the bottom again does not start a second
     * request; onSuccess and onFailure both clear it.
     */
    private boolean isLoading = false;
    private TextView tv_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_zhuanrang_mx_list);
        setTitle("TG转让明细");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // An empty string when no login id is stored, and then initConrtol sends nothing.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {

        adapter = new TgZhuanRangMxListAdapter(this);

        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new TgZhuanRangMxListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(TgZhuanRangMxListResponse.InfoData infoData, View view) {
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess replace the rows instead of appending.
                page = 1;
                initConrtol();
                // The swipe spinner is hidden at once; the LoadDialog shown by initConrtol marks
                // the request instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The bottom is reached when scrollY equals the child's height minus the viewport's; a
        // 2400 px child in a 1600 px view reaches it at scrollY 800.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reached the bottom: load the next page
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // The page advances before the request is made, and it stays advanced when
                    // the request returns nothing; a failed request steps it back.
                    page++;
                    initConrtol();
                }
            }
        });

    }

    public void initConrtol() {
        // Without a login id neither isLoading nor the dialog is touched.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                return new SealAction(this).getTgZZMxList(user_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                TgZhuanRangMxListResponse sRes = (TgZhuanRangMxListResponse) result;
                // Only code 200 counts as success; any other code on page 1 shows the empty view,
                // and on a later page undoes the scroll listener's page++.
                if (sRes.getCode() == 200) {
                    List<TgZhuanRangMxListResponse.InfoData> alist = sRes.getData().getList();
                    // Page 1 replaces the rows, and an empty or null first page hides the list and
                    // shows tv_nodata.
                    if (page == 1) {
                        if (alist != null && alist.size() > 0) {
                            mList = alist;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (alist != null && alist.size() > 0) {
                            mList.addAll(alist);
                            adapter.setData(mList);
                        } else {
                            // An empty later page keeps the rows and only shows the server's
                            // message.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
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
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Steps back so the next bottom scroll asks for the same page again; page 1 is
                // never decremented.
                if (page > 1) page--;
                // A message is shown only when the failure carries a parsed response of this type.
                if (result instanceof TgZhuanRangMxListResponse) {
                    TgZhuanRangMxListResponse sRes = (TgZhuanRangMxListResponse) result;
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
