/*
 * Shows a paged list for the user id stored as "loginid" in the "config" preferences, and each
 * row's button opens ApplicantEntityFeedbackAcitvity. Pull-to-refresh resets page to 1 and
 * reaching the bottom of the NestedScrollView raises it. Both paths go through initConrtol, which
 * sets isLoading, shows the dialog and starts the LIST_DATA request. doInBackground fetches the
 * current page; onSuccess replaces the list for page 1 and appends for later pages. A non-200
 * reply or a failure clears isLoading and steps page back.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityFeedBackListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityFeedBackListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApplicantEntityFeedBackListActivity extends BaseActivity implements View.OnClickListener {


    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;

    private SharedPreferences sp;
    private String user_id;

    /**
     * Request code linking initConrtol's request to the LIST_DATA branches of doInBackground,
     * onSuccess and onFailure.
     */
    private static final int LIST_DATA = 12;

    /**
     * Read from the intent but not sent with the list request; it is only passed on to the
     * feedback screen.
     */
    private String _id;
    private ApplicantEntityFeedBackListAdapter adapter;
    private List<ApplicantEntityFeedBackListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * 1-based page number; raised before a scroll-triggered request and lowered again when that
     * request is rejected or fails.
     */
    private int page = 1;
    private boolean isLoading = false;



    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        GridLayoutManager manager = new GridLayoutManager(mContext,1);
        listView.setLayoutManager(manager);

        tv_nodata = findViewById(R.id.tv_nodata);

    }

    public void initData() {

        adapter = new ApplicantEntityFeedBackListAdapter(this);
        listView.setAdapter(adapter);

        // Each row button passes this screen's _id as "_id" and the tapped row's id as "_type".
        adapter.setOnItemButtonClick(new ApplicantEntityFeedBackListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ApplicantEntityFeedBackListResponse.InfoBean data, View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ApplicantEntityFeedbackAcitvity.class);
                intent.putExtra("_id",_id);
                intent.putExtra("_type",data.getId());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the reply replaces the list instead of being appended.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // load the next page once scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int scrollViewMeasuredHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollViewHeight = v.getMeasuredHeight();
                int scrollDistance = scrollY;
                // Bottom reached when scrollY equals content height minus viewport height; e.g.
                // 3000 px of content in a 2000 px view triggers at scrollY 1000.
                if(scrollDistance == (scrollViewMeasuredHeight - scrollViewHeight) && !isLoading){
                    page += 1;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Nothing is requested without a login id; isLoading is set first so scroll events
        // arriving meanwhile are ignored.
        if (!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_feedback_list);
        setTitle("服务站投诉");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA) {
            // Arguments go page first, then user id; page already holds the value set by the
            // refresh or scroll listener.
            return new SealAction(this).getApplicantEntityFeedBackList(String.valueOf(page),user_id);
        } else {
            return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ApplicantEntityFeedBackListResponse sRes = (ApplicantEntityFeedBackListResponse) result;
                if (sRes.getCode()==200){
                    List<ApplicantEntityFeedBackListResponse.InfoBean> infoBeans = sRes.getData().getList();
                   // First page: a non-empty list replaces mList and shows the list, while an
                   // empty one hides it and shows tv_nodata.
                   if (page == 1){
                       if (infoBeans != null && infoBeans.size() >0){
                           this.mList = infoBeans;
                           swipeRefreshLayout.setVisibility(View.VISIBLE);
                           tv_nodata.setVisibility(View.GONE);
                           adapter.setData(mList);
                       }else {
                           swipeRefreshLayout.setVisibility(View.GONE);
                           tv_nodata.setVisibility(View.VISIBLE);
                       }
                   }else {
                       if (infoBeans != null && infoBeans.size() >0) {
                           mList.addAll(infoBeans);
                           adapter.setData(mList);
                       }else {
                           // An empty later page only shows the server message; page keeps the
                           // value that was requested.
                           NToast.shortToast(mContext,sRes.getMsg());
                       }
                   }
                }else {
                    // A non-200 reply steps page back (never below 1) and swaps the list for the
                    // no-data label.
                    if (page > 1) page -= 1;
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Every failure shows the same fixed toast, whatever the request code or payload.
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == LIST_DATA) isLoading = false;
        // Undoes the scroll's increment so the next bottom-reach asks for the same page; a failed
        // page 4 leaves page at 3.
        if (requestCode == LIST_DATA && page > 1) page -= 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

}
