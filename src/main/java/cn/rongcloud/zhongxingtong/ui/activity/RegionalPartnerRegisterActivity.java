/*
 * Registration screen for a partner region: onCreate reads the user id from the "config"
 * preferences, asks for a paged list (SH_LIST_DATA) and a summary (TOP_LIST_DATA), and at the same
 * time posts MSG_LOAD_DATA so a worker thread parses a bundled city JSON for the region picker.
 * Each request code given to request() is answered in doInBackground and handled in onSuccess or
 * onFailure under the same code. The page field is shared by refresh, scroll-to-bottom, and the
 * rollback on errors. Choosing a region stores its ids and reloads both requests. Submitting needs
 * the checkbox ticked and an area_id, then sends SUBMIT_DATA, whose reply either opens
 * RegionalPartnerMyActivity or shows a dialog leading to the goods list.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AddressBeanApplicantEntity;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.RegionalPartnerRegisterListResponse;
import cn.rongcloud.zhongxingtong.server.response.RegionalPartnerRegisterResponse;
import cn.rongcloud.zhongxingtong.server.response.RegionalPartnerSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogAddressAdd3;
import cn.rongcloud.zhongxingtong.server.widget.DialogRegionalPartnerNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.RegionalPartnerRegisterListAdapter;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域合伙
 */
public class RegionalPartnerRegisterActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;

    private RegionalPartnerRegisterListAdapter adapter;
    /**
     * Rows on screen: replaced when page 1 arrives, appended for later pages, and handed to the
     * adapter after each change.
     */
    private List<RegionalPartnerRegisterListResponse.InfoData> mList=new ArrayList<>();
    /**
     * 1-based page number, sent as a string with SH_LIST_DATA; doInBackground reads it when the
     * request runs, so it must be set before request() is called.
     */
    private int page = 1;
    private SharedPreferences sp;
    /**
     * Read from the "loginid" preference; when it is empty, initConrtol and initConrtolVideo send
     * nothing.
     */
    private String user_id;

    TextView tv_dj_num;
    TextView tv_quan_num;
    TextView tv_adds;
    TextView tv_xieyi;
    TextView tv_sure;
    CheckBox checkbox;

    /**
     * Filled by a successful TOP_LIST_DATA reply and shown in the tv_xieyi dialog; it is null
     * until that reply arrives.
     */
    String xieyi;

    /**
     * Region ids and names are set either by the first TOP_LIST_DATA reply or by the picker;
     * area_id goes out with TOP_LIST_DATA and SUBMIT_DATA and must be non-empty before a submit.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private String province_name;
    private String city_name;
    private String area_name;


    DialogAddressAdd3 dialogAddressAddNew;
    /**
     * Parsed on the worker thread and passed to the picker dialog; stays null if parsing threw.
     */
    private AddressBeanApplicantEntity addressBean;

    /**
     * Handler codes for loading the address JSON; they are separate from the request codes below.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;



    /**
     * Created at most once by MSG_LOAD_DATA; the null check stops a second parse thread.
     */
    private Thread thread;
    /**
     * Set on the main thread when MSG_LOAD_SUCCESS is handled; tv_adds clicks check it before
     * opening the picker.
     */
    private boolean isLoaded = false;

    /**
     * Request codes passed to request() and switched on in doInBackground, onSuccess and
     * onFailure.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int TOP_LIST_DATA = 12;
    private static final int SUBMIT_DATA = 13;

    /**
     * Only the first successful TOP_LIST_DATA reply may prefill the region, so later reloads do
     * not overwrite a region the user picked.
     */
    boolean isFirst = true;

    public void initView() {

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A GridLayoutManager with one span lays the rows out as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));

        tv_dj_num = (TextView) findViewById(R.id.tv_dj_num);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_xieyi.setOnClickListener(this);
        tv_quan_num = (TextView) findViewById(R.id.tv_quan_num);
        tv_adds = (TextView) findViewById(R.id.tv_adds);
        tv_adds.setOnClickListener(this);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
    }

    public void initData() {
        adapter = new RegionalPartnerRegisterListAdapter(this);
        listView.setAdapter(adapter);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess replace the list instead of appending; the
                // spinner is cleared at once because LoadDialog shows progress instead.
                page = 1;
                initConrtol();
                initConrtolVideo();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll sits exactly at the bottom: content 3000 px tall in a
                // 1200 px viewport fires at scrollY 1800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Incremented before the request so doInBackground sends the next page;
                    // onSuccess and onFailure step it back on error.
                    page++;
                    initConrtol();
                }
            }
        });


    }

    /**
     * Requests the current page of the list, showing the load dialog that onSuccess or onFailure
     * dismisses.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    /**
     * Requests the summary for the current area_id, which is null until a region is known.
     */
    public void initConrtolVideo() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(TOP_LIST_DATA, true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regional_partner_register);
        setTitle("区域合伙登记");
        setHeadColor(getResources().getColor(R.color.title_reg_bg));
        // user_id must be read before initConrtol and initConrtolVideo, which skip an empty id;
        // initView must run before initData, which uses the views.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        initConrtolVideo();
        // Starts the address parse on the handler while the two network requests are in flight.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if(requestCode==SH_LIST_DATA){
            return new SealAction(mContext).getRegionalPartnerRegisterList(user_id,String.valueOf(page));
        }else  if(requestCode==TOP_LIST_DATA){
            return new SealAction(mContext).getRegionalPartnerRegister(user_id,area_id);
        }else  if(requestCode==SUBMIT_DATA){
                    // The trimmed "province-city-area" text of tv_adds is sent along with the
                    // three ids.
                    return new SealAction(mContext).getRegionalPartneSubmit(user_id,province_id,city_id,area_id,tv_adds.getText().toString().trim());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                RegionalPartnerRegisterListResponse sRes = (RegionalPartnerRegisterListResponse) result;
                if (sRes.getCode() == 200) {
                    List<RegionalPartnerRegisterListResponse.InfoData> list = sRes.getData().getList();
                    // Page 1 sets tv_quan_num to getQg() plus "人" and replaces the rows; an empty
                    // first page leaves the old rows shown.
                    if (page == 1) {

                        tv_quan_num.setText(sRes.getData().getInfo().getQg()+"人");
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page only shows the server message; page keeps its
                            // increased value.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // Rolling back lets the next scroll ask for the same page again: page 3 fails,
                    // drops to 2, and the next scroll sends 3.
                    if (page > 1) page--;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case TOP_LIST_DATA:
                LoadDialog.dismiss(mContext);
                RegionalPartnerRegisterResponse sRes2 = (RegionalPartnerRegisterResponse) result;
                // A non-200 summary reply is ignored, so xieyi and the counts keep their previous
                // values.
                if(sRes2.getCode()==200){
                    xieyi = sRes2.getData().getInfo().getXieyi();

                    tv_dj_num.setText(sRes2.getData().getInfo().getRs()+"人");
                    if(isFirst){
                        isFirst = false;
                        // With no area id in the reply, area_id stays null and submit is refused
                        // until the picker is used.
                        if(TextUtils.isEmpty(sRes2.getData().getInfo().getArea_id())){
                            tv_adds.setText("请选择登记区域");
                        }else {

                            province_id = sRes2.getData().getInfo().getProvince_id();
                            city_id = sRes2.getData().getInfo().getCity_id();
                            area_id = sRes2.getData().getInfo().getArea_id();
                            province_name = sRes2.getData().getInfo().getProvince_name();
                            city_name = sRes2.getData().getInfo().getCity_name();
                            area_name = sRes2.getData().getInfo().getArea_name();
                            tv_adds.setText(province_name + "-" + city_name + "-" + area_name);
                        }
                    }

                }
                break;

            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                RegionalPartnerSubmitResponse sRes3 = (RegionalPartnerSubmitResponse) result;
                if(sRes3.getCode()==200){
                    // An is_dj of "1" broadcasts "UPDATA_REGIONAL_PARTNER", opens
                    // RegionalPartnerMyActivity and closes this screen; any other value shows a
                    // dialog and this screen stays open.
                    if("1".equals(sRes3.getData().getInfo().getIs_dj())){
                        BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_REGIONAL_PARTNER");
                        ToastUtils.showToast(mContext,sRes3.getMsg());
                        startActivity(new Intent(mContext,RegionalPartnerMyActivity.class));
                        finish();
                    }else {
                        final DialogRegionalPartnerNo dialogRegionalPartnerNo = new DialogRegionalPartnerNo(mContext);
                        dialogRegionalPartnerNo.show();
                        dialogRegionalPartnerNo.setOnItemButtonClick(new DialogRegionalPartnerNo.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View v) {
                                dialogRegionalPartnerNo.dismiss();
                                startActivity(new Intent(mContext,RegionalPartnerApplyGoodsListActivity.class));
                            }
                        });
                    }
                }else {
                    NToast.shortToast(mContext, sRes3.getMsg());
                }
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Runs for every request code, but only the list request rolls back page, and only when it
        // is above 1.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_adds:
                CommonUtils.hideKeyboard(this);
                // Until the worker thread has posted MSG_LOAD_SUCCESS the picker is not opened and
                // a wait message is shown.
                if (isLoaded) {
                    selectAddress();
                } else {
                    Toast.makeText(mContext, "读取数据中，请稍等!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_sure:
                // The checkbox is checked first, then area_id; a request goes out only when both
                // pass.
                if(!checkbox.isChecked()){
                    ToastUtils.showToast(mContext,"请阅读区域合伙协议并勾选");
                }else if(TextUtils.isEmpty(area_id)){
                    ToastUtils.showToast(mContext,"请选择登记的区域");
                }else {
                    LoadDialog.show(mContext);
                    request(SUBMIT_DATA, true);
                }
                break;
            case R.id.tv_xieyi:
                // Shows xieyi, which is null if the summary request has not succeeded yet.
                final DialogActivityIntegralShopDetails dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setData(
                        "区域合伙协议", xieyi
                );
                dialogDesYesNo.setOnItemButtonClick(
                        new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View v) {
                                dialogDesYesNo.dismiss();
                            }

                        });
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the worker thread; a JsonSyntaxException posts MSG_LOAD_FAILED and the method
     * returns null.
     */
    public AddressBeanApplicantEntity parseData(String result) {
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

    /**
     * Loads the "ffz_city.json" text through JSONUtil and parses it; MSG_LOAD_SUCCESS is posted
     * after parseData returns, whether or not it returned null.
     */
    private void getAddsData() {
        String JsonData = new JSONUtil().getJson(this, "ffz_city.json");
        addressBean = parseData(JsonData);
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so
     * handleMessage runs there and the worker thread's messages update isLoaded on the main
     * thread.
     */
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
                                getAddsData();
                            }
                        });
                        thread.start();

                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:

                    break;
            }
        }
    };
    /**
     * Builds a new picker each time and feeds it the parsed addressBean; a confirm stores the
     * three names and ids, shows them joined by "-", and reloads the list from page 1 and the
     * summary for the new area_id.
     */
    private void selectAddress() {
        dialogAddressAddNew = new DialogAddressAdd3(mContext);
        dialogAddressAddNew.show();
        dialogAddressAddNew.setData(addressBean);
        dialogAddressAddNew.setOnItemButtonClick(
                new DialogAddressAdd3.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v,String name1,String name2,String name3,String id1,String id2,String id3) {
                        dialogAddressAddNew.dismiss();
                        province_id = id1;
                        city_id = id2;
                        area_id = id3;
                        province_name = name1;
                        city_name = name2;
                        area_name = name3;

                        tv_adds.setText(province_name + "-" + city_name + "-" + area_name);
                        page = 1;
                        initConrtol();
                        initConrtolVideo();
                    }

                    @Override
                    public void onButtonClickNo(View v) {
                        dialogAddressAddNew.dismiss();
                    }

                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            // Drops pending handler messages so none are handled after destruction; a running
            // parse thread is not stopped.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
