/*
 * Shows one shop's page: a header with the shop's profile, an info panel, and three product grids
 * (all goods, new goods, and goods in a chosen category), plus follow and share actions. Every
 * server call goes through request with one of the integer codes below. doInBackground turns that
 * code into a SealAction call, and onSuccess or onFailure routes the result back to the matching
 * views by the same code. The three grids share the is_new and cate_id filter fields and the
 * tv_nodata view, but each grid keeps its own page counter, list and adapter.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CategoryResp;
import cn.rongcloud.zhongxingtong.server.response.ShopFavoritesResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopGoodsClassiyListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopInfo;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogShopBusinessDetailsScreen;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BaseAdapter2;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortionNew;
import cn.rongcloud.zhongxingtong.ui.adapter.CategoryAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopBusinessDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Either "0" or "1", and sent with every product-list request whichever grid issued it. Only
     * the tab clicks change it: ll_3 sets "1", while ll_2 and ll_4 set "0".
     */
    private String is_new="0";
    /**
     * An empty string means no category filter. The filter dialog's choice replaces it for the
     * classify grid, and every goods-tab click clears it again. It is shared by all three product
     * requests.
     */
    private String cate_id="";

    /**
     * Read from the "config" preferences under "loginid", and empty when absent. It is sent with
     * the shop-info and favorites requests.
     */
    private String userId;
    /**
     * Taken from the launching intent. Opening a product passes it through Integer.valueOf, so it
     * must be decimal integer text or a NumberFormatException is thrown.
     */
    private String shop_id;
    /**
     * Each distinct code selects one branch in doInBackground, onSuccess and onFailure, so a new
     * code needs handling in all three. doInBackground returns null for a code it does not know.
     */
    private static final int CATE_DATA = 10;
    private static final int CATE_DATA_NEW = 11;
    private static final int CATE_DATA_CLASSIFY = 12;
    private static final int GET_SHOP_GOODS_CLASSIY=13;
    private static final int SHOP_FAVORITES = 14;
    private static final int COMBO_DATA=17;
    private TextView tv_brand;
    private TextView tv_atten;
    private TextView tv_nodata;
    private TextView tv_name;
    private TextView tv_atten_num;
    private TextView tv_jieshao;
    private TextView tv_mobile;
    private CircleImageView iv_header;
    private RatingBar ratingBar;
    private LinearLayout ll_more,ll_close;
    private LinearLayout ll_shop_info;
    private XRecyclerView list_good_all;
    private XRecyclerView list_good_new;
    private XRecyclerView list_good_classify;
    private TextView time_tv;
    private SharedPreferences sp;

    /**
     * Tab headers. All four share onClick, which shows exactly one content view and one underline.
     */
    private LinearLayout ll_1,ll_2,ll_3,ll_4;


    private View view_line1,view_line2,view_line3,view_line4;
    private CategoryAdapter mCategoryAdapter;
    private CategoryAdapter mCategoryAdapter_new;
    private CategoryAdapter mCategoryAdapter_classify;

    /**
     * Choices for the category filter dialog. It stays empty until GET_SHOP_GOODS_CLASSIY
     * succeeds, and until then tapping ll_4 only shows a toast.
     */
    private List<ShopGoodsClassiyListResponse.InfoData> list_goodClassiy = new ArrayList<ShopGoodsClassiyListResponse.InfoData>();
    /**
     * One-based page counters, one per grid. Refresh resets a counter to 1, load-more increments
     * it before requesting, and a failed request steps it back.
     */
    private int page=1;
    private int page_new=1;
    private int page_classify=1;
    private ShopInfo shopInfo;
    /**
     * Lists backing the three adapters. A page-1 response replaces the reference with the server's
     * list, and later pages append to it; either way the adapter is then handed the current
     * reference through setData.
     */
    private List<CategoryResp.DataBean.ListBean> mList = new ArrayList<>();
    private List<CategoryResp.DataBean.ListBean> mList_new = new ArrayList<>();
    private List<CategoryResp.DataBean.ListBean> mList_classify = new ArrayList<>();

    private LinearLayout ll_top_body;
    /**
     * Created on the first ll_4 tap with the categories known at that moment, then reused on later
     * taps.
     */
    private DialogShopBusinessDetailsScreen dialogDesYesNo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_business_details);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        shop_id = getIntent().getStringExtra("shop_id");
        setHeadVisibility(View.GONE);

        // Views must be bound before initData attaches adapters and listeners to them, and both
        // must happen before the shop-info and product requests that initConrtol1 and initConrtol2
        // start.
        initView();
        initData();
        initConrtol1();
        initConrtol2();

        // Fetches the shop's categories up front so the ll_4 filter dialog has choices. Unlike the
        // other start-up requests, it shows no loading dialog first.
        request(GET_SHOP_GOODS_CLASSIY);
    }

    public void initView() {
        ll_top_body=findViewById(R.id.ll_top_body);

        ll_1=findViewById(R.id.ll_1);
        ll_2=findViewById(R.id.ll_2);
        ll_3=findViewById(R.id.ll_3);
        ll_4=findViewById(R.id.ll_4);

        view_line1=findViewById(R.id.view_line1);
        view_line2=findViewById(R.id.view_line2);
        view_line3=findViewById(R.id.view_line3);
        view_line4=findViewById(R.id.view_line4);

        // These, together with ll_more, ll_close and tv_atten, all route to onClick, which
        // switches on the view id.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);

        iv_header = (CircleImageView) findViewById(R.id.iv_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_atten = (TextView) findViewById(R.id.tv_atten);
        tv_atten_num = (TextView) findViewById(R.id.tv_atten_num);
        tv_brand = (TextView) findViewById(R.id.tv_brand);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        ll_more.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        tv_atten.setOnClickListener(this);
        ll_shop_info = (LinearLayout) findViewById(R.id.ll_shop_info);
        time_tv = (TextView) findViewById(R.id.time_tv);
        tv_jieshao = (TextView) findViewById(R.id.tv_jieshao);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        list_good_all = (XRecyclerView) findViewById(R.id.list_good_all);
        list_good_new = (XRecyclerView) findViewById(R.id.list_good_new);
        list_good_classify = (XRecyclerView) findViewById(R.id.list_good_classify);
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {
        // Each grid is set up the same way: a two-column GridLayoutManager, a card decoration, no
        // item animator, a click listener that opens ShopDetailActivity, and a loading listener
        // that adjusts its page counter and requests again.
        mCategoryAdapter = new CategoryAdapter(mContext, mList);
        list_good_all.setAdapter(mCategoryAdapter);

        list_good_all.setLayoutManager(new GridLayoutManager(mContext, 2));
        list_good_all.addItemDecoration(new CardViewtemDecortionNew());
        list_good_all.setItemAnimator(null);
        mCategoryAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View mView, int mPosition) {
                // It reads mList directly, so it depends on mList staying the same object the
                // adapter was last given.
                CategoryResp.DataBean.ListBean category = mList.get(mPosition);
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("goods_id", category.getGoods_id());
                // shop_id is sent as an Integer extra here, while shareImg sends it as a String.
                intent.putExtra("shop_id", Integer.valueOf(shop_id));
                startActivity(intent);
            }
        });
        list_good_all.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes onSuccess replace mList instead of appending to it, and
                // makes it call refreshComplete.
                page=1;
                initConrtol2();
            }

            @Override
            public void onLoadMore() {
                // Example: the counter goes from 1 to 2 and the request sends "2". If the request
                // fails, onFailure sets the counter back to 1, so the next load-more asks for page
                // 2 again.
                page++;
                initConrtol2();
            }
        });
        list_good_all.setRefreshProgressStyle(17);
        list_good_all.setLoadingMoreProgressStyle(16);

        mCategoryAdapter_new = new CategoryAdapter(mContext, mList_new);
        list_good_new.setAdapter(mCategoryAdapter_new);

        list_good_new.setLayoutManager(new GridLayoutManager(mContext, 2));
        list_good_new.addItemDecoration(new CardViewtemDecortionNew());
        list_good_new.setItemAnimator(null);
        mCategoryAdapter_new.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View mView, int mPosition) {
                // Reads through the adapter rather than the backing field, unlike the all-goods
                // grid.
                CategoryResp.DataBean.ListBean category = mCategoryAdapter_new.getItem(mPosition);
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("goods_id", category.getGoods_id());
                intent.putExtra("shop_id", Integer.valueOf(shop_id));
                startActivity(intent);
            }
        });
        list_good_new.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                page_new=1;
                initConrtol3();
            }

            @Override
            public void onLoadMore() {
                page_new++;
                initConrtol3();
            }
        });
        list_good_new.setRefreshProgressStyle(17);
        list_good_new.setLoadingMoreProgressStyle(16);

        mCategoryAdapter_classify = new CategoryAdapter(mContext, mList_classify);
        list_good_classify.setAdapter(mCategoryAdapter_classify);

        list_good_classify.setLayoutManager(new GridLayoutManager(mContext, 2));
        list_good_classify.addItemDecoration(new CardViewtemDecortionNew());
        list_good_classify.setItemAnimator(null);
        mCategoryAdapter_classify.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View mView, int mPosition) {
                CategoryResp.DataBean.ListBean category = mCategoryAdapter_classify.getItem(mPosition);
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("goods_id", category.getGoods_id());
                intent.putExtra("shop_id", Integer.valueOf(shop_id));
                startActivity(intent);
            }
        });
        list_good_classify.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                page_classify=1;
                // The refresh reuses whatever cate_id the last dialog choice or tab click left.
                initConrtol4();
            }

            @Override
            public void onLoadMore() {
                page_classify++;
                initConrtol4();
            }
        });
        list_good_classify.setRefreshProgressStyle(17);
        list_good_classify.setLoadingMoreProgressStyle(16);

    }

    /**
     * Each initConrtol method shows the loading dialog and issues one request: 1 loads shop info,
     * 2 all goods, 3 new goods, and 4 goods in the chosen category. onSuccess or onFailure for
     * that code dismisses the dialog.
     */
    public void initConrtol1() {
        LoadDialog.show(mContext);
        request(COMBO_DATA);
    }
    public void initConrtol2() {
        LoadDialog.show(mContext);
        request(CATE_DATA);
    }

    public void initConrtol3() {
        LoadDialog.show(mContext);
        request(CATE_DATA_NEW);
    }

    public void initConrtol4() {
        LoadDialog.show(mContext);
        request(CATE_DATA_CLASSIFY);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if(requestCode==GET_SHOP_GOODS_CLASSIY){
            return new SealAction(mContext).getShopGoodsClassify(String.valueOf(shop_id));
        }else if(requestCode==COMBO_DATA){
            return new SealAction(mContext).getShopInfo(String.valueOf(shop_id),userId);
        }
        else if(requestCode==CATE_DATA){
            // All three list codes call the same endpoint and differ only in which page counter
            // they send. is_new and cate_id are read from the shared fields at the moment this
            // runs.
            return new SealAction(mContext).getShopProductType(String.valueOf(shop_id), String.valueOf(page),is_new,cate_id);
        }else if(requestCode==CATE_DATA_NEW){
            return new SealAction(mContext).getShopProductType(String.valueOf(shop_id), String.valueOf(page_new),is_new,cate_id);
        }else if(requestCode==CATE_DATA_CLASSIFY){
            return new SealAction(mContext).getShopProductType(String.valueOf(shop_id), String.valueOf(page_classify),is_new,cate_id);
        }else if (requestCode == SHOP_FAVORITES) {
            // The id argument is forwarded as the shop id: the follow tap in onClick passes
            // shop_id through request.
            return new SealAction(this).getShopFavorites(userId, id);
        } else {
            return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SHOP_FAVORITES:
                ShopFavoritesResponse cRes = (ShopFavoritesResponse) result;
                LoadDialog.dismiss(mContext);
                // A code of 200 means success. The shop info is then reloaded so the follow label
                // and follower count reflect the change, and "SHOP_BUSINESS_UPDATA" is broadcast
                // for any registered receivers.
                if(cRes.getCode()==200){
                    initConrtol1();
                    BroadcastManager.getInstance(mContext).sendBroadcast("SHOP_BUSINESS_UPDATA");
                }else{
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;
            case GET_SHOP_GOODS_CLASSIY:
                ShopGoodsClassiyListResponse goodsClassiyRes = (ShopGoodsClassiyListResponse) result;
                LoadDialog.dismiss(mContext);
                if(goodsClassiyRes.getCode()==200){
                    // A fresh list on each success means a repeated load replaces the entries
                    // rather than duplicating them.
                    list_goodClassiy = new ArrayList<>();
                    // leading "all" entry with an empty category id
                    ShopGoodsClassiyListResponse.InfoData gc = new ShopGoodsClassiyListResponse.InfoData();
                    gc.setCate_id("");
                    gc.setCate_name("全部");
                    list_goodClassiy.add(gc);
                    // Example: a server list of three categories gives four entries, with "全部"
                    // first.
                    list_goodClassiy.addAll(goodsClassiyRes.getData().getList());
                } else {
                    ToastUtils.show(mContext,goodsClassiyRes.getMsg());
                }
                break;
            case COMBO_DATA:
                LoadDialog.dismiss(mContext);
                // Kept in the field because the share action in onClick reads it, and ignores taps
                // while it is still null.
                shopInfo = (ShopInfo) result;
                if(shopInfo!=null){
                    tv_jieshao.setText("商家介绍："+shopInfo.getData().getInfo().getAnnouncement());
                    time_tv.setText("营业时间："+shopInfo.getData().getInfo().getBusiness_time());
                    tv_mobile.setText("商家电话："+shopInfo.getData().getInfo().getMobile());
                    tv_name.setText(shopInfo.getData().getInfo().getStore_name());
                    tv_atten_num.setText(shopInfo.getData().getInfo().getGuan_count());
                    // Only the string "1" counts as followed. Any other value, including null,
                    // shows the follow label, because "1".equals handles null.
                    if("1".equals(shopInfo.getData().getInfo().getIs_guan())){
                        tv_atten.setText("已关注");
                    }else{
                        tv_atten.setText("关注");
                    }
                    if("1".equals(shopInfo.getData().getInfo().getIs_brand())){
                        tv_brand.setVisibility(View.VISIBLE);
                    }else{
                        tv_brand.setVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage(shopInfo.getData().getInfo().getLogo(), iv_header, App.getOptions());
                    // Float.valueOf needs numeric text. For example, "4.5" shows four and a half
                    // stars, while non-numeric text throws NumberFormatException.
                    ratingBar.setRating(Float.valueOf(shopInfo.getData().getInfo().getScore_sum()));
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for text it cannot parse.
                    ll_top_body.setBackgroundColor(Color.parseColor(shopInfo.getData().getInfo().getBack_color()));
                }
                break;
            case CATE_DATA:
                CategoryResp mshopList = (CategoryResp) result;
                LoadDialog.dismiss(mContext);
                if (mshopList.getCode() == 200) {
                    // Example: a page-1 reply with 10 items makes mList that 10-item list, and a
                    // page-2 reply with 10 more appends them to give 20.
                    if(page==1){
                        mList.clear();
                        if (mshopList != null) {
                            mList = mshopList.getData().getList();
                        }
                        // Ends the pull-to-refresh indicator. The branch below ends the load-more
                        // indicator instead, matching whichever gesture started the request.
                        list_good_all.refreshComplete();
                    }else{
                        if (mshopList != null) {
                            mList.addAll(mshopList.getData().getList());
                        }
                        list_good_all.loadMoreComplete();
                    }

                    // tv_nodata is one view shared by all three grids, so an empty result in any
                    // of them shows it and a non-empty result hides it.
                    if(mList.size()>0){
                        list_good_all.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        // setData is needed because a page-1 reply may have made mList a different
                        // object from the one the adapter was built with.
                        mCategoryAdapter.setData(mList);
                        mCategoryAdapter.notifyDataSetChanged();
                    }else{
                        list_good_all.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Both indicators are ended because this branch does not check which gesture
                    // started the request.
                    ToastUtils.show(mContext,mshopList.getMsg());
                    list_good_all.refreshComplete();
                    list_good_all.loadMoreComplete();
                }
                break;
            case CATE_DATA_NEW:
                // Same flow as CATE_DATA, using page_new, mList_new and list_good_new.
                CategoryResp mshopList_new = (CategoryResp) result;
                LoadDialog.dismiss(mContext);
                if (mshopList_new.getCode() == 200) {
                    if(page_new==1){
                        mList_new.clear();
                        if (mshopList_new != null) {
                            mList_new = mshopList_new.getData().getList();
                        }
                        list_good_new.refreshComplete();
                    }else{
                        if (mshopList_new != null) {
                            mList_new.addAll(mshopList_new.getData().getList());
                        }
                        list_good_new.loadMoreComplete();
                    }

                    if(mList_new.size()>0){
                        list_good_new.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        mCategoryAdapter_new.setData(mList_new);
                        mCategoryAdapter_new.notifyDataSetChanged();
                    }else{
                        list_good_new.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(mContext,mshopList_new.getMsg());
                    list_good_new.refreshComplete();
                    list_good_new.loadMoreComplete();
                }
                break;
            case CATE_DATA_CLASSIFY:
                // Same flow as CATE_DATA, using page_classify, mList_classify and
                // list_good_classify.
                CategoryResp mshopList_classify = (CategoryResp) result;
                LoadDialog.dismiss(mContext);
                if (mshopList_classify.getCode() == 200) {
                    if(page_classify==1){
                        mList_classify.clear();
                        if (mshopList_classify != null) {
                            mList_classify = mshopList_classify.getData().getList();
                        }
                        list_good_classify.refreshComplete();
                    }else{
                        if (mshopList_classify != null) {
                            mList_classify.addAll(mshopList_classify.getData().getList());
                        }
                        list_good_classify.loadMoreComplete();
                    }

                    if(mList_classify.size()>0){
                        list_good_classify.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        mCategoryAdapter_classify.setData(mList_classify);
                        mCategoryAdapter_classify.notifyDataSetChanged();
                    }else{
                        list_good_classify.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(mContext,mshopList_classify.getMsg());
                    list_good_classify.refreshComplete();
                    list_good_classify.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismissed for every code. For GET_SHOP_GOODS_CLASSIY nothing else happens, so
        // list_goodClassiy stays as it was and ll_4 keeps showing its toast while the list is
        // empty.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case CATE_DATA:
            case CATE_DATA_NEW:
            case CATE_DATA_CLASSIFY:
                if (requestCode == CATE_DATA) {
                    // Undoes the increment made by onLoadMore. Example: a failed page-3 load
                    // leaves the counter at 2, so the next load-more retries page 3; a failed
                    // page-1 load stays at 1.
                    if (page > 1) page--;
                    list_good_all.refreshComplete();
                    list_good_all.loadMoreComplete();
                } else if (requestCode == CATE_DATA_NEW) {
                    if (page_new > 1) page_new--;
                    list_good_new.refreshComplete();
                    list_good_new.loadMoreComplete();
                } else {
                    if (page_classify > 1) page_classify--;
                    list_good_classify.refreshComplete();
                    list_good_classify.loadMoreComplete();
                }
                // The failure result is not always a response object, so a message is shown only
                // when it is one.
                if (result instanceof CategoryResp) {
                    CategoryResp mshopList = (CategoryResp) result;
                    NToast.shortToast(mContext, mshopList.getMsg());
                }
                break;
            case COMBO_DATA:
                if (result instanceof ShopInfo) {
                    ShopInfo shopInfoRes = (ShopInfo) result;
                    NToast.shortToast(mContext, shopInfoRes.getMsg());
                }
                break;
            case SHOP_FAVORITES:
                ShopFavoritesResponse cRes = result instanceof ShopFavoritesResponse ? (ShopFavoritesResponse) result : null;
                LoadDialog.dismiss(mContext);
                if (cRes != null) NToast.shortToast(mContext, cRes.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                // The info panel tab only switches visibility and issues no request, because the
                // shop info is already loaded by initConrtol1.
                ll_shop_info.setVisibility(View.VISIBLE);
                list_good_all.setVisibility(View.GONE);
                list_good_new.setVisibility(View.GONE);
                list_good_classify.setVisibility(View.GONE);
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.GONE);
                view_line3.setVisibility(View.GONE);
                view_line4.setVisibility(View.GONE);
                break;
            case R.id.ll_2:
                ll_shop_info.setVisibility(View.GONE);
                list_good_all.setVisibility(View.VISIBLE);
                list_good_new.setVisibility(View.GONE);
                list_good_classify.setVisibility(View.GONE);
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.VISIBLE);
                view_line3.setVisibility(View.GONE);
                view_line4.setVisibility(View.GONE);

                // Each tap clears both filters, restarts at page 1 and reloads, so returning to
                // this tab always shows the first page of unfiltered goods.
                is_new="0";
                cate_id="";
                page=1;
                initConrtol2();
                break;
            case R.id.ll_3:
                ll_shop_info.setVisibility(View.GONE);
                list_good_all.setVisibility(View.GONE);
                list_good_new.setVisibility(View.VISIBLE);
                list_good_classify.setVisibility(View.GONE);
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.GONE);
                view_line3.setVisibility(View.VISIBLE);
                view_line4.setVisibility(View.GONE);

                // Marks the request as new goods only.
                is_new="1";
                cate_id="";
                page_new=1;
                initConrtol3();
                break;
            case R.id.ll_4:
                ll_shop_info.setVisibility(View.GONE);
                list_good_all.setVisibility(View.GONE);
                list_good_new.setVisibility(View.GONE);
                list_good_classify.setVisibility(View.VISIBLE);
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.GONE);
                view_line3.setVisibility(View.GONE);
                view_line4.setVisibility(View.VISIBLE);
                // Both filters are cleared and the tab is switched before the emptiness check, so
                // with no categories the classify grid shows but no request is made.
                is_new="0";
                cate_id="";
                if(list_goodClassiy==null||list_goodClassiy.size()<=0){
                    ToastUtils.show(mContext,"暂无筛选条件");
                    return;
                }
                // setData runs only when the dialog is created, and later taps reshow it with
                // those same choices.
                if(dialogDesYesNo==null){
                    dialogDesYesNo = new DialogShopBusinessDetailsScreen(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setData(list_goodClassiy);
                    dialogDesYesNo.setOnItemButtonClick(new DialogShopBusinessDetailsScreen.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View mView, String mType) {
                            // The dialog's selected value becomes the category filter, and the
                            // classify grid reloads from page 1 before the dialog closes.
                            cate_id=mType;
                            page_classify=1;
                            initConrtol4();
                            dialogDesYesNo.dismiss();
                        }
                    });
                }else{
                    dialogDesYesNo.show();
                }
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_atten:
                // Sends the shop id with the SHOP_FAVORITES code. The follow label changes only
                // after onSuccess reloads the shop info.
                request(String.valueOf(shop_id), SHOP_FAVORITES);
                break;
            case R.id.ll_more:

                // Sharing needs the logo and store name, so taps before the shop info arrives are
                // ignored.
                if (shopInfo == null) {
                    break;
                }
                // The shop logo URL becomes the stream URI of the share intent.
                Uri uri = Uri.parse(shopInfo.getData().getInfo().getLogo());
                shareImg("合作商家", shopInfo.getData().getInfo().getStore_name(), "https://shop.example", uri);
                break;
        }
    }

    /**
     * Builds an ACTION_SEND intent and does nothing when uri is null. It reads shopInfo, so
     * callers must check that shopInfo is loaded first, as onClick does. Besides the standard
     * stream, subject and text extras, it carries custom extras for the type tag, title, store
     * name, shop id and logo.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_SHOP_BUSINESS_DETAILS");
            intent.putExtra("title", dlgTitle);
            intent.putExtra("content", subject);
            intent.putExtra("shop_id", shop_id);
            intent.putExtra("face", shopInfo.getData().getInfo().getLogo());
            // Subject and text are added only when they are non-empty, so empty values leave those
            // standard extras out.
            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (content != null && !"".equals(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }
            // Names the receiving activity directly, so the intent targets that class in this app
            // package rather than any app that handles the action.
            intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            // With a non-empty title the intent is wrapped in a chooser titled with it. The only
            // caller passes "合作商家", so the chooser path is the one taken.
            if (dlgTitle != null && !"".equals(dlgTitle)) {
                startActivity(Intent.createChooser(intent, dlgTitle));
            } else {
                startActivity(intent);
            }
        }
    }
}
