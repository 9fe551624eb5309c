/*
 * Submits a real name and an 18-character ID number for verification. onCreate shows a rejection
 * notice only when "is_ren" is "3" and hides it otherwise. onClick trims and checks both fields,
 * keeps them in fields for the background request and starts SUBMIT. On code 200 it opens
 * UpdateVipCompletedActiviy with "is_ren" "2" and "is_aux" "0" and closes; other codes leave the
 * form open with the server message shown.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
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
 * Real-name verification: submits the real name and ID number. "is_ren" is the current state
 * ("0" not verified, "3" rejected); once submitted the state is "2" (in review), shown by
 * UpdateVipCompletedActiviy.
 */
public class UpdateVipActiviy extends BaseActivity implements View.OnClickListener {

    private static final int SUBMIT = 10;

    private EditText et_name;
    private EditText et_id_card;
    /**
     * Filled by onClick just before the request, so doInBackground sends exactly the values that
     * were checked.
     */
    private String real_name;
    private String id_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_vip);
        setTitle("实名认证");
        et_name = (EditText) findViewById(R.id.et_name);
        et_id_card = (EditText) findViewById(R.id.et_id_card);
        TextView tv_state = (TextView) findViewById(R.id.tv_state);
        if ("3".equals(getIntent().getStringExtra("is_ren"))) {
            tv_state.setText("认证被驳回，请核对后重新提交");
        } else {
            tv_state.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_submit) {
            return;
        }
        real_name = et_name.getText().toString().trim();
        id_card = et_id_card.getText().toString().trim();
        if (real_name.isEmpty()) {
            NToast.shortToast(mContext, "请输入真实姓名");
        } else if (id_card.length() != 18) {
            NToast.shortToast(mContext, "请输入18位身份证号");
        } else {
            LoadDialog.show(mContext);
            request(SUBMIT);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return action.submitUpdateVip(getSharedPreferences("config", MODE_PRIVATE).getString("loginid", ""), real_name, id_card);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            Intent intent = new Intent(mContext, UpdateVipCompletedActiviy.class);
            // With "is_aux" "0" the next screen shows the in-review status and does not load the
            // name.
            intent.putExtra("is_ren", "2");
            intent.putExtra("is_aux", "0");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // A failed request keeps the entered values, so the user can send them again.
        NToast.shortToast(mContext, "提交失败");
    }
}
