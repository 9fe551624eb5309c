/*
 * Lets the user pick a new distributor address and submit it. The address tree comes from the
 * "ffz_city.json" asset, parsed with Gson by initData, and the handler marks it ready through
 * MSG_LOAD_SUCCESS, which opens the dialog gate. Village options are fetched per area through
 * request/doInBackground with GET_CUN and pushed into the current dialog. The dialog's confirm
 * callback stores five ids plus the joined names, and the submit button sends them with
 * ASAFE_DATA. onSuccess routes each response by request code and closes the screen on code 200.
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

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AddressBeanApplicantEntity;
import cn.rongcloud.zhongxingtong.model.CityNew;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntitySelectTownResponse;
import cn.rongcloud.zhongxingtong.server.response.DistributorAddsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogAddressAddNew;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class DistributorAddsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DistributorAddsActivity";
    /**
     * The request codes pick the branch in both doInBackground and onSuccess, so they must stay
     * distinct.
     */
    private static final int GET_CUN = 11;
    private static final int ASAFE_DATA = 10;
    private String adds;
    /**
     * Joined address names set only by the dialog's confirm callback; while empty, submitting only
     * shows a prompt.
     */
    private String info;
    private String user_id;

    private SharedPreferences sp;
    //读取数据
    private Thread thread;
    private AddressBeanApplicantEntity addressBean;
    DialogAddressAddNew dialogAddressAddNew;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * These ids stay null until the user confirms in the dialog, and are sent to the server as
     * they are.
     */
    private String prive_id;
    private String city_id;
    private String area_id;
    private String region_id;
    private String cun_id;
    /**
     * Set on the main thread whenever initData finishes, even when parseData returned null, since
     * MSG_LOAD_SUCCESS is posted either way.
     */
    private boolean isLoaded = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check keeps this to one background load per activity, even if
                    // MSG_LOAD_DATA arrives again.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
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
    TextView tv_adds;
    TextView tv_adds_change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_adds);

        setTitle("设置");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        adds = getIntent().getStringExtra("adds");
        initViews();
        // initData runs here on the main thread, and again on the thread started by MSG_LOAD_DATA;
        // each run replaces addressBean and posts MSG_LOAD_SUCCESS.
        initData();
        tv_adds.setText(adds);
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("提交");

        mHeadRightText.setOnClickListener(this);
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    //读取城市数据设置点击
    private void initData() {
        String JsonData = new JSONUtil().getJson(this, "ffz_city.json");//获取assets目录下的json文件数据
        addressBean = parseData(JsonData);
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    private void initViews() {
        tv_adds = findViewById(R.id.tv_adds);
        tv_adds_change = findViewById(R.id.tv_adds_change);
        tv_adds_change.setOnClickListener(this);
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        // GET_CUN fetches the villages under the given id, with an empty third argument.
        // ASAFE_DATA submits the stored ids and info and ignores id. Any other code returns null,
        // which onSuccess skips.
        return requestCode == GET_CUN ?
                new SealAction(this).getApplicantEntitySelectCun(user_id, id, "") :
                (requestCode == ASAFE_DATA ?
                        new SealAction(this).submitDistributorAdds(user_id, prive_id, city_id, area_id, region_id, cun_id, info) : null);

    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        if (result != null) {
            // The loading dialog is dismissed only for a non-null result.
            LoadDialog.dismiss(mContext);
            if (requestCode == GET_CUN) {
                ApplicantEntitySelectTownResponse sRes = (ApplicantEntitySelectTownResponse) result;

                if (sRes.getCode() == 200) {
                    //创建并填充数据类
                    if (sRes.getData().getList().size() > 0) {
                        ArrayList<CityNew> mList = new ArrayList<CityNew>();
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

            // The server message is shown for any code, but only 200 closes the screen.
            if (requestCode == ASAFE_DATA) {
                DistributorAddsResponse sRes = (DistributorAddsResponse) result;
                NToast.shortToast(mContext, sRes.getMsg());
                if (sRes.getCode() == 200) {
                    finish();
                }
            }

        }

    }

    /**
     * Each call builds a new dialog and stores it in the field that onSuccess later fills with
     * villages, so village data always goes to the most recent dialog.
     */
    private void selectAddress() {
        dialogAddressAddNew = new DialogAddressAddNew(mContext);
        dialogAddressAddNew.show();
        dialogAddressAddNew.setData(addressBean);
        dialogAddressAddNew.setOnItemButtonClick(new DialogAddressAddNew.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view, String prive, String city, String area, String region, String con, String id1, String id2, String id3, String id4, String id5) {

                dialogAddressAddNew.dismiss();
                // The names are joined with no separator, and the same text becomes info.
                tv_adds_change.setText(prive + city + area + region + con);
                prive_id = id1;
                city_id = id2;
                area_id = id3;
                region_id = id4;
                cun_id = id5;
                info = prive + city + area + region + con;

            }

            @Override
            public void onButtonClickNo(View view) {

                dialogAddressAddNew.dismiss();

            }

            @Override
            public void onButtonClickCun(String id3) {
                LoadDialog.show(mContext);
                // id3 reaches doInBackground as its id argument and selects which area's villages
                // are fetched.
                request(id3, GET_CUN);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:

                // With a selection made but an empty user_id, nothing happens and no toast is
                // shown.
                if (TextUtils.isEmpty(info)) {
                    ToastUtils.showToast(mContext, "请选择更改地址");
                } else {
                    if (!TextUtils.isEmpty(user_id)) {
                        LoadDialog.show(mContext);
                        request(ASAFE_DATA, true);
                    }
                }
                break;
            case R.id.tv_adds_change:
                // This blocks the dialog until the parsed address tree is ready, since setData
                // needs addressBean.
                if (isLoaded) {
                    selectAddress();
                } else {
                    ToastUtils.showToast(mContext, "读取数据中，请稍等!");
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clears pending handler messages; the loading thread itself is not stopped.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Returns null for malformed JSON after posting MSG_LOAD_FAILED, which handleMessage has no
     * case for.
     */
    public AddressBeanApplicantEntity parseData(String result) {//Gson 解析
        Gson gson = new Gson();
        AddressBeanApplicantEntity entity = null;
        try {
            entity = gson.fromJson(result, AddressBeanApplicantEntity.class);
        } catch (JsonSyntaxException e) {

            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);

            e.printStackTrace();
        }
        return entity;
    }

}
