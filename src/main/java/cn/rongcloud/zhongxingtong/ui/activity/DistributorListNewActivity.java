/*
 * Shows a distributor's dashboard: a profile and earnings header, a five-tab earnings summary, a
 * rotating banner message and a paged list of goods. Each piece of data is fetched by passing a
 * request code to request. doInBackground maps that code to one SealAction call, and onSuccess or
 * onFailure updates the views for the same code. Shared fields carry state between these steps:
 * page and isLoading drive paging, yj_status selects the earnings bucket, and
 * distributorNewInfoResponse holds the last info reply that the click handlers read. A Timer posts
 * message 2 to handler every 20 seconds to show the next banner entry.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.DistributorNewInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.DistributorNewYjResponse;
import cn.rongcloud.zhongxingtong.server.response.IntegralDividendListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesBonus;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.DistributorNewGoodsListAdapter;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 经销商列表（新）
 */
public class DistributorListNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to request; each one selects a branch in doInBackground and a case in
     * onSuccess, and onFailure treats LIST_DATA specially.
     */
    private static final int INFO_DATA = 11;
    private static final int LIST_DATA = 12;
    private static final int YJ_DATA = 13;
    /**
     * Used when the user taps ll_body2 to join the distributor's group chat, whose id comes from
     * the stored info reply.
     */
    public static final int JOIN_GROUP_SH = 14;


    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private DistributorNewGoodsListAdapter adapter;
    private SharedPreferences sp;
    /**
     * Login id read from the config preferences in onCreate. An empty value makes initConrtol,
     * initConrtolGoodList and initYjConrtol return without sending anything.
     */
    private String user_id;

    CircleImageView civ_header;
    TextView tv_name, tv_adds, tv_zhuan_more, tv_zhuan_all, tv_tixian_money, tv_jiesuan, tv_yeji_more;
    LinearLayout ll_body1, ll_body2, ll_body3, ll_body4;
    LinearLayout ll_yj_1, ll_yj_2, ll_yj_3, ll_yj_4, ll_yj_5;
    TextView tv_yj_body1, tv_yj_body2, tv_yj_body3, tv_yj_body4, tv_yj_body5;
    View view_yj_body1, view_yj_body2, view_yj_body3, view_yj_body4, view_yj_body5;
    TextView tv_yj_1, tv_yj_2, tv_yj_3, tv_msg;
    LinearLayout ll_sq_ywy;
    TextView tv_sq_ywy_money;


    /**
     * Fade-in played on tv_msg for each banner message. It is built in onCreate with a 3000 ms
     * duration, before onResume can trigger the first INFO_DATA reply that starts it.
     */
    private Animation loadAnimation;

    /**
     * Goods currently handed to the adapter. A non-empty page 1 replaces it with the reply's list,
     * and later pages append to it.
     */
    private List<IntegralDividendListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * 1-based page number sent with LIST_DATA. It is incremented before a scroll-triggered load
     * and stepped back when a page beyond the first fails.
     */
    private int page = 1;
    /**
     * True while a LIST_DATA request is outstanding. The scroll listener checks it so reaching the
     * bottom again does not request another page; onSuccess and onFailure clear it for LIST_DATA.
     */
    private boolean isLoading = false;

    /**
     * Earnings bucket sent with YJ_DATA, from "0" to "4" for tabs ll_yj_1 to ll_yj_5. It starts at
     * "0", so the first earnings request in onCreate asks for the first bucket.
     */
    String yj_status = "0";

    /**
     * Binds every view field and registers this activity as the click listener for the tappable
     * ones. It must run before initData, which uses listView, swipeRefreshLayout and
     * nestedScrollView.
     */
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the goods out as a single vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));


        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_adds = (TextView) findViewById(R.id.tv_adds);
        tv_zhuan_more = (TextView) findViewById(R.id.tv_zhuan_more);
        tv_zhuan_more.setOnClickListener(this);
        tv_zhuan_all = (TextView) findViewById(R.id.tv_zhuan_all);
        tv_tixian_money = (TextView) findViewById(R.id.tv_tixian_money);
        tv_jiesuan = (TextView) findViewById(R.id.tv_jiesuan);
        tv_yeji_more = (TextView) findViewById(R.id.tv_yeji_more);
        tv_yeji_more.setOnClickListener(this);
        ll_body1 = (LinearLayout) findViewById(R.id.ll_body1);
        ll_body1.setOnClickListener(this);
        ll_body2 = (LinearLayout) findViewById(R.id.ll_body2);
        ll_body2.setOnClickListener(this);
        ll_body3 = (LinearLayout) findViewById(R.id.ll_body3);
        ll_body3.setOnClickListener(this);
        ll_body4 = (LinearLayout) findViewById(R.id.ll_body4);
        ll_body4.setOnClickListener(this);
        //收益
        ll_yj_1 = (LinearLayout) findViewById(R.id.ll_yj_1);
        ll_yj_2 = (LinearLayout) findViewById(R.id.ll_yj_2);
        ll_yj_3 = (LinearLayout) findViewById(R.id.ll_yj_3);
        ll_yj_4 = (LinearLayout) findViewById(R.id.ll_yj_4);
        ll_yj_5 = (LinearLayout) findViewById(R.id.ll_yj_5);
        // The five earnings tabs all route to onClick, which maps each one to a yj_status value
        // and a highlight position.
        ll_yj_1.setOnClickListener(this);
        ll_yj_2.setOnClickListener(this);
        ll_yj_3.setOnClickListener(this);
        ll_yj_4.setOnClickListener(this);
        ll_yj_5.setOnClickListener(this);
        tv_yj_body1 = (TextView) findViewById(R.id.tv_yj_body1);
        tv_yj_body2 = (TextView) findViewById(R.id.tv_yj_body2);
        tv_yj_body3 = (TextView) findViewById(R.id.tv_yj_body3);
        tv_yj_body4 = (TextView) findViewById(R.id.tv_yj_body4);
        tv_yj_body5 = (TextView) findViewById(R.id.tv_yj_body5);
        // Underline views for the tabs; setViewData shows only the selected tab's underline.
        view_yj_body1 = findViewById(R.id.view_yj_body1);
        view_yj_body2 = findViewById(R.id.view_yj_body2);
        view_yj_body3 = findViewById(R.id.view_yj_body3);
        view_yj_body4 = findViewById(R.id.view_yj_body4);
        view_yj_body5 = findViewById(R.id.view_yj_body5);
        tv_yj_1 = (TextView) findViewById(R.id.tv_yj_1);
        tv_yj_2 = (TextView) findViewById(R.id.tv_yj_2);
        tv_yj_3 = (TextView) findViewById(R.id.tv_yj_3);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        ll_sq_ywy = (LinearLayout) findViewById(R.id.ll_sq_ywy);
        // This row shares one onClick branch with tv_zhuan_more.
        ll_sq_ywy.setOnClickListener(this);
        tv_sq_ywy_money = (TextView) findViewById(R.id.tv_sq_ywy_money);

    }


    /**
     * Attaches the goods adapter and the refresh, scroll and item-click listeners. Views from
     * initView must already be bound.
     */
    public void initData() {
        adapter = new DistributorNewGoodsListAdapter(this);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so onSuccess replaces mList instead of
                // appending.
                page = 1;
                initConrtolGoodList();
                // The swipe spinner is hidden at once, not when the reply arrives; LoadDialog
                // shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height. For example, a 2400 px child in an 800 px view reaches it
                    // at scrollY 1600. page is incremented before the request reads it.
                    page++;
                    initConrtolGoodList();
                }
            }
        });

        // Tapping an item opens the goods detail screen for that item's goods and shop.
        adapter.setOnItemButtonClick(new DistributorNewGoodsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(IntegralDividendListResponse.InfoBean data, View view) {
                Intent intent = new Intent(mContext, ProjectSpecialGoodsDetailActivity.class);
                // Both ids are sent as strings through String.valueOf, whatever their type in the
                // bean.
                intent.putExtra("goods_id", String.valueOf(data.getGoods_id()));
                intent.putExtra("shop_id", String.valueOf(data.getShop_id()));
                intent.putExtra("from_distributor", true);
                intent.putExtra("mType", "1");
                startActivity(intent);
            }


        });


    }

    /**
     * 商品列表
     */

    public void initConrtolGoodList() {
        // isLoading is set before the request goes out, so the scroll listener skips further pages
        // until the reply is handled.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    /**
     * 信息
     */
    public void initConrtol() {
        // Fetches profile, balances, addresses and banner messages; the reply is stored in
        // distributorNewInfoResponse.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(INFO_DATA, true);
        }
    }

    /**
     * 收益
     */
    public void initYjConrtol() {
        // Fetches the three totals for the bucket currently held in yj_status.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(YJ_DATA, true);
        }
    }

    @Override
    protected void onResume() {
        // Info is reloaded on every resume, so returning from the application or address screens
        // shows the fresh status and amounts. This is also where the first info load happens,
        // because onCreate does not request INFO_DATA.
        initConrtol();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_list_new);
        setTitle("国品会公社经销商");
        // The login id is read once here; all requests use this value for the activity's lifetime.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();


        // The earnings summary and first goods page are requested directly here, without the
        // user_id check or LoadDialog that the init helpers add. isLoading is set by hand because
        // LIST_DATA does not go through initConrtolGoodList.
        request(YJ_DATA, true);
        isLoading = true;
        request(LIST_DATA, true);
        loadAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.fade_in1);
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The banner becomes visible only when its first animation starts.
                tv_msg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_msg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // After a first 20-second delay, and then every 20 seconds, the timer thread posts message
        // 2. This sends the banner update through handler instead of touching views from the timer
        // thread.
        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler
                        .sendMessage(message);
            }
        };
        timerAnimation.schedule(taskAnimation, 20000, 20000);

        // The header's right text is made visible with the label "设置", and its clicks are handled
        // in onClick.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("设置");
        mHeadRightText.setOnClickListener(this);
    }

    /**
     * Maps each request code to one SealAction or action call and returns its reply for onSuccess.
     * An unrecognised code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object object = null;

        if (requestCode == INFO_DATA) {
            object = new SealAction(this).getDistributorNewInfo(user_id, "1");
        } else if (requestCode == YJ_DATA) {
            // yj_status is read when the request runs, so the tab chosen in onClick just before is
            // the one fetched.
            object = new SealAction(this).getDistributorNewYJ(user_id, "1", yj_status);
        } else if (requestCode == LIST_DATA) {
            // page is read here after the scroll listener has already incremented it, so the value
            // sent is the page being loaded.
            object = new SealAction(this).getIntegralDividendList("3", user_id, String.valueOf(page), "1");
        } else if (requestCode == JOIN_GROUP_SH) {
            // Sends only the current user as a one-element JSON array, for example ["123"] for
            // user_id 123. It is added to the group id from the last info reply; the click branch
            // checks hasInfo before sending this request.
            List<String> list_user = new ArrayList<>();
            list_user.add(user_id);
            Gson gson = new Gson();
            String memberListJson = gson.toJson(list_user);
            object = action.addGroupMember(user_id, distributorNewInfoResponse.getData().getInfo().getQunzu(), memberListJson);

        }


        return object;
    }

    /**
     * Last INFO_DATA reply, stored even when its code is not 200. It is null until the first reply
     * arrives.
     */
    DistributorNewInfoResponse distributorNewInfoResponse;

    /**
     * Guards the click branches that dereference the info reply down to getInfo(). It returns
     * false before the first reply or when data or info is missing.
     */
    private boolean hasInfo() {
        return distributorNewInfoResponse != null && distributorNewInfoResponse.getData() != null
                && distributorNewInfoResponse.getData().getInfo() != null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case JOIN_GROUP_SH:
                // Whatever the code, the server's message is toasted. On code 200 the group chat
                // opens, using the group id and name from the stored info reply.
                AddGroupMemberResponse shRes = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, shRes.getMsg());
                if (shRes.getCode() == 200) {
                    RongIM.getInstance().startGroupChat(mContext, distributorNewInfoResponse.getData().getInfo().getQunzu(), distributorNewInfoResponse.getData().getInfo().getQunzu_name());

                }
                break;
            case INFO_DATA: {
                LoadDialog.dismiss(mContext);
                // The reply is stored before its code is checked, so hasInfo can pass for a
                // non-200 reply that still carries data.
                distributorNewInfoResponse = (DistributorNewInfoResponse) result;
                if (distributorNewInfoResponse.getCode() == 200) {
                    ImageLoader.getInstance().displayImage(distributorNewInfoResponse.getData().getInfo().getFace(), civ_header);
                    tv_name.setText(distributorNewInfoResponse.getData().getInfo().getName());
                    // The cumulative amount is wrapped as "您已累计赚取" + lei + "元".
                    tv_zhuan_all.setText("您已累计赚取" + distributorNewInfoResponse.getData().getInfo().getLei() + "元");
                    tv_tixian_money.setText(distributorNewInfoResponse.getData().getInfo().getFenhong());
                    tv_jiesuan.setText(distributorNewInfoResponse.getData().getInfo().getYugu());

                    tv_sq_ywy_money.setText(distributorNewInfoResponse.getData().getInfo().getJl_ywy_money());
                    if (distributorNewInfoResponse.getData().getInfo().getDizhi() == null || distributorNewInfoResponse.getData().getInfo().getDizhi().size() <= 0) {

                    } else {
                        // Addresses are joined with '|', so ["A", "B"] becomes "A|B". A null or
                        // empty list leaves tv_adds unchanged.
                        String str_adds = "";
                        for (int i = 0; i < distributorNewInfoResponse.getData().getInfo().getDizhi().size(); i++) {
                            if (i == 0) {
                                str_adds = distributorNewInfoResponse.getData().getInfo().getDizhi().get(i);
                            } else {
                                str_adds = str_adds + "|" + distributorNewInfoResponse.getData().getInfo().getDizhi().get(i);
                            }
                            tv_adds.setText(str_adds);
                        }
                    }

                    // Each info reply restarts the banner from its first message. animationPos
                    // then points at the next message for the handler to show.
                    list_msg = distributorNewInfoResponse.getData().getInfo().getGundong();
                    animationPos = 0;
                    if (list_msg != null && list_msg.size() > 0) {
                        if (animationPos < list_msg.size()) {
                            String u = list_msg.get(animationPos);
                            animationPos++;
                            tv_msg.setText(u);
                            tv_msg.startAnimation(loadAnimation);
                        }

                    }
                }
                break;
            }
            case LIST_DATA: {
                // Cleared first, whatever the result, so the scroll listener can request again.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                IntegralDividendListResponse sRes = (IntegralDividendListResponse) result;
                if (sRes.getCode() == 200) {
                    List<IntegralDividendListResponse.InfoBean> list = sRes.getData().getList();
                    // On page 1, an empty or null list leaves the previously shown goods in place
                    // rather than clearing them.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        // On later pages, an empty list only toasts the server message. page is
                        // not stepped back here, so the next bottom scroll asks for the page after
                        // it.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 reply undoes the increment for pages beyond the first. For
                    // example, a failed page 3 leaves page at 2, so the next bottom scroll asks
                    // for page 3 again.
                    if (page > 1) page--;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            }
            case YJ_DATA: {
                LoadDialog.dismiss(mContext);
                // Fills the three totals for the bucket that yj_status held when the request was
                // sent.
                DistributorNewYjResponse sRes = (DistributorNewYjResponse) result;
                if (sRes.getCode() == 200) {
                    tv_yj_1.setText(sRes.getData().getInfo().getZong_money());
                    tv_yj_2.setText(sRes.getData().getInfo().getZong_cj());
                    tv_yj_3.setText(sRes.getData().getInfo().getZong_yj());
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every request type shares this handler; a failed page load steps page back, so the
        // next scroll asks for the same page again.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
        // The dialog and the generic toast apply to every request code, not only LIST_DATA.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        // The cases below that read the info reply return early through hasInfo until a reply with
        // info has arrived.
        switch (view.getId()) {
            case R.id.text_right:
                if (!hasInfo()) break;
                // Here the addresses are concatenated with no separator and passed as the "adds"
                // extra. A null or empty list sends an empty string.
                String str_adds = "";
                if (distributorNewInfoResponse.getData().getInfo().getDizhi() == null || distributorNewInfoResponse.getData().getInfo().getDizhi().size() <= 0) {
                } else {
                    for (int i = 0; i < distributorNewInfoResponse.getData().getInfo().getDizhi().size(); i++) {
                        str_adds = str_adds + distributorNewInfoResponse.getData().getInfo().getDizhi().get(i);
                    }
                }
                Intent intent = new Intent(mContext, DistributorAddsActivity.class);
                intent.putExtra("adds", str_adds);
                startActivity(intent);
                break;
            // The apply row and the earn-more text share one branch keyed on is_ywy. "0" shows the
            // bala info and, on yes, opens the application with the xy agreement. "1" opens the
            // salesman list. "2" and "3" show bala status, id, apply time and info, and "3" also
            // reopens the application on yes. "4" shows bala info only. Any other value does
            // nothing.
            case R.id.ll_sq_ywy:
            case R.id.tv_zhuan_more:
                if (!hasInfo()) break;
                if ("0".equals(distributorNewInfoResponse.getData().getInfo().getIs_ywy())) {//未申请
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getBala().getInfo());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(mContext, SalesmanApplyActivity.class);
                            intent.putExtra("xieyi", distributorNewInfoResponse.getData().getInfo().getXy());
                            startActivity(intent);
                        }
                    });
                } else {
                    if ("1".equals(distributorNewInfoResponse.getData().getInfo().getIs_ywy())) {//通过
                        startActivity(new Intent(mContext, SalesmanListNewActivity.class));
                    } else if ("2".equals(distributorNewInfoResponse.getData().getInfo().getIs_ywy())) {
                        DialogDesYesBonus dialogDesYes = new DialogDesYesBonus(mContext);
                        dialogDesYes.show();
                        dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getBala().getStatus(), distributorNewInfoResponse.getData().getInfo().getBala().getId(), distributorNewInfoResponse.getData().getInfo().getBala().getApply_time(), distributorNewInfoResponse.getData().getInfo().getBala().getInfo());
                        dialogDesYes.setOnItemButtonClick(new DialogDesYesBonus.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYes.dismiss();
                            }
                        });
                    } else if ("3".equals(distributorNewInfoResponse.getData().getInfo().getIs_ywy())) {//未通过
                        DialogDesYesBonus dialogDesYes = new DialogDesYesBonus(mContext);
                        dialogDesYes.show();
                        dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getBala().getStatus(), distributorNewInfoResponse.getData().getInfo().getBala().getId(), distributorNewInfoResponse.getData().getInfo().getBala().getApply_time(), distributorNewInfoResponse.getData().getInfo().getBala().getInfo());
                        dialogDesYes.setOnItemButtonClick(new DialogDesYesBonus.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYes.dismiss();
                                //重新申请
                                Intent intent = new Intent();
                                intent.setClass(mContext, SalesmanApplyActivity.class);
                                intent.putExtra("xieyi", distributorNewInfoResponse.getData().getInfo().getXy());
                                startActivity(intent);
                            }
                        });
                    } else if ("4".equals(distributorNewInfoResponse.getData().getInfo().getIs_ywy())) {
                        DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                        dialogDesYes.show();
                        dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getBala().getInfo());
                        dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYes.dismiss();
                            }
                        });
                    }

                }
                break;
            // Each tab stores its bucket, the tab number minus one, in yj_status before calling
            // setViewData. The order matters because setViewData ends with the YJ_DATA request
            // that reads it.
            case R.id.ll_yj_1:
                yj_status = "0";
                setViewData(1);
                break;
            case R.id.ll_yj_2:
                yj_status = "1";
                setViewData(2);
                break;
            case R.id.ll_yj_3:
                yj_status = "2";
                setViewData(3);
                break;
            case R.id.ll_yj_4:
                yj_status = "3";
                setViewData(4);
                break;
            case R.id.ll_yj_5:
                yj_status = "4";
                setViewData(5);
                break;
            case R.id.tv_yeji_more:
                startActivity(new Intent(mContext, DistributorListNewMoreActivity.class));
                break;
            case R.id.ll_body1:
                startActivity(new Intent(mContext, MCZcPosterActivity.class));
                break;
            case R.id.ll_body2:
                // Joining needs both a login id and the group id from the info reply.
                if (!TextUtils.isEmpty(user_id) && hasInfo()) {
                    LoadDialog.show(mContext);
                    request(JOIN_GROUP_SH, true);
                }
                break;
            case R.id.ll_body3:
                Intent intent3 = new Intent();
                intent3.setClass(mContext, ProjectSpecialDetailsActivity.class);
                // The same "_id" value "3" is passed to both the special-details screen and the
                // class screen.
                intent3.putExtra("_id", "3");
                startActivity(intent3);
                break;
            case R.id.ll_body4:
                Intent intent4 = new Intent();
                intent4.setClass(mContext, ZxClassActivity.class);
                intent4.putExtra("_id", "3");
                startActivity(intent4);
                break;


        }
    }

    /**
     * Resets all five tabs to gray999 with hidden underlines, then highlights tab pos (1 to 5) in
     * gray333 with its underline shown. It then requests that tab's earnings. A pos outside 1 to 5
     * leaves every tab unselected but still sends the request.
     */
    private void setViewData(int pos) {
        tv_yj_body1.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body2.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body3.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body4.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body5.setTextColor(mContext.getResources().getColor(R.color.gray999));
        view_yj_body1.setVisibility(View.GONE);
        view_yj_body2.setVisibility(View.GONE);
        view_yj_body3.setVisibility(View.GONE);
        view_yj_body4.setVisibility(View.GONE);
        view_yj_body5.setVisibility(View.GONE);
        switch (pos) {
            case 1:
                tv_yj_body1.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_yj_body2.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_yj_body3.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body3.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_yj_body4.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body4.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_yj_body5.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body5.setVisibility(View.VISIBLE);

                break;
        }
        initYjConrtol();
    }


    /**
     * Created with the activity on the main thread, so message 2 from the timer runs the banner
     * update on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
            }


            // cycle the scrolling messages
            if (msg.what == 2) {
                if (list_msg != null && list_msg.size() > 0) {
                    // Wraps around after the last message; with three messages the positions shown
                    // are 0, 1, 2, 0, 1 and so on.
                    if (animationPos >= list_msg.size()) {
                        animationPos = 0;
                    }
                    String u = list_msg.get(animationPos);
                    animationPos++;
                    tv_msg.setText(u);
                    tv_msg.startAnimation(loadAnimation);
                }
            }

            super.handleMessage(msg);
        }
    };


    /**
     * Banner messages from the last info reply. A null or empty list makes message 2 do nothing.
     */
    private List<String> list_msg;
    /**
     * Scheduled once in onCreate with taskAnimation.
     */
    private final Timer timerAnimation = new Timer();
    private TimerTask taskAnimation;
    /**
     * Index of the next banner message to show. INFO_DATA resets it and the handler wraps it back
     * to 0.
     */
    private int animationPos = 0;

    @Override
    public void onDestroy() {
        // Cancelling the task stops further message 2 posts once the activity is destroyed.
        if (taskAnimation != null) {
            taskAnimation.cancel();
        }
        super.onDestroy();
    }
}
