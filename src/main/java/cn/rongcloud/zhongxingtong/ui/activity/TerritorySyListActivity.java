/*
 * Shows one user's earnings records for a single category as a paged vertical list, with
 * pull-to-refresh and load-more when scrolled to the bottom. onCreate reads the login id from the
 * "config" preferences, binds the views, takes the category and title from the "mType" extra, and
 * then asks for page 1. Each fetch starts in initConrtol with request(LOOSE_DATA). doInBackground
 * builds the call from user_id, page and mType, and onSuccess or onFailure handles the reply. page
 * and isLoading are the state shared by these callbacks and by the scroll and refresh listeners.
 * Tapping a row opens a detail screen for that record.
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
import cn.rongcloud.zhongxingtong.server.response.MCLooseResponse;
import cn.rongcloud.zhongxingtong.server.response.TerritoryMySyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TerritorySyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TerritorySyListActivity extends BaseActivity implements View.OnClickListener{

    private static final int LOOSE_DATA = 11;
    private TerritorySyListAdapter adapter;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private String user_id;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private TextView tv_nodata;
    NestedScrollView nestedScrollView;

    /**
     * Rows shown so far across all loaded pages: replaced when page 1 arrives and extended by each
     * later page.
     */
    private List<TerritoryMySyListResponse.InfoData> mList = new ArrayList<>();
    /**
     * 1-based page number sent with each request; the scroll listener raises it before requesting,
     * and a failed or non-200 reply lowers it again so the next bottom hit asks for the same page.
     */
    private int page = 1;
    /**
     * Set when a request is sent and cleared in onSuccess and onFailure; only the scroll listener
     * checks it, so pull-to-refresh can still start a request while one is pending.
     */
    private boolean isLoading = false;

    /**
     * Server codes for the category, sent as the type parameter; note that TYPE1 is "2", not "1".
     */
    public static final String TYPE1 = "2";//领地
    public static final String TYPE2 = "3";//经营
    public static final String TYPE3 = "1";//转让


    public void initView(){
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView)findViewById(R.id.nestedScrollView);
        listView = (RecyclerView)findViewById(R.id.listView);
        // A one-column grid lays the rows out as a plain vertical list.
        final GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext,
                1);
        listView.setLayoutManager(gridLayoutManager1);
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);

    }

    /**
     * Only a default: initData overwrites it with the "mType" intent extra, and only the three
     * TYPE values set a title.
     */
    String mType = TYPE1;//类型2领地3经营1转让

    public void initData(){
        mType = getIntent().getStringExtra("mType");
        switch (mType) {
            case TYPE1:
                setTitle("领地收益明细");
                break;
            case TYPE2:
                setTitle("经营收益明细");
                break;
            case TYPE3:
                setTitle("转让收益明细");
                break;
            default:
                break;
        }

        adapter = new TerritorySyListAdapter(this);
        listView.setAdapter(adapter);

        // Row taps open TerritorySyDetailsActivity with the tapped record in the "data" extra, so
        // InfoData must be a type that Intent.putExtra accepts.
        adapter.setOnItemButtonClick(new TerritorySyListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(TerritoryMySyListResponse.InfoData data, View view) {
                Intent intent = new Intent(); intent.setClass(TerritorySyListActivity.this, TerritorySyDetailsActivity.class);
                intent.putExtra("data",data);
                startActivity(intent);
            }

        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, which makes onSuccess replace the list instead of
                // appending to it; the swipe spinner stops at once and the LoadDialog shows
                // progress instead.
                page =1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset equals child height minus viewport height,
                // i.e. exactly at the bottom; each hit advances the page and requests again,
                // unless a request is still waiting for its response.
                if(!isLoading && scrollY==v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()){
                    //滚动到底部

                    page++;
                    initConrtol();
                }
            }
        });

    }

    /**
     * Does nothing when no login id is stored, so no dialog appears and isLoading stays false.
     */
    public void initConrtol(){
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LOOSE_DATA, true);
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Reads page and mType when it runs, so the value a listener set just before initConrtol
        // is the one sent.
        return new SealAction(this).getTerritoryMySyList(user_id,String.valueOf(page),mType);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        TerritoryMySyListResponse sRes = (TerritoryMySyListResponse) result;
        isLoading = false;
        LoadDialog.dismiss(mContext);
        if (sRes.getCode() == 200) {
            List<TerritoryMySyListResponse.InfoData> list =  sRes.getData().getList();
            // Page 1 switches between the list and the empty-state text; later pages only append,
            // and an empty later page keeps the existing rows and shows the server message.
            if(page==1){
                if (list != null && list.size() > 0) {
                    // The response's list becomes mList itself, so later pages are appended to
                    // that same list object.
                    mList = list;
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    adapter.setData(mList);
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }else {
                if (list != null && list.size() > 0) {
                    mList.addAll(list);
                    adapter.setData(mList);
                } else {
                    NToast.shortToast(mContext,sRes.getMsg());
                }
            }
        } else {
            // A non-200 code hides the list only on page 1.
            if (page > 1) {
                page--;
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            }
            NToast.shortToast(mContext,sRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        isLoading = false;
        LoadDialog.dismiss(mContext);
        // The list and empty-state views keep their state; a message appears only when the failure
        // carries a typed response.
        if (page > 1) page--;
        if (result instanceof TerritoryMySyListResponse) {
            TerritoryMySyListResponse sRes = (TerritoryMySyListResponse)result;
            NToast.shortToast(mContext,sRes.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_territory_sy_list);

        // user_id must be read before the initConrtol call at the end of onCreate, because that
        // call skips the request when the id is empty.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");

        initView();

        initData();

        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }
}
