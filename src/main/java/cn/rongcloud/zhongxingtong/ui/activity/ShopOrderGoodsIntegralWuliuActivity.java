/*
 * Shows one points-exchange order: its status, timeline, courier, price and product, followed by
 * the courier's tracking page. onCreate reads the order id from the intent and the user id from
 * preferences, binds the views, then starts the details request. A successful details response
 * fills the screen and only then issues the tracking request, so the two calls always run in that
 * order. The details response is kept in a field because the copy and dial click handlers read it
 * later.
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
import org.jsoup.select.Elements;

public class ShopOrderGoodsIntegralWuliuActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Opened on the "config" preferences file; it is used only to read the logged-in user id.
     */
    private SharedPreferences sp;
    private String order_id,user_id;

    private TextView tv_time;
    private TextView tv_yunfei_title;
    private TextView tv_tel;
    private TextView tv_ads;
    private TextView tv_name, tv_yunfei_jia;
    private TextView tv_status;
    private LinearLayout ll_kd_tel;
    private LinearLayout ll_kd_number;
    private LinearLayout ll_yun_jia;
    private LinearLayout ll_wuliu_des;
    private TextView tv_kd_name;
    private TextView tv_kd_tel;
    private TextView tv_kd_number;
    private WebView webView;
    private TextView tv_nodata;
    private TextView tv_id;
    private TextView tv_money;
    private TextView tv_yunfei, tv_money_now;
    /**
     * Last details response. Stays null until the first details call succeeds, and onClick checks
     * for that.
     */
    private ShopOrderGoodsIntegralWuliuResponse dRes;
    /**
     * Request codes passed to request(); doInBackground and onSuccess use them to tell the details
     * call from the tracking call.
     */
    private static final int ORDER_DETAILS = 11;
    private static final int ORDER_WL_LIST = 12;
    private LinearLayout ll_content, ll_shouhuo_time, ll_pay_time, ll_fahuo_time, ll_beizhu;
    private TextView tv_pay_time, tv_fahuo_time, tv_shouhuo_time, tv_beizhu;
    private View view_yun_jia;

    /**
     * Needs setContentView to have run first, or every lookup returns null. Only the courier phone
     * and number rows get click handlers.
     */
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

    /**
     * With no stored user id, no request is sent and the screen keeps its layout defaults.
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
            return new SealAction(this).getOrderIntegralDetails(order_id, user_id);
        }
        if (requestCode == ORDER_WL_LIST) {
            return new SealAction(this).getOrderIntegralWlList(order_id);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Every field read below goes through dRes.getData().getInfo() with no null check, so a
        // 200 response must carry both.
        if (requestCode == ORDER_DETAILS) {
            dRes = (ShopOrderGoodsIntegralWuliuResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                // Turns the audit code into a status label. Only "10" also shows the remark row,
                // and only when the remark is not empty. Any other code hides the status text.
                if ("0".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("买家未付款");
                } else if ("1".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("买家已付款，等待发货");
                } else if ("2".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("已发货");
                } else if ("3".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("已完成");
                } else if ("10".equals(dRes.getData().getInfo().getAudit())) {
                    tv_status.setText("补货");
                    if (!TextUtils.isEmpty(dRes.getData().getInfo().getRemark())) {
                        ll_beizhu.setVisibility(View.VISIBLE);
                        tv_beizhu.setText(dRes.getData().getInfo().getRemark());
                    }
                } else {
                    tv_status.setVisibility(View.GONE);
                }
                tv_pay_time.setText(dRes.getData().getInfo().getPay_time());
                tv_fahuo_time.setText(dRes.getData().getInfo().getDelivery_time());
                tv_shouhuo_time.setText(dRes.getData().getInfo().getReceiving_time());


                // A timeline row is hidden when its time is empty or equals the server's
                // placeholder text, so only real timestamps show.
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

                // The courier block needs all three of name, phone and tracking number; if any one
                // is empty the whole block is hidden.
                if (TextUtils.isEmpty(dRes.getData().getInfo().getExpress_name()) || TextUtils.isEmpty(dRes.getData().getInfo().getMobile()) || TextUtils.isEmpty(dRes.getData().getInfo().getExpress_number())) {
                    ll_wuliu_des.setVisibility(View.GONE);
                }

                tv_id.setText(dRes.getData().getInfo().getExchange_id());
                tv_money.setText(dRes.getData().getInfo().getIntegral() + "积分");
                // A shipping value of "0" shows the free-shipping label, anything else gets the
                // yuan suffix. For example, "12" becomes "12元".
                if ("0".equals(dRes.getData().getInfo().getYun())) {
                    tv_yunfei.setText("包邮");
                } else {
                    tv_yunfei.setText(dRes.getData().getInfo().getYun() + "元");
                }

                tv_yunfei_title.setText("现金费用");
                // Unlike tv_yunfei, this always appends the suffix, so a "0" fee shows "0元" here.
                tv_money_now.setText(dRes.getData().getInfo().getYun() + "元");
                tv_time.setText(dRes.getData().getInfo().getCreate_time());
                tv_name.setText(dRes.getData().getInfo().getName());
                tv_tel.setText(dRes.getData().getInfo().getPhone());
                tv_ads.setText(dRes.getData().getInfo().getAddress());
                // The price-adjustment row and its divider are always hidden for points orders.
                ll_yun_jia.setVisibility(View.GONE);
                view_yun_jia.setVisibility(View.GONE);
                // Builds a single product row by hand. The local tv_name and tv_money shadow the
                // fields, so these calls fill the row's views, not the header's.
                View view = View.inflate(mContext, R.layout.item_shop_order_goods, null);
                ImageView iv_goodbg = (ImageView) view.findViewById(R.id.iv_goodbg);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                TextView tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                tv_gg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(dRes.getData().getInfo().getGoods_img(), iv_goodbg, App.getOptions());
                tv_name.setText(dRes.getData().getInfo().getGoods_title());
                tv_money.setText(dRes.getData().getInfo().getIntegral() + "积分");
                ll_content.addView(view);
                // Tapping the product row opens its detail page with goods_id taken from the
                // stored details response.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, IntegralShopDetailActivity.class);
                        intent.putExtra("goods_id", dRes.getData().getInfo().getGoods_id());
                        startActivity(intent);
                    }
                });
                // Sent only after the details succeeded, which puts the tracking section after the
                // order data.
                request(ORDER_WL_LIST, true);
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == ORDER_WL_LIST) {
            // This local shadows the dRes field, so the field keeps the details response that
            // onClick depends on.
            ShopGoodsWuliuResponse dRes = (ShopGoodsWuliuResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                tv_nodata.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // On success, getData() carries the HTML of the tracking page. On a non-200 code
                // the server message is shown in place of the web view.
                initWebView(dRes.getData());
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText(dRes.getMsg());
            }
        }
    }

    /**
     * The content goes through getNewContent first, so images are resized before loading. A null
     * base URL means relative links in the HTML have nothing to resolve against.
     */
    private void initWebView(String details) {
        webView.loadDataWithBaseURL(null, getNewContent(details),
                "text/html", "UTF-8", null);
        WebSettings settings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);


    }


    /**
     * Shared by both request codes. It only dismisses the dialog and shows a generic toast, so the
     * no-data text is left unchanged when the tracking call fails.
     */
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
        // Both ids must be read before initConrtol, which sends them to the server.
        order_id = getIntent().getStringExtra("order_id");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        // Taps that come before the details have loaded are ignored. This also covers a failed
        // details call.
        if (dRes == null || dRes.getData() == null || dRes.getData().getInfo() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_kd_number:
                // Gets a handle to the clipboard service.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Sets the clipboard's contents to the specified text string
                cm.setText(dRes.getData().getInfo().getExpress_number());
                // Shown after the courier tracking number has been put on the clipboard.
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.ll_kd_tel:
                // 意图，启动打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + dRes.getData().getInfo().getMobile());
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }


    /**
     * Jsoup wraps the fragment in a full html/body document. Every img gets width 100% and height
     * auto so pictures fit the WebView width and keep their aspect ratio. The serialized document
     * is then returned.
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
