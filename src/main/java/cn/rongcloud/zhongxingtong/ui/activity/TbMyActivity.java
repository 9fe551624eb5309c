/*
 * Shows the user's TB account header (avatar, nickname, mobile, balance) above a paged goods list
 * with pull-to-refresh and load-on-scroll. onCreate fires two independent requests: SELL_DATA
 * fills the header and stores two rule texts that onClick later shows or forwards, and
 * INTEGRAL_DATA loads goods for the current page. page and isLoading coordinate the scroll
 * listener with the goods callbacks; page 1 replaces mList and later pages append to it. An
 * MC_TONGSHARES_UPDATA broadcast re-requests only the header, and taps on the header areas and
 * images open order, transfer, shop and related screens.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.HomeShopList;
import cn.rongcloud.zhongxingtong.server.response.TbMyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.TbShopListAdapter;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TbMyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TbMyActivity";

    /**
     * Request codes: SELL_DATA loads the account header and rule texts, and INTEGRAL_DATA loads a
     * page of goods.
     */
    private static final int SELL_DATA = 11;

    private static final int INTEGRAL_DATA = 12;

    private SharedPreferences sp;
    private String user_id;
    /**
     * Goods currently shown. A page 1 response replaces this reference, and later pages are
     * appended to it.
     */
    private List<HomeShopList.DataBean.GoodsListBean> mList = new ArrayList<>();
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TbShopListAdapter adapter;
    private TextView tv_nodata;
    private SwipeRefreshLayout swipeRefreshLayout;

    CircleImageView civ_header;
    TextView tv_name;
    TextView tv_tel;
    TextView tv_money;
    LinearLayout ll_des1, ll_des2, ll_des3;
    ImageView iv_body1, iv_body2, iv_body3;

    /**
     * Rule texts from the header response. guize (from getTb_explain) is forwarded to the transfer
     * screen, and tb_guize (from getTb_intro) is shown in the rules dialog. Both stay null until
     * the header request succeeds.
     */
    String guize;
    String tb_guize;
    /**
     * Goods page to request next. isLoading is true from initConrtolGoods until the goods result
     * or failure, which blocks further scroll-triggered loads.
     */
    int page = 1;
    private boolean isLoading = false;
    private String keyword = "7";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and listeners are set up before both requests start, because the callbacks write
        // into the header views and the adapter. Both requests show LoadDialog, and onSuccess
        // dismisses it for either code.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_my);

        setTitle("我的TB");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        initConrtol();
        initConrtolGoods();
        setHeadColor(getResources().getColor(R.color.tb_title));

        BroadcastManager.getInstance(mContext).addAction("MC_TONGSHARES_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Re-requests only the header, refreshing name, mobile, balance and rule texts;
                // the goods list stays as it is.
                initConrtol();
            }
        });

        // The right header button sends its clicks to onClick and shows the rules icon.
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setOnClickListener(this);
        mBtnRight.setBackgroundResource(R.drawable.icon_tb_guize);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the MC_TONGSHARES_UPDATA receiver added in onCreate.
        BroadcastManager.getInstance(mContext).destroy("MC_TONGSHARES_UPDATA");
        super.onDestroy();
    }

    /**
     * Header request. Unlike initConrtolGoods, it leaves isLoading and page alone, so it never
     * blocks paging.
     */
    public void initConrtol() {
        LoadDialog.show(mContext);
        request(SELL_DATA);
    }

    /**
     * Goods request for the current page. isLoading is set first so the scroll listener cannot
     * queue another page until the result returns.
     */
    public void initConrtolGoods() {
        isLoading = true;
        LoadDialog.show(mContext);
        request(INTEGRAL_DATA);
    }

    private void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts the goods list at page 1 so onSuccess replaces mList. The header is not
                // reloaded, and the swipe spinner stops at once, leaving LoadDialog as the
                // progress indicator.
                page = 1;
                initConrtolGoods();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads the next goods page only when scrolled exactly to the bottom; there is no
                // end-of-list guard, so each bottom hit raises page again once the pending page has
                // loaded.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtolGoods();
                }
            }
        });
        adapter = new TbShopListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TbShopListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(HomeShopList.DataBean.GoodsListBean data, View view) {
                // An item tap opens the goods detail screen with the item's goods_id and shop_id
                // extras.
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
            }

        });
    }

    private void initViews() {
        // Binds the one-column card-decorated list, the empty text, the header views and six tap
        // targets, all routed to onClick.
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_money = (TextView) findViewById(R.id.tv_money);
        ll_des1 = (LinearLayout) findViewById(R.id.ll_des1);
        ll_des1.setOnClickListener(this);
        ll_des2 = (LinearLayout) findViewById(R.id.ll_des2);
        ll_des2.setOnClickListener(this);
        ll_des3 = (LinearLayout) findViewById(R.id.ll_des3);
        ll_des3.setOnClickListener(this);

        iv_body1 = (ImageView) findViewById(R.id.iv_body1);
        iv_body1.setOnClickListener(this);
        iv_body2 = (ImageView) findViewById(R.id.iv_body2);
        iv_body2.setOnClickListener(this);
        iv_body3 = (ImageView) findViewById(R.id.iv_body3);
        iv_body3.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INTEGRAL_DATA) {
            // The goods query uses only page and fixed arguments ("" and "2"), not the user id, so
            // the list does not depend on who is signed in.
            return new SealAction(this).getGoodsByClassiy(String.valueOf(page), "",
                    "2");
        } else if (requestCode == SELL_DATA) {
            // Header query for the saved login id, with a fixed second argument "1".
            return new SealAction(this).getTbMyList(user_id, "1");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Dismissed first, whichever request answered.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SELL_DATA:
                TbMyListResponse sRes = (TbMyListResponse) result;
                // A 200 reply fills the header from getInfo and stores both rule texts. Any other
                // code only shows a toast, keeping earlier header values and rule texts.
                if (sRes.getCode() == 200) {
                    ImageLoader.getInstance().displayImage(sRes.getData().getInfo().getFace(), civ_header, App.getOptions());
                    tv_name.setText(sRes.getData().getInfo().getNickname());
                    tv_tel.setText(sRes.getData().getInfo().getMobile());
                    tv_money.setText(sRes.getData().getInfo().getTb());
                    guize = sRes.getData().getTb_explain();
                    tb_guize = sRes.getData().getTb_intro();
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case INTEGRAL_DATA:
                // Cleared before the code is checked, so a non-200 reply also unblocks paging.
                isLoading = false;
                HomeShopList dRes = (HomeShopList) result;
                if (dRes.getCode() == 200) {
                    List<HomeShopList.DataBean.GoodsListBean> list = dRes.getData().getGoods_list();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            listView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty later page only shows a toast and keeps page, so the next
                        // bottom scroll asks for the page after it.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, dRes.getMsg());
                        }
                    }
                } else {
                    // Unlike an empty page, a non-200 reply on a later page rolls page back. For
                    // example, page 3 becomes 2, so the next bottom scroll retries page 3. On page
                    // 1 it shows the empty text instead.
                    if (page > 1) {
                        page--;
                    } else {
                        listView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // After the base handling, a failed goods load clears isLoading and rolls back a later
        // page so that page is requested again. A failed header load changes no state here.
        super.onFailure(requestCode, state, result);
        if (requestCode == INTEGRAL_DATA) isLoading = false;
        if (requestCode == INTEGRAL_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                // Shows tb_guize in a dialog whose only button closes it; the text is null if the
                // header has not loaded yet.
                final DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails
                        (mContext);
                dialogActivityIntegralShopDetails.show();
                dialogActivityIntegralShopDetails.setData("TB说明", tb_guize);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails
                        .OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });
                break;
            case R.id.ll_des1:
                // The order screen opens without a "type" extra, so it starts on its -1 first tab.
                startActivity(new Intent(mContext, TbIntegralOrderActivity.class));
                break;
            case R.id.ll_des2:
                startActivity(new Intent(mContext, TbMyMoreActivity.class));
                break;
            case R.id.ll_des3:
                // Forwards the rules text under the "guize" extra.
                Intent intent = new Intent(mContext, TbZhuanRangActivity.class);
                intent.putExtra("guize", guize);
                startActivity(intent);
                break;
            case R.id.iv_body1:
                startActivity(new Intent(mContext, TbShopActivity.class));
                break;
            case R.id.iv_body2:
                startActivity(new Intent(mContext, TbBiddingActivity.class));
                break;
            case R.id.iv_body3:
                // Opens the turntable screen with the boolean extra isFromTB set to true.
                Intent intent1 = new Intent(mContext, CircleTurnTableByMoneyActivity.class);
                intent1.putExtra("isFromTB", true);
                startActivity(intent1);
                break;
        }
    }
}
