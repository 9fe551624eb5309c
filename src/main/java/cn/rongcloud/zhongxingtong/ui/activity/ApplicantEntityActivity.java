/*
 * Collects a service-station application and submits it. At start the bundled area file is parsed
 * into addressBean; the area dialog reads it to set prive_id, city_id and area_id, and the town
 * screen, opened for a result, turns area_id into region_id. The submit button checks the form
 * before sending all four ids with the trimmed address and e-mail. A successful submission
 * broadcasts an update, opens the status screen and closes this one.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AddressBeanApplicantEntity;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogApplicantEntity;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;

/**
 * Applying for a service station: the area (province, city, district from the bundled
 * ffz_city.json, then the town from the server), the street address and an e-mail address. Once
 * the application is taken, its status screen opens.
 */
public class ApplicantEntityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for this screen's two requests. doInBackground and onSuccess branch on them,
     * and onSuccess casts the result by code, so each code must keep its result type.
     */
    private static final int LOAD_CITY = 10;
    private static final int SUBMIT = 11;
    /**
     * Request code for the town screen; onActivityResult ignores results that arrive under any
     * other code.
     */
    private static final int SELECT_TOWN = 1;
    private String user_id;
    private AddressBeanApplicantEntity addressBean;
    /**
     * The area dialog sets the first three ids together, the town screen sets region_id, and all
     * four go into the submission.
     */
    private String prive_id, city_id, area_id, region_id;
    private TextView tv_adds, tv_town;
    private EditText et_adds, et_email;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_apply);
        setTitle("申请服务站");
        // With no stored login id this is an empty string, and that is what gets sent as user_id.
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        tv_adds = findViewById(R.id.tv_adds);
        tv_town = findViewById(R.id.tv_town);
        et_adds = findViewById(R.id.et_adds);
        et_email = findViewById(R.id.et_email);
        checkBox = findViewById(R.id.checkBox);
        tv_adds.setOnClickListener(this);
        tv_town.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // The area file loads with no loading dialog, so the area field can be tapped before it is
        // ready; onClick guards that case.
        request(LOAD_CITY);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_adds:
                // addressBean stays null until LOAD_CITY succeeds. It also stays null after a
                // malformed file, because doInBackground then returns null.
                if (addressBean == null) {
                    NToast.shortToast(mContext, "读取数据中，请稍等!");
                    return;
                }
                final DialogApplicantEntity dialog = new DialogApplicantEntity(mContext);
                dialog.show();
                dialog.setData(addressBean);
                dialog.setOnItemButtonClick(new DialogApplicantEntity.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view, String name1, String name2, String name3, String id1, String id2, String id3) {
                        dialog.dismiss();
                        prive_id = id1;
                        city_id = id2;
                        area_id = id3;
                        // A town belongs to the old district, so picking a new area clears
                        // region_id and the town text, and submit asks for a town again.
                        region_id = null;
                        tv_adds.setText(name1 + name2 + name3);
                        tv_town.setText("");
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_town:
                // The town list is keyed by district, so it only opens once the area dialog has
                // set area_id.
                if (TextUtils.isEmpty(area_id)) {
                    NToast.shortToast(mContext, "请先选择所在地区");
                    return;
                }
                Intent intent = new Intent(mContext, ApplicantEntitySelectTownActivity.class);
                intent.putExtra("area_id", area_id);
                startActivityForResult(intent, SELECT_TOWN);
                break;
            case R.id.btn_submit:
                // The checks run in this order and stop at the first failure, so only one toast
                // shows. The e-mail test only looks for an @: "a@" passes and "abc" fails.
                if (TextUtils.isEmpty(region_id)) {
                    NToast.shortToast(mContext, "请选择服务站所在的镇");
                } else if (TextUtils.isEmpty(et_adds.getText().toString().trim())) {
                    NToast.shortToast(mContext, "请输入详细地址");
                } else if (!et_email.getText().toString().trim().contains("@")) {
                    NToast.shortToast(mContext, "请输入正确的邮箱");
                } else if (!checkBox.isChecked()) {
                    NToast.shortToast(mContext, "请阅读服务站协议并勾选");
                } else {
                    // This dialog is dismissed in onSuccess or onFailure.
                    LoadDialog.show(mContext);
                    request(SUBMIT);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or an empty id leaves the previous town in place.
        if (requestCode == SELECT_TOWN && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("back_region_id"))) {
            region_id = data.getStringExtra("back_region_id");
            tv_town.setText(data.getStringExtra("back_region_name"));
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LOAD_CITY) {
            try {
                return new Gson().fromJson(new JSONUtil().getJson(this, "ffz_city.json"), AddressBeanApplicantEntity.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
        // Every code other than LOAD_CITY submits. The address and e-mail are read and trimmed
        // again here, the same way onClick checked them.
        return action.submitApplicantEntityApply(user_id, prive_id, city_id, area_id, region_id,
                et_adds.getText().toString().trim(), et_email.getText().toString().trim());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == LOAD_CITY) {
            addressBean = (AddressBeanApplicantEntity) result;
            return;
        }
        // Only the submission showed a loading dialog, so only this path dismisses it.
        LoadDialog.dismiss(mContext);
        StatusResponse response = (StatusResponse) result;
        // The server's message shows whatever the code is; on anything but 200 the form stays open
        // for another try.
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            BroadcastManager.getInstance(mContext).sendBroadcast("MY_OPERATION_UPDATA");
            startActivity(new Intent(mContext, ApplicantEntityStatusActivity.class));
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Runs for both codes, so a failed area load also shows 数据异常.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
