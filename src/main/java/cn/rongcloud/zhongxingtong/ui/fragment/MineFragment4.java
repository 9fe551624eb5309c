/*
 * Builds the signed-in user's "mine" tab: a profile header read from saved preferences, an unread
 * system-message badge, member-center counters, a server-driven grid of feature tiles with a
 * banner slider, and a ticker of recent messages. Every network call is sent to mAsyncTaskManager
 * with an int request code, and that same code selects the SealAction call in doInBackground and
 * the handling of the typed response in onSuccess. The member-center response is kept in mcData,
 * which the join-group requests and the online-service dialog read later; until it arrives, the
 * join requests fall back to fixed group ids. Two Timers post messages to a Handler: one reloads
 * the ticker list every minute, and the other shows its next entry every 20 seconds. Receivers and
 * the unread observer added in onCreateView are removed in onDestroyView, and onDestroy cancels
 * the refresh timer and the ticker task.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.MCJoinZlResponse;
import cn.rongcloud.zhongxingtong.server.response.MCResponse;
import cn.rongcloud.zhongxingtong.server.response.MineBulidMsgResponse;
import cn.rongcloud.zhongxingtong.server.response.MineMyOperationResponse1;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogWxOnline;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.AboutRongCloudActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AccountSettingActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AddressListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityMerchantListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityMyActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityReviewActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityReviewRefuseActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityReviewStatusActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityStatusActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.CircleTurnTableActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ContactUsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.FeedbackAcitvity;
import cn.rongcloud.zhongxingtong.ui.activity.GestrueLockAcitviy;
import cn.rongcloud.zhongxingtong.ui.activity.InvestmentListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.InvestmentRecordListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCNoticeOfficialActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCZcSpaceActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MayActListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MemberCenter2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.MineMsgActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MyAccountActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MyFollowListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.SelectedActivitiesListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShareholderList2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopDetailActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopOrderActivity;
import cn.rongcloud.zhongxingtong.ui.activity.UpdateVipActiviy;
import cn.rongcloud.zhongxingtong.ui.activity.UpdateVipCompletedActiviy;
import cn.rongcloud.zhongxingtong.ui.activity.WebMemberCenterActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ZxClassActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.MineMyOperationAdapter1;
import cn.rongcloud.zhongxingtong.ui.utils.BitmapUtils;
import cn.rongcloud.zhongxingtong.ui.widget.LineGridView;
import cn.rongcloud.zhongxingtong.zxing.activity.CaptureActivity;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment that acts as both the click listener for its own tiles and the OnDataListener for every
 * request it sends, so each result comes back through doInBackground and onSuccess keyed by the
 * request codes declared below.
 */
public class MineFragment4 extends Fragment implements View.OnClickListener, OnDataListener {

    public static final int JOIN_GROUP = 11;//我的启动-加入组织城

    public static final int JOIN_ZL = 12;//加入总裁联盟
    /**
     * Request code for the member-center load; its MCResponse fills mcData and the sent and
     * received counters.
     */
    private static final int MEMBER_CENTER_DATA = 10;
    /**
     * Request code for the grid and banner load, sent at start and again by swipe-to-refresh and
     * by the MY_OPERATION_UPDATA broadcast.
     */
    private static final int MINE_MY_OPERATION_DATA = 15;
    public static final int JOIN_GROUP_SH = 14;//我的启动售后服务
    public static final int JOIN_GROUP_ADV = 17;//轮播图加入群组
    /**
     * Request code for the ticker list; it is sent once in onCreateView and then once a minute
     * through the Handler's message 1.
     */
    private static final int MC_TG_ANIMATION = 16;
    private ImageView iv_mine_lv;
    private TextView tv_fa_num;
    private TextView tv_shou_num;
    private TextView tv_message_num, mine_name, mine_user_id;
    /**
     * Set to the host activity in onCreateView; requests, dialogs and Intents in this class all
     * use it, so it is null until the view has been created.
     */
    private Context context;
    /**
     * The "config" preferences that hold the login id, phone, nickname and portrait, plus the
     * gesture-lock flags that onClick reads.
     */
    private SharedPreferences sp;
    /**
     * Kept in a field so that onDestroyView can remove the same observer instance it registered.
     */
    private IUnReadMessageObserver unreadObserver;
    private CircleImageView mine_header;
    private LinearLayout ll_test, ll_user_setting, ll_user_kefu, ll_user_message, ll_member, ll_zcspace, ll_sign, ll_shop,
            start_user_profile, ll_cooperative_business, ll_shop_order, ll_shop_order_1,
            ll_shop_order_2, ll_shop_order_3, ll_shop_order_4, ll_shop_order_5;
    private LineGridView list_gridview;
    private RelativeLayout rl_banner;
    /**
     * Read once in onCreateView and sent with every request; updateUserInfo reads its own local
     * copy instead.
     */
    private String userId;
    private String mobile;
    /**
     * Replaced as a whole by each successful grid load rather than merged.
     */
    private List<MineMyOperationResponse1.InfoBean> mList = new ArrayList<>();
    private List<MineMyOperationResponse1.ImgBean> mBanner = new ArrayList<>();
    private MineMyOperationAdapter1 mAdapter;
    private SealAction action;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView scrollView;
    private LinearLayout layout_new_user;
    private TextView tv_des1, tv_des2, tv_des3, tv_des4;
    /**
     * Null until the first successful ticker load; animationPos indexes into it.
     */
    private List<MineBulidMsgResponse.InfoData> list_newUser;

