/*
 * Shows a paged brand list with a banner slider and a rotating one-line notice, loading its data
 * through the async task manager under request code SH_LIST_DATA. initConrtol and fetchData start
 * a request, and doInBackground builds it from userId, page and keys. onSuccess and onFailure then
 * clear isLoading, fill or extend the adapter, and lower page again when a later page fails.
 * Pull-to-refresh and the BRAND_ENTRY_LIST broadcast reset page to 1, and reaching the bottom of
 * the scroll view raises it. A page-1 reply also rebuilds the banner and restarts the notice,
 * which a timer then advances every 20 seconds through the handler.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryClassificationActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryCommentListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryMyListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryRankingListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryStep1Activity;
import cn.rongcloud.zhongxingtong.ui.activity.PinPaiDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessDetailsActivity;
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
 * Acts as its own click listener for the four entry tiles and as the callback object for its list
 * requests.
 */
public class PinPaiFragment extends LazyLoadFragment implements View.OnClickListener, OnDataListener {

    /**
     * Latest reply that reached onSuccess, kept so the entry tile can pass its notice on;
     * onFailure does not replace it.
     */
    private BrandEntryListResponse sRes;
    private SharedPreferences sp;
    private String userId;
    /**
     * Request code that sends a request to the matching branch of doInBackground, onSuccess and
     * onFailure.
     */
    private static final int SH_LIST_DATA = 19;
    /**
     * Holds every loaded item: a non-empty page-1 reply replaces it with the reply's own list, and
     * later pages are appended to that same list.
     */
    private List<BrandEntryListResponse.InfoData> mList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private BrandEntryListAdapter adapter;
    /**
     * 1-based page for the next request: refresh and the broadcast set it to 1, a bottom scroll
     * raises it, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * True from the start of a request until onSuccess or onFailure runs; the scroll listener
     * checks it so only one page request is under way.
     */
    private boolean isLoading = false;
    private TextView tv_nodata;
    private ImageView iv_header;
    private RelativeLayout rl_banner;
    private SliderLayout mSliderLayout;
    private LinearLayout ll_1, ll_2, ll_3, ll_4;
    private LinearLayout layout_new_user;
    /**
     * Runs the notice ticker on its own thread; the task only posts a message, so the views are
     * changed through the handler.
     */
    private final Timer timerAnimation = new Timer();
    private TimerTask taskAnimation;
    /**
     * Index of the next notice to show; reset to 0 on each page-1 reply and wrapped back to 0 by
     * the handler once it passes the end of the list.
     */
    private int animationPos = 0;
    /**
     * Notices from the latest page-1 reply; null until the first one arrives, and the handler
     * shows nothing while it is null or empty.
     */
    private List<BrandEntryListResponse.MsgData> list_newUser;
    private TextView tv_des;
    private Animation loadAnimation;
    /**
     * Sent unchanged as the third argument of every list request.
     */
    private String keys="1";

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_pinpai;
    }

    @Override
    protected void initView(View mView) {
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) mView.findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) mView.findViewById(R.id.listView);
        // A grid with a single column, so the items stack as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(context, 1));
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);
        layout_new_user = (LinearLayout) mView.findViewById(R.id.layout_new_user);
        iv_header = (ImageView) mView.findViewById(R.id.iv_header);
        iv_header.setVisibility(View.GONE);
        tv_des = (TextView) mView.findViewById(R.id.tv_des);
        rl_banner = (RelativeLayout) mView.findViewById(R.id.rl_banner);
        ll_1 = (LinearLayout) mView.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) mView.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) mView.findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) mView.findViewById(R.id.ll_4);

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);

    }

    @Override
    protected void initData() throws NullPointerException {
        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The id comes from the "config" preferences with an empty default; while it is empty,
        // initConrtol requests nothing, so no list is loaded.
        userId = sp.getString("loginid", "");
        adapter = new BrandEntryListAdapter(context);
        listView.setAdapter(adapter);
        // Each item button opens a screen for that entry: details and comments by brand id, the
        // shop page by shop id.
        adapter.setOnItemButtonClick(new BrandEntryListAdapter.OnItemButtonClick() {

            @Override
            public void onButtonClickDes(BrandEntryListResponse.InfoData data, View view) {
                Intent intent = new Intent();
                intent.setClass(context, PinPaiDetailsActivity.class);
                intent.putExtra("brand_id", data.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickComment(BrandEntryListResponse.InfoData data, View view) {
                Intent intent = new Intent();
                intent.setClass(context, BrandEntryCommentListActivity.class);
                intent.putExtra("brand_id", data.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickLookShopBusiness(BrandEntryListResponse.InfoData data, View view) {
                Intent intent = new Intent(context, ShopBusinessDetailsActivity.class);
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Restarts from the first page, so the reply replaces the list instead of
                // appending to it.
                initConrtol();
                // The pull spinner is cleared at once; the load dialog shown by initConrtol marks
                // the request instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrolled exactly to the bottom, when the offset equals content
                // height minus viewport height. A second page request waits until the pending one
                // has finished; nothing stops one after an empty page.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
        // Each tick posts message 2 to the handler, which shows the next notice.
        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // First tick after 20 s, then one every 20 s; a page-1 reply shows its first notice right
        // away, so each tick shows the one after it.
        timerAnimation.schedule(taskAnimation, 20000, 20000);

        loadAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
        // The duration from the animation resource is overridden to 3 seconds.
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The notice bar becomes visible as the slide-in starts.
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
        // First load once the adapter, listeners and ticker are in place.
        initConrtol();
        // Any BRAND_ENTRY_LIST broadcast reloads from page 1; the action is removed again in
        // onDestroy.
        BroadcastManager.getInstance(context).addAction("BRAND_ENTRY_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that builds the
     * fragment; timer ticks reach the views only through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (list_newUser != null && list_newUser.size() > 0) {
                    // Wraps around: with 3 notices, after the page-1 reply has shown index 0,
                    // ticks show 1, 2, 0, 1 and so on.
                    if (animationPos >= list_newUser.size()) {
                        animationPos = 0;
                    }
                    if (list_newUser != null && list_newUser.size() > 0) {
                        if (animationPos < list_newUser.size()) {
                            BrandEntryListResponse.MsgData u = list_newUser.get(animationPos);
                            animationPos++;
                            tv_des.setText(u.getContent());
                            layout_new_user.startAnimation(loadAnimation);
                        }
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void fetchData() {
        // Unlike initConrtol, it neither checks userId nor shows the load dialog, but it still
        // sets isLoading so the scroll listener waits.
        isLoading = true;
        mAsyncTaskManager.request(SH_LIST_DATA, PinPaiFragment.this);
    }

    public void initConrtol() {
        // With no saved login id nothing is requested and isLoading keeps its value.
        if (!TextUtils.isEmpty(userId)) {
            isLoading = true;
            LoadDialog.show(context);
            mAsyncTaskManager.request(SH_LIST_DATA, PinPaiFragment.this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_1://品牌入驻
                intent = new Intent(context, BrandEntryStep1Activity.class);
                // sRes is null until a list response has arrived, and an error reply may carry no
                // data, so the notice is passed only once a reply with data has arrived.
                if (sRes != null && sRes.getData() != null) {
                    intent.putExtra("notice_entry", sRes.getData().getNotice_entry());
                }
                startActivity(intent);
                break;
            case R.id.ll_2://品牌榜
                intent = new Intent(context, BrandEntryRankingListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_3://申请/审核 品牌
                intent = new Intent(context, BrandEntryMyListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_4://分类
                intent = new Intent(context, BrandEntryClassificationActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_right:
                startActivity(new Intent(context, BrandEntryMyListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                // Reads page when the request is built, so it sends the value current at that
                // moment; the last two arguments are empty strings.
                return new SealAction(context).getBrandEntryList(userId, String.valueOf(page), keys, "", "");
        }
        // Any other request code gives a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                // Cleared first so a further page can be requested whatever this reply holds.
                isLoading = false;
                LoadDialog.dismiss(context);
                sRes = (BrandEntryListResponse) result;
                // Only code 200 is read as data; any other code is handled like a failed request.
                if (sRes.getCode() == 200) {
                    List<BrandEntryListResponse.InfoData> list = sRes.getData().getList();
                    // Page 1 replaces the list, and an empty page 1 swaps the list for the no-data
                    // text.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // The reply's own list becomes mList, so later pages are appended into
                            // it.
                            mList = list;
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            listView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(context, sRes.getMsg());
                        }
                    }
                    // Only page-1 replies rebuild the banner and restart the notice at index 0;
                    // showing it here and raising animationPos to 1 makes the next tick show the
                    // second notice.
                    if (page == 1) {
                        initSlider(sRes.getData().getList_img());
                        list_newUser = sRes.getData().getList_msg();
                        animationPos = 0;
                        if (list_newUser != null && list_newUser.size() > 0) {
                            if (animationPos < list_newUser.size()) {
                                BrandEntryListResponse.MsgData u = list_newUser.get(animationPos);
                                animationPos++;
                                tv_des.setText(u.getContent());
                                layout_new_user.startAnimation(loadAnimation);
                            }
                        }
                    }
                } else {
                    // A failed later page lowers page, so the next bottom scroll asks for the same
                    // page again; a failed page 1 shows the no-data text instead.
                    if (page > 1) {
                        page--;
                    } else {
                        listView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(context, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Clears isLoading and lowers page as a non-200 reply does, but shows a message only when
        // the result is a list reply.
        LoadDialog.dismiss(context);
        switch (requestCode) {
            case SH_LIST_DATA:
                // Dismissed a second time on top of the call above.
                LoadDialog.dismiss(context);
                isLoading = false;
                // For example, if page 3 fails, page becomes 2, and the next bottom scroll asks
                // for page 3 again.
                if (page > 1) page--;
                if (result instanceof BrandEntryListResponse) {
                    // This local variable shadows the field, so the stored reply stays the last
                    // one from onSuccess.
                    BrandEntryListResponse sRes = (BrandEntryListResponse) result;
                    NToast.shortToast(context, sRes.getMsg());
                }
                break;
        }
    }


    /**
     * Builds a new slider as tall as half the screen width (1080 px wide gives 540 px), adds one
     * slide per banner image, and appends the slider to rl_banner on each call.
     */
    private void initSlider(List<BrandEntryListResponse.ImgData> mBanner) {
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2);

        // A local slider; the field with the same name is not set here.
        SliderLayout mSliderLayout = new SliderLayout(context);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();

        // A null banner list leaves the slider with no slides.
        if (mBanner != null) {
            for (final BrandEntryListResponse.ImgData banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // Opens the shop only when the banner has a shop id.
                        if (!TextUtils.isEmpty(banner.getShop_id())) {
                            Intent intent = new Intent(context, ShopBusinessDetailsActivity.class);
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
        // Auto-cycling is stopped, so slides do not advance on their own; the 3-second duration
        // only matters if cycling is started again.
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);
    }

    @Override
    public void onDestroy() {
        // Removes the broadcast action and cancels the ticker task, so no more ticks reach the
        // handler after the fragment is destroyed.
        BroadcastManager.getInstance(context).destroy("BRAND_ENTRY_LIST");
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }
}
