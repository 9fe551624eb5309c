/*
 * An account-and-security screen that shows the saved login phone in masked form and the user's
 * identity-verification status, and opens the matching screen for each row tapped. The login id
 * and phone are read from the "config" preferences in onCreate. Every onResume asks again for the
 * verification status, and onSuccess stores the result in response and turns it into a label. The
 * verification row reads that stored response, so it does nothing until a result has arrived. It
 * then leads to the form for unverified or rejected users and to the result page for verified or
 * pending ones.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.GetIsAuthResponse;

public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AccountSafeActivity";
    private RelativeLayout ac_safe_phone;//修改手机号
    private RelativeLayout ac_safe_change_psw, ac_safe_change_pay_psw, ac_safe_ss_psw, ac_set_vip,ac_binding_ali,ac_binding_card;
    private SharedPreferences sp;
    private String user_id, phone;
    private TextView tv_phone;
    private GetIsAuthResponse response;
    private TextView update_vip;
    private static final int ASAFE_DATA = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        setTitle("账号与安全");

        // Missing keys default to an empty string. An empty phone blocks the change-phone row and
        // leaves the phone text untouched.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        phone = sp.getString("loginphone", "");

        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        // Sent on each resume, not only once, so the label reflects changes made on a verification
        // screen the user returns from.
        request(ASAFE_DATA);
        super.onResume();
    }

    private void initData() {
        if (!TextUtils.isEmpty(phone)) {
            // Only an 11-character number is masked: the first three and last five characters stay
            // and characters 3 to 5 become three stars, so 12345678901 shows as 123***78901. Other
            // lengths are shown as stored.
            int p_leng = phone.length();
            if (p_leng == 11) {
                String str_p = phone.substring(0, 3);
                str_p += "***";
                str_p += phone.substring(6, 11);

                tv_phone.setText(str_p);
            } else {
                tv_phone.setText(phone);
            }
        }
    }

    private void initViews() {
        ac_safe_phone = (RelativeLayout) findViewById(R.id.ac_safe_phone);
        ac_safe_change_psw = (RelativeLayout) findViewById(R.id.ac_safe_change_psw);
        ac_safe_change_pay_psw = (RelativeLayout) findViewById(R.id.ac_safe_change_pay_psw);
        ac_safe_ss_psw = (RelativeLayout) findViewById(R.id.ac_safe_ss_psw);
        ac_set_vip = (RelativeLayout) findViewById(R.id.ac_set_vip);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        update_vip = (TextView) findViewById(R.id.update_vip);
        ac_binding_ali = (RelativeLayout) findViewById(R.id.ac_binding_ali);
        ac_binding_card = (RelativeLayout) findViewById(R.id.ac_binding_card);


        ac_safe_phone.setOnClickListener(this);
        ac_safe_change_psw.setOnClickListener(this);
        ac_safe_change_pay_psw.setOnClickListener(this);
        ac_safe_ss_psw.setOnClickListener(this);
        ac_set_vip.setOnClickListener(this);
        ac_binding_ali.setOnClickListener(this);
        ac_binding_card.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The request code and id are ignored; the call fetches the status for the stored login
        // id.
        return action.getIsAuthResponse(user_id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            // Stored before the code check, so the verification row acts on this response even
            // when the code is not 200.
            response = (GetIsAuthResponse) result;
            if (response.getCode() == 200) {
                String is_auth = response.getData().getIs_auth();
                // Values 0 to 3 map to the to-verify, verified, pending and rejected labels; any
                // other value leaves the previous label in place.
                if ("0".equals(is_auth)) {
                    update_vip.setText("去认证");
                } else if ("1".equals(is_auth)) {
                    update_vip.setText("已认证");
                } else if ("2".equals(is_auth)) {
                    update_vip.setText("认证中");
                } else if ("3".equals(is_auth)) {
                    update_vip.setText("被驳回");
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_safe_phone:
                // Changing the phone needs the phone saved at login; without it the user is told
                // to log in again.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mContext, "数据异常，请退出登录，重新尝试或联系客服");
                    return;
                }
                startActivity(new Intent(mContext, ChangePhoneFirstActivity.class));
                break;
            case R.id.ac_safe_change_psw:
                startActivity(new Intent(mContext, UpdatePasswordActivity.class));
                break;
            case R.id.ac_safe_change_pay_psw:
                startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                break;
            case R.id.ac_safe_ss_psw:
                startActivity(new Intent(mContext, UpdateSafeAcitviy.class));
                break;
            case R.id.ac_binding_ali:
                startActivity(new Intent(mContext, BindingAliActivity.class));
                break;
            case R.id.ac_binding_card:
                startActivity(new Intent(mContext, BindingCardActivity.class));
                break;
            case R.id.ac_set_vip:
                // 认证状态尚未加载时不响应
                if (response == null || response.getData() == null) {
                    break;
                }
                // Unverified (0) or rejected (3) opens the form and passes the status as is_ren.
                // Verified (1) or pending (2) opens the completed page with is_ren and is_aux. Any
                // other status does nothing.
                if ("0".equals(response.getData().getIs_auth()) || "3".equals(response.getData().getIs_auth())) {//去认证
                    Intent intent = new Intent(mContext, UpdateVipActiviy.class);
                    intent.putExtra("is_ren", response.getData().getIs_auth());
                    startActivity(intent);
                } else if ("1".equals(response.getData().getIs_auth()) || "2".equals(response.getData().getIs_auth())) {
                    Intent intent = new Intent(mContext, UpdateVipCompletedActiviy.class);
                    intent.putExtra("is_ren", response.getData().getIs_auth());
                    intent.putExtra("is_aux", response.getData().getIs_aux());
                    startActivity(intent);
                }
                break;
        }
    }


}
