/*
 * Checks the entered phone and password when submit is tapped, then sends a registration for them
 * under the inviter id taken from the launching intent. The server's reply is shown as a toast,
 * and the screen closes only on code 200. The input is copied into fields at click time because
 * doInBackground reads those fields, not the views.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Assisted registration: registers a new member by mobile and password under the inviter the
 * caller passes ("user_id", shown by its "mobile").
 */
public class MCRegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to request(); it is the only request this screen makes, so the callbacks
     * never check it.
     */
    private static final int REGISTER = 10;

    private EditText et_mobile;
    private EditText et_psw;
    /**
     * Inviter id from the intent, sent exactly as the caller passed it.
     */
    private String user_id;
    /**
     * The new member's number as typed, not the inviter's "mobile" extra shown in tv_inviter.
     */
    private String mobile;
    private String psw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_register);
        setTitle("协助注册");
        user_id = getIntent().getStringExtra("user_id");
        TextView tv_inviter = (TextView) findViewById(R.id.tv_inviter);
        tv_inviter.setText("推荐人：" + getIntent().getStringExtra("mobile"));
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_psw = (EditText) findViewById(R.id.et_psw);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            mobile = et_mobile.getText().toString().trim();
            psw = et_psw.getText().toString().trim();
            // Only the length after trimming is checked: exactly 11 characters pass, and a
            // 12-character entry is refused before any request is made.
            if (mobile.length() != 11) {
                NToast.shortToast(mContext, "请输入11位手机号");
            } else if (psw.length() < 6) {
                NToast.shortToast(mContext, "密码不能少于6位");
            } else {
                LoadDialog.show(mContext);
                request(REGISTER);
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return action.submitMCRegister(user_id, mobile, psw);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        // Any other code keeps the screen open with the server's message, so the user can correct
        // the input and submit again.
        if (response.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "注册失败");
    }
}
