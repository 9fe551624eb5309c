/*
 * Runs a nine-cell lucky draw page. On creation it reads the login id, fetches the draw
 * configuration and lays out server-supplied artwork scaled to the screen width, then fills the
 * NineLuckView grid once nine images have loaded. A draw begins in the grid's onAnimStart hook:
 * CouponStart checks the remaining count held in sRes and requests RUN_PRIZE, the response picks
 * the stop cell and starts the animation, and onAnimEnd shows a one- or ten-prize dialog. When
 * chances run out, a rewarded video ad is loaded and shown, and its reward callback asks the
 * server to credit one more chance. Every network call goes through a request code that
 * doInBackground, onSuccess and onFailure dispatch on, and isRun blocks button actions while an
 * animation runs.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTablePrizeBymoneyResponse;
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawLookVideoResponse;
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawResponse;
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawRunResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogAdExemption;
import cn.rongcloud.zhongxingtong.server.widget.DialogCouponNineDrawNoNum;
import cn.rongcloud.zhongxingtong.server.widget.DialogCouponNineDrawOnePrize;
import cn.rongcloud.zhongxingtong.server.widget.DialogCouponNineDrawTenPrize;
import cn.rongcloud.zhongxingtong.server.widget.DialogCttPrizeAllList;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.NineLuckView;
import cn.rongcloud.zhongxingtong.utils.DownloadConfirmHelper;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CouponNineDrawActivity extends BaseActivity implements  View.OnClickListener, RewardVideoADListener {
    private static final String TAG = CouponNineDrawActivity.class.getSimpleName();
    /**
     * Request codes passed to request(). The same four values select the SealAction call in
     * doInBackground, the response cast in onSuccess, and the error toast in onFailure, so each
     * must stay distinct.
     */
    private static final int GET_COUPON_DATA = 11;
    private static final int PRIZE_ANIMATION = 12;
    private static final int RUN_PRIZE = 13;
    private static final int LOOK_VIDEO = 14;
    /**
     * View references bound in initView; they are used only after setContentView in onCreate has
     * inflated the layout.
     */
    private RelativeLayout rl_all;
    private TextView tv_right_share;
    private TextView tv_left_back;
    private NineLuckView nineLuckView;
    private ImageView iv_bg;
    private ImageView iv_center_bg;
    private ImageView iv_gz_bg;
    private ImageView iv_btn_1;
    private ImageView iv_btn_2;
    private ImageView iv_btn_3;
    private ImageView iv_btn_4;
    private ImageView iv_btn_5;
    private RelativeLayout rl_center;
    private TextView tv_txt;
    /**
     * True from a successful RUN_PRIZE response until onAnimEnd. While it is set, onClick ignores
     * back, share, rules and all five image buttons, so the page cannot be left or switched
     * between single and ten-draw mode mid-animation.
     */
    private boolean isRun=false;
    private String user_id;
    /**
     * Draw mode. The code only ever sets it to 1 or 10. It is sent as the count parameter of the
     * RUN_PRIZE call, compared against the remaining chances in CouponStart, and decides which
     * result element and which prize dialog are used.
     */
    private int couponNum=1;
    /**
     * The "config" preferences supply the login id ("loginid") and remember in "nine_ad" whether
     * the ad notice dialog has been accepted; editor writes to the same file.
     */
    private SharedPreferences sp;
    /**
     * The last draw configuration. Its cj_count string is the local copy of the remaining chances,
     * updated after draws and credited videos so that CouponStart always checks the latest value.
     */
    private CouponNineDrawResponse sRes;
    /**
     * Kept from the last successful RUN_PRIZE so CouponFinish, which runs later when the animation
     * ends, can read the prize list that produced the stop cell.
     */
    private CouponNineDrawRunResponse couponNineDrawRunResponse;
    private SharedPreferences.Editor editor;
    /**
     * Parsed from the configuration's is_shi field and lowered by one for each video reward the
     * server accepts.
     */
    int in_chou_vide=0;

    /**
     * Binds every view and routes all clicks on the back, share, rules and five image buttons to
     * onClick. Sizes and backgrounds are set later, in the image-load callbacks.
     */
    public void initView() {
        rl_all=(RelativeLayout)findViewById(R.id.rl_all);
        nineLuckView=(NineLuckView) findViewById(R.id.nineLuckView);
        tv_left_back=(TextView)findViewById(R.id.tv_left_back);
        tv_right_share=(TextView)findViewById(R.id.tv_right_share);
        tv_left_back.setOnClickListener(this);
        tv_right_share.setOnClickListener(this);
        iv_bg=(ImageView)findViewById(R.id.iv_bg);
        iv_center_bg=(ImageView)findViewById(R.id.iv_center_bg);
        iv_gz_bg=(ImageView)findViewById(R.id.iv_gz_bg);
        iv_btn_1=(ImageView)findViewById(R.id.iv_btn_1);
        iv_btn_2=(ImageView)findViewById(R.id.iv_btn_2);
        iv_btn_3=(ImageView)findViewById(R.id.iv_btn_3);
        iv_btn_4=(ImageView)findViewById(R.id.iv_btn_4);
        iv_btn_5=(ImageView)findViewById(R.id.iv_btn_5);
        tv_txt=(TextView)findViewById(R.id.tv_txt);
        rl_center=(RelativeLayout)findViewById(R.id.rl_center);

        iv_gz_bg.setOnClickListener(this);
        iv_btn_1.setOnClickListener(this);
        iv_btn_2.setOnClickListener(this);
        iv_btn_3.setOnClickListener(this);
        iv_btn_4.setOnClickListener(this);
        iv_btn_5.setOnClickListener(this);
    }

    public void initData() {
    }

    /**
     * Fetches the draw configuration only when a login id is stored. With an empty id no request
     * is made, sRes stays null, and the share and rules taps do nothing because they check for
     * null.
     */
    public void initConrtol() {
        if(!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(GET_COUPON_DATA, true);
        }
    }

    /**
     * The preferences are read before initConrtol because that call needs user_id. A rewarded
     * video load also starts here, so onADLoad or onError can already fire before the user asks
     * for a video.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_nine_draw);
        setTitle("抽奖");
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        editor = sp.edit();

        initView();
        initData();
        initConrtol();
        // isLoadSuccess is cleared before each loadAD so that only a fresh onADLoad marks the
        // current ad as loaded.
        rewardVideoAD = getRewardVideoAD();
        isLoadSuccess = false;
        rewardVideoAD.loadAD();
    }

    /**
     * Maps a request code to the matching SealAction call. RUN_PRIZE sends couponNum as a string
     * ("1" or "10"), PRIZE_ANIMATION takes no user id, and an unknown code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if(requestCode==GET_COUPON_DATA){
            return new SealAction(this).getCouponNineDraw(user_id);
        }
        if(requestCode==PRIZE_ANIMATION){
            return new SealAction(this).getCouponNineDrawPrize();
        }
        if(requestCode==RUN_PRIZE){
            return new SealAction(this).getCouponNineDrawRun(user_id,String.valueOf(couponNum));
        }
        if(requestCode==LOOK_VIDEO){
            return new SealAction(this).getCouponNineDrawLookVideo(user_id);
        }
        return null;
    }

    /**
     * Handles each request code's response. Every branch first dismisses the loading dialog shown
     * before the request, then acts only on code 200 and otherwise toasts the server message.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_COUPON_DATA:
                LoadDialog.dismiss(mContext);
                sRes=(CouponNineDrawResponse) result;
                // On success, every piece of page artwork is loaded asynchronously. Each callback
                // sizes its view from the current screen width, so the layout follows the device
                // rather than the bitmap's own size. A failed or cancelled load leaves that view
                // as the layout defines it.
                if(sRes.getCode()==200){
                    ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getBj_photo(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }
                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }
                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;
                            // The full-width background keeps a 761:1728 width-to-height ratio.
                            // For example, a width of 1080 gives 1080*1728/761 = 2452 pixels tall
                            // after integer division.
                            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(width, width*1728/761);
                            iv_bg.setLayoutParams(para);

                            Drawable drawable =  new BitmapDrawable(bitmap);
                            iv_bg.setBackground(drawable);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getMd_photo(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }
                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }
                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;
                            // Half-width bar with a 480:100 ratio. width/2 is truncated before the
                            // multiply, so 1080 gives 540 and 540*100/480 = 112 pixels tall. The
                            // same sizing is used for iv_btn_1 and iv_btn_2, which differ only in
                            // bottom margin.
                            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width/2, width/2*100/480);
                            para.gravity=Gravity.CENTER_HORIZONTAL;
                            para.bottomMargin=10;
                            iv_btn_5.setLayoutParams(para);

                            Drawable drawable =  new BitmapDrawable(bitmap);
                            iv_btn_5.setBackground(drawable);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getWl_photo(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }
                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }
                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;
                            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width/2, width/2*100/480);
                            para.gravity=Gravity.CENTER_HORIZONTAL;
                            para.bottomMargin=50;
                            iv_btn_1.setLayoutParams(para);

                            Drawable drawable =  new BitmapDrawable(bitmap);
                            iv_btn_1.setBackground(drawable);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getMp_photo(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }
                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }
                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;
                            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width/2, width/2*100/480);
                            para.gravity=Gravity.CENTER_HORIZONTAL;
                            para.bottomMargin=40;
                            iv_btn_2.setLayoutParams(para);

                            Drawable drawable =  new BitmapDrawable(bitmap);
                            iv_btn_2.setBackground(drawable);

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    // A fresh configuration always starts in single-draw mode, and
                    // changeBtnDanTenBg loads the matching pair of mode-button images.
                    couponNum=1;
                    changeBtnDanTenBg();
                    ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getGz_photo(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }
                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }
                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;
                            // The rules badge is a tenth of the screen width with an 85:52 ratio,
                            // pinned to the right edge 150 pixels from the top. For example, 1080
                            // gives 108 wide and 108*52/85 = 66 tall.
                            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(width/10, width/10*52/85);
                            para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            para.topMargin=150;
                            iv_gz_bg.setLayoutParams(para);
                            Drawable drawable =  new BitmapDrawable(bitmap);
                            iv_gz_bg.setBackground(drawable);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });

                    // The grid is built only after the centre panel image arrives, because the
                    // grid's position is derived from the panel's height.
                    ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getJg_photo(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }
                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }
                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            int width = metric.widthPixels;
                            // The panel is four fifths of the width with a 655:933 ratio. For
                            // example, 1080 gives 864 wide and 864*933/655 = 1230 tall.
                            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(width*4/5, width*4/5*933/655);
                            para.addRule(RelativeLayout.CENTER_IN_PARENT);
                            iv_center_bg.setLayoutParams(para);

                            Drawable drawable =  new BitmapDrawable(bitmap);
                            iv_center_bg.setBackground(drawable);
                            // The remaining-chances text appears only after this image has loaded;
                            // a failed load leaves the text as the layout defines it.
                            tv_txt.setText("您还有"+sRes.getData().getInfo().getCj_count()+"次机会");
                            // The server's prize list is extended with one entry that carries only
                            // cj_photo. Being appended, it takes the last grid slot after the
                            // listed prizes.
                            List<CouponNineDrawResponse.BuyData> mList=sRes.getData().getList();
                            CouponNineDrawResponse.BuyData extraEntry=new CouponNineDrawResponse.BuyData();
                            extraEntry.setPhoto(sRes.getData().getInfo().getCj_photo());
                            mList.add(extraEntry);
                            int heightPixels = metric.heightPixels;

                            // Each image is stored at its list index, so the grid order follows
                            // the list order even when the loads finish out of order.
                            Bitmap[] bts=new Bitmap[9];
                            for (int i=0;i<mList.size();i++){
                                int finalI = i;
                                ImageLoader.getInstance().loadImage((mList.get(i).getPhoto()), new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String uri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String uri, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                                        // nNum counts completed loads across callbacks, since they
                                        // finish independently. The grid is configured only when
                                        // the count reaches 9; a failed or cancelled load does not
                                        // increment it.
                                        nNum++;
                                        bts[finalI]=loadedImage;
                                        // 九宫格的图片全部加载完后再设置转盘
                                        if(nNum==9){
                                            // The 9-pixel sizing below repeats the panel
                                            // calculation so the grid sits inside the panel image.
                                            nineLuckView.setmImgs(bts);
                                            DisplayMetrics metric = new DisplayMetrics();
                                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                                            int widthPixels = metric.widthPixels;
                                            // A square grid 200 pixels narrower than the panel:
                                            // with a width of 1080, 864-200 = 664 on each side.
                                            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(widthPixels*4/5-200,widthPixels*4/5-200);
                                            para.addRule(RelativeLayout.CENTER_HORIZONTAL);

                                            // The top margin places the grid at 115/328 of the
                                            // panel height. For example, a panel of 1230 gives
                                            // 1230*115/328 = 431 pixels.
                                            int panelHeight = widthPixels * 4 / 5 * 933 / 655;
                                            para.setMargins(0,panelHeight*115/328,0,0);
                                            nineLuckView.setLayoutParams(para);

                                            nineLuckView.setmLuckNum(5);
                                            // This listener connects the grid to the draw flow.
                                            // onAnimStart runs CouponStart, which checks the
                                            // remaining count and requests RUN_PRIZE. onAnimEnd
                                            // clears isRun so buttons work again and shows the
                                            // prize dialog. The reported position is not used;
                                            // prize details come from the stored response.
                                            nineLuckView.setOnLuckPanAnimEndListener(new NineLuckView.OnLuckPanAnimEndListener() {
                                                @Override
                                                public void onAnimEnd(int position) {
                                                    isRun=false;
                                                    CouponFinish();
                                                }

                                                @Override
                                                public void onAnimStart() {
                                                    CouponStart();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onLoadingCancelled(String uri, View view) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    // Integer.valueOf throws NumberFormatException if is_shi is not a plain
                    // integer string.
                    in_chou_vide=Integer.valueOf(sRes.getData().getInfo().getIs_shi());
                }else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            // Shows the prize list in a dialog, with its background set to a colour from
            // resources.
            case PRIZE_ANIMATION:
                LoadDialog.dismiss(mContext);
                CircleTurnTablePrizeBymoneyResponse nRes=(CircleTurnTablePrizeBymoneyResponse) result;
                if(nRes.getCode()==200){
                    DialogCttPrizeAllList dialogCttPrizeAllList=new DialogCttPrizeAllList(mContext);
                    dialogCttPrizeAllList.show();
                    dialogCttPrizeAllList.setBgColor(getResources().getColor(R.color.shop_home_line));
                    dialogCttPrizeAllList.setData(nRes.getData().getList());
                }else {
                    NToast.shortToast(mContext, nRes.getMsg());
                }

                break;
            // The server result decides where the animation stops. isRun is set before startAnim
            // so clicks are blocked for the whole run.
            case RUN_PRIZE:
                LoadDialog.dismiss(mContext);
                couponNineDrawRunResponse=(CouponNineDrawRunResponse) result;
                if(couponNineDrawRunResponse.getCode()==200){
                    if(couponNum==1){
                        isRun=true;
                        // orderby is treated as a 1-based cell number and converted to the grid's
                        // index. For example, "3" stops on cell 2. For a single draw the first
                        // result is used.
                        int stopCell = Integer.valueOf(couponNineDrawRunResponse.getData().getList().get(0).getOrderby()) - 1;
                        nineLuckView.setmLuckNum(stopCell);
                        nineLuckView.startAnim();
                    }
                    if(couponNum==10){
                        isRun=true;
                        // In ten-draw mode the tenth result (index 9) sets the stop cell, so the
                        // grid lands on the last prize of the batch. This index requires the list
                        // to hold at least ten entries.
                        int stopCell = Integer.valueOf(couponNineDrawRunResponse.getData().getList().get(9).getOrderby()) - 1;
                        nineLuckView.setmLuckNum(stopCell);
                        nineLuckView.startAnim();
                    }
                    tv_txt.setText("您还有"+couponNineDrawRunResponse.getData().getCount()+"次机会");
                    // The count returned by the server replaces the local copy, so the next
                    // CouponStart check uses the server's value rather than a locally computed
                    // one.
                    sRes.getData().getInfo().setCj_count(couponNineDrawRunResponse.getData().getCount());
                }else {
                    NToast.shortToast(mContext, couponNineDrawRunResponse.getMsg());
                }
                break;
            // Runs after a rewarded video was granted and the server accepted it. One chance is
            // added locally rather than refetching the configuration.
            case LOOK_VIDEO:
                LoadDialog.dismiss(mContext);
                CouponNineDrawLookVideoResponse lookVideoResponse=(CouponNineDrawLookVideoResponse) result;
                if(lookVideoResponse.getCode()==200){
                    in_chou_vide= in_chou_vide-1;
                    // The count is stored as a string, so it is parsed, incremented and written
                    // back. For example, "2" becomes "3" and the text is refreshed to match.
                    int num=Integer.valueOf(sRes.getData().getInfo().getCj_count());
                    num++;
                    sRes.getData().getInfo().setCj_count(String.valueOf(num));
                    tv_txt.setText("您还有"+sRes.getData().getInfo().getCj_count()+"次机会");
                }else {
                    NToast.shortToast(mContext, lookVideoResponse.getMsg());
                }

                break;
        }
    }
    /**
     * Every request failure dismisses the loading dialog first, so a failed call never leaves it
     * open. Each of the four known codes then shows the same generic retry toast.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case GET_COUPON_DATA:
            case PRIZE_ANIMATION:
            case RUN_PRIZE:
            case LOOK_VIDEO:
                NToast.shortToast(mContext, "数据异常，请重试");
                break;
        }
    }
    /**
     * Number of grid images loaded so far. It is checked against 9 in the grid image callbacks.
     */
    int nNum=0;
    /**
     * Shows the result of the last RUN_PRIZE. Single mode passes the first prize's name and photo;
     * ten-draw mode passes the whole list to a separate dialog.
     */
    private void CouponFinish() {
        if(couponNum==1){
            DialogCouponNineDrawOnePrize dialogCouponNineDrawOnePrize = new DialogCouponNineDrawOnePrize(mContext);
            dialogCouponNineDrawOnePrize.show();
            dialogCouponNineDrawOnePrize.setTxt(couponNineDrawRunResponse.getData().getList().get(0).getGoods_name(),couponNineDrawRunResponse.getData().getList().get(0).getPhoto());
        }
        if(couponNum==10){
            DialogCouponNineDrawTenPrize dialogCouponNineDrawTenPrize=new DialogCouponNineDrawTenPrize(mContext);
            dialogCouponNineDrawTenPrize.show();
            dialogCouponNineDrawTenPrize.setTxt(couponNineDrawRunResponse.getData().getList());
        }

    }
    /**
     * Gatekeeper for a draw. A draw is requested only when the remaining chances cover the mode:
     * with 5 chances, single mode proceeds, but ten-draw mode (5 < 10) opens the no-chances dialog
     * offering a video instead.
     */
    private void CouponStart() {
        int num=Integer.valueOf(sRes.getData().getInfo().getCj_count());
        if(num>=couponNum){
            LoadDialog.show(mContext);
            request(RUN_PRIZE, true);
        }else {
            DialogCouponNineDrawNoNum dialogCouponNineDrawNoNum = new DialogCouponNineDrawNoNum(mContext);
            dialogCouponNineDrawNoNum.show();
            dialogCouponNineDrawNoNum.setTxt("    您抽奖次数不足，请先去观看视频获取抽奖次数");
            dialogCouponNineDrawNoNum.setOnItemButtonClick(new DialogCouponNineDrawNoNum.OnItemButtonClick() {
                @Override
                public void onButtonClickMoreCoupon(View view) {
                    dialogCouponNineDrawNoNum.dismiss();
                    // An empty "nine_ad" value means the ad notice has never been accepted. The
                    // notice dialog is shown once, and accepting it stores "1" so later requests
                    // go straight to loading the ad.
                    String sign_ad = sp.getString("nine_ad", "");
                    if (TextUtils.isEmpty(sign_ad)) {
                        DialogAdExemption dialogAdExemption = new DialogAdExemption(mContext);
                        dialogAdExemption.show();
                        dialogAdExemption.setOnItemButtonClick(new DialogAdExemption.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogAdExemption.dismiss();
                                // isCanPlay is false while an ad load is in flight. This stops
                                // repeated taps from starting a second load; onADLoad or onError
                                // sets it back to true.
                                if (isCanPlay) {
                                    // Setting isFirst to false makes onError show its toast,
                                    // because this load was asked for by the user rather than
                                    // started at page creation.
                                    isFirst = false;
                                    LoadDialog.show(mContext);
                                    isCanPlay = false;
                                    rewardVideoAD = getRewardVideoAD();
                                    isLoadSuccess = false;
                                    rewardVideoAD.loadAD();
                                }
                                // The flag is written even if no load starts because one is
                                // already in flight, so the notice is not shown again either way.
                                editor.putString("nine_ad", "1");
                                editor.commit();
                            }
                        });
                    } else {
                        if (isCanPlay) {
                            isFirst = false;
                            LoadDialog.show(mContext);
                            isCanPlay = false;
                            rewardVideoAD = getRewardVideoAD();
                            isLoadSuccess = false;
                            rewardVideoAD.loadAD();
                        }
                    }
                }
            });
        }

    }
    /**
     * Loads the two mode-button images for the current couponNum. Single mode uses dc_photo1 and
     * sl_photo; ten-draw mode uses dc_photo and sl_photo1, so the pair changes to show which mode
     * is selected. Any other couponNum value loads nothing.
     */
    private void changeBtnDanTenBg() {
        if(couponNum==1){
            ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getDc_photo1(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int width = metric.widthPixels;
                    // Each mode button is a fifth of the width with a 170:55 ratio. For example,
                    // 1080 gives 216 wide and 216*55/170 = 69 tall. The 60-pixel right and left
                    // margins on the two buttons set the gap between them.
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width/5, width/5*55/170);
                    para.gravity=Gravity.CENTER_HORIZONTAL;
                    para.rightMargin=60;
                    iv_btn_3.setLayoutParams(para);

                    Drawable drawable =  new BitmapDrawable(bitmap);
                    iv_btn_3.setBackground(drawable);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getSl_photo(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int width = metric.widthPixels;
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width/5, width/5*55/170);
                    para.gravity=Gravity.CENTER_HORIZONTAL;
                    para.leftMargin=60;
                    iv_btn_4.setLayoutParams(para);

                    Drawable drawable =  new BitmapDrawable(bitmap);
                    iv_btn_4.setBackground(drawable);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

        }
        if(couponNum==10){
            ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getDc_photo(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int width = metric.widthPixels;
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width/5, width/5*55/170);
                    para.gravity=Gravity.CENTER_HORIZONTAL;
                    para.rightMargin=60;
                    iv_btn_3.setLayoutParams(para);

                    Drawable drawable =  new BitmapDrawable(bitmap);
                    iv_btn_3.setBackground(drawable);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getSl_photo1(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int width = metric.widthPixels;
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width/5, width/5*55/170);
                    para.gravity=Gravity.CENTER_HORIZONTAL;
                    para.leftMargin=60;
                    iv_btn_4.setLayoutParams(para);

                    Drawable drawable =  new BitmapDrawable(bitmap);
                    iv_btn_4.setBackground(drawable);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }

    }

    /**
     * Rules dialog created on the first tap and reused afterwards, with its text refreshed from
     * sRes each time.
     */
    private DialogActivityIntegralShopDetails dialogDesYesNo;
    /**
     * Each branch checks isRun, so no navigation, share, rules or mode change happens while a draw
     * animates. Share and rules also need sRes, which is null until the configuration has loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_back:
                if(!isRun){
                    finish();
                }
                break;
            case R.id.tv_right_share:
                if(!isRun && sRes!=null){
                    Uri uri=Uri.parse(sRes.getData().getInfo().getFx_photo());
                    shareImg(sRes.getData().getInfo().getTitle(), sRes.getData().getInfo().getContent(), "https://share.example", uri);
                }

                break;
            case R.id.iv_gz_bg:
                if(!isRun && sRes!=null){
                    // On first use the dialog is shown before setData, and its confirm button
                    // dismisses it. On later taps the text is set first, then the dialog is shown
                    // again.
                    if(dialogDesYesNo==null){
                        dialogDesYesNo=new DialogActivityIntegralShopDetails(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setData("规则说明",sRes.getData().getInfo().getSet_roles());
                        dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {

                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    }else {
                        dialogDesYesNo.setData("规则说明",sRes.getData().getInfo().getSet_roles());
                        dialogDesYesNo.show();
                    }
                }
                break;
            // Requests the prize list for the PRIZE_ANIMATION dialog. The loading dialog is
            // dismissed in onSuccess or onFailure.
            case R.id.iv_btn_1:
                if(!isRun){
                    LoadDialog.show(mContext);
                    request(PRIZE_ANIMATION, true);
                }
                break;
            case R.id.iv_btn_2:
                if(!isRun){
                    startActivity(new Intent(mContext,CircleTurnTableByMoneyPrizeListActivity.class));
                }
                break;
            // Switching modes changes only couponNum and the button images; the chance check
            // happens later, in CouponStart.
            case R.id.iv_btn_3:
                if(!isRun){
                    couponNum=1;
                    changeBtnDanTenBg();
                }
                break;
            case R.id.iv_btn_4:
                if(!isRun){
                    couponNum=10;
                    changeBtnDanTenBg();
                }

                break;
            case R.id.iv_btn_5:
                if(!isRun){
                    startActivity(new Intent(mContext,CouponNineDrawExchangeListActivity.class));
                }
                break;
        }
    }

    /**
     * 分享抽奖页面的图文信息
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        // Nothing is shared when the uri is null. The uri comes from the configuration's fx_photo
        // string.
        if (uri != null) {
            Intent share_intent = new Intent(Intent.ACTION_SEND);
            share_intent.setType("text/plain");  // 设置分享内容的类型
            share_intent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容

            // Custom extras carry the share type, title, content and image address for the
            // receiving activity, alongside the standard stream, subject and text extras.
            share_intent.putExtra("my_type", "SHARE_COUPON_NINE_DETAILS");
            share_intent.putExtra("title", dlgTitle);
            share_intent.putExtra("content", subject);
            share_intent.putExtra("face", sRes.getData().getInfo().getFx_photo());

            // Subject and text extras are added only for non-empty values. As called from onClick,
            // subject holds the configuration's content and content holds the link string.
            if (subject != null && !"".equals(subject))
                share_intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (content != null && !"".equals(content))
                share_intent.putExtra(Intent.EXTRA_TEXT, content);
            // The explicit class name sends the intent to the app's own SharedReceiverActivity.
            share_intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            //创建分享的Dialog
            if (dlgTitle != null && !"".equals(dlgTitle)) {
                // With a non-empty title the intent is wrapped in a chooser that uses the title as
                // its heading; otherwise it is started directly.
                share_intent = Intent.createChooser(share_intent, dlgTitle);
                startActivity(share_intent);
            } else {
                startActivity(share_intent);
            }
        }
    }

    /**
     * The current rewarded video ad. getRewardVideoAD either returns this instance or builds a new
     * one, and each request for a video calls loadAD on the result.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Cleared before each loadAD and set in onADLoad; it is checked in onADLoad before the ad is
     * shown.
     */
    private boolean isLoadSuccess;

    /**
     * Reuses the cached ad when it exists and was built for the same position id and volume
     * setting, tracked in currentPosId and currentVolumeOn. Otherwise it builds a new ad with this
     * activity as its listener and attaches server-side verification options. The local variable
     * shadows the field, so the caller must store the result.
     */
    protected RewardVideoAD getRewardVideoAD() {
        String posID = "YOUR_REWARD_VIDEO_POS_ID";
        boolean volumeChecked = false;

        // On the first call the field is null, so a new ad is always built. After that the id and
        // volume are unchanged, so the same instance is returned and simply loaded again.
        if (rewardVideoAD != null && posID.equals(currentPosId)
                && volumeChecked == currentVolumeOn) {
            return rewardVideoAD;
        }
        RewardVideoAD rewardVideoAD = new RewardVideoAD(this, posID, this, volumeChecked);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data").setUserId("APP's user id for server verify").build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        // Recording the settings used here is what allows the cached instance to be reused on the
        // next call.
        currentPosId = posID;
        currentVolumeOn = volumeChecked;
        return rewardVideoAD;
    }

    /**
     * Called when an ad has loaded. isCanPlay is restored, the loading dialog is closed, and the
     * ad's validity decides the outcome: only VALID shows it. SHOWED and OVERDUE produce a toast
     * asking for a new request, and NONE_CACHE is only logged. Because onCreate also loads an ad,
     * a valid load at startup reaches showAD as well.
     */
    @Override
    public void onADLoad() {
        // The expiry timestamp is on the elapsed-realtime clock, so adding the difference from
        // elapsedRealtime to the current wall time converts it to a calendar date.
        String msg = "load ad success ! " + "expireTime = " +
                new Date(System.currentTimeMillis() + rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime());

        // A custom download confirmation listener is attached only when the helper's flag enables
        // it.
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        isLoadSuccess = true;
        isCanPlay = true;

        LoadDialog.dismiss(mContext);
        if (rewardVideoAD != null && isLoadSuccess) {
            VideoAdValidity validity = rewardVideoAD.checkValidity();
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
                    rewardVideoAD.showAD(CouponNineDrawActivity.this);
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

    /**
     * The reward callback is the only place that credits a chance: it sends LOOK_VIDEO, and the
     * count rises only when the server answers 200. Nothing is sent without a stored login id.
     */
    @Override
    public void onReward(Map<String, Object> map) {
        Log.i(TAG, "onReward " + map.get("transId"));
        if(!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(LOOK_VIDEO, true);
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

    /**
     * Settings of the ad last built by getRewardVideoAD. currentVolumeOn starts as true and the
     * builder passes false, so the first build records false.
     */
    private String currentPosId;
    private boolean currentVolumeOn = true;
    /**
     * True until the user first asks for a video. It keeps onError silent for the load started in
     * onCreate.
     */
    boolean isFirst = true;
    /**
     * Allows a new ad load only when no load is in progress. It is cleared when a load starts and
     * set again on load or error.
     */
    boolean isCanPlay = true;

    /**
     * On a load error, playing is allowed again and the loading dialog is closed so the page is
     * not left blocked. The error code and message are logged.
     */
    @Override
    public void onError(AdError adError) {
        isCanPlay = true;
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.i(TAG, "onError, adError=" + msg);
        LoadDialog.dismiss(mContext);
        // The "no ads" toast appears only for loads the user started, because isFirst is cleared
        // only in the video request paths.
        if (!isFirst) {
            Toast.makeText(this, "暂时没有广告，请稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }
}
