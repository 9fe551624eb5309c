/*
 * Sends complaint text that must not be empty, together with the stored login id, the shop and
 * order ids and the order kind, as one request. The server's message is always shown, and the
 * screen closes only on code 200. A missing "type" extra becomes 0; missing id extras stay null
 * and are sent as they are.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * A complaint about an order ("order_id") to its shop ("shop_id"); "type" tells the order kind
 * (0 a shop order, 1 a group-buying order) and goes with it.
 */
public class ShopOrderFeedbackAcitvity extends BaseActivity implements View.OnClickListener {

    private static final int SUBMIT = 10;

    private EditText et_content;
    private String shop_id;
    private String order_id;
    /**
     * Defaults to 0 when the extra is missing, and is sent as text.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_feedback);
        setTitle("投诉");
        shop_id = getIntent().getStringExtra("shop_id");
        order_id = getIntent().getStringExtra("order_id");
        type = getIntent().getIntExtra("type", 0);
        et_content = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_submit) {
            return;
        }
        // Trimming makes text of only spaces count as empty.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            NToast.shortToast(mContext, "请输入投诉内容");
        } else {
            LoadDialog.show(mContext);
            request(SUBMIT);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The content is read and trimmed again when the request runs; the login id falls back to
        // "".
        return action.submitShopOrderFeedback(getSharedPreferences("config", MODE_PRIVATE).getString("loginid", ""), shop_id, order_id,
                String.valueOf(type), et_content.getText().toString().trim());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        // When the complaint is refused, the text stays in the box so the user can send it again.
        if (response.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failed request shows a fixed message, because there is no server message to show.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "提交失败");
    }
}
