/*
 * Shows a paged, single-column list of goods for the login id stored in the "config" preferences.
 * onCreate sets up the views, then initData attaches the item-click, pull-to-refresh and
 * scroll-to-bottom listeners, and initConrtol starts the first load. Each load sends a LIST_DATA
 * request. doInBackground fetches the current page, and onSuccess or onFailure clears isLoading
 * and then merges the rows or rolls the page back. The page counter and the isLoading flag are
 * shared by the refresh, scroll and response paths, so page must be set before initConrtol is
 * called.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityVillageStep1ListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.RegionalPartnerApplyGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegionalPartnerApplyGoodsListActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView listView;
    private NestedScrollView nestedScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds every row shown so far. Page 1 replaces it with the returned list itself, and later
     * pages append to it before it is handed to the adapter again.
     */
    private List<ApplicantEntityVillageStep1ListResponse.InfoBean> mList=new ArrayList<>();
    /**
     * One-based page number, read by doInBackground when the request runs rather than when
     * initConrtol is called.
     */
    private int page = 1;
    /**
     * True from initConrtol until a LIST_DATA response or failure arrives, so repeated bottom hits
     * cannot stack requests.
     */
    private boolean isLoading = false;
    private RegionalPartnerApplyGoodsListAdapter adapter;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Request code that routes doInBackground, onSuccess and onFailure to the list fetch.
     */
    private static final int LIST_DATA=12;
    private  TextView tv_nodata;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView =(NestedScrollView)findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A GridLayoutManager with a span count of 1 lays the items out as one vertical column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata=(TextView)findViewById(R.id.tv_nodata);

    }

    public void initData() {
        adapter = new RegionalPartnerApplyGoodsListAdapter(RegionalPartnerApplyGoodsListActivity.this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new RegionalPartnerApplyGoodsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ApplicantEntityVillageStep1ListResponse.InfoBean data, View view) {
                // Opens the goods detail screen with the row's goods and shop ids as Integer
                // extras, and the current user as share_user_id.
                Intent intent=new Intent(mContext,ShopDetailActivity.class);
                intent.putExtra("goods_id",Integer.valueOf(data.getGoods_id()));
                intent.putExtra("shop_id",Integer.valueOf(data.getShop_id()));
                intent.putExtra("share_user_id",user_id);
                startActivity(intent);
            }
        });
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess replace the list instead of appending to it.
                // The swipe spinner is stopped at once, and LoadDialog shows the progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);

            }
        });
        //监听滑动
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrolled exactly to the bottom. For example, with content 2000
                // px tall in an 800 px view, it fires at scrollY 1200.
                if(scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight() && !isLoading){
                    //加载更多
                    if (true) {
                        // The page is raised before the request, so doInBackground reads the new
                        // value. A failed page lowers it again; an empty page does not, so each
                        // later bottom hit past the end asks for a still higher page.
                        page++;
                        initConrtol();
                    }
                }
            }
        });
    }

    public void initConrtol() {
        // With no stored login id, nothing is requested and isLoading stays false.
        if(!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regional_parner_apply_goolds_list);
        setTitle("区域合伙申请专区");
        setHeadColor(getResources().getColor(R.color.title_reg_bg));
        sp=getSharedPreferences("config",MODE_PRIVATE);
        user_id=sp.getString("loginid","");
        initView();
        initData();
        initConrtol();
        // A FINISH_GOOD_DETAILS broadcast closes this screen. The receiver is removed by that same
        // action name in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("FINISH_GOOD_DETAILS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Removes the receiver added in onCreate before the activity is torn down.
        BroadcastManager.getInstance(mContext).destroy("FINISH_GOOD_DETAILS");
        super.onDestroy();
    }
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Returns null for any request code other than LIST_DATA.
        if(requestCode == LIST_DATA){
            return new SealAction(this).getApplicantEntityVillageStep1List(String.valueOf(page),user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ApplicantEntityVillageStep1ListResponse sRes = (ApplicantEntityVillageStep1ListResponse)result;
                // The page number decides the merge: page 1 replaces the rows or shows the empty
                // view, while higher pages append rows or show the server message.
                if(sRes.getCode() == 200){
                    List<ApplicantEntityVillageStep1ListResponse.InfoBean> list = sRes.getData().getGoods_list() ;
                    if(page == 1){
                        if(list != null && list.size() > 0){
                            // Page 1 takes over the returned list and shows the list area again,
                            // in case an earlier empty result had hidden it.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else{
                          //何都没有
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(list != null && list.size() > 0){
                            // Appends the new rows and hands the same list object to the adapter
                            // again.
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            //已加载全部
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                }else{
                    // A non-200 code hides the whole list only on page 1.
                    if(page > 1){
                        // Stepping back means the next bottom hit asks for the same page number
                        // again.
                        page--;
                    }else{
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
            // Every failure dismisses the dialog. For LIST_DATA it also clears isLoading and steps
            // the page back, so a failed page 3 leaves page at 2 and the next scroll asks for 3
            // again.
            LoadDialog.dismiss(mContext);
            NToast.shortToast(mContext, "数据异常");
            if(requestCode == LIST_DATA) isLoading = false;
            if(requestCode == LIST_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id){

        }
    }
}
