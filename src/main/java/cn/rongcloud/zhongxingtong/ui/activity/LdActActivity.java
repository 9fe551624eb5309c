/*
 * Full-screen page with the header hidden. It renders the HTML from the "act_sm" extra, shows the
 * "ld_sm" text in a dialog, and offers an apply button that opens CunSetInActivity when
 * "is_join_cun" is "1" and TerritoryActivity otherwise. An "MY_OPERATION_UPDATA" broadcast sets
 * is_join_cun to "0", so afterwards the apply button goes to TerritoryActivity; the receiver is
 * removed in onDestroy. initViews runs before initData because initData uses webView_link.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;

public class LdActActivity extends BaseActivity implements View.OnClickListener {

    WebView webView_link;
    Button btn_body_left;
    TextView tv_body1;
    TextView tv_body2;
    private static final String TAG = "LdActActivity";
    String ld_sm;
    String act_sm;
    /**
     * Taken from the intent and possibly overwritten by the broadcast. It is compared with
     * "1".equals, so a null value takes the TerritoryActivity branch.
     */
    String is_join_cun;
    private SharedPreferences.Editor editor;
    private String user_id;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ld_act);
        setTitle("");
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        editor = sp.edit();
        initViews();
        initData();
        // The receiver only changes which screen the apply button opens next; the page itself is
        // not reloaded.
        BroadcastManager.getInstance(mContext).addAction("MY_OPERATION_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                is_join_cun = "0";
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("MY_OPERATION_UPDATA");
        super.onDestroy();
    }

    private void initData() {
        ld_sm = getIntent().getStringExtra("ld_sm");
        act_sm = getIntent().getStringExtra("act_sm");
        is_join_cun = getIntent().getStringExtra("is_join_cun");
        // The HTML string is loaded directly with no base URL, so relative links in it have
        // nothing to resolve against.
        webView_link.loadDataWithBaseURL(null, act_sm, "text/html", "UTF-8", null);
        webView_link.getSettings().setJavaScriptEnabled(true);
        // A transparent background lets the layout show through behind the HTML content.
        webView_link.setBackgroundColor(mContext.getResources().getColor(R.color.de_transparent));
        webView_link.setWebViewClient(new WebViewClient() {

            // Every link is loaded in this same WebView instead of going to another app; returning
            // true tells the WebView the app handled it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initViews() {
        btn_body_left = findViewById(R.id.btn_body_left);
        btn_body_left.setOnClickListener(this);
        webView_link = findViewById(R.id.webView_link);
        tv_body1 = findViewById(R.id.tv_body1);
        tv_body1.setOnClickListener(this);
        tv_body2 = findViewById(R.id.tv_body2);
        tv_body2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_body_left:
                finish();
                break;
            case R.id.tv_body1://领地说明

                // The dialog's only button just dismisses it.
                DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                dialogActivityIntegralShopDetails.setData("领地说明", ld_sm);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {

                    @Override
                    public void onButtonClickYes(View view) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });

                break;
            case R.id.tv_body2://申请领地

                // "1" goes to CunSetInActivity; any other value, including null or the "0" set by
                // the broadcast, goes to TerritoryActivity.
                if ("1".equals(is_join_cun)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CunSetInActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, TerritoryActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
