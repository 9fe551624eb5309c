/*
 * Shows the signed-in user's growth level and a paged two-column goods grid. onCreate binds views
 * and listeners, then sends the INFO_DATA request. Requests are sent through request with a code,
 * answered in doInBackground, and handled by that same code in onSuccess or onFailure. A
 * successful INFO_DATA response fills the header, progress bar, discount text and rank row, and
 * only then starts the first LIST_DATA load. Pull-to-refresh and scrolling to the bottom reload
 * the list, using the shared page and isLoading fields.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCLvGoodsListResponse;
import cn.rongcloud.zhongxingtong.server.response.McLvResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.MemberCenterLvAdapter;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imlib.model.UserInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 成长Lv
 */
public class MemberCenterLvActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the level data. Its success handler chains the first list load.
     */
    private static final int INFO_DATA = 10;
    /**
     * Request code for one page of goods. The page number comes from the page field.
     */
    private static final int LIST_DATA = 11;
    TextView tv_zhe_1;
    TextView tv_zhe_2;
    TextView tv_zhe_3;
    TextView tv_zhe_4;
    TextView tv_zhe_5;
    ImageView iv_zhe_1;
    ImageView iv_zhe_2;
    ImageView iv_zhe_3;
    ImageView iv_zhe_4;
    ImageView iv_zhe_5;
    TextView tv_shuoming;
    Button btn_left;
    Button btn_right;
    TextView tv_share_integral;
    CircleImageView mine_header;
    ImageView iv_lv;
    TextView tv_name;
    ProgressBar progressBar;
    TextView tv_jindu;
    TextView tv_jindu_des;
    TextView tv_yisheng;
    TextView tv_zhekou;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    RecyclerView listView;
    private MemberCenterLvAdapter adapter;
    /**
     * Holds the goods shown in the grid. Page 1 replaces the reference with the response's own
     * list, and later pages addAll onto that same list.
     */
    private List<MCLvGoodsListResponse.ListBean> mList = new ArrayList<>();
    private SharedPreferences sp;
    private String userId;
    /**
     * Latest level response. It stays null until an INFO_DATA success, and the tv_shuoming click
     * checks it before reading the description.
     */
    McLvResponse dRes;
    /**
     * One-based page number sent with LIST_DATA. A scroll raises it before the request, and a
     * failed later page lowers it again so the next scroll asks for the same page.
     */
    int page = 1;
    /**
     * Set while a list request is pending so the scroll listener does not queue a second page. It
     * is cleared on both success and failure of LIST_DATA.
     */
    private boolean isLoading = false;

    /**
     * Must run before initData, which uses listView, swipeRefreshLayout and nestedScrollView. This
     * activity is the click listener for the back button, the poster button and the description
     * text.
     */
    public void initView() {
        tv_zhe_1 = findViewById(R.id.tv_zhe_1);
        tv_zhe_2 = findViewById(R.id.tv_zhe_2);
        tv_zhe_3 = findViewById(R.id.tv_zhe_3);
        tv_zhe_4 = findViewById(R.id.tv_zhe_4);
        tv_zhe_5 = findViewById(R.id.tv_zhe_5);
        iv_zhe_1 = findViewById(R.id.iv_zhe_1);
        iv_zhe_2 = findViewById(R.id.iv_zhe_2);
        iv_zhe_3 = findViewById(R.id.iv_zhe_3);
        iv_zhe_4 = findViewById(R.id.iv_zhe_4);
        iv_zhe_5 = findViewById(R.id.iv_zhe_5);
        tv_shuoming = findViewById(R.id.tv_shuoming);
        tv_shuoming.setOnClickListener(this);
        btn_left = findViewById(R.id.btn_body_left);
        btn_left.setOnClickListener(this);
        btn_right = findViewById(R.id.btn_body_right);
        btn_right.setOnClickListener(this);
        tv_share_integral = findViewById(R.id.tv_share_integral);
        mine_header = findViewById(R.id.mine_header);
        iv_lv = findViewById(R.id.iv_lv);
        tv_name = findViewById(R.id.tv_name);
        progressBar = findViewById(R.id.progressBar);
        tv_jindu = findViewById(R.id.tv_jindu);
        tv_jindu_des = findViewById(R.id.tv_jindu_des);
        tv_yisheng = findViewById(R.id.tv_yisheng);
        tv_zhekou = findViewById(R.id.tv_zhekou);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 2));
        listView.addItemDecoration(new CardViewtemDecortion());
    }

    public void initData() {
        // An empty loginid, the default, makes initConrtol skip every list request.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        adapter = new MemberCenterLvAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new MemberCenterLvAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCLvGoodsListResponse.ListBean data, View view) {
                // An "in" value of "0" only shows a notice dialog. Any other value opens
                // ShopDetailActivity with the goods id parsed as an integer, so a non-numeric id
                // throws NumberFormatException, together with shop id 48 and the current user as
                // sharer.
                if ("0".equals(data.getIn())) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("您还不是VIP会员");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                    intent.putExtra("goods_id", Integer.valueOf(data.getGoods_id()));
                    intent.putExtra("shop_id", Integer.valueOf("48"));
                    intent.putExtra("share_user_id", userId);
                    startActivity(intent);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and reloads only the list, not the level data.
                // The spinner is stopped at once, and the load dialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // load the next page once scrolled to the bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This fires only when scrollY exactly equals the content height minus the
                // viewport height. Example: content 3000 and viewport 1800 trigger it at scrollY
                // 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

    }

    public void initConrtol() {
        // isLoading is set before the request is queued, so a scroll that arrives in the meantime
        // cannot start a second page.
        if (!TextUtils.isEmpty(userId)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Both requests read the fields userId and page at the time they run, not when they were
        // queued; a scroll waits until a pending list request has finished.
        if (requestCode == INFO_DATA) {
            // Each known code maps to one SealAction call. Any other code returns null.
            return new SealAction(this).getMCLvData(userId);
        } else if (requestCode == LIST_DATA) {
            return new SealAction(this).getMCLvList(String.valueOf(page), userId);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INFO_DATA:
                // Kept in a field so the description dialog can read rank_intro later.
                dRes = (McLvResponse) result;
                LoadDialog.dismiss(mContext);
                // Only code 200 counts as success. Any other code shows the server message, and
                // the goods list is never loaded.
                if (dRes.getCode() == 200) {
                    tv_share_integral.setText("成长值：" + dRes.getData().getShare_integral());
                    String username = sp.getString("loginnickname", "");
                    String userPortrait = sp.getString("loginPortrait", "");
                    tv_name.setText(username);
                    if (!TextUtils.isEmpty(userId)) {
                        // The portrait is resolved from a UserInfo built out of the cached
                        // nickname and portrait in the preferences.
                        String portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(userId, username, Uri.parse(userPortrait)));
                        ImageLoader.getInstance().displayImage(portraitUri, mine_header, App.getOptions());
                    }
                    ImageLoader.getInstance().displayImage(dRes.getData().getLev_img(), iv_lv, App.getOptions());
                    // Both values are parsed with Integer.valueOf, so a non-numeric string throws.
                    // Example: next_integral 120 and difference 83 give yy = 37, shown as
                    // "37/120".
                    int sy = Integer.valueOf(dRes.getData().getDifference());
                    int zg = Integer.valueOf(dRes.getData().getNext_integral());
                    int yy = zg - sy;
                    tv_jindu.setText(yy + "/" + zg);
                    tv_yisheng.setText(dRes.getData().getDiff_money());
                    // The discount is divided by 10 and rounded half-up to one decimal. Example:
                    // "85" gives 8.5, shown as "8.5折".
                    double discountInZhe = Double.valueOf(dRes.getData().getDiscount()) / 10;
                    // new BigDecimal(double) keeps the exact binary value of discountInZhe, so a
                    // value just under a .x5 boundary can round down.
                    BigDecimal bg = new BigDecimal(discountInZhe);
                    double roundedDiscount = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_zhekou.setText(roundedDiscount + "折");
                    // Integer division happens before the widening to double, so the fraction is
                    // already truncated. Example: yy=37, zg=120 gives 3700/120 = 30, not 30.83. A
                    // zg of 0 fills the bar instead.
                    double progress = zg == 0 ? progressBar.getMax() : (yy * 100) / zg;
                    progressBar.setProgress((int) progress);
                    adapter.setDataTxt(dRes.getData().getMy_vip_name(), dRes.getData().getGoods_discount());
                    // The rank row is filled only when the list has exactly five entries.
                    // Otherwise the five slots and tv_jindu_des keep their layout values.
                    if (dRes.getData().getRank_list() != null && dRes.getData().getRank_list().size() > 0 && dRes.getData().getRank_list().size() == 5) {
                        // Each of the five slots uses the same divide-by-10, one-decimal
                        // conversion as the user's own discount.
                        double rld1 = Double.valueOf(dRes.getData().getRank_list().get(0).getDiscount()) / 10;
                        BigDecimal rlbd1 = new BigDecimal(rld1);
                        double rldd1 = rlbd1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_zhe_1.setText(rldd1 + "折");

                        double rld2 = Double.valueOf(dRes.getData().getRank_list().get(1).getDiscount()) / 10;
                        BigDecimal rlbd2 = new BigDecimal(rld2);
                        double rldd2 = rlbd2.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_zhe_2.setText(rldd2 + "折");

                        double rld3 = Double.valueOf(dRes.getData().getRank_list().get(2).getDiscount()) / 10;
                        BigDecimal rlbd3 = new BigDecimal(rld3);
                        double rldd3 = rlbd3.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_zhe_3.setText(rldd3 + "折");

                        double rld4 = Double.valueOf(dRes.getData().getRank_list().get(3).getDiscount()) / 10;
                        BigDecimal rlbd4 = new BigDecimal(rld4);
                        double rldd4 = rlbd4.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_zhe_4.setText(rldd4 + "折");

                        double rld5 = Double.valueOf(dRes.getData().getRank_list().get(4).getDiscount()) / 10;
                        BigDecimal rlbd5 = new BigDecimal(rld5);
                        double rldd5 = rlbd5.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_zhe_5.setText(rldd5 + "折");

                        ImageLoader.getInstance().displayImage(dRes.getData().getRank_list().get(0).getPhoto(), iv_zhe_1, App.getOptions());
                        ImageLoader.getInstance().displayImage(dRes.getData().getRank_list().get(1).getPhoto(), iv_zhe_2, App.getOptions());
                        ImageLoader.getInstance().displayImage(dRes.getData().getRank_list().get(2).getPhoto(), iv_zhe_3, App.getOptions());
                        ImageLoader.getInstance().displayImage(dRes.getData().getRank_list().get(3).getPhoto(), iv_zhe_4, App.getOptions());
                        ImageLoader.getInstance().displayImage(dRes.getData().getRank_list().get(4).getPhoto(), iv_zhe_5, App.getOptions());

                        // When the user's rank id equals the fifth rank's id, the fifth rank's
                        // name is shown. Otherwise the text shows the next level's name and the
                        // remaining difference.
                        if (dRes.getData().getUser_rank_id().equals(dRes.getData().getRank_list().get(4).getRank_id())) {
                            tv_jindu_des.setText(dRes.getData().getRank_list().get(4).getRank_name());
                        } else {
                            tv_jindu_des.setText("距" + dRes.getData().getNext_vip_name() + "差：" + dRes.getData().getDifference());
                        }
                    }
                    // The first list load starts only here, after the level data has succeeded.
                    initConrtol();
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case LIST_DATA:
                // Cleared first, so an empty or failed page still lets the next scroll ask again.
                isLoading = false;
                MCLvGoodsListResponse sRes = (MCLvGoodsListResponse) result;
                LoadDialog.dismiss(mContext);
                if (sRes.getCode() == 200) {
                    List<MCLvGoodsListResponse.ListBean> list = sRes.getData().getList();
                    // Page 1 replaces the grid's data, and an empty first page hides the whole
                    // refresh layout. An empty later page only shows the server message, and page
                    // keeps its raised value.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 list response hides the list only on the first page.
                    if (page > 1) {
                        // Rolls back the increment made by the scroll listener so the next scroll
                        // retries this page.
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Both request codes share this handler. A failed list page undoes the page increment.
        LoadDialog.dismiss(mContext);
        if (requestCode == LIST_DATA) isLoading = false;
        // Only a later page is rolled back. Page 1 is never lowered below 1.
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center_lv);
        setHeadVisibility(View.GONE);
        // initView must come before initData, which attaches the adapter and listeners to the
        // views it binds.
        initView();
        initData();
        // Only the level data is requested here, and the list follows from its success handler.
        request(INFO_DATA, true);
    }

    @Override
    public void onClick(View view) {
        // The back button closes the activity, and the right button opens MCZcPosterActivity. The
        // description text shows the rank introduction, but only once the level data is loaded.
        switch (view.getId()) {
            case R.id.btn_body_left: {
                finish();
            }
            break;
            case R.id.btn_body_right: {
                startActivity(new Intent(mContext, MCZcPosterActivity.class));
            }
            break;
            case R.id.tv_shuoming: {
                // the description is only available once the level data has loaded
                if (dRes == null || dRes.getData() == null) {
                    break;
                }
                // The dialog shows the rank_intro from the last level response under the title
                // "成长说明", and its button only dismisses it.
                final DialogActivityIntegralShopDetails dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setData("成长说明", dRes.getData().getRank_intro());
                dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                    }

                });
            }
            break;
        }
    }

}
