/*
 * Requires a picture in all three slots, then uploads them in order with request codes 0, 1 and 2.
 * Each success stores the server address in urls and starts the next upload; after the third, the
 * three addresses go out in one call. images keeps the picked content URIs and urls the uploaded
 * addresses, both indexed by slot. A failed upload ends the chain with the dialog closed and a
 * toast.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.response.UploadImageResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Hands in a volunteer group-building task: the QR codes of the three WeChat groups, each picked
 * from the device's images and uploaded one after another (request codes 0 to 2), then their
 * addresses sent as one comma-separated list; the records list shows the review.
 */
public class ZyzGroupApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Above 2, so it never matches a slot index used as a request code.
     */
    private static final int SUBMIT = 10;
    private static final int[] IMAGE_IDS = {R.id.iv_1, R.id.iv_2, R.id.iv_3};

    private final String[] images = new String[3];
    private final String[] urls = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyz_group_apply);
        setTitle("拉群任务");
        for (int id : IMAGE_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            if (v.getId() == IMAGE_IDS[i]) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                // The slot index is the request code, so onActivityResult knows which slot and
                // view to fill.
                startActivityForResult(pick, i);
                return;
            }
        }
        if (v.getId() == R.id.btn_submit) {
            // Any empty slot blocks the submit; all three are required.
            for (String image : images) {
                if (TextUtils.isEmpty(image)) {
                    NToast.shortToast(mContext, "请上传三个群的二维码");
                    return;
                }
            }
            LoadDialog.show(mContext);
            // Starts with slot 0, which is sure to be filled after the check above.
            request(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored; a new pick replaces the slot.
        if (resultCode == RESULT_OK && data != null && data.getData() != null && requestCode < images.length) {
            images[requestCode] = data.getData().toString();
            ((ImageView) findViewById(IMAGE_IDS[requestCode])).setImageURI(data.getData());
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        String user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        if (requestCode < images.length) {
            // The picture is read from the stored URI during the upload call itself.
            return action.uploadImage(user_id, ApplicantEntityImgActivity.readBase64(this, Uri.parse(images[requestCode])));
        }
        // Reached only after all three uploads succeeded, so this joins three addresses, as in
        // "a,b,c".
        return action.submitZyzGroupApply(user_id, TextUtils.join(",", urls));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode < images.length) {
            UploadImageResponse upload = (UploadImageResponse) result;
            if (upload.getCode() != 200) {
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, upload.getMsg());
            } else {
                urls[requestCode] = upload.getData().getUrl();
                // Chains 0 to 1 to 2 and then SUBMIT; the dialog stays shown between steps.
                request(requestCode + 1 < images.length ? requestCode + 1 : SUBMIT);
            }
            return;
        }
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Any failed request, upload or final, lands here.
        NToast.shortToast(mContext, "提交失败");
    }
}
