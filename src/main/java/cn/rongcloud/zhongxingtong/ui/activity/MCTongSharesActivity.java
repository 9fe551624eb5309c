/*
 * Shows the signed-in user's TG holdings and rotates a banner of newly registered users. Each
 * resume, and a timer tick every minute, fires four requests. Their replies fill in the stock
 * figures, enable or blank the trade button, load the new-user list and set the activate button's
 * label and target. The request code chosen in initConrtol comes back into doInBackground and
 * onSuccess, which both switch on it, so all three must stay in step. Timer threads only post
 * messages to the main-thread handler, which does all the view work.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCMarketCloseResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTGNewUserResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTongSharesResponse;
import cn.rongcloud.zhongxingtong.server.response.TGTypeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MCTongSharesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the inherited request/doInBackground/onSuccess dispatch. Each must be
     * distinct, together with TG_TYPE (14) declared below.
     */
    private static final int MC_TONGSHARE = 10;
    private static final int MCTSUSABLE = 11;
    private static final int MC_TG_ANIMATION = 12;
    private LinearLayout layout_new_user;

    private ImageView iv_header;
    private TextView tv_des;
    private TextView tv_des1;
    private TextView tv_des2;
    private TextView tv_des3;
    private TextView tv_des4;
    private TextView tv_des5;

    private TextView tv_tong_lock;
    private TextView tv_tong_activate;
    private TextView tv_tong_usable;
    private TextView tv_tong_deal;
    private TextView tv_registernum;
    private TextView tv_time;
    private TextView tv_tong_order;

    /**
     * New-user entries shown one at a time in the banner. Each successful MC_TG_ANIMATION reply
     * replaces the whole list, and the handler reads it on the main thread.
     */
    private List<MCTGNewUserResponse.TGNewUser> list_newUser;

    /**
     * Latest stock summary, replaced by each successful MC_TONGSHARE reply and read by onClick.
     */
    private MCTongSharesResponse.MCTongSharesData data;

    private Animation loadAnimation;

    private SharedPreferences sp;
    private String userId;

    private TimerTask task;
    private TimerTask taskAnimation;// 动画任务
    private final Timer timerAnimation = new Timer();// 动画任务循环

    /**
     * Index of the next list_newUser entry to show. Each new list resets it to 0, and once it
     * reaches the list size the banner stops changing until another list arrives.
     */
    private int animationPos = 0;
    private final Timer timer = new Timer();


    /**
     * Runs on the main thread, so the TimerTask threads hand work here instead of touching views:
     * what 1 re-runs all four requests, and what 2 advances the banner by one entry.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                initConrtol();
            }

            if (msg.what == 2) {
                if (list_newUser != null && list_newUser.size() > 0) {
                    // Example: with 3 entries, the reply shows entry 0 and sets the index to 1.
                    // The next two ticks show entries 1 and 2, and later ticks do nothing until a
                    // refresh reloads the list.
                    if (animationPos < list_newUser.size()) {
                        MCTGNewUserResponse.TGNewUser u = list_newUser.get(animationPos);
                        animationPos = animationPos + 1;
                        tv_des.setText(u.getStr());
                        ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                        // Restarting the slide-in also fires onAnimationStart, which makes the
                        // banner layout visible.
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Request code whose reply decides the activate button's label, whether the order link shows,
     * and which screen a tap on the button opens.
     */
    public static final int TG_TYPE = 14;
    /**
     * Last account-type reply. onClick reads its type ("1" or "2") to pick the payment screen and
     * does nothing while it is null.
     */
    private TGTypeResponse tgRes;

    public void initView() {
        tv_tong_order = findViewById(R.id.tv_tong_order);
        layout_new_user = findViewById(R.id.layout_new_user);
        iv_header = findViewById(R.id.iv_header);
        tv_des = findViewById(R.id.tv_des);
        tv_des1 = findViewById(R.id.tv_des1);
        tv_des2 = findViewById(R.id.tv_des2);
        tv_des3 = findViewById(R.id.tv_des3);
        tv_des4 = findViewById(R.id.tv_des4);
        tv_des5 = findViewById(R.id.tv_des5);


        tv_tong_lock = findViewById(R.id.tv_tong_lock);
        tv_tong_activate = findViewById(R.id.tv_tong_activate);
        tv_tong_usable = findViewById(R.id.tv_tong_usable);
        tv_tong_deal = findViewById(R.id.tv_tong_deal);

        tv_registernum = findViewById(R.id.tv_registernum);
        tv_time = findViewById(R.id.tv_time);

        tv_tong_activate.setOnClickListener(this);
        tv_tong_deal.setOnClickListener(this);

        mHeadRightText.setText("明细");
        mHeadRightText.setVisibility(View.VISIBLE);
        // The header's right-hand details link is routed into the same onClick as the body
        // buttons.
        mHeadRightText.setOnClickListener(this);

        tv_tong_order.setOnClickListener(this);
    }

    public void initData() {

        // Each task only posts a message, because TimerTask.run executes on the Timer's own
        // thread, where views must not be touched.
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

        // Periods are in milliseconds: the data refresh runs every 60 s starting 60 s in, and the
        // banner step runs every 20 s starting 20 s in.
        timer.schedule(task, 1000 * 60, 1000 * 60);
        timerAnimation.schedule(taskAnimation, 20000, 20000);
    }

    @Override
    protected void onResume() {
        // Refetches whenever the screen comes back into view, so the figures are current each time
        // it is shown.
        initConrtol();
        super.onResume();
    }

    public void initConrtol() {
        // With no login id in the config preferences, nothing is requested and the loading dialog
        // is never shown.
        if (!TextUtils.isEmpty(userId)) {
            // One dialog covers all four requests. The MC_TONGSHARE, MCTSUSABLE and TG_TYPE
            // replies and any failure each dismiss it; the MC_TG_ANIMATION reply does not.
            LoadDialog.show(mContext);
            request(MC_TONGSHARE, true);
            request(MCTSUSABLE, true);
            request(MC_TG_ANIMATION, true);
            request(TG_TYPE, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == MC_TONGSHARE) {
            return new SealAction(this).getMCTongShares(userId);
        }
        if (requestCode == MCTSUSABLE) {
            return new SealAction(this).getMarketClose();
        }
        if (requestCode == MC_TG_ANIMATION) {
            return new SealAction(this).getMCTGNewUser();
        }

        if (requestCode == TG_TYPE) {
            return new SealAction(this).getTGType();
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MC_TONGSHARE:
                MCTongSharesResponse dRes = (MCTongSharesResponse) result;
                LoadDialog.dismiss(mContext);
                // Code 200 marks success. Any other code only shows the server's message, so the
                // earlier figures and data stay in place.
                if (dRes.getCode() == 200) {
                    data = dRes.getData();
                    // Example: a lock_stock of "120" renders as "120股". The team number,
                    // registration count, given and remaining TG, and price are each wrapped in
                    // their own fixed text.
                    tv_tong_lock.setText(data.getLock_stock() + "股");
                    tv_tong_usable.setText(data.getUnlock_stock() + "股");
                    tv_registernum.setText(data.getUser_count());
                    tv_time.setText(data.getC_time());
                    tv_des1.setText("当前梯队为第" + data.getNum() + "梯队");
                    tv_des2.setText("当前梯队注册人数：" + data.getReg_count() + "人");
                    tv_des3.setText("已送TG：" + data.getGive_stock() + "份");
                    tv_des4.setText("剩余TG：" + data.getThan_stock() + "份");
                    tv_des5.setText("当前股价：" + data.getStock_price() + "元");
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case MCTSUSABLE:
                MCMarketCloseResponse res = (MCMarketCloseResponse) result;
                LoadDialog.dismiss(mContext);
                // A 200 from the market check enables the trade button with its "去交易" label. Any
                // other code disables the button and clears its text, and a disabled view receives
                // no taps.
                if (res.getCode() == 200) {
                    tv_tong_deal.setEnabled(true);
                    tv_tong_deal.setText("去交易");
                } else {
                    tv_tong_deal.setEnabled(false);
                    tv_tong_deal.setText("");
                }
                break;
            case MC_TG_ANIMATION:
                MCTGNewUserResponse nRes = (MCTGNewUserResponse) result;
                if (nRes.getCode() == 200) {
                    // A new list restarts the banner at its first entry, shown at once rather than
                    // on the next 20 s tick.
                    list_newUser = nRes.getData().getList();
                    animationPos = 0;
                    if (list_newUser != null && list_newUser.size() > 0) {
                        if (animationPos < list_newUser.size()) {
                            MCTGNewUserResponse.TGNewUser u = list_newUser.get(animationPos);
                            animationPos = animationPos + 1;
                            tv_des.setText(u.getStr());
                            ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                            layout_new_user.startAnimation(loadAnimation);
                        }
                    }
                }
                break;

            case TG_TYPE:
                tgRes = (TGTypeResponse) result;
                LoadDialog.dismiss(mContext);
                // Type "1" hides the order link and labels the button for topping up the
                // consumption balance. Type "2" shows the order link and labels it for zone
                // spending. Any other type leaves both as they were.
                if (tgRes.getCode() == 200) {
                    if (tgRes != null) {
                        if (tgRes.getData().getType().equals("1")) {
                            tv_tong_activate.setText("充值消费余额");
                            tv_tong_order.setVisibility(View.GONE);
                        }
                        if (tgRes.getData().getType().equals("2")) {
                            tv_tong_activate.setText("专区消费");
                            tv_tong_order.setVisibility(View.VISIBLE);
                        }

                    }

                } else {
                    NToast.shortToast(mContext, tgRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failed request, whichever its code, dismisses the shared dialog and shows one
        // generic "data fetch failed" toast.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onDestroy() {

        // Removes the receiver registered in onCreate under the same action name.
        BroadcastManager.getInstance(mContext).destroy("MC_TONGSHARES_UPDATA");
        if (timer != null) {
            // Cancelling this Timer stops the minute refresh. The banner task is cancelled
            // separately below.
            timer.cancel();
        }
        // 释放动画任务
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mc_tongshares);

        setTitle("我的TG");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The login id is read once here; if it is empty, every later refresh does nothing.
        userId = sp.getString("loginid", "");

        initView();
        // initData schedules the timers before loadAnimation is assigned below. The first banner
        // tick comes 20 s later, and the first refresh tick 60 s later.
        initData();

        // Another screen can broadcast this action to refresh only the stock figures, not the
        // trade state, banner or type.
        BroadcastManager.getInstance(mContext).addAction("MC_TONGSHARES_UPDATA", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                if (!TextUtils.isEmpty(userId)) {
                    LoadDialog.show(mContext);
                    request(MC_TONGSHARE, true);
                }
            }
        });

        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);//加载动画
        // A 3000 ms duration is set on the animation loaded from the slide-in resource, and each
        // new banner entry slides in over that time.
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {//添加监听

            @Override
            public void onAnimationStart(Animation animation) {
                layout_new_user.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_new_user.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One listener serves all the clickable views, and each case matches a view id.
        switch (view.getId()) {
            case R.id.text_right:
                Intent intent = new Intent();
                intent.setClass(this, MCTongsharesDetailsActivity.class);
                // Type 2 equals the details screen's TYPE_1, which opens it on the lock tab.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_tong_activate:
                // data is set only by a successful MC_TONGSHARE reply. A tap before that arrives
                // does nothing.
                if (data != null && !TextUtils.isEmpty(data.getLock_stock())) {
                    // Zero locked shares means there is nothing to activate, so a toast replaces
                    // navigation. Otherwise type "1" opens the pay screen with TYPE_BY_LOCK and
                    // type "2" opens the shop TG pay screen. Any other type, or no type reply yet,
                    // does nothing.
                    if ("0".equals(data.getLock_stock())) {
                        ToastUtils.show(mContext, "暂无可激活TG");
                    } else {

                        if (tgRes != null) {
                            if (tgRes.getData().getType().equals("1")) {
                                Intent newIntent = new Intent();
                                newIntent.setClass(mContext, MCTongSharesPayActivity.class);
                                newIntent.putExtra("type_by", "TYPE_BY_LOCK");
                                startActivity(newIntent);
                            }

                            if (tgRes.getData().getType().equals("2")) {

                                Intent shopIntent = new Intent();
                                shopIntent.setClass(mContext, ShopTgPayActivity.class);
                                startActivity(shopIntent);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_tong_deal:
                // This runs only while the market check has left the button enabled.
                Intent intent2 = new Intent(this, MSellTgExchangeCenterActivity.class);
                startActivity(intent2);
                break;

            case R.id.tv_tong_order:
                Intent orderIntent = new Intent();
                orderIntent.setClass(this, ShopTgOrderActivity.class);
                orderIntent.putExtra("type", -1);
                startActivity(orderIntent);
                break;
        }
    }
}
