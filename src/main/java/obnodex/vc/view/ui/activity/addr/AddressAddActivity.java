/*
 * Lets the user enter or edit a delivery address and saves it to a server. onCreate fills fields
 * from intent extras, then posts MSG_LOAD_DATA so that a background thread parses the bundled
 * city.json into three parallel lists for a province/city/area picker. MSG_LOAD_SUCCESS marks the
 * lists ready, and the picker will not open before that. Picking stores three region ids and shows
 * their joined names. A tap on the header's right-hand text validates the four inputs and sends
 * them with the stored uid and ids in one GET request; a 200 code ends the activity with result
 * code 500.
 */
package obnodex.vc.view.ui.activity.addr;

import android.annotation.SuppressLint;
import android.content.Context;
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
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.ui.activity.BaseActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import obnodex.http.OkHttpHelper;
import obnodex.http.SpotsCallBack;
import cn.rongcloud.zhongxingtong.server.response.AddNewAddress;
import obnodex.model.bean.AddressBean;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;
import obnodex.utils.ToastUtils;
import cn.rongcloud.zhongxingtong.server.widget.ClearEditText;

public class AddressAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * What codes for mHandler: MSG_LOAD_DATA starts loading, initData sends success, and parseData
     * sends failure.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Read from the intent's addr_id extra, 0 when absent, and sent unchanged with every save.
     */
    private int addr_id;

    @Bind(R.id.txt_address)
    TextView mTxtAddress;
    @Bind(R.id.edittxt_consignee)
    ClearEditText mEditConsignee;
    @Bind(R.id.edittxt_phone)
    ClearEditText mEditPhone;
    @Bind(R.id.edittxt_add)
    ClearEditText mEditAddr;

    OkHttpHelper mHttpHelper;
    private String uid;
    private String xm;
    private String tel;
    private String info;
    private String address;

    private SharedPreferences sp;
    /**
     * Set only by a picker selection; saving without picking sends all three as 0.
     */
    private int province_id;
    private int city_id;
    private int area_id;
    private String area_str;

    private AddressBean addressBean;
    private Thread thread;

    /**
     * Parallel picker data: options1Items[i] is a province, options2Items[i] holds its cities, and
     * options3Items[i][j] holds the areas of city j in province i, so one index triple addresses
     * all three columns.
     */
    private ArrayList<AddressBean.Pro_child> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AddressBean.Pro_child.City_child>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AddressBean.Pro_child.City_child.Area_child>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        setTitle("收货地址");
        mHeadRightText.setText("保存");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
        // bind must precede initProvinceDatas, which sets text on the bound fields; setContentView
        // above supplies the views it looks up.
        ButterKnife.bind(this);
        initToolbar();
        init();

        // Prefilling uses the extras read by init, so init must run first.
        initProvinceDatas();
        // Loading starts through the handler, so the thread is created on the main thread and
        // isLoaded is later set there.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * Returns null for malformed JSON after posting MSG_LOAD_FAILED; otherwise it returns the
     * whole province tree.
     */
    public AddressBean parseData(String result) {
        Gson gson = new Gson();
        AddressBean entity = null;
        try {
            entity = gson.fromJson(result, AddressBean.class);
        } catch (JsonSyntaxException e) {
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Runs on the loader thread and flattens the tree. options1Items takes the province list
     * itself, and each province i appends one city list to options2Items and one list of area
     * lists to options3Items, so index i matches across all three. MSG_LOAD_SUCCESS is posted only
     * after every province is processed.
     */
    private void initData() {

        String JsonData = new JSONUtil().getJson(this, "city.json");
        addressBean = parseData(JsonData);

        options1Items = addressBean.getPro_child();


        for (int i = 0; i < addressBean.getPro_child().size(); i++) {


            ArrayList<AddressBean.Pro_child.City_child> cityList = new ArrayList<>();
            ArrayList<ArrayList<AddressBean.Pro_child.City_child.Area_child>> Province_AreaList = new ArrayList<>();

            for (int j = 0; j < addressBean.getPro_child().get(i).getCity_child().size(); j++) {


                String region_name = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_name();
                int region_id = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_id();
                int parent_id = addressBean.getPro_child().get(i).getCity_child().get(j).getParent_id();
                int region_type = addressBean.getPro_child().get(i).getCity_child().get(j).getRegion_type();

                ArrayList<AddressBean.Pro_child.City_child.Area_child> childArrayList = addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child();


                // Each city is rebuilt as a new City_child from its parsed fields and keeps the
                // same area list reference.
                AddressBean.Pro_child.City_child child = new AddressBean.Pro_child.City_child(region_id, parent_id, region_name, region_type, childArrayList);
                cityList.add(child);


                ArrayList<AddressBean.Pro_child.City_child.Area_child> City_AreaList = new ArrayList<>();

                // A city with a null or empty area list gets one placeholder area with id 0 and an
                // empty name, so the third column always has an entry at index 0. Picking it makes
                // area_id 0 and adds nothing to the shown text.
                if (addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child() == null
                        || addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child().size() == 0) {
                    City_AreaList.add(new AddressBean.Pro_child.City_child.Area_child(0, 0, "", 0));
                } else {
                    City_AreaList.addAll(addressBean.getPro_child().get(i).getCity_child().get(j).getArea_child());
                }

                Province_AreaList.add(City_AreaList);
            }


            options2Items.add(cityList);
            options3Items.add(Province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    private void initToolbar() {
    }

    private boolean isLoaded = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check starts the loader thread at most once, even if MSG_LOAD_DATA
                    // arrives again.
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

    private void selectAddress() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Example: a selection of (2, 1, 0) reads province 2, the city at
                // options2Items[2][1] and that city's first area. The text is the three names
                // joined with no separator, with the city and area names trimmed.
                province_id = options1Items.get(options1).getRegion_id();
                city_id = options2Items.get(options1).get(option2).getRegion_id();
                area_id = options3Items.get(options1).get(option2).get(options3).getRegion_id();

                String tx = options1Items.get(options1).getRegion_name().toString()
                        + options2Items.get(options1).get(option2).getRegion_name().trim().toString()
                        + options3Items.get(options1).get(option2).get(options3).getRegion_name().trim().toString();

                mTxtAddress.setText(tx);

            }
        }).setTitleText("城市选择").build();

        // The same three lists go to the picker, so its column indexes match the lookups in
        // onOptionsSelect.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void init() {

        // uid comes from the "loginid" entry of the private "config" preferences, and is empty
        // when that entry is absent.
        sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);
        uid = sp.getString("loginid", "");

        addr_id = getIntent().getIntExtra("addr_id", 0);
        xm = getIntent().getStringExtra("name");
        tel = getIntent().getStringExtra("tel");
        info = getIntent().getStringExtra("info");
        address = getIntent().getStringExtra("address");

        // Holds the shared OkHttpHelper instance that createAddress uses for the save request.
        mHttpHelper = OkHttpHelper.getInstance();


    }

    protected void initProvinceDatas() {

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

    @OnClick(R.id.ll_city_picker)
    public void showCityPickerView(View view) {
        CommonUtils.hideKeyboard(this);
        // The lists may be only partly filled until MSG_LOAD_SUCCESS is handled, so the picker
        // opens only once isLoaded is true.
        if (isLoaded) {
            selectAddress();
        } else {
            Toast.makeText(this, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the four inputs again, stops at the first empty one with its own toast, and otherwise
     * sends every field. area_str is the picker text or the prefilled address, while the three ids
     * reflect only the last picker selection.
     */
    public void createAddress() {

        xm = mEditConsignee.getText().toString();
        tel = mEditPhone.getText().toString();
        area_str = mTxtAddress.getText().toString();
        info = mEditAddr.getText().toString();

        if (TextUtils.isEmpty(xm)) {
            ToastUtils.show(this, "收货人不能为空");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show(this, "手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(area_str)) {
            ToastUtils.show(this, "地址不能为空");
            return;
        }

        if (TextUtils.isEmpty(info)) {
            ToastUtils.show(this, "街道地址不能为空");
            return;
        }

        Map<String, Object> params = new HashMap<>(1);

        params.put("uid", uid);
        params.put("tel", tel);
        params.put("xm", xm);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("area_id", area_id);
        params.put("area_str", area_str);
        params.put("addr_id", addr_id);
        params.put("info", info);


        mHttpHelper.get("https://shop.example/app/my_goods/save_addr", params, new SpotsCallBack<Object>(this) {


            @Override
            public void onSuccess(Response response, Object baseRespMsg) {

                // The callback result is turned back into a string and parsed as AddNewAddress.
                // Code 200 sets result code 500 with no data and closes the screen; any other code
                // shows the server's message.
                Gson gson = new Gson();
                String result = baseRespMsg.toString();

                AddNewAddress addNewAddress = gson.fromJson(result, AddNewAddress.class);
                if (addNewAddress.getCode() == 200) {

                    setResult(500, null);
                    finish();
                } else {
                    ToastUtils.show(mContext, addNewAddress.getMsg());
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Gson gson = new Gson();
                String result = response.toString();

                // This parses response.toString() rather than a body, so a non-JSON value is
                // reported as a failed save.
                AddNewAddress addNewAddress;
                try {
                    addNewAddress = gson.fromJson(result, AddNewAddress.class);
                } catch (JsonSyntaxException ex) {
                    ToastUtils.show(mContext, "保存失败");
                    return;
                }
                // Only code -1 shows the message; other parsed codes, or a null parse result, end
                // with no feedback.
                if (addNewAddress != null && addNewAddress.getCode() == -1) {

                    ToastUtils.show(mContext, addNewAddress.getMsg());
                }
            }

            @Override
            public void onServerError(Response response, int code, String errmsg) {
                // The server's error text is shown as given.
                ToastUtils.show(mContext, errmsg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued messages keeps a late MSG_LOAD_SUCCESS from being handled after
        // destruction; the loader thread itself keeps running.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view with id text_right triggers a save, and the keyboard is hidden first.
        if (v.getId() == R.id.text_right) {
            CommonUtils.hideKeyboard(this);
            createAddress();

        }

    }
}
