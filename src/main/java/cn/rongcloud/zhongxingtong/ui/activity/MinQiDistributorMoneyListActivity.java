/*
 * Shows a shop's income detail list for the logged-in user, loaded one page at a time. onCreate
 * reads the login id from the "config" preferences, wires the list, pull-to-refresh and
 * bottom-scroll listeners in initData, then requests page 1 with code SH_LIST_DATA. doInBackground
 * sends user_id, shop_id and the current page. onSuccess then replaces the rows, appends to them,
 * or hides the list in favour of a no-data message.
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
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopUserListResponse;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorMoneyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiDistributorMoneyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 微店--收益明细
 */

public class MinQiDistributorMoneyListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The only request code. doInBackground returns null for any other code.
     */
    private static final int SH_LIST_DATA = 11;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    /**
     * Page 1 replaces this reference with the server's list, and later pages are appended to it.
     */
    private List<MinQiDistributorMoneyListResponse.InfoData> mList = new ArrayList<>();
    private MinQiDistributorMoneyListAdapter adapter;
    /**
     * 1-based page number. Refresh resets it to 1, and reaching the bottom adds 1 before each
     * request.
     */
    private int page=1;
    private String user_id;
    private SharedPreferences sp;
    /**
     * Taken from the launching Intent in initData and sent with every request.
     */
    private String shop_id;
    /**
     * Message view shown in place of the list when there is nothing to display.
     */
    private TextView tv_nodata;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {
        Intent intent=getIntent();
        shop_id=intent.getStringExtra("shop_id");
        adapter = new MinQiDistributorMoneyListAdapter(this);
        listView.setAdapter(adapter);
        // Item button clicks are received but do nothing here.
        adapter.setOnItemButtonClick(new MinQiDistributorMoneyListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MinQiDistributorMoneyListResponse.InfoData data, View view) {

            }

        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess replace the rows. The spinner stops at
                // once, and the LoadDialog covers the wait.
                page=1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到了底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Triggers only at the exact bottom, where scrollY equals content height minus
                    // viewport height (for example 2400 - 1600 = 800), and then asks for the next
                    // page.
                    page = page + 1;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Returns without requesting when there is no login id. Otherwise it shows a dialog that
     * onSuccess or onFailure dismisses.
     */
    public void initConrtol() {
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        LoadDialog.show(mContext);
        request(SH_LIST_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_distributor_money_list);
        setTitle("收益明细");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if(requestCode == SH_LIST_DATA) {
            return new SealAction(this).getMinQiDistributorMoneyList(user_id,shop_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                MinQiDistributorMoneyListResponse sRes = (MinQiDistributorMoneyListResponse) result;
                if (sRes.getCode() == 200) {
                    List<MinQiDistributorMoneyListResponse.InfoData> list =  sRes.getData().getList();
                    // Page 1 chooses between showing the list and the no-data message. A page with
                    // rows shows the list. An empty page hides the whole refresh layout and shows
                    // tv_nodata.
                    if (page == 1) {
                        if (list!=null && list.size()>0){
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else{
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A later page is appended. An empty one shows the server message, and
                        // page keeps its increased value.
                        if (list!=null && list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            NToast.shortToast(mContext, sRes.getMsg());
                        }

                    }
                }else{
                    // A non-200 response is handled like an empty first page: the list is hidden,
                    // the no-data text is shown, and the server message is displayed.
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);

                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                // A message is shown only when the failure result is this response type. Any other
                // failure just closes the dialog.
                if (result instanceof MinQiDistributorMoneyListResponse) {
                    MinQiDistributorMoneyListResponse sRes = (MinQiDistributorMoneyListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
