/*
 * Shows a paged, searchable list in a RecyclerView, a header video with a cover image, and four
 * tiles that open other screens. initView finds the views, and initData then sets context, the
 * task manager and all listeners on them. fetchData and initConrtol both send request code
 * SH_LIST_DATA with the current page and keyword. onSuccess replaces the list for page 1 and
 * appends for later pages. A tap on the play button, once a response with a video URL has arrived,
 * stores that URL in PlayParameter and requests STS credentials through VidStsUtil. When the
 * credentials arrive, onStsSuccess sets the source and starts playback unless the fragment is
 * paused.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MinQiListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryClassificationActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryRankingListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryRecommendListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MinQiDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MinQiMyJxsListActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiListAdapter;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.VidStsUtil;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import io.rong.imageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MinQiFragment extends LazyLoadFragment implements View.OnClickListener,OnDataListener{

    private static final String DEFAULT_URL = "";
    EditText et_content;
    ImageView iv_search;
    private LinearLayout ll_1,ll_2,ll_3,ll_4;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private MinQiListAdapter adapter;
    private TextView tv_nodata;
    /**
     * True while an STS credential request is pending. requestVidSts won't start another while it
     * is set, and setPlaySource skips building the vidsts source.
     */
    private boolean inRequest;
    private SharedPreferences sp;
    private String userId;
    private List<MinQiListResponse.InfoBean> mList = new ArrayList<>();
    private static final int SH_LIST_DATA = 19;
    /**
     * 1-based page sent with each list request. It is incremented before a load-more request and
     * decremented if that request fails or returns a non-200 code.
     */
    private int page = 1;
    /**
     * Set when a list request starts and cleared in onSuccess/onFailure. The scroll listener
     * checks it so that bottom events arriving before the response don't fetch the same page
     * again.
     */
    private boolean isLoading = false;
    /**
     * Search text captured on a search tap and kept for later pages, so load-more stays within the
     * same search. It is null until the first search.
     */
    String keyword;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    /**
     * Cleared by onPause and setStop; onStsSuccess starts playback only while it is true.
     */
    private boolean canPlay = true;
    ImageView iv_video_bg;
    ImageView iv_play;
    /**
     * Last list response. Besides the list, the play button and the ll_4 tile read the video URL
     * and the is_jxs flag from it.
     */
    MinQiListResponse sRes;
    String notice_entry;
    private Animation loadAnimation;
    /**
     * Runs through MyCompletionListener when playback ends: it re-applies the source held in
     * PlayParameter, then stops the player.
     */
    private void onCompletion() {
        setPlaySource();
        mAliyunVodPlayerView.onStop();
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_minqi;
    }

    @Override
    protected void initView(View mView) {
        iv_video_bg = (ImageView) mView.findViewById(R.id.iv_video_bg);
        iv_play = (ImageView) mView.findViewById(R.id.iv_play);
        iv_play.setOnClickListener(this);
        ll_1 = (LinearLayout) mView.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) mView.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) mView.findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) mView.findViewById(R.id.ll_4);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) mView.findViewById(R.id.nestedScrollView);
        listView = (android.support.v7.widget.RecyclerView) mView.findViewById(R.id.listView);
        // A span count of 1 lays the items out as a single column.
        listView.setLayoutManager(new GridLayoutManager(context,1));
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);
        et_content = (EditText) mView.findViewById(R.id.et_content);
        iv_search = (ImageView) mView.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        mAliyunVodPlayerView = (AliyunVodPlayerView) mView.findViewById(R.id.video_view);
    }

    @Override
    protected void initData() throws NullPointerException {
        // context comes from the host activity; the task manager, SealAction, preferences and
        // adapter are all built from it, so initData must run before any request.
        context  = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action= new SealAction(context);
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Empty when no login is stored, and initConrtol then sends nothing.
        userId = sp.getString("loginid","");
        adapter = new MinQiListAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new MinQiListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MinQiListResponse.InfoBean data, View view) {
                Intent intent = new Intent(context, MinQiDetailsActivity.class);
                intent.putExtra("shop_id",data.getShop_id());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 with the current keyword; the spinner is hidden at
                // once.
                page=1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrollY exactly equals content height minus viewport height,
                // that is at the very bottom; each such event loads the next page, unless a
                // previous one is still pending.
                if(scrollY==(v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight())&&!isLoading){
                    page++;
                    initConrtol();
                }
            }
        });

        // The no-data hint pulses: after each 2000 ms fade it waits 5000 ms and runs again while
        // the list is still hidden, so it repeats until data appears.
        loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in1);
        loadAnimation.setDuration(2000);
        loadAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tv_nodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_nodata.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.getVisibility() != View.VISIBLE) {
                            tv_nodata.startAnimation(loadAnimation);
                        }
                    }
                }, 5000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void initConrtol(){

        // Unlike fetchData, this checks userId and shows a load dialog, which onSuccess/onFailure
        // dismiss.
        if (!TextUtils.isEmpty(userId)) {
            isLoading = true;
            LoadDialog.show(context);
            mAsyncTaskManager.request(SH_LIST_DATA, this);
        }
    }

    @Override
    public void fetchData() {

        // Initial load: no userId check and no dialog.
        isLoading = true;
        mAsyncTaskManager.request(SH_LIST_DATA, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // isFirst allows setup only once; after a successful start it is false and later
                // taps do nothing.
                if(isFirst) {
                    // sRes is set by a list response, so the play button does nothing until one
                    // with data has arrived.
                    if (sRes != null && sRes.getData() != null && !TextUtils.isEmpty(sRes.getData().getVideo_url())){
                        mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                        iv_video_bg.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                        PlayParameter.PLAY_PARAM_URL = DEFAULT_URL;
                        DisplayMetrics metric = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
                        int width = metric.widthPixels;
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, width*376/668);
                        mAliyunVodPlayerView.setLayoutParams(params1);
                        mAliyunVodPlayerView.setKeepScreenOn(true);
                        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
                        mAliyunVodPlayerView.setPlayingCache(false, sdDir, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
                        //描述：主题设置
                        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
                        //描述：是否自动播放
                        mAliyunVodPlayerView.setAutoPlay(true);
                        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
                        //设置 播放地址

                        PlayParameter.PLAY_PARAM_URL = sRes.getData().getVideo_url();
                        requestVidSts();
                        isFirst = false;
                    }else {
                        // Without a URL the player stays hidden and isFirst stays true, so a tap
                        // after data arrives can still start it.
                        mAliyunVodPlayerView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_search:
                // A new search resets to page 1; empty text is sent as an empty keyword.
                keyword = et_content.getText().toString();
                page = 1;
                initConrtol();
                break;

            case R.id.ll_1:
                startActivity(new Intent(context, BrandEntryRecommendListActivity.class));
                break;
            case R.id.ll_2:
                Intent intent = new Intent(context, BrandEntryRankingListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_3:
                startActivity(new Intent(context, BrandEntryClassificationActivity.class));
                break;
            case R.id.ll_4:
                // Ignored until a list response with data has arrived. is_jxs "1" opens the list
                // screen; any other value shows a dialog whose only button closes it.
                if (sRes == null || sRes.getData() == null) { break; }
                if("1".equals(sRes.getData().getIs_jxs())){
                    startActivity(new Intent(context, MinQiMyJxsListActivity.class));
                }else {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(context);
                    dialogDesYes.show();
                    dialogDesYes.setContent("您没有成为任何企业的经销商，请申请");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYes.dismiss();
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                // page and keyword are read when this runs, so callers set them before issuing the
                // request. Any other request code returns null.
                return  new SealAction(context).getMinQiList(userId,String.valueOf(page),keyword);

        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                // The loading flag and dialog are cleared before the result is checked, so every
                // outcome of this code releases them.
                isLoading = false;
                LoadDialog.dismiss(context);
                sRes = (MinQiListResponse) result;
                if (sRes.getCode() == 200 ) {
                    List<MinQiListResponse.InfoBean> list = sRes.getData().getList();
                    // Page 1 replaces mList or shows the empty state. The cover image gets the
                    // same 668:376 sizing and is loaded only while isFirst is true, that is,
                    // before the video has been started.
                    if(page==1) {
                        notice_entry = sRes.getData().getNotice_entry();
                        if(isFirst) {
                            DisplayMetrics metric = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, width * 376 / 668);
                            iv_video_bg.setLayoutParams(params1);
                            ImageLoader.getInstance().displayImage(sRes.getData().getVideo_photo(), iv_video_bg, ImageUtil.MyDisplayImageOptions());
                        }
                        if ( list != null && list.size() > 0)  {
                            mList = list;
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else {
                            listView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                            tv_nodata.startAnimation(loadAnimation);
                        }
                    }else{
                        if ( list != null && list.size() > 0)  {
                            // Later pages are appended and the whole list is passed to the adapter
                            // again. An empty page only shows the server message and leaves page
                            // as it is.
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else {
                            NToast.shortToast(context, sRes.getMsg());
                        }
                    }


                } else {
                    // On a later page the rollback makes the next bottom scroll ask for the same
                    // page again. On page 1 the empty state is shown instead. The hint animation
                    // runs in both cases.
                    if (page > 1) {
                        page--;
                    } else {
                        listView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(context, sRes.getMsg());
                    tv_nodata.startAnimation(loadAnimation);
                }
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(context);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(context);
                isLoading = false;
                // As in onSuccess, a failed load-more rolls page back. A message is shown only
                // when the result is a MinQiListResponse.
                if (page > 1) page--;
                if (result instanceof MinQiListResponse) {
                    MinQiListResponse sRes = (MinQiListResponse) result;
                    NToast.shortToast(context, sRes.getMsg());
                }
                break;
            
        }
    }

    /**
     * Holds the fragment weakly, so a pending STS callback doesn't keep it alive. If the fragment
     * has been collected, the result is dropped.
     */
    private static class MyStsListener implements VidStsUtil.OnStsResultListener {
        private WeakReference<MinQiFragment> weakctivity;

        MyStsListener(MinQiFragment act) {
            weakctivity = new WeakReference<MinQiFragment>(act);
        }

        @Override
        public void onSuccess(String vid, String akid, String akSecret, String token) {
            MinQiFragment activity = weakctivity.get();
            if (activity != null) {
                activity.onStsSuccess(vid, akid, akSecret, token);
            }
        }

        @Override
        public void onFail() {
            MinQiFragment activity = weakctivity.get();
            if (activity != null) {
                activity.onStsFail();
            }
        }
    }

    private void requestVidSts() {
        // Repeated taps while a request is pending send only one request.
        if (!inRequest) {
            inRequest = true;
            VidStsUtil.getVidSts(PlayParameter.PLAY_PARAM_URL, new MyStsListener(this));
        }
    }

    private void onStsSuccess(String mVid, String akid, String akSecret, String token) {
        // The credentials go into the static PlayParameter. inRequest is cleared before
        // setPlaySource because that method skips the vidsts source while the flag is set.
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

    private void onStsFail() {
        FixedToastUtils.show(context.getApplicationContext(), R.string.request_vidsts_fail);
        inRequest = false;
    }

    private void setPlaySource() {
        // The source is chosen by PLAY_PARAM_TYPE: "localSource" plays the URL directly, "vidsts"
        // builds a VidSts from the stored credentials, and any other value sets nothing.
        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
            if (mAliyunVodPlayerView!=null) {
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
                if (mAliyunVodPlayerView!=null) {
                    mAliyunVodPlayerView.setVidSts(vidSts);
                }
            }
        }
    }


    /**
     * Weak reference for the same reason as MyStsListener: a late completion callback does nothing
     * once the fragment is gone.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<MinQiFragment> activityWeakReference;

        public MyCompletionListener(MinQiFragment skinActivity) {
            activityWeakReference = new WeakReference<MinQiFragment>(skinActivity);
        }

        @Override
        public void onCompletion() {
            MinQiFragment activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * Public stop hook: it also clears canPlay, so a later STS success won't start playback.
     */
    public void setStop(){
        canPlay = false;
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    public void setPlay(){
    }

    @Override
    public void onPause() {
        // Clearing canPlay here keeps an STS result that arrives after the pause from starting
        // playback.
        canPlay = false;
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
        super.onPause();
    }



    @Override
    public void onDestroy() {
        // The reference is set to null after destroy, so the null checks in setPlaySource,
        // onStsSuccess, setStop and onPause skip the player from then on.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    /**
     * True until the play button has started the video; it also gates loading the cover image on
     * page-1 responses.
     */
    boolean isFirst = true;

}
