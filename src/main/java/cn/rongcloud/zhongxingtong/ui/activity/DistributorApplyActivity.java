/*
 * Prefills the form from the intent and sends one request. The region ids are kept in fields for
 * the request, while the region names are only joined for display. The name and mobile start from
 * the intent and are read again from the fields when sending. onClick checks the inputs in a fixed
 * order, and only the first failing check shows its toast. The server's message is shown either
 * way, and a 200 closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.DistributorApplyResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Applying to be a distributor for the region on file (the caller passes its ids and names, the
 * name and mobile last used, the agreement and the service WeChat): name, mobile and the agreed
 * agreement are sent.
 */
public class DistributorApplyActivity extends BaseActivity implements View.OnClickListener {

    private static final int SUBMIT = 10;
    /**
     * xieyi is passed on as it stands to ShowAgreementActivity under "content"; the region ids are
     * sent unchanged, and any of them may be null.
     */
    private String user_id, xieyi, prive_id, city_id, area_id, region_id, cun_id;
    private EditText et_name, et_tel;
    private CheckBox cb_xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_apply);
        setTitle("经销商申请");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        Intent in = getIntent();
        xieyi = in.getStringExtra("xieyi");
        prive_id = in.getStringExtra("province_id");
        city_id = in.getStringExtra("city_id");
        area_id = in.getStringExtra("area_id");
        region_id = in.getStringExtra("region_id");
        cun_id = in.getStringExtra("cun_id");
        ((TextView) findViewById(R.id.tv_adds)).setText(join(in.getStringExtra("province_name"), in.getStringExtra("city_name"),
                in.getStringExtra("area_name"), in.getStringExtra("region_name"), in.getStringExtra("cun_name")));
        ((TextView) findViewById(R.id.tv_wx)).setText("客服微信：" + join(in.getStringExtra("wx_num")));
        et_name = findViewById(R.id.et_name);
        et_tel = findViewById(R.id.et_tel);
        et_name.setText(in.getStringExtra("real_name"));
        et_tel.setText(in.getStringExtra("mobile"));
        cb_xieyi = findViewById(R.id.cb_xieyi);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    /**
     * Appends the non-empty parts in the order given; null or empty parts add nothing.
     */
    private static String join(String... parts) {
        StringBuilder s = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                s.append(part);
            }
        }
        return s.toString();
    }

    @Override
    public void onClick(View v) {
        // The agreement link is checked first, so it opens even while the form is incomplete.
        if (v.getId() == R.id.tv_xieyi) {
            Intent intent = new Intent(mContext, ShowAgreementActivity.class);
            intent.putExtra("content", xieyi);
            startActivity(intent);
        } else if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            NToast.shortToast(mContext, "请输入姓名");
        } else if (et_tel.getText().toString().trim().length() != 11) {
            NToast.shortToast(mContext, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(area_id)) {
            NToast.shortToast(mContext, "请先完善所在区域");
        } else if (!cb_xieyi.isChecked()) {
            NToast.shortToast(mContext, "请阅读经销商协议并勾选");
        } else {
            LoadDialog.show(mContext);
            request(SUBMIT);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Reads the text fields at send time, after onClick has checked them.
        return action.submitDistributorApplyData(user_id, et_name.getText().toString().trim(), et_tel.getText().toString().trim(),
                prive_id, city_id, area_id, region_id, cun_id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        DistributorApplyResponse response = (DistributorApplyResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
