/*
 * Shows one service site's details and lets the user rate it and write a comment. On create, it
 * reads "_id" and "_user_id" from the intent and, if a login id is stored, loads the site info for
 * "_user_id" under SH_LIST_DATA. That request fills in the address, number, average score and
 * background image. The second rating bar changes a face icon and label as the user picks stars.
 * The comment button checks that text was entered and sends SUBMIT_DATA, which posts the text and
 * rating for "_id" under the stored login id. A 200 response broadcasts two update events and
 * closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryDetailsSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;

public class ApplicantEntityCommentActivity extends BaseActivity implements View.OnClickListener {
    private SharedPreferences sp;
    private java.lang.String user_id;
    private ImageView iv_bg;
    private ImageView iv_face_comment;
    private TextView tv_face_comment;
    private TextView tv_body_id;
    private TextView tv_body_distance;
    private TextView tv_body_address;
    private RatingBar ratingBar;
    private RatingBar ratingBar1;
    private TextView tv_comment;
    /**
     * Identifies the site in the SUBMIT_DATA call.
     */
    private String _id;
    /**
     * Identifies the site owner whose info SH_LIST_DATA loads.
     */
    private String _user_id;
    /**
     * The codes 11 and 12 are the two values that doInBackground, onSuccess and onFailure switch
     * on.
     */
    private static final int SH_LIST_DATA = 11;
    private EditText et_content;
    private static final int SUBMIT_DATA = 12;

    public void initView() {
        iv_bg = findViewById(R.id.iv_bg);
        iv_face_comment = findViewById(R.id.iv_face_comment);
        tv_body_id = findViewById(R.id.tv_body_id);
        tv_body_distance = findViewById(R.id.tv_body_distance);
        tv_body_address = findViewById(R.id.tv_body_address);
        tv_face_comment = findViewById(R.id.tv_face_comment);
        et_content = findViewById(R.id.et_content);
        ratingBar = findViewById(R.id.ratingBar);
        ratingBar1 = findViewById(R.id.ratingBar1);
        tv_comment = findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);

    }

    public void initData() {

        // Maps whole-star values 0 to 5 to a face drawable and a label; a rating that is not a
        // whole number matches no branch and leaves the previous face in place.
        ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                float stars = ratingBar.getRating();
                if (stars == 0) {
                    iv_face_comment.setBackgroundResource(R.drawable.applicant_entity_comment_face0);
                    tv_face_comment.setText("很差");
                }

                if (stars == 1) {
                    iv_face_comment.setBackgroundResource(R.drawable.applicant_entity_comment_face1);
                    tv_face_comment.setText("差");
                }

                if (stars == 2) {
                    iv_face_comment.setBackgroundResource(R.drawable.applicant_entity_comment_face2);
                    tv_face_comment.setText("一般");
                }

                if (stars == 3) {
                    iv_face_comment.setBackgroundResource(R.drawable.applicant_entity_comment_face3);
                    tv_face_comment.setText("好");
                }

                if (stars == 4) {
                    iv_face_comment.setBackgroundResource(R.drawable.applicant_entity_comment_face4);
                    tv_face_comment.setText("很好");
                }

                if (stars == 5) {
                    iv_face_comment.setBackgroundResource(R.drawable.applicant_entity_comment_face5);
                    tv_face_comment.setText("非常好");
                }
            }
        });
    }

    public void initConrtol() {
        // The guard checks the logged-in user_id, even though the request itself is keyed by
        // _user_id from the intent.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entitiy_comment);
        setTitle("服务站点评");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        // Both extras must be read before initConrtol, because doInBackground uses _user_id for
        // the info load and _id for the submit.
        _id = getIntent().getStringExtra("_id");
        _user_id = getIntent().getStringExtra("_user_id");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        switch (requestCode) {
            case SH_LIST_DATA:
                return new SealAction(this).getApplicantEntityInfo(_user_id);
            case SUBMIT_DATA:
                // The content and rating are read from the views at the time the request runs, not
                // when the button is pressed.
                String str_content = et_content.getText().toString().trim();
                // The float rating is sent as its string form; for example, 4 stars becomes "4.0".
                String str_rat1 = String.valueOf(ratingBar1.getRating());

                ArrayList<String> list = new ArrayList<>();
                list.add("");
                Gson gson = new Gson();
                // im_url is the Gson JSON array form of a one-element list holding an empty
                // string; this screen has no image picker.
                String im_url = gson.toJson(list);
                return new SealAction(this).getApplicantEntityDetailsSubmit(user_id, _id, str_content, str_rat1, im_url);
        }
        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                ApplicantEntityInfoResponse sRes = (ApplicantEntityInfoResponse) result;
                if (sRes.getCode() == 200) {

                    // The address pieces are joined with no separators, and region_name is left
                    // out when it is empty.
                    if (TextUtils.isEmpty(sRes.getData().getInfo().getRegion_name())) {
                        tv_body_address.setText(sRes.getData().getInfo().getPrive_name() +
                                sRes.getData().getInfo().getCity_name() +
                                sRes.getData().getInfo().getArea_name() +
                                sRes.getData().getInfo().getAdds()
                        );
                    } else {

                        tv_body_address.setText(sRes.getData().getInfo().getPrive_name() +
                                sRes.getData().getInfo().getCity_name() +
                                sRes.getData().getInfo().getArea_name() +
                                sRes.getData().getInfo().getRegion_name() +
                                sRes.getData().getInfo().getAdds()
                        );
                    }


                    tv_body_id.setText("编号：" + sRes.getData().getInfo().getShou_num());

                    // Float.valueOf throws NumberFormatException if the score is not a numeric
                    // string, and a NullPointerException if it is null.
                    Float score = Float.valueOf(sRes.getData().getInfo().getScore());
                    ratingBar.setRating(score);

                    // The background image loads only when photo_url exists and its mt field is
                    // non-empty; otherwise the layout's default stays.
                    if (sRes.getData().getInfo().getPhoto_url() != null) {
                        if (!TextUtils.isEmpty(sRes.getData().getInfo().getPhoto_url().getMt())) {
                            ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getPhoto_url().getMt(), iv_bg, ImageUtil.MyDisplayImageOptions());
                        }
                    }

                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                BrandEntryDetailsSubmitResponse sRes1 = (BrandEntryDetailsSubmitResponse) result;
                // The server message is shown whatever the response code is.
                NToast.shortToast(mContext, sRes1.getMsg());
                if (sRes1.getCode() == 200) {
                    // On success, both broadcast actions go out before finish so that other
                    // screens listening for them can reload.
                    BroadcastManager.getInstance(mContext).sendBroadcast("APPLICANT_ENTITIY_DETAILS");
                    BroadcastManager.getInstance(mContext).sendBroadcast("APPLICANTENTITY_LIST");
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                // A message is shown only when the failure result is the matching response type;
                // for any other result the failure is silent apart from closing the dialog.
                if (result instanceof ApplicantEntityInfoResponse) {
                    ApplicantEntityInfoResponse sRes = (ApplicantEntityInfoResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof BrandEntryDetailsSubmitResponse) {
                    BrandEntryDetailsSubmitResponse sRes1 = (BrandEntryDetailsSubmitResponse) result;
                    NToast.shortToast(mContext, sRes1.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                String str_content = et_content.getText().toString().trim();
                // Only the text is checked; the rating is not, so a zero-star comment is sent as
                // "0.0".
                if (TextUtils.isEmpty(str_content)) {
                    ToastUtils.show(mContext, "请输入评价内容");
                } else {
                    LoadDialog.show(mContext);
                    // Unlike the info load, this request is made without the second boolean
                    // argument.
                    request(SUBMIT_DATA);
                }
                break;
        }
    }
}
