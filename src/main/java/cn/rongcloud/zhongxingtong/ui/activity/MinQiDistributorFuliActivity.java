/*
 * Shows a paged list of items for the shop named by the "shop_id" extra, with a header (integral,
 * explain text, shop name) taken from the first page's reply. onCreate reads the login id from the
 * "config" preferences, wires views and listeners, then calls initConrtol, which shows the load
 * dialog and sends a LIST_DATA request. doInBackground maps the request code to a SealAction call,
 * and onSuccess or onFailure handles the reply. Pull-to-refresh, scroll-to-bottom paging and both
 * reply handlers share the page, isLoading and mList fields. Confirming the exchange dialog stores
 * mNum and mIntegral and sends DUIHUAN_DATA; a 200 reply reloads from page 1.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorFuliListResponse;
import cn.rongcloud.zhongxingtong.server.response.MinQiDistributorFuliSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogMinQiFuli;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiDistributorFuliListAdapter;

import java.util.ArrayList;
import java.util.List;

/*经销商福利*/
public class MinQiDistributorFuliActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes handed to request and matched again in doInBackground and onSuccess, so the
     * two values must stay distinct.
     */
    private final static int LIST_DATA = 12;
    private final static int DUIHUAN_DATA = 13;

    private SharedPreferences sp;
    /**
     * Read once in onCreate; while it is empty, initConrtol returns without sending anything, so
     * neither the header nor the list is ever filled.
     */
    private String user_id;

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;

    private MinQiDistributorFuliListAdapter adapter;
    /**
     * Rows shown by the adapter: a page-1 reply replaces this reference with the reply's own list,
     * and later pages are appended to it.
     */
    private List<MinQiDistributorFuliListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * 1-based page number sent with LIST_DATA; it is raised before a paging request and lowered
     * back if that request fails, so it names the page last loaded or now loading.
     */
    private int page = 1;
    /**
     * Set while a list request is outstanding so the scroll listener does not stack page requests;
     * cleared by both onSuccess and onFailure for LIST_DATA.
     */
    private boolean isLoading = false;

    TextView tv_title_body;
    Button btn_left_body;
    TextView text_right_body;

    TextView tv_jxs_integral;
    LinearLayout ll_body1, ll_body2, ll_list_body;
    TextView tv_body1, tv_body2, tv_body3;

    String shop_id;
    /**
     * Explain text from the page-1 header, shown by the title-bar dialog; it stays null until the
     * first page-1 reply arrives.
     */
    String xieyi;
    /**
     * Quantity and integral from the exchange dialog, kept in fields because doInBackground reads
     * them when the DUIHUAN_DATA request runs.
     */
    String mNum, mIntegral;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(mGridLayoutManager);

        tv_title_body = (TextView) findViewById(R.id.tv_title_body);
        btn_left_body = (Button) findViewById(R.id.btn_left_body);
        btn_left_body.setOnClickListener(this);
        text_right_body = (TextView) findViewById(R.id.text_right_body);
        text_right_body.setOnClickListener(this);

        tv_jxs_integral = (TextView) findViewById(R.id.tv_jxs_integral);
        ll_body1 = (LinearLayout) findViewById(R.id.ll_body1);
        ll_body1.setOnClickListener(this);
        ll_body2 = (LinearLayout) findViewById(R.id.ll_body2);
        ll_body2.setOnClickListener(this);

        ll_list_body = (LinearLayout) findViewById(R.id.ll_list_body);

        tv_body1 = (TextView) findViewById(R.id.tv_body1);
        tv_body1.setOnClickListener(this);
        tv_body2 = (TextView) findViewById(R.id.tv_body2);
        tv_body2.setOnClickListener(this);
        tv_body3 = (TextView) findViewById(R.id.tv_body3);
        tv_body3.setOnClickListener(this);
    }

    public void initData() {

        // Sent with every request here and passed on as "shop_id" to each screen this one opens.
        shop_id = getIntent().getStringExtra("shop_id");

        adapter = new MinQiDistributorFuliListAdapter(this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        // Back to page 1, so onSuccess replaces the rows and
                                                        // header instead of appending.
                                                        page = 1;
                                                        initConrtol();
                                                        // The swipe spinner is stopped at once; the load
                                                        // dialog shown by initConrtol marks progress
                                                        // instead.
                                                        swipeRefreshLayout.setRefreshing(false);
                                                    }
                                                }
        );

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrolled exactly to the bottom of the content. Each time this
                // holds while no page is loading, page is raised and another request goes out,
                // even if the last page came back empty.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

        adapter.setOnItemButtonClick(new MinQiDistributorFuliListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDuiHuan(MinQiDistributorFuliListResponse.InfoBean data, View view) {

                final DialogMinQiFuli dialogMinQiFuli = new DialogMinQiFuli(mContext);
                dialogMinQiFuli.show();
                // The dialog is seeded with the item's required integral and its number.
                dialogMinQiFuli.setContent("经销积分兑换"+data.getTitle(), data.getNeed_integral(), data.getNum());
                dialogMinQiFuli.setOnItemButtonClick(new DialogMinQiFuli.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v, String num, String integral) {
                        dialogMinQiFuli.dismiss();
                        mNum = num;
                        mIntegral = integral;
                        // The item's id is passed with the request; doInBackground forwards its id
                        // argument, mNum and mIntegral to the submit call.
                        request(data.getId(), DUIHUAN_DATA);
                    }
                });
            }

            @Override
            public void onButtonClickDes(MinQiDistributorFuliListResponse.InfoBean data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, MinQiDistributorFuliShouYiActivity.class);
                // The item id goes as the "_id" extra, which the earnings screen sends with each
                // of its list requests.
                intent.putExtra("shop_id",shop_id);
                intent.putExtra("_id",data.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickShuoMing(MinQiDistributorFuliListResponse.InfoBean data, View view) {

                final DialogActivityIntegralShopDetails dialog = new DialogActivityIntegralShopDetails(mContext);
                dialog.show();
                dialog.setData("说明", data.getExplain());
                dialog.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    public void initConrtol() {
        // Without a login id nothing is sent, and isLoading and the load dialog are left
        // untouched.
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        isLoading = true;
        LoadDialog.show(mContext);

        // The page value is not passed here; doInBackground reads the page field when it builds
        // the call.
        request(LIST_DATA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_distributor_fuli);
        setTitle("");
        setHeadVisibility(View.GONE);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        // Order matters: initView finds the views initData uses, initData creates the adapter that
        // onSuccess fills, and only then is the first page requested.
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == LIST_DATA) {
            return new SealAction(this).getMinQiDistributorFulisList(user_id, shop_id, String.valueOf(page));
        } else if (requestCode == DUIHUAN_DATA) {
            return new SealAction(this).getMinQiDistributorFulisSubmit(user_id, shop_id, id, mNum, mIntegral);
        }
        // Any other request code produces a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case LIST_DATA:

                // Cleared before the code check, so paging can go on even after an error reply.
                isLoading = false;
                LoadDialog.dismiss(mContext);

                MinQiDistributorFuliListResponse sRes = (MinQiDistributorFuliListResponse) result;
                if (sRes.getCode() == 200) {
                    List<MinQiDistributorFuliListResponse.InfoBean> list = sRes.getData().getList();
                    // A page-1 reply resets the header and replaces the rows; for example, after
                    // pull-to-refresh sets page to 1, rows from earlier pages are dropped.
                    if (page == 1) {

                        tv_jxs_integral.setText(sRes.getData().getInfo().getFuli_integral());
                        xieyi = sRes.getData().getInfo().getExplain();
                        tv_title_body.setText(sRes.getData().getInfo().getShop_name());

                        if (list != null && list.size() > 0) {
                            ll_list_body.setVisibility(View.VISIBLE);

                            // mList now refers to the reply's list object, so later pages are
                            // appended into that list.
                            mList = list;
                            adapter.setData(mList);
                        } else {
                            ll_list_body.setVisibility(View.GONE);
                        }

                    } else {
                        // An empty later page shows the server message but keeps the raised page
                        // number: if page 3 comes back empty, page stays 3 and the next bottom hit
                        // asks for 4.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }

                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                    // A non-200 reply hides the list section only on the first page.
                    if (page > 1) {
                        // Lowering page lets the next bottom hit ask for the same page again.
                        page--;
                    } else {
                        ll_list_body.setVisibility(View.GONE);
                    }
                }
                break;

            case DUIHUAN_DATA:

                // Reached for DUIHUAN_DATA, which does not touch isLoading or page.
                LoadDialog.dismiss(mContext);


                MinQiDistributorFuliSubmitResponse sRes2 = (MinQiDistributorFuliSubmitResponse) result;
                NToast.shortToast(mContext, sRes2.getMsg());
                // After a successful exchange the list and integral header are reloaded from page
                // 1.
                if (sRes2.getCode() == 200) {
                    page=1;
                    initConrtol();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Only list requests reset isLoading and roll back page; for example, a failed page 2 sets
        // page to 1, so the next bottom hit asks for 2 again.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_left_body:
                finish();
                break;

            // Each of the screens opened below gets only the shop id; tv_body3 opens the earnings
            // screen without an "_id" extra.
            case R.id.ll_body1:
                Intent intent = new Intent();
                intent.setClass(mContext, MinQiFuliJfListActivity.class);
                intent.putExtra("shop_id",shop_id);
                startActivity(intent);

                break;

            case R.id.ll_body2:
                Intent intent2 = new Intent();
                intent2.setClass(mContext, MinQiFuliJfOrderListActivity.class);
                intent2.putExtra("shop_id",shop_id);
                startActivity(intent2);
                break;

            case R.id.tv_body1:
                ToastUtils.showToast(mContext,"该功能开发中");
                break;

            case R.id.tv_body2:
                Intent intent3 = new Intent();
                intent3.setClass(mContext, ActivityJhjListActivity.class);
                intent3.putExtra("shop_id",shop_id);
                startActivity(intent3);
                break;

            case R.id.tv_body3:
                Intent intent4 = new Intent();
                intent4.setClass(mContext, MinQiDistributorFuliShouYiActivity.class);
                intent4.putExtra("shop_id",shop_id);
                startActivity(intent4);
                break;

            case R.id.text_right_body:
                final DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                // Shows the explain text from the latest page-1 reply, or nothing if none has
                // arrived yet.
                dialogActivityIntegralShopDetails.setData("经销积分说明",xieyi);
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
