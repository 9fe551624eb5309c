/*
 * Shows a distributor's earnings summary for one shop together with a paged goods list, and sends
 * taps on to the withdraw, detail, apply and related screens. onCreate reads the login id from
 * preferences and the shop id from the intent, binds the views, then issues two requests keyed by
 * INFO_DATA and LIST_DATA. doInBackground runs the matching SealAction call, and onSuccess or
 * onFailure update the views with the result. The info response is kept in a field that later
 * click handlers read, and the five tab rows change yj_status and fetch the info again. The goods
 * list grows page by page through the page counter and the isLoading flag, which the scroll
 * listener, the refresh listener and both result callbacks share.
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
 * Implements OnClickListener itself, so every clickable view registered in initView goes to the
 * single onClick switch below.
 */
public class MinQiSalesmanListActivity extends BaseActivity implements View.OnClickListener {

    CircleImageView civ_header;
    TextView tv_name, tv_adds, tv_tixian_money, tv_yeji_more;
    LinearLayout ll_body1, ll_body2, ll_body3, ll_body4;
    LinearLayout ll_yj_1, ll_yj_2, ll_yj_3, ll_yj_4, ll_yj_5;

    TextView tv_yj_body1, tv_yj_body2, tv_yj_body3, tv_yj_body4, tv_yj_body5;
    View view_yj_body1, view_yj_body2, view_yj_body3, view_yj_body4, view_yj_body5;

    TextView tv_yj_1, tv_yj_2, tv_yj_3;

    Button btn_left_body;
    TextView text_right_body, tv_title_body;

    TextView tv_xiaoshou_money, tv_jianjie_money, tv_shouyi_money, tv_tixian, tv_tixian_mingxi, tv_ywy_apply, tv_jxs_count, tv_jxs_yj;

    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private MinQiDistributorGoodsListAdapter adapter;
    /**
     * Backing list for the adapter; on a first-page success it is replaced by the list object
     * returned in the response, and later pages are appended to that same object.
     */
    private List<MinQiDistributorGoodsListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * Page number of the goods list, starting at 1; the scroll listener increments it before a
     * load, refresh resets it to 1, and a failed later page decrements it so the same page is
     * requested again.
     */
    private int page = 1;
    /**
     * True from when a list request is issued until onSuccess or onFailure handles LIST_DATA;
     * while it is true, bottom-of-scroll events are ignored. The refresh listener does not check
     * it.
     */
    private boolean isLoading = false;
    String shop_id;
    /**
     * Tab selector sent as a parameter of the info request; the ll_yj rows set it to a value from
     * "1" to "5", and it starts at "1".
     */
    String yj_status = "1";
    /**
     * Last info response, stored before its code is checked, so it is non-null after any
     * successful info call even when the code is not 200; the withdraw and apply handlers read
     * from it.
     */
    MinQiDistributorInfoResponse distributorNewInfoResponse;
    /**
     * Request codes that doInBackground, onSuccess and onFailure switch on.
     */
    private static final int INFO_DATA = 11;
    private static final int LIST_DATA = 12;

    /**
     * Looks up every view and registers this activity as the click listener on the tappable ones;
     * it must run before initData, which attaches the adapter to listView.
     */
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with a span count of 1 lays the goods out as a single column.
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

        // Tab labels and underline views that setViewData recolors and shows or hides as a group.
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

