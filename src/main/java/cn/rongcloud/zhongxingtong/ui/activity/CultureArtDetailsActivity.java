/*
 * Shows one project's detail screen with three tabs: HTML details in a WebView, a paged list of
 * progress entries, and a paged list of questions with an input box. Choosing a tab (setTypeView)
 * sets type, and initConrtol turns type into a request code. doInBackground makes the matching
 * SealAction call using page2 or page3, and onSuccess or onFailure then updates the list, the page
 * counter and the isLoading flag. The tab-1 response is kept in sRes, and the bottom buttons
 * (support, join group, phone) read it, so they do nothing until that request has returned code
 * 200. A second copy of the tab bar appears once the scroll view passes height pixels, and an
 * INVESTMENTLIST_UPDA broadcast reloads the current tab.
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
import cn.rongcloud.zhongxingtong.server.widget.DialogCultureArtDang;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesEvaluate;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.InvestmentDetailsBody3Adapter;
import cn.rongcloud.zhongxingtong.ui.adapter.InvestmentDetailsBody4Adapter;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Handles every clickable view itself through onClick, which tells them apart by view id.
 */
public class CultureArtDetailsActivity extends BaseActivity implements View.OnClickListener {
    ImageView iv_back;
    private ImageView iv_bg;
    private TextView tv_detals_title;
    private TextView tv_pro;
    private ProgressBar progressBar;
    private TextView tv_des1, tv_des2, tv_des3, tv_des4;

    private LinearLayout ll_1;
    private TextView tv_1;
    private View view_line_1;
    private LinearLayout ll_2;
    private TextView tv_2;
    private View view_line_2;
    private LinearLayout ll_3;
    private TextView tv_3;
    private View view_line_3;
    private LinearLayout ll_body_1;
    private LinearLayout ll_body_2;
    private LinearLayout ll_body_3;

    private LinearLayout ll_top_type;
    private LinearLayout ll_top_type1;
    private TextView tv_top_type1;
    private View view_line_top_type1;
    private LinearLayout ll_top_type2;
    private TextView tv_top_type2;
    private View view_line_top_type2;
    private LinearLayout ll_top_type3;
    private TextView tv_top_type3;
    private View view_line_top_type3;

    private LinearLayout ll_bottom;
    private LinearLayout ll_group;
    private LinearLayout ll_tel;
    private TextView tv_zhichi;

    private WebView body1_wv;
    private RecyclerView body2_lv;
    private RecyclerView body3_lv;

    private EditText body3_et_content;
    private TextView body3_send;

    private InvestmentDetailsBody4Adapter adapter_body2;
    /**
     * Rows shown in the progress tab; on page 1 it is replaced by the response list, and later
     * pages are appended to it.
     */
    private List<InvestmentDetailsResponse2.ProgressData> mList2 = new ArrayList<>();
    private InvestmentDetailsBody3Adapter adapter_body3;
    /**
     * Rows shown in the question tab, filled the same way as mList2 but driven by page3.
     */
    private List<InvestmentDetailsResponse3.AskList> mList3 = new ArrayList<>();
    /**
     * Current tab, always one of TYPE_1..TYPE_3; it decides which request initConrtol sends and
     * which page counter scrolling and refreshing touch.
     */
    private int type = 1;

    private SharedPreferences sp;
    private String user_id;
    private String userPortrait;
    private String _id;

    private LinearLayout china_rands_huifu;
    private CircleImageView civ_myheader;
    private LinearLayout ll_body3_bottom;

    /**
     * 1-based page numbers sent to the server for tabs 2 and 3; moved back by one when a page
     * beyond the first fails, so the same page is asked for again.
     */
    private int page2 = 1;
    private int page3 = 1;
    /**
     * True while a page request for that tab is in flight; the bottom-of-scroll handler checks it
     * so one long scroll cannot raise the page number twice before the answer arrives.
     */
    private boolean isLoading2 = false;
    private boolean isLoading3 = false;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;

    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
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

        // ll_top_type is the second tab bar shown only after scrolling; its three entries go to
        // the same setTypeView calls as ll_1..ll_3.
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

