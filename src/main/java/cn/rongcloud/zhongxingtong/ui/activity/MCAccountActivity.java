/*
 * Shows the signed-in user's change balance and dividend amount from the server, and sends taps on
 * to the top-up, detail and withdrawal screens. The user id is read from the "config" preferences
 * in onCreate. Both onResume and the "MC_ACCOUNT_UPDATA" broadcast start the same MC_ACCOUNT
 * request, whose result fills the two amounts and is kept in data for the withdrawal button.
 * MCApplyDepositActivity sends that broadcast after a successful withdrawal, so the balances
 * refresh while this screen is still open. The receiver is registered in onCreate and removed in
 * onDestroy.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCRMBAccountResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

/**
 * 我的账户
 */
public class MCAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to request() and handed back to doInBackground and the callbacks; it is
     * the only request this screen makes, so none of them branch on it.
     */
    private static final int MC_ACCOUNT = 10;
    private SharedPreferences sp;
    private String userId;
    private TextView tv_special_detail, tv_special_recharege;
    private TextView tv_deposit_detail, tv_deposit_deposit;
    private TextView tv_money, tv_deposit;


    /**
     * Binds the two amount labels and wires the four action labels to onClick; it must run after
     * setContentView.
     */
    public void initView() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_deposit = (TextView) findViewById(R.id.tv_deposit);
        tv_special_detail = (TextView) findViewById(R.id.tv_special_detail);
        tv_special_recharege = (TextView) findViewById(R.id.tv_special_recharege);
        tv_deposit_detail = (TextView) findViewById(R.id.tv_deposit_detail);
        tv_deposit_deposit = (TextView) findViewById(R.id.tv_deposit_deposit);

        tv_special_detail.setOnClickListener(this);
        tv_special_recharege.setOnClickListener(this);
        tv_deposit_detail.setOnClickListener(this);
        tv_deposit_deposit.setOnClickListener(this);
    }

    public void initData() {

    }

    /**
     * Skips the request when no login id is stored, so no spinner is shown and no call is made for
     * an empty user.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(mContext);
            request(MC_ACCOUNT, true);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from the top-up or withdrawal screens reloads the
        // balances.
        initConrtol();
        super.onResume();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Uses whatever userId onCreate read; both callers check that it is not empty before
        // requesting.
        return new SealAction(this).getMCRMBAccount(userId);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The spinner is dismissed before the code check, so it closes on both success and a
        // server-side error. On code 200 a money value of "12.5" is shown as "12.5元".
        MCRMBAccountResponse dRes = (MCRMBAccountResponse) result;
        LoadDialog.dismiss(mContext);
        if (dRes.getCode() == 200) {
            // Cached for onClick; it stays null until the first successful load.
            data = dRes.getData();
            tv_money.setText(data.getMoney() + "元");
            tv_deposit.setText(data.getFenhong() + "元");
        } else {
            NToast.shortToast(mContext, dRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    /**
     * Last successful account payload; its real-name flag, dividend and real name feed the
     * withdrawal screen.
     */
    private MCRMBAccountResponse.MCRMBAccountData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_account);
        setTitle("我的零钱账户");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        initView();
        initData();
        //监听账户更新
        BroadcastManager.getInstance(mContext).addAction("MC_ACCOUNT_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!TextUtils.isEmpty(userId)) {
                    LoadDialog.show(mContext);
                    request(MC_ACCOUNT, true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the action added in onCreate so the receiver does not outlive the activity.
        BroadcastManager.getInstance(mContext).destroy("MC_ACCOUNT_UPDATA");
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_special_recharege:
                startActivity(new Intent(this, MCLoosePayActivity.class));
                break;
            case R.id.tv_special_detail:
                startActivity(new Intent(this, MCLooseDetailActivity.class));
                break;
            case R.id.tv_deposit_deposit:
                // Ignores the tap until the account has loaded, since the real-name check needs
                // data.
                if (data == null) {
                    break;
                }
                // Only a real-name flag of "1" opens the withdrawal screen; the dividend amount
                // and real name travel as extras that MCApplyDepositActivity reads in its
                // onCreate.
                if ("1".equals(data.getIs_ren())) {
                    Intent intent = new Intent();
                    intent.setClass(MCAccountActivity.this, MCApplyDepositActivity.class);
                    intent.putExtra("fenhong", data.getFenhong());
                    intent.putExtra("real_name", data.getReal_name());
                    startActivity(intent);
                } else {
                    ToastUtils.show(mContext, "请先去实名认证");
                }
                break;
            case R.id.tv_deposit_detail:
                startActivity(new Intent(this, MCDepositDetailActivity.class));
                break;
        }
    }
}
