/*
 * Lists the logged-in user's red packets page by page and lets the user open an unopened packet by
 * watching a rewarded video ad. The "guanggao" intent extra picks the ad source: "1" uses the
 * com.qq.e RewardVideoAD and any other value uses the com.baidu.mobads RewardVideoAd, and onCreate
 * preloads whichever applies. Choosing a packet stores its id in _id, shows a one-time exemption
 * dialog tracked in SharedPreferences, then plays the ad. When the ad closes after a full view, a
 * submit request and a TJ request are sent. A successful submit reloads the list and opens the
 * details screen. All network work goes through request codes, which doInBackground runs and
 * onSuccess or onFailure handle.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoListResponse;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogAdExemption;
import cn.rongcloud.zhongxingtong.server.widget.DialogVideoKai;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.RedPacketVideoListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.RedPacketVideoMsgListAdapter;
import cn.rongcloud.zhongxingtong.utils.DownloadConfirmHelper;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the click listener for the header and bottom bar, and as the listener for both ad SDKs,
 * so all ad callbacks arrive here.
 */
public class RedPacketVideoListActivity extends BaseActivity implements View.OnClickListener, RewardVideoAd.RewardVideoAdListener, RewardVideoADListener {

    private static final String TAG = RedPacketVideoListActivity.class.getSimpleName();

    /**
     * Request codes passed to request() and dispatched in doInBackground, onSuccess and onFailure;
     * onSuccess has no branch for TJ_SUBMIT_DATA, so that response is not acted on.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int SUBMIT_DATA = 12;
    private static final int TJ_SUBMIT_DATA = 15;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView, listView1;

    private RedPacketVideoListAdapter adapter;
    private RedPacketVideoMsgListAdapter adapter_msg;

    Button body_btn_left;
    TextView body_tv_title;
    TextView tv_money;

    LinearLayout ll_top_right;
    LinearLayout ll_bottom1, ll_bottom2;

    /**
     * Holds every page loaded so far; a page-1 result replaces the reference and later pages
     * append to it.
     */
    private List<RedPacketVideoListResponse.HongData> mList = new ArrayList<>();
    private List<RedPacketVideoListResponse.MsgData> mList_msg = new ArrayList<>();

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String user_id;

    /**
     * Stays true until the user starts a play, so the onCreate preload only records success and
     * shows no error toast; on the Baidu path the first onAdFailed only clears it.
     */
    boolean isFirst = true;

    /**
     * One-based page sent with SH_LIST_DATA; raised before loading more and lowered back when that
     * load fails, so the same page is requested again next time.
     */
    private int page = 1;

    /**
     * Compared with equals() in onCreate and in the packet dialogs, so the extra must be present
     * in the launching intent.
     */
    String guanggao;

    /**
     * Id of the packet being opened; set before the ad plays and read when it closes, both to
     * submit and to open the details screen.
     */
    String _id;

    /**
     * 广告
     */
    public RewardVideoAd mRewardVideoAd;
    /**
     * Placement id passed to the Baidu RewardVideoAd constructor.
     */
    private static final String AD_PLACE_ID = "7631049";

    private RewardVideoAD rewardVideoAD;
    /**
     * Settings the cached rewardVideoAD was built with; getRewardVideoAD compares against them to
     * decide whether to reuse it.
     */
    private String currentPosId;
    private boolean currentVolumeOn = true;

    /**
     * Set false before each loadAD and true in onADLoad; isCanPlay gates starting a new load, and
     * isPlayOver is set by onReward and cleared in onADClose.
     */
    private boolean isLoadSuccess;
    boolean isCanPlay = true;
    boolean isPlayOver = false;

    /**
     * Both RecyclerViews use a one-column GridLayoutManager, so each is a plain vertical list; the
     * header and bottom views route their clicks to onClick.
     */
    public void initView(){
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView)findViewById(R.id.listView);
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(layoutManager1);

        listView1 = (RecyclerView)findViewById(R.id.listView1);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        listView1.setLayoutManager(layoutManager);

