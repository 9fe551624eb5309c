/*
 * Lists the entries available to take in and, when an entry is tapped, checks with the server for
 * an existing order before moving on. onCreate, pull-to-refresh and a broadcast all request
 * SELL_DATA, and its response rebuilds the list and its adapter. The adapter's button stores the
 * tapped entry in mSellData and requests SELL_ORDER_DATA. That response opens one of two dialogs,
 * each leading to MSellTgDetailsActivity. The header's right text opens MMOrderTgActivity.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MSellData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCTSSellOrderListResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTSSellResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogMCTSTrendZhuan;
import cn.rongcloud.zhongxingtong.server.widget.DialogMSellTgDetailsCancel;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MSellAdapter;

import java.util.ArrayList;
import java.util.List;

public class MSellTgActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG="MSellTgActivity";
    private static final int SELL_DATA = 11;
    private static final int SELL_ORDER_DATA = 12;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MSellAdapter adapter;
    private List<MSellData> list = new ArrayList<>();
    private SharedPreferences sp;
    private String user_id;
    /**
     * The entry tapped last. It is read when the SELL_ORDER_DATA response arrives, so it must be
     * set before that request is made.
     */
    MSellData mSellData;

    Button btn_left_body;
    TextView body_text_right_body;

    private TextView tv_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msell_fragment);
        setTitle("转入");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        initConrtol();
        // Reloads the list when another screen signals a change; the matching destroy calls are in
        // onDestroy.
        BroadcastManager.getInstance(mContext).addAction("MC_TS_USABLE_SELLLIST_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LoadDialog.show(mContext);
                request(SELL_DATA);
            }
        });
        BroadcastManager.getInstance(mContext).addAction("GOTO_BUY_TG", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MSellTgActivity.this.finish();
            }
        });
        setHeadVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("MC_TS_USABLE_SELLLIST_UPDATA");
        BroadcastManager.getInstance(mContext).destroy("GOTO_BUY_TG");
        super.onDestroy();
    }

    public void initConrtol() {
        LoadDialog.show(mContext);
        request(SELL_DATA);
    }

    private void initData() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, and the list is replaced when the response arrives.
                // Other screens are also told to refresh their usable amount.
                request(SELL_DATA);
                BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TONGSHARE_USABLE");
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is allowed only while the list sits at its very top. That means
                // the first item is visible and its view is flush with the top, or no child view
                // exists yet, as with an empty list.
                View firstView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        btn_left_body = (Button) findViewById(R.id.btn_left_body);
        btn_left_body.setOnClickListener(this);
        body_text_right_body = (TextView) findViewById(R.id.body_text_right_body);
        body_text_right_body.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SELL_DATA)
            return new SealAction(mContext).getMCTSSell(user_id, "0");
        if (requestCode == SELL_ORDER_DATA)
            return new SealAction(mContext).getMCTSSellOrderList(user_id);
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The loading dialog is dismissed for either code before the response code is checked.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SELL_DATA:
                MCTSSellResponse sRes = (MCTSSellResponse) result;
                if (sRes.getCode() == 200) {
                    // Each successful load builds a new adapter from the returned list instead of
                    // updating the old one, so the click listener is attached again every time.
                    list = sRes.getData().getList();
                    if (list != null && list.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        adapter = new MSellAdapter(mContext, list);
                        adapter.setUserID(user_id);
                        listView.setAdapter(adapter);
                        adapter.setOnItemButtonClick(new MSellAdapter.OnItemButtonClick() {
                            @Override
                            public void onButtonClick(MSellData data, View view) {
                                mSellData = data;
                                LoadDialog.show(mContext);
                                request(SELL_ORDER_DATA);
                            }
                        });
                    } else {
                        listView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else NToast.shortToast(mContext, sRes.getMsg());
                break;
            case SELL_ORDER_DATA:
                MCTSSellOrderListResponse rRes = (MCTSSellOrderListResponse) result;
                // A non-200 answer shows nothing further, since the loading dialog is already
                // gone.
                if (rRes.getCode() == 200) {
                    // When getIs_have is "0", the dialog shows the tapped entry's amount and price
                    // and continues to detail mode "1" with the entry id. Any other value shows
                    // the prompt dialog and opens detail mode "2" for the log_id returned by the
                    // server.
                    if ("0".equals(rRes.getData().getInfo().getIs_have())) {
                        //转赠
                        DialogMCTSTrendZhuan dialogMCTSTrendZhuan = new DialogMCTSTrendZhuan(mContext);
                        dialogMCTSTrendZhuan.show();
                        // The price string is parsed and divided by 100 for display; for example,
                        // "1250" becomes 1250.0 / 100 = 12.5, shown as "12.5".
                        dialogMCTSTrendZhuan.setData(mSellData.getNum(), String.valueOf(Double.valueOf(mSellData.getPrice()) / 100));
                        dialogMCTSTrendZhuan.setOnItemButtonClick(new DialogMCTSTrendZhuan.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogMCTSTrendZhuan.dismiss();
                                Intent intent = new Intent(mContext, MSellTgDetailsActivity.class);
                                intent.putExtra("type", "1");
                                intent.putExtra("_id", mSellData.getId());
                                startActivity(intent);
                            }
                        });
                    } else {
                        //正在转赠
                        DialogMSellTgDetailsCancel dialogMSellTgDetailsCancel = new DialogMSellTgDetailsCancel(mContext);
                        dialogMSellTgDetailsCancel.show();
                        dialogMSellTgDetailsCancel.setView("提示", "您还有订单未支付，请先支付", "去支付");
                        dialogMSellTgDetailsCancel.setOnItemButtonClick(new DialogMSellTgDetailsCancel.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                dialogMSellTgDetailsCancel.dismiss();
                                Intent intent = new Intent(mContext, MSellTgDetailsActivity.class);
                                intent.putExtra("type", "2");
                                intent.putExtra("_id", rRes.getData().getInfo().getLog_id());
                                startActivity(intent);
                            }
                        });


                    }
                }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left_body:
                finish();
                break;
            case R.id.body_text_right_body:
                // Opens the exchange record screen, which also finishes itself when GOTO_BUY_TG is
                // broadcast.
                startActivity(new Intent(mContext, MMOrderTgActivity.class));
                break;
        }
    }
}
