/*
 * Runs a screen where the user exchanges an amount of TG for TB at a rate the server supplies.
 * onCreate reads the user id, wires the views and the text watcher, then loads the rate, stock,
 * limits and rule text through the IN_EX_DATA request. Typing an amount makes the watcher compute
 * the TB value into dialogTg and dialogTb. Submitting runs a chain of steps: a confirm dialog,
 * then GET_LINGQIAN_PSW, then a password dialog, then CHECK_LINGQIAN_PSW, and finally SUBMIT_DATA.
 * Each request code selects the backend call in doInBackground and the matching branch in
 * onSuccess and onFailure.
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
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.TgBuyBackResponse;
import cn.rongcloud.zhongxingtong.server.response.TgBuyBackSubmitResponse;
import cn.rongcloud.zhongxingtong.server.response.TgBuyTbResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogTgBuyTbSure;
import cn.rongcloud.zhongxingtong.server.widget.DialogTgTb;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

public class TgBuyTbActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_sure, tv_all_duihuan;//确定兑换
    private TextView tv_tg_num_all;
    private TextView tv_buy_back_price;
    private TextView tv_my_tg_num;
    private TextView tv_tb_num;
    EditText et_content;
    String explain;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Request codes. Each value picks both the action call made in doInBackground and the result
     * handling in onSuccess and onFailure, so the four values must stay distinct.
     */
    private static final int IN_EX_DATA = 10;
    private static final int SUBMIT_DATA = 11;
    public static final int GET_LINGQIAN_PSW = 13;
    public static final int CHECK_LINGQIAN_PSW = 15;
    /**
     * The last amount typed and its TB value, kept as strings. The confirm dialog shows both, and
     * SUBMIT_DATA sends dialogTg instead of rereading the field.
     */
    String dialogTg = "0";
    String dialogTb = "0";
    /**
     * TB per TG. It stays 1 until IN_EX_DATA succeeds and replaces it with the server price.
     */
    int tb_tg = 1;
    /**
     * Whole part of the server stock value. The "all" button copies it into the input field.
     */
    int tg_all_num = 0;//拥有tg数

    /**
     * The activity is the click listener for both buttons. The header button is wired in onCreate.
     */
    public void initView() {
        et_content = findViewById(R.id.et_content);
        tv_tg_num_all = findViewById(R.id.tv_tg_num_all);
        tv_buy_back_price = findViewById(R.id.tv_buy_back_price);
        tv_my_tg_num = findViewById(R.id.tv_my_tg_num);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_tb_num = findViewById(R.id.tv_tb_num);
        tv_all_duihuan = findViewById(R.id.tv_all_duihuan);
        tv_all_duihuan.setOnClickListener(this);
    }

    public void initData() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets only the TB label. dialogTg and dialogTb keep their
                // last values, and tv_sure refuses an empty field, so those values are not
                // submitted.
                if (TextUtils.isEmpty(s.toString())) {
                    tv_tb_num.setText("0");
                } else {
                    // Integer.valueOf needs the whole text to be a decimal integer within int
                    // range.
                    int tgNum = Integer.valueOf(s.toString());
                    // With a price of 5, typing 20 gives 20 * 5 = 100, so the label shows "100",
                    // dialogTg becomes "20" and dialogTb becomes "100".
                    int jhd_num = tgNum * (tb_tg);
                    tv_tb_num.setText(String.valueOf(jhd_num));
                    dialogTg = String.valueOf(tgNum);
                    dialogTb = String.valueOf(jhd_num);
                }

            }
        });
    }


    /**
     * Shows the loader and fetches the screen data. It runs again after a successful exchange when
     * the user chooses to stay, so the labels refresh.
     */
    public void initConrtol() {
        LoadDialog.show(mContext);
        request(IN_EX_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_buy_tb);
        // The user id comes from the "config" preferences under "loginid", with an empty default.
        // Every request in doInBackground sends it.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        setTitle("TG兑换TB");
        initView();
        initData();
        // Views must be found before initData attaches the watcher and before the IN_EX_DATA
        // response writes into them.
        initConrtol();
        // The header text opens the rule dialog through the text_right case in onClick.
        mHeadRightText.setText("说明");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(TgBuyTbActivity.this);
    }


    /**
     * Makes the backend call for the given request code and returns its response to onSuccess or
     * onFailure. An unknown code returns null. id is used only by CHECK_LINGQIAN_PSW, where it is
     * sent as the entered password.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object o = null;
        switch (requestCode) {
            case IN_EX_DATA:
                o = action.getTgBuyTbData(user_id);
                break;
            case SUBMIT_DATA:
                // Sends the amount the watcher last stored, converted back to a string.
                o = action.submtTgBuyTbData(user_id, String.valueOf(dialogTg));
                break;
            case GET_LINGQIAN_PSW:
                o = action.getLingqianPsw(user_id);
                break;
            case CHECK_LINGQIAN_PSW:
                o = action.checkLingqianPsw(user_id, id);
                break;
        }
        return o;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case IN_EX_DATA:
                LoadDialog.dismiss(mContext);
                TgBuyTbResponse sRes = (TgBuyTbResponse) result;
                if (sRes.getCode() == 200) {
                    // Displays the current and maximum exchange values as "now/max".
                    tv_tg_num_all.setText(sRes.getData().getNow_change_tb() + "/" + sRes.getData().getMax_change_tb());
                    tv_buy_back_price.setText(sRes.getData().getStock());
                    tv_my_tg_num.setText("1:" + sRes.getData().getPrice());
                    // The price must parse as an integer because the watcher multiplies with int.
                    // For example, "5" makes each TG worth 5 TB.
                    tb_tg = Integer.valueOf(sRes.getData().getPrice());
                    explain = sRes.getData().getChange_rule();
                    // The stock is parsed as a double and the cast drops the fraction, so "12.8"
                    // becomes 12.
                    double stock = Double.valueOf(sRes.getData().getStock());
                    tg_all_num = (int) stock;
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                TgBuyBackSubmitResponse submitRes = (TgBuyBackSubmitResponse) result;
                if (submitRes.getCode() == 200) {
                    // Announces the exchange under the action name "MC_TONGSHARES_UPDATA" so that
                    // receivers registered for it can react.
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TONGSHARES_UPDATA");
                    DialogTgTb dialogDesYes = new DialogTgTb(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(submitRes.getData().getInfo().getTb());
                    dialogDesYes.setOnItemButtonClick(new DialogTgTb.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            // Yes opens the TB screen and closes this one.
                            startActivity(new Intent(mContext, TbMyActivity.class));
                            finish();
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYes.dismiss();
                            // Clearing the field fires the watcher, which sets the TB label to "0"
                            // before the data is reloaded.
                            et_content.setText("");
                            initConrtol();
                        }
                    });
                } else {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(submitRes.getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            // A rejected exchange shows the server message and closes the screen
                            // once the message is acknowledged.
                            finish();
                        }
                    });
                }
                break;
            case GET_LINGQIAN_PSW://检查零钱密码
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // Code 200 means a payment password exists, so the password prompt opens. Code 401
                // means none is set, so the user is offered the screen that sets one.
                if (lqPswResponse.getCode() == 200) {
                    PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // The typed password travels with the CHECK_LINGQIAN_PSW request and
                            // reaches doInBackground as its id.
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
            case CHECK_LINGQIAN_PSW://交易密码校验
                LoadDialog.dismiss(mContext);
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                if (chResponse.getCode() == 200) {
                    // Only a confirmed password starts the actual exchange. A wrong one just shows
                    // the server message and leaves the form as it is.
                    LoadDialog.show(mContext);
                    request(SUBMIT_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The loader is dismissed once for every code. Each instanceof check shows a message only
        // when the result is the expected response type.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case IN_EX_DATA:
                if (result instanceof TgBuyTbResponse) {
                    TgBuyTbResponse res = (TgBuyTbResponse) result;
                    NToast.shortToast(mContext, res.getMsg());
                }
                break;
            case SUBMIT_DATA:
                if (result instanceof TgBuyBackSubmitResponse) {
                    TgBuyBackSubmitResponse sRes = (TgBuyBackSubmitResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW://检查零钱密码
                if (result instanceof LingqianPswResponse) {
                    LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                    NToast.shortToast(mContext, lqPswResponse.getMsg());
                }
                break;
            case CHECK_LINGQIAN_PSW:
                if (result instanceof CheckLingqianPswResponse) {
                    CheckLingqianPswResponse checkLingqianPswResponse = (CheckLingqianPswResponse) result;
                    NToast.shortToast(mContext, checkLingqianPswResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right://说明
                // Shows the rule text from the last successful load. It is null if IN_EX_DATA has
                // not succeeded.
                DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                dialogActivityIntegralShopDetails.setData("说明", explain);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });
                break;
            case R.id.tv_sure:
                // Rejects an empty field and the exact text "0". The confirm dialog then shows the
                // stored TG and TB pair.
                if (TextUtils.isEmpty(et_content.getText().toString()) || "0".equals(et_content.getText().toString())){
                    ToastUtils.show(mContext,"请输入TG数量");
                    return;
                }
                DialogTgBuyTbSure dialogTgBuyTbSure = new DialogTgBuyTbSure(mContext);
                dialogTgBuyTbSure.show();
                dialogTgBuyTbSure.setData(dialogTg, dialogTb);
                dialogTgBuyTbSure.setOnItemButtonClick(new DialogTgBuyTbSure.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogTgBuyTbSure.dismiss();
                        LoadDialog.show(mContext);
                        // Confirming does not submit yet. It first checks whether a payment
                        // password is set.
                        request(GET_LINGQIAN_PSW);
                    }
                });
                break;
            case R.id.tv_all_duihuan:
                // Setting the text fires the watcher, so the TB label and the dialog values update
                // as if the user had typed the full stock.
                et_content.setText(String.valueOf(tg_all_num));
                break;
        }
    }


}
