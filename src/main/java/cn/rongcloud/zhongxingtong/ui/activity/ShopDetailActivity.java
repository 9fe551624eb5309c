/*
 * Shows one product's detail page and lets the user browse, pick a spec, add it to the cart, buy
 * it, chat with the seller or share it. onCreate reads the goods and shop ids and optional sharer
 * data from the Intent, binds the views and queues the SHOP_EVALUATE and SHOP_DETAILS requests.
 * Through the inherited request mechanism, doInBackground maps each request code to a SealAction
 * call and onSuccess routes each response back by the same code. The SHOP_DETAILS response fills
 * goods, mBanner, title, money and the other fields that the click handlers read later. Each
 * purchase path wraps a single Goods in a single Shop and hands that list to
 * ShopNewOrder2Activity.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.GoodsInfo;
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.server.response.ShopAddCarResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopChangeGGResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopEvaluateListResponse;
import cn.rongcloud.zhongxingtong.server.response.Wares;
import cn.rongcloud.zhongxingtong.server.utils.NLog;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
import cn.rongcloud.zhongxingtong.server.widget.DialogShareFaceToFaceByShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.ShopDetailsGGDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopGoodsEvaluateAdapter;
import cn.rongcloud.zhongxingtong.utils.CartProvider;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;
import cn.rongcloud.zhongxingtong.utils.WxShareUtils;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import dmax.dialog.SpotsDialog;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * Every clickable view in the layout is registered with this activity, so a single onClick
 * switches on the view id to handle all of them.
 */
