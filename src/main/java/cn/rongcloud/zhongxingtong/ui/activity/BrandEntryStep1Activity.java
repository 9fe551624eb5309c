/*
 * Collects the first step of a brand entry: name, introduction and history, shown beside today's
 * date, plus an agreement checkbox. onCreate sets the title, reads the login id, binds the views
 * and adds a header action. The header action opens the entry notice passed in by the caller.
 * Submitting checks each field in turn, then hands the three trimmed texts to the second step and
 * closes this screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BrandEntryStep1Activity extends BaseActivity implements View.OnClickListener{

    private SharedPreferences sp;

    private String user_id;

    private EditText et_name,et_des,et_his;
    private TextView tv_time,tv_submit;
    private CheckBox checkBox;
    /**
     * Notice text taken from the starting intent; it is null when the caller did not supply that
     * extra, and it is passed on unchanged to the notice page.
     */
    private String notice_entry;

    public void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_des = (EditText) findViewById(R.id.et_des);
        et_his = (EditText) findViewById(R.id.et_his);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        tv_submit.setOnClickListener(this);
    }

    public void initData() {
        notice_entry = getIntent().getStringExtra("notice_entry");
        // Four-digit year, two-digit month and day, separated by dashes; the date is set once when
        // the screen opens and is not refreshed later.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String str_time = df.format(new Date());
        tv_time.setText(str_time);
    }

    public void initConrtol() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_entry_step1);
        setTitle("品牌入驻");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // Shows the header text that links to the entry notice and routes its clicks to onClick.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("入驻须知");
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Checks run in order and stop at the first failure with its own toast; texts are
                // trimmed, so whitespace-only input counts as empty.
                if(TextUtils.isEmpty(et_name.getText().toString().trim())){
                    ToastUtils.show(mContext,"请输入品牌名称");
                }else if(TextUtils.isEmpty(et_des.getText().toString().trim())){
                    ToastUtils.show(mContext,"请输入品牌简介");
                }else if(TextUtils.isEmpty(et_his.getText().toString().trim())){
                    ToastUtils.show(mContext,"请输入品牌历史");
                }else if(!checkBox.isChecked()){
                    ToastUtils.show(mContext,"请认真阅读入驻须知，并同意");
                }else{
                    // Extras "name", "intro" and "story" carry the trimmed texts; finish closes
                    // this step, so going back from step 2 does not return to it.
                    Intent intent = new Intent(mContext, BrandEntryStep2Activity.class);
                    intent.putExtra("name",et_name.getText().toString().trim());
                    intent.putExtra("intro",et_des.getText().toString().trim());
                    intent.putExtra("story",et_his.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.text_right:
                Intent intent = new Intent(mContext, WebShellActivity.class);
                intent.putExtra("title","入驻须知");
                // Notice text handed on as the page content; it may be null.
                intent.putExtra("content",notice_entry);
                startActivity(intent);
                break;
        }
    }
}
