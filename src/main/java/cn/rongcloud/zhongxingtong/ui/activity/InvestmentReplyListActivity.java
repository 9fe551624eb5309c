/*
 * Shows a paged list of replies to one question and lets the signed-in user post a new reply.
 * onCreate reads the login id and portrait from the "config" preferences and the question id from
 * the intent extra "id", sets up the views and listeners, then calls initConrtol to fire the list
 * request. doInBackground maps each request code to a SealAction call, and onSuccess or onFailure
 * handles the result for the same code. The shared page field drives paging: pull-to-refresh sets
 * it to 1, reaching the bottom of the scroll view raises it, and a posted reply sets it to 1 and
 * reloads. Replies can be typed inline or in a dialog, and both paths apply the same length
 * checks.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.InvestmentDetailsAskReplyResponse;
import cn.rongcloud.zhongxingtong.server.response.InvestmentReplyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesEvaluate;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.InvestmentReplyListAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InvestmentReplyListActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView civ_myheader;
    /**
     * user_id and userPortrait come from preferences, and ask_id comes from the intent; ask_id is
     * sent with both the list and the submit request. An empty user_id stops every list load in
     * initConrtol.
     */
    private String user_id, ask_id, userPortrait;
    private static final int INVESTMENT_REPLY_LIST_DATA = 11;
    /**
     * Request code for posting a reply. doInBackground, onSuccess and onFailure branch on it next
     * to INVESTMENT_REPLY_LIST_DATA, so the two codes must stay distinct.
     */
    public static final int ASK_REPLY_SUBMIT = 13;
    private InvestmentReplyListAdapter adapter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;

    private SharedPreferences sp;
    /**
     * Holds every reply loaded so far. Page 1 replaces it with the response list, and later pages
     * append to it.
     */
    private List<InvestmentReplyListResponse.InfoData> mList = new ArrayList<>();
    /**
     * Page number, starting at 1. doInBackground reads it when the list request runs, so it must
     * be set before initConrtol is called.
     */
    private int page = 1;

    private TextView body3_send;
    private EditText body3_et_content;
    private LinearLayout china_rands_huifu;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid, so the rows lay out as a single vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        body3_et_content = findViewById(R.id.body3_et_content);
        body3_send = findViewById(R.id.body3_send);
        body3_send.setOnClickListener(this);
        china_rands_huifu = findViewById(R.id.china_rands_huifu);
        china_rands_huifu.setOnClickListener(this);
        civ_myheader = findViewById(R.id.civ_myheader);
    }

    public void initData() {
        ImageLoader.getInstance().displayImage(userPortrait, civ_myheader, App.getOptions());
        adapter = new InvestmentReplyListAdapter(InvestmentReplyListActivity.this);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to the first page makes onSuccess replace the list instead of
                // appending to it.
                page = 1;
                initConrtol();
                // The pull spinner stops at once; the LoadDialog shown by initConrtol covers the
                // load instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the very bottom of the scroll view. For example, content 2400 px
                // tall in an 1800 px viewport fires at scrollY 600. The page is raised before the
                // request so that doInBackground sends the new value.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    page = page + 1;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a login id, no request is sent and no loading dialog is shown.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(INVESTMENT_REPLY_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investement_reply_list);
        setTitle("话题回复");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        userPortrait = sp.getString("loginPortrait", "");
        // getStringExtra yields null if the intent lacks "id"; the value is passed unchanged to
        // both server calls.
        ask_id = getIntent().getStringExtra("id");
        // Order matters: initData uses the views that initView finds, and initConrtol needs
        // user_id and ask_id, which are read above.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        if (requestCode == INVESTMENT_REPLY_LIST_DATA) {
            return new SealAction(this).getInvestmentReplyList(String.valueOf(page), ask_id);
        } else if (requestCode == ASK_REPLY_SUBMIT) {
            // id is forwarded as the third argument. onClick and showHuifu issue this request with
            // the reply text.
            return new SealAction(this).getInvestmentDetailsAskReplySubmit(ask_id, user_id, id);
        }
        // Any other request code yields null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INVESTMENT_REPLY_LIST_DATA:
                LoadDialog.dismiss(mContext);
                InvestmentReplyListResponse sRes = (InvestmentReplyListResponse) result;
                // 200 is treated as success. Any other code hides the list and shows the
                // empty-state text with the server message.
                if (sRes.getCode() == 200) {
                    List<InvestmentReplyListResponse.InfoData> list = sRes.getData().getList();
                    // On page 1, an empty list means there are no replies, so the empty-state text
                    // replaces the list. On later pages, an empty list only toasts the server
                    // message and keeps the rows already shown.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList now refers to the response's own list, which later pages
                            // append to.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;

            case ASK_REPLY_SUBMIT:
                InvestmentDetailsAskReplyResponse res = (InvestmentDetailsAskReplyResponse) result;
                NToast.shortToast(mContext, res.getMsg());
                // After a post succeeds, the input is cleared and the list reloads from page 1 so
                // the new reply appears.
                body3_et_content.setText("");
                page = 1;
                initConrtol();

                // Sends the action "INVESTMENTLIST_UPDA" through BroadcastManager so any receiver
                // registered for it can react.
                BroadcastManager.getInstance(mContext).sendBroadcast("INVESTMENTLIST_UPDA");

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for either request code. A toast appears only when the result
        // has the response type expected for that code.
        LoadDialog.dismiss(mContext);
        InvestmentReplyListResponse sRes;
        switch (requestCode) {
            case INVESTMENT_REPLY_LIST_DATA:
                if (result instanceof InvestmentReplyListResponse) {
                    sRes = (InvestmentReplyListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;
            case ASK_REPLY_SUBMIT:
                if (result instanceof InvestmentDetailsAskReplyResponse) {
                    InvestmentDetailsAskReplyResponse rRes = (InvestmentDetailsAskReplyResponse) result;
                    NToast.shortToast(mContext, rRes.getMsg());
                }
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
                // These are the same checks as the dialog path. Empty text or fewer than 5
                // characters is refused, so "good" (4) is rejected and "great!" (6) is sent.
                String text = body3_et_content.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else if (text.length() < 5) {
                    ToastUtils.show(mContext, "请输入5字以上评论内容");
                } else {
                    request(text, ASK_REPLY_SUBMIT);
                }
                break;
        }
    }

    /**
     * Opens a reply dialog that closes only once its text passes the checks; otherwise it stays
     * open and a toast explains why.
     */
    private void showHuifu() {
        final DialogDesYesEvaluate dialogDesYesNo = new DialogDesYesEvaluate(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesEvaluate.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(String text, View v) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else {
                    if (text.length() < 5) {
                        ToastUtils.show(mContext, "请输入5字以上评论内容");
                    } else {
                        dialogDesYesNo.dismiss();
                        request(text, ASK_REPLY_SUBMIT);
                    }
                }
            }
        });
    }
}
