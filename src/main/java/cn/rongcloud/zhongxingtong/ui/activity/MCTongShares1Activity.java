/*
 * Shows a signed-in user's share summary screen, filled from five server calls whose request codes
 * route each reply through doInBackground and then onSuccess. The user id from the "config"
 * preferences gates every load. initConrtol fires all five requests on each resume and once a
 * minute through a Timer, while a broadcast reloads only the share totals. A second Timer advances
 * a sliding ticker of newly registered users every 20 seconds. Both timers post messages to the
 * handler, so views are only touched there. Replies are kept in data and tgRes, which onClick
 * reads to decide where the activation buttons lead.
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
import android.widget.ScrollView;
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
import cn.rongcloud.zhongxingtong.server.response.TgTdDataResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TgTdAdapter;
import cn.rongcloud.zhongxingtong.ui.widget.NestedListView;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One onClick serves every tappable view and tells them apart by id, so a new tappable view needs
 * both a setOnClickListener in initView and a case in onClick.
 */
public class MCTongShares1Activity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences sp;
    private LinearLayout ll_4, ll_8, ll_7, ll_shop_tg_order, ll_shop_tg_order_1, ll_shop_tg_order_2, ll_shop_tg_order_3, ll_shop_tg_order_4, ll_tg_bulidstatus;
    /**
     * Read once in onCreate from the "loginid" preference, with "" as the default. An empty value
     * makes initConrtol and the broadcast receiver skip every request.
     */
    private String userId;
    /**
     * Request codes, together with TG_TYPE and TG_TD_DATA below. doInBackground and onSuccess both
     * branch on them, so the five values must stay distinct.
     */
    private final static int MC_TONGSHARE = 10;
    private final static int MCTSUSABLE = 11;
    private final static int MC_TG_ANIMATION = 12;
    TextView tv_tong_lock, tv_tong_activate, tv_tong_usable, tv_tong_deal, tv_registernum, tv_time, tv_des1, tv_des2, tv_des3, tv_des4, tv_des, tv_des5, tv_1, tv_2, tv_3, tv_5, tv_6, tv_tong_order, tv_tg_mingxi, tv_tg_fa_num, tv_tg_shou_num;
    TextView tv_tg_now_price, tv_tg_td_time, tv_tg_td_title;
    private LinearLayout ll_tg_shouyi;
    /**
     * Last successful share payload. It is null until the first MC_TONGSHARE reply with code 200,
     * and the activation click cases do nothing while it is null.
     */
    private MCTongSharesResponse.MCTongSharesData data;

    /**
     * Drives the new-user ticker. Its task only posts message 2, so the view work runs in the
     * handler and not on the Timer thread.
     */
    private final Timer timerAnimation = new Timer();
    private TimerTask taskAnimation;
    /**
     * Index of the next list_newUser entry to show. It is reset to 0 when a fresh list arrives,
     * and it stays at the list size once every entry has been shown, which stops the ticker until
     * the next refresh.
     */
    private int animationPos = 0;
    private List<MCTGNewUserResponse.TGNewUser> list_newUser;
    /**
     * Built in onCreate and reused for every slide of the new-user block.
     */
    Animation loadAnimation;
    LinearLayout layout_new_user;
    ImageView iv_header;
    private ScrollView scrollView;

    /**
     * Looks up the views and wires the click listener. It must run before initData and before any
     * reply arrives, because the handler and onSuccess write straight into these fields.
     */
    public void initView() {
        ll_tg_bulidstatus = (LinearLayout) findViewById(R.id.ll_tg_bulidstatus);
        ll_tg_bulidstatus.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        tv_tg_now_price = (TextView) findViewById(R.id.tv_tg_now_price);
        tv_tg_td_title = (TextView) findViewById(R.id.tv_tg_td_title);
        tv_tg_td_time = (TextView) findViewById(R.id.tv_tg_td_time);
        tv_tg_td_listview = (NestedListView) findViewById(R.id.tv_tg_td_listview);
        // The adapter is created once here and refilled by each TG_TD_DATA reply, so the list
        // keeps the same adapter across refreshes.
        tdAdapter = new TgTdAdapter(mContext);
        tv_tg_td_listview.setAdapter(tdAdapter);
        // 未来金股权证书收益有无内容，就用这个ll_tg_shouyi   来判断
        ll_tg_shouyi = (LinearLayout) findViewById(R.id.ll_tg_shouyi);
        tv_5 = (TextView) findViewById(R.id.tv_5);// 累计收益
        tv_6 = (TextView) findViewById(R.id.tv_6);// 上次分红收益
        ll_7 = (LinearLayout) findViewById(R.id.ll_7);
        ll_7.setOnClickListener(this);
        ll_8 = (LinearLayout) findViewById(R.id.ll_8);
        ll_8.setOnClickListener(this);

        tv_1 = (TextView) findViewById(R.id.tv_1); // 总股
        tv_2 = (TextView) findViewById(R.id.tv_2);// 通股数
        tv_3 = (TextView) findViewById(R.id.tv_3);// 未来股数
        tv_tg_mingxi = (TextView) findViewById(R.id.tv_tg_mingxi);
        tv_tg_mingxi.setOnClickListener(this);

        tv_tg_fa_num = (TextView) findViewById(R.id.tv_tg_fa_num);
        tv_tg_shou_num = (TextView) findViewById(R.id.tv_tg_shou_num);
        ll_shop_tg_order = (LinearLayout) findViewById(R.id.ll_shop_tg_order); // 通股订单
        ll_shop_tg_order_1 = (LinearLayout) findViewById(R.id.ll_shop_tg_order_1);
        ll_shop_tg_order_2 = (LinearLayout) findViewById(R.id.ll_shop_tg_order_2);
        ll_shop_tg_order_3 = (LinearLayout) findViewById(R.id.ll_shop_tg_order_3);
        ll_shop_tg_order_4 = (LinearLayout) findViewById(R.id.ll_shop_tg_order_4);
        ll_shop_tg_order.setOnClickListener(this);
        ll_shop_tg_order_1.setOnClickListener(this);
        ll_shop_tg_order_2.setOnClickListener(this);
        ll_shop_tg_order_3.setOnClickListener(this);
        ll_shop_tg_order_4.setOnClickListener(this);

        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        ll_4.setOnClickListener(this);
        tv_tong_order = (TextView) findViewById(R.id.tv_tong_order);
        // 新注册用户
        layout_new_user = (LinearLayout) findViewById(R.id.layout_new_user);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_des1 = (TextView) findViewById(R.id.tv_des1);
        tv_des2 = (TextView) findViewById(R.id.tv_des2);
        tv_des3 = (TextView) findViewById(R.id.tv_des3);
        tv_des4 = (TextView) findViewById(R.id.tv_des4);
        tv_des5 = (TextView) findViewById(R.id.tv_des5);
        tv_tong_lock = (TextView) findViewById(R.id.tv_tong_lock);
        tv_tong_activate = (TextView) findViewById(R.id.tv_tong_activate);
        tv_tong_usable = (TextView) findViewById(R.id.tv_tong_usable);
        tv_tong_deal = (TextView) findViewById(R.id.tv_tong_deal);
        tv_registernum = (TextView) findViewById(R.id.tv_registernum);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_tong_activate.setOnClickListener(this);
        tv_tong_deal.setOnClickListener(this);
        // The right header text gets a label and this listener but is set to GONE, so it stays out
        // of sight unless something makes it visible.
        mHeadRightText.setText("明细");
        mHeadRightText.setVisibility(View.GONE);
        mHeadRightText.setOnClickListener(this);
        tv_tong_order.setOnClickListener(this);
    }

    /**
     * Refresh task; it posts message 1 once a minute so that initConrtol runs through the handler.
     */
    private TimerTask task;
    private final Timer timer = new Timer();

    /**
     * Created with no Looper argument while the activity is constructed, so it handles messages on
     * the main thread. Message 1 reloads everything and message 2 shows the next new user. Both
     * timer tasks post here because they run on Timer threads that must not touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                initConrtol();
            }
            if (msg.what == 2) {

                // Guarded so an empty or fully shown list does nothing. With three users, the
                // reply shows entry 0, the next two ticks show entries 1 and 2, and later ticks
                // are skipped until a new reply resets animationPos.
                if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                    MCTGNewUserResponse.TGNewUser u = list_newUser.get(animationPos);
                    animationPos++;
                    tv_des.setText(u.getStr());
                    ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                    layout_new_user.startAnimation(loadAnimation);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Schedules the two repeating tasks. Each first runs only after one full period, since
     * onResume already loads the data when the screen opens.
     */
    public void initData() {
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
        // First run after 60 000 ms and then every 60 000 ms; the ticker below uses 20 000 ms for
        // both the delay and the period.
        timer.schedule(task, 1 * 60 * 1000, 1 * 60 * 1000);
        timerAnimation.schedule(taskAnimation, 20 * 1000, 20 * 1000);
    }


    @Override
    protected void onResume() {
        // Reloading on every resume keeps the figures current after returning from the pay, order
        // or trade screens that this activity opens.
        initConrtol();
        super.onResume();
    }

    /**
     * Shows one loading dialog and fires all five requests. Four of the five success branches and
     * onFailure dismiss it, while the new-user reply leaves it alone. Nothing happens when userId
     * is empty.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(mContext);
            request(MC_TONGSHARE, true);
            request(MCTSUSABLE, true);
            request(MC_TG_ANIMATION, true);
            request(TG_TYPE, true);
            request(TG_TD_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == MC_TONGSHARE) {
            return new SealAction(this).getMCTongShares(userId);
        } else if (requestCode == MCTSUSABLE) {// 判断是否可用
            return new SealAction(this).getMarketClose();
        } else if (requestCode == MC_TG_ANIMATION) {// 新注册用户列表
            return new SealAction(this).getMCTGNewUser();
        } else if (requestCode == TG_TYPE) {// 通股消费类型
            return new SealAction(this).getTGType();
        } else if (requestCode == TG_TD_DATA) {// 通证交易
            return new SealAction(this).getTGTdData();
        }
        return null;
    }

    /**
     * Kept from the last TG_TYPE reply, even one without code 200. The activation click cases read
     * it to choose between the type "1" and type "2" targets.
     */
    private TGTypeResponse tgRes;
    public final static int TG_TYPE = 14;
    public final static int TG_TD_DATA = 15;

    NestedListView tv_tg_td_listview;
    private TgTdAdapter tdAdapter;

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MC_TONGSHARE:// 通股数据
                MCTongSharesResponse dRes = (MCTongSharesResponse) result;
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    data = dRes.getData();
                    tv_tong_lock.setText(data.getLock_stock() + "股");
                    tv_tong_usable.setText(data.getUnlock_stock() + "股");
                    tv_registernum.setText(data.getUser_count());
                    tv_time.setText(data.getC_time());
                    tv_des1.setText(("当前梯队为第" + data.getNum() + "梯队"));
                    tv_des2.setText("当前梯队注册人数：" + data.getReg_count() + "人");
                    tv_des3.setText("已送通股：" + data.getGive_stock() + "份");
                    tv_des4.setText("剩余通股：" + data.getThan_stock() + "份");
                    tv_des5.setText("当前股价：" + data.getStock_price() + "元");
                    // The sum is derived from two string fields, each parsed as a decimal; for
                    // example, unlock "30" and lock "12" show 42. A non-numeric or empty value
                    // counts as 0.
                    BigDecimal numTG = toStock(data.getUnlock_stock()).add(toStock(data.getLock_stock()));
                    // stripTrailingZeros followed by toPlainString prints the sum without trailing
                    // zeros or an exponent. For example, "10.50" plus "2.5" is 13.00 and shows as
                    // 13. Likewise, 60 plus 40 is held as 1E+2 after stripping but prints as 100.
                    tv_1.setText(numTG.stripTrailingZeros().toPlainString());
                    tv_2.setText(data.getUnlock_stock());
                    tv_3.setText(data.getLock_stock());
                    tv_5.setText(data.getLeiji());
                    tv_6.setText(data.getShangci());
                    // A count shows only when it is present and not the exact string "0".
                    // Otherwise the view is hidden, so a number from an earlier reply never stays
                    // on screen.
                    if (!TextUtils.isEmpty(data.getDafa()) && !data.getDafa().equals("0")) {
                        tv_tg_fa_num.setText(data.getDafa());
                        tv_tg_fa_num.setVisibility(View.VISIBLE);
                    } else {
                        tv_tg_fa_num.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.getDaishou()) && !data.getDaishou().equals("0")) {
                        tv_tg_shou_num.setText(data.getDaishou());
                        tv_tg_shou_num.setVisibility(View.VISIBLE);
                    } else {
                        tv_tg_shou_num.setVisibility(View.GONE);
                    }

                    // Only "1" shows the earnings block; any other value hides it.
                    if (data.getIs_show().equals("1")) {
                        ll_tg_shouyi.setVisibility(View.VISIBLE);
                    } else {
                        ll_tg_shouyi.setVisibility(View.GONE);
                    }
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case MCTSUSABLE:// 判断是否可用
                MCMarketCloseResponse res = (MCMarketCloseResponse) result;
                LoadDialog.dismiss(mContext);
                // A 200 reply enables the trade button with its label. Any other code disables it
                // and blanks its text, so taps on it are not delivered.
                if (res.getCode() == 200) {
                    tv_tong_deal.setEnabled(true);
                    tv_tong_deal.setText("去交易");
                } else {
                    tv_tong_deal.setEnabled(false);
                    tv_tong_deal.setText("");
                }
                break;
            case MC_TG_ANIMATION:// 新注册用户列表
                MCTGNewUserResponse nRes = (MCTGNewUserResponse) result;
                if (nRes.getCode() == 200) {
                    // A fresh list restarts the ticker from entry 0 and shows that entry at once
                    // instead of waiting for the next 20-second tick, using the same steps as the
                    // handler's message 2.
                    list_newUser = nRes.getData().getList();
                    animationPos = 0;
                    if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                        {
                            MCTGNewUserResponse.TGNewUser u = list_newUser.get(animationPos);
                            animationPos++;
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
                if (tgRes.getCode() == 200) {
                    if (tgRes != null) {
                        // Type "1" and type "2" each set the activation label and the order link's
                        // visibility. Any other value leaves both as they were.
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
            case TG_TD_DATA:
                TgTdDataResponse tdRes = (TgTdDataResponse) result;
                LoadDialog.dismiss(mContext);
                if (tdRes.getCode() == 200) {
                    tv_tg_now_price.setText(tdRes.getData().getTg_price() + "元/股");
                    tv_tg_td_title.setText(tdRes.getData().getTitle());
                    tv_tg_td_time.setText("(" + tdRes.getData().getZj_time() + ")");
                    // The adapter is refilled and notified, then the page scrolls back to its
                    // top-left corner.
                    tdAdapter.upData(tdRes.getData().getList());
                    tdAdapter.notifyDataSetChanged();
                    scrollView.smoothScrollTo(0,0);
                } else {
                    NToast.shortToast(mContext, tdRes.getMsg());
                }
                break;
        }
    }

    /**
     * Parses a share count for the sum above. Null or empty gives 0, and surrounding spaces are
     * trimmed, so " 7.5 " gives 7.5. Text that BigDecimal cannot parse, such as "12股", gives 0
     * instead of throwing.
     */
    private static BigDecimal toStock(String s) {
        if (TextUtils.isEmpty(s)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("MC_TONGSHARES_UPDATA");
        if (timer != null) {
            timer.cancel();
        }
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_tongshares1);
        setTitle("国品通(通股)");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        initView();
        initData();
        // Another screen can send this action to reload only the share totals, under the same
        // non-empty userId check that initConrtol uses.
        BroadcastManager.getInstance(mContext).addAction("MC_TONGSHARES_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!TextUtils.isEmpty(userId)) {
                    LoadDialog.show(mContext);
                    request(MC_TONGSHARE, true);
                }
            }
        });

        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        // Replaces the duration from the slide_left_in resource with 3000 ms.
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The new-user block is made visible as each slide begins.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:// 明细
                Intent detailintent = new Intent();
                detailintent.setClass(MCTongShares1Activity.this, MCTongsharesDetailsActivity.class);
                detailintent.putExtra("type", 2);
                startActivity(detailintent);
                break;
            case R.id.ll_tg_bulidstatus:// 通证走势
                Intent intent1 = new Intent();
                intent1.setClass(MCTongShares1Activity.this, MCTGBulidStatusctivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_4:// 到账激活通股
                // Needs a loaded payload with a lock count. Only the exact string "0" counts as
                // nothing to activate; it shows a toast and returns early.
                if (data != null && !TextUtils.isEmpty(data.getLock_stock())) {
                    if ("0".equals(data.getLock_stock())) {
                        ToastUtils.show(mContext, "暂无可激活通股");
                        return;
                    }
                    // Type "1" opens the pay screen with type_by set to TYPE_BY_LOCK, and type "2"
                    // opens the shop pay screen. If tgRes has not arrived or holds another type,
                    // the tap does nothing.
                    if (tgRes != null) {// 1:充值后使用，2:从专区消费后使用
                        if (tgRes.getData().getType().equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, MCTongSharesPayActivity.class);
                            intent.putExtra("type_by", "TYPE_BY_LOCK");
                            startActivity(intent);
                        }
                        if (tgRes.getData().getType().equals("2")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ShopTgPayActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.tv_tong_order:// 通股订单
            // Both the order link and the "all" tile pass type -1.
            case R.id.ll_shop_tg_order: // 全部
                Intent intent = new Intent();
                intent.setClass(MCTongShares1Activity.this, ShopTgOrderActivity.class);
                intent.putExtra("type", -1);
                startActivity(intent);
                break;
            // The four status tiles pass 0, 1, 2 and 8, in that order.
            case R.id.ll_shop_tg_order_1: // 待付款
                Intent intent7 = new Intent();
                intent7.setClass(MCTongShares1Activity.this, ShopTgOrderActivity.class);
                intent7.putExtra("type", 0);
                startActivity(intent7);
                break;
            case R.id.ll_shop_tg_order_2: // 待发货
                Intent intent2 = new Intent();
                intent2.setClass(MCTongShares1Activity.this, ShopTgOrderActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
            case R.id.ll_shop_tg_order_3: // 待收货
                Intent intent3 = new Intent();
                intent3.setClass(MCTongShares1Activity.this, ShopTgOrderActivity.class);
                intent3.putExtra("type", 2);
                startActivity(intent3);
                break;
            case R.id.ll_shop_tg_order_4: // 待收货
                Intent intent4 = new Intent();
                intent4.setClass(MCTongShares1Activity.this, ShopTgOrderActivity.class);
                intent4.putExtra("type", 8);
                startActivity(intent4);
                break;
            case R.id.ll_7: // 志愿者团队
                Intent intent5 = new Intent();
                intent5.setClass(MCTongShares1Activity.this, MCVolunteerDetailActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_8: // 数据中心
                Intent intent6 = new Intent();
                intent6.setClass(MCTongShares1Activity.this, MCDataCenterActivity.class);
                startActivity(intent6);
                break;
            case R.id.tv_tg_mingxi: // 通股明细
                // Opens the same details screen, with type 2, as the header text case.
                Intent mIntent = new Intent();
                mIntent.setClass(MCTongShares1Activity.this, MCTongsharesDetailsActivity.class);
                mIntent.putExtra("type", 2);
                startActivity(mIntent);
                break;
            case R.id.tv_tong_activate:// 激活通股
                // Same checks and targets as the ll_4 case.
                if (data != null && !TextUtils.isEmpty(data.getLock_stock())) {
                    if ("0".equals(data.getLock_stock())) {
                        ToastUtils.show(mContext, "暂无可激活通股");
                        return;
                    }
                    if (tgRes != null) {// 1:充值后使用，2:从专区消费后使用
                        if (tgRes.getData().getType().equals("1")) {
                            Intent intent_ = new Intent();
                            intent_.setClass(mContext, MCTongSharesPayActivity.class);
                            intent_.putExtra("type_by", "TYPE_BY_LOCK");
                            startActivity(intent_);
                        }
                        if (tgRes.getData().getType().equals("2")) {
                            Intent intent_ = new Intent();
                            intent_.setClass(mContext, ShopTgPayActivity.class);
                            startActivity(intent_);
                        }
                    }
                }
                break;
            case R.id.tv_tong_deal:// 买入卖出行情
                // Opens the trade screen with no check of its own; while the MCTSUSABLE reply
                // keeps this button disabled, its clicks never reach this case.
                Intent intent_ = new Intent(MCTongShares1Activity.this, MSellTgExchangeCenterActivity.class);
                startActivity(intent_);
                break;

        }
    }
}
