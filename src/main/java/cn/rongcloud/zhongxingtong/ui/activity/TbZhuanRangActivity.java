/*
 * Transfers TB from the logged-in user to another user, named by ID or phone number, behind the
 * wallet payment password. A submit click checks that both fields are filled and saves them in
 * mobile and money, then asks the server whether a payment password exists. If one exists, a
 * password dialog collects it and the entry is verified, and only a verified password triggers the
 * transfer request. Each step is a request code that doInBackground maps to a call and that
 * onSuccess follows with the next request, so the order is GET_LINGQIAN_PSW, then
 * CHECK_LINGQIAN_PSW, then ASS_SUBMIT_DATA. A successful transfer broadcasts an update, opens the
 * result screen and closes this one.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.TbZhuanRangResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

/**
 * 领钱包_钱包转让_申请转让
 */
public class TbZhuanRangActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes must stay distinct from each other and from ASS_SUBMIT_DATA so that
     * doInBackground and onSuccess route each result to the right branch.
     */
    public static final int GET_LINGQIAN_PSW=15;
    public static final int CHECK_LINGQIAN_PSW=16;

    private EditText et_phone;
    private EditText et_tg_num;
    private TextView tv_submit;
    private TextView tv_guize;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String user_id;
    private static final int ASS_SUBMIT_DATA = 12;
    /**
     * mobile and money are captured on submit and read later by the transfer request, so the
     * request sends the values as they stood at the last submit.
     */
    private String mobile;
    private String money;
    /**
     * Rule text handed in by the caller through the guize extra and shown in the rules dialog.
     */
    String guize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_zhuanrang);
        setTitle("TB转让");
        // user_id falls back to an empty string when no login id is stored, and every request
        // sends it.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // initConrtol is empty, so no request starts until the user submits.
        initConrtol();
    }


    public void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_tg_num = (EditText) findViewById(R.id.et_tg_num);

        tv_guize = (TextView) findViewById(R.id.tv_guize);
        tv_guize.setOnClickListener(this);

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    public void initData() {
        guize=getIntent().getStringExtra("guize");
    }

    public void initConrtol() {


    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case ASS_SUBMIT_DATA:
                // Uses the mobile and money captured at submit time, not what the fields hold now.
                return action.getTbZZ(user_id, mobile, money);
            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                // id carries the password typed into the dialog, passed through request(psw,
                // CHECK_LINGQIAN_PSW).
                return action.checkLingqianPsw(user_id,id);
        }
        // Codes not handled here go to the base class.
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result ends handling with no message and no follow-up request.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case ASS_SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                TbZhuanRangResponse zResponse = (TbZhuanRangResponse) result;
                if (zResponse.getCode() == 200) {
                    // Announces the completed transfer under this action name before the screen
                    // closes.
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TONGSHARES_UPDATA");
                    Intent intent=new Intent();
                    intent.setClass(mContext,PayResultActivity.class);
                    // Status 1, type 23 and the transferred amount as content are passed to
                    // PayResultActivity.
                    intent.putExtra("pay_result_status",1);
                    intent.putExtra("type",23);
                    intent.putExtra("content",money);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show(mContext, zResponse.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LingqianPswResponse lqPswResponse= (LingqianPswResponse) result;
                 // A 200 code shows the password dialog. Confirming closes the dialog and sends
                 // the typed password for verification.
                 if(lqPswResponse.getCode()==200){
                     lqPswResponse.getData().getPay_pwd();
                     PayPasswordDialog dialog=new PayPasswordDialog(mContext,R.style.mydialog);
                     dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                         @Override
                         public void doConfirm(String psw) {
                             dialog.dismiss();
                             request(psw, CHECK_LINGQIAN_PSW);
                         }

                         @Override
                         public void doForget() {
                             // The forget path opens LingqianPswCodeActivity and closes the
                             // dialog, so this transfer attempt goes no further.
                             startActivity(new Intent(mContext,LingqianPswCodeActivity.class));
                             dialog.dismiss();
                         }
                     });
                     dialog.show();
                 } else if(lqPswResponse.getCode()==401){
                     DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                     dialogDesYesNo.show();
                     dialogDesYesNo.setContent("请先设置支付密码");
                     dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {

                         @Override
                         public void onButtonClickYes(View btn) {
                             dialogDesYesNo.dismiss();
                             startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                         }

                         @Override
                         public void onButtonClickNo(View btn) {

                             dialogDesYesNo.dismiss();

                         }
                     });
                 } else {
                     // Any other code shows the server message, and the flow stops there.
                     Toast.makeText(mContext, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                 }
                break;
            case CHECK_LINGQIAN_PSW:
                CheckLingqianPswResponse chResponse= (CheckLingqianPswResponse) result;
                if(chResponse.getCode()==200){
                    // Only a verified password reaches the transfer request. A failed check shows
                    // the message and leaves the fields as typed for another try.
                    request(ASS_SUBMIT_DATA);
                } else {
                    ToastUtils.show(mContext,chResponse.getMsg());
                }
                break;
        }
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure, at whatever step, shows the same generic message.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right:
                Intent intent = new Intent(mContext, TbMyMoreActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_guize:
                DialogActivityIntegralShopDetails rulesDialog=new DialogActivityIntegralShopDetails(mContext);
                rulesDialog.show();
                // setData runs after show, filling the already visible dialog with the title and
                // the rule text; a missing guize extra passes null.
                rulesDialog.setData("转让规则", guize);
                rulesDialog.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View btn) {
                        rulesDialog.dismiss();
                    }

                });
                break;
            case R.id.tv_submit:
                CommonUtils.hideKeyboard(this);
                // Both values are trimmed, so input of only spaces counts as empty. The recipient
                // is checked before the amount, so with both blank only the recipient message
                // appears.
                money = et_tg_num.getText().toString().trim();
                mobile = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(mContext, "请输入对方ID或者手机号");
                } else if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(mContext, "请输入转让TB数量");
                } else {
                    // Starts the chain with the password-existence check rather than transferring
                    // directly.
                    request(GET_LINGQIAN_PSW,true);
                }
                break;
        }
    }
}
