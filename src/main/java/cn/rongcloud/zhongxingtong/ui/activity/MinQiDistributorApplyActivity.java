/*
 * Collects and submits a distributor application for one private enterprise, with the form filled
 * from the extras of the previous application. Submitting checks the required fields, then calls
 * SUBMIT directly. When a new QR code image has been read, it calls UPLOAD first; the upload's
 * success stores the returned URL in wx_url and chains SUBMIT. The region comes from
 * DialogAddressAddNew over a bundled JSON region list. When the dialog asks for a town's villages,
 * a GET_CUN request fetches them and onSuccess hands them back to the same dialog. The chosen
 * names are joined into tv_adds, whose text is sent as the address along with the region ids.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AddressBeanApplicantEntity;
import cn.rongcloud.zhongxingtong.model.CityNew;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntitySelectTownResponse;
import cn.rongcloud.zhongxingtong.server.response.DistributorApplyResponse;
import cn.rongcloud.zhongxingtong.server.response.UploadImageResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogAddressAddNew;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;
import io.rong.imageloader.core.ImageLoader;

/**
 * Applies to be a distributor of one private enterprise ("shop_id"). The last application's
 * values come as extras (name, mobile, WeChat number and QR code, region ids and names) and fill
 * the form; the QR code can be picked again from the device's images (uploaded on submit) and
 * the region from the address picker. Name, mobile, WeChat number, region and the accepted
 * agreement ("xieyi") are required; success tells the enterprise page (UPDATA_MINQI_JXS) and closes.
 */
