/*
 * Shows a paged list of brand entries for the logged-in user, with a banner slider and a rotating
 * message line above it. onCreate reads the login id, then runs initView, initData and initConrtol
 * in that order; initConrtol issues the SH_LIST_DATA request, and the result arrives in onSuccess
 * or onFailure. Pull-to-refresh, the refresh broadcast and scrolling to the bottom all share the
 * page and isLoading fields: the first two reset page to 1 and scrolling increments it. A Timer
 * posts message 2 to the handler every 20 seconds, and the handler steps animationPos through
 * list_newUser to show the next message.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BrandEntryListAdapter;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 品牌点评主页面
 */
public class BrandEntryListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to request and checked in doInBackground, onSuccess and onFailure to
     * recognise the list request.
     */
    private static final int SH_LIST_DATA = 11;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private BrandEntryListAdapter adapter;
    private List<BrandEntryListResponse.InfoData> mList = new ArrayList<>();
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_nodata;
    /**
     * One-based page that doInBackground sends; refresh and broadcast set it to 1, a bottom scroll
     * adds 1, and a failed later page subtracts 1 again.
     */
    private int page = 1;
    /**
     * Set true in initConrtol and cleared in onSuccess and onFailure, so a bottom scroll cannot
     * request another page while one is pending.
     */
    private boolean isLoading = false;
    private LinearLayout layout_new_user;
    private ImageView iv_header;
    private TextView tv_des;
    private List<BrandEntryListResponse.MsgData> list_newUser;
    private final Timer timerAnimation = new Timer();
    private TimerTask taskAnimation;//新用户动画
    /**
     * Index of the next entry of list_newUser to display; reset to 0 on every page-1 response and
     * wrapped back to 0 by the handler.
     */
    private int animationPos = 0;
    private Animation loadAnimation;
    /**
     * Latest list response of any code, kept so onClick can read notice_entry from it; null until
     * the first response arrives.
     */
    private BrandEntryListResponse sRes;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private LinearLayout ll_4;
    private RelativeLayout rl_banner;

    /**
     * Sent unchanged as the third argument of every list request.
     */
    private String keys = "1";

    /**
     * Must run before initData, because initData attaches the adapter and listeners to the views
     * looked up here.
     */
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with span count 1 lays the items out as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        layout_new_user = (LinearLayout) findViewById(R.id.layout_new_user);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        iv_header.setVisibility(View.GONE);
        tv_des = (TextView) findViewById(R.id.tv_des);
        rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        // All four entries route to onClick, which tells them apart by view id.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
    }

    public void initData() {
        // Each item callback opens a screen with one id from the clicked item: brand_id for
        // details and comments, shop_id for the owning shop.
        adapter = new BrandEntryListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new BrandEntryListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(BrandEntryListResponse.InfoData data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, BrandEntryDetailsActivity.class);
                intent.putExtra("brand_id", data.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickComment(BrandEntryListResponse.InfoData data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, BrandEntryCommentListActivity.class);
                intent.putExtra("brand_id", data.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickLookShopBusiness(BrandEntryListResponse.InfoData data, View view) {
                //查看所属店铺
                Intent intent = new Intent(mContext, ShopBusinessDetailsActivity.class);
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 makes onSuccess replace the list instead of appending; the
                // refresh spinner stops at once while LoadDialog shows progress.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //监听滚动到底部
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset equals the content height minus the viewport
                // height, i.e. exactly at the bottom. For example, with content 2400 px and
                // viewport 1800 px it fires at scrollY 600. It may fire more than once there; it
                // asks for another page only once the pending page has loaded.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Incremented before the request because doInBackground reads page when it
                    // builds the call; onSuccess or onFailure subtracts it again if that page
                    // fails.
                    page++;
                    initConrtol();
                }
            }
        });
        //新用户加入
        taskAnimation = new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // First run after 20000 ms, then every 20000 ms until the task is cancelled in onDestroy.
        timerAnimation.schedule(taskAnimation, 20000, 20000);
        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        // Overrides the duration from the animation resource, so each message slides in over 3000
        // ms.
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible when the slide starts, so the message line is not shown before its
                // first text is set.
                layout_new_user.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_new_user.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Does nothing while user_id is empty, leaving isLoading false so later scrolls can still try.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered under the same action name in onCreate; the task is
        // cancelled so the timer stops posting messages to the handler.
        BroadcastManager.getInstance(mContext).destroy("BRAND_ENTRY_LIST");
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_entry_list);
        setTitle("品牌点评");
        // An empty default id means no list request is ever sent.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // mBtnRight is the header's right button; its click reaches onClick under R.id.btn_right.
        mBtnRight.setBackgroundResource(R.drawable.icon2_menu);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(this);
        //刷新广播
        BroadcastManager.getInstance(mContext).addAction("BRAND_ENTRY_LIST", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();

            }
        });
    }

    /**
     * Builds a new SliderLayout whose height is half the screen width, for example 1080 px wide
     * gives 540 px high, and appends it to rl_banner; it is called on each successful page-1
     * response.
     */
    private void initSlider(List<BrandEntryListResponse.ImgData> mBanner) {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width / 2);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // A null banner list still adds an empty slider to the layout.
        if (mBanner != null) {
            for (final BrandEntryListResponse.ImgData banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // Only banners with a shop id are clickable.
                        if (!TextUtils.isEmpty(banner.getShop_id())) {
                            Intent intent = new Intent(mContext, ShopBusinessDetailsActivity.class);
                            intent.putExtra("shop_id", banner.getShop_id());
                            startActivity(intent);
                        }
                    }
                });
                mSliderLayout.addSlider(textSliderView);
            }
        }

        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // Called after setDuration, so the slides stay put until the user swipes.
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            return new SealAction(this).getBrandEntryList(user_id, String.valueOf(page), keys, "", "");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                sRes = (BrandEntryListResponse) result;
                // Any code other than 200 shows the server message; on page 1 it also hides the list.
                if (sRes.getCode() == 200) {
                    List<BrandEntryListResponse.InfoData> list = sRes.getData().getList();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // The server's list object becomes mList, and later pages are appended
                            // to it.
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
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }

                    // Banners and messages are rebuilt only from page-1 responses; later pages
                    // leave them as they are.
                    if (page == 1) {
                        initSlider(sRes.getData().getList_img());

                        list_newUser = sRes.getData().getList_msg();
                        // Shows entry 0 at once, so with three messages the timer then shows 1, 2
                        // and wraps back to 0.
                        animationPos = 0;
                        //新用户
                        if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                            BrandEntryListResponse.MsgData u = list_newUser.get(animationPos);
                            animationPos++;
                            tv_des.setText(u.getContent());
                            layout_new_user.startAnimation(loadAnimation);
                        }
                    }
                } else {
                    // Rolls back the page the scroll added, so after a failed page 4 page is 3
                    // again and the next bottom scroll asks for page 4 once more.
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
        // Undoes a later page's increment and clears isLoading; a message is shown only when the
        // result is a parsed response.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                if (page > 1) page--;
                if (result instanceof BrandEntryListResponse) {
                    BrandEntryListResponse sRes = (BrandEntryListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right://我的品牌
                startActivity(new Intent(mContext, BrandEntryMyListActivity.class));
                break;
            case R.id.ll_1://品牌入驻

                Intent intent = new Intent(mContext, BrandEntryStep1Activity.class);
                intent.putExtra("notice_entry", sRes != null && sRes.getData() != null ? sRes.getData().getNotice_entry() : null);
                startActivity(intent);
                break;
            case R.id.ll_2://品牌排行
                Intent intent2 = new Intent(mContext, BrandEntryRankingListActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_3://品牌推荐
                Intent intent3 = new Intent(mContext, BrandEntryRecommendListActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_4://品牌分类
                startActivity(new Intent(mContext, BrandEntryClassificationActivity.class));
                break;
        }
    }

    //动画
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (list_newUser != null && list_newUser.size() > 0) {
                        if (animationPos >= list_newUser.size()) {
                            animationPos = 0;
                        }
                        if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                            BrandEntryListResponse.MsgData u = list_newUser.get(animationPos);
                            animationPos++;
                            tv_des.setText(u.getContent());
                            layout_new_user.startAnimation(loadAnimation);
                        }
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };
}
