/*
 * Collects an applicant name and phone, with the phone prefilled from the phone saved at login,
 * and sends them with the stored login id as a single request. onClick checks the form and calls
 * request(SUBMIT). doInBackground makes the call, and onSuccess or onFailure handles its result.
 * The agreement text from the intent is only shown in a dialog. The checkbox is checked on the
 * device and is never sent. The loading dialog shown before the request is dismissed by both
 * result handlers.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.DistributorApplyResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Applies to be a salesman: name and phone, with the salesman agreement ("xieyi") to read and
 * accept; checked in that order, the first failing check is the only message.
 */
public class SalesmanApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This is the only request code in the screen, so doInBackground does not look at it.
     */
    private static final int SUBMIT = 10;

    private EditText et_name;
    private EditText et_tel;
    private CheckBox cb_xieyi;
    /**
     * Text from the "xieyi" extra, passed to the dialog as it is, or null if the caller left it
     * out.
     */
    private String xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_apply);
        setTitle("业务员申请");
        xieyi = getIntent().getStringExtra("xieyi");
        et_name = (EditText) findViewById(R.id.et_name);
        et_tel = (EditText) findViewById(R.id.et_tel);
        // Falls back to "" when no login phone is stored, which leaves the field empty so the
        // phone check still applies.
        et_tel.setText(getSharedPreferences("config", MODE_PRIVATE).getString("loginphone", ""));
        cb_xieyi = (CheckBox) findViewById(R.id.cb_xieyi);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Because the text is trimmed, a name made only of spaces counts as empty.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    NToast.shortToast(mContext, "输入申请人姓名");
                } else if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {
                    NToast.shortToast(mContext, "输入手机号");
                } else if (!cb_xieyi.isChecked()) {
                    NToast.shortToast(mContext, "点击“确认申请”即表示同意《业务员协议》");
                } else {
                    // Shown before the request so that it covers the network call; onSuccess and
                    // onFailure each dismiss it.
                    LoadDialog.show(mContext);
                    request(SUBMIT);
                }
                break;
            case R.id.tv_xieyi:
                final DialogActivityIntegralShopDetails dialog = new DialogActivityIntegralShopDetails(mContext);
                dialog.show();
                dialog.setData("业务员协议", xieyi);
                // The dialog's confirm button only closes the dialog; it does not tick cb_xieyi.
                dialog.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Reads the fields again when the request runs and trims them the same way as the checks
        // in onClick. The login id is "" if none is stored.
        return action.submitSalesmanApplyData(getSharedPreferences("config", MODE_PRIVATE).getString("loginid", ""),
                et_name.getText().toString().trim(), et_tel.getText().toString().trim());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        DistributorApplyResponse response = (DistributorApplyResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        // The server's message is always shown, but the screen closes only on code 200, so a
        // refused application leaves the form filled in for another try.
        if (response.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // A failed request shows a fixed message, because there is no server message to show.
        NToast.shortToast(mContext, "提交失败");
    }
}
