/*
 * Shows a paged list of balance records for the logged-in user, filtered by one of three tabs,
 * with pull-to-refresh and load-more on scroll. The fields page, type and isLoading are shared
 * state. Tab clicks, refresh and the scroll listener set page and type and then call initConrtol,
 * and doInBackground reads both when it builds the request. onSuccess and onFailure clear
 * isLoading, and onSuccess either replaces or appends to mList depending on whether page is 1.
 * Tapping a row opens the detail screen for that record's log id.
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
import android.widget.LinearLayout;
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

public class MCLooseDetailActivity extends BaseActivity implements View.OnClickListener {
    private final static int LOOSE_DATA = 11;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private MCLooseAdapter adapter;
    private TextView tv_nodata;
    /**
     * Holds every row loaded so far across pages. On page 1 it is replaced by the server's list;
     * on later pages the new rows are appended.
     */
    private List<MCLoose> mList = new ArrayList<>();
    /**
     * The 1-based page number sent with each request. It is raised before a load-more request and
     * lowered again when that request fails.
     */
    private int page = 1;
    /**
     * True from the moment a request is sent until onSuccess or onFailure runs. Only the scroll
     * listener checks it.
     */
    private boolean isLoading = false;
    private LinearLayout ll_all, ll_in, ll_out;
    private TextView tv_all, tv_in, tv_out;
    private View view_line_all, view_line_in, view_line_out;
    /**
     * The filter sent to the server: 1 for the "all" tab, 3 for ll_in and 2 for ll_out, as set in
     * onClick.
     */
    private int type = 1;
    private final static int TYPE_1 = 1, TYPE_2 = 2, TYPE_3 = 3;
    private NestedScrollView nestedScrollView;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-column grid lays the rows out as a vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);

        ll_all = findViewById(R.id.ll_all);
        tv_all = findViewById(R.id.tv_all);
        view_line_all = findViewById(R.id.view_line_all);
        ll_in = findViewById(R.id.ll_in);
        tv_in = findViewById(R.id.tv_in);
        view_line_in = findViewById(R.id.view_line_in);
        ll_out = findViewById(R.id.ll_out);
        tv_out = findViewById(R.id.tv_out);
        view_line_out = findViewById(R.id.view_line_out);

        ll_all.setOnClickListener(this);
        ll_in.setOnClickListener(this);
        ll_out.setOnClickListener(this);
    }

    public void initData() {
        adapter = new MCLooseAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new MCLooseAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCLoose data, View v) {
                Intent intent = new Intent();
                intent.setClass(MCLooseDetailActivity.this, MCBalanceDetailsActivity.class);
                intent.putExtra("data_id", data.getLog_id());
                // The detail screen receives the record's log id, with
                // MCBalanceDetailsActivity.TYPE_1 as its type.
                intent.putExtra("type", MCBalanceDetailsActivity.TYPE_1);
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 with the current tab's type. The swipe spinner is stopped
                // at once, leaving LoadDialog as the only progress indicator.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. An exact hit bumps the page only while no earlier page is still loading.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // 滚动到底了
                    page += 1;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Does nothing when no user id is stored, so isLoading stays false and no dialog appears.
     * Otherwise it marks a load as running and sends the request.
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
        // Uses type and page as they stand when this runs. For example, the ll_out tab on its
        // second page sends type "2" and page "2".
        return new SealAction(this).getMCLooseList(user_id, String.valueOf(type), String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        isLoading = false;
        final MCLooseResponse sRes = (MCLooseResponse) result;
        LoadDialog.dismiss(mContext);
        if (sRes.getCode() == (200)) {
            List<MCLoose> list = sRes.getData().getList();
            // Page 1 decides between the list and the empty view: a non-empty list replaces mList
            // and shows the list, while an empty or null list hides it and shows tv_nodata.
            if (page == 1) {
                if (list != null && list.size() > 0) {
                    // mList now refers to the server's list object itself, and later pages are
                    // appended to that object.
                    mList = list;
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    adapter.setData(mList);
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                // Later pages are appended and the whole list is passed to the adapter again. An
                // empty later page only shows the message, and page keeps its raised value.
                if (list != null && list.size() > 0) {
                    mList.addAll(list);
                    adapter.setData(mList);
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
            }
        } else {
            // A non-200 reply moves a load-more back to the previous page and switches to the
            // empty view, even when earlier pages were on screen.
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
        // Only a load-more (page above 1) is moved back, so the next bottom hit asks for the same
        // page again. Page 1 never drops below 1.
        if (page > 1) page -= 1;
        // The failure payload is only a list response when the server sent one.
        if (result instanceof MCLooseResponse) {
            MCLooseResponse sRes = (MCLooseResponse) result;
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_loose_detail);
        setTitle("零钱明细");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        // user_id must be read before initConrtol runs, because no request is sent while it is
        // empty.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();

        // mHeadRightText comes from BaseActivity. It is labelled and attached to this listener
        // after the first request has already been sent.
        mHeadRightText.setText("转账明细");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab colours its own label and underline with app_color, turns the other two
            // grey, sets its type and restarts from page 1, so the new result replaces the list
            // instead of being appended.
            case R.id.ll_all:
                tv_all.setTextColor(getResources().getColor(R.color.app_color));
                view_line_all.setBackgroundResource(R.color.app_color);
                tv_in.setTextColor(getResources().getColor(R.color.gray666));
                view_line_in.setBackgroundResource(R.color.gray_line);
                tv_out.setTextColor(getResources().getColor(R.color.gray666));
                view_line_out.setBackgroundResource(R.color.gray_line);
                type = 1;
                page = 1;
                initConrtol();
                break;
            case R.id.ll_in:
                tv_all.setTextColor(getResources().getColor(R.color.gray666));
                view_line_all.setBackgroundResource(R.color.gray_line);
                tv_in.setTextColor(getResources().getColor(R.color.app_color));
                view_line_in.setBackgroundResource(R.color.app_color);
                tv_out.setTextColor(getResources().getColor(R.color.gray666));
                view_line_out.setBackgroundResource(R.color.gray_line);
                // The ll_in tab sends type 3 and the ll_out tab sends type 2.
                type = 3;
                page = 1;
                initConrtol();
                break;
            case R.id.ll_out:
                tv_all.setTextColor(getResources().getColor(R.color.gray666));
                view_line_all.setBackgroundResource(R.color.gray_line);
                tv_in.setTextColor(getResources().getColor(R.color.gray666));
                view_line_in.setBackgroundResource(R.color.gray_line);
                tv_out.setTextColor(getResources().getColor(R.color.app_color));
                view_line_out.setBackgroundResource(R.color.app_color);
                type = 2;
                page = 1;
                initConrtol();
                break;
            // A click on the view with id text_right opens the transfer list.
            case R.id.text_right:
                //转账明细
                startActivity(new Intent(mContext, TransferListActivity.class));
                break;
        }
    }
}
