/*
 * One RecyclerView switches between two lists: all activities (LIST_DATA) and the user's own
 * sign-ups (MY_LIST_DATA). The showMy flag chooses the title, the header text, the adapter and the
 * request code, and initControl sends that code. onSuccess sorts replies by their request code, so
 * each reply fills its own list and adapter. Refresh, scroll-to-bottom, the header toggle and the
 * sign-up broadcast all share page and isLoading. The receiver is registered in onCreate and
 * removed in onDestroy.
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
import cn.rongcloud.zhongxingtong.server.response.SelectedActivitiesMyResponse;
import cn.rongcloud.zhongxingtong.server.response.SelectedActivitiesResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.SelectedActivitiesListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.SelectedActivitiesMyListAdapter;

/**
 * The selected activities, paged, each opening its details; the header's right text switches to
 * the user's own sign-ups and back. A sign-up (SELECTED_ACTIVITIES_UPDATA) reloads page 1.
 */
public class SelectedActivitiesListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes. They also decide which response type onSuccess casts the reply to.
     */
    private static final int LIST_DATA = 10;
    private static final int MY_LIST_DATA = 11;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private TextView tv_nodata;
    private SelectedActivitiesListAdapter adapter;
    private SelectedActivitiesMyListAdapter myAdapter;
    private List<SelectedActivitiesResponse.InfoData> mList = new ArrayList<>();
    private List<SelectedActivitiesMyResponse.InfoData> mMyList = new ArrayList<>();
    private String user_id;
    /**
     * False shows all activities and true shows the user's sign-ups. Only the header click changes
     * it.
     */
    private boolean showMy = false;
    /**
     * Shared by both views. The toggle, refresh and broadcast reset it to 1, and scrolling raises
     * it.
     */
    private int page = 1;
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_activities_list);
        setTitle("精选活动");
        // An empty login id makes initControl send nothing, so neither list loads.
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("我的报名");
        mHeadRightText.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectedActivitiesListAdapter(mContext);
        myAdapter = new SelectedActivitiesMyListAdapter(mContext);
        // The screen opens on all activities, so the plain adapter is attached first.
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new SelectedActivitiesListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(SelectedActivitiesResponse.InfoData item, View view) {
                // Rows in the all-activities list pass their own id.
                openDetails(item.getId());
            }
        });
        myAdapter.setOnItemButtonClick(new SelectedActivitiesMyListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(SelectedActivitiesMyResponse.InfoData data, View view) {
                // Sign-up rows pass activity_id instead, so both lists open the same details
                // screen for the activity.
                openDetails(data.getActivity_id());
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 of whichever view showMy selects.
                page = 1;
                initControl();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        ((NestedScrollView) findViewById(R.id.nestedScrollView)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom. For example, with 2400 px of content in a 900 px
                // viewport, it fires at scrollY 1500.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initControl();
                }
            }
        });
        BroadcastManager.getInstance(mContext).addAction("SELECTED_ACTIVITIES_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads page 1 of the view now showing, whichever that is.
                page = 1;
                initControl();
            }
        });
        initControl();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver so that later sign-up broadcasts no longer reload this closed
        // screen.
        BroadcastManager.getInstance(mContext).destroy("SELECTED_ACTIVITIES_UPDATA");
        super.onDestroy();
    }

    private void openDetails(String id) {
        Intent intent = new Intent(mContext, SelectedActivitiesDetailsActivity.class);
        // The details screen receives the activity id under the "_id" extra.
        intent.putExtra("_id", id);
        startActivity(intent);
    }

    private void initControl() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            // The code sent follows showMy at the moment of the call.
            request(showMy ? MY_LIST_DATA : LIST_DATA);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_right) {
            // Each click flips the view. The header then names the other view, so it always offers
            // the way back.
            showMy = !showMy;
            setTitle(showMy ? "我的报名" : "精选活动");
            mHeadRightText.setText(showMy ? "全部活动" : "我的报名");
            // The swapped-in adapter shows the rows it already held until the new page 1 arrives.
            listView.setAdapter(showMy ? myAdapter : adapter);
            page = 1;
            initControl();
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Both calls send the user and page. Only the endpoint differs.
        if (requestCode == MY_LIST_DATA) {
            return action.getSelectedActivitiesMyList(user_id, String.valueOf(page));
        }
        return action.getSelectedActivitiesList(user_id, String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Cleared for every reply, whichever view asked for it.
        isLoading = false;
        LoadDialog.dismiss(mContext);
        // Sorting by request code rather than by showMy means a reply that arrives after a toggle
        // still goes to its own list and adapter.
        if (requestCode == MY_LIST_DATA) {
            SelectedActivitiesMyResponse sRes = (SelectedActivitiesMyResponse) result;
            if (sRes.getCode() != 200) {
                // A refused later page gives back its increment so it can be retried. Page 1 is
                // never lowered.
                if (page > 1) page--;
                NToast.shortToast(mContext, sRes.getMsg());
                return;
            }
            List<SelectedActivitiesMyResponse.InfoData> list = sRes.getData().getList();
            if (page == 1) {
                // A null first page becomes an empty list, so the no-data text shows and later
                // addAll calls work.
                mMyList = list != null ? list : new ArrayList<SelectedActivitiesMyResponse.InfoData>();
                tv_nodata.setVisibility(mMyList.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (list != null) {
                mMyList.addAll(list);
            }
            myAdapter.setData(mMyList);
            return;
        }
        SelectedActivitiesResponse sRes = (SelectedActivitiesResponse) result;
        if (sRes.getCode() != 200) {
            if (page > 1) page--;
            NToast.shortToast(mContext, sRes.getMsg());
            return;
        }
        List<SelectedActivitiesResponse.InfoData> list = sRes.getData().getList();
        if (page == 1) {
            mList = list != null ? list : new ArrayList<SelectedActivitiesResponse.InfoData>();
            // The no-data text is set by whichever list's page 1 arrived last.
            tv_nodata.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (list != null) {
            mList.addAll(list);
        }
        adapter.setData(mList);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        isLoading = false;
        NToast.shortToast(mContext, "数据异常");
        // After a failure the page is stepped back whichever view sent the request.
        if (page > 1) page--;
    }
}
