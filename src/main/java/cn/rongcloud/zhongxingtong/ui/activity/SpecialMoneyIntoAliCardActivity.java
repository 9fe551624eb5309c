/*
 * Lets the user withdraw part of a special-fund balance to Alipay or to a bank card. On start it
 * loads the account details for the stored login id. If is_shiming is "0" it only offers a way to
 * UpdateVipActiviy and closes; otherwise it shows both methods' descriptions. Tapping a method row
 * checks that the method is bound before selecting it. The confirm button validates the amount and
 * method, then chains three requests through doInBackground and onSuccess: fetch the
 * payment-password state, verify the typed password, then submit, reading the shared code field
 * and amount input.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.SpecialMoneyIntoAliCardDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.SpecialMoneyIntoAliCardSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

/**
 * 描述：转入支付宝或银行卡
 */
public class SpecialMoneyIntoAliCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that doInBackground, onSuccess and onFailure switch on; each one picks a
     * single server call and the response type its result is cast to.
     */
    private static final int GET_DATA = 10;
    private static final int SUBMIT_DATA = 11;
    public static final int GET_LINGQIAN_PSW = 13;
    public static final int CHECK_LINGQIAN_PSW = 15;

    private SharedPreferences sp;
    /**
     * Login id from the "config" preferences; when it is empty initConrtol never loads the
     * details, so sRes stays null and the method rows ignore taps.
     */
    private String user_id;

    private LinearLayout ll_ali;
    private LinearLayout ll_card;
    private CheckBox cb_ali;
    private CheckBox cb_card;

    private TextView tv_ali_des;
    private TextView tv_card_des;

    private TextView tv_money;
    private TextView tv_sure;

    private EditText et_content;

    /**
     * Balance passed in the "money" extra; it is shown as given and parsed as a double on confirm
     * to cap the entered amount.
     */
    private String money = "";
    /**
     * Selected method: empty until a bound row is tapped, then "alipay" or "bank"; doInBackground
     * sends it when SUBMIT_DATA runs.
     */
    private String code = "";

    /**
     * Details from GET_DATA, null until that request succeeds; onClick reads its bound flags from
     * here before accepting a method.
     */
    private SpecialMoneyIntoAliCardDetailsResponse sRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_money_into_alicard);
        setTitle("申请提现");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // Order matters: views must be bound before initData writes the balance, and user_id must
        // be set before initConrtol checks it.
        initView();
        initData();
        initConrtol();
    }

    public void initView() {
        ll_ali = (LinearLayout) findViewById(R.id.ll_ali);
        ll_card = (LinearLayout) findViewById(R.id.ll_card);
        cb_ali = (CheckBox) findViewById(R.id.cb_ali);
        cb_card = (CheckBox) findViewById(R.id.cb_card);
        tv_ali_des = (TextView) findViewById(R.id.tv_ali_des);
        tv_card_des = (TextView) findViewById(R.id.tv_card_des);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        et_content = (EditText) findViewById(R.id.et_content);

        tv_sure.setOnClickListener(this);
        ll_ali.setOnClickListener(this);
        ll_card.setOnClickListener(this);
    }

    public void initData() {
        money = getIntent().getStringExtra("money");
        tv_money.setText(money);
        // Every edit of the amount passes through judgeNumber, which keeps at most two decimal
        // places.
        et_content.addTextChangedListener(new EditTextJudgeNumberWatcher(et_content));
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(GET_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The password check sends the id argument as the password; the submit reads the amount
        // field and code at the moment it runs, after the password step, not when confirm was
        // tapped.
        if (requestCode == GET_DATA) {
            return new SealAction(this).getSpecialMoneyIntoAliCardDetails(user_id);
        } else if (requestCode == SUBMIT_DATA) {
            return new SealAction(this).submitSpecialMoneyIntoAliCard(user_id, code, et_content.getText().toString().trim());
        } else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(user_id);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            return new SealAction(this).checkLingqianPsw(user_id, id);
        }
        // Any other request code gets a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_DATA:
                LoadDialog.dismiss(mContext);
                sRes = (SpecialMoneyIntoAliCardDetailsResponse) result;
                if (sRes.getCode() == 200) {
                    // When is_shiming is "0" the only way on is the dialog's button, which opens
                    // UpdateVipActiviy and closes this screen; the method descriptions are then
                    // left unset.
                    if ("0".equals(sRes.getData().getInfo().getIs_shiming())) {
                        DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                        dialogDesYes.show();
                        dialogDesYes.setContent("请先去实名");
                        dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                startActivity(new Intent(mContext, UpdateVipActiviy.class));
                                dialogDesYes.dismiss();
                                finish();
                            }
                        });
                    } else {
                        tv_ali_des.setText(sRes.getData().getInfo().getAli_des());
                        tv_card_des.setText(sRes.getData().getInfo().getBank_des());
                    }
                } else {
                    // Any code other than 200 shows the server message and closes the screen.
                    NToast.shortToast(mContext, sRes.getMsg());
                    finish();
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                // This local shadows the sRes field, so the loaded details stay as they were; the
                // message is toasted for every code, and only 200 adds the dialog that closes the
                // screen.
                SpecialMoneyIntoAliCardSubmitResponse sRes = (SpecialMoneyIntoAliCardSubmitResponse) result;
                NToast.shortToast(mContext, sRes.getMsg());
                if (sRes.getCode() == 200) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("提现成功");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // On 200 the password dialog is shown; 401 leads to a dialog offering
                // LingqianPswCodeActivity to set a password; any other code just shows the
                // message.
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
                // Only a passed password check starts the submit, the last step of the chain begun
                // by the confirm button.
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
            case GET_DATA:
                LoadDialog.dismiss(mContext);
                // The failure result is the same response type as on success only when the server
                // sent a readable reply, so getMsg is shown only then.
                if (result instanceof SpecialMoneyIntoAliCardDetailsResponse) {
                    SpecialMoneyIntoAliCardDetailsResponse sRes = (SpecialMoneyIntoAliCardDetailsResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof SpecialMoneyIntoAliCardSubmitResponse) {
                    SpecialMoneyIntoAliCardSubmitResponse sRes1 = (SpecialMoneyIntoAliCardSubmitResponse) result;
                    NToast.shortToast(mContext, sRes1.getMsg());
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
            case R.id.ll_ali:
                // Taps before the details arrive are ignored, since the bound flags come from
                // sRes.
                if (sRes == null) break;
                // An is_ali of "0" sends the user to BindingAliActivity and closes this screen;
                // otherwise Alipay becomes the one checked method.
                if ("0".equals(sRes.getData().getInfo().getIs_ali())) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("请先去绑定支付宝");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, BindingAliActivity.class));
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                } else {
                    // The two checkboxes act as a pair: selecting one clears the other, so code
                    // always matches the checked box.
                    cb_card.setChecked(false);
                    cb_ali.setChecked(true);
                    code = "alipay";
                }
                break;
            case R.id.ll_card:
                if (sRes == null) break;
                // An is_bank of "0" sends the user to BindingCardActivity and closes this screen;
                // otherwise the bank card becomes the one checked method.
                if ("0".equals(sRes.getData().getInfo().getIs_bank())) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("请先去绑定银行卡");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, BindingCardActivity.class));
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                } else {
                    cb_card.setChecked(true);
                    cb_ali.setChecked(false);
                    code = "bank";
                }
                break;
            case R.id.tv_sure:
                String amountText = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(amountText)) {
                    ToastUtils.show(mContext, "请输入金额");
                    return;
                }
                // Only strictly larger amounts are refused: with a balance of "100.00", an input
                // of 100 passes and 100.01 is rejected.
                double amount = Double.valueOf(amountText);
                double balance = Double.valueOf(money);
                if (amount > balance) {
                    ToastUtils.show(mContext, "输入金额应小于专项资金金额");
                    return;
                }
                // The method is checked after the amount, so an empty or too large amount is
                // reported first.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(mContext, "请选择提现方式");
                    return;
                }
                LoadDialog.show(mContext);
                // Starts the password step; the submit itself waits for CHECK_LINGQIAN_PSW to
                // return 200.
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
         * text until it stops changing.
         */
        public void judgeNumber(Editable edt, EditText editText) {
            String text = edt.toString();
            if (text.contains(".")) {
                int posDot = text.indexOf(".");
                if (posDot == 0) {// 第一个位置为点添加0
                    edt.insert(0, "0");
                }
                // Both posDot and text reflect the text before any insert made just above, so the
                // decimal count is taken from the original string.
                int index = editText.getSelectionStart();
                // The character before the caret is removed, which is the one just typed: with
                // "1.23" and the caret between 2 and 3, typing 9 gives "1.293", three decimals,
                // and the 9 is deleted to restore "1.23".
                if (text.length() - posDot - 1 > 2) {// 超过2位小数，则删除
                    edt.delete(index - 1, index);
                }
            }
        }
    }
}
