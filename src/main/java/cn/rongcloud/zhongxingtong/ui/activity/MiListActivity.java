/*
 * Lists the exchange goods page by page for the logged-in user and opens a goods detail screen
 * when an item's button is tapped. onCreate reads the user id, builds the views and listeners,
 * then loads page 1. Pull-to-refresh and the UPDATA_MI_LIST broadcast reset to page 1 and reload,
 * while scrolling to the bottom loads the next page. The page and isLoading fields are shared
 * between these triggers and the request callbacks: initConrtol sets isLoading, the callbacks
 * clear it, and failures step page back. A page-1 response replaces the list; later pages append
 * to it.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ActivityImListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MiListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换专区
 */
public class MiListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code matched in doInBackground, onSuccess and onFailure.
     */
    private static final int SH_LIST_DATA = 11;
    private String user_id;
    private SharedPreferences sp;

    private RecyclerView listView;
    private MiListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    Button body_btn_left;


    /**
     * Holds every row loaded so far. Page 1 replaces it with the response's own list object, and
     * later pages add to that object.
     */
    private List<ActivityImListResponse.InfoData> mList = new ArrayList<>();

    /**
     * Page number for the next request. The scroll listener raises it before a load-more, and a
     * failed later page lowers it again, so the next bottom scroll asks for the same page.
     */
    private int page = 1;
    /**
     * True from the start of a request until its callback. Only the scroll listener checks it;
     * refresh and the broadcast reload regardless.
     */
    private boolean isLoading = false;
    private TextView body_text_right;
    private TextView tv_im_num;

    public void initView() {

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-column grid lays the items out as a vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        body_text_right = findViewById(R.id.body_text_right);
        body_text_right.setOnClickListener(this);
        body_btn_left = findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);

        iv_order = findViewById(R.id.iv_order);
        iv_order.setOnClickListener(this);


        tv_im_num = findViewById(R.id.tv_im_num);
    }

    ImageView iv_order;

    public void initData() {

        adapter = new MiListAdapter(this);
        listView.setAdapter(adapter);
        // Opens MiGoodsDetailActivity with the item's goods_id, which is the extra that screen
        // reads.
        adapter.setOnItemButtonClick(new MiListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ActivityImListResponse.InfoData infoData, View itemView) {
                Intent intent = new Intent(mContext, MiGoodsDetailActivity.class);
                intent.putExtra("goods_id", infoData.getGoods_id());
                startActivity(intent);
            }
        });


        //SwipeRefreshLayout下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefreshing(false) runs right after the request starts, so the swipe spinner
                // stops at once rather than when the response arrives.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                // Fires only when the scroll offset lands exactly on the bottom. Each such event
                // moves to the next page, unless an earlier request is still pending.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });


    }

    /**
     * Sends nothing when user_id is empty; in that case isLoading stays false and no dialog
     * appears.
     */
    public void initConrtol() {


        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_list);
        setTitle("兑换专区");
        setHeadVisibility(View.GONE);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        // With an empty user_id, as the default gives, initConrtol never sends a request from this
        // screen.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();


        // Any sender of UPDATA_MI_LIST makes this screen reload from page 1. onDestroy removes the
        // action under the same name.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_MI_LIST", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });

    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("UPDATA_MI_LIST");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        if (requestCode == SH_LIST_DATA) {
            // page is read here rather than passed in, so it has to be set before initConrtol
            // runs; the page number is sent as text, e.g. 2 as "2".
            return new SealAction(this).getActivityImList(user_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {

            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ActivityImListResponse sRes = (ActivityImListResponse) result;
                if (sRes.getCode() == 200) {
                    // The header count from the response's info is updated only by page-1
                    // responses.
                    if (page == 1) {
                        tv_im_num.setText(sRes.getData().getInfo().getUser_mi());
                    }
                    List<ActivityImListResponse.InfoData> list = sRes.getData().getList();
                    // A page-1 response with a null or empty list leaves the rows already on
                    // screen unchanged.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        // An empty later page shows the server message and does not lower page.
                        // For example, after pages 1 and 2, an empty page 3 means the next bottom
                        // scroll asks for page 4.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 code on a later page undoes the scroll listener's page++; for
                    // example, a failed page 3 sets page back to 2, so the next bottom scroll asks
                    // for 3 again.
                    if (page > 1) page--;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;


            default:
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // The loading flag and the page step-back apply only to this screen's request code; the
        // dialog and toast apply to any failure.
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.body_btn_left:
                finish();
                break;

            case R.id.body_text_right://记录

                startActivity(new Intent(mContext, MiMxListActivity.class));
                break;

            case R.id.iv_order:
                startActivity(new Intent(mContext, MiShopOrderListActivity.class));
                break;
            default:
                break;

        }
    }
}
