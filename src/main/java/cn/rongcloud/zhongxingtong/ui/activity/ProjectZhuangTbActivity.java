/*
 * Converts a balance handed over by the launching screen into TB. It shows a preview of the
 * converted amount as the user types, then submits the amount once the user's payment password has
 * been checked. The item id, rate, explanation text, unit and balance all come from intent extras
 * read once in initData; the user id comes from the "config" preferences. A submit tap is first
 * checked on the device, then three requests run in a fixed chain through doInBackground and
 * onSuccess, picked by request code: look up the password status, verify the entered password,
 * send the amount. A failed request at any step ends the chain with one generic toast.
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
import cn.rongcloud.zhongxingtong.server.response.SubmitBingdingResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

public class ProjectZhuangTbActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_all_duihuan;
    TextView tv_num;
    private TextView tv_bili;
    /**
     * Conversion rate from the "bfb" extra, kept as text; it is shown as is at start and parsed as
     * a decimal multiplier by the preview watcher.
     */
    private String bfb;
    /**
     * Explanation text from the "sm" extra, shown in the dialog opened from the header text.
     */
    private String sm;
    private TextView tv_submit;
    private EditText et_num;
    private SharedPreferences sp;
    private String userId;
    private String _id;
    private String send_type;
    /**
     * Available balance from the "bonus_integral" extra, as text; the "all" button copies it into
     * the input and the submit check parses it as a decimal upper bound.
     */
    private String bonus_integral;
    TextView tv_danwei;
    TextView tv_danwei2;
    private DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails;
    /**
     * Each request code selects both the server call in doInBackground and the cast of the reply
     * in onSuccess, so all three values must stay distinct.
     */
    private static final int SUBMIT_BINGDING_DATA = 11;

    public static final int GET_LINGQIAN_PSW = 13;
    public static final int CHECK_LINGQIAN_PSW = 15;

    public void initView() {
        tv_bili = (TextView) findViewById(R.id.tv_bili);
        et_num = (EditText) findViewById(R.id.et_num);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_danwei = (TextView) findViewById(R.id.tv_danwei);
        tv_danwei2 = (TextView) findViewById(R.id.tv_danwei2);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_all_duihuan = (TextView) findViewById(R.id.tv_all_duihuan);
        tv_all_duihuan.setOnClickListener(this);
    }

    public void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // An absent "loginid" entry yields an empty string, which is then sent with every request.
        userId = sp.getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        bfb = getIntent().getStringExtra("bfb");
        sm = getIntent().getStringExtra("sm");
        send_type = getIntent().getStringExtra("send_type");
        bonus_integral = getIntent().getStringExtra("bonus_integral");
        tv_danwei.setText(send_type);
        tv_danwei2.setText(send_type);
        tv_num.setText(bonus_integral);
        // Before any typing the label shows the raw rate, for example "2TB" for bfb "2", which is
        // what one unit converts to.
        tv_bili.setText(bfb + "TB");
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Text that is not yet a number, such as a lone ".", or a missing or
                    // non-numeric "bfb" leaves the last value on screen too.
                    try {
                        double amount = Double.valueOf(s.toString());
                        double rate = Double.valueOf(bfb);
                        double converted = amount * rate;
                        // The cast truncates toward zero: 3 at rate "0.5" gives 1.5 and shows
                        // "1TB", while 12.5 at rate "2" shows "25TB".
                        int wholeConverted = (int) converted;
                        tv_bili.setText(wholeConverted + "TB");
                    } catch (NumberFormatException | NullPointerException e) {
                        // Left as it is, like an emptied field.
                    }
                }
            }
        });

    }

    /**
     * Left empty because every value comes from the intent, so nothing is loaded from the server
     * before the user acts.
     */
    public void initConrtol() {
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        if (requestCode == SUBMIT_BINGDING_DATA) {
            // The amount sent is the field's trimmed text as it stands when this runs; it is read
            // again here rather than carried over from the submit check.
            return new SealAction(this).getSubmitProjectZhuangTb(userId, _id, et_num.getText().toString().trim());
        }
        if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(userId);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            // For the check step, id holds the password typed into the dialog, passed in by
            // request(password, CHECK_LINGQIAN_PSW).
            return new SealAction(this).checkLingqianPsw(userId, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SUBMIT_BINGDING_DATA:
                SubmitBingdingResponse dRes = (SubmitBingdingResponse) result;
                LoadDialog.dismiss(mContext);
                // On 200 the screen closes after the message; otherwise it stays open with the
                // input unchanged, so the user can tap submit again.
                if (dRes.getCode() == 200) {
                    NToast.shortToast(mContext, dRes.getMsg());
                    finish();

                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;

                // A 200 reply opens the password dialog, 401 shows the prompt to set a payment
                // password first, and any other code only shows the server message; in the last
                // two cases nothing is submitted.
                if (lqPswResponse.getCode() == 200) {
                    // 打开输入密码界面
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // The loading dialog shown here is dismissed when the password check
                            // replies.
                            request(password, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            // Abandons the pending submission; after returning, the user has to
                            // tap submit again to restart the chain.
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
                if (chResponse.getCode() == 200) {
                    // Only a passing check starts the submission, whose reply is handled by the
                    // SUBMIT_BINGDING_DATA case above.
                    request(SUBMIT_BINGDING_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;


        }

    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Shared by every request code, so a failure at any step ends with the same generic toast
        // and the chain is not retried.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_zhuan_tb);
        setTitle("兑换TB");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("说明");
        mHeadRightText.setOnClickListener(this);
        initView();

        initData();

        initConrtol();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                // The dialog is built on the first tap and reused afterwards; on reuse the text is
                // set again before showing.
                if (dialogActivityIntegralShopDetails == null) {
                    dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                    dialogActivityIntegralShopDetails.show();
                    dialogActivityIntegralShopDetails.setData("说明", sm);
                    dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogActivityIntegralShopDetails.dismiss();
                        }
                    });
                } else {
                    dialogActivityIntegralShopDetails.setData("说明", sm);
                    dialogActivityIntegralShopDetails.show();
                }
                break;
            case R.id.tv_all_duihuan:
                // Setting the text fires the watcher, so the preview switches to the whole balance
                // converted.
                et_num.setText(bonus_integral);
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入转出数量");
                } else {
                    // Both values are parsed as decimals, as the preview watcher does, so input
                    // such as "1.5" or a balance such as "50.5" pass; text that is not a number
                    // stops here.
                    double amount;
                    double available;
                    try {
                        amount = Double.valueOf(et_num.getText().toString().trim());
                        available = Double.valueOf(bonus_integral);
                    } catch (NumberFormatException | NullPointerException e) {
                        ToastUtils.show(mContext, "请输入正确的转出数量");
                        break;
                    }
                    // Equal amounts pass: with a balance of "50.5", input "50.5" proceeds and "51"
                    // is refused.
                    if (amount > available) {
                        ToastUtils.show(mContext, "当前可用数量不足");
                    } else {

                        LoadDialog.show(mContext);
                        // Starts the chain with the password lookup; nothing is sent until the
                        // password check replies 200.
                        request(GET_LINGQIAN_PSW, true);
                    }
                }

                break;
        }
    }

}
