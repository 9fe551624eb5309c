/*
 * Shows a signed-in user's culture-art project log as two tabs, each a paged list fetched from the
 * server with the stored login id. A tab tap sets mType and resets page. initConrtol then picks
 * the request code for the current tab, and doInBackground maps that code to the matching
 * SealAction call for the current page. onSuccess fills one RecyclerView and hides the other. Both
 * tabs share the single page counter: pull-to-refresh resets it and reaching the bottom of the
 * scroll view advances it.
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
import cn.rongcloud.zhongxingtong.server.response.CultureArtMyCanListResponse;
import cn.rongcloud.zhongxingtong.server.response.CultureArtMySyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CultureArtMyCanListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.CultureArtMySyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CultureArtMyCanListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that initConrtol chooses by tab and that doInBackground and onSuccess switch
     * on; code 11 drives the first list and adapter, 12 the second.
     */
    private static final int INVESTMENT_LIST_DATA = 11;
    private static final int INVESTMENT_LIST_DATA2 = 12;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private RecyclerView listView2;
    private TextView tv_nodata;
    private CultureArtMyCanListAdapter adapter;
    private CultureArtMySyListAdapter adapter2;
    /**
     * Page 1 replaces this reference with the response's own list, so later pages append into that
     * list.
     */
    private List<CultureArtMyCanListResponse.InfoData> mList = new ArrayList<>();
    private List<CultureArtMySyListResponse.InfoData> mList2 = new ArrayList<>();
    private SharedPreferences sp;
    private String user_id;
    /**
     * One-based page sent to the server as text; it is shared by both tabs, so each tab switch
     * must reset it to 1 before loading.
     */
    private int page = 1;
    TextView tv_body1, tv_body2;
    View view_line1, view_line2;
    private String _id;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the items out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView2 = (RecyclerView) findViewById(R.id.listView2);
        listView2.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        tv_body1 = (TextView) findViewById(R.id.tv_body1);
        tv_body1.setOnClickListener(this);
        tv_body2 = (TextView) findViewById(R.id.tv_body2);
        tv_body2.setOnClickListener(this);
        view_line1 = findViewById(R.id.view_line1);
        view_line2 = findViewById(R.id.view_line2);
    }

    /**
     * Must run after initView, since it attaches adapters and listeners to the views found there.
     */
    public void initData() {
        _id = getIntent().getStringExtra("id");
        adapter = new CultureArtMyCanListAdapter(this);
        listView.setAdapter(adapter);
        adapter2 = new CultureArtMySyListAdapter(this);
        listView2.setAdapter(adapter2);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The spinner is cleared straight after the request is issued, so only LoadDialog
                // shows the load in progress.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The check fires only when scrollY lands exactly on the last scrollable
                    // offset: with content 2000 px tall in an 800 px view, that is scrollY 1200.
                    // Each such hit raises page by one and fetches again.
                    page = page + 1;
                    initConrtol();

                }
            }
        });
    }

    /**
     * Does nothing when no login id is stored (empty or missing), so the lists stay empty and no
     * dialog appears; otherwise any mType other than TYPE1 is loaded as the second list.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            if (mType.equals(TYPE1))
                request(INVESTMENT_LIST_DATA, true);
            else
                request(INVESTMENT_LIST_DATA2, true);
        }
    }

    /**
     * Tab keys held in mType; the first tab is the one loaded on start.
     */
    static final String TYPE1 = "1", TYPE2 = "2";
    String mType = TYPE1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_culture_art_my_can_list);
        setTitle("我的文化艺术项目日志");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // An absent key yields the empty default, which initConrtol treats as signed out.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // Loads page 1 of the first tab once the adapters exist to receive it.
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case INVESTMENT_LIST_DATA:
                return new SealAction(this).getCultureArtMyCanList(String.valueOf(page), user_id);
            case INVESTMENT_LIST_DATA2:
                return new SealAction(this).getCultureArtMySyList(String.valueOf(page), user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        CultureArtMyCanListResponse sRes;
        CultureArtMySyListResponse sRes2;
        switch (requestCode) {
            case INVESTMENT_LIST_DATA: {
                LoadDialog.dismiss(mContext);
                sRes = (CultureArtMyCanListResponse) result;
                if (sRes.getCode() == 200) {
                    listView.setVisibility(View.VISIBLE);
                    listView2.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    List<CultureArtMyCanListResponse.InfoData> list = sRes.getData().getList();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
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
            case INVESTMENT_LIST_DATA2: {
                LoadDialog.dismiss(mContext);
                sRes2 = (CultureArtMySyListResponse) result;
                if (sRes2.getCode() == 200) {
                    listView.setVisibility(View.GONE);
                    listView2.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    List<CultureArtMySyListResponse.InfoData> list2 = sRes2.getData().getList();
                    if (page == 1) {
                        if (list2 != null && list2.size() > 0) {
                            mList2 = list2;
                            adapter2.setData(mList2);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list2 != null && list2.size() > 0) {
                            mList2.addAll(list2);
                            adapter2.setData(mList2);
                        } else {
                            NToast.shortToast(mContext, sRes2.getMsg());
                        }
                    }
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure shows the same fixed message whatever the request code, and a failed later
        // page rolls the page number back so the next bottom reach asks for it again.
        LoadDialog.dismiss(mContext);
        if (page > 1)
            page = page - 1;
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_body1:
                mType = TYPE1;
                page = 1;
                initConrtol();

                tv_body1.setTextColor(getResources().getColor(R.color.blue_pice));
                tv_body2.setTextColor(getResources().getColor(R.color.gray999));
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_body2:
                mType = TYPE2;
                page = 1;
                initConrtol();

                tv_body1.setTextColor(getResources().getColor(R.color.gray999));
                tv_body2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line1.setVisibility(View.INVISIBLE);
                view_line2.setVisibility(View.VISIBLE);
                break;
        }
    }
}
