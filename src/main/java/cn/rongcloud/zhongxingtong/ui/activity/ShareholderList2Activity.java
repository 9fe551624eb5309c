/*
 * Runs a three-tab screen: a chat-room conversation embedded in temp1 (the starting tab), a paged
 * opinion list and a paged vote list, all under an ad banner. onCreate reads the login id, wires
 * views and listeners, adds the chat fragment and asks for banner data. Tab clicks set `type`, and
 * initConrtol turns `type` into a request code. doInBackground, onSuccess and onFailure match that
 * code to pick the server call and the handler. Each list keeps its own page counter and loading
 * flag, and these are shared by the tab, refresh, scroll and broadcast handlers.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.AdData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderOpinionResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareholderAdvResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShareHolderListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ShareHolderOpinionListAdapter;
import cn.rongcloud.zhongxingtong.utils.AdUtils;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShareholderList2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * rl_banner receives the slider built in initSlider. temp1 holds the chat fragment and is
     * visible only while the third tab is selected.
     */
    RelativeLayout rl_banner,temp1;
    TextView tv_guanli;

    /**
     * Request codes passed to request(). doInBackground, onSuccess and onFailure branch on these
     * values, so each one must stay distinct.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int SH_TY_LIST_DATA = 12;
    private static final int ADV_DATA = 13;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    private List<ShareHolderResponse.InfoData> mList = new ArrayList<>();
    private ShareHolderListAdapter adapter;
    /**
     * 1-based page for the SH_LIST_DATA list. Refresh and tab switches reset it to 1, reaching the
     * bottom of the scroll increments it, and a failed load decrements it again.
     */
    private int page = 1;
    /**
     * Set in initConrtol before SH_LIST_DATA is sent and cleared in onSuccess or onFailure. While
     * it is true, the scroll listener does not bump `page` again.
     */
    private boolean isLoading = false;
    private RecyclerView listView2;
    private SwipeRefreshLayout swipeRefreshLayout2;
    private NestedScrollView nestedScrollView2;
    /**
     * Page counter for the SH_TY_LIST_DATA list. It follows the same reset, increment and rollback
     * rules as `page`, paired with isLoading2.
     */
    private int page2= 1;
    private boolean isLoading2 = false;
    private List<ShareHolderOpinionResponse.InfoData> mList2 = new ArrayList<>();
    private ShareHolderOpinionListAdapter adapter2;

    /**
     * Stays null until an ADV_DATA response with code 200 arrives. initSlider reads it right after
     * it is assigned.
     */
    private List<AdData> mBanner;

    private SharedPreferences sp;
    private String user_id;

    private LinearLayout ll_top_1,ll_top_2, ll_top_3;
    private TextView tv_top_1, tv_top_2, tv_top_3;
    private View view_top_1, view_top_2, view_top_3;
    /**
     * TYPE_1 selects the SH_LIST_DATA list and TYPE_2 selects the SH_TY_LIST_DATA list. TYPE_3 is
     * the chat tab, and initConrtol sends no request for it. Because `type` starts at TYPE_3, no
     * list loads until a list tab is tapped.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private int type = TYPE_3;

    /**
     * Builds a full-width slider whose height keeps the banner's proportions, adds one slide per
     * AdData, and attaches the slider to rl_banner. It is called only from the ADV_DATA success
     * branch.
     */
    private void initSlider() {

        //获取屏幕的宽高
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        //通过wm获取设备屏幕的宽高
        int width = metric.widthPixels;
        //把图片的宽度定为屏幕宽度
        //把图片高度设置为屏幕宽度乘以屏幕和手机UI的比例
        int height = width * 122 / 702;


        RelativeLayout.LayoutParams params
                = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);

        SliderLayout mSliderLayout = new SliderLayout(mContext);
        mSliderLayout.setLayoutParams(params);
        mSliderLayout.requestLayout();

        // A null banner list shows a toast and finishes the activity. A non-null but empty list
        // simply adds no slides.
        if (mBanner != null) {
            for (final AdData banner : mBanner) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView
                        .image(banner.getPhoto())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // Each listener captures its own banner through the final loop variable,
                        // so a click hands that slide's AdData to AdUtils.
                        AdUtils.GoToNext((Activity) mContext, banner);
                    }
                });

                mSliderLayout.addSlider(textSliderView);
            }
        } else {
            ToastUtils.show(mContext, "数据异常，请联系客服");
            finish();
        }

