/*
 * Shows one points-shop product: a picture slider, an HTML description in a WebView, prices, stock
 * and exchange counts, and a buy button. onCreate binds the views, reads the stored login id and
 * the goods_id intent extra, then shows a loading dialog and issues the detail request.
 * doInBackground fetches the details, and onSuccess keeps the response in iRes and fills the views
 * from it. The buy button gets its listener only once that data arrives, and it passes the data to
 * the order screen. A non-200 code or missing data shows the server message and closes the screen.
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

/**
 * Acts as its own click handler for both the back text and the buy button, and tells them apart by
 * view id.
 */
public class TbShopDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code shared by initControl, doInBackground and onSuccess to tie this single request
     * to its result.
     */
    private static final int INTEGRAL_SHOP_DETAILS = 13;
    @Bind(R.id.slider_detail)
    SliderLayout mSliderLayout;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.jf_price)
    TextView jf_price;
    @Bind(R.id.nomal_price)
    TextView tv_nomal_price;//市场价
    @Bind(R.id.shopdetail_title)
    TextView textView_title;
    @Bind(R.id.buy_now)
    Button buy_now;
    @Bind(R.id.tv_xiandui)
    TextView tv_xiandui;
    @Bind(R.id.tv_yidui)
    TextView tv_yidui;
    @Bind(R.id.tv_kucun)
    TextView tv_kucun;
    @Bind(R.id.tv_yunfei)
    TextView tv_yunfei;

    /**
     * Not bound by ButterKnife: onCreate looks it up by id, and it receives the price-explanation
     * image once that image finishes loading.
     */
    ImageView iv_price_shuoming;

    private SharedPreferences sp;
    private String user_id;
    private String goods_id;
    /**
     * Holds the response from onSuccess and is null until then; the buy click reads it later.
     */
    private IntegralShopDetailsResponse iRes;
    private TextView tv_left_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_shop_detail);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);
        // Must run after setContentView so the annotated fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        tv_left_back=findViewById(R.id.tv_left_back);
        tv_left_back.setOnClickListener(this);
        iv_price_shuoming=findViewById(R.id.iv_price_shuoming);
        // initData must come first because the request started by initControl reads goods_id.
        initData();
        initControl();
    }

    @Override
    protected void onDestroy() {
        // Ends the slider's automatic cycling before the activity is torn down.
        mSliderLayout.stopAutoCycle();
        super.onDestroy();
    }

    private void initSlider() {
        // With no picture list the loop is skipped and the slider is still configured, just with
        // no slides. Otherwise each URL becomes one centre-cropped slide, in list order.
        if (iRes.getData().getFace_pic() != null) {
            for (int i = 0; i < iRes.getData().getFace_pic().size(); i++) {
                TextSliderView textSliderView = new TextSliderView(TbShopDetailActivity.this);
                textSliderView.image(iRes.getData().getFace_pic().get(i).toString());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
            }
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // Sets 3000 ms between automatic slide changes.
        mSliderLayout.setDuration(3000);
    }

    private void initData() {
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // A missing extra leaves goods_id null.
        goods_id = getIntent().getStringExtra("goods_id");
    }

    private void initControl() {
        LoadDialog.show(mContext);
        request(INTEGRAL_SHOP_DETAILS);
    }

    private void initWebView(String details) {
        // The description first passes through getNewContent so its images fit the width. With a
        // null base URL, relative links in it have no base to resolve against.
        mWebView.loadDataWithBaseURL(null,getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case INTEGRAL_SHOP_DETAILS:
                // Appending "" makes the id a String even when goods_id is null, in which case the
                // text sent is "null".
                return new SealAction(this).getIntegralShopDetails(goods_id + "");
        }
        // Any other request code yields null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INTEGRAL_SHOP_DETAILS:
                // Stored before the code check, so iRes holds the response even when the server
                // reports an error.
                iRes = (IntegralShopDetailsResponse) result;
                // Dismissed before the branching, so the loading dialog closes on success and on
                // both error paths alike.
                LoadDialog.dismiss(mContext);
                if (iRes.getCode() == 200) {
                    if (iRes.getData() != null) {
                        // A missing description leaves the WebView empty while the rest of the
                        // page still fills in.
                        if (iRes.getData().getDetails() != null) {
                            initWebView(iRes.getData().getDetails());
                        }
                        initSlider();
                        textView_title.setText(iRes.getData().getTitle());
                        tv_nomal_price.setText("市场价：" + iRes.getData().getPrice());
                        jf_price.setText(iRes.getData().getIntegral());
                        tv_yunfei.setText("+ " + iRes.getData().getYun());
                        // Registered only here, so the buy button does nothing until valid data
                        // has arrived; this keeps iRes and its data non-null when onClick reads
                        // them.
                        buy_now.setOnClickListener(this);
                        tv_kucun.setText("库存：" + iRes.getData().getNum());
                        tv_xiandui.setText("个人限兑：" + iRes.getData().getLimit_num());
                        tv_yidui.setText("全部已兑：" + iRes.getData().getExchange_num());

                        // Loads the explanation image by URL with no target view. Only the
                        // completion callback acts; the other three callbacks do nothing.
                        ImageLoader.getInstance().loadImage(iRes.getData().getJg_explain(), new ImageLoadingListener() {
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
                                int width = metric.widthPixels;// 屏幕宽度（像素）

                                // The height is 887/750 of the screen width in integer maths: a
                                // 1080-pixel-wide screen gives 887 * 1080 / 750 = 957960 / 750 =
                                // 1277 after truncation.
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, 887 * width / 750);//需要设置控件的大小
                                iv_price_shuoming.setLayoutParams(linearParams);  //使设置好的布局参数应用到控件
                                // The bitmap becomes the view's background rather than its image
                                // source, so it stretches to the size just set.
                                Drawable drawable=new BitmapDrawable(bitmap);
                                iv_price_shuoming.setBackground(drawable); //通过代码的方式，动态加载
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
        // Dismissed first so the loading dialog closes whatever the failure.
        LoadDialog.dismiss(mContext);
        // The failure payload is an IntegralShopDetailsResponse only when the server sent a
        // readable reply, so its message is shown only then.
        if (result instanceof IntegralShopDetailsResponse) {
            IntegralShopDetailsResponse ads = (IntegralShopDetailsResponse) result;
            NToast.shortToast(mContext, ads.getMsg());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_now:
                Intent intent = new Intent(mContext, TbShopNewOrderActivity.class);
                // Passes the whole data object from the detail response to the order screen as a
                // single extra.
                intent.putExtra("data", iRes.getData());
                startActivity(intent);
                break;
            case R.id.tv_left_back:
                finish();
                break;
        }
    }
    //修改img图片属性
    private String getNewContent(String htmltext){
        // Jsoup wraps the fragment in a full html, head and body document, and toString returns
        // that whole document.
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");

        for (Element element : elements) {

            // Forcing width 100% and height auto on every img tag scales the description pictures
            // to the WebView's width while keeping their proportions.
            element.attr("width","100%").attr("height","auto");

        }

        return doc.toString();

    }
}
