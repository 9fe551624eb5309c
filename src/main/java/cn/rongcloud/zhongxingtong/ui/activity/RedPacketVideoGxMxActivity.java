/*
 * Shows a paged list of records for the logged-in user, loading page 1 first and appending later
 * pages as the user scrolls. onCreate reads loginid, binds the views, installs pull-to-refresh and
 * a bottom-of-scroll listener, then loads the first page through initConrtol. initConrtol marks
 * isLoading and starts SH_LIST_DATA; doInBackground fetches the current page. onSuccess or
 * onFailure clears isLoading and either replaces the list, appends to it, or rolls page back. page
 * and isLoading are shared between the listeners and these callbacks, so page must be set before a
 * request starts.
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
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoGxMxListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.RedPacketVideoGxMxListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RedPacketVideoGxMxActivity extends BaseActivity implements View.OnClickListener {


    private SharedPreferences sp;

    private String user_id;
    Button body_btn_left;

    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private RedPacketVideoGxMxListAdapter adapter;
    /**
     * After page 1 this is the list object from the server response; later pages are appended to
     * it in place.
     */
    private List<RedPacketVideoGxMxListResponse.InfoData> mList = new ArrayList<>();
    private TextView tv_nodata;
    private static final int SH_LIST_DATA = 11;


    /**
     * 1-based page number sent to the server as a string. Scrolling raises it before the request,
     * and failures on later pages lower it again.
     */
    private int page = 1;
    /**
     * True from initConrtol until onSuccess or onFailure; it blocks further page increments while
     * a request is pending.
     */
    private boolean isLoading = false;


    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));

        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);


    }

    public void initData() {
        adapter = new RedPacketVideoGxMxListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new RedPacketVideoGxMxListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(RedPacketVideoGxMxListResponse.InfoData infoData, View v) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from page 1 and turns the pull spinner off at once, leaving the
                // loading dialog as the only progress sign.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll lands exactly on the bottom offset (child height
                // minus viewport height). Each hit bumps page, unless an earlier request is
                // still pending.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // For example, with a child 3000 px tall in a 1200 px viewport, the next page
                    // loads when scrollY reaches exactly 1800.
                    page++;
                    initConrtol();
                }
            }
        });


    }

    /**
     * With an empty user_id no request starts and isLoading stays false.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_video_gx_mx_list);
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            // page is read when the background call runs, so it reflects the value set just before
            // request().
            return new SealAction(this).getRedPacketVideoGxMxList(user_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                RedPacketVideoGxMxListResponse redPacketVideoGxMxListResponse = (RedPacketVideoGxMxListResponse) result;
                if (redPacketVideoGxMxListResponse.getCode() == 200) {
                    List<RedPacketVideoGxMxListResponse.InfoData> infoDataList = redPacketVideoGxMxListResponse.getData().getList();
                    // Page 1 replaces the whole list. An empty first page hides the list and shows
                    // the no-data text instead.
                    if (page == 1) {
                        if (infoDataList != null && infoDataList.size() > 0) {
                            mList = infoDataList;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (infoDataList != null && infoDataList.size() > 0) {
                            mList.addAll(infoDataList);
                            adapter.setData(mList);
                        } else {
                            // An empty later page shows the server's msg and leaves page at its
                            // raised value.
                            NToast.shortToast(mContext, redPacketVideoGxMxListResponse.getMsg());
                        }
                    }
                } else {
                    // A non-200 reply on a later page rolls page back so the next bottom scroll
                    // asks for the same page again. For example, if page 3 fails, page returns to
                    // 2 and the next scroll asks for 3 again.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, redPacketVideoGxMxListResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        // Network failures follow the same rules: loading ends, and a later page is rolled back.
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.body_btn_left:
                finish();
                break;

        }
    }
}
