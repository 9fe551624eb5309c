/*
 * Shows a two-tab promotions screen: a paged points-shop list with an ad banner on one tab, and a
 * time-slot limited-buy list with a countdown on the other. Every load goes through request() with
 * one of three request codes; doInBackground turns the code into a SealAction call using the
 * current page and slot fields, and onSuccess or onFailure then updates those same fields and the
 * views. Only the left tab loads on create; tapping the right tab first fetches the time slots,
 * and the slot marked type "1" supplies the id for the right-list request. Page counters and
 * loading flags are shared by the scroll listeners, refresh listeners and result handlers, while a
 * Timer posts one-second ticks to a Handler that redraws the countdown and reloads the list when
 * it reaches zero.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopListResponse;
import cn.rongcloud.zhongxingtong.server.response.BuyLimitListResponse;
import cn.rongcloud.zhongxingtong.server.response.BuyLimitTimeListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ActivityIntegralShopListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.BuyLimitListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Relies on BaseActivity for mContext, mHeadRightText, setTitle and the request, doInBackground,
 * onSuccess and onFailure cycle; it is its own click listener for the header button and both tab
 * labels.
 */
public class ActivityIntegralShopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Items in the left list: replaced by the response list on page 1 and appended to on later
     * pages.
     */
    private List<ActivityIntegralShopListResponse.InfoBean> mList_left = new ArrayList<>();
    private ActivityIntegralShopListAdapter adapter_left;
    /**
     * Page sent with the left request. It starts at 1, is raised by a bottom scroll, is reset by
     * refresh or a tap on the left tab, and is lowered again when a later page fails.
     */
    private int page_left = 1;
    /**
     * Set before a left request and cleared in both onSuccess and onFailure, so the bottom-scroll
     * listener cannot ask for the next page while one is still pending.
     */
    private boolean isLoading_left = false;
    /**
     * The three request codes (11, 12, 13) must stay distinct, because doInBackground and
     * onSuccess pick the call and the parser by them alone.
     */
    private static final int INTEGRAL_DATA = 11;

    /**
     * Banner entries taken from page 1 of the left response; initSlider builds the slider from
     * them.
     */
    private List<ActivityIntegralShopListResponse.ImgBean> mBanner_left = new ArrayList<>();
    private List<BuyLimitListResponse.InfoBean> mList_right = new ArrayList<>();
    private BuyLimitListAdapter adapter_right;
    /**
     * Page sent with the right-list request; it follows the same raise, reset and roll-back rules
     * as page_left.
     */
    private int page_right = 1;
    private boolean isLoading_right = false;
    private static final int LIST_DATA = 12;

    private RecyclerView listView_left;
    private RecyclerView listView_right;
    private SwipeRefreshLayout swipeRefreshLayout_left;
    private SwipeRefreshLayout swipeRefreshLayout_right;
    private NestedScrollView nestedScrollView_left;
    private NestedScrollView nestedScrollView_right;
    private RelativeLayout rl_banner_left;
    private TextView tv_nodata;
    /**
     * The three shopdetail_time_over views show the countdown hours, minutes and seconds, each
     * padded to two digits by the handler.
     */
    private TextView shopdetail_time_over1, shopdetail_time_over2, shopdetail_time_over3, tv_time_status, tv_txt_status;
    private LinearLayout ll_time_over, ll_top_time;
    private SharedPreferences sp;
    /**
     * Time slots from the TYPE_DATA response; the entry whose type is "1" is the selected slot,
     * and setTimeView rewrites the types when the user taps another slot.
     */
    private List<BuyLimitTimeListResponse.InfoBean> mTimeList = new ArrayList<>();
    private static final int TYPE_DATA = 13;
    /**
     * Slot id sent with the right-list request; it stays null until a slot list containing a type
     * "1" entry has loaded.
     */
    private String strTimeId;
    /**
     * Read once in onCreate; each initConrtol method sends nothing when it is empty.
     */
    private String user_id;
    /**
     * Kept as a field because setTimeText reads the start and end times from the latest right-list
     * response.
     */
    private BuyLimitListResponse sRes_right;
    private TextView tv_top_left, tv_top_right;
    private View view_top_left, view_top_right;

    /**
     * Binds the views and must run before initData, which attaches adapters and listeners to them;
     * both lists use a one-column grid with the card decoration.
     */
    public void initView() {
        view_top_left = findViewById(R.id.view_top_left);
        view_top_right = findViewById(R.id.view_top_right);
        tv_top_left = (TextView) findViewById(R.id.tv_top_left);
        tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        tv_top_left.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);
        //左边
        swipeRefreshLayout_left = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_left);
        nestedScrollView_left = (NestedScrollView) findViewById(R.id.nestedScrollView_left);
        listView_left = (RecyclerView) findViewById(R.id.listView_left);
        listView_left.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView_left.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        rl_banner_left = (RelativeLayout) findViewById(R.id.rl_banner_left);
        ll_top_time = (LinearLayout) findViewById(R.id.ll_top_time);
        //右边
        swipeRefreshLayout_right = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_right);
        nestedScrollView_right = (NestedScrollView) findViewById(R.id.nestedScrollView_right);
        listView_right = (RecyclerView) findViewById(R.id.listView_right);
        listView_right.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView_right.addItemDecoration(new CardViewtemDecortion());
        ll_time_over = (LinearLayout) findViewById(R.id.ll_time_over);
        tv_time_status = (TextView) findViewById(R.id.tv_time_status);
        tv_txt_status = (TextView) findViewById(R.id.tv_txt_status);
        shopdetail_time_over1 = (TextView) findViewById(R.id.shopdetail_time_over1);
        shopdetail_time_over2 = (TextView) findViewById(R.id.shopdetail_time_over2);
        shopdetail_time_over3 = (TextView) findViewById(R.id.shopdetail_time_over3);
    }

    /**
     * Wires the adapters, pull-to-refresh and bottom-scroll paging for both tabs, and creates the
     * first Timer so later cancel calls have an object to work on.
     */
    public void initData() {
        adapter_left = new ActivityIntegralShopListAdapter(this);
        listView_left.setAdapter(adapter_left);
        adapter_left.setOnItemButtonClick(new ActivityIntegralShopListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ActivityIntegralShopListResponse.InfoBean data, View view) {
                // Only items with status "2" open the detail screen; any other status shows a
                // toast instead.
                if ("2".equals(data.getStatus())) {
                    Intent intent = new Intent(mContext, ActivityIntegralShopDetailActivity.class);
                    intent.putExtra("goods_id", data.getGoods_id());
                    intent.putExtra("shop_id", data.getShop_id());
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, "该商品未在活动期间内");
                }
            }
        });
        swipeRefreshLayout_left.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, and the swipe spinner is hidden at once because
                // LoadDialog shows progress while the request runs.
                page_left = 1;
                initConrtolLeft();
                swipeRefreshLayout_left.setRefreshing(false);
            }
        });
        nestedScrollView_left.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This fires only when the scroll lands exactly on the bottom, where scroll offset
                // equals child height minus viewport height. Each hit bumps the page and requests
                // again, unless the previous page of this list is still loading.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading_left) {
                    page_left++;
                    initConrtolLeft();
                }
            }
        });
        // Created here so that initConrtolList and time() can cancel it even before any countdown
        // has started.
        timer = new Timer();
        adapter_right = new BuyLimitListAdapter(this);
        listView_right.setAdapter(adapter_right);
        adapter_right.setOnItemButtonClick(new BuyLimitListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(BuyLimitListResponse.InfoBean data, View view) {
                Intent intent = new Intent(mContext, ActivityIntegralShopDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
            }
        });
        swipeRefreshLayout_right.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page_right = 1;
                initConrtolList();
                swipeRefreshLayout_right.setRefreshing(false);
            }
        });
        nestedScrollView_right.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Same exact-bottom check as the left list, guarded by the right list's own
                // loading flag.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading_right) {
                    page_right++;
                    initConrtolList();
                }
            }
        });
    }

    /**
     * Sets the loading flag before sending so the scroll listener cannot fire a second request;
     * the result is handled by the INTEGRAL_DATA branch of onSuccess.
     */
    public void initConrtolLeft() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading_left = true;
            LoadDialog.show(mContext);
            request(INTEGRAL_DATA, true);
        }
    }

    /**
     * Loads the time slots with no loading flag; a successful result then selects a slot and
     * starts the list load itself.
     */
    public void initConrtolTime() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(TYPE_DATA, true);
        }
    }

    /**
     * Stops any running countdown first; setTimeText starts a new one if the response type is "1"
     * or "2". The cancel happens even when user_id is empty and nothing is requested.
     */
    public void initConrtolList() {
        timer.cancel();
        if (!TextUtils.isEmpty(user_id)) {
            isLoading_right = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_integral_shop_list);
        setTitle("热门活动");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("···");
        mHeadRightText.setOnClickListener(this);
        // The login id comes from the private "config" preferences with an empty default, which
        // blocks all requests.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // Only the left tab loads here; the right tab's data is fetched when its label is tapped.
        initConrtolLeft();
    }

    /**
     * Reads page_left, page_right and strTimeId when the call is built, so callers set them before
     * request(); an unknown code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INTEGRAL_DATA) {
            return new SealAction(this).getActivityIntegralShopList(user_id, String.valueOf(page_left));
        }
        if (requestCode == TYPE_DATA) {
            return new SealAction(this).getBuyLimitTimeList(user_id);
        }
        if (requestCode == LIST_DATA) {
            return new SealAction(this).getBuyLimitList(user_id, strTimeId, String.valueOf(page_right));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                // The flag is cleared before the response code is checked, so paging can resume
                // even after an error response.
                isLoading_right = false;
                LoadDialog.dismiss(mContext);
                sRes_right = (BuyLimitListResponse) result;
                if (sRes_right.getCode() == 200) {
                    List<BuyLimitListResponse.InfoBean> list = sRes_right.getData().getList();
                    tv_time_status.setText(sRes_right.getData().getInfo().getTitle());
                    // Type "1" counts down to start_time and "2" to end_time (see setTimeText),
                    // while "3" hides the countdown row; any other value leaves the row as it was.
                    if ("1".equals(sRes_right.getData().getInfo().getType())) {
                        tv_txt_status.setText("距开始");
                        setTimeText();
                    } else if ("2".equals(sRes_right.getData().getInfo().getType())) {
                        tv_txt_status.setText("距结束");
                        setTimeText();
                    } else if ("3".equals(sRes_right.getData().getInfo().getType())) {
                        tv_txt_status.setText("已结束");
                        ll_time_over.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the list; an empty page 1 hides the list and shows the
                    // shared no-data text.
                    if (page_right == 1) {
                        if (list != null && list.size() > 0) {
                            mList_right = list;
                            swipeRefreshLayout_right.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter_right.setData(mList_right);
                        } else {
                            swipeRefreshLayout_right.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A later page is appended; an empty later page keeps page_right at its
                        // raised value and only shows the server message.
                        if (list != null && list.size() > 0) {
                            mList_right.addAll(list);
                            adapter_right.setData(mList_right);
                        } else {
                            NToast.shortToast(mContext, sRes_right.getMsg());
                        }
                    }
                } else {
                    // A non-200 code on a later page rolls the page back, so the next bottom
                    // scroll asks for the same page again; for example, a failed page 3 sets
                    // page_right to 2 and the next scroll requests 3.
                    if (page_right > 1) {
                        page_right--;
                    } else {
                        swipeRefreshLayout_right.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes_right.getMsg());
                }
                break;
            case INTEGRAL_DATA:
                isLoading_left = false;
                LoadDialog.dismiss(mContext);
                ActivityIntegralShopListResponse sRes = (ActivityIntegralShopListResponse) result;
                if (sRes.getCode() == 200) {
                    List<ActivityIntegralShopListResponse.InfoBean> list = sRes.getData().getList();
                    if (page_left == 1) {
                        // The banner is rebuilt only on page 1, so scrolling to later pages keeps
                        // the current slider.
                        mBanner_left = sRes.getData().getAd();
                        initSlider();//设置广告
                        if (list != null && list.size() > 0) {
                            // The response list itself becomes mList_left, so later pages are
                            // appended to that same list object.
                            mList_left = list;
                            swipeRefreshLayout_left.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter_left.setData(mList_left);
                        } else {
                            swipeRefreshLayout_left.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList_left.addAll(list);
                            adapter_left.setData(mList_left);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    if (page_left > 1) {
                        page_left--;
                    } else {
                        swipeRefreshLayout_left.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case TYPE_DATA:
                LoadDialog.dismiss(mContext);
                BuyLimitTimeListResponse bResponse = (BuyLimitTimeListResponse) result;
                if (bResponse.getCode() == 200) {
                    // The loop keeps the id of the last slot with type "1"; if no slot has that
                    // type, strTimeId keeps its earlier value.
                    mTimeList = bResponse.getData().getList();
                    for (int i = 0; i < mTimeList.size(); i++) {
                        if ("1".equals(mTimeList.get(i).getType())) {
                            strTimeId = mTimeList.get(i).getId();
                        }
                    }
                    // The list request is sent before the slot bar is drawn, and both read the
                    // same mTimeList.
                    initConrtolList();
                    setTimeView();
                } else {
                    NToast.shortToast(mContext, bResponse.getMsg());
                }
                break;
        }
    }

    /**
     * Undoes the page raise of a failed paging request, for example page_left 2 back to 1, so the
     * same page is tried on the next bottom scroll; page 1 is never lowered.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == INTEGRAL_DATA) isLoading_left = false;
        if (requestCode == LIST_DATA) isLoading_right = false;
        if (requestCode == INTEGRAL_DATA && page_left > 1) {
            page_left--;
        } else if (requestCode == LIST_DATA && page_right > 1) {
            page_right--;
        }
    }

    //设置广告
    private void initSlider() {
        // Builds the banner at 140/375 of the screen width; for a 1080-pixel-wide screen, 1080 *
        // 140 / 375 gives 403 pixels with integer division.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width) * 140 / 375);
        final SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // A null banner list still produces an empty slider, which replaces the old one below.
        if (mBanner_left != null) {
            for (final ActivityIntegralShopListResponse.ImgBean banner : mBanner_left) {
                DefaultSliderView textSliderView = new DefaultSliderView(mContext);
                // 用来加载网络图片
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // Only app_type 8 is acted on, opening the goods detail; taps on any other
                        // type do nothing.
                        int type = Integer.valueOf(banner.getApp_type());
                        switch (type) {
                            case 8:
                                Intent intent = new Intent(mContext, ActivityIntegralShopDetailActivity.class);
                                intent.putExtra("goods_id", banner.getGoods_id());
                                intent.putExtra("shop_id", banner.getShop_id());
                                startActivity(intent);
                                break;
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
        // Auto-cycling is switched off after the 3000 ms duration is set.
        mSliderLayout.stopAutoCycle();
        // Removing the old slider first makes each page-1 load replace the banner instead of
        // stacking a new one.
        rl_banner_left.removeAllViews();
        rl_banner_left.addView(mSliderLayout);

    }

    /**
     * Draws one tab per time slot and keeps each tab's background view in lv_classiy at the same
     * index as mTimeList, so the click handler can recolour them by position.
     */
    private void setTimeView() {
        ll_top_time.removeAllViews();
        lv_classiy = new ArrayList<>();
        for (int i = 0; i < mTimeList.size(); i++) {
            final View view = View.inflate(mContext, R.layout.layout_buy_limit_time, null);
            TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
            TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
            LinearLayout item = (LinearLayout) view.findViewById(R.id.item);
            tv_1.setText(mTimeList.get(i).getTitle());
            tv_2.setText(mTimeList.get(i).getTitle1());
            if ("1".equals(mTimeList.get(i).getType())) {
                item.setBackgroundResource(R.color.red_buy_limit);
            } else {
                item.setBackgroundResource(R.color.black);
            }
            lv_classiy.add(item);
            ll_top_time.addView(view);
            // The tag holds the slot index that the click handler reads back.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    for (int j = 0; j < mTimeList.size(); j++) {
                        // The tapped slot becomes type "1" and red and supplies strTimeId, and the
                        // list reloads from page 1; every other slot is set to type "0" and black.
                        if (j == pos) {
                            mTimeList.get(j).setType("1");
                            lv_classiy.get(j).setBackgroundResource(R.color.red_buy_limit);
                            strTimeId = mTimeList.get(j).getId();
                            //分类
                            page_right = 1;
                            initConrtolList();
                        } else {
                            mTimeList.get(j).setType("0");
                            lv_classiy.get(j).setBackgroundResource(R.color.black);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebuilt by every setTimeView call; index j here matches index j in mTimeList.
     */
    List<View> lv_classiy;

    /**
     * Replaced by time(); cancelled by list loads, the left tab, the zero tick and onDestroy.
     */
    Timer timer;
    /**
     * Seconds left in the countdown, lowered on the timer thread and read by the handler.
     */
    private long midTime;

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from being posted after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    private void setTimeText() {
        // The time left from now to the start (type "1") or the end is used as seconds by the
        // handler. For example, 3661 seconds left shows as 01:00:01. If that time has passed, no
        // countdown starts.
        Long l_now = System.currentTimeMillis() / 1000;
        // Server times are compared with currentTimeMillis / 1000, so they are treated as Unix
        // seconds.
        Long l_end = Long.valueOf("1".equals(sRes_right.getData().getInfo().getType())
                ? sRes_right.getData().getInfo().getStart_time() : sRes_right.getData().getInfo().getEnd_time());
        if (l_now < l_end) {
            Long time = l_end - l_now;
            midTime = time;
            time();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread creating the activity, so
     * handleMessage runs on the UI thread and may touch views, which the timer thread cannot.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ll_time_over.setVisibility(View.VISIBLE);
            if (msg.what == 1) {
                // For example, 7325 seconds gives hh 2, mm 2, ss 5, shown as 02:02:05; hours are
                // not wrapped at 24, so 90000 seconds shows 25.
                int hh = (int) Math.floor(midTime / 60 / 60);
                long mm = midTime / 60 % 60;
                long ss = midTime % 60;
                // Single digits get a leading zero so each field always shows two digits.
                if (hh < 10) {
                    shopdetail_time_over1.setText("0" + String.valueOf(hh));
                } else {
                    shopdetail_time_over1.setText(String.valueOf(hh));
                }
                if (mm < 10) {
                    shopdetail_time_over2.setText("0" + String.valueOf(mm));
                } else {
                    shopdetail_time_over2.setText(String.valueOf(mm));
                }
                if (ss < 10) {
                    shopdetail_time_over3.setText("0" + String.valueOf(ss));
                } else {
                    shopdetail_time_over3.setText(String.valueOf(ss));
                }
            }
            // At zero the display is set to 00:00:00, the timer stops, and the list reloads from
            // page 1 to pick up the slot's new type.
            if (msg.what == 2) {
                shopdetail_time_over1.setText("00");
                shopdetail_time_over2.setText("00");
                shopdetail_time_over3.setText("00");
                if (timer != null) {
                    timer.cancel();
                }
                page_right = 1;
                initConrtolList();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * A cancelled Timer cannot take new tasks, so a fresh one is made each time. The first tick
     * comes after one second, then one per second.
     */
    private void time() {
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick lowers midTime before checking it: starting at 2, the first tick sends
                // 1 and the second sends 2; a negative value sends nothing.
                midTime--;
                if (midTime == 0) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                } else if (midTime > 0) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }, 1000, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The header "···" button shares a fixed image link through shareImg.
            case R.id.text_right:
                Uri uri = Uri.parse("http://www.shop.example/public/bbb.jpg");
                shareImg("热门活动", "热门活动", "https://shop.example", uri);
                break;
            case R.id.tv_top_left:
                // Stops the countdown and drops queued ticks, so a late zero tick cannot reload
                // the right list after switching tabs.
                timer.cancel();
                handler.removeCallbacksAndMessages(null);
                page_left = 1;
                initConrtolLeft();
                // Only the right list is hidden here; the left list's visibility is set when its
                // load returns.
                swipeRefreshLayout_right.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                tv_top_left.setTextColor(getResources().getColor(R.color.blue_pice));
                view_top_left.setVisibility(View.VISIBLE);
                tv_top_right.setTextColor(getResources().getColor(R.color.gray333));
                view_top_right.setVisibility(View.GONE);
                break;
            case R.id.tv_top_right:
                // The right tab loads the slots first; the list load follows from the TYPE_DATA
                // result.
                page_right = 1;
                initConrtolTime();
                swipeRefreshLayout_left.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                tv_top_left.setTextColor(getResources().getColor(R.color.gray333));
                view_top_left.setVisibility(View.GONE);
                tv_top_right.setTextColor(getResources().getColor(R.color.blue_pice));
                view_top_right.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    //分享
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        // Builds a send intent aimed at SharedReceiverActivity inside this app; nothing happens
        // when uri is null. The custom extras are for that receiver, and the standard subject and
        // text extras are added only when non-empty.
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_HOT_ACTIVITY");
            intent.putExtra("title", dlgTitle);
            intent.putExtra("content", subject);
            intent.putExtra("face", "http://www.shop.example/public/bbb.jpg");
            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (content != null && !"".equals(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }

            intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            // A chooser titled dlgTitle is shown only when the title is non-empty; otherwise the
            // intent is started directly.
            if (dlgTitle != null && !"".equals(dlgTitle)) {
                startActivity(Intent.createChooser(intent, dlgTitle));
            } else {
                startActivity(intent);
            }
        }
    }
}
