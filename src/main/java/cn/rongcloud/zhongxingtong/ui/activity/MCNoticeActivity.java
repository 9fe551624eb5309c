/*
 * Shows a paged list of member-center notices for one of three categories chosen by the "type"
 * extra (11 official, 13 system, 14 service station), and lets the user delete a notice or open
 * it. onCreate reads the login id and type, wires the views and listeners in initView and
 * initData, then initConrtol starts the first list request. Pull-to-refresh, the bottom-of-scroll
 * listener and the NOTICE_UPDATA broadcast all call initConrtol again after setting page. Every
 * request goes through the base class: doInBackground picks the SealAction call by request code,
 * then onSuccess or onFailure applies the result, and they share the page, isLoading and mList
 * fields.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCNotice;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCNoticeDelResponse;
import cn.rongcloud.zhongxingtong.server.response.MCNoticeDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.MCNoticeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心-通知公告
 */
public class MCNoticeActivity extends BaseActivity {


    private SharedPreferences sp;
    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private MCNoticeAdapter adapter;
    private TextView tv_nodata;
    private List<MCNotice> mList = new ArrayList<MCNotice>();
    /**
     * onCreate overwrites this from the "type" extra, defaulting to 11. It is also used as the
     * request code for list loads, so it must equal one of the list constants below.
     */
    private int type = 11;//11 官方 13系统
    /**
     * 1-based page sent to the server; page 1 replaces the shown list, any higher page is appended
     * to it.
     */
    private int page = 1;
    /**
     * True while a list request is in flight; the scroll listener checks it so reaching the bottom
     * again does not start a second request for a further page.
     */
    private boolean isLoading = false;
    /**
     * Category filter sent with every list request; it stays empty except for the service-station
     * type, where initData sets it to "5".
     */
    private String cate_id = "";

    /**
     * Request codes passed to request() and switched on in doInBackground, onSuccess and
     * onFailure; the three list codes share their values with the type field.
     */
    private static final int NOTICE_DETALS_DATA = 10;
    public final static int NOTICE_OFFICIAL_DATA = 11;//官方
    private final static int NOTICE_DATA_DEL = 12;//删除
    public final static int NOTICE_SYSTEM_DATA = 13;//系统
    public final static int NOTICE_FFZ_DATA = 14;//服务站


    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid, so items stack as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(gridLayoutManager);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        // Title and cate_id depend on type, so initData must run after onCreate has read the
        // extra.
        if (type == NOTICE_OFFICIAL_DATA) {
            setTitle("官方公告");
        }
        if (type == NOTICE_SYSTEM_DATA) {
            setTitle("系统公告");
        }
        if (type == NOTICE_FFZ_DATA) {
            setTitle("服务站公告");
            cate_id = "5";
        }

