/*
 * Shows the details of one goods item and lets the user start an order for it. onCreate reads the
 * login id and the goods and shop ids, then asks for the item details and a recent-buyer list
 * through BaseActivity's request, doInBackground and onSuccess cycle. The SHOP_DETAILS response
 * fills the banner, the HTML description, prices, rating, avatars and countdown, and is kept in
 * sResponse, which the clicks, the share intent and every order intent read. Three Timers post to
 * two Handlers: a one-minute buyer refresh and a six-second buyer ticker go to handler1, and a
 * one-second countdown rebuilt by time() goes to handler. Buying either opens a spec dialog or
 * goes straight to ActivityIntegralShopNewOrderActivity with one Shop holding one Goods.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopCheckGoodsResponse;
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopMsgResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareGetIntegralResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopChangeGGResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.ActivityIntegralShopDetailsGGDialog;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYes;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Acts both as the screen and as the click listener for its own views, so every view registered in
 * onCreate is dispatched by id through onClick.
 */
public class ActivityIntegralShopDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Spinner shown at the end of onCreate; the SHOP_DETAILS success branch, onFailure or the
     * WebView's finished page dismisses it, whichever comes first.
     */
    private SpotsDialog mDialog;
    /**
     * Request codes passed to request() and switched on in both doInBackground and onSuccess; each
     * must stay distinct so a response reaches the branch that casts it to the matching response
     * type.
     */
    private static final int SHOP_CHANGE_GG = 11;
    private static final int SHOP_DETAILS = 13;
    private static final int SHOP_SHARE_INTEGRAL = 14;
    private static final int MC_TG_ANIMATION = 15;
    private static final int CHECK_GOODS_ONLINE = 16;
    private WebView webView;
    private Button buy_now;
    private TextView tv_left_back;
    private TextView shopdetail_title;
    private TextView shopdetail_price;
    private TextView shopdetail_price_normal;
    private TextView shopdetail_numsold;
    private TextView shopdetail_time_over1;
    private TextView shopdetail_time_over2;
    private TextView shopdetail_time_over3;
    private RelativeLayout rl_banner;
    private TextView shopdetail_kucun;
    private TextView tv_jifen;
    private LinearLayout ll_jifen;
    private TextView tv_body_des1;
    private TextView tv_body_des2;
    private TextView tv_jifen_des;
    private TextView tv_evaluate_des;
    private RatingBar ratingBar;
    private LinearLayout ll_share;
    private LinearLayout ll_time_over;
    private LinearLayout layout_new_user;
    private LinearLayout ll_user_body;
    private LinearLayout ll_shouhou_body;
    private LinearLayout ll_people_body;
    private LinearLayout ll_evaluate_body;
    private TextView tv_people_num;
    /**
     * Both ids come from intent extras; String.valueOf on a missing extra yields the text "null"
     * rather than throwing, and that text is what gets sent and stored.
     */
    private String goods_id;
    private String shop_id;
    private String user_id;
    private String title;
    /**
     * Picture list from the details response; firstPhotoUrl reads its first entry for the share
     * intent and every order payload.
     */
    private List<ActivityIntegralShopDetailsResponse.PicListBean> mBanner;
    /**
     * Remaining countdown, treated as seconds by handler's display; set only in setTimeText and
     * decremented once a second by time().
     */
    private long  midTime ;
    /**
     * Latest spec dialog; a SHOP_CHANGE_GG result updates it, and money, only while it is showing.
     */
    ActivityIntegralShopDetailsGGDialog shopDetailsGGDialog;
    /**
     * Stored spec choice; when buy_spec_key_id is non-empty both buy paths skip the spec dialog
     * and put these values straight into the order.
     */
    String buy_spec_key_id;
    String buy_spec_key;
    int buy_num_buy;
    /**
     * Last SHOP_DETAILS response; the countdown handler, the click handlers, shareImg and the
     * order builders all read it, so they rely on the details having loaded first.
     */
    private ActivityIntegralShopDetailsResponse sResponse;
    private SharedPreferences sp;
    String car_spe;
    String car_num = "1";
    /**
     * Unit price sent as dan_price: it starts as mall_price from the details and is replaced by
     * the price in a SHOP_CHANGE_GG result.
     */
    private String money;
    /**
     * One dialog shared by the two explanation rows; created on the first click of either and
     * refilled with the other row's title and text on later clicks.
     */
    private DialogActivityIntegralShopDetails dialogDesYesNo;
    /**
     * Recent buyer entries from MC_TG_ANIMATION; animationPos indexes the next entry the ticker
     * will show.
     */
    private List<ActivityIntegralShopMsgResponse.InfoBean> list_newUser;
    private CircleImageView iv_msg_header;
    private TextView tv_des;
    private Animation loadAnimation;
    /**
     * Share text passed as EXTRA_TEXT in shareImg; the details response replaces the initial value
     * with its fx_url.
     */
    private String fx_url = "https://www.baidu.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_integral_shop_detail);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);
        // The login id comes from the private "config" preferences; an absent value gives an empty
        // string, which is then sent as is with every request.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        goods_id = getIntent().getStringExtra("goods_id");
        shop_id = getIntent().getStringExtra("shop_id");
        // Views must be bound before the listeners below are attached and before any Timer or
        // response touches them.
        initView();
        ll_jifen.setOnClickListener(this);
        buy_now.setOnClickListener(this);
        tv_left_back.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_shouhou_body.setOnClickListener(this);
        ll_people_body.setOnClickListener(this);
        ll_evaluate_body.setOnClickListener(this);
        // initData schedules the buyer refresh and ticker; initControl asks for the details, whose
        // success or failure dismisses the spinner created just after.
        initData();
        initControl();
        mDialog = new SpotsDialog(this, "loading....");
        mDialog.show();

        // Both receivers are registered under action names that onDestroy destroys; a
        // FINISH_GOOD_DETAILS broadcast closes this screen.
        BroadcastManager.getInstance(mContext).addAction("SHARE_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        });
        BroadcastManager.getInstance(mContext).addAction("FINISH_GOOD_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
        // First buyer-list request; feedTimer repeats it every minute from initData.
        request(MC_TG_ANIMATION,true);
        // Slide-in played each time a buyer entry is shown; its start callback makes
        // layout_new_user visible, so the banner appears with the first entry shown.
        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        loadAnimation.setDuration(3000L);//设置动画持续时间
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            //动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                layout_new_user.setVisibility(View.VISIBLE);
            }

            //动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                layout_new_user.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 1000);
            }

            //动画的重复
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Binds every widget used later, including iv_price_shuoming, which the price image loader
     * resizes once its bitmap arrives.
     */
    private void initView() {
        tv_body_des1 = findViewById(R.id.tv_body_des1);
        tv_body_des2 = findViewById(R.id.tv_body_des2);
        rl_banner = findViewById(R.id.rl_banner);
        shopdetail_title = findViewById(R.id.shopdetail_title);
        shopdetail_price = findViewById(R.id.shopdetail_price);
        tv_jifen = findViewById(R.id.tv_jifen);
        tv_jifen_des = findViewById(R.id.tv_jifen_des);
        ll_jifen = findViewById(R.id.ll_jifen);
        shopdetail_numsold = findViewById(R.id.shopdetail_numsold);
        shopdetail_price_normal = findViewById(R.id.shopdetail_price_normal);
        ll_time_over = findViewById(R.id.ll_time_over);
        shopdetail_time_over1 = findViewById(R.id.shopdetail_time_over1);
        shopdetail_time_over2 = findViewById(R.id.shopdetail_time_over2);
        shopdetail_time_over3 = findViewById(R.id.shopdetail_time_over3);
        ll_shouhou_body = findViewById(R.id.ll_shouhou_body);
        ll_people_body = findViewById(R.id.ll_people_body);
        tv_people_num = findViewById(R.id.tv_people_num);
        ll_evaluate_body = findViewById(R.id.ll_evaluate_body);
        ratingBar = findViewById(R.id.ratingBar);
        tv_evaluate_des = findViewById(R.id.tv_evaluate_des);
        webView = findViewById(R.id.webView);
        buy_now = findViewById(R.id.buy_now);
        tv_left_back = findViewById(R.id.tv_left_back);
        ll_share = findViewById(R.id.ll_share);
        ll_user_body = findViewById(R.id.ll_user_body);
        layout_new_user= findViewById(R.id.layout_new_user);
        iv_msg_header= findViewById(R.id.iv_msg_header);
        tv_des= findViewById(R.id.tv_des);
        shopdetail_kucun= findViewById(R.id.shopdetail_kucun);
        iv_price_shuoming= findViewById(R.id.iv_price_shuoming);
    }
    /**
     * timer is the countdown Timer that time() rebuilds; task and taskAnimation are the repeating
     * jobs run by feedTimer and timerAnimation.
     */
    private TimerTask task;
    private TimerTask taskAnimation;
    Timer timer;

    /**
     * Receives countdown messages from time()'s Timer thread and handles them on the thread that
     * created the activity, where views may be changed. what 1 carries a positive midTime; what 2
     * means it just reached zero.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The countdown row becomes visible on the first message of either kind.
            ll_time_over.setVisibility(View.VISIBLE);
            if (msg.what == 1) {
                // Splits midTime into hours, minutes and seconds: 3725 gives hh 1, mm 2 and ss 5,
                // shown as "1", "02" and "05". Only minutes and seconds get a leading zero, and
                // hours are not capped at 24.
                long hh = (long) (Math.floor(midTime / 60 / 60));
                long mm = midTime / 60 % 60;
                long ss = midTime % 60;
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
                shopdetail_time_over1.setText(String.valueOf(hh));
            }
            // At zero, an item with is_rush "1" requests the details again so setTimeText runs on
            // fresh server times; any other item is closed out with zeroed counters, a disabled
            // grey button and the countdown Timer cancelled.
            if (msg.what == 2) {
                if("1".equals(sResponse.getData().getInfo().getIs_rush())) {
                    initControl();
                }else{
                    shopdetail_time_over1.setText("0");
                    shopdetail_time_over2.setText("0");
                    shopdetail_time_over3.setText("0");
                    buy_now.setEnabled(false);
                    buy_now.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                    buy_now.setText("活动已结束");
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Both Timers exist from construction; initData only gives them their tasks, and onDestroy
     * stops them.
     */
    private final Timer timerAnimation = new Timer();
    /**
     * Index of the next buyer entry to show; reset to 0 by each MC_TG_ANIMATION response.
     */
    private int animationPos = 0;
    private final Timer feedTimer = new Timer();
    /**
     * Schedules two repeating jobs that touch no views themselves and only post what 1 and what 2
     * to handler1. Periods are in milliseconds, so the buyer list is re-requested at 60 s, 120 s
     * and so on, and the ticker fires at 6 s, 12 s and so on.
     */
    private void initData() {
       task = new TimerTask() {
           @Override
           public void run() {
               Message message = new Message();
               message.what = 1;
               handler1.sendMessage(message);
           }
       };

        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler1.sendMessage(message);
            }
        };

        feedTimer.schedule(task, 1000*60, 1000*60);
        timerAnimation.schedule(taskAnimation, 1000*6, 1000*6);
    }

    /**
     * what 1 refreshes the buyer list; what 2 shows the next unseen entry. Once animationPos
     * reaches the list size the ticker does nothing until a refresh resets it, so a list of 4
     * shows entry 1 when the response arrives, entries 2 to 4 on the next three ticks, then stays
     * idle.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                request(MC_TG_ANIMATION,true);
            }
            if (msg.what == 2) {
                if(list_newUser!=null&&list_newUser.size()>0){
                    if(animationPos < list_newUser.size()){
                        ActivityIntegralShopMsgResponse.InfoBean u = list_newUser.get(animationPos);
                        animationPos++;
                        // The line shown is the nickname, two spaces, the pay time and then the
                        // fixed suffix.
                        tv_des.setText(u.getNickname()+"  "+u.getPay_time()+"下单成功");
                        ImageLoader.getInstance().displayImage(u.getFace(), iv_msg_header, App.getOptions());
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
            }

            super.handleMessage(msg);
        }
    };
    /**
     * Asks for the item details; handler calls it again when a countdown for an is_rush "1" item
     * reaches zero.
     */
    private void initControl() {
        request(SHOP_DETAILS);

    }

    private ImageView iv_price_shuoming;
    /**
     * Builds a new SliderLayout square to the screen width, for example 1080 by 1080 pixels on a
     * 1080-wide display, fills it from mBanner and adds it to rl_banner.
     */
    private void initSlider() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();

        // A null picture list still adds an empty slider. Ordering and sharing take the first
        // picture, if any.
        if (mBanner != null) {
            for (final ActivityIntegralShopDetailsResponse.PicListBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView.image(banner.getPhoto_url());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
            }
        }

        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);

        mSliderLayout.setDuration(3000);
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);
    }

    // webview的监听器
    class ShopDetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Loads the rewritten HTML from a string with a null base URL, then applies settings and the
     * client to the same WebView.
     */
    private void initWebView(String details) {
        webView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources when present, even expired ones, and
        // fetches from the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);

        webView.setWebViewClient(new ShopDetailWebViewClient());
    }

    /**
     * Unregisters both broadcast actions and stops the countdown Timer, the refresh Timer and the
     * ticker task so they post no further messages to handler or handler1; only the Timer
     * currently held in timer is cancelled.
     */
    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("SHARE_SUCCESS");
        BroadcastManager.getInstance(mContext).destroy("FINISH_GOOD_DETAILS");
        if (timer != null) {
            timer.cancel();
        }
        if (feedTimer != null) {
            feedTimer.cancel();
        }
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }


    /**
     * Maps a request code to one blocking SealAction call and returns its response; the id
     * argument is used only for SHOP_CHANGE_GG, where it carries the spec key. An unknown code
     * returns null, and HttpException passes up to the caller.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SHOP_CHANGE_GG) {
            return new SealAction(this).geShopChangeGG(user_id, String.valueOf(goods_id), id);
        } else if (requestCode == SHOP_DETAILS) {
            return new SealAction(this).getActivityIntegralShopDetails("", String.valueOf(goods_id), user_id,"","","");
        } else if (requestCode == SHOP_SHARE_INTEGRAL) {
            return new SealAction(this).getShareGetIntegral(user_id, "1", String.valueOf(goods_id), title);
        }else if(requestCode==MC_TG_ANIMATION){
            return new SealAction(this).getActivityIntegralShopMsg(String.valueOf(goods_id), user_id);
        }else if(requestCode==CHECK_GOODS_ONLINE){
            return new SealAction(this).getActivityIntegralShopCheckGoods(String.valueOf(goods_id), user_id);
        }
        return null;
    }

    /**
     * Dispatches on the request code and casts result to the type that doInBackground returned for
     * that code.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SHOP_CHANGE_GG: {
                ShopChangeGGResponse cRes = (ShopChangeGGResponse) result;
                LoadDialog.dismiss(mContext);
                // On code 200 the new image and price reach the dialog, and money, only while the
                // dialog is still open; a reply arriving after it closes changes nothing.
                if (cRes.getCode() == 200) {
                    if(shopDetailsGGDialog!=null&& shopDetailsGGDialog.isShowing()){
                        shopDetailsGGDialog.upChangeGG(cRes.getData().getSrc(),cRes.getData().getPrice());
                        money=cRes.getData().getPrice();
                    }
                } else {
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;
            }
            case SHOP_DETAILS: {
                // mBanner is reset to an empty list before parsing, then replaced by the
                // response's pic_list.
                mBanner = new ArrayList<>();
                sResponse = (ActivityIntegralShopDetailsResponse) result;
                LoadDialog.dismiss(mContext);
                mDialog.dismiss();
                // A non-200 code or a missing info block shows the server message and closes the
                // screen.
                if (sResponse.getCode() == 200) {
                    if (sResponse.getData().getInfo() != null) {
                        title = sResponse.getData().getInfo().getTitle();
                        // money starts at mall_price here; a later spec change can replace it.
                        money = String.valueOf(sResponse.getData().getInfo().getMall_price());
                        mBanner = sResponse.getData().getInfo().getPic_list();
                        if(sResponse.getData().getInfo().getDetails()!=null) {
                            initWebView(sResponse.getData().getInfo().getDetails());
                        }
                        initSlider();
                        fx_url = sResponse.getData().getInfo().getFx_url();
                        // An empty score rates as 0; any other score must be a numeric string, or
                        // Float.valueOf throws.
                        String score = sResponse.getData().getInfo().getScore();
                        float rating = TextUtils.isEmpty(score) ? 0f : Float.valueOf(score);
                        ratingBar.setRating(rating);
                        tv_evaluate_des.setText(String.valueOf(sResponse.getData().getInfo().getTotalnum()));
                        shopdetail_title.setText(title);
                        shopdetail_price.setText(sResponse.getData().getInfo().getMall_price());
                        tv_jifen.setText(sResponse.getData().getInfo().getNew_name1());
                        tv_jifen_des.setText(sResponse.getData().getInfo().getNew_name2());
                        shopdetail_numsold.setText("已售：" + sResponse.getData().getInfo().getSold_num());
                        shopdetail_numsold.setVisibility(View.VISIBLE);
                        shopdetail_price_normal.setText(sResponse.getData().getInfo().getPrice());
                        // setFlags replaces the whole flag set of this paint rather than adding
                        // strike-through to it.
                        shopdetail_price_normal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        tv_people_num.setText(sResponse.getData().getInfo().getBuy_count()+"人已下单");
                        shopdetail_kucun.setText("剩余"+sResponse.getData().getInfo().getNum());
                        // Labels depend on is_rush and rush_type; for a rush item whose rush_type
                        // is not "1", "2" or "3" tv_body_des2 keeps whatever text it had.
                        if ("1".equals(sResponse.getData().getInfo().getIs_rush())) {
                            tv_body_des1.setText("限时抢购");
                            if ("1".equals(sResponse.getData().getInfo().getRush_type())) {
                                tv_body_des2.setText("距离开始仅剩");
                            }else  if ("2".equals(sResponse.getData().getInfo().getRush_type())) {
                                tv_body_des2.setText("距离结束仅剩");
                            }else  if ("3".equals(sResponse.getData().getInfo().getRush_type())) {
                                tv_body_des2.setText("已结束");

                            }
                        } else {
                            tv_body_des1.setText("热门活动");
                        }
                        // setTimeText parses the times and sets up the button and countdown;
                        // addUserImg rebuilds the avatar row.
                        setTimeText();
                        addUserImg();
                        // xg_num "0" gives the plain purchase label; any other value is placed
                        // inside the limited-quantity label.
                        if("0".equals(sResponse.getData().getInfo().getXg_num())){
                            buy_now.setText("立即购买");
                        }else {
                            buy_now.setText("立即购买（限购"+sResponse.getData().getInfo().getXg_num()+"份）");
                        }

                        //价格说明
                        ImageLoader.getInstance().loadImage(sResponse.getData().getInfo().getJg_explain(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {
                            }
                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }
                            // The loaded bitmap becomes the view's background; failure or
                            // cancellation leaves iv_price_shuoming as it was.
                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                DisplayMetrics metric = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(metric);
                                int width = metric.widthPixels;
                                // Width equals the screen width and height is width*887/750 in
                                // integer arithmetic: a 1080 pixel width gives 957960/750 = 1277
                                // pixels high.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 887 / 750);
                                iv_price_shuoming.setLayoutParams(params);
                                Drawable drawable = new BitmapDrawable(bitmap);

                                iv_price_shuoming.setBackground(drawable);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    } else {
                        ToastUtils.show(mContext, sResponse.getMsg());
                        finish();
                    }
                } else {
                    ToastUtils.show(mContext, sResponse.getMsg());
                    finish();
                }
                break;
            }
            // Shows the server message in a one-button dialog whatever the response code is.
            case SHOP_SHARE_INTEGRAL: {
                ShareGetIntegralResponse shRes = (ShareGetIntegralResponse) result;
                DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                dialogDesYes.show();
                dialogDesYes.setContent(shRes.getMsg());
                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialogDesYes.dismiss();
                    }
                });
                break;
            }
            // A 200 response replaces the list, restarts the position and shows entry 0 at once,
            // so handler1's ticker continues from index 1; other codes keep the old list and
            // position.
            case MC_TG_ANIMATION: {
                ActivityIntegralShopMsgResponse nRes = (ActivityIntegralShopMsgResponse) result;
                if (nRes.getCode() == 200) {
                    list_newUser=nRes.getData().getList();
                    animationPos = 0;
                    if(list_newUser!=null&&list_newUser.size()>0){
                        if(animationPos < list_newUser.size()){
                            ActivityIntegralShopMsgResponse.InfoBean u = list_newUser.get(animationPos);
                            animationPos++;
                            tv_des.setText(u.getNickname()+"  "+u.getPay_time()+"下单成功");
                            ImageLoader.getInstance().displayImage(u.getFace(), iv_msg_header, App.getOptions());
                            layout_new_user.startAnimation(loadAnimation);
                        }
                    }
                }
                break;
            }
            // Closes LoadDialog, then on 200 follows the same three paths as the buy_now click:
            // direct order with the stored spec, the spec dialog, or a one-unit order when the
            // item has no filter_spec. Other codes show the server message in a one-button dialog.
            case CHECK_GOODS_ONLINE: {
                ActivityIntegralShopCheckGoodsResponse gRes = (ActivityIntegralShopCheckGoodsResponse) result;
                LoadDialog.dismiss(mContext);
                if (gRes.getCode() == 200) {
                    if(sResponse.getData().getInfo().getFilter_spec()!=null) {
                        if (!TextUtils.isEmpty(buy_spec_key_id) && !TextUtils.isEmpty(buy_spec_key_id) && !TextUtils.isEmpty(String.valueOf(buy_num_buy))) {
                            // Builds the order payload: one Shop holding one Goods, passed as the
                            // "data" extra. Stock, points use, logo and shop name come from
                            // sResponse, the price from money and the image from firstPhotoUrl.
                            ArrayList<Shop> list_shop = new ArrayList<>();
                            Intent intent = new Intent(mContext, ActivityIntegralShopNewOrderActivity.class);
                            Shop shop = new Shop();
                            ArrayList<Goods> list_goods = new ArrayList<>();
                            Goods good = new Goods();
                            // The order image is the first banner picture, if any.
                            good.setImg(firstPhotoUrl());
                            good.setNum(String.valueOf(buy_num_buy));
                            good.setGoods_id(String.valueOf(goods_id));
                            good.setDan_price(String.valueOf(money));
                            good.setKucun(String.valueOf(sResponse.getData().getInfo().getNum()));
                            good.setTitle(title);
                            good.setGg(buy_spec_key);
                            good.setGg_id(buy_spec_key_id);
                            good.setUse_integral(String.valueOf(sResponse.getData().getInfo().getUse_integral()));
                            good.setShop_id(String.valueOf(shop_id));
                            list_goods.add(good);
                            shop.setGoods(list_goods);
                            shop.setLogo(sResponse.getData().getInfo().getShop_logo());
                            shop.setShop_name(sResponse.getData().getInfo().getShop_name());
                            shop.setShop_id(String.valueOf(shop_id));
                            list_shop.add(shop);
                            intent.putExtra("data", list_shop);
                            startActivity(intent);
                        }else {
                            // Opens the spec dialog seeded with the current money and the item
                            // info; its callbacks drive the spec price lookup and the order.
                            shopDetailsGGDialog = new ActivityIntegralShopDetailsGGDialog(mContext);
                            shopDetailsGGDialog.show();
                            shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
                            shopDetailsGGDialog.setType(2);
                            shopDetailsGGDialog.setData(sResponse.getData().getInfo());
                            shopDetailsGGDialog.setOnItemButtonClick(new ActivityIntegralShopDetailsGGDialog.OnItemButtonClick() {
                                @Override
                                public void onButtonClickAddCar(String spec_key_id, int num) {

                                }

                                @Override
                                public void onButtonClickChangeGG(String spec_key) {
                                    // The spec key goes in as the id, and doInBackground passes it
                                    // to geShopChangeGG.
                                    request(spec_key, SHOP_CHANGE_GG);
                                }

                                @Override
                                public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {
                                    // Ordering needs a chosen spec id; the quantity and spec text
                                    // come from the callback's arguments, not from the stored
                                    // fields.
                                    if (TextUtils.isEmpty(spec_key_id)) {
                                        ToastUtils.show(mContext, "请选择规格");
                                    } else {
                                        ArrayList<Shop> list_shop = new ArrayList<>();
                                        Intent intent = new Intent(mContext, ActivityIntegralShopNewOrderActivity.class);
                                        Shop shop = new Shop();
                                        ArrayList<Goods> list_goods = new ArrayList<>();
                                        Goods good = new Goods();
                                        good.setImg(firstPhotoUrl());
                                        good.setNum(String.valueOf(num_buy));
                                        good.setGoods_id(String.valueOf(goods_id));
                                        good.setDan_price(String.valueOf(money));
                                        good.setKucun(String.valueOf(sResponse.getData().getInfo().getNum()));
                                        good.setTitle(title);
                                        good.setGg(spec_key);
                                        good.setGg_id(spec_key_id);
                                        good.setUse_integral(String.valueOf(sResponse.getData().getInfo().getUse_integral()));
                                        good.setShop_id(String.valueOf(shop_id));
                                        list_goods.add(good);
                                        shop.setGoods(list_goods);
                                        shop.setLogo(sResponse.getData().getInfo().getShop_logo());
                                        shop.setShop_name(sResponse.getData().getInfo().getShop_name());
                                        shop.setShop_id(String.valueOf(shop_id));
                                        list_shop.add(shop);
                                        intent.putExtra("data", list_shop);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {

                                }


                            });
                        }
                    }else {
                        // Without filter_spec the order is one unit and carries no spec text or
                        // spec id.
                        ArrayList<Shop> list_shop = new ArrayList<>();
                        Intent intent = new Intent(this, ActivityIntegralShopNewOrderActivity.class);
                        Shop shop = new Shop();
                        ArrayList<Goods> list_goods = new ArrayList<>();
                        Goods good = new Goods();
                        good.setImg(firstPhotoUrl());
                        good.setNum("1");
                        good.setGoods_id(String.valueOf(goods_id));
                        good.setDan_price(String.valueOf(money));
                        good.setKucun(String.valueOf(sResponse.getData().getInfo().getNum()));
                        good.setTitle(title);
                        good.setShop_id(String.valueOf(shop_id));
                        good.setUse_integral(String.valueOf(sResponse.getData().getInfo().getUse_integral()));
                        list_goods.add(good);
                        shop.setGoods(list_goods);
                        shop.setLogo(sResponse.getData().getInfo().getShop_logo());
                        shop.setShop_name(sResponse.getData().getInfo().getShop_name());
                        shop.setShop_id(String.valueOf(shop_id));
                        list_shop.add(shop);
                        intent.putExtra("data", list_shop);
                        startActivity(intent);
                    }
                } else {
                    DialogDesYes dialogDesYes = new DialogDesYes(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(gRes.getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYes.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYes.dismiss();
                        }
                    });
                }
                break;
            }
        }
    }


    /**
     * Every failure shares one generic toast, and closes LoadDialog and the SHOP_DETAILS spinner
     * (mDialog).
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        NToast.shortToast(mContext, "数据获取失败");
    }

    /**
     * Returns the first picture URL, or an empty string for an empty list, so share and order
     * payloads get a blank image instead of an index error.
     */
    private String firstPhotoUrl() {
        return mBanner.isEmpty() ? "" : mBanner.get(0).getPhoto_url();
    }

    /**
     * Rebuilds the avatar row from the details' buy list; removeAllViews first keeps repeated
     * detail loads from stacking rows. The i<=5 bound caps it at six avatars, indexes 0 to 5.
     */
    private void addUserImg() {
        ll_user_body.removeAllViews();
        for (int i = 0; i < sResponse.getData().getBuy().size()&&i<=5; i++) {
            View viewBase = View.inflate(this, R.layout.item_sab_user_img, null);
            CircleImageView iv_header = viewBase.findViewById(R.id.iv_header);
            TextView tv_name = viewBase.findViewById(R.id.tv_name);
            tv_name.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(sResponse.getData().getBuy().get(i).getFace(), iv_header, App.getOptions());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // Each avatar after the first is pulled 80 pixels left so it overlaps the one
                // before; layout margins are in pixels.
                lp.leftMargin = -80;
            }
            viewBase.setLayoutParams(lp);
            ll_user_body.addView(viewBase);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.ll_jifen:
                // Both explanation rows share dialogDesYesNo: the first click on either creates
                // and wires it, and later clicks only reset the title and text and show it again.
                if (dialogDesYesNo == null) {
                    dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setData("活动说明", sResponse.getData().getInfo().getIntegral_explain());
                    dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    dialogDesYesNo.setData("活动说明", sResponse.getData().getInfo().getIntegral_explain());
                    dialogDesYesNo.show();
                }
                break;
            // Shares with the first banner picture as the stream URI and fx_url as the text; the
            // goods title serves as both chooser title and subject.
            case R.id.ll_share:
                Uri uri = Uri.parse(firstPhotoUrl());
                shareImg(title, title, fx_url, uri);
                break;

            case R.id.ll_shouhou_body:
                if (dialogDesYesNo == null) {
                    dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setData("服务说明", sResponse.getData().getInfo().getService_explain());
                    dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    dialogDesYesNo.setData("服务说明", sResponse.getData().getInfo().getService_explain());
                    dialogDesYesNo.show();
                }
                break;
            case R.id.ll_people_body:
                // The buyer list and the evaluation list are both opened with goods_id as their
                // only extra.
                Intent intent2=new Intent(mContext,ActivityIntegralShopUserListActivity.class);
                intent2.putExtra("goods_id",String.valueOf(goods_id));
                startActivity(intent2);
                break;
            case R.id.ll_evaluate_body: {
                Intent intent = new Intent(mContext, ShopEvaluateListActivity.class);
                intent.putExtra("goods_id",String.valueOf(goods_id));
                startActivity(intent);
                break;
            }
            // With filter_spec present and no stored spec id the spec dialog opens; with a stored
            // spec id the order opens at once; without filter_spec the order is one unit with no
            // spec. The CHECK_GOODS_ONLINE handler builds the same payloads, so a change to one
            // shape belongs in both.
            case R.id.buy_now:
                if(sResponse.getData().getInfo().getFilter_spec()!=null) {
                    if (TextUtils.isEmpty(buy_spec_key_id) || TextUtils.isEmpty(buy_spec_key_id) || TextUtils.isEmpty(String.valueOf(buy_num_buy))) {
                        shopDetailsGGDialog = new ActivityIntegralShopDetailsGGDialog(mContext);
                        shopDetailsGGDialog.show();
                        shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
                        shopDetailsGGDialog.setType(2);
                        shopDetailsGGDialog.setData(sResponse.getData().getInfo());
                        shopDetailsGGDialog.setOnItemButtonClick(new ActivityIntegralShopDetailsGGDialog.OnItemButtonClick() {
                            @Override
                            public void onButtonClickAddCar(String spec_key_id, int num) {

                            }

                            @Override
                            public void onButtonClickChangeGG(String spec_key) {
                                // Looks up the price for the chosen spec; the SHOP_CHANGE_GG
                                // result then updates this dialog and money.
                                request(spec_key, SHOP_CHANGE_GG);
                            }

                            @Override
                            public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {
                                if (TextUtils.isEmpty(spec_key_id)) {
                                    ToastUtils.show(mContext, "请选择规格");
                                } else {
                                    ArrayList<Shop> list_shop = new ArrayList<>();
                                    Intent intent = new Intent(mContext, ActivityIntegralShopNewOrderActivity.class);
                                    Shop shop = new Shop();
                                    ArrayList<Goods> list_goods = new ArrayList<>();
                                    Goods good = new Goods();
                                    good.setImg(firstPhotoUrl());
                                    good.setNum(String.valueOf(num_buy));
                                    good.setGoods_id(String.valueOf(goods_id));
                                    good.setDan_price(String.valueOf(money));
                                    good.setKucun(String.valueOf(sResponse.getData().getInfo().getNum()));
                                    good.setTitle(title);
                                    good.setGg(spec_key);
                                    good.setGg_id(spec_key_id);
                                    good.setUse_integral(String.valueOf(sResponse.getData().getInfo().getUse_integral()));
                                    good.setShop_id(String.valueOf(shop_id));
                                    list_goods.add(good);
                                    shop.setGoods(list_goods);
                                    shop.setLogo(sResponse.getData().getInfo().getShop_logo());
                                    shop.setShop_name(sResponse.getData().getInfo().getShop_name());
                                    shop.setShop_id(String.valueOf(shop_id));
                                    list_shop.add(shop);
                                    intent.putExtra("data", list_shop);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {

                            }


                        });
                    } else {
                        ArrayList<Shop> list_shop = new ArrayList<>();
                        Intent intent = new Intent(mContext, ActivityIntegralShopNewOrderActivity.class);
                        Shop shop = new Shop();
                        ArrayList<Goods> list_goods = new ArrayList<>();
                        Goods good = new Goods();
                        good.setImg(firstPhotoUrl());
                        good.setNum(String.valueOf(buy_num_buy));
                        good.setGoods_id(String.valueOf(goods_id));
                        good.setDan_price(String.valueOf(money));
                        good.setKucun(String.valueOf(sResponse.getData().getInfo().getNum()));
                        good.setTitle(title);
                        good.setGg(buy_spec_key);
                        good.setGg_id(buy_spec_key_id);
                        good.setUse_integral(String.valueOf(sResponse.getData().getInfo().getUse_integral()));
                        good.setShop_id(String.valueOf(shop_id));
                        list_goods.add(good);
                        shop.setGoods(list_goods);
                        shop.setLogo(sResponse.getData().getInfo().getShop_logo());
                        shop.setShop_name(sResponse.getData().getInfo().getShop_name());
                        shop.setShop_id(String.valueOf(shop_id));
                        list_shop.add(shop);
                        intent.putExtra("data", list_shop);
                        startActivity(intent);
                    }
                }else {
                    ArrayList<Shop> list_shop = new ArrayList<>();
                    Intent intent = new Intent(this, ActivityIntegralShopNewOrderActivity.class);
                    Shop shop = new Shop();
                    ArrayList<Goods> list_goods = new ArrayList<>();
                    Goods good = new Goods();
                    good.setImg(firstPhotoUrl());
                    good.setNum("1");
                    good.setGoods_id(String.valueOf(goods_id));
                    good.setDan_price(String.valueOf(money));
                    good.setKucun(String.valueOf(sResponse.getData().getInfo().getNum()));
                    good.setTitle(title);
                    good.setShop_id(String.valueOf(shop_id));
                    good.setUse_integral(String.valueOf(sResponse.getData().getInfo().getUse_integral()));
                    list_goods.add(good);
                    shop.setGoods(list_goods);
                    shop.setLogo(sResponse.getData().getInfo().getShop_logo());
                    shop.setShop_name(sResponse.getData().getInfo().getShop_name());
                    shop.setShop_id(String.valueOf(shop_id));
                    list_shop.add(shop);
                    intent.putExtra("data", list_shop);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    // 分享
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_ACTIVITY_INTEGRAL_SHOP_DETAILS");
            intent.putExtra("shop_id", String.valueOf(shop_id));
            intent.putExtra("goods_id", String.valueOf(goods_id));
            intent.putExtra("face", firstPhotoUrl());
            if ("1".equals(sResponse.getData().getInfo().getIs_rush())) {
                intent.putExtra("title", "限时抢购");
                intent.putExtra("content", title);
            } else {
                intent.putExtra("title", title);
                intent.putExtra("content", sResponse.getData().getInfo().getIntro());
            }

            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (content != null && !"".equals(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }

            intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            if (dlgTitle != null && !"".equals(dlgTitle)) {
                startActivity(Intent.createChooser(intent, dlgTitle));
            } else {
                startActivity(intent);
            }
        }
    }


    // 让详情中的图片宽度自适应屏幕
    private String getNewContent(String htmlText) {
        // Rewrites every img tag: <img src="a.png" width="600"> becomes width="100%"
        // height="auto". doc.toString returns the whole normalized document, with html, head and
        // body elements added around the fragment.
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Each call cancels any previous Timer, creates a new one and replaces the field. onDestroy and the zero handler cancel
     * only the Timer in the field at that moment.
     */
    private void time() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread: decrements midTime, posts what 1 while it stays
                // positive, what 2 once when it reaches exactly 0, and nothing after it drops
                // below 0. Starting at 3 the ticks post 1, 1 and then 2; a start of 0 or less
                // never posts at all.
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
        }, 1000, 1000);//每隔一秒刷新一次
    }


    private void setTimeText() {

        // Both times must be numeric strings, or Long.valueOf throws; their difference becomes
        // midTime in whatever unit the server uses, and handler shows it as seconds.
        Long l_now = Long.valueOf(sResponse.getData().getInfo().getNow_time());
        Long l_end = Long.valueOf(sResponse.getData().getInfo().getEnd_time());

        if ("1".equals(sResponse.getData().getInfo().getIs_rush())) {
            // rush_type "1" counts down with the button disabled, "2" counts down with it enabled
            // and red, and "3" disables it with no countdown; any other rush_type leaves the
            // button as it was and starts no Timer.
            if ("1".equals(sResponse.getData().getInfo().getRush_type())) {
                midTime = l_end - l_now;
                buy_now.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                buy_now.setEnabled(false);
                buy_now.setText("活动未开始");
                time();
            } else if ("2".equals(sResponse.getData().getInfo().getRush_type())) {
                midTime = l_end - l_now;
                buy_now.setBackgroundResource(R.drawable.bg_circle_shape_red);
                buy_now.setEnabled(true);
                time();
            } else if ("3".equals(sResponse.getData().getInfo().getRush_type())) {
                buy_now.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                buy_now.setEnabled(false);
                buy_now.setText("活动已结束");
            }
        } else {
            // Non-rush items count down only while now is before end; otherwise they show zeros
            // and a disabled button at once.
            if (l_now < l_end) {
                midTime = l_end - l_now;
                buy_now.setBackgroundResource(R.drawable.bg_circle_shape_red);
                buy_now.setEnabled(true);
                time();
            } else {
                shopdetail_time_over1.setText("0");
                shopdetail_time_over2.setText("0");
                shopdetail_time_over3.setText("0");
                buy_now.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                buy_now.setEnabled(false);
                buy_now.setText("活动已结束");
            }

        }
    }

}
