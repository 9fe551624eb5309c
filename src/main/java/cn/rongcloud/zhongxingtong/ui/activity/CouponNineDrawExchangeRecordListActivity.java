/*
 * Shows the user's exchange records as a paged list: pull-to-refresh resets to page 1, and
 * scrolling to the bottom loads the next page. page and isLoading are the shared state.
 * initConrtol marks a load in progress and requests the current page, doInBackground sends that
 * page number, and onSuccess or onFailure clears isLoading. Page 1 results replace the list and
 * later pages are appended; a failed later page steps page back so the next bottom scroll asks for
 * it again. Nothing is requested while the stored login id is empty.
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
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawExchangeRecordResponse;
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawExchangeRecordResponse.InfoData;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CouponNineDrawExchangeRecordListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录
 */
public class CouponNineDrawExchangeRecordListActivity extends BaseActivity  implements View.OnClickListener {

    private static final int LIST_DATA = 11;// 列表数据
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    private CouponNineDrawExchangeRecordListAdapter adapter;
    private SharedPreferences sp;
    private String user_id;
    /**
     * A 1-based page number sent to the server. It is raised before a bottom-scroll request and
     * rolled back when that request fails.
     */
    private int page = 1;
    /**
     * Blocks further bottom-scroll requests while one is outstanding; it is set only when a
     * request is actually sent.
     */
    private boolean isLoading = false;
    /**
     * Accumulates all loaded pages: replaced on a non-empty page 1 and extended by later pages.
     */
    private List<InfoData> mList = new ArrayList<InfoData>();

    public CouponNineDrawExchangeRecordListActivity() {

    }

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new CouponNineDrawExchangeRecordListAdapter(this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The pull spinner is stopped at once rather than on response; the loading dialog
                // covers the wait.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // This matches only at the exact bottom, where scrollY equals the content height
                // minus the viewport height. For example, with 2000 px of content and an 800 px
                // viewport, it fires at scrollY 1200. Each match while no page is loading asks for
                // the next page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // page is raised before requesting, so doInBackground reads the new value.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // 获取兑换记录
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_nine_draw_exchange_record_list);
        setTitle("兑换记录");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA) {
            // page is read when the background call runs, so it reflects the latest increment or
            // reset.
            return new SealAction(this).getCouponNineDrawExchangeRecordList(user_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                CouponNineDrawExchangeRecordResponse sRes = (CouponNineDrawExchangeRecordResponse) result;
                if (sRes.getCode() == 200) {
                    List<InfoData> list = sRes.getData().getList();
                    // Page 1 comes from the first load or a refresh, so its result replaces
                    // everything rather than appending.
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
                            // The whole accumulated list is handed back to the adapter after
                            // appending.
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page leaves page at its raised value and only shows
                            // the server message.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // For example, a non-200 reply for page 3 sets page back to 2, so the next
                    // bottom scroll requests page 3 again; on page 1 the no-data text replaces the
                    // list.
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
            case LIST_DATA: {
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Same rollback as a non-200 reply, so a failed page is retried on the next bottom
                // scroll; on page 1 the current list stays visible.
                if (page > 1) page--;
                NToast.shortToast(mContext, "数据异常");
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // No ids are handled here, and this activity never registers itself as a click listener.
        switch (v.getId()) {

        }
    }
}
