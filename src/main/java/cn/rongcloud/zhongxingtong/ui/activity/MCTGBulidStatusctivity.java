/*
 * Shows a progress screen. One request fills in totals, daily counts, price figures and a table,
 * and a second fills a rotating banner of recent messages, each with an avatar. onCreate sends
 * both requests. onSuccess fills the text views and adapter for TG_TD_DATA, and for
 * MC_TG_ANIMATION stores the message list, resets animationPos and slides in the first message.
 * Two timers post to the handler: every 60 s message 1 reloads the message list, and every 20 s
 * message 2 shows the next stored message. Once the end of the list is reached, ticks do nothing
 * until a reload resets the index.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TGBulidStatusResponse;
import cn.rongcloud.zhongxingtong.server.response.TgTdDataResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TgTdAdapter;
import cn.rongcloud.zhongxingtong.ui.widget.NestedListView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MCTGBulidStatusctivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences sp;
    private String userId;

    private TextView tv_tg_td_people_all;
    private TextView tv_tg_td_people_zt;
    private TextView tv_tg_td_people_jr;
    private ScrollView scrollView;
    private TextView tv_tg_td_title;
    private TextView tv_tg_td_time;
    private NestedListView tv_tg_td_listview;
    private TgTdAdapter tdAdapter;
    private LinearLayout layout_new_user;
    private ImageView iv_header;
    private TextView tv_des;
    private TextView tv_tg_td_money_xj;
    private TextView tv_tg_td_money_li;
    private TextView tv_tg_td_money_cha;

    public static final int TG_TD_DATA = 15;
    private static final int MC_TG_ANIMATION = 12;//实时弹框
    /**
     * The slide_left_in animation is loaded in onCreate and stretched to 3000 ms; its start
     * callback makes layout_new_user visible.
     */
    private Animation loadAnimation;

    /**
     * Runs taskAnimation, which posts message 2 to advance the banner.
     */
    private final Timer timerAnimation = new Timer();
    private TimerTask taskAnimation;

    /**
     * Index of the next message in list_newUser to show; a successful reload resets it to 0, and
     * each message shown adds one. With 3 messages, the first shows on load and the next two on
     * the following 20 s ticks; later ticks show nothing.
     */
    private int animationPos = 0;

    public void initView() {
        tv_tg_td_people_all = (TextView) findViewById(R.id.tv_tg_td_people_all);
        tv_tg_td_people_zt = (TextView) findViewById(R.id.tv_tg_td_people_zt);
        tv_tg_td_people_jr = (TextView) findViewById(R.id.tv_tg_td_people_jr);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv_tg_td_title = (TextView) findViewById(R.id.tv_tg_td_title);
        tv_tg_td_time = (TextView) findViewById(R.id.tv_tg_td_time);
        tv_tg_td_listview = (NestedListView) findViewById(R.id.tv_tg_td_listview);
        // The adapter is created here so it already exists when the TG_TD_DATA reply calls upData.
        tdAdapter = new TgTdAdapter(mContext);
        tv_tg_td_listview.setAdapter(tdAdapter);
        layout_new_user = (LinearLayout) findViewById(R.id.layout_new_user);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_tg_td_money_xj = (TextView) findViewById(R.id.tv_tg_td_money_xj);
        tv_tg_td_money_li = (TextView) findViewById(R.id.tv_tg_td_money_li);
        tv_tg_td_money_cha = (TextView) findViewById(R.id.tv_tg_td_money_cha);
    }

    /**
     * Runs task, which posts message 1 to reload the banner messages.
     */
    private final Timer timer = new Timer();
    private TimerTask task;

    public void initData() {
        // The timer tasks only post message codes; the request and all view changes happen in
        // handleMessage, not on the timer threads.
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // Each timer first fires after one full period: the reload at 60 s, and banner steps at 20
        // s and 40 s. At 60 s both fire.
        timer.schedule(task, 60 * 1000, 60 * 1000);
        timerAnimation.schedule(taskAnimation, 20 * 1000, 20 * 1000);
    }

    public void initConrtol() {
        // userId only gates this request; getTGTdData itself is called with no arguments.
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(mContext);
            request(TG_TD_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_tg_bulidstatus);
        setTitle("众联网组建进度");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // The message request is sent even with no stored login id, and it shows no dialog.
        request(MC_TG_ANIMATION, true);
        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layout_new_user.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The runnable posted here has an empty body, and nothing in this class hides
                // layout_new_user again after the slide ends.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case TG_TD_DATA:
                return new SealAction(this).getTGTdData();
            case MC_TG_ANIMATION:
                return new SealAction(this).getTGBulidMsg();
        }
        return null;
    }

    /**
     * Null until the first successful message reply; each later successful reply replaces it.
     */
    private List<TGBulidStatusResponse.TGBulidMsg> list_newUser;

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case TG_TD_DATA: {
                TgTdDataResponse tdRes = (TgTdDataResponse) result;
                // Only this request shows LoadDialog, so only its reply dismisses it.
                LoadDialog.dismiss(mContext);
                if (tdRes.getCode() == 200) {
                    tv_tg_td_time.setText("(" + tdRes.getData().getZj_time() + ")");
                    tdAdapter.upData(tdRes.getData().getList());
                    tdAdapter.notifyDataSetChanged();
                    // Scrolls back to the top once the table and figures have been refreshed.
                    scrollView.smoothScrollTo(0, 0);
                    tv_tg_td_people_all.setText("总人数：" + tdRes.getData().getZc() + "↑");
                    tv_tg_td_people_zt.setText("昨日：" + tdRes.getData().getYesterday() + "↑");
                    tv_tg_td_people_jr.setText("今日：" + tdRes.getData().getToday() + "↑");
                    tv_tg_td_money_xj.setText("现价：" + tdRes.getData().getTg_price());
                    tv_tg_td_money_li.setText("离：" + tdRes.getData().getNext_price());
                    tv_tg_td_money_cha.setText("还差：" + tdRes.getData().getRs() + "人");
                } else {
                    NToast.shortToast(mContext, tdRes.getMsg());
                }
                break;
            }
            case MC_TG_ANIMATION: {
                TGBulidStatusResponse nRes = (TGBulidStatusResponse) result;
                // A non-200 reply keeps the old list and position, so the 20 s ticks carry on from
                // where they were.
                if (nRes.getCode() == 200) {
                    list_newUser = nRes.getData().getList();
                    animationPos = 0;
                    // Right after the reset, the position check always passes; only a null or
                    // empty list skips the banner.
                    if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                        TGBulidStatusResponse.TGBulidMsg u = list_newUser.get(animationPos);
                        animationPos++;
                        tv_des.setText(u.getMsessage());
                        ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Both request codes end here with the same toast, including a failed background reload of
        // the banner messages.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    // 1: reload the build messages; 2: show the next message with the slide-in animation
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                request(MC_TG_ANIMATION, true);
            }
            if (msg.what == 2) {
                // Same guard as in onSuccess: once animationPos reaches the list size, the banner
                // stops changing until message 1 brings a new list.
                if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                    TGBulidStatusResponse.TGBulidMsg u = list_newUser.get(animationPos);
                    animationPos++;
                    tv_des.setText(u.getMsessage());
                    ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                    layout_new_user.startAnimation(loadAnimation);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling timer stops message 1, and cancelling taskAnimation stops further message 2
        // posts from that task.
        if (timer != null) {
            timer.cancel();
        }
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }
}