//设置轮播
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        mSliderLayout.setDuration(3000);
        // Auto-cycling is stopped, so the 3000 ms duration has no visible effect and slides change
        // only when the user swipes.
        mSliderLayout.stopAutoCycle();

        // A new slider is added each time this runs. ADV_DATA is requested only from onCreate.
        rl_banner.addView(mSliderLayout);
    }

    /**
     * Looks up the views for both lists, the tab headers, the banner, the chat container and the
     * admin link. Both lists use a one-column GridLayoutManager, so they render as vertical lists.
     */
    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        swipeRefreshLayout2 = findViewById(R.id.swipeRefreshLayout2);
        nestedScrollView2 = findViewById(R.id.nestedScrollView2);
        listView2 = findViewById(R.id.listView2);
        listView2.setLayoutManager(new GridLayoutManager(mContext, 1));

        tv_nodata = findViewById(R.id.tv_nodata);


        ll_top_1 = findViewById(R.id.ll_top_1);
        ll_top_2 = findViewById(R.id.ll_top_2);
        ll_top_3 = findViewById(R.id.ll_top_3);

        tv_top_1 = findViewById(R.id.tv_top_1);
        tv_top_2 = findViewById(R.id.tv_top_2);
        tv_top_3 = findViewById(R.id.tv_top_3);

        view_top_1 = findViewById(R.id.view_top_1);
        view_top_2 = findViewById(R.id.view_top_2);
        view_top_3 = findViewById(R.id.view_top_3);

        ll_top_1.setOnClickListener(this);
        ll_top_2.setOnClickListener(this);
        ll_top_3.setOnClickListener(this);

        rl_banner = findViewById(R.id.rl_banner);

        temp1 = findViewById(R.id.temp1);

        tv_guanli = findViewById(R.id.tv_guanli);
        tv_guanli.setOnClickListener(this);
    }

    /**
     * Creates both adapters, sets item clicks that open the detail screens, and wires
     * pull-to-refresh and scroll-to-bottom paging for each list. A vote item passes its vote id
     * together with type 1, while an opinion item passes only its id.
     */
    public void initData() {
        adapter = new ShareHolderListAdapter(ShareholderList2Activity.this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ShareHolderListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShareHolderResponse.InfoData shareHolderResponse, View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ShareholderDetailsActivity.class);
                intent.putExtra("_id", shareHolderResponse.getVote_id());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // initConrtol loads whichever list `type` selects, not necessarily this one. The
                // spinner is hidden straight away, and LoadDialog shows progress until the
                // response arrives.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the scroll offset equals the content height minus the viewport
                // height, i.e. at the very end. For example, with 3000-pixel content in an
                // 1800-pixel viewport it fires at scrollY 1200. The isLoading check stops repeated
                // scroll events from skipping pages while a request is in flight.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    ///可以上拉刷新
                    page++;

                    initConrtol();
                }
            }
        });

        adapter2 = new ShareHolderOpinionListAdapter(ShareholderList2Activity.this);
        listView2.setAdapter(adapter2);
        adapter2.setOnItemButtonClick(new ShareHolderOpinionListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ShareHolderOpinionResponse.InfoData shareHolderResponse, View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ShareholderOpinionDetailsActivity.class);
                intent.putExtra("_id", shareHolderResponse.getId());
                startActivity(intent);
            }
        });

        swipeRefreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page2 = 1;
                initConrtol();
                swipeRefreshLayout2.setRefreshing(false);
            }
        });


        nestedScrollView2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is the same end-of-scroll test as above, guarded by isLoading2 and
                // advancing page2.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading2) {
                    ///可以上拉刷新
                    page2++;

                    initConrtol();
                }
            }
        });
    }

    /**
     * Does nothing when user_id is empty. Otherwise it shows the load dialog, and for TYPE_1 or
     * TYPE_2 it raises that list's loading flag and sends its request code. The page that is
     * fetched is whatever page or page2 holds at the time doInBackground runs.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);

            switch (type) {
                case TYPE_1:
                    isLoading = true;
                    request(SH_LIST_DATA, true);
                    break;
                case TYPE_2:
                    isLoading2 = true;
                    request(SH_TY_LIST_DATA, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chat room id used when add() opens the conversation and when quit() leaves it.
     */
    private String chatroomId = "zxt100000000003";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareholder_list2);
        setTitle("智慧中心");

        // user_id falls back to "" when "loginid" is absent, and initConrtol then skips every list
        // request.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();


        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
        mHeadRightText.setText("发布提议");

        // The "SHAREHOLDER_UPDATA" broadcast resets both page counters and reloads the current
        // list, except on the chat tab. The receiver is removed in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("SHAREHOLDER_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(TYPE_3!=type){
                    page = 1;
                    page2 = 1;
                    initConrtol();
                }
            }
        });

        add();

        // The banner is requested on every start whatever the tab. Its success handler dismisses
        // LoadDialog even though no dialog was shown for it here.
        request(ADV_DATA, true);
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            return new SealAction(this).getShareHolderList(String.valueOf(page));
        } else if (requestCode == SH_TY_LIST_DATA) {
            return new SealAction(this).getShareHolderOpinionList(user_id, String.valueOf(page2), "");
        } else if (requestCode == ADV_DATA) {
            return new SealAction(this).getShareHolderAdv();
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ShareHolderResponse sRes = (ShareHolderResponse) result;
                if (sRes.getCode() == 200) {
                    List<ShareHolderResponse.InfoData> list = sRes.getData().getList();


                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList now refers to the response's own list, so later pages are
                            // appended into that object.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty later page does not roll the page back. The next time the user
                        // reaches the bottom, the following page number is requested.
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
            case SH_TY_LIST_DATA:
                isLoading2 = false;
                LoadDialog.dismiss(mContext);
                ShareHolderOpinionResponse sRes2 = (ShareHolderOpinionResponse) result;
                if (sRes2.getCode() == 200) {
                    List<ShareHolderOpinionResponse.InfoData> list = sRes2.getData().getList();

                    if (page2 == 1) {
                        // The admin flag is read only from the first page. A value of "1" reveals
                        // tv_guanli, and every tab click hides it again.
                        if("1".equals(sRes2.getData().getInfo().getIs_admin())){
                            tv_guanli.setVisibility(View.VISIBLE);
                        }

                        if (list != null && list.size() > 0) {
                            mList2 = list;
                            swipeRefreshLayout2.setVisibility(View.VISIBLE);
                            // tv_nodata is shared by both lists, so whichever first page arrived
                            // last decides whether it shows.
                            tv_nodata.setVisibility(View.GONE);
                            adapter2.setData(mList2);
                        } else {
                            swipeRefreshLayout2.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList2.addAll(list);
                            adapter2.setData(mList2);
                        } else {
                            NToast.shortToast(mContext, sRes2.getMsg());
                        }
                    }


                } else {
                    swipeRefreshLayout2.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
            case ADV_DATA:
                LoadDialog.dismiss(mContext);
                ShareholderAdvResponse ares = (ShareholderAdvResponse) result;

                if (ares.getCode() == 200) {
                    // mBanner must be assigned before initSlider, because the slider is built from
                    // it. A non-200 code leaves the banner empty and keeps the activity open.
                    mBanner = ares.getData().getList();
                    initSlider();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every request code goes through this same handler. A failed page load steps page or
        // page2 back, so the next scroll asks for the same page again.
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_TY_LIST_DATA) isLoading2 = false;
        if (requestCode == SH_LIST_DATA && page > 1) {
            page--;
        } else if (requestCode == SH_TY_LIST_DATA && page2 > 1) {
            page2--;
        }
        // This runs for ADV_DATA failures as well, so the generic toast covers both banner and
        // list failures.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_1:
                tv_top_1.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                view_top_1.setBackgroundResource(R.color.blue_pice);
                tv_top_2.setTextColor(mContext.getResources().getColor(R.color.gray666));
                view_top_2.setBackgroundResource(R.color.gray_line2);
                tv_top_3.setTextColor(mContext.getResources().getColor(R.color.gray666));
                view_top_3.setBackgroundResource(R.color.gray_line2);

                // The first tab selects TYPE_2, the opinion list. Its own refresh layout is turned
                // back on by the SH_TY_LIST_DATA success branch.
                swipeRefreshLayout.setVisibility(View.GONE);
                temp1.setVisibility(View.GONE);


                page2 = 1;
                type = TYPE_2;
                initConrtol();
                mHeadRightText.setText("发布提议");
                tv_guanli.setVisibility(View.GONE);
                break;
            case R.id.ll_top_2:
                tv_top_2.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                view_top_2.setBackgroundResource(R.color.blue_pice);
                tv_top_1.setTextColor(mContext.getResources().getColor(R.color.gray666));
                view_top_1.setBackgroundResource(R.color.gray_line2);
                tv_top_3.setTextColor(mContext.getResources().getColor(R.color.gray666));
                view_top_3.setBackgroundResource(R.color.gray_line2);

                swipeRefreshLayout2.setVisibility(View.GONE);
                temp1.setVisibility(View.GONE);

                page = 1;
                // The second tab selects TYPE_1, the vote list, and the right header text changes
                // to match what it opens.
                type = TYPE_1;
                initConrtol();
                mHeadRightText.setText("投票记录");
                tv_guanli.setVisibility(View.GONE);
                break;
            case R.id.ll_top_3:

                tv_top_1.setTextColor(mContext.getResources().getColor(R.color.gray666));
                view_top_1.setBackgroundResource(R.color.gray_line2);
                tv_top_2.setTextColor(mContext.getResources().getColor(R.color.gray666));
                view_top_2.setBackgroundResource(R.color.gray_line2);
                tv_top_3.setTextColor(mContext.getResources().getColor(R.color.blue_pice));
                view_top_3.setBackgroundResource(R.color.blue_pice);

                swipeRefreshLayout.setVisibility(View.GONE);
                swipeRefreshLayout2.setVisibility(View.GONE);
                temp1.setVisibility(View.VISIBLE);

                type = TYPE_3;
                mHeadRightText.setText("发布提议");
                tv_guanli.setVisibility(View.GONE);
                break;
            case R.id.text_right:
                // TYPE_1 opens the user's own vote list. TYPE_2 and TYPE_3 both open the feedback
                // screen, matching the label set when the tab was chosen.
                switch (type) {
                    case TYPE_1:
                        Intent intent03 = new Intent(mContext, ShareholderMyListActivity.class);
                        startActivity(intent03);
                        break;
                    case TYPE_2:
                    case TYPE_3:
                        Intent intent05 = new Intent(mContext, ShareholderFeedbackAcitvity.class);
                        startActivity(intent05);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_guanli:

                Intent intent01 = new Intent(mContext, ShareholdGuanLiListActivity.class);
                startActivity(intent01);
                break;
        }
    }

    private void enterFragment1(Conversation.ConversationType mConversationType, String mTargetId) {

        ConversationFragment fragment = new ConversationFragment();

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.temp1, fragment);
        transaction.commit();
    }

    /**
     * Opens the chat fragment only if the IM connection is already CONNECTED at creation and
     * chatroomId is non-empty. Otherwise temp1 stays empty for the life of this activity.
     */
    public void add() {

//加入房间
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            if (TextUtils.isEmpty(chatroomId)) {
                return;
            }

            enterFragment1(Conversation.ConversationType.CHATROOM, chatroomId);
        }
    }

    /**
     * 退出聊天室。
     */
    public void quit() {
        // Leaves the room only while connected. The callbacks ignore both success and error, so a
        // failed quit goes unreported.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            if (TextUtils.isEmpty(chatroomId)) {
                return;
            }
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
    protected void onDestroy() {
        // The chat room is left and the broadcast receiver removed before super.onDestroy, so no
        // reload is triggered on a destroyed activity.
        quit();
        BroadcastManager.getInstance(mContext).destroy("SHAREHOLDER_UPDATA");
        super.onDestroy();
    }
}
