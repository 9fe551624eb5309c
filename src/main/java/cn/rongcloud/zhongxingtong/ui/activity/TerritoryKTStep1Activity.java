/*
 * Pays a station's operating money from the change balance in three chained requests, then moves
 * on to the application step. A tap on pay starts GET_LINGQIAN_PSW. If a pay password exists (code
 * 200) a password dialog sends the entry as CHECK_LINGQIAN_PSW, code 401 offers to set one, and
 * any other code shows the message. A correct password starts PAY with the station id and
 * run_money; success broadcasts UPDATA_TERRITORY_MY, opens TerritoryKTStep2Activity with the id as
 * "ss_id" and closes.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.response.TerritoryMyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

/**
 * Opening a station's operation, step 1: the station ("data", a row of the user's territories)
 * still owes its operating money (run_money), paid here from the change balance after the pay
 * password; then step 2 takes the application.
 */
public class TerritoryKTStep1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the three steps. They run in this order, each started only from the
     * success of the one before; the first is started by the pay button.
     */
    private static final int GET_LINGQIAN_PSW = 10;
    private static final int CHECK_LINGQIAN_PSW = 11;
    private static final int PAY = 12;

    /**
     * The station row. Its id goes with PAY and is handed on to step 2, and run_money is both
     * shown and sent as the amount.
     */
    private TerritoryMyListResponse.InfoData data;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_territory_kt_step1);
        setTitle("开通站点运营");
        // Read once here and used by all three requests; it is empty when no login id is stored.
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        data = (TerritoryMyListResponse.InfoData) getIntent().getSerializableExtra("data");
        // Without a station there is nothing to pay for, so the screen closes before any view is
        // filled.
        if (data == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(data.getCun_name());
        ((TextView) findViewById(R.id.tv_adds)).setText(data.getPrive_name() + data.getCity_name() + data.getArea_name() + data.getRegion_name());
        ((TextView) findViewById(R.id.tv_money)).setText("￥" + data.getRun_money());
        findViewById(R.id.tv_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            LoadDialog.show(mContext);
            request(GET_LINGQIAN_PSW);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                // id carries the password typed into the dialog, passed in through request(s,
                // CHECK_LINGQIAN_PSW).
                return action.checkLingqianPsw(user_id, id);
            case PAY:
                // The amount sent is the run_money from the intent, the same value shown in the
                // money view.
                return action.submitTerritoryKTPay(user_id, data.getId(), data.getRun_money());
        }
        // No other request code is started from this screen.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Dismissed first for every result; the branches that chain a further request show it
        // again before they start it.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case GET_LINGQIAN_PSW: {
                LingqianPswResponse response = (LingqianPswResponse) result;
                if (response.getCode() == 200) {
                    final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String s) {
                            // The dialog closes, and the typed value goes out as the id of the
                            // check request.
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            request(s, CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            dialog.dismiss();
                            // Forgetting the password leads to LingqianPswCodeActivity, and no
                            // payment is made, so the user must tap pay again afterwards.
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        }
                    });
                    dialog.show();
                } else if (response.getCode() == 401) {
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("请先设置支付密码");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else {
                    NToast.shortToast(mContext, response.getMsg());
                }
                break;
            }
            case CHECK_LINGQIAN_PSW: {
                CheckLingqianPswResponse response = (CheckLingqianPswResponse) result;
                // Only a correct password goes on to PAY. A wrong one shows the server message,
                // and a new tap on pay starts again from GET_LINGQIAN_PSW.
                if (response.getCode() == 200) {
                    LoadDialog.show(mContext);
                    request(PAY);
                } else {
                    NToast.shortToast(mContext, response.getMsg());
                }
                break;
            }
            case PAY: {
                StatusResponse response = (StatusResponse) result;
                NToast.shortToast(mContext, response.getMsg());
                if (response.getCode() == 200) {
                    // Sent before leaving so that territory lists listening for it can reload.
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TERRITORY_MY");
                    Intent intent = new Intent(mContext, TerritoryKTStep2Activity.class);
                    // Step 2 reads the station id from this "ss_id" extra.
                    intent.putExtra("ss_id", data.getId());
                    startActivity(intent);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failure at any step ends the chain here; the user starts again with the pay button.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
