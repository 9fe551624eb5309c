/*
 * Shows the withdrawal records of one shop as a paged list. Page 1 loads on start and on
 * pull-to-refresh, and the next page loads when the scroll view reaches its bottom. initConrtol
 * sets isLoading and fires the request, and doInBackground fetches the page held in page.
 * onSuccess or onFailure then clears isLoading and either replaces or appends the rows or rolls
 * page back. page, isLoading and dList are the state these steps share, and tapping a row opens
 * its details.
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

public class MinQiTixianListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView dListView;
    private MCDepositAdapter2 dAdapter;
    private List<MCDeposit> dList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    /**
     * 1-based number of the page to request. It is raised before a next-page load and lowered
     * again when that page fails, so the next scroll retries the same page.
     */
    private int page = 1;
    /**
     * True while a request is in flight; it stops the scroll listener from starting another page
     * load.
     */
    private boolean isLoading = false;
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_nodata;
    private String shop_id;

    private static final int DEPOSIT_DATA = 11;


    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        dListView = findViewById(R.id.dListView);
        dListView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {
        shop_id = getIntent().getStringExtra("shop_id");
        dAdapter = new MCDepositAdapter2(this, dList);
        dListView.setAdapter(dAdapter);

        dAdapter.setOnItemButtonClick(new MCDepositAdapter2.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCDeposit data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, MinQiTixianListDetailsActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so that onSuccess replaces the rows. The pull spinner
                // is stopped at once, and the loading dialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑到底部时加载下一页
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height: with 3000 and 1200 that is scrollY 1800. page is raised before the
                    // request so that doInBackground asks for the new page.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_tixian_list);
        setTitle("可提现账户明细");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        initConrtol();
    }
    public void initConrtol(){
        // With no stored login no request is made, so isLoading stays false and the list stays as
        // laid out.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(DEPOSIT_DATA,true);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == DEPOSIT_DATA) {
            // page is read when the request runs, so it must already hold the page wanted.
            return new SealAction(this).getMinQiDistributortTixianList(
                    user_id,shop_id,String.valueOf(page));
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == DEPOSIT_DATA) {
            isLoading = false;
            MCDepositResponse dRes = (MCDepositResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                List<MCDeposit> list = dRes.getData().getList();

                // Page 1 replaces the rows, or when it is empty hides the list and shows the
                // no-data text. Later pages append, and an empty later page only shows the server
                // message.
                if (page == 1) {
                    if (list != null && list .size()>0) {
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
                    if (list!=null&&list.size()>0){
                        dList.addAll(list);
                        dAdapter.setData(dList);
                    }else{
                        NToast.shortToast(mContext, dRes.getMsg());
                    }
                }
            } else {
                // On an error code a later page is rolled back so that the next scroll asks for it
                // again, while page 1 falls back to the no-data view.
                if (page > 1) {
                    page--;
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        if (requestCode == DEPOSIT_DATA) {
            // Clearing isLoading lets the scroll listener try again, and the rollback makes that
            // try ask for the same page.
            isLoading = false;
            if (page > 1) page--;
            // The failure result is an MCDepositResponse only when the server sent a readable
            // reply.
            if (result instanceof MCDepositResponse) {
                MCDepositResponse dRes = (MCDepositResponse) result;
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }
}
