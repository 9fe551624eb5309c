/*
 * Shows a single profit summary for the stored login id: one cumulative figure plus a grid of four
 * rows (tv_today, tv_yesterday, tv_this_month, tv_last_month) with three columns each. onCreate
 * reads the id, looks up views, attaches pull-to-refresh and makes the first request. Refresh
 * repeats the same request, and onSuccess overwrites every text view from the response, so there
 * is no paging or accumulated state.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.VipShopGoodsProfitDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

public class VipShopGoodsProfitDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that links initConrtol, doInBackground and onSuccess.
     */
    private static final int LOOSE_DETAILS_DATA_TYPE1 = 11;
    private SharedPreferences sp;
    private String user_id;
    private TextView tv_leiji,
            tv_today_1,
            tv_today_2,
            tv_today_3,
            tv_yesterday_1,
            tv_yesterday_2,
            tv_yesterday_3,
            tv_this_month_1,
            tv_this_month_2,
            tv_this_month_3,
            tv_last_month_1,
            tv_last_month_2,
            tv_last_month_3;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_shop_goods_profit_details);
        setTitle("收益明细");
        // An empty login id from the config preferences stops initConrtol from sending anything.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // initView must run before initData, which uses swipeRefreshLayout.
        initView();
        initData();
        initConrtol();
    }


    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        tv_leiji = (TextView) findViewById(R.id.tv_leiji);

        tv_today_1 = (TextView) findViewById(R.id.tv_today_1);
        tv_today_2 = (TextView) findViewById(R.id.tv_today_2);
        tv_today_3 = (TextView) findViewById(R.id.tv_today_3);
        tv_yesterday_1 = (TextView) findViewById(R.id.tv_yesterday_1);
        tv_yesterday_2 = (TextView) findViewById(R.id.tv_yesterday_2);
        tv_yesterday_3 = (TextView) findViewById(R.id.tv_yesterday_3);
        tv_this_month_1 = (TextView) findViewById(R.id.tv_this_month_1);
        tv_this_month_2 = (TextView) findViewById(R.id.tv_this_month_2);
        tv_this_month_3 = (TextView) findViewById(R.id.tv_this_month_3);
        tv_last_month_1 = (TextView) findViewById(R.id.tv_last_month_1);
        tv_last_month_2 = (TextView) findViewById(R.id.tv_last_month_2);
        tv_last_month_3 = (TextView) findViewById(R.id.tv_last_month_3);

    }

    public void initData() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh sends the same request again; the spinner is stopped immediately and the
                // LoadDialog marks the fetch.
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void initConrtol() {
        // With no login id, neither the dialog nor the request happens.
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(LOOSE_DETAILS_DATA_TYPE1, true);
        }
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {

            case LOOSE_DETAILS_DATA_TYPE1:
                // Only user_id is sent; one response carries the figures for every row.
                return new SealAction(this).getVipShopGoodsProfitDetails(user_id);

        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // A null result is ignored and the screen stays unchanged.
        if (result != null) {
            switch (requestCode) {
                case LOOSE_DETAILS_DATA_TYPE1:
                    VipShopGoodsProfitDetailsResponse dRes = (VipShopGoodsProfitDetailsResponse) result;
                    LoadDialog.dismiss(mContext);
                    if (dRes.getCode() == 200) {
                        // On code 200 every text view is overwritten: in each row, column 1 takes
                        // the getOrder_ value, column 2 the getYg_ value and column 3 the getJs_
                        // value, and the getter's suffix picks the row.
                        tv_leiji.setText(dRes.getData().getInfo().getLj_price());

                        tv_today_1.setText(dRes.getData().getInfo().getOrder_jin());
                        tv_today_2.setText(dRes.getData().getInfo().getYg_jin());
                        tv_today_3.setText(dRes.getData().getInfo().getJs_jin());

                        tv_yesterday_1.setText(dRes.getData().getInfo().getOrder_zuo());
                        tv_yesterday_2.setText(dRes.getData().getInfo().getYg_zuo());
                        tv_yesterday_3.setText(dRes.getData().getInfo().getJs_zuo());

                        tv_this_month_1.setText(dRes.getData().getInfo().getOrder_yue());
                        tv_this_month_2.setText(dRes.getData().getInfo().getYg_yue());
                        tv_this_month_3.setText(dRes.getData().getInfo().getJs_yue());

                        tv_last_month_1.setText(dRes.getData().getInfo().getOrder_syue());
                        tv_last_month_2.setText(dRes.getData().getInfo().getYg_syue());
                        tv_last_month_3.setText(dRes.getData().getInfo().getJs_syue());

                    } else {
                        // Any other code leaves the previous numbers in place and shows the
                        // server's message.
                        NToast.shortToast(mContext, dRes.getMsg());
                    }
                    break;
            }
        }
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Failure handling is the same for any request code: close the dialog and show a fixed
        // message.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }
}
