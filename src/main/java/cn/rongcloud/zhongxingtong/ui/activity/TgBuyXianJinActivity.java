/*
 * Converts part of the user's TG balance into a cash withdrawal. Every server call goes through
 * the inherited request/doInBackground/onSuccess cycle, and each step is told apart by its request
 * code. On creation the screen loads the exchange figures (IN_EX_DATA) and the user's account
 * binding (GET_BINGDING_ALI_DATA). Pressing tv_sure checks the amount and the binding, then asks
 * for a preview (SUBMIT_SHOW_DATA). From there the flow runs through the preview dialog, a type
 * dialog, the pay-password fetch and check, and finally SUBMIT_DATA. The fields tg_all_num,
 * bingdingAliResponse and the two checkboxes carry state between these steps.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.TgBuyXianJinResponse;
import cn.rongcloud.zhongxingtong.server.response.TgBuyXianJinSubmitResponse;
import cn.rongcloud.zhongxingtong.server.response.TgBuyXianJinSubmitShowResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogMyTgBuyXianJin;
import cn.rongcloud.zhongxingtong.server.widget.DialogMyTgBuyXianJinType;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

/**
 * TG买现金
 */
public class TgBuyXianJinActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views found in initView; tv_des1 to tv_des5 only show figures from the IN_EX_DATA response.
     */
    private TextView tv_tg_num, tv_sure, tv_des1, tv_des2, tv_des3, tv_des4, tv_des5, tv_all_duihuan;
    LinearLayout ll_des1, ll_des2;
    CheckBox cb_des1, cb_des2;
    EditText et_content;

    /**
     * sp supplies user_id, which is read once in onCreate and sent with every request.
     */
    private SharedPreferences sp;
    private String user_id;
    /**
     * Whole-TG cap for the amount field, set from the IN_EX_DATA response; it stays 0 until that
     * arrives, so before then any entry above 0 is cut down to 0.
     */
    int tg_all_num = 0;
    /**
     * use_change_bean is "0" when cb_des1 is checked and "1" otherwise, recomputed before each
     * submit request; explain holds the intro text for the header dialog and is null until
     * IN_EX_DATA succeeds.
     */
    String use_change_bean, explain;

    /**
     * Each code selects both the call made in doInBackground and the branch taken in onSuccess, so
     * every value must stay distinct.
     */
    private static final int IN_EX_DATA = 10;
    private static final int GET_BINGDING_ALI_DATA = 16;
    private static final int SUBMIT_SHOW_DATA = 11;
    private static final int SUBMIT_DATA = 12;
    public static final int GET_LINGQIAN_PSW = 13;
    public static final int CHECK_LINGQIAN_PSW = 15;

    /**
     * Null until GET_BINGDING_ALI_DATA succeeds, and kept whatever its code; tv_sure reads its
     * code, and SUBMIT_DATA reads its account fields.
     */
    BingdingAliResponse bingdingAliResponse;

    /**
     * Must run before initData, which attaches listeners to the views looked up here.
     */
    public void initView() {
        et_content = findViewById(R.id.et_content);
        tv_tg_num = findViewById(R.id.tv_tg_num);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_des1 = findViewById(R.id.tv_des1);
        tv_des2 = findViewById(R.id.tv_des2);
        tv_des3 = findViewById(R.id.tv_des3);
        tv_des4 = findViewById(R.id.tv_des4);
        tv_des5 = findViewById(R.id.tv_des5);
        tv_all_duihuan = findViewById(R.id.tv_all_duihuan);
        tv_all_duihuan.setOnClickListener(this);
        ll_des1 = findViewById(R.id.ll_des1);
        ll_des1.setOnClickListener(this);
        ll_des2 = findViewById(R.id.ll_des2);
        ll_des2.setOnClickListener(this);
        cb_des1 = findViewById(R.id.cb_des1);
        cb_des2 = findViewById(R.id.cb_des2);
    }

    public void initData() {
        // Keeps the two boxes opposite. Checking cb_des1 unchecks cb_des2, whose listener then
        // sets cb_des1 to true; it is already true, so setChecked makes no change and the chain
        // stops.
        cb_des1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_des2.setChecked(!isChecked);
            }
        });
        cb_des2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_des1.setChecked(!isChecked);
            }
        });
        // Clamps the typed amount to the whole-TG balance.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped. With tg_all_num 12, typing "125" replaces the text with
                // "12". That edit runs the watcher again, but 12 is not above 12, so it does not
                // loop.
                if (!TextUtils.isEmpty(s.toString())) {
                    int tgNum = Integer.valueOf(s.toString());
                    if (tgNum > tg_all_num)
                        et_content.setText(String.valueOf(tg_all_num));
                }

            }
        });
    }

    public void initConrtol() {
        // Dismissed by either the IN_EX_DATA branch of onSuccess or by onFailure.
        LoadDialog.show(mContext);
        request(IN_EX_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_buy_xianjin);

        // The "loginid" value defaults to an empty string when no login has been stored.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        setTitle("TG兑现");
        // Views must exist before listeners are set, and listeners before data starts arriving.
        initView();
        initData();
        initConrtol();

        // Clicks on the header's right text open the explain dialog in onClick.
        mHeadRightText.setText("规则");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);

        // The binding should be loaded before tv_sure is pressed; if it has not arrived, the click
        // handler asks for it again and the user presses once more.
        request(GET_BINGDING_ALI_DATA);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object o = null;
        switch (requestCode) {
            case IN_EX_DATA:
                o = action.getTgBuyXianJinData(user_id);
                break;
            case SUBMIT_SHOW_DATA:
                // Reads the checkbox choice at send time, so the preview uses whatever the user
                // has ticked at that moment.
                if (cb_des1.isChecked()) {
                    use_change_bean = "0";
                } else {
                    use_change_bean = "1";
                }
                o = action.submtTgBuyXianJinShowData(user_id, et_content.getText().toString(), use_change_bean);
                break;
            case SUBMIT_DATA:
                if (cb_des1.isChecked()) {
                    use_change_bean = "0";
                } else {
                    use_change_bean = "1";
                }
                // Sends the amount text, the bean flag, the fixed "alipay" method and three
                // account fields from the stored binding. This step is reached only after tv_sure
                // has seen a binding with code 200 and is_ali equal to "1".
                o = action.submtTgBuyXianJinData(user_id, et_content.getText().toString(), use_change_bean, "alipay",
                        bingdingAliResponse.getData().getInfo().getAli_num(), bingdingAliResponse.getData().getInfo().getAli_realname(),
                        bingdingAliResponse.getData().getInfo().getBank_realname());
                break;
            case CHECK_LINGQIAN_PSW:
                o = action.checkLingqianPsw(user_id, id);
                break;
            case GET_LINGQIAN_PSW:
                o = action.getLingqianPsw(user_id);
                break;
            case GET_BINGDING_ALI_DATA:
                o = action.getBindingAli(user_id);
                break;
        }
        return o;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case IN_EX_DATA:
                LoadDialog.dismiss(mContext);
                TgBuyXianJinResponse sRes = (TgBuyXianJinResponse) result;
                if (sRes.getCode() == 200) {
                    tv_tg_num.setText(sRes.getData().getTg_num());
                    tv_des1.setText(sRes.getData().getNo_change_bean_ratio() + "%");
                    tv_des2.setText(sRes.getData().getChange_bean());
                    explain = sRes.getData().getTx_cash_intro();
                    tv_des3.setText(sRes.getData().getMax_tx_cash() + "元");
                    tv_des4.setText("单次最低兑换额度为" + sRes.getData().getMini_tx_cash() + "元，最多为" + sRes.getData().getMax_tx_cash() + "元");
                    tv_des5.setText("1TG使用" + sRes.getData().getChange_bean_ratio() + "交换豆");

                    // The balance may have a fraction; "35.8" parses to 35.8 and the int cast
                    // truncates it to 35, which becomes the cap for the amount field.
                    double tgBalance = Double.valueOf(sRes.getData().getTg_num());
                    tg_all_num = (int) tgBalance;
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_SHOW_DATA:
                LoadDialog.dismiss(mContext);
                TgBuyXianJinSubmitShowResponse sRes1 = (TgBuyXianJinSubmitShowResponse) result;
                // A good preview opens the confirmation dialog; confirming it opens the type
                // dialog in tanType.
                if (sRes1.getCode() == 200) {
                    DialogMyTgBuyXianJin dialogMyTgBuyXianJin = new DialogMyTgBuyXianJin(mContext);
                    dialogMyTgBuyXianJin.show();
                    dialogMyTgBuyXianJin.setOnItemButtonClick(new DialogMyTgBuyXianJin.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogMyTgBuyXianJin.dismiss();
                            tanType();
                        }
                    });
                    // With no bean amount, meaning empty or "0", only the TG count and money are
                    // shown through setContent2. For example "0" picks setContent2, while "20"
                    // picks setContent1 with the bean count included.
                    if (TextUtils.isEmpty(sRes1.getData().getChange_bean_num()) || "0".equals(sRes1.getData().getChange_bean_num())) {
                        dialogMyTgBuyXianJin.setContent2(sRes1.getData().getTg_num(), sRes1.getData().getMoney());
                    } else {
                        dialogMyTgBuyXianJin.setContent1(sRes1.getData().getTg_num(), sRes1.getData().getChange_bean_num(), sRes1.getData().getMoney());
                    }
                } else {
                    // A rejected preview only shows the server message; the flow stops until
                    // tv_sure is pressed again.
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(sRes1.getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                TgBuyXianJinSubmitResponse sRes11 = (TgBuyXianJinSubmitResponse) result;
                if (sRes11.getCode() == 200) {
                    // Sent before the dialog appears; the dialog's button then closes this screen.
                    BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_MY_TG_DES");
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(sRes11.getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                } else {
                    ToastUtils.show(mContext, sRes11.getMsg());
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // Code 200 shows the pay-password entry, 401 prompts the user to set a password
                // first, and any other code just shows the message.
                if (lqPswResponse.getCode() == 200) {
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // The password travels as the id argument into doInBackground.
                            request(password, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            // Opens the password setup screen from the forgot link, the same
                            // screen used when no password is set.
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
                // Only a passed password check sends SUBMIT_DATA, the last step of the flow.
                if (chResponse.getCode() == 200) {
                    LoadDialog.show(mContext);
                    request(SUBMIT_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
            case GET_BINGDING_ALI_DATA:
                LoadDialog.dismiss(mContext);
                // Stored without checking the code, because tv_sure branches on the code later.
                bingdingAliResponse = (BingdingAliResponse) result;
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_des1:
                // Tapping a row checks its box; the checkbox listener then unchecks the other one.
                cb_des1.setChecked(true);
                break;
            case R.id.ll_des2:
                cb_des2.setChecked(true);
                break;
            case R.id.tv_all_duihuan:
                // Fills in the whole-TG balance; the watcher sees a value not above the cap and
                // leaves it alone.
                et_content.setText(String.valueOf(tg_all_num));
                break;
            case R.id.text_right:
                final DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                // explain is null if the exchange data has not loaded yet.
                dialogActivityIntegralShopDetails.setData("说明", explain);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });
                break;
            case R.id.tv_sure:
                // Rejects an empty field or the exact text "0" before any request is made.
                if (TextUtils.isEmpty(et_content.getText().toString()) || "0".equals(et_content.getText().toString())) {
                    ToastUtils.show(mContext, "请输入TG数量");
                    return;
                }

                if (bingdingAliResponse == null) {
                    // The loader is dismissed in the GET_BINGDING_ALI_DATA branch of onSuccess, or
                    // in onFailure.
                    LoadDialog.show(mContext);
                    request(GET_BINGDING_ALI_DATA);
                    return;
                }
                // With code 200 the account must also be marked bound ("1") before the preview is
                // requested; code 403 leads to UpdateVipActiviy and closes this screen.
                if (bingdingAliResponse.getCode() == 200) {
                    if ("1".equals(bingdingAliResponse.getData().getInfo().getIs_ali())) {
                        request(SUBMIT_SHOW_DATA);
                    } else {
                        NToast.shortToast(mContext, bingdingAliResponse.getMsg());
                    }
                } else if (bingdingAliResponse.getCode() == 403) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(bingdingAliResponse.getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                } else {
                    NToast.shortToast(mContext, bingdingAliResponse.getMsg());
                }
                break;
        }
    }

    /**
     * Shows the second confirmation after the preview. Its yes button fetches the pay-password
     * state, which starts the password step before the final submit.
     */
    private void tanType() {
        final DialogMyTgBuyXianJinType dialogMyTgBuyXianJinType = new DialogMyTgBuyXianJinType(mContext);
        dialogMyTgBuyXianJinType.show();
        dialogMyTgBuyXianJinType.setOnItemButtonClick(new DialogMyTgBuyXianJinType.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view) {
                dialogMyTgBuyXianJinType.dismiss();
                LoadDialog.show(mContext);
                request(GET_LINGQIAN_PSW);
            }
        });
    }

}
