/*
 * Shows two paged lists on one screen, switched by two bottom tabs: shareholder votes and the
 * user's vote records. Each list has its own page counter, loading flag, adapter, pull-to-refresh
 * listener and scroll-to-bottom listener. Both lists share one empty-data text and the type field,
 * which picks the list the next load fetches. initConrtol starts a load for the current type,
 * doInBackground makes the server call for its request code, and onSuccess or onFailure merges the
 * page into the list or rolls the page back. A SHAREHOLDER_UPDATA broadcast resets both pages and
 * reloads the current tab.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderRecordResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShareHolderListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ShareHolderRecordListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareholderListActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ShareHolderListAdapter adapter;
    /**
     * Holds every loaded page of the vote list; page 1 replaces it with the server's list and
     * later pages are appended to it.
     */
    private List<ShareHolderResponse.InfoData> mList = new ArrayList<>();
    /**
     * 1-based page sent to the server for the vote list; raised before a scroll load and stepped
     * back when that load fails.
     */
    private int page = 1;
    /**
     * True while a vote-list request is out, so a bottom scroll during it does not ask for yet
     * another page.
     */
    private boolean isLoading = false;
    /**
     * Request code for the vote list; doInBackground, onSuccess and onFailure branch on it, so it
     * must differ from SH_RECORD_LIST_DATA.
     */
    private static final int SH_LIST_DATA = 11;
    /**
     * Shared by both tabs: whichever list's first page comes back empty or with an error code
     * turns it on.
     */
    private TextView tv_nodata;
    private SharedPreferences sp;
    /**
     * Login id read in onCreate; when it is empty, initConrtol sends no request at all.
     */
    private String user_id;

    private SwipeRefreshLayout swipeRefreshLayout2;
    private NestedScrollView nestedScrollView2;
    private RecyclerView listView2;
    private ShareHolderRecordListAdapter adapter2;
    /**
     * Loaded pages of the record list, following the same replace-on-page-1, append-later rule as
     * mList.
     */
    private List<ShareHolderRecordResponse.InfoData> mList2 = new ArrayList<>();
    private int page2 = 1;
    private boolean isLoading2 = false;
    private static final int SH_RECORD_LIST_DATA = 12;

    private LinearLayout ll_bottom_1, ll_bottom_2;
    private TextView tv_bottom_bg_1, tv_bottom_bg_2, tv_bottom_1, tv_bottom_2;

    /**
     * Tab ids: stored in type to pick which list loads, and also passed as the type extra to the
     * details screen.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    /**
     * Starts on the vote list; only onClick changes it.
     */
    private int type = TYPE_1;


    /**
     * Binds both lists with a one-column grid, which lays rows out as a plain vertical list, and
     * routes clicks on both bottom tabs to onClick.
     */
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext,1));

        swipeRefreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout2);
        nestedScrollView2 = (NestedScrollView) findViewById(R.id.nestedScrollView2);
        listView2 = (RecyclerView) findViewById(R.id.listView2);
        listView2.setLayoutManager(new GridLayoutManager(mContext,1));

        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        ll_bottom_1 = (LinearLayout) findViewById(R.id.ll_bottom_1);
        ll_bottom_2 = (LinearLayout) findViewById(R.id.ll_bottom_2);
        tv_bottom_bg_1 = (TextView) findViewById(R.id.tv_bottom_bg_1);
        tv_bottom_bg_2 = (TextView) findViewById(R.id.tv_bottom_bg_2);
        tv_bottom_1 = (TextView) findViewById(R.id.tv_bottom_1);
        tv_bottom_2 = (TextView) findViewById(R.id.tv_bottom_2);

        ll_bottom_1.setOnClickListener(this);
        ll_bottom_2.setOnClickListener(this);
    }

    /**
     * Wires adapters and listeners for both lists; must run after initView, since it uses the
     * views found there.
     */
    public void initData() {
        adapter = new ShareHolderListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ShareHolderListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShareHolderResponse.InfoData data, View v) {
                // Only items whose vote status is "1" open the details screen; taps on other items
                // do nothing.
                if ("1".equals(data.getVote_status())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShareholderDetailsActivity.class);
                    intent.putExtra("_id", data.getVote_id());
                    intent.putExtra("type", TYPE_1);
                    startActivity(intent);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so onSuccess replaces the list instead of appending
                // to it.
                page = 1;
                initConrtol();
                // The pull spinner stops right away; the load dialog shown by initConrtol marks
                // progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                int oldScrollY) {
                // scrolled to the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Reached only when scrollY equals content height minus viewport height (for a
                    // 2000 px child in an 800 px view, scrollY 1200) and no vote-list load is
                    // pending.
                    page++;
                    initConrtol();
                }
            }
        });

        adapter2 = new ShareHolderRecordListAdapter(this);
        listView2.setAdapter(adapter2);
        adapter2.setOnItemButtonClick(new ShareHolderRecordListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShareHolderRecordResponse.InfoData data, View v) {
                // Record items always open the details screen, passing TYPE_2 as the type extra.
                Intent intent = new Intent();
                intent.setClass(mContext, ShareholderDetailsActivity.class);
                intent.putExtra("_id", data.getVote_id());
                intent.putExtra("type", TYPE_2);
                startActivity(intent);
            }
        });
        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page2 = 1;
                initConrtol();
                swipeRefreshLayout2.setRefreshing(false);
            }
        });
        nestedScrollView2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                int oldScrollY) {
                // scrolled to the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading2) {
                    // Same bottom-of-content test as the vote list, guarded by isLoading2 instead.
                    page2++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Starts a load for the tab in type, using that tab's current page. It sets the tab's loading
     * flag first, so scroll events wait until onSuccess or onFailure clears it. Callers set the
     * page before calling: 1 to restart, one more to append.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            switch (type){
                case TYPE_1:
                    isLoading = true;
                    request(SH_LIST_DATA, true);
                    break;
                case TYPE_2:
                    isLoading2 = true;
                    request(SH_RECORD_LIST_DATA, true);
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareholder_list);
        setTitle("股东之家");
        // user_id must be read before the first initConrtol, which skips the request when it is
        // empty.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // initView, then initData, then initConrtol: each needs what the one before set up.
        initView();
        initData();
        initConrtol();
        // The broadcast resets both page counters but reloads only the list named by type; the
        // other tab starts from page 1 when it is next selected.
        BroadcastManager.getInstance(mContext).addAction("SHAREHOLDER_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                page2 = 1;
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("SHAREHOLDER_UPDATA");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            return new SealAction(this).getShareHolderList(String.valueOf(page));
        }
        if (requestCode == SH_RECORD_LIST_DATA) {
            return new SealAction(this).getShareHolderRecordList(String.valueOf(page2),user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                // The flag is cleared before the reply is inspected, so a later bottom scroll can
                // load again whatever the reply holds.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ShareHolderResponse sRes = (ShareHolderResponse) result;
                if (sRes.getCode() == 200) {
                    List<ShareHolderResponse.InfoData> list = sRes.getData().getList();
                    // Page 1 replaces the list; an empty first page hides the list and shows the
                    // shared empty text.
                    if (page == 1) {
                        if (list == null || list.size() <= 0) {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            // mList now refers to the server's list itself, and later pages are
                            // added into it.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }
                    } else {
                        if (list == null || list.size() <= 0) {
                            // An empty later page only shows the server message; page keeps its
                            // raised value.
                            NToast.shortToast(mContext, sRes.getMsg());
                        } else {
                            mList.addAll(list);
                            adapter.setData(mList);
                        }
                    }
                } else {
                    // A code other than 200 on page 1 hides the list and shows the empty text.
                    if (page > 1) {
                        // A failed later page steps page back, e.g. from 3 to 2, so the next
                        // bottom scroll asks for page 3 again.
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SH_RECORD_LIST_DATA:
                // Record tab: same handling as the vote list, using page2, mList2, adapter2 and
                // isLoading2.
                isLoading2 = false;
                LoadDialog.dismiss(mContext);
                ShareHolderRecordResponse sRes2 = (ShareHolderRecordResponse) result;
                if (sRes2.getCode() == 200) {
                    List<ShareHolderRecordResponse.InfoData> list2 = sRes2.getData().getList();
                    if (page2 == 1) {
                        if (list2 == null || list2.size() <= 0) {
                            swipeRefreshLayout2.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            mList2 = list2;
                            swipeRefreshLayout2.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter2.setData(mList2);
                        }
                    } else {
                        if (list2 == null || list2.size() <= 0) {
                            NToast.shortToast(mContext, sRes2.getMsg());
                        } else {
                            mList2.addAll(list2);
                            adapter2.setData(mList2);
                        }
                    }
                } else {
                    if (page2 > 1) {
                        page2--;
                    } else {
                        swipeRefreshLayout2.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed here for any request code; each case branch dismisses it again.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Rolls back the page raised by the scroll that started this load; page 1 stays at
                // 1.
                if (page > 1) page--;
                // The failure result is a response of this type only when the server sent a
                // readable reply, so its message is shown only then.
                if (result instanceof ShareHolderResponse) {
                    ShareHolderResponse sRes = (ShareHolderResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SH_RECORD_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading2 = false;
                if (page2 > 1) page2--;
                if (result instanceof ShareHolderRecordResponse) {
                    ShareHolderRecordResponse sRes2 = (ShareHolderRecordResponse) result;
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab swaps the colours and icons of both bottom buttons, hides the other tab's list,
        // then restarts its own list from page 1. The list being shown turns visible again only
        // when its first page comes back with items.
        switch (v.getId()) {
            case R.id.ll_bottom_1:
                ll_bottom_1.setBackgroundResource(R.color.red_member_title);
                tv_bottom_bg_1.setBackgroundResource(R.drawable.icon_tou_normal);
                tv_bottom_1.setTextColor(mContext.getResources().getColor(R.color.white));
                ll_bottom_2.setBackgroundResource(R.color.white);
                tv_bottom_bg_2.setBackgroundResource(R.drawable.icon_tou_jilu_pressed);
                tv_bottom_2.setTextColor(mContext.getResources().getColor(R.color.red_member_title));
                swipeRefreshLayout2.setVisibility(View.GONE);
                page = 1;
                type = TYPE_1;
                initConrtol();
                break;
            case R.id.ll_bottom_2:
                ll_bottom_1.setBackgroundResource(R.color.white);
                tv_bottom_bg_1.setBackgroundResource(R.drawable.icon_tou_pressed);
                tv_bottom_1.setTextColor(mContext.getResources().getColor(R.color.red_member_title));
                ll_bottom_2.setBackgroundResource(R.color.red_member_title);
                tv_bottom_bg_2.setBackgroundResource(R.drawable.icon_tou_normal);
                tv_bottom_2.setTextColor(mContext.getResources().getColor(R.color.white));
                swipeRefreshLayout.setVisibility(View.GONE);
                page2 = 1;
                type = TYPE_2;
                initConrtol();
                break;
        }
    }
}
