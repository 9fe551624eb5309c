/*
 * Shows a three-tab screen: a paged list of MyProfit rows, a paged list of MyProfit2 rows, and a
 * WebView of HTML text. onCreate first sends HEROES_DATA2 once, which fills three money labels and
 * the WebView content, then calls initConrtol, which requests the list for the selected tab. Each
 * request code is turned into a SealAction call in doInBackground and answered in onSuccess or
 * onFailure. Tab clicks, pull-to-refresh, bottom-of-scroll listeners and those callbacks all share
 * type, page1, page2 and loadingMore1, so the request that gets sent depends on their values when
 * initConrtol runs.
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
import cn.rongcloud.zhongxingtong.server.response.HeroesResponse1;
import cn.rongcloud.zhongxingtong.server.response.HeroesResponse2;
import cn.rongcloud.zhongxingtong.server.response.HeroesResponse3;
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
 * Acts as its own click listener for the back button, the three tab headers and profit_right. All
 * of these are handled in the single onClick switch.
 */
public class Heroes1Activity extends BaseActivity implements View.OnClickListener{

    private Button b_btn_left;
    private TextView profit_right;
    /**
     * Request codes passed to request() and switched on in doInBackground, onSuccess and
     * onFailure. Note that the second tab's list uses HEROES_DATA3, not HEROES_DATA2.
     */
    private static final int HEROES_DATA1 = 11;
    private static final int HEROES_DATA2 = 12;
    private static final int HEROES_DATA3 = 13;
    /**
     * Tab identifiers stored in type. TYPE3 is the WebView tab, and initConrtol sends no request
     * for it.
     */
    private static final int TYPE1 = 1;
    private static final int TYPE2 = 2;
    private static final int TYPE3 = 3;
    private WebView mWebView;

    private SharedPreferences sp;
    private String userId;
    private MyProfitAdapter adapter;
    private MyProfit2Adapter adapter2;
    private RecyclerView listView1;
    private RecyclerView listView2;
    private SwipeRefreshLayout swipeRefreshLayout1;
    private SwipeRefreshLayout swipeRefreshLayout2;
    private NestedScrollView nestedScrollView1;
    private NestedScrollView nestedScrollView2;
    private TextView tv_money_1;
    private TextView tv_money_2;
    private TextView tv_money_3;

