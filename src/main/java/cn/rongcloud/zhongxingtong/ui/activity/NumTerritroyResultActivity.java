/*
 * Shows a payment result screen. On creation it reads the login id from the "config" preferences
 * and the log_id extra from the launching intent. It then issues a single ASAFE_DATA request,
 * whose background step asks the inherited action object for the pay result of that user and log.
 * When the reply's code is 200, its pay time, jydh and order id are written into three text views.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.NumTerritroyPayResultResponse;

public class NumTerritroyResultActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "NumTerritroyResultActivity";

    /**
     * The only request code this activity issues, and the only one onSuccess handles.
     */
    private static final int ASAFE_DATA = 10;

    TextView tv_time;
    TextView tv_danhao;
    TextView tv_bianhao;

    private String user_id;
    private SharedPreferences sp;
    private String log_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_territroy_result);
        setTitle("支付成功");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        // An empty string when no login id is stored; unlike the other screens, the request below
        // is still sent in that case.
        user_id = sp.getString("loginid","");
        initViews();
        initData();

        // Sent after initViews and initData, so log_id is already read and the text views already
        // exist.
        request(ASAFE_DATA);
    }

    private void initData() {
        // Null when the intent lacks the extra; it is passed to the request unchanged.
        log_id = getIntent().getStringExtra("log_id");
    }

    private void initViews() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_danhao = (TextView) findViewById(R.id.tv_danhao);
        tv_bianhao = (TextView) findViewById(R.id.tv_bianhao);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return action.getNumTerritroyPayResult(user_id,log_id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result or a non-200 code leaves the three fields with their layout text and shows
        // no message.
        if (result != null) {
            switch (requestCode) {
                case ASAFE_DATA:
                    NumTerritroyPayResultResponse response = (NumTerritroyPayResultResponse) result;
                    if (response.getCode() == 200) {
                        tv_time.setText(response.getData().getInfo().getPay_time());
                        tv_danhao.setText(response.getData().getInfo().getJydh());
                        tv_bianhao.setText(response.getData().getInfo().getOrder_id());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
