/*
 * Lists goods for the code in the "keyword" extra, one page at a time, and opens the product
 * detail screen for a tapped item. onCreate reads the login id, then initView sets up a
 * single-column list and initData attaches the adapter and listeners. After that, initConrtol
 * sends the first request. Loads happen only when a login id is stored. The adapter is created
 * once and receives the whole accumulated list after each successful page.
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
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.server.response.IntegralShopListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.TbShopListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged product list. The title depends on the "keyword" extra, which the request sends on.
 */
public class TbShopActActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code sent by initConrtol. It is the only code doInBackground, onSuccess and
     * onFailure handle: doInBackground returns null for any other code, and the callbacks ignore
     * it.
     */
    private static final int INTEGRAL_DATA = 11;
    private RecyclerView listView;
    private TbShopListAdapter adapter;
    private SharedPreferences sp;

    private String user_id;
    private List<HomeShopList.DataBean.GoodsListBean> mList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;
    /**
     * One-based page number. A refresh resets it to 1, a bottom scroll raises it before
     * requesting, and failed loads above page 1 step it back.
     */
    private int page = 1;
    /**
     * Stops the scroll listener from sending a second request while one is still in flight.
     */
    private boolean isLoading = false;
    /**
     * initData overwrites this with the extra, which is null when the extra is absent.
     */
    private String keyword = "0";
    String sousuo = "";

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {
        keyword = getIntent().getStringExtra("keyword");
        // Only codes "2" (new product recommendations) and "7" (recommended goods) set a title
        // here. Any other code sets none.
        if ("2".equals(keyword)) {
            setTitle("新品推荐");
        }
        if ("7".equals(keyword)) {
            setTitle("推荐商品");
        }
        adapter = new TbShopListAdapter(TbShopActActivity.this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TbShopListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(HomeShopList.DataBean.GoodsListBean data, View v) {
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                // The detail screen receives the goods and shop ids rather than the whole item.
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The spinner stops at once because the LoadDialog from initConrtol shows progress
                // instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // load the next page once scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the scroll offset equals the content height minus the view height.
                // For example, 2000 px of content in an 800 px view fires at 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight()) - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

    }

    public void initConrtol() {
        // With no stored login id nothing is requested, so isLoading stays false and page is not
        // used.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(INTEGRAL_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_shop_list_act);
        setHeadColor(getResources().getColor(R.color.tb_title));
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INTEGRAL_DATA) {
            // The page comes from the field at call time, and keyword from the extra. The other
            // arguments are fixed.
            return new SealAction(this).getGoodsByClassiy(String.valueOf(page), "", "2", keyword);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INTEGRAL_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                HomeShopList sRes = (HomeShopList) result;

                if (sRes.getCode() == 200) {
                    List<HomeShopList.DataBean.GoodsListBean> list = sRes.getData().getGoods_list();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList takes the response list itself, and later pages append into
                            // it. Visibility is reset here because an earlier empty or failed
                            // first load hid the list.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page only shows the message. page is not stepped
                            // back, so the next bottom scroll asks for the page after it.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 code hides the content only on page 1.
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
        // Dismissed before the switch so the dialog closes for any request code.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case INTEGRAL_DATA:
                isLoading = false;
                // Undoes the scroll increment so the next bottom scroll retries the same page. For
                // example, a failure at page 4 leaves page at 3.
                if (page > 1) page--;
                // The message is shown only when the failure result is a parsed response. Other
                // failure results show nothing here.
                if (result instanceof HomeShopList) {
                    HomeShopList sRes = (HomeShopList) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
