/*
 * Converts a project balance into TG at a whole-number ratio fetched from the server, shows a
 * preview of the result, and submits the amount after a payment-password check. On creation it
 * loads the project data for the user id from the "config" preferences and the intent's "_id"; the
 * reply supplies the ratio, the balance, its unit and the explanation text. Submission then runs
 * as a chain through doInBackground and onSuccess under codes 13, 15 and 11: look up the password
 * status, verify the entered password, send the amount. The load reply, the preview watcher and
 * the click handler share state through bili and projectZhuangTgResponse.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectZhuangTgResponse;
import cn.rongcloud.zhongxingtong.server.response.SubmitBingdingResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

public class ProjectZhuangTgActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_integral_all;
    TextView tv_integral_danwei;
    TextView tv_all_duihuan;
    private TextView tv_bili;
    private TextView tv_submit;
    private EditText et_num;
    private SharedPreferences sp;
    private String userId;
    private String _id;
    /**
     * 获取转TG项目数据
     */
    private static final int GET_ZHUAN_TG_DATA = 10;
    private static final int SUBMIT_BINGDING_DATA = 11;

    /**
     * This stays null until the GET_ZHUAN_TG_DATA request succeeds. The explanation dialog and the
     * "all" button both read it, so taps on them are ignored until the data has loaded.
     */
    ProjectZhuangTgResponse projectZhuangTgResponse;
    TextView tv_tg_num;
    /**
     * Whole-number conversion ratio; it stays 0 until the data reply succeeds, so anything typed
     * before then previews as 0.
     */
    int bili = 0;
    /**
     * Public codes for the password steps; all four codes must stay distinct because each selects
     * both the server call in doInBackground and the cast of the reply in onSuccess.
     */
    public static final int GET_LINGQIAN_PSW = 13;
    public static final int CHECK_LINGQIAN_PSW = 15;
    private DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails;

    public void initView() {
        tv_integral_all = (TextView) findViewById(R.id.tv_integral_all);
        tv_integral_danwei = (TextView) findViewById(R.id.tv_integral_danwei);
        tv_bili = (TextView) findViewById(R.id.tv_bili);
        et_num = (EditText) findViewById(R.id.et_num);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_all_duihuan = (TextView) findViewById(R.id.tv_all_duihuan);
        tv_all_duihuan.setOnClickListener(this);
        tv_tg_num = (TextView) findViewById(R.id.tv_tg_num);
    }

    public void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // An absent "loginid" entry yields an empty string, which every request then sends.
        userId = sp.getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // Decimal input, or a value larger than int, previews as 0.
                    try {
                        int amount = Integer.valueOf(s.toString());
                        // Plain int arithmetic: with bili 10, input "25" previews "250".
                        int converted = amount * bili;
                        tv_tg_num.setText(String.valueOf(converted));
                    } catch (NumberFormatException e) {
                        tv_tg_num.setText("0");
                    }
                } else {
                    // An emptied field resets the preview to 0 rather than keeping the last value.
                    tv_tg_num.setText("0");
                }

            }
        });
    }

    public void initConrtol() {
        // The load starts as soon as the screen is built; until it succeeds the ratio, balance and
        // unit labels keep their layout values.
        LoadDialog.show(mContext);
        request(GET_ZHUAN_TG_DATA, true);

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SUBMIT_BINGDING_DATA) {
            // The amount sent is the field's trimmed text as it stands when this runs, not a value
            // saved at the tap.
            return new SealAction(this).getSubmitProjectZhuangTg(userId, _id, et_num.getText().toString().trim());
        }
        if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(userId);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            // For the check step, id holds the password typed into the dialog, passed in by
            // request(password, CHECK_LINGQIAN_PSW).
            return new SealAction(this).checkLingqianPsw(userId, id);
        }
        if (requestCode == GET_ZHUAN_TG_DATA) {
            // Loads the ratio, balance, unit and explanation for this user and item.
            return new SealAction(this).getProjectZhuangTg(userId, _id);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_ZHUAN_TG_DATA:
                // The reply is stored before its code is checked, so the guards in onClick test
                // the code as well as null.
                projectZhuangTgResponse = (ProjectZhuangTgResponse) result;
                LoadDialog.dismiss(mContext);
                if (projectZhuangTgResponse.getCode() == 200) {
                    // Integer.valueOf needs a whole-number string here; a ratio of "10" sets bili
                    // to 10, and the label below reads "1:10".
                    bili = Integer.valueOf(projectZhuangTgResponse.getData().getInfo().getBonus_int_tg_bili());
                    tv_integral_all.setText(projectZhuangTgResponse.getData().getInfo().getUser_bonus_int());
                    tv_integral_danwei.setText(projectZhuangTgResponse.getData().getInfo().getSend_type());
                    tv_bili.setText("1:" + projectZhuangTgResponse.getData().getInfo().getBonus_int_tg_bili());
                } else {
                    // After a non-200 reply bili stays 0, the labels stay unfilled, and the "all"
                    // button and explanation dialog stay inactive.
                    NToast.shortToast(mContext, projectZhuangTgResponse.getMsg());
                }
                break;
            case SUBMIT_BINGDING_DATA:
                SubmitBingdingResponse dRes = (SubmitBingdingResponse) result;
                LoadDialog.dismiss(mContext);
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
                            // Abandons the pending submission; the user has to tap submit again
                            // after returning.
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
                    // Only a passing check starts the submission, whose reply closes the screen on
                    // 200 in the SUBMIT_BINGDING_DATA case above.
                    request(SUBMIT_BINGDING_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;


        }

    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Shared by every request code, including the initial data load; after a failed load bili
        // stays 0 and this screen makes no second attempt.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_zhuan_tg);
        setTitle("转出/兑换");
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
                // A non-200 reply counts as not loaded, so the tap does nothing.
                if (projectZhuangTgResponse == null || projectZhuangTgResponse.getCode() != 200) {
                    break;
                }
                // The dialog is built on the first tap and reused afterwards, with the explanation
                // text set again on each reuse.
                if (dialogActivityIntegralShopDetails == null) {
                    dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                    dialogActivityIntegralShopDetails.show();
                    dialogActivityIntegralShopDetails.setData("说明", projectZhuangTgResponse.getData().getInfo().getSm());
                    dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogActivityIntegralShopDetails.dismiss();
                        }
                    });
                } else {
                    dialogActivityIntegralShopDetails.setData("说明", projectZhuangTgResponse.getData().getInfo().getSm());
                    dialogActivityIntegralShopDetails.show();
                }
                break;
            case R.id.tv_all_duihuan:
                if (projectZhuangTgResponse == null || projectZhuangTgResponse.getCode() != 200) {
                    break;
                }
                // Copies the server balance into the input, which fires the watcher; a decimal
                // balance such as "50.5" previews as 0, because the watcher parses with
                // Integer.valueOf.
                et_num.setText(projectZhuangTgResponse.getData().getInfo().getUser_bonus_int());
                break;
            case R.id.tv_submit:
                // Only emptiness is checked before the chain starts; whether the amount is
                // accepted is decided by the submit reply's code and message.
                if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入转出数量");
                } else {
                    LoadDialog.show(mContext);
                    // Starts the chain with the password lookup; nothing is sent until the
                    // password check replies 200.
                    request(GET_LINGQIAN_PSW, true);

                }

                break;
        }
    }

}
