/*
 * Shows one exchangeable goods item. onCreate reads the logged-in user id and the goods_id extra,
 * shows a loading dialog and starts the INTEGRAL_SHOP_DETAILS request, whose background step
 * fetches the details by goods_id. onSuccess keeps the response in iRes, fills the HTML
 * description, image slider, title, price, stock and exchanged counts, and only then attaches the
 * buy button's listener. That listener passes the response data on to the order screen. A
 * FINISH_TG_SHOPO_DETAILS broadcast closes the screen, and its receiver is removed in onDestroy
 * under the same name.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class MiGoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.webView)
    WebView mWebView;

    @Bind(R.id.slider_detail)
    SliderLayout mSliderLayout;
    @Bind(R.id.shopdetail_title)
    TextView textView_title;
    @Bind(R.id.nomal_price)
    TextView tv_nomal_price;

    @Bind(R.id.tv_kucun)
    TextView tv_kucun;
    @Bind(R.id.tv_yidui)
    TextView tv_yidui;

    @Bind(R.id.buy_now)
    Button buy_now;
    /**
     * Request code that ties the background fetch to its handling in onSuccess; any other code
     * returns null there and falls to the default branch.
     */
    private static final int INTEGRAL_SHOP_DETAILS = 13;

    /**
     * Set only in onSuccess. The buy handler reads it, which is why that listener is attached only
     * after a successful response.
     */
    private IntegralShopDetailsResponse iRes;
    private String goods_id;
    private SharedPreferences sp;
    private String user_id;


    private TextView tv_left_back;


    /**
     * ButterKnife.bind must follow setContentView so the bound views exist. initData must run
     * before initControl, because doInBackground sends goods_id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_shop_detail);
        setTitle("商品详情");
        setHeadVisibility(View.GONE);
        ButterKnife.bind(this);

        tv_left_back = findViewById(R.id.tv_left_back);
        tv_left_back.setOnClickListener(this);
        initData();
        initControl();


        BroadcastManager.getInstance(mContext).addAction("FINISH_TG_SHOPO_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered by addAction in onCreate under the same action name, and
        // stops the slider's auto cycling.
        BroadcastManager.getInstance(mContext).destroy("FINISH_TG_SHOPO_DETAILS");
        mSliderLayout.stopAutoCycle();
        super.onDestroy();
    }

    /**
     * Adds one centre-cropped slide per face_pic entry, using each entry's toString() as the
     * image. When the list is null no slides are added, but the indicator, animation, transformer
     * and the 3000 ms slide duration are still set.
     */
    private void initSlider() {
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

        // user_id comes from the "config" preferences and defaults to an empty string; the detail
        // request itself sends only goods_id.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // MiListActivity puts this extra from the tapped item's goods_id.
        goods_id = getIntent().getStringExtra("goods_id");
    }

    private void initControl() {
        // The dialog is dismissed again in onSuccess or onFailure for this request.
        LoadDialog.show(mContext);
        request(INTEGRAL_SHOP_DETAILS);
    }


    private void initWebView(String details) {

        // The HTML goes through getNewContent first, so every image is sized to the view width.
        // With a null base URL, relative links have no page address to resolve against.
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only INTEGRAL_SHOP_DETAILS is handled; every other code returns null.
        if (requestCode == INTEGRAL_SHOP_DETAILS) {
            return new SealAction(this).getMiShopDetails(String.valueOf(goods_id));
        }


        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INTEGRAL_SHOP_DETAILS:
                // The result is cast without a type check, so this case expects the object
                // returned by getMiShopDetails.
                iRes = (IntegralShopDetailsResponse) result;
                LoadDialog.dismiss(mContext);
                // Code 200 with data fills the screen. A non-200 code, or null data, shows the
                // server message and closes the screen.
                if (iRes.getCode() == 200) {
                    if (iRes.getData() != null) {
                        // The description WebView is filled only when details is non-null; the
                        // slider and text views are filled either way.
                        if (iRes.getData().getDetails() != null) {
                            initWebView(iRes.getData().getDetails());
                        }
                        initSlider();
                        textView_title.setText(iRes.getData().getTitle());
                        tv_nomal_price.setText(iRes.getData().getMall_price());
                        // The listener is attached only here, so a tap before data arrives does
                        // nothing and onClick never reads a null iRes.
                        buy_now.setOnClickListener(this);

                        tv_kucun.setText("库存：" + iRes.getData().getNum());
                        tv_yidui.setText("已兑：" + iRes.getData().getExchange_num());
                    } else {
                        ToastUtils.show(mContext, iRes.getMsg());
                        finish();
                    }
                } else {
                    ToastUtils.show(mContext, iRes.getMsg());
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failure only dismisses the dialog and shows a generic toast. The screen stays open
        // with empty views and no buy listener.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_now:
                Intent intent = new Intent(mContext, MiShopNewOrderActivity.class);
                // The whole data object is passed as the "data" extra, so its type has to be one
                // that putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("data", iRes.getData());
                startActivity(intent);
                break;
            case R.id.tv_left_back:
                finish();
                break;
            default:
                break;

        }
    }


    /**
     * Parses the HTML with Jsoup and sets width="100%" and height="auto" on every img element. For
     * example, <img src=a width=800> becomes an img with width "100%" and height "auto".
     * doc.toString() returns the full document, including the html, head and body wrapper that
     * Jsoup adds around a fragment.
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
