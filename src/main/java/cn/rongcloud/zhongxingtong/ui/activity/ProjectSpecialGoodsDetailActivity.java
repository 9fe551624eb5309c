/*
 * Shows one special-offer product. On create it reads the goods and sharing context from the
 * launching intent and the login id from the "config" preferences, then requests the details
 * (SHOP_DETAILS); onSuccess fills the banner carousel, the HTML description, the prices, the
 * reward rows and the buy-button state. The stored response, banner list, title, intro, money and
 * fx_url are shared state that the later click handlers read. Buying builds a one-shop, one-goods
 * order for ShopNewOrder2Activity, either directly or through a spec dialog that can trigger
 * SHOP_CHANGE_GG price updates. Sharing uses a share dialog or an in-app share intent, and the
 * service button messages the shop owner over RongIM.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareGetIntegralResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopChangeGGResponse;
import cn.rongcloud.zhongxingtong.server.utils.NLog;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.ActivityIntegralShopDetailsGGDialog;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;
import cn.rongcloud.zhongxingtong.utils.WxShareUtils;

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
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements View.OnClickListener itself, so every view registered with setOnClickListener(this)
 * in onCreate and initView routes to the single onClick switch keyed by view id. Network work goes
 * through the doInBackground, onSuccess and onFailure overrides below.
 */
