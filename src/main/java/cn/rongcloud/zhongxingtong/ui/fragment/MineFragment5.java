/*
 * Shows the signed-in user's profile header, member badges, order shortcuts, an unread-message
 * badge, an ad slider, a grid of operation entries and a rotating ticker of recent messages.
 * initView finds the views, initData wires listeners, three broadcast receivers, a RongIM unread
 * observer and two timers, and fetchData starts the first network requests. Every request goes
 * through mAsyncTaskManager with a request code: doInBackground picks the SealAction call for that
 * code, and onSuccess casts the reply and then updates views or opens a screen. mcData, filled by
 * the member-center reply, is shared state read later by the group-join, authentication and WeChat
 * dialog paths. The two timers post to the handler, which either refetches the ticker list or
 * shows its next entry.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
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
import cn.rongcloud.zhongxingtong.server.response.MsgNoNumResponse;
import cn.rongcloud.zhongxingtong.server.response.VipShopResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogVipShop;
import cn.rongcloud.zhongxingtong.server.widget.DialogWxOnline;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.AboutRongCloudActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AccountSettingActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ActivityIntegralShopActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ActivityIntegralShopDetailActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AddressListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityApplyListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityMerchantListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityMyActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityReviewActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityReviewRefuseActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityReviewStatusActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityStatusActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AssistanceActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.CircleTurnTableActivity;
import cn.rongcloud.zhongxingtong.ui.activity.CircleTurnTableByMoneyActivity;
import cn.rongcloud.zhongxingtong.ui.activity.CircleTurnTableByMoneyPrizeListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ContactUsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.FeedbackAcitvity;
import cn.rongcloud.zhongxingtong.ui.activity.GestrueLockAcitviy;
import cn.rongcloud.zhongxingtong.ui.activity.InvestmentListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.InvestmentRecordListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCNoticeOfficialActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCSignActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCZcSpaceActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MayActListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MemberCenter2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.MemberCenterLvActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MineMsgActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MyAccountActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MyFollowListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ProjectSpecialList2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.SelectedActivitiesListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShareholderList2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopContentListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopDetailActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopOrderActivity;
import cn.rongcloud.zhongxingtong.ui.activity.TransactionActivity;
import cn.rongcloud.zhongxingtong.ui.activity.UpdateVipActiviy;
import cn.rongcloud.zhongxingtong.ui.activity.UpdateVipCompletedActiviy;
import cn.rongcloud.zhongxingtong.ui.activity.VipMyShopActivity;
import cn.rongcloud.zhongxingtong.ui.activity.VipShopUpgradeListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.WebMemberCenterActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ZxClassActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.MineMyOperationAdapter1;
import cn.rongcloud.zhongxingtong.ui.utils.BitmapUtils;
import cn.rongcloud.zhongxingtong.ui.widget.LineGridView;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts both as the click listener for its views and as the OnDataListener for every request it
 * issues. One onClick switches on view id, and one onSuccess switches on request code.
 */
public class MineFragment5 extends LazyLoadFragment implements View.OnClickListener, OnDataListener {
    private String userId;
    private String mobile;
    private SharedPreferences sp;
    private IUnReadMessageObserver unreadObserver;
    private NestedScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CircleImageView mine_header;
    private TextView mine_name;
    private TextView mine_user_id;
    private TextView tv_message_num;
    private LinearLayout ll_user_kefu,ll_user_message,start_user_profile,ll_sign,ll_shop,ll_cooperative_business,ll_member,ll_zcspace,ll_user_setting,ll_test;
    private TextView tv_fa_num,tv_shou_num;
    private LinearLayout ll_shop_order,ll_shop_order_1,ll_shop_order_2,ll_shop_order_3,ll_shop_order_4,ll_shop_order_5;
    private LineGridView list_gridview;
    private MineMyOperationAdapter1 mAdapter;
    /**
     * Grid entries from the last successful MINE_MY_OPERATION_DATA reply. Each success replaces
     * the list rather than merging into it, and hands it to a new adapter.
     */
    private List<MineMyOperationResponse1.InfoBean> mList = new ArrayList<>();
    /**
     * Slider ads from the same reply. initSlider builds one slide for each entry.
     */
    private List<MineMyOperationResponse1.ImgBean> mBanner = new ArrayList<>();
    private ImageView iv_ad,iv_ad_pro,iv_mine_lv,iv_zyz,iv_vip_bg,iv_ffz,iv_jys;
    private RelativeLayout rl_banner;
    private LinearLayout ll_assistance,ll_ad,ll_ad_pro,ll_ffz;
    /**
     * Request codes passed to mAsyncTaskManager.request. doInBackground and onSuccess branch on
     * them, so each code must stay distinct from the others in this class. Four of the
     * join-related codes are public.
     */
    private static final int MEMBER_CENTER_DATA = 10;
    private static final int MC_TG_ANIMATION =16;
    private static final int MINE_MY_OPERATION_DATA =15;
    public  static  final int JOIN_GROUP = 11;
    public  static  final int JOIN_GROUP_ADV = 17;
    public  static  final int JOIN_GROUP_SH = 14;
    public  static  final int JOIN_ZL = 12;

