/*
 * Lists the user's short-video wallet cash-out records, with pull-to-refresh and page-by-page
 * loading. initConrtol requests the page held in page, and onSuccess either replaces the list
 * (page 1, which also sets the cashed-out total) or appends to it. page and isLoading are shared
 * between the refresh listener, the scroll listener and the result callbacks: isLoading blocks a
 * second bottom-scroll load while one is pending, and a failed or non-200 load of a later page
 * steps page back so the same page is asked for again.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.RedPacketVideoQianBaoTiXianMxListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.RedPacketVideoQianBaoTiXianMxListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频钱包提现明细
 */
public class RedPacketVideoQianBaoTiXianMxListActivity extends BaseActivity implements View.OnClickListener {


    Button body_btn_left;
    TextView tv_money;
    private TextView tv_nodata;

    private RecyclerView listView;
    private RedPacketVideoQianBaoTiXianMxListAdapter adapter;
    private List<RedPacketVideoQianBaoTiXianMxListResponse.InfoData> mList = new ArrayList<>();
    private static final int SH_LIST_DATA = 11;
    private SharedPreferences sp;
    private String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    /**
     * Page number sent with the next request; starts at 1, reset by refresh, raised by a bottom
     * scroll and lowered after a failed later page.
     */
    private int page = 1;
    /**
     * True from initConrtol until a result or failure for SH_LIST_DATA arrives.
     */
    private boolean isLoading = false;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // One column, so the grid acts as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        listView.setLayoutManager(layoutManager);

        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        tv_money = (TextView) findViewById(R.id.tv_money);
        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
    }

    public void initData() {
        adapter = new RedPacketVideoQianBaoTiXianMxListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new RedPacketVideoQianBaoTiXianMxListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(RedPacketVideoQianBaoTiXianMxListResponse.InfoData infoData, View view) {

            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1; the spinner is hidden at once rather than when the
                // data arrives.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires at the exact bottom, where the scroll offset equals content height minus
                // viewport height. Example: content 2400 px high in an 800 px view reaches the
                // bottom at scrollY 1600.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });


    }

    /**
     * With an empty user id nothing is requested and isLoading stays false.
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
        setContentView(R.layout.activity_red_packet_video_qianbao_tixianmx_list);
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
            // page is read when the request runs, after the listener has changed it.
            return new SealAction(this).getRedPacketVideoQianBaoTixianMxList(user_id, String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                RedPacketVideoQianBaoTiXianMxListResponse sRes = (RedPacketVideoQianBaoTiXianMxListResponse) result;
                if (sRes.getCode() == 200) {
                    List<RedPacketVideoQianBaoTiXianMxListResponse.InfoData> list = sRes.getData().getList();
                    // Page 1 replaces the list and shows the total; an empty first page hides the
                    // list and shows the no-data text.
                    if (page == 1) {
                        tv_money.setText(sRes.getData().getInfo().getTx_money() + "元");
                        if (list != null && list.size() > 0) {
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages are appended; an empty later page shows the server message
                        // and leaves page as it is, so a further bottom scroll asks for the next
                        // number.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }


                } else {
                    // A non-200 code hides the list only on page 1.
                    if (page > 1) {
                        // Stepping back makes the next bottom scroll retry the same page: a failed
                        // page 3 leaves page at 2, and the next scroll asks for 3 again.
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        // A failure clears isLoading and, for pages after the first, steps page back just as a
        // non-200 result does, so a later scroll retries that page.
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.body_btn_left:
                finish();
                break;
        }
    }


}
