/*
 * Shows one points-exchange order: onCreate reads the order id from the launching intent and the
 * login id from the "config" preferences, then asks for the order details. The request code
 * chooses which SealAction call doInBackground makes and which branch of onSuccess handles its
 * reply. A successful detail reply fills the status, time, courier, price, address and goods
 * views, stores the reply in dRes and then chains the logistics request. The logistics reply is
 * HTML, cleaned and resized by getNewContent before the WebView shows it. onClick reads the stored
 * dRes for the courier phone and tracking-number rows.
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
import cn.rongcloud.zhongxingtong.server.response.ShopOrderGoodsIntegralWuliuResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import io.rong.imageloader.core.ImageLoader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ShopOrderGoodsTbWuliuActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_beizhu;
    private LinearLayout ll_beizhu;
    private TextView tv_kd_name, tv_kd_tel, tv_kd_number, tv_status;
    private LinearLayout ll_kd_tel, ll_kd_number, ll_wuliu_des, ll_pay_time, ll_fahuo_time, ll_shouhuo_time;
    private TextView tv_pay_time, tv_fahuo_time, tv_shouhuo_time;
    private WebView webView;
    private TextView tv_nodata;
    private TextView tv_id, tv_money, tv_yunfei_jia, tv_yunfei, tv_money_now, tv_time, tv_name, tv_tel, tv_ads, tv_yunfei_title;
    private LinearLayout ll_yun_jia;
    private View view_yun_jia;
    private LinearLayout ll_content;

    /**
     * Taken from the "order_id" intent extra and sent unchanged with both the detail and the
     * logistics calls; it is null if the extra is missing.
     */
    private String order_id;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Set only by the detail reply, and the logistics reply never replaces it, so the goods-row
     * and courier-row click handlers always read order details.
     */
    private ShopOrderGoodsIntegralWuliuResponse dRes;

    public void initView() {
        ll_beizhu = (LinearLayout) findViewById(R.id.ll_beizhu);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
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
        tv_yunfei_title = (TextView) findViewById(R.id.tv_yunfei_title);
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

    public void initConrtol() {
        // The login id defaults to "" in onCreate, so a user who is not logged in gets no request
        // and no loading dialog, and the page keeps its layout defaults.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(ORDER_DETAILS, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Both calls use the order_id field; only the detail call also needs user_id. An unknown
        // code returns null.
        if (requestCode == ORDER_DETAILS) {
            return new SealAction(this).getOrderIntegralDetails(order_id, user_id);
        } else if (requestCode == ORDER_WL_LIST) {
            return new SealAction(this).getOrderIntegralWlList(order_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == ORDER_DETAILS) {
            dRes = (ShopOrderGoodsIntegralWuliuResponse) result;
            LoadDialog.dismiss(mContext);
            // Any code other than 200 only shows the server message, so dRes holds a failed reply
            // and onClick ignores taps.
            if (dRes.getCode() == 200) {
                // 购买状态，0 未支付 ，1已支付，待发货 ，2已发货，3已完成,4已退款
                if ("0".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("买家未付款");
                } else if ("1".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("买家已付款，等待发货");
                } else if ("2".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("已发货");
                } else if ("3".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("已完成");
                } else if ("4".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("已退款");
                } else if ("10".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("补货");
                    if (!TextUtils.isEmpty(dRes.getData().getInfo().getRemark())) {
                        ll_beizhu.setVisibility(View.VISIBLE);
                        tv_beizhu.setText(dRes.getData().getInfo().getRemark());
                    }

                } else {
                    // An audit value with no matching text hides the status label instead of
                    // showing a raw code.
                    tv_status.setVisibility(View.GONE);
                }

                tv_pay_time.setText(dRes.getData().getInfo().getPay_time());
                tv_fahuo_time.setText(dRes.getData().getInfo().getDelivery_time());
                tv_shouhuo_time.setText(dRes.getData().getInfo().getReceiving_time());

                // The placeholder "暂无" counts as empty, so an unpaid order hides the pay-time row,
                // and likewise for the shipping and receiving rows below.
                if (TextUtils.isEmpty(dRes.getData().getInfo().getPay_time()) || "暂无".equals(dRes.getData().getInfo().getPay_time())) {
                    ll_pay_time.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(dRes.getData().getInfo().getDelivery_time()) || "暂无".equals(dRes.getData().getInfo().getDelivery_time())) {
                    ll_fahuo_time.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(dRes.getData().getInfo().getReceiving_time()) || "暂无".equals(dRes.getData().getInfo().getReceiving_time())) {
                    ll_shouhuo_time.setVisibility(View.GONE);
                }

                tv_kd_name.setText(dRes.getData().getInfo().getExpress_name());
                tv_kd_tel.setText(dRes.getData().getInfo().getMobile());
                tv_kd_number.setText(dRes.getData().getInfo().getExpress_number());

                // If any one of courier name, phone or tracking number is empty, the whole courier
                // block hides, so the tappable phone and number rows cannot be reached.
                if (TextUtils.isEmpty(dRes.getData().getInfo().getExpress_name()) || TextUtils.isEmpty(dRes.getData().getInfo().getMobile()) || TextUtils.isEmpty(dRes.getData().getInfo().getExpress_number())) {
                    ll_wuliu_des.setVisibility(View.GONE);
                }

                tv_id.setText(dRes.getData().getInfo().getExchange_id());
                tv_money.setText(dRes.getData().getInfo().getIntegral() + "TB");
                // A fee of "0" shows the free-shipping text, while "12" shows "12元"; the cash
                // field below always gets the raw fee, so a free order shows "0元" there.
                if ("0".equals(dRes.getData().getInfo().getYun())) {
                    tv_yunfei.setText("包邮");
                } else {
                    tv_yunfei.setText(dRes.getData().getInfo().getYun() + "元");
                }
                tv_yunfei_title.setText("现金费用");
                tv_money_now.setText(dRes.getData().getInfo().getYun() + "元");
                tv_time.setText(dRes.getData().getInfo().getCreate_time());
                tv_name.setText(dRes.getData().getInfo().getName());
                tv_tel.setText(dRes.getData().getInfo().getPhone());
                tv_ads.setText(dRes.getData().getInfo().getAddress());
                //去掉运费价
                ll_yun_jia.setVisibility(View.GONE);
                view_yun_jia.setVisibility(View.GONE);

                // These local tv_name and tv_money shadow the fields of the same name and point at
                // views inside the inflated goods row, not at the order summary.
                View view = View.inflate(mContext, R.layout.item_shop_order_goods, null);
                ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                tv_gg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(dRes.getData().getInfo().getGoods_img(), iv_goodbg, App.getOptions());
                tv_name.setText(dRes.getData().getInfo().getGoods_title());
                tv_money.setText(dRes.getData().getInfo().getIntegral() + "TB");
                ll_content.addView(view);

                // The listener reads the dRes field when tapped, so it opens the goods detail page
                // with the goods id from the latest detail reply.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, IntegralShopDetailActivity.class);
                        intent.putExtra("goods_id", dRes.getData().getInfo().getGoods_id());
                        startActivity(intent);
                    }
                });

                //查询物流描述信息
                request(ORDER_WL_LIST, true);
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == ORDER_WL_LIST) {
            // This local shadows the dRes field with a different response type, leaving the stored
            // order details untouched.
            ShopGoodsWuliuResponse dRes = (ShopGoodsWuliuResponse) result;
            LoadDialog.dismiss(mContext);
            // On failure the WebView keeps its layout visibility, and the no-data text shows the
            // server message.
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

    private void initWebView(String details) {
        // A null base URL means the cleaned HTML has no page origin.
        webView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // One handler serves both request codes, so a failed logistics call shows the same toast
        // as a failed detail call.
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
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    /**
     * These codes link each request() call to its doInBackground branch and its onSuccess branch.
     */
    private static final int ORDER_DETAILS = 11;
    private static final int ORDER_WL_LIST = 12;

    @Override
    public void onClick(View view) {
        // Taps before the detail reply arrives, or after a non-200 reply, are ignored.
        if (dRes == null || dRes.getCode() != 200) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_kd_tel:
                //调用系统拨号功能。
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Taps before a successful detail reply return early above, so these taps read a
                // loaded dRes.
                Uri data = Uri.parse("tel:" + dRes.getData().getInfo().getMobile());
                intent.setData(data);
                startActivity(intent);

                break;
            case R.id.ll_kd_number:
                // The tracking number comes from the stored detail reply, which matches the number
                // shown in tv_kd_number.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(dRes.getData().getInfo().getExpress_number());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
        }
    }


    /**
     * Null input becomes "", so the WebView gets an empty document instead of a crash. Jsoup's
     * relaxed whitelist strips tags and attributes outside its list, but style and class are
     * allowed on every tag so server formatting survives. Parsing the cleaned body wraps it in
     * html, head and body elements, and toString returns that whole document. Every remaining img
     * gets width 100% and height auto, so an image wider than the screen is scaled to the WebView
     * width with its aspect ratio kept.
     */
    private String getNewContent(String htmltext) {
        String body = Jsoup.clean(htmltext == null ? "" : htmltext,
                Whitelist.relaxed().addAttributes(":all", "style", "class"));
        Document doc = Jsoup.parse(body);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
