/*
 * Shows a paged list of group-buy goods under a banner slider and a header image, fetched for the
 * login id stored in shared preferences. onCreate reads that id, sets up views and listeners, then
 * calls initConrtol, which shows a loading dialog and calls request with INTEGRAL_DATA. The
 * overridden doInBackground performs the fetch, and onSuccess or onFailure receive its outcome
 * under the same code. The fields page and isLoading are shared by the refresh listener, the
 * scroll listener and these callbacks. Page 1 replaces the list and rebuilds the banner, later
 * pages append to it, and a failed later page steps page back.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopCouponListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopGroupBuyingListAdapter;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopGroupBuyingListActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Only the header's right-hand text registers this listener, in onCreate, so the single
        // case opens the order screen.
        switch (v.getId()) {
            case R.id.text_right:
                Intent intent = new Intent(mContext, ShopGroupBuyingOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * One request code is matched by doInBackground, onSuccess and onFailure. Any other code makes
     * doInBackground return null.
     */
    private static final int INTEGRAL_DATA = 11;
    private RecyclerView listView;
    /**
     * A page-1 load replaces this reference with the response's own list, and later pages call
     * addAll on that same object.
     */
    private List<ShopGroupBuyingListResponse.InfoBean> mList=new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShopGroupBuyingListAdapter adapter;
    /**
     * The 1-based page number that doInBackground reads when the request runs. Failed later pages
     * decrement it, so a retry asks for the same page. For example, at 3 a failure leaves it at 2,
     * and the next bottom scroll asks for 3 again.
     */
    private int page =1;
    /**
     * Set in initConrtol and cleared in both onSuccess and onFailure. Only the scroll listener
     * checks it; pull-to-refresh does not.
     */
    private boolean isLoading = false;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;//没有可用数据;
    private ImageView iv_body_title;
    private RelativeLayout rl_banner;

    private SharedPreferences sp;
    private String user_id;

    public void initView() {
        iv_body_title = (ImageView) findViewById(R.id.iv_body_title);
        rl_banner = (RelativeLayout)findViewById(R.id.rl_banner);


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid, so rows stack like a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }


    public void initData() {
        // onSuccess fills this adapter through setData, so it must exist before the first request
        // in onCreate.
        adapter=new ShopGroupBuyingListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ShopGroupBuyingListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShopGroupBuyingListResponse.InfoBean data, View view) {
                Intent intent=new Intent(mContext, ShopGroupBuyingDetailActivity.class);
                // The detail screen gets the item id under "goods_id", the same extra key that
                // banner clicks use.
                intent.putExtra("goods_id",data.getId());
                startActivity(intent);
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新;
                page = 1;
                // Resetting to page 1 makes onSuccess replace the list rather than append to it.
                // The swipe spinner is turned off at once, and LoadDialog shows progress instead.
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = v.getChildAt(0);
                // Fires only when the scroll offset lands exactly on the bottom, where max offset
                // = child height minus viewport height, e.g. 2400 - 1800 = 600. Each such event
                // bumps the page and requests again; further bottom events wait until that reply
                // has arrived.
                if (scrollY == contentView.getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The increment must come before the request, because doInBackground reads
                    // page when it builds the call.
                    page++;
                    initConrtol();
                }

            }
        });

    }

    public void initConrtol(){
        // With no stored login id nothing is requested, so isLoading is never set and no dialog
        // appears.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(INTEGRAL_DATA, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_group_buying_list);
        setTitle("热门拼团");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("订单");
        mHeadRightText.setOnClickListener(this);
        //登录ID
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // A missing key yields the empty string, which initConrtol treats as not logged in.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            //获取拼团商品列表数据
            case INTEGRAL_DATA:
                // The page goes out as text, for example 2 becomes "2".
                return new SealAction(this).getShopGroupBuyingList(user_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INTEGRAL_DATA:
                // This is cleared before the code is checked, so any reply, even an error, allows
                // the next bottom-scroll load.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ShopGroupBuyingListResponse sRes = (ShopGroupBuyingListResponse) result;
                // 200 is the success code inside the response body. Failures that produce no such
                // body go to onFailure instead.
                if (sRes.getCode() == 200) {

                    List<ShopGroupBuyingListResponse.InfoBean> list = sRes.getData().getList();
                    // Only the first page refreshes the banner and header icon, so a load-more
                    // request does not rebuild them.
                    if (page == 1) {
                        mBanner = sRes.getData().getAd();
                        initSlider();

                        ImageLoader loader=ImageLoader.getInstance();
                        loader.displayImage(sRes.getData().getIcon(),iv_body_title, App.getOptions());
                        if (list != null && list.size() > 0) {
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty later page leaves page where it is and shows the server
                        // message. For example, an empty page 4 stays 4, and the next bottom
                        // scroll asks for 5.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }

                } else {
                    // A non-200 code on page 1 hides the list and shows the empty view.
                    if (page > 1) {
                        // Undoes the increment made by the scroll listener, so the same page is
                        // requested again next time.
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
        // The dialog is dismissed for every request code, before the switch.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case INTEGRAL_DATA:
                isLoading = false;
                if (page > 1) page--;
                // A message appears only when the failure payload is this response type. Other
                // payloads give no toast.
                if (result instanceof ShopGroupBuyingListResponse) {
                    ShopGroupBuyingListResponse sRes = (ShopGroupBuyingListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }


    /**
     * Replaced by the page-1 response's ad list just before initSlider reads it. It may be null,
     * which initSlider checks.
     */
    private List<ShopGroupBuyingListResponse.ImgBean> mBanner = new ArrayList<ShopGroupBuyingListResponse.ImgBean>();
    //顶部的轮播;
    private void initSlider() {
        //动态控制控件大小
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）

        // The height keeps a 350:95 ratio to the screen width with integer division. For example,
        // 1080 px wide gives 1080 * 95 / 350 = 293 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, width * 95 / 350);
        // A new slider is built on each call and added to rl_banner at the end.
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();

        if (mBanner != null) {
            // The loop variable is final so each click listener keeps its own banner.
            for (final ShopGroupBuyingListResponse.ImgBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(mContext);
                textSliderView
                        .image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // An app_type of "0" does nothing. Only "11" opens the detail screen with
                        // the banner's goods_id, and any other value is ignored.
                        if (!"0".equals(banner.getApp_type())) {
                            if ("11".equals(banner.getApp_type())) {
                                Intent intent=new Intent(mContext, ShopGroupBuyingDetailActivity.class);
                                intent.putExtra("goods_id",banner.getGoods_id());
                                startActivity(intent);
                            }
                        }

                    }
                });
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // The slide interval is set to 3000 ms, but auto-cycling is then stopped, so slides change
        // only when swiped.
        mSliderLayout.setDuration(3000);
        mSliderLayout.stopAutoCycle();

        rl_banner.addView(mSliderLayout);

    }

}
