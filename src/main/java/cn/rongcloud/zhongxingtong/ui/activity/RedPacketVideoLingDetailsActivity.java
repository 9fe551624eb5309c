/*
 * Shows the details of one red-packet video record at the top, with a paged list of entries
 * beneath it. The record id and an optional value arrive as the Intent extras "_id" and "_gxz"; a
 * non-empty "_gxz" opens DialogVideoKaiGX at start. Requests follow a page/isLoading pattern:
 * initConrtol marks loading and starts SH_LIST_DATA, and doInBackground fetches the current page
 * for user_id and _id. onSuccess fills the header from page 1 and appends the entries of later
 * pages. The latest response is kept in a field, and a tap on tv_tixian reads it to choose between
 * the wallet screen and the points screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogVideoKaiGX;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.RedPacketVideoLingDetailsAdapter;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RedPacketVideoLingDetailsActivity extends BaseActivity implements View.OnClickListener {


    private SharedPreferences sp;

    private String user_id;
    Button body_btn_left;

    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private RedPacketVideoLingDetailsAdapter adapter;
    /**
     * Holds the server's page-1 list object once loaded; later pages are appended to it in place.
     */
    private List<RedPacketVideoDetailsResponse.InfoData> mList = new ArrayList<>();
    private static final int SH_LIST_DATA = 11;


    /**
     * 1-based page sent as a string. It is raised before a scroll-triggered request and lowered
     * again when a later page fails.
     */
    private int page = 1;
    private boolean isLoading = false;
    CircleImageView civ_header;
    TextView tv_name;
    TextView tv_money;
    LinearLayout ll_ling_money;


    TextView tv_over;
    TextView tv_des;
    /**
     * Record id from the "_id" extra, sent with every page request; it is null if the extra is
     * absent.
     */
    String _id;
    String _gxz;
    /**
     * Replaced by every successful response, including later pages, and null until the first one
     * arrives. onClick depends on that null check.
     */
    RedPacketVideoDetailsResponse redPacketVideoDetailsResponse;
    TextView tv_tixian;
    ImageView iv_top;
    TextView tv_money_danwei;


    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));

        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);

        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_money_danwei = (TextView) findViewById(R.id.tv_money_danwei);
        tv_over = (TextView) findViewById(R.id.tv_over);
        tv_des = (TextView) findViewById(R.id.tv_des);

        ll_ling_money = (LinearLayout) findViewById(R.id.ll_ling_money);

        tv_tixian = (TextView) findViewById(R.id.tv_tixian);
        tv_tixian.setOnClickListener(this);

        iv_top = (ImageView) findViewById(R.id.iv_top);

    }

    public void initData() {

        // Both extras are read before the first request, which onCreate starts only after initData
        // returns.
        _id = getIntent().getStringExtra("_id");
        _gxz = getIntent().getStringExtra("_gxz");

        // The dialog appears only when "_gxz" is non-empty, and it receives that value after
        // show().
        if (!TextUtils.isEmpty(_gxz)) {
            final DialogVideoKaiGX d = new DialogVideoKaiGX(mContext);
            d.show();
            d.setData(_gxz);

        }

        adapter = new RedPacketVideoLingDetailsAdapter(this);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from page 1, which also refreshes the header, and hides the pull
                // spinner at once.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads the next page when the scroll reaches exactly the bottom offset. Page
                // grows on such an event only when no request is still running.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });

    }

    /**
     * An empty user_id means no request starts and isLoading stays false.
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
        setContentView(R.layout.activity_red_packet_video_ling_details);
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            // page and _id are read when the call runs, so both must be set before request().
            return new SealAction(this).getRedPacketVideoDetails(user_id, String.valueOf(page), _id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                redPacketVideoDetailsResponse = (RedPacketVideoDetailsResponse) result;
                if (redPacketVideoDetailsResponse.getCode() == 200) {
                    List<RedPacketVideoDetailsResponse.InfoData> infoDataList = redPacketVideoDetailsResponse.getData().getList();
                    // The header fields are filled only from page 1; later pages leave them as
                    // they are.
                    if (page == 1) {
                        tv_name.setText(redPacketVideoDetailsResponse.getData().getInfo().getNickname());
                        ImageLoader.getInstance().displayImage(redPacketVideoDetailsResponse.getData().getInfo().getFace(), civ_header, App.getOptions());
                        // The price is compared as text: exactly "0" hides the amount row and
                        // shows tv_over, while a value such as "5" shows 5 in tv_money.
                        if ("0".equals(redPacketVideoDetailsResponse.getData().getInfo().getPrice())) {
                            ll_ling_money.setVisibility(View.GONE);
                            tv_over.setVisibility(View.VISIBLE);
                        } else {
                            ll_ling_money.setVisibility(View.VISIBLE);
                            tv_over.setVisibility(View.GONE);
                            tv_money.setText(redPacketVideoDetailsResponse.getData().getInfo().getPrice());
                        }

                        // A send_type of "0" selects the wallet icon and yuan (元). Any other
                        // value, including null, selects points (积分).
                        if ("0".equals(redPacketVideoDetailsResponse.getData().getInfo().getSend_type())) {
                            iv_top.setImageResource(R.drawable.icon_red_video_qianbao1);
                            tv_money_danwei.setText("元");
                            tv_tixian.setText("已存入钱包，可直接提现");
                            // The adapter receives the same unit so that list rows match the
                            // header.
                            adapter.setDataDW("元");
                        } else {
                            iv_top.setImageResource(R.drawable.icon_red_video_qianbao3);
                            tv_money_danwei.setText("积分");
                            tv_tixian.setText("已存入积分账户");
                            adapter.setDataDW("积分");
                        }

                        // An empty first page leaves the adapter without data; this screen has no
                        // separate no-data view.
                        if (infoDataList != null && infoDataList.size() > 0) {
                            mList = infoDataList;
                            adapter.setData(mList);
                        }
                    } else {
                        if (infoDataList != null && infoDataList.size() > 0) {
                            mList.addAll(infoDataList);
                            adapter.setData(mList);
                        } else {
                            // An empty later page only shows the server's msg, and page keeps its
                            // raised value.
                            NToast.shortToast(mContext, redPacketVideoDetailsResponse.getMsg());
                        }
                    }
                } else {
                    // On page 1 a non-200 reply only shows the msg, so the header keeps whatever
                    // it showed before.
                    if (page > 1) page--;
                    NToast.shortToast(mContext, redPacketVideoDetailsResponse.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常，请稍后重试！");
        if (requestCode == SH_LIST_DATA) isLoading = false;
        // A later page is rolled back on failure, so the next bottom scroll asks for that page
        // again.
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.body_btn_left:
                finish();
                break;
            case R.id.tv_tixian:
                // A tap before any successful response does nothing.
                if (redPacketVideoDetailsResponse == null) {
                    break;
                }
                // The choice uses send_type from the most recent response, which may come from a
                // later page rather than page 1.
                if ("0".equals(redPacketVideoDetailsResponse.getData().getInfo().getSend_type())) {
                    startActivity(new Intent(mContext,RedPacketVideoQianBaoActivity.class));
                } else {
                    startActivity(new Intent(mContext, MCIntegral2Activity.class));
                }
                break;
        }
    }
}
