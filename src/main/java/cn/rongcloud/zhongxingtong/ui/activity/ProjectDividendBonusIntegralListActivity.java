/*
 * Shows a paged list of bonus integral entries for the stored login id and the project id from the
 * "_id" extra, and titles the screen from the server's send type. onCreate reads both ids, sets up
 * the list and listeners and loads page 1 through initConrtol, which marks isLoading, shows the
 * load dialog and calls request with SH_LIST_DATA. doInBackground builds the call from the shared
 * _id, page and user_id fields. onSuccess replaces rows on page 1 and appends them on later pages;
 * pull-to-refresh resets page to 1 and a bottom scroll advances it.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendBonusIntegralListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ProjectDividendBonusIntegralListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectDividendBonusIntegralListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code given to request; doInBackground and onSuccess act only on this value.
     */
    private final static int SH_LIST_DATA = 11;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;

    private SharedPreferences sp;
    /**
     * Login id from the "config" preferences; when empty, initConrtol sends nothing and the list
     * stays unfilled.
     */
    private String user_id;
    private ProjectDividendBonusIntegralListAdapter adapter ;
    /**
     * Rows shown by the adapter; page 1 points this field at the response's list, and later pages
     * are added to that same list.
     */
    private List<ProjectDividendBonusIntegralListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * 1-based page number, changed by callers before initConrtol and read by doInBackground when
     * the request runs.
     */
    private int page = 1;
    /**
     * Set in initConrtol and cleared on reply or failure; the scroll listener checks it so a page
     * in flight is not skipped past.
     */
    private boolean isLoading = false;

    /**
     * Project id passed as read to the server call; no check is made on it in this class.
     */
    private String _id;

    public void initView(){
        swipeRefreshLayout =  findViewById(R.id.swipeRefreshLayout);
        nestedScrollView =  findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData(){
        adapter = new ProjectDividendBonusIntegralListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ProjectDividendBonusIntegralListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ProjectDividendBonusIntegralListResponse.InfoBean data, View view) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The swipe spinner stops immediately; the load dialog covers the wait.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the very bottom, when scrollY equals content height minus viewport
                // height: 1500 minus 600 gives scrollY 900.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading)
                {
                    page ++ ;
                    initConrtol();
                    //上拉加载更多
                }
            }
        });
    }

    public void initConrtol(){
        // With no login id nothing is requested and isLoading keeps its value.
        if(!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_dividend_bonus_integral_list);
        sp = getSharedPreferences("config",MODE_PRIVATE);
        user_id = sp.getString("loginid","");
        _id = getIntent().getStringExtra("_id");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Reads page when it runs, so refresh and scroll set it before calling initConrtol.
        if(requestCode == SH_LIST_DATA)
            return new SealAction(this).getProjectDividendBonusIntegralList(_id,String.valueOf(page),user_id);

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ProjectDividendBonusIntegralListResponse sRes = (ProjectDividendBonusIntegralListResponse) result;
                if(sRes.getCode() == 200){
                    // The title is reset from each successful reply, so it shows only once the
                    // first page has arrived.
                    setTitle(sRes.getData().getSend_type()+"明细");
                    List<ProjectDividendBonusIntegralListResponse.InfoBean> list = sRes.getData().getList();

                    // Page 1 replaces rows, or shows the no-data view when empty; a later page is
                    // appended, and an empty later page only shows the server message while page
                    // keeps its advanced value.
                    if(page == 1){
                        if(list != null && list.size() > 0){
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else{
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(list != null && list.size() > 0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }

                }else{
                    // Any non-200 reply, including one for a later page, hides the list area and
                    // shows the no-data view, and page keeps its value.
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Failure closes the dialog and shows a generic toast; a later page steps back so the next
        // bottom scroll asks for it again, and the list stays as it was.
        LoadDialog.dismiss(mContext);
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) {
            page--;
        }
        NToast.shortToast(mContext,"数据异常");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
