/*
 * Shows a paged list of bidding items for the category passed in the intent extras "title" and
 * "cate_id", filtered by a status that three tabs choose. A request under code SH_LIST_DATA is
 * answered by doInBackground, and its result goes to onSuccess or onFailure. The state these
 * methods share is page, isLoading, status, mList and midTime. Pull-to-refresh, a tab click, the
 * adapter's onUpdata callback and the "UPDATA_TB_BIDDING_LIST" broadcast all reload from page 1.
 * Scrolling to the bottom fetches the next page. After the first non-empty page arrives, a Timer
 * counts seconds in midTime and re-binds the list once a second.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TbBiddingListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TbBiddingListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * TB 竞拍分类
 */
public class TbBiddingClassifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that ties initConrtol to the matching cases in doInBackground, onSuccess and
     * onFailure.
     */
    private static final int SH_LIST_DATA = 11;
    String title;
    String cate_id;
    private SharedPreferences sp;
    private String user_id;
    // 下拉刷新
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TbBiddingListAdapter adapter;
    private List<TbBiddingListResponse.InfoData> mList = new ArrayList<>();
    /**
     * One-based page number sent to the server as a string; 1 means replace the list, higher
     * values mean append to it.
     */
    private int page = 1;
    /**
     * Set by initConrtol and cleared in onSuccess and onFailure, so the scroll listener cannot
     * start a second request while one is pending.
     */
    private boolean isLoading = false;
    private TextView tv_nodata;
    /**
     * Tab filter sent with each request: "1", "2" or "3" for the first, second and third tab.
     */
    String status = "1";
    TextView tv_body1;
    TextView tv_body2;
    TextView tv_body3;
    View view_body1;
    View view_body2;
    View view_body3;
    /**
     * Seconds counted since the last page-1 load; the Timer increments it and it is passed to the
     * adapter with each setData call.
     */
    private long midTime = 0;
    /**
     * Makes sure only one Timer is ever created, even though page 1 is reloaded many times.
     */
    boolean isFirst = true;
    private Timer timer;  //Timer 每秒递增 midTime 并刷新列表
    private Handler handler;
    /**
     * Passed unchanged to adapter.setTypeStatus on each successful response.
     */
    String mType = "0";

    /**
     * Must run before initData, which attaches the adapter and listeners to the views found here.
     */
    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));// 设置一列
        tv_nodata = findViewById(R.id.tv_nodata);
        tv_body1 = findViewById(R.id.tv_body1);
        tv_body1.setOnClickListener(this);
        tv_body2 = findViewById(R.id.tv_body2);
        tv_body2.setOnClickListener(this);
        tv_body3 = findViewById(R.id.tv_body3);
        tv_body3.setOnClickListener(this);
        view_body1 = findViewById(R.id.view_body1);
        view_body2 = findViewById(R.id.view_body2);
        view_body3 = findViewById(R.id.view_body3);

    }

    public void initData() {
        title = getIntent().getStringExtra("title");
        cate_id = getIntent().getStringExtra("cate_id");
        setTitle(title);
        adapter = new TbBiddingListAdapter(this);
        listView.setAdapter(adapter);
        // 详情
        adapter.setOnItemButtonClick(new TbBiddingListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(TbBiddingListResponse.InfoData bean, View v) {
                Intent intent = new Intent(mContext, TbBiddingDetailsActivity.class);
                intent.putExtra("goods_id", bean.getGoods_id());
                startActivity(intent);

            }

            @Override
            public void onUpdata() {
                // The adapter asks for a fresh list, so paging restarts at 1 and the response
                // replaces mList.
                page = 1;
                initConrtol();

            }
        });
        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // Hides the swipe spinner at once; the LoadDialog shown by initConrtol marks
                // progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // 上滑加载更多
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll position exactly equals the bottom (content height
                // minus viewport height). A hit advances page and sends another request, unless
                // one is already in flight.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

    }

    /**
     * Does nothing when no login id is stored, so the list then stays empty and neither loading
     * state is entered.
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
        setContentView(R.layout.activity_tb_bidding_classify);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Read before initConrtol runs, because initConrtol skips the request when this is empty.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();

        // The Timer thread cannot touch views, so it posts message 1 here and the list is re-bound
        // on the thread that created this Handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    adapter.setData(mList, midTime);
                }
                super.handleMessage(msg);
            }

        };
        //注册广播
        BroadcastManager.getInstance(mContext).addAction("UPDATA_TB_BIDDING_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Another screen can send this broadcast to make the list reload from the first
                // page.
                page = 1;
                initConrtol();
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        // Sends the current page, status and cate_id, so a change to any of them must be made
        // before initConrtol is called.
        switch (requestCode) {
            case SH_LIST_DATA:
                return new SealAction(this).getTbBiddingClassifyList(user_id, String.valueOf(page), status, cate_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                TbBiddingListResponse sRes = (TbBiddingListResponse) result;
                // Only code 200 is treated as data; any other code hides the list, shows the
                // no-data text and shows the server message.
                if (sRes.getCode() == 200) {
                    List<TbBiddingListResponse.InfoData> list = sRes.getData().getList();
                    adapter.setTypeStatus(mType);
                    // Page 1 replaces the whole list and can switch between the list and the
                    // no-data view; later pages only append.
                    if (page == 1) {
                        if (list == null || list.size() <= 0) {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            // A new first page restarts the second counter, so the adapter's
                            // elapsed time is measured from this load.
                            midTime = 0;
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList, midTime);
                            // The first delay is 1000 ms and the period is 1000 ms, so midTime
                            // reads 1 one second after the first list appears.
                            if (isFirst) {
                                isFirst = false;
                                timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Runs on the Timer's own thread, and it keeps running
                                        // when later loads return empty or fail.
                                        midTime = midTime + 1;
                                        Message message = new Message();
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    }
                                }, 1000, 1000);// 每1秒钟执行一次某段逻辑代码
                            }
                        }
                    } else {
                        // An empty later page leaves mList as it is and only shows the server
                        // message.
                        if (list == null || list.size() <= 0) {
                            NToast.shortToast(mContext, sRes.getMsg());
                        } else {
                            // Grows the list in place; for example, 10 items plus a page of 10
                            // gives 20 rows.
                            mList.addAll(list);
                            adapter.setData(mList, midTime);
                        }
                    }
                } else {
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
        if (requestCode == SH_LIST_DATA) {
            isLoading = false;
        }
        // Undoes the scroll listener's page++, so the next scroll asks for the failed page again;
        // for example, page 3 fails, page becomes 2, and the next scroll requests 3.
        if (requestCode == SH_LIST_DATA && page > 1) {
            page--;
        }
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {

        // Each tab turns its own label red and the other labels gray, shows only its own
        // underline, sets status and reloads from page 1.
        switch (view.getId()) {
            case R.id.tv_body1:
                tv_body1.setTextColor(getResources().getColor(R.color.red));
                tv_body2.setTextColor(getResources().getColor(R.color.gray999));
                tv_body3.setTextColor(getResources().getColor(R.color.gray999));
                view_body1.setVisibility(View.VISIBLE);
                view_body2.setVisibility(View.INVISIBLE);
                view_body3.setVisibility(View.INVISIBLE);
                status = "1";
                page = 1;
                initConrtol();
                break;
            case R.id.tv_body2:
                tv_body1.setTextColor(getResources().getColor(R.color.gray999));
                tv_body2.setTextColor(getResources().getColor(R.color.red));
                tv_body3.setTextColor(getResources().getColor(R.color.gray999));
                view_body1.setVisibility(View.INVISIBLE);
                view_body2.setVisibility(View.VISIBLE);
                view_body3.setVisibility(View.INVISIBLE);
                status = "2";
                page = 1;
                initConrtol();
                break;
            case R.id.tv_body3:
                tv_body1.setTextColor(getResources().getColor(R.color.gray999));
                tv_body2.setTextColor(getResources().getColor(R.color.gray999));
                tv_body3.setTextColor(getResources().getColor(R.color.red));
                view_body1.setVisibility(View.INVISIBLE);
                view_body2.setVisibility(View.INVISIBLE);
                view_body3.setVisibility(View.VISIBLE);
                status = "3";
                page = 1;
                initConrtol();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the reload broadcast and stops the Timer, so no further messages reach the
        // handler after the screen is gone.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_TB_BIDDING_LIST");
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
