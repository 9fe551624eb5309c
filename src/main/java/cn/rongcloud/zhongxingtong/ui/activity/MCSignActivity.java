/*
 * Runs a daily check-in screen. It loads the check-in calendar and streak, loads a paged
 * two-column list of items, and loads a reward-video ad whose reward leads to either the check-in
 * itself or an item submission. Every network call goes through request(code, ...). doInBackground
 * picks the SealAction call for each int code, and onSuccess or onFailure handles the reply.
 * Shared fields link the flows: mPos records what the next ad reward is for, msSigndata gates the
 * check-in button, and page decides whether list results replace or append. The ad object comes
 * from getRewardVideoAD, is loaded, and is shown from onADLoad as soon as it checks valid.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCSignDataResponse;
import cn.rongcloud.zhongxingtong.server.response.MCSignJhkResponse;
import cn.rongcloud.zhongxingtong.server.response.MCSignListResponse;
import cn.rongcloud.zhongxingtong.server.response.MCSignSpListResponse;
import cn.rongcloud.zhongxingtong.server.response.MCSignSpSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogAdExemption;
import cn.rongcloud.zhongxingtong.server.widget.DialogSign;
import cn.rongcloud.zhongxingtong.server.widget.DialogSignJs;
import cn.rongcloud.zhongxingtong.server.widget.DialogSignSp;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.SignDate;
import cn.rongcloud.zhongxingtong.server.widget.SignTopDay;
import cn.rongcloud.zhongxingtong.ui.adapter.MCSignSpListAdapter;
import cn.rongcloud.zhongxingtong.utils.DownloadConfirmHelper;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own click handler and as the reward-video ad listener, so every ad callback below
 * arrives on this activity.
 */
public class MCSignActivity extends BaseActivity  implements View.OnClickListener, RewardVideoADListener{

    private static final String TAG = MCSignActivity.class.getSimpleName();
    private SignDate signDate;
    private SignTopDay signTopDay;
    private TextView tv_sign_state, con_day, con_jf;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private MCSignSpListAdapter adapter;
    private String user_id;
    ImageView iv_my_num_territroy;
    /**
     * Request codes passed to request() and switched on in both doInBackground and onSuccess, so
     * each must stay distinct.
     */
    private final static int SIGN_DATA = 10;//签到数据

    private final static int SIGN_BUTTON_DATA = 11;//签到按钮
    private final static int LIST_DATA =12;//列表数据
    private final static int SP_SUBMIT_DATA =13;//广告播放成功提交
    private final static int JHK_SUBMIT_DATA =14;//积分卡激活
    /**
     * Its reply is accepted but ignored in onSuccess; only the server-side effect of the call
     * matters here.
     */
    private final static int TJ_SUBMIT_DATA =15;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Null until the first successful SIGN_DATA reply, and replaced by each later one; check-in
     * clicks and check-in rewards do nothing while it is null or its status is not 0.
     */
    private MCSignListResponse.MCSignData msSigndata;
    /**
     * Replaced by the reply list when page is 1 and extended by it otherwise, then handed to the
     * adapter.
     */
    private List<MCSignSpListResponse.InfoData>mList=new ArrayList<>();
    /**
     * Sent as a string with LIST_DATA; the shown code only ever sets it back to 1 before
     * reloading.
     */
    private int page=1;
    /**
     * Target of the next ad reward: "0" means the check-in, any other non-empty value is an item
     * id, and empty means no item.
     */
    String mPos="";


