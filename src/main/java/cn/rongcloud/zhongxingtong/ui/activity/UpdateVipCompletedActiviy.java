/*
 * Shows the verification status from the "is_ren" extra and, only when "is_aux" is "1", loads the
 * user info and shows the real name masked. Any "is_ren" other than "1" shows the in-review text.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.GetUserInfoByIdResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;

/**
 * Verification state once submitted: "is_ren" "1" verified or "2" in review; with "is_aux" "1" the
 * verified real name is loaded and shown masked but for its last character.
 */
public class UpdateVipCompletedActiviy extends BaseActivity {

    private static final int USER_INFO = 10;

    private TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_vip_completed);
        setTitle("实名认证");
        TextView tv_status = (TextView) findViewById(R.id.tv_status);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_status.setText("1".equals(getIntent().getStringExtra("is_ren")) ? "已认证" : "认证中，请耐心等待审核");
        if ("1".equals(getIntent().getStringExtra("is_aux"))) {
            // The only request here. Without "is_aux" "1" the name row is hidden and nothing is
            // loaded.
            request(USER_INFO);
        } else {
            tv_name.setVisibility(View.GONE);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return action.getUserInfoById(getSharedPreferences("config", MODE_PRIVATE).getString("loginid", ""));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        GetUserInfoByIdResponse response = (GetUserInfoByIdResponse) result;
        if (response.getCode() == 200) {
            String name = response.getData().getInfo().getReal_name();
            if (!TextUtils.isEmpty(name)) {
                // Every character but the last becomes '*'. A three-character name gives "**" plus
                // its last character, and a one-character name is shown unmasked.
                StringBuilder masked = new StringBuilder();
                for (int i = 0; i < name.length() - 1; i++) {
                    masked.append('*');
                }
                tv_name.setText("真实姓名：" + masked + name.substring(name.length() - 1));
            }
        } else {
            // On a code other than 200 the server message is toasted and the name view is left as
            // it is, as it also is when the name comes back empty.
            NToast.shortToast(mContext, response.getMsg());
        }
    }
}
