/*
 * Shows the logged-in user's service-station application record, fetched once when the screen
 * opens, and closes when the confirm button is pressed. onCreate reads the login id, binds the
 * views, and then initConrtol shows a loading dialog and requests the record only if the id is
 * non-empty. doInBackground fetches the record by that id. On code 200, onSuccess fills the text
 * fields and loads the image at the record's wx_url; otherwise it shows the server message.
 * onFailure dismisses the dialog.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

import io.rong.imageloader.core.ImageLoader;

public class ApplicantEntityStatusActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that links request to doInBackground and both callbacks.
     */
    private static final int SH_LIST_DATA =11;
    private TextView tv_time;
    private TextView tv_quyu;
    private TextView tv_addr;
    private TextView tv_type;
    private TextView tv_money;
    private TextView tv_mailbox;
    private ImageView iv_wx_code;
    private TextView tv_ok;
    private SharedPreferences sp;
    private String user_id;

    public void initView() {
        tv_time=findViewById(R.id.tv_time);
        tv_quyu=findViewById(R.id.tv_quyu);
        tv_addr=findViewById(R.id.tv_addr);
        tv_type=findViewById(R.id.tv_type);
        tv_money=findViewById(R.id.tv_money);
        tv_mailbox=findViewById(R.id.tv_mailbox);
        iv_wx_code=findViewById(R.id.iv_wx_code);
        tv_ok=findViewById(R.id.tv_ok);
        // Only the confirm button is wired to this activity's click handler.
        tv_ok.setOnClickListener(this);

    }

    public void initData() {

    }

    public void initConrtol() {
        // With no saved login id, no dialog is shown and no request is made, so the fields keep
        // whatever the layout gives them.
        if (!TextUtils.isEmpty(user_id)){
            LoadDialog.show(mContext);
            request(SH_LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_status);
        setTitle("服务站申请");
        // The preferences are read before initConrtol because initConrtol checks user_id.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id= sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                return new SealAction(this).getApplicantEntityInfo(user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                // The dialog is dismissed before the result is inspected, so it closes on both the
                // 200 branch and the error branch.
                LoadDialog.dismiss(mContext);
                ApplicantEntityInfoResponse sRes = (ApplicantEntityInfoResponse) result;
                if (sRes.getCode() == 200) {

                    tv_time.setText(sRes.getData().getInfo().getCtime());
                    // The location is plain concatenation of province, city and area names with no
                    // separators; the region name is appended last only when it is non-empty.
                    if (TextUtils.isEmpty(sRes.getData().getInfo().getRegion_name())){
                        tv_quyu.setText(sRes.getData().getInfo().getPrive_name() + sRes.getData().getInfo().getCity_name() +
                               sRes.getData().getInfo().getArea_name());
                    }else {
                        tv_quyu.setText(sRes.getData().getInfo().getPrive_name() + sRes.getData().getInfo().getCity_name() +
                                sRes.getData().getInfo().getArea_name() + sRes.getData().getInfo().getRegion_name());
                    }
                    tv_addr.setText(sRes.getData().getInfo().getAdds());
                    // The type and payment labels are fixed text and are not taken from the
                    // response.
                    tv_type.setText("服务站");
                    tv_money.setText("已支付");
                    tv_mailbox.setText(sRes.getData().getInfo().getEmail());
                    // ImageLoader fetches the picture from the returned URL into the image view.
                    ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getWx_url(), iv_wx_code);

                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismissed for every request code, not only for this screen's fetch.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                // On failure the result's message is shown when it is a response of this type.
                if (result instanceof ApplicantEntityInfoResponse) {
                    ApplicantEntityInfoResponse sRes = (ApplicantEntityInfoResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Confirm just closes the screen and returns no result.
                finish();
                break;
        }

    }
}
