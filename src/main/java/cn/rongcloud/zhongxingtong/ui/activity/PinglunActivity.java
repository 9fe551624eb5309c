/*
 * Shows the comment list for one article, whose id comes from the launching intent, and lets the
 * user like the article, post a comment and delete, zan or cai single comments. Every server call
 * goes through the same loop: request with a code, doInBackground turns that code into an action
 * call, and onSuccess or onFailure handles the result under the same code. The fields pn,
 * commentBeanList, mComment_id and content are shared between the code that starts a request and
 * the code that handles its result. A local broadcast reloads the first page, and every successful
 * change sends a broadcast to refresh the article details screen.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.CommentBean;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.PinglunListResponse;
import cn.rongcloud.zhongxingtong.server.response.SendCommentDelResponse;
import cn.rongcloud.zhongxingtong.server.response.SendCommentResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesEvaluate;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CommentAdapater;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表页面
 */
public class PinglunActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes. Each one links a call in doInBackground to its branch in onSuccess and
     * onFailure.
     */
    public static final int GET_PINGLUN = 1;
    public static final int SEND_COMMENT = 2;
    public static final int SEND_ZAN = 3;
    public static final int DEL_COMMENT = 4;
    public static final int ZAN_COMMENT = 5;
    public static final int CAI_COMMENT = 6;

    private TextView tv_top_title;
    private TextView iv_right, iv_comment_zan;
    private ImageView iv_back_comment,iv_zan;
    private RecyclerView china_newsdetail_pinglun;
    private TextView tv_comment_title;

    private CircleImageView civ_myheader;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;

    private List<CommentBean> commentBeanList;
    private CommentAdapater commentAdapater;
    private LinearLayoutManager linearLayoutManager;
    private SharedPreferences sp;
    /**
     * mComment_id keeps the id from the latest delete, zan or cai action, and onSuccess uses it to
     * find the list entry to change. content holds the text that SEND_COMMENT sends and is set
     * just before that request.
     */
    private String user_id, article_id, mComment_id, isZan = null, content, app_shenf, userPortrait;
    private TextView tv_right_search, china_news_yuanwen;
    private LinearLayout ll_zan, china_rands_huifu;

    /**
     * The page to request next. It starts at 1, as a refresh sets it, so the first load in
     * initData sends "1".
     */
    private int pn = 1;//当前请求得到页码
    /**
     * Used by updateZan to remember which article was liked last.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinglun);
        setHeadVisibility(View.GONE);
        // initView has to run first, because initControl uses iv_back_comment, china_news_yuanwen
        // and civ_myheader, and these stay null until initView looks them up.
        initView();
        initData();
        initControl();
        // Setting pn back to 1 before the load makes onSuccess clear the list and rebuild it from
        // the first page, not add to it.
        BroadcastManager.getInstance(mContext).
                addAction("NEWS_PINGLUN_UPDATA", new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        LoadDialog.show(mContext);
                        pn = 1;
                        request(GET_PINGLUN);
                    }
                });
    }

    protected void onDestroy() {
        // Removes the receiver registered in onCreate under the same action name.
        BroadcastManager.getInstance(mContext).destroy("NEWS_PINGLUN_UPDATA");
        super.onDestroy();
    }

    private void initData() {
        commentBeanList = new ArrayList<>();
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Has no fallback value, so user_id is null when no login id is stored.
        user_id = sp.getString("loginid", null);
        userPortrait = sp.getString("loginPortrait", "");
        app_shenf =  sp.getString("app_shenf", "");
        editor = sp.edit();

        article_id = getIntent().getStringExtra("article_id");
        // Only an empty string skips the first load. A missing extra gives null, and null also
        // passes this check.
        if (!"".equals(article_id)) {
            LoadDialog.show(this);
            request(GET_PINGLUN);
        }
        // Attached only when onSuccess builds the adapter. Until then the RecyclerView uses the
        // one-column GridLayoutManager set in initView.
        linearLayoutManager = new LinearLayoutManager(this);
    }

    private void initControl() {
        iv_back_comment.setOnClickListener(this);
        china_news_yuanwen.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(userPortrait, civ_myheader, App.getOptions());
    }

    private void initView() {
        tv_top_title = (TextView) findViewById(R.id.china_title_tv);
        tv_top_title.setText("查看评论");
        iv_right = (TextView) findViewById(R.id.china_title_right_share);
        iv_right.setVisibility(View.GONE);
        tv_comment_title = (TextView) findViewById(R.id.tv_comment_title);
        iv_comment_zan = (TextView) findViewById(R.id.china_comment_zan);
        china_rands_huifu = (LinearLayout) findViewById(R.id.china_rands_huifu);
        iv_back_comment = (ImageView) findViewById(R.id.china_titile_icon);
        china_news_yuanwen = (TextView) findViewById(R.id.china_news_yuanwen);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        ll_zan.setOnClickListener(this);
        china_rands_huifu.setOnClickListener(this);
        civ_myheader = (CircleImageView) findViewById(R.id.civ_myheader);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        china_newsdetail_pinglun = (RecyclerView) findViewById(R.id.rv_china_comment);
        china_newsdetail_pinglun.setLayoutManager(new GridLayoutManager(mContext, 1));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                pn = 1;
                request(GET_PINGLUN);
                // The spinner stops as soon as the request is queued. The fresh first page appears
                // later, when onSuccess runs.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The condition is true only when the view is scrolled to the very bottom. For
                // example, with content 3000 px tall and a viewport of 1800 px, it fires at
                // scrollY 1200. Each hit moves pn forward by one, and because pn is then not 1,
                // the new page is added after the entries already loaded.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    pn ++;
                    request(GET_PINGLUN);
                }
            }
        });
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_PINGLUN:
                return action.getPinglun(user_id, article_id, String.valueOf(pn));
            case SEND_COMMENT:
                return action.sendComment(article_id, user_id, content);
            case SEND_ZAN:
                return action.sendZan(user_id, article_id);
            case DEL_COMMENT:
                return action.sendCommentDel(user_id, id);
            case ZAN_COMMENT:
                return action.sendCommentZan(user_id, id);
            case CAI_COMMENT:
                return action.sendCommentCai(user_id, id);
        }
        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        // When the result is null, nothing is handled, and the loading dialog is not dismissed
        // either.
        if (result != null) {
            switch (requestCode) {
                case GET_PINGLUN:
                    PinglunListResponse pinglunListResponse = (PinglunListResponse) result;
                    // The dialog is closed whatever code the page load returns.
                    LoadDialog.dismiss(this);
                    if (pinglunListResponse.getCode() == 200) {
                        tv_comment_title.setText("文章标题：" + pinglunListResponse.getData().getTitle());
                        // An is_click value of "1" selects the pressed icon. Any other value, null
                        // included, shows the normal one.
                        if ("1".equals(pinglunListResponse.getData().getIs_click())) {
                              iv_zan.setBackgroundResource(R.drawable.zan_pressed);
                        } else {
                              iv_zan.setBackgroundResource(R.drawable.zan);
                        }
                        iv_comment_zan.setText(String.valueOf(pinglunListResponse.getData().getClick_count()));
                        // On page 1 the list is cleared, so a refresh replaces the old entries.
                        // Later pages add to them: with pn 2, the page-2 comments follow the
                        // page-1 ones.
                        if (pn ==1){
                            commentBeanList.clear();
                        }
                        for (PinglunListResponse.DataBean.ListBean listBean : pinglunListResponse.getData().getList()) {
                            commentBeanList.add(new CommentBean(listBean.getComment_id(), listBean.getNickname(),
                                    listBean.getContent(), listBean.getCreate_time(), listBean.getFace(),
                                    listBean.getUser_id(), listBean.getZan(), listBean.getCai_count(), listBean.getIs_cai()
                                    , listBean.getIs_zan(),listBean.getCtime()));
                        }
                        // The first successful load builds the adapter around this same list
                        // object and switches to the linear layout manager. Later loads pass the
                        // list in through setList. setKf is called only when the adapter is first
                        // built, and only when app_shenf is "4".
                        if (commentAdapater == null) {
                                commentAdapater = new CommentAdapater(commentBeanList, this);
                                china_newsdetail_pinglun.setAdapter(commentAdapater);
                                china_newsdetail_pinglun.setLayoutManager(linearLayoutManager);
                            if (!TextUtils.isEmpty(app_shenf) && app_shenf.equals("4")){
                                commentAdapater.setKf(true);
                            }
                        } else {
                            if (commentBeanList != null) {
                                commentAdapater.setList(commentBeanList);
                            }
                        }

                        // The item listener is set again after every successful page load, and its
                        // callbacks start the per-comment requests handled further down.
                        commentAdapater.setOnItemButtonClick(new CommentAdapater.OnItemButtonClick() {
                            @Override
                            public void onButtonClickDel(final String comment_id, View view) {
                                // mComment_id is set only when the user confirms. Cancelling
                                // leaves the value from an earlier action in place.
                                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                                dialogDesYesNo.show();
                                dialogDesYesNo.setContent("确认删除该条信息吗？");
                                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View v) {
                                        mComment_id = comment_id;
                                        dialogDesYesNo.dismiss();
                                        request(comment_id, DEL_COMMENT);
                                    }

                                    @Override
                                    public void onButtonClickNo(View view) {
                                        dialogDesYesNo.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onButtonClickZan(String comment_id, View view) {
                                mComment_id = comment_id;
                                request(comment_id, ZAN_COMMENT);
                            }

                            @Override
                            public void onButtonClickCai(String comment_id, View view) {
                                mComment_id = comment_id;
                                request(comment_id, CAI_COMMENT);
                            }

                            @Override
                            public void onButtonClickHuifu(String comment_id, View view) {
                                Intent intent = new Intent();
                                intent.setClass(mContext,PinglunHuifuActivity.class);
                                intent.putExtra("comment_id",comment_id);
                                intent.putExtra("article_id",article_id);
                                startActivity(intent);
                            }
                        });

                    }
                    break;

                case SEND_COMMENT:
                    // If the code is not 200, nothing happens here. On success the list reloads
                    // from page 1, and the details screen is told to refresh.
                    SendCommentResponse sendCommentResponse = (SendCommentResponse) result;
                    if (sendCommentResponse.getCode() == 200) {
                        ToastUtils.show(this, sendCommentResponse.getMsg());
                        pn = 1;
                        request(GET_PINGLUN);
                        BroadcastManager.getInstance(mContext).sendBroadcast("NEWS_DETAILS_UPDATA");
                    }
                    break;
                case SEND_ZAN:
                    SendCommentResponse sendResponse = (SendCommentResponse) result;
                    // The message is shown for any code. On success the dialog shown here is
                    // closed by the GET_PINGLUN branch once the reload returns.
                    ToastUtils.show(this, sendResponse.getMsg());
                    if (sendResponse.getCode() == 200) {
                        LoadDialog.show(this);
                        pn = 1;
                        request(GET_PINGLUN);
                        BroadcastManager.getInstance(mContext).sendBroadcast("NEWS_DETAILS_UPDATA");
                    }
                    break;
                case DEL_COMMENT:
                    SendCommentDelResponse sendCommentDelResponse = (SendCommentDelResponse) result;
                    ToastUtils.show(this, sendCommentDelResponse.getMsg());
                    if (sendCommentDelResponse.getCode() == 200) {
                        // This shows the loading dialog; it is dismissed once the list is updated.
                        LoadDialog.show(this);
                        BroadcastManager.getInstance(mContext).sendBroadcast("NEWS_DETAILS_UPDATA");
                        // The comment id is turned into a string so it can be compared with
                        // mComment_id. The list changes locally and is not reloaded from the
                        // server.
                        for (int i = 0; i < commentBeanList.size(); i++) {
                            if (mComment_id.equals(String.valueOf(commentBeanList.get(i).getComment_id()))) {
                                commentBeanList.remove(i);
                            }
                        }
                        commentAdapater.setList(commentBeanList);
                        LoadDialog.dismiss(this);
                    }
                    break;
                case ZAN_COMMENT:
                    SendCommentResponse sendResponse6 = (SendCommentResponse) result;
                    ToastUtils.show(this, sendResponse6.getMsg());
                    if (sendResponse6.getCode() == 200) {
                        LoadDialog.show(this);
                        BroadcastManager.getInstance(mContext).sendBroadcast("NEWS_DETAILS_UPDATA");
                        for (int i = 0; i < commentBeanList.size(); i++) {
                            if (mComment_id.equals(String.valueOf(commentBeanList.get(i).getComment_id()))) {
                                // Changes the matched entry in place: is_zan becomes "1" and the
                                // zan count goes up by one, for example from 4 to 5. Neither pn
                                // nor the other pages are touched.
                                commentBeanList.get(i).setIs_zan("1");
                                int num = commentBeanList.get(i).getZan();
                                commentBeanList.get(i).setZan(++num);
                            }
                        }
                        commentAdapater.setList(commentBeanList);
                        LoadDialog.dismiss(this);
                    }
                    break;

                case CAI_COMMENT:
                    SendCommentResponse sendResponse7 = (SendCommentResponse) result;
                    ToastUtils.show(this, sendResponse7.getMsg());
                    if (sendResponse7.getCode() == 200) {
                        LoadDialog.show(this);
                        BroadcastManager.getInstance(mContext).sendBroadcast("NEWS_DETAILS_UPDATA");
                        for (int i = 0; i < commentBeanList.size(); i++) {
                            if (mComment_id.equals(String.valueOf(commentBeanList.get(i).getComment_id()))) {
                                commentBeanList.get(i).setIs_cai("1");
                                // The cai count is stored as a string. It is parsed, increased and
                                // stored back, so "7" becomes "8". If the count is not a number,
                                // Integer.valueOf throws NumberFormatException.
                                int num = Integer.valueOf(commentBeanList.get(i).getCai_count());
                                commentBeanList.get(i).setCai_count(String.valueOf(++num));
                            }
                        }
                        commentAdapater.setList(commentBeanList);
                        LoadDialog.dismiss(this);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for every request code, even when result is null. Page-load
        // failures have no case below, so they show no message.
        LoadDialog.dismiss(this);
        if (result != null) {
            switch (requestCode) {
                case SEND_COMMENT:
                    SendCommentResponse sendCommentResponse = (SendCommentResponse) result;
                    // For a failed comment post, a message appears only when the code is -1.
                    if (sendCommentResponse.getCode() == -1) {
                        ToastUtils.show(this, sendCommentResponse.getMsg());
                    }
                    break;
                case SEND_ZAN:
                    SendCommentResponse sendResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, sendResponse.getMsg());
                    break;
                case DEL_COMMENT:
                    SendCommentDelResponse sendResponse2 = (SendCommentDelResponse) result;
                    ToastUtils.show(this, sendResponse2.getMsg());
                    break;
                case ZAN_COMMENT:
                    SendCommentResponse sendResponse3 = (SendCommentResponse) result;
                    ToastUtils.show(this, sendResponse3.getMsg());
                    break;
                case CAI_COMMENT:
                    SendCommentResponse sendResponse4 = (SendCommentResponse) result;
                    ToastUtils.show(this, sendResponse4.getMsg());
                    break;

            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the original-article link and the back icon simply close this screen.
            case R.id.china_news_yuanwen://查看原文
            case R.id.china_titile_icon:
                finish();
                break;
            case R.id.china_rands_huifu://点击回复
                showHuifu();
                break;
            case R.id.ll_zan://文章点赞
                updateZan();
                break;
        }

    }

    private void updateZan() {
        // Only one article id is stored under "isZan", so liking a different article replaces it.
        // The id is saved before the request is sent, whatever the result of that request.
        isZan = sp.getString("isZan", "");
        if (article_id.equals(isZan)) {
            ToastUtils.show(this, "你已经点过赞了!");
        } else {
            editor.putString("isZan", article_id).apply();
            request(SEND_ZAN);
        }
    }

    private void showHuifu() {
        // The dialog closes before its text is checked. Empty text shows a message and sends
        // nothing. Other text is stored in content and then posted with SEND_COMMENT.
        final DialogDesYesEvaluate dialogDesYesNo = new DialogDesYesEvaluate(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesEvaluate.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(String evaluate_content_str, View v) {
                dialogDesYesNo.dismiss();
                if (TextUtils.isEmpty(evaluate_content_str)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else {
                    content = evaluate_content_str;
                    request(SEND_COMMENT);
                }
            }
        });
    }
}
