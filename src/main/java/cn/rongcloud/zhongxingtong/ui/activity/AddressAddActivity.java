/*
 * Lets the user enter or edit a delivery address and submit it to the server. onCreate reads the
 * uid and any prefilled values, fills the inputs, then posts MSG_LOAD_DATA so a background thread
 * parses the bundled region JSON. Once MSG_LOAD_SUCCESS arrives, tapping the address row opens
 * DialogAddressAddNew, which stores the chosen ids. The dialog may ask for village entries through
 * GET_CUN, and the reply is pushed back into the open dialog. Saving validates the fields and
 * sends ADD_ADDRESS; a 200 reply returns result code 500 and closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AddressBeanApplicantEntity;
import cn.rongcloud.zhongxingtong.model.CityNew;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.network.http.OkHttpHelper;
import cn.rongcloud.zhongxingtong.server.response.AddNewAddress;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntitySelectTownResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.ClearEditText;
import cn.rongcloud.zhongxingtong.server.widget.DialogAddressAddNew;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class AddressAddActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.txt_address)
    TextView mTxtAddress;
    @Bind(R.id.edittxt_consignee)
    ClearEditText mEditConsignee;
    @Bind(R.id.edittxt_phone)
    ClearEditText mEditPhone;
    @Bind(R.id.edittxt_add)
    ClearEditText mEditAddr;

    OkHttpHelper mHttpHelper;
    /**
     * ADD_ADDRESS and GET_CUN are request codes given to request() and matched in doInBackground
     * and onSuccess; the MSG_ values are only what mHandler switches on.
     */
    private static final int ADD_ADDRESS = 11;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private static final int GET_CUN = 12;
    private SharedPreferences sp;
    private String uid;

    /**
     * These ids are only set when the picker dialog is confirmed. If the user never opens it, they
     * stay null and are left out of the request.
     */
    private String city_id, area_id, cun_id, region_id, prive_id;

    /**
     * Id of the address being edited, from the "addr_id" extra. It is 0 when the extra is absent
     * and is sent as its decimal string, e.g. "0".
     */
    private int addr_id;

    // 收货人地址信息
    private String xm, tel, address, info, area_str;


    /**
     * Written only on the main thread by mHandler; showCityPickerView will not open the picker
     * while it is false.
     */
    private boolean isLoaded = false;


    private AddressBeanApplicantEntity addressBean;

    /**
     * Kept so that a repeated MSG_LOAD_DATA starts at most one parsing thread.
     */
    private Thread thread;

    /**
     * Held in a field because the GET_CUN reply in onSuccess feeds village entries into this same
     * dialog instance. It is null until the picker is first opened.
     */
    DialogAddressAddNew dialogAddressAddNew;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        setTitle("收货地址");
        mHeadRightText.setText("保存");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
        // Must run before initProvinceDatas, which writes the prefilled values into the bound
        // inputs.
        ButterKnife.bind(this);
        initToolbar();
        // Must precede initProvinceDatas, which reads the xm, tel, address and info fields loaded
        // here from the intent.
        init();
        initProvinceDatas();
        // Only starts loading; the parsing itself happens on the thread that mHandler creates.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);


    }

    /**
     * 解析省市区的JSON数据成 Bean 类
     */
    public AddressBeanApplicantEntity parseData(String result) {
        Gson gson = new Gson();
        AddressBeanApplicantEntity addressBean = null;
        // Malformed JSON makes Gson throw JsonSyntaxException, which is caught here:
        // MSG_LOAD_FAILED is posted and null is returned. mHandler has no case for that message.
        try {
            addressBean = gson.fromJson(result, AddressBeanApplicantEntity.class);
        } catch (JsonSyntaxException e) {
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            e.printStackTrace();
        }
        return addressBean;
    }

    private void initData() {
        // Runs on the parsing thread, reading the asset file ffz_city.json through JSONUtil.
        String JsonData = new JSONUtil().getJson(this, "ffz_city.json");//获取assets目录下的json文件数据

        addressBean = parseData(JsonData);
        // Posted after parseData returns, whatever its result, so isLoaded is set even when
        // addressBean is null.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;


            }
        }
    };

    private void initToolbar() {

    }

    private void selectAddress() {
        // A new dialog is built on each tap. It receives the parsed addressBean only after show().
        dialogAddressAddNew = new DialogAddressAddNew(mContext);
        dialogAddressAddNew.show();
        dialogAddressAddNew.setData(addressBean);

        dialogAddressAddNew.setOnItemButtonClick(new DialogAddressAddNew.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view, String provinceName, String cityName, String areaName, String regionName, String cunName,  String priveId,String cityId, String areaId, String regionId,String cunId) {
                dialogAddressAddNew.dismiss();
                // The label joins the five names with no separator, e.g. "P", "C", "A", "R", "V"
                // give "PCARV". The five ids then replace any earlier choice.
                mTxtAddress.setText(provinceName + cityName + areaName + regionName + cunName);
                prive_id=priveId;
                city_id=cityId;
                area_id=areaId;
                region_id=regionId;
                cun_id=cunId;

            }

            @Override
            public void onButtonClickNo(View view) {
                dialogAddressAddNew.dismiss();
            }

            @Override
            public void onButtonClickCun(String id) {
                // The loading dialog shown here is hidden in onSuccess or onFailure. The parent id
                // travels with the GET_CUN request to doInBackground.
                LoadDialog.show(mContext);
                request(id,  GET_CUN);
            }
        });
    }

    private void init() {
        // Mode 0 is MODE_PRIVATE. The uid falls back to an empty string when "loginid" was never
        // stored.
        sp = this.getSharedPreferences("config", 0);
        uid = sp.getString("loginid", "");

        // These extras come from AddressListActivity's edit callback. A fresh add through its
        // header button sets only "uid", which this class does not read, so the strings stay null
        // and addr_id is 0.
        addr_id = getIntent().getIntExtra("addr_id", 0);
        xm = getIntent().getStringExtra("name");
        tel = getIntent().getStringExtra("tel");
        info = getIntent().getStringExtra("info");
        address = getIntent().getStringExtra("address");
        mHttpHelper = OkHttpHelper.getInstance();

    }

    protected void initProvinceDatas() {

        // Each input is filled only for a non-empty extra, so a fresh add keeps the layout's
        // defaults.
        if (!TextUtils.isEmpty(xm)) {
            mEditConsignee.setText(xm);
        }

        if (!TextUtils.isEmpty(tel)) {
            mEditPhone.setText(tel);
        }

        if (!TextUtils.isEmpty(address)) {
            mTxtAddress.setText(address);
        }

        if (!TextUtils.isEmpty(info)) {
            mEditAddr.setText(info);
        }
    }

    /**
     * 显示地址选择器
     *
     * @param view
     */
    @OnClick(R.id.ll_city_picker)
    public void showCityPickerView(View view) {
        CommonUtils.hideKeyboard(this);
        if (isLoaded) {
            selectAddress();
        } else {
            // Before parsing finishes the tap only shows a toast; it is not remembered.
            Toast.makeText(this, "读取数据中，请稍等!", Toast.LENGTH_SHORT).show();
        }
    }

    public void createAddress() {
        // Values are reread from the inputs so user edits override the intent values. area_str is
        // the label text: either the prefilled area string or the joined picker names.
        xm = mEditConsignee.getText().toString();
        tel = mEditPhone.getText().toString();
        area_str = mTxtAddress.getText().toString();
        info = mEditAddr.getText().toString();
        // Checks run in order and stop at the first failure with a single toast. The phone check
        // is on length only, e.g. a 10-digit "1380013800" is rejected.
        if (TextUtils.isEmpty(xm)) {
            ToastUtils.show(this, "收货人不能为空");
        } else if (TextUtils.isEmpty(tel)) {
            ToastUtils.show(this, "手机号不能为空");
        } else if (tel.length() != 11) {
            ToastUtils.show(this, "请填写正确的手机号");
        } else if (TextUtils.isEmpty(area_str)) {
            ToastUtils.show(this, "地址不能为空");
        }  else if (TextUtils.isEmpty(info)) {
            ToastUtils.show(this, "街道地址不能为空");
        }   else {
            request(ADD_ADDRESS);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Returns the raw response object that onSuccess casts by request code; an unknown code
        // yields null.
        if (requestCode == ADD_ADDRESS) {
            // The five region ids go as they are, so a null id (region not picked again) is left
            // out of the request.
            return new SealAction(this).getAddAddress(uid, tel, xm,prive_id, city_id, area_id, region_id,cun_id,area_str,String.valueOf(addr_id),info);
        }  else if (requestCode == GET_CUN) {
            // id is the parent region id from onButtonClickCun; the third argument is sent as an
            // empty string.
            return new SealAction(this).getApplicantEntitySelectCun(uid, id,"");
        } else {
            return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == ADD_ADDRESS) {
            LoadDialog.dismiss(mContext);
            AddNewAddress addNewAddress = (AddNewAddress) result;

            // On code 200 the caller gets result code 500 with no data; AddressListActivity
            // reloads its list on any result. Otherwise the server's message is toasted and the
            // screen stays open.
            if (addNewAddress.getCode() == 200) {
                setResult(500, null);
                finish();

            } else {
                ToastUtils.show(mContext, addNewAddress.getMsg());
            }
        }
        if (requestCode == GET_CUN) {
            LoadDialog.dismiss(mContext);
            ApplicantEntitySelectTownResponse sRes = (ApplicantEntitySelectTownResponse) result;
            if (sRes.getCode() == 200) {
                // An empty village list leaves the dialog's data unchanged. Otherwise each entry's
                // name and id are copied into a CityNew for setDataCun.
                if (sRes.getData().getList().size() > 0) {
                    ArrayList<CityNew> mList=new ArrayList<>();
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

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Both request codes are handled the same way here: the loading dialog is hidden and a
        // generic toast is shown.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none are handled after destroy. The parsing thread is not
        // stopped by this.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header's right text, registered in onCreate, is handled. It hides the keyboard,
        // then validates and saves.
        switch (v.getId()) {

            case R.id.text_right:
                CommonUtils.hideKeyboard(this);
                createAddress();
                break;
        }
    }
}
