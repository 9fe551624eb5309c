/*
 * Shows a salesman application form that collects a name, a phone number, a five-level address
 * (province, city, area, town, village) and agreement consent, then submits them through
 * SealAction. In onCreate a MSG_LOAD_DATA message makes the handler start a background thread that
 * parses the bundled ffz_city.json address tree; the address dialog opens only after that thread
 * posts MSG_LOAD_SUCCESS. The address ids and names may arrive prefilled in the launching intent
 * and are replaced when the user confirms the dialog. The dialog's village list comes from a
 * GET_CUN server request, and the submit uses ASAFE_DATA; both results return through onSuccess.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AddressBeanApplicantEntity;
import cn.rongcloud.zhongxingtong.model.CityNew;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntitySelectTownResponse;
import cn.rongcloud.zhongxingtong.server.response.DistributorApplyResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogAddressAddNew;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

/**
 * Implements OnClickListener itself, so the submit button, the agreement link and the address text
 * all route to onClick and are told apart by view id.
 */
public class MinQiSalesmanApplyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MinQiSalesmanApplyActivity";
    private SharedPreferences sp;
    private String user_id;
    private String phone;
    private EditText et_name;
    private EditText et_tel;
    TextView tv_adds;
    private CheckBox cb_xieyi;
    private TextView tv_xieyi;
    private Button btn_sure;
    String shop_id;

    /**
     * Address ids that are sent with the application; prive_id doubles as the "address chosen"
     * check in onClick.
     */
    private String prive_id;
    private String city_id;
    private String area_id;
    private String region_id;
    private String cun_id;
    private String cun_name;


    /**
     * Names are only used to build the address text shown in tv_adds; the submit sends that
     * displayed text, not these fields.
     */
    private String province_name;
    private String city_name;
    private String area_name;
    private String region_name;


    /**
     * Handler message codes; MSG_LOAD_FAILED has no case of its own in handleMessage and falls to
     * default.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Set on the main thread once the address JSON has been parsed; gates opening the address
     * dialog.
     */
    private boolean isLoadedAdd = false;
    /**
     * Guards against starting the parse thread twice if MSG_LOAD_DATA is sent again.
     */
    private Thread thread;

    /**
     * Agreement text taken from the intent and shown when tv_xieyi is tapped.
     */
    String xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_salesman_apply);
        this.setTitle("业务员申请");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        phone = sp.getString("loginphone", "");

        initViews();
        initData();

        // Posted rather than called so the parse starts from the handler, which launches it off
        // the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // Only a prefilled province id triggers the prefilled address text; otherwise tv_adds
        // keeps its layout text until the dialog is confirmed.
        if(!TextUtils.isEmpty(prive_id)){
            tv_adds.setText(province_name + city_name + area_name + region_name + cun_name);
        }
    }

    private void initData() {
        xieyi = getIntent().getStringExtra("xieyi");
        shop_id = getIntent().getStringExtra("shop_id");
        prive_id = getIntent().getStringExtra("province_id");
        city_id = getIntent().getStringExtra("city_id");
        area_id = getIntent().getStringExtra("area_id");
        region_id = getIntent().getStringExtra("region_id");
        cun_id = getIntent().getStringExtra("cun_id");

        province_name = getIntent().getStringExtra("province_name");
        city_name = getIntent().getStringExtra("city_name");
        area_name = getIntent().getStringExtra("area_name");
        region_name = getIntent().getStringExtra("region_name");
        cun_name = getIntent().getStringExtra("cun_name");
    }


    private void initViews() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_tel = (EditText) findViewById(R.id.et_tel);
        cb_xieyi = (CheckBox) findViewById(R.id.cb_xieyi);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(this);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        tv_adds = (TextView) findViewById(R.id.tv_adds);
        tv_adds.setOnClickListener(this);
    }


    /**
     * Runs on the parse thread; on malformed JSON it posts MSG_LOAD_FAILED and returns null
     * instead of throwing.
     */
    public AddressBeanApplicantEntity parseData(String result) { //Gson 解析
        AddressBeanApplicantEntity detail = null;
        Gson gson = new Gson();
        try {
            detail = gson.fromJson(result, AddressBeanApplicantEntity.class);
        } catch (JsonSyntaxException e) {
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            e.printStackTrace();
        }
        return detail;
    }

    private AddressBeanApplicantEntity addressBean;

    /**
     * Called only from the background thread; MSG_LOAD_SUCCESS is posted even when parseData
     * returned null, so the flag is set either way.
     */
    private void getAddsData() {
        String JsonData = new JSONUtil().getJson(MinQiSalesmanApplyActivity.this, "ffz_city.json");
        addressBean = parseData(JsonData);
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Created with the no-argument constructor on the main thread, so messages posted from the
     * parse thread are handled on the main thread and isLoadedAdd is written there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    isLoadedAdd = true;
                    break;

                case MSG_LOAD_DATA:
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getAddsData();
                            }
                        });
                        thread.start();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == ASAFE_DATA) {
            return new SealAction(mContext).submitMinQiSalesmanApplyData(user_id, et_name.getText().toString().trim(), et_tel.getText().toString().trim(),
                    shop_id, tv_adds.getText().toString().trim(), prive_id, city_id, area_id, region_id, cun_id);
        }
        if (requestCode == GET_CUN) {
            return new SealAction(mContext).getApplicantEntitySelectCun(user_id, id, "");
        }
        return null;
    }

    /**
     * Request codes shared by request, doInBackground and onSuccess; each branch matches on one of
     * them.
     */
    private static final int ASAFE_DATA = 10;
    private static final int GET_CUN = 12;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none is handled after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result skips both branches, so the loading dialog stays up in that case.
        if (result != null) {
            if (requestCode == ASAFE_DATA) {
                LoadDialog.dismiss(mContext);
                DistributorApplyResponse response = (DistributorApplyResponse) result;
                if (response.getCode() == 200) {
                    // On code 200 the broadcast lets other screens refresh before this one closes;
                    // any other code only shows the server message and keeps the form open.
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_MINQI_YWY");
                    ToastUtils.showToast(mContext, response.getMsg());
                    finish();
                } else {
                    ToastUtils.showToast(mContext, response.getMsg());
                }
            }


            if (requestCode == GET_CUN) {
                LoadDialog.dismiss(mContext);
                ApplicantEntitySelectTownResponse sRes = (ApplicantEntitySelectTownResponse) result;
                if (sRes.getCode() == 200) {
                    // Each returned entry becomes a CityNew with its name and id in the region
                    // fields, so the dialog can list villages; an empty list sends nothing to the
                    // dialog.
                    if (sRes.getData().getList().size() > 0) {
                        ArrayList<CityNew> mList = new ArrayList<>();
                        for (int i = 0; i < sRes.getData().getList().size(); i++) {
                            String region_name = sRes.getData().getList().get(i).getName();
                            String region_id = sRes.getData().getList().get(i).getId();
                            CityNew city = new CityNew();
                            city.setRegion_name(region_name);
                            city.setRegion_id(region_id);
                            mList.add(city);
                        }
                        dialogAddressAddNew.setDataCun(mList);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
            }
        }
    }

    DialogAddressAddNew dialogAddressAddNew;

    /**
     * A new dialog is built on every tap and fed the parsed tree; the field holds the latest one
     * so the GET_CUN result in onSuccess can reach it.
     */
    private void selectAddress() {
        dialogAddressAddNew = new DialogAddressAddNew(mContext);
        dialogAddressAddNew.show();
        dialogAddressAddNew.setData(addressBean);
        dialogAddressAddNew.setOnItemButtonClick(new DialogAddressAddNew.OnItemButtonClick() {
            // Qualified with the outer class where parameter names shadow the fields; town maps to
            // region_id and village to cun_id.
            @Override
            public void onButtonClickYes(View view, String province_name, String city_name, String area_name, String town_name, String village_name,
                                         String province_id, String city_id, String area_id, String town_id, String village_id) {

                dialogAddressAddNew.dismiss();

                tv_adds.setText(province_name + city_name + area_name + town_name + village_name);
                prive_id = province_id;
                MinQiSalesmanApplyActivity.this.city_id = city_id;
                MinQiSalesmanApplyActivity.this.area_id = area_id;
                region_id = town_id;
                cun_id = village_id;
            }

            @Override
            public void onButtonClickNo(View view) {
                dialogAddressAddNew.dismiss();
            }

            // The dialog asks for villages of a chosen town; the loading dialog shown here is
            // dismissed in onSuccess.
            @Override
            public void onButtonClickCun(String town_id) {
                LoadDialog.show(mContext);
                request(town_id, GET_CUN);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Checks run in order (name, phone, address, agreement) and only the first failure
                // is reported; the request is sent only when all pass.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "输入申请人姓名");
                } else if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "输入手机号");
                } else if (TextUtils.isEmpty(prive_id)) {
                    ToastUtils.showToast(mContext, "请选择地址");
                } else if (!cb_xieyi.isChecked()) {
                    ToastUtils.showToast(mContext, "点击“确认申请”即表示同意《业务员协议》");
                }else{
                    LoadDialog.show(mContext);
                    request(ASAFE_DATA);
                }
                break;
            case R.id.tv_xieyi:
                // Shows the agreement text from the intent in a dialog whose only button closes
                // it.
                DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                dialogActivityIntegralShopDetails.setData("业务员协议",xieyi);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });


                break;
            case R.id.tv_adds:
                // The keyboard is hidden first so it does not cover the address dialog.
                CommonUtils.hideKeyboard(this);
                if (isLoadedAdd) {
                    selectAddress();
                } else {
                    Toast.makeText(mContext, "读取数据中，请稍等!", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }
}
