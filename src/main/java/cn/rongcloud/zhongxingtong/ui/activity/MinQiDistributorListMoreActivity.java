/*
 * Shows a shop's distributor data screen: a header with three summary figures and a paged list of
 * income orders, both filtered by the selected tab. onCreate reads the login id from the "config"
 * preferences, wires the views and listeners, then requests the summary (YJ_DATA) and the first
 * list page (LIST_DATA). The request code picks the server call in doInBackground and the branch
 * in onSuccess. The fields page, yj_status, status and shop_id are read when doInBackground runs,
 * so they must be set before a request is made. Tapping one of the five tabs changes yj_status,
 * restyles the tabs and reloads both parts, while pull-to-refresh and scrolling to the bottom only
 * reload the list.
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
import cn.rongcloud.zhongxingtong.server.response.DistributorListNewMoreResponse;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorYjResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQIDistributorListMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销--更多数据
 */

public class MinQiDistributorListMoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that doInBackground and onSuccess switch on: 12 fetches one page of the list,
     * 13 fetches the three summary figures.
     */
    private static final int LIST_DATA = 12;
    private static final int YJ_DATA = 13;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    /**
     * Rows on screen. Page 1 replaces this reference with the server's own list, and later pages
     * append to it, so it holds every page loaded since the last reset to page 1.
     */
    private List<DistributorListNewMoreResponse.InfoBean> mList = new ArrayList<>();
    private MinQIDistributorListMoreAdapter adapter;
    /**
     * 1-based page number sent with LIST_DATA. Refresh and tab changes reset it to 1, and reaching
     * the bottom of the scroll adds 1.
     */
    private int page=1;
    /**
     * Login id read in onCreate. When it is empty, initConrtolGoodList and initYjConrtol return
     * without requesting.
     */
    private String user_id;
    private SharedPreferences sp;
    LinearLayout ll_yj_1,ll_yj_2,ll_yj_3,ll_yj_4,ll_yj_5;
    TextView tv_yj_body1,tv_yj_body2,tv_yj_body3,tv_yj_body4,tv_yj_body5;
    View view_yj_body1,view_yj_body2,view_yj_body3,view_yj_body4,view_yj_body5;
    TextView tv_order_num;
    /**
     * Filter for the selected tab, "0" to "4" for ll_yj_1 to ll_yj_5, sent with both requests.
     */
    String yj_status = "0";
    /**
     * Never reassigned in this class, so list requests always send "0".
     */
    String status = "0";
    /**
     * Both come from the launching Intent in initData. type only chooses the adapter's column
     * title.
     */
    String shop_id,type;
    TextView tv_yj_1,tv_yj_2,tv_yj_3;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the rows out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        ll_yj_1 = (LinearLayout) findViewById(R.id.ll_yj_1);
        ll_yj_2 = (LinearLayout) findViewById(R.id.ll_yj_2);
        ll_yj_3 = (LinearLayout) findViewById(R.id.ll_yj_3);
        ll_yj_4 = (LinearLayout) findViewById(R.id.ll_yj_4);
        ll_yj_5 = (LinearLayout) findViewById(R.id.ll_yj_5);
        // Each tab goes to onClick, which tells them apart by view id.
        ll_yj_1.setOnClickListener(this);
        ll_yj_2.setOnClickListener(this);
        ll_yj_3.setOnClickListener(this);
        ll_yj_4.setOnClickListener(this);
        ll_yj_5.setOnClickListener(this);
        tv_yj_body1 = (TextView) findViewById(R.id.tv_yj_body1);
        tv_yj_body2 = (TextView) findViewById(R.id.tv_yj_body2);
        tv_yj_body3 = (TextView) findViewById(R.id.tv_yj_body3);
        tv_yj_body4 = (TextView) findViewById(R.id.tv_yj_body4);
        tv_yj_body5 = (TextView) findViewById(R.id.tv_yj_body5);
        view_yj_body1 = findViewById(R.id.view_yj_body1);
        view_yj_body2 = findViewById(R.id.view_yj_body2);
        view_yj_body3 = findViewById(R.id.view_yj_body3);
        view_yj_body4 = findViewById(R.id.view_yj_body4);
        view_yj_body5 = findViewById(R.id.view_yj_body5);
        tv_yj_1 = (TextView) findViewById(R.id.tv_yj_1);
        tv_yj_2 = (TextView) findViewById(R.id.tv_yj_2);
        tv_yj_3 = (TextView) findViewById(R.id.tv_yj_3);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
    }

    public void initData() {
        Intent intent=getIntent();
        shop_id=intent.getStringExtra("shop_id");
        type=intent.getStringExtra("type");
        adapter = new MinQIDistributorListMoreAdapter(this);
        listView.setAdapter(adapter);

        // The constant-first equals keeps a missing "type" extra (null) from throwing. Null or any
        // value other than "1" gets the second title.
        if (("1").equals(type)){
            adapter.setJxsTitle("经销商");
        }else{
            adapter.setJxsTitle("业务员");
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so that onSuccess replaces the rows instead of
                // appending. The summary figures are not reloaded here.
                page=1;
                initConrtolGoodList();
                // The spinner stops at once rather than when the response arrives, because the
                // LoadDialog shown by initConrtolGoodList covers the wait.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到了底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The exact bottom is reached when scrollY equals content height minus
                    // viewport height. For example, 2400 px of content in a 1600 px viewport
                    // triggers at scrollY 800, and the next page is then requested.
                    page = page + 1;
                    initConrtolGoodList();
                }
            }
        });
        // Item button clicks are received but do nothing here.
        adapter.setOnItemButtonClick(new MinQIDistributorListMoreAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(DistributorListNewMoreResponse.InfoBean data, View view) {

            }

        });
    }

    /**
     * Loads the current page for the current tab behind a blocking dialog, which is dismissed by
     * onSuccess or onFailure.
     */
    public void initConrtolGoodList() {
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        LoadDialog.show(mContext);
        request(LIST_DATA, true);
    }

    /**
     * Loads the three summary figures for the current tab behind the same kind of dialog.
     */
    public void initYjConrtol() {
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        LoadDialog.show(mContext);
        request(YJ_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_distributor_list_more);
        setTitle("更多数据");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // The summary is requested first, then page 1. The list request here goes straight to
        // request, without the user_id check or the dialog of initConrtolGoodList.
        initYjConrtol();
        request(LIST_DATA, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Both calls use the values that page, yj_status and shop_id hold when this method runs.
        if (requestCode==YJ_DATA){
          return   new SealAction(this).getMinQiDistributorYJ(user_id,yj_status,shop_id);
        }else if(requestCode == LIST_DATA) {
            return new SealAction(this).getMinQiDistributorListMore(user_id, String.valueOf(page),yj_status,status,shop_id);
        }
        // Unknown request codes return null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                DistributorListNewMoreResponse sRes = (DistributorListNewMoreResponse) result;
                if (sRes.getCode() == 200) {
                    List<DistributorListNewMoreResponse.InfoBean> list =  sRes.getData().getList();
                    // Page 1 updates the order-count header and replaces the rows. If the page is
                    // empty, the existing list is cleared in place, so the adapter shows nothing.
                    if (page == 1) {
                        tv_order_num.setText("共"+sRes.getData().getInfo().getOrder_sy_count()+"笔收益订单");
                        if (list!=null && list.size()>0){
                            mList = list;
                            adapter.setData(mList);
                        }else{
                            mList.clear();
                            adapter.setData(mList);
                        }
                    } else {
                        // A later page is appended. An empty one leaves the rows as they are and
                        // shows the server message, and page keeps its increased value.
                        if (list!=null && list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            NToast.shortToast(mContext, sRes.getMsg());
                        }

                    }
                }else{
                    // A non-200 list response only shows the server message and leaves the rows
                    // unchanged.
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case YJ_DATA:
                LoadDialog.dismiss(mContext);
                MinQiDistributorYjResponse sRes1 = (MinQiDistributorYjResponse) result;
                // A non-200 summary leaves the previous three figures on screen and shows no
                // message.
                if (sRes1.getCode() == 200) {
                    tv_yj_1.setText(sRes1.getData().getInfo().getXs_money());
                    tv_yj_2.setText(sRes1.getData().getInfo().getOrder_num());
                    tv_yj_3.setText(sRes1.getData().getInfo().getYj_money());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failure of either request gets the same generic toast after the dialog is closed.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        // Tab n sets yj_status to n-1 and passes n to setViewData. For example, ll_yj_3 gives "2"
        // and 3.
        switch (view.getId()){
            case R.id.ll_yj_1:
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
        }
    }
    /**
     * Grays all five tab labels and hides all five underline views, then highlights tab pos (1 to
     * 5). Any other pos leaves every tab unselected.
     */
    private void setViewData(int pos){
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
        // onClick has already updated yj_status, so both reloads use the new filter. page is reset
        // before the list request so that onSuccess replaces the rows rather than appending.
        initYjConrtol();
        page=1;
        request(LIST_DATA,true);
    }
}
