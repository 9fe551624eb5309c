/*
 * Transfers exchange beans from the signed-in user to the user passed in the "data" extra, after a
 * payment-password check. Tapping confirm requests the password status (GET_LINGQIAN_PSW); a 200
 * opens the password dialog, whose entry is checked with CHECK_LINGQIAN_PSW, and only a 200 there
 * sends the transfer (SELL_DATA). doInBackground dispatches on the request code and onSuccess
 * moves the chain on. A successful transfer broadcasts the list update, opens the result screen
 * with the entered amount and closes this screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.MJhdListResponse;
import cn.rongcloud.zhongxingtong.server.response.MJhdZhaunResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

public class MJhdZhuanActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG="MJhdZhuanActivity";
    Button btn_left_body;//返回

    /**
     * The recipient row from MJhdActivity's list; it supplies the avatar, name and phone shown
     * here and the target user id of the transfer.
     */
    MJhdListResponse.InfoData mData;
    ImageView iv_header;
    TextView tv_name;
    TextView tv_tel;
    EditText et_money;
    TextView tv_sure;

    private static final int SELL_DATA = 11;
    /**
     * Request codes that doInBackground and onSuccess switch on; each step of the transfer chain
     * uses its own code.
     */
    public static final int GET_LINGQIAN_PSW = 14;
    public static final int CHECK_LINGQIAN_PSW = 15;

    private SharedPreferences sp;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjhd_zhuan);
        setTitle("交换豆转别人");

        sp =getSharedPreferences("config", MODE_PRIVATE);
        user_id=sp.getString("loginid", "");

        initViews();
        initData();
        initConrtol();

        setHeadVisibility(View.GONE);
    }

    /**
     * Empty: nothing is loaded on open, and every request starts from the confirm button.
     */
    public void initConrtol() {
    }

    private void initData() {
        sp =getSharedPreferences("config", MODE_PRIVATE);
        user_id=sp.getString("loginid", "");

        // MJhdActivity puts the tapped row under this key; the name then shows as the nickname,
        // followed by the real name in parentheses when one exists, e.g. "nick(real)".
        mData = (MJhdListResponse.InfoData) getIntent().getSerializableExtra("data");
        ImageLoader.getInstance().displayImage(mData.getFace(), iv_header, App.getOptions());
        if (!TextUtils.isEmpty(mData.getReal_name())) {
            tv_name.setText(mData.getNickname() + "(" + mData.getReal_name() + ")");
        } else {
            tv_name.setText(mData.getNickname());
        }
        //手机号变*号
        String phone = mData.getMobile();
        // An 11-character number keeps its first three and last five characters with "***"
        // between, e.g. "12345678901" becomes "123***78901"; other lengths show unchanged, and an
        // empty number leaves the view as laid out.
        if (!TextUtils.isEmpty(phone)){
            int p_leng=phone.length();
            if (p_leng==11){
                String str_p=phone.substring(0,3);
                String str_g="***";
                String str_h=phone.substring(6,11);
                str_p=str_p+str_g;
                str_p=str_p+str_h;
                tv_tel.setText(str_p);
            }else {
                tv_tel.setText(phone);
            }
        }
    }

    private void initViews() {
        btn_left_body = (Button)findViewById(R.id.btn_left_body);
        btn_left_body.setOnClickListener(this);
        iv_header=(ImageView)findViewById(R.id.iv_header);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_tel=(TextView)findViewById(R.id.tv_tel);
        et_money=(EditText)findViewById(R.id.et_money);
        tv_sure=(TextView)findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SELL_DATA) {
            // The amount is read from the field, trimmed, when the request runs and is sent with
            // the sender's and recipient's ids; the result screen later reads the same field.
            return new SealAction(mContext).getMJhdZhuanData(user_id,et_money.getText().toString().trim(),mData.getUser_id());
        } else if (requestCode == GET_LINGQIAN_PSW) {
            return new SealAction(MJhdZhuanActivity.this).getLingqianPsw(user_id);
        } else if (requestCode == CHECK_LINGQIAN_PSW) {
            // id carries the password from the dialog, handed over by request(password,
            // CHECK_LINGQIAN_PSW).
            return new SealAction(MJhdZhuanActivity.this).checkLingqianPsw(user_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SELL_DATA:
                MJhdZhaunResponse sRes = (MJhdZhaunResponse) result;
                // The server message is shown on every outcome, success or failure.
                NToast.shortToast(mContext,sRes.getMsg());
                if (sRes.getCode() == 200) {
                    // This is the action MJhdActivity listens for to reload its first page and
                    // total.
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_TS_USABLE_SELLLIST_UPDATA");

                    Intent intent=new Intent(mContext,MJhdZhuanResultActivity.class);
                    intent.putExtra("money",et_money.getText().toString().trim());
                    startActivity(intent);
                    MJhdZhuanActivity.this.finish();
                }
                break;
            case GET_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                // On 200 the password dialog opens; 401 asks the user to set a payment password
                // first and offers LingqianPswCodeActivity; any other code only shows the server
                // message.
                if (lqPswResponse.getCode() == 200) {
                    PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                    dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                        @Override
                        public void doConfirm(String password) {
                            dialog.dismiss();
                            LoadDialog.show(mContext);
                            // Confirming hides the dialog and shows the loading dialog before the
                            // check, which the CHECK_LINGQIAN_PSW branch dismisses.
                            request(password,CHECK_LINGQIAN_PSW);
                        }

                        @Override
                        public void doForget() {
                            startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (lqPswResponse.getCode() == 401) {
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
                    Toast.makeText(mContext, lqPswResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case CHECK_LINGQIAN_PSW:
                LoadDialog.dismiss(mContext);
                CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                // Only a passed check sends the transfer, with a fresh loading dialog; a failed
                // one shows the message and leaves the amount in place for another try.
                if (chResponse.getCode() == 200) {
                    //支付密码校验成功
                    LoadDialog.show(mContext);
                    request(SELL_DATA);
                } else {
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_body://返回
                finish();
                break;
            case R.id.tv_sure://确定转帐
                // Blank input or exactly "0" is refused with a prompt; any other text, such as
                // "00", goes on to the password step.
                if (!TextUtils.isEmpty(et_money.getText().toString().trim())
                        && !"0".equals(et_money.getText().toString().trim())) {
                    request(GET_LINGQIAN_PSW);
                }else {
                    ToastUtils.show(mContext,"请输入转账数量");
                }
                break;
        }
    }
}
