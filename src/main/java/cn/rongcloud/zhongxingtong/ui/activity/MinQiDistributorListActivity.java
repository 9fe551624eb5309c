/*
 * Shows a distributor's dashboard for one shop: profile, earnings figures, role label and a paged
 * goods list, plus buttons that open related screens. onCreate reads the login id and the shop_id
 * extra, wires views and listeners, then starts two requests identified by INFO_DATA and
 * LIST_DATA. doInBackground builds each request from the current field values, and onSuccess and
 * onFailure route the result by the same code. The fields page and isLoading are shared by the
 * pull-to-refresh, scroll-to-bottom and response handlers to keep paging consistent.
 * distributorNewInfoResponse holds the last info response for later clicks, and both a tab choice
 * (yj_status) and a broadcast trigger a fresh info request.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorGoodsListResponse;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorInfoResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesBonus;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiDistributorGoodsListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener: every view registered in initView reaches onClick, which
 * switches on the view id.
 */
public class MinQiDistributorListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to request() and matched in doInBackground, onSuccess and onFailure; in
     * the shown code they are only compared with each other.
     */
    private static final int LIST_DATA = 12;
    private static final int INFO_DATA = 11;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;

    private RecyclerView listView;
    private MinQiDistributorGoodsListAdapter adapter;
    CircleImageView civ_header;
    TextView tv_title_body, text_right_body, tv_name, tv_adds, tv_tixian_money, tv_yeji_more, tv_yj_body1, tv_yj_body2, tv_yj_body3, tv_yj_body4, tv_yj_body5, tv_xiaoshou_money, tv_jianjie_money, tv_shouyi_money,
            tv_tixian, tv_tixian_mingxi, tv_ywy_apply, tv_jxs_status;
    TextView tv_yj_1, tv_yj_2, tv_yj_3;
    LinearLayout ll_body1, ll_body2, ll_body3, ll_body4, ll_body5;
    LinearLayout ll_yj_1, ll_yj_2, ll_yj_3, ll_yj_4, ll_yj_5;
    View view_yj_body1, view_yj_body2, view_yj_body3, view_yj_body4, view_yj_body5;
    /**
     * Items handed to the adapter. After a first-page response this becomes the response's own
     * list object, and later pages are appended to it.
     */
    private List<MinQiDistributorGoodsListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * 1-based goods page number: refresh resets it to 1, a bottom scroll increments it, and a
     * failed or non-200 page rolls it back, never below 1.
     */
    private int page = 1;
    /**
     * True while a goods-list request is outstanding. Only the scroll listener checks it, so
     * pull-to-refresh can still start a request while another is loading.
     */
    private boolean isLoading = false;
    String shop_id;
    Button btn_left_body;
    /**
     * Selected performance tab, "1" to "5", sent with every info request; onClick sets it before
     * setViewData refetches.
     */
    String yj_status = "1";


    /**
     * Looks up all views and registers this activity as click listener on the navigation blocks,
     * tabs and action texts. It must run before initData, which uses listView, swipeRefreshLayout
     * and nestedScrollView.
     */
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with one span, so items stack as a single vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));

        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_adds = (TextView) findViewById(R.id.tv_adds);
        tv_tixian_money = (TextView) findViewById(R.id.tv_tixian_money);
        tv_yeji_more = (TextView) findViewById(R.id.tv_yeji_more);
        tv_yeji_more.setOnClickListener(this);

        ll_body1 = (LinearLayout) findViewById(R.id.ll_body1);
        ll_body1.setOnClickListener(this);
        ll_body2 = (LinearLayout) findViewById(R.id.ll_body2);
        ll_body2.setOnClickListener(this);
        ll_body3 = (LinearLayout) findViewById(R.id.ll_body3);
        ll_body3.setOnClickListener(this);
        ll_body4 = (LinearLayout) findViewById(R.id.ll_body4);
        ll_body4.setOnClickListener(this);
        ll_body5 = (LinearLayout) findViewById(R.id.ll_body5);
        ll_body5.setOnClickListener(this);

        ll_yj_1 = (LinearLayout) findViewById(R.id.ll_yj_1);
        ll_yj_2 = (LinearLayout) findViewById(R.id.ll_yj_2);
        ll_yj_3 = (LinearLayout) findViewById(R.id.ll_yj_3);
        ll_yj_4 = (LinearLayout) findViewById(R.id.ll_yj_4);
        ll_yj_5 = (LinearLayout) findViewById(R.id.ll_yj_5);
        ll_yj_1.setOnClickListener(this);
        ll_yj_2.setOnClickListener(this);
        ll_yj_3.setOnClickListener(this);
        ll_yj_4.setOnClickListener(this);
        ll_yj_5.setOnClickListener(this);

        tv_yj_body1 = (TextView) findViewById(R.id.tv_yj_body1);
        tv_yj_body2 = (TextView) findViewById(R.id.tv_yj_body2);
        tv_yj_body3 = (TextView) findViewById(R.id.tv_yj_body3);
        tv_yj_body4 = (TextView) findViewById(R.id.tv_yj_body4);
        tv_yj_body5 = (TextView) findViewById(R.id.tv_yj_body5);

        view_yj_body1 = findViewById(R.id.view_yj_body1);
        view_yj_body2 = findViewById(R.id.view_yj_body2);
        view_yj_body3 = findViewById(R.id.view_yj_body3);
        view_yj_body4 = findViewById(R.id.view_yj_body4);
        view_yj_body5 = findViewById(R.id.view_yj_body5);

        tv_yj_1 = (TextView) findViewById(R.id.tv_yj_1);
        tv_yj_2 = (TextView) findViewById(R.id.tv_yj_2);
        tv_yj_3 = (TextView) findViewById(R.id.tv_yj_3);

        tv_title_body = (TextView) findViewById(R.id.tv_title_body);
        tv_title_body.setOnClickListener(this);
        text_right_body = (TextView) findViewById(R.id.text_right_body);
        text_right_body.setOnClickListener(this);
        tv_xiaoshou_money = (TextView) findViewById(R.id.tv_xiaoshou_money);
        tv_jianjie_money = (TextView) findViewById(R.id.tv_jianjie_money);
        tv_shouyi_money = (TextView) findViewById(R.id.tv_shouyi_money);
        tv_tixian_money = (TextView) findViewById(R.id.tv_tixian_money);
        tv_tixian = (TextView) findViewById(R.id.tv_tixian);
        tv_tixian.setOnClickListener(this);
        tv_tixian_mingxi = (TextView) findViewById(R.id.tv_tixian_mingxi);
        tv_tixian_mingxi.setOnClickListener(this);
        tv_ywy_apply = (TextView) findViewById(R.id.tv_ywy_apply);
        tv_ywy_apply.setOnClickListener(this);
        tv_jxs_status = (TextView) findViewById(R.id.tv_jxs_status);
    }

    /**
     * Reads the shop id passed by the caller and attaches the adapter plus the refresh, scroll and
     * item listeners. If the extra is absent shop_id is null, and that null is what later requests
     * and extras carry.
     */
    public void initData() {
        shop_id = getIntent().getStringExtra("shop_id");

        adapter = new MinQiDistributorGoodsListAdapter(this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, so on success the first-page branch replaces
                // the list instead of appending to it.
                page = 1;
                initConrtolGoodList();
                // The spinner is hidden as soon as the request is queued; the LoadDialog shown by
                // initConrtolGoodList is what signals the wait.
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        // For example, with 3000 px of content in an 1800 px viewport, the listener below loads
        // more only when scrollY is exactly 1200.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load-more fires only when the scroll position equals the exact bottom (child
                // height minus viewport height). Each exact hit increments page before the
                // request, so reaching the bottom again asks for the next page, unless an
                // earlier request is still in flight.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtolGoodList();
                }

            }
        });

        // Each item's button opens the goods detail screen for that goods id, flagged as coming
        // from the distributor screen and carrying the item's fx_money.
        adapter.setOnItemButtonClick(new MinQiDistributorGoodsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MinQiDistributorGoodsListResponse.InfoBean data, View view) {
                Intent intent = new Intent(mContext, ProjectSpecialGoodsDetailActivity.class);
                // The goods id is turned into a String here, so the detail screen must read
                // goods_id as a String extra.
                intent.putExtra("goods_id", String.valueOf(data.getGoods_id()));
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("from_distributor", true);
                intent.putExtra("mType", "1");
                intent.putExtra("is_bind_role", "1");
                // putExtra picks its overload from the type getFx_money returns, so the receiving
                // screen must read zhuli_fx_money with the matching getter.
                intent.putExtra("zhuli_fx_money",data.getFx_money());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取商品列表
     */
    public void initConrtolGoodList() {
        // Without a stored login id nothing is requested, isLoading stays false and page keeps the
        // value the caller set; for example, a bottom scroll that raised page from 1 to 2 leaves
        // it at 2.
        if (!TextUtils.isEmpty(user_id)) {
            // Set before the request so that scroll events arriving in the meantime do not queue a
            // second page.
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    /**
     * 获取经销商信息
     */
    public void initConrtol() {
        // Unlike the list request this does not touch isLoading, so info reloads never hold back
        // list paging.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(INFO_DATA, true);
        }
    }

    /**
     * Per-app "config" preferences; their "loginid" entry becomes user_id, and it defaults to an
     * empty string, which makes both init methods skip their requests.
     */
    private SharedPreferences sp;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_distributor_list);
        setTitle("");
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        // Fetches the profile for the default tab, yj_status "1".
        initConrtol();
        // The first list request calls request() directly instead of going through
        // initConrtolGoodList, so it skips the login-id check and shows no LoadDialog of its own.
        // Since page is still 1, its response takes the refresh branch.
        isLoading = true;
        request(LIST_DATA, true);

        // Whenever the UPDATA_MINQI_YWY action is broadcast, the profile is reloaded with the
        // current yj_status, which refreshes the role label and the apply button.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_MINQI_YWY", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the action registered in onCreate, pairing that addAction call, before the base
        // class finishes destruction.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_MINQI_YWY");
        super.onDestroy();
    }

    /**
     * Builds the call for a request code from the current field values. The info call sends
     * user_id, shop_id and the selected yj_status, and the list call sends the current page. Any
     * other code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INFO_DATA) {
            return new SealAction(this).getMinQiDistributoInfo(user_id, shop_id, yj_status, "1");
        } else if (requestCode == LIST_DATA) {
            // page is read when the background call runs, not when it was queued. A refresh that
            // changes page in between alters which page is fetched.
            return new SealAction(this).getMinQiDistributoGoodsList(user_id, shop_id, String.valueOf(page), "1");
        }
        return null;
    }

    /**
     * Last info response received, used by the withdraw and apply clicks; it stays null until the
     * first info response arrives.
     */
    MinQiDistributorInfoResponse distributorNewInfoResponse;
    /**
     * Lets the avatar load only from the first successful info response; later reloads update the
     * texts but not the image.
     */
    boolean isFirst = true;

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INFO_DATA:
                LoadDialog.dismiss(mContext);
                // Stored before the code check, so a non-200 response also replaces the one the
                // click handlers read.
                distributorNewInfoResponse = ((MinQiDistributorInfoResponse) result);
                // On any other code the views keep their previous values and no message is shown.
                if (distributorNewInfoResponse.getCode() == 200) {
                    if (isFirst) {
                        ImageLoader.getInstance().displayImage(distributorNewInfoResponse.getData().getInfo().getFace(), civ_header);
                        isFirst = false;
                    }
                    tv_title_body.setText(distributorNewInfoResponse.getData().getInfo().getShop_name());
                    tv_name.setText(distributorNewInfoResponse.getData().getInfo().getNickname());
                    tv_adds.setText(distributorNewInfoResponse.getData().getInfo().getAddress());
                    tv_xiaoshou_money.setText(distributorNewInfoResponse.getData().getInfo().getJxs_xs());
                    tv_jianjie_money.setText(distributorNewInfoResponse.getData().getInfo().getJxs_team_yj());
                    tv_shouyi_money.setText(distributorNewInfoResponse.getData().getInfo().getJxs_sy());
                    tv_tixian_money.setText(distributorNewInfoResponse.getData().getInfo().getJxs_ktx());
                    tv_yj_1.setText(distributorNewInfoResponse.getData().getInfo().getXs_money());
                    tv_yj_2.setText(distributorNewInfoResponse.getData().getInfo().getOrder_num());
                    tv_yj_3.setText(distributorNewInfoResponse.getData().getInfo().getYj_money());
                    // The apply button is hidden first and shown again only for jxs_status "1", so
                    // a reload that reports another role hides it.
                    tv_ywy_apply.setVisibility(View.GONE);
                    // Values "1" to "5" pick the role label; any other value leaves the label as
                    // the previous response set it.
                    if ("1".equals(distributorNewInfoResponse.getData().getInfo().getJxs_status())) {
                        tv_jxs_status.setText("经销商");
                        tv_ywy_apply.setVisibility(View.VISIBLE);
                    } else if ("2".equals(distributorNewInfoResponse.getData().getInfo().getJxs_status())) {
                        tv_jxs_status.setText("业务员");
                    } else if ("3".equals(distributorNewInfoResponse.getData().getInfo().getJxs_status())) {
                        tv_jxs_status.setText("初级经理");
                    } else if ("4".equals(distributorNewInfoResponse.getData().getInfo().getJxs_status())) {
                        tv_jxs_status.setText("中级经理");
                    } else if ("5".equals(distributorNewInfoResponse.getData().getInfo().getJxs_status())) {
                        tv_jxs_status.setText("高级经理");
                    }
                }
                break;
            case LIST_DATA:
                // Cleared before anything else so that paging can resume whatever code the
                // response carries.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                // The cast relies on LIST_DATA results being the goods-list response built in
                // doInBackground.
                MinQiDistributorGoodsListResponse sRes = ((MinQiDistributorGoodsListResponse) result);
                if (sRes.getCode() == 200) {
                    List<MinQiDistributorGoodsListResponse.InfoBean> list = sRes.getData().getList();
                    // page == 1 means a first load or a refresh. A null or empty list leaves the
                    // items already shown in place instead of clearing them.
                    if (page == 1) {//刷新
                        if (list != null && list.size() > 0) {
                            // mList now refers to the response's list, so later pages are appended
                            // to that same object.
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {//加载更多
                        // For example, if page 3 returns five items, mList grows by five and the
                        // adapter receives the whole list again. An empty page instead shows the
                        // server message and leaves page at 3, so the next bottom hit asks for
                        // page 4.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A rejected page is undone: if page 3 was requested and the code is not 200,
                    // page drops back to 2 so the next bottom hit asks for 3 again; page 1 stays
                    // 1.
                    if (page > 1) page--;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure, for either request code, closes the dialog and shows the same generic
        // message. A failed list page rolls the page counter back.
        LoadDialog.dismiss(mContext);
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }

    /**
     * The five ll_body blocks open related screens with shop_id (ll_body4 just closes this
     * screen), the ll_yj tabs select a performance tab, and the text buttons open withdrawal, its
     * history, more results or the salesman flow.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_body1:
                intent = new Intent();
                intent.setClass(mContext, ZxClassActivity.class);
                // ZxClassActivity receives a fixed "_id" of "3" rather than the shop id.
                intent.putExtra("_id", "3");
                startActivity(intent);
                break;
            case R.id.ll_body2:
                intent = new Intent();
                intent.setClass(mContext, MinQiXiaoFeiFuliActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            case R.id.ll_body3:
                intent = new Intent();
                intent.setClass(mContext, MinQiDistributorFuliActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            case R.id.ll_body4:
                finish();
                break;
            case R.id.ll_body5:
                intent = new Intent();
                intent.setClass(mContext, MinQiDistributorShouYiRankActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            case R.id.ll_yj_1:
                // Each tab stores its number as a string for the next info request and then
                // highlights itself; setViewData sends that request.
                yj_status = "1";
                setViewData(1);
                break;
            case R.id.ll_yj_2:
                yj_status = "2";
                setViewData(2);
                break;
            case R.id.ll_yj_3:
                yj_status = "3";
                setViewData(3);
                break;
            case R.id.ll_yj_4:
                yj_status = "4";
                setViewData(4);
                break;
            case R.id.ll_yj_5:
                yj_status = "5";
                setViewData(5);
                break;
            case R.id.tv_tixian:// 提现
                // distributorNewInfoResponse is set only after an info response arrives. This
                // click, and tv_ywy_apply below, do nothing until then.
                if (distributorNewInfoResponse == null) {
                    break;
                }
                intent = new Intent();
                intent.setClass(mContext, MinQiTixianActivity.class);
                intent.putExtra("shop_id", shop_id);
                // Passes the same jxs_ktx value shown in tv_tixian_money and the gz text from the
                // last info response.
                intent.putExtra("money", distributorNewInfoResponse.getData().getInfo().getJxs_ktx());
                intent.putExtra("xieyi", distributorNewInfoResponse.getData().getInfo().getGz());
                startActivity(intent);
                break;
            case R.id.tv_tixian_mingxi:// 提现明细
                intent = new Intent();
                intent.setClass(mContext, MinQiDistributorMoneyListActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            case R.id.tv_yeji_more:// 查看更多业绩
                intent = new Intent();
                intent.setClass(mContext, MinQiDistributorListMoreActivity.class);
                intent.putExtra("shop_id", shop_id);
                // The more-results screen always receives type "1" from here.
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.tv_ywy_apply:// 业务员申请
                if (distributorNewInfoResponse == null) {
                    break;
                }
                // Branches on getStatus, a different field from the jxs_status that decides
                // whether this button is visible. Status "4" and "3" both end in the apply screen,
                // after the special-money and bonus dialog respectively; "5" opens the salesman
                // list directly; "2" and "1" only show a dialog; any other value does nothing.
                if ("4".equals(distributorNewInfoResponse.getData().getInfo().getStatus())) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            // distributorNewInfoResponse is read when the confirm button is
                            // pressed, not when the dialog opened, so an info reload in between
                            // supplies these extras.
                            Intent intent = new Intent();
                            intent.setClass(mContext, MinQiSalesmanApplyActivity.class);
                            // Forwards the getXy text plus the id and name of each of the five
                            // region levels from the info response.
                            intent.putExtra("xieyi", distributorNewInfoResponse.getData().getInfo().getXy());
                            intent.putExtra("shop_id", shop_id);
                            intent.putExtra("province_id", distributorNewInfoResponse.getData().getInfo().getProvince_id());
                            intent.putExtra("city_id", distributorNewInfoResponse.getData().getInfo().getCity_id());
                            intent.putExtra("area_id", distributorNewInfoResponse.getData().getInfo().getArea_id());
                            intent.putExtra("region_id", distributorNewInfoResponse.getData().getInfo().getRegion_id());
                            intent.putExtra("cun_id", distributorNewInfoResponse.getData().getInfo().getCun_id());
                            intent.putExtra("province_name", distributorNewInfoResponse.getData().getInfo().getProvince_name());
                            intent.putExtra("city_name", distributorNewInfoResponse.getData().getInfo().getCity_name());
                            intent.putExtra("area_name", distributorNewInfoResponse.getData().getInfo().getArea_name());
                            intent.putExtra("region_name", distributorNewInfoResponse.getData().getInfo().getRegion_name());
                            intent.putExtra("cun_name", distributorNewInfoResponse.getData().getInfo().getCun_name());
                            startActivity(intent);
                        }
                    });
                } else if ("5".equals(distributorNewInfoResponse.getData().getInfo().getStatus())) {
                    intent = new Intent();
                    intent.setClass(mContext, MinQiSalesmanListActivity.class);
                    intent.putExtra("shop_id", shop_id);
                    startActivity(intent);
                } else if ("2".equals(distributorNewInfoResponse.getData().getInfo().getStatus())) {
                    final DialogDesYesBonus dialogDesYes = new DialogDesYesBonus(mContext);
                    dialogDesYes.show();
                    // The bonus dialog receives the status, record id, apply time and message of
                    // the latest info response.
                    dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getStatus(), distributorNewInfoResponse.getData().getInfo().getId(), distributorNewInfoResponse.getData().getInfo().getApply_time(), distributorNewInfoResponse.getData().getInfo().getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesBonus.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            // Confirming only closes the dialog; no screen follows for status "2".
                            dialogDesYes.dismiss();

                        }
                    });
                } else if ("3".equals(distributorNewInfoResponse.getData().getInfo().getStatus())) {
                    final DialogDesYesBonus dialogDesYes = new DialogDesYesBonus(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getStatus(), distributorNewInfoResponse.getData().getInfo().getId(), distributorNewInfoResponse.getData().getInfo().getApply_time(), distributorNewInfoResponse.getData().getInfo().getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesBonus.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(mContext, MinQiSalesmanApplyActivity.class);
                            intent.putExtra("xieyi", distributorNewInfoResponse.getData().getInfo().getXy());
                            intent.putExtra("shop_id", shop_id);
                            intent.putExtra("province_id", distributorNewInfoResponse.getData().getInfo().getProvince_id());
                            intent.putExtra("city_id", distributorNewInfoResponse.getData().getInfo().getCity_id());
                            intent.putExtra("area_id", distributorNewInfoResponse.getData().getInfo().getArea_id());
                            intent.putExtra("region_id", distributorNewInfoResponse.getData().getInfo().getRegion_id());
                            intent.putExtra("cun_id", distributorNewInfoResponse.getData().getInfo().getCun_id());
                            intent.putExtra("province_name", distributorNewInfoResponse.getData().getInfo().getProvince_name());
                            intent.putExtra("city_name", distributorNewInfoResponse.getData().getInfo().getCity_name());
                            intent.putExtra("area_name", distributorNewInfoResponse.getData().getInfo().getArea_name());
                            intent.putExtra("region_name", distributorNewInfoResponse.getData().getInfo().getRegion_name());
                            intent.putExtra("cun_name", distributorNewInfoResponse.getData().getInfo().getCun_name());
                            startActivity(intent);
                        }
                    });
                } else if ("1".equals(distributorNewInfoResponse.getData().getInfo().getStatus())) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Marks tab pos as selected: all five labels are reset to gray999 with their indicator views
     * hidden, then the chosen one gets gray333 and its indicator is shown. A pos outside 1 to 5
     * leaves every tab unselected. It always ends by requesting fresh info, which carries the
     * yj_status the caller set just before.
     */
    private void setViewData(int pos) {
        tv_yj_body1.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body2.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body3.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body4.setTextColor(mContext.getResources().getColor(R.color.gray999));
        tv_yj_body5.setTextColor(mContext.getResources().getColor(R.color.gray999));
        view_yj_body1.setVisibility(View.GONE);
        view_yj_body2.setVisibility(View.GONE);
        view_yj_body3.setVisibility(View.GONE);
        view_yj_body4.setVisibility(View.GONE);
        view_yj_body5.setVisibility(View.GONE);
        switch (pos) {
            case 1:
                tv_yj_body1.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_yj_body2.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_yj_body3.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body3.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_yj_body4.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body4.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_yj_body5.setTextColor(mContext.getResources().getColor(R.color.gray333));
                view_yj_body5.setVisibility(View.VISIBLE);
                break;
        }
        initConrtol();
    }
}
