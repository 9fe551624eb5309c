/*
 * Builds a shop home screen that shows a banner slider, a recommendation header, preferred
 * products, a paged two-column goods grid and a cart badge, and routes taps to other activities.
 * onCreateView reads the stored login id, wires the views, then starts the data requests and
 * registers a broadcast that refreshes the cart count. Each request goes through the shared
 * AsyncTaskManager with an integer code; doInBackground maps that code to a SealAction call and
 * onSuccess or onFailure handle the result by the same code. The goods grid shares page and
 * isLoading across the scroll listener, pull-to-refresh and both result callbacks. The banner
 * response starts the first goods page, so goods loading waits for it.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AdData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.network.http.OkHttpHelper;
import cn.rongcloud.zhongxingtong.server.response.HomeDataBean;
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.server.response.IntegralDividendListResponse;
import cn.rongcloud.zhongxingtong.server.response.PreferredProductsListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopHomeCarNumResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopHomeTuiReponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.ActivityIntegralShopActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ActivityIntegralShopDetailActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BuyLimitListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.CircleTurnTableActivity;
import cn.rongcloud.zhongxingtong.ui.activity.CircleTurnTableByMoneyActivity;
import cn.rongcloud.zhongxingtong.ui.activity.CouponNineDrawActivity;
import cn.rongcloud.zhongxingtong.ui.activity.GuopinCommuneActivity;
import cn.rongcloud.zhongxingtong.ui.activity.IntegralShopActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MSellTgExchangeCenterActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MayActListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MiListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.PreferredProductsListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ProjectSpecialGoodsDetailActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ProjectSpecialList2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.RedPacketVideoQunListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.SeventyActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopCarActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopClassiyActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopCouponListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopDetailActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopGoodsSearchActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopGroupBuyingDetailActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopGroupBuyingListActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.IntegralDividendListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.PreferredProductsListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopAdapter;
import cn.rongcloud.zhongxingtong.utils.AdUtils;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;
import cn.rongcloud.zhongxingtong.zxing.activity.CaptureActivity;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the single click listener for the views registered in initView, and as the
 * OnDataListener that receives every async request made here.
 */
public class ShopFragment extends Fragment implements View.OnClickListener,OnDataListener{

    private Context context;
    /**
     * Request codes passed to atm.request and read back in doInBackground, onSuccess and
     * onFailure; each must be distinct so the switch statements pick the right call and cast.
     */
    private static final int GET_CAR_NUM=10;
    private static final int GET_GOODS_CLASSIY_GOODS=12;
    private static final int GET_GOODS_BYCLASSIY=13;
    private static final int GET_TUI=14;
    private static final int YX_DATA=15;
    private static final int ID_DATA=16;
    /**
     * One AsyncTaskManager serves every request here; this fragment is passed as the listener each
     * time, so every result comes back to the callbacks below.
     */
    private AsyncTaskManager atm = AsyncTaskManager.getInstance(getActivity());
    @Inject
    protected OkHttpHelper mHttpHelper;
    private SealAction action;
    private String userId;
    private SharedPreferences sp;
    private NestedScrollView nestedScrollView;
    private SliderLayout mSliderLayout;
    /**
     * Holds the goods data from page 1; each later page's goods are appended to its list, which is
     * then handed back to the grid adapter.
     */
    HomeShopList.DataBean goodsListBean;

    private RecyclerView shop_home_recycle;
    private ShopAdapter adapter_shop;
    private HomeDataBean mshopList;
    private List<AdData> mBanner;
    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView tv_car_num;//购物车数量

    private RelativeLayout rl_car,rl_banner;

    private LinearLayout shop_home_title_1,shop_home_title_2,shop_home_title_3,shop_home_title_4,shop_home_title_5,shop_home_title_6,shop_home_title_7;
    private LinearLayout ll_search_body,ll_top_classiy;
    private LinearLayout ll_top_code;
    private ImageView iv_ad;
    private LinearLayout ll_tuijian;
    private LinearLayout ll_ad;
    private LinearLayout ll_search;

    private ImageView iv_to_yx;
    private ImageView iv_zhuan;
    private ImageView iv_test;
    private ImageView iv_vip_bg;
    private RecyclerView lv_integral_dividend;
    private RecyclerView lv_yx;
    private IntegralDividendListAdapter mIDAdapter;
    private PreferredProductsListAdapter mYXAdapter;

