/*
 * Shows where and when the signed-in user applied for a service station, a fixed status line, an
 * optional note passed by the caller, and up to three uploaded images loaded from the server.
 * onCreate binds the views, sets the title and status from the overridable title() and status(),
 * and starts the INFO request under the loading dialog; onSuccess fills the address and time, adds
 * the server's message under the status and shows the images. The again button restarts the
 * application in ApplicantEntityActivity; this class never changes its visibility, and the refusal
 * subclass makes it visible.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

/**
 * The service-station application under review (status 5): where, since when, and what the
 * reviewers say. ReviewActivity and ReviewRefuseActivity show the same application at later
 * steps.
 */
public class ApplicantEntityReviewStatusActivity extends BaseActivity implements View.OnClickListener {

    private static final int INFO = 10;
    private String user_id;
    /**
     * Protected so subclasses can reach the views once super.onCreate has bound them.
     */
    protected TextView tv_status, tv_intro, tv_addr, tv_time;
    protected View btn_again;
    private ImageView iv_xy, iv_yyzz, iv_wx;

    /**
     * Hook for the header title, overridden by the later-step screens.
     */
    protected String title() {
        return "服务站审核";
    }

    /**
     * The fixed status line: set at once in onCreate, and extended in onSuccess when the server
     * adds a message.
     */
    protected String status() {
        return "资料审核中，请耐心等待";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_review);
        setTitle(title());
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        tv_status = findViewById(R.id.tv_status);
        tv_intro = findViewById(R.id.tv_intro);
        tv_addr = findViewById(R.id.tv_addr);
        tv_time = findViewById(R.id.tv_time);
        iv_xy = findViewById(R.id.iv_xy);
        iv_yyzz = findViewById(R.id.iv_yyzz);
        iv_wx = findViewById(R.id.iv_wx);
        btn_again = findViewById(R.id.btn_again);
        btn_again.setOnClickListener(this);
        tv_status.setText(status());
        String intro = getIntent().getStringExtra("intro");
        tv_intro.setText(intro);
        // The note view is hidden when the caller passes no "intro" or an empty one.
        tv_intro.setVisibility(TextUtils.isEmpty(intro) ? View.GONE : View.VISIBLE);
        LoadDialog.show(mContext);
        request(INFO);
    }

    @Override
    public void onClick(View v) {
        // finish closes this screen, so back from the new application doesn't return to the old
        // status.
        startActivity(new Intent(mContext, ApplicantEntityActivity.class));
        finish();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // There is only one request here, so the request code isn't checked.
        return action.getApplicantEntityInfo(user_id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        ApplicantEntityInfoResponse response = (ApplicantEntityInfoResponse) result;
        if (response.getCode() != 200 || response.getData() == null || response.getData().getInfo() == null) {
            NToast.shortToast(mContext, response.getMsg());
            return;
        }
        ApplicantEntityInfoResponse.InfoData info = response.getData().getInfo();
        // The region part is added only when present; with an empty region the line ends in the
        // area name, a space and the street address.
        tv_addr.setText(info.getPrive_name() + info.getCity_name() + info.getArea_name()
                + (TextUtils.isEmpty(info.getRegion_name()) ? "" : info.getRegion_name()) + " " + info.getAdds());
        tv_time.setText("申请时间：" + info.getCtime());
        if (!TextUtils.isEmpty(info.getMsg())) {
            // The server's message goes on a new line under status(), not in place of it.
            tv_status.setText(status() + "\n" + info.getMsg());
        }
        show(info.getXy_url(), iv_xy);
        show(info.getYyzz(), iv_yyzz);
        show(info.getWx_url(), iv_wx);
    }

    private void show(String url, ImageView view) {
        // An empty or null URL hides the view; otherwise the view is shown and the image is loaded
        // into it.
        view.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, view, ImageUtil.MyDisplayImageOptions());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
