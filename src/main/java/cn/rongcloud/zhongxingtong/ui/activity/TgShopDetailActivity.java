/*
 * Shows one exchange-shop item, fetched by the goods id passed in the intent, and lets the user
 * start an exchange order for it. onCreate binds views, reads the login id and goods id, then
 * sends a single detail request. On success it fills the image slider, an HTML description in a
 * WebView and the price, stock and exchanged counts. When the code is not 200 or the data is
 * absent, it shows the server message and closes the screen. The response is kept in iRes and
 * handed whole to the order screen, and a named broadcast lets other screens close this one.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TgShopDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.buy_now)
    Button buy_now;

    @Bind(R.id.slider_detail)
    SliderLayout mSliderLayout;

    @Bind(R.id.jf_price)
    TextView jf_price;

    @Bind(R.id.nomal_price)
    TextView tv_nomal_price;

    @Bind(R.id.shopdetail_title)
    TextView textView_title;

    @Bind(R.id.tv_kucun)
    TextView tv_kucun;

    @Bind(R.id.tv_yidui)
    TextView tv_yidui;

    private SharedPreferences sp;
    private String user_id, goods_id;
    private static final int INTEGRAL_SHOP_DETAILS = 13;
    /**
     * Last successful detail response; set in onSuccess and read by initSlider and the buy button,
     * so both need it filled first.
     */
    private IntegralShopDetailsResponse iRes;
    private TextView tv_left_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_shop_detail);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);
        // Binding needs the content view already set, because each field is looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        tv_left_back = (TextView) findViewById(R.id.tv_left_back);
        tv_left_back.setOnClickListener(this);
        initData();
        initControl();

        // Any sender of this action closes the screen; the registration is removed again in
        // onDestroy.
        BroadcastManager.getInstance(mContext).addAction("FINISH_TG_SHOPO_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("FINISH_TG_SHOPO_DETAILS");
        // Slider auto cycling is stopped along with the screen.
        mSliderLayout.stopAutoCycle();
        super.onDestroy();
    }

    private void initSlider() {
        // Each face picture becomes one slide; a null picture list leaves the slider empty but
        // still configured.
        if (iRes.getData().getFace_pic() != null) {
            for (int i = 0; i < iRes.getData().getFace_pic().size(); i++) {
                TextSliderView textSliderView = new TextSliderView(this);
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
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        goods_id = getIntent().getStringExtra("goods_id");
    }

    private void initControl() {
        LoadDialog.show(mContext);
        request(INTEGRAL_SHOP_DETAILS);
    }

    private void initWebView(String details) {
        // The description is first rewritten by getNewContent, then loaded as UTF-8 HTML with no
        // base URL.
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INTEGRAL_SHOP_DETAILS) {
            return new SealAction(this).getTgShopDetails(
                    String.valueOf(goods_id));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INTEGRAL_SHOP_DETAILS:
                iRes = (IntegralShopDetailsResponse) result;
                LoadDialog.dismiss(mContext);
                // A 200 code with null data is handled like an error: the message is shown and the
                // screen closes.
                if (iRes.getCode() == 200) {
                    if (iRes.getData()!=null) {
                        if (iRes.getData().getDetails() != null) {
                            initWebView(iRes.getData().getDetails());
                        }
                        initSlider();
                        textView_title.setText(iRes.getData().getTitle());
                        tv_nomal_price.setText("市场价：" + iRes.getData().getPrice());
                        // Draws the market price struck through.
                        tv_nomal_price.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                        jf_price.setText(iRes.getData().getStock());
                        // The buy button is wired only after a successful load, so iRes is filled
                        // whenever its click runs.
                        buy_now.setOnClickListener(this);
                        tv_kucun.setText("库存：" + iRes.getData().getNum());
                        tv_yidui.setText("全部已兑：" + iRes.getData().getExchange_num());
                    } else {
                        ToastUtils.show(mContext,iRes.getMsg());
                        finish();
                    }
                } else {
                    ToastUtils.show(mContext,iRes.getMsg());
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case INTEGRAL_SHOP_DETAILS:
                // A failure shows a message only when the result carries a detail response; the
                // screen stays open either way.
                if (result instanceof IntegralShopDetailsResponse) {
                    NToast.shortToast(mContext, ((IntegralShopDetailsResponse) result).getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.buy_now:
                Intent intent = new Intent(mContext, TgShopNewOrderActivity.class);
                // The whole detail data object is passed as the "data" extra, so its type must be
                // one an Intent can carry.
                intent.putExtra("data", iRes.getData());
                startActivity(intent);
                break;
        }

    }

    // stretch images in the HTML description to the view width
    private String getNewContent(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        // Every img tag gets width 100% and height auto, so images scale to the WebView width and
        // keep their aspect ratio; the returned text includes the html and body wrappers that
        // jsoup adds when parsing.
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }
}
