/*
 * Screen that shows one item of the integral shop and lets the user move on to ordering it.
 * onCreate binds views, reads the goods id from the launching intent, shows a loading dialog and
 * starts request code 13. doInBackground fetches the details through SealAction, and onSuccess
 * fills the text views, the image slider, a WebView with the HTML description and a
 * price-explanation image. The response is kept in iRes, and the buy button later passes its data
 * to IntegralShopNewOrderActivity.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class IntegralShopDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code shared by request, doInBackground and onSuccess so each can pick the
     * detail-fetch branch.
     */
    private static final int INTEGRAL_SHOP_DETAILS = 13;
    @Bind(R.id.slider_detail)
    SliderLayout mSliderLayout;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.jf_price)
    TextView jf_price;
    @Bind(R.id.tv_yunfei)
    TextView tv_yunfei;
    @Bind(R.id.nomal_price)
    TextView tv_nomal_price;
    @Bind(R.id.tv_kucun)
    TextView tv_kucun;
    @Bind(R.id.tv_xiandui)
    TextView tv_xiandui;
    @Bind(R.id.tv_yidui)
    TextView tv_yidui;
    /**
     * Not annotated, so the ButterKnife binder leaves it alone; onCreate assigns it with
     * findViewById.
     */
    ImageView iv_price_shuoming;

    @Bind(R.id.shopdetail_title)
    TextView textView_title;
    @Bind(R.id.buy_now)
    Button buy_now;
    private String user_id;
    private String goods_id;

    private SharedPreferences sp;
    /**
     * Last detail response; onSuccess sets it, then initSlider and the buy click read its data.
     */
    private IntegralShopDetailsResponse iRes;

    private TextView tv_left_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shop_detail);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);
        ButterKnife.bind(this);

        tv_left_back = (TextView) findViewById(R.id.tv_left_back);
        tv_left_back.setOnClickListener(this);
        iv_price_shuoming = (ImageView) findViewById(R.id.iv_price_shuoming);
        // initData must run before initControl, because the request built in doInBackground reads
        // goods_id.
        initData();
        initControl();

    }

    @Override
    protected void onDestroy() {
        // Auto cycling is stopped before the base teardown so the slider does not keep advancing
        // after the screen is gone.
        mSliderLayout.stopAutoCycle();
        super.onDestroy();
    }

    private void initSlider() {
        // With no picture list, no slides are added, but the indicator, animation and 3000 ms
        // duration below are still configured.
        if (iRes.getData().getFace_pic() != null) {

            for (int i = 0; i < iRes.getData().getFace_pic().size(); i++) {
                TextSliderView textSliderView = new TextSliderView(this);
                // Each picture entry is turned into a string URL and shown as a center-cropped
                // slide, in list order.
                textSliderView.image(iRes.getData().getFace_pic().get(i).toString());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);

        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
    }

    private void initData() {
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        goods_id = getIntent().getStringExtra("goods_id");
    }

    private void initControl() {
        LoadDialog.show(mContext);
        request(INTEGRAL_SHOP_DETAILS);
    }

    private void initWebView(String details) {
        // The description is first rewritten by getNewContent so every img fills the width, then
        // loaded as UTF-8 HTML with no base URL.
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);


    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        switch (requestCode) {
            case INTEGRAL_SHOP_DETAILS:
                // goods_id comes from the intent extra "goods_id"; any other request code falls
                // through to null.
                return new SealAction(this).getIntegralShopDetails(String.valueOf(goods_id));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case INTEGRAL_SHOP_DETAILS:
                iRes = (IntegralShopDetailsResponse) result;
                // The dialog is dismissed before any checks, so it also closes on the error paths
                // that finish the screen.
                LoadDialog.dismiss(mContext);
                // Only code 200 with non-null data fills the screen; a non-200 code or null data
                // shows the server message and closes the activity.
                if (iRes.getCode() == 200) {
                    if (iRes.getData() != null) {
                        if (iRes.getData().getDetails() != null) {
                            initWebView(iRes.getData().getDetails());
                        }
                        initSlider();
                        textView_title.setText(iRes.getData().getTitle());
                        tv_nomal_price.setText("市场价：" + iRes.getData().getPrice());
                        jf_price.setText(iRes.getData().getIntegral());
                        tv_yunfei.setText("+ " + iRes.getData().getYun());
                        // The buy listener is attached only here, after data was checked non-null,
                        // so onClick can read iRes.getData() without a null check.
                        buy_now.setOnClickListener(this);
                        tv_kucun.setText("库存：" + iRes.getData().getNum());
                        tv_xiandui.setText("个人限兑：" + iRes.getData().getLimit_num());
                        tv_yidui.setText("全部已兑：" + iRes.getData().getExchange_num());

                        // The explanation image is fetched without a target view; only the
                        // completion callback does anything, and it resizes the view before using
                        // the bitmap as its background.
                        ImageLoader.getInstance().loadImage(iRes.getData().getJg_explain(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                                //获取当前屏幕的大小
                                int width = 0;
                                DisplayMetrics metric = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(metric);
                                width = metric.widthPixels;  // 屏幕宽度（像素）
                                // Height is width * 887 / 750 in integer arithmetic; for a
                                // 1080-pixel-wide screen that is 957960 / 750 = 1277 pixels.
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, (width * 887 / 750));
                                iv_price_shuoming.setLayoutParams(linearParams);

                                Drawable drawable = new BitmapDrawable(bitmap);
                                iv_price_shuoming.setBackground(drawable);


                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    } else {
                        ToastUtils.show(mContext, iRes.getMsg());
                        IntegralShopDetailActivity.this.finish();
                    }
                } else {
                    ToastUtils.show(mContext, iRes.getMsg());
                    IntegralShopDetailActivity.this.finish();
                }


                break;
            default:
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // The message is shown only when the failure payload is a detail response.
        IntegralShopDetailsResponse response = result instanceof IntegralShopDetailsResponse ? (IntegralShopDetailsResponse) result : null;
        if (response != null) NToast.shortToast(mContext, response.getMsg());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_now:


                // The whole data object is passed under the "data" extra for the order screen to
                // read.
                Intent intent = new Intent(mContext, IntegralShopNewOrderActivity.class);
                intent.putExtra("data", iRes.getData());
                startActivity(intent);

                break;
            case R.id.tv_left_back:
                IntegralShopDetailActivity.this.finish();

                break;
        }

    }


    /**
     * 设置html数据中img标签的宽高
     *
     * @param htmltext html文件内容
     * @return 修饰后的html数据
     */
    private String getNewContent(String htmltext) {

        // Jsoup parses the fragment into a full document, so the returned string includes html,
        // head and body wrappers around the description.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Each img gets width 100% and height auto, overwriting any sizes in the source HTML;
            // if there are no images the markup only gains the wrappers.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
