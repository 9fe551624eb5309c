/*
 * Shows one group-buying product and lets the user buy it alone, start a new group, or join an
 * open group. onCreate binds the views and starts two requests: SHOP_DETAILS fills iRes, which
 * almost every click handler and gotoPintuan read afterwards, and SHOP_GROUP_LIST fills
 * list_newUser, which drives a two-row ticker of open groups. doInBackground maps each request
 * code to a SealAction call, and onSuccess casts the result and handles it by the same code. Two
 * timers post messages to handler, which refreshes the group list every 10 s and advances the
 * ticker every 5 s. Every purchase path opens ShopGroupBuyingNewOrderActivity with one Shop
 * holding one Goods.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopChangeGGResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingFaceListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingGroupListDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogShopGroupBuyingPintuanList;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.ShopGroupBuyingDetailsGGDialog;
import cn.rongcloud.zhongxingtong.server.widget.ShopGroupBuyingPintuanDialog;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The activity is its own OnClickListener, so the single switch in onClick handles every view
 * registered with setOnClickListener(this).
 */
public class ShopGroupBuyingDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Labels filled from the detail response and from the ticker: tv_name1 and tv_time1 belong to
     * the first ticker row (item1), and tv_name2 and tv_time2 to the second (item2).
     */
    private TextView tv_left_back, textView_title,
            shopdetail_express, shopdetail_num, shopdetail_numsold,
            tv_gotoShop, tv_kefu
            , tv_one_price, tv_pin_price, tv_pin_num
            , tv_nomal_price,

    tv_name1, tv_name2, tv_time1, tv_time2;
    /**
     * ll_pin_body is the open-group section. It is shown only when a group-list response has at
     * least one entry, and ll_pin_body_title opens the full group-list dialog.
     */
    private LinearLayout ll_pin_body_title, ll_shouhou_body, ll_evaluate_body, ll_one_buy, ll_pin_buy, ll_pin_body;
    private TextView tv_evaluate_des, tv_right_share;
    private RatingBar ratingBar;
    /**
     * Latest product detail response. It stays null until SHOP_DETAILS succeeds, and the click
     * handlers, broadcast receivers and gotoPintuan all read it without a null check, so they
     * assume the details have already loaded.
     */
    private ShopGroupBuyingDetailsResponse iRes;
    /**
     * Request codes. Each code picks a SealAction call in doInBackground and a case in onSuccess,
     * so the values must stay distinct. SHOP_GROUP_LIST and SHOP_GROUP_BTN_LIST call the same
     * endpoint; the first feeds the ticker and the second opens the group-list dialog.
     */
    private static final int SHOP_DETAILS = 13;
    private static final int SHOP_GROUP_LIST = 14;
    private static final int SHOP_GROUP_BTN_LIST = 15;
    private static final int SHOP_CHANGE_GG = 16;
    private static final int SHOP_TUAN_FACE = 17;
    private SliderLayout mSliderLayout;
    private WebView mWebView;
    private SharedPreferences sp;
    /**
     * user_id comes from the "config" preferences and goods_id from the launching intent. goods_id
     * is sent with every request except SHOP_TUAN_FACE, which takes a group id instead.
     */
    private String user_id, goods_id;

    private LinearLayout layout_msg;
    private LinearLayout item1, item2;
    private CircleImageView civ_header1, civ_header2;

    /**
     * Fade applied to layout_msg each time the ticker shows a new pair of groups; its duration is
     * raised to 3 s in onCreate.
     */
    private Animation loadAnimation;
    /**
     * Index of the next list_newUser entry the ticker will show. Each tick shows entries
     * animationPos and animationPos + 1 and then adds 2. A successful group-list refresh resets it
     * to 0 and immediately shows the first pair, so it is 2 before the first timed tick.
     */
    private int animationPos = 0;
    /**
     * Open groups from the most recent non-empty SHOP_GROUP_LIST response. It is null until one
     * arrives, and the ticker and its row click handlers index into it.
     */
    private List<ShopGroupBuyingGroupListDetailsResponse.ListData> list_newUser;
    private DialogActivityIntegralShopDetails dialogDesYesNo;
    /**
     * Both dialogs are created on first use and reused afterwards, with fresh data set before each
     * show.
     */
    private DialogShopGroupBuyingPintuanList dialogShopGroupBuyingPintuanList;

    // 购买类型：1 单独购买，2 拼团购买
    private String status = "1";
    /**
     * Last group-list response; only its count, list and message are read, inside onSuccess.
     */
    private ShopGroupBuyingGroupListDetailsResponse sglRes;
    /**
     * Countdown value handed to the join dialog in SHOP_TUAN_FACE. A pick from the group-list
     * dialog sets it to that entry's time; tapping a ticker row resets it to 0.
     */
    private long midTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_group_buying_detail);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);

        // Views are bound below with explicit findViewById calls, so no field here depends on
        // annotation binding.
        ButterKnife.bind(this);

        tv_left_back = (TextView) findViewById(R.id.tv_left_back);
        tv_left_back.setOnClickListener(this);

        tv_right_share = (TextView) findViewById(R.id.tv_right_share);
        tv_right_share.setOnClickListener(this);

        mWebView = (WebView) findViewById(R.id.webView);
        tv_nomal_price = (TextView) findViewById(R.id.nomal_price);
        textView_title = (TextView) findViewById(R.id.shopdetail_title);
        mSliderLayout = (SliderLayout) findViewById(R.id.slider_detail);
        ll_shouhou_body = (LinearLayout) findViewById(R.id.ll_shouhou_body);
        shopdetail_express = (TextView) findViewById(R.id.shopdetail_express);
        shopdetail_num = (TextView) findViewById(R.id.shopdetail_num);
        shopdetail_numsold = (TextView) findViewById(R.id.shopdetail_numsold);
        ll_evaluate_body = (LinearLayout) findViewById(R.id.ll_evaluate_body);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        tv_evaluate_des = (TextView) findViewById(R.id.tv_evaluate_des);
        tv_gotoShop = (TextView) findViewById(R.id.tv_gotoShop);
        tv_kefu = (TextView) findViewById(R.id.tv_kefu);
        tv_one_price = (TextView) findViewById(R.id.tv_one_price);
        tv_pin_price = (TextView) findViewById(R.id.tv_pin_price);
        ll_one_buy = (LinearLayout) findViewById(R.id.ll_one_buy);
        ll_pin_buy = (LinearLayout) findViewById(R.id.ll_pin_buy);
        ll_pin_body = (LinearLayout) findViewById(R.id.ll_pin_body);
        ll_pin_body_title = (LinearLayout) findViewById(R.id.ll_pin_body_title);
        tv_pin_num = (TextView) findViewById(R.id.tv_pin_num);

        ll_shouhou_body.setOnClickListener(this);
        ll_evaluate_body.setOnClickListener(this);
        tv_gotoShop.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
        ll_one_buy.setOnClickListener(this);
        ll_pin_buy.setOnClickListener(this);
        ll_pin_body_title.setOnClickListener(this);

        layout_msg = (LinearLayout) findViewById(R.id.layout_msg);
        item1 = (LinearLayout) findViewById(R.id.item1);
        item2 = (LinearLayout) findViewById(R.id.item2);
        civ_header1 = (CircleImageView) findViewById(R.id.civ_header1);
        civ_header2 = (CircleImageView) findViewById(R.id.civ_header2);
        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_time1 = (TextView) findViewById(R.id.tv_time1);
        tv_time2 = (TextView) findViewById(R.id.tv_time2);

        // Target for the price-explanation image, which arrives as a bitmap in the SHOP_DETAILS
        // handler and is set as this view's background.
        iv_price_shuoming = findViewById(R.id.iv_price_shuoming);

        // Tapping a ticker row asks for that group's member faces with SHOP_TUAN_FACE; onSuccess
        // then opens the join dialog for that group.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticker has already advanced past the shown pair, so past position 3 item1
                // maps to index animationPos - 2; otherwise it maps to index 0.
                if (animationPos>3){
                    // midTime is cleared so the join dialog does not reuse a countdown left over
                    // from an earlier pick in the group-list dialog.
                    midTime = 0;
                    LoadDialog.show(mContext);
                    // Example: after the tick that showed entries 4 and 5, animationPos is 6, so
                    // item1 requests entry 4. After only the first pair has been shown,
                    // animationPos is 2 and the else branch below picks entry 0.
                    request(list_newUser.get(animationPos - 2).getTuan_id(),SHOP_TUAN_FACE);
                }else {
                    midTime = 0;
                    LoadDialog.show(mContext);
                    request(list_newUser.get(0).getTuan_id(),SHOP_TUAN_FACE);
                }
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same mapping as item1, shifted by one: index animationPos - 1 past position 3,
                // index 1 otherwise.
                if (animationPos>3){
                    midTime = 0;
                    LoadDialog.show(mContext);
                    // Example: with animationPos 6, item2 requests entry 5, the second entry of
                    // the pair on screen.
                    request(list_newUser.get(animationPos - 1).getTuan_id(),SHOP_TUAN_FACE);
                }else {
                    midTime = 0;
                    LoadDialog.show(mContext);
                    request(list_newUser.get(1).getTuan_id(),SHOP_TUAN_FACE);
                }
            }
        });

        // initData must run before initControl because the SHOP_DETAILS request sends goods_id,
        // which initData reads from the intent.
        initData();

        initControl();

        // Any sender of FINISH_GOOD_DETAILS closes this screen. Both actions registered here are
        // removed again in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("FINISH_GOOD_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
        // The group id arrives under the extra key "String" and is forwarded to shareImg. The
        // receiver reads iRes and the first photo, so it assumes the details have loaded and the
        // photo list is not empty.
        BroadcastManager.getInstance(mContext).addAction("SHARE_SHOP_GROUP_BUYING", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String tuan_id = intent.getStringExtra("String");
                Uri uri = Uri.parse(iRes.getData().getInfo().getPhoto().get(0));
                shareImg("拼购省钱(成团可省" + iRes.getData().getInfo().getPrice_diff() + "元)", iRes.getData().getInfo().getName(), "https://share.example", uri, tuan_id);
            }
        });

        // The group list is requested while the details request is still in flight, which is why
        // the SHOP_GROUP_LIST case dismisses the loading dialog only once iRes is set.
        request(SHOP_GROUP_LIST);

        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in1);
        // 3 s fade for the ticker; the ticker timer fires every 5 s, so each pair finishes fading
        // in before it is replaced.
        loadAnimation.setDuration(3000);

        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The ticker rows become visible as soon as the first fade starts.
                layout_msg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_msg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // TimerTask.run executes on the Timer's own background thread, so each task only posts a
        // message. handler does the network request or view updates: what 1 refreshes the list and
        // what 2 advances the ticker.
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
        // timer and timerAnimation are separate Timer threads. The refresh first fires after 10 s
        // and the ticker after 5 s, each then repeating at the same interval.
        timer.schedule(task, 10000, 10000);// 10s后启动任务，每10s执行一次
        timerAnimation.schedule(taskAnimation, 5000, 5000);// 5s后启动任务，每5s执行一次
    }

    /**
     * Both tasks are created in onCreate and scheduled once there; onDestroy cancels timer and
     * taskAnimation.
     */
    private TimerTask task, taskAnimation;
    private final Timer timer = new Timer();
    private final Timer timerAnimation = new Timer();

    /**
     * Created without a Looper argument during activity construction on the main thread, so
     * handleMessage runs on the main thread and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The refreshed list reaches onSuccess, which resets animationPos to 0 and
                // restarts the ticker from the first pair.
                request(SHOP_GROUP_LIST);
            }
            if (msg.what == 2) {
                // The ticker stops once animationPos reaches the list size and resumes only after
                // the next refresh. Example with 5 entries: onSuccess shows 0 and 1, the timed
                // ticks show 2 and 3, then 4 with item2 hidden, leaving animationPos at 6, so
                // later ticks do nothing.
                if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                    ShopGroupBuyingGroupListDetailsResponse.ListData u = list_newUser.get(animationPos);
                    // An entry with an empty nickname hides its row instead of showing blanks, but
                    // it still uses up its position in the pair.
                    if (!TextUtils.isEmpty(u.getNickname())) {
                        item1.setVisibility(View.VISIBLE);
                        tv_name1.setText(u.getNickname());
                        tv_time1.setText(u.getEnd_time());
                        ImageLoader.getInstance().displayImage(u.getFace(), civ_header1, App.getOptions());
                        // now_time and end_time must be numeric strings, because Long.valueOf
                        // throws NumberFormatException otherwise. Their difference is treated as a
                        // count of seconds.
                        Long l_now = Long.valueOf(u.getNow_time());
                        Long l_end = Long.valueOf(u.getEnd_time());
                        Long time = l_end - l_now;
                        if (time > 0) {
                            // Example: a difference of 3725 gives hh 1, mm (3725 / 60) % 60 = 62 %
                            // 60 = 2, and ss 5, which is shown as 1 hour 2 minutes 5 seconds. The
                            // long division already truncates, so floor does not change the value.
                            int hh = (int) Math.floor(time / 60 / 60);
                            long mm = (time / 60) % 60;
                            long ss = time % 60;
                            tv_time1.setText("还剩" + hh + "小时" + mm + "分钟" + ss + "秒");
                        } else {
                            // A group at or past its end time shows an empty countdown instead of
                            // a negative one.
                            tv_time1.setText("");
                        }
                    } else {
                        item1.setVisibility(View.INVISIBLE);
                    }
                    animationPos++;
                    // When the list has an odd length, the last pair has no second entry; u2 is
                    // null and item2 is hidden.
                    ShopGroupBuyingGroupListDetailsResponse.ListData u2 = animationPos < list_newUser.size() ? list_newUser.get(animationPos) : null;
                    if (u2 != null && !TextUtils.isEmpty(u2.getNickname())) {
                        item2.setVisibility(View.VISIBLE);
                        tv_name2.setText(u2.getNickname());
                        tv_time2.setText(u2.getEnd_time());
                        ImageLoader.getInstance().displayImage(u2.getFace(), civ_header2, App.getOptions());
                        Long l_now = Long.valueOf(u2.getNow_time());
                        Long l_end = Long.valueOf(u2.getEnd_time());
                        Long time = l_end - l_now;
                        if (time > 0) {
                            int hh = (int) Math.floor(time / 60 / 60);
                            long mm = (time / 60) % 60;
                            long ss = time % 60;
                            tv_time2.setText("还剩" + hh + "小时" + mm + "分钟" + ss + "秒");
                        } else {
                            tv_time2.setText("");
                        }
                    } else {
                        item2.setVisibility(View.INVISIBLE);
                    }
                    // The position advances by two per tick even when the second slot was empty,
                    // which pushes animationPos past the list size and ends the ticker.
                    animationPos++;
                    // Restarting the fade marks the new pair; onAnimationStart also makes
                    // layout_msg visible.
                    layout_msg.startAnimation(loadAnimation);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Declared here but assigned in onCreate before any request can complete, so the image
     * callback always finds it set.
     */
    ImageView iv_price_shuoming;

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("FINISH_GOOD_DETAILS");
        BroadcastManager.getInstance(mContext).destroy("SHARE_SHOP_GROUP_BUYING");

        if (timer != null) {
            timer.cancel();
        }
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        mSliderLayout.stopAutoCycle();
        super.onDestroy();
    }

    /**
     * Adds one slide per non-empty photo URL. A null photo list adds no slides, but the indicator,
     * animation, transformer and 3 s duration are still applied. It is called from the
     * SHOP_DETAILS success case.
     */
    private void initSlider() {
        //判断是否为空
        if (iRes.getData().getInfo().getPhoto() != null) {
            for (int i = 0; i < iRes.getData().getInfo().getPhoto().size(); i++) {
                if (!TextUtils.isEmpty(iRes.getData().getInfo().getPhoto().get(i))) {
                    TextSliderView textSliderView = new TextSliderView(this);
                    textSliderView
                            .image(iRes.getData().getInfo().getPhoto().get(i).toString())
                            .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                    mSliderLayout.addSlider(textSliderView);
                }
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
    }

    /**
     * Reads the login id from the private "config" preferences, defaulting to an empty string, and
     * reads the product id from the launching intent's "goods_id" extra.
     */
    private void initData() {
        sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        goods_id = getIntent().getStringExtra("goods_id");
    }

    /**
     * The loading dialog shown here is dismissed by the SHOP_DETAILS case in onSuccess or by
     * onFailure.
     */
    private void initControl() {
        LoadDialog.show(mContext);
        request(SHOP_DETAILS);
    }

    /**
     * The HTML is first rewritten by getNewContent so its images fit the view width, then loaded
     * with a null base URL as UTF-8 text/html.
     */
    private void initWebView(String details) {
        //webView  初始化
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        //支持javascript
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SHOP_CHANGE_GG)
            return new SealAction(this).geShopGroupBuyingChangeGG(String.valueOf(goods_id), id, status);
        if (requestCode == SHOP_DETAILS)
            return new SealAction(this).getShopGroupBuyingDetails(String.valueOf(goods_id));
        if (requestCode == SHOP_GROUP_LIST)
            return new SealAction(this).getShopGroupBuyingGroupListDetails(String.valueOf(goods_id));
        if (requestCode == SHOP_GROUP_BTN_LIST)
            return new SealAction(this).getShopGroupBuyingGroupListDetails(String.valueOf(goods_id));
        if (requestCode == SHOP_TUAN_FACE)
            return new SealAction(this).getShopGroupBuyingGroupPintuanFaceListDetails(id);
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SHOP_DETAILS:
                // The loading dialog is dismissed first. Only code 200 with non-null data fills
                // the screen; any other outcome shows the server message and closes the activity.
                iRes = (ShopGroupBuyingDetailsResponse) result;
                LoadDialog.dismiss(mContext);
                if (iRes.getCode() == 200) {
                    if (iRes.getData() != null) {
                        initWebView(iRes.getData().getInfo().getContent());
                        initSlider();
                        textView_title.setText(iRes.getData().getInfo().getName());
                        tv_nomal_price.setText("￥" + iRes.getData().getInfo().getMarket_price());
                        // Is_yunfei "1" shows free shipping; any other value, including null,
                        // shows shipping as not free.
                        if ("1".equals(iRes.getData().getInfo().getIs_yunfei())) {
                            shopdetail_express.setText("快递：包邮");
                        } else {
                            shopdetail_express.setText("快递：不包邮");
                        }
                        shopdetail_numsold.setText("销量：" + iRes.getData().getInfo().getSale_num());
                        shopdetail_num.setText("库存：" + iRes.getData().getInfo().getXiangou_num());
                        tv_one_price.setText("￥" + iRes.getData().getInfo().getOne_price() + "元");
                        tv_pin_price.setText("￥" + iRes.getData().getInfo().getTuan_price() + "元");
                        tv_evaluate_des.setText(iRes.getData().getInfo().getTotalnum());
                        // The score string is parsed with Float.valueOf, which throws
                        // NumberFormatException for non-numeric text.
                        ratingBar.setRating(Float.valueOf(iRes.getData().getInfo().getScore()));
                        // When the screen is opened with a group id, the join flow for that group
                        // starts right away. It is requested only after the details arrive because
                        // the join dialog leads to gotoPintuan, which reads iRes.
                        String tuan_id = getIntent().getStringExtra("tuan_id");
                        if (!TextUtils.isEmpty(tuan_id)){
                            request(tuan_id,SHOP_TUAN_FACE);
                        }
                        // The price-explanation image is loaded as a bitmap instead of straight
                        // into the view so that the view can be resized before the bitmap is set
                        // as its background.
                        ImageLoader.getInstance().loadImage(iRes.getData().getInfo().getJg_explain(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // 获取屏幕分辨率
                                DisplayMetrics metric = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(metric);
                                int width = metric.widthPixels;     // 屏幕宽度（像素）
                                // Height follows the screen width at a fixed ratio using integer
                                // arithmetic. Example: a width of 1080 gives 1080 * 887 / 750 =
                                // 957960 / 750 = 1277.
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
                        ToastUtils.show(mContext, iRes.getMsg());
                        finish();
                    }
                } else {
                    ToastUtils.show(mContext, iRes.getMsg());
                    finish();
                }
                break;
            case SHOP_GROUP_LIST:
                // If the list arrives before the details, the loading dialog stays up, because the
                // details request started in initControl is still pending.
                sglRes = (ShopGroupBuyingGroupListDetailsResponse) result;
                if (iRes != null) {
                    LoadDialog.dismiss(mContext);
                }
                if (sglRes.getCode() == 200) {
                    // The participant count label is set from the response even when its list is
                    // empty.
                    tv_pin_num.setText(sglRes.getData().getCount() + "人在拼团，可直接参与");
                    if (sglRes.getData().getList() != null && sglRes.getData().getList().size() != 0) {
                        ll_pin_body.setVisibility(View.VISIBLE);
                        list_newUser = sglRes.getData().getList();
                        // Resets the ticker and shows the first pair at once, using the same steps
                        // as the what 2 branch of handler. Afterwards animationPos is 2, so the
                        // next timed tick continues with entries 2 and 3. Changes to the row logic
                        // need to be made in both places.
                        animationPos = 0;
                        if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                            ShopGroupBuyingGroupListDetailsResponse.ListData u = list_newUser.get(animationPos);
                            if (!TextUtils.isEmpty(u.getNickname())) {
                                item1.setVisibility(View.VISIBLE);
                                tv_name1.setText(u.getNickname());
                                tv_time1.setText(u.getEnd_time());
                                ImageLoader.getInstance().displayImage(u.getFace(), civ_header1, App.getOptions());
                                Long l_now = Long.valueOf(u.getNow_time());
                                Long l_end = Long.valueOf(u.getEnd_time());
                                Long time = l_end - l_now;
                                if (time > 0) {
                                    int hh = (int) Math.floor(time / 60 / 60);
                                    long mm = (time / 60) % 60;
                                    long ss = time % 60;
                                    tv_time1.setText("还剩" + hh + "小时" + mm + "分钟" + ss + "秒");
                                } else {
                                    tv_time1.setText("");
                                }
                            } else {
                                item1.setVisibility(View.INVISIBLE);
                            }
                            animationPos++;
                            ShopGroupBuyingGroupListDetailsResponse.ListData u2 = animationPos < list_newUser.size() ? list_newUser.get(animationPos) : null;
                            if (u2 != null && !TextUtils.isEmpty(u2.getNickname())) {
                                item2.setVisibility(View.VISIBLE);
                                tv_name2.setText(u2.getNickname());
                                tv_time2.setText(u2.getEnd_time());
                                ImageLoader.getInstance().displayImage(u2.getFace(), civ_header2, App.getOptions());
                                Long l_now = Long.valueOf(u2.getNow_time());
                                Long l_end = Long.valueOf(u2.getEnd_time());
                                Long time = l_end - l_now;
                                if (time > 0) {
                                    int hh = (int) Math.floor(time / 60 / 60);
                                    long mm = (time / 60) % 60;
                                    long ss = time % 60;
                                    tv_time2.setText("还剩" + hh + "小时" + mm + "分钟" + ss + "秒");
                                } else {
                                    tv_time2.setText("");
                                }
                            } else {
                                item2.setVisibility(View.INVISIBLE);
                            }
                            animationPos++;
                            layout_msg.startAnimation(loadAnimation);
                        }
                    } else {
                        // A null or empty list hides the whole open-group section.
                        ll_pin_body.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(mContext, sglRes.getMsg());
                }
                break;
            case SHOP_GROUP_BTN_LIST:
                // Response for the group-list dialog. Only entries with a non-empty nickname are
                // passed to the dialog.
                final ShopGroupBuyingGroupListDetailsResponse sDetailsResponse = (ShopGroupBuyingGroupListDetailsResponse) result;
                LoadDialog.dismiss(mContext);
                if (sDetailsResponse.getCode() == 200) {
                    // A null list shows the server message; return leaves onSuccess just as break
                    // would.
                    if (sDetailsResponse.getData().getList() == null) {
                        ToastUtils.show(mContext, sDetailsResponse.getMsg());
                        return;
                    }
                    List<ShopGroupBuyingGroupListDetailsResponse.ListData> ll = new ArrayList<>();
                    for (int i = 0; i < sDetailsResponse.getData().getList().size(); i++) {
                        if (!TextUtils.isEmpty(sDetailsResponse.getData().getList().get(i).getNickname())) {
                            ll.add(sDetailsResponse.getData().getList().get(i));
                        }
                    }
                    // The item listener is attached only when the dialog is first created, and the
                    // reused dialog keeps it. The first time, data is set after show; on reuse,
                    // data is set before show.
                    if (dialogShopGroupBuyingPintuanList == null) {
                        dialogShopGroupBuyingPintuanList = new DialogShopGroupBuyingPintuanList(mContext);
                        dialogShopGroupBuyingPintuanList.show();
                        dialogShopGroupBuyingPintuanList.setData(ll);
                        dialogShopGroupBuyingPintuanList.setOnItemButtonClick(new DialogShopGroupBuyingPintuanList.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(ShopGroupBuyingGroupListDetailsResponse.ListData data, long mTime, View view) {
                                dialogShopGroupBuyingPintuanList.dismiss();
                                // The picked group's countdown is kept in midTime so the join
                                // dialog opened by SHOP_TUAN_FACE can show it.
                                midTime = mTime;
                                LoadDialog.show(mContext);
                                request(data.getTuan_id(), SHOP_TUAN_FACE);
                            }
                        });
                    } else {
                        dialogShopGroupBuyingPintuanList.setData(ll);
                        dialogShopGroupBuyingPintuanList.show();
                    }
                } else {
                    ToastUtils.show(mContext, sDetailsResponse.getMsg());
                }
                break;
            case SHOP_CHANGE_GG:
                // A spec-change result is applied only while the spec dialog is still showing.
                // money then takes the new price, so a purchase uses the price of the selected
                // spec.
                ShopChangeGGResponse cRes = (ShopChangeGGResponse) result;
                LoadDialog.dismiss(mContext);
                if (cRes.getCode() == 200) {
                    if (shopDetailsGGDialog != null && shopDetailsGGDialog.isShowing()) {
                        shopDetailsGGDialog.upChangeGG(cRes.getData().getSrc(), cRes.getData().getPrice());
                        money = cRes.getData().getPrice();
                    }
                } else {
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;
            case SHOP_TUAN_FACE:
                // Each face response opens a new join dialog in type "0", filled with the group
                // data and midTime. Its Yes button leads to gotoPintuan with the group id from the
                // response; the order and share buttons do nothing here.
                final ShopGroupBuyingFaceListResponse fResponse = (ShopGroupBuyingFaceListResponse) result;
                LoadDialog.dismiss(mContext);
                if (fResponse.getCode() == 200) {
                    final ShopGroupBuyingPintuanDialog sDialog = new ShopGroupBuyingPintuanDialog(mContext);
                    sDialog.show();
                    sDialog.setOnItemButtonClick(new ShopGroupBuyingPintuanDialog.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            sDialog.dismiss();
                            gotoPintuan(fResponse.getData().getTuan_id());
                        }

                        @Override
                        public void onButtonClickClose(View view) {
                            sDialog.dismiss();
                        }

                        @Override
                        public void onButtonClickOrder(View view, String order_id) {

                        }

                        @Override
                        public void onButtonClickShare(View view) {

                        }
                    });
                    sDialog.setType("0");
                    sDialog.setDataType0(fResponse.getData(), midTime);
                } else {
                    NToast.shortToast(mContext, fResponse.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");

    }

    /**
     * Replaced by a new dialog each time a purchase path opens the spec picker, so SHOP_CHANGE_GG
     * always updates the most recently opened one.
     */
    ShopGroupBuyingDetailsGGDialog shopDetailsGGDialog;

    int buy_num_buy;
    String buy_spec_key_id, buy_spec_key;
    String car_spe;
    String car_num = "1";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_back://返回
                finish();
                break;
            case R.id.tv_right_share:
                // The toolbar share passes an empty group id, so the shared link is tied to the
                // product only, unlike the SHARE_SHOP_GROUP_BUYING broadcast.
                Uri uri = Uri.parse(iRes.getData().getInfo().getPhoto().get(0));
                shareImg("拼购省钱(成团可省" + iRes.getData().getInfo().getPrice_diff() + "元)", iRes.getData().getInfo().getName(), "https://share.example", uri, "");
                break;
            case R.id.ll_evaluate_body://全部评论
                Intent intent_pj = new Intent(mContext, ShopGroupBuyingEvaluateListActivity.class);
                intent_pj.putExtra("goods_id", String.valueOf(goods_id));
                startActivity(intent_pj);
                break;
            case R.id.ll_shouhou_body://服务说明
                // On first use the dialog is created, shown and then filled; later taps refill it
                // with the current service text before showing it again.
                if (dialogDesYesNo == null) {
                    dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setData("服务说明", iRes.getData().getInfo().getApp_content());
                    dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    dialogDesYesNo.setData("服务说明", iRes.getData().getInfo().getApp_content());
                    dialogDesYesNo.show();
                }
                break;
            case R.id.tv_gotoShop://进店
                Intent intent = new Intent(mContext, ShopBusinessDetailsActivity.class);
                // The shop id is passed as a string extra, converted with String.valueOf.
                intent.putExtra("shop_id", String.valueOf(iRes.getData().getInfo().getShop_id()));
                startActivity(intent);
                break;
            case R.id.tv_kefu://客服聊天
                // Chat starts only when both the shop owner's user id and the shop name are
                // non-empty.
                if (!TextUtils.isEmpty(iRes.getData().getInfo().getShop_user_id()) && !TextUtils.isEmpty(iRes.getData().getInfo().getShop_name())) {
                    RongIM.getInstance().startPrivateChat(mContext, iRes.getData().getInfo().getShop_user_id(), iRes.getData().getInfo().getShop_name());
                }
                break;
            case R.id.ll_one_buy://单独购买
                // status is set before the spec dialog opens so that any spec change requests the
                // single-purchase price.
                status = "1";
                // Products with specs go through the spec dialog. Without specs, an order for
                // quantity 1 at the single price opens directly.
                if (iRes.getData().getInfo().getFilter_spec() != null) {
                    // money starts at the single price and is replaced when SHOP_CHANGE_GG returns
                    // a price for a newly chosen spec.
                    money = iRes.getData().getInfo().getOne_price();
                    shopDetailsGGDialog = new ShopGroupBuyingDetailsGGDialog(mContext);
                    shopDetailsGGDialog.show();
                    shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
                    shopDetailsGGDialog.setType(2);
                    shopDetailsGGDialog.setData(iRes.getData().getInfo());
                    shopDetailsGGDialog.setOnItemButtonClick(new ShopGroupBuyingDetailsGGDialog.OnItemButtonClick() {
                        @Override
                        public void onButtonClickAddCar(String spec_key, int num) {
                        }

                        @Override
                        public void onButtonClickChangeGG(String spec_key) {
                            request(spec_key, SHOP_CHANGE_GG);
                        }

                        @Override
                        public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {
                        }

                        @Override
                        public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {
                            // Buying requires a selected spec id; otherwise the user is asked to
                            // pick a spec and no order screen opens.
                            if (TextUtils.isEmpty(spec_key_id)) {
                                ToastUtils.show(mContext, "请选择规格");
                            } else {
                                ArrayList<Shop> list_shop = new ArrayList<>();
                                Intent intent_order = new Intent(mContext, ShopGroupBuyingNewOrderActivity.class);
                                Shop shop = new Shop();
                                ArrayList<Goods> list_goods = new ArrayList<>();
                                Goods good = new Goods();
                                good.setImg(iRes.getData().getInfo().getPhoto().get(0));
                                good.setNum(String.valueOf(num_buy));
                                good.setGg(spec_key);
                                good.setGg_id(spec_key_id);
                                good.setGoods_id(String.valueOf(goods_id));
                                // money is used as the unit price instead of the detail price, so
                                // a price returned for a chosen spec carries into the order.
                                good.setDan_price(String.valueOf(money));
                                good.setKucun(String.valueOf(iRes.getData().getInfo().getXiangou_num()));
                                good.setTitle(iRes.getData().getInfo().getName());
                                good.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                                good.setUse_integral(String.valueOf("0"));
                                list_goods.add(good);
                                shop.setGoods(list_goods);
                                shop.setLogo(iRes.getData().getInfo().getShop_logo());
                                shop.setShop_name(iRes.getData().getInfo().getShop_name());
                                shop.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                                list_shop.add(shop);
                                intent_order.putExtra("data", list_shop);
                                // tstatus tells the order screen the purchase type: "0" for a
                                // single purchase, "1" for starting a group, and "2" for joining a
                                // group (see gotoPintuan).
                                intent_order.putExtra("tstatus", "0");
                                startActivity(intent_order);
                            }
                        }
                    });
                } else {
                    // Products without specs skip the dialog, so the quantity is fixed at 1 and no
                    // spec key or id is set.
                    ArrayList<Shop> list_shop = new ArrayList<>();
                    Intent intent_order = new Intent(mContext, ShopGroupBuyingNewOrderActivity.class);
                    Shop shop = new Shop();
                    ArrayList<Goods> list_goods = new ArrayList<>();
                    Goods good = new Goods();
                    good.setImg(iRes.getData().getInfo().getPhoto().get(0));
                    good.setNum("1");
                    good.setGoods_id(String.valueOf(goods_id));
                    good.setDan_price(String.valueOf(iRes.getData().getInfo().getOne_price()));
                    good.setKucun(String.valueOf(iRes.getData().getInfo().getXiangou_num()));
                    good.setTitle(iRes.getData().getInfo().getName());
                    good.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                    good.setUse_integral(String.valueOf("0"));
                    list_goods.add(good);
                    shop.setGoods(list_goods);
                    shop.setLogo(iRes.getData().getInfo().getShop_logo());
                    shop.setShop_name(iRes.getData().getInfo().getShop_name());
                    shop.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                    list_shop.add(shop);
                    intent_order.putExtra("data", list_shop);
                    intent_order.putExtra("tstatus", "0");
                    startActivity(intent_order);
                }
                break;
            case R.id.ll_pin_buy://拼团购买
                // Group purchase: the same flow as a single purchase, but status "2", the group
                // price and tstatus "1".
                status = "2";
                if (iRes.getData().getInfo().getFilter_spec() != null) {
                    // The group price seeds money here; a later spec change replaces it with the
                    // price returned for status "2".
                    money = iRes.getData().getInfo().getTuan_price();
                    shopDetailsGGDialog = new ShopGroupBuyingDetailsGGDialog(mContext);
                    shopDetailsGGDialog.show();
                    shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
                    shopDetailsGGDialog.setType(2);
                    shopDetailsGGDialog.setData(iRes.getData().getInfo());
                    shopDetailsGGDialog.setOnItemButtonClick(new ShopGroupBuyingDetailsGGDialog.OnItemButtonClick() {
                        @Override
                        public void onButtonClickAddCar(String spec_key, int num) {
                        }

                        @Override
                        public void onButtonClickChangeGG(String spec_key) {
                            request(spec_key, SHOP_CHANGE_GG);
                        }

                        @Override
                        public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {
                        }

                        @Override
                        public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {
                            if (TextUtils.isEmpty(spec_key_id)) {
                                ToastUtils.show(mContext, "请选择规格");
                            } else {
                                ArrayList<Shop> list_shop = new ArrayList<>();
                                Intent intent_order = new Intent(mContext, ShopGroupBuyingNewOrderActivity.class);
                                Shop shop = new Shop();
                                ArrayList<Goods> list_goods = new ArrayList<>();
                                Goods good = new Goods();
                                good.setImg(iRes.getData().getInfo().getPhoto().get(0));
                                good.setNum(String.valueOf(num_buy));
                                good.setGg(spec_key);
                                good.setGg_id(spec_key_id);
                                good.setGoods_id(String.valueOf(goods_id));
                                good.setDan_price(String.valueOf(money));
                                good.setKucun(String.valueOf(iRes.getData().getInfo().getXiangou_num()));
                                good.setTitle(iRes.getData().getInfo().getName());
                                good.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                                good.setUse_integral(String.valueOf("0"));
                                list_goods.add(good);
                                shop.setGoods(list_goods);
                                shop.setLogo(iRes.getData().getInfo().getShop_logo());
                                shop.setShop_name(iRes.getData().getInfo().getShop_name());
                                shop.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                                list_shop.add(shop);
                                intent_order.putExtra("data", list_shop);
                                intent_order.putExtra("tstatus", "1");
                                startActivity(intent_order);
                            }
                        }
                    });
                } else {
                    ArrayList<Shop> list_shop = new ArrayList<>();
                    Intent intent_order = new Intent(mContext, ShopGroupBuyingNewOrderActivity.class);
                    Shop shop = new Shop();
                    ArrayList<Goods> list_goods = new ArrayList<>();
                    Goods good = new Goods();
                    good.setImg(iRes.getData().getInfo().getPhoto().get(0));
                    good.setNum("1");
                    good.setGoods_id(String.valueOf(goods_id));
                    // Without specs, the group price is taken directly from the details instead of
                    // from money.
                    good.setDan_price(String.valueOf(iRes.getData().getInfo().getTuan_price()));
                    good.setKucun(String.valueOf(iRes.getData().getInfo().getXiangou_num()));
                    good.setTitle(iRes.getData().getInfo().getName());
                    good.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                    good.setUse_integral(String.valueOf("0"));
                    list_goods.add(good);
                    shop.setGoods(list_goods);
                    shop.setLogo(iRes.getData().getInfo().getShop_logo());
                    shop.setShop_name(iRes.getData().getInfo().getShop_name());
                    shop.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                    list_shop.add(shop);
                    intent_order.putExtra("data", list_shop);
                    intent_order.putExtra("tstatus", "1");
                    startActivity(intent_order);
                }
                break;
            // Opens the full list of open groups. The loading dialog is dismissed in the
            // SHOP_GROUP_BTN_LIST case or by onFailure.
            case R.id.ll_pin_body_title:
                LoadDialog.show(mContext);
                request(SHOP_GROUP_BTN_LIST);
                break;
        }
    }

    /**
     * Joins the group tuan_id. It follows the same spec and no-spec paths as a group purchase, but
     * sends tstatus "2" and adds the group id to the order intent. It is reached from the Yes
     * button of the join dialog.
     */
    private void gotoPintuan(final String tuan_id) {
        status = "2";
        if (iRes.getData().getInfo().getFilter_spec() != null) {
            money = iRes.getData().getInfo().getTuan_price();
            shopDetailsGGDialog = new ShopGroupBuyingDetailsGGDialog(mContext);
            shopDetailsGGDialog.show();
            shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
            shopDetailsGGDialog.setType(2);
            shopDetailsGGDialog.setData(iRes.getData().getInfo());
            shopDetailsGGDialog.setOnItemButtonClick(new ShopGroupBuyingDetailsGGDialog.OnItemButtonClick() {
                @Override
                public void onButtonClickAddCar(String spec_key, int num) {
                }

                @Override
                public void onButtonClickChangeGG(String spec_key) {
                    request(spec_key, SHOP_CHANGE_GG);
                }

                @Override
                public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {
                }

                @Override
                public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {
                    if (TextUtils.isEmpty(spec_key_id)) {
                        ToastUtils.show(mContext, "请选择规格");
                    } else {
                        ArrayList<Shop> list_shop = new ArrayList<>();
                        Intent intent_order = new Intent(mContext, ShopGroupBuyingNewOrderActivity.class);
                        Shop shop = new Shop();
                        ArrayList<Goods> list_goods = new ArrayList<>();
                        Goods good = new Goods();
                        good.setImg(iRes.getData().getInfo().getPhoto().get(0));
                        good.setNum(String.valueOf(num_buy));
                        good.setGg(spec_key);
                        good.setGg_id(spec_key_id);
                        good.setGoods_id(String.valueOf(goods_id));
                        good.setDan_price(String.valueOf(money));
                        good.setKucun(String.valueOf(iRes.getData().getInfo().getXiangou_num()));
                        good.setTitle(iRes.getData().getInfo().getName());
                        good.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                        good.setUse_integral(String.valueOf("0"));
                        list_goods.add(good);
                        shop.setGoods(list_goods);
                        shop.setLogo(iRes.getData().getInfo().getShop_logo());
                        shop.setShop_name(iRes.getData().getInfo().getShop_name());
                        shop.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                        list_shop.add(shop);
                        intent_order.putExtra("data", list_shop);
                        intent_order.putExtra("tstatus", "2");
                        intent_order.putExtra("tuan_id",tuan_id);
                        startActivity(intent_order);
                    }
                }
            });
        } else {
            ArrayList<Shop> list_shop = new ArrayList<>();
            Intent intent_order = new Intent(mContext, ShopGroupBuyingNewOrderActivity.class);
            Shop shop = new Shop();
            ArrayList<Goods> list_goods = new ArrayList<>();
            Goods good = new Goods();
            good.setImg(iRes.getData().getInfo().getPhoto().get(0));
            good.setNum("1");
            good.setGoods_id(String.valueOf(goods_id));
            good.setDan_price(String.valueOf(iRes.getData().getInfo().getTuan_price()));
            good.setKucun(String.valueOf(iRes.getData().getInfo().getXiangou_num()));
            good.setTitle(iRes.getData().getInfo().getName());
            good.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
            good.setUse_integral(String.valueOf("0"));
            list_goods.add(good);
            shop.setGoods(list_goods);
            shop.setLogo(iRes.getData().getInfo().getShop_logo());
            shop.setShop_name(iRes.getData().getInfo().getShop_name());
            shop.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
            list_shop.add(shop);
            intent_order.putExtra("data", list_shop);
            intent_order.putExtra("tstatus", "2");
            intent_order.putExtra("tuan_id",tuan_id);
            startActivity(intent_order);
        }
    }

    /**
     * Unit price for the pending purchase, kept as text. It is seeded when a spec dialog opens and
     * replaced by each SHOP_CHANGE_GG result while that dialog is showing.
     */
    String money;

    //实现webimage自适应
    private String getNewContent(String htmltext) {
        // Jsoup wraps the fragment in a full html/head/body document. Every img element is then
        // given width 100% and height auto so images scale to the WebView width, and the whole
        // document is returned as HTML text.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Builds a send intent with the product image URI, title, name, first photo, group id and
     * product id. A null URI returns without sharing.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri, String tuan_id) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // my_type lets the receiving screen tell this group-buying share apart from other shares
        // it handles.
        intent.putExtra("my_type", "SHARE_SHOP_GROUP_BUYING");
        intent.putExtra("title", dlgTitle);
        intent.putExtra("content", subject);
        intent.putExtra("face", iRes.getData().getInfo().getPhoto().get(0));
        intent.putExtra("tuan_id", tuan_id);
        intent.putExtra("goods_id", goods_id);
        // Subject and text extras are added only when non-empty, so empty values never reach the
        // receiver as blank fields.
        if (subject != null && !"".equals(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (content != null && !"".equals(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        // setClassName targets the app's own share activity explicitly, so the intent goes to that
        // screen and is not offered to other apps.
        intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
        // With a non-empty title the intent is wrapped in a chooser that uses the title as its
        // heading; otherwise it is started directly.
        if (dlgTitle != null && !"".equals(dlgTitle)) {
            startActivity(Intent.createChooser(intent, dlgTitle));
        } else {
            startActivity(intent);
        }
    }
}
