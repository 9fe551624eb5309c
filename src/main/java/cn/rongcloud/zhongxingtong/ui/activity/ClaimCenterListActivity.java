/*
 * Lists users page by page for the logged-in user, with pull-to-refresh, scroll-to-bottom paging
 * and a search that fires at 11 characters. page and isLoading are shared by the scroll listener,
 * initConrtol and the LIST_DATA reply. Scrolling raises page and requests it, page 1 replaces
 * mList while later pages are appended, and failures step page back. A search reply replaces the
 * list, and clearing the field reloads page 1. Tapping an item opens ClaimCenterDetailsActivity
 * with that item's user ID.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ClaimCenterListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShenClaimCenterResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ClaimCenterListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClaimCenterListActivity extends BaseActivity implements View.OnClickListener{
    private SharedPreferences sp;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    /**
     * user_id is the logged-in ID, and an empty value blocks list loading. user_id1 and mContent
     * are the arguments ADD_DATA sends, and mSearch holds the 11-character query.
     */
    private String user_id,user_id1,mSearch,mContent;
    private EditText et_content;
    private TextView tv_nodata;
    /**
     * Replaced by page-1 or search results and appended to by later pages; the adapter is handed
     * the whole list after each change.
     */
    private List<ClaimCenterListResponse.InfoData> mList = new ArrayList();
    private static final int SEARCH_DATA = 13;
    private static final int LIST_DATA = 11;
    private static final int ADD_DATA = 12;
    /**
     * 1-based page number, sent as a string. It is raised before a load-more request and lowered
     * again when that request fails.
     */
    private int page=1;
    /**
     * Set when initConrtol starts a list load and cleared on its reply or failure; it stops the
     * scroll listener from stacking load-more requests. The reload after ADD_DATA calls request
     * directly and does not set it.
     */
    private boolean isLoading = false;
    private ClaimCenterListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claimcenter_list);
        setTitle("请求合作");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id=sp.getString("loginid","");
        initView();
        initData();
        initConrtol();
    }

    public void initView() {
        swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView=(NestedScrollView)findViewById(R.id.nestedScrollView);
        listView=(RecyclerView) findViewById(R.id.listView);
        // A GridLayoutManager with one span lays the items out as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata=(TextView) findViewById(R.id.tv_nodata);
        et_content=(EditText) findViewById(R.id.et_content);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field resets page and reloads the full list. Only a length of
                // exactly 11 searches, so typing one character at a time sends a single search at
                // the 11th, and deleting back to 10 keeps the search results shown until the field
                // is empty.
                if (TextUtils.isEmpty(editable.toString())) {
                    page=1;
                    initConrtol();
                }else { if (editable.toString().length()==11) {
                    LoadDialog.show(mContext);
                    mSearch = editable.toString();
                    request(SEARCH_DATA, true);
                }
                }
            }
        });
    }

    public void initData() {
        adapter = new ClaimCenterListAdapter(this);
        listView.setAdapter(adapter);
        // Each item's detail button opens the details screen, passing that item's user ID as
        // "other_user_id".
        adapter.setOnItemButtonClick(new ClaimCenterListAdapter.OnItemButtonClick(){
            @Override
            public void onButtonClickDes(ClaimCenterListResponse.InfoData data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,ClaimCenterDetailsActivity.class);
                intent.putExtra("other_user_id",data.getUser_id());
                startActivity(intent);

            }
        });
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden right away, not when the reply arrives; the LoadDialog
                // shown by initConrtol covers the wait instead.
                page=1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
//上拉加载
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the scroll reaches the very bottom. page is incremented before the
                // request and rolled back only if the request fails, not if the page comes back
                // empty.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

    }

    /**
     * Sends the current page, so callers set page first: 1 for refresh or clear, page+1 for
     * load-more.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            //获取列表
            case LIST_DATA:
            return action.getClaimCenterList(String.valueOf(page),user_id);
            //添加申请
            case ADD_DATA:
                return action.shenClaimCenter(user_id1,user_id,mContent);
            //用户搜素
            case SEARCH_DATA:
                return action.getClaimCenterSearchList(user_id,mSearch);
            default:
                return super.doInBackground(requestCode,id);
        }
    }
    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result is ignored for every code.
        if (result != null) {
            switch (requestCode) {
                case LIST_DATA:
                    isLoading = false;
                    LoadDialog.dismiss(mContext);
                    ClaimCenterListResponse sRes = (ClaimCenterListResponse) result;
                    if (sRes.getCode() == 200) {
                        List<ClaimCenterListResponse.InfoData> list = sRes.getData().getList();
                        // Page 1 replaces the list, and an empty first page swaps the list for the
                        // no-data view. For a later page, an empty reply only toasts the server
                        // message.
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
                        // A failed later page is rolled back so the next scroll asks for it again.
                        // For example, if page 3 fails, page returns to 2 and the next bottom
                        // scroll requests 3 once more. A failed first page shows the no-data view.
                        if (page > 1) {
                            page--;
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                    break;
                //申请认证返回
                case  ADD_DATA:
                    ShenClaimCenterResponse afres = (ShenClaimCenterResponse) result;
                    if (afres.getCode() == 200) {
                        NToast.shortToast(mContext, ((ShenClaimCenterResponse) result).getMsg());
                        LoadDialog.dismiss(mContext);
                        // After a successful request, the list is reloaded from page 1.
                        page = 1;
                        LoadDialog.show(mContext);
                        request(LIST_DATA);
                    } else {
                        NToast.shortToast(mContext, ((ShenClaimCenterResponse) result).getMsg());
                        LoadDialog.dismiss(mContext);
                    }
                    break;
                case SEARCH_DATA:
                    LoadDialog.dismiss(mContext);
                    // Search results replace mList, but page keeps its value.
                    ClaimCenterListResponse sRes2 = (ClaimCenterListResponse) result;
                    if (sRes2.getCode() == 200) {
                        List<ClaimCenterListResponse.InfoData> list2 = sRes2.getData().getList();
                            if (list2 != null && list2.size() > 0) {
                                mList = list2;
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                tv_nodata.setVisibility(View.GONE);
                                adapter.setData(mList);
                            } else {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                            }
                        }
                      else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        NToast.shortToast(mContext, sRes2.getMsg());
                    }
                    break;
            }
        }
    }
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode){
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                if (page > 1) page--;
                ClaimCenterListResponse sRes = result instanceof ClaimCenterListResponse ? (ClaimCenterListResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            case  ADD_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShenClaimCenterResponse) NToast.shortToast(mContext, ((ShenClaimCenterResponse) result).getMsg());
                break;
            case SEARCH_DATA:
                LoadDialog.dismiss(mContext);
                ClaimCenterListResponse sRes2 = result instanceof ClaimCenterListResponse ? (ClaimCenterListResponse) result : null;
                if (sRes2 != null) NToast.shortToast(mContext, sRes2.getMsg());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter field is cleared before the base class tears down.
        if (adapter != null) {
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }
}
