/*
 * Shows a one-column, paged list of goods for the logged-in user, and checks the chosen village
 * address before opening a goods detail screen. Three paths share fields: a list request reads
 * page and user_id, a check request reads user_id and cun_id, and a row tap stores goods_id and
 * shop_id for use once the check succeeds. The address label and cun_id first come from the
 * launching intent and can later be replaced by the UPDATA_TERRITORY_ADDS broadcast. page and
 * isLoading coordinate pull-to-refresh, bottom-of-scroll loading and rollback after failures.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityVillageStep1ListResponse;
import cn.rongcloud.zhongxingtong.server.response.TerritoryCheckAddsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TerritoryGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TerritoryGoodsListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes; doInBackground and onSuccess branch on them to pick the call and the result
     * type.
     */
    private static final int LIST_DATA = 12;
    private static final int CHECK_DATA = 13;
    private TerritoryGoodsListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private NestedScrollView nestedScrollView;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Rows shown so far; a page-1 result replaces the whole list, and later pages are appended.
     */
    private List<ApplicantEntityVillageStep1ListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * One-based page index; it is stepped back when a later page fails, so the next scroll asks
     * for the same page again.
     */
    private int page = 1;
    /**
     * True while a list request is running, which blocks further bottom-scroll loads.
     */
    private boolean isLoading = false;
    TextView tv_select_address;
    TextView tv_nodata;
    String adds;

    String cun_id;

    boolean isFirst = true;

    int goods_id;
    int shop_id;

    public void initView() {
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        this.nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        this.listView = (RecyclerView) findViewById(R.id.listView);
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(gridLayoutManager);
        tv_select_address = (TextView) findViewById(R.id.tv_select_address);
        tv_select_address.setOnClickListener(this);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adds = getIntent().getStringExtra("adds");
        cun_id = getIntent().getStringExtra("cun_id");
        tv_select_address.setText(adds);

        adapter = new TerritoryGoodsListAdapter(this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess replace mList instead of appending to it.
                page = 1;
                initConrtolGoodList();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int olddScrollX, int olddScrollY) {
                // Bottom test: scrollY must equal the content height minus the viewport height,
                // e.g. 2400 minus 1600 gives 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtolGoodList();
                }
            }
        });

        adapter.setOnItemButtonClick(new TerritoryGoodsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ApplicantEntityVillageStep1ListResponse.InfoBean data, View view) {
                // The ids arrive as strings and are parsed here; a non-numeric value throws
                // NumberFormatException.
                goods_id = Integer.valueOf(data.getGoods_id());
                shop_id = Integer.valueOf(data.getShop_id());
                // The ids are stored before the check so that onSuccess can pass them on;
                // doInBackground reads the cun_id field, not the id argument.
                request(cun_id,CHECK_DATA);
            }
        });


    }

    public void initConrtolGoodList() {
        // Without a login id, no request is made, no dialog is shown and isLoading stays
        // unchanged.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_territory_goods_list);
        setTitle("领主申请商品列表");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // user_id is read before initData and initConrtolGoodList, since the first list request
        // depends on it.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtolGoodList();
        // Extras "String" and "String1" carry the address text and village id; the label and
        // cun_id update, but the list is not reloaded.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_TERRITORY_ADDS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adds  = intent.getStringExtra("String");
                cun_id  = intent.getStringExtra("String1");
                tv_select_address.setText(adds);
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("UPDATA_TERRITORY_ADDS");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Any request code other than these two yields null.
        if (requestCode == LIST_DATA) {
            return new SealAction(this).getApplicantEntityVillageStep1List(String.valueOf(page), user_id);
        }
        if (requestCode == CHECK_DATA) {
            return new SealAction(this).getTerritroyCheckAdds(user_id,cun_id);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ApplicantEntityVillageStep1ListResponse sRes = (ApplicantEntityVillageStep1ListResponse) result;
                if (sRes.getCode() == 200) {
                    List<ApplicantEntityVillageStep1ListResponse.InfoBean> list = sRes.getData().getGoods_list();
                    // On page 1, a non-empty list replaces the rows and shows the list; an empty
                    // one hides the list and shows tv_nodata.
                    if (page == 1) {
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
                        // On a later page, an empty result leaves the rows as they are and only
                        // shows the server message.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // On a non-200 code, a later page is rolled back, e.g. a failed page 3 returns
                    // to 2; on page 1 the empty view is shown instead.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case CHECK_DATA:
                LoadDialog.dismiss(mContext);
                final TerritoryCheckAddsResponse checkRes = (TerritoryCheckAddsResponse) result;
                if (checkRes.getCode() == 200) {
                    // Only an is_buy of "1" opens the detail screen with the saved ids and the
                    // user as share_user_id; any other value shows a one-button notice.
                    if ("1".equals(checkRes.getData().getIs_buy())) {
                        Intent intent = new Intent(mContext, ShopDetailActivity.class);
                        intent.putExtra("goods_id", goods_id);
                        intent.putExtra("shop_id", shop_id);
                        intent.putExtra("share_user_id", user_id);
                        startActivity(intent);
                    } else {

                        final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                        dialogDesYes.show();
                        dialogDesYes.setContent("当前所选择区域已经被其他用户锁定购买，请选择其他地址申请");
                        dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {

                                dialogDesYes.dismiss();
                            }
                        });
                    }
                } else {
                    NToast.shortToast(mContext, checkRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Only list requests clear isLoading and roll back page; a failed check just closes the
        // dialog and shows a toast.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the address selection screen; the label here changes only through the
            // broadcast registered in onCreate.
            case R.id.tv_select_address:
                Intent intent = new Intent();
                intent.setClass(mContext, CunSetInActivity.class);
                startActivity(intent);
                break;
        }
    }
}
