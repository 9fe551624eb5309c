/*
 * Validates the three fields locally and, only when they pass, sends the login id with the old and
 * new password. The trimmed values are kept in fields at click time, so the background call sends
 * exactly what was checked. On success the saved login password is blanked and the screen closes.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Changes the login password: the old one, then the new one twice; the server checks the old one.
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    private static final int UPDATE_PSW = 10;

    private EditText et_old_psw;
    private EditText et_new_psw;
    private EditText et_sure_psw;
    /**
     * The "config" preferences, holding the login id sent with the request and the saved login
     * password cleared on success.
     */
    private SharedPreferences sp;
    /**
     * Set in onClick just before request and read in doInBackground.
     */
    private String oldPsw;
    private String newPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        setTitle("修改密码");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        et_old_psw = (EditText) findViewById(R.id.et_old_psw);
        et_new_psw = (EditText) findViewById(R.id.et_new_psw);
        et_sure_psw = (EditText) findViewById(R.id.et_sure_psw);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_sure) {
            return;
        }
        oldPsw = et_old_psw.getText().toString().trim();
        newPsw = et_new_psw.getText().toString().trim();
        if (oldPsw.isEmpty()) {
            NToast.shortToast(mContext, "请输入原密码");
        } else if (newPsw.length() < 6 || newPsw.length() > 16) {
            NToast.shortToast(mContext, "新密码为6-16位");
        } else if (!newPsw.equals(et_sure_psw.getText().toString().trim())) {
            NToast.shortToast(mContext, "两次输入的密码不一致");
        } else {
            LoadDialog.show(mContext);
            request(UPDATE_PSW);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only one request code exists, so it is not checked.
        return action.updatePassword(sp.getString("loginid", ""), oldPsw, newPsw);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            // commit writes synchronously, so the blank value is stored before finish.
            sp.edit().putString("loginpassword", "").commit();
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "修改失败");
    }
}
