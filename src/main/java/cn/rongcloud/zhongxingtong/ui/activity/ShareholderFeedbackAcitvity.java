/*
 * Lets the user write a new shareholder proposal with an optional picture, or answer one passed in
 * through the intent; both end in the same submit call. The mode is decided once in onCreate from
 * the "_id" extra. A picked picture is read into imgBase64 at once. On submit, the UPLOAD request
 * runs first, and its success stores the server address in img and chains the SUBMIT request that
 * sends it. Without a picture, or in reply mode, SUBMIT runs alone with img still empty.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.response.UploadImageResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import io.rong.imageloader.core.ImageLoader;

/**
 * Shareholder proposals. Without extras the user writes a new proposal, with a picture picked
 * from the device (uploaded on submit) if he likes; from the review list a proposal ("_id", its
 * picture "imageUrl" and text "explain") is shown and answered. Both go to the same call, the
 * answer with the proposal's id.
 */
public class ShareholderFeedbackAcitvity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for request(). doInBackground and onSuccess branch on them, and treat any code
     * other than UPLOAD as the submit.
     */
    private static final int SUBMIT = 10;
    private static final int UPLOAD = 11;
    /**
     * Request code of the picture picker, matched only in onActivityResult.
     */
    private static final int PICK_IMG = 1;

    private EditText et_content;
    private ImageView iv_img;
    /**
     * Empty or null means a new proposal; otherwise it is the id of the proposal being answered,
     * sent with the reply.
     */
    private String _id;
    /**
     * Server address of the uploaded picture; it starts empty, so a submit without an upload sends
     * an empty string.
     */
    private String img = "";
    /**
     * Base64 of the picked picture, null until one is read; a non-null value routes the next
     * submit through UPLOAD first.
     */
    private String imgBase64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareholder_feedback);
        _id = getIntent().getStringExtra("_id");
        et_content = (EditText) findViewById(R.id.et_content);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        TextView tv_explain = (TextView) findViewById(R.id.tv_explain);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        if (TextUtils.isEmpty(_id)) {
            setTitle("我要提议");
            tv_explain.setVisibility(View.GONE);
            // Only new proposals can pick a picture; in reply mode the view shows the proposal's
            // picture and taps on it do nothing.
            iv_img.setOnClickListener(this);
        } else {
            setTitle("回复提议");
            tv_explain.setText(getIntent().getStringExtra("explain"));
            ImageLoader.getInstance().displayImage(getIntent().getStringExtra("imageUrl"), iv_img, App.getOptions());
            et_content.setHint("回复内容");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMG);
                break;
            case R.id.btn_submit:
                // Whitespace-only text counts as empty, so nothing is sent.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    NToast.shortToast(mContext, "请输入内容");
                } else {
                    LoadDialog.show(mContext);
                    request(imgBase64 == null ? SUBMIT : UPLOAD);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled pick or a result without a content URI, leaving any earlier choice
        // in place.
        if (requestCode == PICK_IMG && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picture is read at once, so later requests need only the string; a null result
            // is reported and no preview is set.
            imgBase64 = ApplicantEntityImgActivity.readBase64(this, data.getData());
            if (imgBase64 == null) {
                NToast.shortToast(mContext, "图片读取失败");
            } else {
                iv_img.setImageURI(data.getData());
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == UPLOAD) {
            return action.uploadImage(getSharedPreferences("config", MODE_PRIVATE).getString("loginid", ""), imgBase64);
        }
        return action.submitShareHolderFeedback(getSharedPreferences("config", MODE_PRIVATE).getString("loginid", ""),
                TextUtils.isEmpty(_id) ? "" : _id, et_content.getText().toString().trim(), img);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Dismissed in both branches; the upload branch shows it again before chaining the submit.
        LoadDialog.dismiss(mContext);
        if (requestCode == UPLOAD) {
            UploadImageResponse upload = (UploadImageResponse) result;
            if (upload.getCode() == 200) {
                img = upload.getData().getUrl();
                LoadDialog.show(mContext);
                request(SUBMIT);
            } else {
                NToast.shortToast(mContext, upload.getMsg());
            }
            return;
        }
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        // On any other code the screen stays open with the server's message, so the user can
        // submit again.
        if (response.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "提交失败");
    }
}
