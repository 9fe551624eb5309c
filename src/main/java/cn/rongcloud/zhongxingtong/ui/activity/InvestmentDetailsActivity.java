/*
 * Shows one investment project across three tabs: a rich-text description, a paged progress list
 * and a paged question list. It also lets the user join the project's group chat, dial the
 * initiator, post a question or open the order screen. Network calls are started with a request
 * code: doInBackground maps the code to a blocking SealAction call, and onSuccess or onFailure
 * dispatch on the same code to update the views. The field type selects both the visible tab and
 * the request initConrtol sends, while page2/page3 and isLoading2/isLoading3 track paging for each
 * list. The details response kept in sRes is read later by the click handlers, which ignore taps
 * until a response with code 200 has arrived.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsAskResponse;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse1;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse2;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsResponse3;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesEvaluate;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.InvestmentDetailsBody2Adapter;
import cn.rongcloud.zhongxingtong.ui.adapter.InvestmentDetailsBody3Adapter;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * 项目详情
 */

public class InvestmentDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * user_id and userPortrait are read from the "config" preferences in onCreate, and _id is the
     * project id from the launching intent's "id" extra. An empty user_id makes initConrtol skip
     * every load.
     */
    private String user_id, userPortrait, _id;
    private SharedPreferences sp;
    private WebView body1_wv;
    private RecyclerView body2_lv, body3_lv;
    private EditText body3_et_content;
    private TextView body3_send;
    private LinearLayout ll_body3_bottom;
    private ImageView iv_bg;
    private TextView tv_detals_title, tv_pro;
    private ProgressBar progressBar;
    private TextView tv_des1, tv_des2, tv_des3, tv_des4;
    private LinearLayout ll_1, ll_2, ll_3;
    private TextView tv_1, tv_2, tv_3;
    private View view_line_1, view_line_2, view_line_3;
    private LinearLayout ll_top_type1, ll_top_type2, ll_top_type3, ll_top_type;
    private TextView tv_top_type1, tv_top_type2, tv_top_type3;
    private View view_line_top_type1, view_line_top_type2, view_line_top_type3;
    private LinearLayout ll_group, ll_tel;
    private TextView tv_zhichi;
    private TextView tv_faqiren;
    private CircleImageView iv_faqiren_header;
    /**
     * Assigned on every INVESTMENT_DETAILS_DATA1 success callback, whatever its code, so each
     * reader checks for null and for code 200 before using it.
     */
    private InvestmentDetailsResponse1 sRes;
    private InvestmentDetailsBody2Adapter adapter_body2;
    private InvestmentDetailsBody3Adapter adapter_body3;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page 1 replaces each list reference with the list from the response, and later pages append
     * to whatever list page 1 installed.
     */
    private List<InvestmentDetailsResponse2.ProgressData> mList2 = new ArrayList<>();
    private List<InvestmentDetailsResponse3.AskList> mList3 = new ArrayList<>();
    private LinearLayout ll_body_1, ll_body_2, ll_body_3, ll_bottom;
    /**
     * Current tab, one of TYPE_1 to TYPE_3. It starts at 1, so setTypeView(type) in onCreate opens
     * the description tab.
     */
    private int type = 1;
    public final static int TYPE_1 = 1, TYPE_2 = 2, TYPE_3 = 3;
    /**
     * These request codes and ASK_SUBMIT/JOIN_GROUP must all differ, because doInBackground,
     * onSuccess and onFailure tell the calls apart only by this number.
     */
    private static final int INVESTMENT_DETAILS_DATA1 = 14;
    private static final int INVESTMENT_DETAILS_DATA2 = 15;
    private static final int INVESTMENT_DETAILS_DATA3 = 16;
    public final static int ASK_SUBMIT = 13;
    public final static int JOIN_GROUP = 12;
    /**
     * One-based page numbers, sent as strings. They go up by one when the list reaches the bottom
     * and drop back by one on failure or a non-200 code, so a retry asks for the same page. Those
     * rollbacks never take them below 1.
     */
    private int page2 = 1, page3 = 1;
    /**
     * Each flag is set before its list request and cleared in both onSuccess and onFailure. It
     * blocks only scroll-triggered paging; refresh, broadcasts and tab switches ignore it.
     */
    private boolean isLoading2 = false, isLoading3 = false;
    /**
     * Scroll offset in pixels beyond which the floating tab row ll_top_type is shown.
     */
    int height = 1000;
    private LinearLayout china_rands_huifu;
    private CircleImageView civ_myheader;

    /**
     * Binds the views and makes this activity the click listener for both tab rows (inline and
     * floating), the group, phone and support buttons, the send button and the reply row. Must run
     * before initData and setTypeView, which use these fields.
     */
    public void initView() {
        iv_bg = findViewById(R.id.iv_bg);
        tv_detals_title = findViewById(R.id.tv_detals_title);
        tv_pro = findViewById(R.id.tv_pro);
        progressBar = findViewById(R.id.progressBar);
        tv_des1 = findViewById(R.id.tv_des1);
        tv_des2 = findViewById(R.id.tv_des2);
        tv_des3 = findViewById(R.id.tv_des3);
        tv_des4 = findViewById(R.id.tv_des4);
        ll_1 = findViewById(R.id.ll_1);
        tv_1 = findViewById(R.id.tv_1);
        view_line_1 = findViewById(R.id.view_line_1);
        ll_2 = findViewById(R.id.ll_2);
        tv_2 = findViewById(R.id.tv_2);
        view_line_2 = findViewById(R.id.view_line_2);
        ll_3 = findViewById(R.id.ll_3);
        tv_3 = findViewById(R.id.tv_3);
        view_line_3 = findViewById(R.id.view_line_3);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);

        ll_top_type = findViewById(R.id.ll_top_type);
        ll_top_type1 = findViewById(R.id.ll_top_type1);
        tv_top_type1 = findViewById(R.id.tv_top_type1);
        view_line_top_type1 = findViewById(R.id.view_line_top_type1);
        ll_top_type2 = findViewById(R.id.ll_top_type2);
        tv_top_type2 = findViewById(R.id.tv_top_type2);
        view_line_top_type2 = findViewById(R.id.view_line_top_type2);
        ll_top_type3 = findViewById(R.id.ll_top_type3);
        tv_top_type3 = findViewById(R.id.tv_top_type3);
        view_line_top_type3 = findViewById(R.id.view_line_top_type3);
        ll_top_type1.setOnClickListener(this);
        ll_top_type2.setOnClickListener(this);
        ll_top_type3.setOnClickListener(this);

        tv_faqiren = findViewById(R.id.tv_faqiren);
        iv_faqiren_header = findViewById(R.id.iv_faqiren_header);

        ll_body_1 = findViewById(R.id.ll_body_1);
        ll_body_2 = findViewById(R.id.ll_body_2);
        ll_body_3 = findViewById(R.id.ll_body_3);
        ll_group = findViewById(R.id.ll_group);
        ll_tel = findViewById(R.id.ll_tel);
        tv_zhichi = findViewById(R.id.tv_zhichi);
        ll_group.setOnClickListener(this);
        ll_tel.setOnClickListener(this);
        tv_zhichi.setOnClickListener(this);

        body1_wv = (WebView) findViewById(R.id.body1_wv);
        body2_lv = (RecyclerView) findViewById(R.id.body2_lv);
        body3_lv = (RecyclerView) findViewById(R.id.body3_lv);
        // A span count of 1 puts one item on each row, so both lists behave like plain vertical
        // lists.
        body2_lv.setLayoutManager(new GridLayoutManager(mContext, 1));
        body3_lv.setLayoutManager(new GridLayoutManager(mContext, 1));
        body3_et_content = (EditText) findViewById(R.id.body3_et_content);
        body3_send = (TextView) findViewById(R.id.body3_send);
        body3_send.setOnClickListener(this);
        ll_body3_bottom = findViewById(R.id.ll_body3_bottom);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        ll_bottom = findViewById(R.id.ll_bottom);

        china_rands_huifu = findViewById(R.id.china_rands_huifu);
        china_rands_huifu.setOnClickListener(this);
        civ_myheader = findViewById(R.id.civ_myheader);
    }

    /**
     * Reads the project id, shows the user's own avatar, creates both adapters and attaches the
     * scroll and refresh listeners. It sends no request itself; setTypeView in onCreate starts the
     * first load.
     */
    public void initData() {
        _id = getIntent().getStringExtra("id");
        // userPortrait is filled in onCreate before this method runs; moving that read after
        // initData would show an empty avatar.
        ImageLoader.getInstance().displayImage(userPortrait, civ_myheader, App.getOptions());
        adapter_body2 = new InvestmentDetailsBody2Adapter(mContext);
        body2_lv.setAdapter(adapter_body2);
        adapter_body3 = new InvestmentDetailsBody3Adapter(mContext);
        body3_lv.setAdapter(adapter_body3);
        // Tapping an item's button in the question list opens the reply list for that question,
        // passing its ask id under "id".
        adapter_body3.setOnItemButtonClick(new InvestmentDetailsBody3Adapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(InvestmentDetailsResponse3.AskList data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, InvestmentReplyListActivity.class);
                intent.putExtra("id", data.getAsk_id());
                startActivity(intent);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The first two branches both hide the floating row, so only offsets beyond height
                // show it. With height 1000, scrollY 0 and 1000 hide it and 1001 shows it.
                if (scrollY <= 0) {
                    ll_top_type.setVisibility(View.GONE);
                } else if (scrollY > 0 && scrollY <= height) {
                    ll_top_type.setVisibility(View.GONE);
                } else {
                    ll_top_type.setVisibility(View.VISIBLE);
                }

                // This is true only when the view is scrolled exactly to the bottom, that is,
                // content height minus viewport height. For example, 2400 - 1800 = 600. Tabs 2 and
                // 3 move to their next page before loading, unless that tab's page is still
                // loading. Tab 1 has no paging, so reaching the bottom just reloads the details.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    switch (type) {
                        case TYPE_2: {
                            // Returning here also skips initConrtol, so reaching the bottom again
                            // while a page is in flight neither advances the page nor sends a
                            // duplicate request.
                            if (isLoading2) return;
                            page2 += 1;
                        }
                        break;
                        case TYPE_3: {
                            if (isLoading3) return;
                            page3 += 1;
                        }
                        break;
                    }
                    initConrtol();
                }
            }
        });
        // Pull-to-refresh restarts the current paged tab at page 1 and reloads; tab 1 just
        // reloads. The spinner stops at once rather than on the response, and LoadDialog shows
        // progress instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                switch (type) {
                    case TYPE_2: {
                        page2 = 1;
                    }
                    break;
                    case TYPE_3: {
                        page3 = 1;
                    }
                    break;
                }
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sends the request for the current tab, showing LoadDialog first; the dialog is dismissed in
     * onSuccess or onFailure. With an empty user_id nothing is sent and no dialog opens. Callers
     * must set page2 or page3 before calling, since doInBackground reads them when the request
     * runs.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            switch (type) {
                case TYPE_1: {
                    request(INVESTMENT_DETAILS_DATA1, true);
                }
                break;
                case TYPE_2: {
                    // The flag is raised before the request so the scroll listener cannot queue
                    // another page meanwhile.
                    isLoading2 = true;
                    request(INVESTMENT_DETAILS_DATA2, true);
                }
                break;
                case TYPE_3: {
                    isLoading3 = true;
                    request(INVESTMENT_DETAILS_DATA3, true);
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate; the action name must match that
        // registration exactly.
        BroadcastManager.getInstance(mContext).destroy("INVESTMENTLIST_UPDA");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing it, which keeps
        // the question input visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_investement_details);
        setTitle("项目详情");
        // Login id and portrait are read before initView and initData, because initData shows the
        // portrait and initConrtol checks user_id.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        userPortrait = sp.getString("loginPortrait", "");
        initView();
        initData();
        // With type still 1, this shows the description tab and triggers the first details
        // request.
        setTypeView(type);
        // Each "INVESTMENTLIST_UPDA" broadcast reloads the current tab from page 1, the same way a
        // pull-to-refresh does.
        BroadcastManager.getInstance(mContext).addAction("INVESTMENTLIST_UPDA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (type) {
                    case TYPE_2: {
                        page2 = 1;
                    }
                    break;
                    case TYPE_3: {
                        page3 = 1;
                    }
                    break;
                }
                initConrtol();
            }
        });
    }

    /**
     * Runs the blocking call for a request code and returns its response, which is passed to
     * onSuccess with the same code. For ASK_SUBMIT the id parameter carries the question text
     * passed to request(text, ASK_SUBMIT). Codes not handled here return null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INVESTMENT_DETAILS_DATA1) {
            return new SealAction(this).getInvestmentDetails1(user_id, _id);
        } else if (requestCode == INVESTMENT_DETAILS_DATA2) {
            return new SealAction(this).getInvestmentDetails2(user_id, _id, String.valueOf(page2));
        } else if (requestCode == INVESTMENT_DETAILS_DATA3) {
            return new SealAction(this).getInvestmentDetails3(user_id, _id, String.valueOf(page3));
        } else if (requestCode == JOIN_GROUP) {
            // The member list goes to the server as a JSON array string holding only the current
            // user; a user id "42" becomes ["42"].
            List<String> startDisList = new ArrayList<>();
            startDisList.add(user_id);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // onClick already checks the group id before sending JOIN_GROUP. If the id is empty
            // here, the toast is shown and control falls through to return null.
            if (!TextUtils.isEmpty(sRes.getData().getUser_mation().getQun())) {
                return action.addGroupMember(user_id, sRes.getData().getUser_mation().getQun(), startDisList1);
            } else {
                ToastUtils.show(mContext, "该项目暂无群组");
            }
        } else if (requestCode == ASK_SUBMIT) {
            // Argument order differs from the other calls: project id first, then user id, then
            // the question text.
            return new SealAction(this).getInvestmentDetailsAskSubmit(_id, user_id, id);
        }
        return null;
    }

    /**
     * Dispatches each response by request code. In both lists a non-empty page 1 replaces the rows
     * and an empty page 1 keeps the old ones. A non-empty later page is appended, and an empty one
     * shows the server message.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INVESTMENT_DETAILS_DATA1: {
                LoadDialog.dismiss(mContext);
                // Stored before the code check, so the click handlers always see the latest
                // response and test its code themselves.
                sRes = (InvestmentDetailsResponse1) result;
                if (sRes.getCode() == 200) {
                    InvestmentDetailsResponse1.Project data = sRes.getData().getProject();
                    ImageLoader.getInstance().displayImage(data.getPhoto(), iv_bg, App.getOptions());
                    tv_detals_title.setText(data.getTitle());
                    tv_des1.setText(data.getAll_price());
                    tv_des2.setText(data.getHave_price());
                    tv_des3.setText(data.getHave_num());
                    tv_des4.setText(data.getCrowd_time());
                    // The progress value is a percentage string: "37.5" sets the bar to 37,
                    // because the cast truncates, and the label to "37.5%". If it is empty, the
                    // bar and label keep their previous values.
                    if (!TextUtils.isEmpty(data.getJindu())) {
                        double jin = Double.valueOf(data.getJindu());
                        progressBar.setProgress((int) jin);
                        tv_pro.setText(jin + "%");
                    }
                    tv_faqiren.setText(sRes.getData().getUser_mation().getNickname());
                    ImageLoader.getInstance().displayImage(sRes.getData().getUser_mation().getPhoto(), iv_faqiren_header, App.getOptions());
                    initWebView(sRes.getData().getDetails());
                    // When is_pay is "0" the support button is disabled and greyed. Nothing in
                    // this class enables it again, so it stays disabled through later reloads.
                    if ("0".equals(sRes.getData().getProject().getIs_pay())) {
                        tv_zhichi.setEnabled(false);
                        tv_zhichi.setBackgroundResource(R.color.gray_line2);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
            }
            break;
            case INVESTMENT_DETAILS_DATA2: {
                // Cleared before the code check, so paging can resume even after a non-200 reply.
                isLoading2 = false;
                LoadDialog.dismiss(mContext);
                InvestmentDetailsResponse2 sRes2 = (InvestmentDetailsResponse2) result;
                if (sRes2.getCode() == 200) {
                    List<InvestmentDetailsResponse2.ProgressData> list = sRes2.getData().getProgress();
                    // When a later page comes back empty, page2 keeps its advanced value.
                    // Appending, for example, turns 10 rows plus a 10-row page into 20.
                    if (page2 == 1) {
                        if (null != list && list.size() > 0) {
                            mList2 = list;
                            adapter_body2.setData(mList2);
                        }
                    } else {
                        if (null != list && list.size() > 0) {
                            mList2.addAll(list);
                            adapter_body2.setData(mList2);
                        } else {
                            NToast.shortToast(mContext, sRes2.getMsg());
                        }
                    }
                } else {
                    // On a non-200 code the page drops back one step: a failed page 3 leaves page2
                    // at 2, so the next bottom scroll asks for page 3 again.
                    if (page2 > 1) page2--;
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
            }
            break;
            case INVESTMENT_DETAILS_DATA3: {
                // Same flow as the progress list, using page3, mList3 and the question adapter.
                isLoading3 = false;
                LoadDialog.dismiss(mContext);
                InvestmentDetailsResponse3 sRes3 = (InvestmentDetailsResponse3) result;
                if (sRes3.getCode() == 200) {
                    List<InvestmentDetailsResponse3.AskList> list = sRes3.getData().getAsk_list();
                    if (page3 == 1) {
                        if (null != list && list.size() > 0) {
                            mList3 = list;
                            adapter_body3.setData(mList3);
                        }
                    } else {
                        if (null != list && list.size() > 0) {
                            mList3.addAll(list);
                            adapter_body3.setData(mList3);
                        } else {
                            NToast.shortToast(mContext, sRes3.getMsg());
                        }
                    }
                } else {
                    if (page3 > 1) page3--;
                    NToast.shortToast(mContext, sRes3.getMsg());
                }
            }
            break;
            // After a question is posted, the input is cleared and the question list is reloaded
            // from page 1.
            case ASK_SUBMIT: {
                InvestmentDetailsAskResponse res = (InvestmentDetailsAskResponse) result;
                NToast.shortToast(mContext, res.getMsg());
                body3_et_content.setText("");
                // request is called directly here rather than initConrtol, so the flag is set by
                // hand, no load dialog is shown and the user_id check is skipped.
                page3 = 1;
                isLoading3 = true;
                request(INVESTMENT_DETAILS_DATA3);
            }
            break;
            // On code 200 the group chat opens with the project's group id from sRes and the title
            // from this response.
            case JOIN_GROUP: {
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, res.getMsg());
                if (res.getCode() == 200) {
                    RongIM.getInstance().startGroupChat(mContext, sRes.getData().getUser_mation().getQun(), res.getData().getInfo());
                }
            }
            break;
        }
    }

    /**
     * The load dialog is dismissed for every code. result may not be a response object, so
     * instanceof guards each cast and a message is shown only for a typed response. The list codes
     * clear their flag and roll back the page, as a non-200 success does.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case INVESTMENT_DETAILS_DATA1: {
                InvestmentDetailsResponse1 sRes = result instanceof InvestmentDetailsResponse1 ? (InvestmentDetailsResponse1) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
            }
            break;
            case INVESTMENT_DETAILS_DATA2: {
                isLoading2 = false;
                if (page2 > 1) page2--;
                InvestmentDetailsResponse2 sRes = result instanceof InvestmentDetailsResponse2 ? (InvestmentDetailsResponse2) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
            }
            break;
            case INVESTMENT_DETAILS_DATA3: {
                isLoading3 = false;
                if (page3 > 1) page3--;
                InvestmentDetailsResponse3 sRes = result instanceof InvestmentDetailsResponse3 ? (InvestmentDetailsResponse3) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
            }
            break;
            case ASK_SUBMIT: {
                InvestmentDetailsAskResponse res = result instanceof InvestmentDetailsAskResponse ? (InvestmentDetailsAskResponse) result : null;
                LoadDialog.dismiss(mContext);
                if (res != null) NToast.shortToast(mContext, res.getMsg());
            }
            break;
            case JOIN_GROUP: {
                AddGroupMemberResponse aRes = result instanceof AddGroupMemberResponse ? (AddGroupMemberResponse) result : null;
                if (aRes != null) NToast.shortToast(mContext, aRes.getMsg());
            }
            break;
        }
    }

    /**
     * Greys all six tab labels and underlines, then highlights the chosen tab in both the inline
     * and the floating row so the two rows always match. Only the matching body is shown. Every
     * call sends a request, even when the current tab is chosen again, and tabs 2 and 3 restart at
     * page 1. A pos outside 1 to 3 is stored in type but leaves all tabs grey and sends nothing.
     */
    private void setTypeView(int pos) {
        type = pos;
        tv_1.setTextColor(getResources().getColor(R.color.gray666));
        view_line_1.setBackgroundResource(R.color.gray_line);
        tv_2.setTextColor(getResources().getColor(R.color.gray666));
        view_line_2.setBackgroundResource(R.color.gray_line);
        tv_3.setTextColor(getResources().getColor(R.color.gray666));
        view_line_3.setBackgroundResource(R.color.gray_line);
        tv_top_type1.setTextColor(getResources().getColor(R.color.gray666));
        view_line_top_type1.setBackgroundResource(R.color.gray_line);
        tv_top_type2.setTextColor(getResources().getColor(R.color.gray666));
        view_line_top_type2.setBackgroundResource(R.color.gray_line);
        tv_top_type3.setTextColor(getResources().getColor(R.color.gray666));
        view_line_top_type3.setBackgroundResource(R.color.gray_line);
        switch (pos) {
            case TYPE_1: {
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_1.setBackgroundResource(R.color.blue_pice);
                tv_top_type1.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_top_type1.setBackgroundResource(R.color.blue_pice);
                ll_body_1.setVisibility(View.VISIBLE);
                ll_body_2.setVisibility(View.GONE);
                ll_body_3.setVisibility(View.GONE);
                // The bottom bar with the group, phone and support buttons shows only on tab 1,
                // and the question input row shows only on tab 3.
                ll_body3_bottom.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                initConrtol();
            }
            break;
            case TYPE_2: {
                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_2.setBackgroundResource(R.color.blue_pice);
                tv_top_type2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_top_type2.setBackgroundResource(R.color.blue_pice);
                ll_body_1.setVisibility(View.GONE);
                ll_body_2.setVisibility(View.VISIBLE);
                ll_body_3.setVisibility(View.GONE);
                ll_body3_bottom.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                page2 = 1;
                initConrtol();
            }
            break;
            case TYPE_3: {
                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_3.setBackgroundResource(R.color.blue_pice);
                tv_top_type3.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_top_type3.setBackgroundResource(R.color.blue_pice);
                ll_body_1.setVisibility(View.GONE);
                ll_body_2.setVisibility(View.GONE);
                ll_body_3.setVisibility(View.VISIBLE);
                ll_body3_bottom.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                page3 = 1;
                initConrtol();
            }
            break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.china_rands_huifu: {
                showHuifu();
            }
            break;
            case R.id.body3_send: {
                // Empty text is rejected, and so is text shorter than 5 UTF-16 units: "good" (4)
                // fails and "great" (5) passes. The field is cleared only after a successful
                // submit in onSuccess.
                String text = body3_et_content.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else if (text.length() < 5) {
                    ToastUtils.show(mContext, "请输入5个字以上评论内容");
                } else {
                    request(text, ASK_SUBMIT);
                }
            }
            break;
            // Each floating-row tab shares a case with its inline twin, so tapping either row
            // switches tabs the same way.
            case R.id.ll_top_type1:
            case R.id.ll_1: {
                setTypeView(TYPE_1);
            }
            break;
            case R.id.ll_top_type2:
            case R.id.ll_2: {
                setTypeView(TYPE_2);
            }
            break;
            case R.id.ll_top_type3:
            case R.id.ll_3: {
                setTypeView(TYPE_3);
            }
            break;
            case R.id.ll_group: {
                // The group, phone and support buttons do nothing until a details response with
                // code 200 is held in sRes.
                if (sRes == null || sRes.getCode() != 200) {
                    break;
                }
                if (TextUtils.isEmpty(sRes.getData().getUser_mation().getQun())) {
                    ToastUtils.show(mContext, "该项目暂无群组");
                    break;
                }
                LoadDialog.show(mContext);
                // The task manager is called directly, after showing the dialog; onSuccess or
                // onFailure for JOIN_GROUP dismisses it.
                mAsyncTaskManager.request(JOIN_GROUP, this);
            }
            break;
            case R.id.ll_tel: {
                if (sRes == null || sRes.getCode() != 200) {
                    break;
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + sRes.getData().getUser_mation().getMobile());
                intent.setData(data);
                startActivity(intent);
            }
            break;
            case R.id.tv_zhichi: {
                if (sRes == null || sRes.getCode() != 200) {
                    break;
                }
                // When crowd_time equals the literal checked below, a toast is shown instead of
                // the order screen. Otherwise the project id goes under "_id", and the danjia,
                // title and service values go under keys of the same names.
                String crowd_time = sRes.getData().getProject().getCrowd_time();
                if ("已过期".equals(crowd_time)) {
                    ToastUtils.show(mContext, "该项目已过期");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, InvestmentNewOrderActivity.class);
                    intent.putExtra("_id", _id);
                    intent.putExtra("danjia", sRes.getData().getProject().getDanjia());
                    intent.putExtra("title", sRes.getData().getProject().getTitle());
                    intent.putExtra("service", sRes.getData().getUser_mation().getService());
                    startActivity(intent);
                }
            }
            break;
        }
    }

    /**
     * Shows a dialog that applies the same checks as the send button. It closes only when the text
     * is valid, so the user can correct invalid text. Valid text goes through the same ASK_SUBMIT
     * path, so on success the inline input is cleared and the question list reloads from page 1.
     */
    private void showHuifu() {
        DialogDesYesEvaluate dialogDesYesNo = new DialogDesYesEvaluate(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesEvaluate.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(String text, View view) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else if (text.length() < 5) {
                    ToastUtils.show(mContext, "请输入5个字以上评论内容");
                } else {
                    dialogDesYesNo.dismiss();
                    request(text, ASK_SUBMIT);
                }
            }
        });
    }

    /**
     * With a null base URL the HTML is loaded without a site behind it, so relative links in the
     * details have no base to resolve against. JavaScript is enabled for the page content.
     */
    private void initWebView(String details) {
        body1_wv.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = body1_wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
    }

    /**
     * Parses the details HTML and cleans it with the relaxed whitelist plus a style attribute on
     * every tag, which drops scripts and unlisted tags or attributes but keeps inline styles. Each
     * image then gets width 100% and height auto, so it fits the WebView width and keeps its
     * aspect ratio.
     */
    private String getNewContent(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        doc = new Cleaner(Whitelist.relaxed().addAttributes(":all", "style")).clean(doc);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
