/*
 * Lists the user's paidu entries page by page in a one-column grid. onCreate reads the login id,
 * wires the views and listeners, then loads page 1. Pull-to-refresh resets the page to 1 and
 * reloads, and scrolling the NestedScrollView to its exact bottom raises the page and loads the
 * next one. The shared page and isLoading fields link the listeners to the reply handlers:
 * onSuccess replaces the list on page 1 or appends on later pages, and both handlers clear
 * isLoading. Tapping an item's button opens a DialogPaidu showing that item's code_num.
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
import cn.rongcloud.zhongxingtong.server.response.PaiduListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogPaidu;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.PaiduListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaiduListActivity extends BaseActivity implements View.OnClickListener {

    private static final int LOOSE_DATA = 11;

    private SharedPreferences sp;
    private String user_id;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private PaiduListAdapter adapter;
    private TextView tv_nodata;
    private List<PaiduListResponse.InfoData> mList = new ArrayList<>();

    /**
     * The 1-based page number sent to getPaiduList. It is raised by the scroll listener, reset by
     * refresh, and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Set when a request is sent and cleared in onSuccess and onFailure. It stops the scroll
     * listener from asking for another page while one is pending; the refresh listener does not
     * check it.
     */
    private boolean isLoading = false;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A span count of 1 lays the rows out as a single column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(layoutManager);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new PaiduListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new PaiduListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(PaiduListResponse.InfoData entity, View view) {
                final DialogPaidu dialogPaidu = new DialogPaidu(mContext);
                dialogPaidu.show();
                dialogPaidu.setContent(entity.getCode_num());
            }
        });

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The spinner is hidden at once without waiting for the reply; LoadDialog shows
                // progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //当滚动到底部时显示加载更多
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = v.getChildAt(0);
                // The bottom counts as reached only when scrollY exactly equals the child height
                // minus the viewport height; for example, with 2400 px of content and a 1600 px
                // viewport it fires at scrollY 800.
                if (scrollY == contentView.getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // With no stored login id nothing is requested, so isLoading stays false and the dialog
        // never shows.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LOOSE_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The page is read when the background call runs and is sent as a decimal string.
        return new SealAction(this).getPaiduList(user_id, String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        isLoading = false;
        PaiduListResponse sRes = (PaiduListResponse) result;
        LoadDialog.dismiss(mContext);
        if (sRes.getCode() == 200) {
            List<PaiduListResponse.InfoData> list = sRes.getData().getList();
            if (page == 1) {
                if (null != list && list.size() > 0) {
                    // Page 1 replaces mList with the returned list object itself, so later pages
                    // append into that same list.
                    mList = list;
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    adapter.setData(mList);
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != list && list.size() > 0) {
                    mList.addAll(list);
                    adapter.setData(mList);
                } else {
                    // An empty later page keeps the rows already shown and only displays the
                    // server message.
                    NToast.shortToast(mContext, sRes.getMsg());
                }
            }
        } else {
            // A non-200 reply hides the list only on page 1; a later page keeps the loaded rows.
            if (page > 1) {
                page--;
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            }
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        isLoading = false;
        // Stepping back makes the next scroll to the bottom ask for the same page again; for
        // example, if page 3 fails, page returns to 2 and the next scroll requests 3.
        if (page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paidu_list);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        // initView must run first because initData attaches the adapter and listeners to the views
        // it finds; initConrtol then loads page 1.
        initView();
        initData();
        initConrtol();

        setTitle("我的核销码");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

}
