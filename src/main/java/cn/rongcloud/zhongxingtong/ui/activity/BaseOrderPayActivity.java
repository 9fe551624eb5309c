/*
 * Gives new-order screens a delivery address and a way to pay an order once it is created.
 * initAddress binds the address label and loads the user's addresses to pick the default; a tap
 * opens AddressListActivity, whose result replaces the address, and each change calls
 * onAddressChanged. pay stores the order id, amount and type and opens PayOrderDialog, and the
 * choice starts one of two chains of requests through the shared doInBackground and onSuccess,
 * each step starting the next from onSuccess. setAddress writes to the label bound by initAddress,
 * so a subclass calls initAddress first and supplies onPaid.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import java.util.List;
import java.util.Map;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.alipay.PayResult;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.Address;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.GetPayResultResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.OrderPayResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderLingqianResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayOrderDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

/**
 * What the new-order screens share: the delivery address (the default one of the user's
 * addresses, or one picked in AddressListActivity, which answers with result code 500) and the
 * payment of a created order as TerritoryHomeFragment pays: PayOrderDialog chooses, "money" pays
 * from the change balance after the pay password (payLQOrder), "alipay" through PayTask and the
 * server's word on the payment log (payOrder, getPayResultLog). A paid order ends in onPaid.
 */
public abstract class BaseOrderPayActivity extends BaseActivity {

    /**
     * Request codes of the address load and of each step of the two payment chains, dispatched in
     * doInBackground and onSuccess.
     */
    private static final int ADDRESS_DATA = 101;
    private static final int GET_LINGQIAN_PSW = 102;
    private static final int CHECK_LINGQIAN_PSW = 103;
    private static final int LINGQIAN_PAY = 104;
    private static final int PAY_ORDER = 105;
    private static final int GET_PAY_RESULT = 106;
    /**
     * Message code for the Alipay result posted from the payment thread to payHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Used both as the request code for AddressListActivity and as the result code it must answer
     * with; any other result code is ignored.
     */
    private static final int ADDRESS_PICK = 500;

    protected String user_id;
    /** The delivery address chosen, 0 while there is none. */
    protected int addr_id;
    private TextView tv_address;

    /**
     * Set by pay and read by the later payment requests on the background thread, so pay must run
     * before any of them.
     */
    private String pay_order_id;
    private String pay_money;
    private String pay_type;
    /**
     * The password typed in PayPasswordDialog, set just before CHECK_LINGQIAN_PSW.
     */
    private String payPassword;
    /**
     * The payment log id from the PAY_ORDER reply, the only input of GET_PAY_RESULT.
     */
    private String log_id;

