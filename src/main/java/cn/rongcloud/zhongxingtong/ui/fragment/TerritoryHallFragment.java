/*
 * Shows a paged list from getFwzZhuanList, reloading page 1 on pull-to-refresh or the
 * UPDATA_FWZ_ZHUAN_LIST broadcast and loading the next page at the bottom of the scroll view. Only
 * one request runs at a time: loadingPage holds the page being fetched, and a request asked for
 * while one is running sets reloadPending instead. onSuccess or onFailure turns that into a fresh
 * request once the running one ends. doInBackground sends loadingPage, so the page sent is the one
 * captured when the request started. Each 200 reply also stores the count that decides whether the
 * sell button opens the user's list or a dialog.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.FwzZhuanListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogFwzNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.FwzMyListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.FwzZhuanDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.FwzZhuanListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 屯证
 */
public class TerritoryHallFragment extends LazyLoadFragment implements View.OnClickListener, OnDataListener {

    private SharedPreferences sp;
    private String user_id;
    /**
     * Request code that sends a request to the matching branch of doInBackground, onSuccess and
     * onFailure.
     */
    private static final int SH_LIST_DATA = 19;
    /**
     * Holds every loaded item: a non-empty page-1 reply replaces it with the reply's own list, and
     * later pages are appended to it.
     */
    private List<FwzZhuanListResponse.InfoData> mList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private FwzZhuanListAdapter adapter;
    /**
     * Page the next request asks for: refresh and the broadcast set it to 1, a bottom scroll
     * raises it, and a failed later page lowers it.
     */
    private int page = 1;
    // Page of the request in progress, 0 when idle.
    private int loadingPage = 0;
    /**
     * Set when initConrtol is called during a request; any number of such calls collapse into one
     * rerun, which uses page as it is then.
     */
    private boolean reloadPending;
    private TextView tv_nodata;
    TextView tv_gua_sell;
    /**
     * Count from the latest 200 reply, kept as text; it is "0" until then, and "0" makes the sell
     * button show a dialog instead of opening the list.
     */
    String s_count = "0";

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_territory_hall;
    }

    @Override
    protected void initView(View mView) {
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) mView.findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) mView.findViewById(R.id.listView);
        // A grid with a single column, so the items stack as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(context, 1));
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);
        tv_gua_sell = (TextView) mView.findViewById(R.id.tv_gua_sell);
        tv_gua_sell.setOnClickListener(this);
    }

    @Override
    protected void initData() throws NullPointerException {
        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // While this id is empty, initConrtol requests nothing.
        user_id = sp.getString("loginid", "");
        adapter = new FwzZhuanListAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new FwzZhuanListAdapter.OnItemButtonClick() {

            @Override
            public void onButtonClickDes(FwzZhuanListResponse.InfoData data, View view) {
                Intent intent = new Intent(context, FwzZhuanDetailsActivity.class);
                // The whole item is passed on as the "data" extra rather than an id.
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The pull spinner is cleared at once; the load dialog shown by initConrtol marks
                // the request instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Loads the next page only when the scroll offset is exactly at the bottom;
                // bottom events while a request is running are ignored.
                if (loadingPage == 0 && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // page rises before initConrtol copies it into loadingPage: at page 1,
                    // reaching the bottom fetches page 2.
                    page++;
                    initConrtol();
                }
            }
        });

        // Any UPDATA_FWZ_ZHUAN_LIST broadcast reloads from page 1; the action is removed again in
        // onDestroy.
        BroadcastManager.getInstance(context).addAction("UPDATA_FWZ_ZHUAN_LIST", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });
    }

    @Override
    public void onDestroy() {
        BroadcastManager.getInstance(context).destroy("UPDATA_FWZ_ZHUAN_LIST");
        super.onDestroy();
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            // While a request runs, only a rerun is marked. For example, a refresh while page 2
            // loads sets page to 1 and reloadPending, and page 1 is fetched when the page 2 reply
            // arrives.
            if (loadingPage != 0) {
                reloadPending = true;
                return;
            }
            // Captures the page now, so later changes to page do not alter the request that is
            // under way.
            loadingPage = page;
            LoadDialog.show(context);
            mAsyncTaskManager.request(SH_LIST_DATA, TerritoryHallFragment.this);
        }
    }

    @Override
    public void fetchData() {
        // Unlike initConrtol, it neither checks user_id nor waits for a running request; it sets
        // loadingPage straight from page.
        loadingPage = page;
        LoadDialog.show(context);
        mAsyncTaskManager.request(SH_LIST_DATA, TerritoryHallFragment.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gua_sell:
                // The count is compared as text, so only the exact string "0" shows the dialog.
                if (s_count.equals("0")) {
                    DialogFwzNo dialogFwzNo = new DialogFwzNo(context);
                    dialogFwzNo.show();
                } else {
                    startActivity(new Intent(context, FwzMyListActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA://屯证申请和挂售列表
                // Sends loadingPage rather than page, so the request matches the page captured
                // when it started.
                return new SealAction(context).getFwzZhuanList(user_id, String.valueOf(loadingPage));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {

            case SH_LIST_DATA:
                LoadDialog.dismiss(context);
                // Keeps the page this reply answers before the fragment is marked idle.
                int donePage = loadingPage;
                loadingPage = 0;
                // A reply overtaken by a newer request is dropped unread, and the pending request
                // starts with the current page.
                if (reloadPending) {
                    reloadPending = false;
                    initConrtol();
                    break;
                }
                FwzZhuanListResponse sRes = (FwzZhuanListResponse) result;
                if (sRes.getCode() == 200) {
                    // Stored from every 200 reply, whichever page it answers.
                    s_count = sRes.getData().getCount();
                    List<FwzZhuanListResponse.InfoData> list = sRes.getData().getList();
                    // Whether to replace or append is decided by the page this reply answers; page
                    // 1 replaces the list, and an empty page 1 hides the refresh layout behind the
                    // no-data text.
                    if (donePage == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty later page only shows the server message and leaves the list
                        // unchanged.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(context, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 reply on a later page lowers page, so the next bottom scroll asks
                    // for that page again; on page 1 the refresh layout gives way to the no-data
                    // text.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(context, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(context);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(context);
                // Lowers page the same way as a non-200 reply and shows a fixed message instead of
                // a server one.
                if (page > 1) page--;
                NToast.shortToast(context, "数据异常");
                // Cleared before the pending request starts; otherwise initConrtol would only mark
                // the rerun again and nothing would be fetched.
                loadingPage = 0;
                if (reloadPending) {
                    reloadPending = false;
                    initConrtol();
                }
                break;
        }
    }
}
