/*
 * Shows a paged list of recommended brands in a single-column list inside a pull-to-refresh scroll
 * view, or a no-data text when the first page is empty. onCreate reads the saved login id, sets up
 * views and listeners, then asks for page 1. Refresh resets to page 1, and hitting the scroll
 * bottom asks for the next page. initConrtol starts each request and sets isLoading.
 * doInBackground sends the login id, page and the fixed keys value, and onSuccess or onFailure
 * clears isLoading, then replaces or extends the rows or rolls the page back.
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
import cn.rongcloud.zhongxingtong.server.response.BrandEntryListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BrandEntryListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrandEntryRecommendListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code shared by request, doInBackground, onSuccess and onFailure; results under other
     * codes fall through every switch.
     */
    private final static int SH_LIST_DATA = 11;

    private SharedPreferences sp;

    /**
     * Login id read from the "config" preferences; an empty value stops initConrtol from sending
     * any request, and the id is also sent as the first request argument.
     */
    private String user_id;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    /**
     * Rows given to the adapter; a good page 1 replaces this reference, and later pages add to it.
     */
    private List<BrandEntryListResponse.InfoData> mList = new ArrayList<>();
    private BrandEntryListAdapter adapter;
    /**
     * One-based page sent to the server, raised before a next-page request and lowered when that
     * page fails so the same page is retried.
     */
    private int page = 1;
    /**
     * Guards the scroll listener: it is true from initConrtol until onSuccess or onFailure, so one
     * bottom hit cannot send two requests.
     */
    private boolean isLoading = false;
    /**
     * Fixed list selector passed as the third request argument; initData sets it to the same value
     * again.
     */
    private String keys = "3";

    private BrandEntryListResponse sRes;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // With one span the grid shows a single column of rows.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        setTitle("品牌推荐");
        keys = "3";
        adapter = new BrandEntryListAdapter(this);
        listView.setAdapter(adapter);
        // Row buttons open brand details or comments keyed by the brand id, or the shop page keyed
        // by the shop id.
        adapter.setOnItemButtonClick(new BrandEntryListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(BrandEntryListResponse.InfoData infoData, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,BrandEntryDetailsActivity.class);
                intent.putExtra("brand_id",infoData.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickComment(BrandEntryListResponse.InfoData infoData, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,BrandEntryCommentListActivity.class);
                intent.putExtra("brand_id",infoData.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickLookShopBusiness(BrandEntryListResponse.InfoData infoData, View view) {
                Intent intent = new Intent(mContext, ShopBusinessDetailsActivity.class);
                intent.putExtra("shop_id",infoData.getShop_id());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next successful result replace all rows.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the scroll offset equals the content height minus the
                // viewport height, e.g. 3000 - 2000 = 1000; an exact hit while no page is loading
                // raises the page by one and requests it.
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading){
                    //滑动到底
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Only a non-empty login id starts a request; isLoading goes up before the call so scrolling
     * cannot queue another page.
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
        setContentView(R.layout.activity_brand_entry_recommend_list);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // The first load comes after listeners and adapter exist, so their fields are set before
        // any result.
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                // The two trailing arguments are always empty strings here; page is read at send
                // time, so callers set it before calling initConrtol.
                return new SealAction(this).getBrandEntryList(user_id,String.valueOf(page),keys,"","");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                sRes = (BrandEntryListResponse) result;
                // Code 200 is the only success; other codes go to the rollback branch.
                if(sRes.getCode() == 200){
                    List<BrandEntryListResponse.InfoData> tempList = sRes.getData().getList();
                    // Page 1 either shows the returned rows or, when none come back, hides the
                    // list behind the no-data text.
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
                        // A later page is appended and the full list is set on the adapter again;
                        // an empty later page leaves the rows as they are and shows the server
                        // message.
                        if(tempList != null && tempList.size() > 0){
                            mList.addAll(tempList);
                            adapter.setData(mList);
                        }else {
                            //最后一页
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }

                }else{
                    // On a non-200 code a later page steps back by one, e.g. 4 to 3, so the next
                    // bottom hit asks for 4 again; on page 1 the no-data text replaces the list.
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
                // Unlike the non-200 path, a failure on page 1 keeps the current rows visible.
                if(page > 1) page--;
                // Shows the message of the failure result when it is a response of this type.
                if (result instanceof BrandEntryListResponse) {
                    BrandEntryListResponse sRes = (BrandEntryListResponse) result;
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
