/*
 * Shows a web page named by the launching intent in a WebView and lets the user share it. Script
 * on the page can replace the screen title through the "android" bridge. The header's right text
 * opens a share dialog: two buttons pass the link, the title, the introduction and an optional
 * thumbnail to WxShareUtils.shareWeb, and a third sends an ACTION_SEND intent to
 * SharedReceiverActivity. A "SHARE_SUCCESS" broadcast starts the SHOP_SHARE_INTEGRAL request,
 * whose work runs in doInBackground and whose failure message is shown in onFailure. onCreate must
 * call initView, initData and initConrtol in that order, since each step uses what the one before
 * it set.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShareGetIntegralResponse;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;
import cn.rongcloud.zhongxingtong.utils.WxShareUtils;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebZxClassActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to request() and matched again in doInBackground and onFailure.
     */
    private static final int SHOP_SHARE_INTEGRAL = 14;
    private WebView webView_link;
    private ProgressBar progressBar;
    /**
     * Taken from the "content" extra; it is the page shown in the WebView and is also forwarded in
     * the share intent.
     */
    private String loadUrl;
    /**
     * Link used as the shared web address and as the text of the share intent.
     */
    private String fx_url;
    /**
     * Starts as the "title" extra, but JSHook.javaMethod can overwrite it, so later shares and
     * integral requests use the page-supplied title.
     */
    private String title;
    private String introduction;
    private String img_url;
    private Spanned spanned;
    /**
     * Taken from the "id" extra; sent with the integral request and forwarded as "_id" in the
     * share intent.
     */
    private String _id;

    /**
     * Must run first, because initData and initConrtol use both views without checking them for
     * null.
     */
    public void initView() {
        webView_link = (WebView) findViewById(R.id.webView_link);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @SuppressLint("JavascriptInterface")
    public void initData() {
        // Any missing extra leaves its field null, because getStringExtra returns null for absent
        // keys.
        Intent intent = getIntent();
        loadUrl = intent.getStringExtra("content");
        fx_url = intent.getStringExtra("fx_url");
        title = intent.getStringExtra("title");
        introduction = intent.getStringExtra("introduction");
        img_url = intent.getStringExtra("img_url");

        webView_link.getSettings().setJavaScriptEnabled(true);
        webView_link.getSettings().setBlockNetworkImage(false);
        // Exposes JSHook to page script as the global "android", so the page can call
        // android.javaMethod(title, extra). Only methods marked @JavascriptInterface are reachable
        // from the page.
        webView_link.addJavascriptInterface(new JSHook(), "android");
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView_link.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Bridge object; javaMethod is its only method visible to script, and its second argument is
     * ignored.
     */
    public class JSHook {
        @JavascriptInterface
        public void javaMethod(final String title, String extra) {
            // The page calls this on the bridge thread; the title and the views change on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebZxClassActivity.this.title = title;
                    setTitle(WebZxClassActivity.this.title);
                }
            });
        }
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

        //支持javascript
        webView_link.getSettings().setJavaScriptEnabled(true);
        webView_link.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法，返回true表示加载页面不会调用系统浏览器，而是直接使用webview加载页面
                view.loadUrl(url);
                // Returning true after loading the URL here keeps each link click inside this
                // WebView instead of handing it to another app.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply webView_link and progressbar, which initView looks up.
        setContentView(R.layout.activity_web_member_center);

        Intent intent = getIntent();
        _id = intent.getStringExtra("id");

        // user_id falls back to "" when no "loginid" has been stored in the "config" preferences.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        // Views first, then the extras and settings, then the URL load, because each step depends
        // on the one before it.
        initView();
        initData();
        initConrtol();
        // Runs after initData so the title from the extra is shown until the page replaces it.
        setTitle(title);
        mHeadRightText.setText("分享");
        mHeadRightText.setVisibility(View.VISIBLE);
        // Clicks are routed to onClick, which acts only on the view with id text_right.
        mHeadRightText.setOnClickListener(this);

        // Stays registered until onDestroy; each "SHARE_SUCCESS" broadcast triggers one more
        // integral request.
        BroadcastManager.getInstance(mContext).addAction("SHARE_SUCCESS", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                request(SHOP_SHARE_INTEGRAL);
            }
        });
    }

    private SharedPreferences sp;
    private String user_id;
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SHOP_SHARE_INTEGRAL:
                return new SealAction(this).getShareGetIntegral(user_id, "5", _id, title);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
    }

    /**
     * A failure message is toasted only when the failed result is a ShareGetIntegralResponse;
     * other failures pass silently.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case SHOP_SHARE_INTEGRAL:
                if (result instanceof ShareGetIntegralResponse) {
                    ShareGetIntegralResponse shRes = (ShareGetIntegralResponse) result;
                    ToastUtils.show(mContext, (shRes.getMsg()));
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check together with nulling the field lets destroy run only once on this
        // WebView.
        if (webView_link != null) {
            webView_link.destroy();
            webView_link = null;
        }
        // Removes the receiver added in onCreate so broadcasts no longer reach this finished
        // activity.
        BroadcastManager.getInstance(mContext).destroy("SHARE_SUCCESS");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right:

                // A new dialog is built on every click of the share text.
                DialogShare dShsre = new DialogShare(mContext);
                dShsre.show();
                dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                    @Override
                    public void onButtonClickFaceToFace(View view) {
                    }

                    @Override
                    public void onButtonClickWxFriend(View view) {
                        dShsre.dismiss();
                        // With no image URL the link is shared with a null thumbnail at once.
                        // Otherwise the image loads asynchronously and the share happens only when
                        // loading completes, so a failed or cancelled load shares nothing. The
                        // final argument is 1 here.
                        if (TextUtils.isEmpty(img_url)) {
                            WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, introduction, null, 1);
                        } else {
                            ImageLoader.getInstance().loadImage(img_url, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {
                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    // Shrinks the loaded bitmap before it is passed as the share
                                    // thumbnail.
                                    Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                    WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, introduction, mBitmap, 1);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onButtonClickWxCir(View view) {
                        dShsre.dismiss();
                        // Same flow as the friend button, but the final argument to shareWeb is 2.
                        if (TextUtils.isEmpty(img_url)) {
                            WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, introduction, null, 2);
                        } else {
                            ImageLoader.getInstance().loadImage(img_url, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {
                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                    WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, introduction, mBitmap, 2);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onButtonClickZxt(View view) {
                        dShsre.dismiss();
                        // A null image URL becomes an empty Uri, so shareImg still receives a
                        // non-null uri.
                        Uri uri = Uri.parse(img_url == null ? "" : img_url);
                        // The arguments map as follows: title becomes the chooser title,
                        // introduction the subject and fx_url the text.
                        shareImg(title, introduction, fx_url, uri);
                    }
                });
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
        // The intent carries the activity's share fields under the keys the launching intent used,
        // plus "my_type" = "SHARE_ZXCLASS", so the receiving activity can rebuild the share.
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);

            // The type is plain text even though the image uri goes in EXTRA_STREAM.
            intent.setType("text/plain"); // 纯文本
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_ZXCLASS");
            intent.putExtra("content", loadUrl);
            intent.putExtra("fx_url", fx_url);
            intent.putExtra("title", title);
            intent.putExtra("introduction", introduction);
            intent.putExtra("img_url", img_url);
            intent.putExtra("_id", _id);

            // Empty or null subject and text are left out of the intent instead of being sent as
            // blank extras.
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
                // The intent targets one activity by class name, so the chooser shows that
                // activity under the given title; with no title it is started directly.
                startActivity(Intent.createChooser(intent, dlgTitle));
            } else { // 系统默认标题
                startActivity(intent);
            }
        }
    }


    /**
     * Used as the title of the image inserted into the media store.
     */
    private static String SHARE_PIC_NAME = "zxt_fx_bg";

    /**
     * Returns the content URI string from MediaStore.Images.Media.insertImage, or "" if the file
     * is not found; insertImage itself returns null when the insert fails.
     */
    private static String insertImageToSystem(Context context, String imagePath) {
        String url = "";
        try {
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, SHARE_PIC_NAME, "分享图片");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Writes the bitmap as a PNG named picName in the public Pictures directory and returns its
     * absolute path, or "" on any IO error. For PNG the quality value 90 has no effect because the
     * format is lossless.
     */
    private static String saveBitmap(Bitmap bm, String picName) {
        try {
            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), picName);
            String path = picName;
            Log.i("999", "---->path=" + path);
            // Creates the missing parent directories first; without them, opening the
            // FileOutputStream would fail with FileNotFoundException.
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // The logged path is only picName, not the full file path that the method returns.
            Log.i("999", "保存成功：" + "path=" + path);

            return f.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
