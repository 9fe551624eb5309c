/*
 * Shows a project's detail screen with four tabs; setTypeView restyles the tab bar, reveals one
 * body and sends that tab's request. Requests go through request or mAsyncTaskManager, run in
 * doInBackground by request code, and come back to onSuccess or onFailure, which fill the
 * WebViews, the paged earnings list and the team statistics. Two timers post to handler: one
 * refetches a list of messages with avatars every minute, the other shows the next message with a
 * slide-in animation every twenty seconds. The details response sRes is kept for the group-chat
 * and phone actions.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.db.Friend;
import cn.rongcloud.zhongxingtong.model.MyProfit2;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.pinyin.CharacterParser;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.HeroesResponse;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.TGBulidStatusResponse;
import cn.rongcloud.zhongxingtong.server.response.TgTdDataResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.utils.RongGenerate;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MyProfit2Adapter;
import cn.rongcloud.zhongxingtong.ui.adapter.TgTdAdapter;
import cn.rongcloud.zhongxingtong.ui.widget.NestedListView;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InvestmentDetailsSpecialActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to request and mAsyncTaskManager; doInBackground, onSuccess and
     * onFailure branch on them, so each value must stay distinct from the others, MC_TG_ANIMATION
     * included.
     */
    private static final int INVESTMENT_DETAILS_DATA = 11;
    public static final int JOIN_GROUP = 12;
    private static final int MY_PROFIT_DATA = 13;
    public static final int TG_TD_DATA = 15;
    /**
     * Currently selected tab, one of TYPE_1 to TYPE_4; starting at 1 makes onCreate open the first
     * tab.
     */
    private int type = 1;
    private LinearLayout ll_1;
    private TextView tv_1;
    private View view_line_1;
    private LinearLayout ll_2;
    private TextView tv_2;
    private View view_line_2;
    private LinearLayout ll_3;
    private TextView tv_3;
    private View view_line_3;
    private LinearLayout ll_4;
    private TextView tv_4;
    private View view_line_4;
    private LinearLayout ll_body_1;
    private TextView tv_zhichi;
    private RelativeLayout rl_body_2;
    private LinearLayout ll_body_3;
    private LinearLayout ll_body_4;
    private LinearLayout ll_group;
    private LinearLayout ll_tel;
    private NestedScrollView nestedScrollView2;
    private RecyclerView listView2;
    private MyProfit2Adapter adapter2;
    /**
     * One-based page number for the MY_PROFIT_DATA request; reset to 1 on refresh and tab switch,
     * raised by the scroll listener and lowered again when a later page fails.
     */
    private int page2 = 1;
    /**
     * True while a MY_PROFIT_DATA request is pending; set in initConrtol3 and cleared in both
     * onSuccess and onFailure, it keeps the scroll listener from asking for another page
     * meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Items shown by adapter2; a page-1 reply replaces it with the response list, later pages
     * append to it.
     */
    private List<MyProfit2> mList2 = new ArrayList<>();
    /**
     * Last details response; null until INVESTMENT_DETAILS_DATA succeeds, and read by the group
     * and phone actions and by the JOIN_GROUP background call.
     */
    private InvestmentDetailsResponse sRes;
    private SwipeRefreshLayout swipeRefreshLayout2;
    private WebView body1_wv;
    private WebView body4_wv;
    /**
     * Login id read from the config preferences; while it is empty the initConrtol methods send no
     * request at all.
     */
    private String user_id;

    //团队-投资
    private TgTdAdapter tdAdapter;
    private TextView tv_tg_td_title, tv_tg_td_time, tv_tg_td_people_all, tv_tg_td_people_zt, tv_tg_td_people_jr;
    private NestedListView tv_tg_td_listview;
    private ScrollView scrollView;
    private SharedPreferences sp;

    private LinearLayout layout_new_user;
    private ImageView iv_header;
    private TextView tv_des, tv_tg_td_money_xj, tv_tg_td_money_li, tv_tg_td_money_cha;
    /**
     * Created in onCreate on the main thread, it turns timer ticks into UI work: what 1 refetches
     * the messages, what 2 shows the next one.
     */
    Handler handler;
    /**
     * task ticks every 60 seconds and taskAnimation every 20 seconds, each first running after one
     * full period.
     */
    private TimerTask task, taskAnimation;
    /**
     * Messages from the latest successful MC_TG_ANIMATION response, shown one at a time from
     * animationPos.
     */
    private List<TGBulidStatusResponse.TGBulidMsg> list_newUser;
    private static final int MC_TG_ANIMATION = 16;
    /**
     * Slide-in animation for layout_new_user, built in onCreate with a 3000 ms duration.
     */
    private Animation loadAnimation;
    /**
     * Tab ids passed to setTypeView; TYPE_3 and TYPE_4 both load the MY_PROFIT_DATA page.
     */
    public static final int TYPE_1 = 1;//投资人
    public static final int TYPE_2 = 2;//团队投资
    public static final int TYPE_3 = 3;//客户邀请
    public static final int TYPE_4 = 4;
    /**
     * Project id from the launching Intent's id extra, sent with INVESTMENT_DETAILS_DATA.
     */
    private String _id;

    /**
     * Binds the views of the content layout, so it must run after setContentView; the four tabs
     * and the group, phone and poster views all use this activity as click listener, and the
     * earnings list is laid out as a one-column grid.
     */
    public void initView() {
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        view_line_1 = findViewById(R.id.view_line_1);

        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        view_line_2 = findViewById(R.id.view_line_2);

        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        view_line_3 = findViewById(R.id.view_line_3);

        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        view_line_4 = findViewById(R.id.view_line_4);

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);

        ll_body_1 = (LinearLayout) findViewById(R.id.ll_body_1);
        rl_body_2 = (RelativeLayout) findViewById(R.id.rl_body_2);
        ll_body_3 = (LinearLayout) findViewById(R.id.ll_body_3);
        ll_body_4 = (LinearLayout) findViewById(R.id.ll_body_4);

        ll_group = (LinearLayout) findViewById(R.id.ll_group);
        ll_tel = (LinearLayout) findViewById(R.id.ll_tel);
        tv_zhichi = (TextView) findViewById(R.id.tv_zhichi);
        ll_group.setOnClickListener(this);
        ll_tel.setOnClickListener(this);
        tv_zhichi.setOnClickListener(this);
        //投资人
        body1_wv = (WebView) findViewById(R.id.body1_wv);

        //我的收益
        swipeRefreshLayout2 = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout2);
        nestedScrollView2 = (NestedScrollView) findViewById(R.id.nestedScrollView2);
        listView2 = (RecyclerView) findViewById(R.id.listView2);
        listView2.setLayoutManager(new GridLayoutManager(mContext, 1));

        //团队-投资
        body4_wv = (WebView) findViewById(R.id.body4_wv);
        tv_tg_td_people_all = (TextView) findViewById(R.id.tv_tg_td_people_all);
        tv_tg_td_people_zt = (TextView) findViewById(R.id.tv_tg_td_people_zt);
        tv_tg_td_people_jr = (TextView) findViewById(R.id.tv_tg_td_people_jr);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv_tg_td_title = (TextView) findViewById(R.id.tv_tg_td_title);
        tv_tg_td_time = (TextView) findViewById(R.id.tv_tg_td_time);
        tv_tg_td_listview = (NestedListView) findViewById(R.id.tv_tg_td_listview);
        tdAdapter = new TgTdAdapter(mContext);
        // The team list adapter is attached once here; TG_TD_DATA replies only hand it new data.
        tv_tg_td_listview.setAdapter(tdAdapter);

        layout_new_user = (LinearLayout) findViewById(R.id.layout_new_user);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_tg_td_money_xj = (TextView) findViewById(R.id.tv_tg_td_money_xj);
        tv_tg_td_money_li = (TextView) findViewById(R.id.tv_tg_td_money_li);
        tv_tg_td_money_cha = (TextView) findViewById(R.id.tv_tg_td_money_cha);
    }


    /**
     * Sets up the earnings list callbacks and schedules the two timers; it relies on initView
     * having bound listView2, swipeRefreshLayout2 and nestedScrollView2 first.
     */
    public void initData() {
        _id = getIntent().getStringExtra("id");
        //我的收益
        adapter2 = new MyProfit2Adapter(mContext);
        listView2.setAdapter(adapter2);
        adapter2.setOnItemButtonClick(new MyProfit2Adapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MyProfit2 data, View view) {
                Intent it = new Intent(view.getContext(), UserDetailActivity.class);
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(data.getUser_id());
                if (friend == null) {
                    UserInfo userInfo = new UserInfo(data.getUser_id(), data.getNickname(), Uri.parse(TextUtils.isEmpty(data.getFace()) ? RongGenerate.generateDefaultAvatar(data.getNickname(), data.getUser_id()) : data.getFace()));
                    friend = CharacterParser.getInstance().generateFriendFromUserInfo(userInfo);
                }
                it.putExtra("friend", friend);
                view.getContext().startActivity(it);
            }
        });
        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts again from page 1; the spinner is hidden at once rather than when the
                // data arrives, and LoadDialog shows the progress instead.
                page2 = 1;
                initConrtol3();
                swipeRefreshLayout2.setRefreshing(false);
            }
        });
        nestedScrollView2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the inner child's bottom edge reaches the viewport, i.e. the scroll
                // sits exactly at its maximum offset, which requests the next page of earnings.
                // Repeated hits at the bottom wait until the pending page has loaded.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // page2 is raised before the call because doInBackground reads it when
                    // building the request. For a 2000 px child in an 800 px viewport this fires
                    // at scrollY 1200.
                    page2++;
                    initConrtol3();
                }
            }
        });

            /*团队建设状态 计时*/
        task = new TimerTask() {
            @Override
            public void run() {
                //要定时执行的代码
                Message message = new Message();
                // The timer thread may not touch views, so the tick is only posted to handler as
                // what 1.
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // what 2 moves the message display on to the next entry.
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // Both timers wait one full period before their first run; the first message list is
        // instead requested directly in onCreate.
        timer.schedule(task, 60 * 1000, 60 * 1000);
        timerAnimation.schedule(taskAnimation, 20 * 1000, 20 * 1000);
    }

    /**
     * Loads the project details for tab 1; the dialog shown here is dismissed in onSuccess or
     * onFailure. It requires a non-empty user_id, though the request itself sends _id.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(INVESTMENT_DETAILS_DATA, true);
        }
    }

    /**
     * Loads page page2 of the earnings data for tabs 3 and 4; callers set page2 first, and
     * isLoading stays true until the reply arrives.
     */
    public void initConrtol3() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(MY_PROFIT_DATA, true);
        }
    }

    /**
     * Loads the team statistics for tab 2; the request carries no user id, yet one must be stored
     * for it to be sent.
     */
    public void initConrtol2() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(TG_TD_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_investement_details_special);
        setTitle("项目详情");

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    request(MC_TG_ANIMATION, true);
                }
                if (msg.what == 2) {
                    // animationPos only moves forward, so once every message has been shown the
                    // ticks do nothing until the next refetch resets it. With three messages, the
                    // fetch shows index 0 and the next two ticks show 1 and 2.
                    if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                        TGBulidStatusResponse.TGBulidMsg u = list_newUser.get(animationPos);
                        animationPos++;
                        tv_des.setText(u.getMsessage());
                        ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
                super.handleMessage(msg);
            }
        };

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        setTypeView(type);
        // Fetches the first message list at once instead of waiting a minute for task; its reply
        // starts loadAnimation, which is built just below.
        request(MC_TG_ANIMATION, true);
        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        // Each slide-in lasts 3 seconds, well inside the 20-second gap between messages.
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // layout_new_user becomes visible as soon as the first slide-in starts.
                layout_new_user.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                layout_new_user.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Created with the activity; their tasks are only scheduled in initData.
     */
    private final Timer timerAnimation = new Timer();
    /**
     * Index of the next message to show from list_newUser; reset to 0 by each successful fetch.
     */
    private int animationPos = 0;

    private final Timer timer = new Timer();

    @Override
    protected void onDestroy() {
        // Cancelling stops the minute refetch and the 20-second display task, so no further ticks
        // reach handler from them after the activity is gone.
        if (timer != null)
            timer.cancel();
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object obj = null;
        if (requestCode == INVESTMENT_DETAILS_DATA) {
            obj = new SealAction(this).getInvestmentDetails(_id);
        }
        if (requestCode == MY_PROFIT_DATA) {
            // Asks for page page2 as a string with a fixed "1" argument; page2 is read when this
            // runs, so it already includes an increment made before the request.
            obj = new SealAction(this).getHeroes(user_id, "1", String.valueOf(page2));
        }
        if (requestCode == TG_TD_DATA) {
            obj = new SealAction(this).getTGTdData();
        }
        if (requestCode == MC_TG_ANIMATION) {
            obj = new SealAction(this).getTGBulidMsg();
        }
        if (requestCode == JOIN_GROUP) {
            //添加群
            List<String> startDisList = new ArrayList<String>();
            startDisList.add(user_id);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // Runs on the background worker. When the details response is not loaded yet or the
            // project has no group, obj stays null and null is returned.
            if (sRes != null && sRes.getData() != null && sRes.getData().getUser_mation() != null
                    && !TextUtils.isEmpty(sRes.getData().getUser_mation().getQun()))
                return action.addGroupMember(user_id, sRes.getData().getUser_mation().getQun(), startDisList1);
        }
        return obj;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Runs after doInBackground with its result cast to the response type of that code;
        // requests that showed LoadDialog dismiss it here.
        switch (requestCode) {
            case INVESTMENT_DETAILS_DATA: {
                LoadDialog.dismiss(mContext);
                sRes = (InvestmentDetailsResponse) result;
                // Only code 200 fills the WebView; any other code shows the server's message.
                if (sRes.getCode() == 200) {
                    initWebView(sRes.getData().getDetails());
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            }
            case JOIN_GROUP: {
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, res.getMsg());
                if (res.getCode() == 200) {
                    // The group id comes from sRes, which the click handler checked before sending
                    // JOIN_GROUP; the chat title comes from the join response.
                    RongIM.getInstance().startGroupChat(mContext, sRes.getData().getUser_mation().getQun(), res.getData().getInfo());
                }
                break;
            }
            case MY_PROFIT_DATA: {
                isLoading = false;
                HeroesResponse dRes = (HeroesResponse) result;
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {

                    // The same response also fills the tab-4 WebView with the invitation HTML, so
                    // tabs 3 and 4 share one request.
                    initWebView4(dRes.getData().getInvitation());

                    List<MyProfit2> list2 = dRes.getData().getZi_count();
                    // On page 1 an empty list leaves the previous items in place; on later pages
                    // an empty list only shows the server message and adds nothing.
                    if (page2 == 1) {
                        if (list2 != null && list2.size() > 0) {
                            // mList2 now refers to the response list itself, so later pages are
                            // appended to it.
                            mList2 = list2;
                            adapter2.setData(mList2);
                        }
                    } else {
                        if (list2 != null && list2.size() > 0) {
                            mList2.addAll(list2);
                            adapter2.setData(mList2);
                        } else {
                            NToast.shortToast(mContext, dRes.getMsg());
                        }
                    }
                }
                break;
            }
            case MC_TG_ANIMATION: {
                TGBulidStatusResponse nRes = (TGBulidStatusResponse) result;
                // A fresh list restarts the display at its first entry, shown at once rather than
                // at the next 20-second tick.
                if (nRes.getCode() == 200) {
                    list_newUser = nRes.getData().getList();
                    animationPos = 0;
                    if (list_newUser != null && list_newUser.size() > 0 && animationPos < list_newUser.size()) {
                        TGBulidStatusResponse.TGBulidMsg u = list_newUser.get(animationPos);
                        animationPos++;
                        tv_des.setText(u.getMsessage());
                        ImageLoader.getInstance().displayImage(u.getFace(), iv_header, App.getOptions());
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
                break;
            }
            case TG_TD_DATA: {
                TgTdDataResponse tdRes = (TgTdDataResponse) result;
                LoadDialog.dismiss(mContext);
                if (tdRes.getCode() == 200) {
                    // Fills the team view: the period in brackets, the member list, then labelled
                    // totals, daily counts, prices and the remaining head count.
                    tv_tg_td_time.setText("(" + tdRes.getData().getZj_time() + ")");
                    tdAdapter.upData(tdRes.getData().getList());
                    tdAdapter.notifyDataSetChanged();
                    // Returns to the top after the list content changes.
                    scrollView.smoothScrollTo(0, 0);
                    tv_tg_td_people_all.setText("总人数：" + tdRes.getData().getZc() + "↑");
                    tv_tg_td_people_zt.setText("昨日：" + tdRes.getData().getYesterday() + "↑");
                    tv_tg_td_people_jr.setText("今日：" + tdRes.getData().getToday() + "↑");
                    tv_tg_td_money_xj.setText("现价：" + tdRes.getData().getTg_price());
                    tv_tg_td_money_li.setText("离：" + tdRes.getData().getNext_price());
                    tv_tg_td_money_cha.setText("还差：" + tdRes.getData().getRs() + "人");

                } else {
                    NToast.shortToast(mContext, tdRes.getMsg());
                }
                break;
            }
            default:
                break;
        }

    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismisses LoadDialog for every code, including MC_TG_ANIMATION, which never shows it; a
        // toast appears only when result is the expected response type, so other failures stay
        // silent.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case INVESTMENT_DETAILS_DATA: {
                InvestmentDetailsResponse sRes = result instanceof InvestmentDetailsResponse ? (InvestmentDetailsResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            }
            case JOIN_GROUP: {
                AddGroupMemberResponse aRes = result instanceof AddGroupMemberResponse ? (AddGroupMemberResponse) result : null;
                if (aRes != null) NToast.shortToast(mContext, aRes.getMsg());
                break;
            }
            case MY_PROFIT_DATA: {
                isLoading = false;
                // Undoes the increment made by the scroll listener so the next scroll asks for the
                // same page again; page 1 is never lowered.
                if (page2 > 1) page2--;
                HeroesResponse aRes = result instanceof HeroesResponse ? (HeroesResponse) result : null;
                if (aRes != null) NToast.shortToast(mContext, aRes.getMsg());
                break;
            }
            case TG_TD_DATA: {
                TgTdDataResponse tdRes = result instanceof TgTdDataResponse ? (TgTdDataResponse) result : null;
                if (tdRes != null) NToast.shortToast(mContext, tdRes.getMsg());
                break;
            }
            case MC_TG_ANIMATION: {
                TGBulidStatusResponse tdRes = result instanceof TGBulidStatusResponse ? (TGBulidStatusResponse) result : null;
                if (tdRes != null) NToast.shortToast(mContext, tdRes.getMsg());
                break;
            }
            default:
                break;
        }

    }

    /**
     * Resets all four tabs to white text and a gray line, then highlights the chosen one, shows
     * its body, hides the other three and requests that tab's data, so every tab switch reloads
     * from the server. An unknown pos only resets the styling.
     */
    private void setTypeView(int pos) {
        type = pos;
        tv_1.setTextColor(getResources().getColor(R.color.white));
        view_line_1.setBackgroundResource(R.color.gray_line);
        tv_2.setTextColor(getResources().getColor(R.color.white));
        view_line_2.setBackgroundResource(R.color.gray_line);
        tv_3.setTextColor(getResources().getColor(R.color.white));
        view_line_3.setBackgroundResource(R.color.gray_line);
        tv_4.setTextColor(getResources().getColor(R.color.white));
        view_line_4.setBackgroundResource(R.color.gray_line);
        switch (type) {
            case TYPE_1:
                tv_1.setTextColor(getResources().getColor(R.color.gray333));
                view_line_1.setBackgroundResource(R.color.goldyellow);
                ll_body_1.setVisibility(View.VISIBLE);
                rl_body_2.setVisibility(View.GONE);
                ll_body_3.setVisibility(View.GONE);
                ll_body_4.setVisibility(View.GONE);
                view_line_1.setVisibility(View.GONE);
                initConrtol();
                break;
            case TYPE_2:
                tv_2.setTextColor(getResources().getColor(R.color.gray333));
                view_line_2.setBackgroundResource(R.color.goldyellow);
                ll_body_1.setVisibility(View.GONE);
                rl_body_2.setVisibility(View.VISIBLE);
                ll_body_3.setVisibility(View.GONE);
                ll_body_4.setVisibility(View.GONE);
                view_line_2.setVisibility(View.GONE);
                initConrtol2();
                break;
            case TYPE_3:
                tv_3.setTextColor(getResources().getColor(R.color.gray333));
                view_line_3.setBackgroundResource(R.color.goldyellow);
                ll_body_1.setVisibility(View.GONE);
                rl_body_2.setVisibility(View.GONE);
                ll_body_3.setVisibility(View.VISIBLE);
                ll_body_4.setVisibility(View.GONE);
                view_line_3.setVisibility(View.GONE);
                // Tabs 3 and 4 always restart the earnings list at page 1.
                page2 = 1;
                initConrtol3();
                break;
            case TYPE_4:
                tv_4.setTextColor(getResources().getColor(R.color.gray333));
                view_line_4.setBackgroundResource(R.color.goldyellow);
                ll_body_1.setVisibility(View.GONE);
                rl_body_2.setVisibility(View.GONE);
                ll_body_3.setVisibility(View.GONE);
                ll_body_4.setVisibility(View.VISIBLE);
                view_line_4.setVisibility(View.GONE);
                page2 = 1;
                initConrtol3();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                setTypeView(TYPE_1);
                break;
            case R.id.ll_2:
                setTypeView(TYPE_2);
                break;
            case R.id.ll_3:
                setTypeView(TYPE_3);
                break;
            case R.id.ll_4:
                setTypeView(TYPE_4);
                break;
            case R.id.ll_group:
                // Ignored until the details are loaded; a project without a group only shows a
                // notice.
                if (sRes == null || sRes.getData() == null || sRes.getData().getUser_mation() == null)
                    break;
                if (TextUtils.isEmpty(sRes.getData().getUser_mation().getQun())) {
                    ToastUtils.show(mContext, "该项目暂无群组");
                    break;
                }
                LoadDialog.show(mContext);
                // The loading dialog is shown before the request and dismissed in onSuccess or
                // onFailure.
                mAsyncTaskManager.request(JOIN_GROUP, this);//进入群聊
                break;
            case R.id.ll_tel:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // Uses the mobile number from the details response; the tap is ignored until sRes
                // is loaded.
                if (sRes == null || sRes.getData() == null || sRes.getData().getUser_mation() == null)
                    break;
                Uri data = Uri.parse("tel:" + sRes.getData().getUser_mation().getMobile());
                dialIntent.setData(data);
                startActivity(dialIntent);
                break;
            case R.id.tv_zhichi:
                // Opens the poster screen; this action needs no loaded data.
                startActivity(new Intent(mContext, MCZcPosterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Loads the details HTML with a null base URL after scaling its images, then enables
     * JavaScript, network images and the app cache on the same WebView.
     */
    private void initWebView(String details) {
        body1_wv.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings webSettings = body1_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
    }

    /**
     * Same as initWebView for the tab-4 WebView, fed with the invitation HTML from the
     * MY_PROFIT_DATA reply.
     */
    private void initWebView4(String details) {
        body4_wv.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings webSettings = body4_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
    }

    /**
     * Parses the HTML with Jsoup and sets every img to width 100% and height auto, so images fit
     * the WebView width; for example an img with width="800" ends up with width="100%"
     * height="auto". Jsoup wraps a fragment in html, head and body elements, and the whole
     * document is returned.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
