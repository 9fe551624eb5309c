/*
 * Shows a paged list of news articles filtered by category tabs. onCreate reads the login id from
 * the "config" preferences, builds the views and requests the tab list; when the tabs arrive,
 * onSuccess inflates one tab view per category, selects the first and loads its page 1. List
 * responses either replace the rows (page 1) or append to them (later pages). The fields page,
 * cate_id, isLoading and topBodyPos are shared between the listeners and the request callbacks.
 * doInBackground reads page and cate_id when the request runs, so every caller sets them before
 * calling initConrtol.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.InvestmentListResponse;
import cn.rongcloud.zhongxingtong.server.response.NewsListResponse;
import cn.rongcloud.zhongxingtong.server.response.NewsTabResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ConsultationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConsultationListActivity extends BaseActivity implements View.OnClickListener {


    private RecyclerView listView;
    private TextView tv_nodata;
    private LinearLayout ll_top_body;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;

    /**
     * Rows handed to the adapter. A page-1 response's list becomes this list itself, and later
     * pages are appended to it.
     */
    private List<NewsListResponse.DataBean.ListBean> mList = new ArrayList<>();

    private SharedPreferences sp;
    private String user_id;
    /**
     * Request codes that doInBackground, onSuccess and onFailure switch on to tell the tab call
     * from the list call.
     */
    private static final int GET_NEWS_TAB = 12, LIST_DATA = 11;
    private ConsultationListAdapter adapter;
    /**
     * One-based number of the page to fetch next. It is moved back one step when a later page
     * fails, so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Set by initConrtol and cleared by both list callbacks. It keeps the bottom-scroll listener
     * from starting a second page while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Tab views in the same order as the tab data, so an index here matches both the view's tag
     * and its position in the response list.
     */
    private List<View> list_topbody_view = new ArrayList<>();
    private int topBodyPos = 0;
    /**
     * Stays empty until the tab response supplies the first category id.
     */
    private String cate_id = "";

    public void initView() {
        ll_top_body = (LinearLayout) findViewById(R.id.ll_top_body);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with a span count of 1 lays the rows out as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new ConsultationListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ConsultationListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(NewsListResponse.DataBean.ListBean data, View view) {
                Intent intent = new Intent(mContext, ChinaNewsDetailsActivity.class);
                // The article id travels as a string extra, converted from whatever type the bean
                // returns.
                intent.putExtra("article_id", String.valueOf(data.getArticle_id()));
                intent.putExtra("cate", data.getCate());
                startActivity(intent);
            }

        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Refresh restarts from page 1 so that onSuccess replaces the rows instead of
                // appending to them.
                initConrtol();
                // The swipe spinner is hidden at once, and the LoadDialog shown by initConrtol
                // indicates progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The offset equals child height minus viewport height only when the view sits
                // exactly at its bottom, so each arrival there while no page is loading requests
                // one more page; page is raised before the request because doInBackground reads
                // it when building the call.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }

            }

        });
    }

    public void initConrtol() {
        // With no stored login id nothing is requested and isLoading stays false, so scrolling and
        // tab clicks have no visible effect.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_list);
        setTitle("国品资讯");
        // Login state comes from the private "config" preferences. A missing key yields the empty
        // string.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // Only the tabs are requested here. The first list load waits for the tab response,
        // because it needs a category id.
        request(GET_NEWS_TAB);

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        // Builds the blocking call for each request code and returns its response to onSuccess.
        // Any other code yields null.
        if (requestCode == GET_NEWS_TAB) {
            return new SealAction(this).getNewsTab();
        } else if (requestCode == LIST_DATA) {
            // Category and page are read at execution time, so the values set just before
            // initConrtol are the ones sent.
            return new SealAction(this).getNewsListTab(cate_id, "", "", String.valueOf(page));
        }
        return null;
    }

    /**
     * Recolours every tab. The one at topBodyPos gets blue text and a visible underline. The
     * others get gray text and an INVISIBLE line, which keeps its layout space so the tabs do not
     * shift.
     */
    private void setTopBodySelect() {
        for (int i = 0; i < list_topbody_view.size(); i++) {
            TextView tv_name = list_topbody_view.get(i).findViewById(R.id.tv_name);
            View view_line = list_topbody_view.get(i).findViewById(R.id.view_line);
            if (topBodyPos==i) {
                tv_name.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line.setVisibility(View.VISIBLE);
            } else {
                tv_name.setTextColor(getResources().getColor(R.color.gray333));
                view_line.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {

            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                NewsListResponse sRes = (NewsListResponse) result;
                // A code of 200 counts as success. Any other code goes to the rollback branch
                // below.
                if (sRes.getCode() == 200) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    List<NewsListResponse.DataBean.ListBean> list = sRes.getData().getList();
                    // Page 1 replaces the rows, and an empty first page swaps the list for the
                    // no-data text. An empty later page leaves the rows and adapter as they were.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                            break;
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                        } else {
                            break;
                        }
                    }
                    adapter.setData(mList);

                } else {
                    // For a failed later page, page steps back: a failure on page 3 sets it to 2,
                    // and the next arrival at the bottom asks for page 3 again. A failed first
                    // page shows the no-data text instead.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case GET_NEWS_TAB:
                NewsTabResponse newsTabResponse = (NewsTabResponse) result;
                if (newsTabResponse.getCode() == 200) {
                    // One tab view is inflated per category. Its tag stores the index so the
                    // shared click listener can find that tab's category.
                    for (int i = 0; i < newsTabResponse.getData().getList().size(); i++) {
                        View viewBase = View.inflate(this, R.layout.item_consultation_top, null);
                        TextView tv_name = viewBase.findViewById(R.id.tv_name);

                        tv_name.setText(newsTabResponse.getData().getList().get(i).getCate_name());
                        ll_top_body.addView(viewBase);
                        list_topbody_view.add(viewBase);

                        viewBase.setTag(i);
                        viewBase.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = (int) v.getTag();
                                topBodyPos = pos;
                                setTopBodySelect();
                                // The category is looked up in the same response captured when the
                                // tabs were built, using the clicked index.
                                cate_id = newsTabResponse.getData().getList().get(pos).getCate_id();
                                page = 1;
                                initConrtol();

                            }
                        });
                    }
                    // The first tab is selected automatically and its first page is loaded, but
                    // only when at least one category came back.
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

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed first for every request code, even though the cases below
        // dismiss it again.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {

            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Transport failures roll page back the same way as a non-200 list response. A
                // toast appears only when the result is a response object carrying a message.
                if (page > 1) page--;
                NewsListResponse sRes = result instanceof NewsListResponse ? (NewsListResponse) result : null;

                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());

                break;
            case GET_NEWS_TAB:
                LoadDialog.dismiss(mContext);
                NewsTabResponse sRes2 = result instanceof NewsTabResponse ? (NewsTabResponse) result : null;

                if (sRes2 != null) NToast.shortToast(mContext, sRes2.getMsg());

                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
