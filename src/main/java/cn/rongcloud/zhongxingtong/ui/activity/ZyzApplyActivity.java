/*
 * Collects a volunteer application (name, phone, region, team size, reason), checks it, and
 * submits it through SealAction. onCreate posts MSG_LOAD_DATA, and the handler starts one worker
 * thread that parses the bundled region JSON into addressBean and then posts MSG_LOAD_SUCCESS to
 * set isLoaded. The address picker only opens once isLoaded is true. Its callback fills prive_id,
 * city_id and area_id, which doInBackground sends with the trimmed field texts. A 200 response
 * shows its message in a dialog that finishes the activity when confirmed, and any other code
 * shows the message as a toast.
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
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ZyzApplyResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogAddressAdd3;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYes;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ZyzApplyActivity extends BaseActivity implements View.OnClickListener{
    private final static String TAG = "ZyzApplyActivity";
    /**
     * Request code handed to request() and matched in doInBackground and onSuccess; onSuccess
     * casts the result for this code to ZyzApplyResponse, so the two must agree.
     */
    private static final int ASAFE_DATA = 10;
    private SharedPreferences sp;
    private String user_id;
    private String phone;
    private Button btn_sure;
    private EditText et_name;
    private EditText et_tel;
    private TextView tv_adds;
    private EditText et_people;
    private EditText et_content;
    private CheckBox cb_xieyi;
    private TextView tv_xieyi;

    /**
     * Region ids are set only by the address dialog callback, and an empty prive_id is how the
     * submit check knows no region was picked.
     */
    private String prive_id;
    private String city_id;
    private String area_id;
    /**
     * Written on the loader thread and handed to the picker in selectAddress; it is null if the
     * JSON failed to parse.
     */
    private AddressBeanApplicantEntity addressBean;

    DialogAddressAdd3 dialogAddressAddNew;
    /**
     * Set to true only by MSG_LOAD_SUCCESS, which runs on the handler's thread, and read by the
     * tv_adds click before opening the picker.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyz_apply);
        setTitle("国品志愿者申请");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Both values default to an empty string when the "config" preferences hold no login.
        user_id=sp.getString("loginid", "");
        phone=sp.getString("loginphone", "");
        initViews();
        initData();
        // Loading starts as soon as the views exist, so the region data is usually ready before
        // the user taps the address field.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    String xieyi;
    private void initData() {
        // Agreement text shown by the tv_xieyi dialog; it is read once here from the launching
        // intent.
        xieyi=getIntent().getStringExtra("xieyi");
    }

    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Stays non-null after the first MSG_LOAD_DATA, so repeated messages never start a second
     * parse.
     */
    private Thread thread;
    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_LOAD_DATA:
                    if(thread==null){
                        thread=new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getAddsData();
                            }
                        });
                        thread.start();
                    }
                    break;
                // MSG_LOAD_FAILED has no case and is ignored here.
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * On malformed JSON this posts MSG_LOAD_FAILED and returns null. getAddsData still posts
     * MSG_LOAD_SUCCESS afterwards, so isLoaded becomes true either way.
     */
    public AddressBeanApplicantEntity parseData(String result) {//Gson 解析
        Gson gson = new Gson();
        AddressBeanApplicantEntity bean = null;
        try {
            bean = gson.fromJson(result, AddressBeanApplicantEntity.class);
        } catch (JsonSyntaxException e) {
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Runs on the worker thread. The success message is sent only after addressBean is assigned,
     * so the UI never sees isLoaded true before the field is written.
     */
    private void getAddsData() {
        String JsonData = new JSONUtil().getJson(this, "ffz_city.json");
        addressBean = parseData(JsonData);
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }
    private void initViews() {

        et_name = findViewById(R.id.et_name);
        et_tel = findViewById(R.id.et_tel);
        cb_xieyi = findViewById(R.id.cb_xieyi);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(this);
        btn_sure = findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);

        tv_adds = findViewById(R.id.tv_adds);
        tv_adds.setOnClickListener(this);

        et_people = findViewById(R.id.et_people);
        et_content = findViewById(R.id.et_content);

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case ASAFE_DATA:
                // Sends the trimmed text of each field and the three region ids; any other request
                // code yields null.
                return new SealAction(mContext).submitZyzApplyData(user_id,et_name.getText() .toString().trim(), et_tel.getText().toString().trim(), prive_id, city_id, area_id, et_people.getText().toString().trim(), et_content.getText().toString().trim());
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending messages so no load message is handled after destroy; the loader
            // thread itself is not stopped.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case ASAFE_DATA:
                    // The loading dialog shown before request() is dismissed here on any non-null
                    // result, whatever the response code.
                    LoadDialog.dismiss(mContext);
                    ZyzApplyResponse response = (ZyzApplyResponse) result;
                    if (response.getCode() == 200) {
                        DialogDesYes dialogDesYes = new DialogDesYes(mContext);
                        dialogDesYes.show();
                        dialogDesYes.setContent(response.getMsg());
                        // Confirming the result dialog also finishes the activity, returning the
                        // user to the previous screen.
                        dialogDesYes.setOnItemButtonClick(new DialogDesYes.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYes.dismiss();
                                finish();
                            }
                        });
                    } else {
                        ToastUtils.showToast(mContext, response.getMsg());
                    }
                    break;
            }
        }
    }


    /**
     * Builds a new picker on each tap and gives it the parsed region data. The confirm callback
     * closes it and keeps both names and ids. Cancel only closes it, leaving any earlier choice in
     * place.
     */
    private void selectAddress() {
        dialogAddressAddNew = new DialogAddressAdd3(mContext);
        dialogAddressAddNew.show();
        dialogAddressAddNew.setData(addressBean);
        dialogAddressAddNew.setOnItemButtonClick(new DialogAddressAdd3.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view, String shen, String shi, String qu, String shen_id, String shi_id, String qu_id) {
                dialogAddressAddNew.dismiss();
                // Names are joined with no separator, so picking A, B and C shows "ABC".
                tv_adds.setText(shen+shi+qu);
                prive_id = shen_id;
                city_id = shi_id;
                area_id = qu_id;
            }

            @Override
            public void onButtonClickNo(View view) {
                dialogAddressAddNew.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure://确认
                // Checks run in order: name, phone, region, team size, reason, then the agreement
                // box. The first failure shows one toast and breaks, so nothing is sent.
                if(TextUtils.isEmpty(et_name.getText() .toString().trim())){
                    ToastUtils.showToast(mContext,"输入申请人姓名");
                    break;
                }
                if(TextUtils.isEmpty(et_tel.getText() .toString().trim())){
                    ToastUtils.showToast(mContext,"输入手机号");
                    break;
                }
                if(TextUtils.isEmpty(prive_id)){
                    ToastUtils.showToast(mContext,"请选择地址");
                    break;
                }
                if(TextUtils.isEmpty(et_people.getText() .toString().trim())){
                    ToastUtils.showToast(mContext,"输入团队人数");
                    break;
                }
                if(TextUtils.isEmpty(et_content.getText() .toString().trim())){
                    ToastUtils.showToast(mContext,"输入申请理由");
                    break;
                }
                if (!cb_xieyi.isChecked()) {
                    ToastUtils.showToast(mContext, "点击“提交申请”即表示同意《志愿者服务协议》");
                    break;
                }
                // The loading dialog stays up until onSuccess dismisses it.
                LoadDialog.show(mContext);
                request(ASAFE_DATA);

                break;
            case R.id.tv_adds:
                // The keyboard is hidden first so it does not cover the picker dialog.
                CommonUtils.hideKeyboard(this);
                if (isLoaded) {
                    selectAddress();
                } else {
                    Toast.makeText(mContext, "读取数据中，请稍等!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_xieyi:
                                            // Shows the intent's agreement text under a fixed
                                            // title; the dialog's confirm button only closes it.
                                            DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                                            dialogActivityIntegralShopDetails.show();
                                            dialogActivityIntegralShopDetails.setData("志愿者服务协议",xieyi);
                                            dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                                                    @Override
                                                    public void onButtonClickYes(View view) {
                                                    dialogActivityIntegralShopDetails.dismiss();
                                                }
                                            });
                break;
        }
    }

}