    public void initView() {
        signDate= (SignDate) findViewById(R.id.signDate);
        tv_sign_state= (TextView) findViewById(R.id.tv_sign_state);
        tv_sign_state.setOnClickListener(this);
        signTopDay= (SignTopDay) findViewById(R.id.signTopDay);
        con_day= (TextView) findViewById(R.id.con_day);
        con_jf= (TextView) findViewById(R.id.con_jf);
        swipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView= (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView= (RecyclerView) findViewById(R.id.listView);
        // Two-column grid for the item list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 2));
        iv_my_num_territroy= (ImageView) findViewById(R.id.iv_my_num_territroy);
        iv_my_num_territroy.setOnClickListener(this);
    }
    public void initData() {

        adapter=new MCSignSpListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new MCSignSpListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCSignSpListResponse.InfoData data, View view) {
                // Starts true; it is set back to true in onADLoad and onError. A tap also clears
                // isFirst so that later ad load errors show a toast.
                if(isCanPlay) {
                    isFirst = false;
                    mPos = data.getId();
                    // An empty "sign_ad" preference means the exemption dialog has not been
                    // accepted yet. Accepting it stores "1", so later taps skip the dialog and
                    // load the ad directly.
                    final String sign_ad = sp.getString("sign_ad", "");
                    if (TextUtils.isEmpty(sign_ad)) {
                        /*
                         * 申请免广告特权
                         *
                         * */
                        DialogAdExemption dialogAdExemption = new DialogAdExemption(mContext);
                        dialogAdExemption.show();
                        dialogAdExemption.setOnItemButtonClick(new DialogAdExemption.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogAdExemption.dismiss();
                                LoadDialog.show(mContext);
                                // isLoadSuccess is reset before each load, and onADLoad sets it
                                // and shows the ad, so no separate show call is needed here.
                                rewardVideoAD = getRewardVideoAD();
                                isLoadSuccess = false;
                                rewardVideoAD.loadAD();
                                editor.putString("sign_ad", "1");
                                // commit() writes synchronously, so the flag is saved before the
                                // next tap reads it.
                                editor.commit();
                            }
                        });
                    } else {
                        LoadDialog.show(mContext);

                        rewardVideoAD = getRewardVideoAD();
                        isLoadSuccess = false;
                        rewardVideoAD.loadAD();
                    }
                }

            }

            @Override
            public void onButtonClickJs(View view) {
                LoadDialog.show(mContext);
                request(JHK_SUBMIT_DATA, true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging; the spinner stops at once because LoadDialog
                // covers the request's progress.
                page=1;
                initConrtol_gg();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Returns the cached ad when one exists and the position id and volume match the values it was
     * built with; otherwise it builds a new one with server-side verification options and records
     * those values. For example, the first call in onCreate finds rewardVideoAD null and builds,
     * storing currentVolumeOn=false. Because both inputs are fixed, each later call finds all
     * three conditions true and returns the same instance.
     */
    protected RewardVideoAD getRewardVideoAD() {
        String editPosId = "YOUR_REWARD_VIDEO_POS_ID";
        final boolean volumeOn = false;
        RewardVideoAD rvad;
        if (rewardVideoAD != null && editPosId.equals(currentPosId) && volumeOn == currentVolumeOn) {
            rvad = rewardVideoAD;
        } else {
            rvad = new RewardVideoAD(this, editPosId, this, volumeOn);
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setCustomData("APP's custom data") // 用户自定义的回传参数
                    .setUserId("APP's user id for server verify")  // 服务器校验用的用户标识
                    .build();
            rvad.setServerSideVerificationOptions(options);
            currentPosId = editPosId;
            currentVolumeOn = volumeOn;
        }

        return rvad;
    }


    /**
     * Loads the calendar and streak; it is skipped with no request when no login id is stored.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SIGN_DATA, true);
        }
    }
    /**
     * Reloads the item list for the current page; it is also skipped without a login id.
     */
    public void initConrtol_gg() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcsign);
        setTitle("今日签到");
        // The "config" preferences supply the login id and the ad-exemption flag read by item
        // taps.
        sp=getSharedPreferences("config",MODE_PRIVATE);
        editor=sp.edit();
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // Calendar and list requests are both fired here, and each dismisses LoadDialog in its own
        // onSuccess branch.
        initConrtol();
        initConrtol_gg();
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("签到记录");
        mHeadRightText.setOnClickListener(this);


        // Preloads an ad when the screen opens; onADLoad shows it if valid. isFirst is still true,
        // so a failure here stays silent.
        rewardVideoAD = getRewardVideoAD();
        isLoadSuccess = false;
        rewardVideoAD.loadAD();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SIGN_DATA:
                return new SealAction(this).getMCSignList(user_id);
            case SIGN_BUTTON_DATA:
                return new SealAction(this).getMCSignData(user_id);
            case LIST_DATA:
                return new SealAction(this).getMCSignSpList(user_id,String.valueOf(page));
            case SP_SUBMIT_DATA:
                return new SealAction(this).getMCSignSpSubmitData(user_id, mPos);
            case JHK_SUBMIT_DATA:
                return new SealAction(this).getMCSignJhk(user_id);
            case TJ_SUBMIT_DATA:
                return new SealAction(this).getSpTjSubmitData(user_id);

        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SIGN_DATA:
                // Re-enables the button that a check-in tap disabled, before the status decides
                // whether it stays enabled.
                tv_sign_state.setEnabled(true);//变为正常颜色
                MCSignListResponse dRes = (MCSignListResponse) result;
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    ImageLoader.getInstance().displayImage(dRes.getData().getImg(), iv_my_num_territroy, App.getOptions());
                    msSigndata = dRes.getData();
                    // Status 1 means already checked in today, so the button gets the pressed look
                    // and stays disabled; any other status leaves it clickable.
                    if (msSigndata.getStatus() == 1) {
                        tv_sign_state.setBackgroundResource(R.drawable.mc_sign_btn_pressed);
                        tv_sign_state.setEnabled(false);//设置变为不可点击状态
                    } else {
                        tv_sign_state.setBackgroundResource(R.drawable.mc_sign_btn_normal);
                    }


                    // The calendar, week strip, streak count and next reward all come from the
                    // same reply object.
                    List<MCSignListResponse.MCSignItemData> list = msSigndata.getList();
                    signDate.setSignData(list);
                    signTopDay.setData(msSigndata.getWeek());
                    con_day.setText(msSigndata.getQian_num());
                    con_jf.setText(msSigndata.getNext_int());
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case SIGN_BUTTON_DATA:
                MCSignDataResponse sRes = (MCSignDataResponse) result;
                LoadDialog.dismiss(mContext);
                if (sRes.getCode() == 200) {
                    // After a successful check-in the calendar is reloaded to show the new state,
                    // and other screens are told the account changed.
                    if (!TextUtils.isEmpty(user_id)) {
                        LoadDialog.show(mContext);
                        request(SIGN_DATA, true);
                        BroadcastManager.getInstance(mContext).sendBroadcast("MC_ACCOUNT_UPDATA");
                        final DialogSign dialogDesYesNo = new DialogSign(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setContent(sRes.getData());
                        dialogDesYesNo.setOnItemButtonClick(new DialogSign.OnItemButtonClick() {
                            @Override
                            public void onButtonClickToShop(View view) {
                                dialogDesYesNo.dismiss();
                                // The activity finishes before the shop starts, so going back from
                                // the shop skips this screen.
                                MCSignActivity.this.finish();
                                startActivity(new Intent(mContext, IntegralShopActivity.class));
                            }

                            @Override
                            public void onButtonClickToRecord(View view) {
                                dialogDesYesNo.dismiss();
                                startActivity(new Intent(mContext, ActivityIntegralShopActivity.class));
                            }

                            @Override
                            public void onButtonClickNo(View view) {
                                dialogDesYesNo.dismiss();
                            }

                            @Override
                            public void onButtonClickToVideo(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                MCSignSpListResponse sRes1 = (MCSignSpListResponse) result;

                if (sRes1.getCode() == 200) {
                    List<MCSignSpListResponse.InfoData> list = sRes1.getData().getList();
                    // An empty first page keeps the previous list on screen. On later pages an
                    // empty list shows the server message instead, which marks the end of paging.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes1.getMsg());
                        }
                    }
                } else {
                    NToast.shortToast(mContext, sRes1.getMsg());
                }
                break;
            case SP_SUBMIT_DATA:
                MCSignSpSubmitResponse sRes2 = (MCSignSpSubmitResponse) result;
                LoadDialog.dismiss(mContext);
                if (sRes2.getCode() == 200) {
                    final DialogSignSp dialogSignSp = new DialogSignSp(mContext);
                    dialogSignSp.show();
                    // Shows the current, total and end values from the submission reply, then
                    // reloads the list from page 1 so the item state updates.
                    dialogSignSp.setData(sRes2.getData().getInfo().getNow_int(), sRes2.getData().getInfo().getZong_int(), sRes2.getData().getInfo().getIs_end());

                    page = 1;
                    initConrtol_gg();
                } else {
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
            case JHK_SUBMIT_DATA:
                MCSignJhkResponse sRes3 = (MCSignJhkResponse) result;
                LoadDialog.dismiss(mContext);
                if (sRes3.getCode() == 200) {
                    final DialogSignJs dialogSignJs = new DialogSignJs(mContext);
                    dialogSignJs.show();
                    dialogSignJs.setDes(sRes3.getData().getTg());
                    dialogSignJs.setOnItemButtonClick(new DialogSignJs.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogSignJs.dismiss();
                        }
                    });
                    // The list is reloaded from page 1 whether activation succeeds or fails; only
                    // the failure path adds the server message.
                    page = 1;
                    initConrtol_gg();
                } else {
                    page = 1;
                    initConrtol_gg();
                    NToast.shortToast(mContext, sRes3.getMsg());
                }
                break;
            case TJ_SUBMIT_DATA:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_my_num_territroy://领取个人号领地
                startActivity(new Intent(mContext, NumTerritroyApplyActivity.class));
                break;
            case R.id.tv_sign_state://签到
                // Marks the check-in as the reward target even though the tap below calls the
                // server directly.
                mPos="0";
                // Acts only when the calendar has loaded and shows status 0; the button is
                // disabled to block double taps until the next SIGN_DATA reply re-enables it.
                if (msSigndata != null && msSigndata.getStatus() == 0) {
                    tv_sign_state.setEnabled(false);
                    if (!TextUtils.isEmpty(user_id)) {
                        LoadDialog.show(mContext);
                        request(SIGN_BUTTON_DATA, true);
                    }
                }
                break;
            case R.id.text_right://签到记录
                // Opens the check-in record list.
                startActivity(new Intent(mContext,MCSignRecordListActivity.class));
                break;
        }
    }



    /**
     * Cleared before each load and set in onADLoad.
     */
    private boolean isLoadSuccess;

    /**
     * Starts true, unlike the fixed false volume in getRewardVideoAD; together with the null ad,
     * this makes the first call build a new instance.
     */
    private boolean currentVolumeOn = true;
    private RewardVideoAD rewardVideoAD;
    private String currentPosId;
    @Override
    public void onADLoad() {
        // The arithmetic treats the expire timestamp as an elapsedRealtime value and shifts it
        // onto the wall clock. With wall time W, elapsed 1000 s and expiry 2800 s, the result is W
        // plus 1800 s.
        String msg = "load ad success ! expireTime = " + new Date(System.currentTimeMillis() + rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime());
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }

        isLoadSuccess = true;
        // Allows item taps to start another load after this one.
        isCanPlay = true;
        LoadDialog.dismiss(mContext);

         if (rewardVideoAD != null && isLoadSuccess) {
            VideoAdValidity validity = rewardVideoAD.checkValidity();
            // Only VALID shows the ad. SHOWED and OVERDUE tell the user to request again, and
            // NONE_CACHE is only logged.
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
               default:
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
        Log.i(TAG, "onReward " + map.get("transId"));
        if("0".equals(mPos)){
            // Same guard as the check-in tap, so a reward after today's check-in, or before the
            // calendar loads, sends nothing.
            if (msSigndata != null && msSigndata.getStatus() == 0) {
                tv_sign_state.setEnabled(false);
                if (!TextUtils.isEmpty(user_id)) {
                    LoadDialog.show(mContext);
                    request(SIGN_BUTTON_DATA, true);
                }
            }
        }else{
            if (!TextUtils.isEmpty(user_id)) {
                LoadDialog.show(mContext);
                // The two submissions are separate requests, and each gets its own onSuccess
                // branch.
                request(TJ_SUBMIT_DATA, true);
                // An ad that played without an item tap has no item to reward.
                if (!TextUtils.isEmpty(mPos)) {
                    request(SP_SUBMIT_DATA, true);
                }
            }
        }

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
    }
    boolean isCanPlay=true;
    /**
     * Stays true until an item button is tapped, so load errors from the automatic load in
     * onCreate never toast.
     */
    boolean isFirst=true;
    @Override
    public void onError(AdError adError) {
        // Re-allows item taps after a failed load and dismisses any loading dialog that a tap
        // opened.
        isCanPlay=true;
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.i(TAG, "onError, adError=" + msg);
        LoadDialog.dismiss(mContext);
        if (!isFirst) {
            Toast.makeText(this, "暂时没有广告，请稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }
}
