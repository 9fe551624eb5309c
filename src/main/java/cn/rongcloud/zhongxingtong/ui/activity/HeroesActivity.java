/*
 * Shows a ranking screen with three tabs (two paged user lists and an HTML page in a WebView) and
 * three summary amounts at the top. onCreate binds the views, attaches adapters and listeners,
 * then sends one request. Each request is tagged MY_PROFIT_DATA, and doInBackground builds the
 * server call for that code. onSuccess or onFailure then handles the outcome. Both page counters
 * go out in every call. The selected tab (type) decides which list a reply changes. isLoading
 * stops scroll paging while a call is pending, and isFirst lets the first reply fill both lists.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.db.Friend;
import cn.rongcloud.zhongxingtong.model.MyProfit;
import cn.rongcloud.zhongxingtong.model.MyProfit2;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.pinyin.CharacterParser;
import cn.rongcloud.zhongxingtong.server.response.HeroesResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.utils.RongGenerate;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MyProfit2Adapter;
import cn.rongcloud.zhongxingtong.ui.adapter.MyProfitAdapter;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 英雄榜
 */

public class HeroesActivity extends BaseActivity implements View.OnClickListener{

    private WebView mWebView;
    private TextView profit_right;
    private Button b_btn_left;
    private TextView tv_money_1;
    private TextView tv_money_2;
    private TextView tv_money_3;
    private RecyclerView listView1;
    private RecyclerView listView2;
    private LinearLayout ll_shouru;
    private LinearLayout ll_yaoqing;
    private LinearLayout ll_fangan;
    private TextView tv_shouru;
    private TextView tv_yaoqing;
    private TextView tv_fangan;
    private View view_shouru;
    private View view_yaoqing;
    private View view_fangan;
    private SharedPreferences sp;
    private String userId;
    private MyProfitAdapter adapter;
    private MyProfit2Adapter adapter2;
    /**
     * Selected tab: TYPE1 is the first list, TYPE2 the second, TYPE3 the web page. It starts at 1
     * to match the first tab shown, and replies use it to choose which list to update.
     */
    private int type = 1;
    private HeroesResponse dRes;
    private static final int MY_PROFIT_DATA = 10;
    /**
     * One-based page numbers for the two lists. A refresh resets one to 1, reaching the bottom
     * raises it, and a failed or rejected reply lowers it again, but never below 1.
     */
    private int page1 = 1;
    private int page2 = 1;
    /**
     * True from the moment a request is sent until its reply or failure arrives, so a
     * bottom-of-scroll event cannot start a second page load on top of it.
     */
    private boolean isLoading = false;
    private SwipeRefreshLayout swipeRefreshLayout1;
    private NestedScrollView nestedScrollView1;
    /**
     * Rows now held by each adapter. A page-1 reply replaces the list with the new rows, and a
     * later page is appended to it.
     */
    private List<MyProfit> mList1 =new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout2;
    private NestedScrollView nestedScrollView2;
    private List<MyProfit2> mList2= new ArrayList<>();
    /**
     * Makes the first successful reply fill both lists whatever tab is selected; later replies
     * touch only the selected tab's list.
     */
    private boolean isFirst=true;
    private static final int TYPE1=1;
    private static final int TYPE2=2;
    private static final int TYPE3=3;

    /**
     * Looks up every view and registers this activity as the click handler for the back button,
     * the three tab headers and the right-hand link. It must run before initData, which attaches
     * adapters and listeners to these views.
     */
    public void initView() {
        mWebView = (WebView) findViewById(R.id.webView);
        profit_right= (TextView) findViewById(R.id.profit_right);
        b_btn_left= (Button) findViewById(R.id.b_btn_left);
        b_btn_left.setOnClickListener(this);
        tv_money_1= (TextView) findViewById(R.id.tv_money_1);
        tv_money_2= (TextView) findViewById(R.id.tv_money_2);
        tv_money_3= (TextView) findViewById(R.id.tv_money_3);
        swipeRefreshLayout1= (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout1);
        nestedScrollView1= (NestedScrollView) findViewById(R.id.nestedScrollView1);
        listView1= (RecyclerView) findViewById(R.id.listView1);
        // A grid with a span of 1 lays the rows out as a single vertical column.
        listView1.setLayoutManager(new GridLayoutManager(mContext,1));
        swipeRefreshLayout2= (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout2);
        nestedScrollView2= (NestedScrollView) findViewById(R.id.nestedScrollView2);
        listView2= (RecyclerView) findViewById(R.id.listView2);
        listView2.setLayoutManager(new GridLayoutManager(mContext,1));
        ll_shouru= (LinearLayout) findViewById(R.id.ll_shouru);
        ll_yaoqing= (LinearLayout) findViewById(R.id.ll_yaoqing);
        ll_fangan= (LinearLayout) findViewById(R.id.ll_fangan);
        tv_shouru= (TextView) findViewById(R.id.tv_shouru);
        tv_yaoqing= (TextView) findViewById(R.id.tv_yaoqing);
        tv_fangan= (TextView) findViewById(R.id.tv_fangan);
        view_shouru=  findViewById(R.id.view_shouru);
        view_yaoqing=  findViewById(R.id.view_yaoqing);
        view_fangan=  findViewById(R.id.view_fangan);
        ll_shouru.setOnClickListener(this);
        ll_yaoqing.setOnClickListener(this);
        ll_fangan.setOnClickListener(this);
        profit_right.setOnClickListener(this);
    }


