/*
 * Lists the user's bills page by page, with pull-to-refresh, loading the next page at the scroll
 * bottom, and a status filter dialog. The page number, the loading flag, the filter type and the
 * accumulated list are fields shared by the listeners, the request and the response handlers.
 * onCreate requests the first page and the filter options. initConrtol marks a load in progress
 * and requests a page. doInBackground sends the current filter, user and page. onSuccess replaces
 * the list on page 1 and appends on later pages, and moves page back by one when a later page
 * fails.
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
import cn.rongcloud.zhongxingtong.model.MCBill;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCBillResponse;
import cn.rongcloud.zhongxingtong.server.response.MCBillScreenResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogBillScreen;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCBillAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MCBillActivity extends BaseActivity implements View.OnClickListener{


    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    private MCBillAdapter adapter;

    private SharedPreferences sp;

    private String user_id;

    /*账单数据*/
    private static final int BILL_DATA = 11;
    /*账单状态筛选数据*/
    private static final int BILL_SCREEN_DATA = 12;

    /*数据源*/
    private List<MCBill> mList = new ArrayList<>();
    /*数据源-状态筛选数据*/
    private List<MCBillScreenResponse.InfoBean> sList = new ArrayList<>();

    /*当前页码*/
    private int page = 1;
    /**
     * Set in initConrtol and cleared when a bill response or failure arrives; it stops
     * scroll-bottom paging from firing again while a page is in flight.
     */
    private boolean isLoading = false;

    /*账单状态筛选类型*/
    private String type = "";

    /**
     * Built on the first filter tap and reused afterwards, so its item listener is attached only
     * once.
     */
    private DialogBillScreen dialogDesYesNo;

    public void initView(){
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with span 1 lays the rows out as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }


    public void initData(){
        adapter = new MCBillAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new MCBillAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCBill data, View view) {/*账单详情*/
                Intent intent = new Intent();
                intent.setClass(mContext, MCBillDetailsActivity.class);
                intent.putExtra("log_id", data.getLog_id());/*账单id*/
                startActivity(intent);
            }
        });

        /*刷新*/
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the list; the swipe spinner stops
                // at once, and the load dialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        /*滑动到底部时加载下一页*/
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrollY equals the exact bottom offset, the child's height minus
                // the viewport height; for example 2000 - 800 = 1200. Each hit while no page is
                // loading advances page and requests the next page.
                if(scrollY == (v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }


    public void initConrtol(){
        // Without a stored login id nothing is requested and isLoading stays false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(BILL_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_bill);
        setTitle("我的账单");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("筛选");
        mHeadRightText.setOnClickListener(this);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
        // Issued right after the first page request; both share the one load dialog, which
        // whichever response arrives first dismisses.
        request(BILL_SCREEN_DATA, true);/*账单状态筛选数据*/
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case BILL_DATA:/*账单数据*/
                // Page is sent as a decimal string, for example page 3 as "3", together with the
                // current filter type.
                return new SealAction(this).getMCBillList(String.valueOf(type), user_id, String.valueOf(page));

            case BILL_SCREEN_DATA:
                return new SealAction(this).getMCBillScreenList();
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){

            case BILL_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                MCBillResponse sRes = (MCBillResponse) result;
                if (sRes.getCode() == 200){
                    List<MCBill> list = sRes.getData().getList();
                    // A first-page response replaces the list, or shows the no-data view when it
                    // is empty.
                    if (page == 1){
                        if(list != null && list.size() > 0){
                            // mList now refers to the response's list, so later pages are appended
                            // to that same list.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else {/*刷新数据为空*/
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else {/*翻页数据*/
                        if (list != null && list.size() > 0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else {/*加载完所有数据*/
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                }else {
                    // On a non-200 later page, page is moved back so the next scroll to the bottom
                    // asks for the same page again: a failed page 3 leaves page at 2, and the next
                    // scroll requests 3 again.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }

                break;

            case BILL_SCREEN_DATA:
                LoadDialog.dismiss(mContext);
                MCBillScreenResponse sRes2 = (MCBillScreenResponse) result;
                // Options are replaced only on code 200; otherwise they keep their previous
                // contents.
                if (sRes2.getCode() == 200){
                    sList = sRes2.getData().getList();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case BILL_DATA:
                isLoading = false;
                // Same rollback as a failed response; a toast appears only when the failure
                // carries a bill response with a message.
                if (page > 1) page--;
                if (result instanceof MCBillResponse) {
                    MCBillResponse sRes = (MCBillResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case BILL_SCREEN_DATA:
                if (result instanceof MCBillScreenResponse) {
                    MCBillScreenResponse sRes2 = (MCBillScreenResponse) result;
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_right:
                // The dialog opens only once filter options have loaded; otherwise a "no filter
                // conditions" toast is shown.
                if(sList.size() >0){
                    if (dialogDesYesNo == null) {
                        dialogDesYesNo = new DialogBillScreen(mContext);
                        dialogDesYesNo.show();
                        dialogDesYesNo.setData(sList);
                        dialogDesYesNo.setOnItemButtonClick(new DialogBillScreen.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View v, String mType) {
                                type = mType;
                                // A new filter resets to page 1 so its first page replaces the old
                                // rows.
                                page = 1;
                                initConrtol();
                                dialogDesYesNo.dismiss();
                            }
                        });
                    }else {
                        // Later taps reshow the existing dialog without calling setData again, so
                        // it keeps the options it was first given.
                        dialogDesYesNo.show();
                    }
                }else {
                    ToastUtils.show(mContext, "暂无筛选条件");
                }

                break;
        }
    }
}
