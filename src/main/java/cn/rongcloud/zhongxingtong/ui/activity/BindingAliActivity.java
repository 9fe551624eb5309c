/*
 * Lets a logged-in user bind or update an Alipay account (real name and account number). On
 * creation it reads the stored login id, loads the current binding data once and pre-fills the
 * form if an Alipay binding exists. A 403 answer sends the user to real-name verification instead.
 * On submit it checks the input against the loaded data and sends the typed Alipay fields together
 * with the bank fields from that same loaded response. Both requests go through request(code, ...)
 * and come back to doInBackground and onSuccess/onFailure under the same code.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.server.response.SubmitBingdingResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYes;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

/**
 * 绑定支付宝
 */

public class BindingAliActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that pick the branch in doInBackground and onSuccess; the load uses 10 and the
     * submit uses 11.
     */
    private static final int GET_BINGDING_ALI_DATA = 10;
    private static final int SUBMIT_BINGDING_DATA = 11;
    private EditText et_apply_ali_realname, et_apply_ali_account;
    private TextView tv_submit;

    private SharedPreferences sp;
    private String userId;//用户id
    /**
     * Response from the initial load, null until it arrives. onClick needs it for the real-name
     * check, and the submit needs it to resend the stored bank fields.
     */
    private BingdingAliResponse dRes;

    public void initView() {
        et_apply_ali_realname = findViewById(R.id.et_apply_ali_realname);
        et_apply_ali_account = findViewById(R.id.et_apply_ali_account);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    public void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Empty when no login id is stored; initConrtol then sends no request, dRes stays null,
        // and submit can only show the load-failure toast.
        userId = sp.getString("loginid", "");//用户id
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)) {
            // The loading dialog opened here is closed in onSuccess or onFailure, whichever the
            // request reaches.
            LoadDialog.show(mContext);
            request(GET_BINGDING_ALI_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The submit branch reads the edit texts and dRes at send time, so it relies on onClick
        // having checked that dRes, its data and its info are non-null.
        if (requestCode == GET_BINGDING_ALI_DATA)
            return new SealAction(this).getBindingAli(userId);
        else if (requestCode == SUBMIT_BINGDING_DATA)
            return new SealAction(this).getSubmitBindingAli(userId, et_apply_ali_realname.getText().toString().trim(), et_apply_ali_account.getText().toString().trim(), dRes.getData().getInfo().getBank_realname(), dRes.getData().getInfo().getBank_name(), dRes.getData().getInfo().getBank_num(), dRes.getData().getInfo().getBank_branch());
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_BINGDING_ALI_DATA:
                // Stored before the code check so that onClick can see the data even when the code
                // is not 200.
                dRes = (BingdingAliResponse) result;
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    // Only when Is_ali equals "1" are the saved Alipay name and account copied
                    // into the fields; otherwise the form stays empty for new input.
                    if ("1".equals(dRes.getData().getInfo().getIs_ali())) {
                        et_apply_ali_realname.setText(dRes.getData().getInfo().getAli_realname());
                        et_apply_ali_account.setText(dRes.getData().getInfo().getAli_num());
                    }
                } else if (dRes.getCode() == 403) {
                    // A 403 answer gets a one-button prompt to complete real-name verification
                    // first.
                    DialogDesYes dialogDesYes = new DialogDesYes(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("请先去实名认证");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYes.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                            // Closing this screen means the user does not come back to a form that
                            // cannot be submitted.
                            finish();
                        }
                    });
                } else {
                    // Any other code just shows the server message and leaves the form as it is.
                    NToast.shortToast(mContext, dRes.getMsg());
                }

                break;
            case SUBMIT_BINGDING_DATA:
                SubmitBingdingResponse sRes = (SubmitBingdingResponse) result;
                LoadDialog.dismiss(mContext);
                // On 200 the server message is shown and the screen closes; any other code keeps
                // the form open for another try.
                if (sRes.getCode() == 200) {
                    NToast.shortToast(mContext, sRes.getMsg());
                    finish();
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The same handling covers both the load and the submit: close the loading dialog and show
        // a generic failure toast.
        LoadDialog.dismiss(mContext);

        NToast.shortToast(mContext, "数据获取失败");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bingding_ali);
        setTitle("绑定支付宝");
        // Views must exist before initConrtol, because its response writes into them, and initData
        // must run first so that userId is set.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Checks run in order: real name, then account, then whether the load produced
                // usable data. The first check that fails shows its toast and stops the submit.
                if (TextUtils.isEmpty(et_apply_ali_realname.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入真实姓名");
                } else if (TextUtils.isEmpty(et_apply_ali_account.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入支付宝账号");
                } else if (dRes == null || dRes.getData() == null || dRes.getData().getInfo() == null) {
                    NToast.shortToast(mContext, "数据获取失败");
                } else {
                    // The trimmed name typed by the user is compared with the verified real name
                    // from the load. A match submits at once; a mismatch asks for confirmation
                    // first.
                    if (dRes.getData().getInfo().getRealname().equals(et_apply_ali_realname.getText().toString().trim())) {
                        LoadDialog.show(mContext);
                        request(SUBMIT_BINGDING_DATA, true);
                    } else {
                        DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setContent("绑定的真实姓名与您认证的实名不符，您确定要继续绑定吗？");
                        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYesNo.dismiss();
                                LoadDialog.show(mContext);
                                // Confirming sends the same submit request as the matching-name
                                // path.
                                request(SUBMIT_BINGDING_DATA, true);
                            }

                            @Override
                            public void onButtonClickNo(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

}
