/*
 * Builds the shop home screen from two chained network requests. init starts the advert request.
 * Its success handler keeps the banner list, starts the goods request with the nav, news and data
 * sections, and then fills the image slider. When the goods reply parses, the two-column goods
 * grid is set up first and the category list after it, so both lists need both requests to
 * succeed. Error callbacks do nothing, so a failed request leaves the views it would have filled
 * empty.
 */
package obnodex.vc.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import obnodex.http.OkHttpHelper;
import obnodex.http.SpotsCallBack;
import obnodex.model.bean.HomeDataBean;
import obnodex.model.bean.HomeShopList;
import obnodex.model.bean.Param;
import obnodex.vc.adapter.HomeCatgoryAdapter;
import obnodex.vc.adapter.HomeShopAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import obnodex.vc.view.ui.activity.other.WareDetailActivity;
import obnodex.vc.view.ui.activity.other.WareListActivity;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    private static final String TAG = "HomeFragment";
    @Bind(R.id.slider)
    SliderLayout mSliderLayout;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.shop_home_recycle)
    RecyclerView shop_home_recycle;
    private HomeCatgoryAdapter mAdatper;
    /**
     * Filled by the advert reply and read by initSlider; it stays an empty list when that reply
     * parses to null.
     */
    private List<HomeDataBean.DataBean.BannerListBean> mBanner;
    /**
     * Holds the last parsed advert reply; its data section is passed whole to loadHomeData.
     */
    private HomeDataBean homeData;
    private HomeShopAdapter adapter_shop;
    private List<HomeDataBean.DataBean.NavListBean> mNavList;
    private Gson mGson = new Gson();

    public HomeFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Assigns the three Bind fields from the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        // Only the advert request starts here; the goods request and all list setup follow from
        // its success callback.
        requestImages();
        Fresco.initialize(getContext());
    }

    /**
     * 请求首页数据
     */
    private void loadHomeData(final List<HomeDataBean.DataBean.NavListBean> homeCampaigns, final List<HomeDataBean.DataBean.NewsListBean> mNews, final HomeDataBean.DataBean goodsListBean) {
        // Param serves as the query map; page 0 is the only value sent.
        Map<String, Object> params = new Param();

        params.put("page",0);
        OkHttpHelper.getInstance().get("https://www.mall.example/app/my_index/get_goods", params, new SpotsCallBack<Object>(getContext()) {

                    @Override
                    public void onSuccess(Response response, Object object) {
                        mBanner = new ArrayList<>();
                        Gson mGson = new Gson();
                        String result = object.toString();
                        // The reply text is parsed into HomeShopList; if parsing yields null,
                        // neither list is built.
                        HomeShopList mshopList = mGson.fromJson(result, HomeShopList.class);
                        if (mshopList != null) {
                            initShopList(mshopList.getData());
                            // The category list is built after the goods grid, using the arguments
                            // captured from the advert reply.
                            initData(homeCampaigns, mNews, goodsListBean);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onServerError(Response response, int code, String errmsg) {

                    }
                }
        );
    }

    /**
     * 初始化商家数据
     */
    private void initShopList(final HomeShopList.DataBean goodsListBean) {
        // The adapter gets the whole goods data section and reports clicks by position.
        adapter_shop = new HomeShopAdapter(getActivity(), goodsListBean);
        adapter_shop.setOnCampaignClickListener(new HomeCatgoryAdapter.OnCampaignClickListener() {
            @Override
            public void onClick(View view, int campaign) {
                Intent intent = new Intent(getActivity(), WareDetailActivity.class);
                // campaign is used as an index into the goods list, so campaign 3 opens the detail
                // screen with the goods_id of entry index 3, the fourth goods item.
                intent.putExtra("goods_id", goodsListBean.getGoods_list().get(campaign).getGoods_id());
                startActivity(intent);
            }
        });
        shop_home_recycle.setAdapter(adapter_shop);
        shop_home_recycle.addItemDecoration(new CardViewtemDecortion());
        // Items are laid out two per row.
        shop_home_recycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    /**
     * 请求首页广告数据
     */
    private void requestImages() {
        OkHttpHelper.getInstance().get("https://www.mall.example/app/my_index/get_ad", new SpotsCallBack<Object>(getContext()) {
                    @Override
                    public void onSuccess(Response response, Object object) {
                        mBanner = new ArrayList<>();
                        Gson mGson = new Gson();
                        String result = object.toString();
                        // A reply that parses to null skips the banner and goods steps and leaves
                        // mBanner as the empty list made above, so initSlider adds no slides.
                        homeData = mGson.fromJson(result, HomeDataBean.class);
                        if (homeData != null) {
                            mBanner = homeData.getData().getBanner_list();
                            // The goods request is chained here so that its callback can pass
                            // these sections on to initData.
                            loadHomeData(homeData.getData().getNav_list(), homeData.getData().getNews_list(), homeData.getData());
                        }
                        // This call sits outside the null check, so the slider settings are
                        // applied even when no slides were added.
                        initSlider();// 广告初始化
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onServerError(Response response, int code, String errmsg) {

                    }
                }
        );

    }

    /**
     * 初始化应用数据
     */
    private void getNavData(List<HomeDataBean.DataBean.NavListBean> listBean) {
        // mNavList ends up as the passed list itself.
        mNavList = new ArrayList<>();
        mNavList = listBean;
    }

    /**
     * 初始化数据
     */
    private void initData(List<HomeDataBean.DataBean.NavListBean> homeCampaigns, List<HomeDataBean.DataBean.NewsListBean> mNews, final HomeDataBean.DataBean goodsListBean) {
        mAdatper = new HomeCatgoryAdapter(homeCampaigns, mNews, goodsListBean, getActivity());
        mAdatper.setOnCampaignClickListener(new HomeCatgoryAdapter.OnCampaignClickListener() {
            @Override
            public void onClick(View view, int campaign) {
                Intent intent = new Intent(getActivity(), WareListActivity.class);
                // The int from the adapter is forwarded unchanged as the compaigin_id extra for
                // WareListActivity.
                intent.putExtra("compaigin_id", campaign);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdatper);
        mRecyclerView.addItemDecoration(new CardViewtemDecortion());
        // A vertical linear layout, one item per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * 准备首页广告
     */
    private void initSlider() {
        // A null banner list skips adding slides, but the settings below still apply.
        if (mBanner != null) {
            for (HomeDataBean.DataBean.BannerListBean banner : mBanner) {
                // One text slide per banner, with the photo as its image and the title as its
                // caption, scaled to fit.
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView
                        .image(banner.getPhoto())
                        .description(banner.getTitle())
                        .setScaleType(BaseSliderView.ScaleType.Fit);
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.RotateUp);
        mSliderLayout.setDuration(3000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSliderLayout != null) {
            // Stops the slider's automatic paging when the fragment is destroyed; the null check
            // covers a view that was never bound.
            mSliderLayout.stopAutoCycle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also binds the Bind fields against the view that the base class returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