    /**
     * 任务管理类--安卓多线程
     */
    public AsyncTaskManager mAsyncTaskManager;
    /**
     * Cached member-center data. It stays null until a MEMBER_CENTER_DATA call succeeds with code
     * 200, and the join-group requests check for that null before reading group numbers from it.
     */
    private MCResponse.MCDataResponse mcData;
    /**
     * Fade-in played on layout_new_user each time a ticker entry is shown; its start listener
     * makes the layout visible.
     */
    private Animation loadAnimation;
    /**
     * Posts message 2 every 20 seconds so the Handler shows the next ticker entry.
     */
    private TimerTask taskAnimation;
    private final Timer timerAnimation = new Timer();
    /**
     * Index of the next ticker entry to show; every ticker reload sets it back to 0, and it only
     * moves forward.
     */
    private int animationPos = 0;
    /**
     * Drives the once-a-minute ticker reload through message 1.
     */
    private final Timer timer = new Timer();
    private TimerTask task;
    /**
     * Created as a field, so it is bound to the looper of the thread that builds the fragment. The
     * Timer threads can post to it, and the request and view updates then run on that thread
     * instead of the timer thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Message 1 comes from the 60-second task and reloads the ticker list.
            if (msg.what == 1) {
                mAsyncTaskManager.request(MC_TG_ANIMATION, MineFragment4.this);
            }
            // Message 2 comes from the 20-second task and shows the next entry only while one is
            // left. For example, with 3 entries the load shows entry 0, the next two ticks show
            // entries 1 and 2, and later ticks do nothing until a reload resets animationPos.
            if (msg.what == 2) {
                if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                    MineBulidMsgResponse.InfoData u = list_newUser.get(animationPos);
                    animationPos++;
                    tv_des1.setText(u.getMsg1());
                    tv_des2.setText(u.getTime1());
                    tv_des3.setText(u.getMsg2());
                    tv_des4.setText(u.getTime2());
                    layout_new_user.startAnimation(loadAnimation);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before anything else because initViews looks up every view in it.
        View mView = inflater.inflate(R.layout.seal_mine_fragment4, container, false);
        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        // The preferences and ids are read before any request is sent, because doInBackground
        // sends userId with every call.
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        mobile = sp.getString("loginphone", "");
        // initViews must run before initData, since updateUserInfo writes into the header views
        // that initViews looks up.
        initViews(mView);
        initData();
        // Another screen can send CHANGEINFO; this receiver redraws the header from the stored
        // preferences without any network call.
        BroadcastManager.getInstance(getActivity()).addAction("CHANGEINFO", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                updateUserInfo();
            }
        });
        // Triggers the same grid and banner reload as swipe-to-refresh; grid tile 12 sends this
        // broadcast itself.
        BroadcastManager.getInstance(getActivity()).addAction("MY_OPERATION_UPDATA", new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mAsyncTaskManager.request(MINE_MY_OPERATION_DATA, MineFragment4.this);
        }
    });
        // The two initial loads run independently, and their results can reach onSuccess in either
        // order.
        mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
        mAsyncTaskManager.request(MINE_MY_OPERATION_DATA, this);
        // Badge rule: a count of 0 hides it, 1 to 9 shows the number, and any other count (12, for
        // example) shows the fixed string resource instead.
        unreadObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                if (i == 0) {
                    tv_message_num.setVisibility(View.GONE);
                } else if (i > 0 && i < 10) {
                    tv_message_num.setVisibility(View.VISIBLE);
                    tv_message_num.setText(String.valueOf(i));
                } else {
                    tv_message_num.setVisibility(View.VISIBLE);
                    tv_message_num.setText(getString(R.string.no_read_message));
                }
            }
        };
        // Only unread counts of SYSTEM conversations update this badge.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.SYSTEM);

        mAsyncTaskManager.request(MC_TG_ANIMATION, this);
        // Loaded here and used by both the Handler and the ticker branch of onSuccess.
        loadAnimation = AnimationUtils.loadAnimation(context,
                R.anim.fade_in1);
        // The duration set in code replaces the one in the animation resource, so every fade lasts
        // 3 seconds.
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The ticker layout becomes visible only when the first fade starts, so it stays
                // in its layout-defined state until an entry is shown.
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
        // TimerTask runs on the Timer's own thread, so it only posts a message and leaves the work
        // to the Handler.
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // First reload after 60 seconds, then every 60 seconds; the immediate first load comes
        // from the request sent earlier in this method.
        timer.schedule(task, 60 * 1000, 60 * 1000);
        // The first ticker step comes 20 seconds after creation, then one every 20 seconds, so
        // each one-minute reload leaves room for about three steps.
        timerAnimation.schedule(taskAnimation, 20 * 1000, 20 * 1000);
        return mView;
    }

    private void initViews(View mView) {
        // These four text views and their container make up the ticker row that the Handler and
        // onSuccess fill.
        layout_new_user = (LinearLayout) mView.findViewById(R.id.layout_new_user);
        tv_des1 = (TextView) mView.findViewById(R.id.tv_des1);
        tv_des2 = (TextView) mView.findViewById(R.id.tv_des2);
        tv_des3 = (TextView) mView.findViewById(R.id.tv_des3);
        tv_des4 = (TextView) mView.findViewById(R.id.tv_des4);
        rl_banner = (RelativeLayout) mView.findViewById(R.id.rl_banner);
        scrollView = (NestedScrollView) mView.findViewById(R.id.scrollView);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        iv_mine_lv = (ImageView) mView.findViewById(R.id.iv_mine_lv);
        ll_user_setting = (LinearLayout) mView.findViewById(R.id.ll_user_setting);//设置
        ll_user_kefu = (LinearLayout) mView.findViewById(R.id.ll_user_kefu);//客服
        ll_user_message = (LinearLayout) mView.findViewById(R.id.ll_user_message);//消息
        // Tiles are wired to this fragment's onClick, which dispatches on the view id.
        ll_user_kefu.setOnClickListener(this);
        ll_user_message.setOnClickListener(this);
        ll_member = (LinearLayout) mView.findViewById(R.id.ll_member);//会员
        ll_zcspace = (LinearLayout) mView.findViewById(R.id.ll_zcspace);//中裁空间
        ll_sign = (LinearLayout) mView.findViewById(R.id.ll_sign);//签到
        ll_shop = (LinearLayout) mView.findViewById(R.id.ll_shop);//商户
        ll_cooperative_business = (LinearLayout) mView.findViewById(R.id.ll_cooperative_business);//合作商
        // Filled from mcData.getFa() in onSuccess, and hidden when that value is empty or "0".
        tv_fa_num = (TextView) mView.findViewById(R.id.tv_fa_num); // 通股金额发送
        // Filled from mcData.getShou() with the same hide rule as tv_fa_num.
        tv_shou_num = (TextView) mView.findViewById(R.id.tv_shou_num);//通股金额接收
        ll_shop_order = (LinearLayout) mView.findViewById(R.id.ll_shop_order);//全部订单
        ll_shop_order_1 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_1);//全部付款
        ll_shop_order_2 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_2);//全部发货
        ll_shop_order_3 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_3);//全部收货
        ll_shop_order_4 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_4);//全部退货
        ll_shop_order_5 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_5);//全部取消
        start_user_profile = (LinearLayout) mView.findViewById(R.id.start_user_profile);//简介
        mine_header = (CircleImageView) mView.findViewById(R.id.mine_header);
        mine_name = (TextView) mView.findViewById(R.id.mine_name);
        mine_user_id = (TextView) mView.findViewById(R.id.mine_user_id);
        // Only the unread observer changes this badge.
        tv_message_num = (TextView) mView.findViewById(R.id.tv_message_num);//消息未读数
        start_user_profile.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_shop.setOnClickListener(this);
        ll_cooperative_business.setOnClickListener(this);
        ll_shop_order.setOnClickListener(this);
        ll_shop_order_1.setOnClickListener(this);
        ll_shop_order_2.setOnClickListener(this);
        ll_shop_order_3.setOnClickListener(this);
        ll_shop_order_4.setOnClickListener(this);
        ll_shop_order_5.setOnClickListener(this);
        ll_member.setOnClickListener(this);
        ll_zcspace.setOnClickListener(this);
        ll_user_setting.setOnClickListener(this);
        // Its adapter is rebuilt on every successful grid load.
        list_gridview = (LineGridView) mView.findViewById(R.id.list_gridview);
        ll_test = (LinearLayout) mView.findViewById(R.id.ll_test);
        ll_test.setOnClickListener(this);
        // Kept GONE, so its onClick case cannot fire while it stays hidden.
        ll_test.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once rather than when the load finishes, and only the
                // grid and banner are reloaded, not the member-center data.
                swipeRefreshLayout.setRefreshing(false);
                mAsyncTaskManager.request(MINE_MY_OPERATION_DATA, MineFragment4.this);
            }
        });
    }

    private void initData() {
        // Re-reads the same "config" preferences that onCreateView already loaded.
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        updateUserInfo();

    }

    /**
     * Public hook to reload member-center data. The null check covers calls made before
     * onCreateView, because the manager is only assigned there and such calls are skipped.
     */
    public void upData() {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
        }
    }

    //设置轮播器
    private void initSlider() {
        // Uses the screen width in pixels to give the banner a fixed aspect ratio.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, width * 95 / 350);
        // A new SliderLayout is built on each call and appended to rl_banner at the end of this
        // method.
        SliderLayout mSliderLayout = new SliderLayout(context);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // A null banner list from the server leaves the slider without slides but still adds it to
        // the page.
        if (mBanner != null) {
            // banner is final so each slide's click handler keeps its own entry.
            for (final MineMyOperationResponse1.ImgBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // app_type must be a numeric string. 1 opens a shop, 2 opens a product, 3
                        // and 4 open fixed screens, 5 joins a group, and any other number does
                        // nothing.
                        int type = Integer.valueOf(banner.getApp_type());
                        switch (type) {
                            case 1:
                                Intent intent = new Intent(context, ShopBusinessDetailsActivity.class);
                                intent.putExtra("shop_id", banner.getShop_id());
                                startActivity(intent);
                                break;
                            case 2:
                                Intent intent1 = new Intent(context, ShopDetailActivity.class);
                                // Both ids are parsed with Integer.valueOf here, so the product
                                // screen receives int extras and both values must be numeric.
                                intent1.putExtra("goods_id", Integer.valueOf(banner.getGoods_id()));
                                intent1.putExtra("shop_id", Integer.valueOf(banner.getShop_id()));
                                startActivity(intent1);
                                break;
                            case 3:
                                Intent intent2 = new Intent(context, CircleTurnTableActivity.class);
                                startActivity(intent2);
                                break;
                            case 4:
                                Intent intent3 = new Intent(context, MayActListActivity.class);
                                startActivity(intent3);
                                break;
                            case 5:
                                // The loading dialog opened here is closed by the JOIN_GROUP_ADV
                                // branch of onSuccess or by onFailure.
                                LoadDialog.show(context);
                                // The banner's group id is passed as the request's id argument and
                                // comes back as id in doInBackground, the only branch that uses
                                // it.
                                mAsyncTaskManager.request(banner.getGroup_id(), JOIN_GROUP_ADV, MineFragment4.this);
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
        // Auto-cycling is stopped, so slides change only when the user swipes, even though a
        // duration was set just above.
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);
    }

    @Override
    public void onClick(View v) {
        // Ids with no case here are ignored.
        switch (v.getId()) {
            case R.id.start_user_profile:
                startActivity(new Intent(context, MyAccountActivity.class));
                break;
            case R.id.ll_user_kefu://客服
                // Opens the hosted customer-service chat page inside WebMemberCenterActivity,
                // which receives the address in the "content" extra.
                String url = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2";
                Intent intent = new Intent(getActivity(), WebMemberCenterActivity.class);
                intent.putExtra("content", url);
                startActivity(intent);
                break;
            case R.id.ll_user_message://消息
                startActivity(new Intent(context, MineMsgActivity.class));
                break;
            case R.id.ll_user_setting://设置
                startActivity(new Intent(context, AccountSettingActivity.class));
                break;
            case R.id.ll_test:// 服务
                startActivity(new Intent(context, ApplicantEntityActivity.class));
                break;
            case R.id.ll_brand_entry:// 品牌入驻
                startActivity(new Intent(context, BrandEntryListActivity.class));
                break;
            // The order tiles differ only in the "type" extra passed to ShopOrderActivity: -1 for
            // all orders, then 0, 1, 2, 7 and 8 for the five status tabs. These values must match
            // what that screen expects.
            case R.id.ll_shop_order: // app全部全部订单页面
                Intent orderIntent = new Intent();
                orderIntent.setClass(context, ShopOrderActivity.class);
                orderIntent.putExtra("type", -1);
                startActivity(orderIntent);
                break;
            case R.id.ll_shop_order_1: // app待付款全部订单页面
                Intent orderIntent1 = new Intent();
                orderIntent1.setClass(context, ShopOrderActivity.class);
                orderIntent1.putExtra("type", 0);
                startActivity(orderIntent1);
                break;
            case R.id.ll_shop_order_2: // app已付款全部订单页面
                Intent orderIntent2 = new Intent();
                orderIntent2.setClass(context, ShopOrderActivity.class);
                orderIntent2.putExtra("type", 1);
                startActivity(orderIntent2);
                break;
            case R.id.ll_shop_order_3: // app待收货全部订单页面
                Intent orderIntent3 = new Intent();
                orderIntent3.setClass(context, ShopOrderActivity.class);
                orderIntent3.putExtra("type", 2);
                startActivity(orderIntent3);
                break;
            case R.id.ll_shop_order_4: // app待退货全部订单页面
                Intent orderIntent4 = new Intent();
                orderIntent4.setClass(context, ShopOrderActivity.class);
                orderIntent4.putExtra("type", 7);
                startActivity(orderIntent4);
                break;
            case R.id.ll_shop_order_5: // app已取消全部订单页面
                Intent orderIntent5 = new Intent();
                orderIntent5.setClass(context, ShopOrderActivity.class);
                orderIntent5.putExtra("type", 8);
                startActivity(orderIntent5);
                break;
            case R.id.ll_shop:// 商户（入驻申请流程）
                startActivity(new Intent(context, ApplicantEntityListActivity.class));
                break;
            case R.id.ll_sign:// 扫码标签
                startActivity(new Intent(context, CaptureActivity.class));
                break;
            case R.id.ll_cooperative_business:// 合作商
                startActivity(new Intent(context, ShopBusinessActivity.class));
                break;
            case R.id.ll_member: // 总裁联盟
                // The gesture lock is shown only when it is switched on and a pattern is stored;
                // either missing condition opens the member center directly.
                boolean isSafe = sp.getBoolean("isSafe", false);
                String safePsw = sp.getString("safePsw", "");
                if (isSafe && !TextUtils.isEmpty(safePsw)) {
                    Intent safeIntent = new Intent(getActivity(), GestrueLockAcitviy.class);
                    // lock_type 1 tells GestrueLockAcitviy which flow to run after unlocking.
                    safeIntent.putExtra("lock_type", 1);
                    startActivity(safeIntent);
                } else {
                    startActivity(new Intent(getActivity(), MemberCenter2Activity.class));
                }
                break;
            case R.id.ll_zcspace: // 中裁空间
                startActivity(new Intent(context, ContactUsActivity.class));
                break;
            case R.id.ll_wx_online://添加微信客服
                // Dialog for the online-service contact; it reads mcData, which is filled by the
                // member-center load.
                DialogWxOnline dialog = new DialogWxOnline(context);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm downloads the image at mcData.getWx_online() and saves it to the
                        // phone. The dialog closes only after the image has loaded, and the failed
                        // and cancelled callbacks leave it open.
                        ImageLoader.getInstance().loadImage(mcData.getWx_online(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                BitmapUtils.savePic2Phone(context, bitmap);
                                dialog.dismiss();
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The image is set after show(), using the same address that confirm downloads.
                dialog.setHeaerBg(mcData.getWx_online());
                break;
            case R.id.ll_gudong://吉祥股东
                startActivity(new Intent(context, ShareholderList2Activity.class));
                break;
            case R.id.ll_jxhd://吉祥活动
                startActivity(new Intent(context, SelectedActivitiesListActivity.class));
                break;
            case R.id.ll_investment://投资机会
                startActivity(new Intent(context, InvestmentListActivity.class));
                break;
            case R.id.ll_join_us://加入我们
                // The loading dialog is closed by the JOIN_GROUP branch of onSuccess or by
                // onFailure.
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP, this);
                break;
            case R.id.ll_notice://中裁公告
                startActivity(new Intent(context, MCNoticeOfficialActivity.class));
                break;
            case R.id.ll_about_zxt://关于中裁通
                startActivity(new Intent(context, AboutRongCloudActivity.class));
                break;
            case R.id.ll_aftersale://售后服务
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP_SH, this);
                break;
            case R.id.ll_zxt_classroom://中信通课堂
                startActivity(new Intent(context, ZxClassActivity.class));
                break;
            case R.id.ll_address://收货地址
                Intent addressIntent = new Intent(context, AddressListActivity.class);
                // The address list is opened for the id read at view creation, not a fresh
                // preferences read.
                addressIntent.putExtra("uid", userId);
                startActivity(addressIntent);
                break;
            case R.id.ll_contact_us://联系我们
                startActivity(new Intent(context, ContactUsActivity.class));
                break;
            case R.id.ll_about_us://关于我们
                String url2 = "http://www.shop-portal.example";
                Intent intent2 = new Intent(context, WebMemberCenterActivity.class);
                intent2.putExtra("content", url2);
                startActivity(intent2);
                break;
            case R.id.ll_authentication://认证
                // is_ren "0" or "3" opens the verification form, and "1" or "2" opens the
                // completed screen with is_aux as well; any other value does nothing.
                if ("0".equals(mcData.getIs_ren()) || "3".equals(mcData.getIs_ren())) {
                    Intent nameIntent = new Intent(context, UpdateVipActiviy.class);
                    nameIntent.putExtra("is_ren", mcData.getIs_ren());
                    startActivity(nameIntent);
                } else if ("1".equals(mcData.getIs_ren()) || "2".equals(mcData.getIs_ren())) {
                    Intent nameIntent = new Intent(context, UpdateVipCompletedActiviy.class);
                    nameIntent.putExtra("is_ren", mcData.getIs_ren());
                    nameIntent.putExtra("is_aux", mcData.getIs_aux());
                    startActivity(nameIntent);
                }
                break;
            case R.id.ll_fankui://意见反馈
                startActivity(new Intent(context, FeedbackAcitvity.class));
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == MEMBER_CENTER_DATA) {
            // Loads and other requests build a new SealAction per call, while the join requests
            // use the shared action field.
            return new SealAction(context).getMCData(userId);
        } else if (requestCode == MINE_MY_OPERATION_DATA) {
            return new SealAction(context).getMineMyOperationData1(userId);
        } else if (requestCode == JOIN_GROUP) {
            // Members are sent as a JSON array holding only the current user; for a user id of
            // 1001, Gson gives ["1001"].
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // A null mcData or an empty job_no means the member-center load has not provided a
            // group, so a fixed fallback group id is used; onSuccess repeats the same choice to
            // open the chat.
            if (mcData == null || TextUtils.isEmpty(mcData.getJob_no()))
                return action.addGroupMember(userId, "zxt15435502374335", startDisList1);
            else
                return action.addGroupMember(userId, mcData.getJob_no(), startDisList1);
        } else if (requestCode == JOIN_GROUP_ADV) {
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // Joins the group named by the banner that was tapped.
            return action.addGroupMember(userId, id, startDisList1);
        } else if (requestCode == JOIN_GROUP_SH) {
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // Same fallback rule as JOIN_GROUP, but using server_no and a separate fixed group,
            // with the extra "1" argument that addGroupMemberSH requires.
            if (mcData == null || TextUtils.isEmpty(mcData.getServer_no()))
                return action.addGroupMemberSH(userId, "zxt15454739937932", startDisList1, "1");
            else
                return action.addGroupMemberSH(userId, mcData.getServer_no(), startDisList1, "1");
        } else if (requestCode == JOIN_ZL) {
            return new SealAction(context).getMCjoinZlData(userId);
        } else if (requestCode == MC_TG_ANIMATION) {
            return new SealAction(context).getMineBulidMsg();
        }
        // A code with no branch returns null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MEMBER_CENTER_DATA:
                MCResponse dRes = (MCResponse) result;
                // Closes any loading dialog still open; the JOIN_ZL success path relies on this,
                // because it re-requests this data without closing its dialog.
                LoadDialog.dismiss(context);
                if (dRes.getCode() == 200) {
                    // Cached for the join-group requests, the online-service dialog and the
                    // verification tile.
                    mcData = dRes.getData();
                    // The counter is hidden when the value is empty or "0"; "5", for example,
                    // shows 5.
                    if (!TextUtils.isEmpty(mcData.getFa()) && !"0".equals(mcData.getFa())) {
                        tv_fa_num.setVisibility(View.VISIBLE);
                        tv_fa_num.setText(mcData.getFa());
                    } else {
                        tv_fa_num.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mcData.getShou()) && !"0".equals(mcData.getShou())) {
                        tv_shou_num.setVisibility(View.VISIBLE);
                        tv_shou_num.setText(mcData.getShou());
                    } else {
                        tv_shou_num.setVisibility(View.GONE);
                    }
                    // The level icon is only ever made visible here, so it stays shown for the
                    // life of this view once is_ren has been "1".
                    if (mcData.getIs_ren().equals("1")) {
                        iv_mine_lv.setVisibility(View.VISIBLE);
                    }
                } else {
                    NToast.shortToast(context, dRes.getMsg());
                }
                break;
            case MINE_MY_OPERATION_DATA:
                MineMyOperationResponse1 zRes = (MineMyOperationResponse1) result;
                if (zRes.getCode() == 200) {
                    // Both lists come from the same response, and the slider and grid are rebuilt
                    // from them together.
                    mList = zRes.getData().getList();
                    mBanner = zRes.getData().getAd_list();
                    // Adds another slider built from the new mBanner to the banner container.
                    initSlider();
                    mAdapter = new MineMyOperationAdapter1(context, mList);
                    list_gridview.setAdapter(mAdapter);
                    mAdapter.setOnItemButtonClick(new MineMyOperationAdapter1.OnItemButtonClick() {
                        @Override
                        public void onButtonClick(MineMyOperationResponse1.InfoBean data, View v) {
                            // Tiles are routed by their string id from the server, "1" to "16";
                            // any other id does nothing.
                            switch (data.getId()){
                                case "1":
                                    startActivity(new Intent(context, MCNoticeOfficialActivity.class));
                                    break;
                                case "2":
                                    // Same after-sales group join as the aftersale click in
                                    // onClick.
                                    LoadDialog.show(context);
                                    mAsyncTaskManager.request(JOIN_GROUP_SH, MineFragment4.this);
                                    break;
                                case "3":
                                    startActivity(new Intent(context, ZxClassActivity.class));
                                    break;
                                case "4":
                                    startActivity(new Intent(context, ContactUsActivity.class));
                                    break;
                                case "5":
                                    startActivity(new Intent(context, InvestmentListActivity.class));
                                    break;
                                case "6":
                                    startActivity(new Intent(context, ShareholderList2Activity.class));
                                    break;
                                case "7":
                                    startActivity(new Intent(context, SelectedActivitiesListActivity.class));
                                    break;
                                case "8":
                                    startActivity(new Intent(context, BrandEntryListActivity.class));
                                    break;
                                case "9":
                                    LoadDialog.show(context);
                                    mAsyncTaskManager.request(JOIN_GROUP, MineFragment4.this);
                                    break;
                                case "10":
                                    // Tile 10 is skipped while mcData is still null, because the
                                    // dialog needs its image address.
                                    if (mcData == null) {
                                        break;
                                    }
                                    DialogWxOnline dialog = new DialogWxOnline(context);
                                    dialog.setConfirmListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ImageLoader.getInstance().loadImage(mcData.getWx_online(), new ImageLoadingListener() {
                                                @Override
                                                public void onLoadingStarted(String s, View view) {

                                                }

                                                @Override
                                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                                }

                                                @Override
                                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                                    BitmapUtils.savePic2Phone(context, bitmap);
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onLoadingCancelled(String s, View view) {

                                                }
                                            });
                                        }
                                    });
                                    dialog.setCancelListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                    dialog.setHeaerBg(mcData.getWx_online());
                                    break;
                                case "11":
                                    startActivity(new Intent(context, MyFollowListActivity.class));
                                    break;
                                case "12":
                                    // Sends the broadcast this fragment listens for, so the grid
                                    // reloads and tile 12's status is fetched again even when the
                                    // checks below stop the flow.
                                    BroadcastManager.getInstance(context).sendBroadcast("MY_OPERATION_UPDATA");
                                    // tg_type "0" stops the flow with a notice; any other value
                                    // goes on to the status checks.
                                    if("0".equals(data.getTg_type())){
                                        ToastUtils.show(context, "您当前可用通股不足，无法申请服务站");
                                    }else {
                                        // Status picks the screen: 0 and 6 open the application
                                        // form, 1 the status screen, 4 review, 5 review status, 3
                                        // the refusal with its intro text, and 2 the user's own
                                        // entry. Each check is a separate if, and a status can
                                        // only equal one of them, so at most one screen opens.
                                        if ("0".equals(data.getStatus())) {
                                            startActivity(new Intent(context, ApplicantEntityActivity.class));
                                        }
                                        if ("1".equals(data.getStatus())) {
                                            startActivity(new Intent(context, ApplicantEntityStatusActivity.class));
                                        }
                                        if ("4".equals(data.getStatus())) {
                                            Intent intent1 = new Intent(context, ApplicantEntityReviewActivity.class);
                                            intent1.putExtra("_id", data.getService_id());
                                            startActivity(intent1);
                                        }
                                        if ("5".equals(data.getStatus())) {
                                            Intent intent1 = new Intent(context, ApplicantEntityReviewStatusActivity.class);
                                            intent1.putExtra("_id", data.getService_id());
                                            startActivity(intent1);
                                        }
                                        if ("3".equals(data.getStatus())) {
                                            Intent intent1 = new Intent(context, ApplicantEntityReviewRefuseActivity.class);
                                            intent1.putExtra("_id", data.getService_id());
                                            intent1.putExtra("intro", data.getIntro());
                                            startActivity(intent1);
                                        }
                                        if ("2".equals(data.getStatus())) {
                                            Intent intent1 = new Intent(context, ApplicantEntityMyActivity.class);
                                            intent1.putExtra("_id", data.getService_id());
                                            startActivity(intent1);
                                        }
                                        if ("6".equals(data.getStatus())) {
                                            startActivity(new Intent(context, ApplicantEntityActivity.class));
                                        }
                                    }
                                    break;
                                case "13":
                                    startActivity(new Intent(context, ApplicantEntityListActivity.class));
                                    break;
                                case "14":
                                    startActivity(new Intent(context, MCZcSpaceActivity.class));
                                    break;
                                case "15":
                                    startActivity(new Intent(context, ApplicantEntityMerchantListActivity.class));
                                    break;
                                case "16":
                                    startActivity(new Intent(context, InvestmentRecordListActivity.class));
                                    break;

                            }
                        }
                    });
                    // Returns the page to the top after the grid has been rebuilt.
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    LoadDialog.dismiss(context);
                    NToast.shortToast(context, zRes.getMsg());
                }
                break;
            case JOIN_ZL:
                MCJoinZlResponse zRes1 = (MCJoinZlResponse) result;
                // On success the member-center data is reloaded so mcData reflects the change, and
                // that reload's branch closes the loading dialog.
                if (zRes1.getCode() == 200) {
                    NToast.shortToast(context, zRes1.getMsg());
                    mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
                } else {
                    LoadDialog.dismiss(context);
                    NToast.shortToast(context, zRes1.getMsg());
                }
                break;
            case JOIN_GROUP:
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                // Every join result closes the loading dialog and shows the server message,
                // whether the join succeeded or not.
                LoadDialog.dismiss(context);
                NToast.shortToast(context, res.getMsg());
                if (res.getCode() == 200) {
                    // 与加群请求一致：未配置群号时使用默认群
                    String jobGroupId = mcData == null || TextUtils.isEmpty(mcData.getJob_no()) ? "zxt15435502374335" : mcData.getJob_no();
                    // The chat title comes from the response's info field.
                    RongIM.getInstance().startGroupChat(context, jobGroupId, res.getData().getInfo());
                }
                break;
            case JOIN_GROUP_ADV:
                AddGroupMemberResponse res1 = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context, res1.getMsg());
                if (res1.getCode() == 200) {
                    // Opens the group id returned by the server, not the one taken from the
                    // banner.
                    RongIM.getInstance().startGroupChat(context, res1.getData().getGroup_id(), res1.getData().getInfo());
                }
                break;
            case JOIN_GROUP_SH:
                AddGroupMemberResponse res2 = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context, res2.getMsg());
                if (res2.getCode() == 200) {
                    // 与加群请求一致：未配置群号时使用默认售后群
                    String serverGroupId = mcData == null || TextUtils.isEmpty(mcData.getServer_no()) ? "zxt15454739937932" : mcData.getServer_no();
                    // The after-sales chat always uses a fixed title string.
                    RongIM.getInstance().startGroupChat(context, serverGroupId, "售后服务");
                }
                break;
            case MC_TG_ANIMATION:
                MineBulidMsgResponse nRes = (MineBulidMsgResponse) result;
                if (nRes.getCode() == 200) {
                    list_newUser = nRes.getData().getList();
                    // Each reload starts the ticker again from the first entry.
                    animationPos = 0;
                    // The first entry is shown at once, so the ticker is not blank until the next
                    // 20-second tick.
                    if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                        MineBulidMsgResponse.InfoData u = list_newUser.get(animationPos);
                        animationPos++;
                        tv_des1.setText(u.getMsg1());
                        tv_des2.setText(u.getTime1());
                        tv_des3.setText(u.getMsg2());
                        tv_des4.setText(u.getTime2());
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
                break;

        }
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failed request only closes the loading dialog; no message is shown and cached fields
        // keep their earlier values.
        LoadDialog.dismiss(context);
    }

    @Override
    public void onDestroyView() {
        // Removes what onCreateView registered, so no receiver or observer outlives the view.
        BroadcastManager.getInstance(getActivity()).destroy("CHANGEINFO");
        BroadcastManager.getInstance(getActivity()).destroy("MY_OPERATION_UPDATA");
        // Removes the same observer instance that onCreateView added.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancelling this Timer stops the one-minute ticker reload.
            timer.cancel();
        }
        if (taskAnimation != null) {
            // Cancelling this task stops the 20-second ticker step.
            taskAnimation.cancel();
        }
        super.onDestroy();
    }

    private void updateUserInfo() {
        // Reads its own local user id rather than the field, so the header shows whatever id is
        // stored at the moment it is redrawn.
        String userId = sp.getString("loginid", "");
        String username = sp.getString("loginnickname", "");
        String userPortrait = sp.getString("loginPortrait", "");

        mine_name.setText(username);
        // Set even when the id is empty, in which case only the "ID：" prefix is shown.
        mine_user_id.setText("ID：" + userId);
        // The portrait is loaded only when an id is stored; without one, the header image is left
        // unchanged.
        if (!TextUtils.isEmpty(userId)) {
            // SealUserInfoManager works out the portrait address from the stored id, name and
            // portrait, and the image loader then displays it with the app-wide options.
            String portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(userId, username, Uri.parse(userPortrait)));
            ImageLoader.getInstance().displayImage(portraitUri, mine_header, App.getOptions());
        }
    }
}
