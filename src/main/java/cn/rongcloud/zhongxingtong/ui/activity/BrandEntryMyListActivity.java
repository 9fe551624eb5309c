/*
 * Shows the current user's own brand entries as a paged list and lets them open a follow-up step
 * or read a rejection reason depending on each entry's status. onCreate reads the login id, then
 * runs initView, initData and initConrtol in that order; the SH_LIST_DATA request reads page in
 * doInBackground, and onSuccess or onFailure handles the result. Refresh and the
 * BRAND_ENTRY_MY_LIST broadcast reset page to 1, scrolling to the bottom increments it, and
 * isLoading blocks overlapping page requests. The header's right text opens the entry application
 * with the notice_entry from the last successful response.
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
import cn.rongcloud.zhongxingtong.server.response.BrandEntryMyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYes;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BrandEntryMyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的品牌列表
 */
public class BrandEntryMyListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that ties initConrtol's request to doInBackground, onSuccess and onFailure.
     */
    private static final int SH_LIST_DATA = 11;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private BrandEntryMyListAdapter adapter;
    private List<BrandEntryMyListResponse.InfoData> mList = new ArrayList<>();
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_nodata;
    /**
     * One-based page sent with each request; 1 means onSuccess replaces the list, and higher
     * values append to it.
     */
    private int page = 1;
    /**
     * True from initConrtol until onSuccess or onFailure, so the scroll listener cannot request
     * another page while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Taken from every 200 response, whatever the page; null until then, and passed as is to
     * BrandEntryStep1Activity.
     */
    private String notice_entry;

    /**
     * Must run before initData, which attaches the adapter and listeners to these views.
     */
    public void initView() {

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {

        adapter = new BrandEntryMyListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new BrandEntryMyListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(BrandEntryMyListResponse.InfoData data, View view) {
                if ("1".equals(data.getStatus())) {
                    //不处理
                } else if ("2".equals(data.getStatus())) {
                    Intent intent = new Intent(mContext, BrandEntryStep3Activity.class);
                    intent.putExtra("brand_id", data.getId());
                    startActivity(intent);
                } else if ("3".equals(data.getStatus())) {
                    //失败原因
                    final DialogDesYes dialogDesYes = new DialogDesYes(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setTitle("失败原因");
                    dialogDesYes.setContent(data.getReason());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYes.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYes.dismiss();
                        }
                    });
                } else if ("4".equals(data.getStatus())) {
                    //不处理
                } else if ("5".equals(data.getStatus())) {
                    Intent intent = new Intent(mContext, BrandEntryStep3Activity.class);
                    intent.putExtra("brand_id", data.getId());
                    startActivity(intent);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes onSuccess replace the list; the spinner stops at once
                // while LoadDialog shows progress.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //监听滚动到底部
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only exactly at the bottom, when scrollY equals content height minus
                // viewport height, for example 600 for 2400 px of content in an 1800 px view, and
                // only when no page is pending.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Skips the request when user_id is empty, leaving isLoading false.
     */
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
        setContentView(R.layout.activity_brand_entry_my_list);
        setTitle("我的品牌");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The login id saved under loginid in the config preferences; an empty default means no
        // request is sent.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("入驻申请");
        mHeadRightText.setOnClickListener(this);
        //刷新广播
        BroadcastManager.getInstance(mContext).addAction("BRAND_ENTRY_MY_LIST", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();


            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added under the same action name in onCreate.
        BroadcastManager.getInstance(mContext).destroy("BRAND_ENTRY_MY_LIST");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            // Page comes first and user id second in this call.
            return new SealAction(this).getBrandEntryMyList(String.valueOf(page), user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                BrandEntryMyListResponse sRes = (BrandEntryMyListResponse) result;
                if (sRes.getCode() == 200) {
                    List<BrandEntryMyListResponse.InfoData> list = sRes.getData().getList();
                    notice_entry = sRes.getData().getNotice_entry();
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
                    // A non-200 page above 1 is rolled back so the next bottom scroll asks for it
                    // again; a non-200 page 1 hides the list and shows the empty view.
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
                if (page > 1) page--;
                if (result instanceof BrandEntryMyListResponse) {
                    BrandEntryMyListResponse sRes = (BrandEntryMyListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header's right text, "入驻申请", opens the application with the latest notice_entry,
            // or null before any successful response.
            case R.id.text_right://入驻申请
                Intent intent = new Intent(mContext, BrandEntryStep1Activity.class);
                intent.putExtra("notice_entry", notice_entry);
                startActivity(intent);
                break;
        }
    }
}
