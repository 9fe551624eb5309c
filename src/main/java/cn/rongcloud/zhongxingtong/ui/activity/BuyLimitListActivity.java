/*
 * Shows a paged list of limited-time sale goods for one session, a row of session tabs, and a
 * countdown to that session's start or end. onCreate reads the login id, then initConrtolTime
 * fetches the sessions. Its success picks the session whose type is "1", loads page 1 of that
 * session's goods through initConrtolList, and builds the tabs. Each list response sets the header
 * title and may start a one-second Timer whose ticks post to handler, which redraws hours, minutes
 * and seconds and reloads page 1 when the count reaches zero. The fields page, isLoading,
 * strTimeId and midTime are shared by these paths.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.BuyLimitListResponse;
import cn.rongcloud.zhongxingtong.server.response.BuyLimitTimeListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BuyLimitListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 限时抢购
 */
public class BuyLimitListActivity extends BaseActivity implements View.OnClickListener {
    private BuyLimitListAdapter adapter;
    private List<BuyLimitListResponse.InfoBean> mList = new ArrayList<>();
    private RecyclerView listView;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_nodata;
    /**
     * Page requested next; starts at 1, is raised by the scroll listener, and is rolled back when
     * a later page fails so the same page is asked for again.
     */
    private int page = 1;
    /**
     * True while a list request is in flight, so the scroll listener does not ask for a further
     * page a second time.
     */
    private boolean isLoading = false;
    private static final int LIST_DATA = 11;
    private static final int TYPE_DATA = 12;
    private LinearLayout ll_time_over, ll_top_time;
    private TextView tv_time_status, tv_txt_status;//场次标题  距开始 / 距结束
    private TextView shopdetail_time_over1;  //小时
    private TextView shopdetail_time_over2;    //分钟
    private TextView shopdetail_time_over3;    //秒
    /**
     * Seconds left in the current countdown; decremented on the Timer thread and read by handler
     * to draw the clock.
     */
    private long midTime;
    Timer timer;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Id of the session whose goods are listed; set from the time list and from tab clicks, and
     * sent with every list request.
     */
    private String strTimeId;

