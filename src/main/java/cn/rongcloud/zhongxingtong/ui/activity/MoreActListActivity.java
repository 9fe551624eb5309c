/*
 * Shows a paged list of activities fetched for the logged-in user, with pull-to-refresh and
 * loading of more rows when scrolled to the bottom. Every load goes through initControl, which
 * sets isLoading, shows the dialog and calls request(LIST_DATA). doInBackground then fetches the
 * current page, and onSuccess or onFailure clears isLoading and then either merges the rows or
 * rolls the page back. The page field is shared state: refresh resets it to 1, the scroll listener
 * increments it before the request, and a failed load decrements it so that page is asked for
 * again next time. Nothing is requested when no login id is stored.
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
import cn.rongcloud.zhongxingtong.server.response.SelectedActivitiesResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.SelectedActivitiesListAdapter;

/**
 * All activities, paged (the news home's "more" tile); a row opens the activity.
 */
public class MoreActListActivity extends BaseActivity {

    /**
     * Request code passed to request and handed back to the callbacks, which do not inspect it.
     */
    private static final int LIST_DATA = 10;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_nodata;
    private SelectedActivitiesListAdapter adapter;
    private List<SelectedActivitiesResponse.InfoData> mList = new ArrayList<>();
    private String user_id;
    /**
     * 1-based page number sent to the server; it is changed before a request starts, so during a
     * request it names the page being fetched.
     */
    private int page = 1;
    /**
     * Keeps the scroll listener from starting a second request while one is in flight; the refresh
     * listener does not check it.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_act_list);
        setTitle("更多活动");
        // With the empty default, initControl skips every request, so the list stays empty.
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        RecyclerView listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with a single span lays the rows out as one column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        adapter = new SelectedActivitiesListAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new SelectedActivitiesListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(SelectedActivitiesResponse.InfoData item, View view) {
                Intent intent = new Intent(mContext, SelectedActivitiesDetailsActivity.class);
                // The detail screen receives the item's id under "_id".
                intent.putExtra("_id", item.getId());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initControl();
                // The swipe spinner is stopped at once; LoadDialog shows progress for the actual
                // request.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        ((NestedScrollView) findViewById(R.id.nestedScrollView)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the bottom the next page is asked for and appended.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Example: at page 2, reaching the bottom asks for page 3; if that fails, the
                    // callbacks bring page back to 2.
                    page++;
                    initControl();
                }
            }
        });
        initControl();
    }

    private void initControl() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // page is read when the background call runs, so it must already be set before request is
        // called.
        return action.getMoreActList(user_id, String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        isLoading = false;
        LoadDialog.dismiss(mContext);
        SelectedActivitiesResponse sRes = (SelectedActivitiesResponse) result;
        if (sRes.getCode() == 200) {
            List<SelectedActivitiesResponse.InfoData> list = sRes.getData().getList();
            // Page 1 replaces the list (or shows the empty note); later pages are appended.
            if (page == 1) {
                // A null list on page 1 becomes an empty list, so isEmpty and later addAll calls
                // work on it.
                mList = list != null ? list : new ArrayList<SelectedActivitiesResponse.InfoData>();
                tv_nodata.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setData(mList);
            } else if (list != null && list.size() > 0) {
                mList.addAll(list);
                adapter.setData(mList);
            }
        } else {
            // Rolling back keeps page on the last page that loaded; page 1 is never decremented.
            if (page > 1) page--;
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        isLoading = false;
        if (page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }
}
