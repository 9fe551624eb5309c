/*
 * Lists integral details for one shop under two tabs, whose texts are taken from the response.
 * onCreate reads the login id, and initData reads the shop_id extra. initConrtol then sends
 * request code SH_LIST_DATA, whose call carries user_id, shop_id, page and mType. onSuccess fills
 * the tab texts and the list on page 1 and appends rows on later pages, and both onSuccess and
 * onFailure roll page back when a later page fails. Pull-to-refresh, the bottom-scroll listener
 * and the two tab clicks all drive the same page, mType and isLoading fields.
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
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopUserListResponse;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorFulijfListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiDistributorFuliJfListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MinQiFuliJfListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that tags the list call in doInBackground, onSuccess and onFailure.
     */
    private static final int SH_LIST_DATA = 11;
    private RecyclerView listView;
    private MinQiDistributorFuliJfListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private String user_id;
    private SharedPreferences sp;
    /**
     * Rows shown. Page 1 replaces this with the response's own list, and later pages are appended
     * to it.
     */
    private List<MinQiDistributorFulijfListResponse.InfoBean> mList = new ArrayList<>();
    private int page = 1;
    /**
     * True from sending a request until its result arrives; the scroll listener checks it to avoid
     * a second load-more.
     */
    private boolean isLoading = false;

    private TextView tv_nodata;
    private View view_top_left;
    private TextView tv_top_left;
    private View view_top_right;
    private TextView tv_top_right;

    private String shop_id;

    /**
     * Tab values sent to the server as mType: "0" for the left tab and "1" for the right. The left
     * tab is the starting one.
     */
    public static final String TYPE1 = "0";
    public static final String TYPE2 = "1";

    String mType = TYPE1;

    public void initView() {

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(layoutManager);

        tv_nodata = findViewById(R.id.tv_nodata);
        view_top_left = findViewById(R.id.view_top_left);
        view_top_right = findViewById(R.id.view_top_right);
        tv_top_left = findViewById(R.id.tv_top_left);
        tv_top_right = findViewById(R.id.tv_top_right);
        tv_top_left.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);
    }


    public void initData() {
        Intent intent = getIntent();
        shop_id = intent.getStringExtra("shop_id");
        adapter = new MinQiDistributorFuliJfListAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new MinQiDistributorFuliJfListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MinQiDistributorFulijfListResponse.InfoBean data, View view) {

            }

        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh reloads page 1 of the current tab. The spinner stops at once while
                // LoadDialog shows progress.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads the next page when the scroll view reaches exactly its bottom edge while
                // no load is running. The page number goes up even if the last page came back
                // empty.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

    }


    public void initConrtol() {
        // Without a stored login id nothing is sent and isLoading stays false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_fuli_jifen_list);
        setTitle("积分明细");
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
                // mType decides which tab's rows come back, and page is sent as text.
                return new SealAction(this).getMinQiDistributorFuliJfList(user_id, shop_id, String.valueOf(page), mType);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                // Cleared before the code is checked, so any response reopens load-more.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                MinQiDistributorFulijfListResponse sRes = ((MinQiDistributorFulijfListResponse) result);
                if (sRes.getCode() == 200) {
                    List<MinQiDistributorFulijfListResponse.InfoBean> list = sRes.getData().getList();
                    // The adapter is given the tab before the data is set, so rows are drawn for
                    // the current tab.
                    adapter.setType(mType);
                    if (page == 1) {
                        // Both tab texts are overwritten from the info block on every successful
                        // page-1 response, whichever tab is active.
                        tv_top_left.setText(sRes.getData().getInfo().getDai());
                        tv_top_right.setText(sRes.getData().getInfo().getYi());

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
                        // An empty later page keeps the rows and shows the server message. page is
                        // not rolled back, so the next bottom scroll asks for the page after it.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);

                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 code on page 1 hides the list and shows the no-data text; on a
                    // later page the earlier rows stay.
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
                // A failed later page rolls page back, for example from 3 to 2.
                if (page > 1) page--;
                // The failure result's message, when it is a response, is shown as the toast.
                // LoadDialog.dismiss is called both before the switch and again inside it.
                if (result instanceof MinQiDistributorFulijfListResponse) {
                    MinQiDistributorFulijfListResponse sRes = ((MinQiDistributorFulijfListResponse) result);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab hides both the list and the no-data text until the response decides which to
        // show. It then switches mType, resets page to 1 and reloads, and finally marks itself in
        // red with its underline while greying the other tab.
        switch (view.getId()) {
            case R.id.tv_top_left:
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                mType = TYPE1;
                page = 1;
                initConrtol();
                tv_top_left.setTextColor(getResources().getColor(R.color.red));
                view_top_left.setVisibility(View.VISIBLE);
                tv_top_right.setTextColor(getResources().getColor(R.color.gray333));
                view_top_right.setVisibility(View.GONE);
                break;
            case R.id.tv_top_right:
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                mType = TYPE2;
                page = 1;
                initConrtol();
                tv_top_left.setTextColor(getResources().getColor(R.color.gray333));
                view_top_left.setVisibility(View.GONE);
                tv_top_right.setTextColor(getResources().getColor(R.color.red));
                view_top_right.setVisibility(View.VISIBLE);
                break;
        }
    }
}
