/*
 * Shows a summary of two notice categories, each with an unread-count badge, a latest description
 * and a time, and opens a detail list when a row is tapped. onCreate reads the login id from the
 * "config" preferences and binds views. onResume, which runs after onCreate and again each time
 * the screen returns to the foreground, re-requests the summary when the id is non-empty.
 * doInBackground fetches the summary for that user, and onSuccess writes both rows.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCBaseNoticeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

public class MCBaseNoticeActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout ll_official;
    private LinearLayout ll_system;

    private TextView tv_official_num;
    private TextView tv_official_des;
    private TextView tv_official_time;

    private TextView tv_system_num;
    private TextView tv_system_des;
    private TextView tv_system_time;

    private SharedPreferences sp;

    private String user_id;

    /*通知公告数据*/
    private static final int BASE_NOTICE_DATA = 11;

    private SharedPreferences.Editor editor;

    @Override
    protected void onResume() {
        // Because this runs on every resume, counts refresh after returning from a detail screen;
        // when no login id is stored, nothing is requested.
        if (!TextUtils.isEmpty(user_id)) {/*用户已登录*/
            LoadDialog.show(mContext);
            request(BASE_NOTICE_DATA, true);
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_basenotice);
        setTitle("通知公告");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    public void initView(){
        ll_official = (LinearLayout) findViewById(R.id.ll_official);
        ll_system = (LinearLayout) findViewById(R.id.ll_system);
        ll_official.setOnClickListener(this);
        ll_system.setOnClickListener(this);

        tv_official_num = (TextView) findViewById(R.id.tv_official_num);
        tv_official_des = (TextView) findViewById(R.id.tv_official_des);
        tv_official_time = (TextView) findViewById(R.id.tv_official_time);
        tv_system_num = (TextView) findViewById(R.id.tv_system_num);
        tv_system_des = (TextView) findViewById(R.id.tv_system_des);
        tv_system_time = (TextView) findViewById(R.id.tv_system_time);



    }

    public void initData(){

    }

    public void initConrtol(){
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case BASE_NOTICE_DATA:
                // Passes the stored login id; any other request code yields null.
                return new SealAction(this).getMCBaseNotice(user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){

            case BASE_NOTICE_DATA:
                LoadDialog.dismiss(mContext);
                MCBaseNoticeResponse sRes = (MCBaseNoticeResponse) result;
                if (sRes.getCode() == 200){
                    // The badge is shown only for a non-empty count other than "0": "3" shows the
                    // badge with "3", while "" or "0" removes it.
                    if (!TextUtils.isEmpty(sRes.getData().getGuan()) && !sRes.getData().getGuan().equals("0")) {
                        tv_official_num.setText(sRes.getData().getGuan());
                        tv_official_num.setVisibility(View.VISIBLE);
                    }else {
                        tv_official_num.setVisibility(View.GONE);
                    }
                    // Description and time are written whatever the count is.
                    tv_official_des.setText(sRes.getData().getGuan_des());
                    tv_official_time.setText(sRes.getData().getGuan_time());

                    if (!TextUtils.isEmpty(sRes.getData().getXi()) && !sRes.getData().getXi().equals("0")) {
                        tv_system_num.setText(sRes.getData().getXi());
                        tv_system_num.setVisibility(View.VISIBLE);
                    }else {
                        tv_system_num.setVisibility(View.GONE);
                    }
                    tv_system_des.setText(sRes.getData().getXi_des());
                    tv_system_time.setText(sRes.getData().getXi_time());
                }else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // The dialog is dismissed for any failing request, but the toast is shown only for the
        // summary request.
        switch (requestCode) {
            case BASE_NOTICE_DATA:
                NToast.shortToast(mContext, "数据获取失败");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_official:/*官方公告*/
                Intent officialIntent = new Intent();
                // The official row opens its own screen with no extras.
                officialIntent.setClass(MCBaseNoticeActivity.this, MCNoticeOfficialActivity.class);/*官方公告*/
                startActivity(officialIntent);
                break;

            case R.id.ll_system:/*系统通知*/
                Intent systemIntent = new Intent();
                systemIntent.setClass(MCBaseNoticeActivity.this, MCNoticeActivity.class);
                // The system row reuses the shared notice screen, telling it which list to show
                // through the "type" extra.
                systemIntent.putExtra("type", 13);/*系统通知*/
                startActivity(systemIntent);
                break;
        }
    }
}
