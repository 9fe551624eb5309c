/*
 * Shows one order's details and then an HTML page from the server about that order. onCreate reads
 * the order id from the launching Intent and the login id from the "config" preferences, binds the
 * views, and starts the details request only when a login id is stored. doInBackground maps each
 * request code to a SealAction call, and onSuccess branches on the same code. A successful details
 * response fills the labels, appends one goods row and chains the second request, whose HTML is
 * shown in the WebView. The details response is kept in a field so that taps on the courier rows
 * can read it.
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

public class MiShopOrderGoodsWuliuActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences sp;
    private String user_id;
    private String order_id;
    /**
     * Request codes passed to request and matched again in doInBackground and onSuccess.
     * ORDER_WL_LIST is only issued from onSuccess after an ORDER_DETAILS reply with code 200, so
     * the two calls always run in that order.
     */
    private static final int ORDER_DETAILS = 11;
    private static final int ORDER_WL_LIST = 12;
    /**
     * Set in onSuccess as soon as a details reply arrives, whatever its code, and read later by
     * onClick for the courier phone and express number.
     */
    private ShopOrderGoodsIntegralWuliuResponse dRes;

    private LinearLayout ll_content,ll_beizhu,ll_yunfei,ll_yun_jia,ll_wuliu_des,ll_kd_tel,ll_kd_number,ll_fahuo_time,ll_shouhuo_time,ll_pay_time;
    private WebView webView;
    private TextView tv_nodata,tv_beizhu;
    private TextView tv_id,tv_money,tv_time,tv_name,tv_tel, tv_ads, tv_status,tv_money_now,tv_kd_tel,tv_kd_name,tv_kd_number,tv_yunfei,tv_yunfei_title;
    private TextView tv_fahuo_time,tv_pay_time,tv_shouhuo_time,tv_yunfei_jia;
    private View view_yun_jia;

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
        ll_content = (LinearLayout)findViewById(R.id.ll_content);

        // Both rows accept taps as soon as the views exist, before any data arrives. onClick
        // covers that gap by returning while dRes is null.
        ll_kd_tel.setOnClickListener(this);
        ll_kd_number.setOnClickListener(this);
        ll_yunfei = (LinearLayout) findViewById(R.id.ll_yunfei);
    }


    public void initData() {

    }

    public void initConrtol() {

        // With no stored login id, no request is made and no dialog is shown, so the screen keeps
        // its layout defaults.
        if (!TextUtils.isEmpty(user_id)) {
            // The dialog shown here is dismissed in onSuccess for either request code, or in
            // onFailure.
            LoadDialog.show(mContext);
            request(ORDER_DETAILS, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        if (requestCode == ORDER_DETAILS) {
            return new SealAction(this).getMigShopOrderDetails(order_id,user_id);
        }else if(requestCode == ORDER_WL_LIST){
            return new SealAction(this).getMiOrderWlList(order_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == ORDER_DETAILS) {
            // The cast relies on doInBackground returning the details response type for this code.
            dRes = (ShopOrderGoodsIntegralWuliuResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                // The audit value picks a fixed status text for "0", "1", "2", "3" and "10". Any
                // other value hides the status label. Only "10" can also show the remark row, and
                // only when the remark is non-empty. For example, audit "10" with remark "abc"
                // shows the status text and "abc".
                if("0".equals(dRes.getData().getInfo().getAudit())){
                    tv_status.setText("买家未付款");
                }else if("1".equals(dRes.getData().getInfo().getAudit())){
                    tv_status.setText("买家已换购，等待发货");
                }else if("2".equals(dRes.getData().getInfo().getAudit())){
                    tv_status.setText("已发货");
                }else if("3".equals(dRes.getData().getInfo().getAudit())){
                    tv_status.setText("已完成");
                }else if("10".equals(dRes.getData().getInfo().getAudit())){
                    tv_status.setText("补货");
                    if(!TextUtils.isEmpty(dRes.getData().getInfo().getRemark())){
                        ll_beizhu.setVisibility(View.VISIBLE);
                        tv_beizhu.setText(dRes.getData().getInfo().getRemark());
                    }
                }else{
                    tv_status.setVisibility(View.GONE);
                }
                tv_pay_time.setText(dRes.getData().getInfo().getPay_time());
                tv_fahuo_time.setText(dRes.getData().getInfo().getDelivery_time());
                tv_shouhuo_time.setText(dRes.getData().getInfo().getReceiving_time());

                // Each time label is filled first, then its row is hidden if the text is empty or
                // equals the placeholder "暂无". A pay time of "暂无" therefore hides ll_pay_time,
                // while the delivery row stays visible if it holds a real time.
                if(TextUtils.isEmpty(dRes.getData().getInfo().getPay_time()) || "暂无".equals(dRes.getData().getInfo().getPay_time())){
                    ll_pay_time.setVisibility(View.GONE);
                }

                if(TextUtils.isEmpty(dRes.getData().getInfo().getDelivery_time()) || "暂无".equals(dRes.getData().getInfo().getDelivery_time())){
                    ll_fahuo_time.setVisibility(View.GONE);
                }

                if(TextUtils.isEmpty(dRes.getData().getInfo().getReceiving_time()) || "暂无".equals(dRes.getData().getInfo().getReceiving_time())){
                    ll_shouhuo_time.setVisibility(View.GONE);
                }

                tv_kd_name.setText(dRes.getData().getInfo().getExpress_name());
                tv_kd_tel.setText(dRes.getData().getInfo().getMobile());
                tv_kd_number.setText(dRes.getData().getInfo().getExpress_number());

                // The whole courier block is hidden if any one of the three fields is empty. With
                // a name and number but no phone, the copyable number row disappears too.
                if(TextUtils.isEmpty(dRes.getData().getInfo().getExpress_name()) || TextUtils.isEmpty(dRes.getData().getInfo().getMobile()) || TextUtils.isEmpty(dRes.getData().getInfo().getExpress_number())){
                    ll_wuliu_des.setVisibility(View.GONE);
                }

                tv_id.setText(dRes.getData().getInfo().getExchange_id());

                // The same price string, prefixed with "X", goes into both amount labels and the
                // goods row below.
                tv_money.setText("X" + dRes.getData().getInfo().getPrice());
                tv_money_now.setText("X" +  dRes.getData().getInfo().getPrice());
                tv_time.setText(dRes.getData().getInfo().getCreate_time());

                tv_name.setText(dRes.getData().getInfo().getName());
                tv_tel.setText(dRes.getData().getInfo().getPhone());
                tv_ads.setText(dRes.getData().getInfo().getAddress() );


                // This row and its divider are hidden unconditionally on this screen, whatever the
                // response holds.
                ll_yun_jia.setVisibility(View.GONE);
                view_yun_jia.setVisibility(View.GONE);

                // Builds a single goods row from the info fields and appends it to ll_content. A
                // second successful details reply would append another row. The local tv_name and
                // tv_money shadow the fields of the same name, so only the row's views are changed
                // here.
                View view = View.inflate(mContext, R.layout.item_mi_shop_order_goods, null);
                ImageView iv_goodbg= (ImageView) view.findViewById(R.id.iv_goodbg);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_money= (TextView) view.findViewById(R.id.tv_money);
                TextView tv_gg= (TextView) view.findViewById(R.id.tv_gg);
                TextView tv_xiaoji= (TextView) view.findViewById(R.id.tv_xiaoji);
                tv_xiaoji.setVisibility(View.GONE);
                tv_gg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(dRes.getData().getInfo().getGoods_img(), iv_goodbg, App.getOptions());
                tv_name.setText(dRes.getData().getInfo().getGoods_title());
                tv_money.setText("X" + dRes.getData().getInfo().getPrice());
                ll_content.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // The loading dialog was already dismissed above and is not shown again for this
                // second request.
                request(ORDER_WL_LIST, true);
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        // A separate if, not else-if. A details reply never matches here because its code is
        // ORDER_DETAILS.
        if(requestCode == ORDER_WL_LIST){
            // This local shadows the field, so the field keeps the details reply that onClick
            // reads.
            ShopGoodsWuliuResponse dRes = (ShopGoodsWuliuResponse) result;
            LoadDialog.dismiss(mContext);
            // On success the placeholder hides and the WebView shows the returned HTML. Otherwise
            // the server message goes into tv_nodata and the WebView keeps its layout visibility.
            if(dRes.getCode() == 200) {
                tv_nodata.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                initWebView(dRes.getData());
            }else{
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText(dRes.getMsg());
            }
        }
    }

    /**
     * Loads the rewritten HTML with a null base URL, UTF-8 encoding and no history URL. The
     * settings are changed after the load call, not before it.
     */
    private void initWebView(String details) {
        webView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        setting.setAppCacheEnabled(true);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Shared by both request codes. The same generic toast appears whether the details or the
        // second request failed.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_shop_order_goods_wuliu);
        setTitle("订单详情");
        // The id is passed unchanged to both SealAction calls. If the Intent lacks the extra, it
        // is null.
        order_id =  getIntent().getStringExtra("order_id");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The empty default is what initConrtol checks to skip all requests when nobody is logged
        // in.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View v) {
        // Ignores taps until a details reply has been stored.
        if (dRes == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_kd_number:
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // dRes is set only when the details request succeeds, and these rows are clickable
                // from initView on. A tap before that response arrives is ignored above.
                cm.setText(dRes.getData().getInfo().getExpress_number());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.ll_kd_tel:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL with a "tel:" URI opens the dialer with the courier phone filled in.
                // The user still has to place the call.
                Uri data = Uri.parse("tel:" + dRes.getData().getInfo().getMobile());
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    /**
     * Parses the HTML with Jsoup and sets width="100%" and height="auto" on every img tag, so
     * images scale to the WebView width. The returned string is the whole parsed document, which
     * Jsoup wraps in html, head and body even when the input is a fragment.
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
