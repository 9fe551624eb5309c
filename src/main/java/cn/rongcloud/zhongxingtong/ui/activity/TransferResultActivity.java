/*
 * Shows the details of one transfer record, passed in the intent as "data", and lets the receiving
 * side accept or decline a pending transfer. initData picks the title, text, status image and
 * times from the record's type and status. The buttons send getTransferStatus with "1" to accept
 * or "0" to decline. On code 200 the screen broadcasts "UPDATA_TRANSFER_LIST", so
 * TransferListActivity reloads from page 1, and then it closes.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TransferListResponse;
import cn.rongcloud.zhongxingtong.server.response.TransferStatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

public class TransferResultActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_result_status;
    private TextView tv_content, tv_money, tv_des, tv_bz, tv_ok, tv_ok2, tv_time1, tv_time2;
    /**
     * Request codes for accepting and declining; doInBackground turns them into status values "1"
     * and "0".
     */
    private static final int AGREE_TRANSFER = 12;
    private static final int NO_TRANSFER = 13;
    /**
     * The record from the intent. initData and onClick read it with no null check, so the "data"
     * extra has to be supplied.
     */
    private TransferListResponse.InfoBean data;
    private SharedPreferences sp;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_result);
        sp = this.getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // Uses the same "data" key that TransferListActivity writes the tapped item under.
        data = (TransferListResponse.InfoBean) getIntent().getSerializableExtra("data");
        initView();
        // initView has to run first, because initData writes into the views it looks up.
        initData();
        initConrtol();
    }

    public void initView() {
        iv_result_status = findViewById(R.id.iv_result_status);
        tv_content = findViewById(R.id.tv_content);
        tv_money = findViewById(R.id.tv_money);
        tv_des = findViewById(R.id.tv_des);
        tv_bz = findViewById(R.id.tv_bz);
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok2 = findViewById(R.id.tv_ok2);
        tv_time1 = findViewById(R.id.tv_time1);
        tv_time2 = findViewById(R.id.tv_time2);
        tv_ok.setOnClickListener(this);//agree
        tv_ok2.setOnClickListener(this);//no
    }

    public void initData() {
        // The amount is shown for every type and status.
        tv_money.setText(data.getMoney());
        // Type "1" is the outgoing side, and any other type is treated as a receipt. A status
        // outside "1" to "3" fills in only the amount and the remark.
        if ("1".equals(data.getType())) {//转账
            if ("1".equals(data.getStatus())) {//1待确认
                setTitle("待确认收款");
                tv_content.setText("待" + data.getTo_nickname() + "确认收款");
                iv_result_status.setBackgroundResource(R.drawable.transfer_result_bg1);
                tv_time1.setText("转账时间：" + data.getCtime());
            } else if ("2".equals(data.getStatus())) {//2转账成功
                setTitle("转账成功");
                tv_content.setText(data.getTo_nickname() + "收款");
                tv_des.setText("已存入对方零钱账户");
                tv_des.setVisibility(View.VISIBLE);
                iv_result_status.setBackgroundResource(R.drawable.transfer_result_bg2);
                tv_time1.setText("转账时间：" + data.getCtime());
                tv_time2.setText("收款时间：" + data.getUp_time());
            } else if ("3".equals(data.getStatus())) {//3退还
                setTitle("转账退还");
                tv_content.setText(data.getTo_nickname() + "已退还");
                tv_des.setText("已退还到零钱");
                tv_des.setVisibility(View.VISIBLE);
                iv_result_status.setBackgroundResource(R.drawable.transfer_result_bg3);
                tv_time1.setText("转账时间：" + data.getCtime());
                tv_time2.setText("退还时间：" + data.getUp_time());
            }
        } else {//收款
            if ("1".equals(data.getStatus())) {//1待确认
                setTitle("待确认收款");
                tv_content.setText("待确认收款");
                iv_result_status.setBackgroundResource(R.drawable.transfer_result_bg1);
                tv_time1.setText("转账时间：" + data.getCtime());
                // The accept and decline buttons are made visible only for an incoming transfer
                // that is still pending; no other branch shows them.
                tv_ok.setVisibility(View.VISIBLE);
                tv_ok2.setVisibility(View.VISIBLE);
            } else if ("2".equals(data.getStatus())) {//2已收款
                setTitle("转账成功");
                tv_content.setText("已收款");
                iv_result_status.setBackgroundResource(R.drawable.transfer_result_bg2);
                tv_time1.setText("转账时间：" + data.getCtime());
                tv_time2.setText("收款时间：" + data.getUp_time());
            } else if ("3".equals(data.getStatus())) {//3退还
                setTitle("转账退还");
                tv_content.setText(data.getTo_nickname() + "已退还");
                iv_result_status.setBackgroundResource(R.drawable.transfer_result_bg3);
                tv_time1.setText("转账时间：" + data.getCtime());
                tv_time2.setText("退还时间：" + data.getUp_time());
            }

        }
        // The remark row is filled in only when the record carries a non-empty message.
        if (!TextUtils.isEmpty(data.getMsg())) {
            tv_bz.setVisibility(View.VISIBLE);
            tv_bz.setText("备注：" + data.getMsg());
        }


    }

    public void initConrtol() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == AGREE_TRANSFER) {
            // id is the record id that onClick passes in. "1" means accept and "0" means decline.
            return action.getTransferStatus(id, "1");
        } else if (requestCode == NO_TRANSFER) {
            return action.getTransferStatus(id, "0");
        }
        // Any other request code sends no request and returns null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Both cases work the same way. They toast the server's message and close the dialog; only
        // code 200 also notifies the list and finishes. Any other code keeps the screen open.
        switch (requestCode) {
            case AGREE_TRANSFER:
                TransferStatusResponse afres = (TransferStatusResponse) result;
                if (afres.getCode() == 200) {
                    NToast.shortToast(mContext, ((TransferStatusResponse) result).getMsg());
                    LoadDialog.dismiss(mContext);
                    // The list screen's receiver resets to page 1 and reloads, so after finish()
                    // the user sees the updated status.
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TRANSFER_LIST");
                    finish();
                } else {
                    NToast.shortToast(mContext, ((TransferStatusResponse) result).getMsg());
                    LoadDialog.dismiss(mContext);
                }
                break;
            case NO_TRANSFER:
                TransferStatusResponse esres = (TransferStatusResponse) result;
                if (esres.getCode() == 200) {
                    NToast.shortToast(mContext, ((TransferStatusResponse) result).getMsg());
                    LoadDialog.dismiss(mContext);
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TRANSFER_LIST");
                    finish();
                } else {
                    NToast.shortToast(mContext, ((TransferStatusResponse) result).getMsg());
                    LoadDialog.dismiss(mContext);
                }
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Accept and decline get the same handling here: the dialog closes, the accept button is
        // enabled again and a generic "data error, please retry" toast is shown.
        LoadDialog.dismiss(mContext);
        tv_ok.setEnabled(true);
        NToast.shortToast(mContext, "数据异常，请重试");
    }


    @Override
    public void onClick(View v) {
        // The buttons are told apart by view id, and each shows the dialog before its request
        // starts.
        switch (v.getId()) {
            case R.id.tv_ok:
                // Only the accept button is disabled, whichever button was pressed, and it is
                // enabled again after a network error.
                tv_ok.setEnabled(false);
                LoadDialog.show(mContext);
                request(data.getId(), AGREE_TRANSFER);
                break;
            case R.id.tv_ok2:
                tv_ok.setEnabled(false);
                LoadDialog.show(mContext);
                request(data.getId(), NO_TRANSFER);
                break;
        }
    }
}
