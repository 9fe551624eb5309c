/*
 * Shows a paged list of comments for the item whose id arrives in the "_id" intent extra, for the
 * user id stored as "loginid" in the "config" preferences. onCreate reads those values, builds the
 * views and adapter, then calls initConrtol, which starts the SH_LIST_DATA request. doInBackground
 * fetches the current page with user_id, _id and page. onSuccess replaces the list for page 1 and
 * appends to it for later pages. Pull-to-refresh resets page to 1 and reaching the bottom of the
 * NestedScrollView raises it, while isLoading blocks further page requests until the current one
 * is answered.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityCommentListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityCommentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApplicantEntityCommentListActivity extends BaseActivity  implements View.OnClickListener{



    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;

    private SharedPreferences sp;
    private String user_id;

    /**
     * Request code shared by initConrtol's request and the matching branches of doInBackground,
     * onSuccess and onFailure.
     */
    private static final int SH_LIST_DATA = 11;

    private String _id;
    private ApplicantEntityCommentListAdapter adapter;
    private List<ApplicantEntityCommentListResponse.InfoData> mList = new ArrayList<>();
    /**
     * 1-based page sent to the server; the scroll listener raises it before requesting, and a
     * failed or rejected reply lowers it again, so a failed load of page 3 leaves it at 2.
     */
    private int page = 1;
    /**
     * True from the start of a request until onSuccess or onFailure clears it; the scroll listener
     * checks it so page requests do not stack.
     */
    private boolean isLoading;



    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext,1);
        listView.setLayoutManager(manager);

        tv_nodata = findViewById(R.id.tv_nodata);

    }

    public void initData() {

        adapter = new ApplicantEntityCommentListAdapter(this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess replace mList instead of appending to it.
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
                // The bottom is reached when scrollY equals the child's height minus the viewport
                // height; e.g. 2400 px of content in an 1800 px view triggers at scrollY 600.
                if(!isLoading && scrollDistance == (scrollViewMeasuredHeight - scrollViewHeight)){
                    page += 1;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {

        // Without a stored login id nothing is requested, and the dialog and isLoading stay
        // untouched.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            isLoading = true;
            request(SH_LIST_DATA, true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_comment_list);
        setTitle("服务站点评列表");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA){
            // page is read at request time, so it must already hold the target page when request
            // is called.
            return new SealAction(this).getApplicantEntityCommentList(user_id,_id,String.valueOf(page));
        }else {
            return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                ApplicantEntityCommentListResponse sRes = (ApplicantEntityCommentListResponse) result;
                if (sRes.getCode() == 200) {
                    List<ApplicantEntityCommentListResponse.InfoData> list = sRes.getData().getList();
                   // Page 1 replaces the whole list; an empty first page hides the list container
                   // and shows tv_nodata.
                   if (page == 1){
                       if (list!=null&&list.size()>0){
                           // mList now refers to the response's own list, and later pages are
                           // appended to that list.
                           this.mList = list;
                           swipeRefreshLayout.setVisibility(View.VISIBLE);
                           tv_nodata.setVisibility(View.GONE);
                           adapter.setData(mList);
                       }else {
                           swipeRefreshLayout.setVisibility(View.GONE);
                           tv_nodata.setVisibility(View.VISIBLE);
                       }
                   }else {
                       if (list!=null&&list.size()>0){
                           mList.addAll(list);
                           adapter.setData(mList);
                       }else {
                           // An empty later page shows the server message, and page stays at the
                           // value that was requested.
                           NToast.shortToast(mContext,sRes.getMsg());
                       }
                   }
                }else {
                    // A non-200 code undoes the scroll's increment (page never drops below 1) and
                    // replaces the list with the no-data label.
                    if (page > 1) {
                        page -= 1;
                    }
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
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                if (page > 1) {
                    page -= 1;
                }
                // A toast appears only when the failure carries a parsed response; other payloads
                // show nothing.
                if (result instanceof ApplicantEntityCommentListResponse) {
                    ApplicantEntityCommentListResponse sRes = (ApplicantEntityCommentListResponse) result;
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

}
