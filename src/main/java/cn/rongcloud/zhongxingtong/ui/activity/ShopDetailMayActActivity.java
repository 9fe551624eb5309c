/*
 * Shows one product. On creation it asks the server for the product's details and its reviews,
 * then fills the price and stock labels, a square picture slider, a cleaned HTML description in a
 * WebView and a pricing picture, and saves a few product fields in the "config" preferences. Each
 * server call is chosen by a request code in doInBackground and its result is handled under the
 * same code in onSuccess, so the codes, the fields they fill and the click handlers that read
 * those fields must stay in step. Buying and adding to the cart either act at once for products
 * with no spec filter, or go through ShopDetailsGGDialog, whose spec changes re-request the price.
 * A FINISH_GOOD_DETAILS broadcast closes the screen.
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
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.rongcloud.zhongxingtong.server.network.http.OkHttpHelper;
import cn.rongcloud.zhongxingtong.server.response.GoodsInfo;
import cn.rongcloud.zhongxingtong.server.response.ShopAddCarResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopChangeGGResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopEvaluateListResponse;
import cn.rongcloud.zhongxingtong.server.response.Wares;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.ShopDetailsGGDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopGoodsEvaluateAdapter;
import cn.rongcloud.zhongxingtong.utils.CartProvider;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * 商品详情
 */
