/*
 * Lets the user transfer TG to the account named by the "mobile" intent extra. On start, GET_DATA
 * loads that account's name, id, phone and avatar plus a fee percent, kept in ddSxf, which drives
 * a live preview of the amount received as the user types. Submitting checks the inputs and then
 * runs a chain: GET_LINGQIAN_PSW checks that a pay password exists, the password dialog sends
 * CHECK_LINGQIAN_PSW, and a passing check sends ASS_SUBMIT_DATA with the amount kept in money. A
 * successful transfer broadcasts "MC_TONGSHARES_UPDATA" and closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.TgZhuanRangResponse;
import cn.rongcloud.zhongxingtong.server.response.TgZhuanRangStep2Response;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

public class TgZhuanRangStep2Activity extends BaseActivity implements View.OnClickListener {
    private EditText et_tg_num;
    private TextView tv_guize;
    private TextView tv_submit;
    /**
     * GET_DATA is sent from initConrtol when the screen opens; its reply fills the recipient's
     * profile and the fee row.
     */
    private static final int GET_DATA = 11;

    String guize;
    TgZhuanRangStep2Response response;
    private SharedPreferences sp;
    private String user_id;
    ImageView iv_header;
    TextView tv_name;
    TextView tv_id;
    TextView tv_tel;
    TextView tv_des1;
    TextView tv_des2;
    /**
     * Recipient phone from the intent; it is sent with both the lookup and the transfer.
     */
    private String mobile;

    /**
     * The request codes 11, 12, 15 and 16 share the doInBackground switch, which would not compile
     * with duplicate case values.
     */
    private static final int ASS_SUBMIT_DATA = 12;
    public static final int GET_LINGQIAN_PSW = 15;
    public static final int CHECK_LINGQIAN_PSW = 16;
    /**
     * Amount captured at submit time, kept so the ASS_SUBMIT_DATA request that follows the
     * password check sends the same value.
     */
    private String money;

    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_zhuanrang_step2);
        setTitle("TG转让");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // Shows a "明细" link in the header; its click is handled in onClick, which opens the
        // transfer detail list.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("明细");
        mHeadRightText.setOnClickListener(this);
    }

    public void initView() {
        et_tg_num = findViewById(R.id.et_tg_num);
        tv_guize = findViewById(R.id.tv_guize);
        tv_guize.setOnClickListener(this);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        iv_header = findViewById(R.id.iv_header);
        tv_name = findViewById(R.id.tv_name);
        tv_id = findViewById(R.id.tv_id);
        tv_tel = findViewById(R.id.tv_tel);
        tv_des1 = findViewById(R.id.tv_des1);
        tv_des2 = findViewById(R.id.tv_des2);
        ll_sxf = findViewById(R.id.ll_sxf);
    }

    public void initData() {
        // If the extra is missing this stays null, and onClick then refuses to submit.
        mobile = getIntent().getStringExtra("mobile");

        et_tg_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field previews 0TG.
                if (TextUtils.isEmpty(s.toString())) {
                    tv_des2.setText("0TG");
                } else {
                    // Amount received after deducting the fee, rounded up
                    String amountText = s.toString();
                    // Integer.valueOf throws on text that is not an int, such as an amount too
                    // large for an int; the preview then shows 0TG.
                    try {
                        int amount = Integer.valueOf(amountText);
                        // With a 5% fee, 10 TG gives a fee of 0.5, rounded up to 1, so 9TG shows;
                        // with 2.5% and 100 TG, 2.5 becomes 3 and 97TG shows. Until GET_DATA
                        // returns, or when no fee is set, ddSxf is 0 and the preview equals the
                        // amount typed.
                        double fee = ddSxf * amount;
                        double feeRoundedUp = Math.ceil(fee);
                        int feeTg = (int) feeRoundedUp;
                        int received = amount - feeTg;
                        tv_des2.setText(received + "TG");
                    } catch (NumberFormatException e) {
                        tv_des2.setText("0TG");
                    }
                }
            }
        });
    }

    public void initConrtol() {
        // GET_DATA is sent without showing LoadDialog; onSuccess dismisses it anyway.
        request(GET_DATA);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_DATA:
                // Looks up the recipient by the phone number from the intent.
                return action.getTgZZStep2(user_id, mobile);
            case ASS_SUBMIT_DATA:
                // Sends the trimmed text read in onClick.
                return action.getTgZZ(user_id, mobile, money);
            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                // id carries the string handed to request together with this code, here the typed
                // password.
                return action.checkLingqianPsw(user_id, id);
        }
        return super.doInBackground(requestCode, id);
    }

    /**
     * Fee as a fraction, 0.05 for 5%; it stays 0 when the server sends an empty or "0" fee.
     */
    double ddSxf = 0;

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result is ignored for every request code.
        if (result != null) {
            switch (requestCode) {
                case GET_DATA:
                    LoadDialog.dismiss(mContext);
                    response = (TgZhuanRangStep2Response) result;
                    if (response.getCode() == 200) {
                        // An empty or "0" fee hides the fee row and leaves ddSxf unchanged.
                        if (TextUtils.isEmpty(response.getData().getInfo().getSxf()) || "0".equals(response.getData().getInfo().getSxf())) {
                            ll_sxf.setVisibility(View.GONE);
                        } else {
                            ll_sxf.setVisibility(View.VISIBLE);
                            tv_des1.setText(response.getData().getInfo().getSxf() + "%");
                            tv_des2.setText("0TG");

                            // The percentage is divided by 100. For example "5" becomes 0.05,
                            // and "2.5" becomes 0.025.
                            ddSxf = Double.valueOf(response.getData().getInfo().getSxf()) / 100;
                        }

                        tv_name.setText(response.getData().getInfo().getNickname());
                        tv_id.setText("[" + response.getData().getInfo().getUser_id() + "]");
                        tv_tel.setText(response.getData().getInfo().getMobile1());
                        ImageLoader.getInstance().displayImage(response.getData().getInfo().getFace(), iv_header, ImageUtil.MyDisplayImageOptions());
                    } else {
                        ToastUtils.show(mContext,response.getMsg());
                    }
                    break;
                case ASS_SUBMIT_DATA:
                    LoadDialog.dismiss(mContext);
                    TgZhuanRangResponse zResponse = (TgZhuanRangResponse) result;
                    if (zResponse.getCode() == 200) {
                        // Notifies receivers registered for this action before the screen closes.
                        BroadcastManager.getInstance(mContext).sendBroadcast("MC_TONGSHARES_UPDATA");
                        ToastUtils.show(mContext,zResponse.getMsg());
                        finish();
                    } else {
                        ToastUtils.show(mContext,zResponse.getMsg());
                    }
                    break;
                case GET_LINGQIAN_PSW:
                    LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                    // Code 200 means a pay password exists, so the user is asked to type it.
                    if (lqPswResponse.getCode() == 200) {
                        lqPswResponse.getData().getPay_pwd();

                        PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);

                        dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                            @Override
                            public void doConfirm(String password) {
                                //密码验证
                                dialog.dismiss();
                                // The dialog is closed first, then the typed password is sent for
                                // checking.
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
                        DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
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
                    CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    // ASS_SUBMIT_DATA is requested only here, so the transfer is sent only after a
                    // password check returns 200.
                    if (chResponse.getCode() == 200) {
                        //验证通过，转账
                        request(ASS_SUBMIT_DATA);
                    } else {
                        ToastUtils.show(mContext,chResponse.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failed request, whatever its code, gets the same dismiss and generic message.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_guize:
                // Shows the guize text in a rules dialog titled "转让规则".
                DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                dialogActivityIntegralShopDetails.setData("转让规则", guize);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });
                break;
            case R.id.tv_submit:
                CommonUtils.hideKeyboard(TgZhuanRangStep2Activity.this);
                // The amount is read and trimmed here, and the same value is reused later by the
                // ASS_SUBMIT_DATA request.
                money = et_tg_num.getText().toString().trim();

                // A missing recipient is reported before a missing amount; either stops the
                // submit.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(mContext,"请输入对方手机号");
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(mContext,"请输入转让TG数量");
                    return;
                }

                // Submitting starts with the pay password check, not with the transfer itself.
                request(GET_LINGQIAN_PSW, true);
                break;
            // Opens the list of past transfers.
            case R.id.text_right:
                startActivity(new Intent(mContext, TgZhuanRangMxListActivity.class));
                break;
        }
    }

    /**
     * Fee row found in initView; visible only when the server reports a non-zero fee.
     */
    LinearLayout ll_sxf;
}
