/*
 * Shows a paged brand ranking in a single-column list inside a pull-to-refresh scroll view, or a
 * no-data text when the first page is empty. onCreate reads the saved login id, builds the views
 * and listeners, then asks for page 1. Pull-to-refresh resets to page 1, and reaching the scroll
 * bottom asks for the next page. Every request goes through initConrtol, which sets isLoading and
 * shows the load dialog. doInBackground reads the shared page number, and onSuccess or onFailure
 * clears isLoading and then replaces the list, extends it, or steps the page back.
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
import cn.rongcloud.zhongxingtong.server.response.BrandEntryRankingListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BrandEntryRankingListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrandEntryRankingListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code passed to request and matched in doInBackground, onSuccess and onFailure; a
     * result with any other code is ignored by these switches.
     */
    private final static int SH_LIST_DATA = 11;

    private SharedPreferences sp;

    /**
     * Login id from the "config" preferences, empty when absent; with an empty id initConrtol
     * sends nothing, so neither refresh nor scrolling loads rows.
     */
    private String user_id;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    /**
     * Rows handed to the adapter: a successful page 1 replaces this reference with the server
     * list, and later pages are appended to it.
     */
    private List<BrandEntryRankingListResponse.InfoData> mList = new ArrayList<>();
    private BrandEntryRankingListAdapter adapter;
    /**
     * One-based page number sent to the server; it is raised before a next-page request and
     * lowered again when that page fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Set before each request and cleared in onSuccess and onFailure, so a bottom hit while a page
     * is in flight does not raise the page a second time.
     */
    private boolean isLoading = false;

    private BrandEntryRankingListResponse sRes;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A span count of 1 lays the rows out as one column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        setTitle("品牌排行");
        adapter = new BrandEntryRankingListAdapter(this);
        listView.setAdapter(adapter);
        // Row buttons open the brand details or the comment list keyed by the brand id, or the
        // shop page keyed by the shop id.
        adapter.setOnItemButtonClick(new BrandEntryRankingListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(BrandEntryRankingListResponse.InfoData infoData, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,BrandEntryDetailsActivity.class);
                intent.putExtra("brand_id",infoData.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickComment(BrandEntryRankingListResponse.InfoData infoData, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,BrandEntryCommentListActivity.class);
                intent.putExtra("brand_id",infoData.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickLookShopBusiness(BrandEntryRankingListResponse.InfoData infoData, View view) {
                Intent intent = new Intent(mContext, ShopBusinessDetailsActivity.class);
                intent.putExtra("shop_id",infoData.getShop_id());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onSuccess replace the rows instead of appending to them.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the scroll offset equals the content height minus the
                // viewport height, e.g. 2400 - 1800 = 600; the page number advances on an exact
                // hit that comes while no page is loading, and that hit sends another request.
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading){
                    //滑动到底
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Sends the list request only when a login id is present; isLoading is set first so the scroll
     * listener holds off until a result arrives.
     */
    public void initConrtol() {
        if(!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_entry_ranking_list);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // The first load runs after the listeners are set, so later refresh and scroll events find
        // the adapter and fields ready.
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                // page is read here, when the request runs, so it must already hold the wanted
                // page.
                return new SealAction(this).getBrandEntryRankingList(String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                sRes = (BrandEntryRankingListResponse) result;
                // Only code 200 counts as success; any other code takes the rollback branch below.
                if(sRes.getCode() == 200){
                    List<BrandEntryRankingListResponse.InfoData> tempList = sRes.getData().getList();
                    // On page 1 a non-empty list fills the adapter and shows the list; an empty
                    // list hides it and shows the no-data text.
                    if(page == 1){
                        if(tempList != null && tempList.size() > 0){
                            mList = tempList;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // On a later page, new rows join the old ones and the whole list is given
                        // to the adapter again; an empty page only shows the server message.
                        if(tempList != null && tempList.size() > 0){
                            mList.addAll(tempList);
                            adapter.setData(mList);
                        }else {
                            //最后一页
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }

                }else{
                    // A failed later page is rolled back, e.g. page 3 returns to 2 so the next
                    // bottom hit asks for 3 again; a failed page 1 swaps the list for the no-data
                    // text.
                    if(page > 1){
                        page--;
                    }else{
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
                // Same rollback as a non-200 code, but on page 1 the current rows stay visible; a
                // message is shown only when the result is a response object.
                if(page > 1) page--;
                if (result instanceof BrandEntryRankingListResponse) {
                    BrandEntryRankingListResponse sRes = (BrandEntryRankingListResponse) result;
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
