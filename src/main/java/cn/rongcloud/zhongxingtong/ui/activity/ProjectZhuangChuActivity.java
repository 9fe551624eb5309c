/*
 * Runs a transfer-out for one project, gated by the user's change-wallet payment password. On
 * start it loads the project's transfer info into the shared dRes field and shows its name and
 * ratio. Tapping submit needs a non-empty amount, then checks that a payment password exists: code
 * 200 opens the password dialog, and 401 prompts the user to set one. A confirmed password goes to
 * CHECK_LINGQIAN_PSW, and only code 200 there sends SUBMIT_BINGDING_DATA, built from dRes's target
 * project id and the typed amount. The screen closes after a 200 submit reply. Every step is
 * routed by request code through doInBackground, onSuccess and onFailure.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.ProjectZhuanChuResponse;
import cn.rongcloud.zhongxingtong.server.response.SubmitBingdingResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

/**
 * 转出
 */
public class ProjectZhuangChuActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request code that loads the project's transfer info.
     */
    private static final int GET_BINGDING_CARD_DATA = 10;
    /**
     * Request code that submits the transfer amount.
     */
    private static final int SUBMIT_BINGDING_DATA = 11;
    /**
     * Request code that asks whether a payment password has been set.
     */
    public static final int GET_LINGQIAN_PSW = 13;
    /**
     * Request code that verifies the entered payment password.
     */
    public static final int CHECK_LINGQIAN_PSW = 15;
    private SharedPreferences sp;
    /**
     * _id is the project id taken from the "_id" intent extra.
     */
    private String userId,_id;
    private TextView tv_name,tv_bili,tv_submit;
    private EditText et_num;
    /**
     * Filled by the info load and read when submitting and when the explanation dialog opens, so
     * those steps depend on the info load having returned.
     */
    ProjectZhuanChuResponse dRes;
    private DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails;

    public void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_bili = (TextView) findViewById(R.id.tv_bili);
        et_num = (EditText) findViewById(R.id.et_num);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    public void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        // No default is given, so _id is null when the extra is absent.
        _id = getIntent().getStringExtra("_id");
    }

    public void initConrtol() {
        // With no login id the info is never loaded, dRes stays null, and the explanation button
        // does nothing.
        if(!TextUtils.isEmpty(userId)) {
            LoadDialog.show(mContext);
            request(GET_BINGDING_CARD_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if(requestCode == GET_BINGDING_CARD_DATA){
            return new SealAction(this).getProjectZhuangChu(userId,_id);
        }else if(requestCode == SUBMIT_BINGDING_DATA){
            // The target project comes from the loaded dRes and the amount from the field at send
            // time, so an edit made after the password check is what gets sent.
            return new SealAction(this).getSubmitProjectZhuangChu(userId,_id,dRes.getData().getInfo().getTo_project_id(),et_num.getText().toString().trim());
        }else if(requestCode == GET_LINGQIAN_PSW){
            return new SealAction(this).getLingqianPsw(userId);
        }else if(requestCode == CHECK_LINGQIAN_PSW){
            // Here id carries the payment password that was passed to request by the password
            // dialog.
            return new SealAction(this).checkLingqianPsw(userId, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SUBMIT_BINGDING_DATA:
                // This local shadows the dRes field, which is why the info-load case below writes
                // this.dRes.
                SubmitBingdingResponse dRes = ((SubmitBingdingResponse)result);
                LoadDialog.dismiss(mContext);
                if(dRes.getCode() == 200){
                    NToast.shortToast(mContext,dRes.getMsg());
                    // A successful transfer closes the screen.
                    finish();
                }else{
                    NToast.shortToast(mContext,dRes.getMsg());
                }
                break;
            case GET_BINGDING_CARD_DATA:
                // The cast response is stored even when its code is not 200, so later code must
                // check the code, as the explanation handler does.
                this.dRes = ((ProjectZhuanChuResponse)result);
                LoadDialog.dismiss(mContext);
                if(this.dRes.getCode() == 200){
                    tv_name.setText(this.dRes.getData().getInfo().getName());
                    tv_bili.setText(this.dRes.getData().getInfo().getBili());
                }else{
                    NToast.shortToast(mContext,this.dRes.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // 200 means a password exists, 401 means none has been set, and any other code
                // just toasts the message.
                if (lqPswResponse.getCode() == 200){
                    PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            // 校验支付密码，通过后提交转出
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // The password is sent as the id argument, and the check reply decides
                            // whether the transfer is submitted.
                            request(password,CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            //忘记密码
                            startActivity(new Intent(mContext,LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else if(lqPswResponse.getCode() == 401){
                    DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("请先设置支付密码");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(mContext,LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                }else{
                    Toast.makeText(mContext,lqPswResponse.getMsg(),Toast.LENGTH_SHORT).show();
                }
                break;
            case CHECK_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                if (chResponse.getCode() == 200){
                    // The transfer is sent only after the password check returns 200.
                    request(SUBMIT_BINGDING_DATA);
                }else{
                    ToastUtils.show(mContext,chResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failed request ends here, whatever its request code, so the dialog is dismissed
        // and one generic message is shown.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext,"数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_zhuanchu);
        setTitle("转出");
        // The header's right text becomes the "说明" button, which is handled as text_right in
        // onClick.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("说明");
        mHeadRightText.setOnClickListener(this);
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_right:
                // The dialog is built once and reused; its content is refreshed from dRes each
                // time it opens, and nothing opens until dRes has loaded.
                if (dRes == null || dRes.getCode() != 200 || dRes.getData() == null || dRes.getData().getInfo() == null) {
                    break;
                }
                if (dialogActivityIntegralShopDetails == null) {
                    dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                    dialogActivityIntegralShopDetails.show();
                    dialogActivityIntegralShopDetails.setData("说明",dRes.getData().getInfo().getIntro());
                    dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogActivityIntegralShopDetails.dismiss();
                        }
                    });
                }else{
                    dialogActivityIntegralShopDetails.setData("说明",dRes.getData().getInfo().getIntro());
                    dialogActivityIntegralShopDetails.show();
                }
                break;
            case R.id.tv_submit:
                // Only emptiness is checked here; the amount is not parsed or range-checked before
                // the password flow.
                if(TextUtils.isEmpty(et_num.getText().toString().trim())){
                    ToastUtils.show(mContext,"请输入转出数量");
                }else {
                    LoadDialog.show(mContext);
                    request(GET_LINGQIAN_PSW, true);
                }
                break;
        }
    }
}
