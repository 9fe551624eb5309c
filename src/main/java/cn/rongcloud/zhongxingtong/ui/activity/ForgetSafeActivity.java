/*
 * Checks a code on the device alone. The phone stored under loginphone is shown masked, SEND_CODE
 * asks the server to send it a code, and the code in the answer is kept in scode. The confirm
 * button compares the typed code with scode. No loading dialog is used, so a failed request only
 * shows a toast.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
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

/**
 * Forgotten gesture: the code sent to the logged-in phone must be typed back; then the screen
 * returns result 5, on which UpdateSafeAcitviy asks for a new gesture.
 */
public class ForgetSafeActivity extends BaseActivity implements View.OnClickListener {

    private final static int SEND_CODE = 32;
    private EditText mCode;
    private String phone;
    /**
     * Empty until a code arrives; while it is empty, every typed code is refused.
     */
    private String scode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_safe);
        setTitle("忘记手势密码");
        // A missing loginphone gives an empty string, which mask shows unchanged and SEND_CODE
        // sends as it is.
        phone = getSharedPreferences("config", Context.MODE_PRIVATE).getString("loginphone", "");
        ((TextView) findViewById(R.id.tv_phone)).setText(ChangePhoneActivity.mask(phone));
        mCode = findViewById(R.id.forget_code);
        findViewById(R.id.forget_getcode).setOnClickListener(this);
        findViewById(R.id.forget_button).setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Any other code returns null, which onSuccess ignores.
        return requestCode == SEND_CODE ? action.sendCodeSetPayPsd(phone) : null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null && requestCode == SEND_CODE) {
            SendCodeResponse response = (SendCodeResponse) result;
            if (response.getCode() == 200) {
                // A new code replaces the previous one, so only the latest code is accepted.
                scode = response.getData().getScode();
                NToast.shortToast(mContext, getString(R.string.messge_send));
            } else {
                NToast.shortToast(mContext, response.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        NToast.shortToast(mContext, "获取验证码请求失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_getcode:
                // Each tap requests a fresh code for the stored phone.
                request(SEND_CODE);
                break;
            case R.id.forget_button:
                String code = mCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    NToast.shortToast(mContext, getString(R.string.code_is_null));
                } else if (!TextUtils.isEmpty(scode) && scode.equals(code)) {
                    // The caller recognises success by the code 5; leaving with back gives the
                    // default cancelled result instead.
                    setResult(5);
                    finish();
                } else {
                    NToast.shortToast(mContext, "验证码错误");
                }
                break;
        }
    }
}
