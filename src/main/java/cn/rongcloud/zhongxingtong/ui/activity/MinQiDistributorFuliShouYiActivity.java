/*
 * Shows paged earnings rows for the shop and item given by the "shop_id" and "_id" extras, with
 * two tabs that switch between two list sources. Tapping ll_body1 or ll_body2 restyles the tab
 * labels and lines, sets type to TYPE1 or TYPE2, resets page to 1 and reloads; doInBackground
 * picks the SealAction call by type. Only a page-1 TYPE1 reply fills the header (title, integral,
 * money, totals and explain text). Pull-to-refresh, scroll-to-bottom paging and the reply handlers
 * share page, isLoading and mList, so each request's result is matched to the page and tab current
 * when it returns.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorFuliShouYiListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiDistributorFuliShouYiListAdapter;

import java.util.ArrayList;
import java.util.List;

/*经销商福利收益中心*/
public class MinQiDistributorFuliShouYiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The only request code here; doInBackground and onSuccess both branch on it.
     */
    private final static int LIST_DATA = 12;

    private SharedPreferences sp;
    private String user_id;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;

    private MinQiDistributorFuliShouYiListAdapter adapter;
    /**
     * Rows shown by the adapter: a page-1 reply replaces this reference, and later pages append to
     * it.
     */
    private List<MinQiDistributorFuliShouYiListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * 1-based page sent with each list request; raised before a paging request and lowered back
     * when one fails or returns a non-200 code.
     */
    private int page = 1;
    /**
     * True while a list request is outstanding; the scroll listener checks it, but the tab clicks
     * and pull-to-refresh do not.
     */
    private boolean isLoading = false;

    TextView tv_title_body;
    Button btn_left_body;
    TextView text_right_body;

    TextView tv_jxs_fpq, tv_jxs_sy;
    LinearLayout ll_body1, ll_body2, ll_list_body;
    /**
     * Shown in place of listView when page 1 is empty or any reply carries a non-200 code.
     */
    private TextView tv_nodata;
    TextView tv_body1, tv_body2;
    View view_line1,view_line2;
    TextView tv_jxs_benqi_money, tv_jxs_yugu;

    String shop_id;
    /**
     * Item id sent with every list call; getStringExtra gives null when the extra is absent, as on
     * the tv_body3 path of MinQiDistributorFuliActivity.
     */
    private String _id;
    String xieyi;

    /**
     * Selects the list source; it starts at TYPE1, so the first load also fills the header.
     */
    String type = TYPE1;
    static final String TYPE1 = "1";
    static final String TYPE2 = "2";

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid gives a plain vertical list.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(mGridLayoutManager);

        tv_title_body = (TextView) findViewById(R.id.tv_title_body);
        btn_left_body = (Button) findViewById(R.id.btn_left_body);
        btn_left_body.setOnClickListener(this);
        text_right_body = (TextView) findViewById(R.id.text_right_body);
        text_right_body.setOnClickListener(this);

        tv_jxs_fpq = (TextView) findViewById(R.id.tv_jxs_fpq);
        tv_jxs_sy = (TextView) findViewById(R.id.tv_jxs_sy);
        ll_body1 = (LinearLayout) findViewById(R.id.ll_body1);
        ll_body1.setOnClickListener(this);
        ll_body2 = (LinearLayout) findViewById(R.id.ll_body2);
        ll_body2.setOnClickListener(this);

        ll_list_body = (LinearLayout) findViewById(R.id.ll_list_body);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        tv_body1 = (TextView) findViewById(R.id.tv_body1);
        tv_body2 = (TextView) findViewById(R.id.tv_body2);

        view_line1 = findViewById(R.id.view_line1);
        view_line2 = findViewById(R.id.view_line2);

        tv_jxs_benqi_money = (TextView) findViewById(R.id.tv_jxs_benqi_money);
        tv_jxs_yugu = (TextView) findViewById(R.id.tv_jxs_yugu);
    }

    public void initData() {

        shop_id = getIntent().getStringExtra("shop_id");
        _id = getIntent().getStringExtra("_id");

        adapter = new MinQiDistributorFuliShouYiListAdapter(this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        // Reset to page 1 on the current tab, so the reply
                                                        // replaces the rows.
                                                        page = 1;
                                                        initConrtol();
                                                        // The swipe spinner is stopped at once; the load
                                                        // dialog shows progress instead.
                                                        swipeRefreshLayout.setRefreshing(false);
                                                    }
                                                }
        );

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom; every hit while no page is loading raises page
                // and requests again, even after an empty page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

        adapter.setOnItemButtonClick(new MinQiDistributorFuliShouYiListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MinQiDistributorFuliShouYiListResponse.InfoBean data, View view) {

            }
        });
    }

    public void initConrtol() {
        // With no login id no request is sent, and isLoading stays as it was.
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        isLoading = true;
        LoadDialog.show(mContext);

        request(LIST_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_distributor_fuli_shouyi);
        setTitle("");
        setHeadVisibility(View.GONE);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA) {
            // Any type other than TYPE1 uses the second list call; both send the current page and
            // _id.
            if (type.equals(TYPE1)){
                return new SealAction(this).getMinQiDistributorFulisShouYiList(user_id, shop_id, String.valueOf(page),_id);
            }else {
                return new SealAction(this).getMinQiDistributorFulisShouYiJXList(user_id, shop_id, String.valueOf(page),_id);
            }
        }
        // Any other request code gives a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case LIST_DATA:

                // Cleared before the code check, so paging can continue after an error reply.
                isLoading = false;
                LoadDialog.dismiss(mContext);

                MinQiDistributorFuliShouYiListResponse sRes = (MinQiDistributorFuliShouYiListResponse) result;
                if (sRes.getCode() == 200) {
                    List<MinQiDistributorFuliShouYiListResponse.InfoBean> list = sRes.getData().getList();
                    if (page == 1) {

                        // Only the TYPE1 tab refreshes the header; a TYPE2 page 1 leaves the
                        // values from the last TYPE1 load in place.
                        if(type.equals(TYPE1)){
                            xieyi = sRes.getData().getInfo().getExplain();
                            // The shop name from the reply is shown with a fixed suffix as the
                            // title.
                            tv_title_body.setText(sRes.getData().getInfo().getShop_name()+"收益中心");
                            tv_jxs_fpq.setText(sRes.getData().getInfo().getIntegral());
                            tv_jxs_sy.setText(sRes.getData().getInfo().getMoney());

                            tv_jxs_benqi_money.setText(sRes.getData().getInfo().getZong_money());
                            tv_jxs_yugu.setText(sRes.getData().getInfo().getYg_money());
                        }

                        // An empty page 1 hides the list and shows tv_nodata; mList then keeps its
                        // previous rows until the next non-empty page 1.
                        if (list != null && list.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);

                            // mList becomes the reply's list object, so later pages append into
                            // it.
                            mList = list;
                            adapter.setData(mList);
                        } else {
                            listView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // An empty later page shows the server message but keeps the raised page:
                        // if page 2 is empty, page stays 2 and the next bottom hit asks for 3.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }

                } else {
                    // Any non-200 reply hides the list and shows tv_nodata, even when earlier
                    // pages were on screen; page drops back by one if it is above 1.
                    if (page > 1) page--;
                    NToast.shortToast(mContext, sRes.getMsg());
                    listView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        if (requestCode == LIST_DATA) isLoading = false;
        // Only list requests roll back page; a failed page 3 leaves page at 2, so the next bottom
        // hit asks for 3 again.
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_left_body:
                finish();
                break;

            // Switching tabs restyles the labels and underline, then reloads page 1 of the chosen
            // source.
            case R.id.ll_body1:
                tv_body1.setTextColor(mContext.getResources().getColor(R.color.yellow6));
                tv_body2.setTextColor(mContext.getResources().getColor(R.color.gray999));
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.GONE);
                // type must be set before initConrtol, because doInBackground reads it when the
                // request runs.
                type = TYPE1;
                // Resetting page makes the reply replace the rows instead of appending rows from
                // the other source.
                page=1;
                initConrtol();
                break;

            case R.id.ll_body2:
                tv_body2.setTextColor(mContext.getResources().getColor(R.color.yellow6));
                tv_body1.setTextColor(mContext.getResources().getColor(R.color.gray999));
                view_line2.setVisibility(View.VISIBLE);
                view_line1.setVisibility(View.GONE);
                // Sets the second source; its page-1 reply leaves the header unchanged.
                type = TYPE2;
                page=1;
                initConrtol();
                break;

            case R.id.text_right_body:
                final DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                // xieyi comes from the latest TYPE1 page-1 reply and is null until one arrives.
                dialogActivityIntegralShopDetails.setData("收益说明", xieyi);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });
                break;
        }
    }
}
