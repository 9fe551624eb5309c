/*
 * Shows the user's level progress. onCreate reads the login id from the "config" preferences and
 * fetches level data once through request(). onSuccess fills in the current level, the next level
 * (current plus one), the cha and user_gxz values, and a percentage progress bar. The buttons
 * close the screen, open a detail list activity, or show an upgrade dialog.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoUpResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogRedPacketVideoUp;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

public class RedPacketVideoUpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The only request code; doInBackground and onSuccess both check for it.
     */
    private static final int SH_LIST_DATA = 11;
    private SharedPreferences sp;
    private String user_id;
    Button body_btn_left;
    TextView body_tv_right;
    TextView tv_lv;
    TextView tv_des1;
    TextView tv_des2;
    TextView tv_des3;
    TextView tv_des4;
    ProgressBar progressBar;
    ImageView iv_up;
    public void initView() {
        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
        body_tv_right = (TextView) findViewById(R.id.body_tv_right);
        body_tv_right.setOnClickListener(this);
        tv_lv = (TextView) findViewById(R.id.tv_lv);
        tv_des1 = (TextView) findViewById(R.id.tv_des1);
        tv_des2 = (TextView) findViewById(R.id.tv_des2);
        tv_des3 = (TextView) findViewById(R.id.tv_des3);
        tv_des4 = (TextView) findViewById(R.id.tv_des4);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        iv_up=findViewById(R.id.iv_up);
        iv_up.setOnClickListener(this);
    }

    public void initData() {

    }

    /**
     * Does nothing without a saved login id. Otherwise it shows the loading dialog, which
     * onSuccess or onFailure closes.
     */
    public void initConrtol() {
        if(TextUtils.isEmpty(user_id)){
            //未登录
            return;
        }
        LoadDialog.show(mContext);
        request(SH_LIST_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_video_up);



        setHeadVisibility(View.GONE);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Any code other than SH_LIST_DATA yields null.
        if (requestCode == SH_LIST_DATA) {
            return new SealAction(this).getRedPacketVideoUp(user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                RedPacketVideoUpResponse sRes = (RedPacketVideoUpResponse) result;
                // Only code 200 fills the views; any other code shows the server's message as a
                // toast.
                if (sRes.getCode() == 200) {
                    // The header shows the level as "LV." plus the number, while the description
                    // uses "LV" with no dot.
                    tv_lv.setText("LV."+sRes.getData().getInfo().getLevel());
                    tv_des1.setText("LV"+sRes.getData().getInfo().getLevel());
                    // The level string is parsed so the next level can be computed; for example,
                    // "3" shows LV3 in tv_des1 and LV4 in tv_des3.
                    int lv=Integer.valueOf(sRes.getData().getInfo().getLevel());
                    lv++;
                    tv_des3.setText("LV"+lv);
                    // cha and user_gxz are shown exactly as the server returns them.
                    tv_des4.setText(sRes.getData().getInfo().getCha());
                    tv_des2.setText(sRes.getData().getInfo().getUser_gxz());
                    // Progress is a whole-number percentage, e.g. gxz 45 of max 120 gives
                    // 45*100/120 = 37. Integer division truncates, a max of 0 (nothing left to
                    // reach) gives a full bar, and gxz above max gives more than 100, which
                    // ProgressBar clamps to its maximum.
                    int maxGxz=Integer.valueOf(sRes.getData().getInfo().getMax());
                    int userGxz=Integer.valueOf(sRes.getData().getInfo().getUser_gxz());
                    int pro=maxGxz==0?100:userGxz*100/maxGxz;
                    progressBar.setProgress(pro);
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Closes the loading dialog on any failure, so it never stays open.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.body_btn_left:
                finish();
                break;
            case R.id.body_tv_right:
                startActivity(new Intent(mContext, RedPacketVideoGxMxActivity.class));
                break;
            case R.id.iv_up:
                // Each tap builds and shows a new dialog.
                DialogRedPacketVideoUp dialog=new DialogRedPacketVideoUp(mContext);
                dialog.show();
                break;
        }
    }

}
