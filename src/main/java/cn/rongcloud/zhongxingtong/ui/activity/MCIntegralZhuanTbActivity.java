/*
 * Converts part of the user's available integral balance into TB. The rate, unit label and balance
 * arrive as string extras, and a TextWatcher previews amount times rate as the user types. The
 * submit button starts a chain of three background requests: fetch the payment-password state,
 * check the password typed into a dialog, then submit the conversion. Each step is started from
 * onSuccess of the step before it. The request code is the shared key: doInBackground and
 * onSuccess both switch on it, and a LoadDialog is opened before each request and closed in
 * onSuccess or onFailure.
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
import cn.rongcloud.zhongxingtong.server.response.SubmitMCIntegralZhuanTbResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.text.DecimalFormat;

public class MCIntegralZhuanTbActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes read by both doInBackground and onSuccess; each must stay distinct so that
     * onSuccess casts the result to the matching response type.
     */
    private static final int SUBMIT_BINGDING_DATA = 11;
    public static final int GET_LINGQIAN_PSW = 13;
    public final static int CHECK_LINGQIAN_PSW = 15;
    private EditText et_num;
    private TextView tv_submit;
    private String userId;
    TextView tv_danwei, tv_danwei2, tv_num;
    TextView tv_all_duihuan;
    private SharedPreferences sp;
    /**
     * bfb is the conversion rate, send_type the unit label shown beside both fields, and
     * bonus_integral the available balance. All three stay strings and are parsed only where they
     * are used.
     */
    private String bfb, send_type, bonus_integral;
    private TextView tv_bili;

    public void initView() {
        tv_bili = findViewById(R.id.tv_bili);
        et_num = findViewById(R.id.et_num);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_danwei = findViewById(R.id.tv_danwei);
        tv_danwei2 = findViewById(R.id.tv_danwei2);
        tv_num = findViewById(R.id.tv_num);
        tv_all_duihuan = findViewById(R.id.tv_all_duihuan);
        tv_all_duihuan.setOnClickListener(this);
    }

    public void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // userId is the empty string when no loginid is stored, and every request sends it as it
        // is.
        userId = sp.getString("loginid", "");
        // The rate, unit label and available balance all come as string extras. The rate is parsed
        // with Double.valueOf on every edit, so a missing "bfb" extra leaves the preview as it is.
        bfb = getIntent().getStringExtra("bfb");
        send_type = getIntent().getStringExtra("send_type");
        bonus_integral = getIntent().getStringExtra("bonus_integral");
        tv_danwei.setText(send_type);
        tv_danwei2.setText(send_type);
        tv_num.setText(bonus_integral);
        // Until the field is edited, the label shows the raw rate text, for example "0.5TB", which
        // is the preview for an amount of 1.
        tv_bili.setText(bfb + "TB");

        // 按输入数量和比例计算可兑换的TB
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field skips the update, so the label keeps the last computed value
                // rather than resetting. So does text that is not yet a number, such as a lone ".".
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        // Example: input "120" with bfb "0.5" gives 60.0, which is shown as
                        // "60.00TB".
                        double amount = Double.valueOf(s.toString());
                        double rate = Double.valueOf(bfb);
                        double converted = amount * rate;
                        // The pattern "0.00" always prints two decimals and at least one integer
                        // digit, so 0.5 is shown as "0.50".
                        DecimalFormat df3 = new DecimalFormat("0.00");
                        tv_bili.setText(df3.format(converted) + "TB");
                    } catch (NumberFormatException | NullPointerException e) {
                        // Left as it is, like an emptied field.
                    }
                }
            }
        });
    }


    public void initConrtol() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SUBMIT_BINGDING_DATA) {
            // The amount sent is the field's trimmed text at the moment this request runs, not a
            // value captured when submit was pressed.
            return new SealAction(this).getSubmitMCIntegralZhuanTb(userId, et_num.getText().toString().trim());
        } else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(userId);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            // id is the password to verify. The dialog's doConfirm passes the typed password to
            // request together with CHECK_LINGQIAN_PSW.
            return new SealAction(this).checkLingqianPsw(userId, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SUBMIT_BINGDING_DATA:
                SubmitMCIntegralZhuanTbResponse dRes = (SubmitMCIntegralZhuanTbResponse) result;
                LoadDialog.dismiss(mContext);
                // Success shows the toast and closes the screen. Any other code keeps the screen
                // open with the input unchanged.
                if (dRes.getCode() == (200)) {
                    NToast.shortToast(mContext, dRes.getMsg());
                    finish();
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // A 200 code opens the password dialog, 401 offers to set a password first, and
                // any other code only shows the server's message.
                if (lqPswResponse.getCode() == 200) {
                    /** 输入支付密码dialog */
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            // Confirming closes the password dialog and opens a new loading dialog
                            // before the password check is sent, because the earlier loading
                            // dialog was already closed above.
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            request(password, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            // "Forget" opens the same password screen as the 401 branch. Nothing
                            // here resumes the conversion afterwards, so the user must press
                            // submit again.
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
                        public void onButtonClickYes(View v) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View v) {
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
                // Only a verified password sends the final submit request. A rejected password
                // ends the chain with the server's message.
                if (chResponse.getCode() == 200) {
                    request(SUBMIT_BINGDING_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // This covers every request code: a failure at any step closes the loading dialog, shows
        // one generic message and leaves the screen open.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // initData, which writes to those views and attaches the watcher.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcintegral_zhuan_tb);
        setTitle("兑换TB");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_duihuan:
                // Fills the field with the whole balance. setText fires the TextWatcher, so the
                // preview updates to balance times rate.
                et_num.setText(bonus_integral);
                break;
            case R.id.tv_submit:
                // Blank input, after trimming, is stopped with a prompt before any parsing.
                if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入转出数量");
                } else {
                    // The submit check parses both values as decimals, as the preview does, so
                    // "1.5" or a balance such as "320.5" pass; text that is not a number stops here.
                    double amount;
                    double available;
                    try {
                        amount = Double.valueOf(et_num.getText().toString().trim());
                        available = Double.valueOf(bonus_integral);
                    } catch (NumberFormatException | NullPointerException e) {
                        ToastUtils.show(mContext, "请输入正确的转出数量");
                        break;
                    }
                    // An amount equal to the balance passes: with a balance of "320.5", entering
                    // "320.5" goes ahead and "400" is refused.
                    if (amount > available) {
                        ToastUtils.show(mContext, "当前可用数量不足");
                    } else {
                        LoadDialog.show(mContext);
                        // This step only checks the password state; the conversion itself is sent
                        // only after a password has been verified.
                        request(GET_LINGQIAN_PSW, true);
                    }
                }
                break;
        }
    }

}