public class MinQiDistributorApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes branched on in doInBackground and onSuccess. Any code other than GET_CUN and
     * UPLOAD is handled as SUBMIT.
     */
    private static final int SUBMIT = 10;
    private static final int GET_CUN = 12;
    private static final int UPLOAD = 13;
    /**
     * Activity request code of the QR code image picker.
     */
    private static final int PICK_WX = 1;

    private EditText et_name, et_tel, et_wx_num;
    private ImageView iv_wx;
    private TextView tv_adds;
    private CheckBox cb_xieyi;
    /**
     * wx_url is the QR code URL sent on submit: taken from the extras, then replaced by the
     * upload's URL. imgBase64 is a newly picked image still to upload, null if there is none.
     */
    private String user_id, shop_id, xieyi, wx_url, imgBase64;
    /**
     * Region ids, taken from the extras and replaced as a group by the picker. Submit takes a
     * non-empty prive_id as the sign that a region was chosen.
     */
    private String prive_id, city_id, area_id, region_id, cun_id;
    /**
     * The parsed region list, read on first use and kept for later openings of the picker.
     */
    private AddressBeanApplicantEntity addressBean;
    /**
     * The open picker, kept so that GET_CUN results in onSuccess can reach it.
     */
    private DialogAddressAddNew dialogAddressAddNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_distributor_apply);
        setTitle("分销商申请");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        et_name = (EditText) findViewById(R.id.et_name);
        et_tel = (EditText) findViewById(R.id.et_tel);
        et_wx_num = (EditText) findViewById(R.id.et_wx_num);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        tv_adds = (TextView) findViewById(R.id.tv_adds);
        cb_xieyi = (CheckBox) findViewById(R.id.cb_xieyi);
        iv_wx.setOnClickListener(this);
        tv_adds.setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);

        Intent intent = getIntent();
        xieyi = intent.getStringExtra("xieyi");
        shop_id = intent.getStringExtra("shop_id");
        wx_url = intent.getStringExtra("wx_url");
        et_name.setText(intent.getStringExtra("real_name"));
        et_tel.setText(intent.getStringExtra("mobile"));
        et_wx_num.setText(intent.getStringExtra("wx_num"));
        if (!TextUtils.isEmpty(wx_url)) {
            ImageLoader.getInstance().displayImage(wx_url, iv_wx, App.getOptions());
        }
        prive_id = intent.getStringExtra("province_id");
        city_id = intent.getStringExtra("city_id");
        area_id = intent.getStringExtra("area_id");
        region_id = intent.getStringExtra("region_id");
        cun_id = intent.getStringExtra("cun_id");
        // The region text is shown only when the province id came along; join skips missing names.
        if (!TextUtils.isEmpty(prive_id)) {
            tv_adds.setText(join(intent.getStringExtra("province_name"), intent.getStringExtra("city_name"),
                    intent.getStringExtra("area_name"), intent.getStringExtra("region_name"), intent.getStringExtra("cun_name")));
        }
    }

    /**
     * Concatenates the non-empty parts with no separator; for example ("A", null, "", "B") gives
     * "AB". The result becomes the text of tv_adds and is sent as the address on submit.
     */
    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                text.append(part);
            }
        }
        return text.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The checks run in order, and the first failing one stops with its toast. No QR
                // code image is required.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    NToast.shortToast(mContext, "输入申请人姓名");
                } else if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {
                    NToast.shortToast(mContext, "输入手机号");
                } else if (TextUtils.isEmpty(et_wx_num.getText().toString().trim())) {
                    NToast.shortToast(mContext, "输入微信号");
                } else if (TextUtils.isEmpty(prive_id)) {
                    NToast.shortToast(mContext, "请选择地址");
                } else if (!cb_xieyi.isChecked()) {
                    NToast.shortToast(mContext, "点击“确认申请”即表示同意《分销商协议》");
                } else {
                    LoadDialog.show(mContext);
                    // A newly picked QR code is uploaded first. Without one, the previous wx_url
                    // is sent as it is, even when null.
                    request(imgBase64 == null ? SUBMIT : UPLOAD);
                }
                break;
            case R.id.iv_wx:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_WX);
                break;
            case R.id.tv_xieyi:
                final DialogActivityIntegralShopDetails dialog = new DialogActivityIntegralShopDetails(mContext);
                dialog.show();
                // Shows the agreement text from the "xieyi" extra. The dialog only closes; it does
                // not tick cb_xieyi.
                dialog.setData("分销商协议", xieyi);
                dialog.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_adds:
                CommonUtils.hideKeyboard(this);
                selectAddress();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_WX && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A failed read sets imgBase64 back to null. The earlier pick is dropped, so submit
            // sends the previous wx_url.
            imgBase64 = ApplicantEntityImgActivity.readBase64(this, data.getData());
            if (imgBase64 == null) {
                NToast.shortToast(mContext, "图片读取失败");
            } else {
                iv_wx.setImageURI(data.getData());
            }
        }
    }

    /** The region picker, over the bundled region list; its villages are asked of the server by town. */
    private void selectAddress() {
        // A parse failure leaves addressBean null, so no picker opens and the next tap tries
        // again.
        if (addressBean == null) {
            try {
                addressBean = new Gson().fromJson(new JSONUtil().getJson(mContext, "ffz_city.json"), AddressBeanApplicantEntity.class);
            } catch (JsonSyntaxException e) {
                NToast.shortToast(mContext, "地址数据读取失败");
                return;
            }
        }
        // A new dialog is made on every opening, replacing the reference that GET_CUN results use.
        dialogAddressAddNew = new DialogAddressAddNew(mContext);
        dialogAddressAddNew.show();
        dialogAddressAddNew.setData(addressBean);
        dialogAddressAddNew.setOnItemButtonClick(new DialogAddressAddNew.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view, String province_name, String city_name, String area_name, String town_name, String village_name,
                                         String province_id, String city_id, String area_id, String town_id, String village_id) {
                dialogAddressAddNew.dismiss();
                // Choosing replaces the shown text and all five ids together.
                tv_adds.setText(join(province_name, city_name, area_name, town_name, village_name));
                prive_id = province_id;
                // The parameters hide the fields of the same name, hence the qualified
                // assignments. prive_id, region_id and cun_id differ in name from the parameters,
                // so they need no qualifier.
                MinQiDistributorApplyActivity.this.city_id = city_id;
                MinQiDistributorApplyActivity.this.area_id = area_id;
                region_id = town_id;
                cun_id = village_id;
            }

            @Override
            public void onButtonClickNo(View view) {
                dialogAddressAddNew.dismiss();
            }

            @Override
            public void onButtonClickCun(String town_id) {
                LoadDialog.show(mContext);
                // The town id travels as the request's id into the GET_CUN case of doInBackground.
                request(town_id, GET_CUN);
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == GET_CUN) {
            return action.getApplicantEntitySelectCun(user_id, id, "");
        }
        if (requestCode == UPLOAD) {
            return action.uploadImage(user_id, imgBase64);
        }
        // Every other code submits, reading the form as it stands when the request runs, including
        // the joined region text.
        return action.submitMinQiDistributorApply(user_id, shop_id, et_name.getText().toString().trim(), et_tel.getText().toString().trim(),
                et_wx_num.getText().toString().trim(), wx_url, tv_adds.getText().toString().trim(), prive_id, city_id, area_id, region_id, cun_id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        if (requestCode == GET_CUN) {
            ApplicantEntitySelectTownResponse sRes = (ApplicantEntitySelectTownResponse) result;
            // A code of 200 with an empty village list changes nothing and shows nothing. Only a
            // code other than 200 shows the server message.
            if (sRes.getCode() == 200 && sRes.getData().getList().size() > 0) {
                ArrayList<CityNew> mList = new ArrayList<>();
                for (ApplicantEntitySelectTownResponse.InfoData town : sRes.getData().getList()) {
                    // Each village entry is carried over as a CityNew with the entry's name and
                    // id.
                    CityNew city = new CityNew();
                    city.setRegion_name(town.getName());
                    city.setRegion_id(town.getId());
                    mList.add(city);
                }
                dialogAddressAddNew.setDataCun(mList);
            } else if (sRes.getCode() != 200) {
                NToast.shortToast(mContext, sRes.getMsg());
            }
            return;
        }
        if (requestCode == UPLOAD) {
            UploadImageResponse upload = (UploadImageResponse) result;
            if (upload.getCode() == 200) {
                // The uploaded URL replaces wx_url. imgBase64 stays set, so submitting again after
                // a failed submit uploads the image again.
                wx_url = upload.getData().getUrl();
                LoadDialog.show(mContext);
                request(SUBMIT);
            } else {
                NToast.shortToast(mContext, upload.getMsg());
            }
            return;
        }
        DistributorApplyResponse response = (DistributorApplyResponse) result;
        // The server message is shown whether or not the submit succeeded. A failed submit keeps
        // the form filled for another try.
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_MINQI_JXS");
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // A failure of the village lookup, the upload or the submit shows the same message and
        // leaves the form as it is.
        NToast.shortToast(mContext, "数据异常");
    }
}
