/*
 * Shows a paged, pull-to-refresh list of shops that can be narrowed by category and ordered by one
 * of three sort tabs. onCreate reads the login id, builds the views and adapter, then requests the
 * category list and the first page of shops. Each call goes through request(code), which runs
 * doInBackground off the UI thread and then onSuccess or onFailure, both dispatched on the same
 * request code. The fields page, cate_id and keyword are shared state read by doInBackground when
 * a list request runs, so every trigger sets them before calling initConrtol. A broadcast receiver
 * added in onCreate reloads the list and is removed in onDestroy.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopClassiyListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopFavoritesResponse;
import cn.rongcloud.zhongxingtong.server.response.shopList;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogShopBusinessScreen;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopRecyclerViewAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作商家列表，可按分类筛选与排序
 */
public class ShopBusinessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that doInBackground, onSuccess and onFailure switch on to tell the three
     * server calls apart.
     */
    private static final int SHOP_LIST = 11;
    private static final int GET_SHOP_CLASSIY = 12;
    private static final int SHOP_FAVORITES = 13;

    private ShopRecyclerViewAdapter.OnListFragmentInteractionListener mListener;
    private XRecyclerView mRecyclerView;
    /**
     * Backing list for the adapter: replaced by the server list on page 1 and appended to on later
     * pages, then handed to the adapter through setData.
     */
    private List<shopList.DataBean.ListBean> shopLists;
    private ShopRecyclerViewAdapter adapter;
    private SharedPreferences sp;

    private String userId;
    /**
     * One-based page number sent with the list request; it must be set before initConrtol because
     * doInBackground reads it only when the request runs.
     */
    private int page = 1;
    private String cate_id = "";

    /**
     * Sort option set by the three tabs ("1", "2" or "3") and sent as the keyword argument of
     * getShopList.
     */
    private String keyword = "";

    private TextView tv_1,tv_2,tv_3;
    private LinearLayout ll_1,ll_2,ll_3;
    private ImageView iv_1,iv_2,iv_3;

    private TextView tv_nodata;

    private DialogShopBusinessScreen dialogDesYesNo;

    /**
     * Filter choices for the screen dialog; empty until the category request succeeds, and the
     * right button will not open the dialog while it is empty.
     */
    private List<ShopClassiyListResponse.InfoData> list_goodClassiy = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shopmodel_list);
        // The login id is read once here and reused for both the list and favorite requests.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        setTitle("合作商家");
        initView();
        initData();
        // Categories are requested before the first list load; both requests are asynchronous, so
        // their replies may arrive in either order.
        request(GET_SHOP_CLASSIY);
        initConrtol();

        mBtnRight.setBackgroundResource(R.drawable.icon_shop_business_right);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(this);

        // Any sender of this action makes the list reload from page 1; the registration is paired
        // with destroy in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("SHOP_BUSINESS_UPDATA",new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot fire into a finishing
        // activity.
        BroadcastManager.getInstance(mContext).destroy("SHOP_BUSINESS_UPDATA");
        super.onDestroy();
    }

    public void initView() {

        mRecyclerView = (XRecyclerView) findViewById(R.id.list);
        tv_nodata = findViewById(R.id.tv_nodata);

        // Created here because initData builds the adapter from this list, so initView must run
        // before initData.
        shopLists = new ArrayList<>();

        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);
        ll_3 = findViewById(R.id.ll_3);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);

    }

    public void initData() {

        // Item taps open the detail screen with the shop id as a string; the favorite action sends
        // SHOP_FAVORITES with that id as the request's id argument.
        mListener = new ShopRecyclerViewAdapter.OnListFragmentInteractionListener() {
            @Override
            public void onListFragmentInteraction(List<shopList.DataBean.ListBean> mValues, int position) {
                Intent intent = new Intent(ShopBusinessActivity.this, ShopBusinessDetailsActivity.class);
                intent.putExtra("shop_id", String.valueOf(mValues.get(position).getShop_id()));
                startActivity(intent);
            }

            @Override
            public void onListFragmentVolunteer(List<shopList.DataBean.ListBean> mValues, int position) {
                request(String.valueOf(mValues.get(position).getShop_id()),SHOP_FAVORITES);
            }
        };
        adapter = new ShopRecyclerViewAdapter(shopLists, mListener,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Refresh restarts at page 1 and load-more asks for the next page; onFailure steps page
        // back if a later page fails.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
            }
            @Override
            public void onLoadMore() {
                page = page + 1;
                initConrtol();
            }
        });
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setLoadingMoreProgressStyle(16);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        if (requestCode == SHOP_LIST) {
            return new SealAction(this).getShopList(String.valueOf(page),userId,keyword,cate_id);
        } else if (requestCode == GET_SHOP_CLASSIY) {
            return new SealAction(ShopBusinessActivity.this.mContext).getShopClassiy();
        } else if (requestCode == SHOP_FAVORITES) {
            return new SealAction(this).getShopFavorites(userId,id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == SHOP_LIST) {
            LoadDialog.dismiss(mContext);
            shopList mshopList = (shopList) result;
            if (mshopList.getCode() == 200) {

                // Page 1 replaces the contents and ends the refresh indicator; later pages append
                // and end the load-more indicator. For example, 10 shown items plus a page-2 reply
                // of 10 gives 20 rows.
                if (page == 1) {
                    shopLists.clear();
                    if (mshopList != null) {
                        shopLists = mshopList.getData().getList();
                    }
                    mRecyclerView.refreshComplete();
                } else {
                    if (mshopList != null) {
                        shopLists.addAll(mshopList.getData().getList());
                    }
                    mRecyclerView.loadMoreComplete();
                }

                // An empty result hides the list and shows the no-data text; the adapter is given
                // data only when there is at least one item.
                if(shopLists.size()>0){
                    mRecyclerView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    adapter.setData(shopLists);
                }else{
                    mRecyclerView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }

            }else {
                // Both indicators are stopped because the code does not track whether a refresh or
                // a load-more was running.
                ToastUtils.show(mContext,mshopList.getMsg());
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        }
        if (requestCode == GET_SHOP_CLASSIY) {
            ShopClassiyListResponse cRes = (ShopClassiyListResponse) result;
            LoadDialog.dismiss(mContext);
            if (cRes.getCode() == 200) {
                // The list is rebuilt on each success, with an "all" entry first, so the dialog's
                // first choice clears the category filter.
                list_goodClassiy = new ArrayList<>();
                ShopClassiyListResponse.InfoData gc = new ShopClassiyListResponse.InfoData();
                gc.setCate_id("");
                gc.setCate_name("全部");
                list_goodClassiy.add(gc);

                list_goodClassiy.addAll(cRes.getData().getList());

            } else {
                NToast.shortToast(mContext,cRes.getMsg());
            }
        }

        if (requestCode == SHOP_FAVORITES) {
            ShopFavoritesResponse cRes = (ShopFavoritesResponse) result;
            LoadDialog.dismiss(mContext);
            // After a favorite succeeds, the list reloads from page 1 so the rows show the new
            // favorite state.
            if (cRes.getCode() == 200) {
                page = 1;
                initConrtol();
            } else {
                NToast.shortToast(mContext,cRes.getMsg());
            }
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failed request closes the loading dialog and shows the same toast; only the list
        // request also adjusts paging.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
        if (requestCode == SHOP_LIST) {
            // Undoes the increment made by onLoadMore: if loading page 3 fails, page returns to 2,
            // so the next load-more asks for page 3 again. Page 1 is left unchanged.
            if (page > 1) page--;
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Shows the loading dialog and queues the list request with the current page, sort and
     * category; onSuccess or onFailure closes the dialog.
     */
    public void initConrtol() {
        LoadDialog.show(mContext);
        request(SHOP_LIST);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_right:

                if(list_goodClassiy.size()>0){
                    // The dialog is built once and given the categories only at that point; later
                    // presses reuse the same dialog and its data.
                    if(dialogDesYesNo==null){
                        dialogDesYesNo = new DialogShopBusinessScreen(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setData(list_goodClassiy);

                        dialogDesYesNo.setOnItemButtonClick(new DialogShopBusinessScreen.OnItemButtonClick() {

                            @Override
                            public void onButtonClickYes(View view, String mType) {

                                // The chosen category id becomes the filter, and the list restarts
                                // at page 1 so results from the old filter are replaced, not
                                // appended.
                                cate_id = mType;
                                page = 1;
                                initConrtol();

                                dialogDesYesNo.dismiss();
                            }
                        });
                    }else{
                        dialogDesYesNo.show();
                    }
                }else{
                    ToastUtils.show(mContext,"暂无筛选条件");
                }

                break;

            // Each tab highlights its own arrow and text, greys the other two, sets its sort value
            // and reloads from page 1; the three cases differ only in which tab is highlighted and
            // in the sort value.
            case R.id.ll_1:
                iv_1.setBackgroundResource(R.drawable.icon_shop_business_arrow_pressed);
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                iv_2.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                iv_3.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));

                keyword = "1";
                page = 1;
                initConrtol();

                break;
            case R.id.ll_2:
                iv_1.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                iv_2.setBackgroundResource(R.drawable.icon_shop_business_arrow_pressed);
                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                iv_3.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));

                keyword = "2";
                page = 1;
                initConrtol();

                break;
            case R.id.ll_3:
                iv_1.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                iv_2.setBackgroundResource(R.drawable.icon_shop_business_arrow_normal);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                iv_3.setBackgroundResource(R.drawable.icon_shop_business_arrow_pressed);
                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));

                keyword = "3";
                page = 1;
                initConrtol();

                break;
            default:
                break;
        }
    }
}
