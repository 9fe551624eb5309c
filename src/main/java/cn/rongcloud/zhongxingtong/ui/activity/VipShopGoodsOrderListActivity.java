/*
 * Shows a paged list of shop orders for the logged-in user, filtered by one of four tabs. onCreate
 * reads the login id, wires views and listeners, then sends the first request. initConrtol is the
 * single entry point for every fetch, whether it comes from startup, pull-to-refresh, reaching the
 * bottom of the scroll view or a tab click. The shared fields page and type are set by those
 * callers and read by doInBackground when the request runs. onSuccess and onFailure then clear
 * isLoading and adjust page; page 1 replaces the list, while later pages append to it.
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
import cn.rongcloud.zhongxingtong.server.response.VipShopGoodsOrderListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.VipShopGoodsOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipShopGoodsOrderListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView listView;
    /**
     * Request code that ties initConrtol to the matching case in doInBackground, onSuccess and
     * onFailure.
     */
    private static final int INTEGRAL_DATA = 11;
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_nodata;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private VipShopGoodsOrderListAdapter adapter;
    /**
     * Holds every item loaded so far across pages; a page-1 result swaps in the returned list
     * itself and later pages add to it.
     */
    private List<VipShopGoodsOrderListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * 1-based page number sent to the server; the scroll listener raises it, refresh and tab
     * clicks reset it to 1, and a failed later page steps it back.
     */
    private int page = 1;
    /**
     * True from the moment a request is sent until onSuccess or onFailure runs for it; the scroll
     * listener checks it so reaching the bottom does not queue a second fetch.
     */
    private boolean isLoading = false;
    /**
     * Filter values sent to the server, one per tab in onClick.
     */
    private static final int TYPE0 = 0;
    private static final int TYPE1 = 1;
    private static final int TYPE3 = 3;
    private static final int TYPE4 = 4;
    /**
     * Starts at TYPE0, the value the first tab sets, so the first fetch uses that filter.
     */
    private int type = 0;
    private TextView tv_1, tv_2, tv_3, tv_4;
    private LinearLayout ll_1, ll_2, ll_3, ll_4;
    private View view_line_1, view_line_2, view_line_3, view_line_4;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with one span lays the items out in a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        // Each tab container sends its click to onClick, which tells them apart by view id.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);

        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);

        view_line_1 = findViewById(R.id.view_line_1);
        view_line_2 = findViewById(R.id.view_line_2);
        view_line_3 = findViewById(R.id.view_line_3);
        view_line_4 = findViewById(R.id.view_line_4);

    }

    public void initData() {
        // The adapter is created before any request is sent, so onSuccess always has it to hand
        // data to.
        adapter = new VipShopGoodsOrderListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new VipShopGoodsOrderListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(VipShopGoodsOrderListResponse.InfoBean data, View v) {

            }
        });



        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1 and keeps the current tab filter.
                page = 1;
                initConrtol();
                // The swipe spinner is stopped at once; the LoadDialog shown by initConrtol marks
                // the fetch instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // load the next page once scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The condition holds only when the scroll offset equals content height minus
                // viewport height, the very bottom. With content of 3000 px and a viewport of 1200
                // px it fires at scrollY 1800, and !isLoading keeps a further page from being
                // requested while one is in flight.
                if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight() && !isLoading) {
                    // page is raised before the request is made. An empty later page still
                    // leaves it raised; a failed one steps it back.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // With no stored login id nothing is requested, no dialog appears and isLoading stays
        // false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(INTEGRAL_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_shop_goods_order_list);
        setTitle("订单明细");
        // The login id comes from the private config preferences; the empty default makes
        // initConrtol skip every fetch.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // Order matters: views must exist before initData attaches listeners and the adapter, and
        // the adapter must exist before the first response arrives.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case INTEGRAL_DATA:
                // page and type are read here, when the background call runs, so callers must set
                // them before initConrtol; both are sent as strings.
                return new SealAction(this).getVipShopGoodsOrderList(String.valueOf(page), user_id, String.valueOf(type));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case INTEGRAL_DATA:
                // The flag and dialog are reset first, so they are cleared whichever branch
                // follows.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                VipShopGoodsOrderListResponse sRes = (VipShopGoodsOrderListResponse) result;
                if (sRes.getCode() == 200) {


                    List<VipShopGoodsOrderListResponse.InfoBean> list = sRes.getData().getList();
                    // A page-1 result replaces everything shown; an empty first page hides the
                    // list container and shows the no-data text instead.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList now refers to the returned list, so later pages are appended
                            // to that same object.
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
                            // Later pages are appended, and the adapter is given the whole
                            // accumulated list again.
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page only shows the server message; nothing already
                            // shown is removed.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // On a non-200 code the list is hidden only for page 1.
                    if (page > 1) {
                        // Example: a rejected request for page 3 returns page to 2, so the next
                        // time the bottom is reached page 3 is requested again.
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed before the switch, so it closes for any request code.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case INTEGRAL_DATA:
                isLoading = false;
                // Page is never stepped below 1.
                if (page > 1) page--;
                NToast.shortToast(mContext, "数据异常");
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // Every tab case follows one pattern: its label and underline get the highlight color, the
        // other three are reset to the gray colors, then type and page are set and a fresh fetch
        // starts from page 1.
        switch (view.getId()) {
            case R.id.ll_1:
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_1.setBackgroundResource(R.color.blue_pice);

                tv_2.setTextColor(getResources().getColor(R.color.gray333));
                view_line_2.setBackgroundResource(R.color.gray_line);
                tv_3.setTextColor(getResources().getColor(R.color.gray333));
                view_line_3.setBackgroundResource(R.color.gray_line);
                tv_4.setTextColor(getResources().getColor(R.color.gray333));
                view_line_4.setBackgroundResource(R.color.gray_line);
                // type and page must change before initConrtol because doInBackground reads them
                // when it runs.
                type = TYPE0;
                page = 1;
                initConrtol();
                break;
            case R.id.ll_2:
                tv_1.setTextColor(getResources().getColor(R.color.gray333));
                view_line_1.setBackgroundResource(R.color.gray_line);

                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_2.setBackgroundResource(R.color.blue_pice);

                tv_3.setTextColor(getResources().getColor(R.color.gray333));
                view_line_3.setBackgroundResource(R.color.gray_line);
                tv_4.setTextColor(getResources().getColor(R.color.gray333));
                view_line_4.setBackgroundResource(R.color.gray_line);
                type = TYPE1;
                page = 1;
                initConrtol();
                break;
            case R.id.ll_3:
                tv_1.setTextColor(getResources().getColor(R.color.gray333));
                view_line_1.setBackgroundResource(R.color.gray_line);
                tv_2.setTextColor(getResources().getColor(R.color.gray333));
                view_line_2.setBackgroundResource(R.color.gray_line);

                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_3.setBackgroundResource(R.color.blue_pice);

                tv_4.setTextColor(getResources().getColor(R.color.gray333));
                view_line_4.setBackgroundResource(R.color.gray_line);
                type = TYPE3;
                page = 1;
                initConrtol();
                break;
            case R.id.ll_4:
                tv_1.setTextColor(getResources().getColor(R.color.gray333));
                view_line_1.setBackgroundResource(R.color.gray_line);
                tv_2.setTextColor(getResources().getColor(R.color.gray333));
                view_line_2.setBackgroundResource(R.color.gray_line);
                tv_3.setTextColor(getResources().getColor(R.color.gray333));
                view_line_3.setBackgroundResource(R.color.gray_line);

                tv_4.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_4.setBackgroundResource(R.color.blue_pice);
                type = TYPE4;
                page = 1;
                initConrtol();
                break;
        }


    }
}
