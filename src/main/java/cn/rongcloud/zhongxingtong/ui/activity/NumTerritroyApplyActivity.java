/*
 * Shows the logged-in user's territory records as a list that loads one page at a time.
 * initControl marks a load as running, shows the dialog and calls request(LIST_DATA). The
 * doInBackground override fetches the current page, and onSuccess or onFailure handle the reply.
 * The refresh, scroll-to-bottom and broadcast triggers all share the page and isLoading fields,
 * and each one sets page before it calls initControl. The broadcast receiver is added in onCreate
 * and removed again in onDestroy.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.NumTerritroyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.NumTerritroyListAdapter;

/**
 * The user's personal-number territories, paged (page 1 replaces the list, later pages append).
 * The claim button opens the territory purchase (YuanActivity), whose "num_territroy" broadcast
 * reloads the list; a row opens its payment record.
 */
public class NumTerritroyApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the only request this screen makes, so doInBackground and onSuccess never
     * look at it.
     */
    private static final int LIST_DATA = 10;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_nodata;
    private NumTerritroyListAdapter adapter;
    private List<NumTerritroyListResponse.InfoData> mList = new ArrayList<>();
    private String user_id;
    /**
     * One-based page number sent to the server. It is raised before a next-page request and
     * stepped back when that request fails, so the next scroll asks for the same page again.
     */
    private int page = 1;
    /**
     * Set in initControl and cleared in onSuccess and onFailure. While it is true, reaching the
     * bottom of the scroll view starts no further request.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_territroy_apply);
        setTitle("个人号领地");
        // Empty when no login id is stored. In that case initControl skips every request, so
        // nothing ever loads.
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        RecyclerView listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NumTerritroyListAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new NumTerritroyListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(NumTerritroyListResponse.InfoData data, View view) {
                Intent intent = new Intent(mContext, NumTerritroyResultActivity.class);
                intent.putExtra("log_id", data.getLog_id());
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_apply).setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess replace the list instead of appending to
                // it.
                page = 1;
                initControl();
                // The pull spinner is stopped at once, and LoadDialog shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        ((NestedScrollView) findViewById(R.id.nestedScrollView)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom. For example, with content 2000 px tall in an 800
                // px viewport, it fires at scrollY 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initControl();
                }
            }
        });
        // A broadcast on this action, for example after a purchase, reloads page 1.
        BroadcastManager.getInstance(mContext).addAction("num_territroy", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initControl();
            }
        });
        initControl();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver so that later broadcasts no longer reload this closed screen.
        BroadcastManager.getInstance(mContext).destroy("num_territroy");
        super.onDestroy();
    }

    private void initControl() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_apply) {
            startActivity(new Intent(mContext, YuanActivity.class));
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Reads page when the request runs, so it gets the value the trigger set just before
        // calling initControl.
        return action.getNumTerritroyList(user_id, String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        isLoading = false;
        LoadDialog.dismiss(mContext);
        NumTerritroyListResponse sRes = (NumTerritroyListResponse) result;
        // Any code other than 200 is a server-side refusal. Its message is shown as a toast and
        // the rows stay as they are.
        if (sRes.getCode() == 200) {
            List<NumTerritroyListResponse.InfoData> list = sRes.getData().getList();
            if (page == 1) {
                // A null list becomes an empty one, so isEmpty here and addAll on later pages both
                // work.
                mList = list != null ? list : new ArrayList<NumTerritroyListResponse.InfoData>();
                tv_nodata.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setData(mList);
            } else if (list != null && list.size() > 0) {
                mList.addAll(list);
                adapter.setData(mList);
            }
        } else {
            // Undoes the increment made by the scroll. For example, page 3 fails and goes back to
            // 2, so the next scroll asks for 3 again. Page 1 is never lowered.
            if (page > 1) page--;
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        isLoading = false;
        // Same step back as for a refused reply, so a failed next page can be retried.
        if (page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }
}
