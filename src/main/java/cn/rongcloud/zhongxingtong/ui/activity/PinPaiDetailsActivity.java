/*
 * Shows one brand's detail page with background music. onCreate reads the login id and the
 * brand_id extra, and initConrtol loads the details under SH_LIST_DATA. On a 200 reply the logo is
 * loaded twice: once blurred into the background, and once into the logo and the rotating header.
 * The text fields and like state are then filled, and the brand audio starts looping through a
 * MediaPlayer that the lifecycle methods pause, restart and release. Like and share taps send
 * ZAN_DATA or SHARE_DATA with brand_id as the id. The like icon and count are toggled locally on
 * mData, and the replies to both requests are ignored.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryPinPaiDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

public class PinPaiDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PinPaiDetailsActivity";

    /**
     * Request codes: doInBackground picks the SealAction call by this value and onSuccess picks
     * the handler; only the SH_LIST_DATA reply is used.
     */
    private static final int SH_LIST_DATA = 19;

    private static final int ZAN_DATA = 20;

    private static final int SHARE_DATA = 21;

    ImageView iv_back;
    CircleImageView iv_header;
    ImageView iv_bg;
    ImageView iv_bg_tran;
    TextView tv_body_title;
    RatingBar ratingBar;
    CircleImageView iv_logo;
    TextView tv_comment;
    ImageView iv_zan;
    TextView tv_msg_num;
    LinearLayout ll_zan;
    TextView tv_intro;
    LinearLayout ll_msg;
    TextView tv_zan_num;
    LinearLayout ll_share;
    RelativeLayout rl_header;

    private SharedPreferences sp;
    private String user_id;

    private String brand_id;

    /**
     * Loaded only when the logo bitmap arrives, and then started on rl_header.
     */
    private Animation mStartAnimation;

    //播放器
    private MediaPlayer mediaPlayer;
    /**
     * Null until a 200 detail reply arrives. It holds the like state and count, which each like
     * tap changes locally.
     */
    BrandEntryPinPaiDetailsResponse.InfoData mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinpai_details);
        setTitle("");
        // The page has its own back button, iv_back, which finishes the activity.
        setHeadVisibility(View.GONE);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        initConrtol();
    }

    @Override
    protected void onDestroy() {
        // The player is created in initViews, so after onCreate it is non-null here; it is stopped
        // and then released when the page closes.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Restarts music that onPause paused, unless it is already playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    /**
     * The player goes from set source to looping, prepare and start. prepareAsync returns at once
     * and the player starts when the audio is ready. Any failure is only printed, so the
     * page keeps working without sound.
     */
    private void initMediaPlayer(String name) {
        try {
            // name is the brand_audio string from the detail reply.
            mediaPlayer.setDataSource(name);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initConrtol() {
        // Without a stored login id nothing loads, so mData stays null and the like button does
        // nothing.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SH_LIST_DATA);
        }
    }

    private void initData() {
        // brand_id feeds the detail request, is passed as the id argument of the like and share
        // requests, and is handed to the two activities opened from this page.
        brand_id = getIntent().getStringExtra("brand_id");
    }

    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_header = (CircleImageView) findViewById(R.id.iv_header);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        iv_bg_tran = (ImageView) findViewById(R.id.iv_bg_tran);
        tv_body_title = (TextView) findViewById(R.id.tv_body_title);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        iv_logo = (CircleImageView) findViewById(R.id.iv_logo);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        tv_msg_num = (TextView) findViewById(R.id.tv_msg_num);
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        ll_zan.setOnClickListener(this);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        tv_zan_num = (TextView) findViewById(R.id.tv_zan_num);
        ll_msg = (LinearLayout) findViewById(R.id.ll_msg);
        ll_msg.setOnClickListener(this);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_share.setOnClickListener(this);
        rl_header = (RelativeLayout) findViewById(R.id.rl_header);


        // One player per activity, created here before any data source exists; initMediaPlayer
        // gives it a source once the detail reply arrives.
        mediaPlayer = new MediaPlayer();

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // id is the string onClick passes to request(brand_id, code). SH_LIST_DATA ignores it and
        // reads the brand_id field instead, and any other code returns null.
        if (requestCode == SH_LIST_DATA) {
            return new SealAction(mContext).getBrandEntryPinpaiDetails(user_id, brand_id);
        } else if (requestCode == ZAN_DATA) {
            return new SealAction(mContext).getBrandEntryDetailsZan(user_id, id);
        } else if (requestCode == SHARE_DATA) {
            return new SealAction(mContext).getBrandEntryDetailsShare(user_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                BrandEntryPinPaiDetailsResponse sRes = (BrandEntryPinPaiDetailsResponse) result;
                // Data and info are read only after the code check, so a non-200 reply without
                // data still shows its message.
                if (sRes.getCode() == 200) {
                    BrandEntryPinPaiDetailsResponse.InfoData data = sRes.getData().getInfo();
                    mData = data;

                    // The logo image also feeds the background: once loaded, it is replaced by a
                    // blurred copy from ImageUtil.blur, called with the value 25 and this
                    // activity.
                    ImageLoader.getInstance().displayImage(data.getLogo_url(), iv_bg, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            iv_bg.setImageBitmap(ImageUtil.blur(bitmap, 25, (Activity) mContext));
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });

                    // The same URL is loaded again for the round logo. The header image and its
                    // rotation start only when this bitmap arrives, so a failed load leaves the
                    // header empty and still.
                    ImageLoader.getInstance().displayImage(data.getLogo_url(), iv_logo, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            iv_logo.setImageBitmap(bitmap);

                            //头像旋转动画
                            mStartAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim_circleturn);
                            rl_header.startAnimation(mStartAnimation);
                            iv_header.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });

                    tv_body_title.setText(data.getName());
                    // ping_fen must be a decimal string; for example, "4.5" sets the rating to
                    // 4.5.
                    Float rating = Float.valueOf(data.getPing_fen());
                    ratingBar.setRating(rating);
                    tv_intro.setText(data.getIntro());
                    tv_msg_num.setText(data.getPing_num());
                    tv_zan_num.setText(data.getClick_num());
                    // "1" means liked; any other value, null included, shows the plain icon.
                    if ("1".equals(data.getIs_zan())) {
                        iv_zan.setImageResource(R.drawable.icon_pinpai_details2_press);
                    } else {
                        iv_zan.setImageResource(R.drawable.icon_pinpai_details2);
                    }

                    //播放音乐
                    initMediaPlayer(data.getBrand_audio());

                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            // The like and share replies are not read, since the like state is already changed
            // when the button is tapped.
            case ZAN_DATA:
                break;
            case SHARE_DATA:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_zan:
                // Ignored until the details load, because mData holds the like state and count.
                if (mData == null) {
                    break;
                }
                // The request is sent first, and the local toggle below neither waits for nor
                // depends on its reply.
                request(brand_id, ZAN_DATA);
                //点赞
                if ("1".equals(mData.getIs_zan())) {
                    mData.setIs_zan("0");
                    iv_zan.setImageResource(R.drawable.icon_pinpai_details2);
                    //获赞数
                    int likeCount = Integer.valueOf(mData.getClick_num()) - 1;
                    mData.setClick_num(String.valueOf(likeCount));
                    tv_zan_num.setText("" + likeCount);

                } else {
                    mData.setIs_zan("1");
                    iv_zan.setImageResource(R.drawable.icon_pinpai_details2_press);

                    // Liking turns a count of "12" into 13, and the new value is stored back on
                    // mData so the next tap starts from it.
                    int likeCount = Integer.valueOf(mData.getClick_num()) + 1;
                    mData.setClick_num(String.valueOf(likeCount));
                    tv_zan_num.setText("" + likeCount);
                }
                break;
            // tv_comment opens BrandEntryDetailsActivity and ll_msg opens the comment list; each
            // is given only brand_id.
            case R.id.tv_comment: {
                Intent intent = new Intent();
                intent.setClass(mContext, BrandEntryDetailsActivity.class);
                intent.putExtra("brand_id", brand_id);
                startActivity(intent);
                break;
            }
            case R.id.ll_msg: {
                Intent intent = new Intent();
                intent.setClass(mContext, BrandEntryCommentListActivity.class);
                intent.putExtra("brand_id", brand_id);
                startActivity(intent);
                break;
            }
            case R.id.ll_share:
                // Sharing only sends the request; nothing else changes on this page.
                request(brand_id, SHARE_DATA);
                break;
        }
    }
}
