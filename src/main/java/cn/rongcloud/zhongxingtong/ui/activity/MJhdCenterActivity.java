/*
 * Shows two totals and a paged list for the signed-in user from SealAction.getMJhdCenterData,
 * requested with the stored login id and the current page. onCreate wires the views and the
 * refresh and scroll listeners, then loads page 1; onSuccess writes both totals from page 1 and
 * either creates the adapter or appends later pages. The shared page field decides which page each
 * request asks for: refresh resets it to 1, and reaching the bottom of the scroll view raises it
 * by one.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MJhdCenterListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MJhdCenterAdapter;

import java.util.ArrayList;
import java.util.List;

public class MJhdCenterActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG="MJhdCenterActivity";
    Button btn_left_body;//返回
    TextView tv_all_num_tg;
    TextView tv_all_num_jh;

    private RecyclerView listView;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;//无数据
    private MJhdCenterAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced by each response's rows; it never gathers pages itself.
     */
    private List<MJhdCenterListResponse.InfoData> list=new ArrayList<>();
    int page=1;

    private static final int SELL_DATA = 11;

    private SharedPreferences sp;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjhd_center);
        setTitle("我的交换中心");

        sp =getSharedPreferences("config", MODE_PRIVATE);
        user_id=sp.getString("loginid", "");

        initViews();
        initData();
        initConrtol();

        setHeadVisibility(View.GONE);
    }

    /**
     * Shows the loading dialog that onSuccess dismisses and requests the page held in page; the
     * scroll listener calls it after raising page.
     */
    public void initConrtol() {
        LoadDialog.show(mContext);
        request(SELL_DATA);
    }

    private void initData() {
        sp =getSharedPreferences("config", MODE_PRIVATE);
        user_id=sp.getString("loginid", "");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                page=1;
                request(SELL_DATA);
                // Besides reloading page 1, refresh broadcasts "UPDATA_TONGSHARE_USABLE" and hides
                // its spinner at once instead of waiting for the response.
                BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TONGSHARE_USABLE");
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        //上拉加载
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动距离等于内容高度减去容器高度时，即已滑到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    page=page+1;
                    initConrtol();
                }
            }
        });
    }

    private void initViews() {
        listView = (RecyclerView) findViewById(R.id.listView);
        tv_nodata=(TextView)findViewById(R.id.tv_nodata);
        swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        btn_left_body = (Button)findViewById(R.id.btn_left_body);
        btn_left_body.setOnClickListener(this);
        tv_all_num_tg=(TextView)findViewById(R.id.tv_all_num_tg);
        tv_all_num_jh=(TextView)findViewById(R.id.tv_all_num_jh);
        nestedScrollView=(NestedScrollView)findViewById(R.id.nestedScrollView);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // page is read when the request runs, so the value set just before request decides the
        // page sent, e.g. "2" after one scroll to the bottom.
        return new SealAction(mContext).getMJhdCenterData(user_id,String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        MJhdCenterListResponse sRes = (MJhdCenterListResponse) result;
        if (sRes.getCode() == 200) {
            if (page==1){//一进入页面 都加载
                // Both totals are set only from page 1, so refresh updates them and paging leaves
                // them alone.
                tv_all_num_tg.setText(sRes.getData().getStock_num());
                tv_all_num_jh.setText(sRes.getData().getChange_bean_num());
            }
            list=sRes.getData().getList();
            if (list!=null && list.size()>0){
                // Page 1 builds a fresh single-column adapter, dropping rows from earlier loads;
                // later pages append through addData and redraw the list.
                if (page==1){
                    listView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
                    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    listView.setLayoutManager(gridLayoutManager);
                    adapter = new MJhdCenterAdapter(mContext, list);
                    listView.setAdapter(adapter);
                }else{//不是第一页 更新数据
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();
                }
            }else {
                // An empty page 1 shows the no-data view; an empty later page only shows the
                // server message, and page keeps its raised value.
                if (page == 1) {
                    listView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(mContext, sRes.getMsg());
                }
            }
        }else {
            // A non-200 code shows the server message and leaves the list as it was.
            NToast.shortToast(mContext,sRes.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_body://返回
                finish();
                break;
        }
    }
}
