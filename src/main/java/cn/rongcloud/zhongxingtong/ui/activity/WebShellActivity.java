/*
 * Shows HTML handed over in the launching intent inside a WebView, using the intent's title as the
 * activity title. onCreate sets the layout, finds the views, reads the extras and only then loads
 * the markup and installs a client that keeps clicked links inside the same WebView. The WebView
 * is destroyed with the activity.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.rongcloud.zhongxingtong.R;

public class WebShellActivity extends BaseActivity {
    private WebView webView_link;
    private ProgressBar progressBar;
    private String loadUrl;
    private String title;
    private Spanned spanned;

    public void initView() {
        webView_link = (WebView) findViewById(R.id.webView_link);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void initData() {
        Intent intent = getIntent();
        // This extra carries markup rather than an address; it is passed to loadDataWithBaseURL
        // with a null base URL.
        loadUrl = intent.getStringExtra("content");
        title = intent.getStringExtra("title");
    }

    public void initConrtol() {
        // "content" 传来的是HTML内容
        webView_link.loadDataWithBaseURL(null, loadUrl, "text/html", "UTF-8", null);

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

        //支持javascript
        webView_link.getSettings().setJavaScriptEnabled(true);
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
        setContentView(R.layout.activity_web_shell);
        // Order matters: initConrtol needs the views from initView and the HTML from initData, or
        // it would use null fields.
        initView();
        initData();
        initConrtol();
        setTitle(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView_link != null) {
            webView_link.destroy();
            // Clearing the field makes the null check skip a repeated destroy.
            webView_link = null;
        }
    }
}
