/*
 * Shows one news article and lets the signed-in user react to it. The article id arrives as an
 * intent extra and is fetched with the GET_DETAILS request. The response fills the header texts,
 * loads the HTML body into a WebView with images forced to full width, and fills two lists:
 * related articles and comments. Each request code is handled in three places: doInBackground maps
 * it to one action call, and onSuccess or onFailure handle the result. Likes, comments, deletions
 * and comment votes end by asking for GET_DETAILS again, so the page is rebuilt from the server.
 * The reward flow chains three requests: the password status, the password check and then the
 * reward itself, carrying the amount in rewardMoney.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.db.CommentBean;
import cn.rongcloud.zhongxingtong.db.randsBean;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.GetNewsResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.NewsRewardResponse;
import cn.rongcloud.zhongxingtong.server.response.SendCommentDelResponse;
import cn.rongcloud.zhongxingtong.server.response.SendCommentResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareGetIntegralResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesEvaluate;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogNewsReward;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CommentAdapater;
import cn.rongcloud.zhongxingtong.ui.adapter.RandsRecycyleAdapater;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;
import cn.rongcloud.zhongxingtong.utils.WxShareUtils;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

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
 * Views are bound once in initView. Data fields are overwritten by each successful GET_DETAILS,
 * and initControl redraws the views from those fields.
 */
