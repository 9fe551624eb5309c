/*
 * Lists the user's group-buying orders one page at a time and lets each row open its logistics
 * page, open the group page to share it, confirm receipt, cancel, or write an evaluation. Three
 * request codes share one request path. LIST_DATA loads a page. ORDER_SURE and ORDER_CANCEL are
 * sent from confirm with the order id and told apart in doInBackground by their code. Only list
 * loads touch isLoading and page. A successful confirm or cancel calls reload, which goes back to
 * page 1 so the changed order is shown fresh.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShopGroupBuyingOrderResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderCancelResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopOrderSureResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopGroupBuyingOrderAdapter;

/**
 * The user's group-buying orders, paged: open an order, invite to a waiting group, cancel an order not
 * shipped yet, confirm receipt (which reloads the list), or evaluate.
 */
public class ShopGroupBuyingOrderActivity extends BaseActivity {

    /**
     * Request code for a list page. onFailure also compares against it before touching the paging
     * state.
     */
    private static final int LIST_DATA = 10;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_nodata;
    private ShopGroupBuyingOrderAdapter adapter;
    /**
     * Rows of all loaded pages. After a page-1 load it is the response's own list object.
     */
    private List<ShopGroupBuyingOrderResponse.ItemData> mList = new ArrayList<>();
    private String user_id;
    /**
     * One-based page that doInBackground reads when it builds a list request.
     */
    private int page = 1;
    /**
     * Guards bottom scrolling. Only list requests set and clear it, never the order actions.
     */
    private boolean isLoading = false;
    /**
     * Codes for the two order actions. Each carries the order id as the id argument of request.
     */
    private static final int ORDER_SURE = 11;
    private static final int ORDER_CANCEL = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_group_buying_order);
        setTitle("我的拼团");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        RecyclerView listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        adapter = new ShopGroupBuyingOrderAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ShopGroupBuyingOrderAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShopGroupBuyingOrderResponse.ItemData listData, View view) {
                Intent intent = new Intent(mContext, ShopOrderGoodsGroupBuyingWuliuActivity.class);
                intent.putExtra("order_id", listData.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickShare(ShopGroupBuyingOrderResponse.ItemData listData, View view) {
                // The invitation is shared from the goods page of this group.
                Intent intent = new Intent(mContext, ShopGroupBuyingDetailActivity.class);
                intent.putExtra("goods_id", listData.getGoods_id());
                intent.putExtra("tuan_id", listData.getTuan_id());
                startActivity(intent);
            }

            @Override
            public void onButtonClickSure(final ShopGroupBuyingOrderResponse.ItemData listData, View view) {
                // Nothing is sent until the user answers yes in the confirm dialog.
                confirm("请确认收货", listData.getId(), ORDER_SURE);
            }

            @Override
            public void onButtonClickComment(ShopGroupBuyingOrderResponse.ItemData listData, View view) {
                Intent intent = new Intent(mContext, ShopOrderGoodsEvaluateActivity.class);
                intent.putExtra("order_id", listData.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickCancel(ShopGroupBuyingOrderResponse.ItemData listData, View view) {
                confirm("您确定要取消该订单吗？", listData.getId(), ORDER_CANCEL);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initControl();
                // The swipe spinner stops at once; the LoadDialog shows the load instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        ((NestedScrollView) findViewById(R.id.nestedScrollView)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the bottom the next page is asked for and appended.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The bottom test is exact: content 3000 px tall in a 1000 px viewport fires
                    // only at scrollY 2000. page rises first because doInBackground reads it.
                    page++;
                    initControl();
                }
            }
        });
        initControl();
    }

    private void initControl() {
        // Shared by opening, refresh, scrolling and reload. It always asks for a list page and
        // never sends an order action.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // requestCode picks the call. id is the order id that confirm passed to request and is not
        // used for list pages.
        switch (requestCode) {
            case ORDER_SURE:
                return action.getShopOrderSure(id);
            case ORDER_CANCEL:
                // Cancel sends the user id along with the order id, while confirm receipt sends
                // only the order id.
                return action.getShopOrderCancelByStayDeliver(user_id, id);
        }
        // Reached for LIST_DATA and any other code.
        return action.getShopGroupBuyingOrderList(user_id, String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        // Action results are handled and returned from first, so they never clear isLoading or
        // change rows or page. Their toast shows the server message whether or not the action
        // worked.
        if (requestCode == ORDER_SURE) {
            ShopOrderSureResponse dRes = (ShopOrderSureResponse) result;
            NToast.shortToast(mContext, dRes.getMsg());
            if (dRes.getCode() == 200) {
                // On success the list is loaded again from page 1 so the order's new state
                // appears.
                reload();
            }
            return;
        }
        if (requestCode == ORDER_CANCEL) {
            ShopOrderCancelResponse dRes = (ShopOrderCancelResponse) result;
            NToast.shortToast(mContext, dRes.getMsg());
            if (dRes.getCode() == 200) {
                reload();
            }
            return;
        }
        // From here on the result is a list page.
        isLoading = false;
        ShopGroupBuyingOrderResponse sRes = (ShopGroupBuyingOrderResponse) result;
        if (sRes.getCode() == 200) {
            List<ShopGroupBuyingOrderResponse.ItemData> list = sRes.getData().getList();
            // Page 1 replaces the list (or shows the empty note); later pages are appended.
            if (page == 1) {
                // A null list becomes an empty one, so the empty note shows and later pages have a
                // list to add into.
                mList = list != null ? list : new ArrayList<ShopGroupBuyingOrderResponse.ItemData>();
                tv_nodata.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setData(mList);
            } else if (list != null && list.size() > 0) {
                mList.addAll(list);
                adapter.setData(mList);
            }
        } else {
            // Rolling back lets the next bottom scroll retry the same page.
            if (page > 1) page--;
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // A failed order action leaves isLoading and page as they were. For example, a failed
        // cancel while on page 3 keeps page at 3.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }

    /**
     * Starts over at page 1 so onSuccess replaces every row instead of appending.
     */
    private void reload() {
        page = 1;
        initControl();
    }

    /**
     * Shows a yes/no dialog with the given text. Yes closes it, shows the LoadDialog and sends
     * request(id, code), so a callback later dismisses that LoadDialog; no only closes the dialog.
     * id and code are final so the listener can use them.
     */
    private void confirm(String content, final String id, final int code) {
        final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setContent(content);
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view) {
                dialogDesYesNo.dismiss();
                LoadDialog.show(mContext);
                request(id, code);
            }

            @Override
            public void onButtonClickNo(View view) {
                dialogDesYesNo.dismiss();
            }
        });
    }
}
