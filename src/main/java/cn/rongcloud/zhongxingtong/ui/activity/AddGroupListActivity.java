/*
 * Lists requests to join the user's groups page by page and lets the user accept or refuse each
 * one, or clear handled messages. Every reload goes through initConrtol, which requests page
 * `page` of the list; accept, refuse and clear replies reset page to 1 and reload. The shared page
 * counter and isLoading flag tie the scroll listener, pull-to-refresh and the reply handlers
 * together. The scroll listener asks for a next page only while no list request is pending, and
 * page is rolled back when a later page fails.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupResponse;
import cn.rongcloud.zhongxingtong.server.response.AgreeAddGroupResponse;
import cn.rongcloud.zhongxingtong.server.response.DelGroupMessageResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.AddGroupListAdapter;

import java.util.List;

public class AddGroupListActivity extends BaseActivity implements AddGroupListAdapter.OnItemButtonClick, View.OnClickListener {

    /**
     * These request codes are matched back in doInBackground, onSuccess and onFailure, so all four
     * must differ, since one switch dispatches them.
     */
    private static final int AGREE_ADD_GROUP = 12;
    private static final int REFUSE_GROUP = 14;
    private RecyclerView listview;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AddGroupListAdapter adapter;
    private List<AddGroupResponse.InfoBean> mList;
    private AddGroupResponse aResponse;
    private SharedPreferences sp;
    private String userId;
    private static final int GET_ALL = 11;
    private static final int DEL_GROUP = 13;
    private int index;
    /**
     * This is the 1-based page number sent with the list request. It is set to 1 on refresh and
     * after any accept, refuse or clear, raised by one at the bottom of the scroll, and lowered
     * again when that page fails.
     */
    private int page = 1;
    /**
     * This is true from the moment a list request is sent until its reply or failure arrives.
     */
    private boolean isLoading = false;
    private NestedScrollView nestedScrollView;
    private TextView isData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_list);
        initView();
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        // Without a connection nothing loads and the clear action is not shown, so the screen
        // stays empty until the user pulls to refresh or reopens it.
        if (!CommonUtils.isNetworkConnected(mContext)){
            NToast.shortToast(mContext,R.string.check_network);
        }else {
            initConrtol();
            mHeadRightText.setVisibility(View.VISIBLE);
            mHeadRightText.setText("清空");
            mHeadRightText.setOnClickListener(this);
        }
    }

    public void initConrtol(){
        // An empty login id sends nothing and leaves isLoading false.
        if (!TextUtils.isEmpty(userId)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(GET_ALL,true);
        }
    }

    private void initView() {
        setTitle("申请入群");
        isData = (TextView) findViewById(R.id.isData);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listview = (RecyclerView) findViewById(R.id.listview);
        listview.setLayoutManager(new GridLayoutManager(mContext, 1));
        adapter = new AddGroupListAdapter(mContext);
        adapter.setOnItemButtonClick(this);
        listview.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The swipe spinner is hidden at once, and the loading dialog shows progress
                // instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrolled exactly to the bottom, where the scroll range is the
                // child height minus the viewport height, e.g. 2000 − 1600 = 400. Repeated
                // callbacks at the bottom wait until the pending page has loaded.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // page is raised before the request so the next page is fetched; a failed
                    // reply lowers it back.
                    page += 1;
                    initConrtol();
                }
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object object;
        switch (requestCode) {
            case GET_ALL:
                object = action.getAddGroupList(userId, String.valueOf(page));
                break;
            case REFUSE_GROUP:
                // The third argument picks the decision: "1" refuses and "2" accepts the request
                // with the given id.
                object = action.agreeAddGroup(userId, id, "1");
                break;
            case AGREE_ADD_GROUP:
                object = action.agreeAddGroup(userId, id, "2");
                break;
            case DEL_GROUP:
                object = action.delGroupMessage(userId);
                break;
            default:
                object = super.doInBackground(requestCode, id);
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case GET_ALL:
                    // The flag is cleared first, whatever the reply code, so the next scroll to
                    // the bottom can load another page.
                    isLoading = false;
                    LoadDialog.dismiss(mContext);
                    AddGroupResponse sRes = (AddGroupResponse) result;
                    if (sRes.getCode() == 200) {
                        List<AddGroupResponse.InfoBean> list = sRes.getData().getInfo();
                        // Page 1 replaces the list, so a refresh drops earlier pages; an empty
                        // first page hides the list and shows the empty-state text.
                        if (page == 1) {
                            if (list == null || list.size() <= 0) {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                isData.setVisibility(View.VISIBLE);
                            } else {
                                mList = list;
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                isData.setVisibility(View.GONE);
                                adapter.setData(mList);
                            }
                        } else {
                            // An empty later page only shows the server message and does not roll
                            // page back, so after an empty page 3 the next scroll to the bottom
                            // asks for page 4.
                            if (list == null || list.size() <= 0) {
                                NToast.shortToast(mContext, sRes.getMsg());
                            } else {
                                // mList holds the last non-empty first page; later pages append to
                                // it, and the whole list is handed to the adapter again.
                                mList.addAll(list);
                                adapter.setData(mList);
                            }
                        }
                    } else {
                        // A failed later page rolls page back, for example from 3 to 2, so the
                        // next scroll retries page 3; page 1 never drops below 1. The list is
                        // hidden even when earlier pages were loaded.
                        if (page > 1) page -= 1;
                        swipeRefreshLayout.setVisibility(View.GONE);
                        isData.setVisibility(View.VISIBLE);
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                    break;
                case REFUSE_GROUP:
                case AGREE_ADD_GROUP:
                    AgreeAddGroupResponse afres = (AgreeAddGroupResponse) result;
                    // Success reloads from page 1 so the handled request shows its new state; the
                    // reload shows its own loading dialog, which the list reply dismisses.
                    if (afres.getCode() == 200) {
                        NToast.shortToast(mContext, ((AgreeAddGroupResponse) result).getMsg());
                        LoadDialog.dismiss(mContext);
                        page = 1;
                        initConrtol();
                    } else {
                        NToast.shortToast(mContext, ((AgreeAddGroupResponse) result).getMsg());
                        LoadDialog.dismiss(mContext);
                    }
                    break;
                case DEL_GROUP:
                    DelGroupMessageResponse dRes = (DelGroupMessageResponse) result;
                    if (dRes.getCode() == 200) {
                        // Unlike accept and refuse, this branch does not dismiss the dialog shown
                        // at confirmation; the reload's list reply dismisses it.
                        NToast.shortToast(mContext, ((DelGroupMessageResponse) result).getMsg());
                        page = 1;
                        initConrtol();
                    } else {
                        NToast.shortToast(mContext, ((DelGroupMessageResponse) result).getMsg());
                        LoadDialog.dismiss(mContext);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            // This mirrors the non-200 branch of onSuccess: it clears isLoading, rolls back a
            // later page and shows the empty-state text.
            case GET_ALL:
                isLoading = false;
                if (page > 1) page -= 1;
                swipeRefreshLayout.setVisibility(View.GONE);
                isData.setVisibility(View.VISIBLE);
                LoadDialog.dismiss(mContext);
                break;
            case REFUSE_GROUP:
            case AGREE_ADD_GROUP:
                LoadDialog.dismiss(mContext);
                break;
            case DEL_GROUP:
                LoadDialog.dismiss(mContext);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onButtonClick(int position, View view, AddGroupResponse.InfoBean info) {
        index = position;
        if (info != null) {
            if (!CommonUtils.isNetworkConnected(mContext)) {
                NToast.shortToast(mContext, R.string.check_network);
            }
            LoadDialog.show(mContext);
            // The tapped request's id goes with the code so that doInBackground can send it as id.
            request(info.getId(), AGREE_ADD_GROUP);
        }
        return false;
    }

    @Override
    public boolean onButtonRefuseClick(int position, View view, AddGroupResponse.InfoBean info) {
        if (info != null) {
            if (!CommonUtils.isNetworkConnected(mContext)) {
                NToast.shortToast(mContext, R.string.check_network);
            }
            LoadDialog.show(mContext);
            request(info.getId(), REFUSE_GROUP);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                // Clearing happens only after the user confirms in the yes/no dialog; No just
                // closes the dialog.
                DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确认清空所有已处理消息吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialogDesYesNo.dismiss();
                        LoadDialog.show(mContext);
                        request(DEL_GROUP, true);
                    }

                    @Override
                    public void onButtonClickNo(View v) {
                        dialogDesYesNo.dismiss();
                    }
                });
                break;
        }
    }
}
