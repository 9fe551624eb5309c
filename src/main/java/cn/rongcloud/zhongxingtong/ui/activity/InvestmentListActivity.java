/*
 * Shows a paged list of investment projects under a featured-project header, for the login id read
 * from shared preferences. Loading goes through the base activity's request cycle: initConrtol
 * calls request, doInBackground fetches, and onSuccess or onFailure updates the screen. The page
 * field drives paging. Pull-to-refresh and the update broadcast reset it to 1, reaching the scroll
 * bottom increments it, and a failed later page steps it back. Page 1 replaces the adapter data
 * and later pages append to mList. The header and the right title button open other screens; the
 * header uses the response held in sRes.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.InvestmentListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.InvestmentListAdapter;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InvestmentListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that request(), doInBackground, onSuccess and onFailure all use to route the
     * list load.
     */
    private static final int INVESTMENT_LIST_DATA = 11;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private InvestmentListAdapter adapter;
    private List<InvestmentListResponse.InfoData> mList = new ArrayList<>();
    private SharedPreferences sp;
    private String user_id;
    /**
     * One-based page number sent to the server. It is read in doInBackground when the request
     * runs, so it must be set before initConrtol is called.
     */
    private int page = 1;
    /**
     * Latest response seen by onSuccess. The header click reads its goods id from here, and the
     * header only becomes visible after a 200 response has been stored.
     */
    private InvestmentListResponse sRes;
    private LinearLayout layout_header;
    private ImageView iv_bg;
    private TextView tv_bodey_title, tv_liaojie;
    private TextView tv_des1, tv_des2, tv_des3, tv_des4, tv_pro;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;

    public void initView() {
        layout_header = findViewById(R.id.layout_header);
        layout_header.setOnClickListener(this);
        // The header starts hidden until a successful response fills it.
        layout_header.setVisibility(View.GONE);
        iv_bg = findViewById(R.id.iv_bg);
        tv_bodey_title = findViewById(R.id.tv_bodey_title);
        tv_liaojie = findViewById(R.id.tv_liaojie);
        tv_pro = findViewById(R.id.tv_pro);
        progressBar = findViewById(R.id.progressBar);
        tv_des1 = findViewById(R.id.tv_des1);
        tv_des2 = findViewById(R.id.tv_des2);
        tv_des3 = findViewById(R.id.tv_des3);
        tv_des4 = findViewById(R.id.tv_des4);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A span count of 1 makes the grid a single vertical column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new InvestmentListAdapter(this);
        listView.setAdapter(adapter);
        // Each row's button opens the project detail screen, passing the row's goods id under the
        // "id" extra.
        adapter.setOnItemButtonClick(new InvestmentListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(InvestmentListResponse.InfoData infoData, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, InvestmentDetailsActivity.class);
                intent.putExtra("id", infoData.getGoods_id());
                startActivity(intent);
            }
        });

        // 添加下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess replace the list instead of appending to it.
                page = 1;
                initConrtol();
                // The swipe spinner is cleared at once. The LoadDialog shown by initConrtol covers
                // the wait instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // Fires only when the scroll offset exactly equals content height minus viewport
                // height, that is, at the very bottom. For example, with content 2400 px and
                // viewport 1800 px it fires at scrollY 600. Each such event requests one more
                // page.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - (v.getMeasuredHeight()))) {
                    page = page + 1;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a stored login id, no request is made and no dialog is shown.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(INVESTMENT_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investement_list);
        setTitle("项目推荐");
        // The login id is stored under "loginid" in the private "config" preferences. The empty
        // default keeps every load from running.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // The right title button is routed through onClick to the user's investment record list.
        mBtnRight.setBackgroundResource(R.drawable.icon2_menu);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(this);

        // Any sender of the "INVESTMENTLIST_UPDA" action makes this screen reload from page 1. The
        // receiver is removed again in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("INVESTMENTLIST_UPDA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("INVESTMENTLIST_UPDA");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INVESTMENT_LIST_DATA) {
            // The page is turned into a string here, so the value used is whatever page holds when
            // the background work runs.
            return new SealAction(this).getInvestmentList(String.valueOf(page), user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INVESTMENT_LIST_DATA: {
                LoadDialog.dismiss(mContext);
                sRes = (InvestmentListResponse) result;
                // Only code 200 counts as success. Any other code hides the list, shows the
                // no-data text and toasts the server message.
                if (sRes.getCode() == 200) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    List<InvestmentListResponse.InfoData> list = sRes.getData().getList();
                    // The info object fills the header, separately from the paged list items.
                    InvestmentListResponse.InfoData infoData = sRes.getData().getInfo();
                    ImageLoader.getInstance().displayImage(infoData.getPhoto(), iv_bg, App.getOptions());
                    tv_bodey_title.setText(infoData.getTitle());
                    tv_des1.setText(infoData.getAll_price());
                    tv_des2.setText(infoData.getHave_price());
                    tv_des3.setText(infoData.getHave_num());
                    tv_des4.setText(infoData.getCrowd_time());
                    layout_header.setVisibility(View.VISIBLE);
                    //设置进度条
                    if (!TextUtils.isEmpty(infoData.getJindu())) {
                        double jd = Double.valueOf(infoData.getJindu());
                        progressBar.setProgress((int) jd);
                        tv_pro.setText(jd + "%");
                    }
                    // On page 1, an empty list keeps the rows already shown. On later pages, an
                    // empty list ends paging with a toast of the server message.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList becomes the response's own list object, so later pages append
                            // into it.
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        adapter.setData(mList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
            }
            break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The loading dialog is dismissed for every failed request, whatever its code.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case INVESTMENT_LIST_DATA:
                LoadDialog.dismiss(mContext);
                // Stepping the page back makes the next bottom-scroll ask for the same page again.
                // For example, if page 3 fails, page returns to 2 and the next trigger requests 3.
                // Page never drops below 1.
                if (page > 1) {
                    page = page - 1;
                }
                // The result may not be a response object. The server message is only shown when
                // it is one.
                InvestmentListResponse sRes = result instanceof InvestmentListResponse ? (InvestmentListResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                startActivity(new Intent(mContext, InvestmentRecordListActivity.class));
                break;
            case R.id.layout_header:
                Intent intent = new Intent();
                intent.setClass(mContext, InvestmentDetailsSpecialActivity.class);
                // Opens the special detail screen for the featured project in the latest stored
                // response.
                intent.putExtra("id", sRes.getData().getInfo().getGoods_id());
                startActivity(intent);
                break;
        }
    }
}
