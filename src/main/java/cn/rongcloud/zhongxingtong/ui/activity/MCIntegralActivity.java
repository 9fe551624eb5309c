/*
 * Shows a paged, filterable list of integral records. initConrtol fetches one page for the current
 * page and type values. Pull-to-refresh and the filter dialog reset page to 1 so the response
 * replaces the list, while scrolling to the bottom advances page so the response is appended.
 * isLoading is set when a request starts and cleared in onSuccess or onFailure, which stops the
 * scroll listener from starting another page load meanwhile. A failed or non-200 later page rolls
 * page back, so the next bottom scroll asks for the same page again.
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
import cn.rongcloud.zhongxingtong.model.MCIntegral;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCIntegralResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogIntegralScreen;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCIntegralAdapter;

import java.util.ArrayList;
import java.util.List;

public class MCIntegralActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences sp;
    private String user_id;

    /**
     * Holds every page loaded so far: page 1 replaces it and later pages are appended.
     */
    private List<MCIntegral> mList = new ArrayList<>();
    private MCIntegralAdapter adapter;
    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;

    private static final int INTEGRAL_DATA = 11;
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    private boolean isLoading = false;
    /**
     * Filter value chosen in DialogIntegralScreen and sent as a string; it starts at 0.
     */
    private int type = 0;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new MCIntegralAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new MCIntegralAdapter.OnItemButtonClick() {

            @Override
            public void onButtonClickDes(MCIntegral cData, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, MCBalanceDetailsActivity.class);
                intent.putExtra("data_id", cData.getLog_id());
                intent.putExtra("type", MCBalanceDetailsActivity.TYPE_3);
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only page is reset; type stays, so a refresh keeps the current filter.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the view is scrolled exactly to the bottom. With a 2000px child
                // and an 800px viewport, that is scrollY 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // page is advanced before the response arrives; a failure rolls it back, an
                    // empty page does not.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            // Cleared only in the INTEGRAL_DATA branches of onSuccess and onFailure.
            isLoading = true;
            LoadDialog.show(mContext);
            request(INTEGRAL_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_integral);
        setTitle("交易记录");
        // The header's right text opens the filter dialog through onClick.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("筛选");
        mHeadRightText.setOnClickListener(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        // The first page is loaded once here; it is not reloaded on resume.
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INTEGRAL_DATA) {
            // The last argument is always an empty string here.
            return new SealAction(this).getMCIntegralList(String.valueOf(type), user_id, String.valueOf(page), "");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INTEGRAL_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                MCIntegralResponse sRes = (MCIntegralResponse) result;
                if (sRes.getCode() == 200) {
                    List<MCIntegral> list = sRes.getData().getList();
                    // On page 1 the whole list is replaced, or the no-data view is shown when the
                    // list is empty.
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
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page leaves page advanced and shows the server's
                            // message.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // On a later page, page is rolled back so the next bottom scroll retries it.
                    // On page 1 the no-data view is shown instead.
                    if (page > 1) {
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
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case INTEGRAL_DATA:
                isLoading = false;
                if (page > 1) page--;
                // The failure payload is only an MCIntegralResponse when the server sent one.
                if (result instanceof MCIntegralResponse) {
                    MCIntegralResponse sRes = (MCIntegralResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                final DialogIntegralScreen dialogDesYesNo = new DialogIntegralScreen(mContext);
                dialogDesYesNo.show();
                // The dialog receives the current type so it can show the filter already chosen.
                dialogDesYesNo.setContent(type);
                dialogDesYesNo.setOnItemButtonClick(new DialogIntegralScreen.OnItemButtonClick() {

                    @Override
                    public void onButtonClickYes(View v, int mType) {
                        // A new type restarts at page 1, so onSuccess replaces the list instead of
                        // appending to it.
                        type = mType;
                        page = 1;
                        initConrtol();
                        dialogDesYesNo.dismiss();
                    }
                });
            default:
                break;
        }
    }
}
