/*
 * Lets the user set a six-digit payment password by typing it twice. The confirm field's watcher
 * makes the button clickable and blue only while that field holds exactly 6 characters. onClick
 * checks that both fields match, are not empty and are 6 long, then calls request(pass1,
 * CHANGE_PASSWORD). The password reaches doInBackground as its id argument, which calls
 * action.setLingqianPsw with the login id. On code 200 the server message is shown and the screen
 * closes; any other code shows the message and keeps the screen open.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.SetLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

public class LingqianSetPswActivity extends BaseActivity implements View.OnClickListener {
    private EditText mPassword1;
    private EditText mPassword2;
    private Button mOK;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Request code for the password call; any other code falls through to super.doInBackground.
     */
    private final static int CHANGE_PASSWORD = 33;

    //是否可见
    private CheckBox cb_forget_psw_see;
    private CheckBox cb_forget_psw_see_ag;

    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lingqian_set_psw);
        setTitle("设置支付密码");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        initView();
    }

    private void initView() {


        mPassword1 = findViewById(R.id.et_forget_password);

        mPassword2 = findViewById(R.id.et_forget_password_ag);

        mOK = findViewById(R.id.forget_button);
        mOK.setOnClickListener(this);
        // Only the second field is watched, so the button state follows the confirm entry alone.
        mPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Counts raw, untrimmed characters: "12345" leaves the button gray and
                // unclickable, and "123456" makes it blue and clickable.
                if (charSequence.length() == 6) {
                    mOK.setClickable(true);
                    mOK.setBackgroundDrawable(getResources().getDrawable(R.drawable.rs_select_btn_blue));
                } else {
                    mOK.setClickable(false);
                    mOK.setBackgroundDrawable(getResources().getDrawable(R.drawable.rs_select_btn_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cb_forget_psw_see = (CheckBox) findViewById(R.id.cb_forget_psw_see);
        // Checked switches the first field to a masked text password; unchecked switches it to the
        // visible-password variation. The listener below does the same for the confirm field.
        cb_forget_psw_see.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mPassword1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

        cb_forget_psw_see_ag = (CheckBox) findViewById(R.id.cb_forget_psw_see_ag);
        cb_forget_psw_see_ag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mPassword2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case CHANGE_PASSWORD:
                // The id argument carries the password string that onClick passed to request.
                return action.setLingqianPsw(user_id, id);
        }
        return super.doInBackground(requestCode, id);
    }

    // 成功返回的结果
    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result is ignored, with no toast and no change to the screen.
        if (result != null) {
            switch (requestCode) {
                case CHANGE_PASSWORD:
                    SetLingqianPswResponse response = (SetLingqianPswResponse) result;
                    if (response.getCode() == 200) {
                        LoadDialog.dismiss(mContext);
                        NToast.shortToast(mContext, response.getMsg());
                        finish();
                    } else {
                        LoadDialog.dismiss(mContext);
                        NToast.shortToast(mContext, response.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * A message is shown only when the failure result is a SetLingqianPswResponse; other failures
     * show nothing.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case CHANGE_PASSWORD:
                if (result instanceof SetLingqianPswResponse) {
                    SetLingqianPswResponse response = (SetLingqianPswResponse) result;
                    NToast.shortToast(mContext, response.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before any checks run.
        CommonUtils.hideKeyboard(this);
        switch (v.getId()) {
            case R.id.forget_button:
                // Both values are trimmed, so "123456 " counts as "123456" in the length check,
                // unlike the watcher above.
                String pass1 = mPassword1.getText().toString().trim();
                String pass2 = mPassword2.getText().toString().trim();
                // Equality is checked first. Two different entries such as "123456" and "123457"
                // get the mismatch message, while two empty fields are equal and reach the empty
                // check.
                if (pass1.equals(pass2)) {
                    if (TextUtils.isEmpty(pass1)) {
                        NToast.shortToast(mContext, "支付密码不能为空");
                        return;
                    }
                    // A matching but shorter entry such as "12345" stops here with the six-digit
                    // message.
                    if (pass1.length() != 6) {
                        NToast.shortToast(mContext, "请设置6位支付密码");
                        return;
                    }
                    // The password goes out as the request id; the response comes back through
                    // onSuccess or onFailure.
                    request(pass1, CHANGE_PASSWORD);
                } else {
                    NToast.shortToast(mContext, "两次密码不同，请再次确认密码");
                }
                break;
        }
    }
}
