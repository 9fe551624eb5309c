/*
 * Shows a confirmation screen after something has been opened: it titles itself, reads the
 * logged-in id from the "config" preferences and a "guize" extra from the launching intent, and
 * waits for the confirm button. Tapping it opens TgZhuanRangActivity and closes this screen. The
 * background-request hooks return null or do nothing, so no server call starts from here.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;

public class TgZjResultActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TgZjResultActivity";
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_sure;
    private String guize;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_zj_result);
        setTitle("开通成功");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Falls back to an empty string when no "loginid" has been stored.
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        initConrtol();
    }


    private void initData() {
        guize = getIntent().getStringExtra("guize");

    }

    private void initViews() {
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

    }

    public void initConrtol() {
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                Intent intent=new Intent();
                intent.setClass(mContext, TgZhuanRangActivity.class);
                startActivity(intent);
                // Finishing after the start keeps this result screen out of the back stack, so
                // Back from the next screen does not return here.
                finish();
                break;
        }
    }
}