    @SuppressLint("HandlerLeak")
    private final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only the result status "9000" goes on to ask the server; any other status shows
                // a payment-failure toast and ends the chain.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    // The SDK's answer alone doesn't end the payment: onPaid waits for the
                    // server's payment log.
                    request(GET_PAY_RESULT);
                } else {
                    NToast.shortToast(mContext, "支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, "" if absent; every request in this class sends it.
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
    }

    /** Shows the address in view (tapping it picks another) and loads the default one. */
    protected void initAddress(TextView view) {
        tv_address = view;
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("uid", user_id);
                startActivityForResult(intent, ADDRESS_PICK);
            }
        });
        // The reply is handled in onSuccess, which picks the default address.
        request(ADDRESS_DATA);
    }

    /** Called when the address changed (the freight may depend on it). */
    protected void onAddressChanged() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or a null intent leaves the current address; a missing addr_id reads as 0,
        // which brings the prompt back.
        if (requestCode == ADDRESS_PICK && resultCode == ADDRESS_PICK && data != null) {
            setAddress(data.getIntExtra("addr_id", 0), data.getStringExtra("name"), data.getStringExtra("tel"), data.getStringExtra("address"));
        }
    }

    private void setAddress(int id, String name, String tel, String address) {
        addr_id = id;
        // Id 0 means no address: setAddress(0, "", "", "") shows the prompt and leaves addr_id 0,
        // while any other id shows name, tel and the address on a second line.
        tv_address.setText(id == 0 ? "请选择收货地址" : name + " " + tel + "\n" + address);
        // Called on every change, the fallback to no address included.
        onAddressChanged();
    }

    /** Pays the created order: the user chooses how in PayOrderDialog. */
    protected void pay(String order_id, String money, String type) {
        pay_order_id = order_id;
        pay_money = money;
        pay_type = type;
        final PayOrderDialog payOrderDialog = new PayOrderDialog(mContext);
        payOrderDialog.show();
        payOrderDialog.setData(money, getSharedPreferences("config", MODE_PRIVATE).getString("loginphone", ""), "1", "1");
        payOrderDialog.setOnItemButtonClick(new PayOrderDialog.OnItemButtonClick() {
            @Override
            public void onButtonClickSure(String mType) {
                payOrderDialog.dismiss();
                // The loading dialog stays until onSuccess or onFailure of the first request
                // dismisses it.
                LoadDialog.show(mContext);
                // The balance choice ("money") first fetches the pay-password state; any other
                // choice goes straight to the Alipay order.
                request("money".equals(mType) ? GET_LINGQIAN_PSW : PAY_ORDER);
            }
        });
    }

    /** The order is paid. */
    protected abstract void onPaid();

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case ADDRESS_DATA:
                return action.getAddressList(user_id);
            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                return action.checkLingqianPsw(user_id, payPassword);
            case LINGQIAN_PAY:
                // Float.valueOf parses the stored amount, e.g. "12.50" as 12.5f; both pay calls
                // send the same order id and type and differ only in the method.
                return action.payLQOrder(user_id, "money", Float.valueOf(pay_money), "0.0.0.0", pay_order_id, pay_type);
            case PAY_ORDER:
                return action.payOrder(user_id, "alipay", Float.valueOf(pay_money), "0.0.0.0", pay_order_id, pay_type);
            case GET_PAY_RESULT:
                return action.getPayResultLog(log_id);
        }
        // An unknown code returns null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The dialog is closed first for every reply; steps that chain on show it again before
        // their next request.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case ADDRESS_DATA: {
                Address address = (Address) result;
                List<Address.DataBean.ListBean> list = address.getData() == null ? null : address.getData().getList();
                if (list != null) {
                    for (Address.DataBean.ListBean bean : list) {
                        // The first address marked as default wins; with none, or no list at all,
                        // the label falls back to the prompt with addr_id 0.
                        if (bean.getDefaultx() == 1) {
                            setAddress(bean.getId(), bean.getXm(), bean.getTel(), bean.getArea_str() + bean.getInfo());
                            // return skips the fallback below once a default is set.
                            return;
                        }
                    }
                }
                setAddress(0, "", "", "");
                break;
            }
            case GET_LINGQIAN_PSW: {
                LingqianPswResponse response = (LingqianPswResponse) result;
                // 200 asks for the password; 401 offers the screen to set one; any other code
                // shows the server's message.
                if (response.getCode() == 200) {
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            payPassword = password;
                            LoadDialog.show(mContext);
                            request(CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            dialog.dismiss();
                            // Forgetting the password leaves this payment and opens the screen
                            // that resets it.
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        }
                    });
                    dialog.show();
                } else if (response.getCode() == 401) {
                    offer("请先设置支付密码", LingqianPswCodeActivity.class);
                } else {
                    NToast.shortToast(mContext, response.getMsg());
                }
                break;
            }
            case CHECK_LINGQIAN_PSW: {
                CheckLingqianPswResponse response = (CheckLingqianPswResponse) result;
                // Only a confirmed password leads on to the balance payment.
                if (response.getCode() == 200) {
                    LoadDialog.show(mContext);
                    request(LINGQIAN_PAY);
                } else {
                    NToast.shortToast(mContext, response.getMsg());
                }
                break;
            }
            case LINGQIAN_PAY: {
                ShopOrderLingqianResponse response = (ShopOrderLingqianResponse) result;
                if (response.getCode() == 200) {
                    NToast.shortToast(mContext, response.getMsg());
                    onPaid();
                } else if (response.getCode() == 401) {
                    offer("余额不足，请去充值", MCLoosePayActivity.class);
                } else {
                    NToast.shortToast(mContext, response.getMsg());
                }
                break;
            }
            case PAY_ORDER: {
                OrderPayResponse response = (OrderPayResponse) result;
                if (response.getCode() == 200) {
                    // log_id is kept for GET_PAY_RESULT, sent once Alipay reports success.
                    log_id = response.getData().getLog_id();
                    final String orderInfo = response.getData().getOrder_info().getSign().toString();
                    // payV2 waits for the user to finish in Alipay, so it runs on its own thread;
                    // the result map goes back to payHandler as an SDK_PAY_FLAG message.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, String> payResult = new PayTask(BaseOrderPayActivity.this).payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = payResult;
                            payHandler.sendMessage(msg);
                        }
                    }).start();
                } else {
                    NToast.shortToast(mContext, response.getMsg());
                }
                break;
            }
            case GET_PAY_RESULT: {
                GetPayResultResponse response = (GetPayResultResponse) result;
                // onPaid runs only for code 200 with is_paid 1; a 200 reply with any other is_paid
                // shows nothing.
                if (response.getCode() == 200 && response.getData().getIs_paid() == 1) {
                    onPaid();
                } else if (response.getCode() != 200) {
                    NToast.shortToast(mContext, response.getMsg());
                }
                break;
            }
        }
    }

    /**
     * Asks in a yes/no dialog whether to open screen; no only closes the dialog.
     */
    private void offer(String content, final Class<?> screen) {
        final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setContent(content);
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view) {
                dialogDesYesNo.dismiss();
                startActivity(new Intent(mContext, screen));
            }

            @Override
            public void onButtonClickNo(View view) {
                dialogDesYesNo.dismiss();
            }
        });
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failed step ends its chain with a generic toast; nothing is retried.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
