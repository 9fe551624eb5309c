/*
 * Shows a details screen for the record named by the _id and _user_id intent extras. The screen
 * has a header filled from one GET_DATA request and four tabs of paged lists below it, with only
 * one tab visible at a time. Requests go out through the inherited request method, run in
 * doInBackground via SealAction, and come back to onSuccess or onFailure by request code. The
 * field type picks the visible tab; each tab keeps its own page counter, loading flag, list and
 * adapter, and all four share tv_nodata and one NestedScrollView. Tab clicks, pull-to-refresh, the
 * bottom scroll and a broadcast all lead to initConrtol, which must be called after the page
 * counter is set because doInBackground reads it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityCommentListResponse;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityDetailsGuanListResponse;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityDetailsYxListResponse;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityGuanResponse;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityMerchantMyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityCommentListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityDetailsGuanListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityDetailsYxListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityMerchantMyListAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class ApplicantEntityDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes given to request and passed back to doInBackground, onSuccess and onFailure.
     * They must stay distinct, because those callbacks choose their branch by this value alone.
     */
    private static final int GET_DATA = 10;
    private static final int GUAN_DATA = 12;
    /**
     * SH_LIST_DATA1 to SH_LIST_DATA4 load the lists of tabs TYPE1 to TYPE4, in that order.
     */
    private static final int SH_LIST_DATA1 = 13;
    private static final int SH_LIST_DATA2 = 14;
    private static final int SH_LIST_DATA3 = 15;
    private static final int SH_LIST_DATA4 = 16;

    private TextView tv_address,text_body_right;
    private ImageView header, iv_bg;
    private TextView tv_niciname, tv_id, tv_zhishu, tv_service_name, tv_level,tv_comment,tv_pj_num;
    private RatingBar ratingBar;
    private SharedPreferences sp;
    /**
     * Login id read from the "config" preferences. When it is empty, initConrtol never requests a
     * list, but the header request still goes out.
     */
    private String user_id;
    private TextView tv_gz;
    /**
     * _id and _user_id come from the launching intent. Most requests send _id, while the header
     * request and the tab 1 list send _user_id. _user_id is also forwarded to ShopDetailActivity
     * and to the share intent.
     */
    private String _id;
    private String _user_id;
    private LinearLayout ll_body, ll_body_1, ll_body_2, ll_body_3,ll_body_4,ll_tousu;
    private TextView tv_body_1, tv_body_2, tv_body_3, tv_body_4;
    private Button btn_body_left;
    private View view_line_1,view_line_2,view_line_3,view_line_4;
    private ApplicantEntityDetailsYxListAdapter adapter1;
    private ApplicantEntityMerchantMyListAdapter adapter2;
    private ApplicantEntityDetailsGuanListAdapter adapter3;
    private ApplicantEntityCommentListAdapter adapter4;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView  listView1,listView2,listView3,listView4;
    private TextView tv_nodata;
    /**
     * Backing lists for the four adapters. A first page replaces the list reference with the
     * server's list, and later pages append to it.
     */
    private List<ApplicantEntityDetailsYxListResponse.InfoData> mList1 = new ArrayList<>();
    private List<ApplicantEntityMerchantMyListResponse.InfoData> mList2 = new ArrayList<>();
    private List<ApplicantEntityDetailsGuanListResponse.InfoData> mList3 = new ArrayList<>();
    private List<ApplicantEntityCommentListResponse.InfoData> mList4 = new ArrayList<>();
    /**
     * The next page to request for each tab, starting at 1. A bottom scroll advances it before the
     * request is sent, and a failed later page moves it back.
     */
    private int page1 = 1, page2 = 1, page3 = 1,page4 = 1;
    /**
     * Set when a tab's request starts and cleared in onSuccess or onFailure. While it is set, a
     * bottom scroll does not advance that tab's counter again.
     */
    private boolean isLoading1 = false, isLoading2 = false, isLoading3 = false, isLoading4 = false;
    /**
     * Last header response, read by the click handlers. It is null until GET_DATA returns, which
     * hasHeaderInfo checks.
     */
    private ApplicantEntityDetailsResponse sRes;
    private static final int TYPE1 = 1, TYPE2 = 2, TYPE3 = 3,TYPE4 = 4;
    /**
     * The visible tab, one of TYPE1 to TYPE4. It starts at TYPE1, so the first initConrtol in
     * onCreate loads tab 1.
     */
    private int type = 1;

    /**
     * Binds views and click listeners. It must run before initData, which attaches adapters and
     * listeners to the lists and layouts found here.
     */
    public void initView() {
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        ll_body_1 = (LinearLayout) findViewById(R.id.ll_body_1);
        ll_body_1.setOnClickListener(this);
        ll_body_2 = (LinearLayout) findViewById(R.id.ll_body_2);
        ll_body_2.setOnClickListener(this);
        ll_body_3 = (LinearLayout) findViewById(R.id.ll_body_3);
        ll_body_3.setOnClickListener(this);
        ll_body_4 = (LinearLayout) findViewById(R.id.ll_body_4);
        ll_body_4.setOnClickListener(this);
        tv_body_1 = (TextView) findViewById(R.id.tv_body_1);
        tv_body_2 = (TextView) findViewById(R.id.tv_body_2);
        tv_body_3 = (TextView) findViewById(R.id.tv_body_3);
        tv_body_4 = (TextView) findViewById(R.id.tv_body_4);
        view_line_1 = findViewById(R.id.view_line_1);
        view_line_2 = findViewById(R.id.view_line_2);
        view_line_3 = findViewById(R.id.view_line_3);
        view_line_4 = findViewById(R.id.view_line_4);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_zhishu = (TextView) findViewById(R.id.tv_zhishu);
        tv_service_name = (TextView) findViewById(R.id.tv_service_name);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        ll_body.setOnClickListener(this);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        btn_body_left = (Button) findViewById(R.id.btn_body_left);
        text_body_right = (TextView) findViewById(R.id.text_body_right);
        btn_body_left.setOnClickListener(this);
        text_body_right.setOnClickListener(this);
        tv_gz = (TextView) findViewById(R.id.tv_gz);
        tv_gz.setOnClickListener(this);
        header = (ImageView) findViewById(R.id.header);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_niciname = (TextView) findViewById(R.id.tv_niciname);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        ll_tousu = (LinearLayout) findViewById(R.id.ll_tousu);
        ll_tousu.setOnClickListener(this);
        tv_pj_num = (TextView) findViewById(R.id.tv_pj_num);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView1 = (RecyclerView) findViewById(R.id.listView1);
        // Tab 1 shows a two-column grid with card spacing. The other three tabs use one column,
        // which lays out like a plain vertical list.
        listView1.setLayoutManager(new GridLayoutManager(mContext, 2));
        listView1.addItemDecoration(new CardViewtemDecortion());
        listView2 = (RecyclerView) findViewById(R.id.listView2);
        listView2.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView3 = (RecyclerView) findViewById(R.id.listView3);
        listView3.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView4 = (RecyclerView) findViewById(R.id.listView4);
        listView4.setLayoutManager(new GridLayoutManager(mContext, 1));
    }

    /**
     * Creates the four adapters with their row callbacks and connects pull-to-refresh and
     * bottom-of-scroll paging to initConrtol.
     */
    public void initData() {
        adapter1 = new ApplicantEntityDetailsYxListAdapter(this);
        listView1.setAdapter(adapter1);
        adapter1.setOnItemButtonClick(new ApplicantEntityDetailsYxListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ApplicantEntityDetailsYxListResponse.InfoData data, View view) {
                // Opens the row's detail screen. goods_id and shop_id go through Integer.valueOf
                // before being put in the extras, and _user_id is passed along as share_user_id.
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("share_user_id", _user_id);
                intent.putExtra("goods_id", Integer.valueOf(data.getGoods_id()));
                intent.putExtra("shop_id", Integer.valueOf(data.getShop_id()));
                startActivity(intent);
            }
        });
        adapter2 = new ApplicantEntityMerchantMyListAdapter(this);
        adapter2.setShowTel(false);
        listView2.setAdapter(adapter2);
        adapter2.setOnItemButtonClick(new ApplicantEntityMerchantMyListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(final ApplicantEntityMerchantMyListResponse.InfoData data, View view) {
                // The first row action only shows the row's intro text in a dialog whose single
                // button closes it; no request is sent.
                final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                dialogDesYes.show();
                dialogDesYes.setContent(data.getIntro());
                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYes.dismiss();

                    }
                });
            }

            @Override
            public void onButtonClickDes2(ApplicantEntityMerchantMyListResponse.InfoData data, View view) {
                // The second row action opens the merchant details screen keyed by the row's id.
                Intent intent = new Intent(mContext, ApplicantEntityMerchantDetailsActivity.class);
                intent.putExtra("_id", data.getId());
                startActivity(intent);
            }
        });
        // Tabs 3 and 4 register no row callbacks, so their rows open nothing from here.
        adapter3 = new ApplicantEntityDetailsGuanListAdapter(this);
        listView3.setAdapter(adapter3);
        adapter4 = new ApplicantEntityCommentListAdapter(this);
        listView4.setAdapter(adapter4);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts only the visible tab from page 1. The other tabs keep their
                // counters and loaded rows.
                switch (type) {
                    case TYPE1:
                        page1 = 1;
                        break;
                    case TYPE2:
                        page2 = 1;
                        break;
                    case TYPE3:
                        page3 = 1;
                        break;
                    case TYPE4:
                        page4 = 1;
                        break;
                }
                initConrtol();
                // The spinner stops right after the request is started, not when data arrives.
                // During the load, only the LoadDialog from initConrtol, if any, is shown.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //scrollview滑动到底部时加载下一页
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v,
                                       int scrollX,
                                       int scrollY,
                                       int oldScrollX,
                                       int oldScrollY) {
                // Fires only when the scroll offset equals the child height minus the viewport
                // height, i.e. exactly at the bottom. For example, a 2400 px child in an 800 px
                // viewport triggers at scrollY 1600. Only the counter of the visible tab advances,
                // unless that tab's page is still loading, and the request then reads that counter.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    switch (type) {
                        case TYPE1:
                            if (isLoading1) return;
                            page1++;
                            break;
                        case TYPE2:
                            if (isLoading2) return;
                            page2++;
                            break;
                        case TYPE3:
                            if (isLoading3) return;
                            page3++;
                            break;
                        case TYPE4:
                            if (isLoading4) return;
                            page4++;
                            break;
                    }
                    initConrtol();
                }
            }
        });
    }

    /**
     * Loads the current page of the visible tab: it shows LoadDialog, marks that tab as loading
     * and sends the tab's request code. When user_id is empty it does nothing, so no dialog
     * appears and no list is fetched.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            switch (type) {
                case TYPE1:
                    isLoading1 = true;
                    request(SH_LIST_DATA1, true);
                    break;
                case TYPE2:
                    isLoading2 = true;
                    request(SH_LIST_DATA2, true);
                    break;
                case TYPE3:
                    isLoading3 = true;
                    request(SH_LIST_DATA3, true);
                    break;
                case TYPE4:
                    isLoading4 = true;
                    request(SH_LIST_DATA4, true);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entitiy_details);
        setTitle("服务站详情");
        setHeadVisibility(View.GONE);
        // loginid defaults to "", which initConrtol treats as no user.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        _id = getIntent().getStringExtra("_id");
        _user_id = getIntent().getStringExtra("_user_id");
        initView();
        initData();
        // The header request does not depend on user_id, unlike the list load started by
        // initConrtol on the next line.
        request(GET_DATA, true);
        initConrtol();
        // The broadcast reloads the comment tab from page 1 only while that tab is visible. In
        // other tabs it is ignored, and page4 is reset anyway the next time tab 4 is opened.
        BroadcastManager.getInstance(mContext).addAction("APPLICANT_ENTITIY_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(type == TYPE4){
                    page4 = 1;
                    initConrtol();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver under the same action key added in onCreate, so a finished screen
        // no longer reacts to it.
        BroadcastManager.getInstance(mContext).destroy("APPLICANT_ENTITIY_DETAILS");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == GET_DATA)
            return new SealAction(this).getApplicantEntityDetails(user_id, _user_id, _id);
        else if (requestCode == SH_LIST_DATA4)
            return new SealAction(this).getApplicantEntityCommentList(user_id, _id, String.valueOf(page4));
        else if (requestCode == GUAN_DATA)
            return new SealAction(this).getApplicantEntityGuan(user_id, _id, id);
        else if (requestCode == SH_LIST_DATA1)
            return new SealAction(this).getApplicantEntityDetailsYxList(user_id, _user_id, String.valueOf(page1));
        else if (requestCode == SH_LIST_DATA2)
            return new SealAction(this).getApplicantEntityMerchantMyList(user_id, _id, String.valueOf(page2));
        else if (requestCode == SH_LIST_DATA3)
            return new SealAction(this).getApplicantEntityDetailsGuanList(user_id, _id, String.valueOf(page3));
        // Reached only for codes not handled above; every request call in this class uses one of
        // the handled codes.
        return null;
    }

    /**
     * Applies each response by request code. Every branch closes LoadDialog, and each list branch
     * clears its loading flag first so that a later bottom scroll can fetch again.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_DATA:
                LoadDialog.dismiss(mContext);
                sRes = (ApplicantEntityDetailsResponse) result;
                // Only code 200 fills the header. Any other code leaves the previous values in
                // place and shows the server message.
                if (sRes.getCode() == 200) {
                    tv_address.setText(sRes.getData().getInfo().getAddress());
                    ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getFace(), header, ImageUtil.MyDisplayImageOptions());
                    ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getService_img(), iv_bg, App.getOptions());
                    tv_zhishu.setText("服务指数："+ sRes.getData().getInfo().getLevel() );
                    tv_service_name.setText(sRes.getData().getInfo().getService_name());
                    tv_id.setText("编号："+ sRes.getData().getInfo().getShou_num());
                    tv_niciname.setText(sRes.getData().getInfo().getNickname());
                    String level = sRes.getData().getInfo().getLev();
                    // A lev value of "0" shows the text label instead of stars. Any other value is
                    // parsed as a float for ratingBar; for example, "3.5" calls setRating(3.5f).
                    if("0".equals(level)){
                        tv_level.setVisibility(View.VISIBLE);
                        tv_level.setText("初级服务站");
                        ratingBar.setVisibility(View.GONE);
                    }else{
                        tv_level.setVisibility(View.GONE);
                        ratingBar.setVisibility(View.VISIBLE);
                        Float stars = Float.valueOf(level);
                        ratingBar.setRating(stars);
                    }
                    // is_show controls tv_gz: "0" hides it, and "1" and "2" show it with different
                    // labels. onClick reads the same field to choose its action. Any other value
                    // leaves tv_gz as it was.
                    if ("0".equals(sRes.getData().getInfo().getIs_show())) {//隐藏
                        tv_gz.setVisibility(View.GONE);
                    } else if("1".equals(sRes.getData().getInfo().getIs_show())){//取消关注
                        tv_gz.setVisibility(View.VISIBLE);
                        tv_gz.setText("取消关注");
                        tv_gz.setBackgroundResource(R.drawable.bg_circle_shape_transparent_white_line);
                    }else if("2".equals(sRes.getData().getInfo().getIs_show())){
                        tv_gz.setVisibility(View.VISIBLE);
                        tv_gz.setText("+ 关注");
                        tv_gz.setBackgroundResource(R.drawable.bg_circle_shape_transparent_white_line);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SH_LIST_DATA4:
                isLoading4 = false;
                LoadDialog.dismiss(mContext);
                ApplicantEntityCommentListResponse sRes4 = (ApplicantEntityCommentListResponse) result;
                if (sRes4.getCode() == 200) {
                    List<ApplicantEntityCommentListResponse.InfoData> list = sRes4.getData().getList();
                    // The total count is set on every 200 response, whatever the page, before the
                    // rows are handled.
                    tv_pj_num.setText(sRes4.getData().getAll_count());
                    // Page 1 replaces the rows and scrolls to the top, and an empty first page
                    // hides the list behind tv_nodata. Later pages append, and an empty later page
                    // only shows the server message while keeping the current rows.
                    if (page4 == 1) {
                        if (list != null && list.size() > 0) {
                            mList4 = list;
                            adapter4.setData(mList4);
                            listView4.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            nestedScrollView.scrollTo(0, 0);
                        } else {
                            listView4.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList4.addAll(list);
                            adapter4.setData(mList4);
                        } else {
                            NToast.shortToast(mContext, sRes4.getMsg());
                        }
                    }
                } else {
                    // A non-200 on a later page moves the counter back. For example, page4 at 3
                    // becomes 2, so the next bottom scroll asks for page 3 again. On page 1, the
                    // tab shows tv_nodata instead.
                    if (page4 > 1) {
                        page4--;
                    } else {
                        listView4.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes4.getMsg());
                }
                break;
            case GUAN_DATA:
                LoadDialog.dismiss(mContext);
                // The message is shown for any code. A 200 reloads the header so that is_show and
                // the tv_gz label pick up the change.
                ApplicantEntityGuanResponse guanRes = (ApplicantEntityGuanResponse) result;
                NToast.shortToast(mContext, guanRes.getMsg());
                if (guanRes.getCode() == 200) {
                    request(GET_DATA, true);
                }
                break;
            // Same handling as the comment tab, applied to tab 1 and without a total count.
            case SH_LIST_DATA1:
                isLoading1 = false;
                LoadDialog.dismiss(mContext);
                ApplicantEntityDetailsYxListResponse sRes1 = (ApplicantEntityDetailsYxListResponse) result;
                if (sRes1.getCode() == 200) {
                    List<ApplicantEntityDetailsYxListResponse.InfoData> list = sRes1.getData().getList();
                    if (page1 == 1) {
                        if (list != null && list.size() > 0) {
                            mList1 = list;
                            adapter1.setData(mList1);
                            listView1.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            nestedScrollView.scrollTo(0, 0);
                        } else {
                            listView1.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList1.addAll(list);
                            adapter1.setData(mList1);
                        } else {
                            NToast.shortToast(mContext, sRes1.getMsg());
                        }
                    }
                } else {
                    if (page1 > 1) {
                        page1--;
                    } else {
                        listView1.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes1.getMsg());
                }
                break;
            // Same handling as tab 1, applied to tab 2's list and adapter.
            case SH_LIST_DATA2:
                isLoading2 = false;
                LoadDialog.dismiss(mContext);
                ApplicantEntityMerchantMyListResponse sRes2 = (ApplicantEntityMerchantMyListResponse) result;
                if (sRes2.getCode() == 200) {
                    List<ApplicantEntityMerchantMyListResponse.InfoData> list = sRes2.getData().getList();
                    if (page2 == 1) {
                        if (list != null && list.size() > 0) {
                            mList2 = list;
                            adapter2.setData(mList2);
                            listView2.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            nestedScrollView.scrollTo(0, 0);
                        } else {
                            listView2.setVisibility(View.GONE);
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
                    if (page2 > 1) {
                        page2--;
                    } else {
                        listView2.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
            // Same handling as tab 1, applied to tab 3's list and adapter.
            case SH_LIST_DATA3:
                isLoading3 = false;
                LoadDialog.dismiss(mContext);
                ApplicantEntityDetailsGuanListResponse sRes3 = (ApplicantEntityDetailsGuanListResponse) result;
                if (sRes3.getCode() == 200) {
                    List<ApplicantEntityDetailsGuanListResponse.InfoData> list = sRes3.getData().getList();
                    if (page3 == 1) {
                        if (list != null && list.size() > 0) {
                            mList3 = list;
                            adapter3.setData(mList3);
                            listView3.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            nestedScrollView.scrollTo(0, 0);
                        } else {
                            listView3.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList3.addAll(list);
                            adapter3.setData(mList3);
                        } else {
                            NToast.shortToast(mContext, sRes3.getMsg());
                        }
                    }
                } else {
                    if (page3 > 1) {
                        page3--;
                    } else {
                        listView3.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes3.getMsg());
                }
                break;
        }
    }

    /**
     * One generic handler covers every request code. It clears the dialog, shows a toast and
     * rolls back the page counter of a failed later page, leaving the lists as they were.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        // Each flag is cleared only for its own request code, so a failed header or GUAN_DATA
        // request changes no tab state.
        if (requestCode == SH_LIST_DATA1) isLoading1 = false;
        if (requestCode == SH_LIST_DATA2) isLoading2 = false;
        if (requestCode == SH_LIST_DATA3) isLoading3 = false;
        if (requestCode == SH_LIST_DATA4) isLoading4 = false;
        // For example, if tab 2 fails on page 3, page2 drops to 2 and the next bottom scroll
        // requests page 3 again. A failed first page stays at 1.
        if (requestCode == SH_LIST_DATA1 && page1 > 1) {
            page1--;
        } else if (requestCode == SH_LIST_DATA2 && page2 > 1) {
            page2--;
        } else if (requestCode == SH_LIST_DATA3 && page3 > 1) {
            page3--;
        } else if (requestCode == SH_LIST_DATA4 && page4 > 1) {
            page4--;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_body_left:
                finish();
                break;
            case R.id.ll_body:
                if (!hasHeaderInfo()) break;
                // Only is_zhen "1" opens the details screen, passing the info object as the data
                // extra; any other value shows a toast instead.
                if("1".equals(sRes.getData().getInfo().getIs_zhen())){
                    intent = new Intent();
                    intent.setClass(mContext, ApplicantEntityDetailsDetailsActivity.class);
                    intent.putExtra("data",sRes.getData().getInfo());
                    startActivity(intent);
                }else{
                    ToastUtils.showToast(mContext, "村服务站暂无详情");
                }
                break;
            case R.id.ll_body_1:
                // Each tab case sets type, resets that tab's counter to 1, highlights its label
                // and underline, shows only its own list, hides tv_nodata and reloads page 1. The
                // four cases differ only in which index they mark.
                type = TYPE1;
                page1 = 1;
                tv_body_1.setTextColor(getResources().getColor(R.color.gray333));
                tv_body_2.setTextColor(getResources().getColor(R.color.gray666));
                tv_body_3.setTextColor(getResources().getColor(R.color.gray666));
                tv_body_4.setTextColor(getResources().getColor(R.color.gray666));
                view_line_1.setVisibility(View.VISIBLE);
                view_line_2.setVisibility(View.GONE);
                view_line_3.setVisibility(View.GONE);
                view_line_4.setVisibility(View.GONE);
                listView1.setVisibility(View.VISIBLE);
                listView2.setVisibility(View.GONE);
                listView3.setVisibility(View.GONE);
                listView4.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                initConrtol();
                break;
            case R.id.ll_body_2:
                type = TYPE2;
                page2 = 1;
                tv_body_1.setTextColor(getResources().getColor(R.color.gray666));
                tv_body_2.setTextColor(getResources().getColor(R.color.gray333));
                tv_body_3.setTextColor(getResources().getColor(R.color.gray666));
                tv_body_4.setTextColor(getResources().getColor(R.color.gray666));
                view_line_1.setVisibility(View.GONE);
                view_line_2.setVisibility(View.VISIBLE);
                view_line_3.setVisibility(View.GONE);
                view_line_4.setVisibility(View.GONE);
                listView1.setVisibility(View.GONE);
                listView2.setVisibility(View.VISIBLE);
                listView3.setVisibility(View.GONE);
                listView4.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                initConrtol();
                break;
            case R.id.ll_body_3:
                type = TYPE3;
                page3 = 1;
                tv_body_1.setTextColor(getResources().getColor(R.color.gray666));
                tv_body_2.setTextColor(getResources().getColor(R.color.gray666));
                tv_body_3.setTextColor(getResources().getColor(R.color.gray333));
                tv_body_4.setTextColor(getResources().getColor(R.color.gray666));
                view_line_1.setVisibility(View.GONE);
                view_line_2.setVisibility(View.GONE);
                view_line_3.setVisibility(View.VISIBLE);
                view_line_4.setVisibility(View.GONE);
                listView1.setVisibility(View.GONE);
                listView2.setVisibility(View.GONE);
                listView3.setVisibility(View.VISIBLE);
                listView4.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.GONE);
                initConrtol();
                break;
            case R.id.ll_body_4:
                type = TYPE4;
                page4 = 1;
                tv_body_1.setTextColor(getResources().getColor(R.color.gray666));
                tv_body_2.setTextColor(getResources().getColor(R.color.gray666));
                tv_body_3.setTextColor(getResources().getColor(R.color.gray666));
                tv_body_4.setTextColor(getResources().getColor(R.color.gray333));
                view_line_1.setVisibility(View.GONE);
                view_line_2.setVisibility(View.GONE);
                view_line_3.setVisibility(View.GONE);
                view_line_4.setVisibility(View.VISIBLE);
                listView1.setVisibility(View.GONE);
                listView2.setVisibility(View.GONE);
                listView3.setVisibility(View.GONE);
                listView4.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                initConrtol();
                break;
            case R.id.ll_tousu:
                // Opens the list screen for ll_tousu, keyed by _id. Unlike the cases around it,
                // this one needs no header data.
                intent = new Intent();
                intent.setClass(mContext,ApplicantEntityFeedBackListActivity.class);
                intent.putExtra("_id",_id);
                startActivity(intent);
                break;
            case R.id.text_body_right://分享服务站
                if (!hasHeaderInfo()) break;
                // The service image URL is passed both as a Uri for the stream extra and as the
                // face string.
                Uri uri = Uri.parse(sRes.getData().getInfo().getService_img());
                shareImg("示例服务中心",sRes.getData().getInfo().getService_name(),"https://share.example",uri,sRes.getData().getInfo().getService_img());
                break;
            case R.id.tv_comment://点击私聊
                if (!hasHeaderInfo()) break;
                // Opens a RongIM private chat with the header's service_user_id, titled with the
                // nickname.
                RongIM.getInstance().startPrivateChat(mContext, sRes.getData().getInfo().getService_user_id(), sRes.getData().getInfo().getNickname());
                break;
            case R.id.tv_gz://点击关注按钮
                if (!hasHeaderInfo()) break;
                // If is_show is "1", a confirmation is asked for and GUAN_DATA is then sent with
                // "2". If it is "2", GUAN_DATA is sent with "1" at once. For "0" or any other
                // value nothing happens, which matches a hidden or unchanged tv_gz.
                if ("1".equals(sRes.getData().getInfo().getIs_show())) {//取消关注
                    final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                    dialogDesYesNo.show();
                    dialogDesYesNo.setContent("确认取消关注吗？");
                    dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYesNo.dismiss();
                            LoadDialog.show(mContext);
                            request("2", GUAN_DATA);
                        }

                        @Override
                        public void onButtonClickNo(View view) {
                            dialogDesYesNo.dismiss();
                        }
                    });
                } else if ("2".equals(sRes.getData().getInfo().getIs_show())) {
                    LoadDialog.show(mContext);
                    request("1", GUAN_DATA);
                }
                break;
        }
    }
    /**
     * True once a header response with both data and info is cached. Every click case that reads
     * sRes checks this first.
     */
    private boolean hasHeaderInfo() {
        return sRes != null && sRes.getData() != null && sRes.getData().getInfo() != null;
    }

    /**
     * Builds an ACTION_SEND intent with this screen's own extras (my_type, share_user_id, _id,
     * title, content, face) and targets SharedReceiverActivity by explicit class name. Subject and
     * text are added only when they are non-empty. A non-empty title wraps the intent in a chooser
     * with that title; otherwise the intent is started directly.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri, String photo_url) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("my_type", "SHARE_APPLICANT_ENTITY_DETAILS");//自定义分享类型
            intent.putExtra("share_user_id", _user_id);
            intent.putExtra("_id",_id);
            intent.putExtra("title",dlgTitle);
            intent.putExtra("content",subject);
            intent.putExtra("face",photo_url);
            if (subject != null && !"".equals(subject))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (content != null && !"".equals(content))
                intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.setClassName("cn.rongcloud.zhongxingtong","cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");
            if (dlgTitle != null && !"".equals(dlgTitle))
                startActivity(Intent.createChooser(intent, dlgTitle));
            else
                startActivity(intent);
        }
    }


}
