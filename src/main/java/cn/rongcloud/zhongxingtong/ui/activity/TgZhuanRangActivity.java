/*
 * First step of a transfer: takes the other party's phone number, checks it locally and passes it
 * to TgZhuanRangStep2Activity. The header's right text opens TgZhuanRangMxListActivity. Nothing is
 * sent to a server here.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;

import com.aliyun.svideo.common.utils.ToastUtils;

/**
 * TG转让
 */
public class TgZhuanRangActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String  user_id,mobile;
    private TextView tv_submit;
    private EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_zhuanrang);
        setTitle("TG转让");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id =sp.getString("loginid","");
        initView();
        initData();
        initConrtol();
        // Shows a right-hand header button and sends its clicks to this activity's onClick.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("明细");
        mHeadRightText.setOnClickListener(this);

    }

    public void initView() {
        tv_submit = (TextView)findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        et_phone = (EditText)findViewById(R.id.et_phone);
    }

    public void initData() {

    }

    public void initConrtol() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_right:
                    startActivity(new Intent(mContext,TgZhuanRangMxListActivity.class));
                break;
            case R.id.tv_submit:
                // The keyboard is hidden before checking, so any toast that follows is not covered
                // by it.
                CommonUtils.hideKeyboard(this);
                mobile =et_phone.getText().toString().trim();
                // Only emptiness and length are checked: a 10-character entry is rejected, and any
                // 11 characters pass.
                if(TextUtils.isEmpty(mobile)){
                    ToastUtils.show(mContext,"请输入对方手机号");
                }else if(mobile.length()!=11){
                    ToastUtils.show(mContext,"请输入正确的手机号");
                }else{

                    // The trimmed number goes to the next step under "mobile". finish() takes this
                    // screen off the back stack, so going back from step 2 skips it.
                    Intent intent = new Intent();
                    intent.setClass(mContext, TgZhuanRangStep2Activity.class);
                    intent.putExtra("mobile",mobile);
                    startActivity(intent);
                    finish();


                }

                break;
        }
    }

}
