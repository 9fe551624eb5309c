/*
 * Lists goods page by page for the logged-in user's village service-station application. The same
 * response also supplies a service count. Tapping an item opens the detail screen with the user id
 * passed as "share_user_id". onCreate hides the base header, fills its own title bar, loads the
 * first page and registers a "FINISH_GOOD_DETAILS" broadcast that closes this screen; onDestroy
 * removes that receiver. Pull-to-refresh resets the page to 1 and scrolling to the bottom raises
 * it. Both go through initConrtol, which requests only when a login id exists. onSuccess replaces
 * mList on page 1 and appends on later pages, and failures roll the page back.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityVillageStep1ListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityVillageStep1ListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;

import java.util.ArrayList;
import java.util.List;

public class ApplicantEntityVillageStep1ListActivity extends BaseActivity implements View.OnClickListener {
    private TextView body_tv_title;
    private Button body_btn_left;
    /**
     * Request code that links request to doInBackground and both callbacks.
     */
    private static final int LIST_DATA = 12;
    private TextView tv_cun_num;
    private TextView tv_nodata;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ApplicantEntityVillageStep1ListAdapter adapter;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Starts empty and is then replaced by the page-one list, so later pages append to the list
     * instance the server response supplied.
     */
    private List<ApplicantEntityVillageStep1ListResponse.InfoBean> mList=new ArrayList<>();
    /**
     * 1-based page number read when the fetch is built; 1 means replace the list, and anything
     * higher means append.
     */
    private int page = 1;
    /**
     * Guards the scroll listener so that only one load runs at a time; it is set in initConrtol
     * and cleared in both callbacks.
     */
    private boolean isLoading = false;

    public void initView() {
        body_tv_title=findViewById(R.id.body_tv_title);
        body_btn_left = findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
        tv_cun_num=findViewById(R.id.tv_cun_num);
        swipeRefreshLayout= findViewById(R.id.swipeRefreshLayout);
        nestedScrollView= findViewById(R.id.nestedScrollView);
        listView= findViewById(R.id.listView);
        // A span count of 1 stacks the items as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata= findViewById(R.id.tv_nodata);

    }

    public void initData() {
        // The adapter starts without data and is filled through setData once a page succeeds.
        adapter = new ApplicantEntityVillageStep1ListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ApplicantEntityVillageStep1ListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ApplicantEntityVillageStep1ListResponse.InfoBean data, View view) {
                Intent i = new Intent(mContext,ShopDetailActivity.class);
                // The ids arrive as strings and are parsed into Integer extras, so a non-numeric
                // id throws NumberFormatException here.
                i.putExtra("goods_id", Integer.valueOf(data.getGoods_id()));
                i.putExtra("shop_id", Integer.valueOf(data.getShop_id()));
                i.putExtra("share_user_id",user_id);
                startActivity(i);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                initConrtol();
                // The spinner stops at once; the loading dialog shown by initConrtol marks the
                // fetch instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Raised before initConrtol so that doInBackground reads the new page;
                    // onFailure and a non-200 answer step it back.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a login id, no dialog is shown, isLoading is left unchanged and no fetch starts.
        if (!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_village_step1_list);
        setTitle("村服务站申请");
        // The base header is hidden, and the title is set on this layout's own body_tv_title
        // below.
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id= sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        body_tv_title.setText("村服务站申请");
        // Any "FINISH_GOOD_DETAILS" broadcast closes this screen.
        BroadcastManager.getInstance(mContext).addAction("FINISH_GOOD_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, pairing with the addAction call in onCreate.
        BroadcastManager.getInstance(mContext).destroy("FINISH_GOOD_DETAILS");

        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case LIST_DATA:
                // The page is turned into a string when the fetch is built, so it reflects the
                // listener's latest change.
                return new SealAction(this).getApplicantEntityVillageStep1List(String.valueOf(page),user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                isLoading = false;
                // The dialog is closed before the result is inspected, so it closes on every
                // branch below.
                LoadDialog.dismiss(mContext);
                ApplicantEntityVillageStep1ListResponse sRes = (ApplicantEntityVillageStep1ListResponse) result;
                if (sRes.getCode() == 200) {
                    List<ApplicantEntityVillageStep1ListResponse.InfoBean> list = sRes.getData().getGoods_list();
                    // The service count is refreshed on every successful page, not only on page
                    // one.
                    tv_cun_num.setText(sRes.getData().getInfo().getService_count());
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList takes the returned list instance itself, and later addAll
                            // calls grow that same list.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            // The whole refresh layout is hidden, so pull-to-refresh is not
                            // available while the no-data text shows.
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page shows the server message and keeps the page; for
                            // example, if page 3 comes back empty, the next scroll to the bottom
                            // asks for page 4.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }

                    }
                } else {
                    // On a non-200 answer a later page is stepped back, while page one switches to
                    // the no-data text.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        // Only this request code clears the flag and rolls the page back, and page 1 is never
        // lowered.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.body_btn_left:
                // The back button in this layout's own title bar closes the screen.
                finish();
                break;
        }

    }
}
