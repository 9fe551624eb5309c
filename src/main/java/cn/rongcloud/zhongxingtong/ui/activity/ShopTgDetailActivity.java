/*
 * Shows one goods item: an image slider, title, price, freight, sales count and an HTML detail
 * body in a WebView. onCreate binds views through ButterKnife, reads goods_id from the intent,
 * sends TG_GOODS_DETAILS and shows a SpotsDialog. onSuccess copies the response fields into
 * activity state, builds a one-image banner list from the face picture, and then calls
 * initWebView, initSlider and initControl in that order. The dialog is closed when the response
 * arrives, on failure, and when the page finishes loading. A WebAppInterface is exposed to the
 * page's JavaScript as "appInterface".
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.network.http.OkHttpHelper;
import cn.rongcloud.zhongxingtong.server.response.GoodsInfo;
import cn.rongcloud.zhongxingtong.server.response.ShopTgDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.Wares;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.CartProvider;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ShopTgDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the goods detail call, matched in doInBackground and onSuccess.
     */
    private static final int TG_GOODS_DETAILS = 10;
    @Bind(R.id.slider_detail)
    SliderLayout mSliderLayout;
    @Bind(R.id.webView)
    WebView mWebView;

    private Wares mWare;
    private OkHttpHelper okHttpHelper;
    private String details;
    private CartProvider cartProvider;
    @Bind(R.id.shopdetail_price)
    TextView textView_price;
    @Bind(R.id.shopdetail_title)
    TextView textView_title;
    @Bind(R.id.shopdetail_express)
    TextView shopdetail_express;
    @Bind(R.id.shopdetail_num)
    TextView shopdetail_num;
    /**
     * Banner images for the slider. The list stays null unless the response has a face picture,
     * and then it holds exactly that one entry.
     */
    private List<GoodsInfo.DataBean.InfoBean.PicListBean> mBanner;
    private int goods_id;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String user_id;
    private String title;
    private float price;
    private int num;
    private int numsold;
    private String express;
    private WebAppInterface mAppInterfce;
    private SpotsDialog mDialog;
    private float money;
    private ShopTgDetailsResponse goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_tg_detail);
        setTitle("商品详情");

        okHttpHelper = OkHttpHelper.getInstance();
        ButterKnife.bind(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        editor = sp.edit();
        // goods_id defaults to 0 when the extra is missing, and the request is still sent, with
        // "0".
        goods_id = getIntent().getIntExtra("goods_id", 0);
        initData();
        mDialog = new SpotsDialog(this, "loading....");
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Stops the slider's automatic cycling before the activity is torn down.
        mSliderLayout.stopAutoCycle();
        super.onDestroy();
    }

    /**
     * Adds one center-cropped TextSliderView for each banner. The indicator, animation and
     * transformer are set even when there are no banners. setDuration(3000) sets the delay between
     * slides in milliseconds.
     */
    private void initSlider() {
        if (mBanner != null) {
            for (GoodsInfo.DataBean.InfoBean.PicListBean banner : mBanner) {
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView.image(banner.getPhoto_url());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.RotateUp);
        mSliderLayout.setDuration(3000);
    }

    private void initData() {
        request(TG_GOODS_DETAILS, true);
    }

    /**
     * Shows the stored fields. The price is the float money, so "12.50" appears as "12.5". A
     * freight of "0" reads as free shipping; any other value is shown followed by 元.
     */
    private void initControl() {
        textView_title.setText(title);
        textView_price.setText("售价：" + money + "元");
        if ("0".equals(express)) {
            shopdetail_express.setText("快递:包邮");
        } else {
            shopdetail_express.setText("快递:" + express + "元");
        }
        shopdetail_num.setText("销量:" + numsold);
    }

    /**
     * Loads the cleaned detail HTML, turns on JavaScript, registers appInterface for the page's
     * scripts, and attaches PageFinishedWebClient so the loading dialog closes when the page has
     * loaded.
     */
    private void initWebView() {
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
        mAppInterfce = new WebAppInterface(this);
        mWebView.addJavascriptInterface(mAppInterfce, "appInterface");
        mWebView.setWebViewClient(new PageFinishedWebClient());
    }

    class PageFinishedWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == TG_GOODS_DETAILS) {
            return new SealAction(ShopTgDetailActivity.this).getShopTgDetails(String.valueOf(goods_id));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case TG_GOODS_DETAILS:
                goods = (ShopTgDetailsResponse) result;
                mDialog.dismiss();
                // A non-200 code and a missing data object both show the server message and close
                // the screen.
                if (goods.getCode() == 200) {
                    if (goods.getData() != null) {
                        title = goods.getData().getTitle();
                        // Float.valueOf and Integer.valueOf throw NumberFormatException for
                        // non-numeric price, quantity or sales fields. price and money are parsed
                        // from the same value.
                        price = Float.valueOf(goods.getData().getPrice());
                        num = Integer.valueOf(goods.getData().getNum());
                        express = goods.getData().getFreight();
                        numsold = Integer.valueOf(goods.getData().getExchange_num());
                        details = goods.getData().getDetails();
                        money = Float.valueOf(goods.getData().getPrice());
                        //组装轮播图数据
                        if (!TextUtils.isEmpty(goods.getData().getFace_pic())) {
                            mBanner = new ArrayList<>();
                            GoodsInfo.DataBean.InfoBean.PicListBean bean = new GoodsInfo.DataBean.InfoBean.PicListBean();
                            bean.setPhoto_url(goods.getData().getFace_pic());
                            mBanner.add(bean);
                        }
                        // The WebView is set up only when the response has details. Without them
                        // the dialog was already closed above.
                        if (details != null) {
                            initWebView();
                        }
                        initSlider();
                        initControl();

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
        // Both LoadDialog and the SpotsDialog shown in onCreate are dismissed on failure.
        LoadDialog.dismiss(mContext);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Cleans the page with the same rules as the order screen: the relaxed whitelist plus style on
     * all tags, then every img is set to full width with auto height.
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

        /** Instantiate the interface and set the context */
        public WebAppInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void showDetail() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // WebView methods must run on the UI thread, so this call to the page's
                    // showDetail function with the ware id is posted through runOnUiThread.
                    mWebView.loadUrl("javascript:showDetail(" + mWare.getId() + ")");
                }
            });
        }

        @JavascriptInterface
        public void buy(long id) {

            /*加入购物车*/
            cartProvider.put(mWare);
            ToastUtils.show(mContext, "已添加到购物车");
        }

        @JavascriptInterface
        public void addFavorites(long id) {

        }
    }
}
