/*
 * Shows the same paged list of balance records as the tabbed detail screen, but with the filter
 * fixed to "3" and no tabs, plus pull-to-refresh and load-more on scroll. page and isLoading are
 * shared state. Refresh and the scroll listener set page and call initConrtol, and doInBackground
 * reads page. onSuccess and onFailure clear isLoading, and onSuccess replaces mList on page 1 or
 * appends to it on later pages.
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
import cn.rongcloud.zhongxingtong.model.MCLoose;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCLooseResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCLooseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MCLooseIncomeDetailActivity extends BaseActivity implements View.OnClickListener {
    private final static int LOOSE_DATA = 11;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private MCLooseAdapter adapter;
    private TextView tv_nodata;
    /**
     * Rows loaded so far. The server's list replaces it on page 1, and later pages are appended to
     * it.
     */
    private List<MCLoose> mList = new ArrayList<>();
    private int page = 1;
    /**
     * Set when a request is sent and cleared in onSuccess or onFailure. It stops the scroll
     * listener from sending a second load-more while one is running.
     */
    private boolean isLoading = false;
    private NestedScrollView nestedScrollView;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new MCLooseAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new MCLooseAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCLoose data, View v) {
                Intent intent = new Intent();
                intent.setClass(MCLooseIncomeDetailActivity.this, MCBalanceDetailsActivity.class);
                intent.putExtra("data_id", data.getLog_id());
                // Tapping a row opens that record's detail, passing its log id and
                // MCBalanceDetailsActivity.TYPE_1.
                intent.putExtra("type", MCBalanceDetailsActivity.TYPE_1);
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from page 1. The swipe spinner is stopped right away, leaving
                // LoadDialog to show progress.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads the next page when the scroll view hits its exact bottom offset (content
                // height minus viewport height) while no load is running. The page is incremented
                // before the request.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // 滚动到底了
                    page += 1;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Sends nothing when no user id is stored, which leaves isLoading false.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LOOSE_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The filter is always "3" and only the page changes; for example, the third load-more
        // after the first page sends page "4".
        return new SealAction(this).getMCLooseList(user_id, "3", String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        isLoading = false;
        final MCLooseResponse sRes = (MCLooseResponse) result;
        LoadDialog.dismiss(mContext);
        if (sRes.getCode() == (200)) {
            List<MCLoose> list = sRes.getData().getList();
            // On page 1, a non-empty list replaces mList and shows the list; an empty or null list
            // shows tv_nodata instead.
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
                    // Later pages are appended. An empty later page shows the server's message and
                    // leaves page at its raised value.
                    mList.addAll(list);
                    adapter.setData(mList);
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
            }
        } else {
            // A non-200 reply moves a load-more back one page and switches to the empty view, even
            // if rows were already shown.
            if (page > 1) page -= 1;
            swipeRefreshLayout.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        isLoading = false;
        // Only pages above 1 are moved back, so the next bottom hit asks for the failed page
        // again.
        if (page > 1) page -= 1;
        // The failure result is only a list response when the server sent one.
        if (result instanceof MCLooseResponse) {
            MCLooseResponse sRes = (MCLooseResponse) result;
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_loose_income_detail);
        setTitle("零钱明细");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        // user_id has to be set before initConrtol runs.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View v) {

    }
}
