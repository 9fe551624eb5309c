/*
 * Lets a user withdraw an amount from a balance passed in by the caller, once a payout method is
 * chosen and a payment password is checked. The work runs as a chain of request codes. onCreate
 * asks for the account's binding state, and the reply either fills the payout spinner or sends the
 * user to upgrade or bind an account. The withdraw button checks the amount, then fetches the
 * password state; the password dialog starts a check, and a passed check starts the submit.
 * doInBackground makes each call by code and onSuccess handles each reply by the same code, while
 * the spinner listener sets payTypeCode, which the submit step reads.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.MinQiTixianSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogBingding;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCTSTrendOrderTypeAdapter2;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MinQiTixianActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MinQiTixianActivity.class.getSimpleName();

    Spinner spinner;
    TextView tv_guize;
    TextView tv_tixian_money;
    TextView tv_tixian_all;
    TextView tv_btn_tixian;
    EditText et_money;
    /**
     * Balance text from the intent. It is shown as is, copied into the amount field by the
     * withdraw-all link, and parsed as the upper limit on submit.
     */
    private String money;
    private String shop_id;
    /**
     * Read from the config preferences under loginid, empty when none is stored, and sent
     * unchanged with every request.
     */
    private String user_id;
    private SharedPreferences sp;
    TextView text_right_body;
    Button btn_left_body;

    /**
     * Request codes shared by request, doInBackground and onSuccess; each one names a single step
     * of the withdraw chain.
     */
    private static final int SUBMIT_DATA = 10;
    private static final int GET_BINGDING_ALI_DATA = 13;
    public static final int GET_LINGQIAN_PSW = 15;
    public static final int CHECK_LINGQIAN_PSW = 16;

    /**
     * Spinner labels. The listener reads the label at the selected position from this list to pick
     * the payout method, so this list must match what the adapter shows.
     */
    List<String> list_type = new ArrayList<>();
    MCTSTrendOrderTypeAdapter2 prov_adapter;
    /**
     * payTypeCode is null or empty until a real method is picked. The withdraw button refuses to
     * go on while it is empty, and doInBackground chooses the submit endpoint from it.
     */
    String payType,payTypeCode,xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_tixian);
        setTitle("");
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initViews();
        initData();
        initControl();
    }

    private void initControl() {
        // This loading dialog is dismissed by the GET_BINGDING_ALI_DATA branch of onSuccess or by
        // onFailure.
        LoadDialog.show(mContext);
        request(GET_BINGDING_ALI_DATA);
    }

    /**
     * money is the available balance passed by the caller. The submit check parses it with
     * Double.valueOf, so an extra that is null or not a number makes the submit stop there.
     */
    private void initData() {
        shop_id = getIntent().getStringExtra("shop_id");
        money = getIntent().getStringExtra("money");
        xieyi = getIntent().getStringExtra("xieyi");
        tv_tixian_money.setText(money);
    }

    private void initViews() {
        btn_left_body = findViewById(R.id.btn_left_body);
        btn_left_body.setOnClickListener(this);

        text_right_body = findViewById(R.id.text_right_body);
        text_right_body.setOnClickListener(this);

        tv_tixian_money = findViewById(R.id.tv_tixian_money);
        tv_guize = findViewById(R.id.tv_guize);
        tv_guize.setOnClickListener(this);
        tv_tixian_all = findViewById(R.id.tv_tixian_all);
        tv_tixian_all.setOnClickListener(this);
        tv_btn_tixian = findViewById(R.id.tv_btn_tixian);
        tv_btn_tixian.setOnClickListener(this);
        et_money = findViewById(R.id.et_money);
        spinner = (Spinner) findViewById(R.id.spinner);
    }

    /**
     * 子线程异步请求数据
     *
     * @param requestCode
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Each branch returns the parsed reply that onSuccess casts back by the same code. An
        // unknown code yields null.
        if (requestCode == GET_BINGDING_ALI_DATA) {
            return new SealAction(this).getBindingAli(user_id);
        } else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(user_id);
        }else if (requestCode == CHECK_LINGQIAN_PSW) {
            // id carries the password typed into the PayPasswordDialog; onSuccess passes it in
            // when it calls request with CHECK_LINGQIAN_PSW.
            return new SealAction(this).checkLingqianPsw(user_id,id);
        }else if (requestCode == SUBMIT_DATA) {
            // payTypeCode is non-empty here because the withdraw button checks it first. "money"
            // goes to its own endpoint, and "alipay" or any other code goes to the general one.
            // The amount is read from the field at this moment.
            if (payTypeCode.equals("money")){
            return new SealAction(this).getMinQiDistributortTixianByMoney(
                    user_id, shop_id,payTypeCode, et_money.getText().toString());}
            else {
            return new SealAction(this).getMinQiDistributortTixian(
                    user_id, shop_id,payTypeCode, et_money.getText().toString());
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SUBMIT_DATA: {
                LoadDialog.dismiss(mContext);
                MinQiTixianSubmitResponse sRes = (MinQiTixianSubmitResponse) result;
                // On 200 the two broadcasts notify any receivers registered for those actions. The
                // screen closes only when the result dialog's button is pressed, so the message
                // stays up until it is acknowledged.
                if (sRes.getCode() == 200) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_MINQI_YWY");
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_MINQI_JXS");
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(sRes.getMsg());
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
            }
            case GET_BINGDING_ALI_DATA: {
                LoadDialog.dismiss(mContext);
                BingdingAliResponse dRes = (BingdingAliResponse) result;
                // 200 builds the payout choices. 403 shows the server message and then opens
                // UpdateVipActiviy and closes this screen. 402 offers to bind an account. Any
                // other code only shows the message.
                if (dRes.getCode() ==200) {
                    setPayType(dRes);
                }else if (dRes.getCode() ==403) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(dRes.getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                }else if (dRes.getCode() ==402) {
                    showDialogBind();
                }else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            }

            case GET_LINGQIAN_PSW: {
                // GET_LINGQIAN_PSW dismisses the loading dialog opened in onClick, whatever the
                // code.
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // On 200 a password prompt opens. On 401 the user is offered
                // LingqianPswCodeActivity to set a password. Otherwise the server message is shown
                // and the chain stops here.
                if (lqPswResponse.getCode() == 200) {
                    lqPswResponse.getData().getPay_pwd();
                    //验证支付密码
                    PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            // Hands the typed password on as the id of the CHECK_LINGQIAN_PSW
                            // request.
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
            }
            case CHECK_LINGQIAN_PSW: {
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                // Only a passed check leads to SUBMIT_DATA; any other code stops the chain with
                // the server message.
                if (chResponse.getCode() == 200) {
                    request(SUBMIT_DATA);
                } else {
                    ToastUtils.show(mContext,chResponse.getMsg());
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Shared by every request code, so a failure at any step ends the chain with the same
        // generic message.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_body:
                finish();
                break;
            case R.id.text_right_body:
                Intent intent = new Intent();
                intent.setClass(mContext, MinQiTixianListActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            case R.id.tv_btn_tixian:
                // The order of checks matters. The empty test comes first so that Double.valueOf
                // is never given "". Text that is not a number stops the submit at the next parse.
                if (TextUtils.isEmpty(et_money.getText().toString())){
                    ToastUtils.show(mContext,"请输入提现金额");
                    return;
                }
            double balance;
            double amount;
            try {
                balance=Double.valueOf(money);
                amount=Double.valueOf(et_money.getText().toString());
            } catch (NumberFormatException | NullPointerException e) {
                ToastUtils.show(mContext,"请输入正确的提现金额");
                return;
            }
            // Compared as doubles. With a balance of "100.50", an amount of 100.5 passes and 120
            // is refused, so an amount equal to the balance is allowed.
            if (amount> balance) {
                ToastUtils.show(mContext,"提现金额不足");
                return;
            }
            // The method is checked after the amount, so a missing choice is reported only once
            // the amount is valid.
            if (TextUtils.isEmpty(payTypeCode)){
                ToastUtils.show(mContext,"请选择提现方式");
                return;
            }
                LoadDialog.show(mContext);
                // Starts the chain GET_LINGQIAN_PSW, then CHECK_LINGQIAN_PSW, then SUBMIT_DATA;
                // onSuccess of each step starts the next one.
                request(GET_LINGQIAN_PSW);
                break;
            case R.id.tv_guize:
                DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                // Shows the rules text received in the xieyi extra.
                dialogActivityIntegralShopDetails.setData("提现及规则",xieyi);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });
                break;
            case R.id.tv_tixian_all:
                // Fills in the full balance text, which then passes the amount check because it
                // equals the balance.
                et_money.setText(money);
                break;
        }
    }

    /**
     * Type 1 opens Alipay binding and type 2 opens bank-card binding, and both close this screen.
     * Any other type only dismisses the dialog.
     */
    private void showDialogBind() {
        DialogBingding dialogDesYes = new DialogBingding(mContext);
        dialogDesYes.show();
        dialogDesYes.setOnItemButtonClick(new DialogBingding.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view, int type) {
                switch (type) {
                    case 1:
                        startActivity(new Intent(mContext, BindingAliActivity.class));
                        finish();
                        break;
                    case 2:
                        startActivity(new Intent(mContext, BindingCardActivity.class));
                        finish();
                        break;
                }
                dialogDesYes.dismiss();
            }
        });
    }

    /**
     * Stays true until the first selection callback, which a Spinner sends for its initial
     * selection, so that callback never redirects to a binding screen.
     */
    boolean isFirst=true;
    public void setPayType(BingdingAliResponse bingdingAliResponse) {
        // Cleared first so that a repeated binding reply does not add the labels twice.
        list_type.clear();
            list_type.add("请选择");
            list_type.add("零钱");
            list_type.add("支付宝");
        prov_adapter = new MCTSTrendOrderTypeAdapter2(mContext, list_type);
        spinner.setAdapter(prov_adapter);
        // The listener keeps the binding reply, so later selections are checked against the bound
        // state as it was when the spinner was built.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if ("银行卡".equals(list_type.get(i))) {
                    payType = "银行卡";
                    payTypeCode = "bank";
                    if (!"1".equals(bingdingAliResponse.getData().getInfo().getIs_bank())) {
                        if (!isFirst) {
                            mContext.startActivity(new Intent(mContext, BindingCardActivity.class));
                            finish();
                        }
                    }
                }
                if ("支付宝".equals(list_type.get(i))) {
                    payType = "支付宝";
                    payTypeCode = "alipay";
                    // Picking Alipay without a bound account, on any callback after the first,
                    // opens BindingAliActivity and closes this screen.
                    if (!"1".equals(bingdingAliResponse.getData().getInfo().getIs_ali())) {
                        if (!isFirst) {
                            mContext.startActivity(new Intent(mContext, BindingAliActivity.class));
                            finish();
                        }
                    }
                }
                if ("零钱".equals(list_type.get(i))) {
                    payType = "零钱";
                    payTypeCode = "money";
                }
                // Going back to the placeholder clears the code, so the withdraw button then
                // reports that no method is chosen.
                if ("请选择".equals(list_type.get(i))) {
                    payType = "";
                    payTypeCode = "";
                }
                // Set after every callback, so only the very first one is exempt from the
                // redirect.
                isFirst=false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
