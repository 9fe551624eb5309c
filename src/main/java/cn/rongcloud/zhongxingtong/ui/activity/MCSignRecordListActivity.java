/*
 * Shows the logged-in user's sign-in records in a paged list. The first page loads on creation,
 * pull-to-refresh reloads it, and reaching the bottom of the scroll view appends the next page.
 * Each load calls request(LIST_DATA, true): doInBackground fetches the page named by the page
 * field, and onSuccess or onFailure then updates the list, the empty view and the page index.
 * isLoading is set before each request and cleared in both callbacks, so a bottom scroll cannot
 * start another page while one is in flight. With no stored login id, no request is made.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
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
import cn.rongcloud.zhongxingtong.server.response.SignRecordListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.SignRecordListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MCSignRecordListActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences sp;
    /**
     * Read from the "config" preferences key "loginid"; it is empty when nothing is stored, and
     * initConrtol then sends no request.
     */
    private String user_id;

    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private TextView tv_nodata;

    private static final int LIST_DATA = 11;//签到记录
    /**
     * Holds every record shown so far: a first page replaces it with the returned list object, and
     * later pages are appended to it.
     */
    private List<SignRecordListResponse.InfoData> mList = new ArrayList<>();
    private SignRecordListAdapter adapter;
    /**
     * 1-based page index sent with each request. Refresh resets it to 1 and each bottom scroll
     * adds one before the request while no page is loading.
     */
    private int page = 1;
    /**
     * True from the start of a request until onSuccess or onFailure runs; only the bottom-scroll
     * path checks it, while pull-to-refresh does not.
     */
    private boolean isLoading = false;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-span grid lays the records out as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new SignRecordListAdapter(this);
        listView.setAdapter(adapter);
        // The item button callback has an empty body, so taps on an item's button have no effect
        // on this screen.
        adapter.setOnItemButtonClick(new SignRecordListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(SignRecordListResponse.InfoData infoData, View view) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess replace the list instead of appending to it.
                page = 1;
                initConrtol();
                // The swipe spinner is hidden at once; LoadDialog shows progress while the request
                // runs.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The bottom test needs exact equality with the child's height minus the view's height:
        // content 2400 px tall in a 1600 px view fires only when scrollY is exactly 800.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrolled to the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The index moves forward before the request; a failure steps it back, so
                    // the next bottom scroll asks for the same page again.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // An empty id skips the whole step, so neither the dialog nor isLoading is touched.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record_list);
        setTitle("签到记录");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // Views must be found before initData attaches the adapter and listeners, and the adapter
        // must exist before the first load's onSuccess calls setData.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case LIST_DATA:
                // The current page index is sent as a string, so its value when this runs decides
                // which page comes back.
                return new SealAction(this).getMCSignRecordList(String.valueOf(page), user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA: {
                // Clearing the flag and dismissing the dialog before the code check means any
                // reply, success or not, allows the next load.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                SignRecordListResponse sRes = (SignRecordListResponse) result;
                if (sRes.getCode() == 200) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    List<SignRecordListResponse.InfoData> list = sRes.getData().getList();
                    // An empty or null first page leaves the previously shown records in place.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A rejected later page steps the index back so it is retried: a failure on
                    // page 3 returns it to 2, and the next scroll asks for 3 again. A rejected
                    // first page hides the list and shows the no-data text.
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
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case LIST_DATA: {
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Same rollback as a rejected reply in onSuccess; page 1 is never lowered below 1.
                if (page > 1) page--;
                // The result is only a SignRecordListResponse when the server sent one.
                if (result instanceof SignRecordListResponse) {
                    SignRecordListResponse sRes = (SignRecordListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            }
            default:
                break;
        }
    }
}
