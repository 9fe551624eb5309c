/*
 * Shows the logged-in user's followed shops as a paged list that reloads on swipe and adds a page
 * each time the scroll reaches the bottom. The user id read from the "config" preferences gates
 * every list request. initConrtol sends the page-numbered request, and doInBackground maps each
 * request code to a SealAction call. onSuccess and onFailure then update page, isLoading and
 * noMore and fill the adapter. An item's first button opens that shop's detail screen; its second
 * button sends SHOP_FAVORITES for the shop, and a code 200 reply reloads the list from page 1.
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
import cn.rongcloud.zhongxingtong.server.response.BrandEntryMyListResponse;
import cn.rongcloud.zhongxingtong.server.response.MyFollowListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopFavoritesResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MyFollowListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFollowListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that route a background call and its result through doInBackground, onSuccess
     * and onFailure, so the two values must stay distinct.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int SHOP_FAVORITES = 13;

    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_nodata;

    private SharedPreferences sp;
    private String user_id;

    private MyFollowListAdapter adapter;
    /**
     * Holds every loaded row and is handed whole to the adapter; a page 1 reply replaces it and
     * later pages are appended to it.
     */
    private List<MyFollowListResponse.InfoData> mList = new ArrayList<>();
    /**
     * 1-based page sent to the server. It is raised before a load-more request and lowered again
     * if that page fails or comes back empty.
     */
    private int page = 1;
    /**
     * True from sending a list request until its success or failure arrives, which stops the
     * scroll listener from starting a second page load meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Set when a later page returns no rows, and cleared only when a page 1 request is sent.
     */
    private boolean noMore = false;

    public void initView() {

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid, so rows stack as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));

        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {

        adapter = new MyFollowListAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new MyFollowListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MyFollowListResponse.InfoData infoData, View view) {

                // Opens the detail screen for the tapped shop, passing its id under the "shop_id"
                // extra.
                Intent intent = new Intent(mContext, ShopBusinessDetailsActivity.class);
                intent.putExtra("shop_id", infoData.getShop_id());
                startActivity(intent);

            }

            @Override
            public void onButtonClickCancleF(MyFollowListResponse.InfoData infoData, View view) {


                // The shop id travels with the request, and doInBackground passes it to
                // getShopFavorites. A code 200 reply triggers a reload from page 1.
                request(infoData.getShop_id(), SHOP_FAVORITES);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess replace mList instead of appending. The
                // swipe spinner is hidden at once, and the request, if one is sent, runs behind
                // LoadDialog instead.
                page = 1;
                initConrtol();

                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Fires only when the scroll sits exactly at the bottom, where scrollY equals
                // child height minus viewport height; for a 2400 child in a 1600 viewport that is
                // 800. A hit raises page only when no load is running and more data may remain.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()
                        && !isLoading && !noMore) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    //初始化请求
    public void initConrtol() {

        // Without a stored login id nothing is requested and the screen keeps its current state.
        if (!TextUtils.isEmpty(user_id)) {
            if (page == 1) {
                // A fresh page 1 load turns load-more back on after an earlier empty page.
                noMore = false;
            }
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow_list);
        setTitle("我的关注");

        // The login id saved under "loginid" defaults to an empty string, which blocks all list
        // requests.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        // Views must be bound before initData attaches the adapter and listeners, and both must be
        // ready before the first request, whose reply fills the adapter.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String shop_id) throws HttpException {
        if (requestCode == SH_LIST_DATA){
            // page is read when the call runs, so the value set by the scroll listener or by
            // refresh just before the request is the one sent.
            return new SealAction(this).getMyFollowList(String.valueOf(page),user_id);
        }else if (requestCode == SHOP_FAVORITES) {
            return new SealAction(this).getShopFavorites(user_id,shop_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {

            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                MyFollowListResponse sRes = (MyFollowListResponse) result;

                if (sRes.getCode() == 200){
                    List<MyFollowListResponse.InfoData> list = sRes.getData().getList();
                    // Page 1 replaces the list, while an empty or null first page swaps the list
                    // for the no-data text.
                    if (page == 1){

                        if (list != null && list.size() > 0){
                            // mList now refers to the reply's own list, and later pages extend
                            // that same list in place.
                            mList = list;

                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);

                            adapter.setData(mList);
                        }else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }

                    }else {

                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page means no more data; further bottom hits request
                            // nothing until the list reloads from page 1.
                            noMore = true;
                            page--;
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }
                }else {

                    // A non-200 reply hides the list for any page, including a failed load-more.
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);

                    NToast.shortToast(mContext,sRes.getMsg());
                }

                break;
            case SHOP_FAVORITES:
                ShopFavoritesResponse cRes = (ShopFavoritesResponse) result;
                LoadDialog.dismiss(mContext);
                if (cRes.getCode() == 200){

                    // After a successful SHOP_FAVORITES call the whole list is fetched again from
                    // page 1 rather than being patched locally.
                    page = 1;
                    initConrtol();
                }else {
                    NToast.shortToast(mContext,cRes.getMsg());
                }

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {

        LoadDialog.dismiss(mContext);
        switch (requestCode) {


            case SH_LIST_DATA:
                isLoading = false;
                // This undoes the increment made by the scroll listener. For example, a failed
                // page 3 leaves page at 2, so the next bottom hit asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                LoadDialog.dismiss(mContext);
                if (result instanceof MyFollowListResponse) {
                    MyFollowListResponse sResl = (MyFollowListResponse) result;
                    NToast.shortToast(mContext,sResl.getMsg());
                }
                break;


            case SHOP_FAVORITES:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShopFavoritesResponse) {
                    ShopFavoritesResponse scRes = (ShopFavoritesResponse) result;
                    NToast.shortToast(mContext,scRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        v.getId();
    }
}
