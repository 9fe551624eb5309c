/*
 * Shows the user's detail entries page by page. When page 1 comes back empty or with a non-200
 * code, a no-data text replaces the list. onCreate reads the user id, sets up the views and
 * listeners, then loads page 1; pull-to-refresh reloads page 1, and scrolling to the bottom loads
 * the next page. The page and isLoading fields are shared between these triggers and the request
 * callbacks: initConrtol sets isLoading, both callbacks clear it, and a failed later page steps
 * page back. Item button taps and onClick have no effect.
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
import cn.rongcloud.zhongxingtong.server.response.ActivityImMxListResponse;
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopUserListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MiMxListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiMxListActivity extends BaseActivity implements View.OnClickListener {

    private static final int SH_LIST_DATA = 11;
    private String user_id;
    private SharedPreferences sp;

    private RecyclerView listView;
    private MiMxListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;

    /**
     * Rows loaded so far. The page-1 list replaces it, and later pages extend that same list
     * object.
     */
    private List<ActivityImMxListResponse.InfoData> mList = new ArrayList<>();

    /**
     * Next page to request. It is lowered after a failed later page, so the next bottom scroll
     * asks for the same page again.
     */
    private int page = 1;
    /**
     * Set while a request is pending; only the scroll listener checks it before loading more.
     */
    private boolean isLoading = false;
    /**
     * Shown in place of the swipe layout when page 1 has no rows or a non-200 code.
     */
    private TextView tv_nodata;

    public void initView() {

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);

    }

    public void initData() {

        adapter = new MiMxListAdapter(this);
        listView.setAdapter(adapter);
        // The item button callback has an empty body, so tapping an entry's button does nothing.
        adapter.setOnItemButtonClick(new MiMxListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ActivityImMxListResponse.InfoData infoData, View itemView) {


            }
        });


        //SwipeRefreshLayout下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace mList rather than append to it.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                // Fires only when the scroll offset lands exactly on the bottom. Each such event
                // moves to the next page, unless an earlier request is still pending.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });


    }

    /**
     * Sends nothing when user_id is empty, leaving isLoading false and the dialog hidden.
     */
    public void initConrtol() {


        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_mx_list);
        setTitle("明细");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();


    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        if (requestCode == SH_LIST_DATA) {
            return new SealAction(this).getActivityImMxList(user_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {

            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ActivityImMxListResponse sRes = (ActivityImMxListResponse) result;
                if (sRes.getCode() == 200) {

                    List<ActivityImMxListResponse.InfoData> list = sRes.getData().getList();
                    // On page 1, the list and the no-data view are switched according to whether
                    // any rows came back.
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
                        // An empty later page keeps the current list and shows the server's
                        // message, without lowering page.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A code other than 200 on page 1 is treated like an empty result and shows the
                    // "no data" view; on a later page the rows already shown stay.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                }
                break;


            default:
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Unlike onSuccess, a failure never switches to the no-data view; on page 1 the screen
        // keeps whatever it showed before.
        switch (requestCode) {

            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Undoes the scroll listener's page++; for example, a failed page 3 leaves page at
                // 2.
                if (page > 1) page--;
                // The result is only a response when the server sent one.
                if (result instanceof ActivityImMxListResponse) {
                    ActivityImMxListResponse sRes = (ActivityImMxListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;

            default:
                break;

        }
    }

    /**
     * Every id falls to the default branch, so any click routed here does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

        }
    }
}
