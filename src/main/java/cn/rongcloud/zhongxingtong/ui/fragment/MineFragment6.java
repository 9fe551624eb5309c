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
import cn.rongcloud.zhongxingtong.ui.activity.GuopinCommuneActivity;
import cn.rongcloud.zhongxingtong.ui.activity.InvestmentListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.InvestmentRecordListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.KsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.LdActActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCNoticeOfficialActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCSignActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCZcSpaceActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MayActListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MemberCenterLvActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MineMsgActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MyAccountActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MyFollowListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.PaiduListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ProjectSpecialList2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.RedPacketVideoQunListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.SelectedActivitiesListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShareholderList2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopContentListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopDetailActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopOrderActivity;
import cn.rongcloud.zhongxingtong.ui.activity.TbMyActivity;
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
 * 我的
 */
public class MineFragment6 extends LazyLoadFragment implements View.OnClickListener, OnDataListener {

    private LinearLayout ll_user_setting, ll_user_kefu, ll_user_message, ll_member,ll_zcspace, ll_sign,ll_tb,start_user_profile, ll_shop,ll_cooperative_business, ll_shop_order, ll_shop_order_1, ll_shop_order_2, ll_shop_order_3, ll_shop_order_4, ll_shop_order_5,ll_ad,ll_ad_pro;
    private CircleImageView mine_header;
    private TextView mine_name, mine_user_id, tv_message_num,tv_fa_num,tv_shou_num,tv_des1,tv_des2,tv_des3,tv_des4;
    private SharedPreferences sp;
    private IUnReadMessageObserver unreadObserver;
    private String userId, mobile;
    private LineGridView list_gridview;
    private List<MineMyOperationResponse1.InfoBean> mList = new ArrayList<>();
    private List<MineBulidMsgResponse.InfoData> list_newUser;
    private List<MineMyOperationResponse1.ImgBean> mBanner = new ArrayList<>();
    private LinearLayout layout_new_user,ll_assistance;
    private MineMyOperationAdapter1 mAdapter;
    private NestedScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView iv_vip_bg,iv_ad,iv_mine_lv,iv_ld,iv_jys,iv_ad_pro,iv_ffz;
    ImageView iv_zyz;
    private LinearLayout ll_test,ll_ld,ll_ffz;
    MineMyOperationResponse1 mineMyOperationResponse1;
    private final Timer timerAnimation = new Timer();
    private int animationPos = 0;
    private Animation loadAnimation;
    private TimerTask taskAnimation;
    private RelativeLayout rl_banner;
    private final Timer timer = new Timer();
    private TimerTask task;
    private static final int GET_MSG_DATA = 18;
    private int systemUnread = 0;
    private int serverUnread = 0;
    private static final int MEMBER_CENTER_DATA = 10;
    private static final int MINE_MY_OPERATION_DATA = 15;
    private static final int MC_TG_ANIMATION = 16;
    private static final int GET_VIP_SHOP_DATA = 19;
    public static final int JOIN_GROUP = 11;
    public static final int JOIN_ZL = 12;
    public static final int JOIN_GROUP_SH = 14;
    public static final int JOIN_GROUP_ADV = 17;
    private MCResponse.MCDataResponse mcData;
    private String goods_or_pro = "1";
    private String project_id = "";
    private VipShopResponse vipShopResponse;
    LinearLayout ll_hongbao,ll_paidu;
    /**
     * Runs on the thread that created the fragment, so timer ticks post here rather than touching
     * views from the Timer thread. "what" 1 refetches the scrolling news list; "what" 2 shows its
     * next entry.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                mAsyncTaskManager.request(MC_TG_ANIMATION, MineFragment6.this);
            }
            if (msg.what == 2) {
                if (list_newUser != null && list_newUser.size() > 0) {
                    // Each tick shows one entry and advances animationPos. Once the list is used
                    // up nothing more shows until a refetch resets the position to 0. For example,
                    // with 3 entries shown every 20 s, the last one appears at 60 s, and the 60 s
                    // refetch starts over at entry 0.
                    if (animationPos < list_newUser.size()) {
                        MineBulidMsgResponse.InfoData u = list_newUser.get(animationPos);
                        animationPos++;
                        tv_des1.setText(u.getMsg1());
                        tv_des2.setText(u.getTime1());
                        tv_des3.setText(u.getMsg2());
                        tv_des4.setText(u.getTime2());
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
            }
            super.handleMessage(msg)
            ;
        }
    };

    @Override
    protected void injectPresenter() {
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.seal_mine_fragment6;
    }

    @Override
    protected void initView(View mView) {
        ll_paidu = (LinearLayout)mView.findViewById(R.id.ll_paidu);
        ll_paidu.setOnClickListener(this);
        ll_hongbao = (LinearLayout)mView.findViewById(R.id.ll_hongbao);
        ll_hongbao.setOnClickListener(this);
        ll_ffz = (LinearLayout)mView.findViewById(R.id.ll_ffz);
        ll_ffz.setOnClickListener(this);
        iv_ffz = (ImageView)mView.findViewById(R.id.iv_ffz);
        ll_ld = (LinearLayout)mView.findViewById(R.id.ll_ld);
        ll_ld.setOnClickListener(this);
        iv_ld = (ImageView)mView.findViewById(R.id.iv_ld);
        ll_assistance = mView.findViewById(R.id.ll_assistance);
        ll_assistance.setOnClickListener(this);
        GifImageView gifImageView = mView.findViewById(R.id.iv_assistance);
        GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
        gifDrawable.start();
        ll_ad = (LinearLayout)mView.findViewById(R.id.ll_ad);
        iv_ad = (ImageView)mView.findViewById(R.id.iv_ad);
        iv_ad.setOnClickListener(this);

        ll_ad_pro = (LinearLayout)mView.findViewById(R.id.ll_ad_pro);
        iv_ad_pro = (ImageView) mView.findViewById(R.id.iv_ad_pro);
        iv_ad_pro.setOnClickListener(this);

        layout_new_user = (LinearLayout) mView.findViewById(R.id.layout_new_user);
        tv_des1 = (TextView) mView.findViewById(R.id.tv_des1);
        tv_des2 = (TextView) mView.findViewById(R.id.tv_des2);
        tv_des3 = (TextView) mView.findViewById(R.id.tv_des3);
        tv_des4 = (TextView) mView.findViewById(R.id.tv_des4);
        rl_banner = (RelativeLayout) mView.findViewById(R.id.rl_banner);
        scrollView = (NestedScrollView) mView.findViewById(R.id.scrollView);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        iv_mine_lv = (ImageView) mView.findViewById(R.id.iv_mine_lv);
        ll_user_setting = (LinearLayout) mView.findViewById(R.id.ll_user_setting);
        ll_user_kefu = (LinearLayout) mView.findViewById(R.id.ll_user_kefu);
        ll_user_message = (LinearLayout) mView.findViewById(R.id.ll_user_message);
        ll_member = (LinearLayout) mView.findViewById(R.id.ll_member);
        ll_zcspace = (LinearLayout) mView.findViewById(R.id.ll_zcspace);
        ll_sign = (LinearLayout) mView.findViewById(R.id.ll_sign);
        ll_tb = (LinearLayout) mView.findViewById(R.id.ll_tb);
        ll_shop = (LinearLayout) mView.findViewById(R.id.ll_shop);
        ll_cooperative_business = (LinearLayout) mView.findViewById(R.id.ll_cooperative_business);
        tv_fa_num = (TextView) mView.findViewById(R.id.tv_fa_num);
        tv_shou_num = (TextView) mView.findViewById(R.id.tv_shou_num);
        ll_shop_order = (LinearLayout) mView.findViewById(R.id.ll_shop_order);
        ll_shop_order_1 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_1);
        ll_shop_order_2 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_2);
        ll_shop_order_3 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_3);
        ll_shop_order_4 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_4);
        ll_shop_order_5 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_5);
        start_user_profile = (LinearLayout) mView.findViewById(R.id.start_user_profile);
        mine_header = (CircleImageView) mView.findViewById(R.id.mine_header);
        mine_name = (TextView) mView.findViewById(R.id.mine_name);
        mine_user_id = (TextView) mView.findViewById(R.id.mine_user_id);
        tv_message_num = (TextView) mView.findViewById(R.id.tv_message_num);
        list_gridview = (LineGridView) mView.findViewById(R.id.list_gridview);
        iv_vip_bg = (ImageView) mView.findViewById(R.id.iv_vip_bg);
        iv_vip_bg.setOnClickListener(this);
        ll_test = (LinearLayout)mView.findViewById(R.id.ll_test);
        iv_jys = (ImageView) mView.findViewById(R.id.iv_jys);
        iv_zyz = (ImageView)mView.findViewById(R.id.iv_zyz);
    }

    @Override
    protected void initData() throws NullPointerException {
        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        mobile = sp.getString("loginphone", "");
        ll_user_kefu.setOnClickListener(this);
        ll_user_message.setOnClickListener(this);
        start_user_profile.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_tb.setOnClickListener(this);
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
        ll_test.setVisibility(View.GONE);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // The spinner is cleared at once instead of when data arrives. The refresh also
                // broadcasts so the main activity reloads.
                swipeRefreshLayout.setRefreshing(false);
                mAsyncTaskManager.request(MINE_MY_OPERATION_DATA, MineFragment6.this);
                BroadcastManager.getInstance(context).sendBroadcast("UPDATA_MAIN_ACTIVITY");
            }
        });
        BroadcastManager.getInstance(getActivity()).addAction("CHANGEINFO", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateUserInfo();
            }
        });
        BroadcastManager.getInstance(getActivity()).addAction("MY_OPERATION_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mAsyncTaskManager.request(MINE_MY_OPERATION_DATA, MineFragment6.this);
            }
        });
        BroadcastManager.getInstance(getActivity()).addAction("MC_CENTER_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getMsgNum();
            }
        });
        // Only SYSTEM conversations count toward systemUnread. Each change recomputes the combined
        // badge.
        unreadObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                systemUnread = i;
                setMsgNum();
            }
        };
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.SYSTEM);
        loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in1);
        // The fade runs for 3 s and overrides the duration set in the anim resource.
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The news row is made visible as the first fade starts, so it stays hidden until
                // there is an entry to show.
                layout_new_user.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_new_user.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 1000L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Posts "what" 1 to the handler every 60 s, which refetches the news list.
        task = new TimerTask() {
            @Override
            public void run() {
                android.os.Message message = new android.os.Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // Posts "what" 2 to the handler every 20 s, which shows the next news entry.
        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                android.os.Message message = new android.os.Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // The first refetch comes after 60 s and the first rotation after 20 s. The initial fetch
        // comes from fetchData, not from these timers.
        timer.schedule(task, 60000, 60000);
        timerAnimation.schedule(taskAnimation, 20000, 20000);
        updateUserInfo();
        getMsgNum();
    }

    private void setMsgNum() {
        // The badge is the sum of unread system conversations from RongIM (systemUnread) and the
        // server's unread count (serverUnread). Either source updates its own half and then
        // recomputes the badge.
        int num = systemUnread + serverUnread;
        if (num == 0) {
            tv_message_num.setVisibility(View.GONE);
        } else {
            // 1 to 9 shows the number itself. 10 or more, and any negative sum, shows the fixed
            // no_read_message string instead.
            if (num > 0 && num < 10) {
                tv_message_num.setVisibility(View.VISIBLE);
                tv_message_num.setText(String.valueOf(num));
            } else {
                tv_message_num.setVisibility(View.VISIBLE);
                tv_message_num.setText(getString(R.string.no_read_message));
            }
        }
    }

    @Override
    public void fetchData() {
        mAsyncTaskManager.request(MEMBER_CENTER_DATA, MineFragment6.this);
        mAsyncTaskManager.request(MINE_MY_OPERATION_DATA, MineFragment6.this);
        mAsyncTaskManager.request(MC_TG_ANIMATION, MineFragment6.this);
    }

    public void upData() {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(MEMBER_CENTER_DATA, MineFragment6.this);
        }
    }

    private void getMsgNum() {
        mAsyncTaskManager.request(GET_MSG_DATA, MineFragment6.this);
    }

    private void initSlider() {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        // The banner height keeps a 350:95 ratio to the screen width. For example, a 1080 px wide
        // screen gives 1080 * 95 / 350 = 293 px, after integer division.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 95 / 350);
        // A new SliderLayout is built and added to rl_banner on every call, and each
        // operation-data refresh calls this method.
        final SliderLayout mSliderLayout = new SliderLayout(context);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        if (mBanner != null) {
            for (final MineMyOperationResponse1.ImgBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                textSliderView.image(banner.getPhoto());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // app_type comes as a string and is parsed here. A value that is not a
                        // number throws. Numbers outside 1 to 8 do nothing.
                        int type = Integer.valueOf(banner.getApp_type());
                        switch (type) {
                            case 1:
                                //1店铺详情
                                Intent intent = new Intent(context, ShopBusinessDetailsActivity.class);
                                intent.putExtra("shop_id", banner.getShop_id());
                                startActivity(intent);
                                break;
                            case 2:
                                //2商品详情
                                Intent intent1 = new Intent(context, ShopDetailActivity.class);
                                // The goods detail screen gets int extras, while the points detail
                                // screen in case 8 gets the same ids as strings. Each target reads
                                // its own type.
                                intent1.putExtra("goods_id", Integer.valueOf(banner.getGoods_id()));
                                intent1.putExtra("shop_id", Integer.valueOf(banner.getShop_id()));
                                startActivity(intent1);
                                break;
                            case 3:
                                //3转盘
                                Intent intent2 = new Intent(context, CircleTurnTableActivity.class);
                                startActivity(intent2);
                                break;
                            case 4:
                                Intent intent3 = new Intent(context, MayActListActivity.class);
                                startActivity(intent3);
                                break;
                            case 5:
                                //5群
                                LoadDialog.show(context);
                                // The banner's group id goes to doInBackground as the "id"
                                // argument of JOIN_GROUP_ADV.
                                mAsyncTaskManager.request(banner.getGroup_id(), JOIN_GROUP_ADV, MineFragment6.this);
                                break;
                            case 6:
                                //6积分商城
                                Intent intent6 = new Intent(context, ActivityIntegralShopActivity.class);
                                startActivity(intent6);
                                break;
                            case 7:
                                //7鼎酬
                                Intent intent7 = new Intent(context, CircleTurnTableByMoneyActivity.class);
                                startActivity(intent7);
                                break;
                            case 8:
                                //8积分详情
                                Intent intent8 = new Intent(context, ActivityIntegralShopDetailActivity.class);
                                intent8.putExtra("goods_id", String.valueOf(banner.getGoods_id()));
                                intent8.putExtra("shop_id", String.valueOf(banner.getShop_id()));
                                startActivity(intent8);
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
        // The banner does not auto-rotate. The 3000 ms duration only matters if auto cycling is
        // started later.
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_ad:
                Intent intent7 = new Intent(context, CircleTurnTableByMoneyActivity.class);
                startActivity(intent7);
                break;
            case R.id.ll_brand_entry:
                //品牌入驻列表
                startActivity(new Intent(context, BrandEntryListActivity.class));
                break;
            case R.id.ll_gudong:
                //股东招募
                startActivity(new Intent(context, ShareholderList2Activity.class));
                break;
            case R.id.ll_aftersale:
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP_SH, MineFragment6.this);
                break;
            case R.id.ll_join_us:
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP, MineFragment6.this);
                break;
            case R.id.iv_vip_bg:
                startActivity(new Intent(context, GuopinCommuneActivity.class));
                break;
            case R.id.iv_ad_pro:
                //项目专题
                startActivity(new Intent(context, ProjectSpecialList2Activity.class));
                break;
            case R.id.ll_assistance:
                //助力
                Intent intent8 = new Intent(context, AssistanceActivity.class);
                startActivity(intent8);
                break;
            case R.id.ll_investment:
                //我的投资
                startActivity(new Intent(context, InvestmentListActivity.class));
                break;
            case R.id.ll_ld:
                //领地活动
                Intent intent1 = new Intent(context, LdActActivity.class);
                // Reads lingdi fields from the last operation response, so this item depends on
                // MINE_MY_OPERATION_DATA having loaded.
                intent1.putExtra("ld_sm", mineMyOperationResponse1.getData().getLingdi().getExplain());
                intent1.putExtra("act_sm", mineMyOperationResponse1.getData().getLingdi().getHd_explain());
                intent1.putExtra("is_join_cun", mineMyOperationResponse1.getData().getLingdi().getIs_join_cun());
                startActivity(intent1);
                break;
            case R.id.ll_paidu:
                //拍度列表
                Intent intent2 = new Intent(context, PaiduListActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_ffz:
                //粉丝入驻列表
                Intent intent3 = new Intent(context, ApplicantEntityApplyListActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_jxhd:
                //精选活动
                startActivity(new Intent(context, SelectedActivitiesListActivity.class));
                break;
            case R.id.ll_hongbao:
                //红包视频群列表
                Intent intent6 = new Intent(context, RedPacketVideoQunListActivity.class);
                startActivity(intent6);
                break;
            case R.id.start_user_profile:
                intent = new Intent(context, MyAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_member:
                startActivity(new Intent(context, ZxClassActivity.class));
                break;
            case R.id.ll_contact_us:
                startActivity(new Intent(context, ContactUsActivity.class));
                break;
            case R.id.ll_address:
                Intent intent9 = new Intent(context, AddressListActivity.class);
                intent9.putExtra("uid", userId);
                startActivity(intent9);
                break;
            case R.id.ll_fankui:
                intent = new Intent(context, FeedbackAcitvity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_zxt:
                intent = new Intent(context, AboutRongCloudActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_zxt_classroom:
                startActivity(new Intent(context, ZxClassActivity.class));
                break;
            case R.id.ll_cooperative_business:
                startActivity(new Intent(context, ShopBusinessActivity.class));
                break;
            case R.id.ll_sign:
                startActivity(new Intent(context, MCSignActivity.class));
                break;
            case R.id.ll_tb:
                startActivity(new Intent(context, TbMyActivity.class));
                break;
            case R.id.ll_zcspace:
                startActivity(new Intent(context, KsActivity.class));
                break;
            case R.id.ll_test:
                startActivity(new Intent(context, TransactionActivity.class));
                break;
            case R.id.ll_shop:
                startActivity(new Intent(context, MCZcSpaceActivity.class));
                break;
            case R.id.ll_authentication:
                // is_ren values 0 and 3 open the upgrade screen, and 1 and 2 open the completed
                // screen. Any other value does nothing. mcData comes from MEMBER_CENTER_DATA.
                if ("0".equals(mcData.getIs_ren()) || "3".equals(mcData.getIs_ren())) {
                    Intent intent4 = new Intent(context, UpdateVipActiviy.class);
                    intent4.putExtra("is_ren", mcData.getIs_ren());
                    startActivity(intent4);
                } else if ("1".equals(mcData.getIs_ren()) || "2".equals(mcData.getIs_ren())) {
                    Intent intent4 = new Intent(context, UpdateVipCompletedActiviy.class);
                    intent4.putExtra("is_ren", mcData.getIs_ren());
                    intent4.putExtra("is_aux", mcData.getIs_aux());
                    startActivity(intent4);
                }
                break;
            case R.id.ll_shop_order:
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                // The type extra picks the order filter in ShopOrderActivity. The values are -1,
                // 0, 1, 2, 7 and 8, not a contiguous range.
                intent.putExtra("type", -1);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_1:
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_2:
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_3:
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_4:
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_5:
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                intent.putExtra("type", 8);
                startActivity(intent);
                break;
            case R.id.ll_notice:
                startActivity(new Intent(context, MCNoticeOfficialActivity.class));
                break;
            case R.id.ll_about_us:
                String url = "http://www.company.example";
                Intent intent10 = new Intent(context, WebMemberCenterActivity.class);
                intent10.putExtra("content", url);
                startActivity(intent10);
                break;
            case R.id.ll_wx_online:
                DialogWxOnline dialog = new DialogWxOnline(context);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The QR image is fetched again on confirm and saved to the phone. The
                        // dialog closes only when loading completes, so after a failure it stays
                        // open.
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
                // The header image is set after show(), once the dialog's views exist.
                dialog.setHeaerBg(mcData.getWx_online());
                break;
            case R.id.ll_user_message:
                startActivity(new Intent(context, MineMsgActivity.class));
                break;
            case R.id.ll_user_kefu:
                String url1 = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2";
                Intent intent11 = new Intent(getActivity(), WebMemberCenterActivity.class);
                intent11.putExtra("content", url1);
                startActivity(intent11);
                break;
            case R.id.ll_user_setting:
                intent = new Intent(context, AccountSettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Runs off the main thread. "id" is only used by JOIN_GROUP_ADV. Unknown request codes return
     * null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case MEMBER_CENTER_DATA:
                return new SealAction(context).getMCData(userId);
            case MINE_MY_OPERATION_DATA:
                return new SealAction(context).getMineMyOperationData1(userId);
            case MC_TG_ANIMATION:
                return new SealAction(context).getMineBulidMsg();
            case GET_VIP_SHOP_DATA:
                return new SealAction(context).getVipShopData(userId);
            case JOIN_GROUP:
                // The member list is sent as a JSON array holding only the current user, for
                // example ["123"].
                List<String> startDisList = new ArrayList<>();
                startDisList.add(userId);
                Gson gson = new Gson();
                String startDisList1 = gson.toJson(startDisList);
                // When job_no is empty the join uses a fixed group id, and onSuccess opens that one.
                if (mcData == null || TextUtils.isEmpty(mcData.getJob_no())) {
                    return action.addGroupMember(userId, "zxt15435502374335", startDisList1);
                } else {
                    return action.addGroupMember(userId, mcData.getJob_no(), startDisList1);
                }
            case JOIN_GROUP_ADV:
                List<String> startDisList2 = new ArrayList<>();
                startDisList2.add(userId);
                Gson gson2 = new Gson();
                String startDisList2str = gson2.toJson(startDisList2);
                return action.addGroupMember(userId, id, startDisList2str);
            case JOIN_GROUP_SH:
                List<String> startDisList3 = new ArrayList<>();
                startDisList3.add(userId);
                Gson gson1 = new Gson();
                String startDisList1str = gson1.toJson(startDisList3);
                // When server_no is empty the after-sales join uses a fixed group id. The trailing
                // "1" is passed through as given.
                if (mcData == null || TextUtils.isEmpty(mcData.getServer_no())) {
                    return action.addGroupMemberSH(userId, "zxt15454739937932", startDisList1str, "1");
                } else {
                    return action.addGroupMemberSH(userId, mcData.getServer_no(), startDisList1str, "1");
                }
            case JOIN_ZL:
                return new SealAction(context).getMCjoinZlData(userId);
            case GET_MSG_DATA:
                return new SealAction(context).getMsgNoNum(userId, "");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_VIP_SHOP_DATA:
                vipShopResponse = (VipShopResponse) result;
                LoadDialog.dismiss(context);
                if (vipShopResponse.getCode() == 200) {
                    // A status of "1" offers the upgrade dialog. Any other status goes straight to
                    // the user's VIP shop.
                    if ("1".equals(vipShopResponse.getData().getInfo().getStatus())) {
                        DialogVipShop dialogVipShop = new DialogVipShop(context);
                        dialogVipShop.show();
                        dialogVipShop.setTxt(vipShopResponse.getData().getInfo().getMsg());
                        dialogVipShop.setOnItemButtonClick(new DialogVipShop.OnItemButtonClick() {
                            @Override
                            public void onButtonClickKaitong(View view) {
                                dialogVipShop.dismiss();
                                startActivity(new Intent(context, VipShopUpgradeListActivity.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(context, VipMyShopActivity.class));
                    }
                } else {
                    NToast.shortToast(context, vipShopResponse.getMsg());
                }
                break;
            case GET_MSG_DATA:
                MsgNoNumResponse sRes = (MsgNoNumResponse) result;
                if (sRes.getCode() == 200) {
                    // An empty count counts as 0. A value that is not a number throws.
                    if (TextUtils.isEmpty(sRes.getData().getInfo().getNum())) {
                        serverUnread = 0;
                    } else {
                        serverUnread = Integer.valueOf(sRes.getData().getInfo().getNum());
                    }
                    setMsgNum();
                } else {
                    NToast.shortToast(context, sRes.getMsg());
                }
                break;
            case MC_TG_ANIMATION:
                MineBulidMsgResponse nRes = (MineBulidMsgResponse) result;
                if (nRes.getCode() == 200) {
                    // A fresh list restarts the rotation at entry 0 and shows that entry at once,
                    // without waiting for the next timer tick.
                    list_newUser = nRes.getData().getList();
                    animationPos = 0;
                    if (list_newUser != null && list_newUser.size() > 0) {
                        if (animationPos < list_newUser.size()) {
                            MineBulidMsgResponse.InfoData u = list_newUser.get(animationPos);
                            animationPos++;
                            tv_des1.setText(u.getMsg1());
                            tv_des2.setText(u.getTime1());
                            tv_des3.setText(u.getMsg2());
                            tv_des4.setText(u.getTime2());
                            layout_new_user.startAnimation(loadAnimation);
                        }
                    }
                }
                break;
            case MEMBER_CENTER_DATA:
                MCResponse dRes = (MCResponse) result;
                LoadDialog.dismiss(context);
                if (dRes.getCode() == 200) {
                    mcData = dRes.getData();
                    // Sent and received counts are hidden when empty or "0".
                    if (TextUtils.isEmpty(mcData.getFa()) || "0".equals(mcData.getFa())) {
                        tv_fa_num.setVisibility(View.GONE);
                    } else {
                        tv_fa_num.setVisibility(View.VISIBLE);
                        tv_fa_num.setText(mcData.getFa());
                    }
                    if (TextUtils.isEmpty(mcData.getShou()) || "0".equals(mcData.getShou())) {
                        tv_shou_num.setVisibility(View.GONE);
                    } else {
                        tv_shou_num.setVisibility(View.VISIBLE);
                        tv_shou_num.setText(mcData.getShou());
                    }
                    iv_mine_lv.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(mcData.getLev_img(), iv_mine_lv, App.getOptions());
                    // new_jxs_ywy values 0, 1 and 2 each set the badge. Other values leave it as
                    // it was.
                    if ("0".equals(mcData.getNew_jxs_ywy())) {
                        iv_jys.setVisibility(View.GONE);
                    } else if ("1".equals(mcData.getNew_jxs_ywy())) {
                        iv_jys.setVisibility(View.VISIBLE);
                        iv_jys.setImageResource(R.drawable.icon_distributor6);
                    } else if ("2".equals(mcData.getNew_jxs_ywy())) {
                        iv_jys.setVisibility(View.VISIBLE);
                        iv_jys.setImageResource(R.drawable.icon_distributor7);
                    }
                    if ("2".equals(mcData.getVolunteer_status())){
                        iv_zyz.setVisibility(View.VISIBLE);
                    }else{
                        iv_zyz.setVisibility(View.GONE);
                    }
                } else {
                    NToast.shortToast(context, dRes.getMsg());
                }
                break;
            case MINE_MY_OPERATION_DATA:
                MineMyOperationResponse1 zRes = (MineMyOperationResponse1) result;
                // Stored before the code check, so a failed response also replaces the data that
                // the ll_ld click reads.
                mineMyOperationResponse1 = zRes;
                if (zRes.getCode() == 200) {
                    // Each block follows a "1" flag from the server. Any other value, including
                    // null, hides that section.
                    if("1".equals(zRes.getData().getLingdi().getHd_show())){
                        ll_ld.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(zRes.getData().getLingdi().getHd_bg(), iv_ld, ImageUtil.MyDisplayImageOptions());
                    }else{
                        ll_ld.setVisibility(View.GONE);
                    }
                    if("1".equals(zRes.getData().getService_shen())){
                        ll_ffz.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(zRes.getData().getService_photo(), iv_ffz, ImageUtil.MyDisplayImageOptions());
                    }else{
                        ll_ffz.setVisibility(View.GONE);
                    }
                    if("1".equals(zRes.getData().getIs_zhuan())){
                        ll_ad.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(zRes.getData().getImg_zhuan()).apply(options).into(iv_ad);
                    }else{
                        ll_ad.setVisibility(View.GONE);
                    }
                    if("1".equals(zRes.getData().getBonus_is_show())){
                        // project_id and goods_or_pro are only updated when the bonus section is
                        // shown, so earlier values stay otherwise.
                        project_id = zRes.getData().getProject_id();
                        goods_or_pro = zRes.getData().getGoods_or_pro();
                        ll_ad_pro.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(zRes.getData().getBonus_photo()).apply(options).into(iv_ad_pro);
                    }else{
                        ll_ad_pro.setVisibility(View.GONE);
                    }
                    if("1".equals(zRes.getData().getIs_zhu())){
                        ll_assistance.setVisibility(View.VISIBLE);
                    }else{
                        ll_assistance.setVisibility(View.GONE);
                    }
                    // The list and banners are replaced on every refresh, and a new adapter and
                    // click handler are attached each time.
                    mList = zRes.getData().getList();
                    mBanner = zRes.getData().getAd_list();
                    initSlider();
                    mAdapter = new MineMyOperationAdapter1(context, mList);
                    list_gridview.setAdapter(mAdapter);
                    mAdapter.setOnItemButtonClick(new MineMyOperationAdapter1.OnItemButtonClick() {
                        @Override
                        public void onButtonClick(MineMyOperationResponse1.InfoBean data, View view) {
                            // Item ids are server strings. Unknown ids do nothing.
                            switch (data.getId()) {
                                case "1":
                                    //官方播报
                                    startActivity(new Intent(context, MCNoticeOfficialActivity.class));
                                    break;
                                case "2":
                                    //售后服务群
                                    LoadDialog.show(context);
                                    mAsyncTaskManager.request(JOIN_GROUP_SH, MineFragment6.this);
                                    break;
                                case "3":
                                    //智享道
                                    startActivity(new Intent(context, ZxClassActivity.class));
                                    break;
                                case "4":
                                    //联系我们
                                    startActivity(new Intent(context, ContactUsActivity.class));
                                    break;
                                case "5":
                                    //企业投资列表
                                    startActivity(new Intent(context, InvestmentListActivity.class));
                                    break;
                                case "6":
                                    //股东招募
                                    startActivity(new Intent(context, ShareholderList2Activity.class));
                                    break;
                                case "7":
                                    //精选活动
                                    startActivity(new Intent(context, SelectedActivitiesListActivity.class));
                                    break;
                                case "8":
                                    //品牌入驻
                                    startActivity(new Intent(context, BrandEntryListActivity.class));
                                    break;
                                case "9":
                                    LoadDialog.show(context);
                                    mAsyncTaskManager.request(JOIN_GROUP, MineFragment6.this);
                                    break;
                                case "10":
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
                                    //我的关注
                                    startActivity(new Intent(context, MyFollowListActivity.class));
                                    break;
                                case "12":
                                    //申请服务站
                                    BroadcastManager.getInstance(context).sendBroadcast("MY_OPERATION_UPDATA");
                                    // tg_type "0" blocks applying. Otherwise the status picks the
                                    // screen: 0 and 6 apply, 1 submitted, 4 and 5 under review, 3
                                    // refused, 2 own station.
                                    if ("0".equals(data.getTg_type())) {
                                        ToastUtils.show(context, "您当前可用通股不足，无法申请服务站");
                                    } else {
                                        if ("0".equals(data.getStatus())) {
                                            startActivity(new Intent(context, ApplicantEntityActivity.class));
                                        }
                                        if ("1".equals(data.getStatus())) {
                                            //提交成功，待审核
                                            startActivity(new Intent(context, ApplicantEntityStatusActivity.class));
                                        }
                                        if ("4".equals(data.getStatus())) {
                                            //审核中
                                            Intent intent = new Intent(context, ApplicantEntityReviewActivity.class);
                                            intent.putExtra("_id", data.getService_id());
                                            startActivity(intent);
                                        }
                                        if ("5".equals(data.getStatus())) {
                                            Intent intent = new Intent(context, ApplicantEntityReviewStatusActivity.class);
                                            intent.putExtra("_id", data.getService_id());
                                            startActivity(intent);
                                        }
                                        if ("3".equals(data.getStatus())) {
                                            //审核拒绝
                                            Intent intent = new Intent(context, ApplicantEntityReviewRefuseActivity.class);
                                            intent.putExtra("_id", data.getService_id());
                                            intent.putExtra("intro", data.getIntro());
                                            startActivity(intent);
                                        }
                                        if ("2".equals(data.getStatus())) {
                                            //我的服务站
                                            Intent intent = new Intent(context, ApplicantEntityMyActivity.class);
                                            intent.putExtra("_id", data.getService_id());
                                            startActivity(intent);
                                        }
                                        if ("6".equals(data.getStatus())) {
                                            //重新申请
                                            startActivity(new Intent(context, ApplicantEntityActivity.class));
                                        }
                                    }
                                    break;
                                case "13":
                                    //粉丝入驻列表申请
                                    startActivity(new Intent(context, ApplicantEntityListActivity.class));
                                    break;
                                case "14":
                                    startActivity(new Intent(context, MCZcSpaceActivity.class));
                                    break;
                                case "15":
                                    //商家入驻列表
                                    startActivity(new Intent(context, ApplicantEntityMerchantListActivity.class));
                                    break;
                                case "16":
                                    //投资记录
                                    startActivity(new Intent(context, InvestmentRecordListActivity.class));
                                    break;
                                case "17":
                                    //鼎酬记录
                                    startActivity(new Intent(context, CircleTurnTableByMoneyPrizeListActivity.class));
                                    break;
                                case "18":
                                    //商家管理
                                    startActivity(new Intent(context, ShopContentListActivity.class));
                                    break;
                                case "19":
                                    LoadDialog.show(context);
                                    mAsyncTaskManager.request(GET_VIP_SHOP_DATA, MineFragment6.this);
                                    break;
                                case "20":
                                    Intent intent2 = new Intent(getActivity(), WebMemberCenterActivity.class);
                                    intent2.putExtra("content", data.getUrl());
                                    startActivity(intent2);
                                    break;
                                case "21":
                                    //会员晋级列表跳转
                                    startActivity(new Intent(context, MemberCenterLvActivity.class));
                                    break;
                                case "22":
                                    //排度
                                    startActivity(new Intent(context, PaiduListActivity.class));
                                    break;
                            }
                        }
                    });
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    LoadDialog.dismiss(context);
                    NToast.shortToast(context, zRes.getMsg());
                }
                break;
            case JOIN_ZL:
                MCJoinZlResponse zRes2 = (MCJoinZlResponse) result;
                if (zRes2.getCode() == 200) {
                    NToast.shortToast(context, zRes2.getMsg());
                    // After joining, member data is reloaded. That reload dismisses the loading
                    // dialog.
                    mAsyncTaskManager.request(MEMBER_CENTER_DATA, MineFragment6.this);
                } else {
                    LoadDialog.dismiss(context);
                    NToast.shortToast(context, zRes2.getMsg());
                }
                break;
            case JOIN_GROUP_ADV:
                AddGroupMemberResponse res1 = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context, res1.getMsg());
                if (res1.getCode() == 200) {
                    // Opens the group id returned by the server. The other join branches use the
                    // ids from mcData.
                    RongIM.getInstance().startGroupChat(context, res1.getData().getGroup_id(), res1.getData().getInfo());
                }
                break;
            case JOIN_GROUP:
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context, res.getMsg());
                if (res.getCode() == 200) {
                    RongIM.getInstance().startGroupChat(context, mcData == null || TextUtils.isEmpty(mcData.getJob_no()) ? "zxt15435502374335" : mcData.getJob_no(), res.getData().getInfo());
                }
                break;
            case JOIN_GROUP_SH:
                AddGroupMemberResponse shRes = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context, shRes.getMsg());
                if (shRes.getCode() == 200) {
                    RongIM.getInstance().startGroupChat(context, mcData == null || TextUtils.isEmpty(mcData.getServer_no()) ? "zxt15454739937932" : mcData.getServer_no(), "售后服务");
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure only closes the loading dialog, with no message and no retry.
        LoadDialog.dismiss(context);
    }

    @Override
    public void onDestroyView() {
        // Removes what onCreateView registered, so no receiver or observer outlives the view.
        BroadcastManager.getInstance(getActivity()).destroy("CHANGEINFO");
        BroadcastManager.getInstance(getActivity()).destroy("MY_OPERATION_UPDATA");
        BroadcastManager.getInstance(getActivity()).destroy("MC_CENTER_UPDATA");
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Only the refetch timer and the rotation task are cancelled.
        if (timer != null) {
            timer.cancel();
        }
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }

    private void updateUserInfo() {
        // Reads the saved login fields again so the CHANGEINFO broadcast shows profile edits. An
        // empty id skips the portrait load.
        String userId = sp.getString("loginid", "");
        String username = sp.getString("loginnickname", "");
        String userPortrait = sp.getString("loginPortrait", "");
            mine_name.setText(username);
            mine_user_id.setText("ID：" + userId);
            if (!TextUtils.isEmpty(userId)) {
                String portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(userId, username, Uri.parse(userPortrait)));
                ImageLoader.getInstance().displayImage(portraitUri, mine_header, App.getOptions());
            }
    }
}