    /**
     * Selected tab. initConrtol reads it to pick the list request, so onClick must set it before
     * calling initConrtol.
     */
    private int type = TYPE1;
    private LinearLayout ll_shouru,ll_yaoqing,ll_fangan;
    private TextView tv_shouru,tv_yaoqing,tv_fangan;
    private View view_shouru,view_yaoqing,view_fangan;
    /**
     * 1-based page numbers sent as strings in doInBackground. A value of 1 means onSuccess
     * replaces the list, and any higher value means it appends.
     */
    private int page1 = 1,page2 =1;
    /**
     * True while a next-page request for the first list is in flight. It is cleared in onSuccess
     * for HEROES_DATA1 and in onFailure.
     */
    private boolean loadingMore1;
    /**
     * Rows backing the adapters. After a first-page load, these fields hold the response's own
     * list objects, which later pages append into.
     */
    private List<MyProfit> mList1 = new ArrayList<>();
    private List<MyProfit2> mList2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heroes);

        // initView must run before initData, because initData attaches adapters and listeners to
        // the views it finds.
        initView();
        initData();
        setHeadVisibility(View.GONE);
        // Summary request for the labels and WebView. No LoadDialog is shown for it here, but its
        // onSuccess still dismisses the dialog.
        request(HEROES_DATA2,true);
        initConrtol();

    }

    public void initView(){
        mWebView=findViewById(R.id.webView);
        profit_right=findViewById(R.id.profit_right);
        b_btn_left = findViewById(R.id.b_btn_left);
        b_btn_left.setOnClickListener(this);
        tv_money_1 = findViewById(R.id.tv_money_1);
        tv_money_2 = findViewById(R.id.tv_money_2);
        tv_money_3= findViewById(R.id.tv_money_3);
        swipeRefreshLayout1 = findViewById(R.id.swipeRefreshLayout1);
        nestedScrollView1 = findViewById(R.id.nestedScrollView1);
        listView1 = findViewById(R.id.listView1);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
        listView1.setLayoutManager(mLayoutManager);

        swipeRefreshLayout2 = findViewById(R.id.swipeRefreshLayout2);
        nestedScrollView2 = findViewById(R.id.nestedScrollView2);
        listView2 = findViewById(R.id.listView2);
        RecyclerView.LayoutManager mLayoutManager2 = new GridLayoutManager(mContext, 1);
        listView2.setLayoutManager(mLayoutManager2);

        ll_shouru = findViewById(R.id.ll_shouru);
        ll_yaoqing = findViewById(R.id.ll_yaoqing);
        ll_fangan = findViewById(R.id.ll_fangan);

        tv_shouru = findViewById(R.id.tv_shouru);
        tv_yaoqing = findViewById(R.id.tv_yaoqing);
        tv_fangan = findViewById(R.id.tv_fangan);

        view_shouru = findViewById(R.id.view_shouru);
        view_yaoqing = findViewById(R.id.view_yaoqing);
        view_fangan = findViewById(R.id.view_fangan);

        ll_shouru.setOnClickListener(this);
        ll_yaoqing.setOnClickListener(this);
        ll_fangan.setOnClickListener(this);
        profit_right.setOnClickListener(this);



    }

    public void initData(){
        // A missing "loginid" gives an empty userId. With an empty userId, initConrtol sends no
        // list requests at all.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid","");

        adapter = new MyProfitAdapter(mContext);
        listView1.setAdapter(adapter);

        adapter2 = new MyProfit2Adapter(mContext);
        listView2.setAdapter(adapter2);

        // A tapped row opens UserDetailActivity with a Friend. A cached friend is used if one is
        // found. Otherwise a Friend is built from the row's id, nickname and face, with a
        // generated default avatar when face is empty.
        adapter.setOnItemButtonClick(new MyProfitAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MyProfit data, View view) {
                Intent intent = new Intent(view.getContext(), UserDetailActivity.class);
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(data.getUser_id());
                if (friend == null) {
                    io.rong.imlib.model.UserInfo userInfo = new UserInfo(data.getUser_id(), data.getNickname(), Uri.parse(TextUtils.isEmpty(data.getFace()) ?
                            RongGenerate.generateDefaultAvatar(data.getNickname(), data.getUser_id()) : data.getFace()));
                    friend = CharacterParser.getInstance().generateFriendFromUserInfo(userInfo);
                }
                intent.putExtra("friend", friend);
                view.getContext().startActivity(intent);
            }
        });
        adapter2.setOnItemButtonClick(new MyProfit2Adapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MyProfit2 data, View view) {
                Intent intent = new Intent(view.getContext(), UserDetailActivity.class);
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(data.getUser_id());
                if (friend == null) {
                    io.rong.imlib.model.UserInfo userInfo = new UserInfo(data.getUser_id(), data.getNickname(), Uri.parse(TextUtils.isEmpty(data.getFace()) ?
                            RongGenerate.generateDefaultAvatar(data.getNickname(), data.getUser_id()) : data.getFace()));
                    friend = CharacterParser.getInstance().generateFriendFromUserInfo(userInfo);
                }
                intent.putExtra("friend", friend);
                view.getContext().startActivity(intent);
            }
        });

        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and reloads through initConrtol. The spinner
                // stops at once; LoadDialog shows progress until the response arrives.
                page1=1;
                initConrtol();
                swipeRefreshLayout1.setRefreshing(false);
            }
        });
        nestedScrollView1.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset exactly reaches the bottom. For example, a
                // 2400px child in a 1600px viewport fires at scrollY 800. Each hit advances the
                // page by one and requests it. Hits while that page is still loading are ignored.
                if (!loadingMore1 && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadingMore1 = true;
                    page1 = page1+1;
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
        nestedScrollView2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses the same exact-bottom test as the first list, but checks no in-flight flag.
                // Every hit at the bottom advances page2 and sends another HEROES_DATA3 request.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page2 = page2+1;
                    initConrtol();
                }
            }
        });

    }

    public void initConrtol(){

        // Shows the loading dialog only when a user id exists. onSuccess or onFailure dismisses
        // it.
        if(!TextUtils.isEmpty(userId)){
            LoadDialog.show(mContext);
            // TYPE1 loads the first list (HEROES_DATA1) and TYPE2 the second (HEROES_DATA3). TYPE3
            // matches neither branch, so it sends nothing, yet the dialog shown above is still
            // open.
            if(type==TYPE1){
                request(HEROES_DATA1,true);
            }
            if(type==TYPE2){
                request(HEROES_DATA3,true);
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // A fresh SealAction is built for each call, and the current page is sent as text. For
        // example, page1 of 3 sends "3". Any other request code returns null.
        return requestCode == HEROES_DATA1 ? new SealAction(this).getHeroes1(userId,String.valueOf(page1)) :
                requestCode == HEROES_DATA2 ? new SealAction(this).getHeroes2(userId) :
                requestCode == HEROES_DATA3 ? new SealAction(this).getHeroes3(userId,String.valueOf(page2)) : null;

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case HEROES_DATA1:
                // The cast matches the code that doInBackground used for this request.
                HeroesResponse1 dRes1 = (HeroesResponse1)result;
                LoadDialog.dismiss(mContext);
                // Cleared before the code check, so a non-200 reply also lets the next bottom hit
                // request another page.
                loadingMore1 = false;
                if(dRes1.getCode()==200){
                    List<MyProfit> list1 = dRes1.getData().getList();
                    // On page 1, a non-empty list replaces the rows. An empty list leaves the
                    // earlier rows on screen. Either way, the view scrolls back to the top.
                    if(page1==1){
                        if(list1!=null && list1.size()>0){
                            mList1 = list1;
                            adapter.setData(mList1);
                        }
                        nestedScrollView1.scrollTo(0, 0);

                    }else{
                        // On later pages, rows are appended. An empty page shows the server
                        // message, and page1 stays advanced: if page 3 comes back empty, the next
                        // bottom hit asks for page 4.
                        if(list1!=null && list1.size()>0){
                            mList1.addAll(list1);
                            adapter.setData(mList1);
                        }else{
                            NToast.shortToast(mContext,dRes1.getMsg());
                        }
                    }
                }else{
                    NToast.shortToast(mContext,dRes1.getMsg());
                }
                break;
            case HEROES_DATA2:
                HeroesResponse2 dRes2 = (HeroesResponse2)result;
                LoadDialog.dismiss(mContext);
                if(dRes2.getCode()==200){
                    // The three labels take the total, yesterday-style and today-style figures as
                    // returned (getIs_zong, getIs_zuo, getIs_jin). The invitation HTML becomes the
                    // WebView content shown on the third tab.
                    tv_money_1.setText(dRes2.getData().getInfo().getIs_zong());
                    tv_money_2.setText(dRes2.getData().getInfo().getIs_zuo());
                    tv_money_3.setText(dRes2.getData().getInfo().getIs_jin());

                    initWebView(dRes2.getData().getInfo().getInvitation());

                }else{
                    NToast.shortToast(mContext,dRes2.getMsg());
                }
                break;
            case HEROES_DATA3:
                HeroesResponse3 dRes = (HeroesResponse3)result;
                LoadDialog.dismiss(mContext);
                if(dRes.getCode()==200){
                    List<MyProfit2> list2 = dRes.getData().getList();
                    // Same replace-or-append rules as the first list, applied to page2, mList2 and
                    // adapter2.
                    if(page2==1){
                        if(list2!=null && list2.size()>0){
                            mList2 = list2;
                            adapter2.setData(mList2);
                        }
                        nestedScrollView2.scrollTo(0, 0);

                    }else{
                        if(list2!=null && list2.size()>0){
                            mList2.addAll(list2);
                            adapter2.setData(mList2);
                        }else{
                            NToast.shortToast(mContext,dRes.getMsg());
                        }
                    }

                }else{
                    NToast.shortToast(mContext,dRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Only a failed next-page load of the first list rolls its page back. For example, if
        // page1 went from 2 to 3 and the request fails, page1 returns to 2, so the next bottom hit
        // asks for page 3 again. All other failures just show a fixed toast.
        if (requestCode == HEROES_DATA1 && loadingMore1) {
            loadingMore1 = false;
            if (page1 > 1) {
                page1 = page1 - 1;
            }
        }
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.b_btn_left:
                finish();
                break;
            case R.id.ll_shouru:
                // Each tab header turns its label and underline red and the other two gray, then
                // shows only its own container.
                tv_shouru.setTextColor(getResources().getColor(R.color.red));
                tv_yaoqing.setTextColor(getResources().getColor(R.color.gray333));
                tv_fangan.setTextColor(getResources().getColor(R.color.gray333));

                view_shouru.setBackgroundResource(R.color.red);
                view_yaoqing.setBackgroundResource(R.color.gray_line2);
                view_fangan.setBackgroundResource(R.color.gray_line2);

                swipeRefreshLayout1.setVisibility(View.VISIBLE);
                swipeRefreshLayout2.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);

                // type is set before initConrtol, and the page is reset to 1, so the first page
                // replaces the list and the view scrolls to the top.
                type = TYPE1;
                page1 = 1;
                initConrtol();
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

                type = TYPE2;
                page2 = 1;
                initConrtol();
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
                // No request is sent here. The WebView keeps whatever HTML the startup
                // HEROES_DATA2 response loaded into it.
                type = TYPE3;
                break;
            case R.id.profit_right:
                // Opens MCTGBulidStatusctivity and leaves this screen on the back stack.
                startActivity(new Intent(mContext,MCTGBulidStatusctivity.class));
                break;

        }
    }
    //设置webview
    private void initWebView(String details) {
        // Loads the rewritten HTML with a null base URL, so only absolute image and link URLs
        // resolve. JavaScript, network images and the app cache are then turned on in the
        // WebView's settings.
        mWebView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
    }

    private String getNewContent(String htmlText) {
        // Jsoup wraps the fragment in a full html/head/body document. Each img gets width="100%"
        // and height="auto" so images scale to the WebView width, and the whole document is
        // returned as a string.
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height","auto");
        }
        return doc.toString();
    }
}
