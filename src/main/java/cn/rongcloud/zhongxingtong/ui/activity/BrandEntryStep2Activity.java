/*
 * Collects the category and contact for a brand entry and submits them with the name, intro and
 * story passed on from the previous step. onCreate loads the category list under the loading
 * dialog and onSuccess fills the spinner; the submit button checks the fields and sends the chosen
 * category id as the request id. A successful submission broadcasts "BRAND_ENTRY_MY_LIST", opens
 * BrandEntryMyListActivity and closes this screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryClassificationResponse;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * Second step of a brand entry: the brand's category and a contact, sent with the name, intro and
 * story of step one; then the user's brands open, where the entry waits for review.
 */
public class BrandEntryStep2Activity extends BaseActivity implements View.OnClickListener {

    private static final int CATES = 10;
    private static final int SUBMIT = 11;
    /**
     * name, intro and story come unchanged from the intent and are only forwarded in the
     * submission.
     */
    private String user_id, name, intro, story;
    private Spinner sp_cate;
    private EditText et_contacts, et_tel;
    /**
     * Starts empty, so a submit before the categories arrive, or after a failed or empty load,
     * asks for a category instead of sending.
     */
    private List<BrandEntryClassificationResponse.InfoBean> cates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_entry_step2);
        setTitle("品牌入驻");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        name = getIntent().getStringExtra("name");
        intro = getIntent().getStringExtra("intro");
        story = getIntent().getStringExtra("story");
        sp_cate = findViewById(R.id.sp_cate);
        et_contacts = findViewById(R.id.et_contacts);
        et_tel = findViewById(R.id.et_tel);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        LoadDialog.show(mContext);
        // Categories are requested once; there is no retry here if this fails.
        request(CATES);
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and only the first one that fails is shown.
        if (cates.isEmpty()) {
            NToast.shortToast(mContext, "请选择品牌分类");
        } else if (TextUtils.isEmpty(et_contacts.getText().toString().trim())) {
            NToast.shortToast(mContext, "请输入联系人");
        } else if (et_tel.getText().toString().trim().length() != 11) {
            NToast.shortToast(mContext, "请输入正确的手机号");
        } else {
            LoadDialog.show(mContext);
            // The spinner's names were built in the order of cates, so its position picks the
            // matching category, whose cate_id travels to doInBackground as id.
            request(cates.get(sp_cate.getSelectedItemPosition()).getCate_id(), SUBMIT);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == CATES) {
            return action.getBrandEntryClassification(user_id, "");
        }
        // Any code other than CATES is a submission; the contact and phone are read again from the
        // fields and trimmed as in onClick.
        return action.submitBrandEntry(user_id, name, intro, story, id, et_contacts.getText().toString().trim(),
                et_tel.getText().toString().trim());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        if (requestCode == CATES) {
            BrandEntryClassificationResponse response = (BrandEntryClassificationResponse) result;
            if (response.getCode() == 200 && response.getData() != null && response.getData().getList() != null) {
                // The reply's list replaces cates, keeping it in step with the spinner adapter
                // built from it.
                cates = response.getData().getList();
                List<String> names = new ArrayList<>();
                for (BrandEntryClassificationResponse.InfoBean cate : cates) {
                    names.add(cate.getCate_name());
                }
                sp_cate.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, names));
            } else {
                // On failure cates stays empty, so submit keeps asking for a category.
                NToast.shortToast(mContext, response.getMsg());
            }
            return;
        }
        StatusResponse response = (StatusResponse) result;
        // The server's message shows whatever the code; only 200 moves on.
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            // Sent under the action name "BRAND_ENTRY_MY_LIST" through the app's BroadcastManager;
            // then the user's brand list opens and finish takes this form off the back stack.
            BroadcastManager.getInstance(mContext).sendBroadcast("BRAND_ENTRY_MY_LIST");
            startActivity(new Intent(mContext, BrandEntryMyListActivity.class));
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failed load or submission closes the dialog and shows a generic toast, leaving the
        // form as filled.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
