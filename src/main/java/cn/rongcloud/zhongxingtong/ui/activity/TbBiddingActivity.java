/*
 * Shows a paged list of bidding goods for the user id stored under "loginid" in the "config"
 * preferences, with three category tiles, four filter tabs, four status sub-tabs and a rules
 * dialog. initConrtol starts a request for the current page and filters. doInBackground fetches
 * the page through SealAction, and onSuccess either replaces the list (page 1, which also loads
 * the header image and rules text) or appends to it. Pull-to-refresh, tab changes, the adapter's
 * onUpdata callback and the UPDATA_TB_BIDDING_LIST broadcast all reset page to 1 before
 * requesting, while reaching the bottom of the scroll view asks for the next page. After the first
 * non-empty page-1 load, a Timer counts seconds in midTime, and each tick hands the list and that
 * count back to the adapter through handler.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.TbBiddingListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TbBiddingListAdapter;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TbBiddingActivity extends BaseActivity implements View.OnClickListener{

    private Handler handler;
    /**
     * Request code passed to request() and matched again in doInBackground, onSuccess and
     * onFailure, so the three callbacks know the result belongs to the list fetch.
     */
    private final static int SH_LIST_DATA = 11;
    private TbBiddingListAdapter adapter;
    /**
     * Rows currently shown. A page-1 result replaces this reference with the response list, and
     * each later page is appended to it.
     */
    private List<TbBiddingListResponse.InfoData> mList = new ArrayList<TbBiddingListResponse.InfoData>();
    /**
     * 1-based page number sent to the server. Refresh paths reset it to 1, the scroll listener
     * raises it, and failed later pages lower it again.
     */
    private int page = 1;
    /**
     * Set while a list request is in flight and cleared in onSuccess or onFailure, so the scroll
     * listener does not request another page meanwhile.
     */
    private boolean isLoading = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_nodata;
    ImageView iv_top;
    TextView tv_body1, tv_body2, tv_body3, tv_body4;
    View view_body1, view_body2, view_body3, view_body4;
    TextView tv_center1, tv_center2, tv_center3, tv_center4;
    LinearLayout ll_center;
    TextView tv_guize;
    LinearLayout ll_top_1, ll_top_2, ll_top_3;
    /**
     * Text shown by the tv_guize dialog; it stays null until the first page-1 success fills it
     * from the response info.
     */
    String guize;

    /**
     * Filter values sent with every list request. The defaults match what tapping tv_body2 sets,
     * and status changes only through the center tabs, so it carries over when a body tab is
     * switched.
     */
    String mType="0";
    String status="3";
    String goods_status="1";

    /**
     * Created at most once, when the first non-empty page-1 result arrives, and cancelled in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Seconds counted by the timer since the last non-empty page-1 load; onSuccess resets it to 0
     * and the adapter receives it with each setData call.
     */
    private long midTime = 0;
    /**
     * Guards the timer so later refreshes reuse the running one instead of scheduling another.
     */
    boolean isFirst = true;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with a span count of 1 lays the rows out as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        iv_top = (ImageView) findViewById(R.id.iv_top);
        tv_guize = (TextView) findViewById(R.id.tv_guize);
        tv_guize.setOnClickListener(this);
        tv_body1 = (TextView) findViewById(R.id.tv_body1);
        tv_body1.setOnClickListener(this);
        tv_body2 = (TextView) findViewById(R.id.tv_body2);
        tv_body2.setOnClickListener(this);
        tv_body3 = (TextView) findViewById(R.id.tv_body3);
        tv_body3.setOnClickListener(this);
        tv_body4 = (TextView) findViewById(R.id.tv_body4);
        tv_body4.setOnClickListener(this);
        view_body1 = findViewById(R.id.view_body1);
        view_body2 = findViewById(R.id.view_body2);
        view_body3 = findViewById(R.id.view_body3);
        view_body4 = findViewById(R.id.view_body4);
        ll_center = (LinearLayout) findViewById(R.id.ll_center);
        tv_center1 = (TextView) findViewById(R.id.tv_center1);
        tv_center1.setOnClickListener(this);
        tv_center2 = (TextView) findViewById(R.id.tv_center2);
        tv_center2.setOnClickListener(this);
        tv_center3 = (TextView) findViewById(R.id.tv_center3);
        tv_center3.setOnClickListener(this);
        tv_center4 = (TextView) findViewById(R.id.tv_center4);
        tv_center4.setOnClickListener(this);
        ll_top_1 = (LinearLayout) findViewById(R.id.ll_top_1);
        ll_top_1.setOnClickListener(this);
        ll_top_2 = (LinearLayout) findViewById(R.id.ll_top_2);
        ll_top_2.setOnClickListener(this);
        ll_top_3 = (LinearLayout) findViewById(R.id.ll_top_3);
        ll_top_3.setOnClickListener(this);

    }

    /**
     * Must run after initView, since it attaches the adapter and listeners to the views found
     * there.
     */
    public void initData() {
        adapter = new TbBiddingListAdapter(this);
        listView.setAdapter(adapter);

        // Tapping a row opens the details screen for that goods_id, and onUpdata lets the adapter
        // ask for a fresh first page.
        adapter.setOnItemButtonClick(new TbBiddingListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(TbBiddingListResponse.InfoData infoData, View view) {
                Intent intent = new Intent(mContext, TbBiddingDetailsActivity.class);
                intent.putExtra("goods_id",infoData.getGoods_id());
                startActivity(intent);
            }

            @Override
            public void onUpdata() {
                page = 1;
                initConrtol();
            }

        });

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新要做的工作
                page = 1;
                initConrtol();
                // The spinner is hidden straight away; progress is shown by the LoadDialog that
                // initConrtol opens instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        //下滑分页请求
        nestedScrollView.setOnScrollChangeListener( new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断scrollview是否到底了
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The page is raised before the request, so onSuccess sees page > 1 and
                    // appends; a failure steps it back.
                    page++;
                    initConrtol();
                }
            }
        });

    }

    //请求列表数据
    public void initConrtol() {
        // With no stored user id nothing happens: no dialog, no request, and isLoading stays as it
        // was.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            // The code given here comes back as requestCode in doInBackground and then in
            // onSuccess or onFailure.
            request(SH_LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_bidding);
        setTitle("竞拍会场");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        // Views, then listeners, then the first request; handler is created afterwards but before
        // any timer tick can use it.
        initView();
        initData();
        initConrtol();

        // Created on the main thread, so timer ticks posted from the Timer thread are handled here
        // where the adapter may be touched.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Each tick re-sends the same list with the updated second count.
                        adapter.setData(mList,midTime);
                        break;
                }
                super.handleMessage(msg);
            }
        };

        // Any sender of this action makes the screen reload page 1; the receiver is removed in
        // onDestroy.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_TB_BIDDING_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                // Every filter field is read at fetch time, so the values set by the latest tab
                // click are what the server receives.
                return new SealAction(this).getTbBiddingList(user_id,String.valueOf(page),mType,status,goods_status);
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
                // Only code 200 counts as data; any other code is handled like an empty result
                // below, with the server message shown.
                if (sRes.getCode() == 200) {
                    List<TbBiddingListResponse.InfoData> list = sRes.getData().getList();
                    // Tells the adapter whether the body4 mode ("1") or another tab ("0") is
                    // active before rows are set.
                    adapter.setTypeStatus(mType);
                    // Page 1 means a fresh load: the list and header are rebuilt rather than
                    // extended.
                    if (page == 1) {
                        //下拉刷新
                        mList.clear();
                        // Header image and rules text come from the info block of page-1 responses
                        // only.
                        ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getPhoto(),iv_top, App.getOptions());
                        guize = sRes.getData().getInfo().getExplain();
                        if (list != null && list.size() > 0) {
                            // A non-empty reload restarts the elapsed-second count from zero.
                            midTime = 0;
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList,midTime);
                            // Only the first non-empty load starts the timer; later reloads just
                            // reset midTime, which the running timer keeps raising.
                            if (isFirst){
                                isFirst = false;
                                timer = new Timer();
                                // First tick after 1000 ms, then every 1000 ms; midTime is raised
                                // on the timer thread and the adapter update is posted to handler.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        midTime++;
                                        Message message = new Message();
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    }
                                },1000,1000);
                            }

                        } else {
                            // An empty first page hides the list and shows the no-data text
                            // instead.
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //下滑分页请求
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList,midTime);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A rejected later page steps page back, e.g. a failed page 3 returns to 2, so
                    // the next scroll asks for 3 again; a rejected first page shows the no-data
                    // view.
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
        // Any failed request closes the dialog and shows a generic toast. The list is left as it
        // was; a failed later page of the list steps the page number back.
        LoadDialog.dismiss(mContext);
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext,"数据异常");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The three category tiles open the same classify screen, differing only in the title
            // and the cate_id they pass ("1", "2" and "4").
            case R.id.ll_top_1:
                Intent intent1 = new Intent(mContext, TbBiddingClassifyActivity.class);
                intent1.putExtra("title","实物商品列表");
                intent1.putExtra("cate_id","1");
                startActivity(intent1);
                break;
            case R.id.ll_top_2:
                Intent intent2 = new Intent(mContext, TbBiddingClassifyActivity.class);
                intent2.putExtra("title","话费充值列表");
                intent2.putExtra("cate_id","2");
                startActivity(intent2);
                break;
            case R.id.ll_top_3:
                Intent intent3 = new Intent(mContext, TbBiddingClassifyActivity.class);
                intent3.putExtra("title","现金红包列表");
                intent3.putExtra("cate_id","4");
                startActivity(intent3);
                break;

            // The four body tabs highlight their label and underline, reset to page 1 and reload;
            // only tv_body4 reveals the center sub-tabs and switches mType to "1".
            case R.id.tv_body1:
                tv_body1.setTextColor(getResources().getColor(R.color.red));
                tv_body2.setTextColor(getResources().getColor(R.color.gray999));
                tv_body3.setTextColor(getResources().getColor(R.color.gray999));
                tv_body4.setTextColor(getResources().getColor(R.color.gray999));
                view_body1.setVisibility(View.VISIBLE);
                view_body2.setVisibility(View.INVISIBLE);
                view_body3.setVisibility(View.INVISIBLE);
                view_body4.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.GONE);
                mType = "0";
                page = 1;
                goods_status = "2";
                initConrtol();
                break;
            case R.id.tv_body2:
                tv_body1.setTextColor(getResources().getColor(R.color.gray999));
                tv_body2.setTextColor(getResources().getColor(R.color.red));
                tv_body3.setTextColor(getResources().getColor(R.color.gray999));
                tv_body4.setTextColor(getResources().getColor(R.color.gray999));
                view_body1.setVisibility(View.INVISIBLE);
                view_body2.setVisibility(View.VISIBLE);
                view_body3.setVisibility(View.INVISIBLE);
                view_body4.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.GONE);
                mType = "0";
                page = 1;
                goods_status = "1";
                initConrtol();
                break;
            case R.id.tv_body3:
                tv_body1.setTextColor(getResources().getColor(R.color.gray999));
                tv_body2.setTextColor(getResources().getColor(R.color.gray999));
                tv_body3.setTextColor(getResources().getColor(R.color.red));
                tv_body4.setTextColor(getResources().getColor(R.color.gray999));
                view_body1.setVisibility(View.INVISIBLE);
                view_body2.setVisibility(View.INVISIBLE);
                view_body3.setVisibility(View.VISIBLE);
                view_body4.setVisibility(View.INVISIBLE);
                ll_center.setVisibility(View.GONE);
                mType = "0";
                page = 1;
                goods_status = "3";
                initConrtol();
                break;
            case R.id.tv_body4:
                tv_body1.setTextColor(getResources().getColor(R.color.gray999));
                tv_body2.setTextColor(getResources().getColor(R.color.gray999));
                tv_body3.setTextColor(getResources().getColor(R.color.gray999));
                tv_body4.setTextColor(getResources().getColor(R.color.red));
                view_body1.setVisibility(View.INVISIBLE);
                view_body2.setVisibility(View.INVISIBLE);
                view_body3.setVisibility(View.INVISIBLE);
                view_body4.setVisibility(View.VISIBLE);
                ll_center.setVisibility(View.VISIBLE);
                mType = "1";
                page = 1;
                // In body4 mode goods_status is sent empty, and filtering comes from status, which
                // the center tabs set.
                goods_status = "";
                initConrtol();
                break;

            // The center tabs change only status and their own highlight, keeping mType and
            // goods_status from the last body tab.
            case R.id.tv_center1:
                status = "3";
                tv_center1.setTextColor(getResources().getColor(R.color.red));
                tv_center2.setTextColor(getResources().getColor(R.color.gray999));
                tv_center3.setTextColor(getResources().getColor(R.color.gray999));
                tv_center4.setTextColor(getResources().getColor(R.color.gray999));
                page = 1;
                initConrtol();
                break;
            case R.id.tv_center2:
                status = "0";
                tv_center1.setTextColor(getResources().getColor(R.color.gray999));
                tv_center2.setTextColor(getResources().getColor(R.color.red));
                tv_center3.setTextColor(getResources().getColor(R.color.gray999));
                tv_center4.setTextColor(getResources().getColor(R.color.gray999));
                page = 1;
                initConrtol();
                break;
            case R.id.tv_center3:
                status = "1";
                tv_center1.setTextColor(getResources().getColor(R.color.gray999));
                tv_center2.setTextColor(getResources().getColor(R.color.gray999));
                tv_center3.setTextColor(getResources().getColor(R.color.red));
                tv_center4.setTextColor(getResources().getColor(R.color.gray999));
                page = 1;
                initConrtol();
                break;
            case R.id.tv_center4:
                status = "2";
                tv_center1.setTextColor(getResources().getColor(R.color.gray999));
                tv_center2.setTextColor(getResources().getColor(R.color.gray999));
                tv_center3.setTextColor(getResources().getColor(R.color.gray999));
                tv_center4.setTextColor(getResources().getColor(R.color.red));
                page = 1;
                initConrtol();
                break;

            case R.id.tv_guize:
                // The rules dialog is shown before setData fills it; its confirm button just
                // closes it.
                final DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails;
                dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                dialogActivityIntegralShopDetails.setData("竞拍规则",guize);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the reload broadcast and stops the timer so no further ticks post to handler
        // after the screen is gone.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_TB_BIDDING_LIST");
        if (timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }
}
