/*
 * Shows three tabs of cooperation request records for the logged-in user, each with its own
 * pull-to-refresh container, list and adapter, and lets the user answer yes or no on items in the
 * first two tabs. Tab taps and pulls set the shared type field and then call initConrtol, which
 * sends the list request for that tab. doInBackground maps each request code to a server action,
 * and onSuccess fills the matching adapter and decides whether that tab's container or the shared
 * no-data text is visible. The yes/no buttons store a status in status1 or status2 before sending
 * a status request, and a successful answer reloads the current tab. The loading dialog is opened
 * in initConrtol and closed in each success and failure branch.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShenClaimCenterListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShenClaimStatusResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShenClaimCenterListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ShenClaimCenterListAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作请求记录列表（三个标签页）
 */
public class ShenClaimCenterListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to request and routed back through doInBackground, onSuccess and
     * onFailure. The three list codes belong to tabs 1 to 3, and the two status codes belong to
     * the buttons of tabs 1 and 2.
     */
    private final static int LIST_DATA1 = 10;
    private final static int LIST_DATA2 = 11;
    private final static int LIST_DATA3 = 12;
    private final static int STATUS_DATA = 13;
    private final static int STATUS_DATA2 = 14;

    /**
     * user_id is read once in onCreate from the "config" preferences under "loginid". It is empty
     * when the key is absent, and then initConrtol sends no request and shows no dialog.
     */
    private SharedPreferences sp;
    private String user_id;

    private SwipeRefreshLayout swipeRefreshLayout, swipeRefreshLayout2, swipeRefreshLayout3;
    private NestedScrollView nestedScrollView, nestedScrollView2, nestedScrollView3;
    private RecyclerView listView, listView2, listView3;
    private ShenClaimCenterListAdapter adapter1, adapter2;
    private ShenClaimCenterListAdapter2 adapter3;
    /**
     * Backing lists for the adapters. A first-page result replaces the reference with the
     * response's own list, and later pages are added to the end of that same list.
     */
    private List<ShenClaimCenterListResponse.InfoData> mList1 = new ArrayList<>();
    private List<ShenClaimCenterListResponse.InfoData> mList2 = new ArrayList<>();
    private List<ShenClaimCenterListResponse.InfoData> mList3 = new ArrayList<>();

    /**
     * One page counter per tab. onSuccess only tests for 1: page 1 replaces the tab's list and may
     * switch to the no-data view, while any other value appends. Pulling a tab resets its counter
     * to 1.
     */
    private int page1 = 1, page2 = 1, page3 = 1;

    private LinearLayout ll_1, ll_2, ll_3;
    private TextView tv_1, tv_2, tv_3;
    private View view_1, view_2, view_3;
    private TextView tv_nodata;

    /**
     * Currently selected tab, 1 to 3, read by initConrtol to pick the list request. It must be set
     * before initConrtol is called. Its starting value of 1 makes the first load in onCreate fetch
     * tab 1.
     */
    private int type = 1;
    /**
     * Status values written by the button callbacks just before a status request ("1" for yes, "2"
     * for no) and read later in doInBackground rather than passed as arguments.
     */
    private String status1 = "";
    private String status2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_claimcenter_list);
        setTitle("合作请求记录");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // initView must run first because initData attaches adapters and listeners to the views it
        // finds. initConrtol runs last so the adapters exist before the first response reaches
        // onSuccess.
        initView();
        initData();
        initConrtol();
    }

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A grid with a single span lays the items out as one vertical column.
        GridLayoutManager linearlayoutManager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(linearlayoutManager);

        swipeRefreshLayout2 = findViewById(R.id.swipeRefreshLayout2);
        nestedScrollView2 = findViewById(R.id.nestedScrollView2);
        listView2 = findViewById(R.id.listView2);
        GridLayoutManager linearlayoutManager2 = new GridLayoutManager(mContext, 1);
        listView2.setLayoutManager(linearlayoutManager2);

        swipeRefreshLayout3 = findViewById(R.id.swipeRefreshLayout3);
        nestedScrollView3 = findViewById(R.id.nestedScrollView3);
        listView3 = findViewById(R.id.listView3);
        GridLayoutManager linearlayoutManager3 = new GridLayoutManager(mContext, 1);
        listView3.setLayoutManager(linearlayoutManager3);

        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);

        // All three tab headers share this activity's onClick, which tells them apart by view id.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);

    }

    public void initData() {
        adapter1 = new ShenClaimCenterListAdapter(this);
        listView.setAdapter(adapter1);
        // Buttons on tab 1 items send STATUS_DATA with the item's id. doInBackground passes that
        // id, together with status1, to the fuid status call.
        adapter1.setOnItemButtonClick(new ShenClaimCenterListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDesYes(ShenClaimCenterListResponse.InfoData fm, View v) {
                // status1 must be assigned before request is called, since the background call
                // reads the field and not a parameter.
                status1 = "1";
                request(fm.getId(), STATUS_DATA);
            }

            @Override
            public void onButtonClickDesNo(ShenClaimCenterListResponse.InfoData fm, View v) {
                status1 = "2";
                request(fm.getId(), STATUS_DATA);
            }
        });

        adapter2 = new ShenClaimCenterListAdapter(this);
        listView2.setAdapter(adapter2);
        // Tab 2 uses the same adapter class but its own status field and STATUS_DATA2, which
        // routes to a different server call. For example, tapping "no" on an item whose id is "7"
        // sets status2 to "2" and ends in getShenClaimStatus("2", "7").
        adapter2.setOnItemButtonClick(new ShenClaimCenterListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDesYes(ShenClaimCenterListResponse.InfoData fm, View v) {
                status2 = "1";
                request(fm.getId(), STATUS_DATA2);
            }

            @Override
            public void onButtonClickDesNo(ShenClaimCenterListResponse.InfoData fm, View v) {
                status2 = "2";
                request(fm.getId(), STATUS_DATA2);
            }
        });

        // Tab 3 uses a different adapter class and registers no button callbacks here, so its
        // items never start a status request from this activity.
        adapter3 = new ShenClaimCenterListAdapter2(this);
        listView3.setAdapter(adapter3);
        swipeRefreshLayout3.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page3 = 1;
                initConrtol();
                // The pull spinner is stopped at once. Progress is shown instead by the loading
                // dialog that initConrtol opens.
                swipeRefreshLayout3.setRefreshing(false);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page1 = 1;
                // type must be set to the pulled tab, or initConrtol would reload whichever tab
                // was selected last.
                type = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page2 = 1;
                type = 2;
                initConrtol();
                swipeRefreshLayout2.setRefreshing(false);
            }
        });

        // SwipeRefreshLayout holds a single refresh listener, so this one replaces the listener
        // set on swipeRefreshLayout3 above. A pull on tab 3 therefore also sets type to 3 before
        // reloading.
        swipeRefreshLayout3.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page3 = 1;
                type = 3;
                initConrtol();
                swipeRefreshLayout3.setRefreshing(false);
            }
        });
    }

    public void initConrtol() {
        // The dialog is shown before the request is sent, and every onSuccess and onFailure branch
        // dismisses it. Only the list for the current type is fetched; the other tabs keep
        // whatever they last showed.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            if (type == 1) {
                request(LIST_DATA1, true);
            }
            if (type == 2) {
                request(LIST_DATA2, true);
            }
            if (type == 3) {
                request(LIST_DATA3, true);
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case LIST_DATA1:
                return action.getShenClaimCenterFuidList(user_id);
            case LIST_DATA2:
                return action.getShenClaimCenterList(user_id);
            case LIST_DATA3:
                return action.getShenClaimCenterList1(user_id);
            case STATUS_DATA:
                return action.getShenClaimFuidStatus(status1, id);
            case STATUS_DATA2:
                return action.getShenClaimStatus(status2, id);
        }
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case LIST_DATA1:
                    LoadDialog.dismiss(mContext);
                    ShenClaimCenterListResponse sRes = (ShenClaimCenterListResponse) result;
                    // A code of 200 means the list arrived. Any other code hides all three
                    // containers, shows the shared no-data text and toasts the server message.
                    if (sRes.getCode() == 200) {
                        List<ShenClaimCenterListResponse.InfoData> list = sRes.getData().getList();
                        // Example: a first-page reply with 5 items makes mList1 those 5, hands
                        // them to adapter1 and shows only tab 1's container. An empty or null
                        // first page hides all three and shows tv_nodata. On a later page an empty
                        // reply only toasts the message and leaves the list as it was.
                        if (page1 == 1) {
                            if (list != null && list.size() > 0) {
                                mList1 = list;
                                tv_nodata.setVisibility(View.GONE);
                                adapter1.setData(mList1);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                swipeRefreshLayout2.setVisibility(View.GONE);
                                swipeRefreshLayout3.setVisibility(View.GONE);
                            } else {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                swipeRefreshLayout2.setVisibility(View.GONE);
                                swipeRefreshLayout3.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Because adapter1 receives the whole of mList1 again, it always
                            // reflects every page loaded so far.
                            if (list != null && list.size() > 0) {
                                mList1.addAll(list);
                                adapter1.setData(mList1);
                            } else {
                                NToast.shortToast(mContext, sRes.getMsg());
                            }
                        }
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        swipeRefreshLayout2.setVisibility(View.GONE);
                        swipeRefreshLayout3.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                    break;
                // Same handling as tab 1, but with page2, mList2, adapter2 and tab 2's container
                // as the only one made visible.
                case LIST_DATA2:
                    LoadDialog.dismiss(mContext);
                    ShenClaimCenterListResponse sRes2 = (ShenClaimCenterListResponse) result;
                    if (sRes2.getCode() == 200) {
                        List<ShenClaimCenterListResponse.InfoData> list = sRes2.getData().getList();
                        if (page2 == 1) {
                            if (list != null && list.size() > 0) {
                                mList2 = list;
                                tv_nodata.setVisibility(View.GONE);
                                adapter2.setData(mList2);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                swipeRefreshLayout2.setVisibility(View.VISIBLE);
                                swipeRefreshLayout3.setVisibility(View.GONE);
                            } else {
                                swipeRefreshLayout.setVisibility(View.GONE);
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
                        swipeRefreshLayout.setVisibility(View.GONE);
                        swipeRefreshLayout2.setVisibility(View.GONE);
                        swipeRefreshLayout3.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        NToast.shortToast(mContext, sRes2.getMsg());
                    }
                    break;
                // Same handling again, but with page3, mList3, adapter3 and tab 3's container.
                case LIST_DATA3:
                    LoadDialog.dismiss(mContext);
                    ShenClaimCenterListResponse sRes3 = (ShenClaimCenterListResponse) result;
                    if (sRes3.getCode() == 200) {
                        List<ShenClaimCenterListResponse.InfoData> list = sRes3.getData().getList();
                        if (page3 == 1) {
                            if (list != null && list.size() > 0) {
                                mList3 = list;
                                tv_nodata.setVisibility(View.GONE);
                                adapter3.setData(mList3);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                swipeRefreshLayout2.setVisibility(View.GONE);
                                swipeRefreshLayout3.setVisibility(View.VISIBLE);
                            } else {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                swipeRefreshLayout2.setVisibility(View.GONE);
                                swipeRefreshLayout3.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (list != null && list.size() > 0) {
                                mList3.addAll(list);
                                adapter3.setData(mList3);
                            } else {
                                NToast.shortToast(mContext, sRes3.getMsg());
                            }
                        }
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        swipeRefreshLayout2.setVisibility(View.GONE);
                        swipeRefreshLayout3.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        NToast.shortToast(mContext, sRes3.getMsg());
                    }
                    break;
                // The server message is toasted whatever the code. On 200, initConrtol reloads the
                // list of the currently selected tab, and the page counter is left unchanged.
                case STATUS_DATA:
                    LoadDialog.dismiss(mContext);
                    ShenClaimStatusResponse sRes4 = (ShenClaimStatusResponse) result;
                    NToast.shortToast(mContext, sRes4.getMsg());
                    if (sRes4.getCode() == 200) {
                        initConrtol();
                    }
                    break;
                // Same as above for tab 2's answers. Since the reload follows type, it refreshes
                // whichever tab is selected when the reply arrives.
                case STATUS_DATA2:
                    LoadDialog.dismiss(mContext);
                    ShenClaimStatusResponse sRes5 = (ShenClaimStatusResponse) result;
                    NToast.shortToast(mContext, sRes5.getMsg());
                    if (sRes5.getCode() == 200) {
                        initConrtol();
                    }
                    break;
            }
        }
    }

    /**
     * No view is changed here, so the lists and container visibility left by the last successful
     * load stay on screen.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Each branch dismisses the dialog and shows the message when result is a response of the
        // type that matches its request code.
        switch (requestCode) {
            case LIST_DATA1:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShenClaimCenterListResponse) {
                    ShenClaimCenterListResponse sRes = (ShenClaimCenterListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case LIST_DATA2:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShenClaimCenterListResponse) {
                    ShenClaimCenterListResponse sRes2 = (ShenClaimCenterListResponse) result;
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
            case LIST_DATA3:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShenClaimCenterListResponse) {
                    ShenClaimCenterListResponse sRes3 = (ShenClaimCenterListResponse) result;
                    NToast.shortToast(mContext, sRes3.getMsg());
                }
                break;
            case STATUS_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShenClaimStatusResponse) {
                    ShenClaimStatusResponse sRes4 = (ShenClaimStatusResponse) result;
                    NToast.shortToast(mContext, sRes4.getMsg());
                }
                break;
            case STATUS_DATA2:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShenClaimStatusResponse) {
                    ShenClaimStatusResponse sRes5 = (ShenClaimStatusResponse) result;
                    NToast.shortToast(mContext, sRes5.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case colours its own header text and underline blue and the other two grey. It
        // shows its own container right away, before the response arrives, then sets type and
        // reloads. An empty or failed first page then hides that container again in favour of the
        // no-data text.
        switch (v.getId()) {
            case R.id.ll_1:
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                view_1.setBackgroundResource(R.color.blue_pice);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                view_2.setBackgroundResource(R.color.gray_line2);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                view_3.setBackgroundResource(R.color.gray_line2);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout2.setVisibility(View.GONE);
                swipeRefreshLayout3.setVisibility(View.GONE);
                // type is set after the views are switched but before initConrtol, because
                // initConrtol reads it to choose LIST_DATA1.
                type = 1;
                initConrtol();
                break;
            case R.id.ll_2:
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                view_1.setBackgroundResource(R.color.gray_line2);
                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_2.setBackgroundResource(R.color.blue_pice);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                view_3.setBackgroundResource(R.color.gray_line2);
                swipeRefreshLayout.setVisibility(View.GONE);
                swipeRefreshLayout2.setVisibility(View.VISIBLE);
                swipeRefreshLayout3.setVisibility(View.GONE);
                type = 2;
                initConrtol();
                break;
            case R.id.ll_3:
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                view_1.setBackgroundResource(R.color.gray_line2);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                view_2.setBackgroundResource(R.color.gray_line2);
                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));
                view_3.setBackgroundResource(R.color.blue_pice);
                swipeRefreshLayout.setVisibility(View.GONE);
                swipeRefreshLayout2.setVisibility(View.GONE);
                swipeRefreshLayout3.setVisibility(View.VISIBLE);
                type = 3;
                initConrtol();
                break;
        }
    }
}
