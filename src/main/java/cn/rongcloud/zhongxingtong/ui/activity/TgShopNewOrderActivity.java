/*
 * Submits an order for one exchangeable goods item with a chosen count to a delivery address.
 * onCreate fills the goods views from "data". onClick requires an address, a count of at least one
 * and, when a limit is set, a count within it, then starts SUBMIT with the user id, goods id,
 * count and address id. On code 200 onPaid broadcasts FINISH_TG_SHOPO_DETAILS and closes, so a
 * goods page listening for it can close too. Other codes only toast the message, and request codes
 * other than SUBMIT go to the base class.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.response.IntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import io.rong.imageloader.core.ImageLoader;

/**
 * Confirms an exchange in the TG shop: the goods of TgShopDetailActivity ("data"), a count within
 * the personal limit and the delivery address; the server takes the TG. Done, the goods page
 * closes (FINISH_TG_SHOPO_DETAILS).
 */
public class TgShopNewOrderActivity extends BaseOrderPayActivity implements View.OnClickListener {

    /**
     * The one request this class starts itself.
     */
    private static final int SUBMIT = 10;

    private IntegralShopDetailsResponse.DataBean data;
    private EditText et_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_new_order);
        setTitle("确认兑换");
        data = (IntegralShopDetailsResponse.DataBean) getIntent().getSerializableExtra("data");
        // No goods means nothing to show or submit. Closing before the views are bound means the
        // click handler never runs with a null data.
        if (data == null) {
            finish();
            return;
        }
        if (data.getFace_pic() != null && !data.getFace_pic().isEmpty()) {
            ImageLoader.getInstance().displayImage(data.getFace_pic().get(0), (ImageView) findViewById(R.id.iv_goods), App.getOptions());
        }
        ((TextView) findViewById(R.id.tv_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.tv_price)).setText(data.getPrice() + "TG");
        ((TextView) findViewById(R.id.tv_yun)).setText("运费：" + (TextUtils.isEmpty(data.getYun()) ? "0" : data.getYun()));
        ((TextView) findViewById(R.id.tv_limit)).setText("个人限兑：" + data.getLimit_num());
        et_num = (EditText) findViewById(R.id.et_num);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        initAddress((TextView) findViewById(R.id.tv_address));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_submit) {
            return;
        }
        String num = et_num.getText().toString().trim();
        if (addr_id == 0) {
            NToast.shortToast(mContext, "请选择收货地址");
        } else if (TextUtils.isEmpty(num) || Integer.valueOf(num) < 1) {
            NToast.shortToast(mContext, "请输入兑换数量");
        } else if (!TextUtils.isEmpty(data.getLimit_num()) && !"0".equals(data.getLimit_num()) && Integer.valueOf(num) > Integer.valueOf(data.getLimit_num())) {
            NToast.shortToast(mContext, "超过个人限兑数量");
        } else {
            LoadDialog.show(mContext);
            request(SUBMIT);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SUBMIT) {
            // The count is read again and trimmed as in onClick, so the count sent is the one
            // validated.
            return action.submitTgShopOrder(user_id, data.getGoods_id(), et_num.getText().toString().trim(), String.valueOf(addr_id));
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Codes not started here go back to the base class, without touching the load dialog.
        if (requestCode != SUBMIT) {
            super.onSuccess(requestCode, result);
            return;
        }
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            onPaid();
        }
    }

    @Override
    protected void onPaid() {
        // Sent before this screen closes, so the goods page that opened the exchange can close as
        // well.
        BroadcastManager.getInstance(mContext).sendBroadcast("FINISH_TG_SHOPO_DETAILS");
        finish();
    }
}
