/*
 * Shows a shop's distributor earnings ranking for one period, with the current user's own earnings
 * and rank above a paged list. onCreate reads the login id and the shop_id extra, wires the views
 * and listeners, then calls initConrtol, which sends request code LIST_DATA. doInBackground builds
 * the call from user_id, shop_id, page and sy_type, and onSuccess or onFailure handle what comes
 * back. The refresh, scroll, tab and response handlers share page, sy_type, isLoading and mList:
 * refresh and tab clicks reset page to 1, a bottom scroll raises it, and a failed later page
 * lowers it again.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MinQiSyRankListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiSyRankListAdapter;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MinQiDistributorShouYiRankActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that tags the ranking call; doInBackground, onSuccess and onFailure each branch
     * on it.
     */
    private static final int LIST_DATA = 12;
    private RecyclerView listView;
    private MinQiSyRankListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private String user_id;
    private SharedPreferences sp;
    /**
     * Rows currently shown. A page-1 response replaces this with the response's own list object,
     * and later pages are appended to that same object.
     */
    private List<MinQiSyRankListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1.
     */
    private int page = 1;
    /**
     * Set when a request starts and cleared when its result arrives, so the scroll handler does
     * not start a second load-more meanwhile.
     */
    private boolean isLoading = false;
    Button btn_body_left;
    TextView tv_body_title;
    TextView tv_sy_day;
    TextView tv_sy_yue;
    TextView tv_sy_nian;
    TextView tv_sy_zong;
    CircleImageView civ_header;
    TextView tv_des1;
    TextView tv_des2;
    TextView tv_des3;
    TextView tv_zhuan_more;
    TextView tv_nodata;

    /**
     * Ranking period sent as the last request argument. It is one of TYPE1 to TYPE4, is chosen by
     * the tabs, and also picks the header labels in onSuccess.
     */
    String sy_type = "1";
    static final String TYPE1 = "1";
    static final String TYPE2 = "2";
    static final String TYPE3 = "3";
    static final String TYPE4 = "4";
    String shop_id;
    /**
     * Last successful page-1 response. It stays null until one arrives, and the more-goods click
     * checks for that.
     */
    MinQiSyRankListResponse minQiSyRankListResponse;

    public void initView() {

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);

        // A grid with one column, so rows stack vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(layoutManager);

        btn_body_left = findViewById(R.id.btn_body_left);
        btn_body_left.setOnClickListener(this);

        tv_body_title = findViewById(R.id.tv_body_title);

        tv_sy_day = findViewById(R.id.tv_sy_day);
        tv_sy_day.setOnClickListener(this);

        tv_sy_yue = findViewById(R.id.tv_sy_yue);
        tv_sy_yue.setOnClickListener(this);

        tv_sy_nian = findViewById(R.id.tv_sy_nian);
        tv_sy_nian.setOnClickListener(this);

        tv_sy_zong = findViewById(R.id.tv_sy_zong);
        tv_sy_zong.setOnClickListener(this);

        civ_header = findViewById(R.id.civ_header);
        tv_des1 = findViewById(R.id.tv_des1);
        tv_des2 = findViewById(R.id.tv_des2);
        tv_des3 = findViewById(R.id.tv_des3);

        tv_nodata = findViewById(R.id.tv_nodata);

        tv_zhuan_more = findViewById(R.id.tv_zhuan_more);
        tv_zhuan_more.setOnClickListener(this);

    }


    /**
     * shop_id must be read here, before the first request, since doInBackground passes it to the
     * server.
     */
    public void initData() {
        Intent intent = getIntent();
        shop_id = intent.getStringExtra("shop_id");
        adapter = new MinQiSyRankListAdapter(this);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1. The spinner is stopped straight after
                // sending, so progress shows only through LoadDialog.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only at the very bottom, where the scroll position equals content height
                // minus viewport height: for content 2000 px tall in an 800 px view it fires at
                // scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // The page number goes up once the previous request has returned, whether or
                    // not any more rows exist. Reaching the bottom twice asks for page 3, even if
                    // page 2 came back empty.
                    page++;
                    initConrtol();
                }
            }
        });

    }


    /**
     * Sends nothing when no login id is stored, leaving isLoading and the dialog untouched.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            // Raised before the request so the scroll handler skips further bottom hits until
            // onSuccess or onFailure clears it.
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_shouyi_rank_list);
        setTitle("");
        setHeadVisibility(View.GONE);
        // The login id must be read before initConrtol runs below, since an empty id stops every
        // request.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        initConrtol();
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case LIST_DATA:
                // page is sent as text, so page 3 becomes "3"; the current sy_type picks the
                // period.
                return new SealAction(this).getMinQiSyRankList(user_id, shop_id, String.valueOf(page), sy_type);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                // Cleared before the code is checked, so a later bottom scroll can load again
                // whatever the response was.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                MinQiSyRankListResponse sRes = ((MinQiSyRankListResponse) result);
                // Only code 200 counts as success. Any other code shows the server's message, and
                // on page 1 it also hides the list and shows the no-data text.
                if (sRes.getCode() == 200) {
                    List<MinQiSyRankListResponse.InfoBean> list = sRes.getData().getList();
                    // Page 1 fills the header from the info block and replaces the list; later
                    // pages only append.
                    if (page == 1) {
                        tv_body_title.setText(sRes.getData().getInfo().getShop_name() + "经销商收益排行榜");
                        tv_des1.setText(sRes.getData().getInfo().getNickname());
                        ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getFace(), civ_header, App.getOptions());
                        minQiSyRankListResponse = sRes;
                        // The label follows sy_type: TYPE1 today, TYPE2 last month, TYPE3 last
                        // year, TYPE4 total. The amount and rank come from the same info fields in
                        // every case.
                        if (sy_type.equals(TYPE1)) {
                            tv_des2.setText("今日收益：￥" + sRes.getData().getInfo().getFenhong());
                            tv_des3.setText("今日排名：" + sRes.getData().getInfo().getNumber());
                        } else if (sy_type.equals(TYPE2)) {
                            tv_des2.setText("近1月收益：￥" + sRes.getData().getInfo().getFenhong());
                            tv_des3.setText("近1月排名：" + sRes.getData().getInfo().getNumber());
                        } else if (sy_type.equals(TYPE3)) {
                            tv_des2.setText("近1年收益：￥" + sRes.getData().getInfo().getFenhong());
                            tv_des3.setText("近1年排名：" + sRes.getData().getInfo().getNumber());
                        } else if (sy_type.equals(TYPE4)) {
                            tv_des2.setText("总收益：￥" + sRes.getData().getInfo().getFenhong());
                            tv_des3.setText("总排名：" + sRes.getData().getInfo().getNumber());
                        }

                        // An empty first page hides the list and shows the no-data text, but mList
                        // keeps its old rows.
                        if (list != null && list.size() > 0) {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            mList = list;
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty later page leaves the list as it is and shows the server's
                        // message, while page keeps its raised value.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                    // Rolls back a failed load-more: after page 2 fails, page is 1 again, so the
                    // next bottom scroll asks for page 2 once more.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                }
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure, whatever the request, gets the same fixed toast. The page number is
        // rolled back after a failed load-more.
        LoadDialog.dismiss(mContext);
        if (requestCode == LIST_DATA) isLoading = false;
        // For example, if page 3 fails, page drops back to 2, the last page loaded.
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");

    }

    @Override
    public void onClick(View view) {
        // Each tab case shows its own tab in white on the green background and clears the other
        // three. It then sets sy_type, resets page to 1 and reloads; the list is replaced when the
        // page-1 response arrives.
        switch (view.getId()) {
            case R.id.btn_body_left:
                finish();
                break;
            case R.id.tv_sy_day:
                tv_sy_day.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_sy_day.setBackgroundResource(R.drawable.bg_circle_shape_green_15);
                tv_sy_yue.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_yue.setBackgroundResource(0);
                tv_sy_nian.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_nian.setBackgroundResource(0);
                tv_sy_zong.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_zong.setBackgroundResource(0);

                sy_type = TYPE1;
                page = 1;
                initConrtol();
                break;
            case R.id.tv_sy_yue:
                tv_sy_day.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_day.setBackgroundResource(0);
                tv_sy_yue.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_sy_yue.setBackgroundResource(R.drawable.bg_circle_shape_green_15);
                tv_sy_nian.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_nian.setBackgroundResource(0);
                tv_sy_zong.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_zong.setBackgroundResource(0);

                sy_type = TYPE2;
                page = 1;
                initConrtol();
                break;
            case R.id.tv_sy_nian:
                tv_sy_day.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_day.setBackgroundResource(0);
                tv_sy_yue.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_yue.setBackgroundResource(0);
                tv_sy_nian.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_sy_nian.setBackgroundResource(R.drawable.bg_circle_shape_green_15);
                tv_sy_zong.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_zong.setBackgroundResource(0);

                sy_type = TYPE3;
                page = 1;
                initConrtol();
                break;
            case R.id.tv_sy_zong:
                tv_sy_day.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_day.setBackgroundResource(0);
                tv_sy_yue.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_yue.setBackgroundResource(0);
                tv_sy_nian.setTextColor(mContext.getResources().getColor(R.color.green_qinmi_shouyi_rank_title));
                tv_sy_nian.setBackgroundResource(0);
                tv_sy_zong.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_sy_zong.setBackgroundResource(R.drawable.bg_circle_shape_green_15);

                sy_type = TYPE4;
                page = 1;
                initConrtol();
                break;
            // Opens the goods list for the same shop.
            case R.id.tv_zhuan_more:

                //点击更多赚的商品
                Intent intent = new Intent();
                intent.setClass(mContext, MinQiGoodsListActivity.class);
                intent.putExtra("shop_id", shop_id);
                // the shop name is only known once the first page has loaded
                if (minQiSyRankListResponse != null) {
                    intent.putExtra("shop_name", minQiSyRankListResponse.getData().getInfo().getShop_name());
                }
                startActivity(intent);

                break;
        }

    }
}
