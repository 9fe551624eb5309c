/*
 * Shows the signed-in user's TB records one page at a time and opens a detail screen for a tapped
 * record. onCreate reads the login id from the "config" preferences, sets up pull-to-refresh and a
 * bottom-of-scroll listener, then starts the first load. Every load goes through initConrtol.
 * doInBackground fetches the current page, and onSuccess or onFailure clears isLoading and adjusts
 * the shared page counter. Page 1 replaces the list and adapter, while later pages append to
 * mList.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TbMyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TbMyAdapter;

import java.util.ArrayList;
import java.util.List;

public class TbMyMoreActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = TbMyMoreActivity.class.getSimpleName();

    private static final int SELL_DATA = 11;

    private RecyclerView listView;

    private TextView tv_nodata;

    private TbMyAdapter adapter;
    private SharedPreferences sp;

    private String user_id;
    private List<TbMyListResponse.InfoData> mList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    /**
     * One-based page number sent with the request. A refresh resets it to 1, a bottom scroll
     * raises it before requesting, and failures above page 1 step it back.
     */
    int page=1;
    /**
     * True from the moment a request is sent until its response or failure arrives. The scroll
     * listener checks it so that repeated scroll events at the bottom do not start overlapping
     * requests for ever higher pages.
     */
    private boolean isLoading = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_my_more);
        setTitle("TB明细");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initViews();
        initData();
        initConrtol();
        setHeadColor(getResources().getColor(R.color.tb_title));
    }

    public void initConrtol() {
        isLoading = true;
        LoadDialog.show(mContext);
        request(SELL_DATA);
    }
    private void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The spinner stops at once because the LoadDialog shown by initConrtol indicates
                // progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // load the next page once scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll offset reaches the end of the content. For example,
                // 2000 px of content in an 800 px view triggers at scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight()) - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

    }
    private void initViews() {
        listView=findViewById(R.id.listView);
        tv_nodata=findViewById(R.id.tv_nodata);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Reads page when the background call runs, so the increment made by the scroll listener
        // selects the next page.
        return new SealAction(this).getTbMyMoreList(user_id,String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        isLoading = false;
        LoadDialog.dismiss(mContext);
                TbMyListResponse sRes = (TbMyListResponse) result;
                if (sRes.getCode() == 200) {
                    List<TbMyListResponse.InfoData> list = sRes.getData().getList();
                    // An empty first page switches to the no-data text. An empty later page only
                    // shows the server message and leaves page at the number just requested.
                    if ( list==null || list.size()<=0){
                        if (page == 1) {
                            listView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showToast(mContext, sRes.getMsg());
                        }
                    }else{
                        if (page == 1) {
                            // A first page replaces mList and builds a fresh single-column
                            // vertical layout and adapter, so a refresh discards every previously
                            // appended page.
                            mList = sRes.getData().getList();
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
                            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                            listView.setLayoutManager(gridLayoutManager);
                            adapter = new TbMyAdapter(mContext, mList);
                            listView.setAdapter(adapter);
                            adapter.setOnItemButtonClick(new TbMyAdapter.OnItemButtonClick() {
                                @Override
                                public void onButtonClickDes(TbMyListResponse.InfoData data, View v) {
                                    Intent intent=new Intent();
                                    intent.setClass(mContext,TbMySyDetailsActivity.class);
                                    // TbMySyDetailsActivity reads the record back with
                                    // getSerializableExtra under the same "data" key.
                                    intent.putExtra("data",data);
                                    startActivity(intent);
                                }
                            });
                        }else{
                            if (list != null && list.size() > 0) {
                                // Appends to mList and hands the whole list to the adapter created
                                // by the last page-1 load.
                                mList.addAll(sRes.getData().getList());
                                adapter.setData(mList);
                            }
                        }
                    }
                }else {
                    // Undoes the scroll increment so the next bottom scroll asks for the same page
                    // again. For example, a failed page 3 sets page to 2, and the next scroll
                    // requests 3.
                    if (page > 1) page--;
                    NToast.shortToast(mContext,sRes.getMsg());
                }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        isLoading = false;
        // Applies the same rollback as a non-200 response, so a network error at page 3 leaves
        // page at 2.
        if (page > 1) page--;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }

    }

}
