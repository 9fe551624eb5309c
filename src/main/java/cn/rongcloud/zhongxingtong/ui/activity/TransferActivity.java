/*
 * Transfers money from the logged-in user to the user given by the "targetId" extra. Setup fetches
 * two profiles at once: the recipient's, for the avatar and a nickname with a masked real name,
 * and the sender's own, kept in aResponse1. Each button checks aResponse1, and a sender whose
 * is_aux is not "1" gets a dialog that opens UpdateVipActiviy and closes this screen. Confirming a
 * valid amount runs three requests in order: fetch the pay-password status, check the password
 * typed into PayPasswordDialog, then submit the transfer. Success ends on PayResultActivity. Every
 * step is routed by request code through doInBackground and onSuccess.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.GetUserInfoByIdResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.TransferResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYes;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNoTransferExplain;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

public class TransferActivity extends BaseActivity implements View.OnClickListener {
    private SharedPreferences sp;
    private String user_id;
    /**
     * The recipient id, used both to load the shown profile and as the transfer target.
     */
    private String targetId;
    private static final int GET_USER_INFO = 11;
    private static final int GET_USER_INFO_MY = 17;
    private static final int ASS_SUBMIT_DATA = 12;
    public static final int GET_LINGQIAN_PSW = 15;
    public static final int CHECK_LINGQIAN_PSW = 16;
    /**
     * Read from et_money only when the confirm button is tapped. It is later sent with the
     * transfer and passed on to PayResultActivity.
     */
    private String money;
    /**
     * Set only when the note dialog is confirmed with non-empty text; otherwise it stays null and
     * is passed to getTransfer as it is.
     */
    private String shuoming;
    private ImageView iv_header;
    private TextView tv_name;
    private TextView tv_shuoming;
    private TextView tv_sure;
    private TextView tv_des;
    private EditText et_money;
    /**
     * The sender's own profile. It stays null until the GET_USER_INFO_MY reply arrives, and each
     * onClick branch except the note dialog checks it first.
     */
    private GetUserInfoByIdResponse aResponse1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        setTitle("转账");
        mHeadRightText.setText("明细");
        mHeadRightText.setVisibility(View.VISIBLE);
        // The header's right text shares this activity's click handler with the body buttons.
        mHeadRightText.setOnClickListener(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        targetId = getIntent().getStringExtra("targetId");
        initView();
        initData();
        initConrtol();
    }

    public void initView() {
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        et_money = (EditText) findViewById(R.id.et_money);
        tv_shuoming.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_des.setOnClickListener(this);

    }

    public void initData() {
    }

    public void initConrtol() {
        // One dialog is shown for two parallel requests whose replies can come in either order.
        // Only the recipient-profile reply dismisses it.
        LoadDialog.show(mContext);
        request(GET_USER_INFO, true);
        request(GET_USER_INFO_MY, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_USER_INFO:
                return action.getUserInfoById(targetId);
            case ASS_SUBMIT_DATA:
                return action.getTransfer(user_id, targetId, money, shuoming);
            case GET_USER_INFO_MY:
                return action.getUserInfoById(user_id);
            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                // Here id carries the password typed into PayPasswordDialog, passed by
                // request(password, CHECK_LINGQIAN_PSW).
                return action.checkLingqianPsw(user_id, id);

        }
        // Any other request code falls through to the base class's handling.
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result skips every branch, so no dialog, toast or navigation follows.
        if (result != null) {
            switch (requestCode) {
                case GET_USER_INFO:
                    LoadDialog.dismiss(mContext);
                    GetUserInfoByIdResponse aResponse = (GetUserInfoByIdResponse) result;
                    if (aResponse.getCode() == 200) {
                        ImageLoader.getInstance().displayImage(aResponse.getData().getInfo().getFace(), iv_header, App.getOptions());
                        // The masked real name is added only when the recipient's is_aux is "1"
                        // and the real name is not empty. Otherwise only the nickname is shown.
                        if ("1".equals(aResponse.getData().getInfo().getIs_aux()) && !"".equals(aResponse.getData().getInfo().getReal_name())) {
                            // mask the real name except its last character
                            int nameLength = aResponse.getData().getInfo().getReal_name().length();
                            String maskedName = "";
                            // Every character except the last becomes "*". For example, a real
                            // name "ABC" of length 3 gives "**C", and the label reads
                            // "nickname(**C)".
                            for (int i = 0; i < nameLength; i++) {
                                if (i == nameLength - 1) {
                                    maskedName = maskedName + aResponse.getData().getInfo().getReal_name().substring(nameLength - 1);
                                } else {
                                    maskedName = maskedName + "*";
                                }
                            }
                            tv_name.setText(aResponse.getData().getInfo().getNickname()+"(" + maskedName + ")");
                        } else {
                            tv_name.setText(aResponse.getData().getInfo().getNickname());
                        }
                    } else {
                        ToastUtils.show(mContext, aResponse.getMsg());
                    }
                    break;
                case ASS_SUBMIT_DATA:
                    LoadDialog.dismiss(mContext);
                    TransferResponse zResponse = (TransferResponse) result;
                    if (zResponse.getCode() == 200) {
                        ToastUtils.show(mContext, zResponse.getMsg());
                        Intent intent = new Intent();
                        intent.setClass(mContext, PayResultActivity.class);
                        intent.putExtra("pay_result_status", 1);
                        intent.putExtra("type", 7);
                        intent.putExtra("money", money);
                        // The text is built from the label as displayed, so it contains the masked
                        // real name when one was shown.
                        intent.putExtra("content", "待" + tv_name.getText().toString().trim() + "确认收款");
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.show(mContext, zResponse.getMsg());
                    }
                    break;
                case GET_USER_INFO_MY:
                    aResponse1 = (GetUserInfoByIdResponse) result;
                    // Checks the sender's status as soon as the profile loads. An unverified
                    // sender is prompted right away, and confirming the prompt closes this screen.
                    if (!"1".equals(aResponse1.getData().getInfo().getIs_aux())) {
                        DialogDesYes dialogDesYes = new DialogDesYes(mContext);
                        dialogDesYes.show();

                        dialogDesYes.setContent("请先去实名认证");
                        //添加按钮监听
                        dialogDesYes.setOnItemButtonClick(new DialogDesYes.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                startActivity(new Intent(mContext, UpdateVipActiviy.class));
                                dialogDesYes.dismiss();
                                finish();
                            }
                        });
                    }
                    break;
                case GET_LINGQIAN_PSW:
                    final LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                    if (lqPswResponse.getCode() == 200){
                        lqPswResponse.getData().getPay_pwd();
                        final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                        dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                            @Override
                            public void doConfirm(String password) {
                                dialog.dismiss();
                                // The dialog is closed before the check, and the typed password
                                // travels to doInBackground as the id argument.
                                request(password,CHECK_LINGQIAN_PSW);
                            }

                            @Override
                            public void doForget() {
                                startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }else if (lqPswResponse.getCode() == 401){
                        final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                        dialogDesYesNo.show();

                        dialogDesYesNo.setContent("请先设置支付密码");
                        //添加按钮监听
                        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYesNo.dismiss();
                                startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            }

                            @Override
                            public void onButtonClickNo(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });

                    }else {
                        Toast.makeText(mContext, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CHECK_LINGQIAN_PSW:
                    final CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    if (chResponse.getCode() == 200){
                        // The transfer is submitted only after the password check returns 200. A
                        // failed check shows the server message and leaves the amount and note
                        // unchanged for another try.
                        request(ASS_SUBMIT_DATA);
                    }else {
                        ToastUtils.show(mContext, chResponse.getMsg());
                    }
                    break;

            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shuoming:
                final DialogDesYesNoTransferExplain dialogDesYesNo = new DialogDesYesNoTransferExplain(mContext);
                dialogDesYesNo.show();
                //添加按钮监听
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNoTransferExplain.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(String note, View view) {
                        // An empty note is refused and the dialog stays open. An accepted note
                        // replaces any earlier one, and the label gets a suffix inviting an edit.
                        if (TextUtils.isEmpty(note)) {
                            ToastUtils.show(mContext, "请添加转账说明");
                        } else {
                            shuoming = note;
                            tv_shuoming.setText(shuoming + "   修改");
                            dialogDesYesNo.dismiss();
                        }
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
                break;
            case R.id.tv_sure:
                CommonUtils.hideKeyboard(this);
                // Every guarded action reads aResponse1, so the tap is ignored until the
                // sender's profile has arrived.
                if (aResponse1 == null) {
                    break;
                }
                if ("1".equals(aResponse1.getData().getInfo().getIs_aux())) {
                    money = et_money.getText().toString().trim();
                    // Only an empty string or the literal "0" is rejected here; any other text,
                    // such as "0.00", goes on to the password step.
                    if (TextUtils.isEmpty(money) || "0".equals(money)) {
                        ToastUtils.show(mContext, "请输入正确的金额");
                    } else {
                        // The password flow starts by fetching the pay-password status; the result
                        // decides between the password dialog and the set-password prompt.
                        request(GET_LINGQIAN_PSW,true);
                    }
                } else {
                    DialogDesYes dialogDesYes = new DialogDesYes(mContext);
                    dialogDesYes.show();

                    dialogDesYes.setContent("请先去实名认证");
                    //添加按钮监听
                    dialogDesYes.setOnItemButtonClick(new DialogDesYes.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                            // The screen is closed after the verification screen is opened, so
                            // returning from it does not land back on this transfer.
                            finish();
                        }
                    });
                }
                break;
            case R.id.tv_des:
                if (aResponse1 == null) {
                    break;
                }
                if ("1".equals(aResponse1.getData().getInfo().getIs_aux())) {
                    Intent intent = new Intent(mContext, TransferListActivity.class);
                    // The detail list opened from tv_des is given the recipient id under
                    // "_user_id". The header's right text, in the R.id.text_right branch, opens
                    // the same list without it.
                    intent.putExtra("_user_id",targetId);
                    startActivity(intent);
                    finish();
                } else {
                    DialogDesYes dialogDesYes = new DialogDesYes(mContext);
                    dialogDesYes.show();

                    dialogDesYes.setContent("请先去实名认证");
                    //添加按钮监听
                    dialogDesYes.setOnItemButtonClick(new DialogDesYes.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                }
                break;
            case R.id.text_right:
                if (aResponse1 == null) {
                    break;
                }
                if ("1".equals(aResponse1.getData().getInfo().getIs_aux())) {
                    startActivity(new Intent(mContext, TransferListActivity.class));
                    finish();
                } else {
                    DialogDesYes dialogDesYes = new DialogDesYes(mContext);
                    dialogDesYes.show();

                    dialogDesYes.setContent("请先去实名认证");
                    //添加按钮监听
                    dialogDesYes.setOnItemButtonClick(new DialogDesYes.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                }

                break;
        }
    }
}
