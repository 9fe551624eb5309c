/*
 * Loads one C2C TG trade and acts on it according to the side given by "type". onCreate sets up
 * the buttons and asks for DETAILS; showInfo then fills the screen and stores info, and only after
 * that do the action buttons respond. Each action passes its code to request, usually after a
 * confirm dialog or the pay dialog; doInBackground calls the matching server action and onSuccess
 * reacts to the answer. Paying chains two requests: UPLOAD of the picked proof, then PAID with the
 * returned image URL. A FINISH_SELL_TG_DETAILS broadcast closes the screen; its receiver is added
 * in onCreate and removed in onDestroy.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import cn.rongcloud.zhongxingtong.server.response.MCTSSellDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.response.UploadImageResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogMSellTgDetailsCancel;
import cn.rongcloud.zhongxingtong.server.widget.DialogMSellTgDetailsPay;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import io.rong.imageloader.core.ImageLoader;

/**
 * One TG trade of the C2C market, by "type": "1" the user's own sell listing ("_id"), which he can
 * withdraw; "2" a purchase ("_id" its log), where the buyer sees the seller's payment account,
 * confirms he has paid with the proof picked from his images (uploaded first), or cancels; "3" a
 * sale ("_id" its log, "market_id" the listing), where the seller confirms the money arrived or
 * reports the trade. Every step reloads the trade and tells the market lists.
 */
