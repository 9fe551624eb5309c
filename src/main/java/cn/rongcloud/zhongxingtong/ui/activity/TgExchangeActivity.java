/*
 * Converts a user's unlocked share balance into points at a ratio supplied by the server, with a
 * rotating banner of server messages above the form. Every network call goes through a request
 * code: doInBackground maps the code to an action call, and onSuccess or onFailure applies the
 * result to the screen. The first load fills sRes and sets up the quantity stepper, whose listener
 * keeps in_stock and in_integral in step. The sure button starts a chain of confirmation,
 * payment-password lookup, password check and final submit, and each step starts only from the
 * previous step's success. Two timers post messages to handler1 that reload and advance the
 * banner.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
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

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TgExchangeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes. They must stay distinct, because doInBackground, onSuccess and onFailure all
     * switch on them. The two password codes are public and the rest are private.
     */
    public static final int CHECK_LINGQIAN_PSW = 15;
    public static final int GET_LINGQIAN_PSW = 13;
    private static final int IN_EX_DATA = 10;
    private AddSubUtils add_sub;
    /**
     * Result of the first data load (IN_EX_DATA). The stepper listener and both click branches
     * read its ratio and unlocked balance from here, so it is null until that load returns.
     * Pull-to-refresh responses never replace it.
     */
    private IntegralExchangeResponse sRes;
    private TextView tv_exchange_all, body_btn_left, tv_integral_num_all, tv_integral_exchange, tv_integral_num, tv_sure;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Quantity and point total sent by the submit request. Both stay 0 until the first load
     * succeeds, and the sure button's in_stock == 0 check relies on that. After that, in_integral
     * is always in_stock times the ratio: for example, 3 shares at ratio 5 give 15.
     */
    private int in_integral = 0;
    private int in_stock = 0;

    private static final int SUBMIT_DATA = 11;
    private static final int MC_TG_ANIMATION = 12;
    private static final int IN_EX_DATA_UPDATA = 16;
    private LinearLayout layout_new_user;
    private TextView tv_des;
    private ImageView iv_header;
    /**
     * Banner entries from the last successful MC_TG_ANIMATION load. animationPos is the index of
     * the next entry to show and is reset to 0 whenever a new list arrives.
     */
    private List<TGBulidStatusResponse.TGBulidMsg> list_newUser;
    private Animation loadAnimation;
    private TimerTask task;
    private TimerTask taskAnimation;
    /**
     * Each Timer runs its tasks on its own background thread, not on the main thread.
     */
    private final Timer timerAnimation = new Timer();
    private int animationPos = 0;
    private final Timer timer1 = new Timer();
    /**
     * Timer tasks only post messages here. handler1 is created while the activity is constructed
     * on the main thread, so these view updates run on that thread. Message 1 reloads the banner
     * list and message 2 shows the next entry.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                request(MC_TG_ANIMATION, true);
            }
            if (msg.what == 2) {
                if (list_newUser != null) {
                    if (list_newUser.size() > 0) {
                        // Each entry is shown once. With three entries, onSuccess shows the first,
                        // the next two 10-second ticks show the second and third, and later ticks
                        // do nothing until the next minute's reload resets animationPos.
                        if (animationPos < list_newUser.size()) {
                            TGBulidStatusResponse.TGBulidMsg u = list_newUser.get(animationPos);
                            animationPos++;
                            tv_des.setText(u.getMsessage());
                            ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                            layout_new_user.startAnimation(loadAnimation);
                        }
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        add_sub = (AddSubUtils) findViewById(R.id.add_sub);
        tv_exchange_all = (TextView) findViewById(R.id.tv_exchange_all);
        tv_exchange_all.setOnClickListener(this);
        body_btn_left = (TextView) findViewById(R.id.body_btn_left);
        tv_integral_num_all = (TextView) findViewById(R.id.tv_integral_num_all);
        tv_integral_exchange = (TextView) findViewById(R.id.tv_integral_exchange);
        tv_integral_num = (TextView) findViewById(R.id.tv_integral_num);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        body_btn_left.setOnClickListener(this);
        layout_new_user = (LinearLayout) findViewById(R.id.layout_new_user);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_des = (TextView) findViewById(R.id.tv_des);
        // The swipe spinner is stopped at once and the loading dialog shows progress instead. The
        // refresh uses IN_EX_DATA_UPDATA, which updates only the labels and the button and keeps
        // the stepper bounds from the first load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoadDialog.show(mContext);
                request(IN_EX_DATA_UPDATA, true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void initData() {
        // Two repeating tasks: one reloads the banner list every 60 s and the other advances it
        // every 10 s. Each first fires one full period after scheduling, and each only posts to
        // handler1 because views must not be touched from a timer thread.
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
        timer1.schedule(task, 1000 * 60, 1000 * 60);
        timerAnimation.schedule(taskAnimation, 1000 * 10, 1000 * 10);
    }

    public void initConrtol() {
        LoadDialog.show(mContext);
        request(IN_EX_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_exchange);
        // user_id falls back to an empty string when no login id is stored. It is passed unchanged
        // to every request that needs a user.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        setHeadVisibility(View.GONE);
        initView();
        initData();
        initConrtol();
        // Loads the banner right away instead of waiting for timer1's first run a minute later.
        request(MC_TG_ANIMATION, true);
        // One slide-in animation is shared by every banner entry. Its start callback makes the
        // banner visible, so the banner stays hidden until the first entry is shown.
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

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case IN_EX_DATA_UPDATA:
            case IN_EX_DATA:
                return action.getTgExchange(user_id);
            case SUBMIT_DATA:
                // in_stock and in_integral are read when this request runs, so they hold the
                // stepper value current at the moment the password check passed.
                return action.getSubmitTgExchange(user_id, String.valueOf(in_stock), String.valueOf(in_integral));
            case MC_TG_ANIMATION:
                return action.getTGBulidMsg();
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
            case IN_EX_DATA:
                LoadDialog.dismiss(mContext);
                IntegralExchangeResponse res = (IntegralExchangeResponse) result;
                // sRes is assigned before the code is checked, so a non-200 response still becomes
                // sRes and the click handlers read its data.
                sRes = res;
                if (sRes.getCode() == 200) {
                    // Status "2" greys out and disables the sure button and "1" enables it. Any
                    // other value leaves the button as it was.
                    if ("2".equals(sRes.getData().getStock_to_int_status())) {
                        tv_sure.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                        tv_sure.setEnabled(false);
                    } else if ("1".equals(sRes.getData().getStock_to_int_status())) {
                        tv_sure.setBackgroundResource(R.drawable.bg_circle_shape_red);
                        tv_sure.setEnabled(true);
                    }
                    tv_integral_num_all.setText(sRes.getData().getStock_unlock());
                    tv_integral_exchange.setText("当前兑换比例：" + sRes.getData().getBili());
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                    // Returning here skips the stepper setup. The stepper keeps its layout state
                    // and in_stock stays 0, so the sure button keeps refusing.
                    return;
                }
                // Ratio and balance arrive as strings and are parsed as integers, and non-numeric
                // text throws NumberFormatException. The form starts at one share, so a ratio of 5
                // shows 5 points.
                int exchange = Integer.valueOf(sRes.getData().getBili());
                int in_stock_all = Integer.valueOf(sRes.getData().getStock_unlock());
                in_integral = exchange;
                in_stock = 1;
                tv_integral_num.setText(String.valueOf(exchange));
                add_sub.setVisibility(View.VISIBLE);
                // Limits the stepper to between 1 and the unlocked balance in steps of 1, starting
                // at 1.
                add_sub.setBuyMax(in_stock_all)
                        .setInventory(in_stock_all)
                        .setCurrentNumber(1)
                        .setStep(1)
                        .setBuyMin(1)
                        .setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
                            @Override
                            public void onChangeValue(int value, int position) {
                                // Recomputes the points from the stepper value and the ratio in
                                // sRes. At ratio 5, a value of 4 sets in_stock to 4 and
                                // in_integral to 20 and shows 20.
                                int in_str = value;
                                int exchange = Integer.valueOf(sRes.getData().getBili());
                                in_stock = in_str;
                                in_integral = in_str * exchange;
                                tv_integral_num.setText(String.valueOf(in_integral));
                            }
                        }).setOnWarnListener(new AddSubUtils.OnWarnListener() {
                    @Override
                    public void onWarningForInventory(int inventory) {
                        Toast.makeText(TgExchangeActivity.this, "当前库存:" + inventory, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onWarningForBuyMax(int max) {
                        Toast.makeText(TgExchangeActivity.this, "超过最大购买数:" + max, Toast.LENGTH_SHORT).show();
                        // Puts the stepper back to the maximum when the user goes past it. A
                        // maximum of 0 leaves the value unchanged.
                        if (max > 0) {
                            add_sub.setCurrentNumber(max);
                        }
                    }

                    @Override
                    public void onWarningForBuyMin(int min) {

                    }
                });
                break;
            case IN_EX_DATA_UPDATA:
                LoadDialog.dismiss(mContext);
                // This response is not stored in sRes, and the stepper, in_stock and in_integral
                // are left untouched. Only the button state and the two labels change.
                IntegralExchangeResponse updateRes = (IntegralExchangeResponse) result;
                if (updateRes.getCode() == 200) {
                    if ("2".equals(updateRes.getData().getStock_to_int_status())) {
                        tv_sure.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                        tv_sure.setEnabled(false);
                    } else if ("1".equals(updateRes.getData().getStock_to_int_status())) {
                        tv_sure.setBackgroundResource(R.drawable.bg_circle_shape_red);
                        tv_sure.setEnabled(true);
                    }
                    tv_integral_num_all.setText(updateRes.getData().getStock_unlock());
                    tv_integral_exchange.setText("当前兑换比例：" + updateRes.getData().getBili());
                } else {
                    NToast.shortToast(mContext, updateRes.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                SubmitIntegralExchangeResponse submitRes = (SubmitIntegralExchangeResponse) result;
                // Shows the server message for every code. On 200 it opens the result screen with
                // status 1, type 17 and a summary built from the submitted quantity and points,
                // then closes this screen.
                NToast.shortToast(mContext, submitRes.getMsg());
                if (submitRes.getCode() == 200) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PayResultActivity.class);
                    intent.putExtra("pay_result_status", 1);
                    intent.putExtra("type", 17);
                    intent.putExtra("content", "消耗" + in_stock + "通股,兑换" + String.valueOf(in_integral) + "积分");
                    startActivity(intent);
                    finish();
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // Code 200 asks for the payment password. Code 401 means no password is set and
                // offers to open the screen that sets one. Any other code only shows the message.
                if (lqPswResponse.getCode() == 200) {
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // The password becomes the id argument of doInBackground. This
                            // overload takes the string first and the request code second.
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
            case CHECK_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                if (chResponse.getCode() == 200) {
                    // Only a passed password check starts SUBMIT_DATA. The loading dialog is shown
                    // again because the previous step dismissed it.
                    LoadDialog.show(mContext);
                    request(SUBMIT_DATA);

                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
            case MC_TG_ANIMATION:
                // Banner loads never show or dismiss the loading dialog. A non-200 code keeps the
                // previous list and position.
                TGBulidStatusResponse nRes = (TGBulidStatusResponse) result;
                if (nRes.getCode() == 200) {
                    list_newUser = nRes.getData().getList();
                    animationPos = 0;
                    if (list_newUser != null) {
                        if (list_newUser.size() > 0) {
                            // Shows the first entry immediately, so the 10-second ticks continue
                            // from the second entry.
                            if (animationPos < list_newUser.size()) {
                                TGBulidStatusResponse.TGBulidMsg u = list_newUser.get(animationPos);
                                animationPos++;
                                tv_des.setText(u.getMsessage());
                                ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                                layout_new_user.startAnimation(loadAnimation);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The loading dialog is dismissed on every failure. A message appears only when the result
        // is the response type that matches the code, and failures of the banner and refresh loads
        // are silent.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case IN_EX_DATA:
                if (result instanceof IntegralExchangeResponse) {
                    IntegralExchangeResponse res = (IntegralExchangeResponse) result;
                    NToast.shortToast(mContext, res.getMsg());
                }
                break;
            case SUBMIT_DATA:
                if (result instanceof SubmitIntegralExchangeResponse) {
                    SubmitIntegralExchangeResponse submitRes = (SubmitIntegralExchangeResponse) result;
                    NToast.shortToast(mContext, submitRes.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                if (result instanceof LingqianPswResponse) {
                    LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                    NToast.shortToast(mContext, lqPswResponse.getMsg());
                }
                break;
            case CHECK_LINGQIAN_PSW:
                if (result instanceof CheckLingqianPswResponse) {
                    CheckLingqianPswResponse chPswResponse = (CheckLingqianPswResponse) result;
                    NToast.shortToast(mContext, chPswResponse.getMsg());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.body_btn_left:
                finish();
                break;
            case R.id.tv_exchange_all:
                // nothing to apply until the exchange data has been loaded
                if (sRes == null || sRes.getData() == null) {
                    break;
                }
                // Moves the stepper to the whole unlocked balance. A balance of zero or less
                // leaves the stepper as it is.
                int in_all = Integer.valueOf(sRes.getData().getStock_unlock());
                if (in_all > 0) {
                    add_sub.setCurrentNumber(in_all);
                }
                break;
            case R.id.tv_sure:
                // in_stock is 0 only before a successful first load, because the stepper's minimum
                // is 1.
                if (in_stock == 0) {
                    ToastUtils.show(mContext, "请输入兑换通股数量");
                    return;
                }
                int in_all1 = Integer.valueOf(sRes.getData().getStock_unlock());
                // Compares the chosen quantity with the unlocked balance in sRes. If it fits,
                // confirmation leads to GET_LINGQIAN_PSW, which then drives the password check and
                // the submit through onSuccess.
                if (in_all1 >= in_stock) {
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("此操作将用于通股兑换成积分，是否继续");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            LoadDialog.show(mContext);
                            request(GET_LINGQIAN_PSW);
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });

                } else {
                    ToastUtils.show(mContext, "您的通股不足");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the minute reload timer and cancels the banner task, so neither sends messages to
        // handler1 after the activity is destroyed.
        if (timer1 != null) {
            timer1.cancel();
        }
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }
}
