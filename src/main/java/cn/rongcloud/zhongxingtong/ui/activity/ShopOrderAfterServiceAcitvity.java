/*
 * Loads the after-sale types for one goods of an order when opened. On submit it uploads each
 * picked picture in slot order, then sends the request with their server addresses. Request codes
 * 0 to 2 mean "upload slot i", TYPE_DATA is the type load and SUBMIT the final call. nextUpload
 * picks the next code, so empty slots are skipped and SUBMIT follows the last picked picture.
 * photos keeps the picked content URIs and urls the uploaded addresses, both indexed by slot.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.StatusResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderAfterServiceDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.UploadImageResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogShopOrderAfterServiceType;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * After-sale service for one goods ("goods_id") of an order ("order_id"): the kind the server
 * offers (refund only, return, exchange) chosen in DialogShopOrderAfterServiceType, an
 * explanation and up to three pictures picked from the device, uploaded one after another
 * (request codes 0 to 2) before the call; once sent, the order lists reload.
 */
public class ShopOrderAfterServiceAcitvity extends BaseActivity implements View.OnClickListener {

    /**
     * Both codes are above 2, so they never clash with the slot indexes 0 to 2 that also serve as
     * request codes.
     */
    private static final int TYPE_DATA = 10;
    private static final int SUBMIT = 11;
    /**
     * Position in this array is the slot index used for photos, urls and the picker's request
     * code.
     */
    private static final int[] IMAGE_IDS = {R.id.iv_1, R.id.iv_2, R.id.iv_3};

    private TextView tv_type;
    private EditText et_explain;
    private String user_id;
    private String goods_id;
    private String order_id;
    /**
     * Id of the chosen after-sale type; it is null until one is picked, and submit is refused
     * while it is empty.
     */
    private String back_type;
    /**
     * Stays empty until the type load succeeds, so a dialog opened earlier, or after a failed
     * load, has nothing to offer.
     */
    private List<ShopOrderAfterServiceDetailsResponse.TypeData> types = new ArrayList<>();
    /**
     * Picked content URIs as strings, null for a slot never filled; each is read only when its
     * slot is uploaded.
     */
    private final String[] photos = new String[3];
    /**
     * Server addresses per slot, filled as each upload succeeds.
     */
    private final String[] urls = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_after_service);
        setTitle("申请售后");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        goods_id = getIntent().getStringExtra("goods_id");
        order_id = getIntent().getStringExtra("order_id");
        tv_type = (TextView) findViewById(R.id.tv_type);
        et_explain = (EditText) findViewById(R.id.et_explain);
        tv_type.setOnClickListener(this);
        for (int id : IMAGE_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btn_submit).setOnClickListener(this);
        request(TYPE_DATA);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            if (v.getId() == IMAGE_IDS[i]) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                // The slot index doubles as the request code, which onActivityResult uses to know
                // which slot and view to fill.
                startActivityForResult(pick, i);
                return;
            }
        }
        switch (v.getId()) {
            case R.id.tv_type:
                final DialogShopOrderAfterServiceType dialog = new DialogShopOrderAfterServiceType(mContext);
                dialog.show();
                dialog.setData(types);
                dialog.setOnItemButtonClick(new DialogShopOrderAfterServiceType.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view, ShopOrderAfterServiceDetailsResponse.TypeData listData) {
                        dialog.dismiss();
                        // The type id is kept for the request; the name is only shown.
                        back_type = listData.getId();
                        tv_type.setText(listData.getName());
                    }
                });
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(back_type)) {
                    NToast.shortToast(mContext, "请选择售后类型");
                } else if (TextUtils.isEmpty(et_explain.getText().toString().trim())) {
                    NToast.shortToast(mContext, "请填写说明");
                } else {
                    LoadDialog.show(mContext);
                    // Starts the chain at the first picked slot, or goes straight to SUBMIT when
                    // there are no pictures. Example: with only slot 2 picked this gives
                    // request(2), and after that upload nextUpload(3) returns SUBMIT.
                    request(nextUpload(0));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requiring requestCode below photos.length keeps results for other codes out; picking
        // again replaces that slot.
        if (resultCode == RESULT_OK && data != null && data.getData() != null && requestCode < photos.length) {
            photos[requestCode] = data.getData().toString();
            ((ImageView) findViewById(IMAGE_IDS[requestCode])).setImageURI(data.getData());
        }
    }

    /** The first picked picture from index on, still to upload, or SUBMIT when none is left. */
    private int nextUpload(int from) {
        for (int i = from; i < photos.length; i++) {
            if (!TextUtils.isEmpty(photos[i])) {
                return i;
            }
        }
        // Also reached when from is 3, after the last slot.
        return SUBMIT;
    }

    /** The uploaded pictures' server addresses joined by commas, as the call takes them. */
    private String photoList() {
        // Empty slots are left out, so urls {a, null, c} gives "a,c" with no blank entry.
        List<String> picked = new ArrayList<>();
        for (String photo : urls) {
            if (!TextUtils.isEmpty(photo)) {
                picked.add(photo);
            }
        }
        return TextUtils.join(",", picked);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == TYPE_DATA) {
            return action.getShopOrderAfterServiceDetails(user_id, order_id, goods_id);
        }
        if (requestCode < photos.length) {
            // The picture is read from its stored URI here, during the background call, at upload
            // time.
            return action.uploadImage(user_id, ApplicantEntityImgActivity.readBase64(this, Uri.parse(photos[requestCode])));
        }
        return action.sendShopOrderAfterService(user_id, goods_id, order_id, back_type, et_explain.getText().toString().trim(), photoList());
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Uploads are handled first. The loading dialog stays up between chained uploads and
        // closes only on failure or after the final call.
        if (requestCode < photos.length) {
            UploadImageResponse upload = (UploadImageResponse) result;
            // A failed upload stops the chain; a later submit starts again from the first picked
            // slot and overwrites urls.
            if (upload.getCode() != 200) {
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, upload.getMsg());
            } else {
                urls[requestCode] = upload.getData().getUrl();
                request(nextUpload(requestCode + 1));
            }
            return;
        }
        LoadDialog.dismiss(mContext);
        if (requestCode == TYPE_DATA) {
            ShopOrderAfterServiceDetailsResponse sRes = (ShopOrderAfterServiceDetailsResponse) result;
            // A null list keeps the previous types.
            if (sRes.getCode() == 200 && sRes.getData().getList() != null) {
                types = sRes.getData().getList();
            } else {
                NToast.shortToast(mContext, sRes.getMsg());
            }
            return;
        }
        StatusResponse response = (StatusResponse) result;
        NToast.shortToast(mContext, response.getMsg());
        if (response.getCode() == 200) {
            // Sent only for code 200, before the screen finishes.
            BroadcastManager.getInstance(mContext).sendBroadcast("ORDER_UPDATA");
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Covers the type load, every upload and the submit alike.
        NToast.shortToast(mContext, "数据异常");
    }
}