public class ChinaNewsDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Raw HTML body of the article from the last successful details response. getNewContent
     * rewrites it before the WebView loads it.
     */
    private String details;
    private WebView webView_news_details;
    private ProgressBar progressBar;
    /**
     * Creation time and view count come from the details response as strings and are shown with a
     * Chinese label prefix.
     */
    private String time;
    private String looked_num;
    private TextView newsdetail_looked, newsdetail_time;
    /**
     * Category from the intent extra, never from the response. It is shown with a trailing dash
     * and forwarded to the in-app share target.
     */
    private String cate;
    private TextView tv_news_cate;
    /**
     * Article title. Besides the header, it is the share title and is sent with the share-integral
     * request.
     */
    private String title;
    private TextView china_newsdetail_title;
    private TextView china_news_order;
    private TextView china_title_right_share;
    private ImageView china_titile_icon;
    private RecyclerView recyclerView, china_newsdetail_pinglun;
    private RandsRecycyleAdapater commentRecycyleAdapater;
    private CommentAdapater commentAdapater;
    private TextView china_tv_zan, china_tv_pinglun;
    private LinearLayout china_tv_huifu;
    private LinearLayoutManager mLinearLayoutManager, randsLayoutManager;
    /**
     * Related articles. This list instance is handed to the related-articles adapter, so it is
     * cleared and refilled in place on every load rather than replaced.
     */
    private List<randsBean> randsBean;
    /**
     * Comments, kept in place the same way as the related-articles list, because the comment
     * adapter holds this instance.
     */
    private List<CommentBean> commentBeanList;
    /**
     * Id of the shown article, read from the intent. Every article-scoped request and every child
     * screen started from here uses it.
     */
    private String article_id;
    /**
     * Logged-in user id from preferences. It is null when no login id was stored, and it is sent
     * as is with every request.
     */
    private String user_id;
    /**
     * Comment text set by showHuifu just before SEND_COMMENT. doInBackground reads it from here,
     * so it must be assigned before the request is made.
     */
    private String content;
    private Context context;
    private String userPortrait;
    /**
     * Last details response, whatever its code. The ad, share and activity click handlers read
     * through it, so they assume a details response has already arrived.
     */
    private GetNewsResponse getNewsResponse;
    private LinearLayout ll_pinglun;
    private LinearLayout ll_zan;
    private CircleImageView civ_myheader;
    private ImageView iv_ad;
    private RelativeLayout rl_ad;
    private TextView tv_ad;
    private ImageView iv_zan;
    private String isZan = null;

    // 评论
    public static final int SEND_COMMENT = 2;
    public static final int SEND_ZAN = 3;
    public static final int DEL_COMMENT = 4;
    public static final int ZAN_COMMENT = 5;
    public static final int CAI_COMMENT = 6;


    private ImageView iv_goto_act;
    private String app_shenf;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Like and comment counts from the details response. They stay 0 until the first successful
     * load, and initControl writes them to the counters.
     */
    private int zan;
    private int pinglun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The preferences and the context must be set before initView, because
        // initView loads the stored portrait and uses context for Glide. initData starts the
        // request before initControl draws, so the first draw shows only the intent's category.
        super.onCreate(savedInstanceState);
        setHeadVisibility(View.GONE);
        setContentView(R.layout.activity_china_news_details);
        // Shared "config" preferences. Login id, portrait URL and the role value checked when
        // building the comment adapter are read once here and not refreshed while the screen is
        // open.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", null);
        userPortrait = sp.getString("loginPortrait", "");
        app_shenf = sp.getString("app_shenf", "");
        context = this;
        mLinearLayoutManager = new LinearLayoutManager(this);
        randsLayoutManager = new LinearLayoutManager(this);
        initView();
        initData();
        initControl();
        // Another screen can force a reload by sending this action. A loading dialog is shown
        // first and dismissed by the details success or failure handler.
        BroadcastManager.getInstance(mContext).addAction("NEWS_DETAILS_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LoadDialog.show(mContext);
                request(GET_DETAILS);
            }
        });

        // Sent after a share completes. It asks the server to credit the share, passing the
        // article id and title.
        BroadcastManager.getInstance(mContext).addAction("SHARE_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                request(SHOP_SHARE_INTEGRAL);
            }
        });
    }

    /**
     * Runs at startup and again after every details response, whether or not the code was 200.
     * Each run resets the texts, reloads the whole HTML when details is set, and reattaches the
     * WebViewClient and click listeners, so repeated calls are harmless.
     */
    private void initControl() {
        if (cate != null) {
            tv_news_cate.setText(cate + "-");
        }
        if (title != null) {
            china_newsdetail_title.setText(title);
        }
        if (looked_num != null) {
            newsdetail_looked.setText("浏览量: " + looked_num);
        }
        if (time != null) {
            newsdetail_time.setText("时间: " + time);
        }
        if (details != null) {
            // The body is loaded from a string with no base URL, so relative links in the HTML
            // have no page base to resolve against. The images are widened by getNewContent first.
            webView_news_details.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        }
        // The client only toggles the progress bar around page loads. Link navigation keeps
        // WebView's default handling.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
            }
        };

        WebSettings webSettings = webView_news_details.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached resources are used even when stale, and the network is used only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView_news_details.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView_news_details.getSettings().setLoadsImagesAutomatically(true);
        webView_news_details.setWebViewClient(webViewClient);
        china_news_order.setOnClickListener(this);
        china_titile_icon.setOnClickListener(this);
        china_tv_huifu.setOnClickListener(this);
        // The counts go through String.valueOf because TextView.setText(int) would treat the
        // number as a string resource id.
        china_tv_zan.setText(String.valueOf(zan));
        china_tv_pinglun.setText(String.valueOf(pinglun));
        china_title_right_share.setOnClickListener(this);


    }

    /**
     * Both lists are created here, before the first request, so onSuccess can clear and refill
     * them. article_id is null when the starting intent has no such extra.
     */
    private void initData() {
        randsBean = new ArrayList<>();//相关新闻实体类
        commentBeanList = new ArrayList<>();//评论列表实体类
        article_id = getIntent().getStringExtra("article_id");
        cate = getIntent().getStringExtra("cate");
        // The loading dialog stays up until the details response or failure dismisses it.
        LoadDialog.show(this);
        request(GET_DETAILS);
    }

    //UI
    private LinearLayout ll_reward;
    private TextView china_rands_reward;
    /**
     * Only finds views and attaches listeners and images that need no article data. Everything
     * tied to the article is filled later by onSuccess and initControl.
     */
    private void initView() {
        ll_reward = (LinearLayout) findViewById(R.id.ll_reward);
        ll_reward.setOnClickListener(this);
        //打赏
        china_rands_reward = (TextView) findViewById(R.id.china_rands_reward);


        iv_goto_act = (ImageView) findViewById(R.id.iv_goto_act);
        // Glide caches the decoded image on disk, so the animated entry icon is not fetched again
        // on later visits.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load("http://www.app-assets.example/public/app/wybm.gif").apply(options).into(iv_goto_act);
        iv_goto_act.setOnClickListener(this);

        china_title_right_share = (TextView) findViewById(R.id.china_title_right_share);
        china_titile_icon = (ImageView) findViewById(R.id.china_titile_icon);
        china_newsdetail_title = (TextView) findViewById(R.id.china_newsdetail_title);
        newsdetail_looked = (TextView) findViewById(R.id.china_newsdetails_looked);
        newsdetail_time = (TextView) findViewById(R.id.china_newsdetails_time);
        tv_news_cate = (TextView) findViewById(R.id.tv_news_cate);
        webView_news_details = (WebView) findViewById(R.id.webView_news_details);
        progressBar = findViewById(R.id.progressbar);
        china_news_order = (TextView) findViewById(R.id.china_news_order);
        recyclerView = (RecyclerView) findViewById(R.id.china_newsdetail_recycler);

        china_newsdetail_pinglun = (RecyclerView) findViewById(R.id.china_newsdetail_pinglun);
        ll_pinglun = (LinearLayout) findViewById(R.id.ll_pinglun);
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        ll_pinglun.setOnClickListener(this);
        ll_zan.setOnClickListener(this);

        china_tv_zan = (TextView) findViewById(R.id.china_rands_zan);
        china_tv_huifu = (LinearLayout) findViewById(R.id.china_rands_huifu);
        china_tv_pinglun = (TextView) findViewById(R.id.china_rands_pinglun);
        iv_ad = (ImageView) findViewById(R.id.iv_ad);

        // The ad opens its link in WebMemberCenterActivity under the "content" extra, and only
        // when the link is non-empty. The ad row becomes visible only after a response carries an
        // ad.
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(getNewsResponse.getData().getAd().getLink_url())){
                    String url = getNewsResponse.getData().getAd().getLink_url();

                    Intent intent = new Intent(context, WebMemberCenterActivity.class);
                    intent.putExtra("content", url);
                    startActivity(intent);
                }

            }
        });
        civ_myheader = (CircleImageView) findViewById(R.id.civ_myheader);
        // The portrait comes from preferences with an empty default, and the header shows whatever
        // the image loader produces for it.
        ImageLoader.getInstance().displayImage(userPortrait, civ_myheader, App.getOptions());
        tv_ad = (TextView) findViewById(R.id.tv_ad);
        rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
    }

    private static final int SHOP_SHARE_INTEGRAL = 14;

    //领钱帮
    public static final int GET_LINGQIAN_PSW = 15;
    public static final int CHECK_LINGQIAN_PSW = 16;

    public static final int GET_DETAILS = 1;


    public static final int REWARD_DATA = 7;//打赏
    /**
     * Reward amount, cleared each time the reward dialog opens and set when it is confirmed. It
     * survives the password-status and password-check round trips and is finally read by
     * REWARD_DATA in doInBackground.
     */
    private String rewardMoney = "";

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The id argument carries the comment id for DEL, ZAN and CAI and the typed password for
        // CHECK_LINGQIAN_PSW; the other codes ignore it. An unknown code returns null, and
        // onSuccess ignores null results.
        switch (requestCode) {
            case GET_DETAILS:
                return action.getNewsDetails(user_id, article_id);
            case SEND_COMMENT:
                Log.i("Bingo", "a:" + article_id + "u:" + user_id + "c:" + content);
                return action.sendComment(article_id, user_id, content);
            case SEND_ZAN:
                return action.sendZan(user_id, article_id);
            case DEL_COMMENT:
                return action.sendCommentDel(user_id, id);
            case ZAN_COMMENT:
                return action.sendCommentZan(user_id, id);
            case CAI_COMMENT:
                return action.sendCommentCai(user_id, id);
            case REWARD_DATA:
                return action.sendReward(user_id, article_id, rewardMoney);
            case SHOP_SHARE_INTEGRAL:
                // The share-integral call passes a fixed type argument together with the article
                // id and title.
                return action.getShareGetIntegral(user_id, "2", String.valueOf(article_id), title);
            case GET_LINGQIAN_PSW:
                return action.getLingqianPsw(user_id);
            case CHECK_LINGQIAN_PSW:
                return action.checkLingqianPsw(user_id, id);
            default:
                break;
        }
        return null;
    }

    //图片宽度自适应
    private String getNewContent(String htmltext) {
        // Jsoup wraps the fragment in a full html/head/body document. Every img tag gets width
        // "100%" and height "auto", replacing any values already there, so images scale to the
        // WebView width. For example, <img src=a.png width=800> becomes <img src="a.png"
        // width="100%" height="auto">. The whole document is then serialised back to a string.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result falls through with no view change. Each branch casts to the response type
        // its own request produces, so the codes here must match those in doInBackground.
        if (result != null) {
            switch (requestCode) {
                case GET_DETAILS:
                    getNewsResponse = (GetNewsResponse) result;
                    // Fields are refreshed only on code 200. On any other code the previous values
                    // stay, and initControl below redraws them.
                    if (getNewsResponse.getCode() == 200) {
                        details = getNewsResponse.getData().getDetail().getDetails();
                        title = getNewsResponse.getData().getDetail().getTitle();
                        time = getNewsResponse.getData().getDetail().getCtime();
                        looked_num = getNewsResponse.getData().getDetail().getViewss();
                        zan = getNewsResponse.getData().getDetail().getZan();
                        Log.i("Bingo", "an:" + zan);
                        pinglun = getNewsResponse.getData().getDetail().getPing_num();
                        // "1".equals is safe when the flag is null: only "1" gives the pressed
                        // icon, and any other value, null included, gives the plain one.
                        String isClick = getNewsResponse.getData().getDetail().getIs_click();
                        if ("1".equals(isClick)) {
                            iv_zan.setBackgroundResource(R.drawable.zan_pressed);
                        } else {
                            iv_zan.setBackgroundResource(R.drawable.zan);
                        }

                        //打赏
                        china_rands_reward.setText(String.valueOf(getNewsResponse.getData().getDetail().getDonate_num()));

                        // Clearing keeps the instance the adapter holds. For example, 3 related
                        // articles from a previous load followed by a response with 2 leaves
                        // exactly 2 in the list.
                        randsBean.clear();
                        for (GetNewsResponse.DataBean.RandsBean randsBeanList : getNewsResponse.getData().getRands()) {
                            Log.i("Bingo", "rand:-----" + getNewsResponse.getData().getRands().toString());
                            randsBean.add(new randsBean(String.valueOf(randsBeanList.getArticle_id()), randsBeanList.getTitle(), randsBeanList.getProfiles(), randsBeanList.getPhoto(), randsBeanList.getCreate_time(), String.valueOf(randsBeanList.getViews())));
                        }
                        commentBeanList.clear();
                        for (GetNewsResponse.DataBean.CommentListBean listBean : getNewsResponse.getData().getComment_list()) {
                            commentBeanList.add(new CommentBean(listBean.getComment_id(), listBean.getNickname(), listBean.getContent(), listBean.getCreate_time(), listBean.getFace(), listBean.getUser_id(), listBean.getZan(), listBean.getCai_count(), listBean.getIs_cai(), listBean.getIs_zan(), listBean.getCtime()));
                        }
                        // Adapters and layout managers are attached on the first successful load
                        // only. Later loads push the refilled lists through setList.
                        if (commentRecycyleAdapater == null) {
                            commentRecycyleAdapater = new RandsRecycyleAdapater(this, randsBean);
                            recyclerView.setAdapter(commentRecycyleAdapater);
                            recyclerView.setLayoutManager(mLinearLayoutManager);
                            commentRecycyleAdapater.setOnItemClickLitener(new RandsRecycyleAdapater.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // A related article opens a new instance of this activity with
                                    // that article's id. No "cate" extra is passed, so the
                                    // category label there is left unset.
                                    Intent intent = new Intent(context, ChinaNewsDetailsActivity.class);
                                    intent.putExtra("article_id", randsBean.get(position).getArticle_id());
                                    startActivity(intent);
                                }
                            });
                        } else if (randsBean != null) {
                            commentRecycyleAdapater.setList(randsBean);
                        }
                        if (commentAdapater == null) {
                            commentAdapater = new CommentAdapater(commentBeanList, context);
                            china_newsdetail_pinglun.setAdapter(commentAdapater);
                            // Comment-adapter mode switched on only when the stored role value is
                            // exactly "4".
                            if (!TextUtils.isEmpty(app_shenf)) {
                                if (app_shenf.equals("4")) {
                                    commentAdapater.setKf(true);
                                }
                            }

                            china_newsdetail_pinglun.setLayoutManager(randsLayoutManager);
                            commentAdapater.setOnItemClickLitener(new CommentAdapater.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // This page's article id is used here to open an article
                                    // from a comment row.
                                    Intent intent = new Intent(context, ChinaNewsDetailsActivity.class);
                                    intent.putExtra("article_id", article_id);
                                    startActivity(intent);
                                }
                            });
                        } else if (commentBeanList != null) {
                            commentAdapater.setList(commentBeanList);
                        }
                        // The button listener is replaced on every successful load. Delete asks
                        // for confirmation first, while up and down votes go straight out with the
                        // comment id as the request id. Each successful call reloads the details.
                        commentAdapater.setOnItemButtonClick(new CommentAdapater.OnItemButtonClick() {
                            @Override
                            public void onButtonClickDel(String comment_id, View view) {
                                DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                                dialogDesYesNo.show();
                                dialogDesYesNo.setContent("确认删除该条信息吗？");
                                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View view) {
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
                                request(comment_id, ZAN_COMMENT);
                            }

                            @Override
                            public void onButtonClickCai(String comment_id, View view) {
                                request(comment_id, CAI_COMMENT);
                            }

                            @Override
                            public void onButtonClickHuifu(String comment_id, View view) {
                                // Reply screen receives both ids, so replies stay tied to this
                                // article.
                                Intent intent = new Intent();
                                intent.setClass(mContext, PinglunHuifuActivity.class);
                                intent.putExtra("comment_id", comment_id);
                                intent.putExtra("article_id", article_id);
                                startActivity(intent);
                            }
                        });
                        LoadDialog.dismiss(this);
                    } else {
                        LoadDialog.dismiss(this);
                    }
                    // initControl runs even when the code is not 200, so the page always redraws
                    // from whatever fields hold now. On a first load that failed they are still
                    // null and each null check skips its view. The loading dialog is dismissed
                    // whatever the code.
                    initControl();
                    // The ad block is shown only when the response has an ad. Once shown, later
                    // loads never hide it again.
                    if (getNewsResponse.getData() != null && getNewsResponse.getData().getAd() != null) {
                        rl_ad.setVisibility(View.VISIBLE);
                        tv_ad.setText(getNewsResponse.getData().getAd().getIntro());
                        ImageLoader.getInstance().displayImage(getNewsResponse.getData().getAd().getPhoto(), iv_ad, App.getOptions());
                    }
                    // The activity entry appears whenever the activity id is not exactly "0".
                    // Because the check uses "0".equals, a null id also shows it, and later loads
                    // never hide it again.
                    if (getNewsResponse.getData() != null && !"0".equals(getNewsResponse.getData().getDetail().getActivity_id())) {
                        iv_goto_act.setVisibility(View.VISIBLE);
                    }
                    break;
                // Unlike the other write requests, a comment post shows its toast only on 200; any
                // other code gives no feedback here.
                case SEND_COMMENT:
                    SendCommentResponse sendCommentResponse = (SendCommentResponse) result;
                    if (sendCommentResponse.getCode() == 200) {
                        ToastUtils.show(this, sendCommentResponse.getMsg());
                        LoadDialog.show(this);
                        request(GET_DETAILS);
                    }

                    break;
                case SEND_ZAN:
                    // The message is shown for every code. The like icon and count are not toggled
                    // locally but come back from the reload.
                    SendCommentResponse response = (SendCommentResponse) result;
                    ToastUtils.show(this, response.getMsg());
                    if (response.getCode() == 200) {
                        LoadDialog.show(this);
                        request(GET_DETAILS);
                    }
                    break;
                case DEL_COMMENT:
                    SendCommentDelResponse deldresponse = (SendCommentDelResponse) result;
                    ToastUtils.show(this, deldresponse.getMsg());
                    if (deldresponse.getCode() == 200) {
                        LoadDialog.show(this);
                        request(GET_DETAILS);
                    }
                    break;
                case ZAN_COMMENT:
                    SendCommentResponse zanResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, zanResponse.getMsg());
                    if (zanResponse.getCode() == 200) {
                        LoadDialog.show(this);
                        request(GET_DETAILS);
                    }
                    break;
                case CAI_COMMENT:
                    SendCommentResponse caiResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, caiResponse.getMsg());
                    if (caiResponse.getCode() == 200) {
                        LoadDialog.show(this);
                        request(GET_DETAILS);
                    }
                    break;
                case REWARD_DATA:
                    // The dialog shown in the CHECK_LINGQIAN_PSW step is dismissed first. On
                    // success the reward count is taken straight from this response rather than by
                    // a reload.
                    LoadDialog.dismiss(mContext);
                    NewsRewardResponse newsRewardResponse = (NewsRewardResponse) result;
                    if (newsRewardResponse.getCode() == 200) {
                        china_rands_reward.setText(newsRewardResponse.getData().getInfo().getDonate_num());
                    }
                    ToastUtils.show(mContext, newsRewardResponse.getMsg());
                    break;
                // 200 opens the password dialog and 401 asks the user to set a password first. Any
                // other code only shows the server message. Both the forget path and the 401 path
                // lead to LingqianPswCodeActivity.
                case GET_LINGQIAN_PSW: {
                    LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                    if (lqPswResponse.getCode() == 200) {
                        lqPswResponse.getData().getPay_pwd();
                        PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                        dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                            @Override
                            public void doConfirm(String yuanjia) {
                                dialog.dismiss();
                                // The typed password travels as the request id into
                                // CHECK_LINGQIAN_PSW.
                                request(yuanjia, CHECK_LINGQIAN_PSW);
                            }

                            @Override
                            public void doForget() {
                                startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (lqPswResponse.getCode() == 401) {
                        DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setContent("请先设置支付密码");
                        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogDesYesNo.dismiss();
                                startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            }

                            @Override
                            public void onButtonClickNo(View view) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    } else {
                        ToastUtils.show(mContext, lqPswResponse.getMsg());
                    }
                }
                break;
                case CHECK_LINGQIAN_PSW: {
                    CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    // Only a passed check sends the reward, using the rewardMoney saved when the
                    // amount dialog was confirmed.
                    if (chResponse.getCode() == 200) {
                        LoadDialog.show(mContext);
                        request(REWARD_DATA);
                    } else {
                        ToastUtils.show(mContext, chResponse.getMsg());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The details dialog is dismissed before the null check, so it closes even when no body
        // came back. The REWARD_DATA dialog closes only when a body is present.
        if (requestCode == GET_DETAILS) {
            LoadDialog.dismiss(this);
        }
        if (result != null) {
            switch (requestCode) {
                case GET_DETAILS:
                    // Each cast assumes the failure carries a parsed body of the same type as the
                    // success body for that code.
                    GetNewsResponse response = (GetNewsResponse) result;
                    ToastUtils.show(this, response.getMsg());
                    break;
                case SEND_COMMENT:
                    SendCommentResponse sendCommentResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, sendCommentResponse.getMsg());
                    break;
                case SEND_ZAN:
                    SendCommentResponse response1 = (SendCommentResponse) result;
                    ToastUtils.show(this, response1.getMsg());
                    break;
                case DEL_COMMENT:
                    SendCommentDelResponse deldresponse = (SendCommentDelResponse) result;
                    ToastUtils.show(this, deldresponse.getMsg());
                    break;
                case ZAN_COMMENT:
                    SendCommentResponse zanResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, zanResponse.getMsg());
                    break;
                case CAI_COMMENT:
                    SendCommentResponse caiResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, caiResponse.getMsg());
                    break;
                case REWARD_DATA:
                    LoadDialog.dismiss(mContext);
                    NewsRewardResponse newsRewardResponse = (NewsRewardResponse) result;
                    ToastUtils.show(this, newsRewardResponse.getMsg());
                    break;
                case SHOP_SHARE_INTEGRAL:
                    ShareGetIntegralResponse shRes = (ShareGetIntegralResponse) result;
                    ToastUtils.show(this, shRes.getMsg());
                    break;
                case CHECK_LINGQIAN_PSW: {
                    CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    ToastUtils.show(mContext, chResponse.getMsg());
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews, then destroy, then null, so a repeated call skips the block. Both
        // broadcast actions are removed to match the two registered in onCreate, and any new
        // action needs a matching destroy here.
        if (webView_news_details != null) {
            webView_news_details.removeAllViews();
            webView_news_details.destroy();
            webView_news_details = null;
        }
        BroadcastManager.getInstance(mContext).destroy("NEWS_DETAILS_UPDATA");
        BroadcastManager.getInstance(mContext).destroy("SHARE_SUCCESS");
        CommonUtils.hideKeyboard((Activity) mContext);
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. Likes and comment posts go through requests, while the
        // comment list, replies and the activity open other screens.
        switch (v.getId()) {
            case R.id.china_rands_huifu:
                showHuifu();
                break;
            case R.id.china_titile_icon:
                finish();
                break;
            case R.id.ll_pinglun:
                goPinglun(article_id);
                break;
            case R.id.ll_zan:
                updateZan();
                break;
            case R.id.china_title_right_share: {
                // Three share targets are wired. The two WeChat buttons differ only in the last
                // shareWeb argument, 1 versus 2. The in-app option goes through shareImg, and the
                // face-to-face option does nothing.
                DialogShare dShsre = new DialogShare(mContext);
                dShsre.show();
                dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                    @Override
                    public void onButtonClickWxFriend(View view) {
                        dShsre.dismiss();
                        // With no cover photo the link is shared at once with a null thumbnail.
                        // Otherwise the photo is loaded asynchronously and the share happens in
                        // onLoadingComplete, so a failed or cancelled load sends nothing.
                        if (TextUtils.isEmpty(getNewsResponse.getData().getDetail().getPhoto())) {
                            WxShareUtils.shareWeb(mContext, "YOUR_WECHAT_APP_ID", getNewsResponse.getData().getDetail().getFx_url(), title, getNewsResponse.getData().getDetail().getProfiles(), null, 1);
                        } else {
                            ImageLoader.getInstance().loadImage(getNewsResponse.getData().getDetail().getPhoto(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {
                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                    WxShareUtils.shareWeb(mContext, "YOUR_WECHAT_APP_ID", getNewsResponse.getData().getDetail().getFx_url(), title, getNewsResponse.getData().getDetail().getProfiles(), mBitmap, 1);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onButtonClickWxCir(View view) {
                        dShsre.dismiss();
                        if (TextUtils.isEmpty(getNewsResponse.getData().getDetail().getPhoto())) {
                            WxShareUtils.shareWeb(mContext, "YOUR_WECHAT_APP_ID", getNewsResponse.getData().getDetail().getFx_url(), title, getNewsResponse.getData().getDetail().getProfiles(), null, 2);
                        } else {
                            ImageLoader.getInstance().loadImage(getNewsResponse.getData().getDetail().getPhoto(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {
                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                    WxShareUtils.shareWeb(mContext, "YOUR_WECHAT_APP_ID", getNewsResponse.getData().getDetail().getFx_url(), title, getNewsResponse.getData().getDetail().getProfiles(), mBitmap, 2);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {
                                }
                            });
                        }

                    }

                    @Override
                    public void onButtonClickZxt(View view) {
                        dShsre.dismiss();
                        // A null photo is turned into an empty string so Uri.parse gets a string.
                        // The title serves as both dialog title and subject, and the share URL is
                        // the text.
                        String photo = getNewsResponse.getData().getDetail().getPhoto();
                        Uri uri = Uri.parse(photo == null ? "" : photo);
                        shareImg(title, title, getNewsResponse.getData().getDetail().getFx_url(), uri);
                    }

                    @Override
                    public void onButtonClickFaceToFace(View view) {
                    }
                });
                break;
            }
            case R.id.iv_goto_act: {
                Intent intent = new Intent();
                intent.setClass(mContext, SelectedActivitiesDetailsActivity.class);
                // The activity screen takes the activity id under the "_id" extra.
                intent.putExtra("_id", getNewsResponse.getData().getDetail().getActivity_id());
                context.startActivity(intent);
            }
            break;
            case R.id.ll_reward: {
                // The amount is cleared before the dialog, so a dialog closed without confirming
                // leaves no stale amount. Confirming stores the amount and starts the
                // password-status request.
                rewardMoney = "";
                DialogNewsReward dialogNewsReward = new DialogNewsReward(mContext);
                dialogNewsReward.show();
                dialogNewsReward.setOnItemButtonClick(new DialogNewsReward.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(String money, View view) {
                        rewardMoney = money;
                        dialogNewsReward.dismiss();
                        request(GET_LINGQIAN_PSW);
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    //更新点赞
    private void updateZan() {
        // Sends the like request. Whether the like is added or removed, and the new count, come
        // from the server through the reload in onSuccess.
        request(SEND_ZAN);
    }

    //个人评论
    private void goPinglun(String article_id) {
        // The article's full comment screen receives only the article id.
        Intent intent = new Intent(ChinaNewsDetailsActivity.this, PinglunActivity.class);
        intent.putExtra("article_id", article_id);
        startActivity(intent);
    }

    //发表评论
    private void showHuifu() {
        // The dialog closes before validation, so empty input closes it and shows a toast instead
        // of keeping it open. Non-empty text is stored in content before SEND_COMMENT is made.
        DialogDesYesEvaluate dialogDesYesNo = new DialogDesYesEvaluate(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesEvaluate.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(String str, View view) {
                dialogDesYesNo.dismiss();
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else {
                    content = str;
                    request(SEND_COMMENT);
                }
            }
        });
    }

    /**
     * 分享到应用内会话
     *
     * @param dlgTitle
     * @param subject
     * @param content
     * @param uri      the content uri to the stream.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        // Nothing is sent for a null uri. The only caller always passes the result of Uri.parse.
        if (uri != null) {
            // An ACTION_SEND intent aimed at SharedReceiverActivity by explicit class name. It
            // carries the photo uri as the stream plus my_type, article_id and cate extras for the
            // receiver. Subject and text are added only when non-empty.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain"); // 分享发送的数据类型
            intent.putExtra(Intent.EXTRA_STREAM, uri); // 分享的内容
            intent.putExtra("my_type", "SHARE_NEW_DETAILS");
            intent.putExtra("article_id", article_id);
            intent.putExtra("cate", cate);
            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject); // 主题
            }
            if (content != null && !"".equals(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content); // 内容
            }
            intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            // A non-empty dialog title wraps the intent in a chooser with that title; otherwise
            // the intent is started directly.
            if (dlgTitle != null && !"".equals(dlgTitle)) {
                startActivity(Intent.createChooser(intent, dlgTitle)); // 目标应用选择对话框

            } else {
                startActivity(intent);
            }
        }
    }

}
