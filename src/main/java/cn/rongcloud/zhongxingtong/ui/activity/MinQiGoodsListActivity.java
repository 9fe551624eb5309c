/*
 * Lists one shop's goods page by page, shows the shop name from the intent as header text, and
 * opens a goods detail screen when an item's button is pressed. onCreate reads the login id from
 * the "config" preferences, hides the base header, and then runs initView, initData and
 * initConrtolGoodList in that order. initData fills shop_id and shop_name, and those are needed
 * both by the first request and by the title view. Loads use request(LIST_DATA, true) and are
 * keyed by that code in doInBackground, onSuccess and onFailure. The refresh listener, the scroll
 * listener and the callbacks share page and isLoading: page 1 replaces the list, later pages
 * append, and failures roll page back.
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
import android.widget.Button;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorGoodsListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiDistributorGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MinQiGoodsListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * No case is handled, and no view in this class registers it as a click listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }



    /**
     * Request code matched in doInBackground, onSuccess and onFailure.
     */
    private static final int LIST_DATA = 12;

    private RecyclerView listView;
    private MinQiDistributorGoodsListAdapter adapter;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Both come from the intent in initData; shop_id is also sent with every list request and
     * forwarded to the detail screen.
     */
    String shop_id, shop_name;
    private List<MinQiDistributorGoodsListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * One-based page; raised by bottom scroll, reset by refresh, lowered when a later page fails.
     */
    private int page = 1;
    /**
     * Blocks scroll loads while a request is pending; both callbacks clear it.
     */
    private boolean isLoading = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    boolean isFirst = true;
    Button btn_left_body;

    TextView tv_title_body;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the rows out as a vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Must be found here because initData writes shop_name into it right away.
        tv_title_body = (TextView) findViewById(R.id.tv_title_body);
    }

    public void initData() {
        shop_id = getIntent().getStringExtra("shop_id");
        shop_name = getIntent().getStringExtra("shop_name");
        tv_title_body.setText(shop_name);
        adapter = new MinQiDistributorGoodsListAdapter(this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the next success replaces mList.
                page = 1;
                initConrtolGoodList();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // scrolled to the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtolGoodList();
                }
            }
        });

        // The detail screen gets the shop id, the item's goods id and fx_money, a true
        // from_distributor flag, and fixed "1" values for mType and is_bind_role.
        adapter.setOnItemButtonClick(new MinQiDistributorGoodsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MinQiDistributorGoodsListResponse.InfoBean data, View v) {
                Intent intent = new Intent(mContext, ProjectSpecialGoodsDetailActivity.class);
                // String.valueOf makes the goods_id extra a String whatever type the getter
                // returns.
                intent.putExtra("goods_id", String.valueOf(data.getGoods_id()));
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("from_distributor", true);
                intent.putExtra("mType", "1");
                intent.putExtra("is_bind_role", "1");
                intent.putExtra("zhuli_fx_money", data.getFx_money());
                startActivity(intent);
            }
        });
    }

    public void initConrtolGoodList() {
        // An empty login id skips the request and leaves isLoading false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_goods_list);
        setTitle("");
        // The base header is hidden, so the visible title is tv_title_body.
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Defaults to "", which blocks every list request.
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        initConrtolGoodList();
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA) {
            // The fourth argument is a fixed "1" for every page; only page changes between calls.
            return new SealAction(this).getMinQiDistributoGoodsList(user_id, shop_id, String.valueOf(page), "1");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                MinQiDistributorGoodsListResponse sRes = (MinQiDistributorGoodsListResponse) result;
                // Only code 200 counts as success; other codes roll back a later page and show the
                // server's message.
                if (sRes.getCode() == 200) {
                    List<MinQiDistributorGoodsListResponse.InfoBean> list = sRes.getData().getList();
                    if (page == 1) {
                        // An empty first page changes nothing, because this screen has no
                        // empty-state view and the adapter keeps whatever rows it had.
                        if (list != null && list.size() > 0) {
                            // Replaces the list with the response's own object; later pages are
                            // added to it.
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // page is not lowered, so the next bottom scroll asks for the page
                            // after the empty one.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    if (page > 1) page--;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Every failure shows the same fixed toast and ignores the result; only LIST_DATA clears
        // isLoading, and a later page steps back, e.g. 4 to 3.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }


}
