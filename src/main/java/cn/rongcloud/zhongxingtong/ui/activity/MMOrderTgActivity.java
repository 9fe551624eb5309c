/*
 * Shows a paged list of the user's exchange records under two tabs: one is loaded with the
 * buy-list call and one with the sell-list call, and each tab keeps its own status filter.
 * onCreate, the tab clicks, pull-to-refresh, scrolling to the bottom and an incoming broadcast all
 * call request with a code. doInBackground and onSuccess/onFailure switch on that same code. The
 * fields page, typeNow, loadingMore and the per-tab status strings are shared by all these paths,
 * so page must be set before request is called. The filter icon first fetches the status choices
 * and reloads the list once one is picked.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MMorderBuyData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCOrderBuyResponse;
import cn.rongcloud.zhongxingtong.server.response.MMOrderTgScreenResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogMMOrderTgScreen;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MMOrderBuyNewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MMOrderTgActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG="MMOrderTgActivity";
    /**
     * The two list codes also identify the tabs. typeNow holds one of them, which lets onFailure
     * compare a request code directly against typeNow.
     */
    private static final int MYORDER_BUY_DATA = 11;
    private static final int MYORDER_SELL_DATA = 12;
    /**
     * Fetches the filter choices for the current tab; it is never stored in typeNow.
     */
    private static final int GET_STATUS = 13;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView bListView;
    private MMOrderBuyNewAdapter bAdapter;
    /**
     * Rows shown by bAdapter. A page-1 response replaces this reference with the response's own
     * list, and later pages are appended to it.
     */
    List<MMorderBuyData> mList = new ArrayList<>();
    private SharedPreferences sp;
    private String user_id;


    private TextView tv_nodata;
    private LinearLayout ll_buy,ll_sell;
    private TextView tv_buy,tv_sell;
    private View view_line_buy,view_line_sell;
    /**
     * The tab on screen. It is set by the tab clicks and read by every reload path to pick the
     * request code.
     */
    private int typeNow=MYORDER_BUY_DATA;

    ImageView iv_right_body;
    /**
     * Index of the chosen filter entry for each tab, where -1 means no filter. It is passed back
     * to the dialog so the dialog can mark the current choice.
     */
    int pos_buy = -1;
    int pos_sell = -1;
    /**
     * Status id sent with each list request; it is empty while the matching pos field is -1.
     */
    String status_buy = "";
    String status_sell = "";

    /**
     * One-based page number sent with the list request. It is reset to 1 before each full reload
     * and lowered again when a next-page fetch fails.
     */
    int page = 1;

    /**
     * True while a next-page fetch started by scrolling has not been answered yet.
     */
    private boolean loadingMore = false;

    Button btn_left_body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmorder_tg);
        setTitle("交换记录");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        // Initial load of the buy tab at page 1, matching the default value of typeNow.
        request(MYORDER_BUY_DATA);

        // Lets another screen ask for a reload, which restarts at page 1 on whichever tab is
        // shown.
        BroadcastManager.getInstance(mContext).addAction("MC_TS_ORDER_BUY_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                if (typeNow == MYORDER_BUY_DATA) request(MYORDER_BUY_DATA);
                if (typeNow == MYORDER_SELL_DATA) request(MYORDER_SELL_DATA);
            }
        });
        // Closes this screen when that action arrives; MSellTgActivity listens for the same
        // action.
        BroadcastManager.getInstance(mContext).addAction("GOTO_BUY_TG", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MMOrderTgActivity.this.finish();
            }
        });
        setHeadVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters both actions added in onCreate so their receivers do not outlive the
        // activity.
        BroadcastManager.getInstance(mContext).destroy("MC_TS_ORDER_BUY_UPDATA");
        BroadcastManager.getInstance(mContext).destroy("GOTO_BUY_TG");
        super.onDestroy();
    }

    private void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (typeNow == MYORDER_BUY_DATA) request(MYORDER_BUY_DATA);
                if (typeNow == MYORDER_SELL_DATA) request(MYORDER_SELL_DATA);
                // Also asks other screens to refresh their usable amount. The spinner stops at
                // once rather than when the response arrives, and no LoadDialog is shown on this
                // path.
                BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TONGSHARE_USABLE");
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Infinite scroll. The list is at the bottom when scrollY equals the child height minus
        // the viewport height, for example 2400 - 1800 = 600. Each hit increments page and
        // fetches, and further hits wait until that page has been answered.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The flag is cleared in onSuccess for a list code whose tab is still current, and
                // in onFailure for either list code.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !loadingMore) {
                    loadingMore = true;
                    page++;
                    if (typeNow == MYORDER_BUY_DATA) request(MYORDER_BUY_DATA);
                    if (typeNow == MYORDER_SELL_DATA) request(MYORDER_SELL_DATA);
                }
            }
        });
        bAdapter = new MMOrderBuyNewAdapter(mContext);
        bListView.setAdapter(bAdapter);
        // Row taps open the detail screen in a mode that depends on the tab. The buy tab passes
        // "2" with the record id. The sell tab passes "3" with log_id as _id and the record id as
        // market_id.
        bAdapter.setOnItemButtonClick(new MMOrderBuyNewAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MMorderBuyData data, View view) {
                if (typeNow == MYORDER_BUY_DATA) {
                    Intent intent = new Intent(mContext, MSellTgDetailsActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("_id", data.getId());
                    startActivity(intent);
                }
                if (typeNow == MYORDER_SELL_DATA) {
                    Intent intent = new Intent(mContext, MSellTgDetailsActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("_id", data.getLog_id());
                    intent.putExtra("market_id", data.getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        bListView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid, so rows stack like a plain vertical list.
        bListView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        ll_buy = (LinearLayout)findViewById(R.id.ll_buy);
        tv_buy = (TextView)findViewById(R.id.tv_buy);
        view_line_buy = findViewById(R.id.view_line_buy);
        ll_sell = (LinearLayout)findViewById(R.id.ll_sell);
        tv_sell = (TextView)findViewById(R.id.tv_sell);
        view_line_sell = findViewById(R.id.view_line_sell);
        ll_buy.setOnClickListener(this);
        ll_sell.setOnClickListener(this);

        btn_left_body = (Button)findViewById(R.id.btn_left_body);
        btn_left_body.setOnClickListener(this);
        iv_right_body = (ImageView)findViewById(R.id.iv_right_body);
        iv_right_body.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // page is read here at fetch time, so every caller updates it before calling request.
        if (requestCode == MYORDER_BUY_DATA)
            return new SealAction(mContext).getMCOrderBuyList(user_id, status_buy, String.valueOf(page));
        if (requestCode == MYORDER_SELL_DATA)
            return new SealAction(mContext).getMCOrderSellList(user_id, status_sell, String.valueOf(page));
        // The status list requested depends on the tab: "1" for buy and "2" for sell.
        if (requestCode == GET_STATUS) {
            String status = "";
            if (typeNow == MYORDER_BUY_DATA) status = "1";
            if (typeNow == MYORDER_SELL_DATA) status = "2";
            return new SealAction(mContext).getMCOrderBuySellStatus(user_id, status);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == GET_STATUS) {
            MMOrderTgScreenResponse dRes = (MMOrderTgScreenResponse) result;
            LoadDialog.dismiss(mContext);
            // A 200 code with an empty choice list shows the server message instead of the dialog.
            if (dRes.getCode() == 200) {
                if (dRes.getData().getList() != null && dRes.getData().getList().size() > 0) {
                    DialogMMOrderTgScreen dialogMMOrderTgScreen = new DialogMMOrderTgScreen(mContext);
                    dialogMMOrderTgScreen.show();
                    if (typeNow == MYORDER_BUY_DATA) {
                        // The dialog reports the picked index as mType, with -1 meaning no filter.
                        // For example, picking index 2 stores 2 in pos_buy and the id of the third
                        // entry in status_buy, then reloads. page was already reset to 1 when the
                        // filter icon was tapped, so the reload starts from the first page.
                        dialogMMOrderTgScreen.setData(dRes.getData().getList(), pos_buy);
                        dialogMMOrderTgScreen.setOnItemButtonClick(new DialogMMOrderTgScreen.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view, int mType) {
                                dialogMMOrderTgScreen.dismiss();
                                pos_buy = mType;
                                if (pos_buy == -1) {
                                    status_buy = "";
                                } else {
                                    status_buy = dRes.getData().getList().get(mType).getId();
                                }
                                request(MYORDER_BUY_DATA);
                            }
                        });
                    }
                    if (typeNow == MYORDER_SELL_DATA) {
                        dialogMMOrderTgScreen.setData(dRes.getData().getList(), pos_sell);
                        dialogMMOrderTgScreen.setOnItemButtonClick(new DialogMMOrderTgScreen.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view, int mType) {
                                dialogMMOrderTgScreen.dismiss();
                                pos_sell = mType;
                                if (pos_sell == -1) {
                                    status_sell = "";
                                } else {
                                    status_sell = dRes.getData().getList().get(mType).getId();
                                }
                                request(MYORDER_SELL_DATA);
                            }
                        });
                    }
                } else ToastUtils.showToast(mContext, dRes.getMsg());
            } else ToastUtils.showToast(mContext, dRes.getMsg());
        }
        // A list response is applied only while its tab is still shown; one that arrives after a
        // tab switch is dropped.
        if (requestCode == MYORDER_BUY_DATA && typeNow == MYORDER_BUY_DATA) {
            loadingMore = false;
            MCOrderBuyResponse dRes = (MCOrderBuyResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                List<MMorderBuyData> list = dRes.getData().getList();
                // Page 1 replaces the rows and toggles the empty view, and the label set on the
                // adapter tells the two tabs apart.
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        mList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        bAdapter.setType("转入");
                        bAdapter.upData(mList);
                    } else {
                        //暂无数据
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty later page leaves the rows as they are and only shows the server
                    // message; page keeps its incremented value.
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        bAdapter.upData(mList);
                    } else {
                        //暂无数据
                        NToast.shortToast(mContext, dRes.getMsg());
                    }
                }
            } else {
                //暂无数据
                if (page > 1) {
                    page--;
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }

        // Handled the same way as the buy block, but with the other adapter label.
        if (requestCode == MYORDER_SELL_DATA && typeNow == MYORDER_SELL_DATA) {
            loadingMore = false;
            MCOrderBuyResponse dRes = (MCOrderBuyResponse) result;
        LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                List<MMorderBuyData> list = dRes.getData().getList();
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        mList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        bAdapter.setType("转出");
                        bAdapter.upData(mList);
                    } else {
                        //暂无数据
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        bAdapter.upData(mList);
                    } else {
                        //暂无数据
                        NToast.shortToast(mContext, dRes.getMsg());
                    }
                }
            } else {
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
        // A failed list fetch no longer holds back the next scroll load.
        if (requestCode == MYORDER_BUY_DATA || requestCode == MYORDER_SELL_DATA) loadingMore = false;
        // Only a failure for the tab currently shown rolls page back, and page never drops below
        // 1.
        if (requestCode == typeNow && page > 1) page--;
        super.onFailure(requestCode, state, result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_buy:
                tv_buy.setTextColor(getResources().getColor(R.color.red));
                view_line_buy.setBackgroundResource(R.color.red);
                tv_sell.setTextColor(getResources().getColor(R.color.white));
                view_line_sell.setBackgroundResource(R.color.gray999);
                // Switching tabs restarts at page 1 but keeps that tab's status filter. The list
                // is requested only when a login id is stored.
                typeNow = MYORDER_BUY_DATA;
                page = 1;
                if (!TextUtils.isEmpty(user_id)){
                    LoadDialog.show(mContext);
                    request(MYORDER_BUY_DATA);
                }

                break;
            case R.id.ll_sell:
                tv_buy.setTextColor(getResources().getColor(R.color.white));
                view_line_buy.setBackgroundResource(R.color.gray999);
                tv_sell.setTextColor(getResources().getColor(R.color.red));
                view_line_sell.setBackgroundResource(R.color.red);
                // Mirrors the buy tab: page 1, the filter is kept, and the request is made only
                // with a stored login id.
                page = 1;
                typeNow = MYORDER_SELL_DATA;
                if (!TextUtils.isEmpty(user_id)){
                    LoadDialog.show(mContext);
                    request(MYORDER_SELL_DATA);
                }
                break;
            case R.id.btn_left_body:
                finish();
                break;
            case R.id.iv_right_body:
                if (!TextUtils.isEmpty(user_id)){
                    // Resetting page here makes the reload triggered by a filter pick fetch the
                    // first page. The loading dialog is dismissed in onSuccess for GET_STATUS.
                    page = 1;
                    LoadDialog.show(mContext);
                    request(GET_STATUS);
                }
                break;
        }
    }
}
