/*
 * Shows a paged list of MCProfit records under two tabs, with the selected tab held in `type`
 * (TYPE_2 or TYPE_3) deciding which list request goes to the server. onCreate reads the login id
 * and `_type`, binds views, wires the adapter, refresh and scroll listeners, then calls
 * initConrtol for page 1. initConrtol sends the request for the current tab through BaseActivity's
 * request; doInBackground runs the matching SealAction call, and onSuccess or onFailure updates
 * the list, the visible views, `page` and `isLoading`. Pull-to-refresh, reaching the bottom and
 * tab clicks all share `page` and `isLoading`, and one adapter shows whichever tab's list was
 * loaded last.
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
import cn.rongcloud.zhongxingtong.model.MCProfit;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCProfitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCProfitAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细
 */
public class MCDepositDetail1Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to request() and matched again in doInBackground, onSuccess and
     * onFailure to tell a profit-tab call from an expend-tab call.
     */
    private static final int PROFIT_DATA = 12;
    private static final int EXPEND_DATA = 13;
    /**
     * Values of `type`: initConrtol maps TYPE_2 to PROFIT_DATA and TYPE_3 to EXPEND_DATA.
     */
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private MCProfitAdapter pAdapter;
    private RecyclerView pListView;
    private TextView tv_nodata;
    /**
     * 当前的用户id
     */
    private String user_id;
    /**
     * One-based page sent to the server; refresh and tab clicks reset it to 1, the scroll listener
     * raises it, and a failed later page lowers it again so the same page is asked for next time,
     * e.g. page 3 fails, page drops to 2, the next bottom reach requests 3 again.
     */
    private int page = 1;
    /**
     * Set only when a request is actually sent and cleared in onSuccess or onFailure, so the
     * scroll listener does not start another page while one is still loading.
     */
    private boolean isLoading = false;
    //收益明细集合
    private List<MCProfit> pList = new ArrayList<>();
    //支出明细集合
    private List<MCProfit> eList = new ArrayList<>();
    //当前选中的标签：收益或支出
    private int type = TYPE_2;
    /**
     * Read from the "_type" intent extra (default 1) and sent unchanged as the third parameter of
     * both list requests; tab clicks do not change it.
     */
    private int _type;

    private LinearLayout ll_profit, ll_expend;
    private TextView tv_profit, tv_expend;
    private View view_line_profit, view_line_expend;

    /**
     * Must run after setContentView because every field here comes from findViewById; only the two
     * tab containers are routed to onClick.
     */
    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        pListView = (RecyclerView) findViewById(R.id.pListView);
        //设置按照几列排列
        pListView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);

        ll_profit = findViewById(R.id.ll_profit);
        tv_profit = findViewById(R.id.tv_profit);
        view_line_profit = findViewById(R.id.view_line_profit);
        ll_expend = findViewById(R.id.ll_expend);
        tv_expend = findViewById(R.id.tv_expend);
        view_line_expend = findViewById(R.id.view_line_expend);

        ll_profit.setOnClickListener(this);
        ll_expend.setOnClickListener(this);
    }

    public void initData() {
        // The adapter starts on pList, but both tabs reuse this one adapter and setData switches
        // which list it shows.
        pAdapter = new MCProfitAdapter(this, pList);
        pListView.setAdapter(pAdapter);
        pAdapter.setOnItemButtonClick(new MCProfitAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCProfit data, View v) {
                Intent intent = new Intent();
                intent.setClass(MCDepositDetail1Activity.this, MCDePositBalanceDetailsActivity.class);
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
                // The refresh spinner is hidden at once, since progress is shown by LoadDialog
                // instead of waiting for the response.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll position is exactly at the bottom of the single
                // child while no page is loading, then asks for the next page of the current tab.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // Raised before the request so doInBackground sends the new page number.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Sends nothing when user_id is empty, so no dialog appears and isLoading stays as it was; any
     * other `type` value also sends nothing.
     */
    public void initConrtol() {
        switch (type) {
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
            default:
                break;
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == PROFIT_DATA) {
            return new SealAction(this).getMCProfitList(user_id, String.valueOf(page), String.valueOf(_type));
        }
        if (requestCode == EXPEND_DATA) {
            return new SealAction(this).getMCExpendList(user_id, String.valueOf(page), String.valueOf(_type));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == PROFIT_DATA) {
            isLoading = false;
            MCProfitResponse sRes = (MCProfitResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<MCProfit> list = sRes.getData().getList();
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        // The server's list becomes pList itself, so later pages are appended into
                        // that same object.
                        pList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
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
                // For example, page 2 answered with a non-200 code steps page back to 1 so the
                // next bottom reach asks for page 2 again; only on page 1 is the empty view shown.
                if (page > 1) {
                    page--;
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }
        if (requestCode == EXPEND_DATA) {
            isLoading = false;
            MCProfitResponse sRes = (MCProfitResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<MCProfit> list = sRes.getData().getList();
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        // Loading the expend tab leaves pList untouched, and switching back
                        // reloads page 1 anyway because tab clicks reset the page.
                        eList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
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
        // The dialog is dismissed for any request code; a message is shown only when `result` is
        // an MCProfitResponse, so a null or other result shows nothing.
        LoadDialog.dismiss(mContext);
        if (requestCode == PROFIT_DATA || requestCode == EXPEND_DATA) isLoading = false;
        if ((requestCode == PROFIT_DATA || requestCode == EXPEND_DATA) && page > 1) page--;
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
        setContentView(R.layout.activity_mc_deposit_detail1);
        setTitle("收益明细");
        // The login id is read from the "config" preferences; when it is absent it is empty and
        // initConrtol sends no requests.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        _type = getIntent().getIntExtra("_type", 1);

        // Views must be bound before initData attaches the adapter and listeners, and the adapter
        // must exist before initConrtol's response reaches onSuccess.
        initView();
        initData();
        initConrtol();
    }


    @Override
    public void onClick(View view) {
        // Each tab click recolours both labels and underlines, sets `type`, resets to page 1 and
        // reloads; clicking the tab already selected reloads it as well.
        switch (view.getId()) {
            //消费记录
            case R.id.ll_expend:
                tv_profit.setTextColor(getResources().getColor(R.color.gray666));
                view_line_profit.setBackgroundResource(R.color.gray_line);
                tv_expend.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_expend.setBackgroundResource(R.color.blue_pice);
                type = TYPE_3;
                page = 1;
                initConrtol();
                break;
            //收益记录
            case R.id.ll_profit:
                tv_profit.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_profit.setBackgroundResource(R.color.blue_pice);
                tv_expend.setTextColor(getResources().getColor(R.color.gray666));
                view_line_expend.setBackgroundResource(R.color.gray_line);
                type = TYPE_2;
                page = 1;
                initConrtol();
                break;
        }

    }
}