    private static final int GET_MSG_DATA = 18;
    private static final int GET_VIP_SHOP_DATA = 19;
    /**
     * Member-center data from the last successful MEMBER_CENTER_DATA reply. It stays null until
     * that reply arrives, so code that reads it either checks for null first or relies on that
     * reply having come in.
     */
    private MCResponse.MCDataResponse mcData;
    /**
     * Ticker entries from the last successful MC_TG_ANIMATION reply. animationPos walks through
     * them.
     */
    private List<MineBulidMsgResponse.InfoData> list_newUser;
    private LinearLayout layout_new_user;
    private TextView tv_des1,tv_des2,tv_des3,tv_des4;
    /**
     * Fade-in animation loaded in initData. It is replayed on layout_new_user each time a ticker
     * entry is shown.
     */
    private  Animation loadAnimation;
    private TimerTask taskAnimation;
    /**
     * Runs taskAnimation, which posts what=2 to the handler every 20 seconds to advance the
     * ticker.
     */
    private final Timer timerAnimation = new Timer();
    /**
     * Index of the next ticker entry to show. Each MC_TG_ANIMATION reply resets it to 0, and each
     * entry shown raises it by one.
     */
    private int animationPos = 0;
    private TimerTask task;
    /**
     * Runs task, which posts what=1 every 60 seconds to request the ticker list again.
     */
    private final Timer timer = new Timer();
    /**
     * The two addends of the badge total in setMsgNum. The first is the RongIM system unread
     * count, the second the server's unread notice count.
     */
    private int systemUnread = 0,serverUnread=0;
    /**
     * Copied from the operation reply only when its project banner is shown. A later reply without
     * that banner leaves them as they were.
     */
    private String goods_or_pro = "1";
    private String project_id = "";
    /**
     * Last GET_VIP_SHOP_DATA reply. Its info status chooses between the upgrade dialog and the
     * shop screen.
     */
    private VipShopResponse vipShopResponse;

    @Override
    protected int attachLayoutId() {
        // Layout whose views initView looks up by id.
        return R.layout.seal_mine_fragment5;
    }

    @Override
    protected void injectPresenter() {

    }

    /**
     * Only looks up views and sets a few click listeners; initData sets the rest. Every later
     * method uses these fields, so they must be filled before any request reply or broadcast is
     * handled.
     */
    @Override
    protected void initView(View mView) {
        ll_ffz = (LinearLayout)mView.findViewById(R.id.ll_ffz);
        ll_ffz.setOnClickListener(this);
        iv_ffz = (ImageView)mView.findViewById(R.id.iv_ffz);

        ll_assistance = (LinearLayout)mView.findViewById(R.id.ll_assistance);
        ll_assistance.setOnClickListener(this);

        // The gif is started by hand. The cast requires the layout to give iv_assistance a
        // GifDrawable.
        GifImageView gifImageView = mView.findViewById(R.id.iv_assistance);
        GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
        gifDrawable.start();

        // The two ad rows start without content. The MINE_MY_OPERATION_DATA reply shows or hides
        // them and loads their images with Glide.
        ll_ad = (LinearLayout)mView.findViewById(R.id.ll_ad);
        iv_ad = (ImageView)mView.findViewById(R.id.iv_ad);
        iv_ad.setOnClickListener(this);
        ll_ad_pro = (LinearLayout)mView.findViewById(R.id.ll_ad_pro);
        iv_ad_pro = (ImageView)mView.findViewById(R.id.iv_ad_pro);
        iv_ad_pro.setOnClickListener(this);

        // Ticker container with four text lines. The handler and the MC_TG_ANIMATION reply fill
        // the lines and replay loadAnimation on it.
        layout_new_user = (LinearLayout)mView.findViewById(R.id.layout_new_user);
        tv_des1 = (TextView)mView.findViewById(R.id.tv_des1);
        tv_des2 = (TextView)mView.findViewById(R.id.tv_des2);
        tv_des3 = (TextView)mView.findViewById(R.id.tv_des3);
        tv_des4 = (TextView)mView.findViewById(R.id.tv_des4);

        // Container that initSlider adds each newly built slider to.
        rl_banner = (RelativeLayout)mView.findViewById(R.id.rl_banner);

        scrollView = (NestedScrollView)mView.findViewById(R.id.scrollView);
        swipeRefreshLayout = (SwipeRefreshLayout)mView.findViewById(R.id.swipeRefreshLayout);

        // Level icon. The member-center reply makes it visible and loads the level image into it.
        iv_mine_lv = (ImageView)mView.findViewById(R.id.iv_mine_lv);
        ll_user_setting = (LinearLayout)mView.findViewById(R.id.ll_user_setting);
        ll_user_kefu = (LinearLayout)mView.findViewById(R.id.ll_user_kefu);
        ll_user_message = (LinearLayout)mView.findViewById(R.id.ll_user_message);
        ll_member = (LinearLayout)mView.findViewById(R.id.ll_member);
        ll_zcspace = (LinearLayout)mView.findViewById(R.id.ll_zcspace);
        ll_sign = (LinearLayout)mView.findViewById(R.id.ll_sign);
        ll_shop = (LinearLayout)mView.findViewById(R.id.ll_shop);
        ll_cooperative_business = (LinearLayout)mView.findViewById(R.id.ll_cooperative_business);
        tv_fa_num = (TextView)mView.findViewById(R.id.tv_fa_num);
        tv_shou_num = (TextView)mView.findViewById(R.id.tv_shou_num);
        ll_shop_order = (LinearLayout)mView.findViewById(R.id.ll_shop_order);
        ll_shop_order_1 = (LinearLayout)mView.findViewById(R.id.ll_shop_order_1);
        ll_shop_order_2 = (LinearLayout)mView.findViewById(R.id.ll_shop_order_2);
        ll_shop_order_3 = (LinearLayout)mView.findViewById(R.id.ll_shop_order_3);
        ll_shop_order_4 = (LinearLayout)mView.findViewById(R.id.ll_shop_order_4);
        ll_shop_order_5 = (LinearLayout)mView.findViewById(R.id.ll_shop_order_5);
        start_user_profile = (LinearLayout)mView.findViewById(R.id.start_user_profile);
        mine_header = (CircleImageView)mView.findViewById(R.id.mine_header);
        mine_name = (TextView)mView.findViewById(R.id.mine_name);
        mine_user_id = (TextView)mView.findViewById(R.id.mine_user_id);
        tv_message_num = (TextView)mView.findViewById(R.id.tv_message_num);
        // Grid whose adapter is replaced on each successful operation reply.
        list_gridview = (LineGridView)mView.findViewById(R.id.list_gridview);
        iv_vip_bg = (ImageView)mView.findViewById(R.id.iv_vip_bg);
        iv_vip_bg.setOnClickListener(this);

        // ll_test gets a listener in initData, but initData also hides it.
        ll_test = (LinearLayout)mView.findViewById(R.id.ll_test);
        iv_jys = (ImageView)mView.findViewById(R.id.iv_jys);
        iv_zyz = (ImageView)mView.findViewById(R.id.iv_zyz);
    }

