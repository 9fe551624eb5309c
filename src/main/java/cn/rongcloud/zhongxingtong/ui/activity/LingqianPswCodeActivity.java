/*
 * Guards the payment-password screen with a code sent to the stored login phone. The code button
 * starts a 60-second DownTimer and requests SEND_CODE, and the server's answer carries the same
 * code, kept in scode. The confirm button compares the typed code with scode. On a match it opens
 * LingqianSetPswActivity and closes this screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.SendCodeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.utils.downtime.DownTimer;
import cn.rongcloud.zhongxingtong.server.utils.downtime.DownTimerListener;

/**
 * Sets or resets the payment password: the code sent to the logged-in phone must be typed back
 * before LingqianSetPswActivity opens.
 */
public class LingqianPswCodeActivity extends BaseActivity implements View.OnClickListener, DownTimerListener {

    private final static int SEND_CODE = 32;
    private TextView tv_phone;
    private EditText mCode;
    private Button mGetCode, mOK;
    private String phone;
    /**
     * Empty until a send succeeds; confirm rejects every code while it is empty, so nothing passes
     * before a code was sent.
     */
    private String scode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lingqian_psw_code);
        setTitle("设置支付密码");
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        phone = sp.getString("loginphone", "");
        tv_phone = findViewById(R.id.tv_phone);
        mCode = findViewById(R.id.forget_code);
        mGetCode = findViewById(R.id.forget_getcode);
        mOK = findViewById(R.id.forget_button);
        mGetCode.setOnClickListener(this);
        mOK.setOnClickListener(this);
        // Only a masked form of the number is shown.
        tv_phone.setText(ChangePhoneActivity.mask(phone));
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SEND_CODE) {
            return action.sendCodeSetPayPsd(phone);
        }
        // Any other request code is handled by BaseActivity.
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A failed send leaves scode unchanged, so a code received earlier still matches.
        if (result != null && requestCode == SEND_CODE) {
            SendCodeResponse response = (SendCodeResponse) result;
            if (response.getCode() == 200) {
                scode = response.getData().getScode();
                NToast.shortToast(mContext, getString(R.string.messge_send));
            } else {
                NToast.shortToast(mContext, response.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Shows a toast only; the countdown keeps running, so the button stays locked until it
        // ends.
        NToast.shortToast(mContext, "获取验证码请求失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_getcode:
                if (TextUtils.isEmpty(phone)) {
                    NToast.shortToast(mContext, "请先登录");
                    return;
                }
                // A new timer is created on each tap; onTick makes the button unclickable while
                // the countdown runs.
                DownTimer downTimer = new DownTimer();
                downTimer.setListener(this);
                // 60 * 1000 milliseconds is a 60-second countdown.
                downTimer.startDown(60 * 1000);
                request(SEND_CODE);
                break;
            case R.id.forget_button:
                String code = mCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    NToast.shortToast(mContext, getString(R.string.code_is_null));
                } else if (!TextUtils.isEmpty(scode) && scode.equals(code)) {
                    startActivity(new Intent(mContext, LingqianSetPswActivity.class));
                    finish();
                } else {
                    NToast.shortToast(mContext, "验证码错误");
                }
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left, e.g. 42500 ms shows "42s".
        mGetCode.setText(millisUntilFinished / 1000 + "s");
        mGetCode.setClickable(false);
    }

    @Override
    public void onFinish() {
        // When the countdown is over, the button gets its normal label back and can be clicked
        // again.
        mGetCode.setText(R.string.get_code);
        mGetCode.setClickable(true);
    }
}
