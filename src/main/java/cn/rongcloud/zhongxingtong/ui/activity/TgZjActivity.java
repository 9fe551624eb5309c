/*
 * Shows whether the TG transfer feature is opened for the logged-in user and lets the user open it
 * by paying with the pay password. initConrtol fetches ASAFE_DATA, and onSuccess sets isKai from
 * its status, switching the screen to its opened state when the status is not "0". tv_sure then
 * opens MyTgActivity when opened, or starts the chain GET_LINGQIAN_PSW, password dialog,
 * CHECK_LINGQIAN_PSW, LINGQIAN_PAY. A successful LINGQIAN_PAY opens TgZjResultActivity with the
 * returned rules and closes this screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.TgZjResponse;
import cn.rongcloud.zhongxingtong.server.response.TgZjSubmitResponse;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

public class TgZjActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TgZjActivity";
    private static final int ASAFE_DATA = 10;
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_tb_num;
    private TextView tv_sure;
    /**
     * LINGQIAN_PAY, ASAFE_DATA, GET_LINGQIAN_PSW and CHECK_LINGQIAN_PSW (6, 10, 13 and 15) share
     * the doInBackground switch, so each must differ within this activity.
     */
    public static final int LINGQIAN_PAY = 6;
    LinearLayout ll_center;
    TextView tv_center;
    private ImageView iv_top;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_zj);
        setTitle("TG转接");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // Empty when no login id is stored, and then initConrtol loads no status.
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        initConrtol();
    }
    private void initData() {

    }

    private void initViews() {
        tv_tb_num = findViewById(R.id.tv_tb_num);
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        iv_top = findViewById(R.id.iv_top);
        ll_center = findViewById(R.id.ll_center);
        tv_center = findViewById(R.id.tv_center);
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(ASAFE_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case ASAFE_DATA:
                return action.getTgZj(user_id);
            case LINGQIAN_PAY:
                // Only the user id is sent; the password was checked by the earlier
                // CHECK_LINGQIAN_PSW request.
                return action.getTgZjSubmit(user_id);
            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                // id carries the string handed to request with this code, the typed password.
                return action.checkLingqianPsw(user_id, id);
        }
        // Unknown codes give null, which onSuccess ignores.
        return null;
    }

    public static final int GET_LINGQIAN_PSW = 13;
    public static final int CHECK_LINGQIAN_PSW = 15;
    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case ASAFE_DATA:
                    LoadDialog.dismiss(mContext);
                    TgZjResponse chResponse1 = (TgZjResponse) result;
                    if (chResponse1.getCode() == 200) {

                        // Only the exact string "0" counts as not opened; any other status, null
                        // included, switches the screen to its opened state.
                        if ("0".equals(chResponse1.getData().getStatus())) {
                            // A tb of 120 shows as "120TB".
                            tv_tb_num.setText(chResponse1.getData().getTb() + "TB");
                            isKai = false;
                        } else {
                            tv_sure.setText("TG转出");
                            iv_top.setImageResource(R.drawable.icon_tg_zj_top);
                            ll_center.setVisibility(View.GONE);
                            tv_center.setText("TG转接功能已开通");
                            isKai = true;
                        }
                    } else {
                        // A non-200 reply leaves isKai false, so the button runs the pay flow.
                        ToastUtils.showToast(mContext,chResponse1.getMsg());
                    }
                    break;
                case LINGQIAN_PAY://转接支付
                    TgZjSubmitResponse chResponse = (TgZjSubmitResponse) result;
                    if (chResponse.getCode() == 200) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, TgZjResultActivity.class);
                        // The rules text reaches the result screen as the "guize" extra.
                        intent.putExtra("guize", chResponse.getData().getGuize());
                        startActivity(intent);
                        finish();
                    } else {
                       ToastUtils.showToast(mContext,chResponse.getMsg());
                    }
                    break;
                case GET_LINGQIAN_PSW:
                    LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                    // Code 200 means a pay password is set, so the password dialog opens.
                    if (lqPswResponse.getCode() == 200) {
                        lqPswResponse.getData().getPay_pwd();

                        final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);

                        dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                            @Override
                            public void doConfirm(String password) {
                                //密码验证
                                dialog.dismiss();
                                request(password, CHECK_LINGQIAN_PSW);
                            }

                            @Override
                            public void doForget() {
                                startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    } else if (lqPswResponse.getCode() == 401) {
                        DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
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
                        Toast.makeText(TgZjActivity.this, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CHECK_LINGQIAN_PSW:
                    CheckLingqianPswResponse chResponse2 = (CheckLingqianPswResponse) result;
                    // LINGQIAN_PAY is requested only after a password check returns 200.
                    if (chResponse2.getCode() == 200) {
                        //验证通过，转账
                        request(LINGQIAN_PAY);
                    } else {
                        ToastUtils.showToast(mContext,chResponse2.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Set from the ASAFE_DATA status and read by onClick to choose what tv_sure does.
     */
    boolean isKai=false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Opened: the button leads to MyTgActivity; otherwise it begins the pay password
                // check.
                if(isKai){
                    startActivity(new Intent(mContext,MyTgActivity.class));
                }else {
                    request(GET_LINGQIAN_PSW);
                }
                break;
        }
    }
}
