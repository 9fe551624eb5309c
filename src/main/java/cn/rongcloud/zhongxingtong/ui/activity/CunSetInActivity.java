/*
 * Lets the user pick a service-station village and submit it. A region tree is parsed from
 * "ffz_city.json" on a worker thread started through mHandler, and isLoaded keeps the region
 * dialog closed until parsing finishes. Choosing a region in DialogAddressAdd stores its ids,
 * clears the village list and selection, and fetches the villages of region_id. Tapping a village
 * makes it the single selection in cun_id. Confirming submits cun_id, broadcasts the full address
 * and closes the screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AddressBeanApplicantEntity;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntitySelectTownResponse;
import cn.rongcloud.zhongxingtong.server.response.CunSetInResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogAddressAdd;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CunSetInAdapter;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CunSetInActivity extends BaseActivity implements View.OnClickListener {


    private static final int REQUEST_CODE = 10;
    private SharedPreferences sp;

    TextView tv_select_address;
    TextView tv_sure;
    private String user_id;

    /**
     * cun_id holds the selected village and is null or empty until a village is tapped; tv_sure
     * refuses to submit without it.
     */
    private String cun_id,cun_name;

    GridView gridView;
    private CunSetInAdapter adapter;
    /**
     * Shares the list the adapter shows, so selection flags changed here are what the grid
     * redraws.
     */
    List<ApplicantEntitySelectTownResponse.InfoData> mList = new ArrayList<>();

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private static final int MSG_LOATION_LOAD_DATA = 0x0004;

    private String prive_id;
    private String city_id;
    private String area_id;
    private String region_id;

    /**
     * Written on the main thread by mHandler once parsing ends, and read by onClick to decide
     * whether the region dialog may open.
     */
    private boolean isLoaded = false;
    /**
     * Non-null once loading has started, so a repeated MSG_LOAD_DATA starts no second thread.
     */
    private Thread thread;

    private AddressBeanApplicantEntity addressBean;

    private static final int GET_DATA = 10;
    private static final int SUBMIT_DATA = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cun_setin);
        setTitle("服务站地址");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        // Starts loading the region data in the background; the region picker stays blocked until
        // it finishes.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private void initViews() {
        tv_select_address = (TextView) findViewById(R.id.tv_select_address);
        tv_select_address.setOnClickListener(this);

        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridView);
    }


    /**
     * Runs on the worker thread. mHandler was created on the main thread, so the success message
     * is handled there.
     */
    private void getAddrs() {
        String JsonData = new JSONUtil().getJson(this, "ffz_city.json");
        addressBean = parseData(JsonData);
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    private void initData() {
        adapter = new CunSetInAdapter(mContext);
        gridView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new CunSetInAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(ApplicantEntitySelectTownResponse.InfoData bean, View view) {
                cun_id = bean.getId();
                cun_name = bean.getName();

                // Keeps exactly one entry selected by id. With ids "3", "7" and "9" and a tap on
                // "7", only the second entry gets is_select true.
                for(int i = 0;i<mList.size();i++)
                {
                    if(cun_id.equals(mList.get(i).getId()))
                    {
                        mList.get(i).setIs_select(true);
                    }else
                    {
                        mList.get(i).setIs_select(false);
                    }
                }

                adapter.setDataSet(mList);
                adapter.notifyDataSetChanged();
            }
        });


    }


    public void initConrtol() {

        LoadDialog.show(mContext);
        request(GET_DATA);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == GET_DATA) {
            // Fetches the villages of the region picked last. region_id is set only by the region
            // dialog, so GET_DATA is requested after it.
            return new SealAction(this).getApplicantEntitySelectCun(user_id, region_id, "1");
        } else if (requestCode == SUBMIT_DATA) {
            return new SealAction(this).getCunSetIn(user_id,cun_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case GET_DATA:
                LoadDialog.dismiss(mContext);
                ApplicantEntitySelectTownResponse sRes = (ApplicantEntitySelectTownResponse) result;
                if (sRes.getCode() == 200) {
                    // mList now points at the same list the adapter holds, which the item click
                    // later updates in place.
                    mList = sRes.getData().getList();
                    adapter.setDataSet(sRes.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;

            case SUBMIT_DATA:
                LoadDialog.dismiss(mContext);
                CunSetInResponse sRes1 = (CunSetInResponse) result;
                // The server message is shown for any code; only 200 broadcasts and closes.
                NToast.shortToast(mContext, sRes1.getMsg());
                if(sRes1.getCode() == 200) {
                    // The address sent out is the region text from the dialog with the village
                    // name appended, and the village id is sent with it.
                    String s_adds = tv_select_address.getText().toString().trim() + cun_name;
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TERRITORY_ADDS",s_adds,cun_id);
                    BroadcastManager.getInstance(mContext).sendBroadcast("MY_OPERATION_UPDATA");
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    private void selectAddress() {
        final DialogAddressAdd dialogDesYesNo = new DialogAddressAdd(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setData(addressBean);
        dialogDesYesNo.setOnItemButtonClick(new DialogAddressAdd.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view, String name1, String name2, String name3, String name4, String id1, String id2, String id3, String id4) {
                dialogDesYesNo.dismiss();
                tv_select_address.setText(name1 + name2 + name3 + name4);
                prive_id = id1;
                city_id = id2;
                area_id = id3;
                region_id = id4;

                // A new region invalidates the earlier village, so the selection and list are
                // cleared before the new fetch.
                cun_id = "";
                mList = new ArrayList<>();
                adapter.setDataSet(mList);
                adapter.notifyDataSetChanged();
                initConrtol();
            }

            @Override
            public void onButtonClickNo(View view) {
                dialogDesYesNo.dismiss();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        thread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                getAddrs();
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

    /**
     * Gson maps the JSON text onto AddressBeanApplicantEntity. On a JsonSyntaxException it posts
     * MSG_LOAD_FAILED and returns null.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_address:
                // Opening the dialog before parsing ends would pass an unset addressBean to it, so
                // a wait toast is shown instead.
                if (isLoaded) {
                    selectAddress();
                } else {
                    Toast.makeText(mContext, "读取数据中，请稍等!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_sure:

                // TextUtils.isEmpty covers both null (nothing tapped yet) and "" (cleared by a new
                // region choice).
                if(TextUtils.isEmpty(cun_id))
                {
                    ToastUtils.showToast(mContext,"请选择详细地址");
                    break;
                }

                LoadDialog.show(mContext);
                request(SUBMIT_DATA);

                break;

            default:
                break;
        }

    }

}