    /**
     * This must run after initView, because it registers listeners on the views found there. The
     * context, async manager and action set here are used by every later request. It also
     * registers broadcast receivers and a RongIM unread observer, which onDestroyView removes.
     */
    @Override
    protected void initData() throws NullPointerException {
        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        // The config preferences supply the login id and phone read here. updateUserInfo and
        // onClick later read the nickname, portrait and gesture-lock settings from the same store.
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Read once here. doInBackground sends this value with every request except
        // MC_TG_ANIMATION, so those requests do not see a login change saved after initData.
        // updateUserInfo re-reads the id only for display.
        userId = sp.getString("loginid","");
        mobile = sp.getString("loginphone","");

        // Click listeners are set here, after initView has found the views, and all of them point
        // at the single onClick below.
        ll_user_kefu.setOnClickListener(this);
        ll_user_message.setOnClickListener(this);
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
        ll_test.setOnClickListener(this);

        // Hidden right after its listener is set, so the test entry cannot be tapped unless
        // something shows it again.
        ll_test.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once instead of when the reply arrives. The pull then
                // refetches the operation grid and sends the UPDATA_MAIN_ACTIVITY broadcast for
                // any other receivers.
                swipeRefreshLayout.setRefreshing(false);
                mAsyncTaskManager.request(MINE_MY_OPERATION_DATA,MineFragment5.this);
                BroadcastManager.getInstance(context).sendBroadcast("UPDATA_MAIN_ACTIVITY");
            }
        });
        // Three receivers let other screens push updates. CHANGEINFO reloads the header from
        // preferences, MY_OPERATION_UPDATA refetches the grid, and MC_CENTER_UPDATA refetches the
        // server unread count. onDestroyView removes all three by the same action names, so a
        // renamed action must change in both places.
        BroadcastManager.getInstance(getActivity()).addAction("CHANGEINFO", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateUserInfo();
            }
        });
        BroadcastManager.getInstance(getActivity()).addAction("MY_OPERATION_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mAsyncTaskManager.request(MINE_MY_OPERATION_DATA,MineFragment5.this);
            }
        });
        BroadcastManager.getInstance(getActivity()).addAction("MC_CENTER_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getMsgNum();
            }
        });
        // This counts only SYSTEM conversations. Its count is systemUnread in the badge.
        unreadObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                systemUnread = i;
                setMsgNum();
            }
        };
        // Only SYSTEM conversations are counted. The observer instance is kept in a field so
        // onDestroyView can remove this exact object.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.SYSTEM);

        // The duration set next overrides the one in the anim resource, so each fade-in lasts 3000
        // ms.
        loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in1);
        loadAnimation.setDuration(3000);// 设置动画持续时间
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Each fade-in makes the ticker visible, and nothing in this class hides it again.
                layout_new_user.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                layout_new_user.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                },1000);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Timer tasks run on the timer's own thread, so they only post a message. The handler then
        // makes the request or touches the views on its looper thread.
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        taskAnimation = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // First run after 60 s and then every 60 s. Each run refetches the ticker list, and the
        // reply resets animationPos to 0.
        timer.schedule(task, 60000, 60000);// 一分钟计时器
        // First run after 20 s and then every 20 s. Each run shows the next ticker entry, if one
        // is left.
        timerAnimation.schedule(taskAnimation, 20000, 20000);
        // Fills the header from preferences and asks for the server unread count. The
        // member-center, grid and ticker requests start in fetchData, not here.
        updateUserInfo();
        getMsgNum();
    }
    /**
     * The badge shows the sum of unread RongIM system messages (systemUnread) and server
     * notifications (serverUnread). A total of 0 hides it. A total from 1 to 9 shows the digit. A
     * total of 10 or more shows the no_read_message string instead of the number. For example,
     * 4 + 7 = 11 shows the string. A negative total also falls into the last branch.
     */
    private void setMsgNum(){
        int count = systemUnread+serverUnread;
        // systemUnread is updated from the RongIM observer and serverUnread from the GET_MSG_DATA
        // reply. Either one can call this method first, and the other term keeps its last value,
        // which starts at 0.
        if(count == 0){
            tv_message_num.setVisibility(View.GONE);
        }else if(count>0&&count<10){
            tv_message_num.setVisibility(View.VISIBLE);
            tv_message_num.setText(String.valueOf(count));
        }else{
            tv_message_num.setVisibility(View.VISIBLE);
            tv_message_num.setText(getString(R.string.no_read_message));
        }
    }
    @Override
    public void fetchData() {
        mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
        mAsyncTaskManager.request(MINE_MY_OPERATION_DATA,this);
        mAsyncTaskManager.request(MC_TG_ANIMATION,this);
    }
    /**
     * Public entry that reloads only the member-center data. The null check lets it be called
     * before initData has created mAsyncTaskManager, in which case it does nothing.
     */
    public void upData(){
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
        }
    }
    /**
     * The reply sets serverUnread and redraws the badge in onSuccess. Unlike upData there is no
     * null check, so initData must have run first.
     */
    private void getMsgNum(){
        mAsyncTaskManager.request(GET_MSG_DATA,this);
    }
    /**
     * Builds a new SliderLayout from mBanner and adds it to rl_banner. The height follows the
     * screen width at a 350:95 ratio. For example, a 1080-pixel-wide screen gives 1080*95/350 =
     * 293 pixels after integer division.
     */
    private void initSlider(){
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,width*95/350);
        SliderLayout mSliderLayout = new SliderLayout(context);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // mBanner comes straight from the reply and may be null. In that case the slider is still
        // added, with no slides.
        if(mBanner !=null) {
            for (final MineMyOperationResponse1.ImgBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                // Each slide loads the banner photo, center-cropped, and its click handler
                // captures the banner it was built for.
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // app_type picks the target. 1 opens ShopBusinessDetailsActivity, 2
                        // ShopDetailActivity, 3 CircleTurnTableActivity, 4 MayActListActivity, 5
                        // joins the banner's group, 6 ActivityIntegralShopActivity, 7
                        // CircleTurnTableByMoneyActivity and 8 ActivityIntegralShopDetailActivity.
                        // Any other number does nothing.
                        int type = Integer.valueOf(banner.getApp_type());
                        switch (type){
                            case 1:
                                Intent intent = new Intent(context,ShopBusinessDetailsActivity.class);
                                intent.putExtra("shop_id",banner.getShop_id());
                                startActivity(intent);
                                break;
                            case 2:
                                Intent intent1 = new Intent(context, ShopDetailActivity.class);
                                // Here the ids are parsed into int extras, while case 8 passes the
                                // same getters as strings, so the extra types differ between the
                                // two cases.
                                intent1.putExtra("goods_id", Integer.valueOf(banner.getGoods_id()));
                                intent1.putExtra("shop_id",Integer.valueOf(banner.getShop_id()));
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
                                LoadDialog.show(context);
                                // The banner's group id goes in as the request's id argument.
                                // doInBackground reads that argument only for JOIN_GROUP_ADV, and
                                // onSuccess then opens the group id the server returns.
                                mAsyncTaskManager.request(banner.getGroup_id(), JOIN_GROUP_ADV,MineFragment5.this);
                                break;
                            case 6:
                                Intent intent4 = new Intent(context, ActivityIntegralShopActivity.class);
                                startActivity(intent4);
                                break;
                            case 7:
                                Intent intent5 = new Intent(context, CircleTurnTableByMoneyActivity.class);
                                startActivity(intent5);
                                break;
                            case 8:
                                Intent intent6 = new Intent(context, ActivityIntegralShopDetailActivity.class);
                                intent6.putExtra("goods_id", String.valueOf(banner.getGoods_id()));
                                intent6.putExtra("shop_id",String.valueOf(banner.getShop_id()));
                                startActivity(intent6);
                                break;
                        }
                    }
                });
                mSliderLayout.addSlider(textSliderView);
            }
        }
        // Indicator, description animation and transformer are the library presets. The 3000 ms
        // duration applies to the slider's auto cycling.
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // Auto cycling is turned off, so slides change only when swiped.
        mSliderLayout.stopAutoCycle();
        // Each call appends the newly built slider to rl_banner, which happens on each successful
        // operation reply.
        rl_banner.addView(mSliderLayout);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad:
                Intent intent5 = new Intent(context, CircleTurnTableByMoneyActivity.class);
                startActivity(intent5);
                break;
            case R.id.iv_ad_pro:
                Intent intent6 = new Intent(context, ProjectSpecialList2Activity.class);
                startActivity(intent6);
                break;
            case R.id.iv_vip_bg:
                LoadDialog.show(context);
                // onSuccess dismisses the load dialog and then shows either the upgrade dialog or
                // the shop screen.
                mAsyncTaskManager.request(GET_VIP_SHOP_DATA, this);
                break;
            case R.id.ll_about_us:
                String url = "http://www.shop.example";
                Intent intent1 = new Intent(context, WebMemberCenterActivity.class);
                intent1.putExtra("content", url);
                startActivity(intent1);
                break;
            case R.id.ll_about_zxt:
                Intent intent2 = new Intent(context, AboutRongCloudActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_address:
                Intent intent7 = new Intent(context, AddressListActivity.class);
                intent7.putExtra("uid",userId);
                startActivity(intent7);
                break;
            case R.id.ll_aftersale:
                LoadDialog.show(context);
                // Joins the after-sales group. The reply handler opens the chat with the same
                // fallback id rule used in doInBackground.
                mAsyncTaskManager.request(JOIN_GROUP_SH, this);
                break;
            case R.id.ll_authentication:
                // is_ren "0" or "3" opens UpdateVipActiviy. "1" or "2" opens
                // UpdateVipCompletedActiviy, which also gets is_aux. Other values do nothing.
                // mcData is read without a null check here, so the member-center reply must have
                // arrived first.
                if("0".equals(mcData.getIs_ren())||"3".equals(mcData.getIs_ren())){
                    Intent intent8 = new Intent(context, UpdateVipActiviy.class);
                    intent8.putExtra("is_ren", mcData.getIs_ren());
                    startActivity(intent8);
                }else if("1".equals(mcData.getIs_ren())||"2".equals(mcData.getIs_ren())){
                    Intent intent8 = new Intent(context, UpdateVipCompletedActiviy.class);
                    intent8.putExtra("is_ren", mcData.getIs_ren());
                    intent8.putExtra("is_aux", mcData.getIs_aux());
                    startActivity(intent8);
                }
                break;
            case R.id.ll_brand_entry:
                Intent intent9 = new Intent(context, BrandEntryListActivity.class);
                startActivity(intent9);
                break;
            case R.id.ll_contact_us:
                Intent intent10 = new Intent(context, ContactUsActivity.class);
                startActivity(intent10);
                break;
            case R.id.ll_cooperative_business:
                Intent intent11 = new Intent(context, ShopBusinessActivity.class);
                startActivity(intent11);
                break;
            case R.id.ll_fankui:
                Intent intent12 = new Intent(context, FeedbackAcitvity.class);
                startActivity(intent12);
                break;
            case R.id.ll_ffz:
                Intent intent13 = new Intent(context, ApplicantEntityApplyListActivity.class);
                startActivity(intent13);
                break;
            case R.id.ll_gudong:
                Intent intent14 = new Intent(context, ShareholderList2Activity.class);
                startActivity(intent14);
                break;
            case R.id.ll_investment:
                Intent intent15 = new Intent(context, InvestmentListActivity.class);
                startActivity(intent15);
                break;
            case R.id.ll_join_us:
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP, this);
                break;
            case R.id.ll_jxhd:
                Intent intent16 = new Intent(context, SelectedActivitiesListActivity.class);
                startActivity(intent16);
                break;
            case R.id.ll_member:
                // If a gesture lock is enabled and a password is saved, the lock screen opens with
                // lock_type 1 in place of the member center. A missing or empty password skips the
                // lock.
                boolean isSafe = sp.getBoolean("isSafe",false);
                String safePsw = sp.getString("safePsw","");
                if(isSafe && !TextUtils.isEmpty(safePsw)){
                    Intent intent = new Intent(getActivity(), GestrueLockAcitviy.class);
                    intent.putExtra("lock_type",1);
                    startActivity(intent);
                }else {
                    Intent intent17 = new Intent(getActivity(), MemberCenter2Activity.class);
                    startActivity(intent17);
                }
                break;
            case R.id.ll_notice:
                Intent intent18 = new Intent(context, MCNoticeOfficialActivity.class);
                startActivity(intent18);
                break;
            case R.id.ll_shop:
                Intent intent19 = new Intent(context, ApplicantEntityListActivity.class);
                startActivity(intent19);
                break;
            case R.id.ll_shop_order:
                Intent intent20 = new Intent();
                intent20.setClass(context, ShopOrderActivity.class);
                // Each order entry opens ShopOrderActivity with a type extra: -1 for the main
                // entry, then 0, 1, 2, 7 and 8 for entries 1 to 5.
                intent20.putExtra("type", -1);
                startActivity(intent20);
                break;
            case R.id.ll_shop_order_1:
                Intent intent21 = new Intent();
                intent21.setClass(context, ShopOrderActivity.class);
                intent21.putExtra("type", 0);
                startActivity(intent21);
                break;
            case R.id.ll_shop_order_2:
                Intent intent22 = new Intent();
                intent22.setClass(context, ShopOrderActivity.class);
                intent22.putExtra("type", 1);
                startActivity(intent22);
                break;
            case R.id.ll_shop_order_3:
                Intent intent23 = new Intent();
                intent23.setClass(context, ShopOrderActivity.class);
                intent23.putExtra("type", 2);
                startActivity(intent23);
                break;
            case R.id.ll_shop_order_4:
                Intent intent24 = new Intent();
                intent24.setClass(context, ShopOrderActivity.class);
                intent24.putExtra("type", 7);
                startActivity(intent24);
                break;
            case R.id.ll_shop_order_5:
                Intent intent25 = new Intent();
                intent25.setClass(context, ShopOrderActivity.class);
                intent25.putExtra("type", 8);
                startActivity(intent25);
                break;
            case R.id.ll_sign:
                Intent intent26 = new Intent(context, MCSignActivity.class);
                startActivity(intent26);
                break;
            case R.id.ll_test:
                Intent intent = new Intent(context, TransactionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_assistance:
                Intent intent27 = new Intent(context, AssistanceActivity.class);
                startActivity(intent27);
                break;
            case R.id.ll_user_kefu:
                String url1 = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2";
                Intent intent28 = new Intent(getActivity(), WebMemberCenterActivity.class);
                intent28.putExtra("content", url1);
                startActivity(intent28);
                break;
            case R.id.ll_user_message:
                Intent intent29 = new Intent(context, MineMsgActivity.class);
                startActivity(intent29);
                break;
            case R.id.start_user_profile:
                Intent intent30 = new Intent(context, MyAccountActivity.class);
                startActivity(intent30);
                break;
            case R.id.ll_user_setting:
                Intent intent31 = new Intent(context, AccountSettingActivity.class);
                startActivity(intent31);
                break;
            case R.id.ll_wx_online:
                // The dialog is final so that its own button listeners can dismiss it.
                final DialogWxOnline dialog = new DialogWxOnline(context);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Confirm downloads the image at mcData's wx_online address and saves it
                        // to the phone. The dialog closes only when loading completes; on failure
                        // or cancel it stays open.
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
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The header image is set after show, using the same address the confirm button
                // saves.
                dialog.setHeaerBg(mcData.getWx_online());
                break;
            case R.id.ll_zcspace:
                Intent intent32 = new Intent(context, ContactUsActivity.class);
                startActivity(intent32);
                break;
            case R.id.ll_zxt_classroom:
                Intent intent33 = new Intent(context, ZxClassActivity.class);
                startActivity(intent33);
                break;
            default:
                break;
        }
    }
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object object = null;
        if (requestCode == MEMBER_CENTER_DATA) {
            object = new SealAction(context).getMCData(userId);
        } else if (requestCode == MINE_MY_OPERATION_DATA) {
            object = new SealAction(context).getMineMyOperationData1(userId);
        } else if (requestCode == JOIN_GROUP) {
            // 群成员信息
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // 自动入群
            if (mcData == null || TextUtils.isEmpty(mcData.getJob_no())) {
                object = action.addGroupMember(userId, "zxt15435502374335", startDisList1);
            } else {
                object = action.addGroupMember(userId, mcData.getJob_no(), startDisList1);
            }
        } else if (requestCode == JOIN_GROUP_ADV) {
            // 群成员信息
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // The id comes from the tapped banner through mAsyncTaskManager.request.
            object = action.addGroupMember(userId, id, startDisList1);
        }else if(requestCode == JOIN_GROUP_SH){
            // 群成员信息
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // 自动入群
            if (mcData == null || TextUtils.isEmpty(mcData.getServer_no())) {
                object = action.addGroupMemberSH(userId, "zxt15454739937932", startDisList1,"1");
            } else {
                object = action.addGroupMemberSH(userId, mcData.getServer_no(), startDisList1,"1");
            }
        } else if(requestCode == JOIN_ZL){
            // JOIN_ZL has no request site in this class. Its reply is still handled in onSuccess.
            object = new SealAction(context).getMCjoinZlData(userId);
        }else if(requestCode == MC_TG_ANIMATION){
            // The only request sent without userId. The ticker list does not depend on the user.
            object = new SealAction(context).getMineBulidMsg();
        }else if(requestCode == GET_MSG_DATA){
            object = new SealAction(context).getMsgNoNum(userId,"");
        }else if (requestCode == GET_VIP_SHOP_DATA) {
            object = new SealAction(context).getVipShopData(userId);
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MEMBER_CENTER_DATA:
                MCResponse dRes = (MCResponse) result;
                LoadDialog.dismiss(context);
                if (dRes.getCode() == 200) {
                    // Kept for later taps on the authentication, join-group and WeChat paths.
                    mcData = dRes.getData();
                    // The sent and received counters are hidden when empty or "0". Otherwise they
                    // show the server's text as it is.
                    if(TextUtils.isEmpty(mcData.getFa())||"0".equals(mcData.getFa())){
                        tv_fa_num.setVisibility(View.GONE);
                    }else{
                        tv_fa_num.setVisibility(View.VISIBLE);
                        tv_fa_num.setText(mcData.getFa());
                    }
                    if(TextUtils.isEmpty(mcData.getShou())||"0".equals(mcData.getShou())){
                        tv_shou_num.setVisibility(View.GONE);
                    }else{
                        tv_shou_num.setVisibility(View.VISIBLE);
                        tv_shou_num.setText(mcData.getShou());
                    }
                    iv_mine_lv.setVisibility(View.VISIBLE);
                    //用户等级
                    ImageLoader.getInstance().displayImage(
                            mcData.getLev_img(), iv_mine_lv, App.getOptions());
                    // new_jxs_ywy "0" hides the distributor icon, and "1" or "2" pick one of two
                    // drawables. Any other value leaves the icon as it was.
                    if ("0".equals(mcData.getNew_jxs_ywy())) {
                        iv_jys.setVisibility(View.GONE);
                    } else if ("1".equals(mcData.getNew_jxs_ywy())) {
                        iv_jys.setVisibility(View.VISIBLE);
                        iv_jys.setImageResource(R.drawable.icon_distributor6);
                    } else if ("2".equals(mcData.getNew_jxs_ywy())) {
                        iv_jys.setVisibility(View.VISIBLE);
                        iv_jys.setImageResource(R.drawable.icon_distributor7);
                    }

                    // The volunteer icon shows only for status "2".
                    if ("2".equals(mcData.getVolunteer_status())) {
                        iv_zyz.setVisibility(View.VISIBLE);
                    } else {
                        iv_zyz.setVisibility(View.GONE);
                    }
                } else {
                    NToast.shortToast(context, dRes.getMsg());
                }
                break;
            case JOIN_GROUP:
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context, res.getMsg());
                if (res.getCode() == 200) {
                    // The chat target repeats doInBackground's fallback test, so it opens the
                    // group just joined, with the reply's info text as the title.
                    RongIM.getInstance().startGroupChat(context, mcData == null || TextUtils.isEmpty(mcData.getJob_no()) ? "zxt15435502374335" : mcData.getJob_no(), res.getData().getInfo());
                }
                break;
            case JOIN_GROUP_ADV:
                AddGroupMemberResponse res2 = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context, res2.getMsg());
                if (res2.getCode() == 200) {
                    // For banner joins, the group id comes from the reply rather than from mcData.
                    RongIM.getInstance().startGroupChat(context, res2.getData().getGroup_id(), res2.getData().getInfo());
                }
                break;
            case JOIN_GROUP_SH:
                AddGroupMemberResponse sh = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context, sh.getMsg());
                if (sh.getCode() == 200) {
                    // The after-sales chat uses the same fallback test as the request and a fixed
                    // Chinese title.
                    RongIM.getInstance().startGroupChat(context, mcData == null || TextUtils.isEmpty(mcData.getServer_no()) ? "zxt15454739937932" : mcData.getServer_no(), "售后服务");
                }
                break;
            case JOIN_ZL:
                MCJoinZlResponse zRes =(MCJoinZlResponse) result;
                if (zRes.getCode()==200){
                    NToast.shortToast(context,zRes.getMsg());
                    // On success a member-center refetch follows. Its handler dismisses the load
                    // dialog and redraws the badges.
                    mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
                }else {
                    LoadDialog.dismiss(context);
                    NToast.shortToast(context, zRes.getMsg());
                }
                break;
            case MINE_MY_OPERATION_DATA:
                MineMyOperationResponse1 zRes1 = (MineMyOperationResponse1)result;
                if (zRes1.getCode() == 200) {
                    // Each section flag below is compared with the string "1". Any other value,
                    // including null, hides that section.
                    if("1".equals(zRes1.getData().getService_shen())){
                        ll_ffz.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(
                                zRes1.getData().getService_photo(), iv_ffz, ImageUtil.MyDisplayImageOptions());
                    }else{
                        ll_ffz.setVisibility(View.GONE);
                    }
                    if("1".equals(zRes1.getData().getIs_zhuan())){
                        ll_ad.setVisibility(View.VISIBLE);
                        // Glide caches only the final decoded image on disk, for both ad images.
                        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);//仅仅只缓存最终的图像
                        Glide.with(context).load(zRes1.getData().getImg_zhuan()).apply(options).into(iv_ad);
                    }else{
                        ll_ad.setVisibility(View.GONE);
                    }
                    //项目专场
                    if("1".equals(zRes1.getData().getBonus_is_show())){
                        // Stored only while the project banner is shown. A reply without the
                        // banner leaves the old values in place.
                        project_id = zRes1.getData().getProject_id();
                        goods_or_pro = zRes1.getData().getGoods_or_pro();
                        ll_ad_pro.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);//仅仅只缓存最终的图像
                       Glide.with(context).load(zRes1.getData().getBonus_photo()).apply(options).into(iv_ad_pro);
                    }else{
                        ll_ad_pro.setVisibility(View.GONE);
                    }
                    if("1".equals(zRes1.getData().getIs_zhu())){
                        ll_assistance.setVisibility(View.VISIBLE);
                    }else {
                        ll_assistance.setVisibility(View.GONE);
                    }

                    // The list and banners are replaced from the reply. Then the slider and a new
                    // grid adapter are rebuilt from them, and the click callback is attached to
                    // that new adapter.
                    mList = zRes1.getData().getList();
                    mBanner = zRes1.getData().getAd_list();
                    initSlider();
                    mAdapter = new MineMyOperationAdapter1(context, mList);
                    list_gridview.setAdapter(mAdapter);
                    mAdapter.setOnItemButtonClick(new MineMyOperationAdapter1.OnItemButtonClick(){
                        @Override
                        public void onButtonClick(final MineMyOperationResponse1.InfoBean info, View view) {
                            // Each grid item carries a string id from the server that picks the
                            // action. Ids outside "1" to "21" do nothing. Several ids reuse flows
                            // from onClick: "2" and "9" start the after-sales and group joins, and
                            // "19" the VIP shop check.
                            switch (info.getId()) {
                                case "1":
                                    Intent intent1 = new Intent(context, MCNoticeOfficialActivity.class);
                                    startActivity(intent1);
                                    break;
                                case "2":
                                    LoadDialog.show(context);
                                    mAsyncTaskManager.request(JOIN_GROUP_SH, MineFragment5.this);
                                    break;
                                case "3":
                                    Intent intent3 = new Intent(context, ZxClassActivity.class);
                                    startActivity(intent3);
                                    break;
                                case "4":
                                    Intent intent4 = new Intent(context, ContactUsActivity.class);
                                    startActivity(intent4);
                                    break;
                                case "5":
                                    Intent intent5 = new Intent(context, InvestmentListActivity.class);
                                    startActivity(intent5);
                                    break;

                                case "6":
                                    Intent intent6 = new Intent(context, ShareholderList2Activity.class);
                                    startActivity(intent6);
                                    break;
                                case "7":
                                    Intent intent7 = new Intent(context, SelectedActivitiesListActivity.class);
                                    startActivity(intent7);
                                    break;
                                case "8":
                                    Intent intent8 = new Intent(context, BrandEntryListActivity.class);
                                    startActivity(intent8);
                                    break;
                                case "9":
                                    LoadDialog.show(context);
                                    mAsyncTaskManager.request(JOIN_GROUP, MineFragment5.this);
                                    break;
                                case "10":
                                    // This copy of the WeChat dialog returns early when there is
                                    // no member-center data.
                                    if (mcData == null) {
                                        break;
                                    }
                                    final DialogWxOnline dialog = new DialogWxOnline(context);
                                    dialog.setConfirmListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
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
                                        public void onClick(View arg0) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                    dialog.setHeaerBg(mcData.getWx_online());
                                    break;

                                case "11":
                                    Intent intentFollow = new Intent(context, MyFollowListActivity.class);
                                    startActivity(intentFollow);
                                    break;
                                case "12":
                                    // The broadcast reaches this fragment's own
                                    // MY_OPERATION_UPDATA receiver, which refetches the grid, so
                                    // the next tap sees a refreshed status.
                                    BroadcastManager.getInstance(context).sendBroadcast("MY_OPERATION_UPDATA");
                                    // tg_type "0" only shows a toast. Otherwise status picks the
                                    // screen: "0" and "6" open ApplicantEntityActivity, "1"
                                    // ApplicantEntityStatusActivity, "4"
                                    // ApplicantEntityReviewActivity, "5"
                                    // ApplicantEntityReviewStatusActivity, "3"
                                    // ApplicantEntityReviewRefuseActivity with intro, and "2"
                                    // ApplicantEntityMyActivity. The last four pass service_id as
                                    // _id. The tests are exclusive, so at most one screen opens.
                                    if("0".equals(info.getTg_type())){
                                        ToastUtils.show(context,"您当前可用通股不足，无法申请服务站");
                                    }else {
                                        if ("0".equals(info.getStatus())) {
                                            Intent intent9 = new Intent(context, ApplicantEntityActivity.class);
                                            startActivity(intent9);
                                        }
                                        if ("1".equals(info.getStatus())) {
                                            Intent intent10 = new Intent(context, ApplicantEntityStatusActivity.class);
                                            startActivity(intent10);
                                        }
                                        if ("4".equals(info.getStatus())) {
                                            Intent intent11 = new Intent(context, ApplicantEntityReviewActivity.class);
                                            intent11.putExtra("_id", info.getService_id());
                                            startActivity(intent11);
                                        }
                                        if ("5".equals(info.getStatus())) {
                                            Intent intent12 = new Intent(context, ApplicantEntityReviewStatusActivity.class);
                                            intent12.putExtra("_id", info.getService_id());
                                            startActivity(intent12);
                                        }
                                        if ("3".equals(info.getStatus())) {
                                            Intent intent11 = new Intent(context, ApplicantEntityReviewRefuseActivity.class);
                                            intent11.putExtra("_id", info.getService_id());
                                            intent11.putExtra("intro", info.getIntro());
                                            startActivity(intent11);
                                        }
                                        if ("2".equals(info.getStatus())) {
                                            Intent intent11 = new Intent(context, ApplicantEntityMyActivity.class);
                                            intent11.putExtra("_id", info.getService_id());
                                            startActivity(intent11);
                                        }
                                        if ("6".equals(info.getStatus())) {
                                            Intent intent11 = new Intent(context, ApplicantEntityActivity.class);
                                            startActivity(intent11);
                                        }
                                    }
                                    break;
                                case "13":
                                    Intent intent13 = new Intent(context, ApplicantEntityListActivity.class);
                                    startActivity(intent13);
                                    break;
                                case "14":
                                    Intent intent14 = new Intent(context, MCZcSpaceActivity.class);
                                    startActivity(intent14);
                                    break;
                                case "15":
                                    Intent intent15 = new Intent(context, ApplicantEntityMerchantListActivity.class);
                                    startActivity(intent15);
                                    break;
                                case "16":
                                    Intent intent16 = new Intent(context, InvestmentRecordListActivity.class);
                                    startActivity(intent16);
                                    break;
                                case "17":
                                    Intent intent17 = new Intent(context, CircleTurnTableByMoneyPrizeListActivity.class);
                                    startActivity(intent17);
                                    break;
                                case "18":
                                    Intent intent18 = new Intent(context, ShopContentListActivity.class);
                                    startActivity(intent18);
                                    break;
                                case "19":
                                    LoadDialog.show(context);
                                    // Same flow as tapping the VIP background: the reply decides
                                    // between the upgrade dialog and the shop screen.
                                    mAsyncTaskManager.request(GET_VIP_SHOP_DATA, MineFragment5.this);
                                    break;
                                case "20":
                                    Intent intent20 = new Intent(getActivity(), WebMemberCenterActivity.class);
                                    // Opens the item's own url in the web screen.
                                    intent20.putExtra("content", info.getUrl());
                                    startActivity(intent20);
                                    break;
                                case "21":
                                    Intent intent21 = new Intent(context,MemberCenterLvActivity.class);
                                    startActivity(intent21);
                                    break;
                            }
                        }
                    });
                    // Scrolls back to the top after the grid and slider are rebuilt.
                    scrollView.smoothScrollTo(0, 0);
                }else {
                    LoadDialog.dismiss(context);
                    NToast.shortToast(context, zRes1.getMsg());
                }
                break;
            case MC_TG_ANIMATION:
                MineBulidMsgResponse nRes = (MineBulidMsgResponse) result;
                // A successful reply replaces the ticker list and resets animationPos. It then
                // shows entry 0 at once rather than waiting for the next 20-second tick, leaving
                // animationPos at 1.
                if (nRes.getCode() == 200) {
                    list_newUser = nRes.getData().getList();
                    animationPos = 0;
                    if (list_newUser != null && list_newUser.size() > 0) {
                        if (animationPos < list_newUser.size()) {
                            MineBulidMsgResponse.InfoData u = list_newUser.get(animationPos);
                            animationPos = animationPos + 1;
                            tv_des1.setText(u.getMsg1());
                            tv_des2.setText(u.getTime1());
                            tv_des3.setText(u.getMsg2());
                            tv_des4.setText(u.getTime2());
                            layout_new_user.startAnimation(loadAnimation);
                        }
                    }
                }
                break;
            case  GET_MSG_DATA:
                MsgNoNumResponse sRes =(MsgNoNumResponse) result;
                if (sRes.getCode()==200){
                    // An empty num counts as 0. Otherwise the text is parsed as an integer, so a
                    // non-numeric value throws NumberFormatException here before the badge is
                    // redrawn.
                    if(TextUtils.isEmpty(sRes.getData().getInfo().getNum())){
                    serverUnread = 0;
                    }else {
                    serverUnread = Integer.valueOf(sRes.getData().getInfo().getNum());
                    }
                    setMsgNum();
                }else {
                    NToast.shortToast(context,sRes.getMsg());
                }
                break;
            case GET_VIP_SHOP_DATA:
                vipShopResponse = (VipShopResponse) result;
                LoadDialog.dismiss(context);
                if (vipShopResponse.getCode() == 200) {
                    // Status "1" shows a dialog whose button closes it and opens
                    // VipShopUpgradeListActivity. Any other status opens VipMyShopActivity
                    // directly.
                    if("1".equals(vipShopResponse.getData().getInfo().getStatus())){
                        final DialogVipShop dialogVipShop = new DialogVipShop(context);
                        dialogVipShop.show();
                        dialogVipShop.setTxt(vipShopResponse.getData().getInfo().getMsg());
                        dialogVipShop.setOnItemButtonClick(new DialogVipShop.OnItemButtonClick(){
                            @Override
                            public void onButtonClickKaitong(View view) {
                                dialogVipShop.dismiss();
                                startActivity(new Intent(context,VipShopUpgradeListActivity.class));
                            }
                        });
                    }else {
                        startActivity(new Intent(context, VipMyShopActivity.class));
                    }
                } else {
                    NToast.shortToast(context, vipShopResponse.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(context);
    }
    /**
     * Created with the fragment. what=1 comes from the 60-second task and refetches the ticker
     * list; what=2 comes from the 20-second task and shows the next entry.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                mAsyncTaskManager.request(MC_TG_ANIMATION,MineFragment5.this);
            }
            if (msg.what == 2) {
                MineBulidMsgResponse.InfoData u;
                if (list_newUser != null && list_newUser.size() > 0) {
                    // Once animationPos reaches the list size, ticks do nothing until a new
                    // MC_TG_ANIMATION reply resets it. For example, with 3 entries the reply shows
                    // entry 0, the next two ticks show entries 1 and 2, and later ticks change
                    // nothing.
                    if (animationPos < list_newUser.size()) {
                        u = list_newUser.get(animationPos);
                        animationPos = animationPos + 1;
                        tv_des1.setText(u.getMsg1());
                        tv_des2.setText(u.getTime1());
                        tv_des3.setText(u.getMsg2());
                        tv_des4.setText(u.getTime2());
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void onDestroyView() {
        // Removes what onCreateView registered, so no receiver or observer outlives the view.
        BroadcastManager.getInstance(getActivity()).destroy("CHANGEINFO");
        BroadcastManager.getInstance(getActivity()).destroy("MY_OPERATION_UPDATA");
        BroadcastManager.getInstance(getActivity()).destroy("MC_CENTER_UPDATA");
        // Removes the same observer instance registered in initData, so the badge is no longer
        // updated after the view is gone.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels the 60-second timer and the 20-second task, so neither one posts to the handler
        // after this.
        if (timer != null) {
            timer.cancel();
        }
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }
    /**
     * Reads the id, nickname and portrait fresh from preferences, so it shows changes saved after
     * initData. The local userId hides the field of the same name, which stays unchanged.
     */
    private void updateUserInfo() {
        String userId = sp.getString("loginid","");
        String username = sp.getString("loginnickname","");
        String userPortrait = sp.getString("loginPortrait","");
        mine_name.setText(username);
        mine_user_id.setText("ID：" + userId);
        // The portrait loads only when a login id exists. With none, the header keeps whatever
        // image it had.
        if (!TextUtils.isEmpty(userId)) {
            // SealUserInfoManager picks the portrait URI from a UserInfo built from the saved
            // values, and ImageLoader shows it with the app's shared options.
            String portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(userId, username, Uri.parse(userPortrait)));
            ImageLoader.getInstance().displayImage(portraitUri, mine_header, App.getOptions());
        }
    }
}
