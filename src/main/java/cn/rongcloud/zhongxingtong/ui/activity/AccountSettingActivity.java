/*
 * Opens the account-security or about screen, or logs out. Logging out only sends SealConst.EXIT
 * through BroadcastManager and closes this screen; whoever receives that broadcast does the rest.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealConst;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;

/**
 * Account settings: account and security, about, and logging out (the EXIT broadcast, on which
 * the main screen logs the user out).
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        setTitle("设置");
        findViewById(R.id.ll_account_safe).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_account_safe:
                // mContext is the context field used for navigation, inherited from BaseActivity.
                startActivity(new Intent(mContext, AccountSafeActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(mContext, AboutRongCloudActivity.class));
                break;
            case R.id.btn_logout:
                // This screen clears no session data itself; it relies on the broadcast's
                // receiver.
                BroadcastManager.getInstance(mContext).sendBroadcast(SealConst.EXIT);
                finish();
                break;
        }
    }
}
