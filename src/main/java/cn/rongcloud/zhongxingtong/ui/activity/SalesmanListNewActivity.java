/*
 * A two-tab screen where both tabs share one RecyclerView, one no-data text and one page counter.
 * The tab field holds a request code, ORDER_DATA or XIA_DATA, and initControl passes it to
 * request. doInBackground picks the matching server call, and onSuccess fills the list that
 * belongs to that code. Switching tabs swaps the adapter and reloads page 1. The status filter is
 * applied only to the order request. Replies whose code is no longer the current tab are dropped,
 * so a slow reply cannot fill the wrong tab.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.DistributorListNewMoreResponse;
import cn.rongcloud.zhongxingtong.server.response.SalesmanXiaListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogSalesmanMore;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.SalesmanListNewMoreAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.SalesmanListXiaAdapter;

/**
 * An approved salesman's page, in two tabs, each paged: the orders credited to him, filtered by
 * status through the header's filter (DialogSalesmanMore), and his subordinates with their sales.
 */
public class SalesmanListNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These values are used both as request codes and as tab identifiers, so the code of a reply
     * shows which tab asked for it.
     */
    private static final int ORDER_DATA = 10;
    private static final int XIA_DATA = 11;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private TextView tv_nodata;
    private SalesmanListNewMoreAdapter orderAdapter;
    private SalesmanListXiaAdapter xiaAdapter;
    private List<DistributorListNewMoreResponse.InfoBean> mOrderList = new ArrayList<>();
    private List<SalesmanXiaListResponse.InfoData> mXiaList = new ArrayList<>();
    private String user_id;
    /**
     * The order status filter, which starts as DialogSalesmanMore.TYPE0. It is sent only with
     * order requests and is kept when the tabs are switched.
     */
    private String status = DialogSalesmanMore.TYPE0;
    private int tab = ORDER_DATA;
    /**
     * Shared by both tabs. showTab, refresh and a filter choice all reset it to 1 before loading.
     */
    private int page = 1;
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_list_new);
        setTitle("业务员");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        // The filter text starts visible because the screen opens on the orders tab.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("筛选");
        mHeadRightText.setOnClickListener(this);
        findViewById(R.id.tv_tab_order).setOnClickListener(this);
        findViewById(R.id.tv_tab_xia).setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        orderAdapter = new SalesmanListNewMoreAdapter(mContext);
        xiaAdapter = new SalesmanListXiaAdapter(mContext);
        // Only one adapter is attached at a time. showTab swaps them, and each keeps its own rows.
        listView.setAdapter(orderAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initControl();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        ((NestedScrollView) findViewById(R.id.nestedScrollView)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initControl();
                }
            }
        });
        initControl();
    }

    private void initControl() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            // Requests whichever tab is showing. doInBackground treats every code other than
            // XIA_DATA as an order request.
            request(tab);
        }
    }

    private void showTab(int newTab) {
        tab = newTab;
        // The filter is hidden on the subordinates tab because status is not sent with that
        // request.
        mHeadRightText.setVisibility(tab == ORDER_DATA ? View.VISIBLE : View.GONE);
        // The swapped-in adapter keeps showing whatever rows it held until the new page 1 replaces
        // them.
        listView.setAdapter(tab == ORDER_DATA ? orderAdapter : xiaAdapter);
        page = 1;
        initControl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_order:
                showTab(ORDER_DATA);
                break;
            case R.id.tv_tab_xia:
                showTab(XIA_DATA);
                break;
            case R.id.text_right:
                // The dialog opens set to the current status. Choosing a type closes it, stores
                // the type and reloads page 1 of the orders.
                final DialogSalesmanMore dialog = new DialogSalesmanMore(mContext);
                dialog.show();
                dialog.setContent(status);
                dialog.setOnItemButtonClick(new DialogSalesmanMore.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view, String type) {
                        dialog.dismiss();
                        status = type;
                        page = 1;
                        initControl();
                    }
                });
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == XIA_DATA) {
            // The subordinates request takes only the user and page, with no status.
            return action.getSalesmanXiaList(user_id, String.valueOf(page));
        }
        // Sends the current status, so the filter choice applies to every later page.
        return action.getSalesmanListNew(user_id, String.valueOf(page), status);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Cleared before the tab check, so a dropped reply still ends the load and removes the
        // dialog.
        isLoading = false;
        LoadDialog.dismiss(mContext);
        // Drops stale replies. For example, switching to subordinates while an order request is
        // running sets tab to 11, so the order reply with code 10 is ignored instead of filling
        // mOrderList.
        if (requestCode != tab) {
            return;
        }
        if (requestCode == XIA_DATA) {
            SalesmanXiaListResponse sRes = (SalesmanXiaListResponse) result;
            if (sRes.getCode() != 200) {
                // A refused later page gives back its increment so the same page can be asked for
                // again. Page 1 stays at 1.
                if (page > 1) page--;
                NToast.shortToast(mContext, sRes.getMsg());
                return;
            }
            List<SalesmanXiaListResponse.InfoData> list = sRes.getData().getList();
            if (page == 1) {
                // A null first page becomes an empty list, so the no-data text shows and later
                // addAll calls work.
                mXiaList = list != null ? list : new ArrayList<SalesmanXiaListResponse.InfoData>();
                tv_nodata.setVisibility(mXiaList.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (list != null) {
                mXiaList.addAll(list);
            }
            // Called on every successful reply, so even an empty later page passes the same list
            // to the adapter again.
            xiaAdapter.setData(mXiaList);
            return;
        }
        DistributorListNewMoreResponse sRes = (DistributorListNewMoreResponse) result;
        if (sRes.getCode() != 200) {
            // Same step back as for the subordinates tab.
            if (page > 1) page--;
            NToast.shortToast(mContext, sRes.getMsg());
            return;
        }
        List<DistributorListNewMoreResponse.InfoBean> list = sRes.getData().getList();
        if (page == 1) {
            // A new filter or a refresh replaces the order rows completely, because page was reset
            // to 1.
            mOrderList = list != null ? list : new ArrayList<DistributorListNewMoreResponse.InfoBean>();
            tv_nodata.setVisibility(mOrderList.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (list != null) {
            mOrderList.addAll(list);
        }
        orderAdapter.setData(mOrderList);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        isLoading = false;
        NToast.shortToast(mContext, "数据异常");
        // The page is stepped back only when the failed request belongs to the tab now showing. A
        // failure from the other tab leaves the current tab's page alone.
        if (requestCode == tab && page > 1) page--;
    }
}
