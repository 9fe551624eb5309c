/*
 * Shows the logged-in user's transfer records as a paged list, loaded from the server one page at
 * a time. onCreate reads the login id from the "config" preferences and _user_id from the
 * launching intent, builds the views and asks for page 1. initConrtol starts each request;
 * doInBackground fetches the current page, and onSuccess either replaces the list (page 1) or
 * appends to it (later pages). Swiping down, the "UPDATA_TRANSFER_LIST" broadcast and scrolling to
 * the bottom all reload through initConrtol. Tapping an item opens TransferResultActivity with
 * that record.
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
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TransferListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TransferListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransferListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request code that sends doInBackground, onSuccess and onFailure to the transfer-list fetch.
     */
    private static final int GET_ALL = 11;
    private TextView isData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TransferListResponse aResponse;
    /**
     * The 1-based page sent to the server. Refresh and the broadcast set it to 1, reaching the
     * bottom adds 1, and a failed later page subtracts 1 again.
     */
    private int page = 1;
    /**
     * Set before each request and cleared in onSuccess/onFailure, so the scroll listener does not
     * ask for another page while one is still loading.
     */
    private boolean isLoading;
    /**
     * userId is the stored login id, and with an empty value initConrtol sends nothing. _user_id
     * is null when the intent has no such extra.
     */
    private String _user_id, userId;
    private TransferListAdapter adapter;
    /**
     * Holds the rows of every page loaded so far and is what the adapter shows.
     */
    private List<TransferListResponse.InfoBean> mList;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_list);
        sp = this.getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        _user_id = getIntent().getStringExtra("_user_id");
        initView();
        initConrtol();
        // The receiver resets to page 1 and reloads. It catches the broadcast
        // TransferResultActivity sends after an accept or decline, so the list shows the new
        // status. onDestroy removes it under the same action name.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_TRANSFER_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("UPDATA_TRANSFER_LIST");
        super.onDestroy();
    }

    /**
     * Shows the loading dialog, which onFailure and the GET_ALL branch of onSuccess close again.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(GET_ALL, true);
        }

    }

    protected void initView() {
        setTitle("转账明细");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // With a span count of 1 the grid lays the rows out in a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        isData = (TextView) findViewById(R.id.isData);
        adapter = new TransferListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TransferListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(View v, TransferListResponse.InfoBean data) {
                Intent intent = new Intent(mContext, TransferResultActivity.class);
                // TransferResultActivity reads this back with getSerializableExtra under the same
                // "data" key.
                intent.putExtra("data", data);
                startActivity(intent);
            }

        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The swipe spinner is hidden at once, and the LoadDialog shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 注意：我们监听的是当前ScrollView中的子view的高度 减去  view的高度。也就是监听ScrollView最下面的那一个条目是否显示全了，当值相等的时候，说明看到底部了
                if (!isLoading && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_ALL:
                // The page number goes to the server as a string, and other request codes fall
                // through to the base class.
                return action.getTransferList(userId, _user_id, String.valueOf(page));
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        isLoading = false;
        if (result != null) {
            switch (requestCode) {
                case GET_ALL:
                    LoadDialog.dismiss(mContext);
                    aResponse = (TransferListResponse) result;
                    if (aResponse.getCode() == 200) {
                        List<TransferListResponse.InfoBean> tList = aResponse.getData().getList();
                        if (page == 1) {
                            // A fresh empty list is used when page 1 has no rows. When it has
                            // rows, mList points at the response's own list, and later pages are
                            // appended to it.
                            mList = new ArrayList<>();
                            if (tList != null && tList.size() > 0) {
                                mList = tList;
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                isData.setVisibility(View.GONE);
                                adapter.setData(mList);
                            } else {
                                // An empty first page hides the list and shows the isData
                                // placeholder.
                                swipeRefreshLayout.setVisibility(View.GONE);
                                isData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (tList != null && tList.size() > 0) {
                                mList.addAll(tList);
                                adapter.setData(mList);
                            } else {
                                // An empty later page leaves the loaded rows as they are and shows
                                // the server's message.
                                NToast.shortToast(mContext, aResponse.getMsg());
                            }
                        }
                    } else {
                        // A non-200 code is handled like a network failure: a later page steps
                        // back, and the first page shows the placeholder.
                        if (page > 1) {
                            page--;
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            isData.setVisibility(View.VISIBLE);
                        }
                        NToast.shortToast(mContext, aResponse.getMsg());
                    }
                    break;

            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case GET_ALL:
                // A failure on a later page keeps the loaded rows and steps the page back so it is
                // fetched again; a failure on the first page shows the empty view.
                isLoading = false;
                if (page > 1) {
                    page--;
                } else {
                    isData.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
                LoadDialog.dismiss(mContext);
                break;
        }
    }

}
