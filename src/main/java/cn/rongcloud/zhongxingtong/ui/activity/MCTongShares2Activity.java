/*
 * Shows a user's TG holdings and stage progress, and rotates a small banner of recent messages.
 * onCreate reads the login id, binds the views, starts two timers and requests both data sets.
 * Each result comes back through doInBackground and onSuccess, keyed by MC_TONGSHARE or
 * MC_TG_ANIMATION. The holdings reply fills the text views, the badge counts, the list adapter and
 * the visibility of the action buttons, while the message reply restarts the banner at its first
 * entry. A 60-second timer refetches the messages and a 20-second timer shows the next one, both
 * by posting to the handler, and clicks open other screens with extras chosen per view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCTongSharesResponse;
import cn.rongcloud.zhongxingtong.server.response.TGBulidStatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo2;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCTongSharesMuListAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements OnClickListener so every view registered in initView, plus the header's right text,
 * is routed into one onClick switch keyed by view id.
 */
public class MCTongShares2Activity extends BaseActivity implements View.OnClickListener {


    private ProgressBar progressBar;
    private TextView tv_baifenbi,tv_tg_1,tv_tg_2,tv_tg_3,tv_tg_4;
    private LinearLayout ll_look,ll_shuoming;
    private RecyclerView listView;
    private MCTongSharesMuListAdapter adapter;
    private TextView tv_jh,tv_jd;
    private Button b_btn_left;
    private TextView tv_des1, tv_des2, tv_des3, tv_des4, tv_des5, tv_des6, tv_des7;
    /**
     * Holds the last successful holdings reply, which later clicks read for the explanation text
     * and the locked value.
     */
    private MCTongSharesResponse.MCTongSharesData data;
    private TextView tv_get_more_tg,tv_get_more_integral,tv_tg_shop,tv_tg_zr,tv_tg_zr_zr;
    private TextView tv_tg_fa_num,tv_tg_shou_num;
    TextView tv_dh_tb;
    private LinearLayout ll_shop_tg_order,ll_shop_tg_order_1,ll_shop_tg_order_2,ll_shop_tg_order_3,ll_shop_tg_order_4;
    private TextView tv_zlw;
    private TextView tv_tg_td_people_all,tv_tg_td_people_zt,tv_tg_td_people_jr,tv_bottom_name,tv_bottom_time;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails;
    /**
     * Starts empty and is replaced, not appended to, by each holdings reply before it is handed to
     * the adapter.
     */
    private List<MCTongSharesResponse.MuData> mList = new ArrayList<>();
    /**
     * Must run after setContentView, because every lookup here resolves against that layout; it
     * also binds the banner views that the handler and onSuccess later write to.
     */
    public  void initView(){
        GifImageView iv_jinbi = findViewById(R.id.iv_jinbi);
        // The cast assumes the layout gives iv_jinbi a GIF drawable; starting it plays the
        // animation.
        GifDrawable gifDrawable = (GifDrawable)iv_jinbi.getDrawable();
        gifDrawable.start();
        tv_zlw = findViewById(R.id.tv_zlw);
        tv_zlw.setOnClickListener(MCTongShares2Activity.this);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                                // 刷新事件回调，可以在此刷新数据
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        listView = findViewById(R.id.listView);
        // A single span makes the grid lay its items out as one column.
        GridLayoutManager linearLayoutManager =  new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new MCTongSharesMuListAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new MCTongSharesMuListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCTongSharesResponse.MuData muData, View view) {

            }
        });
        tv_get_more_tg = findViewById(R.id.tv_get_more_tg);
        tv_get_more_tg.setOnClickListener(MCTongShares2Activity.this);

        tv_get_more_integral = findViewById(R.id.tv_get_more_integral);
        tv_get_more_integral.setOnClickListener(MCTongShares2Activity.this);
        tv_tg_zr = findViewById(R.id.tv_tg_zr);
        tv_tg_zr.setOnClickListener(MCTongShares2Activity.this);
        tv_tg_zr_zr = findViewById(R.id.tv_tg_zr_zr);
        tv_tg_zr_zr.setOnClickListener(MCTongShares2Activity.this);
        tv_tg_shop = findViewById(R.id.tv_tg_shop);
        tv_tg_shop.setOnClickListener(MCTongShares2Activity.this);
        tv_tg_td_people_all = findViewById(R.id.tv_tg_td_people_all);
        tv_tg_td_people_zt = findViewById(R.id.tv_tg_td_people_zt);
        tv_tg_td_people_jr = findViewById(R.id.tv_tg_td_people_jr);
        tv_bottom_name = findViewById(R.id.tv_bottom_name);
        tv_bottom_time = findViewById(R.id.tv_bottom_time);
        progressBar = findViewById(R.id.progressBar);
        tv_baifenbi = findViewById(R.id.tv_baifenbi);
        tv_tg_1 = findViewById(R.id.tv_tg_1);
        tv_tg_2 = findViewById(R.id.tv_tg_2);
        tv_tg_3 = findViewById(R.id.tv_tg_3);
        tv_tg_4 = findViewById(R.id.tv_tg_4);
        ll_look = findViewById(R.id.ll_look);
        ll_shuoming = findViewById(R.id.ll_shuoming);
        tv_jh = findViewById(R.id.tv_jh);
        tv_jd = findViewById(R.id.tv_jd);
        b_btn_left = findViewById(R.id.b_btn_left);
        tv_des1 = findViewById(R.id.tv_des1);
        tv_des2 = findViewById(R.id.tv_des2);
        tv_des3 = findViewById(R.id.tv_des3);
        tv_des4 = findViewById(R.id.tv_des4);
        tv_des5 = findViewById(R.id.tv_des5);
        tv_des6 = findViewById(R.id.tv_des6);
        tv_des7 = findViewById(R.id.tv_des7);

        tv_tg_fa_num = findViewById(R.id.tv_tg_fa_num);
        tv_tg_shou_num = findViewById(R.id.tv_tg_shou_num);

        ll_shop_tg_order = findViewById(R.id.ll_shop_tg_order);
        ll_shop_tg_order_1 = findViewById(R.id.ll_shop_tg_order_1);
        ll_shop_tg_order_2 = findViewById(R.id.ll_shop_tg_order_2);
        ll_shop_tg_order_3 = findViewById(R.id.ll_shop_tg_order_3);
        ll_shop_tg_order_4 = findViewById(R.id.ll_shop_tg_order_4);

        // Each of these registrations sends the click to onClick, which picks its action by view
        // id.
        ll_look.setOnClickListener(this);
        ll_shuoming.setOnClickListener(this);
        tv_jh.setOnClickListener(this);
        tv_jd.setOnClickListener(this);
        b_btn_left.setOnClickListener(this);
        ll_shop_tg_order.setOnClickListener(this);
        ll_shop_tg_order_1.setOnClickListener(this);
        ll_shop_tg_order_2.setOnClickListener(this);
        ll_shop_tg_order_3.setOnClickListener(this);
        ll_shop_tg_order_4.setOnClickListener(this);

        // Banner views, written by the MC_TG_ANIMATION reply and by the 20-second handler message.
        layout_new_user = findViewById(R.id.layout_new_user);
        iv_header = findViewById(R.id.iv_header);
        tv_des = findViewById(R.id.tv_des);
        tv_user_total = findViewById(R.id.tv_user_total);
        tv_user_yestoday = findViewById(R.id.tv_user_yestoday);
        tv_user_today = findViewById(R.id.tv_user_today);
        tv_dh_tb = findViewById(R.id.tv_dh_tb);
        tv_dh_tb.setOnClickListener(MCTongShares2Activity.this);
    }

    /**
     * Timer tasks run on the timer's own background thread, so they only post a message, and the
     * handler then makes the request or updates the views on its own thread.
     */
    public void initData(){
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

        // The first message fetch already comes from onCreate, so this refetch waits a full 60
        // seconds before its first run.
        timer.schedule(task, 1000 * 60, 1000 * 60);//延时60秒 每隔60秒
        // Each 20-second tick shows the next banner entry, and a tick that finds the list used up
        // does nothing.
        timerAnimation.schedule(taskAnimation, 1000 * 20, 1000 * 20);//延时20秒 每隔20秒
    }
    /**
     * Shared by onCreate and the swipe refresh. With an empty login id no request is made and no
     * dialog is shown; otherwise onSuccess or onFailure dismisses the dialog.
     */
    public void initConrtol(){
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(mContext);
            request(MC_TONGSHARE, true);
        }
    }

    /**
     * Maps each request code to its server call, and the returned object is what onSuccess
     * receives for the same code; any other code yields null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == MC_TONGSHARE)
            return new SealAction(this).getMCTongShares(userId);

        if (requestCode == MC_TG_ANIMATION)
            return new SealAction(this).getTGBulidMsg();
        return null;
    }

    /**
     * Casts the result by request code, so each case must match the type that doInBackground
     * returns for that code.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MC_TONGSHARE:
                MCTongSharesResponse dRes = (MCTongSharesResponse) result;
                // Dismissed before the code is checked, so the dialog also closes on a non-200
                // reply.
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    data = dRes.getData();
                    tv_user_total.setText(data.getZc());
                    tv_user_yestoday.setText(data.getYesterday());
                    tv_user_today.setText(data.getToday());
                    tv_des1.setText("注册总数: " + data.getUser_count() + "人");
                    tv_des2.setText("当前阶段: 第" + data.getNum() + "阶段目标");
                    tv_des3.setText("开始时间: " + data.getC_time());
                    tv_des4.setText("注册人数: " + data.getReg_count());
                    tv_des5.setText("赠送总计: " + data.getLock_stock_count() + "股");
                    tv_des6.setText("已送通股: " + data.getGive_stock() + "股");
                    tv_des7.setText("剩余通股: " + data.getThan_stock() + "股");
                    // Both values are strings that must parse as integers; for example, an
                    // unlocked value of "30" and a locked value of "20" show 50 as the total.
                    int numTG = Integer.valueOf(data.getUnlock_stock()) + Integer.valueOf(data.getLock_stock());
                    tv_tg_1.setText(String.valueOf(numTG));
                    tv_tg_2.setText(data.getLock_stock());
                    tv_tg_3.setText(data.getUnlock_stock());
                    tv_tg_4.setText(data.getInc_money());

                    // The badge is hidden for an empty value and for "0", so only a non-zero count
                    // is shown; the next badge works the same way.
                    if (!TextUtils.isEmpty(data.getDafa()) && !data.getDafa().equals("0")){
                        tv_tg_fa_num.setText(data.getDafa());
                        tv_tg_fa_num.setVisibility(View.VISIBLE);
                    }
                    else {
                        tv_tg_fa_num.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.getDaishou()) && !data.getDaishou().equals("0")){
                        tv_tg_shou_num.setText(data.getDaishou());
                        tv_tg_shou_num.setVisibility(View.VISIBLE);
                    }
                    else {
                        tv_tg_shou_num.setVisibility(View.GONE);
                    }

                    // Any locked value other than "0" opens this prompt, and it opens again on
                    // every later reload from a swipe or a broadcast. Yes leads to the same
                    // payment screen as the tv_jh click.
                    if (!"0".equals(data.getLock_stock())) {
                        DialogDesYesNo2 dialogDesYesNo = new DialogDesYesNo2(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setContent("目前您还有锁定通股" + data.getLock_stock() + "股");
                        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo2.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYesNo.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(mContext, MCTongSharesPayChooseWayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onButtonClickNo(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });

                    }

                    tv_tg_td_people_all.setText(data.getZc() + "↑");
                    tv_tg_td_people_zt.setText(data.getYesterday() + "↑");
                    tv_tg_td_people_jr.setText(data.getToday() + "↑");
                    tv_bottom_name.setText(data.getNum_name() + ":");
                    tv_bottom_time.setText(data.getTime());
                    tv_baifenbi.setText(data.getZhi() + "%");
                    mList = data.getMu();
                    adapter.setData(mList);
                    // Only "2" hides the button and only "1" shows it; any other value leaves
                    // whatever visibility the previous reply or the layout set.
                    if ("2".equals(data.getStock_to_int_status())){
                        tv_get_more_integral.setVisibility(View.GONE);
                    }else if ("1".equals(data.getStock_to_int_status())){
                        tv_get_more_integral.setVisibility(View.VISIBLE);
                    }

                    // This check and the next use "0" to hide and "1" to show, and other values
                    // keep the current visibility.
                    if ("0".equals(data.getBuy_back_stock_status())){
                        tv_tg_zr.setVisibility(View.GONE);
                    }else if ("1".equals(data.getBuy_back_stock_status())){
                        tv_tg_zr.setVisibility(View.VISIBLE);
                    }

                    if ("0".equals(data.getTg_trans())){
                        tv_tg_zr_zr.setVisibility(View.GONE);
                    }else if ("1".equals(data.getTg_trans())){
                        tv_tg_zr_zr.setVisibility(View.VISIBLE);
                    }

                    // Unlike the checks above, anything but "1", including null, hides the button;
                    // the next check works the same way.
                    if ("1".equals(dRes.getData().getGoods_kg())){
                        tv_tg_shop.setVisibility(View.VISIBLE);
                    }else{
                        tv_tg_shop.setVisibility(View.GONE);
                    }

                    if ("1".equals(dRes.getData().getTb_kg())) {
                        tv_dh_tb.setVisibility(View.VISIBLE);
                    } else {
                        tv_dh_tb.setVisibility(View.GONE);
                    }

                } else {
                    // On a non-200 code the views keep what the previous reply put there, and only
                    // the server's message is shown.
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case MC_TG_ANIMATION:
                TGBulidStatusResponse nRes = (TGBulidStatusResponse) result;
                // A non-200 reply leaves the old list and position in place, so the ticks keep
                // working through them.
                if (nRes.getCode() == 200){
                    // Each reply replaces the list and restarts the banner at position 0, showing
                    // the first entry at once and leaving position 1 for the next 20-second tick.
                    list_newUser = nRes.getData().getList();
                    animationPos = 0;
                    // For example, with five entries this shows entry 0 and the ticks then show 1,
                    // 2 and so on. The next 60-second fetch resets the position, so entries the
                    // ticks have not reached by then are not shown.
                    if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                        TGBulidStatusResponse.TGBulidMsg u = list_newUser.get(animationPos);
                        animationPos++;
                        tv_des.setText(u.getMsessage());
                        ImageLoader.getInstance().displayImage(u.getFace(), iv_header,App.getOptions());
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
                break;
        }
    }

    /**
     * Runs for both request codes, so a failed periodic message fetch also shows the failure
     * toast, once for each 60-second attempt.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    private SharedPreferences sp;
    /**
     * Login id read once in onCreate. An empty value stops every holdings request, but the banner
     * requests still go out because they do not use it.
     */
    private String userId;
    /**
     * Request codes that tie each call in doInBackground to its case in onSuccess; they must stay
     * distinct.
     */
    private static final int MC_TONGSHARE = 10;
    private static final int MC_TG_ANIMATION = 12;
    private TextView tv_user_total,tv_user_yestoday,tv_user_today;

    /**
     * Unregisters the receiver under the same action name used in onCreate, and cancels the fetch
     * timer and the display task so no new messages are posted after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("MC_TONGSHARES_UPDATA");
        if (timer != null){
            timer.cancel();
        }
        if (taskAnimation != null){
            taskAnimation.cancel();
        }

        super.onDestroy();
    }

    /**
     * Order matters: the login id is read before initConrtol checks it, and initView binds the
     * views before any reply or timer message writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_tongshares2);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        setTitle("我的TG");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("说明");
        mHeadRightText.setOnClickListener(MCTongShares2Activity.this);
        initView();
        initData();
        initConrtol();
        // Another screen can send this action to force a reload; the receiver repeats
        // initConrtol's check and request.
        BroadcastManager.getInstance(mContext).addAction("MC_TONGSHARES_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!TextUtils.isEmpty(userId)) {
                    LoadDialog.show(mContext);
                    request(MC_TONGSHARE, true);
                }
            }
        });

        // First banner fetch; later ones come from the 60-second timer.
        request(MC_TG_ANIMATION, true);

        // loadAnimation must be set before a banner reply or a 20-second tick passes it to
        // startAnimation.
        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        // Overrides the resource's duration, so each entry slides in over three seconds.
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The banner layout becomes visible only when an entry starts sliding in.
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

    /**
     * Each case opens a screen or a dialog, and cases that share a target screen differ only in
     * the extras they pass.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zlw:
            {
                Intent intent = new Intent();
                intent.setClass(mContext, InvestmentDetailsSpecialActivity.class);
                // The id extra is passed as the string "0", not as an int.
                intent.putExtra("id","0");
                startActivity(intent);
            }
            break;
            case R.id.tv_dh_tb: {
                Intent intentMain = new Intent(mContext, TgBuyTbActivity.class);
                startActivity(intentMain);
            }
            break;
            case R.id.tv_get_more_integral: {
                Intent intentMain = new Intent(mContext, TgExchangeActivity.class);
                startActivity(intentMain);
            }
            break;
            case R.id.tv_tg_zr_zr: {
                    Intent intent = new Intent();
                    intent.setClass(mContext, TgZhuanRangActivity.class);
                    startActivity(intent);
            }
            break;
            case R.id.tv_get_more_tg: {
                Intent intentMain = new Intent(mContext, IntegralExchangeActivity.class);
                startActivity(intentMain);
            }
            break;
            case R.id.tv_tg_zr: {
                Intent intentMain = new Intent(mContext, TgBuyBackActivity.class);
                startActivity(intentMain);
            }
            break;
            case R.id.tv_tg_shop: {
                Intent intentMain = new Intent(mContext, TgShopActivity.class);
                startActivity(intentMain);
            }
            break;
            case R.id.ll_look: {
                Intent intent = new Intent();
                intent.setClass(MCTongShares2Activity.this, MCTongsharesDetailsActivity.class);
                // The type extra here is an int, 2 for this view.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
            break;
            // The four order rows pass type 0, 1, 2 and 8 in that order, while the whole-order row
            // and tv_tong_order pass -1.
            case R.id.ll_shop_tg_order_1: {
                Intent intent = new Intent();
                intent.setClass(MCTongShares2Activity.this, ShopTgOrderActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
            break;
            case R.id.ll_shop_tg_order_2: {
                Intent intent = new Intent();
                intent.setClass(MCTongShares2Activity.this, ShopTgOrderActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;
            case R.id.ll_shop_tg_order_3: {
                Intent intent = new Intent();
                intent.setClass(MCTongShares2Activity.this, ShopTgOrderActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
            break; 
            case R.id.ll_shop_tg_order_4: {
                Intent intent = new Intent();
                intent.setClass(MCTongShares2Activity.this, ShopTgOrderActivity.class);
                intent.putExtra("type", 8);
                startActivity(intent);
            }
            break;
            case R.id.ll_shop_tg_order: {
                Intent intent = new Intent();
                intent.setClass(MCTongShares2Activity.this, ShopTgOrderActivity.class);
                intent.putExtra("type", -1);
                startActivity(intent);
            }
            break;
            case R.id.tv_tong_order: {
                Intent intent = new Intent();
                intent.setClass(MCTongShares2Activity.this, ShopTgOrderActivity.class);
                intent.putExtra("type", -1);
                startActivity(intent);
            }
            break;
            case R.id.text_right: {

                // The dialog is created once and reused; later clicks only refresh its text. Nothing
                // happens until data has been loaded.
                if (data == null) {
                    break;
                }
                if (dialogActivityIntegralShopDetails == null) {
                    dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                    dialogActivityIntegralShopDetails.show();
                    dialogActivityIntegralShopDetails.setData("说明",data.getTg_explain());
                    dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogActivityIntegralShopDetails.dismiss();
                        }
                    });
                } else {
                    dialogActivityIntegralShopDetails.setData("说明",data.getTg_explain());
                    dialogActivityIntegralShopDetails.show();
                }


            }
            break;
            case R.id.tv_jd: {
                Intent intent = new Intent();
                intent.setClass(MCTongShares2Activity.this, MCTGBulidStatusctivity.class);
                startActivity(intent);
            }
            break;
            case R.id.tv_jh: {
                // Nothing happens until data is loaded. An empty locked value does nothing, and "0"
                // only shows a notice.
                if (data != null && !TextUtils.isEmpty(data.getLock_stock())) {
                    if ("0".equals(data.getLock_stock())) {
                        ToastUtils.show(mContext, "暂无可激活TG");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MCTongSharesPayChooseWayActivity.class);
                        startActivity(intent);
                    }

                }
            }
            break;
            case R.id.b_btn_left: {
                // Closes this screen, and onDestroy then stops the timers and unregisters the
                // receiver.
                finish();
            }
            break;
        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it is bound to
     * the main looper and both timer messages are handled there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Message 1 comes from the 60-second task and refetches the banner list.
            if (msg.what == 1) {
                request(MC_TG_ANIMATION, true);
            }

            // Message 2 comes from the 20-second task; it repeats the display step of the
            // MC_TG_ANIMATION reply for the entry at animationPos and then advances the position.
            if (msg.what == 2) {

                if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                    TGBulidStatusResponse.TGBulidMsg u = list_newUser.get(animationPos);
                    animationPos++;
                    tv_des.setText(u.getMsessage());
                    ImageLoader.getInstance().displayImage(u.getFace(), iv_header,App.getOptions());
                    layout_new_user.startAnimation(loadAnimation);
                }

            }

            super.handleMessage(msg);
        }
    };
    /**
     * Banner entries from the latest successful message reply; null until the first one arrives.
     */
    private List<TGBulidStatusResponse.TGBulidMsg> list_newUser;
    private LinearLayout layout_new_user;
    private ImageView iv_header;
    private TextView tv_des;
    /**
     * Separate timers for the 20-second display and the 60-second fetch; being final, each is
     * created once with the activity.
     */
    final private Timer timerAnimation = new Timer();
    final private Timer timer = new Timer();
    /**
     * Index of the next banner entry to show. Each message reply resets it to 0, and it advances
     * by one for each entry shown.
     */
    private int animationPos = 0;
    private TimerTask taskAnimation;
    private TimerTask task;
    private Animation loadAnimation;
}
