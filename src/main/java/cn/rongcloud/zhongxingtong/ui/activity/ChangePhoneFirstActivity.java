/*
 * Confirms the user's currently bound phone with an SMS code before opening ChangePhoneActivity.
 * onCreate shows the stored phone masked and sends CHECK_PHONE; a 200 reply sets available and
 * enables the get-code button. Tapping that button starts a 60-second DownTimer that keeps it
 * disabled and sends SEND_CODE, whose reply stores scode. Typing exactly four characters enables
 * OK only when available is true, and OK compares the input with scode before moving on.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ChangePhoneResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckPhoneResponse;
import cn.rongcloud.zhongxingtong.server.response.SendCodeResponse;
import cn.rongcloud.zhongxingtong.server.utils.AMUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.utils.downtime.DownTimer;
import cn.rongcloud.zhongxingtong.server.utils.downtime.DownTimerListener;
import cn.rongcloud.zhongxingtong.server.widget.ClearWriteEditText;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

public class ChangePhoneFirstActivity extends BaseActivity implements View.OnClickListener, DownTimerListener {

    private final static int CHECK_PHONE = 31;
    private final static int SEND_CODE = 32;
    private final static int CHANGE_PHONE = 33;
    private TextView tv_phone;
    private ClearWriteEditText mCode;
    private Button mGetCode, mOK;
    private String phone;
    /**
     * Set true only by a successful CHECK_PHONE; until then a four-character code does not enable
     * OK.
     */
    private boolean available;
    /**
     * Code returned by SEND_CODE; the OK button compares the typed code with it.
     */
    private String scode = "";
    private SharedPreferences sp;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_first);
        setTitle("修改绑定手机号");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        phone = sp.getString("loginphone", "");
        // Keeps the first three and last three characters with five asterisks between them; for an
        // 11-digit number five digits are hidden.
        String maskedPhone = phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3, phone.length());
        initView();
        tv_phone.setText(maskedPhone);

        // Runs on every creation, so the get-code button's state is decided by the availability
        // reply.
        request(CHECK_PHONE, true);
    }

    /**
     * 初始化View
     */
    private void initView() {
        tv_phone = findViewById(R.id.tv_phone);
        mCode = (ClearWriteEditText) findViewById(R.id.forget_code);
        mGetCode = (Button) findViewById(R.id.forget_getcode);
        mOK = (Button) findViewById(R.id.forget_button);
        mGetCode.setOnClickListener(this);
        mOK.setOnClickListener(this);
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any length other than four disables OK, so trimming a complete code turns the
                // button gray again.
                if (s.length() == 4) {
                    AMUtils.onInactive(ChangePhoneFirstActivity.this.mContext, mCode);
                    if (available) {
                        mOK.setClickable(true);
                        mOK.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_shape_blue));
                    }
                } else {
                    mOK.setClickable(false);
                    mOK.setBackgroundDrawable(getResources().getDrawable(R.drawable.rs_select_btn_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case CHECK_PHONE:  //校验手机号可用
                // Each request code maps to one action call; unknown codes fall through to the
                // base class.
                return action.checkPhoneAvailable(phone);
            case SEND_CODE:
                return action.sendCodeSetPayPsd(phone);
            case CHANGE_PHONE:
                return action.changePhoneData(user_id, phone, mCode.getText().toString());
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        // A null result is ignored for every request code.
        if (result != null) {
            switch (requestCode) {
                case CHECK_PHONE:
                    CheckPhoneResponse response = (CheckPhoneResponse) result;
                    if (response.getCode() == 200) {
                        available = true;
                        mGetCode.setClickable(true);
                        mGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_shape_blue));

                    } else {
                        NToast.shortToast(mContext, response.getMsg());
                        mGetCode.setClickable(false);
                        mGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.rs_select_btn_gray));
                    }

                    break;
                case SEND_CODE:
                    SendCodeResponse scrres = (SendCodeResponse) result;
                    if (scrres.getCode() == 200) {
                        // Replaces any earlier code, so only the latest SEND_CODE reply passes the
                        // OK check.
                        scode = scrres.getData().getScode();
                        NToast.shortToast(mContext, R.string.messge_send);
                    } else {
                    	NToast.shortToast(mContext, scrres.getMsg());
                    }
                    break;
                case CHANGE_PHONE:
                    ChangePhoneResponse changePhoneResponse = (ChangePhoneResponse) result;
                    if (changePhoneResponse.getCode() == 200) {
                        LoadDialog.dismiss(mContext);
                        NToast.shortToast(mContext, getString(R.string.update_success));
                        // On success the EXIT broadcast goes out through BroadcastManager to its
                        // listeners; a non-200 reply only shows the server message.
                        BroadcastManager.getInstance(mContext).sendBroadcast("EXIT");
                    } else {
                        LoadDialog.dismiss(mContext);
                        NToast.shortToast(mContext, changePhoneResponse.getMsg());
                    }
                    break;

            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Only CHECK_PHONE and SEND_CODE failures show a message; after a failed check available
        // stays false, so OK cannot be enabled.
        switch (requestCode) {
            case CHECK_PHONE:
                Toast.makeText(mContext, "手机号可用请求失败", Toast.LENGTH_SHORT).show();
                break;
            case SEND_CODE:
                NToast.shortToast(mContext, "获取验证码请求失败");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_button:
                if (TextUtils.isEmpty(mCode.getText().toString())) {
                    NToast.shortToast(mContext, getString(R.string.code_is_null));
                    mCode.setShakeAnimation();
                } else {
                    // The typed code is checked against the stored scode; a match opens
                    // ChangePhoneActivity and finishes this screen so back does not return here.
                    if (scode.equals(mCode.getText().toString())) {
                        Intent intent = new Intent(mContext, ChangePhoneActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        NToast.shortToast(mContext, "验证码错误");
                    }
                }
                break;
            case R.id.forget_getcode:
                // A new DownTimer is made per tap, and the countdown starts before the request,
                // whether or not sending succeeds.
                DownTimer downTimer = new DownTimer();
                downTimer.setListener(this);
                downTimer.startDown(60 * 1000);
                request(SEND_CODE);
                break;
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left; for example 59500 ms gives seconds:59. The button is disabled
        // again on each tick.
        mGetCode.setText("seconds:" + String.valueOf(millisUntilFinished / 1000));
        mGetCode.setClickable(false);
        mGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.rs_select_btn_gray));
    }

    @Override
    public void onFinish() {
        // Restores the label and re-enables the button once the 60 seconds are over.
        mGetCode.setText(R.string.get_code);
        mGetCode.setClickable(true);
        mGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_circle_shape_blue));
    }
}
