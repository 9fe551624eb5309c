/*
 * Shows a logged-in user's list of groups with their balance, level and avatar, plus a single text
 * line that cycles through message strings. onCreate reads the login id from the "config"
 * preferences and starts two fetches through request(); doInBackground and onSuccess route each
 * one by its request code. Two Timers post to a main-thread Handler. Every 60 seconds it
 * re-fetches the message list, and every 20 seconds it shows the next message with a fade
 * animation, with animationPos as the shared cursor into list_newUser. Pull-to-refresh and a
 * broadcast action reload the group list, and onDestroy removes the receiver and cancels both
 * timers.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoQunListResponse;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoQunMsgListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.RedPacketVideoQunListAdapter;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RedPacketVideoQunListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that tell the two fetches apart in doInBackground and onSuccess; each must
     * stay distinct.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int MSG_LIST_DATA = 12;
    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private SharedPreferences sp;
    private String user_id;
    private RedPacketVideoQunListAdapter adapter;
    /**
     * Replaced whole by each successful group-list response, not merged with earlier data.
     */
    private List<RedPacketVideoQunListResponse.ListData> mList = new ArrayList<>();
    Button body_btn_left;
    TextView tv_money;
    LinearLayout ll_top_right;
    LinearLayout ll_bottom1;
    LinearLayout ll_bottom2;
    TextView tv_msg;
    private Animation loadAnimation;
    private TimerTask task;
    private TimerTask taskAnimation;
    /**
     * Drives the ticker; cancelled in onDestroy, after which a Timer cannot take new tasks.
     */
    private final Timer timerAnimation = new Timer();
    /**
     * Index of the next message to show, reset to 0 whenever a new message list arrives.
     */
    private int animationPos = 0;
    /**
     * Message strings from the last successful message fetch; null until the first one arrives.
     */
    private List<String> list_newUser;
    private final Timer timer = new Timer();
    CircleImageView civ_header;
    TextView tv_lv;
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid, so items stack as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
        tv_money = (TextView) findViewById(R.id.tv_money);
        ll_top_right = (LinearLayout) findViewById(R.id.ll_top_right);
        ll_top_right.setOnClickListener(this);
        ll_bottom1 = (LinearLayout) findViewById(R.id.ll_bottom1);
        ll_bottom1.setOnClickListener(this);
        ll_bottom2 = (LinearLayout) findViewById(R.id.ll_bottom2);
        ll_bottom2.setOnClickListener(this);
        civ_header=findViewById(R.id.civ_header);
        tv_lv=findViewById(R.id.tv_lv);
        tv_msg=findViewById(R.id.tv_msg);
    }

    public void initData() {
        adapter = new RedPacketVideoQunListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new RedPacketVideoQunListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(RedPacketVideoQunListResponse.ListData list, View view, int position) {
                Intent intent = new Intent(mContext, RedPacketVideoListActivity.class);
                intent.putExtra("title", list.getTitle());
                // Only the adapter's first item passes "1" as the guanggao extra; every other
                // position passes "2".
                if (position == 0) {
                    intent.putExtra("guanggao", "1");
                }else {
                    intent.putExtra("guanggao", "2");
                }
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initConrtol();
                // The swipe indicator is cleared at once; the load is shown by LoadDialog and
                // dismissed when the result returns.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in1);
        //设置动画播放持续时长
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                tv_msg.setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationEnd(Animation animation) {
                tv_msg.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 1000);
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
        });
        // Timer tasks run on the Timer's own thread, so they only send a message code to the
        // handler instead of touching views.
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
        // First run comes after 60 seconds, then every 60; the first message fetch already
        // happened in onCreate.
        timer.schedule(task, 60000, 60000);
        // Advances the ticker every 20 seconds, starting 20 seconds after setup.
        timerAnimation.schedule(taskAnimation, 20000, 20000);
    }
    /**
     * Built during field initialisation on the main thread, so messages from the timer threads are
     * handled where views may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                request(MSG_LIST_DATA, true);
            }
            if (msg.what == 2) {
                // Nothing to show until a message list with at least one entry has arrived.
                if (list_newUser == null || list_newUser.size()<=0) {
                    return;
                }
                // Once every message has been shown, the ticker stops advancing until the next
                // fetch resets animationPos to 0.
                if (animationPos >= list_newUser.size()) {
                    return;
                }
                String u = list_newUser.get(animationPos);
                animationPos++;
                tv_msg.setText(u);
                // Starting the animation makes tv_msg visible through the listener's
                // onAnimationStart.
                tv_msg.startAnimation(loadAnimation);
            }
            super.handleMessage(msg);
        }
    };
    public void initConrtol() {
        // Without a saved login id no loading dialog is shown and nothing is fetched.
        if(TextUtils.isEmpty(user_id)){
            //未登录
            return;
        }
        // The dialog is closed in onSuccess or onFailure.
        LoadDialog.show(mContext);
        request(SH_LIST_DATA, true);
    }

    public void initConrtolMsg() {
        if(TextUtils.isEmpty(user_id)){
            //未登录
            return;
        }
        LoadDialog.show(mContext);
        request(MSG_LIST_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_video_qun_list);



        setHeadVisibility(View.GONE);

        // The empty default means a user who never logged in skips both initial fetches.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        // Group list and message list are fetched separately, each under its own request code.
        initConrtol();
        initConrtolMsg();
        // Any component sending this action makes the screen reload its group list.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_RED_PACKET_VIDEO_QUN_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver and cancels both timers so no further reloads or ticker messages
        // come after the activity is gone.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_RED_PACKET_VIDEO_QUN_LIST");
        timer.cancel();
        timerAnimation.cancel();
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Maps each request code to its SealAction call; any other code yields null.
        if (requestCode == SH_LIST_DATA) {
            return new SealAction(this).getRedPacketVideoQunList(user_id);
        }
        if (requestCode == MSG_LIST_DATA) {
            return new SealAction(this).getRedPacketVideoQunMsgList(user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                RedPacketVideoQunListResponse sRes = (RedPacketVideoQunListResponse) result;
                // Only code 200 counts as success; any other code shows the server's message as a
                // toast.
                if (sRes.getCode() == 200) {
                    List<RedPacketVideoQunListResponse.ListData> list = sRes.getData().getList();
                    mList = list;
                    adapter.setData(mList);
                    // The balance is shown with the 元 suffix appended as text.
                    tv_money.setText(sRes.getData().getInfo().getMoney()+"元");
                    tv_lv.setText(sRes.getData().getInfo().getLevel());
                    ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getFace(), civ_header, App.getOptions());
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case MSG_LIST_DATA:
                LoadDialog.dismiss(mContext);
                RedPacketVideoQunMsgListResponse sRes2 = (RedPacketVideoQunMsgListResponse) result;
                if (sRes2.getCode() == 200) {
                    list_newUser = sRes2.getData().getList();
                    // The cursor resets on each new list: entry 0 is shown at once, so the next
                    // 20-second tick shows entry 1. For example, a list of 3 shows entries 0, 1
                    // and 2, then stops.
                    animationPos=0;
                    if (list_newUser == null || list_newUser.size()<=0) {
                        return;
                    }
                    if (animationPos >= list_newUser.size()) {
                        return;
                    }
                    String u = list_newUser.get(animationPos);
                    animationPos++;
                    tv_msg.setText(u);
                    tv_msg.startAnimation(loadAnimation);
                } else {
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Either request failing gives the same toast and closes the loading dialog.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常，请稍后重试！");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.body_btn_left:
                finish();
                break;
            // Both the top-right area and the second bottom area open the same wallet screen.
            case R.id.ll_top_right:
                startActivity(new Intent(mContext, RedPacketVideoQianBaoActivity.class));
                break;
            case R.id.ll_bottom1:
                startActivity(new Intent(mContext, RedPacketVideoUpActivity.class));
                break;
            case R.id.ll_bottom2:
                startActivity(new Intent(mContext, RedPacketVideoQianBaoActivity.class));
                break;
        }
    }

}
