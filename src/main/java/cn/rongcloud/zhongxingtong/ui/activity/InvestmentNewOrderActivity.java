/*
 * Orders a share of an investment project through two server calls guarded by the payment
 * password. onCreate builds one radio button per price option from the "danjia" extra, and the
 * checked option times the typed number gives the TB total. A valid submit starts LingqianPswStep
 * with its GET code, and once the password is checked the step requests GET_ORDERID. That answer's
 * order_id then feeds TB_PAY. After the password is typed, the loading dialog stays up through
 * both order calls and closes on an error or the final answer.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse1;
import cn.rongcloud.zhongxingtong.server.response.InvestmentOrderResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderLingqianResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Exchanging a share of an investment project ("_id", "title"): one of its price options
 * ("danjia") and a number within its stock, paid in TB once the agreement ("service") is agreed
 * to and the payment password checked, as the culture-art order does.
 */
public class InvestmentNewOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Results are offered to LingqianPswStep first, so these codes must differ from its GET and
     * CHECK codes.
     */
    private static final int GET_ORDERID = 1;
    private static final int TB_PAY = 8;
    private String user_id, _id, service, order_id;
    /**
     * Never null after onCreate: a missing extra becomes an empty list, which adds no buttons and
     * leaves chosen null.
     */
    private List<InvestmentDetailsResponse1.DanjiaData> danjia;
    /**
     * The checked price option; it is null until one is checked, and submit refuses while it is
     * null.
     */
    private InvestmentDetailsResponse1.DanjiaData chosen;
    private EditText et_num;
    private TextView tv_tb;
    private CheckBox checkBox;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_new_order);
        setTitle("确认兑换订单");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        service = getIntent().getStringExtra("service");
        danjia = (List<InvestmentDetailsResponse1.DanjiaData>) getIntent().getSerializableExtra("danjia");
        if (danjia == null) {
            danjia = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.tv_body_title)).setText(getIntent().getStringExtra("title"));
        et_num = findViewById(R.id.et_num);
        tv_tb = findViewById(R.id.tv_tb);
        checkBox = findViewById(R.id.checkBox);
        RadioGroup rg_danjia = findViewById(R.id.rg_danjia);
        for (int i = 0; i < danjia.size(); i++) {
            InvestmentDetailsResponse1.DanjiaData d = danjia.get(i);
            RadioButton button = new RadioButton(this);
            // Button ids start at 1, and the listener maps back with checkedId - 1; e.g. the third
            // option has id 3 and index 2.
            button.setId(i + 1);
            button.setText(d.getContent() + "  " + d.getPrice() + "TB  库存" + d.getKucun());
            rg_danjia.addView(button);
        }
        rg_danjia.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                chosen = danjia.get(checkedId - 1);
                total();
            }
        });
        if (!danjia.isEmpty()) {
            // Checking the first option fires the listener above, so chosen is set and the total
            // is shown before anything is typed.
            rg_danjia.check(1);
        }
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                total();
            }
        });
        findViewById(R.id.tv_service).setOnClickListener(this);
        findViewById(R.id.ok_order).setOnClickListener(this);
    }

    /**
     * Returns the typed number, or 0 for empty or non-numeric text.
     */
    private int num() {
        try {
            return Integer.parseInt(et_num.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String money() {
        // The price is parsed as a double and multiplied by the number; e.g. price "12.5" and 4
        // gives "50.0".
        return chosen == null ? "0" : String.valueOf(Double.valueOf(chosen.getPrice()) * num());
    }

    private void total() {
        tv_tb.setText(money() + "TB");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_service) {
            Intent intent = new Intent(mContext, WebShellActivity.class);
            intent.putExtra("title", "兑换协议");
            intent.putExtra("content", service);
            startActivity(intent);
        } else if (chosen == null) {
            NToast.shortToast(mContext, "请选择兑换规格");
        } else if (num() <= 0) {
            NToast.shortToast(mContext, "请输入兑换数量");
        } else if (!TextUtils.isEmpty(chosen.getKucun()) && num() > Double.valueOf(chosen.getKucun())) {
            NToast.shortToast(mContext, "库存不足");
        } else if (!checkBox.isChecked()) {
            NToast.shortToast(mContext, "请阅读兑换协议并勾选");
        } else {
            LoadDialog.show(mContext);
            // The order is created only after LingqianPswStep reports a correct password by
            // requesting GET_ORDERID.
            request(LingqianPswStep.GET);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_ORDERID:
                // Sends the chosen option's id and price together with the typed number.
                return action.getInvestementOrder(user_id, _id, chosen.getId(), chosen.getPrice(), "0", String.valueOf(num()));
            case TB_PAY:
                // Pays the order_id stored from the GET_ORDERID answer.
                return action.payInvestmentJifenOrder(user_id, "0", order_id, "tb");
        }
        // Any other code belongs to the password step, which returns null for a code it does not
        // know.
        return LingqianPswStep.doInBackground(action, user_id, requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A correct password makes the step request GET_ORDERID, which leads into the branch
        // below.
        if (LingqianPswStep.onSuccess(this, requestCode, result, GET_ORDERID)) {
            return;
        }
        if (requestCode == GET_ORDERID) {
            InvestmentOrderResponse order = (InvestmentOrderResponse) result;
            if (order.getCode() == 200) {
                order_id = order.getData().getOrder_id();
                // The dialog stays up here; the payment answer closes it.
                request(TB_PAY);
            } else {
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, order.getMsg());
            }
            return;
        }
        // Reaching this point means the TB_PAY answer has arrived.
        LoadDialog.dismiss(mContext);
        ShopOrderLingqianResponse pay = (ShopOrderLingqianResponse) result;
        NToast.shortToast(mContext, pay.getMsg());
        if (pay.getCode() == 200) {
            // Broadcasts both update actions, so screens registered for them can refresh.
            BroadcastManager.getInstance(this).sendBroadcast("INVESTMENTLIST_UPDA");
            BroadcastManager.getInstance(this).sendBroadcast("INVESTMENTDETAILS_UPDA");
            Intent intent = new Intent(mContext, PayResultActivity.class);
            intent.putExtra("pay_result_status", 1);
            intent.putExtra("type", 24);
            // money() is computed again from the still-current option and number, giving the paid
            // total.
            intent.putExtra("money", money());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
