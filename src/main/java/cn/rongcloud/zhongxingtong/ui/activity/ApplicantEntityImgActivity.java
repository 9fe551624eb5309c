/*
 * Base of the single-image steps: subclasses give the title, the image field of the stored
 * application and the call that hands in a new address. On start the application is fetched (INFO)
 * to show the current image. A picked image is read into Base64 and previewed. Submit uploads it
 * (UPLOAD), and a successful upload chains SUBMIT with the returned address as the request id. A
 * successful submission broadcasts MY_OPERATION_UPDATA and closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.response.UploadImageResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;

/**
 * A service-station application step that hands in one image (signed agreement, business
 * licence, WeChat code): the image on file is shown; the user picks a new one, which is uploaded
 * and then handed in. With "intro" "审核中" the image is under review and only shown; any other
 * intro is the reason the last one was refused.
 */
public abstract class ApplicantEntityImgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with the "intro" extra; only an exact match hides both buttons.
     */
    static final String UNDER_REVIEW = "审核中";
    private static final int PICK_IMAGE = 1;
    private static final int INFO = 10;
    private static final int UPLOAD = 11;
    private static final int SUBMIT = 12;

    protected String user_id;
    private ImageView iv_img;
    /**
     * Null until a pick is read, and set back to null when a read fails. It gates submit and keeps
     * a late INFO reply from replacing the preview.
     */
    private String imgBase64;

    /** The screen's title. */
    protected abstract String title();

    /** The address of this step's image in the application on file. */
    protected abstract String imageOf(ApplicantEntityInfoResponse.InfoData info);

    /** Hands in the uploaded image's address. */
    protected abstract StatusResponse submit(String url) throws HttpException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_img);
        setTitle(title());
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        String intro = getIntent().getStringExtra("intro");
        // A null intro counts as not under review, so both buttons show and the intro text is
        // hidden.
        boolean underReview = UNDER_REVIEW.equals(intro);
        TextView tv_intro = findViewById(R.id.tv_intro);
        tv_intro.setText(intro);
        tv_intro.setVisibility(TextUtils.isEmpty(intro) ? View.GONE : View.VISIBLE);
        iv_img = findViewById(R.id.iv_img);
        View btn_pick = findViewById(R.id.btn_pick);
        View btn_submit = findViewById(R.id.btn_submit);
        btn_pick.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_pick.setVisibility(underReview ? View.GONE : View.VISIBLE);
        btn_submit.setVisibility(underReview ? View.GONE : View.VISIBLE);
        // INFO runs with no loading dialog, so an image can be picked before it returns.
        request(INFO);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pick) {
            // The picker's answer comes back to onActivityResult under PICK_IMAGE.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        } else if (v.getId() == R.id.btn_submit) {
            if (imgBase64 == null) {
                NToast.shortToast(mContext, "请选择图片");
                return;
            }
            LoadDialog.show(mContext);
            request(UPLOAD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A failed read also drops any earlier pick, because imgBase64 becomes null.
        imgBase64 = readBase64(this, uri);
        if (imgBase64 == null) {
            NToast.shortToast(mContext, "图片读取失败");
        } else {
            iv_img.setImageURI(uri);
        }
    }

    /** The picked file's bytes in Base64, or null when it can't be read. */
    static String readBase64(Context context, Uri uri) {
        // A null stream throws a NullPointerException on read. That and other runtime errors, such
        // as SecurityException, are caught along with IOException and give null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read gives no bytes; a 20,000-byte file comes in as 8192,
            // 8192 and 3616.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP leaves out line breaks. The whole file sits in memory and the string is
            // about 4/3 its size: a 3 MB image gives about 4 MB.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case INFO:
                return action.getApplicantEntityInfo(user_id);
            case UPLOAD:
                return action.uploadImage(user_id, imgBase64);
            case SUBMIT:
                // For SUBMIT, the id argument carries the uploaded image's address handed over by
                // onSuccess.
                return submit(id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INFO:
                ApplicantEntityInfoResponse info = (ApplicantEntityInfoResponse) result;
                // The stored image shows only on a 200 with info present, a non-empty address and
                // no pick yet. A failed INFO shows nothing at all.
                if (info.getCode() == 200 && info.getData() != null && info.getData().getInfo() != null
                        && imgBase64 == null && !TextUtils.isEmpty(imageOf(info.getData().getInfo()))) {
                    ImageLoader.getInstance().displayImage(imageOf(info.getData().getInfo()), iv_img, ImageUtil.MyDisplayImageOptions());
                }
                break;
            case UPLOAD:
                UploadImageResponse upload = (UploadImageResponse) result;
                if (upload.getCode() == 200) {
                    // The loading dialog stays open through the chained submission and is
                    // dismissed when SUBMIT returns or fails.
                    request(upload.getData().getUrl(), SUBMIT);
                } else {
                    LoadDialog.dismiss(mContext);
                    NToast.shortToast(mContext, upload.getMsg());
                }
                break;
            case SUBMIT:
                LoadDialog.dismiss(mContext);
                StatusResponse response = (StatusResponse) result;
                NToast.shortToast(mContext, response.getMsg());
                if (response.getCode() == 200) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("MY_OPERATION_UPDATA");
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Also runs for a failed INFO, which never showed a loading dialog.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
