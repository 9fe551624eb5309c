/*
 * Shows one special project picked by the "_id" extra. It loads the project details for the
 * logged-in user and fills in the header, an HTML description, the promotion and integral lists, a
 * strip of masked user names and an optional activity progress block. Each request code is built
 * in doInBackground and its result is applied in onSuccess or onFailure. The details response is
 * kept in sRes, and the share, group, phone and WeChat handlers read it, doing nothing until it is
 * set. The third tab pages a goods list as the scroll view reaches the bottom, with isLoading and
 * page_goods guarding each load.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.IntegralDividendListResponse;
import cn.rongcloud.zhongxingtong.server.response.ProjectSpecialDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogShare;
import cn.rongcloud.zhongxingtong.server.widget.DialogWxOnline;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.IntegralDividendListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ProjectSpecialDetailsIntegralListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ProjectSpecialDetailsTgListAdapter;
import cn.rongcloud.zhongxingtong.ui.utils.BitmapUtils;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;
import cn.rongcloud.zhongxingtong.utils.WxShareUtils;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ProjectSpecialDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the latest details response. It stays null until the first successful SAD_DETAILS_DATA
     * call, and several click cases skip their work while it is null.
     */
    private ProjectSpecialDetailsResponse sRes;

    /**
     * Request code for adding the current user to the project's group. It shares one switch in
     * doInBackground, onSuccess and onFailure with the two private codes below, so all three
     * values must stay distinct.
     */
    public static final int JOIN_GROUP = 12;
    private static final int SAD_DETAILS_DATA = 11;                 //专项项目详情
    private static final int SH_LIST_DATA = 13;             //提供商品列表

    /**
     * Tab ids stored in type. Only TYPE3 matters elsewhere, because the scroll listener loads more
     * goods only while the third tab is shown.
     */
    private static final int TYPE1 = 1;                 //tab 切换
    private static final int TYPE2 = 2;
    private static final int TYPE3 = 3;

    /**
     * Project id read from the launching intent. It is sent with the details and goods requests
     * and passed on to the enroll and goods-list screens.
     */
    private String _id;
    /**
     * Login id read from preferences in onCreate. It is empty when none is stored, and then
     * initConrtol sends no details request at all.
     */
    private String user_id;

    private SharedPreferences sp;

    private ProjectSpecialDetailsTgListAdapter tgListAdapter;
    private ProjectSpecialDetailsIntegralListAdapter inListAdapter;


    private RecyclerView listView_tg;
    private RecyclerView listView_integral;

    private ImageView iv_bg;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_id;
    private TextView tv_people_all;
    private TextView tv_jindu;
    private WebView webView;
    private LinearLayout ll_tel;
    private LinearLayout ll_group;
    private LinearLayout ll_wx;
    private LinearLayout ll_enroll;

    /**
     * Backing list for the goods adapter. Page 1 replaces it with the list from the response, and
     * later pages append to that same list.
     */
    private List<IntegralDividendListResponse.InfoBean> mList_goods = new ArrayList<>();
    private View view_body_1;
    private View view_body_2;
    private View view_body_3;
    private LinearLayout ll_web;
    private LinearLayout ll_pro;
    private LinearLayout ll_goods;
    private LinearLayout ll_body_1;
    private LinearLayout ll_body_2;
    private LinearLayout ll_body_3;
    private IntegralDividendListAdapter adapter;
    private RecyclerView listView_goods;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    /**
     * Page of the goods list currently requested, starting at 1. It is raised before each
     * next-page request and lowered again if that request fails.
     */
    private int page_goods = 1;
    /**
     * Set while a goods request is in flight. It stops the scroll listener from firing a second
     * page request before onSuccess or onFailure clears it.
     */
    private boolean isLoading = false;
    private int type = TYPE1;
    private LinearLayout ll_user_body;
    private LinearLayout ll_act_body;
    private TextView tv_act_title;          //活动  总
    private TextView tv_act_ys;             //活动  已
    private TextView tv_act_sy;             //活动  余
    private ProgressBar progressBar;        //进度
    private TextView tv_enroll_more;

    /**
     * Binds the views and sets the click listeners. onCreate calls it before initData, which needs
     * listView_goods, swipeRefreshLayout and nestedScrollView to be bound already.
     */
    public void initView() {
        ll_act_body = (LinearLayout) findViewById(R.id.ll_act_body);
        tv_act_title = (TextView) findViewById(R.id.tv_act_title);
        tv_act_ys = (TextView) findViewById(R.id.tv_act_ys);
        tv_act_sy = (TextView) findViewById(R.id.tv_act_sy);
        tv_jindu = (TextView) findViewById(R.id.tv_jindu);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_enroll_more = (TextView) findViewById(R.id.tv_enroll_more);
        ll_user_body = (LinearLayout) findViewById(R.id.ll_user_body);

        tv_enroll_more.setOnClickListener(this);

        ll_body_1 = (LinearLayout) findViewById(R.id.ll_body_1);
        ll_body_2 = (LinearLayout) findViewById(R.id.ll_body_2);
        ll_body_3 = (LinearLayout) findViewById(R.id.ll_body_3);
        view_body_1 = findViewById(R.id.view_body_1);
        view_body_2 = findViewById(R.id.view_body_2);
        view_body_3 = findViewById(R.id.view_body_3);
        ll_web = (LinearLayout) findViewById(R.id.ll_web);
        ll_pro = (LinearLayout) findViewById(R.id.ll_pro);
        ll_goods = (LinearLayout) findViewById(R.id.ll_goods);

        ll_body_1.setOnClickListener(this);
        ll_body_2.setOnClickListener(this);
        ll_body_3.setOnClickListener(this);

//        广告
        listView_tg = (RecyclerView) findViewById(R.id.listView_tg);
        // A grid with one column, so items lay out as a vertical list.
        listView_tg.setLayoutManager(new GridLayoutManager(mContext, 1));
        tgListAdapter = new ProjectSpecialDetailsTgListAdapter(mContext);
        listView_tg.setAdapter(tgListAdapter);
//        积分
        listView_integral = (RecyclerView) findViewById(R.id.listView_integral);
        listView_integral.setLayoutManager(new GridLayoutManager(mContext, 1));
        inListAdapter = new ProjectSpecialDetailsIntegralListAdapter(mContext);
        listView_integral.setAdapter(inListAdapter);

        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_people_all = (TextView) findViewById(R.id.tv_people_all);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        tv_title = (TextView) findViewById(R.id.tv_title_body);
        tv_time = (TextView) findViewById(R.id.tv_time);
        webView = (WebView) findViewById(R.id.webView);
        ll_tel = (LinearLayout) findViewById(R.id.ll_tel);
        ll_group = (LinearLayout) findViewById(R.id.ll_group);
        ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
        ll_enroll = (LinearLayout) findViewById(R.id.ll_enroll);

        ll_tel.setOnClickListener(this);
        ll_group.setOnClickListener(this);
        ll_wx.setOnClickListener(this);
        ll_enroll.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);

        listView_goods = (RecyclerView) findViewById(R.id.listView_goods);
        // The goods adapter is created and attached in initData rather than here.
        listView_goods.setLayoutManager(new GridLayoutManager(mContext, 1));

    }


    /**
     * Reads the project id and wires the goods item clicks, pull-to-refresh and load-more on
     * scroll. It only sets up listeners and does not send any request itself.
     */
    public void initData() {
        _id = getIntent().getStringExtra("_id");
        adapter = new IntegralDividendListAdapter(this);
        listView_goods.setAdapter(adapter);
        adapter.setOnItemButtonClick(new IntegralDividendListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(IntegralDividendListResponse.InfoBean data, View view) {
                // Opens the goods detail screen. The ids are passed as strings, whatever type the
                // getters return.
                Intent intent = new Intent(mContext, ProjectSpecialGoodsDetailActivity.class);
                intent.putExtra("goods_id", String.valueOf(data.getGoods_id()));
                intent.putExtra("shop_id", String.valueOf(data.getShop_id()));
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads only the project details, not the goods list. The spinner is
                // turned off at once instead of waiting for the response.
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the child's measured height minus the
                // scroll view's height. For example, with a 3000 px child in a 1200 px view, this
                // fires at scrollY 1800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    if (type == TYPE3) {//滚动到底部
                        // The page is raised before the request goes out, so doInBackground sends
                        // the new number. onSuccess and onFailure undo this on failure.
                        page_goods++;
                        isLoading = true;
                        LoadDialog.show(mContext);
                        request(SH_LIST_DATA, true);
                    }
                }
            }
        });

    }

    /**
     * Sends the details request only when a login id exists. Otherwise no load dialog is shown and
     * sRes stays null.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(SAD_DETAILS_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_special_details);
        setTitle("专项项目详情");

        // user_id must be read before initConrtol runs, because that method returns early when it
        // is empty.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        initConrtol();

        mHeadRightText.setText("分享");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);

        // Shows the description panel first, to match the default tab TYPE1.
        ll_web.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the user strip from scratch. It inflates at most six entries, for indexes 0 to 5,
     * and skips any further users. Each entry shows the user's avatar and a masked nickname.
     */
    private void addUserImg() {
        ll_user_body.removeAllViews();
        for (int i = 0; i < sRes.getData().getUser_list().size(); i++) {

            // The loop still walks the whole list, but only indexes 0 to 5 get a view.
            if (i <= 5) {
                View viewBase = View.inflate(this, R.layout.item_sab_user_img, null);
                CircleImageView iv_header = (CircleImageView) viewBase.findViewById(R.id.iv_header);
                TextView tv_name = (TextView) viewBase.findViewById(R.id.tv_name);

                ImageLoader.getInstance().displayImage(sRes.getData().getUser_list().get(i).getFace(), iv_header, App.getOptions());
                if (TextUtils.isEmpty(sRes.getData().getUser_list().get(i).getNickname())) {
                    tv_name.setText("***");
                } else if (sRes.getData().getUser_list().get(i).getNickname().length() >= 3) {
                    String firstChar = sRes.getData().getUser_list().get(i).getNickname().substring(0, 1);
                    String lastChar = sRes.getData().getUser_list().get(i).getNickname().substring(sRes.getData().getUser_list().get(i).getNickname().length() - 1, sRes.getData().getUser_list().get(i).getNickname().length());
                    tv_name.setText(firstChar + "***" + lastChar);
                } else {
                    // A one- or two-character nickname keeps only its first character, placed
                    // after the mask, so "Bo" becomes "***B".
                    String firstChar = sRes.getData().getUser_list().get(i).getNickname().substring(0, 1);
                    tv_name.setText("***" + firstChar);
                }
                ll_user_body.addView(viewBase);
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        switch (requestCode) {
            case SAD_DETAILS_DATA:
                return new SealAction(this).getProjectSpecialDetails(user_id, _id);
            case JOIN_GROUP:
                // Builds a JSON array holding only the current user's id, for example ["42"], as
                // the member list for addGroupMember. The group number comes from the loaded
                // details, so this code is only sent once sRes is set.
                List<String> startDisList = new ArrayList<>();
                startDisList.add(user_id);
                Gson gson = new Gson();
                String startDisMemJson = gson.toJson(startDisList);
                return action.addGroupMember(user_id, sRes.getData().getInfo().getQun_num(), startDisMemJson);
            case SH_LIST_DATA:
                // Requests the goods list for this project at the current page. The last argument
                // is always an empty string here.
                return new SealAction(this).getIntegralDividendList(_id, user_id, String.valueOf(page_goods), "");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SAD_DETAILS_DATA:
                LoadDialog.dismiss(mContext);
                sRes = (ProjectSpecialDetailsResponse) result;
                // A code other than 200 shows the server message and closes the screen.
                if (sRes.getCode() == 200) {
                    ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getPhoto(), iv_bg, App.getOptions());
                    tv_title.setText(sRes.getData().getInfo().getTitle());
                    tv_time.setText("项目截止时间：" + sRes.getData().getInfo().getEnd_time());
                    tv_id.setText("项目编号：" + sRes.getData().getInfo().getNumber());
                    tv_people_all.setText(sRes.getData().getInfo().getHand_peo());
                    initWebView(sRes.getData().getInfo().getContent());

                    // The promotion and integral lists are shown only when the response holds
                    // them, and hidden when the field is null.
                    if (sRes.getData().getTg() != null) {
                        listView_tg.setVisibility(View.VISIBLE);
                        tgListAdapter.setData(sRes.getData().getTg());
                    } else {
                        listView_tg.setVisibility(View.GONE);
                    }
                    if (sRes.getData().getInt1() != null) {
                        listView_integral.setVisibility(View.VISIBLE);
                        inListAdapter.setData(sRes.getData().getInt1());
                    } else {
                        listView_integral.setVisibility(View.GONE);
                    }

                    // The user strip is rebuilt only when the list is non-empty. With an empty or
                    // missing list, any entries from a previous load stay on screen.
                    if (sRes.getData().getUser_list() != null && sRes.getData().getUser_list().size() > 0) {
                        addUserImg();
                    }
                    // The activity block appears only when is_activity is exactly the string "1".
                    if ("1".equals(sRes.getData().getInfo().getIs_activity())) {
                        ll_act_body.setVisibility(View.VISIBLE);
                        tv_act_title.setText("活动阶段总送DR：" + sRes.getData().getInfo().getAct_send_int());
                        tv_act_ys.setText("活动已送：" + sRes.getData().getInfo().getAct_ready_int());
                        tv_act_sy.setText("剩余：" + sRes.getData().getInfo().getAct_yu());
                        tv_jindu.setText(sRes.getData().getInfo().getAct_bili() + "%");


                        // The percent string is parsed as a float and truncated for the bar, so
                        // "37.8" sets progress 37.
                        float percent = Float.valueOf(sRes.getData().getInfo().getAct_bili());
                        progressBar.setProgress((int) percent);

                    } else {
                        ll_act_body.setVisibility(View.GONE);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                    finish();
                }
                break;

            case JOIN_GROUP:
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, res.getMsg());
                if (res.getCode() == 200) {
                    // Opens the group conversation, using the project's group number as the target
                    // id and the returned info as the title.
                    RongIM.getInstance().startGroupChat(mContext, sRes.getData().getInfo().getQun_num(), res.getData().getInfo());
                }
                break;
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                // This local variable shadows the field, so inside this case sRes is the
                // goods-list response and not the project details.
                IntegralDividendListResponse sRes = (IntegralDividendListResponse) result;
                if (sRes.getCode() == 200) {
                    List<IntegralDividendListResponse.InfoBean> list = sRes.getData().getList();
                    adapter.setProTitle(sRes.getData().getTitle());
                    // On page 1, an empty result leaves the previous list and the adapter
                    // unchanged. On later pages, an empty result shows the server message instead.
                    if (page_goods == 1) {
                        if (list != null && list.size() > 0) {
                            mList_goods = list;
                            adapter.setData(mList_goods);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList_goods.addAll(list);
                            adapter.setData(mList_goods);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A rejected next-page request steps the page back, so the next scroll to the
                    // bottom asks for the same page again.
                    if (page_goods > 1) page_goods--;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page_goods > 1) page_goods--;
    }

    @Override
    public void onClick(View view) {
        // The three tab cases switch the underline indicators and the content panels together, and
        // store the tab in type. The remaining cases act on the loaded details.
        switch (view.getId()) {
            case R.id.ll_body_1:
                type = TYPE1;
                view_body_1.setVisibility(View.VISIBLE);
                view_body_2.setVisibility(View.INVISIBLE);
                view_body_3.setVisibility(View.INVISIBLE);

                ll_web.setVisibility(View.VISIBLE);
                ll_pro.setVisibility(View.GONE);
                ll_goods.setVisibility(View.GONE);
                break;
            case R.id.ll_body_2:
                type = TYPE2;
                view_body_1.setVisibility(View.INVISIBLE);
                view_body_2.setVisibility(View.VISIBLE);
                view_body_3.setVisibility(View.INVISIBLE);

                ll_web.setVisibility(View.GONE);
                ll_pro.setVisibility(View.VISIBLE);
                ll_goods.setVisibility(View.GONE);
                break;
            case R.id.ll_body_3:
                type = TYPE3;
                view_body_1.setVisibility(View.INVISIBLE);
                view_body_2.setVisibility(View.INVISIBLE);
                view_body_3.setVisibility(View.VISIBLE);

                ll_web.setVisibility(View.GONE);
                ll_pro.setVisibility(View.GONE);
                ll_goods.setVisibility(View.VISIBLE);

                //获取提供商品列表
                LoadDialog.show(mContext);
                // Each time the goods tab is selected, it restarts from page 1 and reloads.
                page_goods = 1;
                isLoading = true;
                request(SH_LIST_DATA, true);
                break;
            case R.id.text_right:
                // Sharing needs the loaded details, because the image, title and share URL all
                // come from sRes.
                if (sRes == null) break;
                final Uri uri = Uri.parse(sRes.getData().getInfo().getPhoto());
                // Without a share URL, the system share path is used directly. With one, a dialog
                // offers WeChat friend (scene 1), WeChat moments (scene 2) or the in-app share.
                if (TextUtils.isEmpty(sRes.getData().getShare_url())) {
                    shareImg(sRes.getData().getInfo().getTitle(), sRes.getData().getInfo().getIntro(), "https://share.example", uri);
                } else {
                    final DialogShare dShsre = new DialogShare(mContext);
                    dShsre.show();
                    dShsre.isShowFaceToFace(false);
                    dShsre.setOnItemButtonClick(new DialogShare.OnItemButtonClick() {
                        @Override
                        public void onButtonClickWxFriend(View view) {
                            dShsre.dismiss();
                            if (TextUtils.isEmpty(sRes.getData().getInfo().getPhoto())) {
                                WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", sRes.getData().getShare_url(), sRes.getData().getInfo().getTitle(), sRes.getData().getInfo().getIntro(), null, 1);
                            } else {
                                // The cover image is loaded first so a thumbnail can go with the
                                // web share. If loading fails or is cancelled, the empty callbacks
                                // mean nothing is shared.
                                ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getPhoto(), new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        // The thumbnail is built from the loaded bitmap before it
                                        // is handed to WxShareUtils.
                                        Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                        WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", sRes.getData().getShare_url(), sRes.getData().getInfo().getTitle(), sRes.getData().getInfo().getIntro(), mBitmap, 1);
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
                            if (TextUtils.isEmpty(sRes.getData().getInfo().getPhoto())) {
                                WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", sRes.getData().getShare_url(), sRes.getData().getInfo().getTitle(), sRes.getData().getInfo().getIntro(), null, 2);
                            } else {
                                // Same flow as the friend share, but with scene 2.
                                ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getPhoto(), new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        Bitmap mBitmap = ImageUtil.createBitmapThumbnail(bitmap, true);
                                        WxShareUtils.shareWeb(mContext, "YOUR_WX_APP_ID", sRes.getData().getShare_url(), sRes.getData().getInfo().getTitle(), sRes.getData().getInfo().getIntro(), mBitmap, 2);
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
                            // Uses the same in-app share as the path taken when there is no share
                            // URL.
                            shareImg(sRes.getData().getInfo().getTitle(), sRes.getData().getInfo().getIntro(), "https://share.example", uri);
                        }

                        @Override
                        public void onButtonClickFaceToFace(View view) {
                            dShsre.dismiss();
                        }
                    });
                }

                break;
            case R.id.ll_enroll:
                // Opens the project's goods list screen, passing on the same project id.
                Intent intent = new Intent(mContext, ProjectSpecialGoodsListActivity.class);
                intent.putExtra("_id", _id);
                startActivity(intent);
                break;
            case R.id.ll_group:
                if (sRes == null) break;
                // The group is joined only when a group number exists. The chat itself opens in
                // onSuccess after the join request succeeds.
                if (!TextUtils.isEmpty(sRes.getData().getInfo().getQun_num())) {
                    LoadDialog.show(mContext);
                    request(JOIN_GROUP, true);
                } else {
                    ToastUtils.show(mContext, "暂无群组");
                }
                break;
            case R.id.ll_tel:
                if (sRes == null) break;
                // ACTION_DIAL only fills in the dialer with the project's phone number and does
                // not place the call.
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + sRes.getData().getInfo().getPhone());
                intent2.setData(data);
                startActivity(intent2);
                break;
            case R.id.ll_wx://显示二维码
                if (sRes == null) break;
                // The QR code dialog is shown only when a WeChat QR image URL exists.
                if (!TextUtils.isEmpty(sRes.getData().getInfo().getWx_line())) {
                    DialogWxOnline dialog = new DialogWxOnline(mContext);
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Confirming loads the QR image, saves the bitmap to the phone, and
                            // closes the dialog only after the save. A failed load leaves the
                            // dialog open.
                            ImageLoader.getInstance().loadImage(sRes.getData().getInfo().getWx_line(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    BitmapUtils.savePic2Phone(mContext, bitmap);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // The header image is set after show(), using the same QR URL that the confirm
                    // button saves.
                    dialog.setHeaerBg(sRes.getData().getInfo().getWx_line());
                } else {
                    ToastUtils.show(mContext, "暂无微信二维码");
                }
                break;
            case R.id.tv_enroll_more:
                Intent intent1 = new Intent(mContext, ProjectSpecialDetailsEnrollListActivity.class);
                intent1.putExtra("_id", _id);
                startActivity(intent1);
                break;
        }


    }

    /**
     * 分享
     */
    private void shareImg(final String dlgTitle, final String subject, final String content, Uri uri) {
        if (uri != null) {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
            share_intent.setType("text/plain");//设置分享内容的类型
            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
            share_intent.putExtra("my_type", "SHARE_PROJECT_SPECIAL_DETAILS");
            share_intent.putExtra("content", subject);
            share_intent.putExtra("title", dlgTitle);
            // Reads sRes directly, so this method relies on the details having loaded; both
            // callers check that before calling it.
            share_intent.putExtra("pro_spe_id", sRes.getData().getInfo().getId());
            share_intent.putExtra("face", sRes.getData().getInfo().getPhoto());

            // Subject and text extras are added only when non-empty, so receivers see no blank
            // values.
            if (subject != null && !"".equals(subject)) share_intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (content != null && !"".equals(content)) share_intent.putExtra(Intent.EXTRA_TEXT, content);
            share_intent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            if (dlgTitle != null && !"".equals(dlgTitle)) {
                startActivity(Intent.createChooser(share_intent, dlgTitle));
            } else {
                startActivity(share_intent);
            }
        }
    }

    /**
     * 加载网页的方法
     */
    private void initWebView(String details) {
        //加载网页内容
        webView.loadDataWithBaseURL(null, getNewContent(details), "text/html", "UTF-8", null);
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        // 开启应用程序缓存
        webSettings.setAppCacheEnabled(true);

    }

    /**
     * 适应手机屏幕大小
     */
    private String getNewContent(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }


}