public class MSellTgDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes. Each one goes through request to doInBackground and comes back to onSuccess
     * or onFailure, which branch on it, so the codes must stay distinct from each other.
     */
    private static final int DETAILS = 10;
    private static final int CANCEL = 11;
    private static final int PAID = 12;
    private static final int RECEIVED = 13;
    private static final int REPORT = 14;
    private static final int UPLOAD = 15;
    /**
     * Activity request code of the image picker, matched in onActivityResult. It travels apart
     * from the request codes above.
     */
    private static final int PICK_PROOF = 1;

    private String user_id;
    private String type;
    private String _id;
    private String market_id;
    /**
     * The proof image read as Base64, null until a pick has been read. The pay button will not go
     * on while it is null.
     */
    private String imgBase64;
    /**
     * The loaded trade, null until the first DETAILS request succeeds. PAID, RECEIVED and REPORT
     * all read its buy log id, which is why onClick ignores the buttons until then.
     */
    private MCTSSellDetailsResponse.InfoData info;
    private TextView tv_status, tv_num, tv_price, tv_money, tv_user, tv_account, tv_time;
    private TextView tv_btn, tv_cancel;
    private ImageView iv_proof;
    private EditText et_intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msell_tg_details);
        setTitle("订单详情");
        // The user id from the "config" preferences under "loginid", empty if absent. Every
        // request sends it.
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        type = getIntent().getStringExtra("type");
        _id = getIntent().getStringExtra("_id");
        market_id = getIntent().getStringExtra("market_id");
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_proof = (ImageView) findViewById(R.id.iv_proof);
        et_intro = (EditText) findViewById(R.id.et_intro);
        tv_btn = (TextView) findViewById(R.id.tv_btn);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_btn.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        iv_proof.setOnClickListener(this);

        // What the buttons do follows the side of the trade the user is on.
        if ("1".equals(type)) {
            // On the user's own listing only withdrawing is possible, so the confirm button, the
            // proof picker and the remark field are hidden.
            tv_btn.setVisibility(View.GONE);
            tv_cancel.setText("撤销挂卖");
            iv_proof.setVisibility(View.GONE);
            et_intro.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            tv_btn.setText("我已付款");
            tv_cancel.setText("取消订单");
        } else {
            // Any type other than "1" and "2" is treated as the seller's side: tv_btn confirms
            // receipt and tv_cancel reports the trade, which needs the remark typed in et_intro.
            tv_btn.setText("确认收款");
            tv_cancel.setText("投诉");
            iv_proof.setVisibility(View.GONE);
        }
        // Each open detail screen adds its own registration. BroadcastManager.destroy removes the
        // latest one for the action, so the screen on top, which registered last and is destroyed
        // first, takes away its own.
        BroadcastManager.getInstance(mContext).addAction("FINISH_SELL_TG_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
        // onSuccess or onFailure dismisses this loading dialog whatever the result.
        LoadDialog.show(mContext);
        request(DETAILS);
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("FINISH_SELL_TG_DETAILS");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A tap on tv_btn or tv_cancel before the details have loaded does nothing and shows
        // nothing.
        if (info == null && v.getId() != R.id.iv_proof) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_proof:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_PROOF);
                break;
            case R.id.tv_btn:
                if ("2".equals(type)) {
                    // Paying without a readable proof stops here with a toast. The pay dialog
                    // opens only when imgBase64 holds an image.
                    if (imgBase64 == null) {
                        NToast.shortToast(mContext, "请上传付款凭证");
                        return;
                    }
                    final DialogMSellTgDetailsPay dialogPay = new DialogMSellTgDetailsPay(mContext);
                    dialogPay.show();
                    dialogPay.setOnItemButtonClick(new DialogMSellTgDetailsPay.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogPay.dismiss();
                            LoadDialog.show(mContext);
                            // The image is uploaded first. onSuccess for UPLOAD then sends PAID
                            // with the image's URL.
                            request(UPLOAD);
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogPay.dismiss();
                        }
                    });
                } else {
                    // Reached for type "3" and any other type except "2", because tv_btn is hidden
                    // for "1".
                    confirm("确认收款", "请确认已收到买家付款", RECEIVED);
                }
                break;
            case R.id.tv_cancel:
                // A report needs a non-empty remark, checked before the confirm dialog opens.
                // doInBackground sends the same trimmed text.
                if ("3".equals(type)) {
                    if (TextUtils.isEmpty(et_intro.getText().toString().trim())) {
                        NToast.shortToast(mContext, "请填写投诉说明");
                        return;
                    }
                    confirm("投诉", "确定要投诉该订单吗？", REPORT);
                } else {
                    // Types "1" and "2" both cancel through CANCEL; doInBackground sends the type
                    // along with the id. Only the question shown here differs.
                    confirm("提示", "1".equals(type) ? "确定要撤销挂卖吗？" : "确定要取消该订单吗？", CANCEL);
                }
                break;
        }
    }

    /**
     * Shows a confirmation with the given title and text. Only Yes is handled: it shows the
     * loading dialog and starts the request with the given code.
     */
    private void confirm(String title, String content, final int code) {
        final DialogMSellTgDetailsCancel dialog = new DialogMSellTgDetailsCancel(mContext);
        dialog.show();
        dialog.setView(title, content, "确定");
        dialog.setOnItemButtonClick(new DialogMSellTgDetailsCancel.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view) {
                dialog.dismiss();
                LoadDialog.show(mContext);
                request(code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PROOF && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A failed read sets imgBase64 back to null. An earlier pick is dropped, so paying
            // asks for a proof again.
            imgBase64 = ApplicantEntityImgActivity.readBase64(this, data.getData());
            if (imgBase64 == null) {
                NToast.shortToast(mContext, "图片读取失败");
            } else {
                // The preview changes only when the image could be read.
                iv_proof.setImageURI(data.getData());
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The remark is read for every request, but only PAID and REPORT send it.
        String intro = et_intro.getText().toString().trim();
        switch (requestCode) {
            case DETAILS:
                // A missing or empty market_id is sent as an empty string.
                return action.getMCTSSellDetails(user_id, _id, type, TextUtils.isEmpty(market_id) ? "" : market_id);
            case CANCEL:
                return action.cancelMCTSSellOrder(user_id, _id, type);
            case UPLOAD:
                return action.uploadImage(user_id, imgBase64);
            case PAID:
                // Here id is the uploaded proof's URL, handed over by request(url, PAID) in
                // onSuccess.
                return action.getMCTSSellDetailsOrderSure(user_id, info.getBuy_log_id(), id, intro);
            case RECEIVED:
                return action.getMCTSSellDetailsOrderSureSure(user_id, info.getBuy_log_id(), "");
            case REPORT:
                return action.getMCTSSellDetailsOrderReport(user_id, info.getBuy_log_id(), intro, "");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The loading dialog is closed first; a chained request shows it again.
        LoadDialog.dismiss(mContext);
        if (requestCode == DETAILS) {
            MCTSSellDetailsResponse sRes = (MCTSSellDetailsResponse) result;
            if (sRes.getCode() == 200 && sRes.getData() != null && sRes.getData().getInfo() != null) {
                showInfo(sRes.getData().getInfo());
            } else {
                NToast.shortToast(mContext, sRes.getMsg());
            }
            return;
        }
        if (requestCode == UPLOAD) {
            UploadImageResponse upload = (UploadImageResponse) result;
            if (upload.getCode() == 200) {
                LoadDialog.show(mContext);
                // The URL rides as the request's id into the PAID case of doInBackground.
                request(upload.getData().getUrl(), PAID);
            } else {
                NToast.shortToast(mContext, upload.getMsg());
            }
            return;
        }
        // Every remaining code (CANCEL, PAID, RECEIVED, REPORT) answers with a StatusResponse. Its
        // message is shown whether or not the step succeeded.
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            // On success, the listeners of these three actions are told, whatever the step was.
            BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");
            BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_ORDER_BUY_UPDATA");
            BroadcastManager.getInstance(mContext).sendBroadcast("MC_TONGSHARES_UPDATA");
            // A cancelled order or a withdrawn listing closes the screen. Any other step reloads
            // the trade, this time without the loading dialog.
            if (requestCode == CANCEL) {
                finish();
            } else {
                request(DETAILS);
            }
        }
    }

    private void showInfo(MCTSSellDetailsResponse.InfoData data) {
        // Storing info is what lets onClick act on the action buttons.
        info = data;
        tv_status.setText(data.getStatus_name());
        tv_num.setText("数量：" + data.getNum());
        tv_price.setText("单价：" + data.getPrice());
        tv_money.setText("总额：" + data.getMoney());
        tv_time.setText(data.getCtime());
        // The seller sees the buyer and, if the buyer sent one, the payment proof. The payee
        // account is hidden.
        if ("3".equals(type)) {
            tv_user.setText("买家：" + data.getBuy_nickname() + " " + (TextUtils.isEmpty(data.getBuy_mobile()) ? "" : data.getBuy_mobile()));
            tv_account.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getPayment_img())) {
                iv_proof.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(data.getPayment_img(), iv_proof, App.getOptions());
            }
        } else {
            tv_user.setText("卖家：" + data.getSell_nickname());
            // For example, name "N", account "A" and bank "B" give "收款账户：N A B". An empty bank
            // name leaves off both the last space and the bank.
            tv_account.setText("收款账户：" + data.getPay_real_name() + " " + data.getPay_account()
                    + (TextUtils.isEmpty(data.getPay_bank_name()) ? "" : " " + data.getPay_bank_name()));
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // A failure of any request shows the same message, and nothing is retried.
        NToast.shortToast(mContext, "数据异常");
    }
}
