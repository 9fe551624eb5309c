/*
 * Shows a five-tab statistics screen for the logged-in user: three totals from one request and a
 * paged list of rows from another. Both requests carry yj_status, which the clicked tab sets. The
 * list request also carries status, chosen in a DialogDistributorMore popup. A tab change goes
 * through setViewData, which highlights the tab and reloads the totals and page 1 of the list. A
 * status change reloads only the list. Refresh, bottom-of-scroll paging and the list response
 * handlers share page and isLoading: page 1 replaces the rows and later pages append.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.DistributorListNewMoreResponse;
import cn.rongcloud.zhongxingtong.server.response.DistributorNewYjResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDistributorMore;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.DistributorListNewMoreAdapter;

import java.util.ArrayList;
import java.util.List;

//经销商首页经验数据统计

public class DistributorListNewMoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes routed through doInBackground and onSuccess: 12 loads a list page and 13 loads
     * the totals, so the two must stay distinct.
     */
    private final static int LIST_DATA = 12;
    private final static int YJ_DATA = 13;


    private SharedPreferences sp;
    /**
     * Empty when no "loginid" is stored; in that case initConrtolGoodList and initYjConrtol send
     * nothing.
     */
    private String user_id;

    private RecyclerView listView;
    /**
     * Rows currently shown: replaced on page 1, appended to for later pages, and passed whole to
     * the adapter each time.
     */
    private List<DistributorListNewMoreResponse.InfoBean> mList = new ArrayList<>();
    private DistributorListNewMoreAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private int page = 1;
    /**
     * True from sending a list request until its response or failure; the scroll listener checks
     * it so the page advances only after the previous page is done. Totals requests never touch
     * it.
     */
    private boolean isLoading = false;


    TextView tv_yj_1;
    TextView tv_yj_2;
    TextView tv_yj_3;

    LinearLayout ll_yj_1;
    LinearLayout ll_yj_2;
    LinearLayout ll_yj_3;
    LinearLayout ll_yj_4;
    LinearLayout ll_yj_5;

    TextView tv_yj_body1;
    TextView tv_yj_body2;
    TextView tv_yj_body3;
    TextView tv_yj_body4;
    TextView tv_yj_body5;

    View view_yj_body1;
    View view_yj_body2;
    View view_yj_body3;
    View view_yj_body4;
    View view_yj_body5;

    TextView tv_order_num;
    TextView tv_more;

    /**
     * Tab filter sent with both requests, "0" to "4" for tabs one to five; it starts at "0",
     * matching the first tab.
     */
    String yj_status = "0";
    //全部
    String status = "0";


    public void initView() {

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A single-span grid gives one column of rows.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));


        ll_yj_1 = findViewById(R.id.ll_yj_1);
        ll_yj_2 = findViewById(R.id.ll_yj_2);
        ll_yj_3 = findViewById(R.id.ll_yj_3);
        ll_yj_4 = findViewById(R.id.ll_yj_4);
        ll_yj_5 = findViewById(R.id.ll_yj_5);

        // All five tabs share onClick, which maps each one to its yj_status value.
        ll_yj_1.setOnClickListener(this);
        ll_yj_2.setOnClickListener(this);
        ll_yj_3.setOnClickListener(this);
        ll_yj_4.setOnClickListener(this);
        ll_yj_5.setOnClickListener(this);


        tv_yj_body1 = findViewById(R.id.tv_yj_body1);
        tv_yj_body2 = findViewById(R.id.tv_yj_body2);
        tv_yj_body3 = findViewById(R.id.tv_yj_body3);
        tv_yj_body4 = findViewById(R.id.tv_yj_body4);
        tv_yj_body5 = findViewById(R.id.tv_yj_body5);

        view_yj_body1 = findViewById(R.id.view_yj_body1);
        view_yj_body2 = findViewById(R.id.view_yj_body2);
        view_yj_body3 = findViewById(R.id.view_yj_body3);
        view_yj_body4 = findViewById(R.id.view_yj_body4);
        view_yj_body5 = findViewById(R.id.view_yj_body5);

        tv_yj_1 = findViewById(R.id.tv_yj_1);
        tv_yj_2 = findViewById(R.id.tv_yj_2);
        tv_yj_3 = findViewById(R.id.tv_yj_3);

        tv_order_num = findViewById(R.id.tv_order_num);
        tv_more = findViewById(R.id.tv_more);


        tv_more.setOnClickListener(this);

    }

    public void initData() {

        adapter = new DistributorListNewMoreAdapter(this);
        listView.setAdapter(adapter);


        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                page = 1;
                initConrtolGoodList();

                // The spinner is hidden straight away; the LoadDialog from initConrtolGoodList
                // shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        //触底加载
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom offset (child height minus viewport height); each
                // hit while no page is loading advances the page by one and loads it.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtolGoodList();
                }
            }
        });

        adapter.setOnItemButtonClick(new DistributorListNewMoreAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(DistributorListNewMoreResponse.InfoBean data, View view) {
            }
        });

    }

    //经销商列表
    public void initConrtolGoodList() {
        if (!TextUtils.isEmpty(user_id)) {
            // Only list requests set isLoading, so a pending totals request does not block paging.
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);

        }
    }

    //经验数据
    public void initYjConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            // Shows the loading dialog without touching isLoading; onSuccess or onFailure
            // dismisses it.
            LoadDialog.show(mContext);
            request(YJ_DATA, true);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_list_new_more);

        setTitle("更多数据");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        // Both requests start together. The list request is sent directly with isLoading set, not
        // through initConrtolGoodList, so it adds no second LoadDialog.show.
        initYjConrtol();
        isLoading = true;
        request(LIST_DATA, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        if (requestCode == YJ_DATA) {
            // The totals request carries yj_status but neither page nor status, so changing status
            // in the dialog does not affect the totals.
            return new SealAction(this).getDistributorNewYJ(user_id, "1", yj_status);
        }
        if (requestCode == LIST_DATA) {
            // page, yj_status and status are read when this runs, so callers must set them before
            // calling request.
            return new SealAction(this).getDistributorListNewMore(user_id, String.valueOf(page), yj_status, status);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {

            case YJ_DATA: {
                LoadDialog.dismiss(mContext);
                DistributorNewYjResponse sRes = (DistributorNewYjResponse) result;

                // A non-200 totals response leaves the previous totals on screen and shows no
                // message.
                if (sRes.getCode() == 200) {

                    tv_yj_1.setText(sRes.getData().getInfo().getZong_money());
                    tv_yj_2.setText(sRes.getData().getInfo().getZong_cj());
                    tv_yj_3.setText(sRes.getData().getInfo().getZong_yj());
                }
            }

            break;
            case LIST_DATA: {
                isLoading = false;
                LoadDialog.dismiss(mContext);
                DistributorListNewMoreResponse sRes = (DistributorListNewMoreResponse) result;

                if (sRes.getCode() == 200) {

                    List<DistributorListNewMoreResponse.InfoBean> list = sRes.getData().getList();
                    if (page == 1) {
                        // The order count line is refreshed only from page-1 responses.
                        tv_order_num.setText("共" + sRes.getData().getInfo().getOrder_sy_count() + "笔收益订单");
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        } else {
                            // An empty first page clears the rows, so a tab or status with no data
                            // shows an empty list instead of the previous filter's rows.
                            mList.clear();
                            adapter.setData(mList);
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
                    // A non-200 list response only shows a toast: on page 1 the previous rows
                    // stay, and on a later page page is not stepped back.
                    NToast.shortToast(mContext, sRes.getMsg());
                }
            }
            break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Only a failed list request releases paging and steps a later page back, e.g. a failed
        // page 2 returns page to 1, so the next bottom event requests 2 again.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) {
            page--;
        }
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yj_1:
                // Each tab sets yj_status to its position minus one, e.g. the third tab sends "2",
                // then setViewData(position) highlights it and reloads.
                yj_status = "0";
                setViewData(1);
                break;
            case R.id.ll_yj_2:
                yj_status = "1";
                setViewData(2);
                break;
            case R.id.ll_yj_3:
                yj_status = "2";
                setViewData(3);
                break;
            case R.id.ll_yj_4:
                yj_status = "3";
                setViewData(4);
                break;
            case R.id.ll_yj_5:
                yj_status = "4";
                setViewData(5);
                break;
            case R.id.tv_more: {
                DialogDistributorMore dialogDistributorMore = new DialogDistributorMore(mContext);
                dialogDistributorMore.show();
                // Hands the current status to the dialog before listening for the new choice.
                dialogDistributorMore.setContent(status);
                dialogDistributorMore.setOnItemButtonClick(new DialogDistributorMore.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view, String mType) {

                        dialogDistributorMore.dismiss();
                        // The choice is stored before the label switch runs, so a value outside
                        // "0" to "2" keeps the old label but is still sent with the list request.
                        status = mType;
                        switch (status) {
                            case "0":
                                tv_more.setText("全部");
                                break;
                            case "1":
                                tv_more.setText("自购");
                                break;
                            case "2":
                                tv_more.setText("分享");
                                break;
                        }
                        // A new status restarts the list at page 1; the totals are not requested
                        // again because their request ignores status.
                        page = 1;
                        isLoading = true;
                        request(LIST_DATA, true);
                    }
                });
            }
            break;
        }

    }


    /**
     * Highlights tab pos (1 to 5): it greys all five labels and hides all five indicator views,
     * then darkens the chosen label and shows its view; any other pos leaves no tab selected. It
     * then reloads the totals and page 1 of the list for the current yj_status.
     */
    private void setViewData(int pos) {
        tv_yj_body1.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body2.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body3.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body4.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body5.setTextColor(mContext.getResources().getColor(R.color.gray999));

        view_yj_body1.setVisibility(View.GONE);
        view_yj_body2.setVisibility(View.GONE);
        view_yj_body3.setVisibility(View.GONE);
        view_yj_body4.setVisibility(View.GONE);
        view_yj_body5.setVisibility(View.GONE);

        switch (pos) {
            case 1:
                tv_yj_body1.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_yj_body2.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_yj_body3.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body3.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_yj_body4.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body4.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_yj_body5.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body5.setVisibility(View.VISIBLE);
                break;
        }

        //网络请求
        initYjConrtol();
        // page must be reset before request so that doInBackground sends page 1 for the new tab.
        page = 1;
        isLoading = true;
        request(LIST_DATA, true);


    }
}
