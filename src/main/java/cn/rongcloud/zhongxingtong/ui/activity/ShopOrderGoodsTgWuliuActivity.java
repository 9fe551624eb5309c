/*
 * Shows one ordered goods item: its status, payment, shipping and receipt times, courier details,
 * price and freight, buyer address, a tappable goods row, and a logistics trace rendered as HTML
 * in a WebView. onCreate reads order_id from the intent and the login id from the "config"
 * preferences, binds the views, and starts the ORDER_DETAILS request when a login id exists.
 * doInBackground turns each request code into a SealAction call. onSuccess fills the views from
 * the detail response and only then issues ORDER_WL_LIST, whose HTML passes through getNewContent
 * before loading. The courier rows open the dialer or copy the tracking number.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopGoodsWuliuResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderGoodsTgWuliuResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import io.rong.imageloader.core.ImageLoader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import java.text.DecimalFormat;

/**
 * 物流订单详情
 */
public class ShopOrderGoodsTgWuliuActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes handed to request() and passed back to doInBackground, onSuccess and
     * onFailure, so each callback can tell the two calls apart.
     */
    private final static int ORDER_DETAILS = 11;
    private final static int ORDER_WL_LIST = 12;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String user_id;
    private String order_id;
    /**
     * Set when the detail response arrives. onClick and the goods-row listener read it later, and
     * onClick ignores taps while it is still null.
     */
    private ShopOrderGoodsTgWuliuResponse dRes;
    private TextView tv_status, tv_kd_name, tv_kd_tel, tv_kd_number, tv_pay_time, tv_fahuo_time, tv_shouhuo_time;
    private LinearLayout ll_kd_tel, ll_kd_number, ll_content, ll_wuliu_des, ll_shouhuo_time, ll_pay_time, ll_fahuo_time, ll_yun_jia;
    private TextView tv_id, tv_money, tv_yunfei, tv_money_now, tv_time, tv_name, tv_tel, tv_ads, tv_nodata, tv_yunfei_jia;
    private WebView webView;
    private View view_yun_jia;

    /**
     * Looks up every view. Only the courier phone and tracking-number rows get this activity as
     * their click listener, and onClick handles them.
     */
    public void initView() {
        tv_kd_name = (TextView) findViewById(R.id.tv_kd_name);
        tv_kd_tel = (TextView) findViewById(R.id.tv_kd_tel);
        tv_kd_number = (TextView) findViewById(R.id.tv_kd_number);
        ll_kd_tel = (LinearLayout) findViewById(R.id.ll_kd_tel);
        ll_kd_number = (LinearLayout) findViewById(R.id.ll_kd_number);
        ll_wuliu_des = (LinearLayout) findViewById(R.id.ll_wuliu_des);
        ll_shouhuo_time = (LinearLayout) findViewById(R.id.ll_shouhuo_time);
        ll_pay_time = (LinearLayout) findViewById(R.id.ll_pay_time);
        ll_fahuo_time = (LinearLayout) findViewById(R.id.ll_fahuo_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_fahuo_time = (TextView) findViewById(R.id.tv_fahuo_time);
        tv_shouhuo_time = (TextView) findViewById(R.id.tv_shouhuo_time);
        tv_status = (TextView) findViewById(R.id.tv_status);
        ll_yun_jia = (LinearLayout) findViewById(R.id.ll_yun_jia);
        tv_yunfei_jia = (TextView) findViewById(R.id.tv_yunfei_jia);
        view_yun_jia = findViewById(R.id.view_yun_jia);
        webView = (WebView) findViewById(R.id.webView);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_yunfei = (TextView) findViewById(R.id.tv_yunfei);
        tv_money_now = (TextView) findViewById(R.id.tv_money_now);
        tv_money_now = (TextView) findViewById(R.id.tv_money_now);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_ads = (TextView) findViewById(R.id.tv_ads);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        ll_kd_tel.setOnClickListener(this);
        ll_kd_number.setOnClickListener(this);
    }

    public void initData() {

    }

    /**
     * The request is made only when a login id was saved. With an empty id no dialog appears and
     * the layout keeps its default contents. The LoadDialog shown here is closed in onSuccess or
     * onFailure.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {

            LoadDialog.show(mContext);
            request(ORDER_DETAILS, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == ORDER_DETAILS) {
            return new SealAction(ShopOrderGoodsTgWuliuActivity.this).getOrderTgDetails(order_id);
        }
        if (requestCode == ORDER_WL_LIST) {
            return new SealAction(ShopOrderGoodsTgWuliuActivity.this).getOrderTgWlList(order_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The detail response is cast, stored in the field, and the loading dialog is closed
        // before the code is checked.
        if (requestCode == ORDER_DETAILS) {
            dRes = (ShopOrderGoodsTgWuliuResponse) result;
            LoadDialog.dismiss(mContext);
            // A non-200 code only shows the server message, so the logistics request is never sent
            // in that case.
            if (dRes.getCode() == 200) {
                // Each status string gets its own label. "3", "6" and any other value, including
                // null, hide the status text instead.
                if ("0".equals(dRes.getData().getStatus())) {
                    tv_status.setText("买家未付款");
                } else if ("1".equals(dRes.getData().getStatus())) {
                    tv_status.setText("买家已付款，等待发货");
                } else if ("2".equals(dRes.getData().getStatus())) {
                    tv_status.setText("已发货");
                } else if ("4".equals(dRes.getData().getStatus())) {
                    tv_status.setText("申请退款");
                } else if ("5".equals(dRes.getData().getStatus())) {
                    tv_status.setText("已经退款");
                } else if ("7".equals(dRes.getData().getStatus())) {
                    tv_status.setText("待评价");
                } else if ("8".equals(dRes.getData().getStatus())) {
                    tv_status.setText("已完成");
                } else {
                    tv_status.setVisibility(View.GONE);
                }
                tv_pay_time.setText(dRes.getData().getPay_time());
                tv_fahuo_time.setText(dRes.getData().getDelivery_time());
                tv_shouhuo_time.setText(dRes.getData().getReceiving_time());

                // Each time row is hidden when its value is empty or the placeholder "暂无". The
                // text was set just before, so a hidden row still holds that value.
                if (TextUtils.isEmpty(dRes.getData().getPay_time()) || "暂无".equals(dRes.getData().getPay_time())) {
                    ll_pay_time.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(dRes.getData().getDelivery_time()) || "暂无".equals(dRes.getData().getDelivery_time())) {
                    ll_fahuo_time.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(dRes.getData().getReceiving_time()) || "暂无".equals(dRes.getData().getReceiving_time())) {
                    ll_shouhuo_time.setVisibility(View.GONE);
                }
                tv_kd_name.setText(dRes.getData().getExpress_name());
                tv_kd_tel.setText(dRes.getData().getMobile());
                tv_kd_number.setText(dRes.getData().getExpress_number());

                // The whole courier block is hidden if any one of name, phone or tracking number
                // is empty.
                if (TextUtils.isEmpty(dRes.getData().getExpress_name()) || TextUtils.isEmpty(dRes.getData().getMobile()) || TextUtils.isEmpty(dRes.getData().getExpress_number())) {
                    ll_wuliu_des.setVisibility(View.GONE);
                }


                tv_id.setText(dRes.getData().getExchange_id());
                tv_money.setText(dRes.getData().getPrice() + "元");
                // A freight of "0" shows free shipping. Any other value is the per-item freight
                // times the quantity, e.g. "5" and "3" give 15.0 and show "15.0元", because
                // String.valueOf on a double keeps at least one decimal. A non-numeric freight or
                // quantity throws NumberFormatException.
                if ("0".equals(dRes.getData().getGoods_freight())) {
                    tv_yunfei.setText("包邮");
                } else {
                    double f_price = Double.valueOf(dRes.getData().getGoods_freight());
                    double freightTotal = f_price * Integer.valueOf(dRes.getData().getNum());
                    tv_yunfei.setText(String.valueOf(freightTotal) + "元");
                }
                // The current-amount view shows the same price as tv_money.
                tv_money_now.setText(dRes.getData().getPrice() + "元");
                tv_time.setText(dRes.getData().getCreate_time());
                tv_name.setText(dRes.getData().getName());
                tv_tel.setText(dRes.getData().getTel());
                tv_ads.setText(dRes.getData().getAddress());

                // The yun row and its divider are shown or hidden together, depending on whether
                // the value is empty.
                if (TextUtils.isEmpty(dRes.getData().getYun())) {
                    ll_yun_jia.setVisibility(View.GONE);
                    view_yun_jia.setVisibility(View.GONE);
                } else {
                    ll_yun_jia.setVisibility(View.VISIBLE);
                    view_yun_jia.setVisibility(View.VISIBLE);
                    tv_yunfei_jia.setText(dRes.getData().getYun());
                }
                // Inflates one goods row and appends it to ll_content. Inside this block, the
                // local tv_name and tv_money shadow the activity's fields of the same names. Each
                // successful detail response appends one more row.
                View view = View.inflate(mContext, R.layout.item_shop_order_goods, null);
                ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
                final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                tv_gg.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage(dRes.getData().getGoods_pic(), iv_goodbg, App.getOptions());
                tv_name.setText(dRes.getData().getGoods_title());
                double goodMoney = Double.valueOf(dRes.getData().getGoods_price());
                double goodNum = Double.valueOf(dRes.getData().getNum());
                // Unit price times quantity, e.g. "12.5" and "2" give "12.5元 X 2件 = 25.00元".
                double goodMoneyTotal = goodMoney * goodNum;
                tv_money.setText(dRes.getData().getGoods_price() + "元" + " X " + dRes.getData().getNum() + "件" + " = " + new DecimalFormat("0.00").format(goodMoneyTotal) + "元");
                ll_content.addView(view);
                // Tapping the row opens the goods detail screen. goods_id is parsed from the
                // response string to an int, because ShopTgDetailActivity reads it with
                // getIntExtra.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ShopTgDetailActivity.class);
                        intent.putExtra("goods_id", Integer.valueOf(dRes.getData().getGoods_id()));
                        startActivity(intent);
                    }
                });

                // The logistics call is chained here, so it runs only after the details have been
                // shown.
                request(ORDER_WL_LIST, true);
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == ORDER_WL_LIST) {
            // This local dRes shadows the field, so the stored detail response that onClick relies
            // on is not replaced.
            ShopGoodsWuliuResponse dRes = (ShopGoodsWuliuResponse) result;
            LoadDialog.dismiss(mContext);
            // On code 200 the placeholder is hidden and the WebView shown with the trace HTML.
            // Otherwise the server message appears in tv_nodata.
            if (dRes.getCode() == 200) {
                tv_nodata.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                initWebView(dRes.getData());
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText(dRes.getMsg());
            }
        }
    }

    /**
     * Loads the cleaned HTML as a string with a null base URL, then turns on JavaScript, network
     * images and the app cache in the WebView settings.
     */
    private void initWebView(String details) {
        webView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_goods_wuliu);
        setTitle("订单详情");

        order_id = getIntent().getStringExtra("order_id");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        // Taps that arrive before the detail response is stored are ignored.
        if (dRes == null || dRes.getData() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_kd_tel:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);//跳转到拨号界面，同时传递电话号码
                Uri data = Uri.parse("tel:" + dRes.getData().getMobile());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.ll_kd_number:
                // This is android.content.ClipboardManager, whose setText puts the tracking number
                // on the clipboard as plain text.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(dRes.getData().getExpress_number());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Jsoup.clean with the relaxed whitelist, plus style allowed on every tag, drops script and
     * other tags not on the list. Every remaining img then gets width 100% and height auto, so
     * images scale to the WebView width. doc.toString() returns the full document, including the
     * html, head and body wrappers that Jsoup.parse adds.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(Jsoup.clean(htmltext, Whitelist.relaxed().addAttributes(":all", "style")));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
