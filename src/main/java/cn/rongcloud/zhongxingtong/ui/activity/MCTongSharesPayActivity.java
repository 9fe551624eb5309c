/*
 * Lets a user pay for shares in one of two modes chosen by the "type_by" intent extra. In lock
 * mode it loads a quote and pays by Alipay; in buy mode it loads a stock quote and pays from the
 * user's balance. Each server call is a request code: doInBackground maps the code to an action
 * call, and onSuccess or onFailure handles the typed response. On submit, the total shown on
 * screen becomes money and starts one of three chains: Alipay order, SDK thread, handler, then
 * server check; WeChat order, then WeChat app, with completion arriving by broadcast; or balance
 * password lookup, password dialog, check, then purchase.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.alipay.PayResult;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.GetAlipayInfoRespose;
import cn.rongcloud.zhongxingtong.server.response.GetPayResultResponse;
import cn.rongcloud.zhongxingtong.server.response.GetWxPayInfoRespose;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSBuyLooseResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSBuyStockResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTongSharesPayResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.alipay.sdk.app.PayTask;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class MCTongSharesPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * SDK_PAY_FLAG and CASEINFO are what codes for mHandler messages; the others are request codes
     * passed to request(). CASEINFO and GET_PAY_LOG share the value 3, but they travel on separate
     * channels (handler messages versus request callbacks), so they never meet in one switch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int CASEINFO = 3;
    public static final int GET_PAY_LOG = 3;
    public static final int GET_PAY_RESULT = 4;
    public static final int WEIXIN_PAY = 5;
    private static final int MC_TONGSHARES_PAY = 10;
    private static final int PAY_ALI_DATA = 11;
    private static final int PAY_WX_DATA = 12;
    private static final int MC_TS_SELL_DATA = 13;
    private static final int PAY_LOOSE_DATA = 14;
    public static final int GET_LINGQIAN_PSW = 15;
    public static final int CHECK_LINGQIAN_PSW = 16;

    /**
     * Replaced in onCreate by the intent extra; initConrtol expects it to equal one of the two
     * constants below.
     */
    private String type_by = "TYPE_BY_LOCK";
    public static final String TYPE_BY_LOCK = "TYPE_BY_LOCK";
    public static final String TYPE_BY_SELL = "TYPE_BY_SELL";
    private int pay_type = PAY_ALI_DATA;
    private IWXAPI api;
    private TextView tv_money;
    private TextView tv_rate;
    private TextView tv_money_total;
    private RelativeLayout rl_alipay;
    private RadioButton rb_alipay;
    private RelativeLayout rl_wechat;
    private RadioButton rb_webchat;
    private TextView tv_submit;
    /**
     * Signed Alipay order string taken from the GET_PAY_LOG response and handed to PayTask in
     * payV2.
     */
    private String orderInfo;
    /**
     * Payment channel, sent with every order request and used by submit to choose a chain:
     * "alipay", "weixin" or "money". initData sets "alipay", and buy mode then overrides it with
     * "money".
     */
    private String code;
    /**
     * Amount read from the displayed total on submit, with the trailing 元 removed; it is sent with
     * order requests and passed on to the result screen.
     */
    private String money;
    /**
     * Server payment log id from the Alipay or WeChat order response; GET_PAY_RESULT queries
     * payment status with it.
     */
    private String log_id;
    private SharedPreferences sp;
    private String ip = "0.0.0.0";
    private String user_id;
    /**
     * Set to "special" in lock mode and "buy_stock" in buy mode, then sent with each order
     * request.
     */
    private String money_type = "";
    /**
     * Empty in lock mode; in buy mode it holds the "stock_id" intent extra, which both the quote
     * request and the purchase request use.
     */
    private String stock_id = "";
    private String uid = "";
    private RadioButton rb_loose;
    private RelativeLayout rl_loose;
    private TextView tv_pay_des;
    private View view_loose_line;
    private View view_ali_line;
    private View view_wx_line;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The SDK returns a map of strings; PayResult wraps it so the status code can
                    // be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        request(GET_PAY_RESULT);
                    } else {
                        // Any status other than 9000 only shows a failure toast; the server is not
                        // queried, and the user stays on this screen and can submit again.
                        Toast.makeText(MCTongSharesPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case CASEINFO:
                    // Stores the order string carried by the message, then starts the SDK payment,
                    // which in turn spawns its own thread.
                    orderInfo = (String) msg.obj;
                    payV2();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mc_tongshares_pay);

        // Creates and registers the WeChat API so that api.sendReq and api.isWXAppInstalled work
        // later on.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // The "loginid" value from the "config" preferences; when it is empty, initConrtol skips
        // the quote request.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // type_by selects the mode; uid is passed along with the quote and order requests.
        type_by = getIntent().getStringExtra("type_by");
        uid = getIntent().getStringExtra("uid");
        // initView must run first because initConrtol uses the views. initData must run before
        // initConrtol so buy mode can replace the default code with "money".
        initView();
        initData();
        initConrtol();
        // WeChat completion comes back through this broadcast rather than through onSuccess; it
        // opens the result screen directly, without the GET_PAY_RESULT check.
        BroadcastManager.getInstance(mContext).addAction("MC_TONGSHARES_PAY_FINISH", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                payResult();
            }
        });
    }

    /**
     * Binds the views. Click listeners go on the three payment rows and the submit button, and
     * selection is driven through onClick.
     */
    public void initView() {
        tv_pay_des = (TextView) findViewById(R.id.tv_pay_des);

        view_loose_line = findViewById(R.id.view_loose_line);
        view_ali_line = findViewById(R.id.view_ali_line);
        view_wx_line = findViewById(R.id.view_wx_line);

        rl_loose = (RelativeLayout) findViewById(R.id.rl_loose);
        rb_loose = (RadioButton) findViewById(R.id.rb_loose);


        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_rate = (TextView) findViewById(R.id.tv_rate);
        tv_money_total = (TextView) findViewById(R.id.tv_money_total);


        rl_alipay = (RelativeLayout) findViewById(R.id.rl_alipay);
        rl_wechat = (RelativeLayout) findViewById(R.id.rl_wechat);

        rb_alipay = (RadioButton) findViewById(R.id.rb_alipay);
        rb_webchat = (RadioButton) findViewById(R.id.rb_webchat);

        tv_submit = (TextView) findViewById(R.id.tv_submit);

        rl_alipay.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);
        rl_loose.setOnClickListener(this);

        tv_submit.setOnClickListener(this);
    }

    public void initData() {
        code = "alipay";
    }

    /**
     * Sets up the screen for the current mode. Lock mode leaves only the Alipay row visible; buy
     * mode leaves only the balance row, checks its radio button and sets code to "money".
     */
    public void initConrtol() {
        if (type_by.equals(TYPE_BY_LOCK)) {
            setTitle("TG激活充值");
            tv_submit.setText("提交充值");
            money_type = "special";
            stock_id = "";
            // The quote request runs only for a logged-in user. The loading dialog shown here is
            // dismissed in both onSuccess and onFailure for that request code.
            if (!TextUtils.isEmpty(user_id)) {
                LoadDialog.show(mContext);
                request(MC_TONGSHARES_PAY, true);
            }
            rl_wechat.setVisibility(View.GONE);
            view_wx_line.setVisibility(View.GONE);

            rl_loose.setVisibility(View.GONE);
            view_loose_line.setVisibility(View.GONE);

            tv_pay_des.setText("本充值金额，只能用于消费不能提现，请谨慎操作");
        }

        if (type_by.equals(TYPE_BY_SELL)) {
            setTitle("TG购买");
            tv_submit.setText("购买");
            money_type = "buy_stock";
            // The stock to buy comes from the intent; the quote request just below and the
            // purchase request both send it.
            stock_id = getIntent().getStringExtra("stock_id");
            if (!TextUtils.isEmpty(user_id)) {
                LoadDialog.show(mContext);
                request(MC_TS_SELL_DATA, true);
            }
            rl_alipay.setVisibility(View.GONE);
            rl_wechat.setVisibility(View.GONE);
            view_ali_line.setVisibility(View.GONE);
            view_wx_line.setVisibility(View.GONE);

            rb_alipay.setChecked(false);
            rb_webchat.setChecked(false);
            rb_loose.setChecked(true);

            code = "money";
            tv_pay_des.setText("亲爱的用户您好：国品通交易市场属于单纯C2C交易平台，蕴含市场风险。建议所有参与交易的用户，切勿进行非理性的投机炒作。如果在交易过程中发现问题请到意见反馈中心提交您宝贵建议。");
        }
    }

    /**
     * 支付宝支付业务
     */
    public void payV2() {
        if (TextUtils.isEmpty("ALIPAY_APP_ID_PLACEHOLDER") || (TextUtils.isEmpty("RSA2_PRIVATE_PLACEHOLDER") && TextUtils.isEmpty(""))) {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
            return;
        }

        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread and
        // passes its result map back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MCTongSharesPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Opens PayResultActivity with status 1, type 5 and the paid amount, then finishes so that
     * going back skips this payment page.
     */
    private void payResult() {
        Intent intent = new Intent().setClass(
                mContext, PayResultActivity.class);
        intent.putExtra("pay_result_status", 1);
        intent.putExtra("type", 5);
        intent.putExtra("money", money);
        startActivity(intent);
        finish();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_PAY_LOG:
                // The Alipay order sends the current code, money, ip, money_type, stock_id and
                // uid; the WeChat and balance orders below send the same fields.
                return action.getMCLooseAliPayLog(user_id, code, money, ip, money_type, stock_id, uid);
            case GET_PAY_RESULT:
                return action.getPayResultLog(log_id);
            case WEIXIN_PAY:
                return action.getMCLooseWXPayLog(user_id, code, money, ip, money_type, stock_id, uid);

            case MC_TONGSHARES_PAY:
                return action.getMCTongSharesPay(user_id, uid);

            //TG购买页面
            case MC_TS_SELL_DATA:
                // Loads the quote for the stock being bought; the response fills the three amount
                // fields.
                return action.getBuyStock(stock_id);

            //TG购买充值接口
            case PAY_LOOSE_DATA:
                return action.getMCTSBuyLoosePayLog(user_id, code, money, ip, money_type, stock_id, uid);

            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                // Checks the password typed into PayPasswordDialog, which arrives as id.
                return action.checkLingqianPsw(user_id, id);
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result is dropped without a message.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case GET_PAY_LOG: {
                GetAlipayInfoRespose response = (GetAlipayInfoRespose) result;
                if (response.getCode() == 200) {
                    GetAlipayInfoRespose.DataBean data = response.getData();
                    // A response without order_info shows the server message instead of starting
                    // payment.
                    if (response.getData().getOrder_info() != null) {
                        log_id = data.getLog_id();
                        // The sign object's string form is the order string that the Alipay SDK
                        // takes.
                        orderInfo = response.getData().getOrder_info().getSign().toString()  ;

                        // Hands the order to mHandler as a CASEINFO message, and the handler calls
                        // payV2 on the main thread.
                        Runnable info = new Runnable() {

                            @Override
                            public void run() {
                                Message msg = mHandler.obtainMessage();
                                msg.what = CASEINFO;
                                msg.obj = orderInfo;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread infoThread = new Thread(info);
                        infoThread.start();
                    } else {
                        ToastUtils.show(mContext, response.getMsg());
                    }
                } else {
                    ToastUtils.show(mContext, response.getMsg());
                }
            }
            break;
            case GET_PAY_RESULT: {
                GetPayResultResponse resultResponse = (GetPayResultResponse) result;
                if (resultResponse.getCode() == 200) {
                    // Only is_paid == 1 counts as paid. Any other value leaves the screen as it is
                    // and shows no message.
                    if (resultResponse.getData().getIs_paid() == 1) {
                        //支付成功。
                        BroadcastManager.getInstance(mContext).sendBroadcast("MC_ACCOUNT_UPDATA");
                        BroadcastManager.getInstance(mContext).sendBroadcast("MC_TONGSHARES_UPDATA");
                        BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");
                        BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_MTONGSHARESLIST_UPDATA");
                        BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_ORDER_BUY_UPDATA");
                        payResult();
                    }
                } else {
                    Toast.makeText(this, resultResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case WEIXIN_PAY: {
                GetWxPayInfoRespose getWxPayInfoRespose = (GetWxPayInfoRespose) result;
                if (getWxPayInfoRespose.getCode() == 200) {
                    log_id = getWxPayInfoRespose.getData().getLog_id();
                    // Builds the WeChat pay request from the server-signed fields. packageValue is
                    // the fixed value "Sign=WXPay", which the WeChat SDK expects for app payments.
                    PayReq req = new PayReq();
                    req.appId = getWxPayInfoRespose.getData().getOrder_info().getSign().getAppid();
                    req.partnerId = getWxPayInfoRespose.getData().getOrder_info().getSign().getPartnerid();
                    req.prepayId = getWxPayInfoRespose.getData().getOrder_info().getSign().getPrepayid();
                    req.nonceStr = getWxPayInfoRespose.getData().getOrder_info().getSign().getNoncestr();
                    req.timeStamp = getWxPayInfoRespose.getData().getOrder_info().getSign().getTimestamp();
                    req.packageValue = "Sign=WXPay";
                    req.sign = getWxPayInfoRespose.getData().getOrder_info().getSign().getSign();
                    // The WeChat SDK returns extData with the payment response, which tags the
                    // response as coming from this screen.
                    req.extData = "MC_TONGSHARES_PAY_KEY_FLAG";
                    // Hands off to the WeChat app. The outcome arrives later as the
                    // "MC_TONGSHARES_PAY_FINISH" broadcast registered in onCreate.
                    api.sendReq(req);
                } else {
                    Toast.makeText(this, getWxPayInfoRespose.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case MC_TONGSHARES_PAY: {
                LoadDialog.dismiss(mContext);
                MCTongSharesPayResponse payResponse = (MCTongSharesPayResponse) result;
                if (payResponse.getCode() == 200) {
                    MCTongSharesPayResponse.MCTongSharesPayData data = payResponse.getData();
                    // The total set here is what submit later reads as money. For example, a
                    // server money of 150 is shown as "150元", and submit turns it into "150".
                    tv_money.setText(data.getLock_stock() + "股");
                    tv_rate.setText(data.getPrice() + "元/股");
                    tv_money_total.setText(data.getMoney() + "元");
                } else {
                    Toast.makeText(this, payResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case MC_TS_SELL_DATA: {
                LoadDialog.dismiss(mContext);
                MCTSBuyStockResponse BuyResponse = (MCTSBuyStockResponse) result;
                if (BuyResponse.getCode() == 200) {
                    MCTSBuyStockResponse.MCTSBuyStockData data = BuyResponse.getData();
                    // In buy mode the share count comes from num rather than lock_stock; the price
                    // and total are shown the same way as in lock mode.
                    tv_money.setText(data.getNum() + "股");
                    tv_rate.setText(data.getPrice() + "元/股");
                    tv_money_total.setText(data.getMoney() + "元");
                } else {
                    Toast.makeText(this, BuyResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case PAY_LOOSE_DATA: {
                MCTSBuyLooseResponse looseResponse = (MCTSBuyLooseResponse) result;
                // Code 200 means the balance purchase went through: refresh broadcasts are sent,
                // the server message is shown and the result screen opens. Code 401 means the
                // balance is too low, and a dialog offers MCLoosePayActivity to top up.
                if (looseResponse.getCode() == 200) {
                    // These five actions are the same refresh broadcasts that the confirmed Alipay
                    // path sends.
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_ACCOUNT_UPDATA");
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TONGSHARES_UPDATA");
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_MTONGSHARESLIST_UPDATA");
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_ORDER_BUY_UPDATA");
                    Toast.makeText(this, looseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    payResult();
                } else if (looseResponse.getCode() == 401) {
                    //弹框 余额不足，请去充值
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("余额不足，请去充值");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(mContext, MCLoosePayActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(this, looseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case GET_LINGQIAN_PSW: {
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                if (lqPswResponse.getCode() == 200) {
                    // The password value itself is read and discarded. Code 200 is enough to show
                    // the password entry dialog.
                    lqPswResponse.getData().getPay_pwd();
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String s) {
                            dialog.dismiss();
                            // The entered password s becomes the id argument of CHECK_LINGQIAN_PSW
                            // in doInBackground.
                            request(s, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            //忘记密码
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
                    //弹框 没有设置支付密码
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
            }
            break;
            case CHECK_LINGQIAN_PSW:
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                if (chResponse.getCode() == 200) {
                    // Only a successful password check starts the actual balance purchase.
                    request(PAY_LOOSE_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
        }
    }

    /**
     * Each failure is cast to the response type of its request code so the server message can be
     * shown.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // GET_LINGQIAN_PSW has no case here, so a failed password lookup shows no message.
        switch (requestCode) {
            case GET_PAY_LOG: {
                if (result instanceof GetAlipayInfoRespose) {
                    GetAlipayInfoRespose respose = (GetAlipayInfoRespose) result;
                    NToast.shortToast(mContext, respose.getMsg());
                }
            }
            break;
            case GET_PAY_RESULT: {
                if (result instanceof GetPayResultResponse) {
                    GetPayResultResponse resultResponse = (GetPayResultResponse) result;
                    NToast.shortToast(mContext, resultResponse.getMsg());
                }
            }
            break;
            case WEIXIN_PAY: {
                if (result instanceof GetWxPayInfoRespose) {
                    GetWxPayInfoRespose resultResponse = (GetWxPayInfoRespose) result;
                    NToast.shortToast(mContext, resultResponse.getMsg());
                }
            }
            break;
            case MC_TONGSHARES_PAY:
                // Both quote requests dismiss the loading dialog on failure, just as they do on
                // success, so the spinner cannot stay up.
                LoadDialog.dismiss(mContext);
                if (result instanceof MCTongSharesPayResponse) {
                    MCTongSharesPayResponse payResponse = (MCTongSharesPayResponse) result;
                    NToast.shortToast(mContext, payResponse.getMsg());
                }
                break;
            case MC_TS_SELL_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof MCTSBuyStockResponse) {
                    MCTSBuyStockResponse BuyResponse = (MCTSBuyStockResponse) result;
                    NToast.shortToast(mContext, BuyResponse.getMsg());
                }
                break;
            case PAY_LOOSE_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof MCTSBuyLooseResponse) {
                    MCTSBuyLooseResponse looseResponse = (MCTSBuyLooseResponse) result;
                    NToast.shortToast(mContext, looseResponse.getMsg());
                }
                break;
            case CHECK_LINGQIAN_PSW:
                if (result instanceof CheckLingqianPswResponse) {
                    CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Row clicks update the radio buttons and code. Submit then chooses the payment chain from
        // code alone.
        switch (view.getId()) {
            case R.id.rl_alipay://支付宝
                rb_alipay.setChecked(true);
                rb_webchat.setChecked(false);
                rb_loose.setChecked(false);
                pay_type = PAY_ALI_DATA;
                code = "alipay";
                break;
            case R.id.rl_wechat://微信
                rb_alipay.setChecked(false);
                rb_webchat.setChecked(true);
                rb_loose.setChecked(false);
                pay_type = PAY_WX_DATA;
                code = "weixin";
                break;
            case R.id.rb_loose://零钱
                rb_alipay.setChecked(false);
                rb_webchat.setChecked(false);
                rb_loose.setChecked(true);
                pay_type = PAY_LOOSE_DATA;
                code = "money";
                break;
            case R.id.tv_submit:
                // The amount comes from the displayed server quote, not from user input. Trimming
                // comes first so that the 元 check works on the last character.
                money = tv_money_total.getText().toString().trim();

                // Removes only the final character. For example, "150元" becomes "150".
                if (money.contains("元")) {
                    money = money.substring(0, money.length() - 1);
                }

                // An empty amount stops here with a toast, and no request is sent.
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(mContext, "请输入充值金额");
                } else {
                    if ("alipay".equals(code)) {
                        request(GET_PAY_LOG);
                    } else if ("weixin".equals(code)) {
                        // The WeChat order is requested only when the WeChat app is installed;
                        // otherwise only a toast is shown.
                        if (api.isWXAppInstalled()) {
                            request(WEIXIN_PAY);
                        } else {
                            NToast.shortToast(mContext, "未安装微信，请安装微信支付");
                        }
                    } else if ("money".equals(code)) {
                        //判断该用户是否有支付密码
                        request(GET_LINGQIAN_PSW);
                    }
                }
                break;
        }
    }
}
