/*
 * Shows one product of a VIP store. onCreate asks the server for the product's details and its
 * evaluation list, and the details reply then fills the header texts, the image slider, the HTML
 * description WebView, the recommended-goods grid and the price-explanation image. Each SHOP_*
 * request code links a request() call to the matching branch in doInBackground, which picks the
 * SealAction call, and in onSuccess, which casts and uses the reply. Most click handlers read the
 * stored `goods` reply and the fields copied from it, so they rely on a successful SHOP_DETAILS
 * reply. Specs chosen in ShopDetailsGGDialog are kept in car_spe/car_num and the buy_spec_* fields
 * for later add-to-cart and buy-now taps.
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
import cn.rongcloud.zhongxingtong.server.response.ShareGetIntegralResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopAddCarResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopChangeGGResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopEvaluateListResponse;
import cn.rongcloud.zhongxingtong.server.response.Wares;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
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
 * Acts as its own View.OnClickListener, so one onClick switch on the view id serves every view
 * registered in onCreate and initControl.
 */
public class VipMyShopDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request codes given to request(). doInBackground and onSuccess compare against them to pick
     * both the server call and the reply type, so each value must stay distinct.
     */
    private static final int SHOP_ADD_CAR = 10;

    /**
     * For this code the chosen spec key travels as the id argument of request(id, code), which is
     * the only case where doInBackground reads that argument.
     */
    private static final int SHOP_CHANGE_GG = 11;

    /**
     * Asks for the first evaluation page ("0") of this goods.
     */
    private static final int SHOP_EVALUATE = 12;

    private static final int SHOP_DETAILS = 13;

    /**
     * Its reply only shows the server message in a one-button dialog.
     */
    private static final int SHOP_SHARE_INTEGRAL = 14;

    @Bind(R.id.shopdetail_title)
    TextView textView_title;

    @Bind(R.id.shopdetail_intro)
    TextView textView_intro;

    @Bind(R.id.shopdetail_price)
    TextView textView_price;

    @Bind(R.id.shopdetail_express)
    TextView shopdetail_express;

    @Bind(R.id.shopdetail_num)
    TextView shopdetail_num;

    @Bind(R.id.shopdetail_numsold)
    TextView shopdetail_numsold;

    /**
     * Read from the launching intent with default 0. Every request sends it as a decimal string,
     * e.g. 1520 becomes "1520".
     */
    private int goods_id;
    private int shop_id;

    @Bind(R.id.nomal_price)
    TextView tv_nomal_price;

    private Wares mWare;
    @Bind(R.id.webView)
    WebView mWebView;

    /**
     * Bridge object exposed to the description page's script under the name "appInterface".
     */
    private WebAppInterface mAppInterfce;

    /**
     * Private "config" preferences. The login id and nickname are read from them once in onCreate,
     * and editor writes the loaded product's shop id, price, express text and title back.
     */
    private SharedPreferences sp;
    private String user_id;
    private SharedPreferences.Editor editor;
    private String nickname;
    private TextView tv_left_back;
    private TextView tv_get_integral;

    private TextView tv_right_car;
    private TextView tv_gotoShop;
    private TextView tv_kefu;

    /**
     * Starts at "1", so an add-to-cart request for a product without specs sends quantity 1.
     * car_spe stays null until a spec is picked in a dialog.
     */
    String car_num = "1";
    private CartProvider cartProvider;
    private TextView tv_right_share;

    private String title;
    /**
     * Spec id, spec name and quantity chosen in the type 3 spec dialog (ll_gg_body). buy_now
     * reuses them so it can skip its own dialog.
     */
    String buy_spec_key_id;
    String buy_spec_key;
    int buy_num_buy;

    /**
     * price and nomal_pice both come from getPrice. money holds the mall price, which is shown as
     * the selling price and used as the unit price in orders, and a SHOP_CHANGE_GG reply
     * overwrites it with the new spec's price.
     */
    private float price;
    private String intro;
    private int num;
    private String express;
    private int numsold;
    private String details;
    private float money;
    private LinearLayout ll_integral_body;
    private TextView tv_integral_des1;
    private TextView tv_integral_des2;
    private List<GoodsInfo.DataBean.InfoBean.PicListBean> mBanner;
    private GoodsInfo goods;

    private LinearLayout ll_sh_body;
    private LinearLayout ll_gg_body;
    private LinearLayout ll_evaluate_body;
    private TextView tv_sh_des;
    private TextView tv_gg_des;
    private TextView tv_evaluate_des;

    /**
     * The most recently opened spec dialog. A SHOP_CHANGE_GG reply updates it only while it is
     * still showing.
     */
    ShopDetailsGGDialog shopDetailsGGDialog;
    String car_spe;
    private RecyclerView shop_home_recycle;
    private ShopAdapter adapter_shop;
    private TextView tv_goods_details;
    private TextView tv_goods_evaluate;
    private LinearLayout ll_web;
    private LinearLayout ll_evaluate;
    private RecyclerView shop_evaluate_recycle;
    private ShopGoodsEvaluateAdapter evaluateAdapter;
    private TextView tv_juan;
    private LinearLayout ll_juan;
    private DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails;
    @Bind(R.id.rl_banner)
    RelativeLayout rl_banner;
    private Button share_btn;
    private LinearLayout ll_tj;
    /**
     * Full-screen loading dialog created in onCreate. It is dismissed by the SHOP_DETAILS reply,
     * by a SHOP_DETAILS failure, or when the description page finishes loading.
     */
    private SpotsDialog mDialog;
    @Bind(R.id.add_cart)
    Button add_cart;
    @Bind(R.id.buy_now)
    Button buy_now;
    private float nomal_pice;
    private String guige;
    /**
     * Points the buyer may spend on this goods. A value above 0 makes the points-deduction row
     * visible.
     */
    private int use_integral;
    private RatingBar ratingBar;
    /**
     * Share link. It is replaced by getFx_url from the details reply, and when that reply leaves
     * it null or empty, share_btn skips the share dialog and goes straight to shareVipImg.
     */
    private String fx_url = "https://www.baidu.com";
    ImageView iv_price_shuoming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_my_shop_detail);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);
        // Must follow setContentView so ButterKnife can find the views for the @Bind fields in the
        // inflated layout.
        ButterKnife.bind(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        nickname = sp.getString("loginnickname", "");
        editor = sp.edit();
        // Both ids default to 0 when the extra is absent. shop_id is only passed on to prefs,
        // orders and shares and is never sent to the server here.
        goods_id = getIntent().getIntExtra("goods_id", 0);
        shop_id = getIntent().getIntExtra("shop_id", 0);


        tv_get_integral = (TextView) findViewById(R.id.tv_get_integral);
        ll_tj = (LinearLayout) findViewById(R.id.ll_tj);


        ll_juan = (LinearLayout) findViewById(R.id.ll_juan);
        ll_juan.setOnClickListener(this);
        tv_juan = (TextView) findViewById(R.id.tv_juan);

        tv_left_back = (TextView)findViewById(R.id.tv_left_back);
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
        // The description tab starts selected. tv_goods_details and tv_goods_evaluate switch these
        // two containers later.
        ll_web.setVisibility(View.VISIBLE);
        ll_evaluate.setVisibility(View.GONE);
        tv_goods_details.setOnClickListener(this);
        tv_goods_evaluate.setOnClickListener(this);

        share_btn = (Button) findViewById(R.id.share_btn);
        share_btn.setOnClickListener(this);
        tv_gotoShop.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);

        shop_evaluate_recycle = (RecyclerView) findViewById(R.id.shop_evaluate_recycle);
        shop_evaluate_recycle.addItemDecoration(new CardViewtemDecortion());
        // Removing the item animator stops change animations from flickering when the adapter is
        // replaced.
        shop_evaluate_recycle.setItemAnimator(null);
        // A one-column grid, which behaves as a vertical list of evaluations.
        shop_evaluate_recycle.setLayoutManager(new GridLayoutManager(this,1));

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

        shop_home_recycle = (RecyclerView) findViewById(R.id.shop_home_recycle);
        shop_home_recycle.addItemDecoration(new CardViewtemDecortion());
        shop_home_recycle.setItemAnimator(null);
        // Recommended goods are laid out two per row.
        shop_home_recycle.setLayoutManager(new GridLayoutManager(mContext, 2));
        iv_price_shuoming = (ImageView) findViewById(R.id.iv_price_shuoming);
        // The evaluation and details requests are both started here, and their replies are handled
        // independently in onSuccess, so neither depends on the other arriving first.
        request(SHOP_EVALUATE);
        initData();
        // Stays up until the details reply, a details failure, or PageLoadClient.onPageFinished,
        // whichever comes first.
        mDialog = new SpotsDialog(this,"loading....");
        mDialog.show();

        // Another screen can close this one by broadcasting FINISH_GOOD_DETAILS. Both actions
        // registered here are removed again in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("FINISH_GOOD_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });

        BroadcastManager.getInstance(mContext).addAction("SHARE_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        });
    }

    /**
     * Fills the recommended grid from the details reply. Tapping an item opens a fresh copy of
     * this activity for that goods and finishes the current one, so only one detail screen stays
     * on the back stack.
     */
    private void initShopList(List<HomeShopList.DataBean.GoodsListBean> list) {
        adapter_shop = new ShopAdapter(mContext, list);
        adapter_shop.setOnItemButtonClick(new ShopAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(HomeShopList.DataBean.GoodsListBean data, View view) {
                Intent intent = new Intent(mContext,VipMyShopDetailActivity.class);
                intent.putExtra("goods_id",data.getGoods_id());
                intent.putExtra("shop_id",data.getShop_id());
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
     * Builds a square banner whose height equals the screen width in pixels, e.g. 1080 px wide
     * gives a 1080×1080 slider. Each pic_list photo becomes one center-cropped slide, and the
     * slider is added to rl_banner.
     */
    private void initSlider() {

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, width);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        // A null picture list means the details reply had no pic_list, so the screen shows an
        // error toast and closes.
        if(mBanner!=null) {
            for (GoodsInfo.DataBean.InfoBean.PicListBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView.image(banner.getPhoto_url());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);

                mSliderLayout.addSlider(textSliderView);
            }
        }else{
            ToastUtils.show(mContext,"数据异常，请联系客服");
            finish();
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // A 3000 ms interval is configured, but stopAutoCycle right after means slides only change
        // when the user swipes.
        mSliderLayout.setDuration(3000);
        mSliderLayout.stopAutoCycle();
        rl_banner.addView(mSliderLayout);

    }

    /**
     * Starts only the details request. Slider, texts and WebView are all built later in onSuccess,
     * once the reply is there.
     */
    private void initData() {

        request(SHOP_DETAILS);
    }

    /**
     * Copies the fields set in onSuccess into the header views. It also reads `goods` directly, so
     * it must run after the SHOP_DETAILS branch has assigned both.
     */
    private void initControl() {


        textView_title.setText(title);
        textView_intro.setText(intro);
        // Shows money (mall price), not price. The struck-through market price below shows
        // nomal_pice.
        textView_price.setText("售价：" + money);
        textView_price.setTextColor(Color.RED);
        shopdetail_express.setText("快递:" + express);
        shopdetail_num.setText("销量:" + numsold);
        shopdetail_numsold.setText("库存:" + num);
        tv_nomal_price.setText("市场价：" + nomal_pice);
        tv_nomal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if(use_integral>0){
            //有积分

            ll_integral_body.setVisibility(View.VISIBLE);
            tv_integral_des1.setText("可用"+use_integral+"积分抵扣");
            // The deductible amount is taken straight from the reply, so it is not computed from
            // use_integral here.
            tv_integral_des2.setText("￥"+goods.getData().getInfo().getDeductible()+"元");
        }
        // The spec row appears only when the goods has a spec filter. add_cart and buy_now use the
        // same null check to decide whether a spec dialog is needed.
        if(goods.getData().getInfo().getFilter_spec()!=null){
            ll_gg_body.setVisibility(View.VISIBLE);
        }
        ratingBar.setRating(Float.valueOf(goods.getData().getInfo().getScore()));
        tv_evaluate_des.setText(String.valueOf(goods.getData().getInfo().getTotalnum()));
        tv_sh_des.setText(String.valueOf("["+goods.getData().getInfo().getShop_name()+"]" +"发货"));

        // The cart and buy buttons get their listener only here, after details have loaded, so
        // their onClick branches can always read `goods`.
        add_cart.setOnClickListener(this);
        buy_now.setOnClickListener(this);

    }

    /**
     * Loads the filtered description HTML with no base URL, so relative links in it have nothing
     * to resolve against. It then turns on JavaScript, registers the script bridge and installs
     * PageLoadClient to close the loading dialog.
     */
    private void initWebView() {
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
        mAppInterfce = new WebAppInterface(this);
        mWebView.addJavascriptInterface(mAppInterfce, "appInterface");
        mWebView.setWebViewClient(new PageLoadClient());
    }

    /**
     * Removes both broadcast actions registered in onCreate before the base class tears down, so
     * their receivers do not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("FINISH_GOOD_DETAILS");
        BroadcastManager.getInstance(mContext).destroy("SHARE_SUCCESS");
        super.onDestroy();

    }

    /**
     * Maps each request code to its SealAction call and returns that call's reply object for
     * onSuccess. Codes not listed here return null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SHOP_ADD_CAR) {   // 加入购物车
            // Uses car_num and car_spe as they are when the request runs, so they must be set
            // before request(SHOP_ADD_CAR, true) is called.
            return new SealAction(this).geShopAddCar(user_id, String.valueOf(goods_id), car_num, car_spe);
        };
       if (requestCode == SHOP_CHANGE_GG) {   // 切换规格
            return new SealAction(this).geShopChangeGG(user_id, String.valueOf(goods_id), id);
        };
        if (requestCode == SHOP_EVALUATE) {
            return new SealAction(this).getShopEvaluateList(String.valueOf(goods_id), "0");
        };
        if (requestCode == SHOP_DETAILS) {
            return new SealAction(this).getVipShopDetails(String.valueOf(goods_id), user_id);
        };

        if (requestCode == SHOP_SHARE_INTEGRAL) {
            // Sends the title copied from the details reply, so it is only meaningful after
            // SHOP_DETAILS has succeeded.
            return new SealAction(this).getShareGetIntegral(user_id, "1", String.valueOf(goods_id), title);
        };
        return null;
    }

    /**
     * Dispatches on the request code. Each branch casts result to the reply type its
     * doInBackground call returns, and a mismatched code would throw ClassCastException.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {

        if (requestCode == SHOP_ADD_CAR) {
            ShopAddCarResponse tsRes = (ShopAddCarResponse) result;
            // LoadDialog is dismissed before the code is checked, so the spinner closes on success
            // and on server error alike.
            LoadDialog.dismiss(mContext);
            if (tsRes.getCode() == 200) {
                NToast.shortToast(mContext, tsRes.getMsg());
                // Tells other screens holding a cart badge to refresh their item count.
                BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_CAR_NUM");
            } else {
                NToast.shortToast(mContext, tsRes.getMsg());
            }
        }
        if (requestCode == SHOP_CHANGE_GG) {
            ShopChangeGGResponse cRes = (ShopChangeGGResponse) result;
            LoadDialog.dismiss(mContext);
            if (cRes.getCode() == 200) {
                // The new price is applied only while the dialog is open. money takes the spec
                // price, e.g. "59.9" becomes 59.9f, and later orders use it as the unit price.
                if(shopDetailsGGDialog!=null&&shopDetailsGGDialog.isShowing()){
                    shopDetailsGGDialog.upChangeGG(cRes.getData().getSrc(),cRes.getData().getPrice());
                    money = Float.valueOf(cRes.getData().getPrice());

                }
            } else {
                NToast.shortToast(mContext, cRes.getMsg());
            }
        }
        if (requestCode == SHOP_EVALUATE) {
            ShopEvaluateListResponse sRes = (ShopEvaluateListResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                // The adapter is set only for a non-empty list, so with no evaluations the
                // recycler simply has no adapter.
                if(sRes.getData().getList()!=null&&sRes.getData().getList().size()>0) {
                    evaluateAdapter = new ShopGoodsEvaluateAdapter(mContext, sRes.getData().getList());
                    shop_evaluate_recycle.setAdapter(evaluateAdapter);
                }
            } else {
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }
        if (requestCode == SHOP_DETAILS) {

            mBanner = new ArrayList();
            goods = (GoodsInfo) result;
            LoadDialog.dismiss(mContext);
            // The loading dialog closes on any reply code. Failure paths below then toast the
            // server message and finish.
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
                    use_integral = goods.getData().getInfo().getUse_integral();
                    // Saves the shop id, price, express text and title to "config". commit writes
                    // synchronously, so the values are on disk before the views are built.
                    editor.putInt("shop_id", shop_id);
                    editor.putFloat("money", money);

                    if (mBanner!=null) {
                    }
                    editor.putString("goods_express", express);
                    editor.putString("goods_title", title);
                    editor.commit();

                    // The description is parsed only when present, because getNewContent feeds it
                    // to Jsoup.
                    if (details != null) {
                        initWebView();
                    }
                    initSlider();
                    initControl();
                    // A draw_num of "0" hides the lottery-ticket row. Any other value shows it as
                    // "X n", e.g. "3" becomes "X 3".
                    if("0".equals(goods.getData().getInfo().getDraw_num())){
                        ll_juan.setVisibility(View.GONE);
                    }else{
                        ll_juan.setVisibility(View.VISIBLE);
                        tv_juan.setText("X " + goods.getData().getInfo().getDraw_num());
                    }

                    // Overwrites the default share link. A null or empty value here sends
                    // share_btn down its direct-share path.
                    fx_url = goods.getData().getInfo().getFx_url();
                    initShopList(goods.getData().getList());
                    // On this VIP screen the cart icon, add-to-cart, shop link, customer service
                    // and ll_tj row are all hidden, which leaves buy and share as the actions.
                    tv_right_car.setVisibility(View.GONE);
                    add_cart.setVisibility(View.GONE);
                    tv_gotoShop.setVisibility(View.GONE);
                    tv_kefu.setVisibility(View.GONE);
                    ll_tj.setVisibility(View.GONE);
                    // The share button shows the reward amount from getFx_jian_price.
                    share_btn.setText("分享赚"+goods.getData().getInfo().getFx_jian_price()+"元");
//分享赚xxx元
                    buy_now.setText("立即购买");

                    // A fan_integral of "0" hides the reward line. Any other string is shown
                    // inside it as the number of points given.
                    if(!"0".equals(goods.getData().getInfo().getFan_integral())){
                        tv_get_integral.setVisibility(View.VISIBLE);
                        tv_get_integral.setText("购买可获赠"+goods.getData().getInfo().getFan_integral()+"助力积分");
                    }else{
                        tv_get_integral.setVisibility(View.GONE);
                    }

                    // Loads the price-explanation image by URL. Only the completion callback acts,
                    // so nothing is shown if the load fails or is cancelled.
                    ImageLoader.getInstance().loadImage(goods.getData().getInfo().getJg_explain(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, io.rong.imageloader.core.assist.FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;  // 屏幕宽度（像素）
                            // Width × 887 / 750 gives the image's aspect ratio. For a 1080 px
                            // screen that is 1080*887/750 = 1277 px, because the multiplication
                            // runs first and integer division then drops the .28.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width*887/750);
                            iv_price_shuoming.setLayoutParams(params);

                            Drawable drawable = new BitmapDrawable(loadedImage);
                            // The bitmap is set as the background so it stretches to exactly the
                            // layout size set above.
                            iv_price_shuoming.setBackground(drawable);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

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
        }
        // Shows the server's message for the share-points request in a one-button dialog, which
        // closes itself on confirm.
        if (requestCode == SHOP_SHARE_INTEGRAL) {
            ShareGetIntegralResponse shRes = (ShareGetIntegralResponse) result;
            DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
            dialogDesYes.show();
            dialogDesYes.setContent(shRes.getMsg());
            dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                @Override
                public void onButtonClickYes(View view) {
                    dialogDesYes.dismiss();
                }
            });



        }


    }

    /**
     * LoadDialog is always closed, but the full-screen dialog only for a failed details request.
     * After such a failure the screen stays open with empty fields, and the buy and cart buttons
     * stay without listeners.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        if (requestCode == SHOP_DETAILS && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_cart:
                // For spec goods, the dialog opens only while car_spe or car_num is empty. Since
                // car_num starts as "1", in practice a missing car_spe is what decides it.
                // Otherwise the stored spec and quantity are sent at once.
                if(goods.getData().getInfo().getFilter_spec()!=null){
                    //选择规格
                    if(TextUtils.isEmpty(car_spe)||TextUtils.isEmpty(car_num)){
                        shopDetailsGGDialog = new ShopDetailsGGDialog(mContext);
                        shopDetailsGGDialog.show();
                        shopDetailsGGDialog.upChangeGG_Price(String.valueOf(money));
                        shopDetailsGGDialog.setData(goods);
                        // Type 1 is the add-to-cart mode, so only onButtonClickAddCar and
                        // onButtonClickChangeGG act in this listener.
                        shopDetailsGGDialog.setType(1);
                        shopDetailsGGDialog.setOnItemButtonClick(new ShopDetailsGGDialog.OnItemButtonClick() {

                            @Override
                            public void onButtonClickAddCar(String spec_key,int num) {
                                if(TextUtils.isEmpty(spec_key)){
                                    ToastUtils.show(mContext,"请选择规格");
                                }else {
                                    // The chosen spec key and quantity are stored before the
                                    // request because doInBackground reads them from these fields.
                                    car_spe = spec_key;
                                    car_num = String.valueOf(num);
                                    request(SHOP_ADD_CAR,true);
                                }
                            }

                            @Override
                            public void onButtonClickChangeGG(String spec_key) {
                                //切换规格
                                request(spec_key,SHOP_CHANGE_GG);
                            }

                            @Override
                            public void onButtonClickAddBuy(String spec_key_id,String spec_key, int num) {

                            }

                            @Override
                            public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num,String money) {

                            }
                        });

                    }else{
                        request(SHOP_ADD_CAR,true);
                    }
                }else{
                    //不用选择规格
                    request(SHOP_ADD_CAR,true);
                }
                break;
            case R.id.buy_now:


                // For spec goods without a stored spec id, the type 2 dialog collects spec and
                // quantity. Otherwise the spec picked earlier through ll_gg_body is reused. Goods
                // without specs are ordered at quantity 1 with no spec fields.
                if(goods.getData().getInfo().getFilter_spec()!=null){
                    //选择规格
                    if(TextUtils.isEmpty(buy_spec_key_id)||TextUtils.isEmpty(buy_spec_key_id)||TextUtils.isEmpty(String.valueOf(buy_num_buy))){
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
                            public void onButtonClickChangeGG(String spec_key) {
                                //切换规格
                                request(spec_key,SHOP_CHANGE_GG);
                            }

                            @Override
                            public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {
                                if(TextUtils.isEmpty(spec_key_id)){
                                    ToastUtils.show(mContext,"请选择规格");
                                }else {
                                    // Builds the order payload as a list holding one Shop that
                                    // holds one Goods. ShopNewOrder2Activity reads it from the
                                    // "data" extra.
                                    ArrayList<Shop> list_shop = new ArrayList<>();
                                    Intent intent = new Intent(mContext, ShopNewOrder2Activity.class);
                                    Shop shop = new Shop();
                                    ArrayList<Goods> list_goods = new ArrayList<>();
                                    Goods good = new Goods();
                                    // The first banner photo serves as the order line's image, so
                                    // pic_list must have at least one entry here.
                                    good.setImg(mBanner.get(0).getPhoto_url());
                                    good.setNum(String.valueOf(num_buy));
                                    good.setGoods_id(String.valueOf(goods_id));
                                    // money is the latest price: the mall price, or the price of
                                    // the last spec change answered by the server.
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
                            }

                            @Override
                            public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num ,String money) {

                            }
                        });

                    }else{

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
                }else{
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
                    list_goods.add(good);
                    shop.setGoods(list_goods);
                    shop.setLogo(goods.getData().getInfo().getShop_logo());
                    shop.setShop_name(goods.getData().getInfo().getShop_name());
                    shop.setShop_id(String.valueOf(shop_id));
                    list_shop.add(shop);
                    intent.putExtra("data", list_shop);
                    startActivity(intent);
                }

                break;
            case R.id.ll_evaluate_body:
                Intent intent_evaluate = new Intent(mContext,ShopEvaluateListActivity.class);
                intent_evaluate.putExtra("goods_id",String.valueOf(goods_id));
                startActivity(intent_evaluate);
                break;
            // Type 3 only selects a spec and starts no purchase. The chosen spec then decides
            // whether later add_cart and buy_now taps skip their own dialog.
            case R.id.ll_gg_body:
                //选择规格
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
                        public void onButtonClickChangeGG(String spec_key) {
                            //切换规格
                            request(spec_key,SHOP_CHANGE_GG);
                        }

                        @Override
                        public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num) {

                        }

                        @Override
                        public void onButtonClickSelectGG(String spec_key_id, String spec_key, int num,String money) {

                            if(TextUtils.isEmpty(spec_key)){
                                ToastUtils.show(mContext,"请选择规格");
                            }else {
                                // Stores the spec for buy_now, and also its id and quantity in the
                                // cart fields, so a later add-to-cart request sends this spec
                                // without asking again.
                                buy_spec_key_id = spec_key_id;
                                buy_spec_key = spec_key;
                                buy_num_buy = num;
                                car_spe = buy_spec_key_id;
                                car_num = String.valueOf(num);
                                // Here `money` is the callback parameter, which shadows the field.
                                // The label shows the dialog's price text, while the money field
                                // keeps the value from the last spec-change reply.
                                textView_price.setText("售价："+money);
                                tv_gg_des.setText(buy_spec_key);
                            }
                        }
                    });

                break;
            case R.id.ll_juan:
                // The lottery explanation dialog is built once and reused. Later taps refresh its
                // text from `goods` and show it again.
                if(dialogActivityIntegralShopDetails==null) {
                    dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                    dialogActivityIntegralShopDetails.show();
                    dialogActivityIntegralShopDetails.setData("抽奖券说明", goods.getData().getInfo().getDraw_explain());
                    dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogActivityIntegralShopDetails.dismiss();
                        }
                    });
                }
                else{
                    dialogActivityIntegralShopDetails.setData("抽奖券说明", goods.getData().getInfo().getDraw_explain());
                    dialogActivityIntegralShopDetails.show();
                }
                break;
            case R.id.share_btn:

                // With no share link, the share goes straight to shareVipImg with a fixed link.
                // Otherwise a share dialog offers four targets.
                if(TextUtils.isEmpty(fx_url)) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("SHARE_VIP_SHOP_GOODS",String.valueOf(goods_id));
                    Uri uri = Uri.parse(mBanner.get(0).getPhoto_url());
                    shareVipImg(nickname + "向您推荐" + title, nickname + "的VIP优选云店", "https://share.example", uri, String.valueOf(shop_id), String.valueOf(goods_id), mBanner.get(0).getPhoto_url());
                }else{
                    //弹窗
                    DialogShare dShsre = new DialogShare(mContext);
                    dShsre.show();
                    dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                        @Override
                        public void onButtonClickWxFriend(View view) {
                            BroadcastManager.getInstance(mContext).sendBroadcast("SHARE_VIP_SHOP_GOODS",String.valueOf(goods_id));
                            dShsre.dismiss();

                            // Without a photo URL the link is shared with no thumbnail. Otherwise
                            // the photo is loaded first and its thumbnail attached, so a failed or
                            // cancelled load shares nothing.
                            if(TextUtils.isEmpty(mBanner.get(0).getPhoto_url())) {

                                // The final argument selects the share target: 1 here for the
                                // friend button and 2 in onButtonClickWxCir.
                                WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, intro, null, 1);
                            }else{
                                ImageLoader.getInstance().loadImage(mBanner.get(0).getPhoto_url(), new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                                        Bitmap mBitmap = ImageUtil.createBitmapThumbnail(loadedImage, true);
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
                            BroadcastManager.getInstance(mContext).sendBroadcast("SHARE_VIP_SHOP_GOODS",String.valueOf(goods_id));
                            dShsre.dismiss();
                            if(TextUtils.isEmpty(mBanner.get(0).getPhoto_url())) {

                                WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, intro, null, 2);
                            }else{
                                ImageLoader.getInstance().loadImage(mBanner.get(0).getPhoto_url(), new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                                        Bitmap mBitmap = ImageUtil.createBitmapThumbnail(loadedImage, true);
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
                            // Shares in-app through SharedReceiverActivity, using the server's
                            // share link as the text.
                            BroadcastManager.getInstance(mContext).sendBroadcast("SHARE_VIP_SHOP_GOODS",String.valueOf(goods_id));

                            dShsre.dismiss();
                            Uri uri = Uri.parse(mBanner.get(0).getPhoto_url());
                            shareVipImg(nickname + "向您推荐" + title, nickname + "的VIP优选云店", fx_url, uri, String.valueOf(shop_id), String.valueOf(goods_id), mBanner.get(0).getPhoto_url());
                        }

                        @Override
                        public void onButtonClickFaceToFace(View view) {

                            dShsre.dismiss();
                        }
                    });
                }
                break;
            // Swaps the highlight colour and the visible container between the description and
            // evaluation tabs.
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
            // The shop row and the go-to-shop text both open the shop page, with shop_id passed as
            // a string.
            case R.id.ll_sh_body:
            case R.id.tv_gotoShop:
                Intent intent_shop = new Intent(mContext,ShopBusinessDetailsActivity.class);
                intent_shop.putExtra("shop_id",String.valueOf(shop_id));
                startActivity(intent_shop);
                break;

            case R.id.tv_kefu:
                // A private chat opens only when the reply names both the shop's chat user and the
                // shop's name.
                if(!TextUtils.isEmpty(goods.getData().getInfo().getShop_user_id())&&!TextUtils.isEmpty(goods.getData().getInfo().getShop_name())){
                    RongIM.getInstance().startPrivateChat(mContext, goods.getData().getInfo().getShop_user_id(), goods.getData().getInfo().getShop_name());
                }
                break;

            case R.id.tv_left_back:

                VipMyShopDetailActivity.this.finish();
                break;

            // Opening the cart finishes this screen, so back from the cart does not return here.
            case R.id.tv_right_car:
                startActivity(new Intent(mContext,ShopCarActivity.class));
                finish();
                break;



        }
    }
    /**
     * Builds an ACTION_SEND intent tagged "SHARE_SHOP_DETAILS" and pinned by setClassName to
     * SharedReceiverActivity in this app. A null uri returns without sharing. Subject and text
     * extras are added only when non-empty, and a non-empty dlgTitle wraps the intent in a chooser
     * with that title.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        if (uri == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra("my_type", "SHARE_SHOP_DETAILS");
        intent.putExtra("shop_id", String.valueOf(shop_id));
        intent.putExtra("goods_id", String.valueOf(goods_id));
        intent.putExtra("title", dlgTitle);
        intent.putExtra("content", subject);
        // The cover image is always the first banner photo, so mBanner must be non-empty.
        intent.putExtra("face",String.valueOf(mBanner.get(0).getPhoto_url()));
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


    /**
     * Same flow as shareImg, but tagged "SHARE_VIP_SHOP_GOODS_LIST". It also carries the sharing
     * user's login id and takes shop id, goods id and cover URL from its parameters.
     */
    private void shareVipImg(String dlgTitle, String subject, String content, Uri uri, String shop_id, String goods_id, String photo_url) {
        if (uri == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra("my_type", "SHARE_VIP_SHOP_GOODS_LIST");
        intent.putExtra("share_user_id", user_id);
        intent.putExtra("shop_id", String.valueOf(shop_id));
        intent.putExtra("goods_id", String.valueOf(goods_id));
        intent.putExtra("title", dlgTitle);
        intent.putExtra("content", subject);
        intent.putExtra("face", photo_url);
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


    private void addToFavorite() {
        Map<String, Object> params = new HashMap();
        params.put("user_id", user_id);
        params.put("ware_id", mWare.getId());
        ToastUtils.show(this, "已添加到收藏夹");
    }

    /**
     * Passes the description HTML through Jsoup's relaxed whitelist, which drops scripts and other
     * tags outside it. style is kept on every element. Each img then gets width="100%" and
     * height="auto", so <img src=a width=800> fits the WebView width at its own ratio. Returns the
     * whole rebuilt document as text.
     */
    private String getNewContent(String htmlText) {
        Document doc = Jsoup.parse(Jsoup.clean(htmlText, Whitelist.relaxed().addAttributes(":all", "style")));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Closes the loading dialog once the description page has rendered. The isShowing check makes
     * this harmless when the details reply already closed it.
     */
    class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if(mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
        }
    }

    class WebAppInterface {
        private Context mContext;

        public WebAppInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void showDetail() {
            // Bridge methods are invoked on a WebView worker thread, not the UI thread, so the
            // loadUrl call back into the page is posted to the UI thread.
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
}
