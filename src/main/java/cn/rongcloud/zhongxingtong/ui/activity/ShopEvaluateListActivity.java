/*
 * Shows a paged list of reviews for one product, chosen by the goods_id intent extra, and loads
 * more pages as the user scrolls. onCreate wires the views and listeners and fires the first load.
 * initConrtol starts each load, doInBackground calls SealAction for the current page, and
 * onSuccess or onFailure update the rows and the no-data text. page and isLoading are shared by
 * the refresh listener, the scroll listener and the callbacks: each load sets isLoading, a
 * callback clears it, and a failed later page lowers page again. No request is made while no login
 * id is stored.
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

public class ShopEvaluateListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to request() and matched in doInBackground, onSuccess and onFailure.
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
     * Rows shown by the adapter. A first-page reply replaces this list and later pages append to
     * it.
     */
    private List<ShopEvaluateListResponse.EvaluateBean> mList = new ArrayList<>();
    private TextView tv_nodata;

    /**
     * One-based page number sent to the server. The scroll listener raises it before a load, and
     * the callbacks lower it again when that load fails.
     */
    private int page = 1;
    /**
     * Set while a request is outstanding, so reaching the bottom again does not start a second
     * load.
     */
    private boolean isLoading = false;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.addItemDecoration(new CardViewtemDecortion());
        listView.setItemAnimator(null);
        // A grid with one column lays the reviews out as a single vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new ShopGoodsEvaluateAdapter(this,mList);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page, so onSuccess replaces mList instead of
                // appending to it.
                page = 1;
                initConrtol();
                // The swipe spinner is cleared at once; LoadDialog shows the progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the very bottom. For example, content 2400 px tall in a 1600 px
                // viewport fires at scrollY 800, and isLoading blocks repeats while that page is
                // in flight.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // With no stored login id nothing is requested, and isLoading stays false.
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
        // Yields an empty string when no login is stored, which initConrtol treats as no user.
        user_id = sp.getString("loginid","");
        // This is null when the extra is absent, and String.valueOf then sends the text "null".
        goods_id = getIntent().getStringExtra("goods_id");
        initView();
        initData();
        // This must follow initView and initData so that the adapter and listeners exist before
        // any result arrives.
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // page is read when this runs, so it already holds the increment made by the scroll
        // listener. Unknown request codes return null.
        switch (requestCode){
            case SH_LIST_DATA:
                return new SealAction(this).getShopEvaluateList(String.valueOf(goods_id),String.valueOf(page));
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
                // 200 is the success code. Any other code leaves the existing rows in place.
                if (sRes.getCode() == 200) {
                    List<ShopEvaluateListResponse.EvaluateBean> list = sRes.getData().getList();
                    // The first page replaces all rows. An empty or null first page swaps the list
                    // for the no-data text.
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
                        // An empty later page leaves the rows untouched and shows the server's
                        // message.
                        if (list!=null&&list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else {
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }
                } else {
                    if (page == 1) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    } else {
                        // This undoes the scroll increment. For example, a refused page 3 leaves
                        // page at 2, so the next bottom scroll asks for page 3 again.
                        page--;
                    }
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismissed for every request code; the case below dismisses it again for the list
        // request.
        LoadDialog.dismiss(mContext);
        switch (requestCode){
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Page 1 is never lowered, so the counter stays at 1 or above.
                if (page > 1) page--;
                // A message is shown only when the failure carries a parsed response.
                if (result instanceof ShopEvaluateListResponse) {
                    ShopEvaluateListResponse sRes = (ShopEvaluateListResponse) result;
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
        }
    }

    /**
     * Required by View.OnClickListener. No view in this class registers it, so it does nothing.
     */
    @Override
    public void onClick(View view) {

    }
}
