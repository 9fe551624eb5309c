/*
 * Shows the user's special fund balance and a day value, and routes the withdraw, transfer and
 * renewal actions. Each time the screen resumes, initConrtol loads the details through the
 * request/doInBackground/onSuccess cycle, and the result is stored in sRes. The click handlers
 * read sRes: an action proceeds only when its dif field is "0", otherwise a wait dialog appears. A
 * renewal choice sends SUBMIT_DATA, and when it succeeds the details are reloaded. The explanation
 * HTML is rewritten with Jsoup so that images fit the width of the WebView.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.SpecialMoneyDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.SpecialMoneyDetailsXYResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoneyToBonusIntegral;
import cn.rongcloud.zhongxingtong.server.widget.DialogSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 我的专项资金
 */
public class SpecialMoneyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that doInBackground, onSuccess and onFailure switch on to tell the details
     * load apart from the renewal submission.
     */
    private static final int LIST_DATA = 11;
    private static final int SUBMIT_DATA = 12;
    private WebView mWebView;

    private TextView tv_money, tv_day, tv_xuyue;
    private LinearLayout ll_tixian, ll_zhuan_fenhong, ll_zhuan;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Holds the last details response. It stays null until the first LIST_DATA success, and the
     * action buttons do nothing while it is null.
     */
    private SpecialMoneyDetailsResponse sRes;

    public void initView() {
        tv_xuyue = (TextView) findViewById(R.id.tv_xuyue);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_day = (TextView) findViewById(R.id.tv_day);
        ll_tixian = (LinearLayout) findViewById(R.id.ll_tixian);
        ll_zhuan_fenhong = (LinearLayout) findViewById(R.id.ll_zhuan_fenhong);
        ll_zhuan = (LinearLayout) findViewById(R.id.ll_zhuan);
        mWebView = (WebView) findViewById(R.id.webView);

        ll_tixian.setOnClickListener(this);
        ll_zhuan_fenhong.setOnClickListener(this);
        ll_zhuan.setOnClickListener(this);
        tv_xuyue.setOnClickListener(this);

    }

    public void initData() {

    }

    /**
     * The load runs only when a login id is stored. The loading dialog it shows is dismissed in
     * onSuccess or onFailure.
     */
    public void initConrtol() {
        if(!TextUtils.isEmpty(user_id)){
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    /**
     * Reloading here, rather than in onCreate, refreshes the balance each time the user returns
     * from a transfer or withdraw screen.
     */
    @Override
    protected void onResume() {
        initConrtol();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_money);
        setTitle("我的专项资金");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();

        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("查看明细");
        mHeadRightText.setOnClickListener(this);


    }

    /**
     * Maps each request code to a server call. Only SUBMIT_DATA uses id, which is the renewal
     * option chosen in DialogSpecialMoney; an unknown code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        switch (requestCode) {
            case LIST_DATA:

                return new SealAction(this).getSpecialMoneyDetails(user_id);

            case SUBMIT_DATA:
                return new SealAction(this).getSpecialMoneyDetailsXY(user_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                sRes = (SpecialMoneyDetailsResponse) result;
                // Code 200 means success; any other code only shows the server message, and the
                // views keep their previous values.
                if (sRes.getCode() == 200) {
                    tv_money.setText(sRes.getData().getSpecial_money());
                    tv_day.setText(sRes.getData().getDif());
                    // The WebView is reloaded only when the explanation is non-empty, so an empty
                    // one leaves any earlier content in place.
                    if(!TextUtils.isEmpty(sRes.getData().getExplain())){
                        initWebView(sRes.getData().getExplain());
                    }
                    // The renewal link is visible only when is_show is exactly "1"; any other
                    // value, null included, hides it.
                    if ("1".equals(sRes.getData().getIs_show())){
                        tv_xuyue.setVisibility(View.VISIBLE);
                    }else{
                        tv_xuyue.setVisibility(View.GONE);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                SpecialMoneyDetailsXYResponse sxyRes = (SpecialMoneyDetailsXYResponse) result;
                if (sxyRes.getCode() == 200) {
                    // A successful renewal triggers a fresh details load, so the balance and day
                    // value on screen reflect the change.
                    initConrtol();
                } else {
                    NToast.shortToast(mContext, sxyRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for every request code; a toast appears only when the failure
        // result is the matching response type.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof SpecialMoneyDetailsResponse) {
                    SpecialMoneyDetailsResponse sRes = (SpecialMoneyDetailsResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof SpecialMoneyDetailsXYResponse) {
                    SpecialMoneyDetailsXYResponse sxyRes = (SpecialMoneyDetailsXYResponse) result;
                    NToast.shortToast(mContext, sxyRes.getMsg());
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tixian:
               // Taps are ignored until a details response has been stored.
               if (sRes == null) break;
               // Only a dif of exactly "0" opens the withdraw screen. Any other value, null
               // included, shows the wait dialog instead.
               if("0".equals(sRes.getData().getDif())){
                   Intent intent=new Intent(mContext,SpecialMoneyIntoAliCardActivity.class);
                   intent.putExtra("money",sRes.getData().getSpecial_money());
                   startActivity(intent);
               }else {
                   final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                   dialogDesYes.show();
                   dialogDesYes.setContent("请在约定时间后在操作");
                   dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                       @Override
                       public void onButtonClickYes(View v) {
                           dialogDesYes.dismiss();
                       }
                   });
               }
                break;
            case R.id.ll_zhuan_fenhong:
                if (sRes == null) break;
                if("0".equals(sRes.getData().getDif())){
                    final DialogDesYesSpecialMoneyToBonusIntegral dialogDesYes = new DialogDesYesSpecialMoneyToBonusIntegral(mContext);
                    dialogDesYes.show();
                    // The two ratio strings are fixed here rather than taken from the response.
                    dialogDesYes.setContent("1:2","50000:100000");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoneyToBonusIntegral.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYes.dismiss();
                            // Confirming sends no request from this screen: it opens
                            // PayResultActivity with status 1 and type 13, then finishes this
                            // activity, so onResume will not reload it.
                            Intent intent=new Intent();
                            intent.setClass(mContext, PayResultActivity.class);
                            intent.putExtra("pay_result_status", 1);
                            intent.putExtra("content", "专项资金50000元,转入DR");
                            intent.putExtra("type", 13);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onButtonClickNo(View v) {
                            dialogDesYes.dismiss();
                        }
                    });
                }else {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("请在约定时间后在操作");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYes.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_zhuan:
                if (sRes == null) break;
                // Follows the same dif "0" gate as withdraw, and passes the current balance string
                // on to the transfer screen.
                if("0".equals(sRes.getData().getDif())){
                    Intent intent=new Intent(mContext,SpecialMoneyIntoMoneyActivity.class);
                    intent.putExtra("money",sRes.getData().getSpecial_money());
                    startActivity(intent);
                }else {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("请在约定时间后在操作");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYes.dismiss();
                        }
                    });
                }
                break;
            case R.id.text_right:
                startActivity(new Intent(mContext,SpecialMoneyRecordListActivity.class));
                break;
            // Unlike the other actions, renewal does not check sRes, because it relies only on the
            // link being visible.
            case R.id.tv_xuyue:
                final DialogSpecialMoney dialogSpecialMoney=new DialogSpecialMoney(mContext);
                dialogSpecialMoney.show();
                dialogSpecialMoney.setOnItemButtonClick(new DialogSpecialMoney.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(String id, View v) {
                        // The chosen id goes to request with SUBMIT_DATA only when the user is
                        // logged in; the dialog closes either way.
                        if(!TextUtils.isEmpty(user_id)){
                            LoadDialog.show(mContext);
                            request(id,SUBMIT_DATA);
                        }
                        dialogSpecialMoney.dismiss();
                    }
                });
                break;
        }
    }


    private void initWebView(String details) {
        String newContent = getNewContent(details);
        // The base URL is null, so the rewritten HTML has no page origin to resolve relative image
        // paths against.
        mWebView.loadDataWithBaseURL(null, newContent, "text/html", "UTF-8", null);
        WebSettings webSettings = mWebView.getSettings();
        // These settings are applied after the load call on each refresh, so a second load also
        // runs with them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);//应用可以有缓存
    }

    /**
     * 将html文本内容中包含img标签的图片，宽度变为手机屏幕的宽度，高度根据宽度比例自适应
     **/
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        // Each img tag gets its width and height replaced. For example, <img src="a.png"
        // width="300"> becomes <img src="a.png" width="100%" height="auto">, which scales the
        // image to the WebView width while keeping its aspect ratio.
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        // Jsoup.parse wraps a fragment in html, head and body elements, so the full wrapped
        // document is returned.
        return doc.toString();
    }

}
