/*
 * Shows the paged bid records, titled "竞拍记录", for the goods_id passed in the intent. It follows
 * the same flow as the category list: initConrtol requests SH_LIST_DATA, doInBackground fetches
 * the current page, and onSuccess or onFailure update the list. Pull-to-refresh reloads from page
 * 1, scrolling to the bottom loads the next page, and a failure rolls the page back. Item clicks
 * and view clicks have handlers, but their bodies are empty.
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
import cn.rongcloud.zhongxingtong.server.response.TbBiddingdetailsUserListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TbBiddingDetailsUserListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * TB 竞拍详情用户列表
 */
public class TbBiddingDetailsUserListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code shared by initConrtol and the switch statements in doInBackground and
     * onSuccess, and checked in onFailure.
     */
    private static final int SH_LIST_DATA = 11;
    private SharedPreferences sp;
    private String user_id;
    // 下拉刷新
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TbBiddingDetailsUserListAdapter adapter;
    private List<TbBiddingdetailsUserListResponse.InfoData> mList = new ArrayList<>();
    private int page = 1;
    private boolean isLoading = false;
    private TextView tv_nodata;
    /**
     * Read from the intent extra in initData and sent with every page request.
     */
    private String  goods_id;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));// 设置一列
        tv_nodata = findViewById(R.id.tv_nodata);

    }

    public void initData() {
        goods_id = getIntent().getStringExtra("goods_id");
        adapter = new TbBiddingDetailsUserListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TbBiddingDetailsUserListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(TbBiddingdetailsUserListResponse.InfoData bean, View v) {

            }
        });
        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // Hides the swipe spinner at once, while the LoadDialog covers the request.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // 上滑加载更多
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads the next page only when scrolled exactly to the bottom. A match while an
                // earlier request is still pending is ignored.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

    }

    /**
     * Skips the request, and so leaves the screen empty, when no login id is stored.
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
        setContentView(R.layout.activity_tb_bidding_details_user_list);
        setTitle("竞拍记录");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Must be read before initConrtol, which checks it before requesting.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        switch (requestCode) {
            case SH_LIST_DATA:
                // Fetches the records of goods_id for the current page, with the page sent as a
                // string.
                return new SealAction(this).getTbBiddingDetailsUserList(user_id, goods_id,String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                TbBiddingdetailsUserListResponse sRes = (TbBiddingdetailsUserListResponse) result;
                if (sRes.getCode() == 200) {
                    List<TbBiddingdetailsUserListResponse.InfoData> list = sRes.getData().getList();

                    // A first page replaces mList, or shows the no-data text when it is empty;
                    // later pages append and leave the view state as it is.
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
                            NToast.shortToast(mContext, sRes.getMsg());
                        } else {
                            // Appends in place; for example, 10 records plus a page of 5 gives 15
                            // rows.
                            mList.addAll(list);
                            adapter.setData(mList);
                        }
                    }
                } else {
                    // A response code other than 200 hides the list and shows the server message,
                    // on any page.
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);

                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        if (requestCode == SH_LIST_DATA) {
            isLoading = false;
        }
        // Takes back the page++ made by the scroll listener, so scrolling again retries the same
        // page.
        if (requestCode == SH_LIST_DATA && page > 1) {
            page--;
        }
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {

        // The switch has no cases, so clicks routed here do nothing.
        switch (view.getId()) {

        }
    }

}
