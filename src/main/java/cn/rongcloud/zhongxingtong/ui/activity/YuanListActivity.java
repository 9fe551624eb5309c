/*
 * Shows the logged-in user's list from getYuanYuZhouList one page at a time in a single-column
 * RecyclerView. Pull-to-refresh reloads page 1, and scrolling to the bottom of the
 * NestedScrollView asks for the next page. The login id read from the "config" preferences in
 * onCreate gates every request, so an empty id fetches nothing. The fields page and loading are
 * shared by the scroll listener, initConrtol and the reply handlers: initConrtol sets loading, and
 * onSuccess or onFailure clear it. A page 1 reply replaces the list or shows the no-data text,
 * while later pages append.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.YuanListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.YuanListAdapter;

import java.util.ArrayList;
import java.util.List;

public class YuanListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code given to request and matched again in doInBackground, onSuccess and onFailure.
     */
    private static final int SH_LIST_DATA = 11;

    Button body_btn_left;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;

    /**
     * Items shown so far. Page 1 replaces this list and later pages are added to it.
     */
    private List<YuanListResponse.InfoData> mList = new ArrayList<>();
    private int page = 1;
    /**
     * True from initConrtol until the list reply arrives, so the bottom-scroll listener cannot
     * start a second request.
     */
    private boolean loading;
    private String user_id;
    private YuanListAdapter adapter;
    private SharedPreferences sp;

    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;

    public void initView() {

        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with one span lays the items out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new YuanListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new YuanListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(YuanListResponse.InfoData info, View view) {

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess replace the items instead of appending.
                page = 1;
                initConrtol();
                // The swipe spinner is hidden at once, and the LoadDialog from initConrtol shows
                // progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // The bottom counts as reached only when scrollY exactly equals the child's height
            // minus the view's height. For example, content 2400 px tall in a 1600 px view matches
            // only at scrollY 800.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 判断是否到达底部，如果滑动到底部时候，做些逻辑操作
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !loading) {
                    // The page is raised before the reply; bottom events are ignored while a
                    // request is running, and a failed request steps the counter back.
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // With an empty user_id neither loading nor the dialog is set and no request starts.
        if (!TextUtils.isEmpty(user_id)) {
            loading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuan_list);
        this.setTitle("");
        this.setHeadVisibility(View.GONE);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        // First load, with page still at 1.
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {


        switch (requestCode) {
            case SH_LIST_DATA:
                // The page goes out as a decimal string, e.g. "3" for the third page.
                return new SealAction(this).getYuanYuZhouList(user_id, String.valueOf(page));
        }

        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                loading = false;
                YuanListResponse sRes = (YuanListResponse) result;
                if (sRes.getCode() == 200) {

                    List<YuanListResponse.InfoData> list = sRes.getData().getList();
                    if (page == 1) {
                        if (list == null || list.size() <= 0) {

                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);

                        } else {

                            // mList becomes the reply's own list object, so later pages are added
                            // into that same list.
                            mList = list;

                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);

                            adapter.setData(mList);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page keeps the shown items and only toasts the server
                            // message. page is not lowered, so the next bottom scroll asks for the
                            // page after it.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {

                    // Any code other than 200 hides the list on the first page; on a later page
                    // the shown items stay and the page counter is lowered again.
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
        // The dialog closes and the fixed toast shows for any request code.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == SH_LIST_DATA) loading = false;
        // Stepping back lets the next bottom scroll ask for the same page again: a failure while
        // loading page 3 leaves page at 2.
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.body_btn_left:

                // The back button closes the screen.
                finish();
                break;
        }
    }
}