    /**
     * Reads the login id, creates one adapter per list and wires the row-click, pull-to-refresh
     * and scroll-to-bottom handlers. The id defaults to an empty string when none is stored, and
     * initConrtol then sends nothing.
     */
    public void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId=sp.getString("loginid","");
        adapter=new MyProfitAdapter(mContext);
        listView1.setAdapter(adapter);
        adapter2=new MyProfit2Adapter(mContext);
        listView2.setAdapter(adapter2);
        adapter.setOnItemButtonClick(new MyProfitAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MyProfit data, View view) {
                // Opens the user detail screen for the tapped row. A known friend is taken from
                // the local user manager, and otherwise a friend is built from the row's id,
                // nickname and avatar. When the row has no face URL, a default avatar generated
                // from the nickname and id is used instead.
                Intent intent = new Intent(view.getContext(), UserDetailActivity.class);
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(data.getUser_id());
                if (friend==null){
                    UserInfo userInfo = new UserInfo(data.getUser_id(), data.getNickname(),
                            Uri.parse(TextUtils.isEmpty(data.getFace()) ? RongGenerate.generateDefaultAvatar(data.getNickname(), data.getUser_id()) : data.getFace()));
                   friend= CharacterParser.getInstance().generateFriendFromUserInfo(userInfo);
                 }
                intent.putExtra("friend", friend);
                view.getContext().startActivity(intent);
            }
        });
        // Same handling as the first list's rows, applied to rows of the second list.
        adapter2.setOnItemButtonClick(new MyProfit2Adapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MyProfit2 data, View view) {
                Intent intent = new Intent(view.getContext(), UserDetailActivity.class);
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(data.getUser_id());
                if (friend==null){
                    UserInfo userInfo = new UserInfo(data.getUser_id(), data.getNickname(),
                            Uri.parse(TextUtils.isEmpty(data.getFace()) ? RongGenerate.generateDefaultAvatar(data.getNickname(), data.getUser_id()) : data.getFace()));
                    friend= CharacterParser.getInstance().generateFriendFromUserInfo(userInfo);
                }
                intent.putExtra("friend", friend);
                view.getContext().startActivity(intent);
            }
        });
        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts the list again at page 1. The refresh spinner is hidden at once,
                // while the load dialog stays up until the reply or failure arrives.
                page1=1;
                initConrtol();
                swipeRefreshLayout1.setRefreshing(false);

            }
        });
        nestedScrollView1.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the scroll offset equals the content height minus the
                // viewport height. For example, content 2400 px in an 800 px view reaches bottom
                // at scrollY 1600. Each time this happens while no page is loading, the next page
                // is requested.
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page1++;
                    initConrtol();
                }
            }
        });
        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page2=1;
                initConrtol();
                swipeRefreshLayout2.setRefreshing(false);

            }
        });
        // Both lists use the same bottom check; only the visible list's view can scroll, so the
        // hidden tab's counter does not move.
        nestedScrollView2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page2++;
                    initConrtol();
                }
            }
        });
    }

    /**
     * Sends the shared request only for a logged-in user. It marks loading and shows the dialog
     * first; onSuccess or onFailure clears both.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(MY_PROFIT_DATA,true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case MY_PROFIT_DATA:
                return new SealAction(HeroesActivity.this).getHeroes(userId,String.valueOf(page1),String.valueOf(page2));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MY_PROFIT_DATA:
                isLoading = false;
                dRes=(HeroesResponse)result;
               LoadDialog.dismiss(mContext);
                if (dRes.getCode()==200){
                    tv_money_1.setText(dRes.getData().getIs_zong());
                    tv_money_2.setText(dRes.getData().getIs_zuo());
                    tv_money_3.setText(dRes.getData().getIs_jin());
                    initWebView(dRes.getData().getInvitation());
                    List<MyProfit> list1 = dRes.getData().getTop_list();
                    List<MyProfit2> list2 = dRes.getData().getZi_count();
                    // First reply: each non-empty list replaces its adapter data, then the method
                    // returns without the per-tab handling below.
                    if(isFirst){
                        if (list1!=null&&list1.size()>0){
                            mList1 =list1;
                            adapter.setData(mList1);
                        }
                        if (list2!=null&&list2.size()>0){
                            mList2 =list2;
                            adapter2.setData(mList2);
                        }
                        isFirst=false;
                        return;
                    }
                    // On page 1 a non-empty list replaces the rows and an empty one leaves them as
                    // they are. On a later page new rows are appended, and an empty page shows the
                    // server message instead. For example, page1 = 3 with 10 rows held and 10
                    // returned leaves 20 rows.
                    if (type==TYPE1){
                        if (page1 == 1) {
                            if (list1!=null&&list1.size()>0){
                                mList1 =list1;
                                adapter.setData(mList1);
                            }
                        } else {
                            if (list1!=null&&list1.size()>0){
                                mList1.addAll(list1);
                                adapter.setData(mList1);
                            }else {
                                NToast.shortToast(mContext,dRes.getMsg());
                            }
                        }
                    }
                    // Same rules for the second list and page2. When the web tab is selected,
                    // neither list changes.
                    if (type==TYPE2){
                        if (page2 == 1) {
                            if (list2!=null&&list2.size()>0){
                                mList2 =list2;
                                adapter2.setData(mList2);
                            }
                        } else {
                            if (list2!=null&&list2.size()>0){
                                mList2.addAll(list2);
                                adapter2.setData(mList2);
                            }else {
                                NToast.shortToast(mContext,dRes.getMsg());
                            }
                        }
                    }
                }else {
                    if (type==TYPE1&&page1>1) page1--;
                    if (type==TYPE2&&page2>1) page2--;
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failure closes the load dialog and shows one fixed message; the current tab's page
        // counter steps back, so the next scroll asks for the same page again.
        if (requestCode == MY_PROFIT_DATA) isLoading = false;
        if (type==TYPE1&&page1>1) page1--;
        if (type==TYPE2&&page2>1) page2--;
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");

    }

    /**
     * The content view must be set before initView looks up views. initData then needs those
     * views, and the first request is sent only after the adapters exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heroes);
        initView();
        initData();
        setHeadVisibility(View.GONE);
        initConrtol();

    }

    /**
     * Each tab header colours its own label and underline red, greys the other two and shows only
     * its own container. It also switches type, which steers later replies, but fetches nothing
     * new.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.b_btn_left:
                    finish();
                break;
            case R.id.ll_shouru:
                tv_shouru.setTextColor(getResources().getColor(R.color.red));
                tv_yaoqing.setTextColor(getResources().getColor(R.color.gray333));
                tv_fangan.setTextColor(getResources().getColor(R.color.gray333));
                view_shouru.setBackgroundResource(R.color.red);
                view_yaoqing.setBackgroundResource(R.color.gray_line2);
                view_fangan.setBackgroundResource(R.color.gray_line2);
                swipeRefreshLayout1.setVisibility(View.VISIBLE);
                swipeRefreshLayout2.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);
                type=TYPE1;
                break;
            case R.id.ll_yaoqing:
                tv_shouru.setTextColor(getResources().getColor(R.color.gray333));
                tv_yaoqing.setTextColor(getResources().getColor(R.color.red));
                tv_fangan.setTextColor(getResources().getColor(R.color.gray333));
                view_shouru.setBackgroundResource(R.color.gray_line2);
                view_yaoqing.setBackgroundResource(R.color.red);
                view_fangan.setBackgroundResource(R.color.gray_line2);
                swipeRefreshLayout1.setVisibility(View.GONE);
                swipeRefreshLayout2.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                type=TYPE2;
                break;
            case R.id.ll_fangan:
                tv_shouru.setTextColor(getResources().getColor(R.color.gray333));
                tv_yaoqing.setTextColor(getResources().getColor(R.color.gray333));
                tv_fangan.setTextColor(getResources().getColor(R.color.red));
                view_shouru.setBackgroundResource(R.color.gray_line2);
                view_yaoqing.setBackgroundResource(R.color.gray_line2);
                view_fangan.setBackgroundResource(R.color.red);
                swipeRefreshLayout1.setVisibility(View.GONE);
                swipeRefreshLayout2.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                type=TYPE3;
                break;
            // Opens a separate screen; this screen stays on the back stack.
            case R.id.profit_right:
                startActivity(new Intent(mContext, MCTGBulidStatusctivity.class));
                break;
        }
    }

    /**
     * Loads the HTML from the reply with no base URL, so only absolute links and image sources
     * resolve. The settings are changed after the load call; JavaScript is turned on and network
     * images are not blocked.
     */
    private void initWebView(String details) {
        mWebView.loadDataWithBaseURL(null, getNewContent(details),"text/html", "UTF-8", null);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持JS
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true); // 设置支持缓存
    }
    /**
     * Jsoup parses the text into a full document, adding html, head and body around a fragment.
     * Every img element gets width 100% and height auto so images fit the view's width. For
     * example, <img src="a.png"> becomes <img src="a.png" width="100%" height="auto">, and the
     * whole document is returned as a string.
     */
    private String getNewContent(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }


}
