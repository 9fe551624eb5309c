/*
 * Lists the enrollment records for the item whose id arrives in the "_id" extra, using the login
 * id stored in the "config" preferences. After onCreate lays out the views, initConrtol sets
 * isLoading, shows the load dialog and issues request SH_LIST_DATA. doInBackground sends the
 * current page with the ids. onSuccess fills the adapter, either replacing the list on page 1 or
 * appending on later pages, and shows a no-data text when there is nothing to show. Refreshing
 * resets page to 1, scrolling to the bottom moves it forward, and onFailure moves it back, so all
 * of these share the page and isLoading fields.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectSpecialDetailsEnrollUserListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ProjectSpecialDetailsEnrollUserListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectSpecialDetailsEnrollListActivity extends BaseActivity implements View.OnClickListener{

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ProjectSpecialDetailsEnrollUserListAdapter adapter;
    private TextView tv_nodata;
    /**
     * Empty until the first non-empty page 1 arrives; from then on it is the response's own list,
     * and later pages are added into it.
     */
    private List<ProjectSpecialDetailsEnrollUserListResponse.InfoData> mList = new ArrayList<>();
    private static final int SH_LIST_DATA = 11;
    private SharedPreferences sp;
    private String user_id;
    /**
     * The page that doInBackground will send; it must be updated before initConrtol so the request
     * sees the new value.
     */
    private int page = 1;
    /**
     * True from initConrtol until either callback runs; the scroll listener skips loading while it
     * is set.
     */
    private boolean isLoading = false;
    private String _id;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A single span gives a one-column list.
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        tv_nodata = findViewById(R.id.tv_nodata);

    }

    public void initData() {
        adapter = new ProjectSpecialDetailsEnrollUserListAdapter(ProjectSpecialDetailsEnrollListActivity.this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ProjectSpecialDetailsEnrollUserListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ProjectSpecialDetailsEnrollUserListResponse.InfoData data, View view) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The swipe indicator is turned off immediately; the LoadDialog covers the wait
                // until onSuccess or onFailure dismisses it.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The target offset is the child height minus the scroll view height; for example, 2000 px
        // of content in a 1500 px view triggers a load at scrollY 500.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrolled exactly to the bottom; such an event loads another
                // page unless one is still pending.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page ++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Requests go out only when a login id was saved. The preference default is the empty
        // string, which skips the request entirely.
        if(!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_special_details_enroll_list);
        setTitle("参与记录");
        sp = getSharedPreferences("config",MODE_PRIVATE);
        user_id = sp.getString("loginid","");
        // getStringExtra returns null if the caller did not add "_id"; null is passed to the
        // request as it is.
        _id = getIntent().getStringExtra("_id");
        // setContentView must run before initView's lookups, and initData relies on the views
        // initView found.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case SH_LIST_DATA:
                // Here the page comes first, then _id, then user_id, which differs from the order
                // used by the other list screens; swapping them would send the wrong values. Codes
                // other than SH_LIST_DATA return null.
                return new SealAction(this).getProjectSpecialDetailsEnrollUserList(String.valueOf(page),_id,user_id);
        }
        return  null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SH_LIST_DATA:
                // Cleared before the response is examined, so an error code does not block further
                // scroll loads.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ProjectSpecialDetailsEnrollUserListResponse sRes = (ProjectSpecialDetailsEnrollUserListResponse) result;
                // Code 200 is taken as success, and getData() is assumed to be present in that
                // case.
                if(sRes.getCode() == 200){
                    List<ProjectSpecialDetailsEnrollUserListResponse.InfoData> list = sRes.getData().getList();
                    if(page == 1){
                        if(list!=null && list.size()>0){
                            // On page 1 the new list takes the place of all older rows, which is
                            // what a refresh relies on.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if(list!=null && list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else {
                            // An empty later page only shows the server message and does not lower
                            // page. After page 2 comes back empty, the next bottom hit requests
                            // page 3.
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }
                }else {
                    // A non-200 code hides the list whatever the page, so rows already loaded are
                    // no longer visible.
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
        // Lowering page makes the next bottom hit repeat the failed page: if page 2 fails, page
        // goes back to 1 and the next hit asks for 2 again. On page 1 nothing but the toast
        // changes.
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) {
            page--;
        }
        NToast.shortToast(mContext,"数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
