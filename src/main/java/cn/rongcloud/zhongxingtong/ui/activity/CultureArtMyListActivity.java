/*
 * Lists the signed-in user's culture-art projects page by page from the server, using the login id
 * kept in shared preferences. onCreate finds the views, attaches the adapter and the scroll and
 * refresh listeners, then requests page 1. doInBackground fetches the current page and onSuccess
 * replaces or extends the list. Tapping an item's button opens CultureArtMyCanListActivity with
 * that item's goods id as the "id" extra.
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
import cn.rongcloud.zhongxingtong.server.response.CultureArtMyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CultureArtMyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CultureArtMyListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only request code used here; doInBackground and onSuccess switch on it.
     */
    private static final int INVESTMENT_LIST_DATA = 11;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    private CultureArtMyListAdapter adapter;
    private List<CultureArtMyListResponse.InfoData> mList = new ArrayList<>();
    private SharedPreferences sp;
    private String user_id;
    /**
     * One-based page number sent as text; refresh sets it back to 1 and reaching the bottom adds
     * one.
     */
    private int page = 1;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new CultureArtMyListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new CultureArtMyListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(CultureArtMyListResponse.InfoData data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,CultureArtMyCanListActivity.class);
                // The goods id is passed under the key "id", which the opened screen reads from
                // its intent.
                intent.putExtra("id",data.getGoods_id());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // Refreshing is stopped at once, so only LoadDialog shows the load.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Fires only when scrollY equals the last scrollable offset, for example 1200
                    // for 2000 px of content in an 800 px view; each hit loads one more page.
                    page = page + 1;
                    initConrtol();

                }
            }
        });
    }

    public void initConrtol() {
        // With no stored login id nothing is requested and the list stays empty.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(INVESTMENT_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_culture_art_my_list);
        setTitle("我的文化艺术项目");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case INVESTMENT_LIST_DATA:
                return new SealAction(this).getCultureArtMyList(String.valueOf(page), user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        CultureArtMyListResponse sRes;

        switch (requestCode) {
            case INVESTMENT_LIST_DATA: {
                LoadDialog.dismiss(mContext);
                sRes = (CultureArtMyListResponse) result;
                if (sRes.getCode() == 200) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    List<CultureArtMyListResponse.InfoData> list = sRes.getData().getList();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure only closes the dialog and shows the same fixed message, whatever the
        // request code.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
