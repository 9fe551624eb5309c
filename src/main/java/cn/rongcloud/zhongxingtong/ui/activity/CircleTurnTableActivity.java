/*
 * Runs a prize wheel screen. Tapping the start button asks the server whether the user may draw
 * and what it costs, a confirmation dialog then requests the draw, and the returned prize level
 * decides where the wheel stops. A spin runs two animations in turn: the start animation, then,
 * after two seconds, a slowing rotation built in endAnimation that lands on the prize and opens
 * the result dialog, from which the result can be shared. Separately, a marquee of entries (a
 * message and an avatar each) loads on open, is refetched every 60 seconds and moves on one entry
 * every 20 seconds. Both timers post to the main-thread handler, which onDestroy stops.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTablePrizeResponse;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTableQResponse;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTableResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogPrizeResult;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CircleTurnTableActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Request codes passed to request() and matched again in doInBackground, onSuccess and
     * onFailure; each selects one server call.
     */
    private static final int GET_CIRCLE_Q = 9;
    private static final int CIRCLE_TURN_DATA = 10;
    private static final int PRIZE_ANIMATION = 11;

    /**
     * True from the moment a spin starts until the stop rotation ends, so a second draw response
     * cannot restart the wheel mid-spin.
     */
    private boolean isRunning;
    private SharedPreferences sp;
    private TimerTask task;
    private TimerTask taskAnimation;
    private String userId;
    //奖品等级，从1开始，用作 mPrizePosition 和 mTitlePosition 的下标
    private int mPrizeGrade = 4;
    /**
     * Number of equal wheel sectors; endAnimation turns each sector into 360 / mItemCount = 60
     * degrees of rotation.
     */
    private int mItemCount = 6;
    /**
     * Maps prize grade to the sector the wheel stops on, read at index grade - 1; for example
     * grade 2 reads index 1, sector 4, a 240 degree turn. mTitlePosition uses the same index for
     * the prize name in the result dialog.
     */
    private int[] mPrizePosition = {0, 4, 3, 2, 5, 1};
    private String[] mTitlePosition = {"华为荣耀9i 4+64", "麋鹿胶饼干1箱(24袋)", "石墨烯袜子3双", "圣草净HP牙膏1支", "300可用TG", "100可用TG"};
    private ImageView iv_header;
    private LinearLayout layout_new_user;
    private TextView tv_des;
    private Timer timerAnimation = new Timer();
    private Animation loadAnimation;
    /**
     * Marquee entries from the latest PRIZE_ANIMATION response, shown in order through
     * animationPos and replaced on every refetch.
     */
    private List<CircleTurnTablePrizeResponse.InfoBean> list_newUser;
    /**
     * Index of the next marquee entry to show; reset to 0 by each refetch, and it stops advancing
     * once it reaches the list size.
     */
    private int animationPos = 0;
    private Timer timer = new Timer();
    private ImageView mLuckyTurntable;
    /**
     * Built fresh by each endAnimation call and kept so that the next spin can cancel the previous
     * stop rotation.
     */
    private Animation mEndAnimation;
    private Animation mStartAnimation;

    public void initView() {
        mLuckyTurntable = (ImageView) findViewById(R.id.id_lucky_turntable);
        // 开始转盘按钮
        ImageView mStartBtn = (ImageView) findViewById(R.id.id_start_btn);
        mStartBtn.setOnClickListener(this);
        // 开始动画
        mStartAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim_circleturn);
        mStartAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //奖品跑马灯
        layout_new_user = (LinearLayout) findViewById(R.id.layout_new_user);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_des = (TextView) findViewById(R.id.tv_des);
    }

    public void initData() {
        // userId stays empty when no login id is stored, and then every request path below is
        // skipped.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");

        // The tasks run on each Timer's own thread, so they only post a message and the handler
        // touches the views on the main thread. what 1 means refetch the marquee list; what 2
        // means show the next entry.
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        taskAnimation = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // Refetch every 60 seconds and advance every 20 seconds, each first firing one period
        // after opening. With three entries they appear at about 0 s (from the initial response),
        // 20 s and 40 s, and the refetch near 60 s starts over at the first.
        timer.schedule(task, 60000, 60000);
        timerAnimation.schedule(taskAnimation, 20000, 20000);

        // Each marquee entry slides in over 3 seconds; the listener makes the row visible as the
        // slide starts.
        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                layout_new_user.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_new_user.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void initConrtol() {
        // The marquee loads only when a login id exists; the loading dialog shown here is
        // dismissed in both onSuccess and onFailure.
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(mContext);
            request(PRIZE_ANIMATION, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == GET_CIRCLE_Q) {
            return new SealAction(this).getCircleTurnTableQ(userId);
        }
        if (requestCode == CIRCLE_TURN_DATA) {
            return new SealAction(this).getCircleTurnTable(userId);
        }
        if (requestCode == PRIZE_ANIMATION) {
            return new SealAction(this).getCircleTurnTablePrize();
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_CIRCLE_Q:
                CircleTurnTableQResponse dRes = (CircleTurnTableQResponse) result;
                LoadDialog.dismiss(mContext);
                // Code 200 with is_chou equal to "1" means the user may draw. The dialog shows the
                // points cost from the same response, and only Yes sends the actual draw request.
                if (dRes.getCode() == 200) {
                    if ("1".equals(dRes.getData().getIs_chou())) {
                        final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setContent("此次抽奖活动需要消耗" + dRes.getData().getCount() +
                                "积分");
                        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {

                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYesNo.dismiss();
                                if (!TextUtils.isEmpty(userId)) {
                                    LoadDialog.show(mContext);
                                    request(CIRCLE_TURN_DATA, true);
                                }
                            }

                            @Override
                            public void onButtonClickNo(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    } else {
                        NToast.shortToast(mContext, "暂无抽奖资格");
                    }
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case CIRCLE_TURN_DATA:
                CircleTurnTableResponse zpRes = (CircleTurnTableResponse) result;
                LoadDialog.dismiss(mContext);
                if (zpRes.getCode() == 200) {
                    if (!TextUtils.isEmpty(zpRes.getData().getPrize_level())) {
                        // prize_level must be a decimal number from 1 to 6, because endAnimation
                        // and the result dialog index arrays with it minus 1.
                        mPrizeGrade = Integer.valueOf(zpRes.getData().getPrize_level());
                        // While a spin is running, the new level is still stored, but no second
                        // spin starts.
                        if (!isRunning) {
                            isRunning = true;
                            // reset() rewinds the start animation so that a repeat spin begins at
                            // its first frame. Any leftover stop rotation is cancelled before the
                            // two second delay hands over to endAnimation.
                            mStartAnimation.reset();
                            mLuckyTurntable.startAnimation(mStartAnimation);
                            if (mEndAnimation != null) {
                                mEndAnimation.cancel();
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    endAnimation();
                                }
                            }, 2000);//2秒后停止转盘动画
                        }
                    }
                } else {
                    NToast.shortToast(mContext, zpRes.getMsg());
                }
                break;
            case PRIZE_ANIMATION:
                LoadDialog.dismiss(mContext);
                CircleTurnTablePrizeResponse nRes = (CircleTurnTablePrizeResponse) result;
                if (nRes.getCode() == 200) {
                    // A fresh list restarts the marquee at its first entry, shown right away;
                    // later entries come from the 20 second ticks in handleMessage.
                    list_newUser = nRes.getData().getList();
                    animationPos = 0;
                    if (list_newUser != null && list_newUser.size() > 0) {
                        if (animationPos < list_newUser.size()) {
                            CircleTurnTablePrizeResponse.InfoBean u = list_newUser.get(animationPos);
                            animationPos++;
                            tv_des.setText(u.getMsessage());
                            ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                            layout_new_user.startAnimation(loadAnimation);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case GET_CIRCLE_Q:
                LoadDialog.dismiss(mContext);
                // The result is read for its message only when it is the matching response type;
                // otherwise the dialog is just dismissed.
                if (result instanceof CircleTurnTableQResponse) {
                    CircleTurnTableQResponse dRes = (CircleTurnTableQResponse) result;
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case CIRCLE_TURN_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof CircleTurnTableResponse) {
                    CircleTurnTableResponse zpRes = (CircleTurnTableResponse) result;
                    NToast.shortToast(mContext, zpRes.getMsg());
                }
                break;
            case PRIZE_ANIMATION:
                LoadDialog.dismiss(mContext);
                if (result instanceof CircleTurnTablePrizeResponse) {
                    CircleTurnTablePrizeResponse dRes1 = (CircleTurnTablePrizeResponse) result;
                    NToast.shortToast(mContext, dRes1.getMsg());
                }
                break;
        }
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what 1 refetches the list, and the response resets animationPos in onSuccess.
            if (msg.what == 1) {
                request(PRIZE_ANIMATION, true);
            }
            if (msg.what == 2) {
                // Same step as the first entry in onSuccess: show the entry at animationPos,
                // advance the index and replay the slide-in. Once the index reaches the list size,
                // each tick does nothing.
                if (list_newUser != null && list_newUser.size() > 0) {
                    if (animationPos < list_newUser.size()) {
                        CircleTurnTablePrizeResponse.InfoBean u = list_newUser.get(animationPos);
                        animationPos++;
                        tv_des.setText(u.getMsessage());
                        ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_turn_table);
        initView();
        initData();
        setTitle("活动抽奖");
        initConrtol();
        mHeadRightText.setText("我的奖品");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止定时刷新，避免页面关闭后仍继续请求
        timer.cancel();
        timerAnimation.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_start_btn:
                // A draw always starts with the eligibility check, never with the draw request
                // itself.
                if (!TextUtils.isEmpty(userId)) {
                    LoadDialog.show(mContext);
                    request(GET_CIRCLE_Q, true);
                }
                break;
            case R.id.text_right:
                startActivity(new Intent(mContext, CircleTurnTablePrizeListActivity.class));
                break;
        }
    }

    /**
     * 结束转盘动画
     */
    private void endAnimation() {
        // The rotation runs from 0 to 60 degrees times position, about the view centre. Grade 1
        // maps to sector 0 and stays at 0 degrees; grade 5 maps to sector 5 and turns 300 degrees.
        int position = mPrizePosition[mPrizeGrade - 1];
        float toDegreeMin = ((360 / mItemCount) * position);
        mEndAnimation = new RotateAnimation(0.0F, toDegreeMin,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mEndAnimation.setDuration(3000);
        mEndAnimation.setRepeatCount(0);
        // fillAfter holds the wheel at its final angle after the 3 second slowdown, so it stays on
        // the prize while the dialog is open.
        mEndAnimation.setFillAfter(true);
        mEndAnimation.setInterpolator(new DecelerateInterpolator());
        mEndAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing isRunning at the very end of the stop rotation is what lets the next
                // draw response start a spin.
                isRunning = false;
                final DialogPrizeResult dialogDesYesNo = new DialogPrizeResult(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("您获得" + mTitlePosition[mPrizeGrade - 1]);
                dialogDesYesNo.setOnItemButtonClick(new DialogPrizeResult.OnItemButtonClick() {

                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        Uri uri = Uri.parse("https://www.prizeshare.example/attachs/appimg/zp.jpg");
                        shareImg("幸运大抽奖", "国品众创周年庆典活动", "https://prizeshare.example", uri);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLuckyTurntable.startAnimation(mEndAnimation);
        mStartAnimation.cancel();
    }

    /**
     * 停止转盘动画
     */
    private void stopAnimation() {
        if (isRunning) {
            mStartAnimation.cancel();
            mLuckyTurntable.clearAnimation();
            isRunning = false;
        }
    }

    /**
     * 分享抽奖结果
     *
     * @param dlgTitle 分享对话框标题
     * @param subject  主题
     * @param content  内容
     * @param uri      图片的uri
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        // Nothing is sent without an image uri; the subject and text extras are added only when
        // non-empty.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (subject != null && !"".equals(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (content != null && !"".equals(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }

        // set the type
        intent.setType("text/plain");
        // Besides the standard send extras, the intent carries the keys my_type, title, content
        // (set to the subject) and face.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra("my_type", "SHARE_PRIZE_RESULT");
        intent.putExtra("title", dlgTitle);
        intent.putExtra("content", subject);
        intent.putExtra("face", "https://www.prizeshare.example/attachs/appimg/zp.jpg");

        // 只交给应用内的 SharedReceiverActivity 处理
        intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");

        // 有标题时通过选择器启动
        if (dlgTitle != null && !"".equals(dlgTitle)) {
            startActivity(Intent.createChooser(intent, dlgTitle));
        } else {
            startActivity(intent);
        }
    }
}
