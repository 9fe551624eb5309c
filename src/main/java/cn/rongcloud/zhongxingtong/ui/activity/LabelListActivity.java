/*
 * Shows the user's labels in a paged list with pull-to-refresh and load-more at the bottom of the
 * scroll. Tapping an item, or "新建" in the header, opens LabelDetailsActivity. The scroll listener,
 * the refresh listener, the broadcast receiver and both callbacks share page and isLoading.
 * initConrtol marks a load in progress and requests, and doInBackground sends the current page.
 * onSuccess and onFailure clear the flag, and on error they step page back. An "UPDATA_LABEL_LIST"
 * broadcast registered in onCreate reloads page 1, and the receiver is removed in onDestroy.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.LabelListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.LabelListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表
 */
public class LabelListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties doInBackground and both callbacks to the label list call.
     */
    private static final int SH_LIST_DATA = 11;//标签列表
    private String user_id;
    private SharedPreferences sp;
    private RecyclerView listView;
    private TextView tv_nodata;
    private LabelListAdapter adapter;
    private List<LabelListResponse.InfoData> mList = new ArrayList<>();
    private int page = 1;
    /**
     * Set in initConrtol and cleared in both callbacks, so the scroll listener cannot start
     * another page while one is in flight.
     */
    private boolean isLoading = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with one span lays the labels out as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new LabelListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new LabelListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(LabelListResponse.InfoData dto, View view) {
                Intent intent = new Intent(mContext, LabelDetailsActivity.class);
                intent.putExtra("_id", dto.getId());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling restarts from page 1. The spinner is stopped at once, and the loading
                // dialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the scroll view reaches the very bottom, where scrollY equals the
                // content height minus the view height, e.g. 1800 - 1200 = 600; each hit while no
                // page is loading asks for the next page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // page is raised before the request, so doInBackground sends the new value;
                    // the error paths below step it back.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_list);
        setTitle("标签列表");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("新建");
        mHeadRightText.setOnClickListener(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // Another screen can send this broadcast to make the list reload from page 1, for example
        // after a label is saved.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_LABEL_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the receiver no longer reloads once the activity is
        // gone.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_LABEL_LIST");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                return new SealAction(this).getLabelList(user_id, page + "");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                // Cleared first, so the next bottom scroll can request again whatever the response
                // says.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                LabelListResponse sRes = (LabelListResponse) result;
                if (sRes.getCode() == 200) {
                    List<LabelListResponse.InfoData> list = sRes.getData().getList();
                    // A non-empty page 1 replaces the list; an empty page 1 hides the whole
                    // refresh layout and shows only the no-data text.
                    if (page == 1) {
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
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // On a non-200 response for a later page, page steps back so the next bottom
                    // scroll asks for the same page again. For example, a failed page 3 leaves
                    // page at 2, and the next scroll requests 3. On page 1 the empty state is
                    // shown instead.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Same rollback as a non-200 response, so a failed load-more can be retried by
                // scrolling again.
                if (page > 1) page--;
                if (result instanceof LabelListResponse) {
                    LabelListResponse sRes = (LabelListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right:
                Intent intent = new Intent(mContext, LabelDetailsActivity.class);
                // Opens the same screen as an item tap, but with an empty _id instead of a label
                // id.
                intent.putExtra("_id", "");
                startActivity(intent);
                break;
        }
    }
}
