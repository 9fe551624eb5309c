/*
 * Runs a balance top-up from a typed amount and a chosen channel. Submit sends GET_PAY_LOG for
 * Alipay or WEIXIN_PAY for WeChat, and the server's answer holds a log_id and the signed payment
 * data. Alipay runs on a worker thread and posts its result to mHandler, which on 9000 requests
 * GET_PAY_RESULT. WeChat receives a PayReq, and this screen closes on the MC_LOOSE_PAY_FINISH
 * broadcast. The fields code, money and log_id are written before the requests that read them.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.alipay.PayResult;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.GetAlipayInfoRespose;
import cn.rongcloud.zhongxingtong.server.response.GetPayResultResponse;
import cn.rongcloud.zhongxingtong.server.response.GetWxPayInfoRespose;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Tops up the change balance (零钱) by Alipay or WeChat. The server creates the payment log for the
 * typed amount; after Alipay answers 9000 the server is asked whether the log is paid, and a paid
 * log refreshes the account screens and closes this one. WeChat's answer comes back as the
 * MC_LOOSE_PAY_FINISH broadcast (WXPayEntryActivity, flag MC_LOOSE_PAY_KEY_FLAG).
 */
public class MCLoosePayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handler message kinds: the Alipay result, and the signal to start Alipay.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int CASEINFO = 2;
    /**
     * Request codes that doInBackground and onSuccess switch on.
     */
    public static final int GET_PAY_LOG = 3;
    public static final int GET_PAY_RESULT = 4;
    public static final int WEIXIN_PAY = 5;

    private IWXAPI api;
    private EditText et_money;
    private RadioButton rb_alipay;
    private RadioButton rb_webchat;
    /**
     * Channel name sent to the server; onClick switches it between "alipay" and "weixin".
     */
    private String code = "alipay";
    private String money;
    /**
     * Set from either channel's answer; GET_PAY_RESULT asks about this log.
     */
    private String log_id;
    private String orderInfo;
    private String user_id;
    private String ip = "0.0.0.0";
    private String money_type = "loose";

    /**
     * Created while the activity is built, on the main thread, so its messages run on the UI
     * thread where toasts and requests are made.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The map returned by PayTask.payV2 on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // Whether the money really arrived is the server's word, asked by log id.
                        request(GET_PAY_RESULT);
                    } else {
                        // Any status other than 9000 shows only this toast, and the server is not
                        // asked.
                        NToast.shortToast(mContext, "支付失败");
                    }
                    break;
                }
                case CASEINFO:
                    // Starts Alipay only after onSuccess has stored orderInfo and log_id.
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
        setContentView(R.layout.activity_mc_loose_pay);
        setTitle("零钱充值");
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        et_money = (EditText) findViewById(R.id.et_money);
        rb_alipay = (RadioButton) findViewById(R.id.rb_alipay);
        rb_webchat = (RadioButton) findViewById(R.id.rb_webchat);
        findViewById(R.id.rl_alipay).setOnClickListener(this);
        findViewById(R.id.rl_wechat).setOnClickListener(this);
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        rb_alipay.setChecked(true);

        // WeChat's outcome arrives as this broadcast; receiving it closes the screen without
        // requesting GET_PAY_RESULT.
        BroadcastManager.getInstance(mContext).addAction("MC_LOOSE_PAY_FINISH", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the action registered in onCreate before the screen is destroyed.
        BroadcastManager.getInstance(mContext).destroy("MC_LOOSE_PAY_FINISH");
        super.onDestroy();
    }

    /** Alipay's PayTask blocks until the payment ends, so it runs on a worker thread. */
    private void payV2() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MCLoosePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result back to the UI thread through mHandler.
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_PAY_LOG:
                // Both log calls send the same fields, with code naming the channel; they differ
                // in the call made and the response type.
                return action.getMCLooseAliPayLog(user_id, code, money, ip, money_type, "", "");
            case WEIXIN_PAY:
                return action.getMCLooseWXPayLog(user_id, code, money, ip, money_type, "", "");
            case GET_PAY_RESULT:
                return action.getPayResultLog(log_id);
        }
        // Other codes return null, which onSuccess ignores.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result is dropped for every request code.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case GET_PAY_LOG: {
                LoadDialog.dismiss(mContext);
                GetAlipayInfoRespose response = (GetAlipayInfoRespose) result;
                // order_info must be present, because its sign string is what PayTask receives.
                if (response.getCode() == 200 && response.getData().getOrder_info() != null) {
                    log_id = response.getData().getLog_id();
                    orderInfo = response.getData().getOrder_info().getSign().toString();
                    // payV2 is started through the handler as a CASEINFO message.
                    mHandler.sendEmptyMessage(CASEINFO);
                } else {
                    NToast.shortToast(mContext, response.getMsg());
                }
            }
            break;
            case WEIXIN_PAY: {
                LoadDialog.dismiss(mContext);
                GetWxPayInfoRespose response = (GetWxPayInfoRespose) result;
                if (response.getCode() == 200) {
                    log_id = response.getData().getLog_id();
                    GetWxPayInfoRespose.DataBean.Order_infoBean.SignBean sign = response.getData().getOrder_info().getSign();
                    PayReq req = new PayReq();
                    req.appId = sign.getAppid();
                    req.partnerId = sign.getPartnerid();
                    req.prepayId = sign.getPrepayid();
                    req.nonceStr = sign.getNoncestr();
                    req.timeStamp = sign.getTimestamp();
                    // "Sign=WXPay" is the fixed package value the WeChat SDK takes for app
                    // payments.
                    req.packageValue = "Sign=WXPay";
                    req.sign = sign.getSign();
                    // WeChat returns extData with its answer, which lets the result be recognised
                    // as this top-up.
                    req.extData = "MC_LOOSE_PAY_KEY_FLAG";
                    api.sendReq(req);
                } else {
                    NToast.shortToast(mContext, response.getMsg());
                }
            }
            break;
            case GET_PAY_RESULT: {
                GetPayResultResponse response = (GetPayResultResponse) result;
                if (response.getCode() == 200) {
                    // A 200 answer whose is_paid is not 1 shows nothing and keeps the screen open.
                    if (response.getData().getIs_paid() == 1) {
                        NToast.shortToast(mContext, "充值成功");
                        // The two broadcasts let screens registered for them reload the account
                        // data.
                        BroadcastManager.getInstance(mContext).sendBroadcast("MC_ACCOUNT_UPDATA");
                        BroadcastManager.getInstance(mContext).sendBroadcast("MC_CENTER_UPDATA");
                        finish();
                    }
                } else {
                    NToast.shortToast(mContext, response.getMsg());
                }
            }
            break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Closes the dialog for any failed request, including the result query, which never showed
        // it.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_alipay:
                // Both radio buttons are set by hand, so only the chosen channel shows as checked.
                rb_alipay.setChecked(true);
                rb_webchat.setChecked(false);
                code = "alipay";
                break;
            case R.id.rl_wechat:
                rb_alipay.setChecked(false);
                rb_webchat.setChecked(true);
                code = "weixin";
                break;
            case R.id.tv_submit:
                money = et_money.getText().toString().trim();
                // Only emptiness is checked here; the amount is sent to the server as typed.
                if (TextUtils.isEmpty(money)) {
                    NToast.shortToast(mContext, "请输入充值金额");
                } else if ("alipay".equals(code)) {
                    LoadDialog.show(mContext);
                    request(GET_PAY_LOG);
                } else if (api.isWXAppInstalled()) {
                    LoadDialog.show(mContext);
                    request(WEIXIN_PAY);
                } else {
                    NToast.shortToast(mContext, "未安装微信，请安装微信支付");
                }
                break;
        }
    }
}
