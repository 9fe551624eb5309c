/*
 * Checks one text field and sends it in a single request. onClick refuses blank text, shows the
 * loading dialog and fires SUBMIT. doInBackground reads the field again, trimmed. The answer's
 * message is always shown, and only a 200 closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Sends the user's feedback about the app; the screen closes once the server took it.
 */
public class FeedbackAcitvity extends BaseActivity implements View.OnClickListener {

    private static final int SUBMIT = 10;
    private EditText et_content;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_app);
        setTitle("意见反馈");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            NToast.shortToast(mContext, "请输入反馈内容");
            return;
        }
        LoadDialog.show(mContext);
        request(SUBMIT);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // SUBMIT is the only request code, so requestCode is not checked.
        return action.submitFeedback(user_id, et_content.getText().toString().trim());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        // Any other code keeps the screen and its text so the user can send again.
        if (response.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
