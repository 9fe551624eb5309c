/*
 * Shows a paged list of buyers for one goods item, named by the goods_id extra, with
 * pull-to-refresh and loading more when the scroll reaches the bottom. onCreate reads the login id
 * from the config preferences, wires views and listeners, then calls initConrtol, which sends the
 * SH_LIST_DATA request only when that id is non-empty. doInBackground fetches the current page,
 * and onSuccess or onFailure clears isLoading, hides the loading dialog and either replaces or
 * extends mList. The page and isLoading fields are shared by the scroll listener and the
 * callbacks.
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
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopUserListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ActivityIntegralShopUserListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityIntegralShopUserListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request code passed to request, matched again in doInBackground, onSuccess and onFailure to
     * pick the list-loading branch.
     */
    private static final int SH_LIST_DATA = 11;
    private SharedPreferences sp;
    /**
     * Login id from preferences; here it only gates initConrtol and is not sent with the list
     * request.
     */
    private String user_id;
    private String goods_id;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ActivityIntegralShopUserListAdapter adapter;
    private TextView tv_nodata;
    private List<ActivityIntegralShopUserListResponse.InfoData> mList = new ArrayList<>();
    /**
     * One-based page number: 1 makes onSuccess replace mList, larger values append to it. Raised
     * before a load-more request and lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Set in initConrtol and cleared in onSuccess or onFailure; while true, reaching the bottom
     * starts no new request.
     */
    private boolean isLoading = false;


    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-column grid lays rows out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {
        // Goods whose buyers are listed; sent with every page request.
        goods_id = getIntent().getStringExtra("goods_id");
        adapter = new ActivityIntegralShopUserListAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new ActivityIntegralShopUserListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ActivityIntegralShopUserListResponse.InfoData content, View view) {
            }
        });

        //下拉刷新加载布局
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page so onSuccess replaces mList instead of appending. The
                // swipe spinner stops at once, and LoadDialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //加载更多监听,对应SwipeRefreshLayout
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll reaches the exact bottom, where the child's height
                // minus the viewport's height equals scrollY. page is bumped before the request,
                // and doInBackground reads it; further bottom events wait until that page has
                // loaded.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // With no login id no request is sent and isLoading stays false, so the list stays empty.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_integral_shop_user_list);
        setTitle("购买列表");
        // user_id has to be read before initConrtol runs below, since that method checks it.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                // page is read when the background call runs, so it already holds the value raised
                // by the scroll listener.
                return new SealAction(this).getActivityIntegralUserList(String.valueOf(page), goods_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ActivityIntegralShopUserListResponse sRes = (ActivityIntegralShopUserListResponse) result;
                if (sRes.getCode() == 200) {
                    List<ActivityIntegralShopUserListResponse.InfoData> list = sRes.getData().getList();
                    // First page: an empty result hides the list and shows the no-data text, so
                    // old rows do not remain on screen.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList becomes the response's own list, and later pages are appended
                            // to that same object.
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
                            // A later page with no rows only shows the server message; the rows
                            // already loaded stay.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // On a non-200 code a later page is stepped back so the next bottom scroll
                    // asks for it again; on page 1 the empty state is shown. E.g. page 3 returns
                    // an error: page becomes 2, and the next bottom event requests 3 again.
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
                // Same step-back as a non-200 reply; the toast appears only when the failure
                // result is this response type.
                if (page > 1) page--;
                if (result instanceof ActivityIntegralShopUserListResponse) {
                    ActivityIntegralShopUserListResponse sRes = (ActivityIntegralShopUserListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
