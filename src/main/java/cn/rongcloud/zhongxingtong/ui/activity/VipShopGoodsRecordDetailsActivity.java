/*
 * Shows one balance record, identified by the data_id extra of the launching Intent. onCreate
 * reads the stored login id and that extra, looks up views and requests the record once. The login
 * id only decides whether the request is made, while the server call receives data_id. onSuccess
 * fills the labelled fields and picks an income or expense style from the sign of the amount.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.VipShopGoodsRecordDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

public class VipShopGoodsRecordDetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final int LOOSE_DETAILS_DATA_TYPE1 = 11;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Holds the last record received; it stays null until a successful response includes an info
     * object.
     */
    private VipShopGoodsRecordDetailsResponse.InfoBean data1;

    private String data_id;
    private TextView
            tv_id,
            tv_type,
            tv_bal_type,
            tv_money,
            tv_time,
            tv_balance,
            tv_des;
    private View view_type_line, view_balance_line;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_shop_goods_record_details);
        setTitle("收益明细");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // data_id is read once here and passed unchanged to the server call in doInBackground.
        data_id = getIntent().getStringExtra("data_id");
        initView();
        initData();
        initConrtol();
    }


    public void initView() {
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_bal_type = (TextView) findViewById(R.id.tv_bal_type);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_des = (TextView) findViewById(R.id.tv_des);

        view_type_line = findViewById(R.id.view_type_line);
        view_balance_line = findViewById(R.id.view_balance_line);

    }

    public void initData() {

    }

    public void initConrtol() {
        // An empty login id skips the request, even though the lookup itself uses data_id.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(LOOSE_DETAILS_DATA_TYPE1, true);
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {

            case LOOSE_DETAILS_DATA_TYPE1:
                return new SealAction(this).getVipShopGoodsRecordDetails(data_id);

        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case LOOSE_DETAILS_DATA_TYPE1:
                    VipShopGoodsRecordDetailsResponse dRes = (VipShopGoodsRecordDetailsResponse) result;
                    LoadDialog.dismiss(mContext);
                    if (dRes.getCode() == 200) {
                        // If the info object is null, the screen keeps its initial texts.
                        data1 = dRes.getData().getInfo();
                        if (data1 != null) {
                            // Each field gets a fixed label prefix followed by the raw value.
                            tv_id.setText("ID：" + data1.getId());
                            tv_type.setText("类型：" + data1.getName());
                            tv_time.setText("时间：" + data1.getCtime());
                            tv_balance.setText("余额：" + data1.getBalance());
                            tv_des.setText("备注：" + data1.getIntro());

                            // negative amounts are shown as expenses
                            if (data1.getMoney().contains("-")) {
                                tv_bal_type.setText("支出：");
                                tv_money.setTextColor(getResources().getColor(R.color.red_member_title));
                                tv_money.setText("-" + data1.getMoney().replace("-", "") + "元");
                            } else {
                                tv_bal_type.setText("收入：");
                                tv_money.setTextColor(getResources().getColor(R.color.app_green_alpha));
                                tv_money.setText("+" + data1.getMoney() + "元");
                            }

                        }
                    } else {
                        // A non-200 code only shows the server message and leaves the fields as
                        // they were.
                        NToast.shortToast(mContext, dRes.getMsg());
                    }
                    break;
            }
        }
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Failure handling is the same for any request code: dismiss the dialog and show a fixed
        // message.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }
}
