/*
 * Shows one list of order records that switches between two request types, buy (11) and sell (12),
 * with the active one held in typeNow. onCreateView finds the views, wires the listeners in
 * initData, fetches the buy list, and registers a receiver that re-fetches whichever type is
 * current; onDestroyView removes that receiver. Tab clicks, pull-to-refresh and the broadcast all
 * go through atm.request, so doInBackground loads the list through SealAction off the UI thread
 * and onSuccess fills the single shared adapter or shows the no-data text. initData reads user_id
 * from the "config" preferences and runs before the first request, so every request sends the
 * stored login id.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MMorderBuyData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCOrderBuyResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.TgTongSharesOrderDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.MMOrderBuyAdapter;

import java.util.ArrayList;
import java.util.List;

public class MMOrderFragment extends Fragment implements View.OnClickListener, OnDataListener {
    private Context context;
    /**
     * One task manager serves every request here; each call passes this fragment as the listener,
     * so results come back through doInBackground, onSuccess and onFailure, told apart only by
     * request code.
     */
    private AsyncTaskManager atm = AsyncTaskManager.getInstance(getActivity());
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_buy;
    private TextView tv_sell;
    private View view_line_buy;
    private View view_line_sell;
    private LinearLayout ll_buy;
    private LinearLayout ll_buy_body;
    private TextView tv_nodata;
    private LinearLayout ll_sell;
    private ListView bListView;
    /**
     * Replaced, not appended to, by the list from each successful response.
     */
    private List<MMorderBuyData> bList = new ArrayList<MMorderBuyData>();
    /**
     * These request codes also mark the active tab in typeNow, so one int both routes a request
     * and records which list is on screen.
     */
    private static final int MYORDER_BUY_DATA = 11;
    private static final int MYORDER_SELL_DATA = 12;
    private MMOrderBuyAdapter bAdapter;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Starts on buy to match the initial request in onCreateView. It decides which list a refresh
     * or broadcast reloads and which detail type an item opens.
     */
    private int typeNow = MYORDER_BUY_DATA;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View mView = inflater.inflate(R.layout.mmorder_fragment, container, false);
        initViews(mView);
        initData();
        // The first load shows no LoadDialog, unlike a tab click. onSuccess still calls dismiss,
        // which simply has no visible dialog to hide here.
        atm.request(MYORDER_BUY_DATA, this);
        // Reloads only the tab now on screen. The two checks cannot both pass because typeNow
        // holds a single value.
        BroadcastManager.getInstance(context).addAction("MC_TS_ORDER_BUY_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(typeNow == MYORDER_BUY_DATA) {
                    atm.request(MYORDER_BUY_DATA, MMOrderFragment.this);
                }
                if(typeNow == MYORDER_SELL_DATA) {
                    atm.request(MYORDER_SELL_DATA, MMOrderFragment.this);
                }
            }
        });
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Removes what onCreateView registered, so no receiver outlives the view.
        BroadcastManager.getInstance(context).destroy("MC_TS_ORDER_BUY_UPDATA");
        super.onDestroyView();
    }

    private void initData() {
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        // With no stored login the id is "". Tab clicks then skip their request, but the initial
        // load, pull-to-refresh and the broadcast still request with the empty id.
        user_id = sp.getString("loginid", "");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(typeNow == MYORDER_BUY_DATA) {
                    atm.request(MYORDER_BUY_DATA, MMOrderFragment.this);
                }
                if(typeNow == MYORDER_SELL_DATA) {
                    atm.request(MYORDER_SELL_DATA, MMOrderFragment.this);
                }
                // Tells other listeners to reload as well. The spinner is switched off at once,
                // before the async request finishes, so it never waits for the data.
                BroadcastManager.getInstance(context).sendBroadcast("UPDATA_TONGSHARE_USABLE");
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Pull-to-refresh is only enabled while the list is scrolled to the top
        bListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt indexes the laid-out children, not adapter positions. The child is
                // only used when firstVisibleItem is 0, and then child 0 is the top row. A null
                // child, as in an empty list, counts as being at the top.
                View firstView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0
                        && (firstView == null || firstView.getTop() == 0)) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // A single adapter serves both tabs. onSuccess swaps its rows through upData instead of
        // creating a new adapter.
        bAdapter = new MMOrderBuyAdapter(context);
        bListView.setAdapter(bAdapter);
        bAdapter.setOnItemButtonClick(new MMOrderBuyAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MMorderBuyData data, View view) {
                // The detail screen gets type "1" for buy or "2" for sell, plus the record id. The
                // type follows the current tab, not the data item.
                if(typeNow == MYORDER_BUY_DATA) {
                    Intent intent = new Intent();
                    intent.setClass(context, TgTongSharesOrderDetailsActivity.class);
                    intent.putExtra("type","1");
                    intent.putExtra("id", data.getId());
                    startActivity(intent);
                }
                if(typeNow == MYORDER_SELL_DATA) {
                    Intent intent = new Intent();
                    intent.setClass(context, TgTongSharesOrderDetailsActivity.class);
                    intent.putExtra("type","2");
                    intent.putExtra("id", data.getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void initViews(View mView) {
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        bListView = (ListView) mView.findViewById(R.id.bListView);
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);

        ll_buy = (LinearLayout) mView.findViewById(R.id.ll_buy);
        tv_buy = (TextView) mView.findViewById(R.id.tv_buy);
        view_line_buy = mView.findViewById(R.id.view_line_buy);
        ll_sell = (LinearLayout) mView.findViewById(R.id.ll_sell);
        tv_sell = (TextView) mView.findViewById(R.id.tv_sell);
        view_line_sell = mView.findViewById(R.id.view_line_sell);

        ll_buy_body = (LinearLayout) mView.findViewById(R.id.ll_buy_body);

        ll_buy.setOnClickListener(this);
        ll_sell.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_buy:{
                // The chosen tab gets the blue text and underline, and the other goes back to
                // gray. ll_buy_body is made visible on both tabs.
                tv_buy.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_buy.setBackgroundResource(R.color.blue_pice);
                tv_sell.setTextColor(getResources().getColor(R.color.gray666));
                view_line_sell.setBackgroundResource(R.color.gray_line);
                ll_buy_body.setVisibility(View.VISIBLE);
                // The loading dialog and the request both depend on a stored login id. typeNow
                // changes either way, so a later refresh or broadcast uses the new tab.
                if(!TextUtils.isEmpty(user_id)) {
                    LoadDialog.show(context);
                    atm.request(MYORDER_BUY_DATA, this);
                }
                // Setting the tab after queuing the request is harmless, because doInBackground
                // picks its call by requestCode, not by typeNow.
                typeNow = MYORDER_BUY_DATA;
            }
            break;
            case R.id.ll_sell:{
                tv_buy.setTextColor(getResources().getColor(R.color.gray666));
                view_line_buy.setBackgroundResource(R.color.gray_line);
                tv_sell.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_sell.setBackgroundResource(R.color.blue_pice);
                ll_buy_body.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(user_id)) {
                    LoadDialog.show(context);
                    atm.request(MYORDER_SELL_DATA, this);
                }
                typeNow = MYORDER_SELL_DATA;
            }
            break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        if(requestCode == MYORDER_BUY_DATA) {
            return new SealAction(context).getMCOrderBuyList(user_id, "", "");
        }
        if(requestCode == MYORDER_SELL_DATA) {
            return new SealAction(context).getMCOrderSellList(user_id, "","");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Both codes are read as MCOrderBuyResponse and feed the same ListView and adapter. If
        // both requests are in flight, whichever completes last decides what is shown.
        MCOrderBuyResponse dRes = null;
        if (requestCode == MYORDER_BUY_DATA) {
            dRes = (MCOrderBuyResponse) result;
            LoadDialog.dismiss(context);
            // 200 counts as success. Any other code shows the server message and leaves the list
            // and its visibility unchanged.
            if (dRes.getCode() == 200) {
                bList = dRes.getData().getList();
                // A null or empty list hides the ListView and shows the no-data text. The adapter
                // is not updated, so its earlier rows stay until a non-empty result arrives.
                if(bList != null && bList.size() > 0) {
                    bListView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    bAdapter.upData(bList);
                    bAdapter.notifyDataSetChanged();
                } else {
                    bListView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                NToast.shortToast(context, dRes.getMsg());
            }
        }
        if (requestCode == MYORDER_SELL_DATA) {
            dRes = (MCOrderBuyResponse) result;
            LoadDialog.dismiss(context);
            if (dRes.getCode() == 200) {
                bList = dRes.getData().getList();
                if(bList != null && bList.size() > 0) {
                    bListView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    bAdapter.upData(bList);
                    bAdapter.notifyDataSetChanged();
                } else {
                    bListView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                NToast.shortToast(context, dRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failure, for either code, closes the loading dialog and shows one fixed message. The
        // list and typeNow are left as they were.
        LoadDialog.dismiss(context);
        NToast.shortToast(context, "数据获取失败");
    }
}
