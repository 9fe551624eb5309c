/*
 * Runs the withdrawal form: the user picks bank card, Alipay, change balance or the
 * share-activation option, enters an amount and confirms with a payment password before the chosen
 * request is sent. Binding status is loaded first and kept in dRes; it decides which descriptions
 * appear, whether the activation row is shown, and when a binding prompt replaces submission. Each
 * option sets apply_type. Submitting goes through GET_LINGQIAN_PSW, the password dialog and
 * CHECK_LINGQIAN_PSW, and only a code 200 there sends request(apply_type). Successful withdrawals
 * broadcast "MC_ACCOUNT_UPDATA" and close the screen; from_vip "1" switches to the VIP endpoints.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ActStockResponse;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.MCApplyDepositResponse;
import cn.rongcloud.zhongxingtong.server.response.MCApplyLooseResponse;
import cn.rongcloud.zhongxingtong.server.response.MCSubmitActStockResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogBingding;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogMemberCenterJhTg;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

/**
 * 申请提现
 */
public class MCApplyDepositActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes shared by request(), doInBackground and onSuccess, which compare them with ==,
     * so each value must stay distinct or the first matching branch would win.
     */
    private static final int GET_BINGDING_ALI_DATA = 10;
    private static final int APPLY_DEPOSIT_CARD_DATA = 12;
    private static final int APPLY_LOOSE_DATA = 13;
    private static final int APPLY_DEPOSIT_ALI_DATA = 15;
    public static final int GET_LINGQIAN_PSW = 21;
    public static final int CHECK_LINGQIAN_PSW = 22;
    public static final int GET_JIHUO_TG = 23;
    public static final int SUBMIT_JIHUO_TG = 24;
    private SharedPreferences sp;
    private String user_id;
    private LinearLayout ll_card, ll_ali, ll_money, ll_jhtg, ll_body_bottom;
    private CheckBox cb_card, cb_ali, cb_money, cb_jhtg;
    private TextView tv_card_des, tv_ali_des, tv_money_use, tv_submit;
    private EditText et_money;
    /**
     * Available amount passed in by the caller as a string; it is shown as the usable balance and
     * used as the upper bound in the submit check. When the extra is missing it is null and the
     * bound check is skipped.
     */
    private String fenhong;
    /**
     * Binding status, set whenever GET_BINGDING_ALI_DATA returns, whatever its code; the card and
     * Alipay withdrawal requests read all bank and Alipay details from it.
     */
    private BingdingAliResponse dRes;
    private String real_name;
    /**
     * The request sent once the password check passes. It starts as the card code, but initData
     * switches it to Alipay to match the box checked there.
     */
    private int apply_type = APPLY_DEPOSIT_CARD_DATA;
    /**
     * "1" routes withdrawals and the details screen to their VIP variants; null or any other value
     * uses the regular ones.
     */
    private String from_vip;
    private View view_line_jhtg;

    public void initView() {
        ll_body_bottom = (LinearLayout) findViewById(R.id.ll_body_bottom);
        ll_jhtg = (LinearLayout) findViewById(R.id.ll_jhtg);
        cb_jhtg = (CheckBox) findViewById(R.id.cb_jhtg);
        view_line_jhtg = findViewById(R.id.view_line_jhtg);
        ll_card = (LinearLayout) findViewById(R.id.ll_card);
        ll_ali = (LinearLayout) findViewById(R.id.ll_ali);
        ll_money = (LinearLayout) findViewById(R.id.ll_money);
        tv_card_des = (TextView) findViewById(R.id.tv_card_des);
        tv_ali_des = (TextView) findViewById(R.id.tv_ali_des);
        cb_card = (CheckBox) findViewById(R.id.cb_card);
        cb_ali = (CheckBox) findViewById(R.id.cb_ali);
        cb_money = (CheckBox) findViewById(R.id.cb_money);
        et_money = (EditText) findViewById(R.id.et_money);
        tv_money_use = (TextView) findViewById(R.id.tv_money_use);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        ll_jhtg.setOnClickListener(this);
        ll_card.setOnClickListener(this);
        ll_ali.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    public void initData() {
        // Alipay is the default selection; the four check boxes are kept mutually exclusive by
        // hand, here and in onClick.
        apply_type = APPLY_DEPOSIT_ALI_DATA;
        cb_card.setChecked(false);
        cb_ali.setChecked(true);
        cb_money.setChecked(false);
        cb_jhtg.setChecked(false);
        // Needs fenhong, so onCreate must read the extras before calling this.
        tv_money_use.setText(fenhong);

    }

    public void initConrtol() {

        // Loads binding status first, because the submit checks and bind prompts depend on its
        // result.
        LoadDialog.show(mContext);
        request(GET_BINGDING_ALI_DATA, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Each branch maps one request code to one server call; an unknown code falls through to
        // null.
        if (requestCode == GET_BINGDING_ALI_DATA) {
            return new SealAction(this).getBindingAli(user_id);
        }
        if (requestCode == APPLY_DEPOSIT_ALI_DATA) {
            // Both withdrawal methods send an empty string and every bank and Alipay field from
            // dRes; only the method string "alipay" or "bank" and the from_vip choice differ. dRes
            // must already hold data, which onClick checks before starting the password flow.
            if ("1".equals(from_vip)) {
                return new SealAction(this).getMCApplyDepoistByVip(user_id, et_money.getText().toString().trim(),
                        "alipay",
                        "",
                        dRes.getData().getInfo().getBank_realname(),
                        dRes.getData().getInfo().getBank_name(),
                        dRes.getData().getInfo().getBank_num(),
                        dRes.getData().getInfo().getBank_branch(),
                        dRes.getData().getInfo().getAli_num(),
                        dRes.getData().getInfo().getAli_realname());
            } else {
                return new SealAction(this).getMCApplyDepoist(user_id, et_money.getText().toString().trim(),
                        "alipay",
                        "",
                        dRes.getData().getInfo().getBank_realname(),
                        dRes.getData().getInfo().getBank_name(),
                        dRes.getData().getInfo().getBank_num(),
                        dRes.getData().getInfo().getBank_branch(),
                        dRes.getData().getInfo().getAli_num(),
                        dRes.getData().getInfo().getAli_realname());
            }
        }
        if (requestCode == APPLY_DEPOSIT_CARD_DATA) {
            if ("1".equals(from_vip)) {
                return new SealAction(this).getMCApplyDepoistByVip(user_id, et_money.getText().toString().trim(),
                        "bank",
                        "",
                        dRes.getData().getInfo().getBank_realname(),
                        dRes.getData().getInfo().getBank_name(),
                        dRes.getData().getInfo().getBank_num(),
                        dRes.getData().getInfo().getBank_branch(),
                        dRes.getData().getInfo().getAli_num(),
                        dRes.getData().getInfo().getAli_realname());
            } else {
                return new SealAction(this).getMCApplyDepoist(user_id, et_money.getText().toString().trim(),
                        "bank",
                        "",
                        dRes.getData().getInfo().getBank_realname(),
                        dRes.getData().getInfo().getBank_name(),
                        dRes.getData().getInfo().getBank_num(),
                        dRes.getData().getInfo().getBank_branch(),
                        dRes.getData().getInfo().getAli_num(),
                        dRes.getData().getInfo().getAli_realname());
            }
        }
        // The change-balance option sends only the user id and the trimmed amount.
        if (requestCode == APPLY_LOOSE_DATA) {
            if ("1".equals(from_vip)) {
                return new SealAction(this).getMCApplyLooseByVip(user_id, et_money.getText().toString().trim());
            }
            return new SealAction(this).getMCApplyLoose(user_id, et_money.getText().toString().trim());

        }
        if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(this).getLingqianPsw(user_id);
        }
        if (requestCode == CHECK_LINGQIAN_PSW) {
            // The password typed in doConfirm is handed to request() and arrives here as id.
            return new SealAction(this).checkLingqianPsw(user_id, id);
        }
        if (requestCode == GET_JIHUO_TG) {
            // id is the share amount to quote: "1" when the option is first chosen, or the value
            // entered when the user changes it in the dialog.
            return new SealAction(this).getJhtgData(user_id, id);
        }
        if (requestCode == SUBMIT_JIHUO_TG) {
            // Reuses the price and locked stock from the last GET_JIHUO_TG response. This code is
            // reached only after that response and the password check.
            return new SealAction(this).submitMCJhtgData(user_id, mCActStockResponse.getData().getInfo().getPrice(), mCActStockResponse.getData().getInfo().getLock_stock());
        }
        return null;
    }

    /**
     * Offers binding a payment method: choice 1 opens Alipay binding and choice 2 card binding,
     * and both also finish this screen. Any other choice only closes the dialog.
     */
    private void showDialogBind() {
        DialogBingding dialogDesYes = new DialogBingding(mContext);
        dialogDesYes.show();
        dialogDesYes.setOnItemButtonClick(new DialogBingding.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View v, int type_click) {
                switch (type_click) {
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

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == GET_BINGDING_ALI_DATA) {

            dRes = (BingdingAliResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                // A missing card binding opens the bind prompt as soon as the status loads.
                if ("1".equals(dRes.getData().getInfo().getIs_bank())) {
                    tv_card_des.setText(dRes.getData().getInfo().getBank_des());
                } else {
                    showDialogBind();
                }
                if ("1".equals(dRes.getData().getInfo().getIs_ali())) {
                    tv_ali_des.setText(dRes.getData().getInfo().getAli_des());
                }
                // The activation row appears only when activation is flagged "1" and locked stock
                // is not "0"; for example, lock_stock "0" hides it even when activated.
                if ("1".equals(dRes.getData().getInfo().getIs_activation()) && !"0".equals(dRes.getData().getInfo().getLock_stock())) {
                    view_line_jhtg.setVisibility(View.VISIBLE);
                    ll_jhtg.setVisibility(View.VISIBLE);
                } else {
                    view_line_jhtg.setVisibility(View.GONE);
                    ll_jhtg.setVisibility(View.GONE);
                }
            } else if (dRes.getCode() == 403) {
                // Code 403 offers an upgrade instead: the button opens UpdateVipActiviy and closes
                // this screen.
                DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                dialogDesYes.show();
                dialogDesYes.setContent(dRes.getMsg());
                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        startActivity(new Intent(mContext, UpdateVipActiviy.class));
                        dialogDesYes.dismiss();
                        finish();
                    }
                });
            } else if (dRes.getCode() == 402) {
                // Code 402 is handled like a missing binding.
                showDialogBind();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == APPLY_DEPOSIT_CARD_DATA || requestCode == APPLY_DEPOSIT_ALI_DATA) {
            // This local shadows the dRes field, so the stored binding status is left untouched.
            MCApplyDepositResponse dRes = (MCApplyDepositResponse) result;

            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                // Tells MCAccountActivity to reload its balances before this screen closes.
                BroadcastManager.getInstance(mContext).sendBroadcast("MC_ACCOUNT_UPDATA");
                NToast.shortToast(mContext, dRes.getMsg());
                finish();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == APPLY_LOOSE_DATA) {
            MCApplyLooseResponse dRes = (MCApplyLooseResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                BroadcastManager.getInstance(mContext).sendBroadcast("MC_ACCOUNT_UPDATA");
                NToast.shortToast(mContext, dRes.getMsg());
                finish();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == CHECK_LINGQIAN_PSW) {
            LoadDialog.dismiss(mContext);
            CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
            // Only code 200 sends the pending apply_type request, so a wrong password leaves the
            // form open and shows the server message.
            if (chResponse.getCode() == 200) {
                if (chResponse.getCode() == 200) {
                    LoadDialog.show(mContext);
                    request(apply_type, true);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
            } else {
                ToastUtils.show(mContext, chResponse.getMsg());

            }
        }
        if (requestCode == GET_LINGQIAN_PSW) {
            LoadDialog.dismiss(mContext);
            LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
            // Code 200 means a payment password exists, so the entry dialog is shown. Confirming
            // starts CHECK_LINGQIAN_PSW with the typed password, and "forget" opens the reset
            // screen.
            if (lqPswResponse.getCode() == 200) {
                PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                    @Override
                    public void doConfirm(String pwd) {
                        dialog.dismiss();
                        LoadDialog.show(mContext);
                        request(pwd, CHECK_LINGQIAN_PSW);
                    }

                    @Override
                    public void doForget() {

                        startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        dialog.dismiss();
                    }

                });
                dialog.show();
            } else if (lqPswResponse.getCode() == 401) {
                // Code 401 means no payment password is set yet; yes opens the setup screen and no
                // only closes the prompt.
                DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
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

        }
        if (requestCode == GET_JIHUO_TG) {
            // Kept in a field because SUBMIT_JIHUO_TG later reads its price and locked stock.
            mCActStockResponse = (ActStockResponse) result;
            LoadDialog.dismiss(mContext);
            if (mCActStockResponse.getCode() == 200) {
                // If the dialog is already open, the reply came from a changed amount and only the
                // price is refreshed. Otherwise a new dialog is built with both price and locked
                // stock.
                if (dialogJhtg != null && dialogJhtg.isShowing()) {
                    dialogJhtg.setContent(mCActStockResponse.getData().getInfo().getPrice());
                } else {
                    dialogJhtg = new DialogMemberCenterJhTg(mContext);
                    dialogJhtg.show();
                    dialogJhtg.setContent(mCActStockResponse.getData().getInfo().getPrice(), mCActStockResponse.getData().getInfo().getLock_stock());
                    dialogJhtg.setOnItemButtonClick(new DialogMemberCenterJhTg.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(String tgStr, View v) {
                            // Continuing needs a non-empty amount and starts the payment-password
                            // flow; apply_type was already set to SUBMIT_JIHUO_TG in onClick.
                            if (!TextUtils.isEmpty(tgStr)) {
                                dialogJhtg.dismiss();
                                LoadDialog.show(mContext);
                                request(GET_LINGQIAN_PSW);
                            } else {
                                ToastUtils.show(mContext, "请输入可激活通股");
                            }

                        }

                        @Override
                        public void onButtonClickChangeTG(String tgStr, View v) {
                            // Changing the amount queries GET_JIHUO_TG again with the new value,
                            // which lands back in the open-dialog branch above.
                            if (!TextUtils.isEmpty(tgStr)) {
                                request(tgStr, GET_JIHUO_TG);
                            }

                        }
                    });
                }
            } else {
                ToastUtils.show(mContext, mCActStockResponse.getMsg());
            }
        }
        if (requestCode == SUBMIT_JIHUO_TG) {
            MCSubmitActStockResponse mRes = (MCSubmitActStockResponse) result;
            LoadDialog.dismiss(mContext);
            if (mRes.getCode() == 200) {
                // Success only closes the screen; unlike the withdrawals, no account-update
                // broadcast is sent.
                finish();
            } else {
                ToastUtils.show(mContext, mRes.getMsg());
            }
        }
    }

    /**
     * Kept so later quote replies update the open dialog instead of opening a second one.
     */
    private DialogMemberCenterJhTg dialogJhtg;
    private ActStockResponse mCActStockResponse;

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Shared by every request code, so any failed call closes the spinner and shows the same
        // message.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_apply_deposit);
        setTitle("申请提现");
        // MCAccountActivity supplies fenhong and real_name but not from_vip, so a screen opened
        // from there uses the regular endpoints.
        fenhong = getIntent().getStringExtra("fenhong");
        real_name = getIntent().getStringExtra("real_name");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Read before initConrtol, whose first request sends it.
        user_id = sp.getString("loginid", "");
        from_vip = getIntent().getStringExtra("from_vip");
        initView();
        initData();
        initConrtol();
        // The header's right-side text becomes the link to the withdrawal details, carrying
        // from_vip along.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("提现明细");
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                Intent intent = new Intent(mContext, MCDepositDetail2Activity.class);
                intent.putExtra("from_vip", from_vip);
                startActivity(intent);
                break;
            case R.id.ll_jhtg:
                // Choosing activation hides the amount area and at once asks for the activation
                // quote for an amount of "1".
                apply_type = SUBMIT_JIHUO_TG;
                cb_card.setChecked(false);
                cb_ali.setChecked(false);
                cb_money.setChecked(false);
                cb_jhtg.setChecked(true);
                ll_body_bottom.setVisibility(View.GONE);
                request("1", GET_JIHUO_TG);
                break;
            case R.id.ll_card:
                ll_body_bottom.setVisibility(View.VISIBLE);
                apply_type = APPLY_DEPOSIT_CARD_DATA;
                cb_card.setChecked(true);
                cb_ali.setChecked(false);
                cb_money.setChecked(false);
                cb_jhtg.setChecked(false);
                // Selecting a method that dRes reports as unbound ("0") prompts binding right
                // away; before dRes loads, this check is skipped.
                if (dRes != null && "0".equals(dRes.getData().getInfo().getIs_bank())) {
                    showDialogBind();
                }
                break;
            case R.id.ll_ali:
                ll_body_bottom.setVisibility(View.VISIBLE);
                apply_type = APPLY_DEPOSIT_ALI_DATA;
                cb_card.setChecked(false);
                cb_ali.setChecked(true);
                cb_money.setChecked(false);
                cb_jhtg.setChecked(false);
                if (dRes != null && "0".equals(dRes.getData().getInfo().getIs_ali())) {
                    showDialogBind();
                }
                break;
            case R.id.ll_money:
                ll_body_bottom.setVisibility(View.VISIBLE);
                apply_type = APPLY_LOOSE_DATA;
                cb_card.setChecked(false);
                cb_ali.setChecked(false);
                cb_money.setChecked(true);
                cb_jhtg.setChecked(false);
                break;
            case R.id.tv_submit:
                // Checks run in order: empty amount, then amount above fenhong. For example, "50"
                // against "30" is refused, while "30" passes because only a larger amount is
                // rejected.
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入金额");
                } else if (fenhong != null &&
                        Double.valueOf(et_money.getText().toString().trim())
                                > Double.valueOf(fenhong)) {
                    ToastUtils.show(mContext, "提现金额应小于现有金额");
                } else {
                    // 先校验支付密码，通过后再按 apply_type 提交
                    if (dRes == null && (apply_type == APPLY_DEPOSIT_CARD_DATA || apply_type == APPLY_DEPOSIT_ALI_DATA)) {
                        NToast.shortToast(mContext, "数据获取失败");
                    } else if (apply_type == APPLY_DEPOSIT_CARD_DATA && "1".equals(dRes.getData().getInfo().getIs_bank())) {
                        LoadDialog.show(mContext);
                        request(GET_LINGQIAN_PSW, true);
                    } else if (apply_type == APPLY_DEPOSIT_ALI_DATA && "1".equals(dRes.getData().getInfo().getIs_ali())) {
                        LoadDialog.show(mContext);
                        request(GET_LINGQIAN_PSW, true);
                    } else if (apply_type == APPLY_LOOSE_DATA) {
                        LoadDialog.show(mContext);
                        request(GET_LINGQIAN_PSW, true);
                    } else {
                        // Also reached when apply_type is SUBMIT_JIHUO_TG, so submitting while the
                        // activation option is selected shows the bind prompt instead of sending.
                        showDialogBind();
                    }
                }

                break;
        }
    }
}