        body_btn_left = (Button)findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);

        body_tv_title = (TextView)findViewById(R.id.body_tv_title);

        tv_money = (TextView)findViewById(R.id.tv_money);

        ll_top_right = (LinearLayout)findViewById(R.id.ll_top_right);
        ll_top_right.setOnClickListener(this);

        ll_bottom1 = (LinearLayout)findViewById(R.id.ll_bottom1);
        ll_bottom1.setOnClickListener(this);

        ll_bottom2 = (LinearLayout)findViewById(R.id.ll_bottom2);
        ll_bottom2.setOnClickListener(this);
    }

    /**
     * Must run after initView because it uses the views found there, and it sets guanggao, which
     * onCreate reads afterwards.
     */
    public void initData(){
        Intent intent = getIntent();
        guanggao = intent.getStringExtra("guanggao");

        body_tv_title.setText(intent.getStringExtra("title"));
        adapter = new RedPacketVideoListAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new RedPacketVideoListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(final RedPacketVideoListResponse.HongData data, View view) {
                // Type "0" marks an unopened packet, which must go through the dialog and an ad;
                // any other type opens the details screen directly with the packet id.
                if ("0".equals(data.getType())) {
                    final DialogVideoKai dialogVideoKai = new DialogVideoKai(mContext);
                    dialogVideoKai.show();
                    dialogVideoKai.setData(data.getImg(), data.getTitle(), data.getMoney());
                    dialogVideoKai.setOnItemButtonClick(new DialogVideoKai.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes() {
                            // Saved here because the ad-close callbacks carry no packet id.
                            _id = data.getId();

                            // An empty value means the exemption dialog has never been confirmed;
                            // confirming it stores "1", so later opens skip the dialog.
                            String sign_ad = sp.getString("red_packet_video_ad","");
                            if (TextUtils.isEmpty(sign_ad)){
                                final DialogAdExemption dialogAdExemption = new DialogAdExemption(mContext);
                                dialogAdExemption.show();

                                dialogAdExemption.setOnItemButtonClick(new DialogAdExemption.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View view) {
                                        dialogAdExemption.dismiss();

                                        // Example: guanggao "1" with isCanPlay true shows the
                                        // loader and clears isFirst, so the onADLoad for this load
                                        // shows the ad at once instead of only preloading.
                                        if (guanggao.equals("1")){//广点通广告
                                            if (isCanPlay) {
                                                LoadDialog.show(mContext);

                                                isFirst = false;

                                                // Loads again even though onCreate already
                                                // preloaded; the ad that is shown comes from this
                                                // load's onADLoad.
                                                rewardVideoAD = getRewardVideoAD();
                                                isLoadSuccess = false;
                                                rewardVideoAD.loadAD();
                                            }
                                        }else {
                                            // The Baidu path shows the ad preloaded in onCreate or
                                            // by playCompletion; if mRewardVideoAd was never
                                            // built, the tap does nothing.
                                            if (mRewardVideoAd != null){
                                                mRewardVideoAd.show();
                                            }
                                        }

                                        // commit() writes synchronously; the flag is stored after
                                        // this confirmation whether or not an ad actually starts.
                                        editor.putString("red_packet_video_ad","1");
                                        editor.commit();
                                    }
                                });
                            }else {
                                if (guanggao.equals("1")){//广点通广告
                                    if (isCanPlay) {
                                        LoadDialog.show(mContext);

                                        isFirst = false;

                                        rewardVideoAD = getRewardVideoAD();
                                        isLoadSuccess = false;
                                        rewardVideoAD.loadAD();
                                    }
                                }else {
                                    if (mRewardVideoAd != null){
                                        mRewardVideoAd.show();
                                    }
                                }
                            }


                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, RedPacketVideoLingDetailsActivity.class);
                    intent.putExtra("_id", data.getId());
                    startActivity(intent);
                }
            }
        });


        adapter_msg = new RedPacketVideoMsgListAdapter(this);
        listView1.setAdapter(adapter_msg);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to the first page so onSuccess replaces the list; the
                // swipe spinner stops at once and LoadDialog shows progress instead.
                page = 1;
                initConrtol();
                //停止刷新
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // 上拉加载
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Loads only when a login id is stored; with an empty user_id neither the loader nor the
     * request starts.
     */
    public void initConrtol(){
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }

    }

    /**
     * 创建广告
     */
    protected RewardVideoAD getRewardVideoAD() {
        // The position id and muted volume are fixed, so after the first call the cached instance
        // is always reused.
        final String posId = "7082285181623125";
        final boolean volumeOn = false;
        // A new ad object is built only when none exists or the settings changed; reuse keeps this
        // activity as its listener.
        if (rewardVideoAD == null || !posId.equals(currentPosId) || volumeOn != currentVolumeOn) {
            rewardVideoAD = new RewardVideoAD(RedPacketVideoListActivity.this, posId, RedPacketVideoListActivity.this, volumeOn);
            // Server-side verification options are attached once, at creation, with fixed custom
            // data and user id strings.
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setCustomData("APP's custom data")
                    .setUserId("APP's user id for server verify")
                    .build();
            rewardVideoAD.setServerSideVerificationOptions(options);

            currentPosId = posId;
            currentVolumeOn = volumeOn;
        }

        return rewardVideoAD;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_video_list);
        setHeadVisibility(View.GONE);

        // The "config" preferences supply loginid and hold the exemption flag; the editor is kept
        // for the write in the dialog.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        editor = sp.edit();

        // The order matters: views first, then listeners and guanggao, then the first page
        // request, then the ad preload chosen by guanggao.
        initView();
        initData();
        initConrtol();

        // isFirst is still true here, so the resulting onADLoad only records that the ad is ready.
        if (guanggao.equals("1")) {
            rewardVideoAD = getRewardVideoAD();
            isLoadSuccess = false;
            rewardVideoAD.loadAD();
        }else {//百度广告
            // load() preloads so the later show() from the packet dialog has an ad ready.
            mRewardVideoAd = new RewardVideoAd(mContext, AD_PLACE_ID, this,true);
            mRewardVideoAd.load();
        }

        // Other screens broadcast this action to reload the current page; the receiver is removed
        // in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_RED_PACKET_VIDEO_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("UPDATA_RED_PACKET_VIDEO_LIST");
        super.onDestroy();
    }

    /**
     * Maps each request code to a SealAction call; page is read when the call runs, and id is used
     * only by SUBMIT_DATA. Unknown codes return null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            return new SealAction(this).getRedPacketVideoList(this.user_id,String.valueOf(page));
        }else if (requestCode == SUBMIT_DATA){
            return new SealAction(this).getRedPacketVideoSubmit(this.user_id,id);
        }else if (requestCode == TJ_SUBMIT_DATA){
            return new SealAction(this).getSpTjSubmitData(this.user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                RedPacketVideoListResponse sRes = (RedPacketVideoListResponse) result;
                if (sRes.getCode() == 200){

                    List<RedPacketVideoListResponse.HongData> list = sRes.getData().getHong_list();

                    // An empty first page leaves the current list on screen; an empty later page
                    // shows the server message as an end-of-list notice and keeps the raised page.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        }
                    }else {
                        if (list != null && list.size() > 0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else {
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }

                    // The balance label shows info.money with a 元 suffix and is refreshed on every
                    // successful list load.
                    tv_money.setText(sRes.getData().getInfo().getMoney() + "元");

                }else {
                    // Undoes the scroll increment so the same page is asked for again.
                    if (page > 1) page--;
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;

            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                RedPacketVideoSubmitResponse sRes_s = (RedPacketVideoSubmitResponse) result;
                if (sRes_s.getCode() == 200){

                    // Reloads the list so the opened packet's new type shows, opens its details,
                    // and notifies the group list screen by broadcast.
                    initConrtol();

                    Intent intent = new Intent(mContext,RedPacketVideoLingDetailsActivity.class);
                    intent.putExtra("_id",_id);
                    startActivity(intent);

                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_RED_PACKET_VIDEO_QUN_LIST");
                }else {
                    NToast.shortToast(mContext,sRes_s.getMsg());
                }
                break;
        }
    }

    /**
     * Every failure dismisses the loader and shows a generic toast; only list loads roll back the
     * page.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常，请稍后重试！");
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }

    /**
     * The wallet screen opens from both the top-right area and the second bottom item.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.body_btn_left:
                finish();
                break;
            case R.id.ll_top_right:
                startActivity(new Intent(mContext,RedPacketVideoQianBaoActivity.class));
                break;

            case R.id.ll_bottom1:
                startActivity(new Intent(mContext,RedPacketVideoUpActivity.class));
                break;
            case R.id.ll_bottom2:
                startActivity(new Intent(mContext,RedPacketVideoQianBaoActivity.class));
                break;
        }
    }

    /**
     * 百度广告
     */

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }

    /**
     * Submits only when the reported value is exactly 1.0f; any other value closes the ad without
     * a reward.
     */
    @Override
    public void onAdClose(float v) {
        if (v == 1.0f){
            request(_id,SUBMIT_DATA);
            request(TJ_SUBMIT_DATA, true);
        }

    }

    /**
     * The first failure, from the onCreate preload, is ignored; later ones show a toast from a new
     * thread that prepares its own Looper so a Handler can post the runnable there.
     */
    @Override
    public void onAdFailed(String s) {
        if (isFirst) {
            isFirst = false;
        }else {
            Thread thread = new Thread(){
                @Override
                public void run() {
                    Looper.prepare();

                    Handler handler = new Handler();
                    handler.post(runnable);// 显示Toast

                    Looper.loop();

                }
            };
            thread.start();
        }
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    /**
     * After playback finishes, the next Baidu ad is loaded so the next packet has one ready.
     */
    @Override
    public void playCompletion() {
        mRewardVideoAd.load();
    }

    /**
     * 广点通广告
     */

    @Override
    public void onADLoad() {
        // The code treats the expiry timestamp as being on the elapsedRealtime clock and converts
        // it to a wall-clock Date by adding the gap to currentTimeMillis.
        String expireTime = "load ad success ! expireTime = " + (new Date(System.currentTimeMillis()
                + rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime()));

        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {//设置激励视频的下载确认监听
            rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }

        // Set true just before the check below, so that check passes whenever rewardVideoAD
        // exists.
        isLoadSuccess = true;

        isCanPlay = true;
        LoadDialog.dismiss(mContext);

        // isFirst is true only for the onCreate preload, which must not pop an ad before the user
        // picks a packet.
        if (isFirst) {//预加载完成，等待用户点击红包后再展示
            return;
        }

        if (rewardVideoAD != null && isLoadSuccess) {
            VideoAdValidity validity = rewardVideoAD.checkValidity();

            // Only VALID shows the ad; SHOWED and OVERDUE ask the user to request again, and
            // NONE_CACHE only logs.
            switch (validity) {
                case SHOWED:
                    Toast.makeText(this, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    break;
                case OVERDUE:
                    Toast.makeText(this, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    break;
                case NONE_CACHE:
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    break;
                case VALID:
                    Log.i(TAG, "onClick: " + validity.getMessage());
                    rewardVideoAD.showAD(this);
                    break;
            }
        } else {
            Toast.makeText(this, "成功加载广告后再进行广告展示！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVideoCached() {
        Log.i(TAG, "onVideoCached");

    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");

    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // Marks the view as earned; onADClose submits only when this flag is set.
        Log.i(TAG, "onReward " + map.get("transId"));
        isPlayOver = true;
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");

    }

    @Override
    public void onVideoComplete() {

        Log.i(TAG, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        // Cleared after every close, so a later ad closed early cannot reuse an earlier reward.
        if (isPlayOver) {
            request(_id,SUBMIT_DATA);
            request(TJ_SUBMIT_DATA, true);
        }
        isPlayOver = false;
    }

    @Override
    public void onError(AdError adError) {
        // An error re-enables playing and dismisses the loader; the toast appears only for loads
        // the user started.
        isCanPlay = true;
        String errorInfo = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(),
                adError.getErrorMsg());
        Log.i(TAG, "onError, adError=" + errorInfo);
        LoadDialog.dismiss(mContext);

        if (!isFirst){

            Toast.makeText(this, "暂时没有广告，请稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posted from onAdFailed's looper thread to show the no-matching-ad toast.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            NToast.shortToast(mContext,"暂无匹配广告，请稍后重试！");
        }
    };
}
