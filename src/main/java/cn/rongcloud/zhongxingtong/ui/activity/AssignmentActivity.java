/*
 * Runs a transfer screen with three tabs for different kinds of holdings. It loads the user's
 * holdings, lets the user pick a tab and fill in an amount, the other party's phone number and a
 * note, then submits the transfer. Submitting is a chain of background requests: the app first
 * asks whether a payment password exists, then checks the password the user types, and only then
 * sends the transfer. All steps go through the shared request, doInBackground and onSuccess
 * callbacks, keyed by request code. The form values are kept in fields so the later background
 * step can read them.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AssignmentDataResponse;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.ZZResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

public class AssignmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that doInBackground and onSuccess switch on. They must stay distinct from each
     * other so each response reaches the right handler.
     */
    private static final int ASS_DATA = 11;
    /**
     * Public so the same code can be used outside this class. Its response decides whether the
     * password dialog or the set-password prompt is shown.
     */
    public static final int GET_LINGQIAN_PSW = 15;
    public static final int CHECK_LINGQIAN_PSW = 16;
    private static final int ASS_SUBMIT_DATA = 12;

    private TextView tv_ass_num;
    private TextView tv_ass_title;
    private LinearLayout ll_1;
    private TextView tv_1;
    private View view_line_1;
    private LinearLayout ll_2;
    private TextView tv_2;
    private View view_line_2;
    private LinearLayout ll_3;
    private TextView tv_3;
    private View view_line_3;
    private TextView tv_money;
    private EditText et_money;
    private EditText et_phone;
    private EditText et_reason;
    private TextView tv_submit;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Login id read from the "config" preferences. It is sent with every request. An empty value
     * means no holdings are loaded on start.
     */
    private String user_id;
    /**
     * The last holdings response. setTvData reads the balances from it, and it stays null until
     * the ASS_DATA request returns.
     */
    private AssignmentDataResponse aResponse;
    /**
     * money, mobile, msg and code are captured when submit is pressed. They are read later by
     * doInBackground for ASS_SUBMIT_DATA, so they must be set before that request runs.
     */
    private String money;
    private String mobile;
    private String msg;
    private String code;
    /**
     * Tab identifiers. They select the header texts, the transfer code sent to the server and the
     * "type" extra passed on to the details screen.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    /**
     * The active tab. It starts from the intent extra and changes on each tab click.
     */
    private int type = TYPE_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        setTitle("转账");

        // The login id must be read before initControl, because that method only requests data
        // when the id is non-empty.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    public void initView() {
        tv_ass_num = (TextView) findViewById(R.id.tv_ass_num);
        tv_ass_title = (TextView) findViewById(R.id.tv_ass_title);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        view_line_1 = findViewById(R.id.view_line_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        view_line_2 = findViewById(R.id.view_line_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        view_line_3 = findViewById(R.id.view_line_3);
        tv_money = (TextView) findViewById(R.id.tv_money);
        et_money = (EditText) findViewById(R.id.et_money);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_reason = (EditText) findViewById(R.id.et_reason);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        // One listener, this activity, handles the three tabs and the submit button. It tells them
        // apart by view id in onClick.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    public void initData() {
        // The caller can preselect a tab. With no extra, the screen opens on TYPE_2. A value
        // outside 1 to 3 matches no case in setTvData, so every tab stays grey.
        type = getIntent().getIntExtra("type", TYPE_2);
    }

    public void initConrtol() {
        // Without a login id, nothing is loaded and the header stays empty until a tab is clicked.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(ASS_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case ASS_DATA:
                return action.getAssignment(user_id);
            case ASS_SUBMIT_DATA:
                // Reads the form fields captured by the last submit click, not the current
                // contents of the inputs.
                return action.getZZ(user_id, mobile, money, code, msg);
            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                return action.checkLingqianPsw(user_id, id);
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result is ignored for every request code.
        if (result != null) {
            switch (requestCode) {
                case ASS_DATA:
                    LoadDialog.dismiss(mContext);
                    aResponse = (AssignmentDataResponse) result;
                    // Only code 200 fills the header. Any other code shows the server message and
                    // leaves aResponse set but unrendered.
                    if (aResponse.getCode() == 200) {
                        setTvData();
                    } else {
                        ToastUtils.show(mContext, aResponse.getMsg());
                    }
                    break;
                case ASS_SUBMIT_DATA:
                    LoadDialog.dismiss(mContext);
                    ZZResponse zResponse = (ZZResponse) result;
                    if (zResponse.getCode() == 200) {
                        ToastUtils.show(mContext, zResponse.getMsg());
                        // The new record's id is forwarded to MCBalanceDetailsActivity along with
                        // the current tab. The screen then closes, so going back skips the form.
                        if (zResponse.getData() != null) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, MCBalanceDetailsActivity.class);
                            intent.putExtra("data_id", zResponse.getData().getId());
                            // Uses the tab active now. If the user switched tabs after submitting,
                            // this can differ from the code that was sent.
                            switch (type) {
                                case TYPE_1:
                                    intent.putExtra("type", TYPE_1);
                                    break;
                                case TYPE_2:
                                    intent.putExtra("type", TYPE_2);
                                    break;
                                case TYPE_3:
                                    intent.putExtra("type", TYPE_3);
                                    break;
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.show(mContext, zResponse.getMsg());
                        }
                    } else {
                        ToastUtils.show(mContext, zResponse.getMsg());
                    }

                    break;
                case GET_LINGQIAN_PSW:
                    //是否有支付密码
                    LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                    // Code 200 means a payment password exists, so the user is asked for it. Code
                    // 401 prompts the user to set one first. Any other code only shows the
                    // message.
                    if (lqPswResponse.getCode() == 200) {
                        lqPswResponse.getData().getPay_pwd();
                        final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                        dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                            @Override
                            public void doConfirm(String psw) {
                                dialog.dismiss();

                                // Starts the second step. The typed password travels to
                                // doInBackground as id for the check request.
                                request(psw, CHECK_LINGQIAN_PSW);
                            }

                            @Override
                            public void doForget() {
                                // Opens the screen for setting or resetting the payment password,
                                // in the same way as the 401 prompt below.
                                startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }else if(lqPswResponse.getCode() == 401){
                        // The dialog is shown before its text and button handler are set. Either
                        // button dismisses it, and only "yes" opens the password screen.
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
                    }
                    else {
                        Toast.makeText(mContext, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CHECK_LINGQIAN_PSW:
                    CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    if (chResponse.getCode() == 200) {
                        // Only a verified password triggers the actual transfer, which uses the
                        // fields stored at submit time.
                        request(ASS_SUBMIT_DATA);
                    } else {
                        ToastUtils.show(mContext, chResponse.getMsg());
                    }
                    break;

            }

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failed request, at any step of the chain, ends the same way. The loading dialog is
        // closed and a generic toast is shown.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    /**
     * Resets all three tabs to grey, then highlights the active one and fills the header from
     * aResponse. The balance is left as it is while aResponse has no data loaded.
     */
    private void setTvData() {
        // Computed once, so each tab can skip the balance update when the load failed or has not
        // finished yet.
        boolean hasData = aResponse != null && aResponse.getData() != null;
        tv_1.setTextColor(getResources().getColor(R.color.gray666));
        view_line_1.setBackgroundResource(R.color.gray_line);
        tv_2.setTextColor(getResources().getColor(R.color.gray666));
        view_line_2.setBackgroundResource(R.color.gray_line);
        tv_3.setTextColor(getResources().getColor(R.color.gray666));
        view_line_3.setBackgroundResource(R.color.gray_line);

        switch (type) {
            case TYPE_1:
                tv_ass_title.setText("零钱");
                // Only this tab appends a currency suffix. The other two show the raw value.
                if (hasData) tv_ass_num.setText(aResponse.getData().getMoney() + "元");
                tv_money.setText("转账金额：");
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_1.setBackgroundResource(R.color.blue_pice);

                et_money.setHint("请输入金额");
                break;
            case TYPE_2:
                tv_ass_title.setText("锁定通股");
                if (hasData) tv_ass_num.setText(aResponse.getData().getLock_stock());
                tv_money.setText("转让锁定通股数量：");
                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_2.setBackgroundResource(R.color.blue_pice);

                et_money.setHint("请输入通股数量");
                break;
            case TYPE_3:
                tv_ass_title.setText("积分");
                if (hasData) tv_ass_num.setText(aResponse.getData().getIntegral());
                tv_money.setText("转账积分：");
                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_3.setBackgroundResource(R.color.blue_pice);

                et_money.setHint("请输入积分");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicking a tab re-renders the header from the cached aResponse. It does not make a new
        // request.
        switch (view.getId()) {
            case R.id.ll_1:
                type = TYPE_1;
                setTvData();
                break;
            case R.id.ll_2:
                type = TYPE_2;
                setTvData();
                break;
            case R.id.ll_3:
                type = TYPE_3;
                setTvData();
                break;
            // Validation stops at the first empty required field. The amount is checked before the
            // phone number, and the note is optional.
            case R.id.tv_submit:
                CommonUtils.hideKeyboard(this);
                money = et_money.getText().toString().trim();
                mobile = et_phone.getText().toString().trim();
                msg = et_reason.getText().toString().trim();
                switch (type) {
                    case TYPE_1:
                        // The short transfer code sent to the server is chosen here, together with
                        // the amount check for each tab.
                        code = "ye";
                        if (TextUtils.isEmpty(money)) {
                            ToastUtils.show(mContext, "请输入金额");
                            return;
                        }
                        break;
                    case TYPE_2:
                        code = "tg";
                        if (TextUtils.isEmpty(money)) {
                            ToastUtils.show(mContext, "请输入锁定通股数量");
                            return;
                        }
                        break;
                    case TYPE_3:
                        code = "jf";
                        if (TextUtils.isEmpty(money)) {
                            ToastUtils.show(mContext, "请输入积分数量");
                            return;
                        }
                        break;
                }

                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(mContext, "请输入对方手机号");
                    return;
                }

                //是否有支付密码
                request(GET_LINGQIAN_PSW, true);
                break;
        }
    }
}
