/*
 * Shows one leased or wholesale goods item and starts an order for it. The screen reads the goods
 * id and a source flag from the launching intent and fetches the details through request codes
 * handled in doInBackground and onSuccess. It then fills the slider, the HTML description, prices,
 * stock and rating, and on the buy tap builds a one-shop, one-goods order for the order screen.
 * iRes and money are the shared state: the details response sets both, a spec change overwrites
 * money, and the buy handler reads both. A broadcast named FINISH_GOOD_DETAILS closes the screen.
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
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopChangeGGResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.ShopDetailsGGDialog;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 这是申请人已租赁页面的商品详情页面
 */
public class ApplicantEntityLeaseShopDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.jf_price)
    TextView jf_price;
    @Bind(R.id.nomal_price)
    TextView tv_nomal_price;
    @Bind(R.id.shopdetail_title)
    TextView textView_title;
    @Bind(R.id.buy_now)
    Button buy_now;
    @Bind(R.id.slider_detail)
    SliderLayout mSliderLayout;
    private SharedPreferences sp;
    /**
     * Request codes that both doInBackground and onSuccess switch on, so the two values must stay
     * distinct.
     */
    private final static int SHOP_CHANGE_GG = 11;
    private final static int INTEGRAL_SHOP_DETAILS = 13;
    /**
     * user_id comes from the "config" preferences and is empty when no login id is stored.
     * goods_id comes from the intent and is null when the extra is absent, in which case
     * String.valueOf turns it into "null" in requests and extras.
     */
    private String user_id, goods_id;
    /**
     * Last details response, null until the details request succeeds. The buy branch of onClick
     * dereferences it, which holds only because buy_now gets its listener after a successful
     * response.
     */
    private GoodsInfo iRes;
    /**
     * Unit price copied into the order. It starts as the mall price from the details and is
     * replaced by the price returned for a changed spec.
     */
    private float money;
    @Bind(R.id.tv_kucun)
    TextView tv_kucun;
    /**
     * Created anew on every buy tap when the goods has specs. Spec-change results are applied only
     * while this dialog is still showing.
     */
    private ShopDetailsGGDialog shopDetailsGGDialog;
    @Bind(R.id.tv_yidui)
    TextView tv_yidui;
    private TextView tv_left_back;
    private RatingBar ratingBar;
    private TextView tv_evaluate_des;
    private LinearLayout ll_evaluate_body;
    ImageView iv_price_shuoming;
    /***
     * 是否从巨惠批发页面跳转过来的商品,默认false
     */
    private boolean isFromApplicantEntityWholesaleShop = false;

    /**
     * initData runs before initControl, so goods_id and user_id are set when the details request
     * is issued. ButterKnife.bind runs before both, so the response handler finds its views bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_lease_shop_detail);
        setTitle("商品详情");
        // Hides the base header. The layout's own tv_left_back acts as the back control and is
        // handled in onClick.
        setHeadVisibility(View.GONE);
        ButterKnife.bind(this);
        tv_left_back = (TextView) findViewById(R.id.tv_left_back);
        tv_left_back.setOnClickListener(this);
        ll_evaluate_body = (LinearLayout) findViewById(R.id.ll_evaluate_body);
        ll_evaluate_body.setOnClickListener(this);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        tv_evaluate_des = (TextView) findViewById(R.id.tv_evaluate_des);
        iv_price_shuoming = (ImageView) findViewById(R.id.iv_price_shuoming);
        initData();
        initControl();
        // Registered under the action name that onDestroy removes, so any broadcast of
        // FINISH_GOOD_DETAILS while this screen lives calls finish.
        BroadcastManager.getInstance(mContext).addAction("FINISH_GOOD_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver before super.onDestroy, so a later broadcast no longer reaches this
        // finished activity.
        BroadcastManager.getInstance(mContext).destroy("FINISH_GOOD_DETAILS");
        super.onDestroy();

    }

    //初始化滑动控件
    private void initSlider() {
        // Adds one slide per picture URL. A null picture list leaves the slider empty, but the
        // indicator, the animation and a 3000 ms slide duration are still set.
        if (iRes.getData().getInfo().getPic_list() != null) {
            for (int i = 0; i < iRes.getData().getInfo().getPic_list().size(); i++) {
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .image(iRes.getData().getInfo().getPic_list().get(i).getPhoto_url().toString())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
    }

    private void initData() {
        // A missing "loginid" yields an empty user_id. It is sent with spec-change requests and
        // forwarded to the order screen as share_user_id.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        goods_id = getIntent().getStringExtra("goods_id");
        // A missing extra defaults to false, which selects the lease wording in onSuccess.
        isFromApplicantEntityWholesaleShop = getIntent().getBooleanExtra("isFromApplicantEntityWholesaleShop", false);

    }

    private void initControl() {

        // The loading dialog shown here is dismissed in each onSuccess case and in onFailure.
        LoadDialog.show(mContext);
        request(INTEGRAL_SHOP_DETAILS);
    }

    private void initWebView(String text) {

        // The description HTML is first rewritten by getNewContent so its images scale to the
        // WebView width. It is loaded as UTF-8 text/html with no base URL.
        mWebView.loadDataWithBaseURL(null, getNewContent(text), "text/html", "UTF-8", null);
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        setting.setAppCacheEnabled(true);

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Any other code returns null. The id argument is used only for SHOP_CHANGE_GG, where it
        // carries the spec key passed to request by the dialog callback.
        if (requestCode == INTEGRAL_SHOP_DETAILS) {
            return new SealAction(this).getApplicantEntityLeaseShopDetails(String.valueOf(goods_id));
        } else if (requestCode == SHOP_CHANGE_GG) {
            return new SealAction(this).geShopChangeGG(user_id, String.valueOf(goods_id), id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            // On code 200 the new spec image and price go to the dialog, and money takes the
            // parsed price, but only while the dialog is showing. Otherwise the response is
            // dropped. A non-numeric price makes Float.valueOf throw.
            case SHOP_CHANGE_GG:
                ShopChangeGGResponse cRes = (ShopChangeGGResponse) result;
                LoadDialog.dismiss(mContext);
                if (cRes.getCode() == 200) {
                    if (shopDetailsGGDialog != null && shopDetailsGGDialog.isShowing()) {
                        shopDetailsGGDialog.upChangeGG(cRes.getData().getSrc(), cRes.getData().getPrice());
                        money = Float.valueOf(cRes.getData().getPrice());
                    }
                } else {
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;
            case INTEGRAL_SHOP_DETAILS:
                iRes = (GoodsInfo) result;
                LoadDialog.dismiss(mContext);
                // Code 200 with non-null data fills the screen. A null data block or any other
                // code shows the server message and closes the screen.
                if (iRes.getCode() == 200) {
                    if (iRes.getData() != null) {
                        // The description is optional; without it the WebView stays empty, while
                        // the slider and text fields are still filled.
                        if (iRes.getData().getInfo().getDetails() != null) {
                            initWebView(iRes.getData().getInfo().getDetails());
                        }
                        initSlider();
                        textView_title.setText(iRes.getData().getInfo().getTitle());
                        tv_nomal_price.setText("￥" + iRes.getData().getInfo().getPrice());
                        // Strikes through the regular price, so jf_price shows the mall price as
                        // the one actually charged.
                        tv_nomal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        jf_price.setText(iRes.getData().getInfo().getMall_price() + "");
                        // The buy listener is attached only here, after iRes has valid data, so a
                        // tap before the response arrives does nothing.
                        buy_now.setOnClickListener(this);
                        tv_kucun.setText("库存：" + iRes.getData().getInfo().getNum());
                        //是巨惠的批发页面跳转而来，则显示已售，立即购买
                        if (isFromApplicantEntityWholesaleShop) {
                            tv_yidui.setText("已售：" + iRes.getData().getInfo().getSold_num());
                            buy_now.setText("立即购买");
                        } else {//商铺或者巨惠的租赁页面跳转而来，则显示已租，立即租赁
                            tv_yidui.setText("已租：" + iRes.getData().getInfo().getSold_num());
                            buy_now.setText("立即租赁");
                        }

                        // The score arrives as text and is parsed as a float. A non-numeric score
                        // throws here, after the texts above are already set.
                        float rating = Float.valueOf(iRes.getData().getInfo().getScore());
                        ratingBar.setRating(rating);
                        tv_evaluate_des.setText(String.valueOf(iRes.getData().getInfo().getTotalnum()));
                        money = iRes.getData().getInfo().getMall_price();
                        // Loads the price explanation image asynchronously. Only a successful load
                        // changes the view; a failed or cancelled load leaves iv_price_shuoming as
                        // it is.
                        ImageLoader.getInstance().loadImage(iRes.getData().getInfo().getJg_explain(), new ImageLoadingListener() {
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
                                int width1 = metric.widthPixels;   //屏幕宽度（像素）
                                //根据图片尺寸比，修改控件大小
                                LinearLayout.LayoutParams para;
                                // Sizes the view to screen width with height = width * 887 / 750,
                                // keeping that ratio. For a 1080 px wide screen, 1080 * 887 =
                                // 957960, and 957960 / 750 gives 1277 px after integer division.
                                para = new LinearLayout.LayoutParams(width1, width1 * 887 / 750);
                                iv_price_shuoming.setLayoutParams(para);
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
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Uses the message from a typed response when the result is one, else the fixed text
        // "请求失败".
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, result instanceof ShopChangeGGResponse ? ((ShopChangeGGResponse) result).getMsg()
                : result instanceof GoodsInfo ? ((GoodsInfo) result).getMsg() : "请求失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the evaluation list for the same goods id.
            case R.id.ll_evaluate_body: {
                Intent intent = new Intent(mContext, ShopEvaluateListActivity.class);
                intent.putExtra("goods_id", String.valueOf(goods_id));
                startActivity(intent);
                break;
            }
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.buy_now:
                // A non-null spec filter routes through the spec dialog, where the user picks a
                // spec and quantity. Without one, the order is built at once with quantity 1 and
                // no spec fields.
                if (iRes.getData().getInfo().getFilter_spec() != null) {
                    shopDetailsGGDialog = new ShopDetailsGGDialog(mContext);
                    shopDetailsGGDialog.show();
                    // Seeds the dialog with the regular price, type 2 and the whole details
                    // response before registering its callbacks.
                    shopDetailsGGDialog.upChangeGG_Price(String.valueOf(iRes.getData().getInfo().getPrice()));
                    shopDetailsGGDialog.setType(2);
                    shopDetailsGGDialog.setData(iRes);
                    shopDetailsGGDialog.setOnItemButtonClick(new ShopDetailsGGDialog.OnItemButtonClick() {
                        @Override
                        public void onButtonClickAddBuy(String spec_key_id, String spec_key, int num_buy) {
                            // An empty spec id blocks the order with a toast asking the user to
                            // choose a spec.
                            if (TextUtils.isEmpty(spec_key_id)) {
                                ToastUtils.show(mContext, "请选择规格");
                            } else {
                                // The order payload is a list holding one Shop, which holds one
                                // Goods, passed as the "data" extra.
                                ArrayList<Shop> list_shop = new ArrayList();
                                Intent intent = new Intent(mContext, ShopNewOrder2Activity.class);
                                Shop shop = new Shop();
                                ArrayList<Goods> list_goods = new ArrayList();
                                Goods good = new Goods();
                                // Uses the first picture as the order image, or no image when the
                                // picture list is null or empty.
                                good.setImg(iRes.getData().getInfo().getPic_list() != null && !iRes.getData().getInfo().getPic_list().isEmpty()
                                        ? iRes.getData().getInfo().getPic_list().get(0).getPhoto_url() : null);
                                good.setNum(String.valueOf(num_buy));
                                good.setGoods_id(String.valueOf(goods_id));
                                // money here is the price from the last successful spec change, or
                                // the mall price if none succeeded.
                                good.setDan_price(String.valueOf(money));
                                good.setKucun(String.valueOf(String.valueOf(iRes.getData().getInfo().getNum())));
                                good.setTitle(String.valueOf(iRes.getData().getInfo().getTitle()));
                                good.setGg(spec_key);
                                good.setGg_id(spec_key_id);
                                good.setUse_integral(String.valueOf(iRes.getData().getInfo().getUse_integral()));
                                good.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                                list_goods.add(good);
                                shop.setGoods(list_goods);
                                shop.setLogo(iRes.getData().getInfo().getShop_logo());
                                shop.setShop_name(iRes.getData().getInfo().getShop_name());
                                shop.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                                list_shop.add(shop);
                                intent.putExtra("data", list_shop);
                                intent.putExtra("share_user_id", user_id);
                                // Both extras go to the order screen: a fixed true for
                                // from_ae_lease_shop, and the source flag this screen received.
                                intent.putExtra("from_ae_lease_shop",true);
                                intent.putExtra("isFromApplicantEntityWholesaleShop",isFromApplicantEntityWholesaleShop);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onButtonClickChangeGG(String spec_key) {
                            // Sends the chosen spec key as the request id; the reply is handled in
                            // the SHOP_CHANGE_GG case of onSuccess.
                            request(spec_key, SHOP_CHANGE_GG);
                        }

                        @Override
                        public void onButtonClickAddCar(String spec_key_id, int num_buy) {

                        }

                        @Override
                        public void onButtonClickSelectGG(String price, String kucun, int num_buy, String gg_id) {

                        }

                    });
                } else {
                    // Same payload as the spec path but with quantity "1" and no spec name or spec
                    // id set.
                    ArrayList<Shop> list_shop = new ArrayList();
                    Intent intent = new Intent(ApplicantEntityLeaseShopDetailActivity.this, ShopNewOrder2Activity.class);
                    Shop shop = new Shop();
                    ArrayList<Goods> list_goods = new ArrayList();
                    Goods good = new Goods();
                    good.setImg(iRes.getData().getInfo().getPic_list() != null && !iRes.getData().getInfo().getPic_list().isEmpty()
                            ? iRes.getData().getInfo().getPic_list().get(0).getPhoto_url() : null);
                    good.setNum("1");
                    good.setGoods_id(String.valueOf(goods_id));
                    good.setDan_price(String.valueOf(money));
                    good.setKucun(String.valueOf(iRes.getData().getInfo().getNum()));
                    good.setTitle(iRes.getData().getInfo().getTitle());
                    good.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                    good.setUse_integral(String.valueOf(iRes.getData().getInfo().getUse_integral()));
                    list_goods.add(good);
                    shop.setGoods(list_goods);
                    shop.setLogo(iRes.getData().getInfo().getShop_logo());
                    shop.setShop_name(iRes.getData().getInfo().getShop_name());
                    shop.setShop_id(String.valueOf(iRes.getData().getInfo().getShop_id()));
                    list_shop.add(shop);
                    intent.putExtra("data", list_shop);
                    intent.putExtra("share_user_id", user_id);
                    intent.putExtra("from_ae_lease_shop",true);
                    intent.putExtra("isFromApplicantEntityWholesaleShop",isFromApplicantEntityWholesaleShop);

                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Parses the description with Jsoup and sets width="100%" and height="auto" on every img
     * element, so images fit the WebView width and keep their ratio. It returns the whole
     * serialized document, so a bare fragment comes back wrapped in html, head and body elements.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
