/*
 * Displays a TG count and opens the cash redemption screen. A FINISH_MY_TG_DES broadcast finishes
 * this page, and onDestroy removes that action.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;

/**
 * TG cash-out page: shows the TG count passed as "tg_num" and leads to the cash redemption
 * (TgBuyXianJinActivity), whose success broadcast FINISH_MY_TG_DES closes this page too.
 */
public class MyTgDesActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tg_des);
        setTitle("TG兑现");
        TextView tv_tg_num = (TextView) findViewById(R.id.tv_tg_num);
        // The extra is shown as given; a missing extra leaves the count blank.
        tv_tg_num.setText(getIntent().getStringExtra("tg_num"));
        findViewById(R.id.tv_xianjin).setOnClickListener(this);
        BroadcastManager.getInstance(mContext).addAction("FINISH_MY_TG_DES", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Lets the redemption screen close this page as well, so going back after a
                // redemption skips it.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Paired with the addAction in onCreate, so the receiver is removed along with this page.
        BroadcastManager.getInstance(mContext).destroy("FINISH_MY_TG_DES");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_xianjin) {
            startActivity(new Intent(mContext, TgBuyXianJinActivity.class));
        }
    }
}
