/*
 * Shows one video-shopping product on a single screen: a slider whose first slide plays the
 * product video, then picture slides, the price and sales figures, a chat room, an HTML details
 * page, and paged comment and order lists, all behind four tabs. Each network call is a request
 * code that doInBackground maps to a SealAction method, and onSuccess or onFailure applies the
 * result to the views. The details response (sRes) and the goods response (goods) are both kept
 * because the buy button and the share button read fields from them later. Two timers repeat on a
 * worker thread and post messages to handlers: one refreshes and rotates a ticker of recent-buyer
 * messages, and one waits for the video view to be ready before it fetches play credentials and
 * starts playback. The activity joins the chat room in onResume and leaves it in onPause, stops
 * the player when paused, and cancels its timers in onDestroy.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.Goods;
import cn.rongcloud.zhongxingtong.model.Shop;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.GoodsInfo;
import cn.rongcloud.zhongxingtong.server.response.ShopChangeGGResponse;
import cn.rongcloud.zhongxingtong.server.response.ShopEvaluateListResponse;
import cn.rongcloud.zhongxingtong.server.response.VideoShopDetailsMsgResponse;
import cn.rongcloud.zhongxingtong.server.response.VideoShopDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.VideoShopOrderListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.MyVideoView;
import cn.rongcloud.zhongxingtong.server.widget.ShopDetailsGGDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.ShopGoodsEvaluateAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.VideoShopOrderListAdapter;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.VidStsUtil;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/** 视频购物详情*/
public class VideoShopDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to request(...) and switched on in doInBackground, onSuccess and
     * onFailure; each value must stay distinct or two responses would be handled by the same
     * branch.
     */
    private static final int ZAN_DATA = 12;//赞
    private static final int DETAILS_DATA = 11;//视频购物数据
    private static final int MC_TG_ANIMATION = 15; //获取视频购物冲动消息
    private static final int SHOP_CHANGE_GG = 18; //切换规格
    private static final int SHOP_DETAILS = 16;//商品详情
    private static final int SHOP_COMMENT_LIST_DATA = 17;//商品评价
    private static final int SHOP_ORDER_LIST_DATA = 19;//订单列表
    /**
     * Product details from the DETAILS_DATA response; null until that request succeeds, which the
     * buy and share clicks check before they read from it.
     */
    private VideoShopDetailsResponse sRes;

    /**
     * Goods data from the SHOP_DETAILS response, which supplies the spec list, the shop name and
     * logo and the integral value used when an order is built.
     */
    private GoodsInfo goods;

    private SharedPreferences sp;
    /**
     * user_id comes from the "config" preferences and goods_id from the launching intent; every
     * request below sends one or both of them.
     */
    private String user_id, goods_id;
    /**
     * Chat room id, built in onCreate from goods_id, so every viewer of the same product joins the
     * same room.
     */
    private String chatroomId;


    private RelativeLayout rl_top_video;
    private TextView tv_top_back,tv_des, tv_name, tv_price, tv_price_market, tv_sell_pro, tv_msg, tv_look,tv_order_num,tv_nodata,tv_nodata_order;
    private TextView tv_body_tab1,tv_body_tab2,tv_body_tab3,tv_body_tab4;
    private LinearLayout ll_share,ll_goto_shop,ll_body_web,ll_body_comment,layout_new_user,ll_body_order;
    private WebView mWebView;
    private NestedScrollView nestedScrollView,nestedScrollView_order;
    private RecyclerView listView,listView_order;
    private SwipeRefreshLayout swipeRefreshLayout,swipeRefreshLayout_order;
    private ShopGoodsEvaluateAdapter adapter;
    private VideoShopOrderListAdapter adapter_order;

    private CircleImageView iv_msg_header;
    private ImageView iv_price_shuoming;

    private ProgressBar progressBar;

    private ShopDetailsGGDialog shopDetailsGGDialog;


    private RelativeLayout rl_banner, rl_body_interaction;
    /**
     * Picture list for the slider, taken from the details response; null means the response had no
     * list, which makes initSlider close the screen.
     */
    private List<VideoShopDetailsResponse.PicListBean> mBanner;

    /**
     * Recent-buyer messages shown one at a time in the ticker; replaced on every MC_TG_ANIMATION
     * success.
     */
    private List<VideoShopDetailsMsgResponse.InfoBean> list_newUser;

    /**
     * Order-list paging: page_order is the page that is being or was last requested, and
     * isLoading_order is true from the moment a request is sent until its response or failure
     * arrives.
     */
    private int page_order = 1;
    private boolean isLoading_order = false;

    /**
     * Rows shown by the order and comment adapters; page 1 replaces the list object with the
     * response's list, and later pages append to it.
     */
    private List<VideoShopOrderListResponse.InfoData> mList_order = new ArrayList<>();
    private List<ShopEvaluateListResponse.EvaluateBean> mList = new ArrayList<>();
    /**
     * Comment-list paging, kept the same way as page_order and isLoading_order.
     */
    private int page = 1;
    private boolean isLoading = false;
    /**
     * Unit price used when an order is built; set from the mall price by DETAILS_DATA and
     * overwritten by each successful spec change.
     */
    private String money;

    /**
     * Looks up every view once and wires the click listeners; it must run before initData and any
     * request, because their callbacks write to these fields.
     */
    public void initView() {
        rl_top_video = (RelativeLayout) findViewById(R.id.rl_top_video);
        tv_top_back = (TextView) findViewById(R.id.tv_top_back);
        tv_top_back.setOnClickListener(this);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_share.setOnClickListener(this);
        rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_price = (TextView) findViewById(R.id.tv_price);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_price_market = (TextView) findViewById(R.id.tv_price_market);
        tv_sell_pro = (TextView) findViewById(R.id.tv_sell_pro);
        ll_goto_shop = (LinearLayout) findViewById(R.id.ll_goto_shop);
        ll_goto_shop.setOnClickListener(this);
        layout_new_user = (LinearLayout) findViewById(R.id.layout_new_user);
        iv_msg_header = (CircleImageView) findViewById(R.id.iv_msg_header);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_look = (TextView) findViewById(R.id.tv_look);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_body_tab1 = (TextView) findViewById(R.id.tv_body_tab1);
        tv_body_tab2 = (TextView) findViewById(R.id.tv_body_tab2);
        tv_body_tab3 = (TextView) findViewById(R.id.tv_body_tab3);
        tv_body_tab4 = (TextView) findViewById(R.id.tv_body_tab4);
        tv_body_tab1.setOnClickListener(this);
        tv_body_tab2.setOnClickListener(this);
        tv_body_tab3.setOnClickListener(this);
        tv_body_tab4.setOnClickListener(this);
        rl_body_interaction = (RelativeLayout) findViewById(R.id.rl_body_interaction);
        ll_body_web = (LinearLayout) findViewById(R.id.ll_body_web);
        mWebView = (WebView) findViewById(R.id.webView);
        ll_body_comment = (LinearLayout) findViewById(R.id.ll_body_comment);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // Both lists use a one-column grid, so each row spans the full width; the item animator is
        // removed so a setData refresh does not animate every row.
        listView.addItemDecoration(new CardViewtemDecortion());
        listView.setItemAnimator(null);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        ll_body_order = (LinearLayout) findViewById(R.id.ll_body_order);
        swipeRefreshLayout_order = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_order);
        nestedScrollView_order = (NestedScrollView) findViewById(R.id.nestedScrollView_order);
        listView_order = (RecyclerView) findViewById(R.id.listView_order);
        listView_order.addItemDecoration(new CardViewtemDecortion());
        listView_order.setItemAnimator(null);
        listView_order.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata_order = (TextView) findViewById(R.id.tv_nodata_order);

        iv_price_shuoming = (ImageView) findViewById(R.id.iv_price_shuoming);
    }
    /**
     * Starts the ticker timers, selects the first tab, attaches the adapters and installs the
     * pull-to-refresh and scroll-to-bottom paging handlers for both lists.
     */
    public void initData() {
        // Timer tasks run on the Timer's own thread, so they only post a message, and handler1
        // does the view work on the main thread.
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler1.sendMessage(message);
            }
        };
        taskAnimation = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler1.sendMessage(message);
            }
        };
        // First buyer-message refresh after 60 s and then every 60 s; the ticker advances every 6
        // s, so a refreshed list of 5 messages shows its first one at once and the other four over
        // the next 24 s, then stays idle until the next refresh.
        timer1.schedule(task, 60 * 1000, 60 * 1000);
        timerAnimation.schedule(taskAnimation, 6000, 6000);

        // Starts on the interaction tab with the other three body panels hidden, matching what
        // tapping tab 1 does.
        rl_body_interaction.setVisibility(View.VISIBLE);
        ll_body_web.setVisibility(View.GONE);
        ll_body_comment.setVisibility(View.GONE);
        ll_body_order.setVisibility(View.GONE);
        adapter_order = new VideoShopOrderListAdapter(this,mList_order);
        listView_order.setAdapter(adapter_order);
        adapter = new ShopGoodsEvaluateAdapter(this, mList);
        listView.setAdapter(adapter);
        // Pull-to-refresh restarts the comment list at page 1; the spinner is stopped at once
        // because the loading dialog shows progress instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtolComment();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Bottom detection: the scroll position equals the content height minus the viewport
        // height, e.g. 2400 - 1600 = 800. isLoading blocks a second page request while one is
        // pending; page is raised before the request because doInBackground reads it when the call
        // is made.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到最底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    //加载更多
                    page++;
                    initConrtolComment();
                }
            }
        });
        swipeRefreshLayout_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page_order = 1;
                initConrtolOrder();
                swipeRefreshLayout_order.setRefreshing(false);
            }
        });
        nestedScrollView_order.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到最底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading_order) {
                    //加载更多
                    page_order++;
                    initConrtolOrder();
                }
            }
        });

    }

    /**
     * Sends the first round of requests only when a login id exists; with none, the page stays
     * empty apart from the ticker request issued in onCreate.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(DETAILS_DATA, true);
            request(SHOP_DETAILS, true);
            // The loading flags are set before each list request so a scroll to the bottom during
            // the first load cannot request page 2 at the same time.
            isLoading = true;
            request(SHOP_COMMENT_LIST_DATA,true);
            isLoading_order = true;
            request(SHOP_ORDER_LIST_DATA,true);
        }
    }
    /**
     * Requests the comment page currently held in page; callers set page first (1 on refresh, page
     * + 1 on scroll).
     */
    public void initConrtolComment() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SHOP_COMMENT_LIST_DATA,true);
        }
    }
    /**
     * Order-list equivalent of initConrtolComment, using page_order.
     */
    public void initConrtolOrder() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading_order = true;
            LoadDialog.show(mContext);
            request(SHOP_ORDER_LIST_DATA,true);
        }
    }
    /**
     * Ticker tasks: task triggers the 60 s refresh and taskAnimation the 6 s advance.
     */
    private TimerTask task ,taskAnimation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window when the keyboard opens, so the chat input in the conversation
        // fragment stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_video_shop_details);
        setTitle("视频购物");
        // The login id is read from the private "config" preferences; an empty value turns off the
        // data requests in initConrtol and the paging methods.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        goods_id = getIntent().getStringExtra("goods_id");
        chatroomId = "zxt_cid_" + goods_id;
        setHeadVisibility(View.GONE);
        // Order matters: views first, then timers and adapters, then requests whose callbacks use
        // both.
        initView();
        initData();
        initConrtol();
        // Joins the chat room if the IM connection is already up; onResume calls add again as
        // well.
        add();
        request(MC_TG_ANIMATION, true);
        // The ticker slide-in animation is stretched to 3 s; every new message restarts it on
        // layout_new_user.
        loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        loadAnimation.setDuration(3000);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The ticker row becomes visible only when its first animation starts.
                layout_new_user.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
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
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == DETAILS_DATA) {
            return new SealAction(this).getVideoShopDetails(goods_id,user_id);
        } else if (requestCode == ZAN_DATA) {
            return new SealAction(this).getVideoShopDetailsZan(goods_id,user_id);
        } else if (requestCode == MC_TG_ANIMATION) {
            return new SealAction(this).getVideoShopDetailsMsg(String.valueOf(goods_id), user_id);
        } else if (requestCode == SHOP_DETAILS) {
            return new SealAction(this).getShopDetails(String.valueOf(goods_id), user_id);
        } else if (requestCode == SHOP_COMMENT_LIST_DATA) {
            return new SealAction(this).getShopEvaluateList(String.valueOf(goods_id), String.valueOf(page));
        }else if (requestCode == SHOP_CHANGE_GG) {
            return new SealAction(this).geShopChangeGG(user_id,String.valueOf(goods_id),id);
        }else if (requestCode == SHOP_ORDER_LIST_DATA) {
            return new SealAction(this).getVideoShopOrderList(String.valueOf(goods_id), String.valueOf(page_order));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case DETAILS_DATA:
                LoadDialog.dismiss(mContext);
                sRes = (VideoShopDetailsResponse) result;
                // Only code 200 fills the header; any other code shows the server message and
                // leaves sRes holding the failed response, which the click handlers then ignore.
                if (sRes.getCode() == 200) {
                    money = sRes.getData().getInfo().getMall_price();
                    tv_name.setText(sRes.getData().getInfo().getTitle());
                    tv_price.setText("￥"+sRes.getData().getInfo().getMall_price());
                    tv_price_market.setText(sRes.getData().getInfo().getPrice());
                    tv_price_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    // The sold share arrives as a decimal string and is cut down to an int.
                    Double speed = Double.valueOf(sRes.getData().getInfo().getSpeed());

                    int soldPercent = speed.intValue();
                    // Only a sold share above 22 is shown: speed 57.8 gives progress 57 and
                    // "已售57%", while speed 22.9 gives 22, which resets the bar to 0 and shows
                    // "疯抢中".
                    if (soldPercent>22) {
                        progressBar.setProgress(soldPercent);
                        tv_sell_pro.setText("已售" + String.valueOf(soldPercent) + "%");
                    }else {
                        progressBar.setProgress(0);
                        tv_sell_pro.setText( "疯抢中");
                    }
                    tv_msg.setText(sRes.getData().getInfo().getDianping_count());
                    tv_look.setText(sRes.getData().getInfo().getViews());
                    tv_order_num.setText(sRes.getData().getInfo().getOrder_count());
                    mBanner = new ArrayList<>();
                    mBanner = sRes.getData().getInfo().getPic_list();
                    // Built only after mBanner is set, because the slider adds one picture slide
                    // per entry.
                    initSlider();
                } else NToast.shortToast(mContext, sRes.getMsg());
                break;
            case ZAN_DATA:
                break;
            case MC_TG_ANIMATION:
                VideoShopDetailsMsgResponse nRes = (VideoShopDetailsMsgResponse) result;
                if(nRes.getCode()==200){
                    list_newUser = nRes.getData().getList();
                    // A fresh list always restarts the ticker at its first message, shown at once;
                    // handler1 message 2 shows the rest.
                    animationPos = 0;
                    if (list_newUser != null && list_newUser.size() > 0) {
                        if (animationPos < list_newUser.size()) {
                            VideoShopDetailsMsgResponse.InfoBean u = list_newUser.get(animationPos);
                            animationPos++;
                            tv_des.setText(u.getMsg());
                            ImageLoader.getInstance().displayImage(u.getFace(), iv_msg_header, App.getOptions());
                            layout_new_user.startAnimation(loadAnimation);
                        }
                    }
                }
                break;
            case SHOP_DETAILS:
                // The goods response is stored even on error; the buy click checks its code before
                // using it.
                goods = (GoodsInfo) result;
                LoadDialog.dismiss(mContext);
                if (goods.getCode() == 200) {
                    if (goods.getData().getInfo() != null) {
                        // The HTML details page and the price explanation image load only when the
                        // details text is not empty.
                        if(!TextUtils.isEmpty(goods.getData().getInfo().getDetails())) {
                            initWebView(goods.getData().getInfo().getDetails());
                            ImageLoader.getInstance().loadImage(goods.getData().getInfo().getJg_explain(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    // The image fills the screen width and its height keeps a
                                    // 750:887 ratio, e.g. width 1080 gives 1080 * 887 / 750 =
                                    // 957960 / 750 = 1277 px after integer division.
                                    DisplayMetrics metric = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                                    int width = metric.widthPixels;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width*887/750);
                                    iv_price_shuoming.setLayoutParams(params);
                                    Drawable drawable = new BitmapDrawable(bitmap);
                                    iv_price_shuoming.setBackground(drawable);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                        }
                    } else ToastUtils.show(mContext, goods.getMsg());
                } else ToastUtils.show(mContext, goods.getMsg());
                break;
            case SHOP_COMMENT_LIST_DATA://商品评价
                // The flag is cleared before the result is checked, so any response, good or bad,
                // allows the next scroll-triggered page.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ShopEvaluateListResponse sRes = (ShopEvaluateListResponse) result;
                if (sRes.getCode() == 200) {
                    List<ShopEvaluateListResponse.EvaluateBean> list = sRes.getData().getList();
                    // Page 1 replaces the list and toggles between the list and the no-data label;
                    // a later page only appends and never hides the list.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            //显示
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);

                        } else {
                            //显示没有数据提示
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else
                            NToast.shortToast(mContext, sRes.getMsg());
                    }
                } else {
                    //显示没有数据提示
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;
            case SHOP_CHANGE_GG://切换规格
                ShopChangeGGResponse cRes = (ShopChangeGGResponse) result;
                LoadDialog.dismiss(mContext);
                if (cRes.getCode() == 200) {
                    // The new spec image and price go to the dialog, and money follows them, only
                    // while the dialog is still open, so money always holds the price of the last
                    // spec shown there.
                    if (shopDetailsGGDialog != null && shopDetailsGGDialog.isShowing()) {
                        shopDetailsGGDialog.upChangeGG(cRes.getData().getSrc(),cRes.getData().getPrice());
                        money = cRes.getData().getPrice();
                    }
                } else NToast.shortToast(mContext, cRes.getMsg());
                break;
            case SHOP_ORDER_LIST_DATA://订单列表
                // Order-list handling mirrors the comment branch, using page_order,
                // isLoading_order and the order views.
                isLoading_order = false;
                LoadDialog.dismiss(mContext);
                VideoShopOrderListResponse sRes1 = (VideoShopOrderListResponse) result;
                if (sRes1.getCode() == 200) {
                    List<VideoShopOrderListResponse.InfoData> list = sRes1.getData().getList();
                    if (page_order == 1) {
                        if (list != null && list.size() > 0) {
                            mList_order = list;
                            //显示
                            swipeRefreshLayout_order.setVisibility(View.VISIBLE);
                            tv_nodata_order.setVisibility(View.GONE);
                            adapter_order.setData(mList_order);

                        } else {
                            //显示没有数据提示
                            swipeRefreshLayout_order.setVisibility(View.GONE);
                            tv_nodata_order.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList_order.addAll(list);
                            adapter_order.setData(mList_order);
                        } else
                            NToast.shortToast(mContext, sRes1.getMsg());
                    }
                } else {
                    //显示没有数据提示
                    if (page_order > 1) {
                        page_order--;
                    } else {
                        swipeRefreshLayout_order.setVisibility(View.GONE);
                        tv_nodata_order.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes1.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case DETAILS_DATA:
                LoadDialog.dismiss(mContext);
                if (result instanceof VideoShopDetailsResponse) {
                    VideoShopDetailsResponse sRes = (VideoShopDetailsResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SHOP_COMMENT_LIST_DATA://商品评价
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // Undoes the page increment from the scroll listener so the failed page is
                // requested again; page 1 is never rolled back.
                if (page > 1) page--;
                if (result instanceof ShopEvaluateListResponse) {
                    ShopEvaluateListResponse sRes2 = (ShopEvaluateListResponse) result;
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
            case SHOP_ORDER_LIST_DATA://订单列表
                LoadDialog.dismiss(mContext);
                isLoading_order = false;
                if (page_order > 1) page_order--;
                if (result instanceof VideoShopOrderListResponse) {
                    VideoShopOrderListResponse sRes3 = (VideoShopOrderListResponse) result;
                    NToast.shortToast(mContext, sRes3.getMsg());
                }
                break;
        }
    }

    /**
     * Loads the product HTML after resizing its images; there is no base URL, so relative links in
     * the HTML have nothing to resolve against.
     */
    private void initWebView(String detailsUrl) {
        String content = getNewContent(detailsUrl);
        mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);// 是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        webSetting.setBlockNetworkImage(false);
        webSetting.setAppCacheEnabled(true);
    }

    /**
     * Jsoup parses the fragment into a full document and every img gets width 100% and height
     * auto, so pictures scale to the WebView width; the whole document is returned as the HTML
     * string.
     */
    private String getNewContent(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goto_shop:
                //跳转到购买页面
                if (sRes == null || sRes.getCode() != 200 || goods == null || goods.getCode() != 200) break;
                if(!TextUtils.isEmpty(sRes.getData().getInfo().getGoods_id())&&!TextUtils.isEmpty(sRes.getData().getInfo().getShop_id())){
                    // Goods with a spec list open the spec dialog, preloaded with the current
                    // price in money; goods without one go straight to the order screen with
                    // quantity 1.
                    if(goods.getData().getInfo().getFilter_spec()!=null){
                        shopDetailsGGDialog = new ShopDetailsGGDialog(mContext);
                        shopDetailsGGDialog.show();
                        //更改价格
                        shopDetailsGGDialog.upChangeGG_Price(money);
                        shopDetailsGGDialog.setType(2);
                        shopDetailsGGDialog.setData(goods);
                        shopDetailsGGDialog.setOnItemButtonClick(new ShopDetailsGGDialog.OnItemButtonClick() {
                            @Override
                            public void onButtonClickAddCar(String spec_key, int num) {

                            }

                            @Override
                            public void onButtonClickChangeGG(String spec_key) {
                                // Each spec change in the dialog fetches the image and price for
                                // that spec; the SHOP_CHANGE_GG branch in onSuccess pushes them
                                // back into the dialog.
                                request(spec_key,SHOP_CHANGE_GG);
                            }

                            @Override
                            public void onButtonClickAddBuy(String spec_key_id,String spec_key, int num_buy) {
                                // An empty spec id means no spec was picked, so the order screen
                                // is not opened.
                                if(TextUtils.isEmpty(spec_key_id)){
                                    ToastUtils.show(mContext,"请选择规格");
                                }else {
                                    // The order screen takes a list of shops, each holding its
                                    // goods; here it is one shop with one item, using money as the
                                    // unit price and the chosen spec key and id.
                                    ArrayList<Shop> list_shop = new ArrayList<>();
                                    Intent intent = new Intent(mContext, ShopNewOrder2Activity.class);
                                    Shop shop = new Shop();
                                    ArrayList<Goods> list_goods = new ArrayList<>();
                                    Goods good = new Goods();
                                    // The first banner picture is used as the goods image, or the
                                    // video cover when the pic list is empty.
                                    good.setImg(mBanner.isEmpty() ? sRes.getData().getInfo().getVideo_img() : mBanner.get(0).getPhoto_url());
                                    good.setNum(String.valueOf(num_buy));
                                    good.setGoods_id(String.valueOf(goods_id));
                                    good.setDan_price(money);
                                    good.setKucun(String.valueOf(sRes.getData().getInfo().getNum()));
                                    good.setTitle(sRes.getData().getInfo().getTitle());
                                    good.setGg(spec_key);
                                    good.setGg_id(spec_key_id);
                                    good.setUse_integral(String.valueOf(goods.getData().getInfo().getUse_integral()));
                                    good.setShop_id(String.valueOf(sRes.getData().getInfo().getShop_id()));
                                    list_goods.add(good);
                                    shop.setGoods(list_goods);
                                    shop.setLogo(goods.getData().getInfo().getShop_logo());
                                    shop.setShop_name(goods.getData().getInfo().getShop_name());
                                    shop.setShop_id(String.valueOf(sRes.getData().getInfo().getShop_id()));
                                    list_shop.add(shop);
                                    // The whole shop list goes in the "data" extra, which the
                                    // order screen reads.
                                    intent.putExtra("data", list_shop);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onButtonClickSelectGG(String spec_key_id,String spec_key, int num_buy,String money) {

                            }
                        });
                    }else {
                        // Same order as the spec path, without spec fields and with quantity fixed
                        // at "1".
                        ArrayList<Shop> list_shop = new ArrayList<>();
                        Intent intent = new Intent(this, ShopNewOrder2Activity.class);
                        Shop shop = new Shop();
                        ArrayList<Goods> list_goods = new ArrayList<>();
                        Goods good = new Goods();
                        good.setImg(mBanner.isEmpty() ? sRes.getData().getInfo().getVideo_img() : mBanner.get(0).getPhoto_url());
                        good.setNum("1");
                        good.setGoods_id(String.valueOf(goods_id));
                        good.setDan_price(money);
                        good.setKucun(String.valueOf(sRes.getData().getInfo().getNum()));
                        good.setTitle(sRes.getData().getInfo().getTitle());
                        good.setShop_id(String.valueOf(sRes.getData().getInfo().getShop_id()));
                        good.setUse_integral(String.valueOf(goods.getData().getInfo().getUse_integral()));
                        list_goods.add(good);
                        shop.setGoods(list_goods);
                        shop.setLogo(goods.getData().getInfo().getShop_logo());
                        shop.setShop_name(goods.getData().getInfo().getShop_name());
                        shop.setShop_id(String.valueOf(sRes.getData().getInfo().getShop_id()));
                        list_shop.add(shop);
                        intent.putExtra("data", list_shop);
                        startActivity(intent);
                    }
                }else {
                    // Shown when the details response lacks a goods id or a shop id.
                    ToastUtils.show(mContext,"商家信息有误，请联系客服");
                }
                break;
            case R.id.ll_share:
                // Sharing needs a successful details response; the video cover image is sent as
                // the stream and as the "face" extra.
                if (sRes == null || sRes.getCode() != 200) break;
                Uri uri = Uri.parse(sRes.getData().getInfo().getVideo_img());
                shareImg("视频购物", sRes.getData().getInfo().getTitle(), "https://shop.example", uri);
                break;
            // Each tab colours its own label blue and the others grey, and shows exactly one of
            // the four body panels; only tab 1 keeps the top video area visible.
            case R.id.tv_body_tab1:
                tv_body_tab1.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                tv_body_tab2.setTextColor(mContext.getResources().getColor(R.color.gray666));
                tv_body_tab3.setTextColor(mContext.getResources().getColor(R.color.gray666));
                tv_body_tab4.setTextColor(mContext.getResources().getColor(R.color.gray666));
                rl_body_interaction.setVisibility(View.VISIBLE);
                ll_body_web.setVisibility(View.GONE);
                ll_body_comment.setVisibility(View.GONE);
                rl_top_video.setVisibility(View.VISIBLE);
                ll_body_order.setVisibility(View.GONE);
                break;
            case R.id.tv_body_tab2:
                tv_body_tab1.setTextColor(mContext.getResources().getColor(R.color.gray666));
                tv_body_tab2.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                tv_body_tab3.setTextColor(mContext.getResources().getColor(R.color.gray666));
                tv_body_tab4.setTextColor(mContext.getResources().getColor(R.color.gray666));
                rl_body_interaction.setVisibility(View.GONE);
                ll_body_web.setVisibility(View.VISIBLE);
                ll_body_comment.setVisibility(View.GONE);
                rl_top_video.setVisibility(View.GONE);
                ll_body_order.setVisibility(View.GONE);
                break;
            // Tab 3 shows the order list and tab 4 the comment list.
            case R.id.tv_body_tab3:
                tv_body_tab1.setTextColor(mContext.getResources().getColor(R.color.gray666));
                tv_body_tab2.setTextColor(mContext.getResources().getColor(R.color.gray666));
                tv_body_tab3.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                tv_body_tab4.setTextColor(mContext.getResources().getColor(R.color.gray666));
                rl_body_interaction.setVisibility(View.GONE);
                ll_body_web.setVisibility(View.GONE);
                ll_body_comment.setVisibility(View.GONE);
                rl_top_video.setVisibility(View.GONE);
                ll_body_order.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_body_tab4:
                tv_body_tab1.setTextColor(mContext.getResources().getColor(R.color.gray666));
                tv_body_tab2.setTextColor(mContext.getResources().getColor(R.color.gray666));
                tv_body_tab3.setTextColor(mContext.getResources().getColor(R.color.gray666));
                tv_body_tab4.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                rl_body_interaction.setVisibility(View.GONE);
                ll_body_web.setVisibility(View.GONE);
                ll_body_comment.setVisibility(View.VISIBLE);
                rl_top_video.setVisibility(View.GONE);
                ll_body_order.setVisibility(View.GONE);
                break;
            case R.id.tv_top_back:
                finish();
                break;
        }


    }

    /**
     * isShow is true from the moment the video poll is scheduled until the player view has been
     * set up, so swiping back to the video slide does not start a second poll; canPlay is false
     * while paused so an STS result arriving then does not start playback.
     */
    private boolean isShow =false,canPlay=true;
    private Timer timer_video = new Timer();
    private TimerTask task_video;
    /**
     * Runs on the main thread once a second while the poll is scheduled; until mvv returns a
     * player view it does nothing, and then it cancels the poll and sets up the player once.
     */
    Handler handler_video = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mAliyunVodPlayerView=mvv.getVV();
                if(mAliyunVodPlayerView!=null) {
                    if(task_video!=null)task_video.cancel();
                    PlayParameter.PLAY_PARAM_URL = "";
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int width = metric.widthPixels;
                    // The player fills the width at two thirds of the screen width in height, e.g.
                    // 1080 gives 720 px.
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width*2/3);
                    mAliyunVodPlayerView.setLayoutParams(params1);
                    mAliyunVodPlayerView.setKeepScreenOn(true);
                    String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
                    mAliyunVodPlayerView.setPlayingCache(false, sdDir, 60 * 60, 300);
                    mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
                    // Auto play is off here, and playback starts from onStsSuccess when canPlay
                    // allows it; onResume turns auto play back on.
                    mAliyunVodPlayerView.setAutoPlay(false);
                    mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(VideoShopDetailsActivity.this));
                    // The play URL is put in the shared PlayParameter field before requestVidSts,
                    // which passes it to the STS lookup, and setPlaySource reads it for local
                    // sources.
                    PlayParameter.PLAY_PARAM_URL = sRes.getData().getInfo().getPlay_video();
                    requestVidSts();
                    isShow = false;
                }
            }
            super.handleMessage(msg);
        }
    };
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private final Timer timerAnimation = new Timer();
    private int animationPos = 0;
    private final Timer timer1 = new Timer();
    private Animation loadAnimation;
    /**
     * Main-thread side of the ticker timers: message 1 refreshes the buyer list and message 2
     * shows the next message.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                request(MC_TG_ANIMATION, true);
            }
            if (msg.what == 2) {
                if (list_newUser != null && list_newUser.size() > 0) {
                    // Once animationPos reaches the list size, the 6 s ticks do nothing until the
                    // next refresh resets it to 0.
                    if (animationPos < list_newUser.size()) {
                        VideoShopDetailsMsgResponse.InfoBean u = list_newUser.get(animationPos);
                        animationPos++;
                        tv_des.setText(u.getMsg());
                        ImageLoader.getInstance().displayImage(u.getFace(), iv_msg_header, App.getOptions());
                        layout_new_user.startAnimation(loadAnimation);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Builds the slider with the video view as slide 0 and one picture slide per banner entry,
     * sized as a square the width of the screen, e.g. 1080 x 1080.
     */
    private void initSlider() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,width);
        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();
        mSliderLayout.setBackgroundResource(R.color.black1);
        mSliderLayout.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the video slide stops playback; returning to it schedules the readiness
                // poll unless one is already pending.
                if (position > 0) {
                    if(mAliyunVodPlayerView!=null)
                    mAliyunVodPlayerView.onStop();


                } else {
                    if(!isShow) {
                        isShow = true;
                        // 每秒检查一次视频控件是否已就绪
                        task_video = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                handler_video.sendMessage(message);
                            }
                        };
                        // timer_video is cancelled in onPause and replaced with a new one in
                        // onResume, so scheduling here works after a pause.
                        timer_video.schedule(task_video, 1000, 1000);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The video view must be added before the pictures so that it is slide 0, which
        // onPageSelected relies on.
        mvv = new MyVideoView(mContext);
        mSliderLayout.addSlider(mvv);
        if (mBanner != null) {
            for (VideoShopDetailsResponse.PicListBean banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView.image(banner.getPhoto_url());
                textSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSliderLayout.addSlider(textSliderView);
            }
        } else {
            // A missing picture list closes the screen with an error toast.
            ToastUtils.show(mContext, "数据异常，请联系客服");
            finish();
        }
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // Auto cycling is stopped, so the slider only moves when the user swipes and the video
        // slide is not skipped while playing.
        mSliderLayout.stopAutoCycle();
        mSliderLayout.setBackgroundResource(R.color.black1);
        rl_banner.addView(mSliderLayout);
    }
    private MyVideoView mvv;

    /**
     * Builds a send intent with the product fields as extras and aims it straight at
     * SharedReceiverActivity in this app; nothing happens when uri is null.
     */
    private void shareImg(String mData, String subject, String content, Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_VIDEO_SHOP_DETAILS");
            intent.putExtra("title", mData);
            intent.putExtra("content", subject);
            intent.putExtra("face", sRes.getData().getInfo().getVideo_img());
            intent.putExtra("goods_id",goods_id);
            // Subject and text are added only when not empty; the chooser is used only when a
            // title is given.
            if (subject != null && !"".equals(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (content != null && !"".equals(content)) {
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }
            intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            if (mData != null && !"".equals(mData)) {
                startActivity(Intent.createChooser(intent, mData));
            } else {
                startActivity(intent);
            }
        }

    }
    /**
     * Shows the IM conversation in the temp1 container, using a conversation URI made from the
     * package name, the type name in lower case and the target id as a query parameter.
     */
    private void enterFragment1(Conversation.ConversationType mConversationType, String mTargetId) {

        ConversationFragment fragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any conversation fragment already there, so calling this again from
        // onResume does not stack fragments.
        transaction.replace(R.id.temp1, fragment);
        transaction.commit();
    }
    /**
     * Enters the room only when the IM client is connected and the room id is not empty; a
     * disconnected client leaves the chat area empty.
     */
    public void add(){
        if(RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)){
            if(!TextUtils.isEmpty(chatroomId))
                enterFragment1(Conversation.ConversationType.CHATROOM, chatroomId);
        }
    }
    /**
     * Leaves the room under the same connection check; the result callbacks are left empty.
     */
    public void quit(){
        if(RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            if (!TextUtils.isEmpty(chatroomId))
                RongIM.getInstance().quitChatRoom(chatroomId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
        }
    }
    @Override
    protected void onPause() {
        // Leaves the chat room and blocks playback while the screen is in the background.
        quit();
        canPlay = false;
        if(task_video!=null)task_video.cancel();
        // timer_video is cancelled here and replaced in onResume, so the video poll can be
        // scheduled again after a resume.
        if(timer_video!=null)timer_video.cancel();
        // Stops the player so audio does not keep playing after the screen is hidden.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Rejoins the chat room left in onPause.
        add();
        canPlay = true;
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so a fresh timer
        // is needed before onPageSelected can poll again.
        timer_video.cancel();
        timer_video = new Timer();
        // A poll cancelled by onPause is scheduled again on the next swipe to the video.
        isShow = false;
        // Turns auto play back on and resumes the player if it was already set up before the
        // pause.
        if(mAliyunVodPlayerView!=null) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Leaves the chat room, frees the player and cancels timer1, timer_video and the animation
        // and video tasks.
        quit();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if(timer1!=null)timer1.cancel();
        if(timer_video!=null)timer_video.cancel();
        if(taskAnimation!=null)taskAnimation.cancel();
        if(task_video!=null)task_video.cancel();
        super.onDestroy();
    }
    /**
     * True while an STS credential request is pending; it blocks duplicate requests and keeps
     * setPlaySource from building a VidSts source in that time.
     */
    private boolean inRequest;

    /**
     * Receives the STS result through a weak reference, so a pending request does not keep a
     * closed activity in memory; if the activity has been collected, the result is dropped.
     */
    private static class MyStsListener implements VidStsUtil.OnStsResultListener {
        private WeakReference<VideoShopDetailsActivity> weakctivity;

        MyStsListener(VideoShopDetailsActivity act) {
            weakctivity = new WeakReference<VideoShopDetailsActivity>(act);
        }

        @Override
        public void onSuccess(String vid, String akid, String akSecret, String token) {
            VideoShopDetailsActivity activity = weakctivity.get();
            if (activity != null) {
                activity.onStsSuccess(vid, akid, akSecret, token);
            }
        }

        @Override
        public void onFail() {
            VideoShopDetailsActivity activity = weakctivity.get();
            if (activity != null) {
                activity.onStsFail();
            }
        }
    }

    /**
     * Starts at most one credential lookup at a time for the current play URL.
     */
    private void requestVidSts() {
        if (!inRequest) {
            inRequest = true;
            VidStsUtil.getVidSts(PlayParameter.PLAY_PARAM_URL, new MyStsListener(this));
        }
    }

    /**
     * Stores the credentials in the shared PlayParameter fields that setPlaySource reads, then
     * sets the source and starts playback unless the screen is paused.
     */
    private void onStsSuccess(String mVid, String akid, String akSecret, String token) {
        PlayParameter.PLAY_PARAM_VID = mVid;
        PlayParameter.PLAY_PARAM_AK_ID = akid;
        PlayParameter.PLAY_PARAM_AK_SECRE = akSecret;
        PlayParameter.PLAY_PARAM_SCU_TOKEN = token;
        // Must be cleared before setPlaySource, whose vidsts branch does nothing while a request
        // is marked pending.
        inRequest = false;
        setPlaySource();
        if (mAliyunVodPlayerView != null && canPlay){
            mAliyunVodPlayerView.start();
        }
    }

    /**
     * Clears the pending flag so a later poll or resume can ask again.
     */
    private void onStsFail() {
        FixedToastUtils.show(getApplicationContext(), R.string.request_vidsts_fail);
        inRequest = false;
    }

    /**
     * Picks the player source by the configured PLAY_PARAM_TYPE: a URL source from the play URL,
     * or a VidSts source from the stored vid, region and credentials; any other type sets nothing.
     */
    private void setPlaySource() {
        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
            if(mAliyunVodPlayerView!=null)
                mAliyunVodPlayerView.setLocalSource(urlSource);
        } else if ("vidsts".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            if (!inRequest) {
                VidSts vidSts = new VidSts();
                vidSts.setVid(PlayParameter.PLAY_PARAM_VID);
                vidSts.setRegion(PlayParameter.PLAY_PARAM_REGION);
                vidSts.setAccessKeyId(PlayParameter.PLAY_PARAM_AK_ID);
                vidSts.setAccessKeySecret(PlayParameter.PLAY_PARAM_AK_SECRE);
                vidSts.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);
                if(mAliyunVodPlayerView!=null)
                    mAliyunVodPlayerView.setVidSts(vidSts);
            }
        }
    }
    /*
     * 播放完成时触发
     */
    private void onCompletion() {
        // After a video ends, the source is set again and the player stopped, so the next start
        // plays from a freshly set source.
        setPlaySource();
        mAliyunVodPlayerView.onStop();
    }

    /**
     * Forwards the player's completion event through a weak reference, the same way MyStsListener
     * does.
     */
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<VideoShopDetailsActivity> activityWeakReference;

        public MyCompletionListener(VideoShopDetailsActivity skinActivity) {
            activityWeakReference = new WeakReference<VideoShopDetailsActivity>(skinActivity);
        }

        @Override
        public void onCompletion() {
            VideoShopDetailsActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }
    private static final String DEFAULT_URL = "";
}
