/*
 * Shows a paged list of MCDeposit records from the server with one adapter. onCreate reads the
 * login id and the "from_vip" extra, binds views, wires the adapter, refresh and scroll listeners,
 * then loads page 1. doInBackground uses from_vip to pick which SealAction list call runs, and
 * onSuccess or onFailure replace or extend the list and adjust `page` and `isLoading`.
 * Pull-to-refresh and reaching the bottom share the same paging state.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCDeposit;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCDepositResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCDepositAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 可提现账户明细
 */
public class MCDepositDetail2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to request() and checked in doInBackground, onSuccess and onFailure.
     */
    private static final int DEPOSIT_DATA = 11;
    private SharedPreferences sp;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private MCDepositAdapter2 dAdapter;
    private RecyclerView dListView;
    private TextView tv_nodata;
    /**
     * 当前的用户id
     */
    private String user_id;
    /**
     * One-based page sent to the server; refresh resets it, the scroll listener raises it, and a
     * failed later page steps it back so the same page is retried on the next bottom reach.
     */
    private int page = 1;
    /**
     * True from sending a request until its success or failure callback, keeping the scroll
     * listener from asking for another page meanwhile.
     */
    private boolean isLoading = false;
    private List<MCDeposit> dList = new ArrayList<>();

    //跳转带过来的参数，"1"表示从VIP入口进入
    private String from_vip;

    /**
     * Needs setContentView to have run first; the single-span GridLayoutManager lays rows out in
     * one column.
     */
    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        dListView = (RecyclerView) findViewById(R.id.dListView);
        //设置按照几列排列
        dListView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {
        // The adapter starts on the empty dList and is handed the new list through setData after
        // each load.
        dAdapter = new MCDepositAdapter2(this, dList);
        dListView.setAdapter(dAdapter);
        dAdapter.setOnItemButtonClick(new MCDepositAdapter2.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCDeposit data, View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, MCDepositDetailDetailsActivity.class);
                // The tapped record goes to the detail screen under the "data" key.
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The spinner is hidden at once; LoadDialog shows progress until the response
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads the next page only when scrolled exactly to the bottom of the scroll
                // view's single child and no page is loading.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // Raised before the request so doInBackground sends the new page number.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * No request, dialog or isLoading change happens while user_id is empty.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(DEPOSIT_DATA, true);
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Both branches send the same user_id and page and differ only in the SealAction method;
        // any other request code returns null.
        if (requestCode == DEPOSIT_DATA) {
            //从VIP入口进入
            if ("1".equals(from_vip)) {
                return new SealAction(this).getMCDepositListByVip(user_id, String.valueOf(page));
            } else {
                return new SealAction(this).getMCDepositList(user_id, String.valueOf(page));
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == DEPOSIT_DATA) {
            isLoading = false;
            MCDepositResponse sRes = (MCDepositResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<MCDeposit> list = sRes.getData().getList();
                // On code 200, page 1 with rows replaces dList and shows it, page 1 without rows
                // shows tv_nodata in place of the refresh layout, a later page with rows is
                // appended, and a later empty page only shows the server message.
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        dList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        dListView.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        dAdapter.setData(dList);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        dList.addAll(list);
                        dAdapter.setData(dList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                // For example, a non-200 reply for page 3 steps back to page 2; on page 1 the
                // empty view is shown instead.
                if (page > 1) {
                    page--;
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        if (requestCode == DEPOSIT_DATA) {
            isLoading = false;
            // Undoes the increment made by the scroll listener so the failed page is requested
            // again; page 1 is never lowered.
            if (page > 1) page--;
            if (result instanceof MCDepositResponse) {
                MCDepositResponse dRes = (MCDepositResponse) result;
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_deposit_detail2);
        setTitle("可提现账户明细");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // Read once here; a later intent does not change it.
        from_vip = getIntent().getStringExtra("from_vip");
        // Views must be bound before initData attaches the adapter, and both must be ready before
        // the first response reaches onSuccess.
        initView();
        initData();
        initConrtol();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }
}