    private LinearLayout ll_ad_pro;
    private ImageView iv_ad_pro;

    private TextView tv_search_txt;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_shop_home, container,false);
        context=getActivity();
        // The "config" preferences give the login id, defaulting to an empty string, used as
        // userId for the cart, recommendation and preferred-product requests.
        sp=context.getSharedPreferences("config", Context.MODE_PRIVATE);
        userId=sp.getString("loginid","");
        action=new SealAction(context);
        // initView runs before any request is made, so the view fields are already set when the
        // result callbacks write to them.
        initView(view);
        initData();
        //更新购物车数量
        upDataCarNum();
        //注册广播，用于更新数量
        BroadcastManager.getInstance(context).addAction("UPDATA_CAR_NUM", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                upDataCarNum();
            }
        });
        return view;
    }


    /**
     * 控件初始化
     * @param view
     */
    private void initView(View view) {
        tv_search_txt= view.findViewById(R.id.tv_search_txt);
        ll_ad_pro= view.findViewById(R.id.ll_ad_pro);
        iv_ad_pro= view.findViewById(R.id.iv_ad_pro);
        iv_ad_pro.setOnClickListener(this);
        lv_integral_dividend = view.findViewById(R.id.lv_integral_dividend);
        lv_integral_dividend.addItemDecoration(new CardViewtemDecortion());
        lv_integral_dividend.setItemAnimator(null);
        // A span count of 1 with horizontal orientation lays the items out as a single scrolling
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        //设置为水平布局，
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        lv_integral_dividend.setLayoutManager(gridLayoutManager);
        mIDAdapter = new IntegralDividendListAdapter(context);
        lv_integral_dividend.setAdapter(mIDAdapter);
        mIDAdapter.setOnItemButtonClick(new IntegralDividendListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(IntegralDividendListResponse.InfoBean data, View view) {
                //跳转到赚积分列表详情
                Intent intent = new Intent(context, ProjectSpecialGoodsDetailActivity.class);
                // Both ids are turned into Strings with String.valueOf, so the detail screen
                // receives String extras here.
                intent.putExtra("goods_id",String.valueOf(data.getGoods_id()));
                intent.putExtra("shop_id",String.valueOf(data.getShop_id()));
                startActivity(intent);
            }
        });
        iv_zhuan = view.findViewById(R.id.iv_zhuan);
        // These two entries start hidden; their clicks are still routed through onClick if they
        // are made visible.
        iv_zhuan.setVisibility(View.GONE);
        iv_zhuan.setOnClickListener(this);
        iv_test = view.findViewById(R.id.iv_test);
        iv_test.setVisibility(View.GONE);
        iv_test.setOnClickListener(this);
        iv_to_yx= view.findViewById(R.id.iv_to_yx);
        iv_to_yx.setOnClickListener(this);
        lv_yx= view.findViewById(R.id.lv_yx);
        lv_yx.addItemDecoration(new CardViewtemDecortion());
        lv_yx.setItemAnimator(null);
        // A span count of 1 in the default vertical orientation gives a plain one-column list.
        lv_yx.setLayoutManager(new GridLayoutManager(context, 1));
        mYXAdapter = new PreferredProductsListAdapter(context);
        lv_yx.setAdapter(mYXAdapter);
        mYXAdapter.setOnItemButtonClick(new PreferredProductsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(PreferredProductsListResponse.InfoBean data, View view) {
                //跳转到优选明细
                Intent intent = new Intent(context, ActivityIntegralShopDetailActivity.class);
                // The ids are passed exactly as the getters return them, so the extra type follows
                // the InfoBean field types.
                intent.putExtra("goods_id",data.getGoods_id());
                intent.putExtra("shop_id",data.getShop_id());
                startActivity(intent);
            }
        });

        shop_home_title_1= view.findViewById(R.id.shop_home_title_1);
        shop_home_title_2= view.findViewById(R.id.shop_home_title_2);
        shop_home_title_3= view.findViewById(R.id.shop_home_title_3);
        shop_home_title_4= view.findViewById(R.id.shop_home_title_4);
        shop_home_title_5= view.findViewById(R.id.shop_home_title_5);
        shop_home_title_6= view.findViewById(R.id.shop_home_title_6);
        shop_home_title_7= view.findViewById(R.id.shop_home_title_7);
        ll_search= view.findViewById(R.id.ll_search);
        ll_search_body= view.findViewById(R.id.ll_search_body);
        ll_search_body.setOnClickListener(this);
        ll_top_classiy= view.findViewById(R.id.ll_top_classiy);
        ll_top_classiy.setOnClickListener(this);
        ll_top_code= view.findViewById(R.id.ll_top_code);
        ll_top_code.setOnClickListener(this);
        nestedScrollView= view.findViewById(R.id.nestedScrollView);
        swipeRefreshLayout= view.findViewById(R.id.swipeRefreshLayout);
        mSliderLayout= view.findViewById(R.id.slider);
        shop_home_recycle= view.findViewById(R.id.shop_home_recycle);
        shop_home_recycle.addItemDecoration(new CardViewtemDecortion());
        shop_home_recycle.setItemAnimator(null);
        // Two columns for the paged goods list; its adapter is created in initShopList once page 1
        // arrives, not here.
        shop_home_recycle.setLayoutManager(new GridLayoutManager(context, 2));
        tv_car_num= view.findViewById(R.id.tv_car_num);
        rl_car= view.findViewById(R.id.rl_car);
        rl_car.setOnClickListener(this);
        rl_banner= view.findViewById(R.id.rl_banner);
        shop_home_title_1.setOnClickListener(this);
        shop_home_title_2.setOnClickListener(this);
        shop_home_title_3.setOnClickListener(this);
        shop_home_title_4.setOnClickListener(this);
        shop_home_title_5.setOnClickListener(this);
        shop_home_title_6.setOnClickListener(this);
        shop_home_title_7.setOnClickListener(this);

        iv_ad= view.findViewById(R.id.iv_ad);
        ll_tuijian= view.findViewById(R.id.ll_tuijian);
        iv_ad.setOnClickListener(this);
        ll_ad= view.findViewById(R.id.ll_ad);

        // Pull-to-refresh only reloads page 1 of the goods, which builds a new adapter in
        // onSuccess; the spinner is stopped right away rather than when the data arrives, and the
        // main screen is told to refresh through a broadcast.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {  //刷新
            @Override
            public void onRefresh() {
                Log.e("test", "page==" + page);
                page = 1;
                loadHomeData(page);
                swipeRefreshLayout.setRefreshing(false);
                BroadcastManager.getInstance(context).sendBroadcast("UPDATA_MAIN_ACTIVITY");//更新首页所有信息
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //加载更多
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    loadHomeData(page);
                }
                // The search bar fades in with scrolling: transparent at the top, alpha growing
                // linearly up to height, then fully opaque with the other body background. With
                // height 680, scrollY 340 gives 340 / 680 * 255 = 127.5, cast to 127.
                if (scrollY <= 0) {
                    ll_search.setBackgroundColor(Color.argb(0, 0x03, 0x94, 0xfd));
                    ll_search_body.setBackgroundResource(R.drawable.bg_btn_style_white2);
                } else if (scrollY > 0 && scrollY <= height) {
                    //滑动过程改变透明度
                    double alpha = ((double) scrollY / (double) height) * 255;
                    ll_search.setBackgroundColor(Color.argb((int) alpha, 0x03, 0x94, 0xfd));
                } else {
                    ll_search.setBackgroundColor(Color.argb(255, 0x03, 0x94, 0xfd));
                    ll_search_body.setBackgroundResource(R.drawable.bg_btn_style_white);
                }
            }
        });

    }


    /**
     * 数据初始化
     */
    private void initData() {
        // Three requests start together and may finish in any order; only the
        // GET_GOODS_CLASSIY_GOODS result goes on to request the first goods page.
        atm.request(GET_GOODS_CLASSIY_GOODS, this);
        atm.request(GET_TUI, this);//获取首页推荐数据
        atm.request(YX_DATA, this);
    }

    //初始化智能翻页轮播图
    private void initSlider(){
        // The banner height is half the screen width, e.g. 1080 px wide gives a 540 px tall
        // slider.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                width/2);
        // This local instance, not the mSliderLayout field found in initView, is the one
        // configured and added to rl_banner, and each call adds a new one.
        final SliderLayout mSliderLayout = new SliderLayout(context);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        //获取图片网址
        if(mBanner!=null){
            for (final AdData banner : mBanner){
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                textSliderView.image(banner.getPhoto());
                textSliderView.description(banner.getTitle());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // A tap passes the banner's AdData and the host activity to
                        // AdUtils.GoToNext, which decides where to go.
                        AdUtils.GoToNext((Activity) context,banner);
                    }
                });
                mSliderLayout.addSlider(textSliderView);
            }
        }

        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // Auto cycling is stopped right after setup, so the 3000 ms duration only applies if
        // cycling is started again.
        mSliderLayout.setDuration(3000);
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);

    }


    /**
     * Current goods page: raised on each bottom scroll, set back to 1 by refresh, and lowered
     * again when a later page fails or returns a non-200 code.
     */
    private int page=1;//默认为第一页；
    /**
     * True from loadHomeData until the GET_GOODS_BYCLASSIY request reports success or failure.
     */
    private boolean isLoading = false;
    /**
     * Both values are copied from the recommendation data when bonus_is_show is "1".
     */
    private String goods_or_pro="1";private String project_id="";

    /**
     * 加载数据
     * @param page
     */
    private void loadHomeData(int page) {
        isLoading = true;
        // The page number travels as the string id argument; doInBackground forwards it to
        // getGoodsByClassiy.
        atm.request(String.valueOf(page),GET_GOODS_BYCLASSIY, this);
    }

    /**
     * 初始化推荐商品
     * 为recyclerview提供适配器
     */
    private void initShopList(HomeShopList.DataBean homeShopList) {
            // A new adapter is built on every page-1 load, so a refresh replaces the old grid
            // contents instead of appending to them.
            adapter_shop = new ShopAdapter(context,homeShopList.getGoods_list());
            adapter_shop.setOnItemButtonClick(new ShopAdapter.OnItemButtonClick() {
                    @Override
                    public void onButtonClickDes(HomeShopList.DataBean.GoodsListBean data, View view) {
                        //跳转到商品详情
                        Intent intent = new Intent(context, ShopDetailActivity.class);
                        intent.putExtra("goods_id",data.getGoods_id());
                        intent.putExtra("shop_id",data.getShop_id());
                        startActivity(intent);
                    }
            });
            shop_home_recycle.setAdapter(adapter_shop);
    }

    //获取推及内容
    private ShopHomeTuiReponse tuiReponse;

    /**
     * 监听点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; ids with no case fall to default and do
        // nothing.
        switch (v.getId()){
            case R.id.shop_home_title_1:
                //积分商城
                Intent intent=new Intent(context, IntegralShopActivity.class);
                startActivity(intent);
                break;
            case R.id.shop_home_title_2:
                //果品公社
                startActivity(new Intent(context, GuopinCommuneActivity.class));
                break;
            case R.id.shop_home_title_3:
                //固定商铺
                Intent intent2=new Intent(context, ShopBusinessDetailsActivity.class);
                // The shop id is passed as a fixed String extra.
                intent2.putExtra("shop_id","900");
                startActivity(intent2);
                break;
            case R.id.shop_home_title_4:
                //团购
                startActivity(new Intent(context, ShopGroupBuyingListActivity.class));
                break;
            case R.id.shop_home_title_5:
                //积分兑换
                startActivity(new Intent(context, ActivityIntegralShopActivity.class));
                break;
            case R.id.shop_home_title_6:
                //视频群
                startActivity(new Intent(context, RedPacketVideoQunListActivity.class));
                break;
            case R.id.shop_home_title_7:
                startActivity(new Intent(context, MiListActivity.class));
                break;
            case R.id.rl_car:
                //购物车
                startActivity(new Intent(context, ShopCarActivity.class));
                break;
            case R.id.iv_ad:
                //跳转类型  1商铺2商品 3转盘 4活动列表 6积分兑换 7转盘（金额）
                //8积分兑换商品详情 9十期精品 10优惠券 11团购商品 12劵码中奖
                if(tuiReponse==null||tuiReponse.getData()==null){
                    break;
                }
                // Comparing with the literal first means a null app_type matches no branch; it,
                // like any type without a branch such as "5", reaches the break and does nothing.
                String app_type=tuiReponse.getData().getApp_type();
                if("1".equals(app_type)){
                    Intent intentShip=new Intent(context, ShopBusinessDetailsActivity.class);
                    // Type 2 parses the ids and puts Integer extras. Types 1, 8 and 11 put
                    // String extras, so each target activity gets the type these lines give.
                    intentShip.putExtra("shop_id",tuiReponse.getData().getShop_id());
                    startActivity(intentShip);
                    return;
                }
                if("2".equals(app_type)){
                    // Type 2 opens the goods detail only when both ids are non-empty, showing a
                    // toast for whichever is missing first.
                    if(TextUtils.isEmpty(tuiReponse.getData().getGoods_id())){
                        ToastUtils.show(context, "暂无商品");
                        return;
                    }
                    if(TextUtils.isEmpty(tuiReponse.getData().getShop_id())){
                        ToastUtils.show(context, "暂无商家");
                        return;
                    }
                    Intent intentShop=new Intent(context, ShopDetailActivity.class);
                    intentShop.putExtra("goods_id",Integer.valueOf(tuiReponse.getData().getGoods_id()));
                    intentShop.putExtra("shop_id",Integer.valueOf(tuiReponse.getData().getShop_id()));
                    startActivity(intentShop);
                    return;
                }
                if("3".equals(app_type)){
                    Intent intent3Turn=new Intent(context, CircleTurnTableActivity.class);
                    startActivity(intent3Turn);
                    return;
                }
                if("4".equals(app_type)){
                    Intent intent4Turn=new Intent(context, MayActListActivity.class);
                    startActivity(intent4Turn);
                    return;
                }
                if("6".equals(app_type)){
                    Intent intent6Turn=new Intent(context, ActivityIntegralShopActivity.class);
                    startActivity(intent6Turn);
                    return;
                }
                if("7".equals(app_type)){
                    Intent intent7Turn=new Intent(context, CircleTurnTableByMoneyActivity.class);
                    startActivity(intent7Turn);
                    return;
                }
                if("8".equals(app_type)){
                    Intent intent8Sp=new Intent(context, ActivityIntegralShopDetailActivity.class);
                    intent8Sp.putExtra("goods_id",String.valueOf(tuiReponse.getData().getGoods_id()));
                    intent8Sp.putExtra("shop_id",String.valueOf(tuiReponse.getData().getShop_id()));
                    startActivity(intent8Sp);
                    return;
                }
                if("9".equals(app_type)){
                    //十期精品
                    Intent intent9Sp=new Intent(context, SeventyActivity.class);
                    startActivity(intent9Sp);
                    return;
                }
                if("10".equals(app_type)){
                    //优惠券
                    Intent intent10Sp=new Intent(context, ShopCouponListActivity.class);
                    startActivity(intent10Sp);
                    return;
                }
                if("11".equals(app_type)){
                    //团购商品 11
                    Intent intent11Sp=new Intent(context, ShopGroupBuyingDetailActivity.class);
                    // The group-buying detail gets only the goods id, as a String.
                    intent11Sp.putExtra("goods_id",String.valueOf(tuiReponse.getData().getGoods_id()));
                    startActivity(intent11Sp);
                    return;
                }
                if("12".equals(app_type)){
                    //劵码中奖
                    Intent intent12Sp=new Intent(context, CouponNineDrawActivity.class);
                    startActivity(intent12Sp);
                    return;
                }
                break;
            case R.id.ll_search_body:
                //搜索
                startActivity(new Intent(context, ShopGoodsSearchActivity.class));
                break;
            case R.id.ll_top_classiy:
                //分类
                startActivity(new Intent(context, ShopClassiyActivity.class));
                break;
            case R.id.ll_top_code:
                //扫码
                startActivity(new Intent(context, CaptureActivity.class));
                break;
            case R.id.iv_ad_pro:
                //专题项目列表
                Intent intent_id = new Intent(context, ProjectSpecialList2Activity.class);
                startActivity(intent_id);
                break;
            case R.id.iv_to_yx:
                //优选
                Intent intentYX = new Intent(context, PreferredProductsListActivity.class);
                startActivity(intentYX);

                break;
            case R.id.iv_test:
                //一元特惠免费购
                Intent intentMF = new Intent(context, BuyLimitListActivity.class);
                startActivity(intentMF);

                break;
            case R.id.iv_zhuan:
                //兑换中心
                Intent intentSG = new Intent(context, MSellTgExchangeCenterActivity.class);
                startActivity(intentSG);

                break;
            default:
                break;
        }
    }

    /**
     * 更新购物车数量
     */
    public void upDataCarNum(){
        // Called at startup and by the "UPDATA_CAR_NUM" receiver; the result updates the cart
        // badge in onSuccess.
        atm.request(GET_CAR_NUM, this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case GET_CAR_NUM:
                return  new SealAction(context).getShopHomeCarNum(userId);
            case GET_GOODS_CLASSIY_GOODS:
                return  new SealAction(context).getGoodsClassiyGoods();
            case GET_GOODS_BYCLASSIY:
                return  new SealAction(context).getGoodsByClassiy(id,"","");
            case GET_TUI:
                return  new SealAction(context).getShopHomeTui(userId);
            case YX_DATA:
                // Both list requests always ask for page "1"; only the first items of the result
                // are shown.
                return  new SealAction(context).getPreferredProductsList(userId,String.valueOf(1));
            case ID_DATA:
                return  new SealAction(context).getIntegralDividendList("",userId,String.valueOf(1),"");
        }
        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        HomeDataBean mshopList1;
        switch (requestCode){
            case GET_CAR_NUM:
                ShopHomeCarNumResponse tsRes= (ShopHomeCarNumResponse) result;
                LoadDialog.dismiss(context);
                if (tsRes.getCode() == 200) {
                    // The badge is shown only for a non-empty count other than "0": "3" shows 3,
                    // while "" or "0" hides it.
                    if(!TextUtils.isEmpty(tsRes.getData().getNum())&&!"0".equals(tsRes.getData().getNum())){
                        tv_car_num.setVisibility(View.VISIBLE);
                        tv_car_num.setText(tsRes.getData().getNum());
                    }else {
                        tv_car_num.setVisibility(View.GONE);
                    }
                }  else {
                    NToast.shortToast(context, tsRes.getMsg());
                }
                break;
            case GET_GOODS_CLASSIY_GOODS:
                //获取首页轮播图
                mshopList1 = (HomeDataBean) result;
                // The banner list is kept for initSlider, and the first goods page is requested
                // from here; initSlider runs whether or not the result is null.
                this.mshopList=mshopList1;
                if (mshopList != null) {
                    mBanner=mshopList.getData().getBanner_list();
                    //更新推荐商品分页
                    loadHomeData(page);
                }
                initSlider();
                break;
            case GET_GOODS_BYCLASSIY:
                // Cleared first so the next bottom scroll can request another page whatever this
                // response contains.
                isLoading = false;
                HomeShopList mshopList2 = (HomeShopList) result;
                // mBanner is replaced by an empty list after every goods page, so a later
                // initSlider call would add no slides.
                mBanner=new ArrayList<>();
                if (mshopList2 != null) {
                    if(mshopList2.getCode()==200){
                        // Page 1 builds the grid from scratch; later pages append to
                        // goodsListBean's list and rebind it, e.g. 10 items on page 1 plus 10 on
                        // page 2 show 20.
                        if(page == 1){
                            goodsListBean=mshopList2.getData();
                            initShopList(goodsListBean);
                        }else{
                            if(goodsListBean!=null){
                                goodsListBean.getGoods_list().addAll(mshopList2.getData().getGoods_list());
                            }
                            adapter_shop.setData(goodsListBean.getGoods_list());
                            adapter_shop.notifyDataSetChanged();
                        }
                    }else{
                        // On a non-200 code, page 1 shows an empty DataBean, while later pages
                        // roll page back so the next bottom scroll asks for the same page again;
                        // the server message is shown either way.
                        if(page == 1){
                            goodsListBean=new HomeShopList.DataBean();
                            initShopList(goodsListBean);
                        }else{
                            page--;
                            adapter_shop.setData(goodsListBean.getGoods_list());
                            adapter_shop.notifyDataSetChanged();
                        }
                        ToastUtils.show(context, mshopList2.getMsg());
                    }
                }
                break;
            case GET_TUI:
                ShopHomeTuiReponse tuiResult = (ShopHomeTuiReponse) result;
                tuiReponse= tuiResult;
                LoadDialog.dismiss(context);
                if (tuiReponse.getCode() == 200) {
                    // The recommendation title becomes the search bar hint text; with no image the
                    // ad row is hidden, though the image load still runs.
                    tv_search_txt.setText(tuiReponse.getData().getTitle());
                    if(TextUtils.isEmpty(tuiReponse.getData().getImg())){
                        ll_ad.setVisibility(View.GONE);
                    }
                    RequestOptions options1 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context).load(tuiReponse.getData().getImg()).apply(options1).into(iv_ad);
                    String bonus_is_show = tuiReponse.getData().getBonus_is_show();
                    // The bonus entry and its values appear only when bonus_is_show is "1"; any
                    // other value hides the row.
                    if("1".equals(bonus_is_show)){
                        project_id=tuiReponse.getData().getProject_id();
                        goods_or_pro=tuiReponse.getData().getGoods_or_pro();
                        ll_ad_pro.setVisibility(View.VISIBLE);
                        RequestOptions options2 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(tuiReponse.getData().getBonus_photo()).apply(options2).into(iv_ad_pro);
                    }else {
                        ll_ad_pro.setVisibility(View.GONE);
                    }

                    // One view is inflated per recommendation item and appended to ll_tuijian; its
                    // tag stores the item index so the click handler can look the item up again in
                    // tuiReponse.
                    if(tuiReponse.getData().getList()!=null&&tuiReponse.getData().getList().size()>0){
                        View view;
                        for (int i = 0; i < tuiReponse.getData().getList().size(); i++) {
                            view = View.inflate(context,R.layout.layout_shop_home_tui, null);
                            ImageView body_iv_bg = (ImageView ) view.findViewById(R.id.body_iv_bg);
                            TextView body_tv_title =  (TextView)view.findViewById(R.id.body_tv_title);
                            body_tv_title.setText(tuiReponse.getData().getList().get(i).getTitle());
                            ImageLoader.getInstance().displayImage(tuiReponse.getData().getList().get(i).getPhoto(), body_iv_bg, ImageUtil.MyDisplayImageOptions());
                            ll_tuijian.addView(view);
                            view.setTag(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The tag gives back the index set above; both ids are parsed
                                    // into Integer extras for the goods detail.
                                    int pos=(int)view.getTag();
                                    Intent intent = new Intent(context, ShopDetailActivity.class);
                                    intent.putExtra("goods_id",Integer.valueOf(tuiReponse.getData().getList().get(pos).getGoods_id()));
                                    intent.putExtra("shop_id",Integer.valueOf(tuiReponse.getData().getList().get(pos).getShop_id()));
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                }
                break;
            case YX_DATA:
                PreferredProductsListResponse sRes = (PreferredProductsListResponse) result;
                //优选数据
                if (sRes.getCode() == 200) {
                    List<PreferredProductsListResponse.InfoBean> list= sRes.getData().getList();
                    List<PreferredProductsListResponse.InfoBean> list_new=new ArrayList<>();
                    if(list!=null&&list.size()>0){
                        if(list.size()>5){
                            for (int i = 0; i < list.size(); i++) {
                                if(i<5){
                                    list_new.add(list.get(i));
                                }
                            }
                            mYXAdapter.setData(list_new);
                        }else {
                            mYXAdapter.setData(list);
                        }
                    }
                }
                break;
            case ID_DATA:
                IntegralDividendListResponse sRes2 = (IntegralDividendListResponse) result;
                //加载赚积分
                if (sRes2.getCode() == 200) {
                    List<IntegralDividendListResponse.InfoBean> list= sRes2.getData().getList();
                    List<IntegralDividendListResponse.InfoBean> list_new=new ArrayList<>();
                    if(list!=null&&list.size()>0){
                        if(list.size()>5){
                            for (int i = 0; i < list.size(); i++) {
                                if(i<5){
                                    list_new.add(list.get(i));
                                }
                            }
                            mIDAdapter.setData(list_new);
                        }else {
                            mIDAdapter.setData(list);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
          LoadDialog.dismiss(context);
          // Only the goods request keeps paging state; a failed page above 1 is rolled back so it
          // is retried, e.g. page 3 fails, page becomes 2, and the next bottom scroll asks for 3
          // again.
          if (requestCode == GET_GOODS_BYCLASSIY) isLoading = false;
          if (requestCode == GET_GOODS_BYCLASSIY && page > 1) page--;
    }

    //搜索栏背景完全不透明时的滚动距离
    int height = 680;

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消广播
        BroadcastManager.getInstance(context).destroy("UPDATA_CAR_NUM");
        if(mSliderLayout != null){
            mSliderLayout.stopAutoCycle();
        }
    }
}
