/*
 * Lets a logged-in user fill in a volunteer form through a set of pop-up spinners. In onCreate, a
 * handler message starts a background thread that reads the bundled ffz_city.json address file
 * with Gson. When it finishes, that thread posts back to the handler on the main thread, which
 * fills the province, city and district spinners as a three-level cascade. Meanwhile a server
 * request fetches the nation, education, political-status and job lists, and onSuccess fills the
 * four matching spinners. Each spinner's pick is kept as an index in an mPos field, where -1 means
 * nothing is chosen, and upData redraws every hint from those indexes.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddressBean;
import cn.rongcloud.zhongxingtong.server.response.GetVolunteerResponse;
import cn.rongcloud.zhongxingtong.server.response.SubmitVolunteerResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.MySpinner;
import cn.rongcloud.zhongxingtong.ui.adapter.VolunteerSpAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.VolunteerSpQuAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.VolunteerSpShengAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.VolunteerSpShiAdapter;
import cn.rongcloud.zhongxingtong.utils.JSONUtil;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class UpdateVolunteerActiviy extends BaseActivity implements View.OnClickListener{

    /**
     * These codes go to request() and come back in doInBackground, onSuccess and onFailure, which
     * branch on them to tell the two server calls apart.
     */
    private static final int VOLUNTEER_DATA = 11;
    private static final int SUBMIT_VOLUNTEER_DATA = 12;

    private MySpinner sp_sheng;
    private MySpinner sp_shi;
    private MySpinner sp_qu;

    private MySpinner sp_min;
    private MySpinner sp_xue;
    private MySpinner sp_zheng;
    private MySpinner sp_cong;
    private MySpinner sp_nian;
    private MySpinner sp_yue;
    private MySpinner sp_ri;

    private VolunteerSpShengAdapter mAdapter_Sheng;
    private VolunteerSpShiAdapter mAdapter_Shi;
    private VolunteerSpQuAdapter mAdapter_Qu;

    private VolunteerSpAdapter mAdapter_min;
    private VolunteerSpAdapter mAdapter_xue;
    private VolunteerSpAdapter mAdapter_zheng;
    private VolunteerSpAdapter mAdapter_cong;
    private VolunteerSpAdapter mAdapter_nian;
    private VolunteerSpAdapter mAdapter_yue;
    private VolunteerSpAdapter mAdapter_ri;

    /**
     * Picked index in each address spinner, or -1 when nothing is chosen. mPos_shi indexes the
     * city list of the province at mPos_sheng, and mPos_qu indexes the district list of that city,
     * so a pick higher up must reset the lower ones to -1.
     */
    private int mPos_sheng = -1;
    private int mPos_shi = -1;
    private int mPos_qu = -1;

    /**
     * Indexes into the server lists held in vRes; they stay -1 until a listener wired in onSuccess
     * records a pick.
     */
    private int mPos_min = -1;
    private int mPos_xue = -1;
    private int mPos_zheng = -1;
    private int mPos_cong = -1;
    private int mPos_nian = -1;
    private int mPos_yue = -1;
    private int mPos_ri = -1;


    /**
     * Province list from the parsed address file, where each province holds its cities and each
     * city its districts. It is replaced on the parse thread before MSG_LOAD_SUCCESS is sent, so
     * the handler wires the spinners to the filled list.
     */
    private ArrayList<AddressBean.Pro_child> oi_sheng = new ArrayList<>();

    /**
     * Set to true when the handler wires the address spinners after a parse.
     */
    private boolean isLoaded = false;


    /**
     * Last successful reply to VOLUNTEER_DATA; the spinner listeners and upData look up the picked
     * names in it by index.
     */
    private GetVolunteerResponse vRes;

    private SharedPreferences sp;

    /**
     * Read from the config preferences in onCreate; an empty user_id skips the server fetch.
     */
    String user_id,mobile;

    /**
     * Values sent by submitVolunteer in doInBackground, read as they stand when
     * SUBMIT_VOLUNTEER_DATA runs.
     */
    String name,nation,education,job,political;
    String province_id,city_id,area_id;
    String year,month,day;
    String addr_info;

    private AddressBean addressBean;


    /**
     * Looks up the ten spinners from the layout. It must run before any handler message or server
     * reply, because both set adapters and hints on these fields.
     */
    public void initView() {
        sp_sheng = (MySpinner) findViewById(R.id.sp_sheng);
        sp_shi = (MySpinner) findViewById(R.id.sp_shi);
        sp_qu = (MySpinner) findViewById(R.id.sp_qu);

        sp_min = (MySpinner) findViewById(R.id.sp_min);
        sp_xue = (MySpinner) findViewById(R.id.sp_xue);
        sp_zheng = (MySpinner) findViewById(R.id.sp_zheng);
        sp_cong = (MySpinner) findViewById(R.id.sp_cong);

        sp_nian = (MySpinner) findViewById(R.id.sp_nian);
        sp_yue = (MySpinner) findViewById(R.id.sp_yue);
        sp_ri = (MySpinner) findViewById(R.id.sp_ri);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_volunteer_activiy);
        setTitle("申请志愿者");

        // The login id and phone come from the config preferences, and each defaults to an empty
        // string when absent.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid","");
        mobile = sp.getString("loginphone","");

        initView();
        // Message 1 equals MSG_LOAD_DATA, so this starts the address-file parse on its own thread.
        mHandler.sendEmptyMessage(1);

        // Without a stored login id no server request is made, and the four server-backed spinners
        // keep no adapter.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(VOLUNTEER_DATA, true);
        }

    }

    /**
     * Runs the network call chosen by the request code and returns its reply, which the overrides
     * below receive; an unknown code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if(requestCode == VOLUNTEER_DATA){
            return new SealAction(this).getVolunteer(user_id);
        }else if(requestCode == SUBMIT_VOLUNTEER_DATA){
            return new SealAction(this).submitVolunteer(user_id,name,province_id,city_id,area_id,nation,education,political,job,year,month,day,addr_info,mobile);
        }
        return null;
    }

    /**
     * For VOLUNTEER_DATA with code 200, each non-empty list among nation, education, political and
     * job gets an adapter and a click listener that closes the pop-up, shows the picked name and
     * stores its index. A null or empty list leaves its spinner untouched. Any other code shows
     * the server message.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case VOLUNTEER_DATA:
                LoadDialog.dismiss(mContext);
                vRes = (GetVolunteerResponse) result;
                if (vRes.getCode() == 200) {
                    if(vRes.getData().getNation() != null && vRes.getData().getNation().size() > 0){
                        sp_min.setCanShow(true);
                        mAdapter_min = new VolunteerSpAdapter(mContext,vRes.getData().getNation());
                        sp_min.setAdapter(mAdapter_min);
                        sp_min.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                sp_min.dismissPop();
                                sp_min.setHint(vRes.getData().getNation().get(position));
                                mPos_min = position;
                            }
                        });
                    }
                    if(vRes.getData().getEducation() != null && vRes.getData().getEducation().size() > 0){
                        sp_xue.setCanShow(true);
                        mAdapter_xue = new VolunteerSpAdapter(mContext,vRes.getData().getEducation());
                        sp_xue.setAdapter(mAdapter_xue);
                        sp_xue.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                sp_xue.dismissPop();
                                sp_xue.setHint(vRes.getData().getEducation().get(position));
                                mPos_xue = position;
                            }
                        });
                    }
                    if(vRes.getData().getPolitical() != null && vRes.getData().getPolitical().size() > 0){
                        sp_zheng.setCanShow(true);
                        mAdapter_zheng = new VolunteerSpAdapter(mContext,vRes.getData().getPolitical());
                        sp_zheng.setAdapter(mAdapter_zheng);
                        sp_zheng.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                sp_zheng.dismissPop();
                                sp_zheng.setHint(vRes.getData().getPolitical().get(position));
                                mPos_zheng = position;
                            }
                        });
                    }
                    if(vRes.getData().getJob() != null && vRes.getData().getJob().size() > 0){
                        sp_cong.setCanShow(true);
                        mAdapter_cong = new VolunteerSpAdapter(mContext,vRes.getData().getJob());
                        sp_cong.setAdapter(mAdapter_cong);
                        sp_cong.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                sp_cong.dismissPop();
                                sp_cong.setHint(vRes.getData().getJob().get(position));
                                mPos_cong = position;
                            }
                        });
                    }

                } else {
                    NToast.shortToast(mContext, vRes.getMsg());
                }
                break;
            case SUBMIT_VOLUNTEER_DATA:
                LoadDialog.dismiss(mContext);
                SubmitVolunteerResponse sRes = (SubmitVolunteerResponse) result;
                // A submit reply with code 200 only closes the dialog; any other code also shows
                // the server message.
                if (sRes.getCode() != 200) {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is closed for every failure, but only VOLUNTEER_DATA shows a toast.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case VOLUNTEER_DATA:
                NToast.shortToast(mContext, "数据获取失败");
                break;
            default:
                break;
        }
    }

    /**
     * Message codes for mHandler: MSG_LOAD_DATA starts the parse thread and MSG_LOAD_SUCCESS wires
     * the address spinners, while MSG_LOAD_FAILED, sent by parseData, reaches the default branch.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private Thread thread;  // 解析数据的子线程

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there even when the parse thread sends the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {  // handler接收到消息后就会执行此方法
            switch (msg.what) {
                case MSG_LOAD_DATA:  // 开启子线程开始解析json
                    // The null check keeps a repeated MSG_LOAD_DATA from starting a second parse
                    // thread.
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

                case MSG_LOAD_SUCCESS:  // 子线程解析json成功后就会出发此case
                    // 此时已经封装好了bean数据，直接从bean中获取数据
                    isLoaded = true;
                    sp_sheng.setCanShow(true);

                    // The province adapter gets the parsed list. The city and district adapters
                    // start at index -1 and learn each new province or city through setShengPos
                    // and setShiPos.
                    mAdapter_Sheng = new VolunteerSpShengAdapter(mContext,oi_sheng);
                    sp_sheng.setAdapter(mAdapter_Sheng);

                    // A province pick resets city and district to -1 before passing them to the
                    // adapters, so an index from the old province is never used with the new one.
                    // For example, province 3 with city 5, followed by a pick of province 0, gives
                    // city -1 rather than city 5 of province 0.
                    sp_sheng.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            sp_sheng.dismissPop();
                            sp_sheng.setHint(oi_sheng.get(position).getRegion_name());
                            mPos_sheng = position;
                            mPos_shi = -1;
                            mPos_qu = -1;
                            mAdapter_Shi.setShengPos(mPos_sheng);
                            mAdapter_Qu.setShiPos(mPos_sheng,mPos_shi);
                            sp_shi.setCanShow(true);
                            // upData redraws every hint, so the city and district go back to
                            // their prompts.
                            upData();
                        }
                    });
                    // The city and district adapters are built after the province listener is set,
                    // but that listener only runs on a later tap, when both already exist.
                    mAdapter_Shi = new VolunteerSpShiAdapter(mContext,oi_sheng,mPos_sheng);
                    sp_shi.setAdapter(mAdapter_Shi);
                    sp_shi.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            sp_shi.dismissPop();
                            // The city name is read from the province at mPos_sheng, so this
                            // lookup needs a province to have been picked first.
                            sp_shi.setHint(oi_sheng.get(mPos_sheng).getCity_child().get(position).getRegion_name());
                            mPos_shi = position;
                            // A new city clears the district pick, and the district adapter is
                            // told the new province and city pair.
                            mPos_qu = -1;
                            mAdapter_Qu.setShiPos(mPos_sheng,mPos_shi);
                            sp_qu.setCanShow(true);
                        }
                    });
                    mAdapter_Qu = new VolunteerSpQuAdapter(mContext,oi_sheng,mPos_sheng,mPos_shi);
                    sp_qu.setAdapter(mAdapter_Qu);
                    sp_qu.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            sp_qu.dismissPop();
                            // Walks province, then city, then district by their stored indexes to
                            // get the district name.
                            sp_qu.setHint(oi_sheng.get(mPos_sheng).getCity_child().get(mPos_shi).getArea_child().get(position).getRegion_name());
                            mPos_qu = position;
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 在子线程中解析json,并封装到bean实体类中
     */
    private void initData() {
        // Runs on the parse thread. It reads the file through JSONUtil, parses it, stores the
        // province list and then signals the handler; the list is stored before the message is
        // sent, so the handler sees the new one.
        String JsonData = new JSONUtil().getJson(UpdateVolunteerActiviy.this,"ffz_city.json");  // 读取json文件数据
        addressBean = parseData(JsonData);  // 解析成指定的实体类
        oi_sheng = addressBean.getPro_child();
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Redraws all seven hints from the mPos indexes: -1 shows the prompt text, and any other value
     * shows the name at that index. The address lookups walk province, then city, then district,
     * so each index must belong to the list chosen above it. A null province list shows a toast
     * and leaves every hint as it was.
     */
    private void upData(){
        if(oi_sheng == null){
            ToastUtils.show(mContext,"数据异常");
            return;
        }
        // Called from onResume before the server reply arrives, so vRes is usually still null on
        // first show; the server-list indexes stay -1 until onSuccess wires their listeners, so
        // vRes is read below only once it is set.
        if(mPos_sheng == -1){
            sp_sheng.setHint("选择省");
        }else{
            sp_sheng.setHint(oi_sheng.get(mPos_sheng).getRegion_name());
        }
        if(mPos_shi == -1){
            sp_shi.setHint("选择市");
        }else{
            sp_shi.setHint(oi_sheng.get(mPos_sheng).getCity_child().get(mPos_shi).getRegion_name());
        }
        if(mPos_qu == -1){
            sp_qu.setHint("选择区");
        }else{
            sp_qu.setHint(oi_sheng.get(mPos_sheng).getCity_child().get(mPos_shi).getArea_child().get(mPos_qu).getRegion_name());
        }


        if(mPos_min == -1){
            sp_min.setHint("选择民族");
        }else{
            sp_min.setHint(vRes.getData().getNation().get(mPos_min));
        }
        if(mPos_xue == -1){
            sp_xue.setHint("选择最高学历");
        }else{
            sp_xue.setHint(vRes.getData().getEducation().get(mPos_xue));
        }
        if(mPos_zheng == -1){
            sp_zheng.setHint("选择政治面貌");
        }else{
            // The political list belongs to the political-status prompt and the job list to the
            // employment prompt, as the listeners set in onSuccess show them.
            sp_zheng.setHint(vRes.getData().getPolitical().get(mPos_zheng));
        }
        if(mPos_cong == -1){
            sp_cong.setHint("选择从业状况");
        }else{
            sp_cong.setHint(vRes.getData().getJob().get(mPos_cong));
        }


    }

    /**
     * 将json数据解析成bean实体类
     */
    public  AddressBean parseData(String result) {//Gson 解析
        // Returns null when Gson throws JsonSyntaxException, after sending MSG_LOAD_FAILED to the
        // handler.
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

    @Override
    protected void onResume() {
        // Redraws the hints each time the screen returns; on first show every index is -1, so only
        // the prompts appear.
        super.onResume();
        upData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so none is handled after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
