/*
 * Shows one hall offer passed in by the caller and, unless opened from the records, runs a
 * purchase in which each server reply starts the next request: rules, order, password step,
 * payment. Requests go through the base's request, doInBackground and onSuccess cycle, keyed by
 * request codes, and codes that belong to LingqianPswStep are handed to it. order_id, set when the
 * order succeeds, is the state the payment call reads. A paid offer sends two refresh broadcasts
 * and moves on to the result page.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.FwzGetOrderResponse;
import cn.rongcloud.zhongxingtong.server.response.FwzZhuanDetailsGuizeResponse;
import cn.rongcloud.zhongxingtong.server.response.FwzZhuanListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderLingqianResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogFwzXieyi;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

/**
 * A service certificate on sale in the hall ("data"): seller, place, prices and the TG given with
 * it. Buying it: the rules are agreed to, the order is made, the payment password is checked and
 * the price is paid from the balance, as the territory home page does. Opened from the deal
 * records ("is_record"), it only shows the deal.
 */
public class FwzZhuanDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes of this screen; LingqianPswStep's codes must not equal these, or the switch in
     * doInBackground would catch them before they fall through to it.
     */
    private static final int GUIZE = 10;
    private static final int SUBMIT = 11;
    private static final int PAY = 12;
    private FwzZhuanListResponse.InfoData data;
    /**
     * order_id stays null until a SUBMIT succeeds; PAY sends it, so payment may only follow the
     * order step.
     */
    private String user_id, order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwz_zhuan_details);
        setTitle("服务证详情");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        // The extra is required: without it the next line throws a NullPointerException.
        data = (FwzZhuanListResponse.InfoData) getIntent().getSerializableExtra("data");
        ImageLoader.getInstance().displayImage(data.getSell_user_face(), (ImageView) findViewById(R.id.iv_header), ImageUtil.MyDisplayImageOptions());
        setText(R.id.tv_name, data.getSell_user_nickname());
        setText(R.id.tv_id, "编号：" + data.getShou_num());
        // The place parts are joined with no separator; a null part shows as the text "null".
        setText(R.id.tv_adds, data.getPrive_name() + data.getCity_name() + data.getArea_name() + data.getRegion_name() + data.getCun_name());
        setText(R.id.tv_price, "原价：￥" + data.getOriginal_price() + "  转让价：￥" + data.getSell_price());
        setText(R.id.tv_tg, "送" + data.getGive_stock() + "TG");
        setText(R.id.tv_status, data.getStatus_name() + "  " + data.getCtime());
        View btn_buy = findViewById(R.id.btn_buy);
        // Record screens pass is_record true, so viewing a past deal cannot start a purchase.
        btn_buy.setVisibility(getIntent().getBooleanExtra("is_record", false) ? View.GONE : View.VISIBLE);
        btn_buy.setOnClickListener(this);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
        // Every tap starts again from the rules step; the load dialog is dismissed in onFailure
        // or, for this screen's own codes, in onSuccess.
        LoadDialog.show(mContext);
        request(GUIZE);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GUIZE:
                return action.getFwzDetailsGuize(user_id);
            case SUBMIT:
                return action.getFwzDetailsSubmit(user_id, data.getSell_id());
            case PAY:
                // Pays the sell price from the balance for the stored order; Float.valueOf throws
                // NumberFormatException if sell_price is not a number.
                return action.payLQOrder(user_id, "money", Float.valueOf(data.getSell_price()), "0.0.0.0", order_id, "2");
        }
        // Any other code belongs to the password step, which builds its own request from the id
        // string.
        return LingqianPswStep.doInBackground(action, user_id, requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The password step sees every result first and is given PAY as the request that follows
        // it; when it returns true the result was its own and nothing below runs.
        if (LingqianPswStep.onSuccess(this, requestCode, result, PAY)) {
            return;
        }
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case GUIZE:
                FwzZhuanDetailsGuizeResponse guize = (FwzZhuanDetailsGuizeResponse) result;
                if (guize.getCode() != 200) {
                    NToast.shortToast(mContext, guize.getMsg());
                    break;
                }
                final DialogFwzXieyi dialog = new DialogFwzXieyi(mContext);
                dialog.show();
                dialog.setData(guize.getData().getInfo().getRule());
                // Only the yes button goes on to SUBMIT; no order is made unless the rules are
                // agreed to.
                dialog.setOnItemButtonClick(new DialogFwzXieyi.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialog.dismiss();
                        LoadDialog.show(mContext);
                        request(SUBMIT);
                    }
                });
                break;
            case SUBMIT:
                FwzGetOrderResponse order = (FwzGetOrderResponse) result;
                if (order.getCode() == 200) {
                    // Kept for the PAY request; the password step (GET) runs in between.
                    order_id = order.getData().getLog_id();
                    LoadDialog.show(mContext);
                    request(LingqianPswStep.GET);
                } else {
                    NToast.shortToast(mContext, order.getMsg());
                }
                break;
            case PAY:
                ShopOrderLingqianResponse pay = (ShopOrderLingqianResponse) result;
                if (pay.getCode() == 200) {
                    NToast.shortToast(mContext, pay.getMsg());
                    // The same two refresh actions the own-certificate screen sends after taking
                    // an offer back.
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_FWZ_ZHUAN_LIST");
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TERRITORY_MY");
                    Intent intent = new Intent(mContext, PayResultActivity.class);
                    intent.putExtra("pay_result_status", 1);
                    // The payment amount shown on the result page is the offer's sell price.
                    intent.putExtra("type", 19);
                    intent.putExtra("money", data.getSell_price());
                    startActivity(intent);
                    finish();
                } else if (pay.getCode() == 401) {
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("余额不足，请去充值");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(mContext, MCLoosePayActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    NToast.shortToast(mContext, pay.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failure at any step ends the chain with one generic toast; an order_id already stored
        // is kept.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
