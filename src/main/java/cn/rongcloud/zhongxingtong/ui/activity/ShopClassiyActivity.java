/*
 * Shows a two-column goods grid for the mall that can be filtered by category and paged by
 * scrolling. Loading begins with the category request. Its success puts a "全部" entry with an empty
 * category id first, builds the tab strip when the server sent any categories, and loads page 1.
 * Goods requests carry the page number and the current goodsClassiyId; page 1 replaces goodsList
 * and builds a new ShopAdapter, and later pages are added to the end of it. page and isLoading are
 * shared by the tabs, pull-to-refresh, the scroll listener and the callbacks, and page is stepped
 * back when a later page fails.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.network.http.OkHttpHelper;
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.server.response.ShopHomeGoodsClassiyesponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

//更多分类

public class ShopClassiyActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView shop_home_recycle;
    private TextView tv_nodata;
    private ShopAdapter adapter_shop;
    /**
     * Goods shown in the grid. The adapter is built on this same list, and later pages are added
     * to it.
     */
    List<HomeShopList.DataBean.GoodsListBean> goodsList;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filled by ShopClassiyActivity_MembersInjector.
     */
    @Inject
    protected OkHttpHelper mHttpHelper;
    private LinearLayout ll_goods_classiy;
    private HorizontalScrollView sv_title_classiy;

    private static final int GET_GOODS_CLASSIY = 11;//商品分类
    private static final int GET_GOODS_BYCLASSIY = 13;//根据分类获取商品列表

    /**
     * Category tabs, with the local 全部 entry at index 0; lv_classiy holds each tab's underline at
     * the same index.
     */
    private List<ShopHomeGoodsClassiyesponse.GoodsClassiy> list_goodClassiy;//商品分类
    List<View> lv_classiy;
    /**
     * Last requested page, starting at 1. It is raised before a load and lowered again if a later
     * page fails.
     */
    private int page = 1;
    /**
     * True while a goods request is pending, so the scroll listener does not ask for another page.
     */
    private boolean isLoading = false;
    private String userId;
    private SharedPreferences sp;
    /**
     * Category sent with each goods request. It is empty for 全部 and before any tab is tapped.
     */
    private String goodsClassiyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_classiy);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        setTitle("国品商城");
        initView();
        initData();
        initConrtol();
        // The right header text opens the cart, which onClick handles.
        mHeadRightText.setText("购物车");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // For goods, id is the page number from loadHomeData, and goodsClassiyId is read when this
        // runs.
        if (requestCode == GET_GOODS_CLASSIY) {
            return new SealAction(mContext).getGoodsClassiy();
        } else if (requestCode == GET_GOODS_BYCLASSIY) {
            return new SealAction(mContext).getGoodsByClassiy(id, goodsClassiyId, "");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        HomeShopList mshopList1 = null;
        switch (requestCode) {
            case GET_GOODS_CLASSIY:
                ShopHomeGoodsClassiyesponse cRes = (ShopHomeGoodsClassiyesponse) result;
                LoadDialog.dismiss(mContext);
                if (cRes.getCode() == 200) {
                    list_goodClassiy = new ArrayList<>();
                    ShopHomeGoodsClassiyesponse.GoodsClassiy gc = new ShopHomeGoodsClassiyesponse.GoodsClassiy();
                    gc.setIs_select(true);
                    gc.setCate_id("");
                    gc.setCate_name("全部");
                    list_goodClassiy.add(gc);
                    list_goodClassiy.addAll(cRes.getData().getList());
                    // The check is for more than one entry because index 0 is always the local 全部
                    // entry. With no server categories no tabs are built, but goods still load
                    // with the empty category id.
                    if (list_goodClassiy != null && list_goodClassiy.size() > 1) {
                        setGoodsClassiyView();
                    }
                    // Goods load only after the categories succeed, so a failed category request
                    // leaves the grid empty.
                    loadHomeData(page);
                } else {
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;
            case GET_GOODS_BYCLASSIY:
                // Cleared first, whatever the outcome, so the next scroll to the bottom can load
                // again.
                isLoading = false;

                mshopList1 = (HomeShopList) result;
                if (mshopList1 != null) {
                    if (mshopList1.getCode() == 200) {
                        // Page 1 comes from the first load, a refresh or a tab tap, and replaces
                        // the list and adapter. Later pages add to the list and refresh the
                        // adapter.
                        if (page == 1) {
                            goodsList = mshopList1.getData().goods_list;
                            initShopList(mshopList1.getData());
                        } else {
                            if (goodsList != null) {
                                goodsList.addAll(mshopList1.getData().getGoods_list());
                            }
                            if (adapter_shop != null) {
                                adapter_shop.setData(goodsList);
                                adapter_shop.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (page == 1) {
                            ToastUtils.show(mContext, mshopList1.getMsg());
                            shop_home_recycle.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            // A rejected later page steps page back, so the next scroll to the
                            // bottom asks for the same page again.
                            page--;
                            ToastUtils.show(mContext, mshopList1.getMsg());
                        }
                    }
                } else {
                    // A null result shows the empty view without a message.
                    shop_home_recycle.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
        // A failed goods load clears isLoading and steps back a later page; page 1 stays at 1.
        if (requestCode == GET_GOODS_BYCLASSIY) isLoading = false;
        if (requestCode == GET_GOODS_BYCLASSIY && page > 1) page--;
    }

    public void initView() {
        tv_nodata = findViewById(R.id.tv_nodata);
        ll_goods_classiy = findViewById(R.id.ll_goods_classiy);
        sv_title_classiy = findViewById(R.id.sv_title_classiy);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        shop_home_recycle = findViewById(R.id.shop_home_recycle);
        shop_home_recycle.addItemDecoration(new CardViewtemDecortion());

        shop_home_recycle.setItemAnimator(null);
        // 创建两列的网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // 给ReecyclerView设置布局管理器
        shop_home_recycle.setLayoutManager(layoutManager);

        // 下拉刷新，重新加载第一页
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("test", "page==" + page);
                // Resets to page 1 and hides the spinner at once, without waiting for the
                // response.
                page = 1;
                loadHomeData(page);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Fires only when scrollY equals the content height minus the viewport height, which
            // is exactly the bottom. With 2000 px of content in an 800 px view, that is scrollY
            // 1200. isLoading blocks repeat requests while one is pending.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //已经到底部，再刷新
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    loadHomeData(page);
                }
            }
        });
    }

    public void initData() {

    }

    public void initConrtol() {
        request(GET_GOODS_CLASSIY);
    }

    /**
     * Inflates one tab per category, shows the underline of the selected one, tags each view with
     * its index for the click handler, and adds the views to ll_goods_classiy.
     */
    private void setGoodsClassiyView() {
        lv_classiy = new ArrayList<View>();
        for (int i = 0; i < list_goodClassiy.size(); i++) {
            View view = View.inflate(mContext, R.layout.layout_shop_home_classiy, null);
            TextView tv_classiy = view.findViewById(R.id.tv_classiy);
            View view_line = view.findViewById(R.id.view_line);
            tv_classiy.setText(list_goodClassiy.get(i).getCate_name());
            if (list_goodClassiy.get(i).isIs_select()) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.INVISIBLE);
            }
            lv_classiy.add(view_line);
            ll_goods_classiy.addView(view);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selects the tapped index, hides the other underlines, and reloads page 1 for
                    // that category. The load starts inside the loop, once, when j reaches pos.
                    int pos = (int) view.getTag();
                    for (int j = 0; j < list_goodClassiy.size(); j++) {
                        if (j == pos) {
                            list_goodClassiy.get(j).setIs_select(true);
                            lv_classiy.get(j).setVisibility(View.VISIBLE);
                            goodsClassiyId = list_goodClassiy.get(j).getCate_id();
                            page = 1;
                            loadHomeData(page);
                        } else {
                            list_goodClassiy.get(j).setIs_select(false);
                            lv_classiy.get(j).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData(int page) {
        // Set before the request and cleared in onSuccess or onFailure for GET_GOODS_BYCLASSIY.
        // The page parameter hides the field, and its string form is the id that doInBackground
        // receives.
        isLoading = true;
        request(String.valueOf(page), GET_GOODS_BYCLASSIY);
    }

    /**
     * 初始化加载商城列表
     *
     * @param goodsListBean
     */
    private void initShopList(HomeShopList.DataBean goodsListBean) {
        // A null or empty goods list shows the no-data view and leaves the previous adapter in
        // place.
        if (goodsListBean.getGoods_list() != null && goodsListBean.getGoods_list().size() > 0) {

            shop_home_recycle.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);

            // The adapter is built on goodsList, the same list that later pages add to.
            adapter_shop = new ShopAdapter(ShopClassiyActivity.this, goodsList);
            adapter_shop.setOnItemButtonClick(new ShopAdapter.OnItemButtonClick() {
                @Override
                public void onButtonClickDes(HomeShopList.DataBean.GoodsListBean data, View view) {
                    //商品详情
                    Intent intent = new Intent(ShopClassiyActivity.this, ShopDetailActivity.class);
                    intent.putExtra("goods_id", data.getGoods_id());
                    intent.putExtra("shop_id", data.getShop_id());
                    startActivity(intent);
                }
            });
            shop_home_recycle.setAdapter(adapter_shop);


        } else {
            shop_home_recycle.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right:
                // Opens the cart and finishes this screen, so going back from the cart does not
                // return here.
                startActivity(new Intent(mContext, ShopCarActivity.class));
                finish();
                break;
        }
    }
}
