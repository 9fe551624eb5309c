/*
 * Pages through the user's profit records, loading page 1 on start and on pull-to-refresh, and the
 * next page when the scroll view reaches its bottom. The page and isLoading fields are shared
 * state. initConrtol sets isLoading and requests the current page, and onSuccess or onFailure
 * clear it again. When a later page fails, the page number is moved back by one. Page 1 replaces
 * the list and later pages append to it. The account data is requested once in onCreate and only
 * decides what the item button does.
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
import cn.rongcloud.zhongxingtong.model.TGMCProfit;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCRMBAccountResponse;
import cn.rongcloud.zhongxingtong.server.response.TGMCProfitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TGMCProfit2Adapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分红收益记录
 */
public class MCVolunteerListActivity extends BaseActivity implements View.OnClickListener {

    private static final int MC_ACCOUNT = 10;// 获取钱包数据
    /**
     * This list screen uses 13 as its profit request code; it is only matched inside this
     * activity.
     */
    private static final int PROFIT_DATA = 13;// 获取收益列表

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView3;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;
    private TGMCProfit2Adapter adapter3;
    private SharedPreferences sp;
    private String user_id;
    private List<TGMCProfit> mList = new ArrayList<>();
    private MCRMBAccountResponse.MCRMBAccountData data;// 获取用户信息
    /**
     * One-based page index, sent as a string; it is raised before a load-more request and lowered
     * again when that page fails.
     */
    private int page = 1;
    /**
     * True from initConrtol until the profit request succeeds or fails; while it is true, reaching
     * the bottom starts no new request.
     */
    private boolean isLoading = false;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView3 = (RecyclerView) findViewById(R.id.listView);
        listView3.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        // The adapter starts empty and is filled through setData once a page arrives.
        adapter3 = new TGMCProfit2Adapter(this);
        listView3.setAdapter(adapter3);
        adapter3.setOnItemButtonClick(new TGMCProfit2Adapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(View view) {
                // Only an is_ren value of "1" opens the deposit screen with the fenhong and
                // real_name values; nothing happens before the account data has loaded.
                if(data!=null){
                    if("1".equals(data.getIs_ren())){
                        Intent intent = new Intent();
                        intent.setClass(mContext, MCApplyDepositActivity.class);
                        intent.putExtra("fenhong", data.getFenhong());
                        intent.putExtra("real_name", data.getReal_name());
                        startActivity(intent);
                    }else{
                        ToastUtils.show(mContext,"请先去实名认证");
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess replace the list instead of appending to it.
                page = 1;
                initConrtol();
                // The refresh spinner is cleared at once; the LoadDialog shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // 滑动加载更多
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll lands exactly on the bottom of the content. Each such
                // event while no page is loading advances the page and requests it.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Worked example: with a child 2000 px tall in an 800 px view, the load fires
                    // at scrollY 1200 and requests page 2 after page 1.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            // Set before the request so a second bottom scroll during loading is ignored.
            isLoading = true;
            LoadDialog.show(mContext);
            request(PROFIT_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == PROFIT_DATA) {
            return new SealAction(this).getTGMCProfitList(user_id, String.valueOf(page));
        } else if (requestCode == MC_ACCOUNT) {
            return new SealAction(this).getMCRMBAccount(user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == PROFIT_DATA) {
            isLoading = false;
            TGMCProfitResponse sRes = (TGMCProfitResponse) result;
            LoadDialog.dismiss(mContext);
            if (sRes.getCode() == 200) {
                List<TGMCProfit> list = sRes.getData().getList();
                // On page 1 an empty reply swaps the list for the no-data text instead of showing
                // an empty list.
                if (page == 1) {
                    if (list != null && list.size() > 0) {
                        // mList becomes the server's own list object, and later pages are appended
                        // into it.
                        mList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter3.setData(mList);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty later page only shows the server's message; the page number stays
                    // where it is.
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        adapter3.setData(mList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                }
            } else {
                // Worked example: if page 3 returns a non-200 code, page drops to 2, so the next
                // bottom scroll asks for page 3 again. A failed first page shows the no-data text.
                if (page > 1) {
                    page--;
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                NToast.shortToast(mContext, sRes.getMsg());
            }
        }

        if (requestCode == MC_ACCOUNT) {
            MCRMBAccountResponse dRes = (MCRMBAccountResponse) result;
            // The account reply only stores data for the item button; it changes no visible view.
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                data=dRes.getData();
            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
        // Only a profit request failure clears the loading flag and steps a later page back; an
        // account failure just shows the message.
        if (requestCode == PROFIT_DATA) isLoading = false;
        if (requestCode == PROFIT_DATA && page > 1) page--;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_partner_profit);
        setTitle("分红收益记录");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // The account data is fetched once here and not refreshed by pull-to-refresh.
        request(MC_ACCOUNT, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
