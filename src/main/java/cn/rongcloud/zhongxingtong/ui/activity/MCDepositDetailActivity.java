/*
 * Shows a logged-in user's withdrawable-account history in three tabs: account records, income and
 * expenses. Each tab is fetched from the server page by page. onCreate reads the login id and
 * wires the views and listeners; initConrtol then sends a request coded by the current tab.
 * doInBackground picks the matching SealAction call for that code and the current page, and
 * onSuccess or onFailure applies the result. The fields type, page and isLoading are shared by the
 * tab clicks, the refresh and scroll listeners and the callbacks. Account rows use dListView,
 * while income and expense rows both use pListView and its single adapter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCDeposit;
import cn.rongcloud.zhongxingtong.model.MCProfit;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCDepositResponse;
import cn.rongcloud.zhongxingtong.server.response.MCProfitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCDepositAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.MCProfitAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description:  我的账户-可提现账户明细界面
 * 
 *
 */
public class MCDepositDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to request() and matched again in doInBackground, onSuccess and
     * onFailure; they are separate from the TYPE_ tab values below.
     */
    private static final int DEPOSIT_DATA = 11;//账户列表
    private static final int PROFIT_DATA = 12;//收入列表
    private static final int EXPEND_DATA = 13;//支出列表
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView dListView;//账户
    /**
     * Accumulated account rows. After a first-page success this field is replaced by the server's
     * list, and later pages are appended to that same list.
     */
    private List<MCDeposit> dList =  new ArrayList<>();
    private MCDepositAdapter dAdapter;
    private LinearLayout ll_dep,ll_profit,ll_expend;
    private TextView tv_dep,tv_profit,tv_expend;
    private View view_line_dep,view_line_profit,view_line_expend;
    private TextView tv_nodata;
    private RecyclerView pListView;
    private MCProfitAdapter pAdapter;
    private List<MCProfit> pList =  new ArrayList<>();
    /**
     * Expense rows are shown through pAdapter, so whichever of pList or eList was handed to it
     * last is what pListView displays.
     */
    private List<MCProfit> eList =  new ArrayList<>();
    /**
     * 1-based page sent to the server; it is reset to 1 on refresh and on tab switch, and raised
     * by one each time the scroll view reaches the bottom while no page is loading.
     */
    private int page = 1;
    /**
     * Set when initConrtol sends a request and cleared by onSuccess or onFailure, so the scroll
     * listener does not raise page again while a page is in flight. It stays false when user_id is
     * empty, since no request is sent then.
     */
    private boolean isLoading = false;
    /**
     * Selected tab, one of TYPE_1 to TYPE_3; initConrtol maps it to DEPOSIT_DATA, PROFIT_DATA or
     * EXPEND_DATA.
     */
    private int type = TYPE_1;//默认账户
    private final static int TYPE_1 = 1;//账户列表
    private final static int TYPE_2 = 2;//收入列表
    private final static int TYPE_3= 3;//支出列表

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView)findViewById(R.id.nestedScrollView);
        dListView = (RecyclerView)findViewById(R.id.dListView);
        // A one-column GridLayoutManager lays the rows out as a plain vertical list; pListView is
        // set up the same way.
        dListView.setLayoutManager(new GridLayoutManager(mContext,1));
        pListView = (RecyclerView)findViewById(R.id.pListView);
        pListView.setLayoutManager(new GridLayoutManager(mContext,1));
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);
        ll_dep = (LinearLayout)findViewById(R.id.ll_dep);
        tv_dep = (TextView)findViewById(R.id.tv_dep);
        view_line_dep = findViewById(R.id.view_line_dep);
        ll_profit = (LinearLayout)findViewById(R.id.ll_profit);
        tv_profit = (TextView)findViewById(R.id.tv_profit);
        view_line_profit = findViewById(R.id.view_line_profit);
        ll_expend = (LinearLayout)findViewById(R.id.ll_expend);
        tv_expend = (TextView)findViewById(R.id.tv_expend);
        view_line_expend = findViewById(R.id.view_line_expend);
        // All three tab containers share this activity's onClick, which tells them apart by view
        // id.
        ll_dep.setOnClickListener(this);
        ll_profit.setOnClickListener(this);
        ll_expend.setOnClickListener(this);
    }

    public void initData() {
        dAdapter = new MCDepositAdapter(this,dList);
        dListView.setAdapter(dAdapter);

        // One adapter serves both the income and the expense tab; only the list handed to setData
        // differs.
        pAdapter = new MCProfitAdapter(this,pList);
        pListView.setAdapter(pAdapter);
        // Tapping an item's button opens the balance detail screen with the clicked MCProfit as
        // the "data" extra.
        pAdapter.setOnItemButtonClick(new MCProfitAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCProfit data, View view) {
                Intent intent = new Intent();
                intent.setClass(MCDepositDetailActivity.this,MCDePositBalanceDetailsActivity.class);
                intent.putExtra("data",data);
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from the first page of the current tab, so onSuccess
                // replaces the list instead of appending to it.
                page = 1;
                initConrtol();
                // The refresh spinner is stopped at once; LoadDialog, shown by initConrtol, stays
                // up until the request ends.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page ++;
                    initConrtol();
                }
            }
        });

    }

    /**
     * Sends one request for the current tab and page. With an empty user_id it does nothing, so
     * isLoading stays false and no dialog appears.
     */
    public void initConrtol() {
        switch (type) {
            case TYPE_1:
                if (!TextUtils.isEmpty(user_id)) {
                    isLoading = true;
                    LoadDialog.show(mContext);
                    request(DEPOSIT_DATA, true);
                }
                break;
            case TYPE_2:
                if (!TextUtils.isEmpty(user_id)) {
                    isLoading = true;
                    LoadDialog.show(mContext);
                    request(PROFIT_DATA, true);
                }
                break;
            case TYPE_3:
                if (!TextUtils.isEmpty(user_id)) {
                    isLoading = true;
                    LoadDialog.show(mContext);
                    request(EXPEND_DATA, true);
                }
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Chooses the SealAction call by request code and sends page as a string, so page 3
        // becomes "3". The income and expense calls also take an empty third argument, and any
        // other code yields null. page is read when this runs, so it must already be set before
        // request is called.
        return requestCode == DEPOSIT_DATA ? new SealAction(this).getMCDepositList(
                user_id,String.valueOf(page)) :
                requestCode == PROFIT_DATA ? new SealAction(this).getMCProfitList(
                        user_id,String.valueOf(page),"" ) :
                        requestCode == EXPEND_DATA ? new SealAction(this).getMCExpendList(
                                user_id,String.valueOf(page),"" ) : null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Each branch clears isLoading and dismisses the dialog before looking at the reply code;
        // the three branches are separate ifs keyed on requestCode.
        if (requestCode == DEPOSIT_DATA) {
            isLoading = false;
            MCDepositResponse sRes = (MCDepositResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<MCDeposit> list = sRes.getData().getList();
                // On page 1, a non-empty result replaces the list and brings the account view in.
                // An empty result hides the whole refresh area and shows the no-data text.
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        dList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        dListView.setVisibility(View.VISIBLE);
                        pListView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.GONE);
                        dAdapter.setData(dList);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On later pages rows are appended. An empty page only shows the server
                    // message, and page keeps its raised value.
                    if (list != null && list.size() > 0) {
                        dList.addAll(list);
                        dAdapter.setData(dList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                // A non-200 reply undoes the page++ from the scroll listener, for example 4 back
                // to 3, so the next bottom-reach asks for the same page again. On page 1 there is
                // nothing to roll back, and the no-data text is shown instead.
                if (page > 1) {
                    page--;
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }
        // Same flow as the account branch, but it fills pList, shows pListView and hides
        // dListView.
        if (requestCode == PROFIT_DATA) {
            isLoading = false;
            MCProfitResponse sRes = (MCProfitResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<MCProfit> list = sRes.getData().getList();
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        pList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        dListView.setVisibility(View.GONE);
                        pListView.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        pAdapter.setData(pList);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        pList.addAll(list);
                        pAdapter.setData(pList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                if (page > 1) {
                    page--;
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }
        // Expenses reuse the income view and adapter. The adapter is pointed at eList, so
        // switching between the income and expense tabs swaps what pListView shows.
        if (requestCode == EXPEND_DATA) {
            isLoading = false;
            MCProfitResponse sRes = (MCProfitResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<MCProfit> list = sRes.getData().getList();
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        eList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        dListView.setVisibility(View.GONE);
                        pListView.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        pAdapter.setData(eList);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        eList.addAll(list);
                        pAdapter.setData(eList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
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
        // The dialog is dismissed first, whatever the failure result holds.
        LoadDialog.dismiss(mContext);
        isLoading = false;
        // A failed load rolls back the page raised by the scroll listener, while page 1 stays 1.
        // Unlike onSuccess, the list and no-data visibility are left as they were.
        if (page > 1) page--;
        if (requestCode == DEPOSIT_DATA) {
            // A message is shown only when the failure result is the response type of that
            // request; otherwise nothing is shown.
            if (result instanceof MCDepositResponse) {
                MCDepositResponse dRes = (MCDepositResponse) result;
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == PROFIT_DATA) {
            if (result instanceof MCProfitResponse) {
                MCProfitResponse dRes = (MCProfitResponse) result;
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
        if (requestCode == EXPEND_DATA) {
            if (result instanceof MCProfitResponse) {
                MCProfitResponse dRes = (MCProfitResponse) result;
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_deposit_detail);
        setTitle("可提现账户明细");
        // The login id is read from "loginid" in the private "config" preferences. The empty
        // default makes initConrtol send nothing.
        sp = getSharedPreferences("config", this.MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        // Order matters: initData needs the views found by initView, and initConrtol loads the
        // first page only after the adapters and listeners exist.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dep:
                tv_dep.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_dep.setBackgroundResource(R.color.blue_pice);
                tv_profit.setTextColor(getResources().getColor(R.color.gray666));
                view_line_profit.setBackgroundResource(R.color.gray_line);
                tv_expend.setTextColor(getResources().getColor(R.color.gray666));
                view_line_expend.setBackgroundResource(R.color.gray_line);
                type = TYPE_1;
                page = 1;
                initConrtol();
                break;
            case R.id.ll_profit:
                tv_dep.setTextColor(getResources().getColor(R.color.gray666));
                view_line_dep.setBackgroundResource(R.color.gray_line);
                tv_profit.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_profit.setBackgroundResource(R.color.blue_pice);
                tv_expend.setTextColor(getResources().getColor(R.color.gray666));
                view_line_expend.setBackgroundResource(R.color.gray_line);
                type = TYPE_2;
                page = 1;
                initConrtol();
                break;
            case R.id.ll_expend:
                tv_dep.setTextColor(getResources().getColor(R.color.gray666));
                view_line_dep.setBackgroundResource(R.color.gray_line);
                tv_profit.setTextColor(getResources().getColor(R.color.gray666));
                view_line_profit.setBackgroundResource(R.color.gray_line);
                tv_expend.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_expend.setBackgroundResource(R.color.blue_pice);
                type = TYPE_3;
                page = 1;
                initConrtol();
                break;
        }
    }
}
