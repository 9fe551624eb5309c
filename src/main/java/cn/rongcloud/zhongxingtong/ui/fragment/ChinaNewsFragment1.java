/*
 * Shows a news home screen with a row of category tabs built from a server tab list, shortcut
 * views that open other screens, and a paged news list for the selected category. Once the view is
 * built, the tab request goes out through the async task manager; its success inflates one tab per
 * category and selects the first, which sends the first list request. Both requests are told apart
 * by their request code in doInBackground, onSuccess and onFailure. The fields page, cate_id and
 * isLoading are shared by the refresh, scroll and tab handlers, and doInBackground reads page and
 * cate_id when it builds a list request.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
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

/**
 * Acts as the click listener for every fixed shortcut view and as the data listener for both
 * server requests, so one set of callbacks serves all of them.
 */
public class ChinaNewsFragment1 extends Fragment implements View.OnClickListener, OnDataListener {

    /**
     * Obtained when the fragment object is constructed, which is before onCreate runs.
     */
    private AsyncTaskManager atm = AsyncTaskManager.getInstance(getActivity());
    private Context context;
    private SealAction action;
    private ConsultationListAdapter adapter;
    /**
     * Items shown by the adapter across all loaded pages; replaced on page 1 and appended to for
     * later pages.
     */
    private List<NewsListResponse.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Request codes that tell the list request from the category tab request in the callbacks.
     */
    private static final int LIST_DATA = 11;
    private static final int GET_NEWS_TAB = 12;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    /**
     * One-based page of the list request; bumped before a next-page request and stepped back when
     * that request is rejected or fails.
     */
    private int page = 1;
    /**
     * True from when a list request is sent until onSuccess or onFailure handles it; the scroll
     * handler checks it so a second page request cannot start while one is running.
     */
    private boolean isLoading = false;
    private LinearLayout ll_search_body, ll_title_1, ll_title_2, ll_title_3, ll_title_4, ll_title_5, ll_title_6, ll_title_7, ll_title_8
            , ll_title_9, ll_title_10, ll_top_body;
    /**
     * Tab views in the same order as the server's category list, so index i here matches the tag
     * on the view and the category at i.
     */
    private List<View> list_topbody_view = new ArrayList<>();
    private int topBodyPos = 0;
    /**
     * Empty until the tab list arrives; afterwards the id of the selected category, sent with
     * every list request.
     */
    private String cate_id = "";
    private SharedPreferences sp;
    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout ll_top_code;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = new SealAction(getActivity());
        // The host activity, used for preferences, dialogs, toasts and intents.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_china_news1, container, false);
        sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        // An empty login id means initConrtol never sends a list request, so the list stays empty.
        user_id = sp.getString("loginid", "");
        // Views must exist before initData wires listeners to them and before the tab response
        // adds tabs to ll_top_body.
        initView(view);
        initData();
        atm.request(GET_NEWS_TAB, (OnDataListener) this);
        return view;
    }

    private void initConrtol() {
        // Without a login id nothing is sent and no dialog is shown.
        if (!TextUtils.isEmpty(user_id)) {
            // Set before the request so the scroll listener ignores reaching the bottom until a
            // callback clears it.
            isLoading = true;
            LoadDialog.show(context);
            atm.request(LIST_DATA, (OnDataListener) this);
        }

    }

    private void initView(View view) {
        ll_top_code = view.findViewById(R.id.ll_top_code);
        ll_top_code.setOnClickListener(this);
        ll_search_body = view.findViewById(R.id.ll_search_body);
        ll_search_body.setOnClickListener(this);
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
        ll_top_body = view.findViewById(R.id.ll_top_body);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        listView = view.findViewById(R.id.listView);
        // A one-column grid, so items stack as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(context, 1));
    }

    private void initData() {
        adapter = new ConsultationListAdapter(context);
        listView.setAdapter(adapter);

        adapter.setOnItemButtonClick(new ConsultationListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(NewsListResponse.DataBean.ListBean data, View v) {
                // Passes the article id as text and the item's cate value as extras to the detail
                // screen.
                Intent intent = new Intent(context, ChinaNewsDetailsActivity.class);
                intent.putExtra("article_id", String.valueOf(data.getArticle_id()));
                intent.putExtra("cate", data.getCate());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so onSuccess replaces the list instead of
                // appending; the pull spinner is hidden at once because LoadDialog shows progress
                // instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The bottom is reached when scrollY equals content height minus viewport height; for
        // example 2000 px of content in an 800 px view triggers at scrollY 1200. page is bumped
        // before the request because doInBackground reads it.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrolled to the bottom: load the next page
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_body://去搜索
                startActivity(new Intent(context, SearchNesListActivity.class));
                break;
            case R.id.ll_title_1:
                startActivity(new Intent(context, ConsultationListActivity.class));
                break;
            case R.id.ll_title_2:
                // Sends the MOVE_SHOP broadcast through BroadcastManager instead of starting an
                // activity.
                showShop();
                break;
            case R.id.ll_title_3:
                startActivity(new Intent(context, ZxClassActivity.class));
                break;
            case R.id.ll_title_4://品牌
                startActivity(new Intent(context, BrandEntryListActivity.class));
                break;
            case R.id.ll_title_5://精品活动
                startActivity(new Intent(context, SelectedActivitiesListActivity.class));
                break;
            // Shortcuts 6 to 9 open the same list screen as shortcut 1.
            case R.id.ll_title_6:
            case R.id.ll_title_7:
            case R.id.ll_title_8:
            case R.id.ll_title_9:
                startActivity(new Intent(context, ConsultationListActivity.class));
                break;
            case R.id.ll_title_10://query more act
                startActivity(new Intent(context, MoreActListActivity.class));
                break;
            case R.id.ll_top_code://去扫一扫
                startActivity(new Intent(context, CaptureActivity.class));
                break;
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The list call passes two empty strings for its middle arguments and the page as text;
        // any other code gives null, which onSuccess ignores.
        if (requestCode == GET_NEWS_TAB)
            return new SealAction(context).getNewsTab();
        else if (requestCode == LIST_DATA)
            return new SealAction(context).getNewsListTab(cate_id, "", "", String.valueOf(page));

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case LIST_DATA:
                    // Cleared first so another page can load even when the response reports an
                    // error.
                    isLoading = false;
                    LoadDialog.dismiss(context);
                    NewsListResponse sRes = ((NewsListResponse) result);
                    if (sRes.getCode() == 200) {
                        List<NewsListResponse.DataBean.ListBean> list = sRes.getData().getList();
                        // The first page always replaces mList, so an empty result clears the
                        // previous category's items.
                        if (page == 1) {
                            // A null list becomes an empty one so later pages can still addAll to
                            // mList.
                            mList = list != null ? list : new ArrayList<NewsListResponse.DataBean.ListBean>();
                            adapter.setData(mList);
                        } else {
                            // An empty later page keeps the current items and shows the server's
                            // message, and page keeps its bumped value.
                            if (list != null && list.size() > 0) {
                                mList.addAll(list);
                                adapter.setData(mList);
                            } else {
                                NToast.shortToast(context, sRes.getMsg());
                            }
                        }


                    } else {
                        // A rejected page is undone so the next bottom scroll asks for it again; a
                        // failed page 3 sets page to 2, and the next scroll bumps it back to 3.
                        // Page never drops below 1.
                        if (page > 1) page--;
                        NToast.shortToast(context, sRes.getMsg());
                    }
                    break;
                case GET_NEWS_TAB:
                    NewsTabResponse newsTabResponse = ((NewsTabResponse) result);
                    if (newsTabResponse.getCode() == 200) {
                        // One tab view is inflated per category and tagged with its index, which
                        // the click handler uses to find the category again.
                        for (int i = 0; i < newsTabResponse.getData().getList().size(); i++) {
                            View viewBase = View.inflate(context, R.layout.item_consultation_top, null);
                            TextView tv_name = viewBase.findViewById(R.id.tv_name);
                            tv_name.setText(newsTabResponse.getData().getList().get(i).getCate_name());
                            ll_top_body.addView(viewBase);
                            list_topbody_view.add(viewBase);
                            viewBase.setTag(i);
                            // Tapping a tab highlights it, switches cate_id and reloads from page
                            // 1, so onSuccess replaces the old category's items.
                            viewBase.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = ((int) v.getTag());
                                    topBodyPos = position;
                                    setTopBodySelect();
                                    cate_id = newsTabResponse.getData().getList().get(position).getCate_id();
                                    page = 1;
                                    initConrtol();
                                }
                            });
                        }
                        // With at least one category the first is selected and its page 1
                        // requested; with none, no list request is made.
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
        // The dialog is closed, and a failed later page steps page back.
        LoadDialog.dismiss(context);
        // isLoading tracks only the list request, so a failed tab request leaves it unchanged.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
    }

    /**
     * Colors the tab at topBodyPos blue and shows its underline, and greys every other tab with an
     * invisible underline that still takes its space, so tab sizes do not shift.
     */
    private void setTopBodySelect() {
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
        BroadcastManager.getInstance(context).sendBroadcast("MOVE_SHOP");
    }
}
