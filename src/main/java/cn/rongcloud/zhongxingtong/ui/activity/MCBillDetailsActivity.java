/*
 * Shows the details of one bill, fetched from the server with the log id passed in the launching
 * intent. onCreate reads the stored login id and the log id, binds the text views, and then
 * initConrtol sends the request behind a loading dialog, but only when a login id exists.
 * doInBackground fetches the details for the BILL_DETAILS_DATA code. onSuccess or onFailure then
 * closes the dialog and either fills the views or shows the server's message in a toast.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BillDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

public class MCBillDetailsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request code that links initConrtol, doInBackground and onSuccess to the bill-details
     * branch.
     */
    private static final int BILL_DETAILS_DATA = 11;
    private String log_id;
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_money;
    private TextView tv_type;
    private TextView tv_bal_type;
    private TextView tv_create_time;
    private TextView tv_pay_time;
    private TextView tv_pay_id;
    private TextView tv_pay_orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_bill_details);
        setTitle("账单详情");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // Empty when no login id has been stored, and in that case initConrtol sends no request.
        user_id = sp.getString("loginid", "");
        // Null if the intent lacks the extra; the value is passed unchanged to getBillDetails.
        log_id = getIntent().getStringExtra("log_id");
        initView();
        initData();
        initConrtol();
    }

    public void initView() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_bal_type = (TextView) findViewById(R.id.tv_bal_type);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_pay_id = (TextView) findViewById(R.id.tv_pay_id);
        tv_pay_orderid = (TextView) findViewById(R.id.tv_pay_orderid);
    }

    public void initData() {

    }

    public void initConrtol() {
        // With no login id, no dialog is shown and no request is made, so the views keep their
        // layout text.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(BILL_DETAILS_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        BillDetailsResponse billDetails = null;
        switch (requestCode) {
            case BILL_DETAILS_DATA:
                // Any other request code leaves billDetails null.
                billDetails = new SealAction(this).getBillDetails(log_id);
                break;
        }
        return billDetails;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result skips this whole block, including dismissing the dialog.
        if (result != null) {
            switch (requestCode) {
                case BILL_DETAILS_DATA:
                    BillDetailsResponse dRes = (BillDetailsResponse) result;
                    // The dialog is closed before the status check, so both the success branch and
                    // the error branch close it.
                    LoadDialog.dismiss(mContext);
                    // 200 marks success; any other code shows the server's message and leaves the
                    // views unchanged.
                    if (dRes.getCode() == 200) {
                        tv_money.setText(dRes.getData().getNeed_pay());
                        tv_type.setText("消费类型："+dRes.getData().getType());
                        // The payment-method label is filled from the data's getCode value.
                        tv_bal_type.setText("支付方式："+dRes.getData().getCode());
                        tv_create_time.setText("创建时间："+dRes.getData().getCreate_time());
                        tv_pay_time.setText("支付时间："+dRes.getData().getPay_time());
                        tv_pay_id.setText("支付编号："+dRes.getData().getLog_id());
                        tv_pay_orderid.setText("支付交易号："+dRes.getData().getReturn_trade_no());
                    } else {
                        NToast.shortToast(mContext, dRes.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // The failure payload is only a BillDetailsResponse when the server sent one.
        if (result instanceof BillDetailsResponse) {
            BillDetailsResponse dRes = (BillDetailsResponse) result;
            // A failure with any other payload closes the dialog without showing a message.
            NToast.shortToast(mContext, dRes.getMsg());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
