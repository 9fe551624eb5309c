/*
 * Shows a partner center screen with three tabs: a summary pane with a progress bar, and two list
 * panes filled from the server. onCreate reads the login id and nickname from the "config"
 * preferences, binds the views, attaches adapters to list2 and list3, and then requests the
 * summary. Each tab click recolors the tab headers and calls request with DATA_1, DATA_2 or
 * DATA_3. doInBackground maps that code to a SealAction call, and onSuccess uses the same code to
 * choose the visible pane and how the response fills it. No request is made while the stored login
 * id is empty.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCPartnerBuy;
import cn.rongcloud.zhongxingtong.model.MCPartnerCenter;
import cn.rongcloud.zhongxingtong.model.MCPartnerProfit;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCPartnerBuyResponse;
import cn.rongcloud.zhongxingtong.server.response.MCPartnerCenterResponse;
import cn.rongcloud.zhongxingtong.server.response.MCPartnerProfitResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCPartnerBuyAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.MCPartnerProfitAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人中心
 */
public class MCPartnerActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Read from the "config" preferences in onCreate before any request runs. An empty user_id
     * blocks every request; nickname is used only on the summary pane.
     */
    private String user_id, nickname;
    private ProgressBar progressBar;
    private TextView tv_money, tv_name, tv_pro_name, tv_time, tv_speed, tv_target_money, tv_nodata, tv_1, tv_2, tv_3;
    private LinearLayout ll_1, ll_2, ll_3, layout1;
    private View view_line_1, view_line_2, view_line_3;
    private ListView listView2, listView3;
    private MCPartnerBuyAdapter adapter2;
    private MCPartnerProfitAdapter adapter3;
    /**
     * Hold the latest list from each response. list2 and list3 are handed to the adapters in
     * initData, and onSuccess replaces them with the server's lists before calling setData.
     */
    private List<MCPartnerCenter> list1 = new ArrayList<>();
    private List<MCPartnerBuy> list2 = new ArrayList<>();
    private List<MCPartnerProfit> list3 = new ArrayList<>();

    /**
     * Request codes are passed to request and matched again in doInBackground and onSuccess. Each
     * one selects a tab's endpoint and pane, so a new tab needs its own distinct code in all three
     * places.
     */
    private final static int DATA_1 = 11;
    private final static int DATA_2 = 12;
    private final static int DATA_3 = 13;

    /**
     * Must run after setContentView, because every lookup is in activity_mc_partner. It also makes
     * this activity the click listener for the three tab headers that onClick handles.
     */
    public void initView() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_pro_name = (TextView) findViewById(R.id.tv_pro_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        tv_target_money = (TextView) findViewById(R.id.tv_target_money);
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        listView2 = (ListView) findViewById(R.id.listView2);
        listView3 = (ListView) findViewById(R.id.listView3);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        view_line_1 = findViewById(R.id.view_line_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        view_line_2 = findViewById(R.id.view_line_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        view_line_3 = findViewById(R.id.view_line_3);

        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
    }

    /**
     * Creates the adapters over the still-empty lists, so the list views have adapters before any
     * data arrives. onSuccess fills them later through setData, so this must run after initView.
     */
    public void initData() {
        adapter2 = new MCPartnerBuyAdapter(this, list2);
        listView2.setAdapter(adapter2);
        adapter3 = new MCPartnerProfitAdapter(this, list3);
        listView3.setAdapter(adapter3);
    }

    /**
     * Loads the summary tab on start, matching the first tab. With no stored login id, neither the
     * dialog nor a request is started.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(DATA_1, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == DATA_1) {
            return new SealAction(this).getMCPartnerCenterList(user_id);
        } else if (requestCode == DATA_2) {
            return new SealAction(this).getMCPartnerBuyList(user_id, "1");
        } else if (requestCode == DATA_3) {
            return new SealAction(this).getMCPartnerProfitList(user_id, "2", "1");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == DATA_1) {
            layout1.setVisibility(View.VISIBLE);
            listView2.setVisibility(View.GONE);
            listView3.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.GONE);

            MCPartnerCenterResponse dRes = (MCPartnerCenterResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                // Only the first entry of the list is shown, and the money total comes from the
                // response data rather than from that entry. An empty or null list keeps layout1
                // visible and also shows tv_nodata.
                list1 = dRes.getData().getList();
                if (list1 != null && list1.size() > 0) {
                    layout1.setVisibility(View.VISIBLE);
                    MCPartnerCenter centerData = list1.get(0);
                    tv_money.setText(dRes.getData().getFenhong_count() + "元");
                    tv_name.setText("姓名：" + nickname);
                    tv_pro_name.setText(centerData.getName());
                    tv_time.setText(centerData.getTime());
                    tv_speed.setText(centerData.getSpeed());
                    tv_target_money.setText(centerData.getTarget_money());
                    // Both strings must hold numbers for the bar, e.g. target "5000" and
                    // speed "1200" give max 5000 and progress 1200; any fractional part is dropped.
                    // A non-numeric value makes Double.parseDouble throw NumberFormatException. An
                    // empty value skips the bar, leaving its previous max and progress.
                    if (!TextUtils.isEmpty(centerData.getTarget_money()) && !TextUtils.isEmpty(centerData.getSpeed())) {
                        int max = (int) Double.parseDouble(centerData.getTarget_money());
                        int speed = (int) Double.parseDouble(centerData.getSpeed());
                        progressBar.setMax(max);
                        progressBar.setProgress(speed);
                    }

                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }

            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }

        if (requestCode == DATA_2) {
            layout1.setVisibility(View.GONE);
            listView2.setVisibility(View.VISIBLE);
            listView3.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.GONE);

            MCPartnerBuyResponse dRes = (MCPartnerBuyResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                // adapter2 gets the new list only when it is non-empty. On an empty response the
                // adapter keeps its earlier rows while tv_nodata is shown.
                list2 = dRes.getData().getList();
                if (list2 != null && list2.size() > 0) {
                    listView2.setVisibility(View.VISIBLE);
                    adapter2.setData(list2);
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }

            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }

        if (requestCode == DATA_3) {
            layout1.setVisibility(View.GONE);
            listView2.setVisibility(View.GONE);
            listView3.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);

            MCPartnerProfitResponse dRes = (MCPartnerProfitResponse) result;
            LoadDialog.dismiss(mContext);
            if (dRes.getCode() == 200) {
                // Same flow as the buy tab, applied to the profit list and adapter3.
                list3 = dRes.getData().getList();
                if (list3 != null && list3.size() > 0) {
                    listView3.setVisibility(View.VISIBLE);
                    adapter3.setData(list3);
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }

            } else {
                NToast.shortToast(mContext, dRes.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_partner);
        setTitle("众联网合伙人中心");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        nickname = sp.getString("loginnickname", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                tv_1.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_1.setBackgroundResource(R.color.blue_pice);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                view_line_2.setBackgroundResource(R.color.gray_line);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                view_line_3.setBackgroundResource(R.color.gray_line);

                if (!TextUtils.isEmpty(user_id)) {
                    LoadDialog.show(mContext);
                    request(DATA_1, true);
                }
                break;

            case R.id.ll_2:
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                view_line_1.setBackgroundResource(R.color.gray_line);
                tv_2.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_2.setBackgroundResource(R.color.blue_pice);
                tv_3.setTextColor(getResources().getColor(R.color.gray666));
                view_line_3.setBackgroundResource(R.color.gray_line);

                if (!TextUtils.isEmpty(user_id)) {
                    LoadDialog.show(mContext);
                    request(DATA_2, true);
                }
                break;

            case R.id.ll_3:
                tv_1.setTextColor(getResources().getColor(R.color.gray666));
                view_line_1.setBackgroundResource(R.color.gray_line);
                tv_2.setTextColor(getResources().getColor(R.color.gray666));
                view_line_2.setBackgroundResource(R.color.gray_line);
                tv_3.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_3.setBackgroundResource(R.color.blue_pice);

                if (!TextUtils.isEmpty(user_id)) {
                    LoadDialog.show(mContext);
                    request(DATA_3, true);
                }
                break;

            default:
                break;
        }
    }
}
