/*
 * Shows one shop's detail screen with four tabs: shop info with an HTML announcement, a goods
 * list, a news list and a distributor ranking. onCreate reads the user id and shop id, then loads
 * the shop header and goods page 1. Each load goes through request(code), doInBackground (one
 * SealAction call per code), and then onSuccess or onFailure, which switch on the same code. The
 * tab buttons set mType, which decides the list that pull-to-refresh and scroll paging act on.
 * Each list has its own page counter, loading flag and backing list, and jxsResponse keeps the
 * last distributor reply for the apply button.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CategoryResp;
import cn.rongcloud.zhongxingtong.server.response.JxsMinQiListResponse;
import cn.rongcloud.zhongxingtong.server.response.NewsListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopFavoritesResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopInfo;
import cn.rongcloud.zhongxingtong.server.response.ShopMinQiListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesBonus;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BaseAdapter2;
import cn.rongcloud.zhongxingtong.ui.adapter.ConsultationListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.JxsMinQiListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopMinQiListAdapter;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;
import cn.rongcloud.zhongxingtong.utils.WxShareUtils;

import com.aliyun.svideo.common.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 商家
 */
public class MinQiDetailsActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView list_good_all, list_news, list_jxs;
    private ShopMinQiListAdapter mCategoryAdapter;
    /**
     * Sent only with the news request. The news tab sets it to "100". The goods and distributor
     * tabs set it to "", but doInBackground does not read it for those requests.
     */
    private String cate_id = "100";
    private SharedPreferences sp;
    /**
     * userId comes from the "config" preferences under "loginid" and defaults to "". shop_id is
     * the String extra "shop_id" and may be null if the extra is absent.
     */
    private String userId, shop_id;

    private NestedScrollView nestedScrollView;
    /**
     * Goods page number, starting at 1. onSuccess treats page 1 as a replace and any higher page
     * as an append to mList.
     */
    private int page = 1;
    /**
     * Page numbers for the news list and the distributor list. They follow the same 1 = replace,
     * >1 = append rule as page.
     */
    private int page_news = 1, page_jxs = 1;
    /**
     * Each flag is set by its initConrtol method before the request and cleared in onSuccess or
     * onFailure for that code. Only the scroll listener checks them; pull-to-refresh does not.
     */
    private boolean isLoading = false, isLoadingNews = false, isLoadingJxs = false;
    private WebView webview;
    private LinearLayout ll_more, ll_close;
    private TextView tv_atten, tv_name, tv_atten_num, tv_brand, tv_nodata;
    private CircleImageView iv_header;
    private RatingBar ratingBar;
    private LinearLayout ll_shop_info;
    /**
     * Backing lists for the three RecyclerViews. A page-1 reply replaces the reference with the
     * reply's own list, so each onSuccess passes the current reference back through setData.
     */
    private List<ShopMinQiListResponse.InfoData> mList = new ArrayList<>();
    private List<NewsListResponse.DataBean.ListBean> mList_news = new ArrayList<>();
    private List<JxsMinQiListResponse.InfoBean> mList_jxs = new ArrayList<>();

    private ConsultationListAdapter newsAdapter;
    private JxsMinQiListAdapter jxsAdapter;
    /**
     * Last COMBO_DATA result. It stays null until the first reply, and the share button does
     * nothing while it is null.
     */
    private ShopInfo shopInfo;

    /**
     * Request codes shared by doInBackground, onSuccess and onFailure. The full set is CATE_DATA
     * 10, NEWS_DATA 11, JXS_DATA 12, SHOP_FAVORITES 14 and COMBO_DATA 17, so each code is
     * distinct.
     */
    private static final int NEWS_DATA = 11;
    private static final int SHOP_FAVORITES = 14;
    /**
     * Values of mType: TYPE0 info tab, TYPE1 goods, TYPE2 news, TYPE3 distributors. No switch case
     * handles TYPE0, so refresh and scroll paging do nothing on the info tab.
     */
    static final String TYPE0 = "0";
    static final String TYPE1 = "1";
    static final String TYPE2 = "2";
    static final String TYPE3 = "3";

    private LinearLayout ll_1, ll_2, ll_3, ll_4;
    private View view_line1, view_line2, view_line3, view_line4;
    LinearLayout ll_jx_body;


    LinearLayout ll_jxs_my;
    ImageView iv_jxs_my;
    TextView tv_apply_jxs, tv_jxs_name, tv_jxs_lv, tv_jxs_sell, tv_jxs_day, tv_jxs_month, tv_jxs_year, tv_jxs_count;
    /**
     * Ranking period sent as the last argument of getJxsMinQiList. The day, month and year buttons
     * set it to "1", "2" and "3".
     */
    String jxs_type = "1";
    /**
     * Set on every JXS_DATA success, whatever the reply code. The apply-button branch in onClick
     * reads its user_share_apply block.
     */
    JxsMinQiListResponse jxsResponse;

    /**
     * userId and shop_id are read before any request because doInBackground reads them. initView
     * must run before initData, which attaches adapters and listeners to the found views. The two
     * initial loads fill the header and goods page 1, which matches the starting mType of TYPE1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_details);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        shop_id = getIntent().getStringExtra("shop_id");
        setHeadVisibility(View.GONE);
        initView();
        initData();
        initConrtol1();
        initConrtol2();
        // Another screen can post this action to make the ranking reload from page 1 with the
        // current jxs_type. The receiver is registered under this name and removed under the same
        // name in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_MINQI_JXS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page_jxs = 1;
                initConrtolJxs();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver before the activity is torn down, so a later broadcast does not
        // reach this finished screen.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_MINQI_JXS");
        super.onDestroy();
    }

    /**
     * Binds every view field and sends every clickable view to this activity's onClick. Any id
     * wired here needs a matching case in onClick's switch.
     */
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        view_line1 = findViewById(R.id.view_line1);
        view_line2 = findViewById(R.id.view_line2);
        view_line3 = findViewById(R.id.view_line3);
        view_line4 = findViewById(R.id.view_line4);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        iv_header = (CircleImageView) findViewById(R.id.iv_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_atten = (TextView) findViewById(R.id.tv_atten);
        tv_atten_num = (TextView) findViewById(R.id.tv_atten_num);
        tv_brand = (TextView) findViewById(R.id.tv_brand);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        ll_close.setOnClickListener(this);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        ll_more.setOnClickListener(this);
        tv_atten.setOnClickListener(this);
        ll_shop_info = (LinearLayout) findViewById(R.id.ll_shop_info);
        webview = (WebView) findViewById(R.id.webview);
        list_good_all = (RecyclerView) findViewById(R.id.list_good_all);
        list_news = (RecyclerView) findViewById(R.id.list_news);
        list_jxs = (RecyclerView) findViewById(R.id.list_jxs);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        ll_jx_body = (LinearLayout) findViewById(R.id.ll_jx_body);
        ll_jxs_my = (LinearLayout) findViewById(R.id.ll_jxs_my);
        ll_jxs_my.setOnClickListener(this);
        tv_apply_jxs = (TextView) findViewById(R.id.tv_apply_jxs);
        tv_apply_jxs.setOnClickListener(this);
        tv_jxs_name = (TextView) findViewById(R.id.tv_jxs_name);
        tv_jxs_lv = (TextView) findViewById(R.id.tv_jxs_lv);
        tv_jxs_sell = (TextView) findViewById(R.id.tv_jxs_sell);
        iv_jxs_my = (ImageView) findViewById(R.id.iv_jxs_my);
        tv_jxs_day = (TextView) findViewById(R.id.tv_jxs_day);
        tv_jxs_day.setOnClickListener(this);
        tv_jxs_month = (TextView) findViewById(R.id.tv_jxs_month);
        tv_jxs_month.setOnClickListener(this);
        tv_jxs_year = (TextView) findViewById(R.id.tv_jxs_year);
        tv_jxs_year.setOnClickListener(this);
        tv_jxs_count = (TextView) findViewById(R.id.tv_jxs_count);

    }

    /**
     * Creates the three list adapters over the backing lists, each with a one-column
     * GridLayoutManager, which lays items out as a vertical list. It also installs the refresh
     * listener and the scroll-paging listener.
     */
    public void initData() {
        mCategoryAdapter = new ShopMinQiListAdapter(mContext, mList);
        list_good_all.setAdapter(mCategoryAdapter);
        list_good_all.setLayoutManager(new GridLayoutManager(mContext, 1));

        mCategoryAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mList, the same list last handed to the adapter through
                // setData, so taps map to the shown item.
                ShopMinQiListResponse.InfoData category = mList.get(position);
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                // goods_id and shop_id are sent as Integer extras. Integer.valueOf throws
                // NumberFormatException if either string is not a whole number, e.g. "12a".
                intent.putExtra("goods_id", Integer.valueOf(category.getGoods_id()));
                intent.putExtra("shop_id", Integer.valueOf(shop_id));
                intent.putExtra("share_user_id", userId);
                intent.putExtra("is_form_minqi", true);
                startActivity(intent);
            }
        });

        newsAdapter = new ConsultationListAdapter(mContext, mList_news);
        list_news.setAdapter(newsAdapter);
        list_news.setLayoutManager(new GridLayoutManager(mContext, 1));
        newsAdapter.setOnItemButtonClick(new ConsultationListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(NewsListResponse.DataBean.ListBean data, View view) {
                Intent intent = new Intent(mContext, ChinaNewsDetailsActivity.class);
                // The news detail screen gets the article id as a String and the category from the
                // item.
                intent.putExtra("article_id", String.valueOf(data.getArticle_id()));
                intent.putExtra("cate", data.getCate());
                startActivity(intent);
            }
        });

        jxsAdapter = new JxsMinQiListAdapter(mContext, mList_jxs);
        list_jxs.setAdapter(jxsAdapter);
        list_jxs.setLayoutManager(new GridLayoutManager(mContext, 1));

        // A refresh resets the active tab's page counter to 1 and reloads it. The spinner is
        // hidden at once because LoadDialog shows progress. On the info tab (TYPE0) no case
        // matches, so it only hides the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                switch (mType) {
                    case TYPE1:
                        page = 1;
                        initConrtol2();
                        break;
                    case TYPE2:
                        page_news = 1;
                        initConrtolNews();
                        break;
                    case TYPE3:
                        page_jxs = 1;
                        initConrtolJxs();
                        break;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This fires only when scrollY lands exactly on the last scrollable pixel (content
                // height minus viewport height). The page counter for the active tab is raised
                // before its request, so doInBackground reads the new value. For example, page 1
                // becomes 2 and asks for page 2. A tab's counter is not raised again while its
                // request is in flight, and an empty later page leaves the counter advanced.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    switch (mType) {
                        case TYPE1:
                            if (isLoading) break;
                            page++;
                            initConrtol2();
                            break;
                        case TYPE2:
                            if (isLoadingNews) break;
                            page_news++;
                            initConrtolNews();
                            break;
                        case TYPE3:
                            if (isLoadingJxs) break;
                            page_jxs++;
                            initConrtolJxs();
                            break;
                    }
                }
            }
        });
    }
    /**
     * Request code for the goods list.
     */
    private static final int CATE_DATA = 10;

    /**
     * Loads the shop header. The dialog shown here is dismissed in both COMBO_DATA callbacks.
     */
    public void initConrtol1() {
        LoadDialog.show(mContext);
        request(COMBO_DATA);
    }

    /**
     * The loading flag is set before request so a scroll event arriving before the reply does not
     * ask for another page.
     */
    public void initConrtol2() {
        isLoading = true;
        LoadDialog.show(mContext);
        request(CATE_DATA);
    }

    /**
     * Loads the news list for page_news with the current cate_id.
     */
    public void initConrtolNews() {
        isLoadingNews = true;
        LoadDialog.show(mContext);
        request(NEWS_DATA);
    }

    /**
     * Loads the distributor ranking for page_jxs and jxs_type. This is called from the tab button,
     * the period buttons, refresh, scroll and the broadcast receiver.
     */
    public void initConrtolJxs() {
        isLoadingJxs = true;
        LoadDialog.show(mContext);
        request(JXS_DATA);
    }

    /**
     * Request codes for the shop header and the distributor ranking.
     */
    private static final int COMBO_DATA = 17;
    private static final int JXS_DATA = 12;

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == COMBO_DATA) {
            // String.valueOf on a String gives back that string, or "null" if shop_id is null.
            return new SealAction(mContext).getShopInfo(String.valueOf(shop_id), userId);
        } else if (requestCode == CATE_DATA) {
            return new SealAction(mContext).getShopMinQiList(userId, String.valueOf(shop_id), String.valueOf(page));
        } else if (requestCode == SHOP_FAVORITES) {
            // Toggles following the shop whose id was passed in, here shop_id from the tv_atten
            // click.
            return new SealAction(MinQiDetailsActivity.this).getShopFavorites(userId, id);
        } else if (requestCode == NEWS_DATA) {
            return new SealAction(mContext).getNewsListTabMinQi(cate_id, shop_id, String.valueOf(page_news));
        } else if (requestCode == JXS_DATA) {
            return new SealAction(mContext).getJxsMinQiList(userId, shop_id, String.valueOf(page_jxs), jxs_type);
        }
        return null;
    }

    /**
     * Rewrites the img tags in the HTML before loading it with no base URL, so relative links in
     * the announcement have nothing to resolve against. JavaScript and automatic image loading are
     * enabled on this WebView's settings.
     */
    private void initWebView(String details) {
        webview.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        //获取WebView的Settings属性
        WebSettings webSettings = webview.getSettings();

        //设置WebView的属性，此时可以去执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
    }

    /*将html里的图片加以控制*/
    private String getNewContent(String htmltext) {
        // Jsoup.parse wraps a fragment in html, head and body elements. Every img gets
        // width="100%" and height="auto", replacing any existing values. For example, <img
        // src="a.png" width="800"> becomes <img src="a.png" width="100%" height="auto">. The
        // returned string is the whole wrapped document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case CATE_DATA:
                // Cleared before any check so paging can resume even when the reply code is not
                // 200.
                isLoading = false;
                ShopMinQiListResponse mshopList = (ShopMinQiListResponse) result;
                LoadDialog.dismiss(mContext);
                if (mshopList.getCode() == 200) {
                    // On page 1 the old rows are cleared first. If the reply list is null, the
                    // cleared list stays, so the empty-state branch below runs.
                    if (page == 1) {
                        mList.clear();
                        if (mshopList.getData().getList() != null)
                            mList = mshopList.getData().getList();
                    } else {
                        if (mshopList.getData().getList() != null && mshopList.getData().getList().size() > 0)
                            mList.addAll(mshopList.getData().getList());
                        else
                            NToast.shortToast(mContext, mshopList.getMsg());
                    }
                    // tv_nodata is shared by the goods and news tabs, so each tab's success turns
                    // it on or off for itself.
                    if (mList.size() > 0) {
                        list_good_all.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        mCategoryAdapter.setData(mList);
                        mCategoryAdapter.notifyDataSetChanged();
                    } else {
                        list_good_all.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(mContext, mshopList.getMsg());
                    // On page 1 a failed reply shows the empty state, because there is no earlier
                    // page to keep.
                    if (page > 1) {
                        page--;
                    } else {
                        list_good_all.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same replace, append and step-back pattern as the goods case, applied to page_news
            // and mList_news.
            case NEWS_DATA:
                isLoadingNews = false;
                NewsListResponse newsRes = (NewsListResponse) result;
                LoadDialog.dismiss(mContext);
                if (newsRes.getCode() == 200) {
                    if (page_news == 1) {
                        mList_news.clear();
                        if (newsRes.getData().getList() != null)
                            mList_news = newsRes.getData().getList();
                    } else {
                        if (newsRes.getData().getList() != null && newsRes.getData().getList().size() > 0)
                            mList_news.addAll(newsRes.getData().getList());
                        else
                            NToast.shortToast(mContext, newsRes.getMsg());
                    }
                    if (mList_news.size() > 0) {
                        list_news.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        newsAdapter.setData(mList_news);
                        newsAdapter.notifyDataSetChanged();
                    } else {
                        list_news.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(mContext, newsRes.getMsg());
                    if (page_news > 1) {
                        page_news--;
                    } else {
                        list_news.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // Besides the list, a page-1 reply fills the header above the ranking.
            case JXS_DATA:
                isLoadingJxs = false;
                jxsResponse = (JxsMinQiListResponse) result;
                LoadDialog.dismiss(mContext);
                if (jxsResponse.getCode() == 200) {
                    if (page_jxs == 1) {
                        // is_user_share "1" shows the user's own card with face, nickname, rank
                        // and yeji. Any other value shows tv_apply_jxs with the intro text, and
                        // onClick then branches on the exact value.
                        if ("1".equals(jxsResponse.getData().getInfo().getUser_share_apply().getIs_user_share())) {
                            ll_jxs_my.setVisibility(View.VISIBLE);
                            tv_apply_jxs.setVisibility(View.GONE);
                            ImageLoader.getInstance().displayImage(jxsResponse.getData().getInfo().getFace(), iv_jxs_my, ImageUtil.MyDisplayImageOptions());
                            tv_jxs_name.setText(jxsResponse.getData().getInfo().getNickname());
                            tv_jxs_lv.setText("排名：" + jxsResponse.getData().getInfo().getNumber());
                            tv_jxs_sell.setText(jxsResponse.getData().getInfo().getYeji());
                        } else {
                            ll_jxs_my.setVisibility(View.GONE);
                            tv_apply_jxs.setVisibility(View.VISIBLE);
                            tv_apply_jxs.setText(jxsResponse.getData().getInfo().getUser_share_apply().getIntro());
                        }
                    }
                    // Page 1 starts a new list rather than clearing the one the adapter holds. If
                    // the reply list is null, the new empty list stays and list_jxs is hidden.
                    if (page_jxs == 1) {
                        mList_jxs = new ArrayList<>();
                        if (jxsResponse.getData().getList() != null)
                            mList_jxs = jxsResponse.getData().getList();
                    } else {
                        if (jxsResponse.getData().getList() != null && jxsResponse.getData().getList().size() > 0)
                            mList_jxs.addAll(jxsResponse.getData().getList());
                        else
                            NToast.shortToast(mContext, jxsResponse.getMsg());
                    }
                    // This tab has no empty-state text; an empty ranking only hides list_jxs.
                    if (mList_jxs != null && mList_jxs.size() > 0) {
                        list_jxs.setVisibility(View.VISIBLE);
                        jxsAdapter.setData(mList_jxs);
                        jxsAdapter.notifyDataSetChanged();
                    } else {
                        list_jxs.setVisibility(View.GONE);
                    }
                } else {
                    // The counter steps back before the toast, matching the other list cases.
                    if (page_jxs > 1) {
                        page_jxs--;
                    } else {
                        list_jxs.setVisibility(View.GONE);
                    }
                    NToast.shortToast(mContext, jxsResponse.getMsg());
                }
                break;

            // On code 200 the shop header is reloaded so the follow label and follower count
            // reflect the toggle. "SHOP_BUSINESS_UPDATA" is sent to any receiver registered for
            // it.
            case SHOP_FAVORITES:
                ShopFavoritesResponse cRes = (ShopFavoritesResponse) result;
                LoadDialog.dismiss(mContext);
                if (cRes.getCode() == 200) {
                    initConrtol1();
                    BroadcastManager.getInstance(mContext).sendBroadcast("SHOP_BUSINESS_UPDATA");
                } else {
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;
            // Fills the header and the announcement WebView from the shop reply. Only the reply
            // object itself is null-checked, not getData() or getInfo().
            case COMBO_DATA:
                LoadDialog.dismiss(mContext);
                shopInfo = (ShopInfo) result;
                if (shopInfo != null) {
                    // The WebView shows getAnnouncement1, while the share text in onClick uses
                    // getAnnouncement.
                    initWebView(shopInfo.getData().getInfo().getAnnouncement1());
                    tv_name.setText(shopInfo.getData().getInfo().getStore_name());
                    tv_atten_num.setText(shopInfo.getData().getInfo().getGuan_count());
                    // is_guan "1" shows the followed label; any other value, including null, shows
                    // the follow label.
                    if ("1".equals(shopInfo.getData().getInfo().getIs_guan()))
                        tv_atten.setText("已关注");
                    else
                        tv_atten.setText("关注");
                    if ("1".equals(shopInfo.getData().getInfo().getIs_brand()))
                        tv_brand.setVisibility(View.VISIBLE);
                    else
                        tv_brand.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(shopInfo.getData().getInfo().getLogo(), iv_header, App.getOptions());
                    // The score string is parsed as a float, e.g. "4.5" gives 4.5 stars.
                    // Float.valueOf throws on a null or non-numeric string.
                    ratingBar.setRating(Float.valueOf(shopInfo.getData().getInfo().getScore_sum()));
                    // A count of "0" hides the badge. Any other string, including empty, is shown
                    // as-is.
                    if ("0".equals(shopInfo.getData().getInfo().getJxs_count())) {
                        tv_jxs_count.setVisibility(View.GONE);
                    } else {
                        tv_jxs_count.setVisibility(View.VISIBLE);
                        tv_jxs_count.setText(shopInfo.getData().getInfo().getJxs_count());
                    }

                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case CATE_DATA:
                isLoading = false;
                if (page > 1) page--;
                if (result instanceof ShopMinQiListResponse) {
                    ShopMinQiListResponse mshopList = (ShopMinQiListResponse) result;
                    NToast.shortToast(mContext, mshopList.getMsg());
                }
                break;
            case NEWS_DATA:
                isLoadingNews = false;
                if (page_news > 1) page_news--;
                if (result instanceof NewsListResponse) {
                    NewsListResponse newsRes = (NewsListResponse) result;
                    NToast.shortToast(mContext, newsRes.getMsg());
                }
                break;
            case JXS_DATA:
                isLoadingJxs = false;
                if (page_jxs > 1) page_jxs--;
                if (result instanceof JxsMinQiListResponse) {
                    JxsMinQiListResponse jxsRes = (JxsMinQiListResponse) result;
                    NToast.shortToast(mContext, jxsRes.getMsg());
                }
                break;
            // A failed follow toggle only shows the server message; the header keeps its current
            // label.
            case SHOP_FAVORITES:
                LoadDialog.dismiss(mContext);
                if (result instanceof ShopFavoritesResponse) {
                    ShopFavoritesResponse cRes = (ShopFavoritesResponse) result;
                    NToast.shortToast(mContext, cRes.getMsg());
                }
                break;

            // A failed header load leaves shopInfo as it was, so the share button keeps returning
            // early if no reply has arrived yet.
            case COMBO_DATA:
                if (result instanceof ShopInfo) {
                    ShopInfo shopInfoRes = (ShopInfo) result;
                    NToast.shortToast(mContext, shopInfoRes.getMsg());
                }
                break;
        }

    }

    /**
     * Starts as TYPE1 to match the goods load made in onCreate, so refresh and paging act on the
     * goods list at first.
     */
    String mType = TYPE1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the distributor list screen for this shop.
            case R.id.ll_jxs_my:  //业绩
                Intent intent = new Intent();
                intent.setClass(mContext, MinQiDistributorListActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            // page_jxs and jxs_type are set before initConrtolJxs because doInBackground reads
            // both. The yellow background then moves to the chosen button and is removed from the
            // other two.
            case R.id.tv_jxs_day:  //日
                page_jxs = 1;
                jxs_type = "1";
                initConrtolJxs();
                tv_jxs_day.setBackgroundResource(R.drawable.bg_circle_shape_yellow14);
                tv_jxs_month.setBackgroundResource(0);
                tv_jxs_year.setBackgroundResource(0);
                break;
            case R.id.tv_jxs_month:  //月
                page_jxs = 1;
                jxs_type = "2";
                initConrtolJxs();
                tv_jxs_day.setBackgroundResource(0);
                tv_jxs_month.setBackgroundResource(R.drawable.bg_circle_shape_yellow14);
                tv_jxs_year.setBackgroundResource(0);
                break;
            case R.id.tv_jxs_year:  //年
                page_jxs = 1;
                jxs_type = "3";
                initConrtolJxs();
                tv_jxs_day.setBackgroundResource(0);
                tv_jxs_month.setBackgroundResource(0);
                tv_jxs_year.setBackgroundResource(R.drawable.bg_circle_shape_yellow14);
                break;

            case R.id.tv_apply_jxs:  //申请分销商
                // Reads jxsResponse, which is only set by a JXS_DATA success. Branches on
                // is_user_share: "0" shows the intro with a confirm that opens the apply form; "1"
                // does nothing; "2" shows the application status with a close button; "3" shows
                // the status with a confirm that reopens the form; "4" and "5" show the intro with
                // a close button. Any other value does nothing.
                if ("0".equals(jxsResponse.getData().getInfo().getUser_share_apply().getIs_user_share())) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(jxsResponse.getData().getInfo().getUser_share_apply().getIntro());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            // The apply form is pre-filled from user_share_apply: agreement text,
                            // WeChat link and number, name, mobile, and the five region levels
                            // with ids and names, plus shop_id.
                            Intent intent = new Intent();
                            intent.setClass(mContext, MinQiDistributorApplyActivity.class);
                            intent.putExtra("xieyi", jxsResponse.getData().getInfo().getUser_share_apply().getXieyi());
                            intent.putExtra("wx_url", jxsResponse.getData().getInfo().getUser_share_apply().getWx_url());
                            intent.putExtra("wx_num", jxsResponse.getData().getInfo().getUser_share_apply().getWx_num());
                            intent.putExtra("real_name", jxsResponse.getData().getInfo().getUser_share_apply().getReal_name());
                            intent.putExtra("mobile", jxsResponse.getData().getInfo().getUser_share_apply().getMobile());
                            intent.putExtra("shop_id", shop_id);
                            intent.putExtra("province_id", jxsResponse.getData().getInfo().getUser_share_apply().getProvince_id());
                            intent.putExtra("city_id", jxsResponse.getData().getInfo().getUser_share_apply().getCity_id());
                            intent.putExtra("area_id", jxsResponse.getData().getInfo().getUser_share_apply().getArea_id());
                            intent.putExtra("region_id", jxsResponse.getData().getInfo().getUser_share_apply().getRegion_id());
                            intent.putExtra("cun_id", jxsResponse.getData().getInfo().getUser_share_apply().getCun_id());
                            intent.putExtra("province_name", jxsResponse.getData().getInfo().getUser_share_apply().getProvince_name());
                            intent.putExtra("city_name", jxsResponse.getData().getInfo().getUser_share_apply().getCity_name());
                            intent.putExtra("area_name", jxsResponse.getData().getInfo().getUser_share_apply().getArea_name());
                            intent.putExtra("region_name", jxsResponse.getData().getInfo().getUser_share_apply().getRegion_name());
                            intent.putExtra("cun_name", jxsResponse.getData().getInfo().getUser_share_apply().getCun_name());
                            startActivity(intent);
                        }
                    });
                } else if ("1".equals(jxsResponse.getData().getInfo().getUser_share_apply().getIs_user_share())) {
                } else if ("2".equals(jxsResponse.getData().getInfo().getUser_share_apply().getIs_user_share())) {
                    // Shows the status, id, apply time and info text of the application; its
                    // confirm only closes the dialog.
                    DialogDesYesBonus dialogDesYes = new DialogDesYesBonus(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(jxsResponse.getData().getInfo().getUser_share_apply().getStatus(), jxsResponse.getData().getInfo().getUser_share_apply().getId(), jxsResponse.getData().getInfo().getUser_share_apply().getApply_time(), jxsResponse.getData().getInfo().getUser_share_apply().getInfo());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesBonus.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                } else if ("3".equals(jxsResponse.getData().getInfo().getUser_share_apply().getIs_user_share())) {  // 可重新申请
                    // Same status dialog as "2", but its confirm opens the apply form with the
                    // same pre-filled extras as the "0" branch.
                    DialogDesYesBonus dialogDesYes = new DialogDesYesBonus(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(jxsResponse.getData().getInfo().getUser_share_apply().getStatus(), jxsResponse.getData().getInfo().getUser_share_apply().getId(), jxsResponse.getData().getInfo().getUser_share_apply().getApply_time(), jxsResponse.getData().getInfo().getUser_share_apply().getInfo());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesBonus.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(mContext, MinQiDistributorApplyActivity.class);
                            intent.putExtra("xieyi", jxsResponse.getData().getInfo().getUser_share_apply().getXieyi());
                            intent.putExtra("wx_url", jxsResponse.getData().getInfo().getUser_share_apply().getWx_url());
                            intent.putExtra("wx_num", jxsResponse.getData().getInfo().getUser_share_apply().getWx_num());
                            intent.putExtra("real_name", jxsResponse.getData().getInfo().getUser_share_apply().getReal_name());
                            intent.putExtra("mobile", jxsResponse.getData().getInfo().getUser_share_apply().getMobile());
                            intent.putExtra("shop_id", shop_id);
                            intent.putExtra("province_id", jxsResponse.getData().getInfo().getUser_share_apply().getProvince_id());
                            intent.putExtra("city_id", jxsResponse.getData().getInfo().getUser_share_apply().getCity_id());
                            intent.putExtra("area_id", jxsResponse.getData().getInfo().getUser_share_apply().getArea_id());
                            intent.putExtra("region_id", jxsResponse.getData().getInfo().getUser_share_apply().getRegion_id());
                            intent.putExtra("cun_id", jxsResponse.getData().getInfo().getUser_share_apply().getCun_id());
                            intent.putExtra("province_name", jxsResponse.getData().getInfo().getUser_share_apply().getProvince_name());
                            intent.putExtra("city_name", jxsResponse.getData().getInfo().getUser_share_apply().getCity_name());
                            intent.putExtra("area_name", jxsResponse.getData().getInfo().getUser_share_apply().getArea_name());
                            intent.putExtra("region_name", jxsResponse.getData().getInfo().getUser_share_apply().getRegion_name());
                            intent.putExtra("cun_name", jxsResponse.getData().getInfo().getUser_share_apply().getCun_name());
                            startActivity(intent);
                        }
                    });
                } else if ("4".equals(jxsResponse.getData().getInfo().getUser_share_apply().getIs_user_share())) {
                    // For "4" and "5" only the intro text is shown, and the confirm just closes
                    // the dialog.
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(jxsResponse.getData().getInfo().getUser_share_apply().getIntro());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                } else if ("5".equals(jxsResponse.getData().getInfo().getUser_share_apply().getIs_user_share())) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(jxsResponse.getData().getInfo().getUser_share_apply().getIntro());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_atten:
                // Passes shop_id as the id argument that doInBackground sends with SHOP_FAVORITES.
                // No dialog is shown here, but both callbacks call dismiss.
                request(String.valueOf(shop_id), SHOP_FAVORITES);
                break;
            // The info tab sends no request; its content comes from the COMBO_DATA reply. Setting
            // TYPE0 turns off refresh and scroll paging.
            case R.id.ll_1:
                ll_shop_info.setVisibility(View.VISIBLE);
                list_good_all.setVisibility(View.GONE);
                list_news.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                ll_jx_body.setVisibility(View.GONE);
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.GONE);
                view_line3.setVisibility(View.GONE);
                view_line4.setVisibility(View.GONE);
                swipeRefreshLayout.setBackgroundResource(R.color.gray_line2);
                mType = TYPE0;
                break;
            // Each visit reloads goods page 1, so earlier appended pages are dropped.
            case R.id.ll_2:
                ll_shop_info.setVisibility(View.GONE);
                list_good_all.setVisibility(View.VISIBLE);
                list_news.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                ll_jx_body.setVisibility(View.GONE);
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.VISIBLE);
                view_line3.setVisibility(View.GONE);
                view_line4.setVisibility(View.GONE);
                cate_id = "";
                page = 1;
                initConrtol2();
                mType = TYPE1;
                swipeRefreshLayout.setBackgroundResource(R.color.gray_line2);
                break;
            // cate_id is set to "100" before the request because doInBackground sends it with the
            // news call.
            case R.id.ll_3:
                ll_shop_info.setVisibility(View.GONE);
                list_good_all.setVisibility(View.GONE);
                list_news.setVisibility(View.VISIBLE);
                ll_jx_body.setVisibility(View.GONE);
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.GONE);
                view_line3.setVisibility(View.VISIBLE);
                view_line4.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                cate_id = "100";
                page_news = 1;
                initConrtolNews();
                mType = TYPE2;
                swipeRefreshLayout.setBackgroundResource(R.color.gray_line2);
                break;
            // The distributor tab reloads page 1 with whatever period jxs_type currently holds. It
            // also switches the background to the distributor colour, unlike the other three tabs.
            case R.id.ll_4:
                ll_shop_info.setVisibility(View.GONE);
                list_good_all.setVisibility(View.GONE);
                list_news.setVisibility(View.GONE);
                ll_jx_body.setVisibility(View.VISIBLE);
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.GONE);
                view_line3.setVisibility(View.GONE);
                view_line4.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                cate_id = "";
                page_jxs = 1;
                initConrtolJxs();
                mType = TYPE3;
                swipeRefreshLayout.setBackgroundResource(R.color.blue_minqi_bg);
                break;
            // Needs shopInfo for the logo, title, text and link, so nothing happens before the
            // first header reply. The title is "国品通-" followed by the store name.
            case R.id.ll_more:
                if (shopInfo == null) {
                    break;
                }
                final String share_photo = shopInfo.getData().getInfo().getLogo();
                final String share_title = "国品通-" + shopInfo.getData().getInfo().getStore_name();
                final String share_content = shopInfo.getData().getInfo().getAnnouncement();
                final String share_url = shopInfo.getData().getInfo().getShare_url();
                final DialogShare dShsre = new DialogShare(mContext);
                dShsre.show();
                dShsre.isShowZxt(false);
                dShsre.isShowFaceToFace(false);
                dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                    @Override
                    public void onButtonClickWxFriend(View view) {
                        dShsre.dismiss();
                        if (TextUtils.isEmpty(share_photo)) {
                            WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", share_url, share_title, share_content, null, 1);
                        } else {
                            ImageLoader.getInstance().loadImage(share_photo, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    // Builds a thumbnail bitmap from the loaded logo with
                                    // ImageUtil before handing it to the share call.
                                    Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                    WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", share_url, share_title, share_content, mBitmap, 1);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onButtonClickWxCir(View view) {
                        // Same flow as the friend button, with scene 2 passed to shareWeb.
                        dShsre.dismiss();
                        if (TextUtils.isEmpty(share_photo)) {
                            WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", share_url, share_title, share_content, null, 2);
                        } else {
                            ImageLoader.getInstance().loadImage(share_photo, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                    WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", share_url, share_title, share_content, mBitmap, 2);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onButtonClickZxt(View view) {
                        // This button only closes the dialog.
                        dShsre.dismiss();

                    }

                    @Override
                    public void onButtonClickFaceToFace(View view) {

                    }
                });
                break;
            default:
                break;
        }

    }

}
