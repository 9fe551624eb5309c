/*
 * Shows a paged list of entries for the id passed in the "_id" extra, requested with the login id
 * saved in the "config" preferences. onCreate sets up the views and then calls initConrtol, which
 * starts request SH_LIST_DATA. doInBackground builds that call from the current page, and
 * onSuccess either replaces the list (page 1) or appends to it (later pages). The fields page and
 * isLoading tie these steps together: pull-to-refresh resets page to 1, reaching the bottom of the
 * scroll view raises it, and onFailure lowers it again. Nothing loads while the stored login id is
 * empty.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendIntegralListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ProjectDividendIntegralListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectDividendIntegralListActivity extends BaseActivity implements View.OnClickListener{

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ProjectDividendIntegralListAdapter adapter;
    private TextView tv_nodata;
    /**
     * Starts as an empty list, but the first non-empty page-1 response replaces it with the
     * response's own list object, so later pages are appended into that object.
     */
    private List<ProjectDividendIntegralListResponse.InfoBean> mList = new ArrayList<>();
    private static final int SH_LIST_DATA = 11;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Page to request next, starting at 1. doInBackground reads it when the request runs, so it
     * must be set before initConrtol is called.
     */
    private int page = 1;
    /**
     * Set by initConrtol and cleared by both callbacks. Only the bottom-scroll trigger checks it;
     * pull-to-refresh does not.
     */
    private boolean isLoading = false;
    private String _id;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A grid with a single span lays the rows out as one vertical column.
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        tv_nodata = findViewById(R.id.tv_nodata);

    }

    public void initData() {
        adapter = new ProjectDividendIntegralListAdapter(ProjectDividendIntegralListActivity.this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ProjectDividendIntegralListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ProjectDividendIntegralListResponse.InfoBean data, View view) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The swipe spinner stops at once. The LoadDialog shown by initConrtol serves as
                // the progress indicator until a callback dismisses it.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom offset is the content height minus the viewport height. For example,
                // 2400 px of content in a 1600 px view matches only when scrollY is 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The page is bumped before the request so doInBackground reads the new value;
                    // a further bump waits until the pending request has finished.
                    page ++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // With no saved login id (the preference default is an empty string), no request is made,
        // isLoading is left unchanged and the screen stays as it was.
        if(!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_dividend_integral_list);
        setTitle("积分收益明细");
        sp = getSharedPreferences("config",MODE_PRIVATE);
        user_id = sp.getString("loginid","");
        // getStringExtra yields null when the starting intent has no "_id"; that value is passed
        // to the request unchanged.
        _id = getIntent().getStringExtra("_id");
        // The order matters: the layout must be set before initView looks up views, and initData
        // needs those views before it attaches the adapter and listeners.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case SH_LIST_DATA:
                // Only SH_LIST_DATA is handled, and any other code returns null. The page is sent
                // as text, so page 3 becomes "3".
                return new SealAction(this).getProjectDividendIntegralList(_id,String.valueOf(page),user_id);
        }
        return  null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SH_LIST_DATA:
                // Cleared first, so another bottom-scroll load is allowed even when the response
                // carries an error code.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ProjectDividendIntegralListResponse sRes = (ProjectDividendIntegralListResponse) result;
                // Only code 200 counts as data. getData() is used without a check, so a 200
                // response must include a data object.
                if(sRes.getCode() == 200){
                    List<ProjectDividendIntegralListResponse.InfoBean> list = sRes.getData().getList();
                    if(page == 1){
                        if(list!=null && list.size()>0){
                            // Page 1 replaces the whole list, which is how pull-to-refresh drops
                            // the pages loaded earlier.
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
                            // An empty later page keeps page at its raised value and only shows
                            // the server's message. If page 4 comes back empty, the next bottom
                            // hit asks for page 5.
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }
                }else {
                    // Any code other than 200 hides the list and shows the no-data text, even when
                    // earlier pages are already on screen.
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
        // Clearing isLoading allows a retry. Lowering page means the failed page is requested
        // again: if page 3 fails, page becomes 2 and the next bottom hit asks for 3 again. A
        // failure on page 1 leaves page at 1 and the list as it was.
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
