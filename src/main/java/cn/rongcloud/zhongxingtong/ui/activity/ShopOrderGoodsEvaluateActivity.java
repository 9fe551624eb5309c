/*
 * Collects a star rating and a text for one order and posts them as its evaluation. onCreate reads
 * the order id from the intent and wires the submit button. onClick checks the input and starts
 * the only request, and the background step reads the rating and text again from the views when it
 * sends. onSuccess toasts the server message and, only on code 200, broadcasts ORDER_UPDATA and
 * closes; onFailure only toasts.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Evaluates a received order ("order_id"): a score of 1 to 5 stars and a text; once sent, the
 * order lists reload (ORDER_UPDATA).
 */
public class ShopOrderGoodsEvaluateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The one request code; doInBackground ignores it because no other request is ever started
     * here.
     */
    private static final int SUBMIT = 10;

    private RatingBar rb_score;
    private EditText et_content;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_goods_evaluate);
        setTitle("评价");
        // May be null when the caller passes no extra; it is sent unchanged.
        order_id = getIntent().getStringExtra("order_id");
        rb_score = (RatingBar) findViewById(R.id.rb_score);
        et_content = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_submit) {
            return;
        }
        // getRating() is a float, so anything below one full star is rejected before a request is
        // made, including the untouched 0.
        if (rb_score.getRating() < 1) {
            NToast.shortToast(mContext, "请为商品评分");
        } else if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            NToast.shortToast(mContext, "请输入评价内容");
        } else {
            LoadDialog.show(mContext);
            request(SUBMIT);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The score is cast to int, so a rating of 3.5 is sent as "3". The text is trimmed as in
        // onClick, so the value checked and the value sent are the same. The login id comes from
        // the "config" preferences and is empty when none is stored.
        return action.submitShopOrderEvaluate(getSharedPreferences("config", MODE_PRIVATE).getString("loginid", ""), order_id,
                String.valueOf((int) rb_score.getRating()), et_content.getText().toString().trim());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        // Only code 200 counts as done; any other code leaves the form open with its input so the
        // user can resend, the message having been shown already.
        if (response.getCode() == 200) {
            BroadcastManager.getInstance(mContext).sendBroadcast("ORDER_UPDATA");
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "提交失败");
    }
}
