/*
 * Checks the new number through three requests. CHECK_PHONE asks whether the number is free, and
 * only a 200 leads straight to SEND_CODE, which stores the code the server returns in scode. The
 * code the user types is compared locally against scode, and against the number it was sent to,
 * before CHANGE_PHONE goes out. On a 200 the new number is saved under loginphone in the config
 * preferences before the broadcast. mask is also used by ForgetSafeActivity.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealConst;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ChangePhoneResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckPhoneResponse;
import cn.rongcloud.zhongxingtong.server.response.SendCodeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Second step of changing the bound phone (after ChangePhoneFirstActivity checked the old one):
 * the new number must be free, the code sent to it typed back, then the change is sent and the
 * user is logged out (EXIT) to log in again with the new number.
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for request(); doInBackground and onSuccess switch on them.
     */
    private final static int CHECK_PHONE = 31;
    private final static int SEND_CODE = 32;
    private final static int CHANGE_PHONE = 33;
    private EditText et_phone, mCode;
    private Button mGetCode, mOK;
    /**
     * newPhone is fixed when the code is requested, so the number that is checked, sent a code and
     * changed is the same one.
     */
    private String user_id, newPhone;
    /**
     * Stays empty until a SEND_CODE answer brings a code; while empty, every code the user types
     * is refused.
     */
    private String scode = "";

    /** 138*****678 for 13812345678; a number too short to hide is shown as it is. */
    static String mask(String phone) {
        // At least seven characters keep the first three and last three apart: 1234567 becomes
        // 123*****567, with five stars whatever the number of hidden digits. Null or shorter input
        // is returned unchanged.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_new);
        setTitle("修改绑定手机号");
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        et_phone = findViewById(R.id.et_phone);
        mCode = findViewById(R.id.forget_code);
        mGetCode = findViewById(R.id.forget_getcode);
        mOK = findViewById(R.id.forget_button);
        mGetCode.setOnClickListener(this);
        mOK.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case CHECK_PHONE:
                return action.checkPhoneAvailable(newPhone);
            case SEND_CODE:
                return action.sendCodeSetPayPsd(newPhone);
            case CHANGE_PHONE:
                // The code sent is the one typed now, which onClick has already matched against
                // scode.
                return action.changePhoneData(user_id, newPhone, mCode.getText().toString().trim());
        }
        // Codes not handled here fall back to the base class.
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Dismissed for every answer, including CHECK_PHONE's 200, so the SEND_CODE request that
        // follows runs without the dialog.
        LoadDialog.dismiss(mContext);
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case CHECK_PHONE:
                CheckPhoneResponse check = (CheckPhoneResponse) result;
                if (check.getCode() == 200) {
                    request(SEND_CODE);
                } else {
                    NToast.shortToast(mContext, check.getMsg());
                }
                break;
            case SEND_CODE:
                SendCodeResponse send = (SendCodeResponse) result;
                if (send.getCode() == 200) {
                    // A new code replaces any earlier one, so only the latest code sent is
                    // accepted.
                    scode = send.getData().getScode();
                    NToast.shortToast(mContext, getString(R.string.messge_send));
                } else {
                    NToast.shortToast(mContext, send.getMsg());
                }
                break;
            case CHANGE_PHONE:
                ChangePhoneResponse change = (ChangePhoneResponse) result;
                if (change.getCode() == 200) {
                    NToast.shortToast(mContext, getString(R.string.update_success));
                    // commit writes before returning, so loginphone holds the new number before
                    // the EXIT broadcast goes out.
                    getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("loginphone", newPhone).commit();
                    BroadcastManager.getInstance(mContext).sendBroadcast(SealConst.EXIT);
                    finish();
                } else {
                    NToast.shortToast(mContext, change.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_getcode:
                newPhone = et_phone.getText().toString().trim();
                // Only the length is checked here; the CHECK_PHONE answer decides whether the
                // number can be used.
                if (newPhone.length() != 11) {
                    NToast.shortToast(mContext, "请输入正确的手机号");
                    return;
                }
                LoadDialog.show(mContext);
                request(CHECK_PHONE);
                break;
            case R.id.forget_button:
                String code = mCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    NToast.shortToast(mContext, getString(R.string.code_is_null));
                } else if (TextUtils.isEmpty(scode) || !scode.equals(code)
                        || !newPhone.equals(et_phone.getText().toString().trim())) {
                    NToast.shortToast(mContext, "验证码错误");
                } else {
                    LoadDialog.show(mContext);
                    request(CHANGE_PHONE);
                }
                break;
        }
    }
}
