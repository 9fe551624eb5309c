/*
 * Collects two images and submits them through a chain of three requests. Each picked image is
 * read into a string and kept in a field. Submitting uploads the logo, then the certificate, then
 * sends both returned URLs with the brand id. The logo URL travels in a field while the
 * certificate URL travels as the request id, so the order UPLOAD_LOGO, UPLOAD_CERT, SUBMIT must
 * hold. One loading dialog covers the whole chain and is dismissed only by a failed upload, a
 * request failure or the final answer.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.response.UploadImageResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Third step of a brand entry ("brand_id", once step two was approved or its materials refused):
 * the brand's logo and its qualification certificate, picked as images, uploaded and handed in.
 */
public class BrandEntryStep3Activity extends BaseActivity implements View.OnClickListener {

    /**
     * PICK_LOGO and PICK_CERT are startActivityForResult codes for the image picker; UPLOAD_LOGO,
     * UPLOAD_CERT and SUBMIT are request() codes routed through doInBackground and onSuccess.
     */
    private static final int PICK_LOGO = 1;
    private static final int PICK_CERT = 2;
    private static final int UPLOAD_LOGO = 10;
    private static final int UPLOAD_CERT = 11;
    private static final int SUBMIT = 12;
    /**
     * logo and cert hold the picked images as returned by readBase64 and stay null until a pick
     * succeeds; logo_url is filled by the logo upload before the certificate is sent.
     */
    private String user_id, brand_id, logo, cert, logo_url;
    private ImageView iv_logo, iv_cert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_entry_step3);
        setTitle("品牌资料");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        brand_id = getIntent().getStringExtra("brand_id");
        iv_logo = findViewById(R.id.iv_logo);
        iv_cert = findViewById(R.id.iv_cert);
        iv_logo.setOnClickListener(this);
        iv_cert.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // Both images must be picked before anything is uploaded; the chain always starts from
            // the logo, so tapping again after a failure uploads both afresh.
            if (logo == null || cert == null) {
                NToast.shortToast(mContext, "请上传品牌LOGO和资质证书");
                return;
            }
            LoadDialog.show(mContext);
            request(UPLOAD_LOGO);
        } else {
            // Any other clicked view opens the picker; only iv_logo maps to PICK_LOGO, and every
            // other view maps to PICK_CERT.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    v.getId() == R.id.iv_logo ? PICK_LOGO : PICK_CERT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves the earlier image and its preview in place.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A failed read also keeps the earlier image, so the submit check still sees the old pick.
        String img = ApplicantEntityImgActivity.readBase64(this, data.getData());
        if (img == null) {
            NToast.shortToast(mContext, "图片读取失败");
        } else if (requestCode == PICK_LOGO) {
            logo = img;
            iv_logo.setImageURI(data.getData());
        } else if (requestCode == PICK_CERT) {
            cert = img;
            iv_cert.setImageURI(data.getData());
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case UPLOAD_LOGO:
                return action.uploadImage(user_id, logo);
            case UPLOAD_CERT:
                return action.uploadImage(user_id, cert);
            default:
                // Reached for SUBMIT: id carries the certificate URL passed by request(url,
                // SUBMIT), while the logo URL comes from the field set by the first upload.
                return action.submitBrandEntryStep3(user_id, brand_id, logo_url, id);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == UPLOAD_LOGO || requestCode == UPLOAD_CERT) {
            UploadImageResponse upload = (UploadImageResponse) result;
            // A non-200 upload ends the chain here, so SUBMIT is never sent with a missing URL.
            if (upload.getCode() != 200) {
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, upload.getMsg());
            } else if (requestCode == UPLOAD_LOGO) {
                logo_url = upload.getData().getUrl();
                request(UPLOAD_CERT);
            } else {
                // The certificate URL is not stored; it goes to doInBackground as the request id.
                request(upload.getData().getUrl(), SUBMIT);
            }
            return;
        }
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        // Only a 200 notifies listeners of BRAND_ENTRY_MY_LIST and closes the screen; any other
        // code keeps the picked images for another try.
        if (response.getCode() == 200) {
            BroadcastManager.getInstance(mContext).sendBroadcast("BRAND_ENTRY_MY_LIST");
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
