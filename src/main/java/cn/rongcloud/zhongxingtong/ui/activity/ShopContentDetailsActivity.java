/*
 * Shows one shop article: onCreate reads the user's id, portrait and role from the "config"
 * preferences, takes article_id and cate from the intent, and calls request(GET_DETAILS).
 * doInBackground maps each request code to one action call, and results return to onSuccess or
 * onFailure under the same code. A successful detail response fills fields such as title, details,
 * zan and pinglun and rebuilds both lists, and initControl then pushes those fields into the
 * views. Likes, comment actions, new comments and the NEWS_DETAILS_UPDATA broadcast each end by
 * requesting GET_DETAILS again, so the screen is redrawn from the server. Rewards chain an amount
 * dialog, a payment password check and REWARD_DATA.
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
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CheckLingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.GetShopContentDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.LingqianPswResponse;
import cn.rongcloud.zhongxingtong.server.response.NewsRewardResponse;
import cn.rongcloud.zhongxingtong.server.response.SendCommentDelResponse;
import cn.rongcloud.zhongxingtong.server.response.SendCommentResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareGetIntegralResponse;
import cn.rongcloud.zhongxingtong.server.utils.CommonUtils;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesEvaluate;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogNewsReward;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.PayPasswordDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CommentAdapater;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopContentRandsRecycyleAdapater;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Acts as its own click listener: onClick dispatches by view id, so any view registered with
 * setOnClickListener(this) needs a matching case there.
 */
