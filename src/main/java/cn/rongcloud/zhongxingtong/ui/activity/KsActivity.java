/*
 * Hosts a KsContentPage fragment full screen and runs a repeating 30-second countdown that
 * requests a points reward each time it runs out. When the countdown finishes and a user is logged
 * in, a GET_DATA request is sent. A reply with code 200 shows "+points", fades that text out and
 * restarts the countdown. Any other code hides the countdown for good. onCreate must create
 * mKsContentPage before its listeners are set and before initData adds its fragment, because both
 * dereference it. Back presses from the system or from the back icon stop the countdown and let
 * the content page handle the back first.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.ks.AppImmersiveUtils;
import cn.rongcloud.zhongxingtong.ks.KsShareData;
import cn.rongcloud.zhongxingtong.ks.TestMediaShareActivity;
import cn.rongcloud.zhongxingtong.ks.TestPosId;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ActivityKsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.widget.CountDownView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public class KsActivity extends BaseActivity implements View.OnClickListener {
    ImageView iv_back;//返回

    protected KsContentPage mKsContentPage;
    private CountDownView tv_goto;
    private SharedPreferences sp;
    private String user_id;
    private SharedPreferences.Editor editor;

    FrameLayout fragment_container;
    /**
     * Request code passed to request and matched in doInBackground and onSuccess; for any other
     * code doInBackground returns null.
     */
    private static final int GET_DATA=11;

    private static final String TAG = "KsActivity";
    TextView tv_dao_num;
    Animation animation;

    /**
     * Latest remaining-second count reported through the countdown view's countDownMiao callback.
     */
    private int recLen = 0;
    /**
     * Its value is passed as the last argument of AppImmersiveUtils.startImmersiveMode in
     * onCreate, and subclasses can override it.
     */
    protected boolean isDarkImmersiveMode() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The countdown stops before the content page may consume the back, so it stays stopped
        // even when the activity stays open; the activity only closes through the default handling
        // when the page declines.
        tv_goto.stopCountDown();
        if (mKsContentPage != null && mKsContentPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppImmersiveUtils.startImmersiveMode(this, 0, isDarkImmersiveMode());

        setContentView(R.layout.activity_ks);
        setTitle(R.string.account_setting);
        // user_id falls back to an empty value when no login id is stored, and countDownFinished
        // then sends no request.
        sp=getSharedPreferences("config",MODE_PRIVATE);
        user_id  = sp.getString("loginid", "");
        editor=sp.edit();
        initViews();
        setHeadVisibility(View.GONE);
        // initViews must run first so tv_goto is bound, and initContentPage must come next so
        // mKsContentPage exists when the listeners are set and its fragment is added.
        initContentPage();
        initContentPageListener();

        initData();
    }

    /**
     * 初始化内容中心
     */
    private void initContentPage() {
        // The content page is loaded for the posId of TestPosId.POSID_CONTENT_PAGE, and the same
        // id is later passed to the share screen.
        KsScene adScene = new KsScene.Builder(TestPosId.POSID_CONTENT_PAGE.posId).build();
        mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(adScene);
    }


    private void initData() {
        // The fragment is added without a back-stack entry, so default back handling closes the
        // activity rather than removing the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mKsContentPage.getFragment()).commit();

        tv_goto.setAddCountDownListener(new CountDownView.OnCountDownFinishListener(){
            @Override
            public void countDownFinished() {

                // Without a login id the cycle ends after the first 30 seconds, with no dialog and
                // no restart.
                if (!TextUtils.isEmpty(user_id)) {
                    LoadDialog.show(mContext);
                    // The loading dialog shown here is dismissed in onSuccess or in onFailure.
                    request(GET_DATA, true);
                }
            }

            @Override
            public void countDownMiao(int miao) {
                recLen = miao;
            }
        });
        //设置倒计时
        tv_goto.setCountdownTime(30);
        //启动倒计时
        tv_goto.startCountDown();

    }




    private void initViews() {
        fragment_container=(FrameLayout)findViewById(R.id.fragment_container);
        tv_goto=(CountDownView) findViewById(R.id.tv_goto);
        tv_dao_num=(TextView) findViewById(R.id.tv_dao_num);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        // Fetches the points reward for the stored user.
        return requestCode == GET_DATA?new SealAction(this).getKsData(user_id):null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){

            case GET_DATA:
                LoadDialog.dismiss(mContext);
                ActivityKsResponse sRes=(ActivityKsResponse) result;
                // Example: code 200 with integral 10 shows "+10", fades it out with
                // R.anim.fade_out1 and starts another 30-second cycle. Any other code toasts the
                // server message and hides tv_goto, so no further cycle runs.
                if(sRes.getCode()==200){
                    tv_dao_num.setText("+"+sRes.getData().getInfo().getIntegral());
                    tv_dao_num.setVisibility(View.VISIBLE);

                    animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out1);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The text becomes GONE only after the fade ends, so it stays visible
                            // for the whole animation.
                            tv_dao_num.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    tv_dao_num.startAnimation(animation);
                    // The next cycle starts only after a reply arrives, so a new request is never
                    // sent while one is still pending.
                    tv_goto.setCountdownTime(30);
                    //启动倒计时
                    tv_goto.startCountDown();

                }else{
                    NToast.shortToast(mContext, sRes.getMsg());
                    tv_goto.setVisibility(View.GONE);
                }
                break;


        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failure only toasts a generic message and does not restart the countdown, so no
        // further reward requests are sent from this screen.
        LoadDialog.dismiss(mContext);

        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Works like onBackPressed, but closes with finish() when the content page does not
            // consume the back.
            case R.id.iv_back:
                tv_goto.stopCountDown();
                if (mKsContentPage != null && mKsContentPage.onBackPressed()) {
                    return;
                }
                finish();
                break;
        }
    }



    /**
     * 内容中心监听
     */
    protected void initContentPageListener() {
        // The page and video callbacks only log the event and pass the item or a status word to
        // the two helper methods below.
        mKsContentPage.setPageListener(new KsContentPage.PageListener() {

            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Enter:" + contentItem);
                setFloatingPageStatus(contentItem, "Enter");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Resume:" + contentItem);
                setFloatingPageStatus(contentItem, "Resume");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Pause" + contentItem);
                setFloatingPageStatus(contentItem, "Pause");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Leave: " + contentItem);
                setFloatingPageStatus(contentItem, "Leave");
            }
        });

        mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayStart: " + contentItem);
                setFloatingVideoStatus("PlayStart");
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayPaused: " + contentItem);
                setFloatingVideoStatus("PlayPaused");
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayResume: " + contentItem);
                setFloatingVideoStatus("PlayResume");
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayCompleted: " + contentItem);
                setFloatingVideoStatus("PlayCompleted");
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                Log.d("ContentPage", "视频PlayError: " + contentItem);
                setFloatingVideoStatus("PlayError");
            }
        });

        // A share tap opens TestMediaShareActivity with the content-page posId and the raw share
        // string wrapped in KsShareData.
        mKsContentPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                Log.d("ContentPage", "TestContentAllianceActivity onClickShareButton shareData: " + shareData);
                //打开分享页面
                TestMediaShareActivity.launch(mContext, TestPosId.POSID_CONTENT_PAGE.posId, new KsShareData(shareData));
            }
        });

        // Both callbacks only log, and no views are added to or removed from rootView here.
        mKsContentPage.setExternalViewControlListener(new KsContentPage.ExternalViewControlListener() {
            @Override
            public void addView(ViewGroup rootView) {
                Log.d("ContentPage", "TestContentAllianceActivity addView");
            }

            @Override
            public void removeView(ViewGroup rootView) {
                Log.d("ContentPage", "TestContentAllianceActivity removeView");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setFloatingPageStatus(KsContentPage.ContentItem contentItem, String status) {
        if (contentItem.materialType == 1 || contentItem.materialType == 2 || contentItem.materialType == 3) {
        }
    }


    @SuppressLint("SetTextI18n")
    private void setFloatingVideoStatus(String status) {
    }
}
