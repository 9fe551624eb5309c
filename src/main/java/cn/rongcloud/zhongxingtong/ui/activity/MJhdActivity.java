/*
 * Shows the signed-in user's exchange-bean total and a paged list of users, fetched through
 * SealAction.getMJhdData with the stored login id and the current page number. onCreate wires the
 * views and the refresh and scroll listeners, then requests the first page; onSuccess writes the
 * total and explanation from page 1 and either builds the adapter or appends rows. The page field
 * is shared by refresh, scroll paging, the broadcast receiver and doInBackground, so each request
 * uses whatever page was set just before it. Tapping a row's button opens the transfer screen,
 * whose success broadcast makes this screen reload page 1.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.db.Friend;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.pinyin.CharacterParser;
import cn.rongcloud.zhongxingtong.server.response.MJhdListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.utils.RongGenerate;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MJhdAdapter;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MJhdActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG="MJhdActivity";
    Button btn_left_body;//返回
    TextView text_right_body;//说明
    TextView tv_all_num;
    /**
     * Explanation text taken from the page-1 response and shown in the dialog behind
     * text_right_body; it stays null until that response arrives.
     */
    String shuoming;

    private RecyclerView listView;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;//无数据
    private MJhdAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView tv_mx;

    /**
     * onSuccess replaces this with each response's rows, so it holds only the latest page, not the
     * whole list on screen.
     */
    private List<MJhdListResponse.InfoData> list=new ArrayList<>();
    /**
     * One-based page number sent to the server; refresh and the update broadcast reset it to 1,
     * and each time the scroll view reaches its bottom it goes up by one.
     */
    int page=1;

    private static final int SELL_DATA = 11;

    private SharedPreferences sp;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjhd);
        setTitle("我的交换豆");

        sp =getSharedPreferences("config", MODE_PRIVATE);
        // The "loginid" preference defaults to an empty string, so with no stored login every
        // request carries user_id "".
        user_id=sp.getString("loginid", "");

        // initViews must find the views before initData attaches listeners to them and before the
        // first response is written into them.
        initViews();
        initData();
        initConrtol();

        // MJhdZhuanActivity sends this action after a successful transfer. The receiver
        // reloads from the first page, so the list and total update without user action.
        BroadcastManager.getInstance(mContext).addAction("MC_TS_USABLE_SELLLIST_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LoadDialog.show(mContext);
                page=1;
                request(SELL_DATA);
            }
        });
        setHeadVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Removes the receiver added in onCreate under the same action string, so it is dropped
        // together with this screen.
        BroadcastManager.getInstance(mContext).destroy("MC_TS_USABLE_SELLLIST_UPDATA");
        super.onDestroy();
    }

    /**
     * Shows the loading dialog, which onSuccess dismisses, and requests whatever page is held in
     * page; scroll paging calls it again after raising page.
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
                // Refresh also broadcasts "UPDATA_TONGSHARE_USABLE"; this screen registers no
                // receiver for that action.
                BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TONGSHARE_USABLE");
                // The spinner is stopped at once instead of when the response arrives, and a
                // refresh shows no loading dialog.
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
        text_right_body = (TextView) findViewById(R.id.text_right_body);
        text_right_body.setOnClickListener(this);
        tv_all_num=(TextView)findViewById(R.id.tv_all_num);
        nestedScrollView=(NestedScrollView)findViewById(R.id.nestedScrollView);
        tv_mx=(TextView)findViewById(R.id.tv_mx);
        tv_mx.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Every request code takes this same call; page is read here, when the request runs, and
        // sent as a decimal string, e.g. page 3 sends "3".
        return new SealAction(mContext).getMJhdData(user_id,String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Dismissing first closes the loading dialog on every outcome, including a non-200 code.
        LoadDialog.dismiss(mContext);
        MJhdListResponse sRes = (MJhdListResponse) result;
        if (sRes.getCode() == 200) {
            // The total and explanation come only from page 1, so later pages never overwrite
            // them.
            if (page==1){//一进入页面 都加载
                shuoming=sRes.getData().getExplain();
                tv_all_num.setText(sRes.getData().getNum());
            }
            list=sRes.getData().getUser_list();
            if (list!=null && list.size()>0){
                // Page 1, or the first page with rows, creates a single-column adapter and the
                // click handlers. Later pages append through addData once the adapter exists.
                if (page==1 || adapter==null){
                    listView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
                    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    listView.setLayoutManager(gridLayoutManager);
                    // A new adapter starts from page 1's rows and replaces the previous one, which
                    // is how a refresh discards rows from earlier pages.
                    adapter = new MJhdAdapter(mContext, list);
                    listView.setAdapter(adapter);
                    adapter.setOnItemButtonClick(new MJhdAdapter.OnItemButtonClick() {
                        @Override
                        public void onButtonClick(MJhdListResponse.InfoData data, View view) {
                            //转账
                            Intent intent=new Intent(mContext,MJhdZhuanActivity.class);
                            intent.putExtra("data",data);
                            startActivity(intent);
                        }

                        @Override
                        public void onButtonAllClick(MJhdListResponse.InfoData data, View view) {
                            //个人详情
                            Intent intent = new Intent(view.getContext(), UserDetailActivity.class);
                            // The row's user is looked up among local friends; if absent, a Friend
                            // is built from the row's id and nickname, with its face or, when the
                            // face is empty, a generated default avatar.
                            Friend friend = SealUserInfoManager.getInstance().getFriendByID(data.getUser_id());
                            if (friend == null) {
                                UserInfo userInfo = new UserInfo(data.getUser_id(), data.getNickname(),
                                        Uri.parse(TextUtils.isEmpty(data.getFace()) ?
                                                RongGenerate.generateDefaultAvatar(data.getNickname(), data.getUser_id()) :
                                                data.getFace()));
                                friend = CharacterParser.getInstance().generateFriendFromUserInfo(userInfo);
                            }
                            intent.putExtra("friend", friend);
                            view.getContext().startActivity(intent);
                        }
                    });
                }else{//不是第一页 更新数据
                    // Appends the new page's rows to the adapter and redraws the whole list.
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();
                }
            }else {
                // An empty page 1 swaps the list for the no-data view; an empty later page only
                // shows the server message, and page keeps its raised value, so the next bottom
                // hit asks for the page after it.
                if (page == 1) {
                    listView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(mContext, sRes.getMsg());
                }
            }
        }else {
            NToast.shortToast(mContext,sRes.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_body://返回
                finish();
                break;
            case R.id.text_right_body://说明
                // The dialog shows the explanation captured from page 1, and its confirm button
                // only closes it.
                DialogActivityIntegralShopDetails dialogDesYesNo = new DialogActivityIntegralShopDetails(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setData("说明", shuoming);
                dialogDesYesNo.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
                break;
            case R.id.tv_mx:
                Intent intent2 = new Intent(mContext, MJhdCenterActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
