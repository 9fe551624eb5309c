/*
 * Fetches the application with the user's id only, to show where the agreement can be downloaded.
 * The checkbox gates the move to the agreement photo step, and "_id" is passed on to that step
 * unchanged.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Service-station agreement (status 4): where to download it; once the user agrees, the signed
 * copy is handed in as a photo (ApplicantEntityXyImgActivity).
 */
public class ApplicantEntityAgreementActivity extends BaseActivity implements View.OnClickListener {

    private static final int INFO = 10;
    private String user_id, _id;
    private TextView tv_download;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_agreement);
        setTitle("服务站协议");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        // Not used here; only forwarded to the next screen.
        _id = getIntent().getStringExtra("_id");
        tv_download = findViewById(R.id.tv_download);
        checkBox = findViewById(R.id.checkBox);
        findViewById(R.id.btn_next).setOnClickListener(this);
        // The dialog is dismissed in both onSuccess and onFailure.
        LoadDialog.show(mContext);
        request(INFO);
    }

    @Override
    public void onClick(View v) {
        // Only btn_next has this listener, so no view id check is needed. The next step opens even
        // if the download address never loaded.
        if (!checkBox.isChecked()) {
            NToast.shortToast(mContext, "请阅读服务站协议并勾选");
            return;
        }
        Intent intent = new Intent(mContext, ApplicantEntityXyImgActivity.class);
        intent.putExtra("_id", _id);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the photo step
        // skips it.
        finish();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return action.getApplicantEntityInfo(user_id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        ApplicantEntityInfoResponse response = (ApplicantEntityInfoResponse) result;
        // Needs a 200 with both data and info present; otherwise the server's message is shown and
        // the address text stays as laid out.
        if (response.getCode() == 200 && response.getData() != null && response.getData().getInfo() != null) {
            tv_download.setText("协议下载地址：" + response.getData().getInfo().getDownload_url());
        } else {
            NToast.shortToast(mContext, response.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
