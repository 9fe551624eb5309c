/*
 * Shows a paged prize list in two tabs: it loads page by page as the scroll view reaches its
 * bottom, and pull-to-refresh restarts at page 1. doInBackground reads page, type and user_id when
 * a list request runs, so tabs, refresh and paging all reload by changing those fields and then
 * calling initConrtol. An item's address button stores its order id in prize_id and opens the
 * address list. The chosen address id comes back in onActivityResult and is submitted together
 * with that prize_id, after which the list reloads from page 1.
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
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTableByMoneyPrizeListResponse;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTablePrizeAddrsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CircleTurnTableByMoneyPrizeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CircleTurnTableByMoneyPrizeListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes; both are handled in onSuccess and in onFailure.
     */
    private static final int PRIZE_LIST_DATA = 11;
    private static final int SUBMIT_ADDRS_DATA = 12;

    /**
     * Tab values sent to the server as the type parameter of the list request.
     */
    private static final int TYPE1 = 1;
    private static final int TYPE2 = 2;

    private TextView tv_body1;
    private TextView tv_body2;
    private View view_body1;
    private View view_body2;
    private int type = TYPE1;
    private SharedPreferences sp;

    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private TextView tv_nodata;
    private NestedScrollView nestedScrollView;
    private CircleTurnTableByMoneyPrizeListAdapter adapter;
    /**
     * Rows in the adapter; a page 1 response replaces it with the server's list object, and later
     * pages append to that same list.
     */
    private List<CircleTurnTableByMoneyPrizeListResponse.InfoData> mList = new ArrayList<>();
    /**
     * 1-based page for the next list request, read by doInBackground when the request runs.
     */
    private int page = 1;
    /**
     * Set while a list request is pending so the scroll listener does not start another page load;
     * cleared in both onSuccess and onFailure.
     */
    private boolean isLoading = false;
    /**
     * Order id of the item whose address button was last tapped; it must be set before the address
     * screen returns, because SUBMIT_ADDRS_DATA reads it.
     */
    private String prize_id;

    public void initView() {
        tv_body1 = (TextView) findViewById(R.id.tv_body1);
        tv_body2 = (TextView) findViewById(R.id.tv_body2);
        view_body1 = findViewById(R.id.view_body1);
        view_body2 = findViewById(R.id.view_body2);
        tv_body1.setOnClickListener(this);
        tv_body2.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new CircleTurnTableByMoneyPrizeListAdapter(this);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new CircleTurnTableByMoneyPrizeListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickAdds(CircleTurnTableByMoneyPrizeListResponse.InfoData mData, View view) {
                prize_id = mData.getOrder_id();
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("uid", user_id);
                startActivityForResult(intent, 500);
            }

            @Override
            public void onButtonClickFl(CircleTurnTableByMoneyPrizeListResponse.InfoData mData, View view) {
                Intent intent = new Intent(mContext, CircleTurnTableByMoneyPrizeWuliuActivity.class);
                intent.putExtra("order_id", mData.getOrder_id());
                // is_fa equal to "2" opens the logistics screen with is_change true; any other
                // value, including null, gives false.
                if ("2".equals(mData.getIs_fa())) {
                    intent.putExtra("is_change", true);
                } else {
                    intent.putExtra("is_change", false);
                }
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The pull spinner is hidden at once; the loading dialog shown by initConrtol
                // covers the actual request.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The bottom check needs an exact match: with content 2000 px tall in an 800 px viewport,
        // it fires only at scrollY 1200.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底部时加载下一页
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The page is incremented before the request. If the load comes back empty,
                    // page stays advanced; if it fails, page is rolled back.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a login id nothing is requested, and isLoading stays false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(PRIZE_LIST_DATA, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address screen's result code 500 signals a choice, and an addr_id of 0 means none,
        // so nothing is sent. The id reaches doInBackground as its string id argument.
        if (resultCode == 500) {
            int address_id = data.getIntExtra("addr_id", 0);
            if (address_id != 0) {
                LoadDialog.show(mContext);
                request(String.valueOf(address_id), SUBMIT_ADDRS_DATA);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_turn_by_money_prize_list);
        setTitle("我的奖品");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == PRIZE_LIST_DATA) {
            // page and type are read at request time, so they must be set before initConrtol is
            // called.
            return new SealAction(this).getCircleTurnTableByMoneyPrizeList(String.valueOf(page), user_id, String.valueOf(type));
        }
        if (requestCode == SUBMIT_ADDRS_DATA) {
            return new SealAction(this).getCircleTurnTableByMoneyPrizeAdds(user_id, prize_id, id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case PRIZE_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                CircleTurnTableByMoneyPrizeListResponse sRes = (CircleTurnTableByMoneyPrizeListResponse) result;
                if (sRes.getCode() == 200) {
                    List<CircleTurnTableByMoneyPrizeListResponse.InfoData> list = sRes.getData().getList();
                    // On page 1 an empty list shows the no-data text in place of the list; on
                    // later pages an empty list only shows the server message.
                    if (page == 1) {
                        if (list == null || list.size() <= 0) {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }
                    } else {
                        if (list == null || list.size() <= 0) {
                            NToast.shortToast(mContext, sRes.getMsg());
                        } else {
                            mList.addAll(list);
                            adapter.setData(mList);
                        }
                    }
                } else {
                    // A non-200 reply on a later page steps page back, so the next bottom scroll
                    // retries it; on page 1 it shows the no-data view.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_ADDRS_DATA:
                LoadDialog.dismiss(mContext);
                CircleTurnTablePrizeAddrsResponse sRes1 = (CircleTurnTablePrizeAddrsResponse) result;
                if (sRes1.getCode() == 200) {
                    // A saved address reloads from page 1 so that the item's new state appears;
                    // the server message is shown whether or not the save succeeded.
                    page = 1;
                    initConrtol();
                }
                NToast.shortToast(mContext, sRes1.getMsg());
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Any failure clears isLoading, and for a list load past page 1 it also steps page back: a
        // failed load of page 3 leaves page at 2, so the next bottom scroll asks for page 3 again.
        if (requestCode == PRIZE_LIST_DATA) isLoading = false;
        if (requestCode == PRIZE_LIST_DATA && page > 1) page--;
        switch (requestCode) {
            case PRIZE_LIST_DATA:
            case SUBMIT_ADDRS_DATA:
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, "数据异常");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_body1:
                // Each tab recolours the labels, moves the underline and reloads its type from
                // page 1.
                tv_body1.setTextColor(getResources().getColor(R.color.blue_pice));
                tv_body2.setTextColor(getResources().getColor(R.color.gray333));
                view_body1.setVisibility(View.VISIBLE);
                view_body2.setVisibility(View.INVISIBLE);
                type = TYPE1;
                page = 1;
                initConrtol();
                break;
            case R.id.tv_body2:
                tv_body1.setTextColor(getResources().getColor(R.color.gray333));
                tv_body2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_body1.setVisibility(View.INVISIBLE);
                view_body2.setVisibility(View.VISIBLE);
                type = TYPE2;
                page = 1;
                initConrtol();
                break;
        }
    }
}
