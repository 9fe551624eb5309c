/*
 * Shows the user's points records page by page, with the total taken from the launching intent's
 * jifen extra. A single request code drives every fetch: doInBackground sends the current page and
 * user_id, and onSuccess either builds a fresh adapter for page 1 or appends later pages to list.
 * Pull-to-refresh resets page to 1 and reaching the bottom advances it, while non-200 answers and
 * failures step it back. Tapping a row opens a detail screen keyed by the record's log id, and
 * tv_mx opens MCIntegral2Activity.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCIntegral;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCIntegralResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TerritoryJfAdapter;

import java.util.ArrayList;
import java.util.List;

public class TerritoryJfActivity extends BaseActivity implements View.OnClickListener {
    private static final int SELL_DATA = 11;
    private static final String TAG = "TerritoryJfActivity";
    /**
     * All rows loaded so far; a page-1 result replaces it and is handed to a new adapter.
     */
    private List<MCIntegral> list = new ArrayList<>();
    private RecyclerView listView;
    private TextView tv_nodata;
    private SwipeRefreshLayout swipeRefreshLayout;
    int page = 1;
    private boolean isLoading = false;
    private TerritoryJfAdapter adapter;

    private SharedPreferences sp;
    private String user_id;
    private NestedScrollView nestedScrollView;
    TextView tv_all_num;
    TextView tv_mx;
    String jifen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_territory_jf);
        setTitle("领地积分产力");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        // initViews must run first, because initData writes to tv_all_num and attaches listeners
        // to the refresh layout and the scroll view.
        initViews();
        initData();
        initConrtol();
    }

    public void initConrtol() {    //请求接口
        // Stays true until onSuccess or onFailure, which keeps the scroll listener from asking for
        // another page meanwhile.
        isLoading = true;
        LoadDialog.show(mContext);
        request(SELL_DATA);
    }

    private void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        jifen = getIntent().getStringExtra("jifen");
        tv_all_num.setText(jifen);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onSuccess rebuild the adapter instead of appending.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int olddScrollX, int olddScrollY) {
                // Fires only at the exact bottom offset; page grows on each hit while no page is
                // loading, with no check that more data exists.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    private void initViews() {
        listView = (RecyclerView) findViewById(R.id.listView);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        tv_all_num = (TextView) findViewById(R.id.tv_all_num);

        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);

        tv_mx = (TextView) findViewById(R.id.tv_mx);
        tv_mx.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // requestCode is not checked, so every request fetches the same list for the current page;
        // the first and last arguments are fixed.
        return new SealAction(this).getMCIntegralList("", user_id, String.valueOf(page), "32");
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        isLoading = false;
        LoadDialog.dismiss(mContext);
        MCIntegralResponse sRes = (MCIntegralResponse) result;
        if (sRes.getCode() == 200) {
            List<MCIntegral> pageList = sRes.getData().getList();
            if (pageList != null && pageList.size() > 0) {
                // Page 1 installs a new layout manager and adapter each time, so a refresh drops
                // all earlier rows.
                if (page == 1) {
                    list = pageList;
                    listView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    listView.setLayoutManager(gridLayoutManager);
                    adapter = new TerritoryJfAdapter(mContext, list);
                    listView.setAdapter(adapter);
                    adapter.setOnItemButtonClick(new TerritoryJfAdapter.OnItemButtonClick() {
                        @Override
                        public void onButtonClickDes(MCIntegral data, View view) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, MCBalanceDetailsActivity.class);
                            intent.putExtra("data_id", data.getLog_id());
                            // Passes the record's log id and a fixed type to the detail screen.
                            intent.putExtra("type", 3);
                            startActivity(intent);
                        }
                    });

                } else {
                    // Later pages are appended to the rows already shown.
                    list.addAll(pageList);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }

            } else {
                // An empty page 1 hides the list and shows tv_nodata; an empty later page only
                // shows the server message.
                if (page == 1) {
                    listView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(mContext, sRes.getMsg());
                }

            }
        } else {
            // Rolls back a later page on a non-200 code, e.g. a failed page 2 returns to 1, so the
            // next bottom hit asks for it again.
            if (page > 1) page--;
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Calls the inherited handler first, then clears isLoading and steps page back so the next
        // scroll retries the same page.
        super.onFailure(requestCode, state, result);
        isLoading = false;
        if (page > 1) page--;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mx:
                startActivity(new Intent(mContext, MCIntegral2Activity.class));
                break;
        }
    }
}
