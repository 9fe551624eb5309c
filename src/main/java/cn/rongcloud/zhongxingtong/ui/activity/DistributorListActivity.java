/*
 * Shows a paged, single-column list of distributor rows for the logged-in user, with a money
 * figure and a tv_ywy action that both come from the first page's response. Every load goes
 * through initConrtol, which sets isLoading and calls the inherited request with LIST_DATA.
 * doInBackground then fetches the current page, and onSuccess or onFailure handles the result. The
 * page field is shared by pull-to-refresh, onResume, bottom-of-scroll paging and the response
 * handlers: page 1 replaces the rows and later pages append to them.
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
import cn.rongcloud.zhongxingtong.server.response.DistributorListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.DistributorListAdapter;

import java.util.ArrayList;
import java.util.List;

//经销商列表
public class DistributorListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that routes the list request through doInBackground, onSuccess and onFailure;
     * doInBackground returns null for any other code, and onSuccess ignores it.
     */
    private final static int LIST_DATA = 12;


    private SharedPreferences sp;
    /**
     * Read from the "config" preferences in onCreate; an empty value makes initConrtol send
     * nothing, so the list never loads.
     */
    private String user_id;

    private RecyclerView listView;
    /**
     * Holds every row shown so far: a page-1 success replaces it with that page's list, and each
     * later page is appended before the whole list is handed to the adapter again.
     */
    private List<DistributorListResponse.InfoData> mList = new ArrayList<>();
    private DistributorListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    /**
     * Page number sent with the list request; doInBackground reads it when it runs, so callers set
     * it before calling initConrtol.
     */
    private int page = 1;
    /**
     * Set by initConrtol and cleared by either response handler; while it is true the scroll
     * listener will not advance the page, so one page loads at a time.
     */
    private boolean isLoading = false;
    private TextView tv_nodata;


    TextView tv_body_1;
    TextView tv_body_2;
    TextView tv_body_3;

    TextView tv_ywy;

    /**
     * Last page-1 success, kept so onClick can read its info block; null until the first
     * successful load.
     */
    DistributorListResponse distributorListResponse;

    public void initView() {

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A grid with a single span lays the rows out as one column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));

        tv_nodata = findViewById(R.id.tv_nodata);

        tv_body_1 = findViewById(R.id.tv_body_1);
        tv_body_2 = findViewById(R.id.tv_body_2);
        tv_body_3 = findViewById(R.id.tv_body_3);
        tv_body_3.setOnClickListener(this);

        tv_ywy = findViewById(R.id.tv_ywy);
        tv_ywy.setOnClickListener(this);

    }

    public void initData() {

        adapter = new DistributorListAdapter(this);
        listView.setAdapter(adapter);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                page = 1;
                initConrtol();

                // The swipe spinner is hidden as soon as the request is issued, not when it
                // returns; the LoadDialog shown by initConrtol covers the wait.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        //触底加载
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrolled exactly to the bottom: child height minus viewport
                // height, e.g. 2400 - 1800 = 600. Each such event advances the page, but only once
                // the previous page has loaded, so repeated bottom events request further pages.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

    }

    //网络请求
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);

        }
    }

    @Override
    protected void onResume() {
        // Every return to the screen, including the first one after onCreate, resets to page 1 and
        // reloads, so the initial load happens here.
        page = 1;
        initConrtol();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_list);

        setTitle("经销商");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        if (requestCode == LIST_DATA) {
            // Uses the value of page at the moment the request runs.
            return new SealAction(this).getDistributorList(String.valueOf(page), user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA: {
                // Cleared before the code check, so paging can resume whatever the server returns.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                DistributorListResponse sRes = (DistributorListResponse) result;

                // Any code other than 200 on page 1 hides the list and shows the empty view; on a
                // later page the loaded rows stay and page steps back.
                if (sRes.getCode() == 200) {

                    List<DistributorListResponse.InfoData> list = sRes.getData().getList();
                    if (page == 1) {
                        // Only page-1 responses are stored, so later pages never change what
                        // tapping tv_ywy does.
                        distributorListResponse = sRes;
                        tv_body_1.setText(sRes.getData().getInfo().getMoney());
                        // An empty or missing first page hides the refresh container along with
                        // the list and shows tv_nodata instead.
                        if (list != null && list.size() > 0) {
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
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
                            // An empty later page only shows the server message, and page keeps
                            // its advanced value.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }

                } else {
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
            } break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == LIST_DATA) isLoading = false;
        // Stepping back lets the next bottom event ask for the same page again, e.g. a failed page
        // 3 leaves page at 2, and the next scroll requests 3 again.
        if (requestCode == LIST_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ywy:
                // 数据尚未加载成功时不处理
                if (distributorListResponse == null) {
                    break;
                }
                // The stored is_show value picks the action: "0" opens SalesmanListActivity, "1"
                // opens SalesmanApplyActivity with getXy as the "xieyi" extra, "2" shows the
                // response msg in a dialog, and any other value does nothing.
                if ("0".equals(distributorListResponse.getData().getInfo().getIs_show())) {

                    startActivity(new Intent(mContext, SalesmanListActivity.class));
                } else if ("1".equals(distributorListResponse.getData().getInfo().getIs_show())) {

                    Intent intent = new Intent();
                    intent.setClass(mContext, SalesmanApplyActivity.class);
                    intent.putExtra("xieyi",distributorListResponse.getData().getInfo().getXy());
                    startActivity(intent);

                } else if ("2".equals(distributorListResponse.getData().getInfo().getIs_show())) {

                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(distributorListResponse.getData().getInfo().getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        // The dialog's only button just closes it.
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });

                }
                break;
        }
    }






}