        tv_dang = findViewById(R.id.tv_dang);
        tv_dang.setOnClickListener(this);

        ll_body_1 = findViewById(R.id.ll_body_1);
        ll_body_2 = findViewById(R.id.ll_body_2);
        ll_body_3 = findViewById(R.id.ll_body_3);

        ll_group = findViewById(R.id.ll_group);
        ll_tel = findViewById(R.id.ll_tel);
        tv_zhichi = findViewById(R.id.tv_zhichi);
        ll_group.setOnClickListener(this);
        ll_tel.setOnClickListener(this);
        tv_zhichi.setOnClickListener(this);

        body1_wv = findViewById(R.id.body1_wv);
        body2_lv = findViewById(R.id.body2_lv);
        body3_lv = findViewById(R.id.body3_lv);
        // A one-column grid, so both lists lay out as plain vertical lists.
        body2_lv.setLayoutManager(new GridLayoutManager(mContext, 1));
        body3_lv.setLayoutManager(new GridLayoutManager(mContext, 1));
        body3_et_content = findViewById(R.id.body3_et_content);
        body3_send = findViewById(R.id.body3_send);
        body3_send.setOnClickListener(this);
        ll_body3_bottom = findViewById(R.id.ll_body3_bottom);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        ll_bottom = findViewById(R.id.ll_bottom);
        china_rands_huifu = findViewById(R.id.china_rands_huifu);
        china_rands_huifu.setOnClickListener(this);
        civ_myheader = findViewById(R.id.civ_myheader);
    }


    public void initData() {
        // The project id from the launching intent; every data request and the order screen use
        // it.
        _id = getIntent().getStringExtra("id");
        // userPortrait has already been read from SharedPreferences in onCreate, which calls
        // initView and initData only after that.
        ImageLoader.getInstance().displayImage(userPortrait, civ_myheader, App.getOptions());
        adapter_body2 = new InvestmentDetailsBody4Adapter(mContext);
        body2_lv.setAdapter(adapter_body2);

        adapter_body3 = new InvestmentDetailsBody3Adapter(mContext);
        body3_lv.setAdapter(adapter_body3);
        adapter_body3.setOnItemButtonClick(new InvestmentDetailsBody3Adapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(InvestmentDetailsResponse3.AskList data, View view) {

                // Opens the reply list for the tapped question, passing its ask id under the "id"
                // extra.
                Intent intent = new Intent();
                intent.setClass(mContext, InvestmentReplyListActivity.class);
                intent.putExtra("id", data.getAsk_id());
                startActivity(intent);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The second tab bar stays hidden until the scroll passes height (1000 px):
                // scrollY 0 or 800 hides it, 1200 shows it.
                if (scrollY <= 0) {
                    ll_top_type.setVisibility(View.GONE);
                } else if (scrollY > 0 && scrollY <= height) {
                    ll_top_type.setVisibility(View.GONE);
                } else {
                    ll_top_type.setVisibility(View.VISIBLE);
                }

                // Reached the bottom: load the next page of the current tab, unless that tab's
                // page is still loading
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Tab 1 has no paging, so it only reloads the details, while tabs 2 and 3
                    // advance their page. For example, with content 3000 px tall in a 1200 px
                    // view, scrollY 1800 and page2 2 moves page2 to 3 and loads it.
                    switch (type) {
                        case TYPE_1:
                            break;
                        case TYPE_2:
                            // Returning here also skips initConrtol, so no request is sent while
                            // the previous page is still loading.
                            if (isLoading2) return;
                            page2++;
                            break;
                        case TYPE_3:
                            if (isLoading3) return;
                            page3++;
                            break;
                    }
                    initConrtol();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 of a paged tab, so onSuccess replaces the
                // list instead of appending to it.
                switch (type) {
                    case TYPE_1:
                        break;
                    case TYPE_2:
                        page2 = 1;
                        break;
                    case TYPE_3:
                        page3 = 1;
                        break;
                }
                initConrtol();
                // The swipe spinner is stopped at once, without waiting for the request;
                // LoadDialog shows progress instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Scroll offset in pixels past which the second tab bar is shown.
     */
    int height = 1000;

    /**
     * Sends the request for the current tab, and sends nothing when no login id is stored. The
     * isLoading flag is set before the request and cleared in onSuccess or onFailure.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            switch (type) {
                case TYPE_1:
                    request(INVESTMENT_DETAILS_DATA1, true);
                    break;
                case TYPE_2:
                    isLoading2 = true;
                    request(INVESTMENT_DETAILS_DATA2, true);
                    break;
                case TYPE_3:
                    isLoading3 = true;
                    request(INVESTMENT_DETAILS_DATA3, true);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver that onCreate registers under the same action name.
        BroadcastManager.getInstance(mContext).destroy("INVESTMENTLIST_UPDA");
        super.onDestroy();
    }

    private TextView tv_dang;
    private int dangPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the keyboard opens, so the focused question box stays
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_culture_art_details);
        setTitle("项目详情");
        setHeadVisibility(View.GONE);
        // The login id and portrait must be read before initView, initData and setTypeView,
        // because initConrtol needs user_id and initData shows the portrait.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        userPortrait = sp.getString("loginPortrait", "");

        initView();
        initData();
        // Selecting tab 1 here is what starts the first details request.
        setTypeView(type);

        BroadcastManager.getInstance(mContext).addAction("INVESTMENTLIST_UPDA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On the broadcast, a paged tab starts again from page 1 and the current tab is
                // reloaded; tab 1 simply reloads its details.
                switch (type) {
                    case TYPE_1:
                        break;
                    case TYPE_2:
                        page2 = 1;
                        break;
                    case TYPE_3:
                        page3 = 1;
                        break;
                }
                initConrtol();
            }
        });
    }


    /**
     * Request codes for the three tabs; together with JOIN_GROUP and ASK_SUBMIT they must stay
     * distinct, because doInBackground, onSuccess and onFailure all switch on them.
     */
    private static final int INVESTMENT_DETAILS_DATA1 = 14;
    private static final int INVESTMENT_DETAILS_DATA2 = 15;
    private static final int INVESTMENT_DETAILS_DATA3 = 16;

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object o = null;
        if (requestCode == INVESTMENT_DETAILS_DATA1) {
            o = new SealAction(this).getInvestmentDetails1(user_id, _id);
        } else if (requestCode == INVESTMENT_DETAILS_DATA2) {
            // The page number is read here, at request time, so it must already have been moved by
            // the scroll, refresh or tab handler.
            o = new SealAction(this).getInvestmentDetails2(user_id, _id, String.valueOf(page2));
        } else if (requestCode == INVESTMENT_DETAILS_DATA3) {
            o = new SealAction(this).getInvestmentDetails3(user_id, _id, String.valueOf(page3));
        } else if (requestCode == JOIN_GROUP) {
            // The member list for the join request is a JSON array holding only the current user
            // id.
            List<String> startDisList = new ArrayList<>();
            startDisList.add(user_id);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // This branch needs sRes from a successful tab-1 load; onClick only sends JOIN_GROUP
            // after checking that sRes has code 200 and a group id.
            if (!TextUtils.isEmpty(sRes.getData().getUser_mation().getQun())) {
                return action.addGroupMember(user_id, sRes.getData().getUser_mation().getQun(), startDisList1);
            } else {
                ToastUtils.show(mContext, "该项目暂无群组");
            }
        } else if (requestCode == ASK_SUBMIT) {
            // Through request(text, ASK_SUBMIT), the typed question arrives here as id and is
            // passed on as the third argument of the submit call.
            o = new SealAction(this).getInvestmentDetailsAskSubmit(_id, user_id, id);
        }
        return o;
    }

    public static final int JOIN_GROUP = 12;
    public static final int ASK_SUBMIT = 13;

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INVESTMENT_DETAILS_DATA1:
                LoadDialog.dismiss(mContext);
                // Kept in the sRes field, where the support, group and phone handlers read project
                // and owner data.
                sRes = (InvestmentDetailsResponse1) result;
                if (sRes.getCode() == 200) {
                    InvestmentDetailsResponse1.Project data = sRes.getData().getProject();
                    ImageLoader.getInstance().displayImage(data.getPhoto(), iv_bg, App.getOptions());
                    tv_detals_title.setText(data.getTitle());
                    tv_des1.setText(data.getAll_price());
                    tv_des2.setText(data.getAo());
                    tv_des3.setText(data.getHave_num());
                    tv_des4.setText(data.getCrowd_time());
                    if (!TextUtils.isEmpty(data.getJindu())) {
                        // The progress value is parsed as a decimal: "37.5" sets the bar to 37
                        // (truncated) and the label to "37.5%".
                        double jin = Double.valueOf(data.getJindu());
                        progressBar.setProgress((int) jin);
                        tv_pro.setText(jin + "%");
                    }
                    // Marks the first price option as selected before the list is handed to
                    // DialogCultureArtDang when tv_zhichi is tapped.
                    if (sRes.getData().getProject().getDanjia() != null
                            && sRes.getData().getProject().getDanjia().size() > 0) {
                        sRes.getData().getProject().getDanjia().get(0).setSelect(true);
                    }
                    initWebView(sRes.getData().getDetails());

                    // When is_pay is "0" the support button is disabled and greyed.
                    if ("0".equals(sRes.getData().getProject().getIs_pay())) {
                        tv_zhichi.setEnabled(false);
                        tv_zhichi.setBackgroundResource(R.color.gray_line2);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case INVESTMENT_DETAILS_DATA2:
                isLoading2 = false;
                LoadDialog.dismiss(mContext);
                InvestmentDetailsResponse2 sRes2 = (InvestmentDetailsResponse2) result;
                if (sRes2.getCode() == 200) {
                    List<InvestmentDetailsResponse2.ProgressData> list = sRes2.getData().getProgress();
                    // On page 1 the list is replaced, but an empty page 1 changes nothing, so rows
                    // already shown stay.
                    if (page2 == 1) {
                        if (list != null && list.size() > 0) {
                            mList2 = list;
                            adapter_body2.setData(mList2);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList2.addAll(list);
                            adapter_body2.setData(mList2);
                        } else {
                            NToast.shortToast(mContext, sRes2.getMsg());
                        }
                    }
                } else {
                    // A failing page 3 goes back to 2, so the next scroll asks for page 3 again;
                    // page 1 never goes below 1.
                    if (page2 > 1) page2--;
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
            case INVESTMENT_DETAILS_DATA3:
                isLoading3 = false;
                LoadDialog.dismiss(mContext);
                InvestmentDetailsResponse3 sRes3 = (InvestmentDetailsResponse3) result;
                if (sRes3.getCode() == 200) {
                    List<InvestmentDetailsResponse3.AskList> list = sRes3.getData().getAsk_list();
                    // Same paging rules as the progress tab, applied to page3 and mList3.
                    if (page3 == 1) {
                        if (list != null && list.size() > 0) {
                            mList3 = list;
                            adapter_body3.setData(mList3);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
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
                break;
            case ASK_SUBMIT:
                // The server message is shown whatever its code, and the input is cleared.
                InvestmentDetailsAskResponse res = (InvestmentDetailsAskResponse) result;
                NToast.shortToast(mContext, res.getMsg());
                body3_et_content.setText("");
                // After a question is sent the question list is fetched again from page 1.
                page3 = 1;
                // Set before the request so a scroll to the bottom cannot move page3 while the
                // reload is running.
                isLoading3 = true;
                request(INVESTMENT_DETAILS_DATA3);
                break;
            case JOIN_GROUP:
                AddGroupMemberResponse arRes = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, arRes.getMsg());
                // On success the group chat opens with the group id from the details response and
                // the title from the join response.
                if (arRes.getCode() == 200) {

                    RongIM.getInstance().startGroupChat(mContext, sRes.getData().getUser_mation().getQun(), arRes.getData().getInfo());
                }
                break;
        }
    }

    /**
     * Last details response from tab 1; it stays null until the first one arrives.
     */
    private InvestmentDetailsResponse1 sRes;

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case INVESTMENT_DETAILS_DATA1:
                InvestmentDetailsResponse1 sRes = result instanceof InvestmentDetailsResponse1 ? (InvestmentDetailsResponse1) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            case INVESTMENT_DETAILS_DATA2:
                isLoading2 = false;
                // Undoes the page advance made when scrolling to the bottom, keeping page2 at
                // least 1.
                if (page2 > 1) page2--;
                InvestmentDetailsResponse2 sRes2 = result instanceof InvestmentDetailsResponse2 ? (InvestmentDetailsResponse2) result : null;
                if (sRes2 != null) NToast.shortToast(mContext, sRes2.getMsg());
                break;
            case INVESTMENT_DETAILS_DATA3:
                isLoading3 = false;
                if (page3 > 1) page3--;
                InvestmentDetailsResponse3 sRes3 = result instanceof InvestmentDetailsResponse3 ? (InvestmentDetailsResponse3) result : null;
                if (sRes3 != null) NToast.shortToast(mContext, sRes3.getMsg());
                break;
            case JOIN_GROUP:
                AddGroupMemberResponse aRes = result instanceof AddGroupMemberResponse ? (AddGroupMemberResponse) result : null;
                if (aRes != null) NToast.shortToast(mContext, aRes.getMsg());
                break;
            case ASK_SUBMIT:
                InvestmentDetailsAskResponse res = result instanceof InvestmentDetailsAskResponse ? (InvestmentDetailsAskResponse) result : null;
                LoadDialog.dismiss(mContext);
                if (res != null) NToast.shortToast(mContext, res.getMsg());
                break;
        }
    }

    /**
     * Tab ids stored in type; 1 is details, 2 is progress, 3 is questions.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    /**
     * Resets both tab bars to grey, then highlights entry pos in each, so the in-page and second
     * bar always agree. It shows the matching body and reloads it; switching to a paged tab always
     * starts from page 1.
     */
    private void setTypeView(int pos) {
        type = pos;
        tv_1.setTextColor(getResources().getColor(R.color.gray666));
        view_line_1.setVisibility(View.INVISIBLE);
        tv_2.setTextColor(getResources().getColor(R.color.gray666));
        view_line_2.setVisibility(View.INVISIBLE);
        tv_3.setTextColor(getResources().getColor(R.color.gray666));
        view_line_3.setVisibility(View.INVISIBLE);

        tv_top_type1.setTextColor(getResources().getColor(R.color.gray666));
        view_line_top_type1.setBackgroundResource(R.color.gray_line);
        tv_top_type2.setTextColor(getResources().getColor(R.color.gray666));
        view_line_top_type2.setBackgroundResource(R.color.gray_line);
        tv_top_type3.setTextColor(getResources().getColor(R.color.gray666));
        view_line_top_type3.setBackgroundResource(R.color.gray_line);
        switch (type) {
            case TYPE_1:
                tv_1.setTextColor(getResources().getColor(R.color.goldyellow));
                view_line_1.setVisibility(View.VISIBLE);
                tv_top_type1.setTextColor(getResources().getColor(R.color.goldyellow));
                view_line_top_type1.setBackgroundResource(R.color.goldyellow);
                ll_body_1.setVisibility(View.VISIBLE);
                ll_body_2.setVisibility(View.GONE);
                ll_body_3.setVisibility(View.GONE);
                // The support, group and phone bar shows only on tab 1, and the question input
                // only on tab 3.
                ll_body3_bottom.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                initConrtol();
                break;
            case TYPE_2:
                tv_2.setTextColor(getResources().getColor(R.color.goldyellow));
                view_line_2.setVisibility(View.VISIBLE);
                tv_top_type2.setTextColor(getResources().getColor(R.color.goldyellow));
                view_line_top_type2.setBackgroundResource(R.color.goldyellow);
                ll_body_1.setVisibility(View.GONE);
                ll_body_2.setVisibility(View.VISIBLE);
                ll_body_3.setVisibility(View.GONE);
                ll_body3_bottom.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                page2 = 1;
                initConrtol();
                break;
            case TYPE_3:
                tv_3.setTextColor(getResources().getColor(R.color.goldyellow));
                view_line_3.setVisibility(View.VISIBLE);
                tv_top_type3.setTextColor(getResources().getColor(R.color.goldyellow));
                view_line_top_type3.setBackgroundResource(R.color.goldyellow);
                ll_body_1.setVisibility(View.GONE);
                ll_body_2.setVisibility(View.GONE);
                ll_body_3.setVisibility(View.VISIBLE);
                ll_body3_bottom.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                page3 = 1;
                initConrtol();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.china_rands_huifu:
                showHuifu();
                break;
            case R.id.body3_send:
                // A question must have at least 5 characters: "good" (4) is rejected, and "great"
                // (5) is sent.
                String text = body3_et_content.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else if (text.length() < 5) {
                    ToastUtils.show(mContext, "请输入5个字以上评论内容");
                } else {
                    request(text, ASK_SUBMIT);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_1:
            // Each tab can be chosen from either bar.
            case R.id.ll_top_type1:
                setTypeView(TYPE_1);
                break;
            case R.id.ll_2:
            case R.id.ll_top_type2:
                setTypeView(TYPE_2);
                break;
            case R.id.ll_3:
            case R.id.ll_top_type3:
                setTypeView(TYPE_3);
                break;
            case R.id.tv_zhichi:
                // Every bottom-bar action needs a loaded, successful details response; before that
                // the tap is ignored.
                if (sRes == null || sRes.getCode() != 200) {
                    break;
                }

                String crowd_time = sRes.getData().getProject().getCrowd_time();
                // A project whose crowd_time holds the expired marker string gets a toast instead
                // of the price dialog.
                if ("已过期".equals(crowd_time)) {
                    ToastUtils.show(mContext, "该项目已过期");
                } else {
                    DialogCultureArtDang artDang = new DialogCultureArtDang(mContext);
                    artDang.show();
                    artDang.setData(sRes.getData().getProject().getDanjia());
                    artDang.setOnItemButtonClick(new DialogCultureArtDang.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(String danjia_id, String tb, String num, String img, String ao) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, CultureArtNewOrderActivity.class);
                            intent.putExtra("_id", _id);
                            intent.putExtra("title", sRes.getData().getProject().getTitle());
                            intent.putExtra("intro", sRes.getData().getProject().getIntro());
                            intent.putExtra("service",
                                    sRes.getData().getUser_mation().getArt_service());
                            intent.putExtra("price", tb);
                            intent.putExtra("num", num);
                            intent.putExtra("img", img);
                            intent.putExtra("ao", ao);
                            intent.putExtra("danjia_id", danjia_id);
                            intent.putExtra("user_tb", sRes.getData().getUser_mation().getUser_tb());
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.ll_group:
                if (sRes == null || sRes.getCode() != 200) {
                    break;
                }
                // Checked here as well, so JOIN_GROUP is only sent when the project has a group
                // id.
                if (TextUtils.isEmpty(sRes.getData().getUser_mation().getQun())) {
                    ToastUtils.show(mContext, "该项目暂无群组");
                    break;
                }
                // Calls mAsyncTaskManager directly, which sends JOIN_GROUP to doInBackground and
                // then onSuccess or onFailure.
                LoadDialog.show(mContext);
                mAsyncTaskManager.request(JOIN_GROUP, this);
                break;
            case R.id.ll_tel:
                if (sRes == null || sRes.getCode() != 200) {
                    break;
                }
                // ACTION_DIAL opens the dialer with the owner's number filled in; the user still
                // has to start the call.
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + sRes.getData().getUser_mation().getMobile());
                intent2.setData(data);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Collects a question in a dialog and checks it by the same rules as the inline box. The
     * dialog closes only on valid input, so the user can correct the text.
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

    private void initWebView(String details) {
        // With a null base URL, the HTML is loaded as a string after its images have been
        // rewritten by getNewContent.
        body1_wv.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings settings = body1_wv.getSettings();
        // JavaScript is turned on and network images are not blocked, so scripts and remote
        // pictures in the details HTML can run and load.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);// 设置缓存
    }

    // Makes every image in the HTML fit the width of the WebView
    private String getNewContent(String htmlText) {
        // Jsoup wraps a fragment in a full html/head/body document, and doc.toString returns that
        // whole document.
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Any existing width or height attribute is overwritten, so fixed sizes from the
            // server no longer apply.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

}