public class ShopDetailMayActActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the product's HTML description. It is loaded only when the details response carries
     * non-null details.
     */
    @Bind(R.id.webView)
    WebView mWebView;
    private Wares mWare;
    private CartProvider cartProvider;
    private WebAppInterface mAppInterfce;
    private SpotsDialog mDialog;
    /**
     * Request codes shared by doInBackground and onSuccess. Each one selects both the SealAction
     * call and the branch that parses its response, so the four values must stay distinct.
     */
    private final static int SHOP_ADD_CAR = 10;
    private final static int SHOP_CHANGE_GG = 11;
    private final static int SHOP_EVALUATE = 12;
    private final static int SHOP_DETAILS = 13;
    private TextView tv_kefu, tv_gotoShop, tv_left_back, tv_right_car, tv_right_share;
    private int shop_id, goods_id;
    private RecyclerView shop_evaluate_recycle;
    private ShopGoodsEvaluateAdapter evaluateAdapter;
    /**
     * Cart-request parameters read by the SHOP_ADD_CAR branch. car_spe stays null and car_num
     * stays "1" for products without a spec filter; the spec dialog overwrites both before it
     * re-sends the request.
     */
    String car_spe, car_num = "1";
    private TextView tv_goods_details, tv_goods_evaluate;
    private LinearLayout ll_evaluate, ll_web;
    private String title, intro, express, details, guige;
    /**
     * money starts as the mall price from the details response and is replaced by the spec price
     * after a successful spec change. It is the unit price used for the cart, for orders and for
     * the saved preferences. nomal_pice holds the plain price, which is shown struck through.
     */
    private float price,money,nomal_pice;
    private int num, numsold,use_integral;
    @Bind(R.id.rl_banner)
    RelativeLayout rl_banner;
    @Bind(R.id.nomal_price)
    TextView tv_nomal_price;
    @Bind(R.id.shopdetail_num)
    TextView shopdetail_num;
    @Bind(R.id.shopdetail_title)
    TextView textView_title;
    @Bind(R.id.shopdetail_price)
    TextView textView_price;
    @Bind(R.id.shopdetail_intro)
    TextView textView_intro;
    @Bind(R.id.shopdetail_express)
    TextView shopdetail_express;
    @Bind(R.id.shopdetail_numsold)
    TextView shopdetail_numsold;
    @Bind(R.id.buy_now)
    Button buy_now;
    @Bind(R.id.add_cart)
    Button add_cart;
    private List<GoodsInfo.DataBean.InfoBean.PicListBean> mBanner;
    private GoodsInfo goods;
    private OkHttpHelper okHttpHelper;
    private TextView shopdetail_integral;
    private ImageView iv_price_shuoming;
    private String user_id;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Share link. It is replaced by the server's fx_url once details arrive, so a share made
     * before then uses this initial value.
     */
    private String fx_url = "https://www.baidu.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail_may_act);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);
        mHeadRightText.setText("购物车");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
        okHttpHelper = OkHttpHelper.getInstance();
        ButterKnife.bind(this);
        // user_id is read from the saved login under "loginid" and defaults to an empty string,
        // which is then sent as is with the cart, spec and detail requests.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        editor = sp.edit();
        // Both ids default to 0 when the launching intent omits them. In that case the requests go
        // out for goods id "0".
        goods_id = getIntent().getIntExtra("goods_id", 0);
        shop_id = getIntent().getIntExtra("shop_id", 0);
        tv_left_back = (TextView) findViewById(R.id.tv_left_back);
        tv_right_car = (TextView) findViewById(R.id.tv_right_car);
        tv_right_share = (TextView) findViewById(R.id.tv_right_share);
        tv_left_back.setOnClickListener(this);
        tv_right_car.setOnClickListener(this);
        tv_right_share.setOnClickListener(this);
        tv_gotoShop = (TextView) findViewById(R.id.tv_gotoShop);
        tv_kefu = (TextView) findViewById(R.id.tv_kefu);
        shopdetail_integral = (TextView) findViewById(R.id.shopdetail_integral);
        ll_evaluate = (LinearLayout) findViewById(R.id.ll_evaluate);
        ll_web = (LinearLayout) findViewById(R.id.ll_web);
        tv_goods_details = (TextView) findViewById(R.id.tv_goods_details);
        tv_goods_evaluate = (TextView) findViewById(R.id.tv_goods_evaluate);
        // Opens on the details tab: the web description is visible, the reviews list is hidden,
        // and the details label carries the highlight colour. onClick toggles the same three
        // things for the two tabs.
        ll_web.setVisibility(View.VISIBLE);
        ll_evaluate.setVisibility(View.GONE);
        tv_goods_details.setTextColor(getResources().getColor(R.color.blue_pice));
        tv_goods_evaluate.setTextColor(getResources().getColor(R.color.gray333));
        tv_goods_details.setOnClickListener(this);
        tv_goods_evaluate.setOnClickListener(this);
        tv_gotoShop.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
        shop_evaluate_recycle = (RecyclerView) findViewById(R.id.shop_evaluate_recycle);
        shop_evaluate_recycle.addItemDecoration(new CardViewtemDecortion());
        shop_evaluate_recycle.setItemAnimator(null);
        shop_evaluate_recycle.setLayoutManager(new GridLayoutManager(this, 1));
        iv_price_shuoming = (ImageView) findViewById(R.id.iv_price_shuoming);
        // Two requests start here: reviews first, then details through initData. The loading
        // dialog created just below is dismissed by the details response, by the WebView finishing
        // its page, or not at all if neither happens.
        request(SHOP_EVALUATE);
        initData();

        mDialog = new SpotsDialog(this, "loading....");
        mDialog.show();
        // Any sender of FINISH_GOOD_DETAILS closes this screen. The receiver is removed under the
        // same action name in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("FINISH_GOOD_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /** The first banner picture, or null when the goods have none. */
    private String firstPhotoUrl() {
        return mBanner != null && !mBanner.isEmpty() ? mBanner.get(0).getPhoto_url() : null;
    }

    /**
     * Builds the banner slider in code and adds it to rl_banner. It is called once per successful
     * details response, so a second response would stack a second slider.
     */
    private void initSlider() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        // The height equals the screen width, which gives a square banner; on a 1080 px wide
        // screen the slider is 1080 × 1080.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // mBanner can be null when the server sends no picture list. The slider is then added with
        // no slides rather than skipped.
        if (mBanner != null) {
            for (GoodsInfo.DataBean.InfoBean.PicListBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView.image(banner.getPhoto_url()).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // The 3000 ms duration is set, but automatic cycling is then stopped, so the pictures
        // change only when the user swipes.
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);
    }

    private void initData() {
        request(SHOP_DETAILS);
    }

    /**
     * Copies the fields parsed in the SHOP_DETAILS branch into the labels. It must run after those
     * fields are set, and it attaches the cart and buy listeners only at that point, so those
     * buttons do nothing before details arrive.
     */
    private void initControl() {
        textView_title.setText(title);
        textView_intro.setText(intro);
        // The highlighted price is money, the mall price or a later spec price, while the
        // struck-through line below shows the plain price nomal_pice.
        textView_price.setText("活动价：" + money);
        shopdetail_express.setText("快递:" + express);
        shopdetail_num.setText("销量:" + numsold);
        shopdetail_numsold.setText("库存:" + num);
        tv_nomal_price.setText("商城价：" + nomal_pice);
        tv_nomal_price.setTextColor(Color.RED);
        tv_nomal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The points line appears only for a positive use_integral. Zero or a negative value hides
        // it.
        if (use_integral > 0) {
            shopdetail_integral.setVisibility(View.VISIBLE);
            shopdetail_integral.setText("可用" + use_integral + "积分");
        } else {
            shopdetail_integral.setVisibility(View.GONE);
        }
        add_cart.setOnClickListener(this);
        buy_now.setOnClickListener(this);
    }


    /**
     * Renders the sanitized description with JavaScript enabled and registers the page bridge
     * under the name "appInterface". The WC client dismisses the loading dialog when the page
     * finishes.
     */
    private void initWebView() {

        // With a null base URL, the content is rendered from the string produced by getNewContent
        // rather than fetched from a site.
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
        mAppInterfce = new WebAppInterface(this);
        mWebView.addJavascriptInterface(mAppInterfce, "appInterface");
        mWebView.setWebViewClient(new WC());
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate under the same action name.
        BroadcastManager.getInstance(mContext).destroy("FINISH_GOOD_DETAILS");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Every branch builds a new SealAction and returns its response object, which onSuccess
        // receives and casts by the same request code. An unknown code returns null.
        if (requestCode == SHOP_ADD_CAR) {
            return new SealAction(this).geShopAddCar(user_id, String.valueOf(goods_id), car_num, car_spe);
        } else if (requestCode == SHOP_CHANGE_GG) {
            // id is the spec key passed by the spec dialog's change callback; the price and
            // picture for that spec come back in ShopChangeGGResponse.
            return new SealAction(this).geShopChangeGG(user_id, String.valueOf(goods_id), id);
        } else if (requestCode == SHOP_EVALUATE) {
            // Reviews are requested for this goods id with the fixed second argument "0".
            return new SealAction(this).getShopEvaluateList(String.valueOf(goods_id), "0");
        } else if (requestCode == SHOP_DETAILS) {
            return new SealAction(this).getShopDetails(String.valueOf(goods_id), user_id);
        }
        return null;
    }

    /**
     * Holds the dialog most recently opened by add-to-cart or buy-now. The SHOP_CHANGE_GG response
     * updates it only while it is still showing.
     */
    ShopDetailsGGDialog shopDetailsGGDialog;

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SHOP_ADD_CAR:
                ShopAddCarResponse tsRes = (ShopAddCarResponse) result;
                LoadDialog.dismiss(mContext);
                // Success and failure both toast the server message. Only a 200 broadcasts
                // UPDATA_CAR_NUM, so other screens refresh the cart count.
                if (tsRes.getCode() == 200) {
                    NToast.shortToast(mContext, tsRes.getMsg());
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_CAR_NUM");
                } else {
                    NToast.shortToast(mContext, tsRes.getMsg());
                }
                break;
            case SHOP_CHANGE_GG:
                ShopChangeGGResponse cRes = (ShopChangeGGResponse) result;
                LoadDialog.dismiss(mContext);
                if (cRes.getCode() == 200) {
                    // If the dialog was closed before the response arrived, the price update is
                    // dropped and money keeps its previous value.
                    if (shopDetailsGGDialog != null && shopDetailsGGDialog.isShowing()) {
                        shopDetailsGGDialog.upChangeGG(cRes.getData().getSrc(), cRes.getData().getPrice());
                        // The spec price arrives as a string and is parsed to a float. From here
                        // on it is the unit price sent by buy-now and shown in a reopened dialog.
                        money = Float.valueOf(cRes.getData().getPrice());
                    }
                } else {
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;
            case SHOP_EVALUATE:
                //商品评价
                ShopEvaluateListResponse sRes = (ShopEvaluateListResponse) result;
                LoadDialog.dismiss(mContext);
                if (sRes.getCode() == 200) {
                    // An empty or missing review list leaves the RecyclerView without an adapter,
                    // so the reviews tab shows nothing.
                    if (sRes.getData().getList() == null || sRes.getData().getList().size() <= 0) {
                    } else {
                        evaluateAdapter = new ShopGoodsEvaluateAdapter(mContext, sRes.getData().getList());
                        shop_evaluate_recycle.setAdapter(evaluateAdapter);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SHOP_DETAILS:
                // Reset before parsing. It is then replaced by the server's pic_list, which may
                // itself be null; firstPhotoUrl and initSlider both allow for that.
                mBanner = new ArrayList<>();
                goods = (GoodsInfo) result;
                LoadDialog.dismiss(mContext);
                mDialog.dismiss();
                // A non-200 code or a missing info block toasts the server message and closes the
                // screen, because every later handler reads goods.getData().getInfo().
                if (goods.getCode() == 200) {
                    if (goods.getData().getInfo() != null) {
                        title = goods.getData().getInfo().getTitle();
                        price = goods.getData().getInfo().getPrice();
                        intro = goods.getData().getInfo().getIntro();
                        num = goods.getData().getInfo().getNum();
                        express = goods.getData().getInfo().getExpress();
                        numsold = goods.getData().getInfo().getSold_num();
                        details = goods.getData().getInfo().getDetails();
                        // money comes from the mall price, while both price and nomal_pice come
                        // from getPrice, so the screen shows two different prices.
                        money = goods.getData().getInfo().getMall_price();
                        mBanner = goods.getData().getInfo().getPic_list();
                        nomal_pice = goods.getData().getInfo().getPrice();
                        guige = goods.getData().getInfo().getGuige();
                        use_integral = goods.getData().getInfo().getUse_integral();
                        // Saves the shop id, current unit price, first picture, express text and
                        // title in the "config" preferences. commit writes them synchronously
                        // before the UI is built.
                        editor.putInt("shop_id", shop_id);
                        editor.putFloat("money", money);
                        editor.putString("goods_icon", firstPhotoUrl());
                        editor.putString("goods_express", express);
                        editor.putString("goods_title", title);
                        editor.commit();
                        // The WebView is filled only when details exist. Otherwise it stays empty
                        // and mDialog waits for another dismiss path.
                        if (details != null) {
                            initWebView();
                        }
                        initSlider();
                        initControl();
                        // The share link from the server replaces the initial fx_url.
                        fx_url = goods.getData().getInfo().getFx_url();
                        // Loads the pricing-explanation picture asynchronously. Only a completed
                        // load changes iv_price_shuoming; start, failure and cancel are ignored,
                        // so the view keeps its layout defaults.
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
                                int width = metric.widthPixels;
                                // Keeps a 750:887 width-to-height ratio at full screen width. On a
                                // 1080 px screen the height is 1080 * 887 / 750 = 1277 after
                                // integer division, and multiplying first avoids losing the
                                // fraction early.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                                        width * 887 / 750);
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

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failed request ends the same way: the generic load dialog is dismissed and a fixed
        // toast is shown, whatever the request code.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_cart:
                //加入购物车
                if (goods.getData().getInfo().getFilter_spec() == null) {
                    // A null filter_spec means the product has no specs. The cart request then
                    // goes out directly with car_num "1" and a null car_spe.
                    request(SHOP_ADD_CAR, true);
                } else {
                    // Products with specs open the dialog in type 1, the cart mode. Only its
                    // change and add-to-cart callbacks do anything here.
                    shopDetailsGGDialog = new ShopDetailsGGDialog(mContext);
                    shopDetailsGGDialog.show();
                    // The dialog starts from the current money, so after an earlier spec change it
                    // shows that spec's price.
                    shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
                    shopDetailsGGDialog.setData(goods);
                    shopDetailsGGDialog.setType(1);
                    shopDetailsGGDialog.setOnItemButtonClick(new ShopDetailsGGDialog.OnItemButtonClick() {
                        @Override
                        public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {

                        }

                        @Override
                        public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num) {

                        }

                        @Override
                        public void onButtonClickChangeGG(String spec_key) {
                            // Each spec change sends a SHOP_CHANGE_GG request. Its response
                            // refreshes the dialog's picture and price and updates money.
                            request(spec_key, SHOP_CHANGE_GG);
                        }

                        @Override
                        public void onButtonClickAddCar(String spec_key, int num) {
                            // An empty spec key stops here with a prompt, so a cart request with
                            // specs always carries a chosen spec.
                            if (TextUtils.isEmpty(spec_key)) {
                                ToastUtils.show(mContext, "请选择规格");
                                return;
                            }
                            // These fields must be set before request, because the SHOP_ADD_CAR
                            // branch of doInBackground reads them.
                            car_spe = spec_key;
                            car_num = String.valueOf(num);
                            request(SHOP_ADD_CAR, true);
                        }
                    });
                }
                break;
            case R.id.buy_now:
                //点击立即购买
                if (goods.getData().getInfo().getFilter_spec() == null) {
                    // Builds the order payload for ShopNewOrder2Activity: one Shop holding one
                    // Goods, with a quantity of 1 and money as the unit price. It is passed under
                    // "data".
                    ArrayList<Shop> list_shop = new ArrayList<Shop>();
                    Intent intent = new Intent(this, ShopNewOrder2Activity.class);
                    Shop shop = new Shop();
                    ArrayList<Goods> list_goods = new ArrayList<>();
                    Goods good = new Goods();
                    good.setImg(firstPhotoUrl());
                    good.setNum("1");
                    good.setGoods_id(String.valueOf(goods_id));
                    good.setDan_price(String.valueOf(money));
                    good.setKucun(String.valueOf(num));
                    good.setTitle(title);
                    good.setShop_id(String.valueOf(shop_id));
                    // The points value is read again from the response rather than from the
                    // use_integral field, although both come from the same getter.
                    good.setUse_integral(String.valueOf(goods.getData().getInfo().getUse_integral()));
                    list_goods.add(good);
                    shop.setGoods(list_goods);
                    shop.setLogo(goods.getData().getInfo().getShop_logo());
                    shop.setShop_name(goods.getData().getInfo().getShop_name());
                    shop.setShop_id(String.valueOf(shop_id));
                    list_shop.add(shop);
                    intent.putExtra("data", list_shop);
                    startActivity(intent);
                } else {
                    //规格
                    shopDetailsGGDialog = new ShopDetailsGGDialog(mContext);
                    // Same dialog in type 2, the buy mode. Here the add-to-buy and change
                    // callbacks are active and add-to-cart is empty.
                    shopDetailsGGDialog.show();
                    shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
                    shopDetailsGGDialog.setType(2);
                    shopDetailsGGDialog.setData(goods);
                    shopDetailsGGDialog.setOnItemButtonClick(new ShopDetailsGGDialog.OnItemButtonClick() {
                        @Override
                        public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num, String money) {

                        }

                        @Override
                        public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {
                            if (TextUtils.isEmpty(spec_key_id)) {
                                ToastUtils.show(mContext, "请选择规格");
                                return;
                            }
                            // Same payload as the direct buy above, except that it uses the chosen
                            // quantity and also carries the spec text and spec id.
                            ArrayList<Shop> list_shop = new ArrayList<Shop>();
                            Intent intent = new Intent(mContext, ShopNewOrder2Activity.class);
                            Shop shop = new Shop();
                            ArrayList<Goods> list_goods = new ArrayList<>();
                            Goods good = new Goods();
                            good.setImg(firstPhotoUrl());
                            good.setNum(String.valueOf(num_buy));
                            good.setGoods_id(String.valueOf(goods_id));
                            // money here is the activity field, not the dialog's callback
                            // argument, so it reflects the latest successful spec change.
                            good.setDan_price(String.valueOf(money));
                            good.setKucun(String.valueOf(num));
                            good.setTitle(title);
                            good.setGg(spec_key);
                            good.setGg_id(spec_key_id);
                            good.setUse_integral(String.valueOf(goods.getData().getInfo().getUse_integral()));
                            good.setShop_id(String.valueOf(shop_id));
                            list_goods.add(good);
                            shop.setGoods(list_goods);
                            shop.setLogo(goods.getData().getInfo().getShop_logo());
                            shop.setShop_name(goods.getData().getInfo().getShop_name());
                            shop.setShop_id(String.valueOf(shop_id));
                            list_shop.add(shop);
                            intent.putExtra("data", list_shop);
                            startActivity(intent);
                        }

                        @Override
                        public void onButtonClickChangeGG(String spec_key) {
                            // Shares the same SHOP_CHANGE_GG flow as the cart-mode dialog.
                            request(spec_key, SHOP_CHANGE_GG);
                        }

                        @Override
                        public void onButtonClickAddCar(String spec_key, int num) {

                        }
                    });
                }


                break;
            case R.id.tv_goods_details:
                //商品详情
                tv_goods_details.setTextColor(getResources().getColor(R.color.blue_pice));
                // Selects the details tab by swapping the highlight colour and showing the web
                // container in place of the reviews list.
                tv_goods_evaluate.setTextColor(getResources().getColor(R.color.gray333));
                ll_web.setVisibility(View.VISIBLE);
                ll_evaluate.setVisibility(View.GONE);
                break;
            case R.id.tv_goods_evaluate:
                //商品评价
                tv_goods_details.setTextColor(getResources().getColor(R.color.gray333));
                // Mirror of the details tab: the reviews list is shown and the web container is
                // hidden.
                tv_goods_evaluate.setTextColor(getResources().getColor(R.color.blue_pice));
                ll_web.setVisibility(View.GONE);
                ll_evaluate.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_gotoShop:
                //进店
                Intent intent = new Intent(mContext, ShopBusinessDetailsActivity.class);
                // The shop id is sent as a string extra, although this screen reads its own
                // shop_id as an int extra. This screen then closes.
                intent.putExtra("shop_id", String.valueOf(shop_id));
                startActivity(intent);
                finish();
                break;
            case R.id.tv_kefu:
                //接客服
                String url = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2";
                // Opens the support chat page in WebMemberCenterActivity, passing the page address
                // under "content".
                Intent intent1 = new Intent(mContext, WebMemberCenterActivity.class);
                intent1.putExtra("content", url);
                startActivity(intent1);
                break;
            case R.id.tv_left_back:
                //返回
                finish();
                break;
            case R.id.tv_right_car:
                //购物车
                startActivity(new Intent(mContext, ShopCarActivity.class));
                // Opens the cart and closes this screen, so going back from the cart skips the
                // product page.
                finish();
                break;
            case R.id.tv_right_share:
                //分享
                final DialogShare dShsre = new DialogShare(mContext);
                // The share dialog closes itself before each active share. The face-to-face option
                // does nothing.
                dShsre.show();
                dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                    @Override
                    public void onButtonClickFaceToFace(View view) {

                    }

                    @Override
                    public void onButtonClickWxFriend(View view) {
                        dShsre.dismiss();
                        // Shares fx_url, with the product title as both title and description and
                        // no image. This call differs from the next handler only in its last
                        // argument, 1 versus 2.
                        WxShareUtils.shareWeb(mContext, "YOUR_WECHAT_APP_ID", fx_url, title, title, null, 1);
                    }

                    @Override
                    public void onButtonClickWxCir(View view) {
                        dShsre.dismiss();
                        WxShareUtils.shareWeb(mContext, "YOUR_WECHAT_APP_ID", fx_url, title, title, null, 2);
                    }

                    @Override
                    public void onButtonClickZxt(View view) {
                        dShsre.dismiss();
                        // The in-app share needs the first banner picture. With no pictures the
                        // uri is null, and shareImg returns without sharing.
                        Uri uri = mBanner != null && !mBanner.isEmpty() ? Uri.parse(mBanner.get(0).getPhoto_url()) : null;
                        shareImg(title,
                                title,
                                fx_url, uri);
                    }
                });
                break;
        }
    }

    /**
     * Sends the share only to this app's own SharedReceiverActivity. The goods and shop ids and
     * the "SHARE_SHOP_DETAILS" marker travel as extras beside the picture URI, the subject and the
     * link text.
     */
    private void shareImg(String dlgTitle, String subject, String content, final Uri imgUri) {
        // No picture means no share. The caller does not report anything in this case.
        if (imgUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.putExtra("my_type", "SHARE_SHOP_DETAILS");
        intent.putExtra("shop_id", String.valueOf(shop_id));
        intent.putExtra("goods_id", String.valueOf(goods_id));

        if (subject != null && !"".equals(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (content != null && !"".equals(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        // The explicit component makes the receiving activity fixed. Even wrapped in a chooser,
        // only that one target is offered.
        intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");

        // 设置弹出框标题
        if (dlgTitle != null && !"".equals(dlgTitle)) { // 自定义标题
            // A non-empty title wraps the intent in a chooser with that title. Otherwise the
            // intent is started directly.
            startActivity(Intent.createChooser(intent, dlgTitle));
        } else { // 系统默认标题
            startActivity(intent);
        }
    }

    private void addToFavorite() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("ware_id", mWare.getId());
        ToastUtils.show(this, "已添加到收藏夹");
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
                    mWebView.loadUrl("javascript:showDetail(" + mWare.getId() + ")");
                }
            });
        }

        @JavascriptInterface
        public void buy(long id) {
            cartProvider.put(mWare);
            ToastUtils.show(mContext, "已添加到购物车");
        }

        @JavascriptInterface
        public void addFavorites(long id) {
            addToFavorite();
        }
    }

    /**
     * Dismisses the loading dialog once the description page finishes loading. It checks first,
     * because the details response may already have dismissed it.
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
     * Sanitizes the server's description HTML and fits its images to the WebView width. It is
     * called only with non-null details.
     */
    private String getNewContent(String htmlText) {
        // Jsoup.clean keeps only tags and attributes on the relaxed whitelist, so elements such as
        // script blocks are dropped before parsing.
        Document doc = Jsoup.parse(Jsoup.clean(htmlText, Whitelist.relaxed()));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Every img gets width 100% and height auto, so wide pictures scale down to the screen
            // width and keep their aspect ratio, whatever size attributes they had.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
