/*
 * Hosts the sign-up web page in a WebView and closes itself when the page calls back through a
 * JavaScript bridge. initData replaces the field's starting address with the production or test
 * address depending on BaseAction.isOnline, so it must run before initConrtol loads it. The bridge
 * object is registered under the name appInterface, and the page ends the flow by calling its
 * registerFinish method.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.BaseAction;

public class WebRegisterActivity extends BaseActivity {
    private WebView webView_link;
    /**
     * This starting value is the same as the production address, and initData always overwrites
     * it.
     */
    private String loadUrl = "https://www.share-portal.example/wap/passport/register1/";


    public void initView() {
        webView_link = (WebView) findViewById(R.id.webView_link);
    }

    public void initData() {
        // isOnline is read only once, here; changing it later does not reload the page.
        if(BaseAction.isOnline){
            loadUrl = "https://www.share-portal.example/wap/passport/register1/";
        }else{
            loadUrl = "http://test.share-portal.example/wap/passport/register1/";
        }

    }

    public void initConrtol() {
        webView_link.loadUrl(loadUrl);

        WebSettings webSettings = webView_link.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webView_link.getSettings().setBlockNetworkImage(false);
        webView_link.setWebChromeClient(new WebChromeClient());
        //https页面不加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView_link.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView_link.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法，返回true表示加载页面不会调用系统浏览器，而是直接使用webview加载页面
                view.loadUrl(url);
                return true;
            }
        });

        // Page scripts reach this object as the global appInterface.
        webView_link.addJavascriptInterface(new WebAppInterface(mContext), "appInterface");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_register);
        // The header title is fixed here instead of being read from the intent.
        setTitle("注册");
        initView();
        initData();
        initConrtol();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView_link != null) {
            webView_link.destroy();
            webView_link = null;
        }
    }

    class WebAppInterface {
        private Context mContext;

        public WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void registerFinish() {
            finish();
        }
    }
}
