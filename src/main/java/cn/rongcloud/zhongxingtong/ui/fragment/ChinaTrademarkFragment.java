/*
 * Shows a scrollable list of news articles with sort tabs and pull-to-refresh, plus an ad banner
 * when the "type" argument is "19". onCreateView binds the views, then initData starts requests
 * through AsyncTaskManager, and initControl sets banner visibility and click handlers. Each
 * request code is run by doInBackground through SealAction, and its result comes back to onSuccess
 * or onFailure. Those callbacks fill the banner images and the shared article list, then build the
 * adapter or refresh it. The sort order picked by a tab, the article list and the image list are
 * fields kept between requests.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.NewsListBean;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AdvertisingResponse;
import cn.rongcloud.zhongxingtong.server.response.NewsListResponse;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.ChinaNewsDetailsActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.NewsRecyclerViewAdapter;
import cn.rongcloud.zhongxingtong.ui.widget.MyScrollview;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click handler for the five sort tabs, its own background/result callback for
 * AsyncTaskManager requests, and its own pull-to-refresh listener, so every request and user
 * action comes back to methods of this class.
 */
public class ChinaTrademarkFragment extends Fragment implements View.OnClickListener, OnDataListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request codes passed to atm.request; doInBackground, onSuccess and onFailure switch on them
     * to pick the call to make and the response type to cast to.
     */
    public static final int GET_AD = 1;
    public static final int GET_NEWS_LIST = 2;
    /**
     * Bundle keys used by newInstance to store the two string arguments and by onCreate to read
     * them back.
     */
    private static final String ARG_PARAM1 = "top";
    private static final String ARG_PARAM2 = "param2";
    private XBanner flyBanner_news;
    private MyScrollview scrollview_news;
    private TextView mTextDefault;
    private TextView mTextLooked;
    private TextView mTextGood;
    private TextView mTextMoney;
    private TextView mTextTime;
    private LinearLayout china_news_title;
    private RecyclerView recyclerView;
    /**
     * Request manager that all requests go through; each call passes this fragment as the listener
     * that receives the results.
     */
    private AsyncTaskManager atm = AsyncTaskManager.getInstance(getActivity());
    /**
     * One list instance is handed to the adapter and then cleared and refilled in place by each
     * successful list response, so item clicks read the same data the adapter shows.
     */
    private List<NewsListBean> listBeans;
    private NewsRecyclerViewAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    private View footView;
    private TextView tv;
    private ProgressBar pb;
    private SealAction action;
    private boolean isShowBanner;
    /**
     * Photo URLs for the banner; the banner's image loader reads this list by position, so it has
     * to stay in step with the data given to setData.
     */
    private List<String> images;
    private String mParam1;
    private String mParam2;
    private String type;
    private String cate;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String cate_id = null;
    /**
     * keyword and pn go to the list request as they stand; nothing in this class assigns them, so
     * they stay null.
     */
    private String keyword = null;
    /**
     * Sort code sent with each list request: null until a tab is tapped, then "" for default or
     * "1" to "4" for the other tabs.
     */
    private String order = null;
    private String pn = null;
    private String article_id = null;

    public ChinaTrademarkFragment() {
    }

    /**
     * Builds the fragment with param1 stored under "top" and param2 under "param2"; onCreate
     * copies them back into mParam1 and mParam2.
     */
    public static ChinaTrademarkFragment newInstance(String param1, String param2) {
        ChinaTrademarkFragment fragment = new ChinaTrademarkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Must exist before any request runs, since doInBackground calls through it.
        action = new SealAction(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_china_trademark, container, false);
        initView(view);
        // Sizes are read after the first layout pass, because before that the banner and root view
        // report a height of 0.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the resize runs only on the first layout and setting new
                // layout params does not trigger it again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollview_news.setMyScrollHeight(flyBanner_news.getHeight());
                // The list takes the space left under the banner, e.g. a 1600 px root with a 400
                // px banner gives 1200 px; when the banner is GONE its height is 0 and the list
                // gets the full 1600 px.
                int rvNewHeight = view.getHeight() - flyBanner_news.getHeight();
                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rvNewHeight));
                recyclerView.setHasFixedSize(true);
                recyclerView.setFocusable(false);
            }
        });
        // initData must run before initControl, because it sets isShowBanner, which initControl
        // reads to show or hide the banner and title.
        initData();
        initControl();
        return view;
    }

    /*
     * 控件初始化
     * */
    private void initControl() {
        if (isShowBanner) {
            flyBanner_news.setVisibility(View.VISIBLE);
            china_news_title.setVisibility(View.VISIBLE);
        } else {
            china_news_title.setVisibility(View.GONE);
            flyBanner_news.setVisibility(View.GONE);
        }
        /*添加点击事件*/
        mTextTime.setOnClickListener(this);
        mTextDefault.setOnClickListener(this);
        mTextMoney.setOnClickListener(this);
        mTextGood.setOnClickListener(this);
        mTextLooked.setOnClickListener(this);
    }

    private void initData() {
        listBeans = new ArrayList<>();
        // Read from the "type" argument key; any value other than "19", null included, hides the
        // banner and skips the ad request.
        type = getArguments().getString("type");
        if ("19".equals(type)) {
            isShowBanner = true;
            // The loading dialog is only shown on the banner path; the list response handlers
            // dismiss it.
            LoadDialog.show(getActivity());
            atm.request(GET_AD, this);
        } else {
            isShowBanner = false;
        }
        // Sent for every type, so with type "19" a list request runs alongside the ad request, and
        // the ad success sends one more.
        atm.request(GET_NEWS_LIST, this);
        flyBanner_news.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Banner taps only show a toast with the tapped position.
                ToastUtils.show(getContext(), "点击了第" + position + "张图片");
            }
        });
    }

    /*
     * 控件绑定
     * */
    private void initView(View view) {
        images = new ArrayList<>();
        flyBanner_news = (XBanner) view.findViewById(R.id.flybanner_news);
        scrollview_news = (MyScrollview) view.findViewById(R.id.china_scroll_news);
        china_news_title = (LinearLayout) view.findViewById(R.id.china_news_title);

        swipeRefreshLayout = view.findViewById(R.id.china_news_fresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.china_news_rv);

        mTextDefault = (TextView) view.findViewById(R.id.china_news_default);
        mTextLooked = (TextView) view.findViewById(R.id.china_news_looked);
        mTextGood = (TextView) view.findViewById(R.id.china_news_good);
        mTextMoney = (TextView) view.findViewById(R.id.china_news_money);
        mTextTime = (TextView) view.findViewById(R.id.china_news_time);
        /*设置刷新控件颜色*/
        swipeRefreshLayout.setColorSchemeResources(R.color.color_1bfd00, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
        /*添加刷新事件*/
        swipeRefreshLayout.setOnRefreshListener(this);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public void onClick(View v) {
        // Each tab sets the sort code and highlights itself; the tabs map to order "", "1", "2",
        // "3" and "4" in the order default, looked, good, money, time.
        switch (v.getId()) {
            case R.id.china_news_default:
                updateTextColor(1);
                order = "";
                break;
            case R.id.china_news_looked:
                order = "1";
                updateTextColor(2);
                break;
            case R.id.china_news_good:
                order = "2";
                updateTextColor(3);
                break;
            case R.id.china_news_money:
                order = "3";
                updateTextColor(4);
                break;
            case R.id.china_news_time:
                order = "4";
                updateTextColor(5);
                break;
        }
        // The list is reloaded after every click, with whatever order is now set.
        atm.request(GET_NEWS_LIST, this);
    }

    /**
     * Highlights tab 1 to 5 (default, looked, good, money, time) in red with an underline and
     * turns the other four black with their paint flags set to 0; any other value changes nothing.
     */
    private void updateTextColor(int type) {
        switch (type) {
            case 1:
                mTextDefault.setTextColor(Color.RED);
                // Paint.setFlags replaces the whole flag set, so underline becomes the only flag
                // on the highlighted tab.
                mTextDefault.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTextLooked.setTextColor(Color.BLACK);
                mTextLooked.setPaintFlags(0);
                mTextGood.setTextColor(Color.BLACK);
                mTextGood.setPaintFlags(0);
                mTextMoney.setTextColor(Color.BLACK);
                mTextMoney.setPaintFlags(0);
                mTextTime.setTextColor(Color.BLACK);
                mTextTime.setPaintFlags(0);
                break;
            case 2:
                mTextDefault.setTextColor(Color.BLACK);
                mTextDefault.setPaintFlags(0);
                mTextLooked.setTextColor(Color.RED);
                mTextLooked.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTextGood.setTextColor(Color.BLACK);
                mTextGood.setPaintFlags(0);
                mTextMoney.setTextColor(Color.BLACK);
                mTextMoney.setPaintFlags(0);
                mTextTime.setTextColor(Color.BLACK);
                mTextTime.setPaintFlags(0);
                break;
            case 3:
                mTextDefault.setTextColor(Color.BLACK);
                mTextDefault.setPaintFlags(0);
                mTextLooked.setTextColor(Color.BLACK);
                mTextLooked.setPaintFlags(0);
                mTextGood.setTextColor(Color.RED);
                mTextGood.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTextMoney.setTextColor(Color.BLACK);
                mTextMoney.setPaintFlags(0);
                mTextTime.setTextColor(Color.BLACK);
                mTextTime.setPaintFlags(0);
                break;
            case 4:
                mTextDefault.setTextColor(Color.BLACK);
                mTextDefault.setPaintFlags(0);
                mTextLooked.setTextColor(Color.BLACK);
                mTextLooked.setPaintFlags(0);
                mTextGood.setTextColor(Color.BLACK);
                mTextGood.setPaintFlags(0);
                mTextMoney.setTextColor(Color.RED);
                mTextMoney.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTextTime.setTextColor(Color.BLACK);
                mTextTime.setPaintFlags(0);
                break;
            case 5:
                mTextDefault.setTextColor(Color.BLACK);
                mTextDefault.setPaintFlags(0);
                mTextLooked.setTextColor(Color.BLACK);
                mTextLooked.setPaintFlags(0);
                mTextGood.setTextColor(Color.BLACK);
                mTextGood.setPaintFlags(0);
                mTextMoney.setTextColor(Color.BLACK);
                mTextMoney.setPaintFlags(0);
                mTextTime.setTextColor(Color.RED);
                mTextTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        Object result = null;
        switch (requestCode) {
            case GET_AD:
                // The ad request always asks for category "19", whatever type the fragment was
                // given.
                result = action.getAdvertising("19");
                break;
            case GET_NEWS_LIST:
                // The list request uses the fragment's type with the current keyword, sort order
                // and page fields.
                result = action.getNewsListTab(type, keyword, order, pn);
                break;
        }
        // An unknown request code yields null, and onSuccess does nothing with a null result.
        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result is ignored, so neither the dialog nor the refresh spinner is cleared here
        // in that case.
        if (result != null) {
            switch (requestCode) {
                case GET_AD:
                    AdvertisingResponse response = (AdvertisingResponse) result;
                    if (response.getCode() == 200) {
                        // Old photos are dropped so a refresh does not append duplicates to the
                        // banner.
                        images.clear();
                        for (AdvertisingResponse.DataBean.ListBean listBean : response.getData().getList()) {
                            images.add(listBean.getPhoto());
                        }
                        flyBanner_news.setData(images, null);
                        flyBanner_news.setmAdapter(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                // Each banner page loads the photo at its own position from images
                                // into the page's ImageView.
                                Glide.with(getActivity()).load(images.get(position)).into(((ImageView) view));
                            }
                        });
                        // After the banner is filled, the list is requested, so a refresh on type
                        // "19" reloads both banner and list.
                        atm.request(GET_NEWS_LIST, this);
                    }
                    break;
                case GET_NEWS_LIST:
                    NewsListResponse newsListResponse = (NewsListResponse) result;
                    if (newsListResponse.getCode() == 200) {
                        // The refresh spinner stops as soon as a code 200 list arrives, before the
                        // list is rebuilt.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (listBeans != null) {
                            // The list is replaced, not appended to, so every code 200 response
                            // shows only the newest page.
                            listBeans.clear();
                        }
                        for (NewsListResponse.DataBean.ListBean listBean : newsListResponse.getData().getList()) {
                            // Each server item is copied into a NewsListBean that the adapter
                            // renders.
                            listBeans.add(new NewsListBean(listBean.getArticle_id(), listBean.getTitle(), listBean.getPhoto(), listBean.getCreate_time(), listBean.getProfiles(), listBean.getViews(), listBean.getZan(), listBean.getComment(), listBean.getCate(), listBean.getPic_list()));
                        }
                        // The adapter, footer and scroll listener are built once, on the first
                        // successful list. Later responses only pass the refilled list to setList.
                        // Among code 200 lists, the loading dialog is dismissed only on this first one.
                        if (adapter == null) {
                            LoadDialog.dismiss(getContext());
                            footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_footview, null);
                            footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            tv = footView.findViewById(R.id.tv);
                            pb = footView.findViewById(R.id.pb);
                            tv.setVisibility(View.VISIBLE);
                            pb.setVisibility(View.GONE);
                            adapter = new NewsRecyclerViewAdapter(getActivity(), listBeans, footView);
                            adapter.setOnItemClickLitener(new NewsRecyclerViewAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The clicked position indexes listBeans, and its article id
                                    // and category go to the details screen as extras.
                                    article_id = String.valueOf(listBeans.get(position).getArticle_id());
                                    cate = listBeans.get(position).getCate();
                                    Intent intent = new Intent(getActivity(), ChinaNewsDetailsActivity.class);
                                    intent.putExtra("article_id", article_id);
                                    intent.putExtra("cate", cate);
                                    getContext().startActivity(intent);
                                }
                            });
                            if (swipeRefreshLayout != null) {
                                recyclerView.setLayoutManager(mLinearLayoutManager);
                                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    // True only when the latest scroll step moved down, so
                                    // load-more fires on downward flings and not on upward ones.
                                    private boolean isScroll = false;

                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        // The end check runs once scrolling stops, not on every
                                        // scroll step.
                                        if (newState == RecyclerView.SCROLL_STATE_IDLE && isScroll) {
                                            //判断拉到了最底部
                                            int lastVisibleItem = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                                            int totalItemCount = mLinearLayoutManager.getItemCount();

                                            Log.i("News_Fragment", "" + totalItemCount);
                                            Log.i("News_Fragment", "" + lastVisibleItem);
                                            // With 11 items, load-more fires only when item 10,
                                            // the last, is fully visible.
                                            if (lastVisibleItem == (totalItemCount - 1)) {
                                                Log.i("Gif_Fragment", "LoadMore");
                                                LoadMore();
                                                // Reset so staying at the bottom does not fire again
                                                // until the user scrolls down once more.
                                                isScroll = false;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        // Any step with dy of 0 or less clears the flag.
                                        if (dy > 0) {
                                            isScroll = true;
                                        } else {
                                            isScroll = false;
                                        }
                                    }
                                });
                                recyclerView.setAdapter(adapter);
                            }
                        } else if (listBeans != null) {
                            adapter.setList(listBeans);
                        }
                    } else {
                        // A non-200 list response closes the dialog and stops the spinner but
                        // keeps the list already shown.
                        LoadDialog.dismiss(getActivity());
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Failures with a null result are ignored, leaving any dialog and spinner as they are.
        if (result != null) {
            switch (requestCode) {
                case GET_AD:
                    AdvertisingResponse response = (AdvertisingResponse) result;
                    // A server message is shown only when the response code is -1.
                    if (response.getCode() == -1) {
                        ToastUtils.show(getActivity(), response.getMsg());
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                case GET_NEWS_LIST:
                    // The dialog is closed for every non-null list failure, before the code is
                    // checked.
                    LoadDialog.dismiss(getActivity());
                    NewsListResponse getNewsResponse = (NewsListResponse) result;
                    if (getNewsResponse.getCode() == -1) {
                        ToastUtils.show(getActivity(), getNewsResponse.getMsg());
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
            }
        }
    }

    /**
     * Switches the footer to show its text and hide its progress bar, and logs using type as the
     * tag.
     */
    private void LoadMore() {
        tv.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        Log.i(type, "LoadMore");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-play runs only while the fragment is resumed and is stopped again in onStop.
        flyBanner_news.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        flyBanner_news.stopAutoPlay();
    }

    @Override
    public void onRefresh() {
        // On type "19" a refresh goes through the ad request, whose success chains the list
        // request; other types reload the list directly with the current sort order.
        if ("19".equals(type)) {
            atm.request(GET_AD, this);
        } else {
            atm.request(GET_NEWS_LIST, this);
        }
    }
}
