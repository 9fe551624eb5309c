/*
 * Shows one shop item's detail screen: onCreate reads goods_id and shop_id from the launching
 * intent and asks the server for that item. The success callback parses the JSON into GoodsInfo,
 * copies its fields into this activity's fields and saves a few of them to the "config"
 * preferences, then builds the HTML description WebView, the image slider and the labels and
 * buttons from those fields. The add-to-cart and buy buttons and the JavaScript bridge all act on
 * mWare, which holds only the goods id, and on fields filled by that response, so they depend on
 * the request having succeeded first.
 */
package obnodex.vc.view.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import obnodex.app.App;
import obnodex.http.OkHttpHelper;
import obnodex.http.SpotsCallBack;
import obnodex.model.bean.Favorites;
import cn.rongcloud.zhongxingtong.server.response.GoodsInfo;
import obnodex.model.bean.Param;
import obnodex.model.bean.User;
import cn.rongcloud.zhongxingtong.server.response.Wares;
import cn.rongcloud.zhongxingtong.utils.CartProvider;
import obnodex.utils.ToastUtils;
import obnodex.vc.base.BaseActivity;
import obnodex.vc.view.ui.activity.order.NewOrderActivity;
import obnodex.vc.view.ui.activity.start.LoginActivity;

public class WareDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views injected by ButterKnife.bind in onCreate; they stay null until that call, so nothing
     * may touch them before it.
     */
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.shopdetail_price)
    TextView textView_price;
    @Bind(R.id.nomal_price)
    TextView tv_nomal_price;
    @Bind(R.id.shopdetail_title)
    TextView textView_title;
    @Bind(R.id.shopdetail_intro)
    TextView textView_intro;
    @Bind(R.id.shopdetail_express)
    TextView shopdetail_express;
    @Bind(R.id.shopdetail_numsold)
    TextView shopdetail_numsold;
    @Bind(R.id.shopdetail_num)
    TextView shopdetail_num;
    @Bind(R.id.add_cart)
    Button add_cart;
    @Bind(R.id.buy_now)
    Button buy_now;
    @Bind(R.id.slider_detail)
    SliderLayout mSliderLayout;
    /**
     * HTML description from the server; when it is null the WebView is never set up.
     */
    private String details;
    private int num;
    private String express;
    private int numsold;
    private SharedPreferences.Editor editor;
    private WebAppInterface mAppInterfce;
    /**
     * Built in onCreate with only its id set from goods_id; this is the object put in the cart.
     */
    private Wares mWare;
    private List<GoodsInfo.DataBean.InfoBean.PicListBean> mBanner;
    private SpotsDialog mDialog;
    private CartProvider cartProvider;
    private int shop_id;
    private float money;
    private OkHttpHelper okHttpHelper;
    private int goods_id;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ware_detail);
        okHttpHelper = OkHttpHelper.getInstance();
        ButterKnife.bind(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        goods_id = getIntent().getIntExtra("goods_id", 0);
        shop_id = getIntent().getIntExtra("shop_id", 0);
        cartProvider = new CartProvider(this);
        mWare = new Wares();
        mWare.setId(String.valueOf(goods_id));

        initData();
        mDialog = new SpotsDialog(this, "loading....");
        mDialog.show();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Adds one fit-scaled slide per picture URL; when mBanner is null no slide is added but the
     * indicator, animation, transformer and 3000 ms cycle duration are still set.
     */
    private void initSlider() {

        if (mBanner != null) {
            for (GoodsInfo.DataBean.InfoBean.PicListBean banner : mBanner) {
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView.image(banner.getPhoto_url());
                textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.RotateUp);
        mSliderLayout.setDuration(3000);
    }

    private float nomal_pice;

    private String title;
    private String intro;
    private float price;
    private String guige;

    /**
     * Sends goods_id as a query parameter; the callback fills the fields and then drives all UI
     * setup, so labels stay empty if the request fails.
     */
    private void initData() {
        Map<String, Object> params = new Param();
        params.put("goods_id", goods_id);
        okHttpHelper.get("https://www.shop.example/app/my_goods/goods_info", params, new SpotsCallBack<Object>(mContext) {
            @Override
            public void onSuccess(Response response, Object goodsInfo) {
                mBanner = new ArrayList<GoodsInfo.DataBean.InfoBean.PicListBean>();
                Gson mGson = new Gson();
                // The response object is turned back into a String and parsed again with Gson, so
                // its toString must yield the raw JSON.
                String result = goodsInfo.toString();//这个知识Response 返回String
                GoodsInfo goods = mGson.fromJson(result, GoodsInfo.class);
                title = goods.getData().getInfo().getTitle();
                price = goods.getData().getInfo().getPrice();
                intro = goods.getData().getInfo().getIntro();
                num = goods.getData().getInfo().getNum();
                express = goods.getData().getInfo().getExpress();
                numsold = goods.getData().getInfo().getSold_num();
                details = goods.getData().getInfo().getDetails();
                // Sale price comes from mall_price, while the struck-through market price below
                // comes from price.
                money = goods.getData().getInfo().getMall_price();
                mBanner = goods.getData().getInfo().getPic_list();
                nomal_pice = goods.getData().getInfo().getPrice();
                guige = goods.getData().getInfo().getGuige();
                // These values go to the "config" preferences with commit, which writes
                // synchronously before the UI is built; goods_icon may be null when the item has
                // no pictures.
                editor.putInt("shop_id", shop_id);
                editor.putFloat("money", money);
                editor.putString("goods_icon", firstPhotoUrl());
                editor.putString("goods_express", express);
                editor.putString("goods_title", title);
                editor.commit();

                // WebView is set up before the slider and labels, and only for a non-null
                // description.
                if (details != null) {
                    initWebView();
                }
                initSlider();
                initControl();
                mDialog.dismiss();
            }

            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
                dismissDialog();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onServerError(Response response, int code, String errmsg) {
                dismissDialog();
            }
        });
    }

    /**
     * Null and isShowing checks let this be called from both the request callbacks and the
     * page-finished hook without error, even when the dialog is already closed.
     */
    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Returns the first picture URL, or null when the list is null or empty, so callers may pass
     * null on.
     */
    private String firstPhotoUrl() {
        return mBanner != null && !mBanner.isEmpty() ? mBanner.get(0).getPhoto_url() : null;
    }

    /**
     * Listeners are attached only here, so the cart and buy buttons do nothing until item data has
     * loaded.
     */
    private void initControl() {
        textView_title.setText(title);
        textView_intro.setText(intro);
        textView_price.setText("售价："+ money);
        shopdetail_express.setText("快递:"+ express);
        // The view named shopdetail_num shows the sold count and shopdetail_numsold shows the
        // stock count.
        shopdetail_num.setText("销量:"+numsold);
        shopdetail_numsold.setText("库存:"+ num);
        tv_nomal_price.setText("市场价："+nomal_pice);
        tv_nomal_price.setTextColor(Color.RED);
        // Draws the market price struck through, next to the sale price set above.
        tv_nomal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        add_cart.setOnClickListener(this);
        buy_now.setOnClickListener(this);
    }

    private void initWebView() {
        //1,加载数据
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = mWebView.getSettings();
        //2,设置网页支持JavaScript脚本
        settings.setJavaScriptEnabled(true);
        //3,设置网页加载的时候不阻塞加载网络图片
        settings.setBlockNetworkImage(false);
        //4,设置应用程序缓存
        settings.setAppCacheEnabled(true);
        //5,绑定JavaScript脚本
        mAppInterfce = new WebAppInterface((this));
        // Methods of WebAppInterface marked with JavascriptInterface become callable from page
        // script as appInterface.
        mWebView.addJavascriptInterface(mAppInterfce, "appInterface");
        //6,监听Web页面加载情况
        mWebView.setWebViewClient(new WC());
    }

    private void initToolBar() {
    }

    private void showShare() {
    }


    @Override
    protected void onDestroy() {
        // Stops the slider's auto cycle before the activity is torn down.
        mSliderLayout.stopAutoCycle();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_cart:
                // Adds mWare, which carries only the goods id, and confirms with a toast.
                cartProvider.put(mWare);
                ToastUtils.show(this, "已添加购物车");
                break;
            case R.id.buy_now:
                // Starts the order screen for one unit, passing the shop, sale price, goods id,
                // first picture URL (possibly null), express text and title.
                Intent intent = new Intent(this, NewOrderActivity.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("money", money);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("num", 1);
                intent.putExtra("url", firstPhotoUrl());
                intent.putExtra("express", express);
                intent.putExtra("goods_title", title);
                startActivity(intent);

                break;
        }
    }

    /**
     * Needs a logged-in user; without one it opens the login screen through BaseActivity's
     * two-argument startActivity and returns without sending anything.
     */
    private void addToFavorite() {

        User user = App.getInstance().getUser_2();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class), true);
            return;
        }
        Long userId = App.getInstance().getUser_2().getId();

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // The ware id is the String form of goods_id set in onCreate.
        params.put("ware_id", mWare.getId());

        mHttpHelper.post("http://www.favorites.example:8080/favorite/create", params, new SpotsCallBack<List<Favorites>>(this) {
            @Override
            public void onSuccess(Response response, List<Favorites> favorites) {
                ToastUtils.show(WareDetailActivity.this, "已添加到收藏夹");

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors are only logged with their code; server errors are ignored, so the user
                // sees no message on failure.
                Log.d("x", "code:" + code);
            }

            @Override
            public void onServerError(Response response, int code, String errmsg) {

            }
        });

    }

    //让内容正常在手机屏幕显示，不会有部分内容不显示
    private String getNewContent(String htmltext) {
        // Jsoup wraps the fragment in a full html, head and body document, and toString returns
        // all of it. Example: <img src="a.png"> becomes <img src="a.png" width="100%"
        // height="auto">.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }


    /**
     * Closes the loading dialog once the description page has finished loading.
     */
    class WC extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissDialog();
        }
    }

    /**
     * Bridge object exposed to the description page; page script calls these methods on a WebView
     * background thread, not on the UI thread.
     */
    class WebAppInterface {
        private Context mContext;

        public WebAppInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void showDetail() {
            WareDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // loadUrl must run on the UI thread, hence runOnUiThread; it calls the page's
                    // own showDetail function with the goods id as its argument.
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
