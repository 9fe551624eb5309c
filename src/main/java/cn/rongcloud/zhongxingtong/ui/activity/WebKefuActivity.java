/*
 * Shows a web page in an embedded WebView, taking the address from the "content" extra and an
 * optional header title from the "title" extra. onCreate sets the layout and decides the header,
 * then calls initView, initData and initConrtol in that order, because the control step needs both
 * the WebView that initView finds and the address that initData reads. When a title is given, the
 * header's right text becomes a button that sends a share intent to SharedReceiverActivity in this
 * app.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

public class WebKefuActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView_link;
    private ProgressBar progressBar;
    private String loadUrl;
    private Spanned spanned;

    public void initView() {
        webView_link = (WebView) findViewById(R.id.webView_link);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void initData() {
        // There is no default, so if the "content" extra is missing the address stays null and is
        // passed to loadUrl unchanged.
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

        // DOM storage is turned on so pages can use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        webView_link.getSettings().setBlockNetworkImage(false);
        webView_link.setWebChromeClient(new WebChromeClient());
        //禁止https http混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The setter exists only from API 21, hence the version check; older devices keep the
            // platform's default mixed-content behaviour.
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
        setContentView(R.layout.activity_web_kefu);
        String title = getIntent().getStringExtra("title");
        // An empty or absent title hides the whole header, so the share button is offered only
        // when a title is passed.
        if (TextUtils.isEmpty(title)) {
            setHeadVisibility(View.GONE);
        } else {
            setTitle(title);
            // The right-hand header text is turned into a "···" button; onClick recognises it by
            // the text_right id.
            mHeadRightText.setVisibility(View.VISIBLE);
            mHeadRightText.setText("···");
            mHeadRightText.setOnClickListener(this);
        }
        initView();
        initData();
        initConrtol();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView and clearing the field means a repeated call finds null and skips
        // destroy.
        if (webView_link != null) {
            webView_link.destroy();
            webView_link = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                // The image address is a constant, so uri is never null here and shareImg always
                // builds the intent.
                Uri uri = Uri.parse("http://www.share-portal.example/public/aaa.jpg");
                // dlgTitle is a non-empty constant, so shareImg always takes the chooser branch
                // with that heading.
                shareImg("在线客服", "在线客服", "https://share-portal.example", uri);
                break;
        }
    }

    /**
     * 分享功能
     *
     * @param dlgTitle 分享对话框标题
     * @param subject  主题
     * @param content  内容
     * @param uri      图片资源
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        // A null uri sends nothing at all.
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setType("text/plain"); // 纯文本
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // my_type labels this as the online-support kind of share, and "face" repeats the
            // fixed image address for the receiver.
            intent.putExtra("my_type", "SHARE_KEFU_ONLINE");
            intent.putExtra("title", dlgTitle);
            intent.putExtra("content", subject);
            intent.putExtra("face", "http://www.share-portal.example/public/aaa.jpg");

            // EXTRA_SUBJECT and EXTRA_TEXT are added only when the strings are neither null nor
            // empty.
            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            if (content != null && !"".equals(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }

            //自己定义activity的名字
            intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");

            // 设置弹出框标题
            if (dlgTitle != null && !"".equals(dlgTitle)) { // 自定义标题
                // createChooser wraps the intent so the system picker is shown under dlgTitle;
                // when there is no title the intent is started as it is.
                startActivity(Intent.createChooser(intent, dlgTitle));
            } else { // 系统默认标题
                startActivity(intent);
            }
        }
    }
}
