/*
 * Shows one comment with its replies and lets the user reply to it, like it, dislike it, or delete
 * one of the replies. onCreate reads the login id, portrait and app_shenf from the "config"
 * preferences, takes the comment and article ids from the Intent, then fetches reply page pn.
 * Every server call goes through request with one of the request codes below. doInBackground maps
 * that code to an action call, and onSuccess and onFailure switch on the same code to update the
 * views. After each successful write, pn is reset to 1 and the screen is fetched again, so the
 * header and list are rebuilt from the first page.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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
import cn.rongcloud.zhongxingtong.server.response.PinglunHuifuListResponse;
import cn.rongcloud.zhongxingtong.server.response.SendCommentDelResponse;
import cn.rongcloud.zhongxingtong.server.response.SendCommentResponse;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesEvaluate;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CommentHuifuAdapater;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PinglunHuifuActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView civ_myheader;
    private TextView tv_top_title, iv_right, item_zan_num, item_cai_num;
    private ImageView iv_back_comment, iv_zan, iv_cai;
    private RecyclerView china_newsdetail_pinglun;

    private LinearLayout china_rands_huifu, item_zan, item_cai;
    private LinearLayoutManager linearLayoutManager;

    //获取评论列表
    public final static int GET_PINGLUN = 1;
    //发送新的评论
    public final static int SEND_COMMENT = 2;
    //点赞
    public final static int ZAN_COMMENT = 3;
    //删除评论
    public static final int DEL_COMMENT = 4;
    //踩
    public static final int CAI_COMMENT = 6;
    /**
     * comment_id is the comment shown in the header, and like, dislike and reply requests target
     * it; user_id is null when no login id is stored.
     */
    private String article_id, comment_id, user_id;
    /**
     * Reply page number sent with GET_PINGLUN; page 1 replaces the list and higher pages append to
     * it.
     */
    private int pn = 1;

    private SharedPreferences sp;
    private CommentHuifuAdapater commentAdapater;
    private List<CommentBean> commentBeanList;
    private String userPortrait;
    private String content;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private CircleImageView china_rands_icon;
    private TextView china_rands_nickname;
    private TextView china_rands_content, china_rands_time;
    private String app_shenf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinglun_huifu);
        setHeadVisibility(View.GONE);
        // initView must run first because initData may start a request whose callback fills those
        // views, and initControl needs both the back icon found in initView and userPortrait read
        // in initData.
        initView();
        initData();
        initControl();
    }

    private void initData() {
        commentBeanList = new ArrayList<>();

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", null);
        userPortrait = sp.getString("loginPortrait", "");
        app_shenf = sp.getString("app_shenf", "");

        comment_id = getIntent().getStringExtra("comment_id");
        article_id = getIntent().getStringExtra("article_id");

        // A null comment_id also passes this test; the loading dialog is dismissed by the
        // GET_PINGLUN branch of onSuccess or by onFailure.
        if (!"".equals(comment_id)) {
            LoadDialog.show(this);
            request(GET_PINGLUN);
        }
        // This manager is attached only when the adapter is first created, replacing the
        // one-column GridLayoutManager set in initView.
        linearLayoutManager = new LinearLayoutManager(this);
    }

    private void initControl() {
        iv_back_comment.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(userPortrait, civ_myheader, App.getOptions());
    }

    private void initView() {
        tv_top_title = (TextView) findViewById(R.id.china_title_tv);
        tv_top_title.setText("查看评论");

        iv_right = (TextView) findViewById(R.id.china_title_right_share);
        iv_right.setVisibility(View.GONE);

        china_rands_huifu = (LinearLayout) findViewById(R.id.china_rands_huifu);

        iv_back_comment = (ImageView) findViewById(R.id.china_titile_icon);
        // The reply bar opens the reply dialog through onClick and showHuifu.
        china_rands_huifu.setOnClickListener(this);

        civ_myheader = (CircleImageView) findViewById(R.id.civ_myheader);

        item_cai_num = (TextView) findViewById(R.id.item_cai_num);
        item_cai = (LinearLayout) findViewById(R.id.item_cai);

        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        iv_cai = (ImageView) findViewById(R.id.iv_cai);
        item_cai.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        china_newsdetail_pinglun = (RecyclerView) findViewById(R.id.rv_china_comment);
        china_newsdetail_pinglun.setLayoutManager(new GridLayoutManager(mContext, 1));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1, and the spinner is hidden at once rather than
                // when the response arrives.
                pn = 1;
                request(PinglunHuifuActivity.GET_PINGLUN);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底部时加载下一页
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    pn++;
                    request(GET_PINGLUN);
                }
            }
        });

        china_rands_icon = (CircleImageView) findViewById(R.id.china_rands_icon);
        china_rands_nickname = (TextView) findViewById(R.id.china_rands_nickname);
        china_rands_content = (TextView) findViewById(R.id.china_rands_content);
        china_rands_time = (TextView) findViewById(R.id.china_rands_time);
        item_zan_num = (TextView) findViewById(R.id.item_zan_num);
        item_zan = (LinearLayout) findViewById(R.id.item_zan);
        item_zan.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object object = null;
        switch (requestCode) {
            case GET_PINGLUN:
                // The page is sent as a string, for example "2" for the second page.
                object = action.getPinglunHuifu(user_id, comment_id, String.valueOf(pn));
                break;
            case SEND_COMMENT:
                object = action.sendPinglunHuifu(article_id, comment_id, user_id, content);
                break;
            case ZAN_COMMENT:
                object = action.sendCommentZan(user_id, comment_id);
                break;
            case DEL_COMMENT:
                // Delete uses the id argument, which is the id of the reply chosen in the list,
                // while like and dislike use the header's comment_id field; an unknown code
                // returns null.
                object = action.sendPinglunHuifuDel(user_id, id);
                break;
            case CAI_COMMENT:
                object = action.sendCommentCai(user_id, comment_id);
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result leaves every view and the loading dialog unchanged.
        if (result != null) {
            switch (requestCode) {
                case GET_PINGLUN:
                    PinglunHuifuListResponse response = (PinglunHuifuListResponse) result;
                    LoadDialog.dismiss(this);
                    if (response.getCode() == 200) {
                        // The header fields all come from the comment object in the response data,
                        // not from the list.
                        ImageLoader.getInstance().displayImage(response.getData().getComment().getFace(), china_rands_icon, App.getOptions());
                        // The nickname is masked: empty becomes "***", "Alice" (5 chars) becomes
                        // "A***e", and "Al" (2 chars) becomes "***A".
                        if (TextUtils.isEmpty(response.getData().getComment().getNickname())) {
                            china_rands_nickname.setText("***");
                        } else if (response.getData().getComment().getNickname().length() >= 3) {
                            String firstChar = response.getData().getComment().getNickname().substring(0, 1);
                            String lastChar = response.getData().getComment().getNickname().substring(response.getData().getComment().getNickname().length() - 1,
                                    response.getData().getComment().getNickname().length());
                            china_rands_nickname.setText(firstChar + "***" + lastChar);
                        } else {
                            String firstChar = response.getData().getComment().getNickname().substring(0, 1);
                            china_rands_nickname.setText("***" + firstChar);
                        }
                        china_rands_content.setText(response.getData().getComment().getContent());
                        china_rands_time.setText(response.getData().getComment().getCtime());
                        item_zan_num.setText(String.valueOf(response.getData().getComment().getZan()));
                        item_cai_num.setText(String.valueOf(response.getData().getComment().getCai_count()));
                        // is_zan and is_cai are compared as the string "1" to choose the pressed
                        // icon; any other value, including null, shows the normal icon.
                        if ("1".equals(response.getData().getComment().getIs_zan())) {
                            iv_zan.setBackgroundResource(R.drawable.zan_pressed);
                        } else {
                            iv_zan.setBackgroundResource(R.drawable.zan);
                        }

                        if ("1".equals(response.getData().getComment().getIs_cai())) {
                            iv_cai.setBackgroundResource(R.drawable.icon_di_pressed);
                        } else {
                            iv_cai.setBackgroundResource(R.drawable.icon_di_normal);
                        }

                        // Clearing only on page 1 makes refreshes and post-write reloads replace
                        // the list, while later pages append to it.
                        if (pn == 1) {
                            commentBeanList.clear();
                        }
                        for (PinglunHuifuListResponse.DataBean.ListBean listBean : response.getData().getComment_list()) {
                            commentBeanList.add(new CommentBean(listBean.getComment_id(), listBean.getNickname(), listBean.getContent(),
                                    listBean.getCreate_time(), listBean.getFace(), listBean.getUser_id(), listBean.getZan(), "", "", "", listBean.getCtime()));
                        }
                        // The adapter is built once over commentBeanList; later loads pass the
                        // same list object to setList.
                        if (commentAdapater == null) {
                            //第一次进入添加评论数据成功
                            commentAdapater = new CommentHuifuAdapater(commentBeanList, PinglunHuifuActivity.this);
                            china_newsdetail_pinglun.setAdapter(commentAdapater);
                            china_newsdetail_pinglun.setLayoutManager(linearLayoutManager);

                            // setKf(true) is applied only when app_shenf equals "4", and only when
                            // the adapter is first created.
                            if (!TextUtils.isEmpty(app_shenf)) {
                                if (app_shenf.equals("4")) {
                                    commentAdapater.setKf(true);
                                }
                            }
                        } else {
                            //评论加载更多添加新数据
                            if (commentBeanList != null) {
                                commentAdapater.setList(commentBeanList);
                            }
                        }

                        // The item listener is set again on every successful load; each one
                        // replaces the one before.
                        commentAdapater.setOnItemButtonClick(new CommentHuifuAdapater.OnItemButtonClick() {
                            @Override
                            public void onButtonClickZan(String comment_id, View view) {
                            }

                            @Override
                            public void onButtonClickHuifu(String comment_id, View view) {
                            }

                            @Override
                            public void onButtonClickDel(String comment_id, View view) {
                                // The yes/no dialog must be shown before setContent is called on
                                // it.
                                DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                                dialogDesYesNo.show();
                                dialogDesYesNo.setContent("确认删除该条信息吗？");
                                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View view) {
                                        dialogDesYesNo.dismiss();
                                        // Here comment_id is the parameter of onButtonClickDel,
                                        // which hides the field, so the reply that was clicked is
                                        // the one deleted.
                                        request(comment_id, DEL_COMMENT);
                                    }

                                    @Override
                                    public void onButtonClickNo(View view) {
                                        dialogDesYesNo.dismiss();
                                    }
                                });
                            }
                        });
                    }
                    break;
                case SEND_COMMENT:
                    SendCommentResponse sendCommentResponse = (SendCommentResponse) result;
                    if (sendCommentResponse.getCode() == 200) {
                        // A successful reply reloads page 1 without showing the loading dialog,
                        // unlike the like, dislike and delete branches.
                        ToastUtils.show(this, sendCommentResponse.getMsg());
                        pn = 1;
                        request(GET_PINGLUN);
                    }
                    break;
                case ZAN_COMMENT:
                    SendCommentResponse response1 = (SendCommentResponse) result;
                    ToastUtils.show(this, response1.getMsg());
                    if (response1.getCode() == 200) {
                        // The dialog shown here is dismissed by the GET_PINGLUN response that
                        // follows.
                        LoadDialog.show(this);
                        pn = 1;
                        request(GET_PINGLUN);

                        //刷新评论列表
                        BroadcastManager.getInstance(mContext).sendBroadcast("NEWS_PINGLUN_UPDATA");
                        //评论列表点赞成功刷新详情评论
                        BroadcastManager.getInstance(mContext).sendBroadcast("NEWS_DETAILS_UPDATA");
                    }
                    break;
                case DEL_COMMENT:
                    SendCommentDelResponse sendCommentDelResponse = (SendCommentDelResponse) result;
                    ToastUtils.show(this, sendCommentDelResponse.getMsg());
                    if (sendCommentDelResponse.getCode() == 200) {
                        // After a delete, page 1 is reloaded so the removed reply disappears and
                        // the list is rebuilt from scratch.
                        LoadDialog.show(this);
                        pn = 1;
                        request(GET_PINGLUN);
                    }
                    break;
                case CAI_COMMENT:
                    SendCommentResponse response2 = (SendCommentResponse) result;
                    ToastUtils.show(this, response2.getMsg());
                    if (response2.getCode() == 200) {
                        LoadDialog.show(this);
                        pn = 1;
                        request(GET_PINGLUN);

                        //刷新评论列表
                        BroadcastManager.getInstance(mContext).sendBroadcast("NEWS_PINGLUN_UPDATA");
                        //评论列表踩成功刷新详情评论
                        BroadcastManager.getInstance(mContext).sendBroadcast("NEWS_DETAILS_UPDATA");
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog is dismissed for every request code, even when result is null.
        LoadDialog.dismiss(this);
        if (result != null) {
            switch (requestCode) {
                case GET_PINGLUN:
                    PinglunHuifuListResponse response = (PinglunHuifuListResponse) result;
                    ToastUtils.show(this, response.getMsg());
                    break;
                case SEND_COMMENT:
                    SendCommentResponse sendCommentResponse = (SendCommentResponse) result;
                    // A failed reply shows its message only when the code is -1; other codes fail
                    // silently.
                    if (sendCommentResponse.getCode() == -1) {
                        ToastUtils.show(this, sendCommentResponse.getMsg());
                    }
                    break;
                case ZAN_COMMENT:
                    SendCommentResponse sendCommentResponse1 = (SendCommentResponse) result;
                    ToastUtils.show(this, sendCommentResponse1.getMsg());
                    break;
                case DEL_COMMENT:
                    SendCommentDelResponse sendCommentDelResponse1 = (SendCommentDelResponse) result;
                    ToastUtils.show(this, sendCommentDelResponse1.getMsg());
                    break;
                case CAI_COMMENT:
                    SendCommentResponse sendCommentResponse2 = (SendCommentResponse) result;
                    ToastUtils.show(this, sendCommentResponse2.getMsg());
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.china_rands_huifu:
                showHuifu();
                break;
            case R.id.china_titile_icon:
                finish();
                break;
            case R.id.item_zan:
                // Like and dislike target the header comment; the id argument passed here is not
                // read by those doInBackground branches.
                request(comment_id, ZAN_COMMENT);
                break;
            case R.id.item_cai:
                request(comment_id, CAI_COMMENT);
                break;
        }
    }

    private void showHuifu() {
        DialogDesYesEvaluate dialogDesYesNo = new DialogDesYesEvaluate(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesEvaluate.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(String content, View view) {
                // The dialog closes before validation, so an empty reply is rejected with a toast
                // and the typed text is lost.
                dialogDesYesNo.dismiss();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else {
                    // The text is kept in a field because doInBackground reads content when it
                    // sends SEND_COMMENT.
                    PinglunHuifuActivity.this.content = content;
                    request(SEND_COMMENT);
                }
            }
        });
    }
}
