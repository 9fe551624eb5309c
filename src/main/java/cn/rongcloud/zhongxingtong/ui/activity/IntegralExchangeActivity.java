/*
 * Runs the points-to-TG exchange screen. A full load (IN_EX_DATA) fills the balance and ratio
 * labels, stores the response in sRes, sets the stepper limits and starts a countdown whose phase
 * decides whether exchanging is allowed. Tapping tv_sure passes local checks and then chains
 * GET_LINGQIAN_PSW, CHECK_LINGQIAN_PSW and SUBMIT_DATA; the latter two start from the previous
 * step's success path, and the chain ends on PayResultActivity. Background Timers never touch
 * views; they post messages to handler or handler1, which update the screen. Alongside this, a
 * message list is fetched each minute and shown one entry every ten seconds with a slide-in
 * animation.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.IntegralExchangeResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.SubmitIntegralExchangeResponse;
import cn.rongcloud.zhongxingtong.server.response.TGBulidStatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.jmf.addsubutils.AddSubUtils;

import io.rong.imageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 积分兑换
 */
public class IntegralExchangeActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Request codes passed to request() and switched on in doInBackground, onSuccess and
     * onFailure. IN_EX_DATA_UPDATA fetches the same data as IN_EX_DATA, but its success branch
     * only refreshes labels.
     */
    private static final int IN_EX_DATA = 10;
    private static final int SUBMIT_DATA = 11;
    private static final int MC_TG_ANIMATION = 12;
    public static final int GET_LINGQIAN_PSW = 13;//获取零钱密码
    public static final int CHECK_LINGQIAN_PSW = 15;//校验零钱密码
    private static final int IN_EX_DATA_UPDATA=16;
    private ImageView iv_header;
    private TextView tv_des;

    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AddSubUtils add_sub;
    private TextView tv_exchange_all;
    private TextView tv_people_num_all,tv_tg_td_people_zt,tv_tg_td_people_jr,tv_tg_td_money_li,tv_tg_td_money_cha;
    private TextView tv_time_title;
    private TextView tv_time_count_down;
    private TextView body_btn_left;
    private TextView tv_integral_num_all,tv_tg_num_all,tv_integral_exchange,tv_integral_exchange2;
    private TextView tv_integral_num;
    private TextView tv_sure;
    /**
     * Login id read from the "config" preferences in onCreate, or an empty string if absent; it is
     * sent with each request except MC_TG_ANIMATION.
     */
    private String user_id;
    /**
     * Points to spend and TG to receive for the current stepper value. SUBMIT_DATA sends both and
     * the result page shows both; after the first load, in_integral is kept equal to in_stock
     * times the ratio.
     */
    private int in_integral=0;
    private int in_stock=0;
    /**
     * Response of the latest IN_EX_DATA load, assigned before its code is checked. It is read
     * later by setTimeText, the stepper listener and both buttons; refreshes through
     * IN_EX_DATA_UPDATA do not replace it.
     */
    private IntegralExchangeResponse sRes;
    /**
     * True only while the server's current time lies inside the [start, end) window computed by
     * setTimeText; it gates tv_sure together with the button's enabled state.
     */
    private boolean isCan=false;
    private SharedPreferences sp;
    /**
     * Seconds left in the current countdown phase; decremented once per second by time() and
     * formatted by handler.
     */
    private long midTime;
    /**
     * Timer ticks reach the views only through this handler. what 1 redraws the countdown; what 2
     * shows zero, reloads the full data so setTimeText can re-evaluate the phase from fresh server
     * times, and cancels the countdown timer.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                    // Example: midTime 3725 gives hh 1, mm 62 % 60 = 2 and ss 5, shown as
                    // 还剩1小时2分钟5秒.
                    int hh=(int)Math.floor(midTime/60/60);
                    long mm=midTime/60%60;
                    long ss=midTime%60;
                    tv_time_count_down.setText("还剩"+hh+"小时"+mm+"分钟"+ss+"秒");
            }
            if (msg.what == 2) {
                tv_time_count_down.setText("还剩0小时0分钟0秒");
                initConrtol();//此处重新请求数据
                if(timer!=null) {
                    timer.cancel();
                }
            }
            super.handleMessage(msg);
        }
    };
    private TimerTask task;
    /**
     * Drives the ten-second entry tick scheduled in initData.
     */
    private final Timer timerAnimation = new Timer();
    private TimerTask taskAnimation;
    /**
     * Index of the next list_newUser entry to show; reset to 0 on each MC_TG_ANIMATION success and
     * advanced by one per shown entry.
     */
    private int animationPos=0;
    private List<TGBulidStatusResponse.TGBulidMsg> list_newUser;
    private Animation loadAnimation;
    private LinearLayout layout_new_user;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);

        add_sub=findViewById(R.id.add_sub);
        tv_exchange_all=findViewById(R.id.tv_exchange_all);
        tv_exchange_all.setOnClickListener(this);
        tv_people_num_all=findViewById(R.id.tv_people_num_all);
        tv_tg_td_people_zt=findViewById(R.id.tv_tg_td_people_zt);
        tv_tg_td_people_jr=findViewById(R.id.tv_tg_td_people_jr);
        tv_tg_td_money_li=findViewById(R.id.tv_tg_td_money_li);
        tv_tg_td_money_cha=findViewById(R.id.tv_tg_td_money_cha);
        tv_time_title=findViewById(R.id.tv_time_title);
        tv_time_count_down=findViewById(R.id.tv_time_count_down);

        //顶部
        body_btn_left=findViewById(R.id.body_btn_left);
        tv_integral_num_all=findViewById(R.id.tv_integral_num_all);
        tv_tg_num_all=findViewById(R.id.tv_tg_num_all);
        tv_integral_exchange=findViewById(R.id.tv_integral_exchange);
        tv_integral_exchange2=findViewById(R.id.tv_integral_exchange2);
        //底部
        tv_integral_num=findViewById(R.id.tv_integral_num);
        tv_sure=findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        body_btn_left.setOnClickListener(this);

        layout_new_user=findViewById(R.id.layout_new_user);
        iv_header=findViewById(R.id.iv_header);
        tv_des=findViewById(R.id.tv_des);

        // The refresh spinner is stopped at once and the LoadDialog is shown instead, to be
        // dismissed by onSuccess or onFailure. This path only updates labels, leaving sRes, the
        // stepper and the countdown as the last full load set them.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadDialog.show(mContext);
                request(IN_EX_DATA_UPDATA,true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Drives the one-minute message-list refresh.
     */
    private final Timer timer1 = new Timer();

    /**
     * what 1, posted every minute, refetches the message list; what 2, posted every ten seconds,
     * shows the next entry and replays the slide-in. Once animationPos reaches the end of the
     * list, ticks show nothing until the next fetch resets it.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                request(MC_TG_ANIMATION,true);
            }
            if (msg.what == 2) {
                if(list_newUser!=null && list_newUser.size()>0 && animationPos<list_newUser.size()){
                    TGBulidStatusResponse.TGBulidMsg u=   list_newUser.get(animationPos);
                    animationPos++;
                    tv_des.setText(u.getMsessage());
                    ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                    layout_new_user.startAnimation(loadAnimation);
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Both TimerTasks run on Timer threads and only post messages to handler1. The entry tick
     * first fires 10 s after this call and the list refresh after 60 s. With the initial fetch
     * from onCreate, roughly six entries are shown per minute before the list is refetched and
     * restarted from its first entry.
     */
    public void initData() {
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler1.sendMessage(message);
            }
        };
        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler1.sendMessage(message);
            }
        };
        //间隔1分钟 请求数据一次
        timer1.schedule(task, 1000 * 60, 1000 * 60);
        timerAnimation.schedule(taskAnimation, 1000 * 10, 1000 * 10);
    }
    /**
     * Full load: shows the loading dialog and requests IN_EX_DATA, whose success branch reassigns
     * sRes, resets the stepper to 1 and restarts the countdown through setTimeText. Called from
     * onCreate and when a countdown reaches zero.
     */
    public void initConrtol(){
        LoadDialog.show(mContext);
        request(IN_EX_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_exchange);
        // user_id has to be read before the first requests below, because doInBackground sends it.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        setHeadVisibility(View.GONE);
        initView();
        initData();
        initConrtol();
        request(MC_TG_ANIMATION,true);
        // The MC_TG_ANIMATION success branch starts loadAnimation, so the animation has to exist
        // by the time that result is delivered.
        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The entry layout becomes visible when the first slide-in starts.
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
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case IN_EX_DATA:
                return action.getIntegralExchange(user_id);
            case IN_EX_DATA_UPDATA:
                return action.getIntegralExchange(user_id);
            case MC_TG_ANIMATION:
              return   action.getTGBulidMsg();
            case SUBMIT_DATA:
                // Amounts are read from the fields when this case runs, so they reflect the
                // stepper value at submission time.
                return action.getSubmitIntegralExchange(user_id,String.valueOf(in_integral),String.valueOf(in_stock));
            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                return action.checkLingqianPsw(user_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case IN_EX_DATA: {
                LoadDialog.dismiss(mContext);
                sRes = (IntegralExchangeResponse) result;
                if (sRes.getCode() == 200) {
                    tv_integral_num_all.setText(sRes.getData().getIntegral());
                    tv_tg_num_all.setText(sRes.getData().getZong_edu());
                    tv_integral_exchange.setText("当前兑换比例："+sRes.getData().getBili()+":1");
                    tv_integral_exchange2.setText("距离 "+sRes.getData().getNext_price()+":1  差："+sRes.getData().getThan_stock()+"TG");

                    //设置倒计时
                    setTimeText();

                    tv_people_num_all.setText(sRes.getData().getZc()+"↑");
                    tv_tg_td_people_zt.setText("昨日："+sRes.getData().getYesterday()+"↑");
                    tv_tg_td_people_jr.setText("今日："+sRes.getData().getToday()+"↑");
                    tv_tg_td_money_li.setText("离："+sRes.getData().getNext_price()+"积分");
                    tv_tg_td_money_cha.setText("差："+sRes.getData().getRs());


                    // Example: integral 250 and bili 20 give in_stock_all 12, because integer
                    // division drops the leftover 10 points. The stepper then starts at 1 TG
                    // costing 20 points and caps at 12.
                    int in_all= Integer.valueOf(sRes.getData().getIntegral());
                    int exchange=Integer.valueOf(sRes.getData().getBili());
                    int in_stock_all=in_all/exchange;

                    in_integral=exchange;
                    in_stock=1;
                    tv_integral_num.setText(String.valueOf(exchange));


                    add_sub.setVisibility(View.VISIBLE);
                    // Max and inventory are both in_stock_all, so the user can pick from 1 up to
                    // in_stock_all TG.
                    add_sub.setBuyMax(in_stock_all) // 设置购买最大限制，大于最大是不能更改值
                            .setInventory(in_stock_all) // 设置库存，库存小于等于0没有加减操作
                            .setCurrentNumber(1) // 当前数值
                            .setStep(1) // 步长
                            .setBuyMin(1)  // 设置最小默认购买1
                            .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                                @Override
                                public void onChangeValue(int value,int position) {
                                    // Recomputes the price from sRes at each change; for example,
                                    // value 3 with bili 20 sets in_stock to 3 and in_integral to
                                    // 60.
                                    int in_str=value;

                                    int exchange=Integer.valueOf(sRes.getData().getBili());
                                    in_stock=in_str;
                                    in_integral=in_str*exchange;
                                    tv_integral_num.setText(String.valueOf(in_integral));
                                }
                            })
                            .setOnWarnListener(new AddSubUtils.OnWarnListener() {
                                @Override
                                public void onWarningForInventory(int inventory) {
                                    Toast.makeText(IntegralExchangeActivity.this, "当前库存:" + inventory, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onWarningForBuyMax(int max) {
                                    Toast.makeText(IntegralExchangeActivity.this, "超过最大购买数:" + max, Toast.LENGTH_SHORT).show();
                                    // Clamps the stepper to the limit when the user goes over it,
                                    // unless the limit is 0.
                                    if(max>0){
                                        add_sub.setCurrentNumber(max);
                                    }
                                }

                                @Override
                                public void onWarningForBuyMin(int min) {
                                }
                            });

                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            }
            case IN_EX_DATA_UPDATA: {
                LoadDialog.dismiss(mContext);
                // Uses a local response, so sRes, the stepper limits and the countdown keep the
                // values from the last full load.
                IntegralExchangeResponse sRes1 = (IntegralExchangeResponse) result;
                if (sRes1.getCode() == 200) {
                    tv_integral_num_all.setText(sRes1.getData().getIntegral());
                    tv_tg_num_all.setText(sRes1.getData().getZong_edu());
                    tv_integral_exchange.setText("当前兑换比例："+sRes1.getData().getBili()+":1");
                    tv_integral_exchange2.setText("距离 "+sRes1.getData().getNext_price()+":1  差："+sRes1.getData().getThan_stock()+"TG");

                    tv_people_num_all.setText(sRes1.getData().getZc()+"↑");
                    tv_tg_td_people_zt.setText("昨日："+sRes1.getData().getYesterday()+"↑");
                    tv_tg_td_people_jr.setText("今日："+sRes1.getData().getToday()+"↑");
                    tv_tg_td_money_li.setText("离："+sRes1.getData().getNext_price()+"积分");
                    tv_tg_td_money_cha.setText("差："+sRes1.getData().getRs());
                } else {
                    NToast.shortToast(mContext, sRes1.getMsg());
                }
                break;
            }
            case MC_TG_ANIMATION: {
                TGBulidStatusResponse nRes = (TGBulidStatusResponse) result;
                if(nRes.getCode()==200){
                    // A new list restarts display from its first entry, which is shown at once
                    // instead of waiting for the next ten-second tick. This request never shows
                    // the loading dialog, so none is dismissed here.
                    list_newUser=nRes.getData().getList();
                        animationPos=0;
                        if(list_newUser!=null && list_newUser.size()>0 && animationPos<list_newUser.size()){
                            TGBulidStatusResponse.TGBulidMsg u=   list_newUser.get(animationPos);
                            animationPos++;
                            tv_des.setText(u.getMsessage());
                            ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                            layout_new_user.startAnimation(loadAnimation);
                    }
                }
                break;
            }
            case SUBMIT_DATA: {
                LoadDialog.dismiss(mContext);
                SubmitIntegralExchangeResponse sRes = (SubmitIntegralExchangeResponse) result;
                if (sRes.getCode() == 200) {
                    // The MC_TONGSHARES_UPDATA broadcast is sent before the result page opens with
                    // status 1, type 11 and the spent and received amounts; this screen then
                    // finishes.
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TONGSHARES_UPDATA");
                    NToast.shortToast(mContext, sRes.getMsg());
 //显示支付结果
                    Intent intent = new Intent();
                    intent.setClass(mContext,PayResultActivity.class);
                    intent.putExtra("pay_result_status",1);
                    intent.putExtra("type",11);
                    intent.putExtra("content","消耗"+in_integral+"积分,兑换"+String.valueOf(in_stock)+"TG");
                    startActivity(intent);
                    finish();

                } else {
                    // Code 401 offers the service-station application screen. Accepting opens it
                    // and closes this screen; declining only closes the dialog.
                    if(sRes.getCode() == 401 ){
                        final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setContent("您还不是服务站，请先去申请服务站");
                        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYesNo.dismiss();
                                startActivity(new Intent(mContext, ApplicantEntityVillageStep1ListActivity.class));
                                finish();
                            }

                            @Override
                            public void onButtonClickNo(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    }else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
                break;
            }

            case GET_LINGQIAN_PSW: {
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                if (lqPswResponse.getCode() == 200) {
                    // Second step of the exchange. The entered password is handed to the
                    // CHECK_LINGQIAN_PSW request, whose success submits the exchange. The forgot
                    // path opens LingqianPswCodeActivity while this screen stays open.
                    PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            //请求接口
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            request(password, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("请先设置支付密码");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(mContext, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case CHECK_LINGQIAN_PSW: {
                LoadDialog.dismiss(mContext);
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                // Only a verified password reaches SUBMIT_DATA; the loading dialog is dismissed
                // above and shown again here, so it stays up across both requests.
                if (chResponse.getCode() == 200) {
                    //提交兑换
                    LoadDialog.show(mContext);
                    request(SUBMIT_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
            }


        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Each branch shows the message only when result is that request's response type (null
        // when no reply could be read). MC_TG_ANIMATION and IN_EX_DATA_UPDATA failures only close
        // the loading dialog.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case IN_EX_DATA:{
                IntegralExchangeResponse sRes = result instanceof IntegralExchangeResponse ? (IntegralExchangeResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            }
            case SUBMIT_DATA:{
                SubmitIntegralExchangeResponse sRes = result instanceof SubmitIntegralExchangeResponse ? (SubmitIntegralExchangeResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            }
            case GET_LINGQIAN_PSW:{
                LingqianPswResponse lqPswResponse = result instanceof LingqianPswResponse ? (LingqianPswResponse) result : null;
                if (lqPswResponse != null) NToast.shortToast(mContext, lqPswResponse.getMsg());
                break;
            }
            case CHECK_LINGQIAN_PSW:{
                CheckLingqianPswResponse chResponse = result instanceof CheckLingqianPswResponse ? (CheckLingqianPswResponse) result : null;
                if (chResponse != null) NToast.shortToast(mContext, chResponse.getMsg());
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.body_btn_left:
                finish();
                break;
            // Sets the stepper to the most TG the balance allows; this fires the change listener,
            // which updates in_stock and in_integral. Before the first load finishes it does
            // nothing.
            case R.id.tv_exchange_all:{
                if(sRes==null){
                    break;
                }
                // With integral 250 and bili 20 this gives 12. If the balance is below one ratio's
                // worth, in_stock_all is 0 and the stepper is left as it is.
                int in_all= Integer.valueOf(sRes.getData().getIntegral());
                int exchange=Integer.valueOf(sRes.getData().getBili());
                int in_stock_all=in_all/exchange;
                if(in_stock_all>0){
                    add_sub.setCurrentNumber(in_stock_all);
                }
                break;
            }
            // Entry to the exchange flow. Checks run in order: activity phase, available TG,
            // chosen amount, then balance. isCan becomes true only after a full load whose code
            // was 200, so sRes is set by the time the later checks read it.
            case R.id.tv_sure:
                if(!isCan){
                    ToastUtils.show(mContext,"暂时无法兑换");
                    return;
                }
                if(TextUtils.isEmpty(sRes.getData().getZong_edu()) || "0".equals(sRes.getData().getZong_edu())){
                    ToastUtils.show(mContext,"暂无可兑换通股");
                    return;
                }
                if(in_integral==0){
                    ToastUtils.show(mContext,"请输入兑换TG数量");
                    return;
                }
                // Example: integral 50 against in_integral 60 (3 TG at ratio 20) stops here with
                // the insufficient-points toast.
                int in_all= Integer.valueOf(sRes.getData().getIntegral());
                if(in_all<in_integral){
                    ToastUtils.show(mContext,"您的积分不足");
                    return;
                }

                //显示密码需要
                LoadDialog.show(mContext);
                request(GET_LINGQIAN_PSW);

                break;
        }
    }



    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device's default time zone and returns epoch
     * milliseconds as a decimal string; input that does not match throws ParseException.
     */
    public static String dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return String.valueOf(ts);
    }

    /**
     * Inverse of dateToStamp: formats a millisecond string in the default time zone. A non-numeric
     * string throws NumberFormatException from the Long constructor.
     */
    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    /**
     * Starts a new countdown Timer whose first tick comes one second after the call. Each tick
     * decrements midTime on the Timer thread and posts what 1 while time remains, or what 2
     * exactly on reaching zero; once below zero, ticks post nothing.
     */
    private void time() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                midTime = midTime-1;
                if (midTime == 0) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                } else if(midTime>0){
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }

            }
        }, 1000, 1000);
    }
    /**
     * Countdown Timer from the latest time() call; cancelled by handler on reaching zero and in
     * onDestroy.
     */
    Timer timer;

    @Override
    protected void onDestroy() {
        if(timer!=null){
            timer.cancel();
        }
        if(timer1!=null){
            timer1.cancel();
        }
        if(taskAnimation!=null){
            taskAnimation.cancel();
        }
        super.onDestroy();
    }

    /**
     * The server sends seconds, and appending "000" turns them into milliseconds. Example: now
     * 1000 and start 1600 become 1000000 and 1600000, so midTime is 600 and the first tick shows
     * 0小时9分钟59秒. The three branches set isCan and tv_sure's state for before, during and after the
     * window; only the first two start a countdown.
     */
    private void setTimeText(){
        Long l_now=Long.valueOf(sRes.getData().getNow_time()+"000");
        Long l_start= Long.valueOf(sRes.getData().getInt_create()+"000");
        Long l_end= Long.valueOf(sRes.getData().getInt_end()+"000");

        if(l_now<l_start){ //活动没有开始
            isCan=false;
            tv_time_title.setText("");
            Long time=l_start-l_now;
               midTime=time/1000;
            tv_sure.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            tv_sure.setEnabled(false);
            time();
        }else if(l_now>=l_start && l_now<l_end){  //正在进行
            isCan=true;
           tv_time_title.setText("");
            Long time=l_end-l_now;
                midTime=time/1000;
            tv_sure.setBackgroundResource(R.drawable.bg_circle_shape_red);
            tv_sure.setEnabled(true);
            time();
        }else if(l_now>=l_end){  //已结束
            // No countdown starts here, so nothing in this activity reloads the full data
            // afterwards; pull-to-refresh updates labels only.
            isCan=false;
            tv_time_title.setText("活动已结束");
            tv_time_count_down.setText("");
            //设置按钮提交按钮不可点击
            tv_sure.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
            tv_sure.setEnabled(false);
        }

    }

}
