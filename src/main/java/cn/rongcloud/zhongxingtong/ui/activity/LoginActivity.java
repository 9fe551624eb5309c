package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealConst;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.LoginResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * The launcher: signs the user in with phone and password and stores the login in the "config"
 * preferences under the keys the screens read, then opens the main screen. With a stored login it
 * goes straight on.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final int LOGIN = 10;

    /**
     * The keys the login stores (SealConst's login keys, and the region and identity keys). The
     * password is never kept: its key is stored empty, so a password kept earlier is overwritten,
     * and logout still clears it.
     */
    static final String[] KEYS = {SealConst.SEALTALK_LOGIN_ID, SealConst.SEALTALK_LOGING_PHONE,
            SealConst.SEALTALK_LOGIN_NAME, SealConst.SEALTALK_LOGING_PORTRAIT, SealConst.SEALTALK_LOGIN_SEX,
            SealConst.SEALTALK_LOGIN_SIGN, SealConst.SEALTALK_LOGING_PASSWORD, SealConst.SEALTALK_PRO,
            SealConst.SEALTALK_CITY, SealConst.SEALTALK_APP_SHENF};

    private EditText et_phone;
    private EditText et_password;
    private SharedPreferences sp;
    private String phone;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        if (!TextUtils.isEmpty(sp.getString(SealConst.SEALTALK_LOGIN_ID, ""))) {
            goMain();
            return;
        }
        setContentView(R.layout.start_login);
        setTitle(R.string.start_login);
        findViewById(R.id.core_back).setVisibility(View.GONE);
        et_phone = (EditText) findViewById(R.id.et_login_phone);
        et_password = (EditText) findViewById(R.id.et_login_password);
        et_phone.setText(sp.getString(SealConst.SEALTALK_LOGING_PHONE, ""));
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login_register) {
            startActivity(new Intent(mContext, WebRegisterActivity.class));
            return;
        }
        phone = et_phone.getText().toString().trim();
        password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            NToast.shortToast(mContext, R.string.start_login_phone);
        } else if (TextUtils.isEmpty(password)) {
            NToast.shortToast(mContext, R.string.start_login_password);
        } else {
            request(LOGIN, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return action.login(phone, password);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoginResponse response = (LoginResponse) result;
        if (response.getCode() != 200) {
            NToast.shortToast(mContext, response.getMsg());
            return;
        }
        LoginResponse.InfoBean info = response.getData().getInfo();
        String[] values = {info.getUser_id(), phone, info.getNickname(), info.getFace(), info.getSex(),
                info.getSign(), "", info.getPro(), info.getCity(), info.getApp_shenf()};
        SharedPreferences.Editor editor = sp.edit();
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i] == null ? "" : values[i]);
        }
        editor.commit();
        goMain();
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        LoginResponse response = (LoginResponse) result;
        NToast.shortToast(mContext, response != null && response.getMsg() != null ? response.getMsg() : getString(R.string.start_login_failed));
    }

    /** The chat kit sends as the stored user; then the main screen. */
    private void goMain() {
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(sp.getString(SealConst.SEALTALK_LOGIN_ID, ""),
                sp.getString(SealConst.SEALTALK_LOGIN_NAME, ""), Uri.parse(sp.getString(SealConst.SEALTALK_LOGING_PORTRAIT, ""))));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** Signs out: forgets the stored login (settings such as the server address stay). */
    static void logout(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("config", MODE_PRIVATE).edit();
        for (String key : KEYS) {
            editor.remove(key);
        }
        editor.commit();
    }
}
