/*
 * Shows one course item as a video page: a player, a title and meta block, an HTML detail view,
 * and a chat room panel with a share button. onCreate reads the intent extras and the stored login
 * id, then sends one background request. The request's result fills the text views and the web
 * view, and starts fetching playback credentials. Those credentials arrive in a weak-referenced
 * listener and are kept in the static PlayParameter fields before the player source is set.
 * Pausing or resuming the screen leaves and rejoins the chat room and stops or resumes the player,
 * and the canPlay flag keeps a late credential reply from starting playback while the page is
 * paused.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ZxClassDetailsVideoResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;
import cn.rongcloud.zhongxingtong.utils.WxShareUtils;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.VidStsUtil;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ZxClassDetailsVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code sent through request(); doInBackground, onSuccess and onFailure each switch on
     * it to route this page's single network call.
     */
    private static final int ZX_VIDEO_DATA = 33;
    private TextView tv_top_back, tv_body_tab1, tv_body_tab2;
    private LinearLayout ll_share;
    private static final String DEFAULT_URL = "";
    private String loadUrl, _id;
    private ZxClassDetailsVideoResponse rResponse;
    private RelativeLayout temp1;
    private SharedPreferences sp;
    private String user_id;
    /**
     * True while a credential fetch is pending. requestVidSts sets it and onStsSuccess or
     * onStsFail clears it, so repeated calls do not start overlapping fetches.
     */
    private boolean inRequest;
    private boolean isShow = false;
    /**
     * Cleared in onPause and set in onResume, so a credential reply that lands while the page is
     * paused stores the source but does not call start().
     */
    private boolean canPlay = true;
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order: the views must exist before initData and the request
        // use them, and _id must be read from the intent before it is used in the chat room id and
        // in add().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_class_details_video);
        initView();
        initData();
        initConrtol();
        // The room id is built from the item id, so every viewer of the same item joins the same
        // chat room.
        chatroomId = "zxt_zxclass_" + _id;
        setHeadVisibility(View.GONE);
        add();
    }

    private void enterFragment1(Conversation.ConversationType mConversationType, String mTargetId) {
        ConversationFragment fragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment replaces whatever temp1 holds, so calling this again from onResume swaps in
        // a new fragment instead of stacking a second one.
        transaction.replace(R.id.temp1, fragment);
        transaction.commit();
    }

    public void add() {
        // The chat panel is only attached while the IM client reports CONNECTED. Otherwise temp1
        // stays empty until a later add() finds the client connected.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) && !TextUtils.isEmpty(chatroomId)) {
            enterFragment1(Conversation.ConversationType.CHATROOM, chatroomId);
        }
    }

    private void initView() {
        tv_top_back = (TextView) findViewById(R.id.tv_top_back);
        tv_top_back.setOnClickListener(this);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_share.setOnClickListener(this);
        tv_body_tab1 = (TextView) findViewById(R.id.tv_body_tab1);
        tv_body_tab1.setOnClickListener(this);
        tv_body_tab2 = (TextView) findViewById(R.id.tv_body_tab2);
        tv_body_tab2.setOnClickListener(this);
        temp1 = (RelativeLayout) findViewById(R.id.temp1);
        webView = findViewById(R.id.webView);
        mAliyunVodPlayerView = findViewById(R.id.video_view);
        tv_title_body = findViewById(R.id.tv_title_body);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_time = findViewById(R.id.tv_time);
        tv_views = findViewById(R.id.tv_views);
    }

    TextView tv_title_body,tv_user_name,tv_time,tv_views;

    /**
     * These intent extras are read once in initData and reused when sharing, so the shared link,
     * title, summary and thumbnail come from the launching screen, not from the server response.
     */
    private String fx_url, title, introduction, img_url;

    public void initData() {
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // An empty login id means initConrtol sends no request, and the page then keeps its layout
        // defaults with no video.
        user_id = sp.getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        loadUrl = getIntent().getStringExtra("content");
        fx_url = getIntent().getStringExtra("fx_url");
        title = getIntent().getStringExtra("title");
        introduction = getIntent().getStringExtra("introduction");
        img_url = getIntent().getStringExtra("img_url");
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            // The loading dialog shown here is dismissed in the ZX_VIDEO_DATA branch of onSuccess
            // or onFailure.
            request(ZX_VIDEO_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case ZX_VIDEO_DATA:
                // Runs off the main thread. The returned object is passed to onSuccess or
                // onFailure with the same request code, and any other code falls through to the
                // base class.
                return action.getZxClassDetailsVideoData(user_id, _id);
        }
        return super.doInBackground(requestCode, id);
    }
    private void initWebView(String details) {
        // The HTML is loaded with no base URL, so relative links in the details cannot resolve,
        // and only absolute image URLs will show.
        webView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
    }

    private String getNewContent(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        // Every img tag is forced to width 100% and height auto, so wide images scale down to the
        // web view's width and keep their aspect ratio. Jsoup's toString returns a full document
        // with html, head and body wrappers added.
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case ZX_VIDEO_DATA:
                    rResponse = (ZxClassDetailsVideoResponse) result;
                    // The dialog is dismissed before the code is checked, so it closes on both the
                    // 200 path and the server-error path.
                    LoadDialog.dismiss(mContext);
                    if (rResponse.getCode() == 200) {
                        tv_title_body.setText(rResponse.getData().getInfo().getTitle());
                        tv_user_name.setText(rResponse.getData().getInfo().getAuthor());
                        tv_time.setText(rResponse.getData().getInfo().getCtime());
                        // The click count gets a suffix that marks it as a read count.
                        tv_views.setText(rResponse.getData().getInfo().getClick() + "阅");
                        initWebView(rResponse.getData().getInfo().getDetails());
                        // A response with no video URL closes the page after a toast, because this
                        // screen is only useful with a video.
                        if (!TextUtils.isEmpty(rResponse.getData().getInfo().getVideourl())) {
                            PlayParameter.PLAY_PARAM_URL = DEFAULT_URL;
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;
                            // The player height is two thirds of the screen width. For example, a
                            // 1080 px wide screen gives a 720 px tall player.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 2 / 3);
                            mAliyunVodPlayerView.setLayoutParams(params);
                            mAliyunVodPlayerView.setKeepScreenOn(true);
                            String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
                            mAliyunVodPlayerView.setPlayingCache(false, sdDir, 60 * 60, 300);
                            mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
                            // Autoplay is turned off here, so the first start comes from
                            // onStsSuccess once credentials arrive. onResume later switches
                            // autoplay back on.
                            mAliyunVodPlayerView.setAutoPlay(false);
                            mAliyunVodPlayerView.setOnCompletionListener(new ZxClassDetailsVideoActivity.MyCompletionListener(ZxClassDetailsVideoActivity.this));
                            // The video URL is stored in the shared static field that
                            // requestVidSts passes to VidStsUtil, so it must be set before that
                            // call.
                            PlayParameter.PLAY_PARAM_URL = rResponse.getData().getInfo().getVideourl();
                            requestVidSts();
                            isShow = false;
                        } else {
                            ToastUtils.showToast(mContext, "暂无视频");
                            finish();
                        }
                    } else {
                        NToast.shortToast(mContext, rResponse.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case ZX_VIDEO_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof ZxClassDetailsVideoResponse) {
                    ZxClassDetailsVideoResponse fResponse = (ZxClassDetailsVideoResponse) result;
                    NToast.shortToast(mContext, fResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                // One dialog is created per tap. Each button dismisses it first and then shares
                // through its own route.
                final DialogShare dShsre = new DialogShare(mContext);
                dShsre.show();
                //是否显示中信通
                dShsre.isShowZxt(false);
                dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                    @Override
                    public void onButtonClickWxFriend(View view) {
                        dShsre.dismiss();
                        if (TextUtils.isEmpty(img_url)){
                            // With no image URL, the link is shared at once with no thumbnail. The
                            // last argument picks the WeChat target: 1 here for a chat, 2 below
                            // for moments.
                            WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, introduction, null, 1);
                        }else {
                            // Loading is asynchronous, so the share only happens in
                            // onLoadingComplete. If the load fails or is cancelled, nothing is
                            // shared and the user gets no feedback.
                            ImageLoader.getInstance().loadImage(img_url, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    // The downloaded bitmap is reduced to a thumbnail before being
                                    // handed to the share call.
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
                        if (TextUtils.isEmpty(img_url)){
                            WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", fx_url, title, introduction, null, 2);
                        }else {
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
                        // A null image URL is replaced by empty text because Uri.parse rejects
                        // null. Since parse returns a Uri object, shareImg's non-null check passes
                        // on this path.
                        Uri uri = Uri.parse(img_url == null ? "" : img_url);
                        shareImg(title, introduction, fx_url, uri);
                    }

                    @Override
                    public void onButtonClickFaceToFace(View view) {

                    }
                });
                break;
            case R.id.tv_body_tab1:
                // The two tabs are exclusive: tab1 shows the chat container and hides the details
                // web view, and tab2 does the reverse.
                tv_body_tab1.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                tv_body_tab2.setTextColor(mContext.getResources().getColor(R.color.gray666));
                temp1.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                break;
            case R.id.tv_body_tab2:
                tv_body_tab1.setTextColor(mContext.getResources().getColor(R.color.gray666));
                tv_body_tab2.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                temp1.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_top_back:
                finish();
                break;
        }
    }

    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        Intent shareIntent;
        if (uri != null) {
            // The intent carries the item's extras under the same keys initData reads, so the
            // receiving screen can rebuild this page from them.
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra("my_type", "SHARE_ZXCLASS");
            shareIntent.putExtra("content", loadUrl);
            shareIntent.putExtra("fx_url", fx_url);
            shareIntent.putExtra("title", title);
            shareIntent.putExtra("introduction", introduction);
            shareIntent.putExtra("img_url", img_url);
            shareIntent.putExtra("_id", _id);

            // The subject (the introduction here) and the text (the share URL) are only added when
            // they are non-empty.
            if (subject != null && !"".equals(subject)) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (content != null && !"".equals(content)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            }
            // The intent is sent to a named activity inside this app rather than to outside apps.
            shareIntent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            // With a non-empty title, the intent is wrapped in a system chooser that uses that
            // title. Otherwise it is started directly.
            if (dlgTitle != null && !"".equals(dlgTitle)) {
                startActivity(Intent.createChooser(shareIntent, dlgTitle));
            } else {
                startActivity(shareIntent);
            }
        }
    }

    private void requestVidSts() {
        // Ignores calls made while a fetch is already pending, so only the first of several quick
        // calls reaches VidStsUtil.
        if (!inRequest) {
            inRequest = true;
            VidStsUtil.getVidSts(PlayParameter.PLAY_PARAM_URL, new MyStsListener(this));
        }
    }

    private void onStsSuccess(String mVid, String akid, String akSecret, String token) {
        // The credentials are kept in static PlayParameter fields, where setPlaySource reads them.
        PlayParameter.PLAY_PARAM_VID = mVid;
        PlayParameter.PLAY_PARAM_AK_ID = akid;
        PlayParameter.PLAY_PARAM_AK_SECRE = akSecret;
        PlayParameter.PLAY_PARAM_SCU_TOKEN = token;
        // inRequest must be cleared before setPlaySource, because its vidsts branch is skipped
        // while a request is marked pending.
        inRequest = false;
        setPlaySource();
        // The null check covers a reply that arrives after onDestroy has released the player.
        if (mAliyunVodPlayerView != null && canPlay == true)
            mAliyunVodPlayerView.start();
    }

    private void onStsFail() {
        FixedToastUtils.show(getApplicationContext(), R.string.request_vidsts_fail);
        // Clearing the flag lets a later requestVidSts call try again.
        inRequest = false;
    }

    private void setPlaySource() {
        // The source type is chosen by the shared PlayParameter.PLAY_PARAM_TYPE. localSource plays
        // the stored URL, vidsts uses the stored credentials, and any other value leaves the
        // player's source unchanged.
        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setLocalSource(urlSource);
            }
        } else if ("vidsts".equals(PlayParameter.PLAY_PARAM_TYPE) && !inRequest) {
            VidSts vidSts = new VidSts();
            vidSts.setVid(PlayParameter.PLAY_PARAM_VID);
            vidSts.setRegion(PlayParameter.PLAY_PARAM_REGION);
            vidSts.setAccessKeyId(PlayParameter.PLAY_PARAM_AK_ID);
            vidSts.setAccessKeySecret(PlayParameter.PLAY_PARAM_AK_SECRE);
            vidSts.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setVidSts(vidSts);
            }
        }
    }
    /**
     * Created in initView from the layout, and set to null in onDestroy after the player is
     * destroyed.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private void  onCompletion() {
        // At the end of playback, the source is set again and the player is stopped, so the next
        // play starts from the beginning.
        setPlaySource();
        mAliyunVodPlayerView.onStop();
    }
    /**
     * Holds the page only weakly, so a player callback does not keep a closed page in memory. Once
     * the page has been collected, the event is dropped.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<ZxClassDetailsVideoActivity> activityWeakReference;

        public MyCompletionListener(ZxClassDetailsVideoActivity skinActivity) {
            activityWeakReference = new WeakReference<ZxClassDetailsVideoActivity>(skinActivity);
        }

        @Override
        public void onCompletion() {
            ZxClassDetailsVideoActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    };
    /**
     * Holds the page weakly for the same reason, because the credential fetch can finish after the
     * page has closed. In that case neither result handler runs, and inRequest stays set on the
     * dead instance.
     */
    private static class MyStsListener implements VidStsUtil.OnStsResultListener {
        private WeakReference<ZxClassDetailsVideoActivity> weakctivity;
        MyStsListener( ZxClassDetailsVideoActivity act){
            weakctivity = new WeakReference<ZxClassDetailsVideoActivity>(act);
        }
        @Override
        public void onSuccess(String vid, String akid, String akSecret, String token) {
            ZxClassDetailsVideoActivity activity = weakctivity.get();
            if (activity != null){
                activity.onStsSuccess(vid, akid, akSecret, token);
            }
        }
        @Override
        public void onFail() {
            ZxClassDetailsVideoActivity activity = weakctivity.get();
            if (activity != null){
                activity.onStsFail();
            }
        }
    }
    @Override
    protected void onPause() {
        // Leaving the chat room on pause means that while paused, this page is not in the room.
        // onResume rejoins through add().
        quit();
        canPlay = false;
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        add();
        canPlay = true;
        if (mAliyunVodPlayerView != null) {
            // Turns autoplay on after any pause and resume, which overrides the false set in
            // onSuccess, so a returning viewer resumes playback.
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Leaves the room again in case onPause ran while the client was disconnected and so
        // skipped quitting.
        quit();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            // Setting the field to null makes the later null checks in onStsSuccess and
            // setPlaySource skip a destroyed player.
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    public void quit() {
        // The quit is only attempted while connected with a non-empty room id, and both callbacks
        // ignore the result.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) && !TextUtils.isEmpty(chatroomId)) {
            RongIM.getInstance().quitChatRoom(chatroomId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
            }
    }
    /**
     * Set once in onCreate from the item id, and read by add() and quit() to join and leave the
     * same room.
     */
    private String chatroomId;

}
