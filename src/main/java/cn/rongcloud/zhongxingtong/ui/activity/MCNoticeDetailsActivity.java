/*
 * Loads one notice by the msg_id extra, fills in its title, intro, view count and time, and
 * renders its HTML body in a WebView, with a header button that shares the notice to WeChat.
 * onCreate reads the login id and msg_id, then initConrtol starts the single details request,
 * which doInBackground sends whatever the request code. onSuccess stores the notice in mCNotice,
 * which the share button depends on, and broadcasts MC_CENTER_UPDATA and UPDATA_MSG_NUM. Image
 * tags in the body are resized with Jsoup before the page is loaded.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCNotice;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCNoticeDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;
import cn.rongcloud.zhongxingtong.utils.WxShareUtils;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 会员中心-通知公告
 */
public class MCNoticeDetailsActivity extends BaseActivity {


    private SharedPreferences sp;
    private String user_id;

    private TextView tv_des_title;
    private TextView tv_intro, tv_time;
    private WebView mWebView;
    private TextView tv_read_num;

    private String msg_id;
    private static final int NOTICE_DETALS_DATA = 10;
    /**
     * Null until a successful details response; the share handler returns early while it is null.
     */
    MCNotice mCNotice;
    public void initView() {
        tv_des_title = (TextView) findViewById(R.id.tv_des_title);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        mWebView = (WebView) findViewById(R.id.webView);
        tv_read_num = (TextView) findViewById(R.id.tv_read_num);
        tv_time = (TextView) findViewById(R.id.tv_time);
    }

    public void initData() {

    }

    public void initConrtol() {
        // Without a stored login id no request is sent and the fields stay empty.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(NOTICE_DETALS_DATA, true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_notice_details);
        setTitle("通知详情");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // The list screen passes msg_id as a string; doInBackground reads it from this field
        // rather than from the request's id argument.
        msg_id =  getIntent().getStringExtra("msg_id") ;
        initView();
        initData();
        initConrtol();
        // The header's right text becomes the share button.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("分享");
        mHeadRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 详情尚未加载时没有可分享的内容
                if (mCNotice == null) {
                    return;
                }
                final DialogShare dShsre = new DialogShare(mContext);
                dShsre.show();
                // Only the two WeChat targets stay visible; the other two callbacks just close the
                // dialog.
                dShsre.isShowFaceToFace(false);
                dShsre.isShowZxt(false);
                dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                    @Override
                    public void onButtonClickWxFriend(View view) {
                        dShsre.dismiss();
                        // Without a photo the link is shared with no thumbnail; otherwise the
                        // photo is loaded first and shared only in onLoadingComplete, so a failed
                        // or cancelled load shares nothing.
                        if (TextUtils.isEmpty(mCNotice.getPhoto())) {
                            // The last argument selects the target: 1 for this button and 2 in
                            // onButtonClickWxCir.
                            WxShareUtils.shareWeb(mContext, "WX_APP_ID_PLACEHOLDER", mCNotice.getShare_url(), mCNotice.getTitle(), mCNotice.getIntro(), null, 1);
                        } else {
                            ImageLoader.getInstance().loadImage(mCNotice.getPhoto(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    // The downloaded bitmap is reduced with
                                    // ImageUtil.createBitmapThumbnail before it is passed as the
                                    // share image.
                                    Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                    WxShareUtils.shareWeb(mContext, "WX_APP_ID_PLACEHOLDER", mCNotice.getShare_url(), mCNotice.getTitle(), mCNotice.getIntro(), mBitmap, 1);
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
                        // Same flow as the friend share, with target 2.
                        if (TextUtils.isEmpty(mCNotice.getPhoto())) {
                            WxShareUtils.shareWeb(mContext, "WX_APP_ID_PLACEHOLDER", mCNotice.getShare_url(), mCNotice.getTitle(), mCNotice.getIntro(), null, 2);
                        } else {
                            ImageLoader.getInstance().loadImage(mCNotice.getPhoto(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                    WxShareUtils.shareWeb(mContext, "WX_APP_ID_PLACEHOLDER", mCNotice.getShare_url(), mCNotice.getTitle(), mCNotice.getIntro(), mBitmap, 2);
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

                    }

                    @Override
                    public void onButtonClickFaceToFace(View view) {
                        dShsre.dismiss();
                    }
                });
            }
        });

    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Every request code fetches the same details, using msg_id from the intent.
        return new SealAction(this).getMCNoticeDetails(user_id, msg_id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        MCNoticeDetailsResponse dRes = (MCNoticeDetailsResponse) result;
        LoadDialog.dismiss(mContext);
        if (dRes.getCode() == 200) {
            MCNotice data =dRes.getData();
            // Stored before the views are filled, which enables the share button from here on.
            mCNotice = data;
            tv_des_title.setText(data.getTitle());
            tv_intro.setText(data.getIntro());
            tv_read_num.setText("总浏览：" + data.getViews());
            tv_time.setText("时间：" + data.getCreate_time());
            initWebView(data.getDetails());
            // Both broadcasts are sent only after a successful load, for receivers elsewhere in
            // the app.
            BroadcastManager.getInstance(mContext).sendBroadcast("MC_CENTER_UPDATA");
            BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_MSG_NUM");
        } else {
            NToast.shortToast(mContext, dRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }


    private void initWebView(String details) {
        // The rewritten body is loaded as UTF-8 HTML with a null base URL; JavaScript, network
        // images and the app cache are switched on for the WebView.
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
    }


    private String getNewContent(String htmlText) {
        // Jsoup.parse wraps a fragment in a full html document, so the returned string includes
        // html, head and body tags. Each img gets width 100% and height auto so it scales to the
        // WebView width; for example <img src=a.png> becomes <img src=a.png width=100%
        // height=auto>.
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
