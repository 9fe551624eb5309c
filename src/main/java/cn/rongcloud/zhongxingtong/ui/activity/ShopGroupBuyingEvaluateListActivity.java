/*
 * Shows a paged list of reviews for one group-buying product, chosen by the goods_id intent extra,
 * using the same layout, adapter and response type as the plain product reviews. onCreate reads
 * the stored login id, wires the views and listeners and fires the first load. initConrtol starts
 * each load, doInBackground calls getShopGroupBuyingEvaluateList for the current page, and
 * onSuccess or onFailure update the rows and the no-data text. page and isLoading are shared by
 * refresh, scroll and the callbacks; failed later pages lower page again. Nothing is requested
 * while no login id is stored.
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
import cn.rongcloud.zhongxingtong.server.response.ShopEvaluateListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopGoodsEvaluateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopGroupBuyingEvaluateListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used for every load on this screen.
     */
    private static final int SH_LIST_DATA = 11;
    private ShopGoodsEvaluateAdapter adapter;
    private RecyclerView listView;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SharedPreferences sp;
    private String user_id;
    private String goods_id;

    /**
     * Starts empty and is handed to the adapter. A first-page reply replaces it and later pages
     * append to it.
     */
    private List<ShopEvaluateListResponse.EvaluateBean> mList = new ArrayList<>();
    private TextView tv_nodata;

    /**
     * One-based page sent with each request. It is raised before a scroll load and lowered when
     * that load fails.
     */
    private int page = 1;
    /**
     * Blocks further scroll-triggered loads until onSuccess or onFailure clears it.
     */
    private boolean isLoading = false;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.addItemDecoration(new CardViewtemDecortion());
        listView.setItemAnimator(null);
        // A one-column grid gives a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new ShopGoodsEvaluateAdapter(this,mList);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for page 1 again, which replaces the rows rather than
                // adding to them.
                page = 1;
                initConrtol();
                // The swipe spinner stops at once; LoadDialog covers the wait.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This triggers at the bottom edge. For example, a 3000 px child in a 1800 px
                // viewport fires at scrollY 1200, unless a load is still running.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // An empty login id means no load is started at all.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_evaluate_list);
        setTitle("商品评价");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Holds "" when no login id has been saved.
        user_id = sp.getString("loginid","");
        // This is null if the caller passed no extra; String.valueOf then sends "null".
        goods_id = getIntent().getStringExtra("goods_id");
        initView();
        initData();
        // This runs after the adapter and listeners are set up, so the first reply has a list to
        // fill.
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // page is read at call time, so it already holds any scroll increment. Other request codes
        // return null.
        switch (requestCode){
            case SH_LIST_DATA:
                return new SealAction(this).getShopGroupBuyingEvaluateList(String.valueOf(goods_id),String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ShopEvaluateListResponse sRes = (ShopEvaluateListResponse) result;
                // Only code 200 updates the rows.
                if (sRes.getCode() == 200) {
                    List<ShopEvaluateListResponse.EvaluateBean> list = sRes.getData().getList();
                    // On page 1, rows are shown only when the server returned some; otherwise the
                    // no-data text takes their place.
                    if (page == 1){
                        if (list!=null&&list.size()>0){
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // A later page with no rows keeps the current list and shows the server
                        // message.
                        if (list!=null&&list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else {
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 code hides the list only on page 1.
                    if (page > 1) {
                        // For example, a refused page 4 drops page back to 3, so the next bottom
                        // scroll asks for page 4 again.
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismissed before the switch for any request code; the case repeats it.
        LoadDialog.dismiss(mContext);
        switch (requestCode){
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                if (page > 1) page--;
                // The server message is shown only if the failure carries a parsed response
                // object.
                if (result instanceof ShopEvaluateListResponse) {
                    ShopEvaluateListResponse sRes = (ShopEvaluateListResponse) result;
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
        }
    }

    /**
     * Required by View.OnClickListener. This class registers it on no view, so the method body is
     * empty.
     */
    @Override
    public void onClick(View view) {

    }
}
