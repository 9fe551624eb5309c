/*
 * Lists a partner's profit records in a paged, pull-to-refresh list, with a row button that opens
 * a deposit-application screen. onCreate reads the login id, binds the views, and wires the
 * adapter, refresh and scroll listeners. It then requests page 1 of the records and, separately,
 * the account data. The page and isLoading fields are shared by the refresh listener, the scroll
 * listener, onSuccess and onFailure. A refresh resets page to 1, reaching the bottom increments
 * it, and each response either replaces or appends to mList depending on page.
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

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCPartnerProfit;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCPartnerProfitResponse;
import cn.rongcloud.zhongxingtong.server.response.MCRMBAccountResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCPartnerProfit2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人收益记录
 */
public class MCPartnerProfitActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private SharedPreferences sp;
    private String user_id;
    private RecyclerView listView3;
    private NestedScrollView nestedScrollView;
    private MCPartnerProfit2Adapter adapter3;
    private List<MCPartnerProfit> mList = new ArrayList<>();
    private TextView tv_nodata;
    /**
     * Page number sent with the next DATA_3 request. It starts at 1, returns to 1 on refresh, and
     * is decremented by onFailure when a later page fails.
     */
    private int page = 1;
    /**
     * Set by initConrtol and cleared when a DATA_3 response or failure arrives. This stops the
     * scroll listener from starting another page while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Account details from the MC_ACCOUNT request. It stays null until that request succeeds, and
     * the row button does nothing while it is null.
     */
    private MCRMBAccountResponse.MCRMBAccountData data;

    private static final int DATA_3 = 13;
    private static final int MC_ACCOUNT = 10;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView3 = (RecyclerView) findViewById(R.id.listView);
        listView3.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter3 = new MCPartnerProfit2Adapter(this);
        listView3.setAdapter(adapter3);

        // Opens MCApplyDepositActivity with the fenhong and real_name extras only when is_ren is
        // "1". Any other value shows a toast asking for real-name verification first.
        adapter3.setOnItemButtonClick(new MCPartnerProfit2Adapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(View view) {
                if (null != data) {
                    if ("1".equals(data.getIs_ren())) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MCApplyDepositActivity.class);
                        intent.putExtra("fenhong", data.getFenhong());
                        intent.putExtra("real_name", data.getReal_name());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, "请先去实名认证");
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the LoadDialog shown by initConrtol
                // marks the pending load instead. Because page is 1, onSuccess replaces mList
                // rather than appending.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrolled to the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Bottom means the scroll offset equals the child height minus the viewport
                    // height. For example, a 3000 px child in a 1200 px view reaches it at scrollY
                    // 1800.
                    page++;
                    initConrtol();

                }
            }
        });
    }

    /**
     * Shared by the first load, refresh and scroll paging. It always requests whatever page
     * currently holds.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(DATA_3, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == DATA_3) {
            return new SealAction(this).getMCPartnerProfitList(user_id, "2", String.valueOf(page));
        } else if (requestCode == MC_ACCOUNT) {
            return new SealAction(this).getMCRMBAccount(user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == DATA_3) {
            isLoading = false;
            MCPartnerProfitResponse sRes = (MCPartnerProfitResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<MCPartnerProfit> list = sRes.getData().getList();
                // Page 1 replaces the list or, if it is empty, hides the list and shows tv_nodata.
                // Later pages append to mList and pass it to the adapter again; an empty later
                // page only shows the server message.
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        mList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter3.setData(mList);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        adapter3.setData(mList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                // A non-200 code on any page hides the list and shows tv_nodata, even if earlier
                // pages were shown.
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }

        // Stores the account data for the row button handler; no view is updated here.
        if (requestCode == MC_ACCOUNT) {
            MCRMBAccountResponse dRes = (MCRMBAccountResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                data = dRes.getData();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        if (requestCode == DATA_3) isLoading = false;
        // Restores page after a failed later page. For example, a failure on page 3 returns page
        // to 2, so the next scroll to the bottom asks for page 3 again.
        if (requestCode == DATA_3 && page > 1) {
            page--;
        }
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_partner_profit);
        setTitle("合伙人收益记录");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();

        // Sent after the records request. Its result only fills data for the row button.
        request(MC_ACCOUNT, true);
    }

    @Override
    public void onClick(View view) {
        // The switch has no cases, so clicks routed here have no effect.
        switch (view.getId()) {

        }
    }
}