        adapter = new MCNoticeAdapter(this);
        listView.setAdapter(adapter);
        // Row buttons: delete asks for confirmation first, detail opens either an external link or
        // the in-app detail screen.
        adapter.setOnItemButtonClick(new MCNoticeAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDel(final MCNotice data, View view) {
                final DialogDesYesNo dialog = new DialogDesYesNo(mContext);
                dialog.show();
                dialog.setContent("确认删除吗？");
                dialog.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialog.dismiss();
                        // Deletion uses the string-id overload of request; on success onSuccess
                        // reloads page 1.
                        request(String.valueOf(data.getMsg_id()), NOTICE_DATA_DEL);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onButtonClickDes(MCNotice data, View view) {
                // A link_url that is empty or the literal "0" means the notice has no external
                // link.
                if (!TextUtils.isEmpty(data.getLink_url()) && !data.getLink_url().equals("0")) {
                    // The details request is sent alongside opening the link, so its success
                    // handler refreshes this list and broadcasts MC_CENTER_UPDATA while
                    // WebMemberCenterActivity shows the link.
                    request(String.valueOf(data.getMsg_id()), NOTICE_DETALS_DATA);
                    Intent intent = new Intent(MCNoticeActivity.this, WebMemberCenterActivity.class);
                    intent.putExtra("content", data.getLink_url());
                    startActivity(intent);
                } else {
                    // Without a link, the detail screen loads the notice itself from msg_id.
                    Intent intent = new Intent(MCNoticeActivity.this, MCNoticeDetailsActivity.class);
                    intent.putExtra("msg_id", String.valueOf(data.getMsg_id()));
                    startActivity(intent);
                }


            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1; the swipe spinner stops at once, while
                // LoadDialog shows progress until the response arrives.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 监听滚动事件 //是否滑动到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Fires whenever scrollY lands exactly on the bottom offset while no list load
                    // is running.
                    page++;
                    // The page is advanced before the request; onFailure or a non-200 response
                    // steps it back so the same page can be fetched again.
                    initConrtol();
                }
            }
        });

    }

    public void initConrtol() {
        // Shown here and dismissed in onSuccess or onFailure for the list codes.
        LoadDialog.show(mContext);
        if (type == NOTICE_OFFICIAL_DATA) {
            // isLoading is set before each list request and cleared in onSuccess or onFailure.
            isLoading = true;
            request(NOTICE_OFFICIAL_DATA, true);
        }
        if (type == NOTICE_FFZ_DATA) {
            isLoading = true;
            request(NOTICE_FFZ_DATA, true);
        }
        if (type == NOTICE_SYSTEM_DATA) {
            isLoading = true;
            request(NOTICE_SYSTEM_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_notice);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // Must be read before initData, which derives the title and cate_id from it.
        type = getIntent().getIntExtra("type", 11);
        initView();
        initData();
        initConrtol();

        // Any sender of NOTICE_UPDATA forces a reload from page 1; the receiver is removed in
        // onDestroy.
        BroadcastManager.getInstance(mContext).addAction("NOTICE_UPDATA", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("NOTICE_UPDATA");
        super.onDestroy();
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        // Official and service-station lists both send "1" as the second argument and differ only
        // by cate_id; the system list sends "2".
        if (requestCode == NOTICE_OFFICIAL_DATA) {
            return new SealAction(this).getMCNoticeList(user_id, "1", cate_id, String.valueOf(page));
        } else if (requestCode == NOTICE_SYSTEM_DATA) {
            return new SealAction(this).getMCNoticeList(user_id, "2", cate_id, String.valueOf(page));
        } else if (requestCode == NOTICE_FFZ_DATA) {
            return new SealAction(this).getMCNoticeList(user_id, "1", cate_id, String.valueOf(page));
        } else if (requestCode == NOTICE_DATA_DEL) {
            return new SealAction(this).getMCNoticeDel(user_id, id);
        } else if (requestCode == NOTICE_DETALS_DATA) {
            return new SealAction(this).getMCNoticeDetails(user_id, id);
        }
        // Unknown codes produce a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case NOTICE_OFFICIAL_DATA:
            case NOTICE_SYSTEM_DATA:
            case NOTICE_FFZ_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                MCNoticeResponse sRes = (MCNoticeResponse) result;
                if (sRes.getCode() == 200) {
                    List<MCNotice> list = sRes.getData().getList();
                    // Page 1 replaces the list and switches between list and empty-state text: a
                    // first page of 10 notices shows those 10, while an empty first page hides the
                    // refresh layout and shows tv_nodata.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList now refers to the response's own list, which later pages
                            // append to.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages append: a second page of 10 after a first page of 10 leaves
                        // mList with 20 entries, and the whole list is handed to the adapter
                        // again. An empty later page only shows the server message.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 response undoes the page increment for later pages so the next
                    // bottom scroll retries that page; on page 1 the empty-state text is shown
                    // instead.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;
            case NOTICE_DATA_DEL:
                MCNoticeDelResponse dRes = (MCNoticeDelResponse) result;
                LoadDialog.dismiss(mContext);
                // After a successful delete the list is fetched again from page 1 with the type as
                // request code.
                if (dRes.getCode() == 200) {
                    LoadDialog.show(mContext);
                    page = 1;
                    isLoading = true;
                    request(type, true);
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case NOTICE_DETALS_DATA:
                MCNoticeDetailsResponse deRes = (MCNoticeDetailsResponse) result;
                LoadDialog.dismiss(mContext);
                // A successful details request broadcasts MC_CENTER_UPDATA and then reloads page 1
                // of this list.
                if (deRes.getCode() == 200) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("MC_CENTER_UPDATA");
                    page = 1;
                    isLoading = true;
                    request(type, true);
                } else {
                    NToast.shortToast(mContext, deRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismissed for every code, including the delete and details requests.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case NOTICE_OFFICIAL_DATA:
            case NOTICE_SYSTEM_DATA:
            case NOTICE_FFZ_DATA:
                isLoading = false;
                // Same rollback as a non-200 list response: if page 3 fails, page goes back to 2,
                // so the next bottom scroll asks for page 3 again.
                if (page > 1) page--;
                NToast.shortToast(mContext, "数据获取失败");
                break;
            case NOTICE_DATA_DEL:
                NToast.shortToast(mContext, "删除失败");
                break;
        }
    }
}
