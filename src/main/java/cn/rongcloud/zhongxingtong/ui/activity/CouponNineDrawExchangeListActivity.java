/*
 * Shows the current user's exchangeable items and gold count, and submits an exchange for a chosen
 * item. onCreate reads the login id from the "config" preferences, builds the views, wires the
 * adapter's exchange button and then loads the list; nothing is requested while that id is empty.
 * Both requests go through request. doInBackground picks the SealAction call by request code, and
 * onSuccess or onFailure handles the result. A confirmed exchange shows a loading dialog and
 * submits, and a successful submit reloads the list so the gold count and items show the result.
 * The header's right text opens the exchange record screen.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawExchangeResponse;
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawExchangeResponse.InfoData;
import cn.rongcloud.zhongxingtong.server.response.CouponNineDrawExchangeSubmitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CouponNineDrawExchangeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要兑换
 */
public class CouponNineDrawExchangeListActivity extends BaseActivity  implements View.OnClickListener {

    /**
     * Request codes that doInBackground, onSuccess and onFailure dispatch on, so the two values
     * must stay distinct within this activity.
     */
    private static final int PRIZE_LIST_DATA = 11;// 兑换列表
    private static final int SUBMIT_ADDRS_DATA = 12;// 提交--兑换
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    private TextView tv_my_jindou;
    private CouponNineDrawExchangeListAdapter adapter;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Holds the last non-empty list from the server; an empty or failed load leaves it unchanged.
     */
    private List<InfoData> mList = new ArrayList<InfoData>();

    public CouponNineDrawExchangeListActivity() {

    }

    public void initView() {
        tv_my_jindou = (TextView) findViewById(R.id.tv_my_jindou);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid, so the items stack as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new CouponNineDrawExchangeListAdapter(this);
        listView.setAdapter(adapter);

        //兑换
        adapter.setOnItemButtonClick(new CouponNineDrawExchangeListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickExchange(final InfoData infoData, View v) {
                final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确认兑换吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialogDesYesNo.dismiss();
                        LoadDialog.show(mContext);
                        request(infoData.getId(), SUBMIT_ADDRS_DATA);
                    }

                    @Override
                    public void onButtonClickNo(View v) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }
        });
    }

    public void initConrtol() {
        // 获取兑换列表
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(PRIZE_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_nine_draw_exchange_list);
        setTitle("我要兑换");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        initConrtol();

        // 兑换记录
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("兑换记录");
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == PRIZE_LIST_DATA) {
            return new SealAction(this).getCouponNineDrawExchangeList(user_id);
        } else if (requestCode == SUBMIT_ADDRS_DATA) {
            return new SealAction(this).submitCouponNineDrawExchange(user_id, id);
        }
        // Unknown request codes yield null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case PRIZE_LIST_DATA:
                LoadDialog.dismiss(mContext);
                CouponNineDrawExchangeResponse sRes = (CouponNineDrawExchangeResponse) result;
                if (sRes.getCode() == 200) {
                    // The gold count arrives as a string and is shown as is; it is also parsed
                    // with Integer.valueOf to hand the adapter an int.
                    tv_my_jindou.setText("X " + sRes.getData().getGold_count() + " 个");
                    List<InfoData> list = sRes.getData().getList();
                    if (list != null && list.size() > 0) {
                        mList = list;
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter.setData(mList, Integer.valueOf(sRes.getData().getGold_count()));
                    } else {
                        // An empty list hides the list container and shows the no-data text; the
                        // adapter keeps its previous rows, but they are hidden.
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case SUBMIT_ADDRS_DATA:
                LoadDialog.dismiss(mContext);
                CouponNineDrawExchangeSubmitResponse sRes1 = (CouponNineDrawExchangeSubmitResponse) result;
                if (sRes1.getCode() == 200) {
                    // A successful exchange triggers a full reload so the gold count and list
                    // update; the server message is toasted whether the submit succeeded or not.
                    initConrtol();// 获取数据
                }
                NToast.shortToast(mContext, sRes1.getMsg());
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Both request codes end the same way: the loading dialog is dismissed and a generic error
        // toast is shown, leaving the list as it was.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case PRIZE_LIST_DATA:
            case SUBMIT_ADDRS_DATA: {
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, "数据异常");
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header's right text id is handled; it opens the exchange record list.
        switch (v.getId()) {
            case R.id.text_right:
                startActivity(new Intent(mContext, CouponNineDrawExchangeRecordListActivity.class));
                break;
        }
    }
}
