/*
 * Shows a paged news feed split into categories, with a row of shortcut tiles above it. fetchData
 * asks the server for the category tabs. onSuccess then builds one tab view per category, selects
 * the first one and loads page 1 of its articles into a single-column list. Tapping a tab, pulling
 * to refresh or scrolling to the exact bottom calls initConrtol. doInBackground reads the shared
 * page and cate_id fields when it runs, so callers set both before calling initConrtol. onSuccess
 * and onFailure then clear isLoading and roll back page after a failed load-more.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.NewsListResponse;
import cn.rongcloud.zhongxingtong.server.response.NewsTabResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ChinaNewsDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ConsultationListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MoreActListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.SearchNesListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.SelectedActivitiesListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ZxClassActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.ConsultationListAdapter;
import cn.rongcloud.zhongxingtong.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class ChinaNewsFragment2 extends LazyLoadFragment implements View.OnClickListener, OnDataListener {

    private LinearLayout ll_top_code;
    private LinearLayout ll_search_body;
    private LinearLayout ll_title_1, ll_title_2, ll_title_3, ll_title_4, ll_title_5, ll_title_6, ll_title_7, ll_title_8, ll_title_9, ll_title_10;
    private LinearLayout ll_top_body;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;

    private ConsultationListAdapter adapter;

    private SharedPreferences sp;
    /**
     * These two request codes are how doInBackground, onSuccess and onFailure tell the
     * article-list call apart from the category-tab call.
     */
    private final static int LIST_DATA = 11;
    private final static int GET_NEWS_TAB = 12;

    private String user_id;
    /**
     * Holds every page loaded so far for the current category. A page-1 response replaces it and
     * later pages are appended to it.
     */
    private List<NewsListResponse.DataBean.ListBean> mList = new ArrayList<>();

    /**
     * One-based page number sent with each list request. Load-more raises it before requesting,
     * and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Set by initConrtol and cleared by a list success or failure. While it is true, the scroll
     * listener will not ask for another page.
     */
    private boolean isLoading = false;

    /**
     * Tab views in the same order as the server's category list, so index i here matches the tag i
     * set on the view and entry i of the response.
     */
    private List<View> list_topbody_view = new ArrayList<>();
    private int topBodyPos = 0;

    /**
     * Stays empty until the tab response picks the first category, and is sent with every list
     * request.
     */
    private String cate_id = "";//分类

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_china_news1;
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    public void fetchData() {
        // Only the tabs are requested here; the first article load is started from the tab branch
        // of onSuccess.
        mAsyncTaskManager.request(GET_NEWS_TAB, this);
    }

    @Override
    protected void initData() throws NullPointerException {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // An empty login id makes initConrtol skip every list request, so the feed stays empty.
        user_id = sp.getString("loginid", "");
        // A grid with a span count of 1 lays the items out as a single vertical column.
        listView.setLayoutManager(new GridLayoutManager(context,1));
        ll_top_code.setOnClickListener(this);
        ll_search_body.setOnClickListener(this);
        ll_title_1.setOnClickListener(this);
        ll_title_2.setOnClickListener(this);
        ll_title_3.setOnClickListener(this);
        ll_title_4.setOnClickListener(this);
        ll_title_5.setOnClickListener(this);
        ll_title_6.setOnClickListener(this);
        ll_title_7.setOnClickListener(this);
        ll_title_8.setOnClickListener(this);
        ll_title_9.setOnClickListener(this);
        ll_title_10.setOnClickListener(this);
        adapter = new ConsultationListAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ConsultationListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(NewsListResponse.DataBean.ListBean data, View view) {
                Intent intent = new Intent(context, ChinaNewsDetailsActivity.class);
                // The id is sent as a String through String.valueOf, so the details screen reads
                // it as a string extra.
                intent.putExtra("article_id", String.valueOf(data.getArticle_id()));
                intent.putExtra("cate", data.getCate());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                initConrtol();
                // The swipe spinner is hidden at once, and LoadDialog shows progress while the
                // request runs.
                swipeRefreshLayout.setRefreshing(false);
                BroadcastManager.getInstance(context).sendBroadcast("UPDATA_MAIN_ACTIVITY");
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load-more fires only when the scroll lands exactly at the bottom: the child
                // height minus the viewport height. For example, with a child of 3000 px and a
                // viewport of 1800 px, that is scrollY == 1200. Each exact hit while no page is
                // loading increments page and requests again.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        ll_top_code = view.findViewById(R.id.ll_top_code);
        ll_search_body = view.findViewById(R.id.ll_search_body);
        ll_title_1 = view.findViewById(R.id.ll_title_1);
        ll_title_2 = view.findViewById(R.id.ll_title_2);
        ll_title_3 = view.findViewById(R.id.ll_title_3);
        ll_title_4 = view.findViewById(R.id.ll_title_4);
        ll_title_5 = view.findViewById(R.id.ll_title_5);
        ll_title_6 = view.findViewById(R.id.ll_title_6);
        ll_title_7 = view.findViewById(R.id.ll_title_7);
        ll_title_8 = view.findViewById(R.id.ll_title_8);
        ll_title_9 = view.findViewById(R.id.ll_title_9);
        ll_title_10 = view.findViewById(R.id.ll_title_10);
        ll_top_body = view.findViewById(R.id.ll_top_body);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        listView = view.findViewById(R.id.listView);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Tiles 1 and 6 to 9 open the same list screen, while tile 2 sends
        // a broadcast instead of starting an activity.
        switch (v.getId()) {
            case R.id.ll_top_code:
                startActivity(new Intent(context, CaptureActivity.class));
                break;
            case R.id.ll_search_body:
                startActivity(new Intent(context, SearchNesListActivity.class));
                break;
            case R.id.ll_title_1:
                startActivity(new Intent(context, ConsultationListActivity.class));
                break;
            case R.id.ll_title_2:
                showShop();
                break;
            case R.id.ll_title_3:
                startActivity(new Intent(context, ZxClassActivity.class));
                break;
            case R.id.ll_title_4:
                startActivity(new Intent(context, BrandEntryListActivity.class));
                break;
            case R.id.ll_title_5:
                startActivity(new Intent(context, SelectedActivitiesListActivity.class));
                break;
            case R.id.ll_title_6:
            case R.id.ll_title_7:
            case R.id.ll_title_8:
            case R.id.ll_title_9:
                startActivity(new Intent(context, ConsultationListActivity.class));
                break;
            case R.id.ll_title_10:
                startActivity(new Intent(context, MoreActListActivity.class));
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Makes the blocking SealAction call that matches the request code. Any other code returns
        // null, and onSuccess ignores a null result.
        if (requestCode == GET_NEWS_TAB) {
            return new SealAction(context).getNewsTab();
        } else if (requestCode == LIST_DATA) {
            return new SealAction(context).getNewsListTab(cate_id, "", "", String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result is skipped entirely.
        if (result != null) {
            switch (requestCode) {
                case LIST_DATA:
                    // Cleared before the code check, so a rejected response still lets later
                    // scrolls load more.
                    isLoading = false;
                    LoadDialog.dismiss(context);
                    NewsListResponse sRes = (NewsListResponse) result;
                    if (sRes.getCode() == 200) {
                        List<NewsListResponse.DataBean.ListBean> list = sRes.getData().getList();
                        // Page 1 replaces the list, so a category with no articles clears the
                        // previous category's items; later pages append to it, and an empty or
                        // null later page leaves the shown items unchanged.
                        if (page == 1) {
                            mList = list != null ? list : new ArrayList<NewsListResponse.DataBean.ListBean>();
                            adapter.setData(mList);
                        } else {
                            if (list != null && list.size() > 0) {
                                mList.addAll(list);
                                adapter.setData(mList);
                            }
                        }
                    } else {
                        // Rolls back the failed page. For example, a rejected page 3 puts page
                        // back to 2, so the next bottom hit asks for 3 again. Page 1 is never
                        // lowered.
                        if (page > 1) page--;
                        NToast.shortToast(context, sRes.getMsg());
                    }
                    break;
                case GET_NEWS_TAB:
                    final NewsTabResponse newsTabResponse = (NewsTabResponse) result;
                    if (newsTabResponse.getCode() == 200) {
                        // Inflates one tab per category and adds it both to the visible strip and
                        // to list_topbody_view, tagged with its index.
                        for (int i = 0; i < newsTabResponse.getData().getList().size(); i++) {
                            final View viewBase = View.inflate(context, R.layout.item_consultation_top, null);
                            TextView tv_name = viewBase.findViewById(R.id.tv_name);
                            tv_name.setText(newsTabResponse.getData().getList().get(i).getCate_name());
                            ll_top_body.addView(viewBase);
                            list_topbody_view.add(viewBase);
                            viewBase.setTag(i);
                            viewBase.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tag gives the tapped index. It moves the highlight,
                                    // switches cate_id and restarts at page 1, so the new category
                                    // replaces the old items.
                                    int pos = (int) v.getTag();
                                    topBodyPos = pos;
                                    setTopBodySelect();
                                    cate_id = newsTabResponse.getData().getList().get(pos).getCate_id();
                                    page = 1;
                                    initConrtol();
                                }
                            });
                        }
                        // With at least one category, the first tab is highlighted and its page 1
                        // loaded automatically. With none, no article request is made.
                        if (newsTabResponse.getData().getList().size() > 0) {
                            topBodyPos = 0;
                            cate_id = newsTabResponse.getData().getList().get(0).getCate_id();
                            setTopBodySelect();
                            page = 1;
                            initConrtol();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for either request code, because initConrtol shows it before
        // every list request.
        LoadDialog.dismiss(context);
        if (requestCode == LIST_DATA) isLoading = false;
        // Same rollback as a rejected response. If page 4 fails, page goes back to 3, and a failed
        // page 1 stays at 1.
        if (requestCode == LIST_DATA && page > 1) page--;
    }

    /**
     * Starts a list request for the current cate_id and page, and does nothing when no login id is
     * stored.
     */
    private void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(context);
            mAsyncTaskManager.request(LIST_DATA, this);
        }
    }

    private void setTopBodySelect() {
        // Gives the selected tab the blue text and a visible underline. Every other tab gets gray
        // text and a hidden underline, which still keeps its space.
        for (int i = 0; i < list_topbody_view.size(); i++) {
            TextView tv_name = list_topbody_view.get(i).findViewById(R.id.tv_name);
            View view_line = list_topbody_view.get(i).findViewById(R.id.view_line);
            if (topBodyPos == i) {
                tv_name.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line.setVisibility(View.VISIBLE);
            } else {
                tv_name.setTextColor(getResources().getColor(R.color.gray333));
                view_line.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showShop() {
        // The shop tile sends the MOVE_SHOP broadcast instead of opening a screen from here.
        BroadcastManager.getInstance(context).sendBroadcast("MOVE_SHOP");
    }
}
