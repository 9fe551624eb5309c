/*
 * Moves part of a special-fund balance into the user's change balance. The confirm button checks
 * the entered amount against the balance passed in the "money" extra, then chains three requests
 * through doInBackground and onSuccess: fetch the payment-password state, verify the typed
 * password, and submit the amount. A success dialog closes the screen on confirm; other outcomes
 * show a message and leave the screen open for another try.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.SpecialMoneyIntoMoneySubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

/**
 * 描述：转入零钱
 */
public class SpecialMoneyIntoMoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that doInBackground, onSuccess and onFailure switch on; each one picks a
     * single server call and its response type.
     */
    private static final int SUBMIT_DATA = 11;
    public static final int GET_LINGQIAN_PSW = 13;
    public static final int CHECK_LINGQIAN_PSW = 15;

    private SharedPreferences sp;
    /**
     * Login id from the "config" preferences, sent with every request.
     */
    private String user_id;

    private TextView tv_money;
    private TextView tv_sure;

    private EditText et_content;

    /**
     * Balance from the "money" extra; shown as given and parsed as a double on confirm as the
     * upper limit.
     */
    private String money = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_money_into_money);
        setTitle("转入零钱");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        // Views must be bound before initData writes the balance into tv_money.
        initData();
    }

    public void initView() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        et_content = (EditText) findViewById(R.id.et_content);

        tv_sure.setOnClickListener(this);
    }

    public void initData() {
        money = getIntent().getStringExtra("money");
        tv_money.setText(money);
        // Every edit of the amount passes through judgeNumber, which keeps at most two decimal
        // places.
        et_content.addTextChangedListener(new EditTextJudgeNumberWatcher(et_content));
    }

    /**
     * Shows the loading dialog and starts SUBMIT_DATA only when a login id is stored; with an
     * empty id nothing happens.
     */
    public void submitData() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SUBMIT_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SUBMIT_DATA) {
            // The amount is read from the field when the submit runs, after the password check,
            // and the password check sends the id argument as the password.
            return new SealAction(this).submitSpecialMoneyIntoMoney(user_id, et_content.getText().toString().trim());
        } else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(user_id);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            return new SealAction(this).checkLingqianPsw(user_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                SpecialMoneyIntoMoneySubmitResponse sRes = (SpecialMoneyIntoMoneySubmitResponse) result;
                // Only 200 shows the success dialog that closes the screen; any other code toasts
                // the server message and keeps the screen open.
                if (sRes.getCode() == 200) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("零钱转入成功");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // On 200 the password dialog is shown; 401 offers LingqianPswCodeActivity to set a
                // password first; any other code just shows the message.
                if (lqPswResponse.getCode() == 200) {
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // The typed password becomes the id that doInBackground passes to
                            // checkLingqianPsw.
                            request(password, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("请先设置支付密码");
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
                } else {
                    Toast.makeText(mContext, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case CHECK_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                // Only a passed password check starts the submit, ending the chain begun by the
                // confirm button.
                if (chResponse.getCode() == 200) {
                    request(SUBMIT_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismissing before the switch covers every request code, including ones no case handles.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof SpecialMoneyIntoMoneySubmitResponse) {
                    SpecialMoneyIntoMoneySubmitResponse sRes = (SpecialMoneyIntoMoneySubmitResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                if (result instanceof LingqianPswResponse) {
                    LingqianPswResponse chResponse = (LingqianPswResponse) result;
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
            case CHECK_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                if (result instanceof CheckLingqianPswResponse) {
                    CheckLingqianPswResponse chResponse1 = (CheckLingqianPswResponse) result;
                    ToastUtils.show(mContext, chResponse1.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                String amountText = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(amountText)) {
                    ToastUtils.show(mContext, "请输入金额");
                    return;
                }
                double amount = Double.valueOf(amountText);
                double balance = Double.valueOf(money);
                // Only strictly larger amounts are refused: with a balance of "50", an input of 50
                // passes and 50.01 is rejected.
                if (amount > balance) {
                    ToastUtils.show(mContext, "输入金额应小于专项资金金额");
                    return;
                }
                LoadDialog.show(mContext);
                // Starts the password step; the submit waits for CHECK_LINGQIAN_PSW to return 200.
                request(GET_LINGQIAN_PSW);
                break;
        }
    }

    /**
     * TextWatcher that trims the amount field to two decimal places and puts a 0 before a leading
     * dot.
     */
    public class EditTextJudgeNumberWatcher implements TextWatcher {
        private EditText editText;

        public EditTextJudgeNumberWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            judgeNumber(editable, editText);
        }

        /**
         * Edits made here fire afterTextChanged again, so the check runs once more on the changed
         * text; typing ".5" becomes "0.5".
         */
        public void judgeNumber(Editable edt, EditText editText) {
            String text = edt.toString();
            if (text.contains(".")) {
                int posDot = text.indexOf(".");
                if (posDot == 0) {// 第一个位置为点添加0
                    edt.insert(0, "0");
                }
                int index = editText.getSelectionStart();
                // The character before the caret, the one just typed, is removed: "2.45" with 7
                // typed at the end gives "2.457", and the 7 is deleted to restore "2.45".
                if (text.length() - posDot - 1 > 2) {// 超过2位小数，则删除
                    edt.delete(index - 1, index);
                }
            }
        }
    }
}
