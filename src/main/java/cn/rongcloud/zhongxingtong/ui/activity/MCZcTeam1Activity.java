/*
 * Shows three paged lists fetched for the logged-in user, one per tab, each in its own
 * swipe-refresh container, with a shared no-data label. Tab clicks, pull-to-refresh, reaching the
 * bottom of a scroll view and the "UPDATA_MCZCTEAM" broadcast all set a page counter and call
 * initConrtol. initConrtol picks a request code from the tab type and hands it to request.
 * doInBackground calls the matching SealAction method with that tab's page, and onSuccess either
 * replaces or extends that tab's list and decides which container is visible. The page counters,
 * the current type and the three lists are shared state that every one of these paths reads or
 * writes.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCZcTeam;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCZcTeam3Response;
import cn.rongcloud.zhongxingtong.server.response.MCZcTeamResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCZcTeam1ListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.MCZcTeam2ListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.MCZcTeam3ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MCZcTeam1Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes 11 to 13 are kept apart from the TYPE values 1 to 3. The TYPE values name a
     * tab, while the request codes are what doInBackground, onSuccess and onFailure switch on.
     */
    private static final int ZCTEAM_DATA1 = 11;
    private static final int ZCTEAM_DATA2 = 12;
    private static final int ZCTEAM_DATA3 = 13;
    private LinearLayout ll_1, ll_2, ll_3;
    private TextView tv_1, tv_2, tv_3, tv_nodata;
    private View view_1, view_2, view_3;
    private SharedPreferences sp;
    /**
     * Page counters are one-based and kept per tab. They go back to 1 on a tab click, a
     * pull-to-refresh or the broadcast, and go up by one each time the scroll view reaches its
     * bottom. In onSuccess, page 1 replaces the tab's list and any later page is appended to it.
     */
    private int page1 = 1;
    private int page2 = 1;
    private int page3 = 1;
    /**
     * Read in onCreate from the "config" preferences under "loginid", defaulting to "". While it
     * is empty, initConrtol sends no request at all.
     */
    private String user_id;

    private MCZcTeam1ListAdapter adapter1;
    private MCZcTeam2ListAdapter adapter2;
    private MCZcTeam3ListAdapter adapter3;
    private NestedScrollView nestedScrollView1, nestedScrollView2, nestedScrollView3;

    private List<MCZcTeam> mList1 = new ArrayList<>();
    private List<MCZcTeam> mList2 = new ArrayList<>();
    /**
     * The third tab holds a different element type because its data comes from MCZcTeam3Response
     * rather than MCZcTeamResponse.
     */
    private List<MCZcTeam3Response.InfoBean> mList3 = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout1, swipeRefreshLayout2, swipeRefreshLayout3;
    private RecyclerView listView1, listView2, listView3;
    private final static int TYPE1=1;
    private final static int TYPE2=2;
    private final static int TYPE3=3;
    /**
     * Tab most recently passed to initConrtol. The broadcast receiver uses it to reload whichever
     * tab was last requested.
     */
    private int type=TYPE1;

    public void initView() {
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        swipeRefreshLayout1 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout1);
        nestedScrollView1 = (NestedScrollView) findViewById(R.id.nestedScrollView1);
        listView1 = (RecyclerView) findViewById(R.id.listView1);
        // A GridLayoutManager with a span count of 1 lays the items out as a single column. The
        // same setup is used for all three lists.
        listView1.setLayoutManager(new GridLayoutManager(mContext, 1));
        swipeRefreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout2);
        nestedScrollView2 = (NestedScrollView) findViewById(R.id.nestedScrollView2);
        listView2 = (RecyclerView) findViewById(R.id.listView2);
        listView2.setLayoutManager(new GridLayoutManager(mContext, 1));
        swipeRefreshLayout3 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout3);
        nestedScrollView3 = (NestedScrollView) findViewById(R.id.nestedScrollView3);
        listView3 = (RecyclerView) findViewById(R.id.listView3);
        listView3.setLayoutManager(new GridLayoutManager(mContext, 1));
    }

    public void initData() {
        adapter1 = new MCZcTeam1ListAdapter(this);
        listView1.setAdapter(adapter1);
        // Tapping an item opens MCZcTeamDetailsActivity with the item itself, its user id and the
        // string "1". The second list's handler sends "2" instead.
        adapter1.setOnItemButtonClick(new MCZcTeam1ListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCZcTeam data, View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, MCZcTeamDetailsActivity.class);
                intent.putExtra("data",data);
                intent.putExtra("uid",data.getUser_id());
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess replace the list instead of appending to
                // it.
                page1 = 1;
                initConrtol(TYPE1);
                // The swipe spinner is hidden straight away, before the reply arrives. From then
                // on, LoadDialog is the only sign that a load is in progress.
                swipeRefreshLayout1.setRefreshing(false);
            }
        });
        nestedScrollView1.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's bottom is the child's measured height minus the viewport's
                // height. For example, with content 2400 high and a viewport 1600 high, the check
                // passes when scrollY is exactly 800. The test is an equality, so it fires only on
                // an exact match, and each match asks for the next page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page1 = page1 + 1;
                    initConrtol(TYPE1);
                }
            }
        });
        adapter2= new MCZcTeam2ListAdapter(this);
        listView2.setAdapter(adapter2);
        adapter2.setOnItemButtonClick(new MCZcTeam2ListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCZcTeam data, View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, MCZcTeamDetailsActivity.class);
                intent.putExtra("data",data);
                intent.putExtra("uid",data.getUser_id());
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page2 = 1;
                initConrtol(TYPE2);
                swipeRefreshLayout2.setRefreshing(false);
            }
        });
        nestedScrollView2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Same bottom test as the first tab, applied to the second scroll view and
                    // page2.
                    page2 = page2 + 1;
                    initConrtol(TYPE2);
                }
            }
        });

        // The third adapter gets no item click handler, so its rows do not open the details
        // screen.
        adapter3= new MCZcTeam3ListAdapter(this);
        listView3.setAdapter(adapter3);
        swipeRefreshLayout3.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page3 = 1;
                initConrtol(TYPE3);
                swipeRefreshLayout3.setRefreshing(false);
            }
        });
        nestedScrollView3.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Same bottom test again, advancing page3 and loading tab 3.
                    page3 = page3 + 1;
                    initConrtol(TYPE3);
                }
            }
        });
    }

    public void initConrtol(int mtype) {
        // type is stored before the user_id check, so it changes even when no request is sent. The
        // broadcast receiver then reloads this tab.
        type=mtype;
        if (!TextUtils.isEmpty(user_id)) {
            // The dialog shown here is dismissed at the start of each request-code case in
            // onSuccess and in onFailure.
            LoadDialog.show(mContext);
            switch (type) {
                case TYPE1:
                    request(ZCTEAM_DATA1, true);
                    break;
                case TYPE2:
                    request(ZCTEAM_DATA2, true);
                    break;
                case TYPE3:
                    request(ZCTEAM_DATA3, true);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_zcteam1);
        setTitle("我的邀请");
        // The preferences must be read before initConrtol(TYPE1), because initConrtol skips the
        // request while user_id is empty. initView must also run before initData, which attaches
        // adapters and listeners to the views it finds.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol(TYPE1);
        // When the broadcast arrives, the last requested tab reloads from page 1 through the same
        // path as a refresh.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_MCZCTEAM", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (type){
                    case TYPE1:
                        page1=1;
                        break;
                    case TYPE2:
                        page2=1;
                        break;
                    case TYPE3:
                        page3=1;
                        break;
                }
                initConrtol(type);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate is dropped under the same action name before the
        // activity is torn down.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_MCZCTEAM");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == ZCTEAM_DATA1) {
            // The page counter is turned into a string at the moment the background call runs. Its
            // current value is what gets sent.
            return new SealAction(this).getMCZcTeamList(user_id, String.valueOf(page1));
        } else if (requestCode == ZCTEAM_DATA2) {
            return new SealAction(this).getMCZcTeamList2(user_id, String.valueOf(page2));
        } else if (requestCode == ZCTEAM_DATA3) {
            return new SealAction(this).getMCZcTeamList3(user_id, String.valueOf(page3));
        }
        // Any request code other than the three above yields a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case ZCTEAM_DATA1:
                LoadDialog.dismiss(mContext);
                // The result is cast on the assumption that request code 11 always produces an
                // MCZcTeamResponse. getData() is read only when the code is 200.
                MCZcTeamResponse sRes = (MCZcTeamResponse) result;
                if (sRes.getCode() == 200) {
                    List<MCZcTeam> list = sRes.getData().getList();
                    // On the first page, a non-empty list replaces mList1 by reference and only
                    // the first container is shown. The first two tab labels are also filled from
                    // count1 and count2, but only inside this branch, so neither the second nor
                    // the third tab's reply changes any label.
                    if (page1 == 1) {
                        if (list != null && list.size() > 0) {
                            mList1 = list;
                            swipeRefreshLayout1.setVisibility(View.VISIBLE);
                            swipeRefreshLayout2.setVisibility(View.GONE);
                            swipeRefreshLayout3.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter1.setData(mList1);
                            tv_1.setText("基础邀请(" + sRes.getData().getCount1() + ")");
                            tv_2.setText("分享邀请(" + sRes.getData().getCount2() + ")");
                        } else {
                            swipeRefreshLayout1.setVisibility(View.GONE);
                            swipeRefreshLayout2.setVisibility(View.GONE);
                            swipeRefreshLayout3.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A later page is appended to the list already shown. An empty later page
                        // leaves the list alone and shows the server message, while the page
                        // counter keeps its increased value.
                        if (list != null && list.size() > 0) {
                            mList1.addAll(list);
                            adapter1.setData(mList1);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // Any code other than 200 hides every container and shows the no-data label
                    // together with the server message, whatever the page number.
                    swipeRefreshLayout1.setVisibility(View.GONE);
                    swipeRefreshLayout2.setVisibility(View.GONE);
                    swipeRefreshLayout3.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case ZCTEAM_DATA2:
                LoadDialog.dismiss(mContext);
                // The second tab uses the same response type and the same replace-or-append logic
                // as the first, but it does not touch the tab labels.
                MCZcTeamResponse sRes2 = (MCZcTeamResponse) result;
                if (sRes2.getCode() == 200) {
                    List<MCZcTeam> list = sRes2.getData().getList();
                    if (page2 == 1) {
                        if (list != null && list.size() > 0) {
                            // mList2 now refers to the list returned in the response, so later
                            // pages are appended to that list.
                            mList2 = list;
                            swipeRefreshLayout1.setVisibility(View.GONE);
                            swipeRefreshLayout2.setVisibility(View.VISIBLE);
                            swipeRefreshLayout3.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter2.setData(mList2);
                        } else {
                            swipeRefreshLayout1.setVisibility(View.GONE);
                            swipeRefreshLayout2.setVisibility(View.GONE);
                            swipeRefreshLayout3.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList2.addAll(list);
                            adapter2.setData(mList2);
                        } else {
                            NToast.shortToast(mContext, sRes2.getMsg());
                        }
                    }
                } else {
                    swipeRefreshLayout1.setVisibility(View.GONE);
                    swipeRefreshLayout2.setVisibility(View.GONE);
                    swipeRefreshLayout3.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
            case ZCTEAM_DATA3:
                LoadDialog.dismiss(mContext);
                // The third tab's reply is cast to MCZcTeam3Response, and its list holds InfoBean
                // items instead of MCZcTeam.
                MCZcTeam3Response sRes3 = (MCZcTeam3Response) result;
                if (sRes3.getCode() == 200) {
                    List<MCZcTeam3Response.InfoBean> list = sRes3.getData().getList();
                    if (page3 == 1) {
                        if (list != null && list.size() > 0) {
                            // As with the other tabs, this branch shows only the third container
                            // and hides the no-data label.
                            mList3 = list;
                            swipeRefreshLayout1.setVisibility(View.GONE);
                            swipeRefreshLayout2.setVisibility(View.GONE);
                            swipeRefreshLayout3.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter3.setData(mList3);
                        } else {
                            swipeRefreshLayout1.setVisibility(View.GONE);
                            swipeRefreshLayout2.setVisibility(View.GONE);
                            swipeRefreshLayout3.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            // Later pages for the third tab are appended to mList3, and the whole
                            // list is handed to adapter3 again.
                            mList3.addAll(list);
                            adapter3.setData(mList3);
                        } else {
                            NToast.shortToast(mContext, sRes3.getMsg());
                        }
                    }
                } else {
                    swipeRefreshLayout1.setVisibility(View.GONE);
                    swipeRefreshLayout2.setVisibility(View.GONE);
                    swipeRefreshLayout3.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes3.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for every failure. The toast text is taken from the result when
        // it is the response type of that request (null when no reply could be read).
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case ZCTEAM_DATA1:
                if (result instanceof MCZcTeamResponse) {
                    NToast.shortToast(mContext, ((MCZcTeamResponse) result).getMsg());
                }
                break;
            case ZCTEAM_DATA2:
                if (result instanceof MCZcTeamResponse) {
                    NToast.shortToast(mContext, ((MCZcTeamResponse) result).getMsg());
                }
                break;
            case ZCTEAM_DATA3:
                if (result instanceof MCZcTeam3Response) {
                    NToast.shortToast(mContext, ((MCZcTeam3Response) result).getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click colors its own text and underline view blue_pice and turns the other two
        // gray. It then resets that tab's page to 1 and loads it. Switching tabs always refetches
        // the first page, so lists from earlier pages are replaced rather than kept.
        switch (v.getId()) {
            case R.id.ll_1:
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                view_1.setBackgroundResource(R.color.blue_pice);
                tv_2.setTextColor(getResources().getColor(R.color.gray333));
                view_2.setBackgroundResource(R.color.gray_line2);
                tv_3.setTextColor(getResources().getColor(R.color.gray333));
                view_3.setBackgroundResource(R.color.gray_line2);
                page1 = 1;
                initConrtol(TYPE1);
                break;
            case R.id.ll_2:
                tv_1.setTextColor(getResources().getColor(R.color.gray333));
                view_1.setBackgroundResource(R.color.gray_line2);
                // The highlight is applied through both the text color and the background of the
                // view under the label.
                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_2.setBackgroundResource(R.color.blue_pice);
                tv_3.setTextColor(getResources().getColor(R.color.gray333));
                view_3.setBackgroundResource(R.color.gray_line2);
                page2 = 1;
                initConrtol(TYPE2);
                break;
            case R.id.ll_3:
                tv_1.setTextColor(getResources().getColor(R.color.gray333));
                view_1.setBackgroundResource(R.color.gray_line2);
                tv_2.setTextColor(getResources().getColor(R.color.gray333));
                view_2.setBackgroundResource(R.color.gray_line2);
                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));
                view_3.setBackgroundResource(R.color.blue_pice);
                // Page 3 is reset before initConrtol, so onSuccess treats the reply as a first
                // page and replaces mList3.
                page3 = 1;
                initConrtol(TYPE3);
                break;
        }
    }

}
