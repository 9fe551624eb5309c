/*
 * Lists one user's exchange records page by page and opens JhjDuihuanDetailsActivity for a tapped
 * row. onCreate reads the login id from the "config" preferences, and initData takes shop_id from
 * the intent and wires up the adapter, refresh and scroll listeners. initConrtol then sends
 * request DEPOSIT_DATA. doInBackground turns that into a SealAction call with the current page,
 * and onSuccess either replaces or extends dList depending on whether page is 1.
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
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ActivityJhjDuihuanListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.JhjDuihuanListAdapter;

import java.util.ArrayList;
import java.util.List;

/**活动聚惠金兑换记录*/

public class JhjDuihuanListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The only request code here; doInBackground, onSuccess and onFailure each check it.
     */
    private static final int DEPOSIT_DATA = 11;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView dListView;
    private TextView tv_nodata;

    /**
     * Rows gathered across pages. Page 1 replaces it, and later pages append to it.
     */
    private List<ActivityJhjDuihuanListResponse.InfoData> dList = new ArrayList<>();
    /**
     * Page number, starting at 1. It is sent with each request and read when doInBackground runs.
     */
    private int page = 1;
    private String user_id, shop_id;
    private SharedPreferences sp;
    private JhjDuihuanListAdapter dAdapter;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        dListView = (RecyclerView) findViewById(R.id.dListView);
        dListView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        // shop_id goes to the server call exactly as received, which is null if the intent lacks
        // the extra.
        shop_id = getIntent().getStringExtra("shop_id");
        // The adapter starts with the empty dList; onSuccess later hands it updated lists through
        // setData.
        dAdapter = new JhjDuihuanListAdapter(this, dList);
        dListView.setAdapter(dAdapter);
        dAdapter.setOnItemButtonClick(new JhjDuihuanListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ActivityJhjDuihuanListResponse.InfoData data  , View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, JhjDuihuanDetailsActivity.class);
                // The whole record travels as the "data" extra, which JhjDuihuanDetailsActivity
                // reads with getSerializableExtra.
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onSuccess replace the list rather than append to it.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the very bottom. For example, content 3000 px tall in a 2000 px
                // viewport fires at scrollY 1000. The page is raised before the request so that
                // doInBackground sends the new value.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page = page + 1;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a login id, no request is sent and no loading dialog is shown.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(DEPOSIT_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jhj_duihuan_list);
        setTitle("兑换记录");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == DEPOSIT_DATA) {
            // The arguments are the user id, the page as a string, and shop_id.
            return new SealAction(this).getJhjDuihuanList(user_id, String.valueOf(page), shop_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == DEPOSIT_DATA) {
            ActivityJhjDuihuanListResponse sRes = (ActivityJhjDuihuanListResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<ActivityJhjDuihuanListResponse.InfoData> list = sRes.getData().getList();
                // On page 1, an empty list swaps in the empty-state text. On later pages, it only
                // toasts the server message and keeps the earlier rows.
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        // dList now refers to the response's own list, which later pages append
                        // to.
                        dList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        dListView.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        dAdapter.setData(dList);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (list != null && list.size() > 0) {
                        dList.addAll(list);
                        dAdapter.setData(dList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                // Any code other than 200 hides the list and shows the empty-state text along with
                // the server message.
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }


    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        ActivityJhjDuihuanListResponse dRes;
        // Dismissed before the code check, so the loading dialog closes on every failure.
        LoadDialog.dismiss(mContext);
        if (requestCode == DEPOSIT_DATA) {
            if (result instanceof ActivityJhjDuihuanListResponse) {
                dRes = (ActivityJhjDuihuanListResponse) result;
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
