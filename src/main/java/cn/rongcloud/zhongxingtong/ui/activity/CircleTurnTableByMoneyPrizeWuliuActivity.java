/*
 * Shows the shipping details of a prize order and lets the user change its delivery address.
 * onCreate reads order_id and is_change from the Intent and user_id from preferences, then binds
 * views and asks for the order details. doInBackground maps each request code to a SealAction
 * call, and onSuccess or onFailure handle the result by the same code. A successful ORDER_DETAILS
 * result fills the courier and order fields and renders the details HTML, and dRes keeps that
 * result for the courier tap handlers. Tapping the address row opens AddressListActivity, and its
 * result updates the fields and submits the chosen address id with SUBMIT_ADDRS_DATA.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTablePrizeAddrsResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderCttWuliuResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CircleTurnTableByMoneyPrizeWuliuActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout address_ll, ll_kd_tel, ll_kd_number, ll_wuliu_des;
    private TextView tv_kd_name, tv_kd_tel, tv_kd_number;
    private WebView webView;
    private TextView tv_id, tv_time, tv_name, tv_tel, tv_ads, tv_prize_name;
    /**
     * Request codes that tell the two calls apart in doInBackground and onSuccess.
     */
    private static final int ORDER_DETAILS = 11;
    private static final int SUBMIT_ADDRS_DATA = 12;
    private SharedPreferences sp;
    private String user_id;
    private String order_id;
    /**
     * Set only when an ORDER_DETAILS result arrives; onClick reads the courier number and phone
     * from it.
     */
    private ShopOrderCttWuliuResponse dRes;
    private boolean is_change;

    public void initView() {
        address_ll = this.findViewById(R.id.address_ll);
        if (is_change) {
            address_ll.setOnClickListener(this);
        }
        tv_kd_name = this.findViewById(R.id.tv_kd_name);
        tv_kd_tel = this.findViewById(R.id.tv_kd_tel);
        tv_kd_number = this.findViewById(R.id.tv_kd_number);
        ll_kd_tel = this.findViewById(R.id.ll_kd_tel);
        ll_kd_number = this.findViewById(R.id.ll_kd_number);
        ll_wuliu_des = this.findViewById(R.id.ll_wuliu_des);
        webView = this.findViewById(R.id.webView);
        tv_id = this.findViewById(R.id.tv_id);
        tv_time = this.findViewById(R.id.tv_time);
        tv_name = this.findViewById(R.id.tv_name);
        tv_tel = this.findViewById(R.id.tv_tel);
        tv_ads = this.findViewById(R.id.tv_ads);
        tv_prize_name = this.findViewById(R.id.tv_prize_name);
        // The courier phone and number rows get listeners whatever is_change is, unlike the
        // address row.
        ll_kd_tel.setOnClickListener(this);
        ll_kd_number.setOnClickListener(this);
    }

    public void initData() {

    }

    public void initConrtol() {
        // The details call sends only order_id; user_id just gates it, so an empty login id leaves
        // the layout unfilled with no dialog shown.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(ORDER_DETAILS, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // SUBMIT_ADDRS_DATA sends the id argument as the chosen address id along with the user and
        // order ids; any other code returns null.
        if (requestCode == ORDER_DETAILS) {
            return new SealAction(this).getOrderCttDetails(order_id);
        } else if (requestCode == SUBMIT_ADDRS_DATA) {
            return new SealAction(this).getCircleTurnTableByMoneyPrizeAdds(user_id, order_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == ORDER_DETAILS) {
            dRes = (ShopOrderCttWuliuResponse) result;
            // The dialog is dismissed before the code check, so it closes on both the 200 and the
            // error branch.
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                // The three courier texts are always set, even when empty; only the block's
                // visibility depends on them, so an empty phone with a name and number present
                // hides the whole block.
                tv_kd_name.setText(dRes.getData().getInfo().getExpress_name());
                tv_kd_tel.setText(dRes.getData().getInfo().getMobile());
                tv_kd_number.setText(dRes.getData().getInfo().getExpress_number());
                // Show the shipping block only when all courier details are present
                if (!TextUtils.isEmpty(dRes.getData().getInfo().getExpress_name()) && !TextUtils.isEmpty(dRes.getData().getInfo().getMobile())
                        && !TextUtils.isEmpty(dRes.getData().getInfo().getExpress_number())) {
                    ll_wuliu_des.setVisibility(View.VISIBLE);
                } else {
                    ll_wuliu_des.setVisibility(View.GONE);
                }
                tv_id.setText(dRes.getData().getInfo().getOrder_id());
                tv_time.setText(dRes.getData().getInfo().getCreate_time());
                tv_prize_name.setText(dRes.getData().getInfo().getPrize_name());
                tv_name.setText(dRes.getData().getInfo().getXm());
                tv_tel.setText(dRes.getData().getInfo().getTel());
                tv_ads.setText(dRes.getData().getInfo().getAddress());
                initWebView(dRes.getData().getInfo().getDetails());
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == SUBMIT_ADDRS_DATA) {
            // Shows the server message whatever its code; the name, phone and address were already
            // changed on screen in onActivityResult before this request.
            LoadDialog.dismiss(mContext);
            CircleTurnTablePrizeAddrsResponse sRes = (CircleTurnTablePrizeAddrsResponse) result;
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    private void initWebView(String details) {
        // Renders the details as inline text/html in UTF-8 after getNewContent has rewritten the
        // image tags.
        webView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Both request codes end here the same way: close the dialog, show a generic failure toast
        // and leave the views as they were.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_turn_table_by_money_prize_wuliu);
        setTitle("我的奖品");
        order_id = getIntent().getStringExtra("order_id");
        sp = this.getSharedPreferences("config", this.MODE_PRIVATE);
        // An empty default login id makes initConrtol skip the request.
        user_id = sp.getString("loginid", "");
        // is_change decides in initView whether the address row can be tapped to pick a new address.
        is_change = getIntent().getBooleanExtra("is_change", false);
        // is_change must be read before initView, which uses it to decide on the address row
        // listener.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_ll:
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("uid", user_id);
                // Request code 500 is passed here, but onActivityResult branches on the result
                // code, not on this one.
                startActivityForResult(intent, 500);
                break;
            case R.id.ll_kd_number:
                // Copies the express number through the legacy ClipboardManager.setText call.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(dRes.getData().getInfo().getExpress_number());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.ll_kd_tel:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent_photo = new Intent(Intent.ACTION_DIAL);
                Uri data_photo = Uri.parse("tel:" + dRes.getData().getInfo().getMobile());
                intent_photo.setData(data_photo);
                startActivity(intent_photo);
                break;
        }
    }

    // Makes images in the HTML fit the screen width
    private String getNewContent(String htmltext) {
        // Jsoup wraps the fragment in a full html/head/body document, sets width 100% and height
        // auto on every img element, and returns the whole serialized document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch runs for result code 500 and reads extras from data, so data is expected to
        // be present then.
        switch (resultCode) {
            case 500:
                String tel = data.getStringExtra("tel");
                String name = data.getStringExtra("name");
                String addstr = data.getStringExtra("address");
                // A missing addr_id reads as 0; the text fields still change, but the address is
                // only submitted when the address text is non-empty and the id is non-zero. For
                // example, id 0 updates the screen locally only.
                int address_id = data.getIntExtra("addr_id", 0);
                tv_name.setText(name);
                tv_tel.setText(tel);
                tv_ads.setText(addstr);
                if (!TextUtils.isEmpty(addstr) && address_id != 0) {
                    LoadDialog.show(mContext);
                    request(String.valueOf(address_id), SUBMIT_ADDRS_DATA);
                }
                break;
        }
    }
}
