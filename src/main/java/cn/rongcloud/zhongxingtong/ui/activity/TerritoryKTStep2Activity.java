/*
 * Submits the operator name and phone number for the station passed as "ss_id". onClick checks
 * that the name is not blank and the phone has exactly 11 characters, then starts the only
 * request. The background step reads both fields again, trimmed, together with the stored login
 * id. On code 200 it broadcasts UPDATA_TERRITORY_MY and closes; other codes only toast the server
 * message.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Opening a station's operation, step 2: the operator's name and phone for the station "ss_id";
 * once applied, the user's territories reload (UPDATA_TERRITORY_MY).
 */
public class TerritoryKTStep2Activity extends BaseActivity implements View.OnClickListener {

    private static final int SUBMIT = 10;

    private EditText et_name;
    private EditText et_tel;
    /**
     * Set by step 1 through the intent; it is null when the extra is missing and is sent
     * unchanged.
     */
    private String ss_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_territory_kt_step2);
        setTitle("开通站点运营");
        ss_id = getIntent().getStringExtra("ss_id");
        et_name = (EditText) findViewById(R.id.et_name);
        et_tel = (EditText) findViewById(R.id.et_tel);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_submit) {
            return;
        }
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            NToast.shortToast(mContext, "请输入运营人姓名");
        } else if (et_tel.getText().toString().trim().length() != 11) {
            NToast.shortToast(mContext, "请输入11位手机号");
        } else {
            LoadDialog.show(mContext);
            request(SUBMIT);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Both fields are read again and trimmed as in onClick, so the values sent are the ones
        // validated.
        return action.submitTerritoryKT(getSharedPreferences("config", MODE_PRIVATE).getString("loginid", ""), ss_id,
                et_name.getText().toString().trim(), et_tel.getText().toString().trim());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TERRITORY_MY");
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "提交失败");
    }
}
