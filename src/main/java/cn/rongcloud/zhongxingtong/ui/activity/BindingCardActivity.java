/*
 * Lets a logged-in user bind or update a bank card: account holder name, bank chosen from a
 * spinner, card number and branch. It loads the same binding data the Alipay screen uses, fills
 * the form when a card is already bound, and builds the spinner from the bank list in that
 * response. On submit it sends the typed bank fields together with the Alipay fields taken from
 * the loaded response, through the same submit call as the Alipay screen. Loading and submitting
 * use request codes that come back to doInBackground and onSuccess/onFailure.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BingdingAliResponse;
import cn.rongcloud.zhongxingtong.server.response.SubmitBingdingResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYes;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BingdingCardSpAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡
 */

public class BindingCardActivity extends BaseActivity implements View.OnClickListener {
    private static final int GET_BINGDING_CARD_DATA = 10;
    private static final int SUBMIT_BINGDING_DATA = 11;
    private EditText et_apply_card_bank_realname, et_apply_card_bank_num, et_apply_card_bank_branch;
    private Spinner sp_apply_card_bank_name;
    private TextView tv_submit;
    /**
     * Bank names in the same order as the response list, so a spinner position indexes straight
     * into this list.
     */
    private List<String> list_bank = new ArrayList<>();
    /**
     * Spinner index of the saved bank; it stays 0 when no bank name in the list matches the stored
     * one.
     */
    private int pos = 0;
    /**
     * Bank name sent on submit. It holds the saved bank when one matches and is replaced by any
     * later spinner pick; it stays "" if neither happens.
     */
    private String sBankName = "";
    private SharedPreferences sp;
    private String userId;//用户id
    /**
     * Load response, null until it arrives. The submit resends its Alipay fields and onClick uses
     * its verified real name.
     */
    private BingdingAliResponse dRes;
    private BingdingCardSpAdapter adapter;

    public void initView() {
        et_apply_card_bank_realname = findViewById(R.id.et_apply_card_bank_realname);
        sp_apply_card_bank_name = findViewById(R.id.sp_apply_card_bank_name);
        et_apply_card_bank_num = findViewById(R.id.et_apply_card_bank_num);
        et_apply_card_bank_branch = findViewById(R.id.et_apply_card_bank_branch);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    public void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // An empty id skips the load entirely, so the spinner stays empty and submit ends at the
        // load-failure toast.
        userId = sp.getString("loginid", "");//用户id
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(mContext);
            request(GET_BINGDING_CARD_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The load shares the Alipay binding endpoint; only the fields read from the answer
        // differ.
        if (requestCode == GET_BINGDING_CARD_DATA)
            return new SealAction(this).getBindingAli(userId);
        else if (requestCode == SUBMIT_BINGDING_DATA)
            return new SealAction(this).getSubmitBindingAli(userId, dRes.getData().getInfo().getAli_realname(), dRes.getData().getInfo().getAli_num(), et_apply_card_bank_realname.getText().toString().trim(), sBankName, et_apply_card_bank_num.getText().toString().trim(), et_apply_card_bank_branch.getText().toString().trim());
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_BINGDING_CARD_DATA:
                dRes = (BingdingAliResponse) result;
                LoadDialog.dismiss(mContext);
                // 402 is handled like 200 here: the form and spinner are still filled, and no
                // message is shown for it.
                if (dRes.getCode() == 200 || dRes.getCode() == 402) {
                    // Only when Is_bank equals "1" are the saved holder name, card number and
                    // branch copied into the fields.
                    if ("1".equals(dRes.getData().getInfo().getIs_bank())) {
                        et_apply_card_bank_realname.setText(dRes.getData().getInfo().getBank_realname());
                        et_apply_card_bank_num.setText(dRes.getData().getInfo().getBank_num());
                        et_apply_card_bank_branch.setText(dRes.getData().getInfo().getBank_branch());
                    }
                    if (dRes.getData().getList() != null && dRes.getData().getList().size() > 0) {
                        // Each name is appended to list_bank, and a match with the saved bank
                        // records its index. Example: list [A, B, C] with saved bank B gives pos 1
                        // and sBankName B. Because the list is only appended to, it relies on this
                        // load running once per screen.
                        for (int i = 0; i < dRes.getData().getList().size(); i++) {
                            list_bank.add(dRes.getData().getList().get(i).getName());
                            if (dRes.getData().getList().get(i).getName().equals(dRes.getData().getInfo().getBank_name())) {
                                pos = i;
                                sBankName = dRes.getData().getInfo().getBank_name();
                            }
                        }

                        adapter = new BingdingCardSpAdapter(mContext, list_bank);
                        sp_apply_card_bank_name.setAdapter(adapter);
                        // Preselects the saved bank, or the first entry when none matched.
                        sp_apply_card_bank_name.setSelection(pos);
                        sp_apply_card_bank_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Keeps sBankName in step with the spinner so that the submit
                                // sends the visible choice.
                                sBankName = list_bank.get(position).toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }
                } else if (dRes.getCode() == 403) {
                    // A 403 answer gets a one-button prompt; confirming opens real-name
                    // verification and closes this screen.
                    DialogDesYes dialogDesYes = new DialogDesYes(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("请先去实名认证");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYes.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                            finish();
                        }
                    });
                } else {
                    // Other codes show the server message.
                    if (dRes.getCode() != 402)
                        NToast.shortToast(mContext, dRes.getMsg());
                }

                break;
            case SUBMIT_BINGDING_DATA:
                SubmitBingdingResponse sRes = (SubmitBingdingResponse) result;
                LoadDialog.dismiss(mContext);
                // On 200 the screen closes after showing the message; any other code keeps the
                // form for another try.
                if (sRes.getCode() == 200) {
                    NToast.shortToast(mContext, sRes.getMsg());
                    finish();
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Shared by both requests: close the loading dialog and show a generic failure toast.
        LoadDialog.dismiss(mContext);

        NToast.shortToast(mContext, "数据获取失败");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bingding_card);
        setTitle("绑定银行卡");
        // initView comes first so the load result has views to fill, and initData must set userId
        // before initConrtol checks it.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Each required text field is checked in turn, and then the loaded data. The first
                // empty value shows its toast and stops the submit; the bank choice itself is not
                // checked.
                if (TextUtils.isEmpty(et_apply_card_bank_realname.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入开户名");
                } else if (TextUtils.isEmpty(et_apply_card_bank_num.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入银行账号");
                } else if (TextUtils.isEmpty(et_apply_card_bank_branch.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入具体支行");
                } else if (dRes == null || dRes.getData() == null || dRes.getData().getInfo() == null) {
                    NToast.shortToast(mContext, "数据获取失败");
                } else {
                    // A holder name equal to the verified real name submits at once. Otherwise a
                    // confirmation dialog asks first, and confirming sends the same submit
                    // request.
                    if (dRes.getData().getInfo().getRealname().equals(et_apply_card_bank_realname.getText().toString().trim())) {
                        LoadDialog.show(mContext);
                        request(SUBMIT_BINGDING_DATA, true);
                    } else {
                        DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setContent("绑定的真实姓名与您认证的实名不符，您确定要继续绑定吗？");
                        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYesNo.dismiss();
                                LoadDialog.show(mContext);
                                request(SUBMIT_BINGDING_DATA, true);
                            }

                            @Override
                            public void onButtonClickNo(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

}
