/*
 * Video detail screen: it reads a title, a content text and a video URL from the intent extras,
 * hides empty text views, and closes with a toast when there is no URL. Given a URL, it sizes the
 * player to the screen, stores the URL in the static PlayParameter, and asks VidStsUtil for
 * playback credentials. Those credentials are written back into PlayParameter, a play source is
 * built from PLAY_PARAM_TYPE, and playback starts only while the screen is in the foreground. The
 * fields inRequest and canPlay coordinate the credential callback with the lifecycle methods,
 * which stop, resume and destroy the player.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.VidStsUtil;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import java.lang.ref.WeakReference;

public class RegionalPartnerVideoDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String DEFAULT_URL = "";
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    private boolean isShow = false;

    /**
     * False between onPause and onResume; onStsSuccess checks it so credentials arriving in the
     * background do not start playback.
     */
    private boolean canPlay = true;


    private TextView tv_top_back;

    TextView tv_title_body;
    TextView tv_content_body;


    String str_title;
    String str_content;
    String str_video_url;

    private SharedPreferences sp;
    private String user_id;

    /**
     * Called through MyCompletionListener when a clip ends; it rebuilds the source from
     * PlayParameter and then stops the player.
     */
    private void onCompletion() {
        setPlaySource();
        mAliyunVodPlayerView.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData can call finish(), but onCreate still runs the remaining calls after it, so the
        // views are set up before any finish happens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regional_partner_video_details);
        initView();
        initData();
        initConrtol();
        setHeadVisibility(View.GONE);
        setHeadColor(getResources().getColor(R.color.title_reg_bg));
    }
        private void initView() {

            tv_top_back = (TextView) findViewById(R.id.tv_top_back);
            tv_top_back.setOnClickListener(this);
            mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
            tv_title_body = (TextView) findViewById(R.id.tv_title_body);
            tv_content_body = (TextView) findViewById(R.id.tv_content_body);

        }

    public void initData() {


        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        str_video_url = getIntent().getStringExtra("str_video_url");
        str_title = getIntent().getStringExtra("str_title");
        str_content = getIntent().getStringExtra("str_content");
        if(!TextUtils.isEmpty(str_title)){
            tv_title_body.setText(getIntent().getStringExtra("str_title"));
            tv_title_body.setVisibility(View.VISIBLE);
        }else {
            tv_title_body.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(str_content)){
            tv_content_body.setText(getIntent().getStringExtra("str_content"));
            tv_content_body.setVisibility(View.VISIBLE);
        }else {
            tv_content_body.setVisibility(View.GONE);
        }
        // Without a URL the screen shows a toast and finishes instead of setting up the player.
        if (!TextUtils.isEmpty(str_video_url)) {
            PlayParameter.PLAY_PARAM_URL = DEFAULT_URL;
            DisplayMetrics metric = new DisplayMetrics();

            // The player is sized to the display's pixel width and height, for example 1080 by
            // 2160.
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;  // 屏幕宽度（像素）
            int height = metric.heightPixels;  // 屏幕高度（像素）
            // 设置视频控件样式
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
            mAliyunVodPlayerView.setLayoutParams(params);
            mAliyunVodPlayerView.setKeepScreenOn(true);
            // 播放缓存的地址
            String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/test_save_cache";
            mAliyunVodPlayerView.setPlayingCache(false,sdDir, 60 * 60, 300L);
            mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
            // Auto-play is off during setup; onResume turns it on, and playback is started from
            // onStsSuccess.
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
            // requestVidSts reads the URL from this static field, so it must be assigned before
            // the call.
            PlayParameter.PLAY_PARAM_URL = str_video_url;

            requestVidSts();

            isShow = false;
        }else {
            ToastUtils.showToast(mContext,"暂无视频");
            finish();
        }
    }
    public void initConrtol() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_top_back:
                finish();
                break;
        }
    }

    /**
     * Holds the activity weakly so the player's listener does not keep a closed screen alive; the
     * callback does nothing once the activity is gone.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<RegionalPartnerVideoDetailsActivity> activityWeakReference;

        public MyCompletionListener(RegionalPartnerVideoDetailsActivity skinActivity) {
            activityWeakReference = new WeakReference<RegionalPartnerVideoDetailsActivity>(skinActivity);
        }

        @Override
        public void onCompletion() {
            RegionalPartnerVideoDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * True while a credential request is pending; it blocks a second request and makes
     * setPlaySource skip the vidsts branch.
     */
    private boolean inRequest;

    private void requestVidSts() {
        if (!inRequest) {
            inRequest = true;
            VidStsUtil.getVidSts(PlayParameter.PLAY_PARAM_URL, new MyStsListener(this));
        }
    }

    /**
     * Like MyCompletionListener, it reaches the activity through a weak reference and drops
     * results after it is collected.
     */
    private static class MyStsListener implements VidStsUtil.OnStsResultListener {
        //创建弱引用，解决内存泄漏
        private WeakReference<RegionalPartnerVideoDetailsActivity> weakctivity;

        MyStsListener(RegionalPartnerVideoDetailsActivity act) {
            weakctivity = new WeakReference<RegionalPartnerVideoDetailsActivity>(act);
        }

        @Override
        public void onSuccess(String vid, String akid, String akSecret, String token) {
            RegionalPartnerVideoDetailsActivity activity = weakctivity.get();
            if (activity != null) {
                activity.onStsSuccess(vid, akid, akSecret, token);
            }
        }

        @Override
        public void onFail() {
            RegionalPartnerVideoDetailsActivity activity = weakctivity.get();
            if (activity != null) {
                activity.onStsFail();
            }
        }
    }

    /**
     * Stores the credentials in the static PlayParameter, then clears inRequest before
     * setPlaySource, which would otherwise skip building the VidSts.
     */
    private void onStsSuccess(String mVid, String akid, String akSecret, String token) {
        PlayParameter.PLAY_PARAM_VID = mVid;
        PlayParameter.PLAY_PARAM_AK_ID = akid;
        PlayParameter.PLAY_PARAM_AK_SECRE = akSecret;
        PlayParameter.PLAY_PARAM_SCU_TOKEN = token;
        inRequest = false;
        setPlaySource();
        if (mAliyunVodPlayerView != null && canPlay) {
            mAliyunVodPlayerView.start();
        }
    }

    /**
     * Clears the pending flag so a later requestVidSts can try again; no source is set.
     */
    private void onStsFail() {
        FixedToastUtils.show(getApplicationContext(), R.string.request_vidsts_fail);
        inRequest = false;
    }


    /**
     * Picks the source by PLAY_PARAM_TYPE, which is not set here: "localSource" wraps the URL in a
     * UrlSource, "vidsts" builds a VidSts from the stored credentials and region, and any other
     * value sets nothing.
     */
    private void setPlaySource() {
        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setLocalSource(urlSource);
            }
        } else if ("vidsts".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            if (!inRequest) {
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


    }

    @Override
    protected void onPause() {
        // canPlay is cleared before the player stops, so a credential reply arriving after this
        // does not restart playback.
        canPlay = false;
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        canPlay = true;
        if (mAliyunVodPlayerView != null) {
            // Auto-play is switched on before onResume so the player can continue when the screen
            // returns.
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            // Nulling the field makes late callbacks such as onStsSuccess and setPlaySource skip
            // the player.
            mAliyunVodPlayerView=null;
        }
        super.onDestroy();
    }

}
