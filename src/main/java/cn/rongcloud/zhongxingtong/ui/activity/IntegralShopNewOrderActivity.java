/*
 * Places a points-exchange order for one good, which arrives as the "data" extra. Each edit of the
 * number field recomputes the points total. The address is picked in AddressListActivity and comes
 * back through onActivityResult as addr_id. Submit checks the number, the limit and the address
 * before request(SUBMIT). doInBackground then builds a one-element JSON list of goods_id, num and
 * addr_id, and a 200 answer opens TbIntegralOrderActivity and closes this screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.request.OrderJfRequest;
import cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Exchanging a points-mall good ("data", the good's details) for points: a number up to the
 * limit and a delivery address (picked in the address list); the order opens the user's
 * exchange orders.
 */
public class IntegralShopNewOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the address picker; onActivityResult reads only results tagged with it.
     */
    private static final int PICK_ADDRESS = 1;
    private static final int SUBMIT = 10;
    private String user_id;
    /**
     * Zero means no address has been chosen yet, and submit refuses while it stays 0.
     */
    private int addr_id;
    private IntegralShopDetailsResponse.DataBean data;
    private EditText et_num;
    private TextView tv_address, tv_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shop_new_order);
        setTitle("确认兑换");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        // Every later step reads this good, so the screen must be started with a "data" extra.
        data = (IntegralShopDetailsResponse.DataBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.tv_jf)).setText(data.getIntegral() + "积分  运费：" + data.getYun() + "  限兑" + data.getLimit_num() + "件");
        tv_address = findViewById(R.id.tv_address);
        tv_total = findViewById(R.id.tv_total);
        et_num = findViewById(R.id.et_num);
        tv_address.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on each edit as points per piece times the typed number. For example,
                // 150 points and "3" shows 450, and an unparsable price or number counts as 0.
                tv_total.setText("共" + parse(data.getIntegral()) * num() + "积分");
            }
        });
    }

    /**
     * Returns the typed number, or 0 for empty or non-numeric text, so validation treats such
     * input as no number entered.
     */
    private int num() {
        try {
            return Integer.parseInt(et_num.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Shared by the price and limit fields: a null or non-integer string such as "12.5" gives 0.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("uid", user_id);
                startActivityForResult(intent, PICK_ADDRESS);
                break;
            // Any click other than the address row is the submit button.
            default:
                // A limit of 0, which an unparsable limit also gives, skips the cap. With limit 2,
                // a number of 3 is refused; with limit 0, any positive number passes.
                int limit = parse(data.getLimit_num());
                if (num() <= 0) {
                    NToast.shortToast(mContext, "请输入兑换数量");
                } else if (limit > 0 && num() > limit) {
                    NToast.shortToast(mContext, "超出限兑数量");
                } else if (addr_id == 0) {
                    NToast.shortToast(mContext, "请选择收货地址");
                } else {
                    LoadDialog.show(mContext);
                    request(SUBMIT);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a picker answer with result code 500 and an intent is used; any other answer leaves
        // the previous address and addr_id unchanged.
        if (requestCode == PICK_ADDRESS && resultCode == 500 && intent != null) {
            addr_id = intent.getIntExtra("addr_id", 0);
            tv_address.setText(intent.getStringExtra("name") + " " + intent.getStringExtra("tel") + "\n" + intent.getStringExtra("address"));
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // LinkedHashMap keeps the keys in the order goods_id, num, addr_id in the generated JSON.
        Map<String, Object> good = new LinkedHashMap<>();
        good.put("goods_id", data.getGoods_id());
        good.put("num", num());
        good.put("addr_id", addr_id);
        // The server takes a JSON array of goods, which here always holds just this one good.
        return action.getOrderJf(new OrderJfRequest(user_id, JSON.toJSONString(Collections.singletonList(good))));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The loading dialog shown at submit is closed whether or not the order succeeded.
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        // Only code 200 moves on; any other code shows the server's message and leaves the form as
        // it was.
        if (response.getCode() == 200) {
            startActivity(new Intent(mContext, TbIntegralOrderActivity.class));
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
