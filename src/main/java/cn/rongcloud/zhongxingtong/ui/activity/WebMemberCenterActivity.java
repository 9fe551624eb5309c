/*
 * Shows a web page whose address comes from the "content" extra, with the optional "title" extra
 * used as the header text. onCreate picks the layout and the header first, then runs initView,
 * initData and initConrtol in order, because the last step loads the address read by initData into
 * the WebView found by initView. This screen has no header button and shares nothing.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.rongcloud.zhongxingtong.R;

public class WebMemberCenterActivity extends BaseActivity {
    private WebView webView_link;
    private ProgressBar progressBar;
    private String loadUrl;
    private Spanned spanned;

    public void initView() {
        webView_link = (WebView) findViewById(R.id.webView_link);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void initData() {
        // There is no default, so without the extra the address stays null.
        loadUrl = getIntent().getStringExtra("content");
    }

    public void initConrtol() {
        webView_link.loadUrl(loadUrl);
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }
        };

        WebSettings webSettings = webView_link.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);

        // DOM storage is on so pages can keep data in localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        webView_link.getSettings().setBlockNetworkImage(false);
        webView_link.setWebChromeClient(new WebChromeClient());
        //禁止https http混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The setter needs API 21, so older devices keep the platform's default mixed-content
            // behaviour.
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_member_center);
        String title = getIntent().getStringExtra("title");
        // An empty or absent title hides the header completely rather than showing a blank bar.
        if (TextUtils.isEmpty(title)) {
            setHeadVisibility(View.GONE);
        } else {
            setTitle(title);
        }
        initView();
        initData();
        initConrtol();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView and clearing the field means a repeated call finds null and does
        // nothing.
        if (webView_link != null) {
            webView_link.destroy();
            webView_link = null;
        }
    }
}
