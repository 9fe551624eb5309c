/*
 * Shows a user's profit totals and a list of profit records, and sends taps on to the detail and
 * withdrawal screens. onCreate binds the views, sets up the adapter and pull-to-refresh, reads the
 * _type extra and then starts the first load. doInBackground fetches profit data for the stored
 * login id and _type, and onSuccess fills the totals and the list. The same load runs again on
 * pull-to-refresh and whenever an "MC_ACCOUNT_UPDATA" broadcast arrives, and each of these first
 * resets page to 1. dRes keeps the last response so that the withdrawal button can pass its
 * fenhong value on.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MyProfitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MyProfitNewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyProfitActivity extends BaseActivity implements View.OnClickListener {
    private TextView profit_right;
    private Button b_btn_left;
    private RecyclerView listView;

    private MyProfitNewAdapter adapter;
    /**
     * Rows held by the adapter. On page 1 the whole list is replaced by the response's list
     * object; on later pages new rows are appended to it.
     */
    private List<MyProfitResponse.ListData> mList = new ArrayList<>();
    private TextView tv_profit_all, tv_shenqing_tixian, tv_money_1, tv_money_2, tv_money_3, tv_money_4;
    private LinearLayout ll_body_1, ll_body_2, ll_body_3;
    /**
     * doInBackground does not send this value, so it only decides in onSuccess whether rows
     * replace mList or extend it.
     */
    private int page = 1;       //列表分页
    private SwipeRefreshLayout swipeRefreshLayout; //下拉刷新
    private static final int MY_PROFIT_DATA = 10;
    private NestedScrollView nestedScrollView;
    private LinearLayout ll_bottom;
    private SharedPreferences sp;
    private String userId;
    /**
     * Read from the launching intent in onCreate, defaulting to 1. It is sent as a string with
     * every profit request and forwarded to each detail screen.
     */
    private int _type;
    /**
     * The last MY_PROFIT_DATA response, stored even when its code is not 200. It stays null until
     * the first load returns.
     */
    private MyProfitResponse dRes;

    public void initView(){
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(this);
        ll_body_1 = (LinearLayout) findViewById(R.id.ll_body_1);
        ll_body_1.setOnClickListener(this);
        ll_body_2 = (LinearLayout) findViewById(R.id.ll_body_2);
        ll_body_2.setOnClickListener(this);
        ll_body_3 = (LinearLayout) findViewById(R.id.ll_body_3);
        ll_body_3.setOnClickListener(this);
        profit_right = (TextView) findViewById(R.id.profit_right);
        profit_right.setOnClickListener(this);
        b_btn_left = (Button) findViewById(R.id.b_btn_left);
        b_btn_left.setOnClickListener(this);
        tv_profit_all = (TextView) findViewById(R.id.tv_profit_all);
        tv_shenqing_tixian = (TextView) findViewById(R.id.tv_shenqing_tixian);
        tv_shenqing_tixian.setOnClickListener(this);
        tv_money_1 = (TextView) findViewById(R.id.tv_money_1);
        tv_money_2 = (TextView) findViewById(R.id.tv_money_2);
        tv_money_3 = (TextView) findViewById(R.id.tv_money_3);
        tv_money_4 = (TextView) findViewById(R.id.tv_money_4);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid, which lays the rows out as a vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
    }

    public void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Gets an empty string when no login id is stored, and initConrtol then skips every load.
        userId = sp.getString("loginid","");
        adapter = new MyProfitNewAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new MyProfitNewAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MyProfitResponse.ListData data, View view) {

            }
        });

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //swipeRefreshLayout每次下拉都是一次开启请求
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The swipe spinner is stopped as soon as the request is issued; the LoadDialog
                // shown by initConrtol is the progress indicator instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * The single entry point for loading. It does nothing without a user id; otherwise it shows
     * the blocking dialog, which onSuccess or onFailure dismisses.
     */
    public void initConrtol() {
        if(!TextUtils.isEmpty(userId)){
            LoadDialog.show(mContext);
            request(MY_PROFIT_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case MY_PROFIT_DATA:
                // _type is sent as its decimal string, for example 1 becomes "1".
                return new SealAction(this).getMyProfit(userId, String.valueOf(_type));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {

            case MY_PROFIT_DATA:
                dRes = (MyProfitResponse) result;
                // The dialog is dismissed before the code is checked, so it closes on both success
                // and server-side error.
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    tv_profit_all.setText(dRes.getData().getInfo().getZong());
                    tv_money_1.setText(dRes.getData().getInfo().getHhr_sy());
                    tv_money_2.setText(dRes.getData().getInfo().getTg_sy());
                    tv_money_3.setText(dRes.getData().getInfo().getFfz_sy());
                    tv_money_4.setText(dRes.getData().getInfo().getFenhong());
                    // Only the exact string "0" hides the first section; a value such as "0.00"
                    // leaves it visible.
                    if("0".equals(dRes.getData().getInfo().getHhr_sy())){
                        ll_body_1.setVisibility(View.GONE);
                    }
                    List<MyProfitResponse.ListData> list = dRes.getData().getList();
                    //如果page是1的话，则创建对象，否则将加载信息写入对象中
                    if(page == 1) {
                        // An empty first page leaves the previous rows and adapter contents in
                        // place instead of clearing them.
                        if(list != null && list.size() > 0){
                            mList = list;
                            adapter.setData(mList);
                        }
                    }else{
                        if(list != null && list.size() > 0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            // An empty later page shows the server's message, which tells the user
                            // there are no more records.
                            NToast.shortToast(mContext, dRes.getMsg());

                        }
                    }
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Runs for any request code: it closes the dialog and shows a generic failure toast.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profit);
        initView();
        initData();
        // This must run before initConrtol so that the first request already sends the caller's
        // type rather than 0.
        _type = getIntent().getIntExtra("_type", 1);
        setHeadVisibility(View.GONE);
        initConrtol();

        // The receiver is registered under this action name and removed by the same name in
        // onDestroy.
        BroadcastManager.getInstance(mContext).addAction("MC_ACCOUNT_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before super.onDestroy so that no broadcast reloads into a
        // finishing activity.
        BroadcastManager.getInstance(mContext).destroy("MC_ACCOUNT_UPDATA");
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.b_btn_left:   //返回
                MyProfitActivity.this.finish();
                break;
            // The header link, the bottom bar and the three body sections all open the same detail
            // screen with the current _type.
            case R.id.profit_right:
                Intent intent = new Intent();
                intent.setClass(mContext, MCDepositDetail1Activity.class);
                intent.putExtra("_type", _type);
                startActivity(intent);
                break;
            case R.id.ll_bottom:
                Intent intent_b = new Intent();
                intent_b.setClass(mContext, MCDepositDetail1Activity.class);
                intent_b.putExtra("_type", _type);
                startActivity(intent_b);
                break;
            case R.id.ll_body_1:
                Intent intent_1 = new Intent();
                intent_1.setClass(mContext, MCDepositDetail1Activity.class);
                intent_1.putExtra("_type", _type);
                startActivity(intent_1);
                break;
            case R.id.ll_body_2:
                Intent intent_2 = new Intent();
                intent_2.setClass(mContext, MCDepositDetail1Activity.class);
                intent_2.putExtra("_type", _type);
                startActivity(intent_2);
                break;
            case R.id.ll_body_3:
                Intent intent_3 = new Intent();
                intent_3.setClass(mContext, MCDepositDetail1Activity.class);
                intent_3.putExtra("_type", _type);
                startActivity(intent_3);
                break;
            case R.id.tv_shenqing_tixian:
                Intent intent_sq = new Intent();
                intent_sq.setClass(mContext, MCApplyDepositActivity.class);
                // This depends on dRes from a successful load. A tap before data has arrived is
                // ignored.
                if (dRes == null || dRes.getData() == null || dRes.getData().getInfo() == null) {
                    break;
                }
                // Passes the dividend figure from the last response to the withdrawal screen as a
                // string extra.
                intent_sq.putExtra("fenhong", dRes.getData().getInfo().getFenhong());
                startActivity(intent_sq);
                break;
        }
    }


}
