/*
 * Loads a paged list of bonus entries for the id in the "_id" extra, for the login id kept in the
 * "config" preferences. onCreate prepares the views and calls initConrtol. initConrtol marks a
 * load as running and issues request SH_LIST_DATA, which doInBackground answers with a call built
 * from the current page. onSuccess puts page 1 in place of the whole list and appends later pages;
 * onFailure undoes the page increment. The page and isLoading fields are shared by the refresh
 * listener, the scroll listener and both callbacks, so each of them depends on the others keeping
 * those values consistent.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendBonusListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ProjectDividendBonusListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectDividendMoneyListActivity extends BaseActivity implements View.OnClickListener{

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ProjectDividendBonusListAdapter adapter;
    private TextView tv_nodata;
    /**
     * Replaced on page 1 by the list object from the response itself; later pages are then added
     * to that same object.
     */
    private List<ProjectDividendBonusListResponse.InfoBean> mList = new ArrayList<>();
    private static final int SH_LIST_DATA = 11;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Read by doInBackground when the request runs. Refresh sets it to 1, a bottom scroll
     * increments it, and a failed later page decrements it.
     */
    private int page = 1;
    /**
     * Guards only the scroll trigger. A pull-to-refresh can start a request while another is still
     * pending.
     */
    private boolean isLoading = false;
    private String _id;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // One span makes the grid act as a plain single-column list.
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        tv_nodata = findViewById(R.id.tv_nodata);

    }

    public void initData() {
        adapter = new ProjectDividendBonusListAdapter(ProjectDividendMoneyListActivity.this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ProjectDividendBonusListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ProjectDividendBonusListResponse.InfoBean data, View view) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // Ends the swipe animation straight after the request starts, leaving the
                // LoadDialog to show progress.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Fires on every scroll change. The bottom offset is the content height minus the viewport
        // height; for example, 3000 px of content in an 1800 px view reaches it at scrollY 1200.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Matches only at the exact bottom offset; each match requests the next page
                // once the one still in flight has finished.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page ++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // An empty saved login id means no request at all: no dialog, and isLoading is not set.
        if(!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_dividend_money_list);
        setTitle("项目分红明细");
        sp = getSharedPreferences("config",MODE_PRIVATE);
        user_id = sp.getString("loginid","");
        // Null when the starting intent carries no "_id"; it is forwarded unchanged.
        _id = getIntent().getStringExtra("_id");
        // The layout must be set before the views are looked up, and the views must exist before
        // initData attaches the adapter and listeners.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case SH_LIST_DATA:
                // Only SH_LIST_DATA produces a call; other codes return null. The page goes out as
                // its decimal string.
                return new SealAction(this).getProjectDividendBonusList(_id,String.valueOf(page),user_id);
        }
        return  null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SH_LIST_DATA:
                // Reset before the result is checked, so both good and error responses allow the
                // next bottom-scroll load.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ProjectDividendBonusListResponse sRes = (ProjectDividendBonusListResponse) result;
                // A 200 code is treated as success, and getData() is then dereferenced without a
                // null check.
                if(sRes.getCode() == 200){
                    List<ProjectDividendBonusListResponse.InfoBean> list = sRes.getData().getList();
                    if(page == 1){
                        if(list!=null && list.size()>0){
                            // Taking the response's list on page 1 discards every previously
                            // loaded page, as a refresh needs.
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
                            // For an empty later page, page is not lowered, so after page 5 comes
                            // back empty the next bottom hit requests page 6. Only the server
                            // message is shown.
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }
                }else {
                    // A non-200 code swaps to the no-data view on any page, hiding rows that were
                    // already loaded.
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
        // After a failure, isLoading is cleared and a raised page is lowered by one, so page 4
        // failing becomes 3 and the next bottom hit retries 4. A failure on page 1 only shows the
        // toast.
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