    private List<BuyLimitTimeListResponse.InfoBean> mTimeList = new ArrayList<>();
    /**
     * Holds each tab's inner item view in the same order as mTimeList, so a click can recolor
     * every tab by index.
     */
    List<View> lv_classiy; // 类别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_limit_list);
        setTitle("限时抢购");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        // initData must run before initConrtolTime, because the time response calls
        // initConrtolList, which cancels timer and fills the adapter created there.
        initData();
        initConrtolTime();
    }

    public void initView() {
        ll_top_time = findViewById(R.id.ll_top_time);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = findViewById(R.id.tv_nodata);

        ll_time_over = findViewById(R.id.ll_time_over); // 头部时间
        tv_time_status = findViewById(R.id.tv_time_status); // 场次标题
        tv_txt_status = findViewById(R.id.tv_txt_status); // 距开始 / 距结束 / 已结束
        shopdetail_time_over1 = findViewById(R.id.shopdetail_time_over1); // 小时
        shopdetail_time_over2 = findViewById(R.id.shopdetail_time_over2);// 分钟
        shopdetail_time_over3 = findViewById(R.id.shopdetail_time_over3);// 秒
    }

    public void initData() {
        timer = new Timer();
        adapter = new BuyLimitListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new BuyLimitListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(BuyLimitListResponse.InfoBean data, View view) {
                Intent intent = new Intent(mContext, ActivityIntegralShopDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, which replaces mList instead of appending to
                // it.
                page = 1;
                initConrtolList();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrolled exactly to the bottom, where scrollY equals content
                // height minus viewport height; isLoading blocks repeat triggers while a page
                // loads.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtolList();
                }
            }
        });
    }

    //获取时间列表数据
    public void initConrtolTime() {
        // Without a login id nothing is requested, so the list, tabs and countdown stay empty.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(TYPE_DATA, true);
        }
    }

    /**
     * 获取数据
     */
    public void initConrtolList() {
        // Stops any running countdown; a new one starts only if the response's type is "1" or "2"
        // and the target time is still ahead.
        timer.cancel();
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == TYPE_DATA) {
            return new SealAction(this).getBuyLimitTimeList(user_id);
        } else if (requestCode == LIST_DATA) {
            return new SealAction(this).getBuyLimitList(user_id, strTimeId, String.valueOf(page));
        }
        return null;
    }

    private BuyLimitListResponse sRes;

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                // Cleared before parsing so scrolling may ask for the next page again.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                sRes = (BuyLimitListResponse) result;
                if (sRes.getCode() == 200) {
                    List<BuyLimitListResponse.InfoBean> list = sRes.getData().getList();
                    tv_time_status.setText(sRes.getData().getInfo().getTitle());
                    // Type "1" counts down to start_time and type "2" to end_time through
                    // setTimeText; type "3" hides the clock and starts no timer.
                    if ("1".equals(sRes.getData().getInfo().getType())) {
                        tv_txt_status.setText("距开始");
                        setTimeText();
                    } else if ("2".equals(sRes.getData().getInfo().getType())) {
                        tv_txt_status.setText("距结束");
                        setTimeText();
                    } else if ("3".equals(sRes.getData().getInfo().getType())) {
                        tv_txt_status.setText("已结束");
                        ll_time_over.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the list and switches between the list and the no-data text;
                    // later pages append, and an empty later page only shows the server message.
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
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // On a non-200 code a later page is rolled back so the next scroll retries it;
                    // a failed first page shows the no-data text.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case TYPE_DATA:
                LoadDialog.dismiss(mContext);
                BuyLimitTimeListResponse bResponse = (BuyLimitTimeListResponse) result;
                if (bResponse.getCode() == 200) {
                    mTimeList = bResponse.getData().getList();
                    // If several entries have type "1" the last one wins; if none do, strTimeId
                    // keeps its previous value.
                    for (int i = 0; i < mTimeList.size(); i++) {
                        if ("1".equals(mTimeList.get(i).getType())) {
                            strTimeId = mTimeList.get(i).getId();
                        }
                    }
                    // Goods load before the tabs are built; both depend on the strTimeId chosen
                    // above.
                    initConrtolList();
                    setTimeView();
                } else {
                    NToast.shortToast(mContext, bResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        // Only list failures touch paging state; a failed time request leaves the screen without
        // tabs or list.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
    }


    /**
     * 设置头部时间选中
     */
    private void setTimeView() {
        // Builds a fresh set of tabs and appends them to ll_top_time; the tab with type "1" starts
        // red and the rest black.
        lv_classiy = new ArrayList<View>();
        for (int i = 0; i < mTimeList.size(); i++) {
            View view = View.inflate(mContext, R.layout.layout_buy_limit_time, null);

            TextView tv_1 = view.findViewById(R.id.tv_1);
            TextView tv_2 = view.findViewById(R.id.tv_2);
            LinearLayout item = view.findViewById(R.id.item);
            tv_1.setText(mTimeList.get(i).getTitle());
            tv_2.setText(mTimeList.get(i).getTitle1());
            if ("1".equals(mTimeList.get(i).getType())) {
                item.setBackgroundResource(R.color.red_buy_limit);
            } else {
                item.setBackgroundResource(R.color.black);
            }
            lv_classiy.add(item);
            ll_top_time.addView(view);
            // The tag holds the tab's index so the shared click logic can find it in both
            // mTimeList and lv_classiy.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    // Marks only the tapped tab type "1" and red, resets the others to "0" and
                    // black, and reloads page 1 for the tapped session's id.
                    for (int j = 0; j < mTimeList.size(); j++) {
                        if (j == pos) {
                            mTimeList.get(j).setType("1");
                            lv_classiy.get(j).setBackgroundResource(R.color.red_buy_limit);
                            strTimeId = mTimeList.get(j).getId();
                            page = 1;
                            initConrtolList();
                        } else {
                            mTimeList.get(j).setType("0");
                            lv_classiy.get(j).setBackgroundResource(R.color.black);
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so no more ticks are posted after the screen closes.
        timer.cancel();
        super.onDestroy();
    }

    private void setTimeText() {
        // Both values are Unix seconds; the server's start_time or end_time is parsed from its
        // string form.
        Long l_now = System.currentTimeMillis() / 1000;
        Long l_end = Long.valueOf("1".equals(sRes.getData().getInfo().getType())
                ? sRes.getData().getInfo().getStart_time() : sRes.getData().getInfo().getEnd_time());
        // If the target is now or already past, no countdown starts and the clock keeps whatever
        // it last showed.
        if (l_now < l_end) {
            Long time = l_end - l_now;
            midTime = time;
            time();
        }
    }

    private void time() {
        // A cancelled Timer cannot be scheduled again, so a new one is made; keeping two would
        // make both decrement midTime.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                midTime--;
                // The first tick comes one second after scheduling; exactly 0 posts message 2,
                // above 0 posts message 1, and below 0 posts nothing.
                if (midTime == 0) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                } else if (midTime > 0) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }, 1000, 1000);
    }

    /**
     * Created on the main thread, so the countdown's view updates run there rather than on the
     * Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ll_time_over.setVisibility(View.VISIBLE);
            if (msg.what == 1) {
                // Example: midTime 3725 gives hh 1, mm 2 and ss 5, shown as 01, 02 and 05; each
                // part below 10 gets a leading zero, and hours are not capped at 24.
                int hh = (int) Math.floor(midTime / 60 / 60);
                long mm = midTime / 60 % 60;
                long ss = midTime % 60;
                if (hh < 10) {
                    shopdetail_time_over1.setText("0" + String.valueOf(hh));
                } else {
                    shopdetail_time_over1.setText(String.valueOf(hh));
                }
                if (mm < 10) {
                    shopdetail_time_over2.setText("0" + String.valueOf(mm));
                } else {
                    shopdetail_time_over2.setText(String.valueOf(mm));
                }
                if (ss < 10) {
                    shopdetail_time_over3.setText("0" + String.valueOf(ss));
                } else {
                    shopdetail_time_over3.setText(String.valueOf(ss));
                }
            }
            if (msg.what == 2) {
                shopdetail_time_over1.setText("00");
                shopdetail_time_over2.setText("00");
                shopdetail_time_over3.setText("00");
                if (timer != null) {
                    timer.cancel();
                }
                // At zero the list reloads from page 1, and that response sets the new status and
                // may start the next countdown.
                page = 1;
                initConrtolList();
            }
            super.handleMessage(msg);
        }
    };
}
