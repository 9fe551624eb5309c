/*
 * Lists the user's investment orders page by page. Each row can open the project detail, join the
 * project's group chat, or delete the order after confirmation. Listing, joining and deleting each
 * have their own request code, dispatched in doInBackground and handled in onSuccess and
 * onFailure. Shared state is page for paging, mList for the collected rows, and group_id. The join
 * handler sets group_id before the request, so the background call and the chat launch use the
 * same group. A successful delete reloads from page 1.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.InvestmentListResponse;
import cn.rongcloud.zhongxingtong.server.response.InvestmentRecordDelResponse;
import cn.rongcloud.zhongxingtong.server.response.InvestmentRecordListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.InvestmentRecordListAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class InvestmentRecordListActivity extends BaseActivity implements View.OnClickListener {
    private static final int LIST_DATA = 11;
    /**
     * Request codes for joining a group and deleting an order. They are routed through
     * doInBackground, onSuccess and onFailure alongside LIST_DATA.
     */
    public static final int JOIN_GROUP = 12;
    public static final int DEL = 13;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private InvestmentRecordListAdapter adapter;
    private List<InvestmentRecordListResponse.InfoData> mList = new ArrayList<>();
    private SharedPreferences sp;
    private String user_id;
    private int page = 1;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;
    /**
     * Set from the clicked row's zc_group on each join click. It is read later in doInBackground
     * and again when the chat opens.
     */
    private String group_id;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new InvestmentRecordListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new InvestmentRecordListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(InvestmentRecordListResponse.InfoData res, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, InvestmentDetailsActivity.class);
                intent.putExtra("id", res.getGoods_id());
                startActivity(intent);
            }

            @Override
            public void onButtonClickAddGroup(InvestmentRecordListResponse.InfoData infoData, View view) {
                // The group id is stored before the request so doInBackground sees it. An empty
                // group id shows a toast and sends nothing.
                group_id=infoData.getZc_group();
                if (TextUtils.isEmpty(group_id)) {
                    ToastUtils.show(mContext,"该项目暂无群组");
                    return;
                }
                LoadDialog.show(mContext);
                request(JOIN_GROUP);
            }

            @Override
            public void onButtonClickDel(InvestmentRecordListResponse.InfoData infoData, View view) {
                // Only the confirm button sends the delete request; the cancel button just closes
                // the dialog.
                DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确定删除该订单吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        LoadDialog.show(mContext);
                        // The order id is passed as the id string that doInBackground receives for
                        // DEL.
                        request(infoData.getOrder_id(), DEL);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }
        });

        // 添加下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess replace the list instead of appending to it.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // Fires only when the scroll offset exactly equals content height minus viewport
                // height. For example, with content 3000 px and viewport 2000 px it fires at
                // scrollY 1000 and requests the next page.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - (v.getMeasuredHeight()))) {
                    page = page + 1;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a stored login id, no list request is made and no dialog is shown.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investement_record_list);
        setTitle("我的项目");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA) {
            return new SealAction(this).getInvestmentRecordList(String.valueOf(page), user_id);
        } else if (requestCode == JOIN_GROUP) {
            // The member list holds only the current user and is turned into a JSON array by Gson.
            // For example, user id 42 gives ["42"].
            List<String> startDisList = new ArrayList<>();
            startDisList.add(user_id);
            Gson gson = new Gson();
            String memberId = gson.toJson(startDisList);
            // When group_id is empty, this branch shows the toast and the method falls through to
            // return null.
            if (!TextUtils.isEmpty(group_id)) {
                return action.addGroupMember(user_id, group_id, memberId);
            }else {
                ToastUtils.show(mContext,"该项目暂无群组");
            }
        } else if (requestCode == DEL) {
            // Here id is the order id passed in from the delete confirmation.
            return new SealAction(this).getInvestmentRecordDel(id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA: {
                LoadDialog.dismiss(mContext);
                InvestmentRecordListResponse sRes = (InvestmentRecordListResponse) result;
                if (sRes.getCode() == 200) {
                    List<InvestmentRecordListResponse.InfoData> list = sRes.getData().getList();
                    // On page 1, an empty list hides the list and shows the no-data text. On later
                    // pages, an empty list only toasts the server message.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList becomes the response's list object, so later pages append into
                            // it.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        adapter.setData(mList);
                    } else {
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
            }
            break;
            case JOIN_GROUP: {
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, res.getMsg());
                // The server message is always toasted. Only on code 200 does the group chat open,
                // with the returned info passed as the chat title.
                if (res.getCode() == 200) {
                    RongIM.getInstance().startGroupChat(mContext, group_id, res.getData().getInfo());
                }
            }
            break;
            case DEL: {
                InvestmentRecordDelResponse res = (InvestmentRecordDelResponse) result;
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, res.getMsg());
                if (res.getCode() == 200) {
                    // Reloading from page 1 rebuilds the list from the server after the delete.
                    page = 1;
                    initConrtol();
                }
            }
            break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for any failure. Each case then shows the server message only
        // when the result is the matching response type.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                InvestmentRecordListResponse sRes = result instanceof InvestmentRecordListResponse ? (InvestmentRecordListResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            case JOIN_GROUP: {
                AddGroupMemberResponse aRes = result instanceof AddGroupMemberResponse ? (AddGroupMemberResponse) result : null;
                if (aRes != null) NToast.shortToast(mContext, aRes.getMsg());
            }
            break;
            case DEL: {
                InvestmentRecordDelResponse delResponse = result instanceof InvestmentRecordDelResponse ? (InvestmentRecordDelResponse) result : null;
                LoadDialog.dismiss(mContext);
                if (delResponse != null) NToast.shortToast(mContext, delResponse.getMsg());
            }
            break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
