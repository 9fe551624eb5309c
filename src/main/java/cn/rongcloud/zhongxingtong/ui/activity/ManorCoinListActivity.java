/*
 * Shows a paged list of manor coin records for the logged-in user, with a balance header and two
 * explanation dialogs. onCreate reads the login id from the "config" preferences, finds the views
 * in initView, attaches the adapter and the refresh and scroll listeners in initData, then calls
 * initConrtol for the first page. initConrtol starts a LIST_DATA request, and doInBackground
 * fetches the page that is current at that moment. onSuccess or onFailure then updates the list,
 * the page counter and the isLoading flag. The page field is shared state: refresh resets it to 1,
 * and reaching the bottom advances it before each request.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ManorCoinListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ManorCoinListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ManorCoinListActivity extends BaseActivity  implements View.OnClickListener{
    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView listView;
    private ManorCoinListAdapter adapter;
    
    /**
     * Rows shown by the adapter. The first page's list replaces it and later pages are appended,
     * so after pages 1 and 2 of 10 records each it holds 20.
     */
    private List<ManorCoinListResponse.InfoData> mList=new ArrayList<>();
    /**
     * Request code passed to request and matched in doInBackground, onSuccess and onFailure.
     */
    private static final int LIST_DATA=12;
    /**
     * One-based page number sent to the server. It is raised before a scroll-triggered request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Set when a request starts and cleared in both result callbacks, so the bottom-of-scroll
     * listener does not ask for another page while one is pending.
     */
    private boolean isLoading = false;
    private String user_id;
    private SharedPreferences sp;
    private TextView tv_nodata;
    /**
     * Explanation and withdrawal texts from the latest page-1 success. Both are null until one
     * arrives and are shown by the onClick dialogs.
     */
    String shuoming;
    String tixian_intro;

    private NestedScrollView nestedScrollView;
    public void initView(){
        swipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView= (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A one-column grid lays the records out as a single vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata= (TextView) findViewById(R.id.tv_nodata);

        tv_body_1= (TextView) findViewById(R.id.tv_body_1);
        tv_body_2= (TextView) findViewById(R.id.tv_body_2);
        tv_body_3= (TextView) findViewById(R.id.tv_body_3);
        tv_body_3.setOnClickListener(this);
        tv_body_tixian=(TextView)findViewById(R.id.tv_body_tixian);
        tv_body_tixian.setOnClickListener(this);
    }

    public void initData(){
        adapter=new ManorCoinListAdapter(this);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page, so onSuccess replaces mList rather than
                // appending to it.
                page=1;
                initConrtol();
                // The swipe spinner is hidden at once, and the request's LoadDialog shows progress
                // instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is true only when the view is scrolled exactly to the bottom. For example,
                // with content 2400 px tall in a 1600 px viewport, the match is at scrollY 800. A
                // page increment only happens at that exact offset, and only while no page is
                // loading.
                if(scrollY == (v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()) && !isLoading){
                    page++;
                    initConrtol();
                }
            }
        });
    }

    TextView tv_body_1;
    TextView tv_body_2;
    TextView tv_body_3;
    TextView tv_body_tixian;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manor_coin_list);
        setTitle("庄园收益");

        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("说明");
        mHeadRightText.setOnClickListener(this);
        sp = getSharedPreferences("config",MODE_PRIVATE);
        user_id = sp.getString("loginid", "");


        initView();
        initData();
        initConrtol();
    }

    public void initConrtol(){
        // Without a stored login id no request is made, and isLoading and the dialog are left as
        // they were.
        if(!TextUtils.isEmpty(user_id)){
            // The flag is set before request so that scroll events arriving during the request are
            // ignored.
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        SealAction sealAction=new SealAction(this);
        switch (requestCode) {
            case LIST_DATA:
                // The page number is read when this runs and sent as a decimal string.
                return sealAction.getmanorCoinList(String.valueOf(page),user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ManorCoinListResponse sRes= (ManorCoinListResponse) result;
                // Code 200 marks success. Any other code hides the list, shows the no-data text
                // and toasts the server message.
                if(sRes.getCode()==200){
                    List<ManorCoinListResponse.InfoData> list=sRes.getData().getList();
                    // Only the first page fills the balance text and the two dialog strings, and
                    // later pages only add rows.
                    if(page==1){
                        tv_body_1.setText(sRes.getData().getManor_coin());
                        shuoming=sRes.getData().getManor_coin_explain();
                        tixian_intro=sRes.getData().getTixian_intro();
                        if(list!=null&&list.size()>0) {
                            // The list is replaced, not merged, so a refresh drops rows loaded
                            // from earlier pages.
                            mList=list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else{
                            // An empty first page swaps the list area for the no-data text.
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(list!=null&&list.size()>0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            // An empty later page leaves mList and the adapter unchanged and shows
                            // the server message.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                }else{
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);

                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failure dismisses the dialog and shows a generic toast. The list stays as it was,
        // and a failed later page moves the counter back so that page is requested again.
        LoadDialog.dismiss(mContext);
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) {
            page--;
        }
        NToast.shortToast(mContext, "数据异常");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows shuoming in a dialog whose button only dismisses it. The text stays null until
            // a page-1 success.
            case R.id.text_right:
                DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails =new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                dialogActivityIntegralShopDetails.setData("说明",shuoming);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View button) {
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });
                break;
            // Shows the withdrawal intro from the latest page-1 response in a dialog whose button
            // only dismisses it.
            case R.id.tv_body_tixian:
                DialogDesYesSpecialMoney dialogDesYes =new DialogDesYesSpecialMoney(mContext);
                dialogDesYes.show();
                dialogDesYes.setContent(tixian_intro);
                dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View button) {
                        dialogDesYes.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

}