public class ShopContentDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes are passed to request and come back in doInBackground, onSuccess and
     * onFailure, all of which switch on them, so every value here must stay distinct.
     */
    public final static int GET_DETAILS = 1;
    public final static int SEND_COMMENT = 2;
    public final static int SEND_ZAN = 3;
    public final static int DEL_COMMENT = 4;
    public final static int ZAN_COMMENT = 5;
    public final static int CAI_COMMENT = 6;
    public final static int REWARD_DATA = 7;
    public final static int GET_LINGQIAN_PSW = 15;
    public final static int CHECK_LINGQIAN_PSW = 16;
    /**
     * Requested only from the SHARE_SUCCESS broadcast receiver registered in onCreate.
     */
    private final static int SHOP_SHARE_INTEGRAL = 14;
    private TextView china_title_right_share;
    private ImageView china_titile_icon;
    private TextView china_newsdetail_title;
    private TextView newsdetail_looked;
    private TextView newsdetail_time;
    private TextView tv_news_cate;
    /**
     * Shown in the title view until a code 200 detail response replaces it with the server title.
     * It is also used as the share dialog title and subject and in the share-integral request.
     */
    private String title = "内容详情";
    private String looked_num;
    private String time;
    private String details;
    private WebView webView_news_details;
    private String cate;
    private ProgressBar progressBar;
    private TextView china_news_order;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private ShopContentRandsRecycyleAdapater shopContentRandsRecycyleAdapater;
    private LinearLayout china_tv_huifu;
    private TextView china_tv_pinglun;
    private String isZan = null;
    private RecyclerView china_newsdetail_pinglun;
    private TextView china_tv_zan;
    private ImageView iv_zan;
    /**
     * Holds the comment text entered in the bottom dialog. doInBackground reads it when
     * SEND_COMMENT runs, so it must be set before that request is made.
     */
    private String content;
    /**
     * Like and comment counts from the last detail response. They stay 0 until one arrives, and
     * initControl writes them into the counters.
     */
    private int zan;
    private int pinglun;
    /**
     * Article id taken from the launching intent. Every article-level request uses it, and so do
     * the comment, reply and share screens.
     */
    private String article_id;
    private CommentAdapater commentAdapater;
    private List<CommentBean> commentBeanList;
    private ImageView iv_ad;
    private cn.rongcloud.zhongxingtong.server.widget.CircleImageView civ_myheader;
    private TextView tv_ad;
    private RelativeLayout rl_ad;

    private List<GetShopContentDetailsResponse.DataBean.RandsBean> randsBean; //推荐数据
    private LinearLayoutManager randsLayoutManager;
    private TextView china_rands_reward; //榜单总金额
    /**
     * Last detail response, kept so that click handlers can read shop, goods and activity ids. It
     * is null until the first GET_DETAILS result arrives.
     */
    private GetShopContentDetailsResponse getNewsResponse;
    private LinearLayout ll_reward;
    private LinearLayout ll_pinglun;
    private LinearLayout ll_zan;
    private String user_id;
    private String userPortrait;
    private CircleImageView civ_header;
    private TextView tv_shop_name;
    private TextView tv_shop_goto;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Reward amount picked in the reward dialog. It is cleared on each reward click, and
     * doInBackground reads it for REWARD_DATA after the password check passes.
     */
    private String rewardMoney = "";
    /**
     * Role value from preferences. When it equals "4", the comment adapter gets setKf(true).
     */
    private String app_shenf;
    /**
     * Holds this activity, for Glide and for starting activities from inner listeners.
     */
    private Context context;
    private ImageView iv_goto_act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base header is hidden, and this layout's own title row holds the back icon and share
        // view that onClick handles.
        setHeadVisibility(View.GONE);
        setContentView(R.layout.activity_shop_content_details);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        // The user id read here is sent with every request. It is null when no login id is stored.
        user_id = sp.getString("loginid", null);
        userPortrait = sp.getString("loginPortrait", "");
        app_shenf = sp.getString("app_shenf", "");
        // context must be set before initView, which passes it to Glide.
        context = this;
        mLinearLayoutManager = new LinearLayoutManager(this);
        randsLayoutManager = new LinearLayoutManager(this);
        // Order matters. Views are looked up first, initData then starts the detail request, and
        // initControl fills the views with defaults until the response calls it again.
        initView();
        initData();
        initControl();
        // Another screen can broadcast NEWS_DETAILS_UPDATA to make this one show the loading
        // dialog and reload the detail. Both actions are registered under fixed names, and
        // onDestroy removes them by the same names.
        BroadcastManager.getInstance(mContext).addAction("NEWS_DETAILS_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LoadDialog.show(mContext);
                request(GET_DETAILS);
            }
        });
        BroadcastManager.getInstance(mContext).addAction("SHARE_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //分享成功 获取积分
                request(SHOP_SHARE_INTEGRAL);
            }
        });
    }

    /**
     * Copies the fields from the last detail response into the views and configures the WebView.
     * It runs once from onCreate, when only the default title and zero counts exist, and again
     * after every non-null GET_DETAILS success result.
     */
    private void initControl() {
        if (title != null) {
            china_newsdetail_title.setText(title);
        }
        // The null checks keep the layout's placeholder text until the server provides a value.
        if (looked_num != null) {
            newsdetail_looked.setText("浏览量: " + looked_num);
        }
        if (time != null) {
            newsdetail_time.setText("时间: " + time);
        }
        if (details != null) {
            // getNewContent first rewrites the HTML so images fit the width, and the result is
            // loaded as a string with no base URL.
            webView_news_details.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        }
        // Shows the progress bar while a page loads and hides it when loading finishes.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }
        };
        WebSettings webSettings = webView_news_details.getSettings();
        webSettings.setJavaScriptEnabled(true); //JS
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they are expired and uses the
        // network only on a cache miss. SINGLE_COLUMN fits the content to the view width.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView_news_details.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView_news_details.getSettings().setLoadsImagesAutomatically(true); // 自动加载图片
        webView_news_details.setWebViewClient(webViewClient);

        china_news_order.setOnClickListener(this);
        china_titile_icon.setOnClickListener(this);
        china_tv_huifu.setOnClickListener(this);
        // The counts come from zan and pinglun, so they read 0 until a detail response sets them.
        china_tv_zan.setText(String.valueOf(zan));
        china_tv_pinglun.setText(String.valueOf(pinglun));
        china_title_right_share.setOnClickListener(this);
    }

    /**
     * Both lists are created here because onSuccess clears them before refilling them. article_id
     * identifies the article for every request, and cate is used only in the share intent.
     */
    private void initData() {
        randsBean = new ArrayList<GetShopContentDetailsResponse.DataBean.RandsBean>();
        commentBeanList = new ArrayList<CommentBean>();
        article_id = this.getIntent().getStringExtra("article_id");
        cate = this.getIntent().getStringExtra("cate");
        LoadDialog.show(this);
        request(GET_DETAILS);
    }

    /**
     * Looks up every view and wires the click handlers. The ad block and the activity banner read
     * their ids from getNewsResponse when clicked.
     */
    private void initView() {
        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_shop_goto = (TextView) findViewById(R.id.tv_shop_goto);
        tv_shop_goto.setOnClickListener(this);
        ll_reward = (LinearLayout) findViewById(R.id.ll_reward);
        ll_reward.setOnClickListener(this);
        china_rands_reward = (TextView) findViewById(R.id.china_rands_reward);
        iv_goto_act = (ImageView) findViewById(R.id.iv_goto_act);
        // Glide caches the decoded resource on disk. The banner is made visible in onSuccess when
        // activity_id is not "0".
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load("http://media.example/public/app/wybm.gif").apply(options).into(iv_goto_act);
        iv_goto_act.setOnClickListener(this);
        china_title_right_share = (TextView) findViewById(R.id.china_title_right_share);
        china_titile_icon = (ImageView) findViewById(R.id.china_titile_icon);
        china_newsdetail_title = (TextView) findViewById(R.id.china_newsdetail_title);
        newsdetail_looked = (TextView) findViewById(R.id.china_newsdetails_looked);
        newsdetail_time = (TextView) findViewById(R.id.china_newsdetails_time);
        tv_news_cate = (TextView) findViewById(R.id.tv_news_cate);
        webView_news_details = (WebView) findViewById(R.id.webView_news_details);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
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
        civ_myheader = (cn.rongcloud.zhongxingtong.server.widget.CircleImageView) findViewById(R.id.civ_myheader);
        // Shows the logged-in user's portrait URL read from preferences.
        ImageLoader.getInstance().displayImage(userPortrait, civ_myheader, App.getOptions());
        tv_ad = (TextView) findViewById(R.id.tv_ad);
        rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
        rl_ad.setOnClickListener(this);
        // The anonymous listener set here takes the place of this activity as the handler for
        // rl_ad, so onClick has no case for it. It opens the advertised goods, passing goods_id
        // and shop_id as Integer extras.
        rl_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("goods_id", Integer.valueOf(getNewsResponse.getData().getDetail().getGoods_id()));// 商品ID
                intent.putExtra("shop_id", Integer.valueOf(getNewsResponse.getData().getDetail().getShop_id()));//商户ID
                startActivity(intent);
            }
        });

        iv_zan = (ImageView) findViewById(R.id.iv_zan);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object response = null;
        switch (requestCode) {
            case GET_DETAILS:
                response = action.getShopContentDetails(user_id, article_id);
                break;
            case SEND_COMMENT:
                Log.i("Bingo", "a:" + article_id + "u:" + user_id + "c:" + content);
                response = action.sendComment(article_id, user_id, content);
                break;
            case SEND_ZAN:
                response = action.sendZan(user_id, article_id);
                break;
            case DEL_COMMENT:
                response = action.sendCommentDel(user_id, id);
                break;
            case ZAN_COMMENT:
                response = action.sendCommentZan(user_id, id);
                break;
            case CAI_COMMENT:
                response = action.sendCommentCai(user_id, id);
                break;
            case REWARD_DATA:
                response = action.sendReward(user_id, article_id, rewardMoney);
                break;
            case SHOP_SHARE_INTEGRAL:
                // The share type is sent as "2", together with the article id and the current
                // title.
                response = action.getShareGetIntegral(user_id, "2", String.valueOf(article_id), title);
                break;
            case GET_LINGQIAN_PSW:
                response = action.getLingqianPsw(user_id);
                break;
            case CHECK_LINGQIAN_PSW:
                response = action.checkLingqianPsw(user_id, id);
                break;
        }
        return response;
    }

    /**
     * Parses the article HTML with Jsoup and forces every img to width 100% and height auto, so
     * pictures scale to the WebView width instead of their fixed size. For example, <img src=a
     * width=800 height=600> becomes <img src="a" width="100%" height="auto">. The whole serialized
     * document is returned, so Jsoup adds html, head and body wrappers when the input lacks them.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case GET_DETAILS:
                    getNewsResponse = (GetShopContentDetailsResponse) result;
                    // Only code 200 refreshes the fields, the lists, the loading dialog and the ad block.
                    // initControl still runs for any non-null response.
                    if (getNewsResponse.getCode() == 200) {
                        this.details = getNewsResponse.getData().getDetail().getDetails();
                        this.title = getNewsResponse.getData().getDetail().getTitle();
                        this.time = getNewsResponse.getData().getDetail().getCtime();
                        this.looked_num = getNewsResponse.getData().getDetail().getViewss();
                        this.zan = getNewsResponse.getData().getDetail().getZan();
                        this.pinglun = getNewsResponse.getData().getDetail().getPing_num();
                        ImageLoader.getInstance().displayImage(getNewsResponse.getData().getDetail().getShop_img(), civ_header, App.getOptions());
                        tv_shop_name.setText(getNewsResponse.getData().getDetail().getShop_name());
                        if ("1".equals(getNewsResponse.getData().getDetail().getIs_click())) {
                            iv_zan.setBackgroundResource(R.drawable.zan_pressed);
                        } else {
                            iv_zan.setBackgroundResource(R.drawable.zan);
                        }
                        china_rands_reward.setText(String.valueOf(getNewsResponse.getData().getDetail().getDonate_num()));
                        // The old list is emptied before randsBean is pointed at the response's
                        // list, which then reaches the adapter through its constructor or setList.
                        randsBean.clear();
                        randsBean = getNewsResponse.getData().getRands();
                        // Comments are rebuilt in the same list object the comment adapter was
                        // created with, and later loads pass that list to setList.
                        commentBeanList.clear();
                        //在这转换一下数据
                        for (GetShopContentDetailsResponse.DataBean.CommentListBean listBean : getNewsResponse.getData().getComment_list()) {
                            // Each server comment becomes a CommentBean with eleven values in the
                            // constructor's order. Reordering them would put values into the wrong
                            // fields.
                            commentBeanList.add(new CommentBean(
                                    listBean.getComment_id()
                                    , listBean.getNickname()
                                    , listBean.getContent()
                                    , listBean.getCreate_time()
                                    , listBean.getFace()
                                    , listBean.getUser_id()
                                    , listBean.getZan()
                                    , listBean.getCai_count()
                                    , listBean.getIs_cai()
                                    , listBean.getIs_zan()
                                    , listBean.getCtime()
                            ));

                        }
                        // The adapter and its item click are created once, on the first code 200
                        // response. Later loads only hand it the new list.
                        if (shopContentRandsRecycyleAdapater == null) {
                            shopContentRandsRecycyleAdapater = new ShopContentRandsRecycyleAdapater(this, randsBean);
                            recyclerView.setAdapter(shopContentRandsRecycyleAdapater);
                            recyclerView.setLayoutManager(mLinearLayoutManager);
                            shopContentRandsRecycyleAdapater.setOnItemClickLitener(new ShopContentRandsRecycyleAdapater.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                                    // randsBean is read when the item is clicked, so the position
                                    // indexes the latest list. The shop id comes from the
                                    // article's own shop.
                                    intent.putExtra("goods_id", Integer.valueOf(randsBean.get(position).getGoods_id()));// 商品ID
                                    intent.putExtra("shop_id", Integer.valueOf(getNewsResponse.getData().getDetail().getShop_id()));//商户ID
                                    startActivity(intent);
                                }
                            });
                        } else {
                            if (randsBean != null) {
                                shopContentRandsRecycyleAdapater.setList(randsBean);
                            }
                        }

                        if (commentAdapater == null) {
                            commentAdapater = new CommentAdapater(commentBeanList, context);
                            china_newsdetail_pinglun.setAdapter(commentAdapater);
                            // Role "4" switches the comment adapter into its setKf mode.
                            if (!TextUtils.isEmpty(app_shenf) && app_shenf.equals("4")) {
                                commentAdapater.setKf(true);
                            }
                            china_newsdetail_pinglun.setLayoutManager(randsLayoutManager);
                            commentAdapater.setOnItemClickLitener(new CommentAdapater.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // A comment click opens another instance of this activity for
                                    // that comment's article_id, without a cate extra.
                                    Intent intent = new Intent(context, ShopContentDetailsActivity.class);
                                    intent.putExtra("article_id", commentBeanList.get(position).getArticle_id());
                                    startActivity(intent);
                                }
                            });

                        } else {
                            if (commentBeanList != null) {
                                commentAdapater.setList(commentBeanList);
                            }
                        }

                        // The button listener is set again on every code 200 load, replacing the
                        // previous one. Delete asks for confirmation first, while like and dislike
                        // are sent at once, and each of them reloads the detail on success.
                        commentAdapater.setOnItemButtonClick(new CommentAdapater.OnItemButtonClick() {
                            @Override
                            public void onButtonClickDel(final String comment_id, View v) {
                                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                                dialogDesYesNo.show();
                                dialogDesYesNo.setContent("确认删除该条信息吗？");
                                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                                    @Override
                                    public void onButtonClickYes(View v) {
                                        dialogDesYesNo.dismiss();
                                        request(comment_id, DEL_COMMENT);
                                    }

                                    @Override
                                    public void onButtonClickNo(View v) {
                                        dialogDesYesNo.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onButtonClickZan(String comment_id, View v) {
                                request(comment_id, ZAN_COMMENT);
                            }

                            @Override
                            public void onButtonClickCai(String comment_id, View v) {
                                request(comment_id, CAI_COMMENT);
                            }

                            @Override
                            public void onButtonClickHuifu(String comment_id, View v) {
                                // Reply opens the reply screen with both the comment id and this
                                // article's id.
                                Intent intent = new Intent();
                                intent.setClass(mContext, PinglunHuifuActivity.class);
                                intent.putExtra("comment_id", comment_id);
                                intent.putExtra("article_id", article_id);
                                startActivity(intent);
                            }
                        });
                        LoadDialog.dismiss(this);
                    }
                    initControl();
                    // The ad block shows the goods title and image. The activity banner is made
                    // visible only when activity_id is not "0".
                    if (getNewsResponse.getCode() == 200) {
                    //广告位数据
                    rl_ad.setVisibility(View.VISIBLE);
                    tv_ad.setText(getNewsResponse.getData().getDetail().getGoods_title());
                    ImageLoader.getInstance().displayImage(getNewsResponse.getData().getDetail().getGoods_img(), iv_ad, App.getOptions());
                    if (!"0".equals(getNewsResponse.getData().getDetail().getActivity_id())) {
                        iv_goto_act.setVisibility(View.VISIBLE);
                    }
                    }
                    break;
                case SEND_COMMENT:
                    // A posted comment is confirmed with the server message, and the detail then
                    // reloads so the new comment and count appear.
                    SendCommentResponse sendCommentResponse = (SendCommentResponse) result;
                    if (sendCommentResponse.getCode() == 200) {
                        ToastUtils.show(this, sendCommentResponse.getMsg());
                        LoadDialog.show(this);
                        request(GET_DETAILS);
                    }
                    break;
                case SEND_ZAN:
                    // Likes also use SendCommentResponse. The toast shows for any code, and only
                    // 200 reloads, which redraws the like icon from is_click.
                    SendCommentResponse CommentResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, CommentResponse.getMsg());
                    if (CommentResponse.getCode() == 200) {
                        LoadDialog.show(this);
                        request(GET_DETAILS);
                    }
                    break;
                case DEL_COMMENT:
                    // Delete, comment like and comment dislike each toast the message and reload
                    // only on code 200.
                    SendCommentDelResponse sendCommentDelResponse = (SendCommentDelResponse) result;
                    ToastUtils.show(this, sendCommentDelResponse.getMsg());
                    if (sendCommentDelResponse.getCode() == 200) {
                        LoadDialog.show(this);
                        request(GET_DETAILS);
                    }
                    break;
                case ZAN_COMMENT:
                    SendCommentResponse likeResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, likeResponse.getMsg());
                    if (likeResponse.getCode() == 200) {
                        LoadDialog.show(this);
                        request(GET_DETAILS);
                    }
                    break;
                case CAI_COMMENT:
                    SendCommentResponse dislikeResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, dislikeResponse.getMsg());
                    if (dislikeResponse.getCode() == 200) {
                        LoadDialog.show(this);
                        request(GET_DETAILS);
                    }
                    break;
                case REWARD_DATA:
                    // The password check showed the loading dialog before sending REWARD_DATA, so
                    // it is dismissed here. On 200 the total is set from the response's
                    // donate_num, without a full reload.
                    LoadDialog.dismiss(mContext);
                    NewsRewardResponse newsRewardResponse = (NewsRewardResponse) result;
                    if (newsRewardResponse.getCode() == 200) {
                        china_rands_reward.setText(newsRewardResponse.getData().getInfo().getDonate_num());
                    }
                    ToastUtils.show(mContext, newsRewardResponse.getMsg());
                    break;
                case GET_LINGQIAN_PSW:
                    // First step of the reward payment. On 200 the password dialog opens. On 401
                    // the user is told to set a payment password first and offered the screen to
                    // create one. Other codes just toast.
                    final LingqianPswResponse lqPswResponse = (LingqianPswResponse) result;
                    if (lqPswResponse.getCode() == 200) {
                        lqPswResponse.getData().getPay_pwd();
                        final PayPasswordDialog dialog = new PayPasswordDialog(mContext, R.style.mydialog);
                        dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
                            @Override
                            public void doConfirm(String password) {
                                // The typed password goes to CHECK_LINGQIAN_PSW as the id
                                // argument, and rewardMoney still holds the chosen amount.
                                dialog.dismiss();
                                request(password, CHECK_LINGQIAN_PSW);
                            }

                            @Override
                            public void doForget() {
                                // Forgot-password leads to the same screen that the 401 prompt
                                // opens.
                                startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (lqPswResponse.getCode() == 401) {
                        final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setContent("请先设置支付密码");
                        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View v) {
                                dialogDesYesNo.dismiss();
                                startActivity(new Intent(mContext, LingqianPswCodeActivity.class));
                            }

                            @Override
                            public void onButtonClickNo(View v) {
                                dialogDesYesNo.dismiss();
                            }
                        });
                    } else {
                        ToastUtils.show(mContext, lqPswResponse.getMsg());
                    }
                    break;
                case CHECK_LINGQIAN_PSW:
                    CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    // REWARD_DATA is requested only here, so a reward is sent only after the
                    // password check returns 200.
                    if (chResponse.getCode() == 200) {
                        LoadDialog.show(mContext);
                        request(REWARD_DATA);
                    } else {
                        ToastUtils.show(mContext, chResponse.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        if (result != null) {
            switch (requestCode) {
                case GET_DETAILS:
                    GetShopContentDetailsResponse sr = (GetShopContentDetailsResponse) result;
                    ToastUtils.show(this, sr.getMsg());
                    break;
                case SEND_COMMENT:
                    SendCommentResponse sendCommentResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, sendCommentResponse.getMsg());
                    break;
                case SEND_ZAN:
                    SendCommentResponse response = (SendCommentResponse) result;
                    ToastUtils.show(this, response.getMsg());
                    break;
                case DEL_COMMENT:
                    SendCommentDelResponse sendCommentDelResponse = (SendCommentDelResponse) result;
                    ToastUtils.show(this, sendCommentDelResponse.getMsg());
                    break;
                case ZAN_COMMENT:
                    SendCommentResponse likeResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, likeResponse.getMsg());
                    break;
                case CAI_COMMENT:
                    SendCommentResponse dislikeResponse = (SendCommentResponse) result;
                    ToastUtils.show(this, dislikeResponse.getMsg());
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
                case CHECK_LINGQIAN_PSW:
                    CheckLingqianPswResponse chResponse = (CheckLingqianPswResponse) result;
                    ToastUtils.show(mContext, chResponse.getMsg());
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews detaches child views before the WebView is destroyed, and the field is
        // nulled so nothing uses the destroyed instance.
        if (webView_news_details != null) {
            webView_news_details.removeAllViews();
            webView_news_details.destroy();
            webView_news_details = null;
        }
        // Unregisters both broadcast actions added in onCreate, so their receivers stop firing
        // after the screen closes.
        BroadcastManager.getInstance(mContext).destroy("NEWS_DETAILS_UPDATA");
        BroadcastManager.getInstance(mContext).destroy("SHARE_SUCCESS");
        CommonUtils.hideKeyboard((Activity) mContext);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.china_titile_icon:
                finish();
                break;

            case R.id.iv_goto_act:
                // Opens the activity page using activity_id from the last detail response.
                Intent intent = new Intent();
                intent.setClass(mContext, SelectedActivitiesDetailsActivity.class);
                intent.putExtra("_id", getNewsResponse.getData().getDetail().getActivity_id());
                context.startActivity(intent);
                break;
            case R.id.tv_shop_goto:
                // Ignored until a detail response with data has arrived.
                if (getNewsResponse == null || getNewsResponse.getData() == null) {
                    break;
                }
                Intent intentSb = new Intent(mContext, ShopBusinessDetailsActivity.class);
                // shop_id is sent as a String here, while the ad and recommendation clicks send it
                // as an Integer.
                intentSb.putExtra("shop_id", String.valueOf(getNewsResponse.getData().getDetail().getShop_id()));
                startActivity(intentSb);
                break;
            case R.id.ll_reward://打赏
                // rewardMoney is reset so that an amount from an earlier dialog is never reused.
                // The chosen money is stored before the password step begins.
                rewardMoney = "";
                final DialogNewsReward dialogNewsReward = new DialogNewsReward(mContext);
                dialogNewsReward.show();
                dialogNewsReward.setOnItemButtonClick(new DialogNewsReward.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(String money, View v) {
                        rewardMoney = money;
                        dialogNewsReward.dismiss();
                        request(GET_LINGQIAN_PSW);
                    }
                });
                break;
            case R.id.ll_pinglun:
                goPinglun(article_id);
                break;
            case R.id.ll_zan:
                updateZan();
                break;
            case R.id.china_rands_huifu:
                showHuifu();
                break;
            case R.id.china_title_right_share:
                // Ignored until a detail response with data has arrived. The share uses the
                // article photo as the image and fx_url as the text.
                if (getNewsResponse == null || getNewsResponse.getData() == null) {
                    break;
                }
                //获取图片
                Uri uri = Uri.parse(getNewsResponse.getData().getDetail().getPhoto());
                shareImg(title, title, getNewsResponse.getData().getDetail().getFx_url(), uri);
                break;
        }
    }

    private void goPinglun(String article_id) {
        Intent intent = new Intent(this, PinglunActivity.class);
        intent.putExtra("article_id", article_id);
        this.startActivity(intent);
    }

    private void updateZan() {
        // The like goes straight to the server, and the icon and count change only after the
        // follow-up GET_DETAILS.
        request(SEND_ZAN);
    }

    /**
     * 弹出底部框
     */
    private void showHuifu() {
        // Empty text is rejected with a toast. Otherwise the text is stored in content before
        // SEND_COMMENT, because doInBackground reads it from that field.
        final DialogDesYesEvaluate dialogDesYesNo = new DialogDesYesEvaluate(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesEvaluate.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(String text, View v) {
                dialogDesYesNo.dismiss();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(mContext, "评论内容不能为空");
                } else {
                    content = text;
                    request(SEND_COMMENT);
                }
            }
        });

    }

    /**
     * 分享消息
     *
     * @param dlgTitle,分享对话框标题
     * @param subject，分享消息标题
     * @param content，分享消息内容
     * @param uri，图片资源URI
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        if (uri != null) {
            // Builds an ACTION_SEND intent aimed explicitly at SharedReceiverActivity in this app.
            // It carries the image URI, a my_type tag, the article id and cate.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_SHOP_CONTENT_DETAILS");
            intent.putExtra("article_id", article_id);
            intent.putExtra("cate", cate);
            // An empty subject or text is left out of the intent.
            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (content != null && !"".equals(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }
            intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            // A chooser titled dlgTitle is used only when that title is not empty; otherwise the
            // intent is started directly.
            if (dlgTitle != null && !"".equals(dlgTitle)) {
                startActivity(Intent.createChooser(intent, dlgTitle));
            } else {
                startActivity(intent);
            }
        }
    }
}
