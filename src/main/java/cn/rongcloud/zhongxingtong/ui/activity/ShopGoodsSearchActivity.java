/*
 * Searches shop goods for the text in the search box and shows the hits in a two-column grid,
 * loading more pages as the user scrolls. A tap on the search button resets to page 1, shows a
 * loading dialog and fires the request. Pull-to-refresh and reaching the bottom both go through
 * initControl. doInBackground reads the box and calls SealAction for the current page, and
 * onSuccess either builds a fresh adapter for page 1 or appends to mList for later pages. Tapping
 * a hit opens ShopDetailActivity. isLoading blocks repeat scroll loads until a callback clears it,
 * and failed later pages roll page back.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.server.response.ShopSearchResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_content;
    private TextView tv_search;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView shop_home_recycle;
    /**
     * Request code for the goods search, matched in doInBackground and onSuccess.
     */
    private static final int SHOP_SEARCH = 10;
    private int page = 1;
    private boolean isLoading = false;
    private ShopAdapter adapter_shop;
    /**
     * Holds every loaded hit. It stays null until the first page-1 reply, which replaces it each
     * time.
     */
    private List<HomeShopList.DataBean.GoodsListBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_goods_search);
        setTitle("商品搜索");
        initView();
        initData();
    }

    private void initView() {
        et_content = (EditText)findViewById(R.id.et_content);
        tv_search = (TextView)findViewById(R.id.tv_search);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        tv_search.setOnClickListener(this);


        shop_home_recycle = (RecyclerView)findViewById(R.id.shop_home_recycle);
        shop_home_recycle.addItemDecoration(new CardViewtemDecortion());
        shop_home_recycle.setItemAnimator(null);
        // Two items per row.
        shop_home_recycle.setLayoutManager(new GridLayoutManager(this,2));
    }

    private void initData() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reruns the current box text from page 1 and, unlike the search button,
                // shows no loading dialog.
                page = 1;
                initControl();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This fires only when scrollY equals the child's height minus the viewport
                // height, which is the exact bottom edge.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initControl();
                }
            }
        });
    }

    /**
     * This path neither shows LoadDialog nor checks the search box; page must already be set by
     * the caller.
     */
    private void initControl() {
        isLoading = true;
        request(SHOP_SEARCH);
    }



    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The query is read each time a request runs and is not saved when search is tapped, so
        // later pages use whatever text the box holds then. Trimming drops outer spaces.
        String content = et_content.getText().toString().trim();

        switch (requestCode){
            case SHOP_SEARCH:
                return new SealAction(this).geShopSearch(content,String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SHOP_SEARCH:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ShopSearchResponse tsRes = (ShopSearchResponse) result;
                LoadDialog.dismiss(mContext);
                if (tsRes.getCode() == 200) {
                    if (page == 1){
                        // A page-1 reply replaces the list and builds a new adapter, so the grid
                        // starts over with the new results.
                        mList = tsRes.getData().getGoods_list();

                        adapter_shop = new ShopAdapter(mContext,mList);

                        // Both ids travel to the detail screen, since it is opened with goods_id
                        // and shop_id.
                        adapter_shop.setOnItemButtonClick(new ShopAdapter.OnItemButtonClick() {
                            @Override
                            public void onButtonClickDes(HomeShopList.DataBean.GoodsListBean data, View view) {
                                Intent intent = new Intent(mContext,ShopDetailActivity.class);
                                intent.putExtra("goods_id",data.getGoods_id());
                                intent.putExtra("shop_id",data.getShop_id());
                                startActivity(intent);
                            }
                        });

                        shop_home_recycle.setAdapter(adapter_shop);
                    }else {
                        // A null later page adds nothing, but the adapter is still told to redraw.
                        if (tsRes.getData().getGoods_list()!=null){
                            mList.addAll(tsRes.getData().getGoods_list());
                        }
                        adapter_shop.setData(mList);
                        adapter_shop.notifyDataSetChanged();
                    }
                } else {
                    // A refused first page installs an empty list and a fresh adapter, which
                    // clears earlier results from the grid.
                    if (page == 1){
                        mList = new ArrayList<>();

                         adapter_shop = new ShopAdapter(mContext,mList);

                        adapter_shop.setOnItemButtonClick(new ShopAdapter.OnItemButtonClick() {
                            @Override
                            public void onButtonClickDes(HomeShopList.DataBean.GoodsListBean data, View view) {
                                Intent intent = new Intent(mContext,ShopDetailActivity.class);
                                intent.putExtra("goods_id",data.getGoods_id());
                                intent.putExtra("shop_id",data.getShop_id());
                                startActivity(intent);
                            }
                        });


                        shop_home_recycle.setAdapter(adapter_shop);
                    }else {
                        // This undoes the scroll increment. For example, a refused page 3 leaves
                        // page at 2, so the next bottom scroll retries page 3.
                        page--;
                        adapter_shop.setData(mList);
                        adapter_shop.notifyDataSetChanged();
                    }

                    // The server's message is shown for any non-200 reply, whatever the page.
                    ToastUtils.show(mContext,tsRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // This runs alike for every request code and shows a fixed text; any response in result is
        // not read.
        LoadDialog.dismiss(mContext);
        isLoading = false;
        if (page > 1) page--;
        NToast.shortToast(mContext,"数据获取失败");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_search:
                // Every new search starts from page 1. isLoading is set here, so a bottom scroll
                // cannot overlap it.
                page = 1;
                isLoading = true;
                LoadDialog.show(mContext);
                request(SHOP_SEARCH);
                break;
        }
    }

}
