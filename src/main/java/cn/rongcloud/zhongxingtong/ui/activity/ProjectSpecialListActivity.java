/*
 * Lists special projects for the logged-in user page by page, and opens a project's details when
 * its entry is tapped. The login id comes from the "config" preferences in onCreate, and the first
 * page is requested right after the views and listeners are set up. Pull-to-refresh reloads from
 * page 1, and reaching the exact bottom of the scroll view asks for the next page. doInBackground
 * fetches the page held in the shared page field. onSuccess replaces the rows for page 1 and
 * appends them for later pages. isLoading stays true from request start until success or failure,
 * which keeps the scroll listener from stacking loads.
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
import cn.rongcloud.zhongxingtong.server.response.ProjectSpecialListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ProjectSpecialListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项项目列表
 */
public class ProjectSpecialListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code shared by request, doInBackground, onSuccess and onFailure for the list load.
     */
    private static final int SH_LIST_DATA = 11;
    private ProjectSpecialListAdapter adapter;
    private RecyclerView listView;
    /**
     * Backing rows for the adapter. A first-page result becomes this list, and later pages are
     * added onto it.
     */
    private List<ProjectSpecialListResponse.InfoBean> mList = new ArrayList<>();
    private SharedPreferences sp;
    /**
     * When the stored login id is empty, initConrtol never sends a request.
     */
    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts at 1. The scroll listener raises it before loading, and onFailure lowers it after a
     * failed later page.
     */
    private int page = 1;
    private boolean isLoading = false;
    private TextView tv_nodata;
    private NestedScrollView nestedScrollView;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView)findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A single span makes the grid show one entry per row.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));//设置网格布局 和列数
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new ProjectSpecialListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ProjectSpecialListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ProjectSpecialListResponse.InfoBean data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,ProjectSpecialDetailsActivity.class);
                // The project id is passed to the details screen under "_id".
                intent.putExtra("_id",data.getId());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so the result replaces the rows instead
                // of extending them.
                page = 1;
                initConrtol();
                // The swipe indicator is cleared right away; progress is shown by the LoadDialog
                // instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动到底部进行的操作
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Only an exact match with the bottom offset (child height minus viewport
                    // height, e.g. 1500 - 600 = 900) triggers this, and only while no load is
                    // running.
                    page ++ ;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        if(!TextUtils.isEmpty(user_id)) {
            // Raised before sending so that bottom scrolls are ignored until a reply or failure
            // arrives.
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_special_list);
        setTitle("专项项目");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA){
            // page is turned into text for the call, e.g. 2 becomes "2".
            return new SealAction(this).getProjectSpecialList(user_id,page+"");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ProjectSpecialListResponse sRes = ((ProjectSpecialListResponse) result);
                // A code other than 200 switches to the empty view and shows the server message,
                // even when earlier pages are already listed.
                if (sRes.getCode() == 200) {
                    List<ProjectSpecialListResponse.InfoBean> list = sRes.getData().getList();
                    // For page 1, an empty result hides the list. The adapter keeps its previous
                    // rows because setData is not called.
                    if (page == 1) {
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
                        if(list!=null&&list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == SH_LIST_DATA) isLoading = false;
        // A failed later page lowers page back, e.g. 3 to 2, so the next bottom scroll asks for
        // the same page again. A failure on page 1 leaves it at 1.
        if (requestCode == SH_LIST_DATA && page > 1) {
            page--;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
