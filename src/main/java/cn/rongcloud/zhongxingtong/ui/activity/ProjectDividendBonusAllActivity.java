/*
 * Shows a paged list of project dividend bonus entries for the stored login id, with two totals
 * above it, optionally narrowed to one project by the "_id" intent extra. onCreate reads both ids,
 * wires views and listeners, then calls initConrtol for page 1; pull-to-refresh resets page to 1
 * and a scroll to the bottom advances it. initConrtol sets isLoading, shows the load dialog and
 * calls request with LIST_DATA. doInBackground builds the call from the shared _id, page and
 * user_id fields, and onSuccess or onFailure clear isLoading and close the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendBonusListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ProjectDividendBonusListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectDividendBonusAllActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code given to request; doInBackground and onSuccess act only on this value, and
     * onFailure changes paging state only for it.
     */
    private final static int LIST_DATA = 12;
    private TextView tv_center_2;
    private LinearLayout ll_center_bonus_integral ;
    private TextView tv_center_1 ;
    private TextView tv_id ;
    private TextView tv_name ;
    private TextView tv_top_left ;
    private TextView tv_top_right ;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;

    private SharedPreferences sp;
    /**
     * Login id read from the "config" preferences; when it is empty initConrtol sends nothing, so
     * the list and totals are never filled.
     */
    private String user_id;


    private ProjectDividendBonusListAdapter adapter ;
    /**
     * Rows handed to the adapter. Page 1 makes this field point at the response's own list, and
     * later pages are added onto that same list object.
     */
    private List<ProjectDividendBonusListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * 1-based page number sent to the server. Callers change it before calling initConrtol, and it
     * steps back when a later page fails, so doInBackground reads the page being asked for.
     */
    private int page = 1;
    /**
     * True from initConrtol until a reply or failure arrives; the scroll listener checks it so
     * hitting the bottom again while a page loads does not skip ahead.
     */
    private boolean isLoading = false;

    /**
     * Project id from the "_id" extra, possibly null or empty. In that case the project number and
     * name rows are hidden and the header button gets no listener and is not made visible.
     */
    private String _id;

    public void initView(){

        tv_center_2 =  findViewById(R.id.tv_center_2);
        tv_center_2.setOnClickListener(this);
        ll_center_bonus_integral =  findViewById(R.id.ll_center_bonus_integral);
        tv_center_1 =  findViewById(R.id.tv_center_1);
        tv_center_2 =  findViewById(R.id.tv_center_2);
        tv_id =  findViewById(R.id.tv_id);
        tv_name =  findViewById(R.id.tv_name);
        tv_top_left =  findViewById(R.id.tv_top_left);
        tv_top_right =  findViewById(R.id.tv_top_right);
        swipeRefreshLayout =  findViewById(R.id.swipeRefreshLayout);
        nestedScrollView =  findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-column grid, which lays the rows out as a vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = findViewById(R.id.tv_nodata);

    }

    public void initData(){
        adapter = new ProjectDividendBonusListAdapter(this);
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
                // The swipe spinner is stopped at once; the load dialog shown by initConrtol marks
                // the wait instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll offset equals content height minus viewport height,
                // the very bottom: a 2000-pixel child in an 800-pixel view triggers at scrollY
                // 1200. The isLoading check keeps one bottom hit from asking for two pages.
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
        // Without a login id nothing is requested, no dialog appears and isLoading keeps its
        // value.
        if(!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_dividend_bonus_all);
        setTitle("专项项目收益详情");
        sp = getSharedPreferences("config",MODE_PRIVATE);
        user_id = sp.getString("loginid","");
        _id = getIntent().getStringExtra("_id");
        initView();
        initData();
        initConrtol();
        // The header button only appears when a project id came in; onClick handles it under
        // R.id.text_right.
        if(!TextUtils.isEmpty(_id)){
            mHeadRightText.setText("查看本项目");
            mHeadRightText.setVisibility(View.VISIBLE);
            mHeadRightText.setOnClickListener(this);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Reads page when it runs, so page must already hold the wanted value when initConrtol is
        // called.
        if(requestCode == LIST_DATA)
            return new SealAction(this).getProjectDividendBonusList(_id,String.valueOf(page),user_id);

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ProjectDividendBonusListResponse sRes = (ProjectDividendBonusListResponse) result;
                if(sRes.getCode() == 200){
                    // With no project id the number and name rows are hidden and the section
                    // labels use the general wording; otherwise the rows show the project's number
                    // and name from the response.
                    if(TextUtils.isEmpty(_id)){
                        tv_id.setVisibility(View.GONE);
                        tv_name.setVisibility(View.GONE);
                        tv_center_1.setText("项目分红明细");
                        tv_center_2.setText("项目DR明细");
                    }else{
                        tv_id.setVisibility(View.VISIBLE);
                        tv_name.setVisibility(View.VISIBLE);
                        tv_id.setText("项目编号："+sRes.getData().getPro_number());
                        tv_name.setText("项目名称："+sRes.getData().getPro_name());
                        tv_center_1.setText("本项目分红明细");
                        tv_center_2.setText("本项目DR明细");
                    }

                    // Both totals are rewritten from every successful reply, not only the one for
                    // page 1.
                    tv_top_left.setText(sRes.getData().getBonus_integral());
                    tv_top_right.setText(sRes.getData().getBonus_money());
                    List<ProjectDividendBonusListResponse.InfoBean> list = sRes.getData().getList();

                    // Page 1 replaces the rows, and an empty page 1 hides the list area and shows
                    // the no-data view. A later page is appended, while an empty later page only
                    // shows the server message and page keeps its advanced value.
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
                    // A non-200 code on page 1 hides the list and shows the empty view.
                    if(page > 1){
                        // Stepping back means the next scroll to the bottom asks for the same page
                        // again.
                        page--;
                    }else{
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failure closes the loading dialog and shows a generic toast. The list is not
        // changed, and a failed later page rolls the page number back.
        LoadDialog.dismiss(mContext);
        if(requestCode == LIST_DATA) isLoading = false;
        if(requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext,"数据异常");
    }

    @Override
    public void onClick(View v) {
        // Both targets get the same "_id" extra; for tv_center_2 it can be null, because that
        // listener is set whether or not a project id came in.
        switch (v.getId()){
            case R.id.text_right://查看本项目
                Intent intent = new Intent() ;
                intent.setClass(mContext,ProjectSpecialDetailsActivity.class);
                intent.putExtra("_id",_id);
                startActivity(intent);
                break;
            case R.id.tv_center_2://查看DR明细
                Intent intent2 = new Intent() ;
                intent2.setClass(mContext,ProjectDividendBonusIntegralListActivity.class);
                intent2.putExtra("_id",_id);
                startActivity(intent2);
                break;
        }
    }
}