public class ProjectSpecialGoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Renders the product's HTML description after getNewContent has rewritten its images; it is
     * configured in initWebView.
     */
    private WebView webView;

    /**
     * Request codes shared by doInBackground and onSuccess. The values must stay distinct so that
     * each switch picks the right call and cast. This code asks for the price and image of a
     * chosen spec.
     */
    private static final int SHOP_CHANGE_GG = 11;

    /**
     * Loads the full product details and is sent from initControl.
     */
    private static final int SHOP_DETAILS = 13;

    /**
     * Share-reward request; onSuccess shows its message in a dialog.
     */
    private static final int SHOP_SHARE_INTEGRAL = 14;
    private SharedPreferences sp;
    /**
     * Login id from the "config" preferences, or an empty string when none is stored; all three
     * server calls in doInBackground pass it.
     */
    private String user_id;
    private TextView tv_left_back;
    private String goods_id;
    private String shop_id;
    /**
     * Id of whoever shared this product with the current user. It is forwarded to the details
     * request and to each order, while shareImg puts the current user in that slot for the next
     * recipient.
     */
    private String share_user_id;
    private TextView shopdetail_title;
    private TextView shopdetail_price;
    private TextView shopdetail_numsold;
    private TextView shopdetail_kucun;
    private TextView shopdetail_price_normal;
    private TextView tv_fx_money;
    private Button buy_now;

    /**
     * Container that initSlider appends the banner carousel to.
     */
    private RelativeLayout rl_banner;

    /**
     * Banner photos. The list is null until a details reply arrives, which the buy handler uses to
     * refuse early taps; firstPhotoUrl reads its first entry.
     */
    private List<ActivityIntegralShopDetailsResponse.PicListBean> mBanner;

    private TextView tv_left_day;
    private LinearLayout ll_share;

    private String title;
    private String intro;
    /**
     * Overwritten by the details reply. When the server value is empty or null, the share buttons
     * skip the share dialog and send the in-app share intent instead.
     */
    private String fx_url = "https://www.baidu.com";

    private LinearLayout ll_user_body;
    /**
     * Unit price as text. It starts as the mall price from the details and is replaced by a spec's
     * price when the spec dialog reports one; each order copies it into dan_price.
     */
    private String money;
    private LinearLayout ll_fx;
    private LinearLayout ll_integral;
    private TextView tv_integral;
    private TextView tv_shouchu;
    private ProgressBar progressBar;
    /**
     * Last details reply. Click handlers dereference its info directly, so they expect the details
     * to have loaded.
     */
    private ActivityIntegralShopDetailsResponse sResponse;
    private LinearLayout ll_share_body;
    private TextView tv_cv;
    private LinearLayout ll_cv;
    /**
     * Intent flag. True swaps the normal bottom bar for the distributor bar and shows the in-app
     * option in the share dialog; shareImg forwards it.
     */
    private boolean from_distributor;
    private RatingBar ratingBar;
    private TextView tv_evaluate_des;
    private LinearLayout ll_evaluate_body;
    private LinearLayout ll_shouhou_body;
    private LinearLayout ll_get_all_body;
    private TextView tv_people_num;
    private LinearLayout ll_people_body;
    /**
     * The mType, is_bind_role and zhuli_fx_money extras are passed unchanged to the details
     * request and forwarded again by shareImg.
     */
    private String mType_jxs;
    /**
     * Full-screen loading indicator shown from onCreate until the details succeed or fail, or the
     * description page finishes.
     */
    private SpotsDialog mDialog;
    private TextView tv_jifen;
    private TextView tv_tg;
    private LinearLayout ll_jifen;
    private LinearLayout ll_tg;
    String car_spe;
    private LinearLayout ll_bottom;
    private LinearLayout ll_bottom_dis;
    private TextView tv_dis_zigou;
    private TextView tv_dis_fenxiang;
    private LinearLayout ll_dis_zigou;
    private LinearLayout ll_dis_fenxiang;
    private String is_bind_role;
    LinearLayout ll_jxs_fuli;
    LinearLayout ll_jxs_jh;
    TextView tv_jxs_jf;
    TextView tv_jxs_jh;
    ImageView iv_price_shuoming;
    private TextView tv_kefu;
    private String zhuli_fx_money;

    /**
     * Order matters here. initView assigns the fields that the following setOnClickListener calls
     * use, and initControl starts the details request whose reply fills the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_special_goods_detail);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);
        // A missing "loginid" key gives an empty user_id, which is still sent to the server as is.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        goods_id = getIntent().getStringExtra("goods_id");
        shop_id = getIntent().getStringExtra("shop_id");
        share_user_id = getIntent().getStringExtra("share_user_id");
        from_distributor = getIntent().getBooleanExtra("from_distributor", false);
        mType_jxs = getIntent().getStringExtra("mType");
        is_bind_role = getIntent().getStringExtra("is_bind_role");
        zhuli_fx_money = getIntent().getStringExtra("zhuli_fx_money");
        initView();
        buy_now.setOnClickListener(this);
        tv_left_back.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_shouhou_body.setOnClickListener(this);
        ll_people_body.setOnClickListener(this);
        ll_evaluate_body.setOnClickListener(this);
        initData();
        initControl();
        // Whichever runs first closes this dialog: SHOP_DETAILS in onSuccess, onFailure, or
        // WC.onPageFinished. The later paths check isShowing.
        mDialog = new SpotsDialog(ProjectSpecialGoodsDetailActivity.this, "loading....");
        mDialog.show();
        BroadcastManager.getInstance(mContext).addAction("SHARE_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        });
        // Lets other screens close this one by broadcasting FINISH_GOOD_DETAILS. Both actions
        // registered here are released by the same names in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("FINISH_GOOD_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });


        // A distributor entry hides the regular buy bar and shows the self-buy and share-earn bar,
        // whose estimated amounts onSuccess fills in.
        if (from_distributor == true) {
            ll_bottom.setVisibility(View.GONE);
            ll_bottom_dis.setVisibility(View.VISIBLE);
        }
        // The distributor-benefit row opens the shared explanation dialog when tapped, and
        // onSuccess shows or hides it based on is_jxs.
        ll_jxs_fuli = (LinearLayout) findViewById(R.id.ll_jxs_fuli);
        ll_jxs_fuli.setOnClickListener(this);
        tv_jxs_jf = (TextView) findViewById(R.id.tv_jxs_jf);
        tv_jxs_jh = (TextView) findViewById(R.id.tv_jxs_jh);
        ll_jxs_jh = (LinearLayout) findViewById(R.id.ll_jxs_jh);
    }

    /**
     * Binds the layout's views to fields and registers this activity as click listener for several
     * rows handled in onClick. It must run before any of these fields is used.
     */
    private void initView() {
        tv_left_day = (TextView) findViewById(R.id.tv_left_day);
        ll_get_all_body = (LinearLayout) findViewById(R.id.ll_get_all_body);
        ll_get_all_body.setOnClickListener(this);
        rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
        shopdetail_title = (TextView) findViewById(R.id.shopdetail_title);
        shopdetail_price = (TextView) findViewById(R.id.shopdetail_price);
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        tv_tg = (TextView) findViewById(R.id.tv_tg);
        ll_jifen = (LinearLayout) findViewById(R.id.ll_jifen);
        ll_tg = (LinearLayout) findViewById(R.id.ll_tg);

        shopdetail_numsold = (TextView) findViewById(R.id.shopdetail_numsold);
        shopdetail_price_normal = (TextView) findViewById(R.id.shopdetail_price_normal);
        ll_shouhou_body = (LinearLayout) findViewById(R.id.ll_shouhou_body);
        ll_people_body = (LinearLayout) findViewById(R.id.ll_people_body);
        tv_people_num = (TextView) findViewById(R.id.tv_people_num);
        ll_evaluate_body = (LinearLayout) findViewById(R.id.ll_evaluate_body);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        tv_evaluate_des = (TextView) findViewById(R.id.tv_evaluate_des);

        webView = (WebView) findViewById(R.id.webView);
        buy_now = (Button) findViewById(R.id.buy_now);
        tv_left_back = (TextView) findViewById(R.id.tv_left_back);

        ll_share = (LinearLayout) findViewById(R.id.ll_share);


        ll_user_body = (LinearLayout) findViewById(R.id.ll_user_body);

        shopdetail_kucun = (TextView) findViewById(R.id.shopdetail_kucun);
        ll_fx = (LinearLayout) findViewById(R.id.ll_fx);
        tv_fx_money = (TextView) findViewById(R.id.tv_fx_money);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        ll_integral = (LinearLayout) findViewById(R.id.ll_integral);
        tv_shouchu = (TextView) findViewById(R.id.tv_shouchu);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ll_share_body = (LinearLayout) findViewById(R.id.ll_share_body);
        tv_cv = (TextView) findViewById(R.id.tv_cv);
        ll_cv = (LinearLayout) findViewById(R.id.ll_cv);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom_dis = (LinearLayout) findViewById(R.id.ll_bottom_dis);
        ll_dis_zigou = (LinearLayout) findViewById(R.id.ll_dis_zigou);
        ll_dis_zigou.setOnClickListener(this);
        ll_dis_fenxiang = (LinearLayout) findViewById(R.id.ll_dis_fenxiang);
        ll_dis_fenxiang.setOnClickListener(this);
        tv_dis_zigou = (TextView) findViewById(R.id.tv_dis_zigou);
        tv_dis_fenxiang = (TextView) findViewById(R.id.tv_dis_fenxiang);
        tv_kefu = (TextView) findViewById(R.id.tv_kefu);
        tv_kefu.setOnClickListener(this);

        iv_price_shuoming = (ImageView) findViewById(R.id.iv_price_shuoming);
    }

    /**
     * Builds a new banner carousel whose height equals the screen width, so a 1080-pixel-wide
     * screen gets a 1080 by 1080 square. It adds one center-cropped slide per banner photo and
     * appends the carousel to rl_banner. A null list yields a carousel with no slides, and auto
     * cycling is stopped after setup.
     */
    private void initSlider() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        if (mBanner != null) {
            for (ActivityIntegralShopDetailsResponse.PicListBean mapTypeSub : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(ProjectSpecialGoodsDetailActivity.this);
                textSliderView
                        .image(mapTypeSub.getPhoto_url())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);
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

    private void initData() {
    }

    /**
     * Starts the details request; the reply arrives in onSuccess or onFailure under SHOP_DETAILS.
     */
    private void initControl() {
        request(SHOP_DETAILS);
    }

    /**
     * Loads the rewritten description as inline UTF-8 HTML with no base URL. It then enables
     * JavaScript, single-column layout, automatic image loading and cache-first loading, where
     * cached resources are used before the network. WC is attached so the loading dialog closes
     * when the page finishes.
     */
    private void initWebView(String details) {
        webView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);


        WebSettings webSettings = webView.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WC());

    }

    /**
     * Closes the loading dialog once the description page finishes. The isShowing check skips this
     * when the details reply or a failure has already closed it.
     */
    class WC extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }

        }
    }

    /**
     * Unregisters the two actions added in onCreate. The strings must match the names passed to
     * addAction there.
     */
    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("SHARE_SUCCESS");
        BroadcastManager.getInstance(mContext).destroy("FINISH_GOOD_DETAILS");
        super.onDestroy();
    }

    /**
     * Maps each request code to one SealAction call and returns its response, which onSuccess
     * casts by the same code; an unknown code returns null. Only SHOP_CHANGE_GG reads the id
     * argument, and the spec dialog's change callback is the place that sends a spec key with that
     * code.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SHOP_CHANGE_GG) {
            // goods_id is already a String, so String.valueOf only changes a null into the text
            // "null".
            return new SealAction(this).geShopChangeGG(user_id, String.valueOf(goods_id), id);
        } else if (requestCode == SHOP_DETAILS) {
            return new SealAction(this).getActivityIntegralShopDetails(share_user_id, String.valueOf(goods_id), user_id, mType_jxs, is_bind_role,zhuli_fx_money);
        } else if (requestCode == SHOP_SHARE_INTEGRAL) {
            // Sends the fixed "1" with the goods id and the current title, which stays null until
            // the details reply has set it.
            return new SealAction(this).getShareGetIntegral(user_id, "1", String.valueOf(goods_id), title);
        }

        return null;
    }

    /**
     * Dispatches on the request code and casts result to the response type that doInBackground
     * builds for that code.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SHOP_CHANGE_GG:
                ShopChangeGGResponse cRes = (ShopChangeGGResponse) result;
                LoadDialog.dismiss(mContext);
                // On code 200, the new spec image and price go into the spec dialog, and money
                // takes that price, but only while the dialog is still showing. A reply that
                // arrives after the dialog closed leaves money unchanged.
                if (cRes.getCode() == 200) {
                    if (shopDetailsGGDialog != null && shopDetailsGGDialog.isShowing()) {
                        shopDetailsGGDialog.upChangeGG(cRes.getData().getSrc(), cRes.getData().getPrice());
                        money = cRes.getData().getPrice();
                    }

                } else {
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;

            case SHOP_DETAILS:
                // Reset before parsing and replaced by the server's picture list when info is
                // present.
                mBanner = new ArrayList<>();
                sResponse = (ActivityIntegralShopDetailsResponse) result;
                LoadDialog.dismiss(mContext);
                mDialog.dismiss();
                // A non-200 code, or a 200 with no info, shows the server message and closes the
                // screen.
                if (sResponse.getCode() == 200) {

                    if (sResponse.getData().getInfo() != null) {
                        title = sResponse.getData().getInfo().getTitle();
                        intro = sResponse.getData().getInfo().getIntro();
                        money = String.valueOf(sResponse.getData().getInfo().getMall_price());
                        mBanner = sResponse.getData().getInfo().getPic_list();
                        if (sResponse.getData().getInfo().getDetails() != null) {
                            // The WebView is set up only when an HTML description exists;
                            // otherwise only the dismiss call above closes the loading dialog.
                            initWebView(sResponse.getData().getInfo().getDetails());
                        }
                        // Runs after mBanner is replaced, so the slides come from the server list.
                        initSlider();
                        fx_url = sResponse.getData().getInfo().getFx_url();
                        // An empty score rates as 0. Float.valueOf throws on a non-numeric score,
                        // and Integer.valueOf below throws on a null or non-numeric shou.
                        String score = sResponse.getData().getInfo().getScore();
                        float rating = TextUtils.isEmpty(score) ? 0f : Float.valueOf(score);
                        ratingBar.setRating(rating);
                        // The review count, not the score, is shown beside the stars.
                        tv_evaluate_des.setText(String.valueOf(sResponse.getData().getInfo().getTotalnum()));

                        shopdetail_title.setText(title);
                        shopdetail_price.setText(sResponse.getData().getInfo().getMall_price());
                        // Each optional reward row appears only when its value is neither "0" nor
                        // empty or null. For example, bonus "20" shows "20" followed by send_type,
                        // while "0" or null hides the row. The same test guards the TG,
                        // contribution and return-integral rows below.
                        if (!"0".equals(sResponse.getData().getInfo().getBonus_integral()) && !TextUtils.isEmpty(sResponse.getData().getInfo().getBonus_integral())) {
                            tv_jifen.setText(sResponse.getData().getInfo().getBonus_integral() + sResponse.getData().getInfo().getSend_type());
                            ll_jifen.setVisibility(View.VISIBLE);
                        } else {
                            ll_jifen.setVisibility(View.GONE);
                        }
                        if (!"0".equals(sResponse.getData().getInfo().getFan_tg()) && !TextUtils.isEmpty(sResponse.getData().getInfo().getFan_tg())) {
                            tv_tg.setText(sResponse.getData().getInfo().getFan_tg() + "TG");
                            ll_tg.setVisibility(View.VISIBLE);
                        } else {
                            ll_tg.setVisibility(View.GONE);
                        }
                        if (!"0".equals(sResponse.getData().getInfo().getGxz()) && !TextUtils.isEmpty(sResponse.getData().getInfo().getGxz())) {
                            tv_cv.setText(sResponse.getData().getInfo().getGxz());
                            ll_cv.setVisibility(View.VISIBLE);
                        } else {
                            ll_cv.setVisibility(View.GONE);
                        }
                        // is_fen "0" hides all share information and disables the share button.
                        // Any other value enables the button, and fx_money then picks the row: "0"
                        // hides the amount and shows the share body, while "5" shows "5元" and
                        // leaves the share body as it was.
                        if ("0".equals(sResponse.getData().getInfo().getIs_fen())) {
                            ll_fx.setVisibility(View.GONE);
                            ll_share_body.setVisibility(View.GONE);
                            ll_share.setEnabled(false);
                        } else {
                            ll_share.setEnabled(true);
                            if ("0".equals(sResponse.getData().getInfo().getFx_money())) {
                                ll_fx.setVisibility(View.GONE);
                                ll_share_body.setVisibility(View.VISIBLE);
                            } else {
                                tv_fx_money.setText(sResponse.getData().getInfo().getFx_money() + "元");
                                ll_fx.setVisibility(View.VISIBLE);
                            }

                        }
                        if (!"0".equals(sResponse.getData().getInfo().getFan_integral()) && !TextUtils.isEmpty(sResponse.getData().getInfo().getFan_integral())) {
                            tv_integral.setText(sResponse.getData().getInfo().getFan_integral());
                            ll_integral.setVisibility(View.VISIBLE);
                        } else {
                            ll_integral.setVisibility(View.GONE);
                        }

                        shopdetail_numsold.setText("已售：" + sResponse.getData().getInfo().getSold_num());
                        shopdetail_numsold.setVisibility(View.VISIBLE);
                        shopdetail_price_normal.setText("市场价：" + sResponse.getData().getInfo().getPrice());
                        // The market price is drawn with a strike-through next to the mall price
                        // shown above.
                        shopdetail_price_normal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_people_num.setText(sResponse.getData().getInfo().getBuy_count() + "人已下单");
                        shopdetail_kucun.setText("剩余：" + sResponse.getData().getInfo().getNum());
                        // shou is a whole-number percent: "37" sets the bar to 37 and the label to
                        // 已售37%.
                        int soldPercent = Integer.valueOf(sResponse.getData().getInfo().getShou());
                        progressBar.setProgress(soldPercent);
                        tv_shouchu.setText("已售" + sResponse.getData().getInfo().getShou() + "%");
                        // Runs after sResponse is stored, because it reads the buy list from it.
                        addUserImg();

                        // Online "1" with shou exactly "100" means sold out. When online, any
                        // other shou enables buying only if isclick is "1". Any online value other
                        // than "1" marks the goods as taken off sale. Every disabled state turns
                        // the button gray.
                        if ("1".equals(sResponse.getData().getInfo().getOnline())) {
                            if ("100".equals(sResponse.getData().getInfo().getShou())) {
                                buy_now.setText("已售罄");
                                buy_now.setEnabled(false);
                                buy_now.setBackgroundResource(R.color.gray);
                            } else {
                                buy_now.setText("立即购买");
                                if ("1".equals(sResponse.getData().getInfo().getIsclick())) {
                                    buy_now.setEnabled(true);
                                    buy_now.setBackgroundResource(R.color.orangered);
                                } else {
                                    buy_now.setEnabled(false);
                                    buy_now.setBackgroundResource(R.color.gray);
                                }
                            }
                        } else {
                            buy_now.setText("已下架");
                            buy_now.setEnabled(false);
                            buy_now.setBackgroundResource(R.color.gray);
                        }
                        // The activity title line appears only when the server sends a non-empty
                        // title.
                        if (!TextUtils.isEmpty(sResponse.getData().getInfo().getBonus_act_title())) {
                            tv_left_day.setVisibility(View.VISIBLE);
                            tv_left_day.setText(sResponse.getData().getInfo().getBonus_act_title());
                        } else {
                            tv_left_day.setVisibility(View.GONE);
                        }

                        // The distributor bar amounts are filled on every load, even while that
                        // bar stays hidden.
                        tv_dis_zigou.setText("预估返" + sResponse.getData().getInfo().getMy_shop_money() + "元");
                        tv_dis_fenxiang.setText("预估赚" + sResponse.getData().getInfo().getFx_share_money() + "元");
                        // is_jxs "0" hides the distributor benefit row. Otherwise qy_hair and
                        // quota each hide their own entry when "0", so with qy_hair "3" and quota
                        // "0" only "X 3经销积分" shows.
                        if ("0".equals(sResponse.getData().getInfo().getIs_jxs())) {
                            ll_jxs_fuli.setVisibility(View.GONE);
                        } else {
                            ll_jxs_fuli.setVisibility(View.VISIBLE);
                            if ("0".equals(sResponse.getData().getInfo().getQy_hair())) {
                                tv_jxs_jf.setVisibility(View.GONE);
                            } else {
                                tv_jxs_jf.setVisibility(View.VISIBLE);
                                tv_jxs_jf.setText("X " + sResponse.getData().getInfo().getQy_hair() + "经销积分");
                            }
                            if ("0".equals(sResponse.getData().getInfo().getQuota())) {
                                ll_jxs_jh.setVisibility(View.GONE);
                            } else {
                                ll_jxs_jh.setVisibility(View.VISIBLE);
                                tv_jxs_jh.setText(sResponse.getData().getInfo().getQuota() + "TG");
                            }
                        }

                        // Fetches the price explanation image by URL and draws it as the
                        // background of iv_price_shuoming. A failed or cancelled load leaves the
                        // view as it was.
                        ImageLoader.getInstance().loadImage(sResponse.getData().getInfo().getJg_explain(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                DisplayMetrics metric = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(metric);
                                int width = metric.widthPixels;
                                // The height keeps a fixed 887 to 750 ratio to the screen width. A
                                // 1080-pixel screen gives 1080 * 887 / 750 = 1277 after integer
                                // division.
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
            // Shows the server message in a one-button dialog without checking the response code;
            // the button just dismisses the dialog.
            case SHOP_SHARE_INTEGRAL:
                ShareGetIntegralResponse shRes = (ShareGetIntegralResponse) result;
                final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                dialogDesYes.show();
                dialogDesYes.setContent(shRes.getMsg());
                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {

                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYes.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * Failure path for every request code. It closes both loading dialogs and shows a generic
     * failure toast, and unlike a rejected details reply it leaves the screen open.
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
     * Returns the first banner photo URL, or an empty string for an empty list. It reads mBanner
     * directly, so callers rely on a details reply having set the list.
     */
    private String firstPhotoUrl() {
        return mBanner.isEmpty() ? "" : mBanner.get(0).getPhoto_url();
    }

    /**
     * Rebuilds the recent-buyer avatar strip from the reply's buy list. It removes the old views,
     * then adds avatars for indices 0 through 5, so ten buyers still show six. Names are hidden,
     * and each avatar after the first gets a -80 left margin so it overlaps the previous one.
     */
    private void addUserImg() {
        ll_user_body.removeAllViews();
        for (int i = 0; i < sResponse.getData().getBuy().size(); i++) {
            if (i <= 5) {
                View viewBase = View.inflate(this, R.layout.item_sab_user_img, null);
                CircleImageView iv_header = (CircleImageView) viewBase.findViewById(R.id.iv_header);
                TextView tv_name = (TextView) viewBase.findViewById(R.id.tv_name);
                tv_name.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(sResponse.getData().getBuy().get(i).getFace(), iv_header, App.getOptions());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    lp.leftMargin = -80;
                }
                viewBase.setLayoutParams(lp);
                ll_user_body.addView(viewBase);
            }
        }
    }

    /**
     * One explanation dialog shared by the service, activity and distributor-benefit rows.
     * Whichever row is tapped first creates it and attaches the dismiss listener; later taps only
     * replace the title and text before showing it again.
     */
    private DialogActivityIntegralShopDetails dialogDesYesNo;
    /**
     * Spec dialog for the current buy attempt. The buy handler creates a new one each time the
     * spec step is needed, and SHOP_CHANGE_GG replies update it.
     */
    ActivityIntegralShopDetailsGGDialog shopDetailsGGDialog;
    /**
     * A remembered spec and quantity. When buy_spec_key_id is non-empty, the buy handler skips the
     * dialog and orders with these values.
     */
    String buy_spec_key;
    String buy_spec_key_id;
    int buy_num_buy;
    String car_num = "1";

    /**
     * Single handler for all registered views, switched on view id. Paired ids share a branch, so
     * the distributor self-buy and share rows behave exactly like the buy and share buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_now:
            case R.id.ll_dis_zigou:
                // mBanner is null until the details arrive, so an early tap shows a
                // contact-support toast instead of building an order.
                if (mBanner == null) {
                    ToastUtils.show(mContext, "数据异常，请联系客服");
                    return;
                }
                // Goods that have a spec filter need a spec: a remembered one is used directly,
                // otherwise the spec dialog opens. Goods without a filter go to the else branch,
                // which orders quantity "1" with no spec.
                if (sResponse.getData().getInfo().getFilter_spec() != null) {
                    // The text form of an int is never empty, so this test comes down to
                    // buy_spec_key_id being non-empty.
                    if (!TextUtils.isEmpty(buy_spec_key_id) && !TextUtils.isEmpty(buy_spec_key_id) && !TextUtils.isEmpty(String.valueOf(buy_num_buy))) {
                        // The order screen gets a list holding one Shop with one Goods, serialized
                        // under "data", plus share_user_id. Every order branch below builds the
                        // same shape.
                        List<Shop> list_shop = new ArrayList<Shop>();
                        Intent intent = new Intent(mContext, ShopNewOrder2Activity.class);
                        Shop shop = new Shop();
                        ArrayList<Goods> list_goods = new ArrayList<>();
                        Goods good = new Goods();
                        // The first banner photo, if any, is used as the order image.
                        good.setImg(firstPhotoUrl());
                        good.setNum(String.valueOf(buy_num_buy));
                        good.setGoods_id(String.valueOf(goods_id));
                        good.setDan_price(String.valueOf(money));
                        good.setKucun(String.valueOf(sResponse.getData().getInfo().getNum()));
                        good.setTitle(title);
                        good.setGg(buy_spec_key);
                        good.setGg_id(buy_spec_key_id);
                        good.setUse_integral(String.valueOf(sResponse.getData().getInfo().getUse_integral()));
                        good.setUse_tb(sResponse.getData().getInfo().getUse_tb());
                        good.setTb(sResponse.getData().getInfo().getTb());
                        good.setUser_tb(sResponse.getData().getInfo().getUser_tb());
                        good.setTb_explain(sResponse.getData().getInfo().getTb_explain());
                        good.setJxs_bfb(sResponse.getData().getInfo().getJxs_bfb());
                        good.setShop_id(String.valueOf(shop_id));
                        list_goods.add(good);
                        shop.setGoods(list_goods);
                        shop.setLogo(sResponse.getData().getInfo().getShop_logo());
                        shop.setShop_name(sResponse.getData().getInfo().getShop_name());
                        shop.setShop_id(String.valueOf(shop_id));
                        list_shop.add(shop);
                        intent.putExtra("data", (Serializable) list_shop);
                        intent.putExtra("share_user_id", share_user_id);
                        startActivity(intent);
                    } else {
                        // Type 2 and the current money are set before setData. The dialog reports
                        // spec changes, buys, cart adds and selections through the listener below.
                        shopDetailsGGDialog = new ActivityIntegralShopDetailsGGDialog(mContext);
                        shopDetailsGGDialog.show();
                        shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
                        shopDetailsGGDialog.setType(2);
                        shopDetailsGGDialog.setData(sResponse.getData().getInfo());

                        shopDetailsGGDialog.setOnItemButtonClick(new ActivityIntegralShopDetailsGGDialog.OnItemButtonClick() {
                            @Override
                            public void onButtonClickChangeGG(String spec_key) {
                                // Asks the server for the chosen spec's price and image; onSuccess
                                // applies the reply under SHOP_CHANGE_GG.
                                request(spec_key, SHOP_CHANGE_GG);
                            }

                            @Override
                            public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {
                                // An empty spec id means no spec was picked, so only a prompt is
                                // shown. Otherwise the order uses the dialog's spec and quantity,
                                // with the current money as unit price.
                                if (TextUtils.isEmpty(spec_key_id)) {
                                    ToastUtils.show(mContext, "请选择规格");
                                } else {
                                    List<Shop> list_shop = new ArrayList<Shop>();
                                    Intent intent = new Intent(mContext, ShopNewOrder2Activity.class);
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
                                    good.setUse_tb(sResponse.getData().getInfo().getUse_tb());
                                    good.setTb(sResponse.getData().getInfo().getTb());
                                    good.setUser_tb(sResponse.getData().getInfo().getUser_tb());
                                    good.setTb_explain(sResponse.getData().getInfo().getTb_explain());
                                    good.setJxs_bfb(sResponse.getData().getInfo().getJxs_bfb());
                                    good.setShop_id(String.valueOf(shop_id));
                                    list_goods.add(good);
                                    shop.setGoods(list_goods);
                                    shop.setLogo(sResponse.getData().getInfo().getShop_logo());
                                    shop.setShop_name(sResponse.getData().getInfo().getShop_name());
                                    shop.setShop_id(String.valueOf(shop_id));
                                    list_shop.add(shop);
                                    intent.putExtra("data", (Serializable) list_shop);
                                    intent.putExtra("share_user_id", share_user_id);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onButtonClickAddCar(String spec_key, int num) {

                            }

                            @Override
                            public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {

                            }
                        });
                    }

                } else {
                    List<Shop> list_shop = new ArrayList<Shop>();
                    Intent intent = new Intent(this, ShopNewOrder2Activity.class);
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
                    good.setUse_tb(sResponse.getData().getInfo().getUse_tb());
                    good.setTb(sResponse.getData().getInfo().getTb());
                    good.setUser_tb(sResponse.getData().getInfo().getUser_tb());
                    good.setTb_explain(sResponse.getData().getInfo().getTb_explain());
                    good.setJxs_bfb(sResponse.getData().getInfo().getJxs_bfb());
                    list_goods.add(good);
                    shop.setGoods(list_goods);
                    shop.setLogo(sResponse.getData().getInfo().getShop_logo());
                    shop.setShop_name(sResponse.getData().getInfo().getShop_name());
                    shop.setShop_id(String.valueOf(shop_id));
                    list_shop.add(shop);
                    intent.putExtra("data", (Serializable) list_shop);
                    intent.putExtra("share_user_id", share_user_id);
                    startActivity(intent);
                }
                break;
            case R.id.ll_dis_fenxiang:
            case R.id.ll_share:
                // An empty share URL skips the dialog and sends the in-app share intent with the
                // first banner image. Otherwise the share dialog offers friend and circle targets
                // through WxShareUtils. It hides face-to-face, and shows the in-app option only
                // for distributor entries.
                if (TextUtils.isEmpty(fx_url)) {
                    Uri uri = Uri.parse(firstPhotoUrl());
                    // The title doubles as the chooser title, and this fixed link becomes the
                    // share text.
                    shareImg(title, intro, "https://share.example", uri);
                } else {
                    final DialogShare dShsre = new DialogShare(mContext);
                    dShsre.show();
                    dShsre.isShowFaceToFace(false);
                    if (from_distributor) {
                        dShsre.isShowZxt(true);
                    } else {
                        dShsre.isShowZxt(false);
                    }
                    dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {

                        @Override
                        public void onButtonClickWxFriend(View view) {
                            dShsre.dismiss();
                            // The last argument picks the target: 1 here, 2 for the circle below.
                            // Without a banner photo the link is shared with no thumbnail.
                            // Otherwise the photo is loaded, shrunk by ImageUtil and shared from
                            // the load callback, so a failed or cancelled load shares nothing.
                            if (TextUtils.isEmpty(firstPhotoUrl())) {
                                WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, intro, null, 1);
                            } else {
                                ImageLoader.getInstance().loadImage(mBanner.get(0).getPhoto_url(), new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                        WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, intro, mBitmap, 1);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onButtonClickWxCir(View view) {
                            dShsre.dismiss();
                            if (TextUtils.isEmpty(firstPhotoUrl())) {
                                WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, intro, null, 2);
                            } else {
                                ImageLoader.getInstance().loadImage(mBanner.get(0).getPhoto_url(), new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                        WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, intro, mBitmap, 2);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onButtonClickZxt(View view) {
                            dShsre.dismiss();
                            // Uri.parse returns a Uri even for an empty string, so the null check
                            // in shareImg passes and the intent is still sent.
                            Uri uri = Uri.parse(firstPhotoUrl());
                            shareImg(title, intro, fx_url, uri);

                        }

                        @Override
                        public void onButtonClickFaceToFace(View view) {
                            dShsre.dismiss();

                        }
                    });
                }

                break;
            case R.id.ll_evaluate_body:
                // Opens the review list for this goods id.
                Intent intent = new Intent(mContext, ShopEvaluateListActivity.class);
                intent.putExtra("goods_id", String.valueOf(goods_id));
                startActivity(intent);

                break;
            case R.id.ll_shouhou_body:
                if (dialogDesYesNo == null) {
                    dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setData("服务说明", sResponse.getData().getInfo().getService_explain());
                    dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    dialogDesYesNo.setData("服务说明", sResponse.getData().getInfo().getService_explain());
                    dialogDesYesNo.show();
                }
                break;
            case R.id.ll_people_body:
                // Opens the buyer list for this goods id.
                Intent intent2 = new Intent(mContext, ActivityIntegralShopUserListActivity.class);
                intent2.putExtra("goods_id", String.valueOf(goods_id));
                startActivity(intent2);

                break;
            case R.id.ll_get_all_body:
                if (dialogDesYesNo == null) {
                    dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setData("活动说明", sResponse.getData().getInfo().getSpecial_explain());
                    dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    dialogDesYesNo.setData("活动说明", sResponse.getData().getInfo().getSpecial_explain());
                    dialogDesYesNo.show();
                }
                break;
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.ll_jxs_fuli:
                if (dialogDesYesNo == null) {
                    dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setData("经销福利说明", sResponse.getData().getInfo().getJxs_explain());
                    dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    dialogDesYesNo.setData("经销福利说明", sResponse.getData().getInfo().getJxs_explain());
                    dialogDesYesNo.show();
                }
                break;

            case R.id.tv_kefu:
                // Contacting the shop needs both the owner's user id and the shop name; if either
                // is empty the tap does nothing. A rich message with the title and first photo
                // goes to the owner, and the private chat opens without waiting for the send
                // result.
                if (!TextUtils.isEmpty(sResponse.getData().getInfo().getShop_user_id()) && !TextUtils.isEmpty(sResponse.getData().getInfo().getShop_name())) {
                    Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                    RichContentMessage richContentMessage = RichContentMessage.obtain(title, title, firstPhotoUrl());
                    // The extra JSON tags the message as SHARE_SHOP_DETAILS and carries the shop,
                    // goods, title and photo. A JSONException is only printed, and any fields
                    // already added are still attached.
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("my_type", "SHARE_SHOP_DETAILS");
                        obj.put("shop_id", shop_id);
                        obj.put("goods_id", goods_id);
                        obj.put("title", title);
                        obj.put("content", title);
                        obj.put("face", firstPhotoUrl());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    richContentMessage.setExtra(obj.toString());
                    sendShareMessage(conversationType, sResponse.getData().getInfo().getShop_user_id(), richContentMessage);
                    RongIM.getInstance().startPrivateChat(mContext, sResponse.getData().getInfo().getShop_user_id(), sResponse.getData().getInfo().getShop_name());
                }
                break;
        }
    }

    /**
     * Builds an ACTION_SEND intent that setClassName points at SharedReceiverActivity in this app.
     * It carries the image URI, the goods context and the current user as share_user_id, plus the
     * distributor extras received by this screen. A null uri sends nothing. A non-empty dlgTitle
     * wraps the intent in a chooser with that title; otherwise it starts directly.
     */
    private void shareImg(String dlgTitle, String subject,
                          String content, Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_PROJECT_SPECIAL_GOODS_DETAILS");
            intent.putExtra("shop_id", String.valueOf(shop_id));
            intent.putExtra("goods_id", String.valueOf(goods_id));
            intent.putExtra("face", firstPhotoUrl());
            intent.putExtra("title", title);
            intent.putExtra("content", subject);
            intent.putExtra("share_user_id", user_id);
            intent.putExtra("from_distributor", from_distributor);
            intent.putExtra("mType", mType_jxs);
            intent.putExtra("is_bind_role", is_bind_role);
            intent.putExtra("zhuli_fx_money", zhuli_fx_money);
            // Subject and text are added only when non-empty, so an empty intro leaves
            // EXTRA_SUBJECT out.
            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (content != null && !"".equals(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }
            intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            // 设置弹出框标题
            if (dlgTitle != null && !"".equals(dlgTitle)) { // 自定义标题
                startActivity(Intent.createChooser(intent, dlgTitle));
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Parses the description with Jsoup and sets width 100% and height auto on each img, so <img
     * src=a> becomes <img src=a width="100%" height="auto"> and images fit the WebView width.
     * Jsoup wraps a fragment in a full html, head and body document, and that whole document is
     * returned.
     */
    private String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {

            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();

    }

    /**
     * Sends content to the target's conversation through RongIM with no push text. Both callbacks
     * dismiss LoadDialog, and the error path also logs the error code under the "share" tag.
     */
    private void sendShareMessage(Conversation.ConversationType conversationType, String targetId, MessageContent content) {
        RongIM.getInstance().sendMessage(conversationType, targetId, content, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode e) {
                NLog.e("share", e.getValue());
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(Integer integer) {
                LoadDialog.dismiss(mContext);
            }
        });
    }
}