        tv_jxs_count = (TextView) findViewById(R.id.tv_jxs_count);
        tv_jxs_yj = (TextView) findViewById(R.id.tv_jxs_yj);
    }

    public void initData() {
        // The shop id comes from the launching intent and is passed unchanged to both requests and
        // to every screen opened from here; if the extra is absent it stays null.
        shop_id = getIntent().getStringExtra("shop_id");
        adapter = new MinQiDistributorGoodsListAdapter(this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page, so the first-page branch in onSuccess
                // replaces the list instead of appending to it.
                page = 1;
                initConrtolGoodList();
                // The swipe spinner is stopped at once; progress is shown instead by the
                // LoadDialog that initConrtolGoodList opens.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // The scroll counts as reaching the bottom only when scrollY exactly equals the
            // content height minus the viewport height; for example, content of 2000 px in a
            // viewport of 800 px triggers at scrollY 1200.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //scrollY == 0 顶端
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    //滚动到底部
                    //发送请求开始下一页的数据显示
                    page++;
                    // The page is incremented before the request; a bottom event while a load is
                    // in flight is ignored. If a later page comes back empty, page is not rolled
                    // back.
                    initConrtolGoodList();
                }
            }
        });

        // Tapping an item's button opens the goods detail for that goods id and this shop, flagged
        // as coming from the distributor screen and carrying the item's fx_money.
        adapter.setOnItemButtonClick(new MinQiDistributorGoodsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MinQiDistributorGoodsListResponse.InfoBean data, View view) {
                Intent intent = new Intent(mContext, ProjectSpecialGoodsDetailActivity.class);
                intent.putExtra("goods_id", String.valueOf(data.getGoods_id()));
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("from_distributor", true);
                intent.putExtra("mType", "2");
                intent.putExtra("is_bind_role", "1");
                intent.putExtra("zhuli_fx_money", data.getFx_money());
                startActivity(intent);

            }
        });
    }

    /**
     * Requests the current page of goods only when a login id is present; it sets isLoading first
     * so the scroll listener cannot queue another load until a result arrives.
     */
    public void initConrtolGoodList() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    /**
     * Fetches the summary info for the current yj_status; it is called at start, on every tab
     * change and whenever the UPDATA_MINQI_YWY broadcast arrives.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(INFO_DATA, true);
        }
    }

    private SharedPreferences sp;
    /**
     * Read once in onCreate from the config preferences; an absent login id yields an empty
     * string, which makes initConrtol and initConrtolGoodList skip their requests.
     */
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_salesman_list);
        setTitle("");
        setHeadVisibility(View.GONE);
        sp = this.getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        // initView must run before initData, because initData sets the adapter and listeners on
        // views that initView looks up.
        initView();
        initData();
        // The info request only runs when a login id is stored. Without one,
        // distributorNewInfoResponse stays null, and the withdraw and apply handlers in onClick
        // do nothing.
        initConrtol();
        // The first list page is requested directly rather than through initConrtolGoodList, so no
        // login id check or LoadDialog applies here; isLoading is set first so bottom-of-scroll
        // events wait for this first page.
        isLoading = true;
        request(LIST_DATA, true);
        // Registered under the same action name that onDestroy removes; each broadcast reruns
        // initConrtol, so the summary and status are fetched from the server again.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_MINQI_YWY", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initConrtol();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removes the receiver added in onCreate before the activity is torn down, so the
        // broadcast no longer calls initConrtol on this instance.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_MINQI_YWY");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Runs the call that matches the request code and returns its response object, which
        // onSuccess then casts by the same code; the info call sends whatever yj_status holds at
        // that moment.
        if (requestCode == INFO_DATA) {
            return new SealAction(this).getMinQiDistributoInfo(user_id, shop_id, yj_status, "2");
        } else if (requestCode == LIST_DATA) {
            // The page number is read here on the background thread when the request runs, not
            // when it was queued, so a refresh that changes page in between changes which page
            // is fetched.
            return new SealAction(this).getMinQiDistributoGoodsList(user_id, shop_id, String.valueOf(page), "2");
        }
        // Any other request code yields null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INFO_DATA:
                // The dialog is dismissed before the code check, so it closes even on a response
                // whose code is not 200, and that response leaves the views unchanged.
                LoadDialog.dismiss(mContext);
                distributorNewInfoResponse = ((MinQiDistributorInfoResponse) result);
                if (distributorNewInfoResponse.getCode() == 200) {
                    ImageLoader.getInstance().displayImage(distributorNewInfoResponse.getData().getInfo().getFace(), civ_header);
                    tv_title_body.setText(distributorNewInfoResponse.getData().getInfo().getShop_name());
                    tv_name.setText(distributorNewInfoResponse.getData().getInfo().getNickname());
                    tv_adds.setText(distributorNewInfoResponse.getData().getInfo().getAddress());
                    // tv_xiaoshou_money and tv_jxs_yj below both show the jxs_xs value.
                    tv_xiaoshou_money.setText(distributorNewInfoResponse.getData().getInfo().getJxs_xs());
                    tv_jianjie_money.setText(distributorNewInfoResponse.getData().getInfo().getJxs_team_yj());
                    tv_shouyi_money.setText(distributorNewInfoResponse.getData().getInfo().getJxs_sy());
                    tv_tixian_money.setText(distributorNewInfoResponse.getData().getInfo().getJxs_ktx());

                    tv_yj_1.setText(distributorNewInfoResponse.getData().getInfo().getXs_money());
                    tv_yj_2.setText(distributorNewInfoResponse.getData().getInfo().getOrder_num());//订单
                    tv_yj_3.setText(distributorNewInfoResponse.getData().getInfo().getYj_money());

                    tv_jxs_count.setText(distributorNewInfoResponse.getData().getInfo().getJxs_num());
                    tv_jxs_yj.setText(distributorNewInfoResponse.getData().getInfo().getJxs_xs());
                }
                break;
            case LIST_DATA:
                // Cleared before anything else so the next bottom-of-scroll event can load again,
                // whatever the response code.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                MinQiDistributorGoodsListResponse sRes = (MinQiDistributorGoodsListResponse) result;
                if (sRes.getCode() == 200) {
                    List<MinQiDistributorGoodsListResponse.InfoBean> list = sRes.getData().getList();
                    // On page 1 a non-empty list replaces the shown data; an empty first page
                    // leaves whatever the adapter already shows and displays no message.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        // Later pages are appended; an empty later page only shows the server
                        // message, so if page 3 comes back empty the next bottom event asks for
                        // page 4.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }

                    }
                } else {
                    // A failed later page steps the counter back so the next bottom event retries
                    // it; for example, a failure on page 3 leaves page at 2, and the next scroll
                    // requests 3 again. Page is never taken below 1.
                    if (page > 1) page--;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Dismisses the dialog for either request; the list-only steps mirror the failure branch
        // of onSuccess by clearing isLoading and stepping back one page when page is above 1.
        LoadDialog.dismiss(mContext);
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }


    @Override
    public void onClick(View view) {
        // Every view registered in initView lands here; ll_body2 and ll_body4 both just close this
        // screen.
        switch (view.getId()) {
            case R.id.ll_body1:
                Intent intent = new Intent();
                intent.setClass(mContext, ZxClassActivity.class);
                intent.putExtra("_id", "3");
                startActivity(intent);
                break;
            case R.id.ll_body2:
                finish();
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
            // Each tab row stores its number as yj_status and calls setViewData, which highlights
            // that tab and fetches the info again so the figures match the selected tab.
            case R.id.ll_yj_1:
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
            case R.id.tv_tixian:
                // isInfoLoaded guards the getData().getInfo() chain used below.
                if (!isInfoLoaded()) {
                    break;
                }
                intent = new Intent();
                intent.setClass(mContext, MinQiTixianActivity.class);
                intent.putExtra("shop_id", shop_id);
                // This depends on the info response having loaded; tapping before it arrives
                // does nothing.
                intent.putExtra("money", distributorNewInfoResponse.getData().getInfo().getJxs_ktx());
                // The gz text goes to the withdraw screen under the xieyi key, alongside the
                // withdrawable amount also shown in tv_tixian_money.
                intent.putExtra("xieyi", distributorNewInfoResponse.getData().getInfo().getGz());
                startActivity(intent);
                break;
            case R.id.tv_tixian_mingxi:
                intent = new Intent();
                intent.setClass(mContext, MinQiDistributorMoneyListActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            case R.id.tv_yeji_more:
                intent = new Intent();
                intent.setClass(mContext, MinQiDistributorListMoreActivity.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.tv_ywy_apply:
                if (!isInfoLoaded()) {
                    break;
                }
                // Branches on the status string from the info response: "2" and "5" lead to the
                // apply screen with the xy text after a confirm dialog, "4" opens the salesman
                // list directly, "1" and "3" show a dialog that only closes, and any other value
                // does nothing.
                if ("2".equals(distributorNewInfoResponse.getData().getInfo().getStatus())) {//未申请
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    // The dialog is shown before its content is set, and the confirm handler
                    // captures dialogDesYes so it can dismiss the dialog before opening the apply
                    // screen.
                    dialogDesYes.show();
                    dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(mContext, MinQiSalesmanApplyActivity.class);
                            intent.putExtra("xieyi", distributorNewInfoResponse.getData().getInfo().getXy());
                            startActivity(intent);
                        }
                    });
                } else if ("4".equals(distributorNewInfoResponse.getData().getInfo().getStatus())) {
                    startActivity(new Intent(mContext, SalesmanListNewActivity.class));
                } else if ("3".equals(distributorNewInfoResponse.getData().getInfo().getStatus())) {//审核中
                    DialogDesYesBonus dialogDesYes = new DialogDesYesBonus(mContext);
                    dialogDesYes.show();
                    // The bonus dialog receives the status, record id, apply time and message, the
                    // same arguments used in the "5" branch below.
                    dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getStatus(), distributorNewInfoResponse.getData().getInfo().getId(), distributorNewInfoResponse.getData().getInfo().getApply_time(), distributorNewInfoResponse.getData().getInfo().getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesBonus.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                } else if ("5".equals(distributorNewInfoResponse.getData().getInfo().getStatus())) {//审核失败 重新申请
                    DialogDesYesBonus dialogDesYes = new DialogDesYesBonus(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(distributorNewInfoResponse.getData().getInfo().getStatus(), distributorNewInfoResponse.getData().getInfo().getId(), distributorNewInfoResponse.getData().getInfo().getApply_time(), distributorNewInfoResponse.getData().getInfo().getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesBonus.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();


                            Intent intent = new Intent();
                            intent.setClass(mContext, MinQiSalesmanApplyActivity.class);
                            intent.putExtra("xieyi", distributorNewInfoResponse.getData().getInfo().getXy());
                            startActivity(intent);
                        }
                    });
                } else if ("1".equals(distributorNewInfoResponse.getData().getInfo().getStatus())) {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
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
     * True only when the info response and its data and info objects are all non-null; the click
     * handlers use it to skip taps made before the info loads or after a response without data.
     */
    private boolean isInfoLoaded() {
        return distributorNewInfoResponse != null && distributorNewInfoResponse.getData() != null
                && distributorNewInfoResponse.getData().getInfo() != null;
    }

    /**
     * Resets all five tab labels to gray999 and hides all five underlines, then highlights only
     * the tab at pos; a pos outside 1 to 5 leaves every tab unhighlighted.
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
        // Fetches the info again with the yj_status the caller set just before, so callers must
        // assign yj_status first.
        initConrtol();
    }

}
