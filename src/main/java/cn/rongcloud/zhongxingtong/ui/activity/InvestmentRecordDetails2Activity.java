/*
 * Shows one investment order, identified by the "_id" intent extra. When a login id is stored, it
 * starts two background requests together: one for order details and one for logistics HTML.
 * onSuccess handles each response separately, and each one dismisses the shared loading dialog.
 * The details fill the image, title and number. The logistics HTML has its img tags resized with
 * Jsoup and is rendered in the WebView; otherwise the no-data text shows the server message.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.InvestmentOrderDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopGoodsWuliuResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import io.rong.imageloader.core.ImageLoader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InvestmentRecordDetails2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * There are two separate request codes so doInBackground and onSuccess can tell the two
     * parallel loads apart.
     */
    private static final int ORDER_DETAILS = 11;
    private static final int ORDER_WL_LIST = 12;
    private SharedPreferences sp;
    private String user_id;
    private WebView webView;
    private ImageView iv_goodbg;
    private TextView tv_name, tv_num, tv_nodata;
    /**
     * Order id taken from the "_id" extra. It is the only argument sent with both requests.
     */
    private String order_id;

    public void initView() {
        webView = findViewById(R.id.webView);
        iv_goodbg = findViewById(R.id.iv_goodbg);
        tv_name = findViewById(R.id.tv_name);
        tv_num = findViewById(R.id.tv_num);
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {
    }

    public void initConrtol() {
        // The login id only gates the loads; the requests themselves send order_id.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(ORDER_DETAILS, true);
            // Both requests start together and may finish in either order. That is why each
            // success branch dismisses the dialog itself.
            request(ORDER_WL_LIST, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investement_record_details2);
        setTitle("参与项目订单");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        order_id = getIntent().getStringExtra("_id");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == ORDER_DETAILS) {
            return new SealAction(this).getInvestmentOrderDetails(order_id);
        } else if (requestCode == ORDER_WL_LIST) {
            return new SealAction(this).getInvestmentOrderWlList(order_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == ORDER_DETAILS) {
            LoadDialog.dismiss(mContext);
            InvestmentOrderDetailsResponse dRes = (InvestmentOrderDetailsResponse) result;
            if (dRes.getCode() == 200) {
                ImageLoader.getInstance().displayImage(dRes.getData().getInfo().getPhoto(), iv_goodbg, App.getOptions());
                tv_name.setText(dRes.getData().getInfo().getTitle());
                tv_num.setText(dRes.getData().getInfo().getNumber());
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == ORDER_WL_LIST) {
            // For the logistics response, getData returns the HTML string that is rendered below.
            ShopGoodsWuliuResponse dRes = (ShopGoodsWuliuResponse) result;
            LoadDialog.dismiss(mContext);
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

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // One generic message is shown for a failure of either request.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    private void initWebView(String url) {
        // The rewritten HTML is loaded as UTF-8 text/html with a null base URL, so there is no
        // base for relative links.
        webView.loadDataWithBaseURL(null, getNewContent(url), "text/html", "UTF-8", null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
    }

    /**
     * 将html文本内容中包含img标签的图片，宽度变为屏幕宽度，高度根据宽度比例自适应
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps the fragment in html, head and body elements, so the returned string is a
        // full document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Any existing width and height are overwritten. For example, <img src="a.png"
            // width="300"> becomes <img src="a.png" width="100%" height="auto">.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