public class ShopDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.shopdetail_title)
    TextView textView_title;
    @Bind(R.id.shopdetail_intro)
    TextView textView_intro;
    @Bind(R.id.shopdetail_price)
    TextView textView_price;
    @Bind(R.id.nomal_price)
    TextView tv_nomal_price;//市场价
    @Bind(R.id.shopdetail_express)
    TextView shopdetail_express;//快递

    @Bind(R.id.shopdetail_num)
    TextView shopdetail_num;//销量


    @Bind(R.id.shopdetail_numsold)
    TextView shopdetail_numsold;//库存

    /**
     * Created and shown at the end of onCreate. It is dismissed either by the SHOP_DETAILS handler
     * or by WC.onPageFinished, whichever runs first; both check it or run after it exists.
     */
    private SpotsDialog mDialog;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.rl_banner)
    RelativeLayout rl_banner;
    private RecyclerView shop_home_recycle;
    private RecyclerView shop_evaluate_recycle;
    /**
     * 购物车界面
     */
    private TextView tv_right_car;
    /**
     * 分享
     */
    private TextView tv_right_share;
    /**
     * 客服
     */
    private TextView tv_kefu;


    /**
     * 去店铺
     */
    private TextView tv_gotoShop;


    @Bind(R.id.add_cart)
    Button add_cart;
    @Bind(R.id.buy_now)
    Button buy_now;

    private String user_id;
    private TextView tv_left_back;
    private LinearLayout ll_tj;
    private ImageView iv_price_shuoming;

    /**
     * Read by addToFavorite and by the JavaScript bridge methods in WebAppInterface.
     */
    private Wares mWare;
    private WebAppInterface mAppInterfce;

    private CartProvider cartProvider;
    private ShopAdapter adapter_shop;

    private ShopGoodsEvaluateAdapter evaluateAdapter;

    /**
     * Request codes shared by doInBackground and onSuccess. The same code selects both the server
     * call and the handler for its response.
     */
    private static final int SHOP_ADD_CAR = 10;
    private static final int SHOP_CHANGE_GG = 11;
    private static final int SHOP_EVALUATE = 12;
    private static final int SHOP_DETAILS = 13;
    private static final int SHOP_SHARE_INTEGRAL = 14;


    /**
     * Holds the "config" preferences. The login id is read from it in onCreate, and the
     * SHOP_DETAILS handler writes shop_id, money, goods_express and goods_title into it through
     * editor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Both ids default to 0 when the Intent lacks the extra. They are sent to the server as
     * decimal strings, for example 0 becomes "0".
     */
    private int goods_id;
    private int shop_id;


    private String title;
    private String intro;
    private String express;
    private String details;
    private String guige;
    private int num;
    private int numsold;
    /**
     * Both price and nomal_pice come from getPrice. money starts as the mall price and is later
     * replaced by a discount price or by a spec price from SHOP_CHANGE_GG, and the order screens
     * receive money.
     */
    private float price;
    private float money;//现价
    private float nomal_pice;//市场价

    /**
     * Holds the whole details response. The click handlers dereference goods.getData().getInfo(),
     * so they depend on SHOP_DETAILS having succeeded first.
     */
    private GoodsInfo goods;

    /**
     * Index 0 of this list is used as the product image in orders, chat messages and shares, so
     * those paths need at least one picture.
     */
    private List<GoodsInfo.DataBean.InfoBean.PicListBean> mBanner;

    /**
     * 抽奖券
     */
    private LinearLayout ll_juan;
    private TextView tv_juan;


    /**
     * 积分
     */
    private LinearLayout ll_integral_body;
    private TextView tv_integral_des1;
    private TextView tv_integral_des2;
    /**
     * initControl shows the points row only when this value is above 0.
     */
    private int use_integral;//可用积分

    /**
     * 店铺、规格、评价
     */
    private LinearLayout ll_sh_body;
    private TextView tv_sh_des;
    private LinearLayout ll_gg_body;
    private TextView tv_gg_des;
    private LinearLayout ll_evaluate_body;
    private TextView tv_evaluate_des;
    private RatingBar ratingBar;
    /**
     * TB抵扣
     */
    private LinearLayout ll_tb_body;
    private TextView tv_tb_des1;
    private TextView tv_tb_des2;

    /**
     * 抽奖券说明弹窗
     */
    private DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails;
    /**
     * 分享
     */
    private String fx_url = "https://www.baidu.com";

    /**
     * web
     */
    LinearLayout ll_web;
    LinearLayout ll_evaluate;
    TextView tv_goods_details;

    TextView tv_goods_evaluate;

    /**
     * car_num starts at "1" and car_spe starts null. While either one is empty, add_cart opens the
     * spec dialog on a product with specs instead of adding it straight away.
     */
    String car_num = "1";
    String car_spe;


    /**
     * Filled only by the spec-row dialog (ll_gg_body) and read by buy_now's direct path when a
     * selection already exists.
     */
    String buy_spec_key;
    String buy_spec_key_id;
    int buy_num_buy;


    /**
     * A new dialog replaces this reference every time a spec dialog opens. The SHOP_CHANGE_GG
     * handler writes to it only while it is still showing.
     */
    ShopDetailsGGDialog shopDetailsGGDialog;

    /**
     * is_form_minqi comes from the Intent and forces the share button visible, and it trims the
     * share dialog's options. is_form_minqi_share hides the share button when true.
     */
    private boolean is_form_minqi = false;
    private boolean is_form_minqi_share = false;
    private String share_user_id;


    /**
     * Views are looked up and their listeners attached before any request is queued, because the
     * response handlers write straight into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail2);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);
        ButterKnife.bind(this);
        // An empty string stands for "not logged in" here and is passed as-is to every request
        // that takes user_id.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        editor = sp.edit();
        goods_id = getIntent().getIntExtra("goods_id", 0);
        shop_id = getIntent().getIntExtra("shop_id", 0);
        // Null when absent. A non-empty value hides the cart, shop, service, recommendation and
        // share controls, and it is forwarded to the order screen.
        share_user_id = getIntent().getStringExtra("share_user_id");
        is_form_minqi = getIntent().getBooleanExtra("is_form_minqi", false);


        ll_tj = (LinearLayout) findViewById(R.id.ll_tj);
        ll_juan = (LinearLayout) findViewById(R.id.ll_juan);
        ll_juan.setOnClickListener(this);
        tv_juan = (TextView) findViewById(R.id.tv_juan);
        tv_left_back = (TextView) findViewById(R.id.tv_left_back);
        tv_right_car = (TextView) findViewById(R.id.tv_right_car);
        tv_right_share = (TextView) findViewById(R.id.tv_right_share);
        tv_left_back.setOnClickListener(this);
        tv_right_car.setOnClickListener(this);
        tv_right_share.setOnClickListener(this);


        tv_gotoShop = (TextView) findViewById(R.id.tv_gotoShop);
        tv_kefu = (TextView) findViewById(R.id.tv_kefu);
        ll_evaluate = (LinearLayout) findViewById(R.id.ll_evaluate);
        ll_web = (LinearLayout) findViewById(R.id.ll_web);

        tv_goods_details = (TextView) findViewById(R.id.tv_goods_details);
        tv_goods_evaluate = (TextView) findViewById(R.id.tv_goods_evaluate);
        // The details tab is the one visible at start; tv_goods_details and tv_goods_evaluate
        // switch between the two panes later.
        ll_web.setVisibility(View.VISIBLE);
        ll_evaluate.setVisibility(View.GONE);
        tv_goods_details.setOnClickListener(this);
        tv_goods_evaluate.setOnClickListener(this);


        tv_gotoShop.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);


        shop_evaluate_recycle = (RecyclerView) findViewById(R.id.shop_evaluate_recycle);
        shop_evaluate_recycle.addItemDecoration(new CardViewtemDecortion());
        shop_evaluate_recycle.setItemAnimator(null);
        // A one-column grid, so reviews stack vertically. Its adapter is set only when
        // SHOP_EVALUATE returns a non-empty list.
        shop_evaluate_recycle.setLayoutManager(new GridLayoutManager(ShopDetailActivity.this, 1));


        /**
         * 积分
         */
        ll_integral_body = (LinearLayout) findViewById(R.id.ll_integral_body);
        ll_sh_body = (LinearLayout) findViewById(R.id.ll_sh_body);
        ll_gg_body = (LinearLayout) findViewById(R.id.ll_gg_body);
        ll_evaluate_body = (LinearLayout) findViewById(R.id.ll_evaluate_body);
        tv_integral_des1 = (TextView) findViewById(R.id.tv_integral_des1);
        tv_integral_des2 = (TextView) findViewById(R.id.tv_integral_des2);
        tv_sh_des = (TextView) findViewById(R.id.tv_sh_des);
        tv_gg_des = (TextView) findViewById(R.id.tv_gg_des);
        tv_evaluate_des = (TextView) findViewById(R.id.tv_evaluate_des);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ll_sh_body.setOnClickListener(this);
        ll_gg_body.setOnClickListener(this);
        ll_evaluate_body.setOnClickListener(this);


        /**
         * TB抵扣
         */
        ll_tb_body = (LinearLayout) findViewById(R.id.ll_tb_body);
        tv_tb_des1 = (TextView) findViewById(R.id.tv_tb_des1);
        tv_tb_des2 = (TextView) findViewById(R.id.tv_tb_des2);


        /**
         * 店铺其他宝贝
         */
        shop_home_recycle = (RecyclerView) findViewById(R.id.shop_home_recycle);
        shop_home_recycle.addItemDecoration(new CardViewtemDecortion());
        shop_home_recycle.setItemAnimator(null);
        // A two-column grid for the shop's other products, filled by initShopList from the details
        // response.
        shop_home_recycle.setLayoutManager(new GridLayoutManager(mContext, 2));


        iv_price_shuoming = (ImageView) findViewById(R.id.iv_price_shuoming);
        // The reviews request goes out before the details request, but each response is handled on
        // its own by code, so they may arrive in either order.
        request(SHOP_EVALUATE);
        initData();
        mDialog = new SpotsDialog(this, "loading....");
        mDialog.show();

        // Any sender of FINISH_GOOD_DETAILS closes this screen. The receivers are registered by
        // action name, and onDestroy destroys those same two names.
        BroadcastManager.getInstance(mContext).addAction("FINISH_GOOD_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });

        // After a successful share, a SHOP_SHARE_INTEGRAL request reports it with the product
        // title. onSuccess takes no action on that result.
        BroadcastManager.getInstance(mContext).addAction("SHARE_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                request(SHOP_SHARE_INTEGRAL);

            }
        });


    }

    /**
     * Tapping another product opens a fresh ShopDetailActivity for its goods and shop ids and
     * finishes this one, so browsing related items does not stack detail screens.
     */
    private void initShopList(List<HomeShopList.DataBean.GoodsListBean> list) {
        adapter_shop = new ShopAdapter(mContext, list);
        adapter_shop.setOnItemButtonClick(new ShopAdapter.OnItemButtonClick() {

            @Override
            public void onButtonClickDes(HomeShopList.DataBean.GoodsListBean data, View view) {
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
                finish();
            }
        });
        shop_home_recycle.setAdapter(adapter_shop);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }


    /**
     * Builds a square banner whose height equals the screen width; a 1080 px wide screen, for
     * example, gives a 1080 x 1080 slider. It adds one slide per picture in mBanner. A null list
     * shows an error toast and finishes the activity. A new SliderLayout is added to rl_banner on
     * every call.
     */
    private void initSlider() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, width);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);   // 通过设置布局文件使图片的横向填充屏幕实现左右铺满屏幕效果
        mSliderLayout.requestLayout();


        if (mBanner != null) {
            for (GoodsInfo.DataBean.InfoBean.PicListBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView.image(banner.getPhoto_url());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);

            }
        } else {
            ToastUtils.show(mContext, "数据异常，请联系客服");
            finish();
        }

        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // Auto-cycling is stopped right after the duration is set, so the slides change only when
        // the user swipes.
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);

    }

    /**
     * Loads the details, which in turn drive initSlider, initControl, initWebView and initShopList
     * from the SHOP_DETAILS handler.
     */
    private void initData() {
        request(SHOP_DETAILS);
    }

    /**
     * Runs only after the details have loaded, because it dereferences goods. Float fields are
     * concatenated as Java prints them, so a money value of 99.0f shows as "售价：99.0".
     */
    private void initControl() {
        textView_title.setText(title);
        textView_intro.setText(intro);
        textView_price.setText("售价：" + money);
        textView_price.setTextColor(Color.RED);

        shopdetail_express.setText("快递:" + express);
        // shopdetail_num receives numsold (the sold count) and shopdetail_numsold receives num,
        // which is labelled as stock.
        shopdetail_num.setText("销量:" + numsold);//销量
        shopdetail_numsold.setText("库存:" + num);
        tv_nomal_price.setText("市场价：" + nomal_pice);
        tv_nomal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 加中划线
        if (use_integral > 0) {
            ll_integral_body.setVisibility(View.VISIBLE);
            tv_integral_des1.setText("可用" + use_integral + "积分抵扣");
            tv_integral_des2.setText("￥" + goods.getData().getInfo().getDeductible() + "元");
        }

        // Any value other than "0" shows the TB row and fills it in.
        if (!"0".equals(goods.getData().getInfo().getUse_tb())) {
            ll_tb_body.setVisibility(View.VISIBLE);
            tv_tb_des1.setText("可用" + goods.getData().getInfo().getUse_tb() + "TB抵扣");
            // use_tb is a decimal string divided by 100 and printed with two decimals. For
            // example, "250" gives 2.5, which shows as "￥2.50元". A string that is not numeric
            // makes Double.valueOf throw NumberFormatException.
            double yuan = Double.valueOf(goods.getData().getInfo().getUse_tb()) / 100;

            DecimalFormat df = new DecimalFormat("0.00");
            tv_tb_des2.setText("￥" + df.format(yuan) + "元");
        }

        // A non-null filter_spec marks a product that has specs. The same check decides whether
        // add_cart and buy_now open the spec dialog.
        if (goods.getData().getInfo().getFilter_spec() != null) {
            ll_gg_body.setVisibility(View.VISIBLE);
        }

        // The score string is parsed as a float, so "4.5" shows four and a half stars.
        ratingBar.setRating(Float.valueOf(goods.getData().getInfo().getScore()));

        tv_evaluate_des.setText(String.valueOf(goods.getData().getInfo().getTotalnum()));
        tv_sh_des.setText(String.valueOf("[" + goods.getData().getInfo().getShop_name() + "]发货"));
        // The cart and buy buttons get their listeners only here, so they do nothing until the
        // details response has been handled.
        add_cart.setOnClickListener(this);
        buy_now.setOnClickListener(this);
    }


    /**
     * Loads the sanitized description HTML with a null base URL, so relative links in it have no
     * base. It enables JavaScript and exposes WebAppInterface to the page as appInterface. WC
     * dismisses the loading dialog when the page finishes.
     */
    private void initWebView() {

        /** 加载HTML自定义标签页面的样式 */
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings webSettings = mWebView.getSettings();

        /** 设置WebView属性，能够执行Javascript脚本 */
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);

        webSettings.setAppCacheEnabled(true);

        /** 设置Web视图 */
        mAppInterfce = new WebAppInterface(this);
        mWebView.addJavascriptInterface(mAppInterfce, "appInterface");
        mWebView.setWebViewClient(new ShopDetailActivity.WC());

    }


    /**
     * Unregisters the two broadcast actions added in onCreate so that their receivers do not
     * outlive the activity.
     */
    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("FINISH_GOOD_DETAILS");
        BroadcastManager.getInstance(mContext).destroy("SHARE_SUCCESS");

        super.onDestroy();
    }

    /**
     * The id argument is used only by SHOP_CHANGE_GG, where it carries the spec id from the dialog
     * callback. car_num, car_spe and title are read when this runs, so they must already be set
     * when the request is queued. An unknown code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SHOP_ADD_CAR) {
            return new SealAction(this).geShopAddCar(user_id, String.valueOf(goods_id), car_num, car_spe);
        } else if (requestCode == SHOP_CHANGE_GG) {
            return new SealAction(this).geShopChangeGG(user_id, String.valueOf(goods_id), id);
        } else if (requestCode == SHOP_EVALUATE) {
            return new SealAction(this).getShopEvaluateList(String.valueOf(goods_id), "0");
        } else if (requestCode == SHOP_DETAILS) {
            return new SealAction(this).getShopDetails(String.valueOf(goods_id), user_id);
        } else if (requestCode == SHOP_SHARE_INTEGRAL) {
            return new SealAction(this).getShareGetIntegral(user_id, "1", String.valueOf(goods_id), title);
        }
        return null;
    }

    /**
     * Each case casts result to the response type that doInBackground returned for the same code.
     * Code 200 counts as success, and any other code shows the server's message.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SHOP_SHARE_INTEGRAL:

                break;
            case SHOP_ADD_CAR:
                ShopAddCarResponse tsRes = (ShopAddCarResponse) result;
                LoadDialog.dismiss(mContext);
                if (tsRes.getCode() == 200) {
                    NToast.shortToast(mContext, tsRes.getMsg());
                    // Tells other screens that listen for UPDATA_CAR_NUM to refresh the cart count
                    // after a successful add.
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_CAR_NUM");
                } else {
                    NToast.shortToast(mContext, tsRes.getMsg());
                }
                break;

            case SHOP_CHANGE_GG:
                ShopChangeGGResponse cRes = (ShopChangeGGResponse) result;
                LoadDialog.dismiss(mContext);
                if (cRes.getCode() == 200) {
                    // The new image and price go to the dialog only while it is showing. money is
                    // updated at the same time, so a purchase from that dialog uses the spec's
                    // price.
                    if (shopDetailsGGDialog != null && shopDetailsGGDialog.isShowing()) {
                        shopDetailsGGDialog.upChangeGG(cRes.getData().getSrc(), cRes.getData().getPrice());
                        money = Float.valueOf(cRes.getData().getPrice());
                    }
                } else {
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;

            case SHOP_EVALUATE:
                ShopEvaluateListResponse sRes = (ShopEvaluateListResponse) result;
                LoadDialog.dismiss(mContext);
                if (sRes.getCode() == 200) {
                    // A null or empty review list leaves the reviews grid without an adapter, so
                    // that pane stays blank.
                    if (sRes.getData().getList() != null && sRes.getData().getList().size() > 0) {
                        evaluateAdapter = new ShopGoodsEvaluateAdapter(mContext, sRes.getData().getList());
                        shop_evaluate_recycle.setAdapter(evaluateAdapter);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;

            case SHOP_DETAILS:
                // mBanner is reset here but then replaced by pic_list, which may be null; in that
                // case initSlider ends the screen.
                mBanner = new ArrayList<>();
                goods = (GoodsInfo) result;
                LoadDialog.dismiss(mContext);
                // Closes the spinner from onCreate whether or not the response code is 200.
                mDialog.dismiss();
                if (goods.getCode() == 200) {
                    if (goods.getData().getInfo() != null) {
                        title = goods.getData().getInfo().getTitle();
                        price = goods.getData().getInfo().getPrice();
                        intro = goods.getData().getInfo().getIntro();
                        num = goods.getData().getInfo().getNum();
                        express = goods.getData().getInfo().getExpress();
                        numsold = goods.getData().getInfo().getSold_num();
                        details = goods.getData().getInfo().getDetails();
                        money = goods.getData().getInfo().getMall_price();
                        mBanner = goods.getData().getInfo().getPic_list();
                        nomal_pice = goods.getData().getInfo().getPrice();
                        guige = goods.getData().getInfo().getGuige();
                        use_integral = goods.getData().getInfo().getUse_integral();//可用积分
                        // Stores shop_id, money, express and title in the "config" preferences.
                        // commit() writes them synchronously before the UI is built.
                        editor.putInt("shop_id", shop_id);
                        editor.putFloat("money", money);
                        if (mBanner != null) {
                        }
                        editor.putString("goods_express", express);
                        editor.putString("goods_title", title);
                        editor.commit();
                        // The WebView is set up only when the description is non-null.
                        // getNewContent needs HTML text to parse.
                        if (details != null) {
                            initWebView();
                        }
                        // initSlider may finish the activity when there are no pictures, but the
                        // rest of this handler still runs.
                        initSlider();
                        initControl();
                        /**
                         * 0-不显示直接隐藏旁边的券图标
                         */
                        if ("0".equals(goods.getData().getInfo().getDraw_num())) {
                            ll_juan.setVisibility(View.GONE);
                        } else {
                            ll_juan.setVisibility(View.VISIBLE);
                            tv_juan.setText("X " + goods.getData().getInfo().getDraw_num());
                        }
                        /**
                         * 分享的地址
                         */
                        fx_url = goods.getData().getInfo().getFx_url();

                        initShopList(goods.getData().getList());

                        /**
                         * 有折扣价时取折扣价
                         */
                        if (!TextUtils.isEmpty(goods.getData().getInfo().getDiscount_price())) {
                            buy_now.setText("折扣购买 ￥ " + goods.getData().getInfo().getDiscount_price());
                            money = Float.valueOf(goods.getData().getInfo().getDiscount_price());
                        }

                        /**
                         * is_fen_sheng为1或带分享人进入时
                         * 隐藏购物车、加入购物车、店铺、客服、推荐和分享
                         */

                        if ("1".equals(goods.getData().getInfo().getIs_fen_sheng()) || !TextUtils.isEmpty(share_user_id)) {
                            tv_right_car.setVisibility(View.GONE);
                            add_cart.setVisibility(View.GONE);
                            tv_gotoShop.setVisibility(View.GONE);
                            tv_kefu.setVisibility(View.GONE);
                            ll_tj.setVisibility(View.GONE);
                            tv_right_share.setVisibility(View.GONE);
                        } else {
                            tv_right_car.setVisibility(View.VISIBLE);
                            add_cart.setVisibility(View.VISIBLE);
                            tv_gotoShop.setVisibility(View.VISIBLE);
                            tv_kefu.setVisibility(View.VISIBLE);
                            ll_tj.setVisibility(View.VISIBLE);
                            tv_right_share.setVisibility(View.VISIBLE);
                        }



                        /**
                         * 小程序过来的 分享
                         */
                        if (is_form_minqi) {
                            tv_right_share.setVisibility(View.VISIBLE);
                        }
                        if (is_form_minqi_share) {
                            tv_right_share.setVisibility(View.GONE);
                        }


                        /**
                         * 价格说明图片
                         *
                         */
                        ImageLoader.getInstance().loadImage(goods.getData().getInfo().getJg_explain(), new ImageLoadingListener() {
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
                                int width = metric.widthPixels;  // 屏幕宽度（像素）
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
                        ToastUtils.show(mContext, goods.getMsg());
                        finish();
                    }

                } else {
                    ToastUtils.show(mContext, goods.getMsg());
                    finish();
                }

                break;
        }
    }

    /**
     * Shared by every request code. It dismisses only LoadDialog and shows a generic failure
     * toast; the fields and views stay as they were.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 点击加入购物车
             */
            case R.id.add_cart:
                // Once a spec has been chosen through the spec row, car_spe holds a value and the
                // item is added without opening the dialog. Without a selection, the dialog
                // collects the spec and quantity first.
                if (goods.getData().getInfo().getFilter_spec() != null) {//有规格判断选中的规格
                    if (TextUtils.isEmpty(car_spe) || TextUtils.isEmpty(car_num)) {
                        shopDetailsGGDialog = new ShopDetailsGGDialog(mContext);
                        shopDetailsGGDialog.show();
                        shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
                        shopDetailsGGDialog.setData(goods);
                        // The type passed to setType differs per entry point: 1 here, 2 for
                        // buy_now and 3 for the spec row. Each entry point fills in only the
                        // callback it needs and leaves the others empty.
                        shopDetailsGGDialog.setType(1);
                        shopDetailsGGDialog.setOnItemButtonClick(new ShopDetailsGGDialog.OnItemButtonClick() {

                            @Override
                            public void onButtonClickAddCar(String spec_key, int num) {
                                if (TextUtils.isEmpty(spec_key)) {
                                    ToastUtils.show(mContext, "请选择规格");
                                } else {
                                    // On this path car_spe takes the spec key. The spec-row dialog
                                    // stores the spec key id into car_spe instead.
                                    car_spe = spec_key;
                                    car_num = String.valueOf(num);
                                    request(SHOP_ADD_CAR, true);
                                }

                            }

                            @Override
                            public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {

                            }

                            /**
                             * 规格改变
                             * @param id
                             */
                            @Override
                            public void onButtonClickChangeGG(String id) {
                                // The id goes into request's id argument, which doInBackground
                                // forwards to geShopChangeGG. Its response updates this dialog's
                                // price and money.
                                request(id, SHOP_CHANGE_GG);
                            }

                            @Override
                            public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {

                            }
                        });
                    } else {
                        request(SHOP_ADD_CAR, true);
                    }
                } else {
                    request(SHOP_ADD_CAR, true);
                }

                break;

            /**
             * 立即购买
             */
            case R.id.buy_now:
                if (goods.getData().getInfo().getFilter_spec() != null) {//有规格判断选中的规格
                    // A spec id stored by the spec-row dialog lets the buy go straight to the
                    // order screen. Otherwise the dialog opens to collect one.
                    if (TextUtils.isEmpty(buy_spec_key_id) || TextUtils.isEmpty(buy_spec_key_id) || TextUtils.isEmpty(String.valueOf(buy_num_buy))) {
                        shopDetailsGGDialog = new ShopDetailsGGDialog(mContext);
                        shopDetailsGGDialog.show();
                        shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));

                        shopDetailsGGDialog.setType(2);
                        shopDetailsGGDialog.setData(goods);
                        shopDetailsGGDialog.setOnItemButtonClick(new ShopDetailsGGDialog.OnItemButtonClick() {

                            @Override
                            public void onButtonClickAddCar(String spec_key, int num) {

                            }

                            @Override
                            public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {
                                if (TextUtils.isEmpty(spec_key_id)) {
                                    ToastUtils.show(mContext, "请选择规格");
                                } else {


                                    // Builds a one-shop, one-item order from the dialog's spec and
                                    // quantity. The unit price is money, which already reflects
                                    // any discount or SHOP_CHANGE_GG price. The list is passed as
                                    // the "data" extra together with share_user_id.
                                    ArrayList<Shop> list_shop = new ArrayList<>();
                                    Intent intent = new Intent(mContext, ShopNewOrder2Activity.class);
                                    Shop shop = new Shop();
                                    ArrayList<Goods> list_goods = new ArrayList<>();
                                    Goods good = new Goods();
                                    // Takes the first banner picture, so this line needs mBanner
                                    // to contain at least one entry.
                                    good.setImg(mBanner.get(0).getPhoto_url());
                                    good.setNum(String.valueOf(num_buy));
                                    good.setGoods_id(String.valueOf(goods_id));
                                    good.setDan_price(String.valueOf(money));
                                    good.setKucun(String.valueOf(num));
                                    good.setTitle(title);
                                    good.setGg(spec_key);
                                    good.setGg_id(spec_key_id);
                                    good.setUse_integral(String.valueOf(goods.getData().getInfo().getUse_integral()));
                                    good.setUse_tb(goods.getData().getInfo().getUse_tb());
                                    good.setTb(goods.getData().getInfo().getTb());
                                    good.setUser_tb(goods.getData().getInfo().getUser_tb());
                                    good.setTb_explain(goods.getData().getInfo().getTb_explain());
                                    good.setJxs_bfb(goods.getData().getInfo().getJxs_bfb());
                                    good.setShop_id(String.valueOf(shop_id));
                                    list_goods.add(good);
                                    shop.setGoods(list_goods);
                                    shop.setLogo(goods.getData().getInfo().getShop_logo());
                                    shop.setShop_name(goods.getData().getInfo().getShop_name());
                                    shop.setShop_id(String.valueOf(shop_id));
                                    list_shop.add(shop);
                                    intent.putExtra("data", list_shop);
                                    intent.putExtra("share_user_id", share_user_id);
                                    startActivity(intent);
                                }

                            }

                            /**
                             * 规格改变
                             * @param id
                             */
                            @Override
                            public void onButtonClickChangeGG(String id) {
                                request(id, SHOP_CHANGE_GG);
                            }

                            @Override
                            public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {

                            }
                        });
                    } else {
                        // Same order as in the dialog callback, but it uses the spec and quantity
                        // stored earlier by the spec-row selection.
                        ArrayList<Shop> list_shop = new ArrayList<>();
                        Intent intent = new Intent(mContext, ShopNewOrder2Activity.class);
                        Shop shop = new Shop();
                        ArrayList<Goods> list_goods = new ArrayList<>();
                        Goods good = new Goods();
                        good.setImg(mBanner.get(0).getPhoto_url());
                        good.setNum(String.valueOf(buy_num_buy));
                        good.setGoods_id(String.valueOf(goods_id));
                        good.setDan_price(String.valueOf(money));
                        good.setKucun(String.valueOf(num));
                        good.setTitle(title);
                        good.setGg(buy_spec_key);
                        good.setGg_id(buy_spec_key_id);
                        good.setUse_integral(String.valueOf(goods.getData().getInfo().getUse_integral()));
                        good.setUse_tb(goods.getData().getInfo().getUse_tb());
                        good.setTb(goods.getData().getInfo().getTb());
                        good.setUser_tb(goods.getData().getInfo().getUser_tb());
                        good.setTb_explain(goods.getData().getInfo().getTb_explain());
                        good.setJxs_bfb(goods.getData().getInfo().getJxs_bfb());
                        good.setShop_id(String.valueOf(shop_id));
                        list_goods.add(good);
                        shop.setGoods(list_goods);
                        shop.setLogo(goods.getData().getInfo().getShop_logo());
                        shop.setShop_name(goods.getData().getInfo().getShop_name());
                        shop.setShop_id(String.valueOf(shop_id));
                        list_shop.add(shop);
                        intent.putExtra("data", list_shop);
                        intent.putExtra("share_user_id", share_user_id);
                        startActivity(intent);
                    }
                } else {
                    // Products without specs are ordered with quantity "1" and without any spec
                    // fields. The remaining fields match the spec paths.
                    ArrayList<Shop> list_shop = new ArrayList<>();
                    Intent intent = new Intent(this, ShopNewOrder2Activity.class);
                    Shop shop = new Shop();
                    ArrayList<Goods> list_goods = new ArrayList<>();
                    Goods good = new Goods();
                    good.setImg(mBanner.get(0).getPhoto_url());
                    good.setNum("1");
                    good.setGoods_id(String.valueOf(goods_id));
                    good.setDan_price(String.valueOf(money));
                    good.setKucun(String.valueOf(num));
                    good.setTitle(title);
                    good.setShop_id(String.valueOf(shop_id));
                    good.setUse_integral(String.valueOf(goods.getData().getInfo().getUse_integral()));
                    good.setUse_tb(goods.getData().getInfo().getUse_tb());
                    good.setTb(goods.getData().getInfo().getTb());
                    good.setUser_tb(goods.getData().getInfo().getUser_tb());
                    good.setTb_explain(goods.getData().getInfo().getTb_explain());
                    good.setJxs_bfb(goods.getData().getInfo().getJxs_bfb());
                    list_goods.add(good);
                    shop.setGoods(list_goods);
                    shop.setLogo(goods.getData().getInfo().getShop_logo());
                    shop.setShop_name(goods.getData().getInfo().getShop_name());
                    shop.setShop_id(String.valueOf(shop_id));
                    list_shop.add(shop);
                    intent.putExtra("data", list_shop);
                    intent.putExtra("share_user_id", share_user_id);
                    startActivity(intent);
                }

                break;
            /**
             * 点击规格
             *
             */
            case R.id.ll_gg_body:
                // Type 3 only records a selection. It updates the shared car_* and buy_* fields so
                // that later add_cart and buy_now clicks skip their dialogs.
                shopDetailsGGDialog = new ShopDetailsGGDialog(mContext);
                shopDetailsGGDialog.show();
                shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
                shopDetailsGGDialog.setData(goods);
                shopDetailsGGDialog.setType(3);
                shopDetailsGGDialog.setOnItemButtonClick(new ShopDetailsGGDialog.OnItemButtonClick() {

                    @Override
                    public void onButtonClickAddCar(String spec_key, int num) {

                    }

                    @Override
                    public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {

                    }

                    /**
                     * 规格改变
                     * @param id
                     */
                    @Override
                    public void onButtonClickChangeGG(String id) {
                        request(id, SHOP_CHANGE_GG);
                    }

                    @Override
                    public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {
                        // The money parameter hides the field of the same name, so it changes only
                        // the price label here. The money field itself changes only through the
                        // SHOP_CHANGE_GG response.
                        if (TextUtils.isEmpty(spec_key)) {
                            ToastUtils.show(mContext, "请选择规格");
                        } else {
                            buy_spec_key_id = spec_key_id;
                            buy_spec_key = spec_key;
                            buy_num_buy = num;
                            // car_spe receives the spec key id, which makes the next add_cart
                            // request use the id, while the add_cart dialog path sends the spec
                            // key.
                            car_spe = buy_spec_key_id;
                            car_num = String.valueOf(num);
                            textView_price.setText("售价：" + money);
                            tv_gg_des.setText(buy_spec_key);
                        }


                    }
                });
                break;


            /**
             * 点击评价
             *
             */
            case R.id.ll_evaluate_body:
                // The reviews screen receives goods_id as a string extra, whereas this screen
                // itself reads it as an int.
                Intent intent = new Intent(mContext, ShopEvaluateListActivity.class);
                intent.putExtra("goods_id", String.valueOf(goods_id));
                startActivity(intent);
                break;

            case R.id.ll_juan:
                // The dialog is created once and reused. Its text is set again on every show from
                // the current details.
                if (dialogActivityIntegralShopDetails == null) {
                    dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                    dialogActivityIntegralShopDetails.show();
                    dialogActivityIntegralShopDetails.setData("抽奖券说明", goods.getData().getInfo().getDraw_explain());
                    dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogActivityIntegralShopDetails.dismiss();
                        }
                    });
                } else {
                    dialogActivityIntegralShopDetails.setData("抽奖券说明", goods.getData().getInfo().getDraw_explain());
                    dialogActivityIntegralShopDetails.show();
                }

                break;


            /**
             * 店铺
             */
            case R.id.ll_sh_body:
            // The shop row and the go-to-shop button both open the shop page, passing shop_id as a
            // string.
            case R.id.tv_gotoShop:
                Intent intent1 = new Intent(mContext, ShopBusinessDetailsActivity.class);
                intent1.putExtra("shop_id", String.valueOf(shop_id));
                startActivity(intent1);
                break;

            // The two tabs toggle the description pane and the reviews pane, and swap the
            // highlight colour between the two labels.
            case R.id.tv_goods_details:
                tv_goods_details.setTextColor(getResources().getColor(R.color.blue_pice));
                tv_goods_evaluate.setTextColor(getResources().getColor(R.color.gray333));
                ll_web.setVisibility(View.VISIBLE);
                ll_evaluate.setVisibility(View.GONE);
                break;
            case R.id.tv_goods_evaluate:
                tv_goods_details.setTextColor(getResources().getColor(R.color.gray333));
                tv_goods_evaluate.setTextColor(getResources().getColor(R.color.blue_pice));
                ll_web.setVisibility(View.GONE);
                ll_evaluate.setVisibility(View.VISIBLE);
                break;


            /**
             * 客服
             */
            case R.id.tv_kefu:
                // Nothing happens when the shop owner's id or the shop name is empty. Otherwise
                // the product card is sent to the owner first and then the private chat opens.
                if (TextUtils.isEmpty(goods.getData().getInfo().getShop_user_id()) || TextUtils.isEmpty(goods.getData().getInfo().getShop_name())) {
                } else {
                    Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                    String targetId = goods.getData().getInfo().getShop_user_id();
                    RichContentMessage richContentMessage = RichContentMessage.obtain(title, intro, mBanner.get(0).getPhoto_url());
                    JSONObject obj = new JSONObject();
                    try {
                        // The extra JSON repeats the keys that shareImg puts into its Intent, so
                        // both share formats carry the same product fields. If put throws, the
                        // object keeps only the keys added before the failure.
                        obj.put("my_type", "SHARE_SHOP_DETAILS");
                        obj.put("shop_id", shop_id);
                        obj.put("goods_id", goods_id);
                        obj.put("title", title);
                        obj.put("content", intro);
                        obj.put("face", mBanner.get(0).getPhoto_url());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    richContentMessage.setExtra(obj.toString());
                    sendShareMessage(conversationType, targetId, richContentMessage);
                    RongIM.getInstance().startPrivateChat(mContext, goods.getData().getInfo().getShop_user_id(), goods.getData().getInfo().getShop_name());

                }
                break;
            case R.id.tv_left_back:
                finish();
                break;

            /**
             * 购物车
             */
            case R.id.tv_right_car:
                // Opening the cart closes this detail screen.
                startActivity(new Intent(mContext, ShopCarActivity.class));
                finish();
                break;

            /**
             * 点击分享按钮
             */
            case R.id.tv_right_share:
                final DialogShare dShsre = new DialogShare(mContext);
                dShsre.show();
                // From the mini program, both the face-to-face option and the Zxt option are
                // hidden. Otherwise face-to-face is shown, and the Zxt option keeps the dialog's
                // own default.
                if (is_form_minqi) {
                    dShsre.isShowFaceToFace(false);
                    dShsre.isShowZxt(false);
                } else {
                    dShsre.isShowFaceToFace(true);
                }

                dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {

                    @Override
                    public void onButtonClickWxFriend(View v) {
                        dShsre.dismiss();
                        // With no photo URL the page is shared without a thumbnail. Otherwise the
                        // photo is loaded, shrunk by createBitmapThumbnail and attached. If the
                        // load fails or is cancelled, nothing is shared. The last argument is 1
                        // here and 2 in onButtonClickWxCir; apart from that the two callbacks are
                        // the same.
                        if (TextUtils.isEmpty(mBanner.get(0).getPhoto_url())) {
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
                    public void onButtonClickWxCir(View v) {
                        dShsre.dismiss();
                        if (TextUtils.isEmpty(mBanner.get(0).getPhoto_url())) {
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
                    public void onButtonClickZxt(View v) {
                        dShsre.dismiss();
                        // Passes the first photo's URL as the stream Uri, the title as the chooser
                        // title, the intro as the subject and the share link as the text.
                        Uri uri = Uri.parse(mBanner.get(0).getPhoto_url());
                        shareImg(title, intro, fx_url, uri);

                    }

                    @Override
                    public void onButtonClickFaceToFace(View v) {
                        dShsre.dismiss();
                        DialogShareFaceToFaceByShopDetails dialogShareFaceToFaceByShopDetails = new DialogShareFaceToFaceByShopDetails(mContext);
                        dialogShareFaceToFaceByShopDetails.show();
                        // The background is set from a string that encodes both ids. For example,
                        // goods 15 in shop 3 gives "goodsid_15,shopid_3".
                        dialogShareFaceToFaceByShopDetails.setBg("goodsid_" + goods_id + ",shopid_" + shop_id);
                    }
                });


                break;
        }
    }

    /**
     * Builds a text/plain ACTION_SEND aimed at SharedReceiverActivity inside this app, with the
     * product fields as extras. Subject and text are added only when non-empty. A non-empty
     * dlgTitle wraps the Intent in a chooser with that title; otherwise it starts directly. A null
     * uri does nothing.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_SHOP_DETAILS");
            intent.putExtra("shop_id", String.valueOf(shop_id));
            intent.putExtra("goods_id", String.valueOf(goods_id));
            intent.putExtra("title", dlgTitle);
            intent.putExtra("content", subject);
            intent.putExtra("face", String.valueOf(mBanner.get(0).getPhoto_url()));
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


    /**
     * Puts user_id and mWare's id into a parameter map and shows the "added to favorites" toast.
     */
    private void addToFavorite() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("ware_id", mWare.getId());
        ToastUtils.show(this, "已添加到收藏夹");


    }

    /**
     * Runs the HTML through Jsoup.clean with the relaxed whitelist, plus a style attribute on all
     * tags, then rewrites every img to width="100%" and height="auto" so images scale to the
     * WebView's width. For example, <img src="a" width="800"> becomes width="100%" height="auto".
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(Jsoup.clean(htmltext, Whitelist.relaxed().addAttributes(":all", "style")));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }


    class WebAppInterface {
        private Context mContext;

        public WebAppInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void showDetail() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's own showDetail function with mWare's id, for example
                    // "javascript:showDetail(42)".
                    mWebView.loadUrl("javascript:showDetail(" + mWare.getId() + ")");
                }
            });

        }

        @JavascriptInterface
        public void buy(final long id) {
            // Puts mWare into the cart provider and confirms with a toast. The id from the page is
            // not read.
            cartProvider.put(mWare);
            ToastUtils.show(mContext, "已添加到购物车");
        }

        @JavascriptInterface
        public void addFavorites(final long id) {
            addToFavorite();
        }

    }

    /**
     * Closes the loading dialog when the description page finishes loading, if the details
     * response has not already closed it.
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
     * Sends the card through RongIM with null push content and push data. Both outcomes dismiss
     * LoadDialog, and an error additionally logs its code under the "share" tag. startPrivateChat
     * in onClick does not wait for this callback.
     */
    private void sendShareMessage(final Conversation.ConversationType conversationType, final String targetId,final MessageContent content) {
                RongIM.getInstance().sendMessage(conversationType, targetId, content, null, null , new RongIMClient.SendMessageCallback() {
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
