/*
 * Lists the user's TG ledger entries page by page, with two tabs that switch the query type. Each
 * fetch sends the current page and type. Page 1 replaces the list or shows an empty notice, and
 * later pages append. Scrolling to the bottom of the NestedScrollView asks for the next page, and
 * isLoading blocks further scroll-triggered loads while a request is in flight. Tapping an entry's
 * button opens its balance details.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCTongShares;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MCTongSharesDetailsResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCTongsharesAdapter;

import java.util.ArrayList;
import java.util.List;

public class MCTongsharesDetailsActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private SharedPreferences sp;
    private String user_id;
    private MCTongsharesAdapter adapter;
    /**
     * Rows gathered across pages. A non-empty first page replaces it and later pages extend it,
     * and it is then handed whole to the adapter.
     */
    private List<MCTongShares> mList = new ArrayList<>();


    private TextView tv_nodata;

    private LinearLayout ll_lock;
    private TextView tv_lock;
    private View view_line_lock;
    private LinearLayout ll_unlock;
    private TextView tv_unlock;
    private View view_line_unlock;

    /**
     * Tab types sent to the server as the type parameter: TYPE_1 (2) highlights the lock tab and
     * TYPE_2 (3) the unlock tab. Callers pass one of them in the "type" extra.
     */
    public static final int TYPE_1 = 2;
    public static final int TYPE_2 = 3;

    /**
     * Current tab type and 1-based page. Both go into every request, so they must be set before
     * initConrtol is called.
     */
    private int type = 2;
    private int page = 1;
    private boolean isLoading = false;

    private static final int TONGSHARES_DATA = 11;


    public void initView() {

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-column grid lays the rows out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);

        ll_lock = findViewById(R.id.ll_lock);
        tv_lock =  findViewById(R.id.tv_lock);
        view_line_lock = findViewById(R.id.view_line_lock);
        ll_unlock =findViewById(R.id.ll_unlock);
        tv_unlock =  findViewById(R.id.tv_unlock);
        view_line_unlock = findViewById(R.id.view_line_unlock);

        ll_lock.setOnClickListener(this);
        ll_unlock.setOnClickListener(this);
    }

    public void initData() {

        adapter = new MCTongsharesAdapter(this);
        listView.setAdapter(adapter);

        // Each row's button opens the balance details for that entry, identified by its id, in
        // that screen's TYPE_2 mode.
        adapter.setOnItemButtonClick(new MCTongsharesAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MCTongShares data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,MCBalanceDetailsActivity.class);
                intent.putExtra("data_id",data.getId());
                intent.putExtra("type",MCBalanceDetailsActivity.TYPE_2);
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads page 1 of the current tab. The spinner is hidden at once, and the
                // loading dialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset equals content height minus viewport height,
                // which is the very bottom. Example: 2400 px of content in a 1600 px viewport
                // triggers at scrollY 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // page is advanced before the request; a failed reply rolls it back, an empty
                    // one does not.
                    page++;
                    initConrtol();
                }

            }
        });
    }

    public void initConrtol() {
        // Without a login id nothing is requested, and isLoading keeps its previous value.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(TONGSHARES_DATA, true);
        }
    }

    /**
     * Colours the chosen tab's label and underline blue and the other tab's gray. A type other
     * than TYPE_1 or TYPE_2 changes neither.
     */
    public void initSetView(){
        switch (type){
            case TYPE_1:
                tv_lock.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_lock.setBackgroundResource(R.color.blue_pice);
                tv_unlock.setTextColor(getResources().getColor(R.color.gray666));
                view_line_unlock.setBackgroundResource(R.color.gray_line);
                break;
            case TYPE_2:
                tv_lock.setTextColor(getResources().getColor(R.color.gray666));
                view_line_lock.setBackgroundResource(R.color.gray_line);
                tv_unlock.setTextColor(getResources().getColor(R.color.blue_pice));
                view_line_unlock.setBackgroundResource(R.color.blue_pice);
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // There is only one request, so requestCode is ignored. page and type are read when the
        // background call runs and are sent as strings.
        return new SealAction(this).getMCTongSharesDetailsList(user_id,String.valueOf(page),String.valueOf(type));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        isLoading = false;
        MCTongSharesDetailsResponse sRes = (MCTongSharesDetailsResponse) result;
        LoadDialog.dismiss(mContext);
        if(sRes.getCode()==200){
            List<MCTongShares> list = sRes.getData().getList();
            // On page 1, a non-empty list replaces mList and the adapter's data. An empty list
            // hides the list and shows the no-data text, leaving mList and the adapter unchanged.
            if(page==1){
                if(list!=null&&list.size()>0){
                    mList = list;
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    adapter.setData(mList);
                }else{
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }else{
                // An empty later page keeps the rows already shown and only toasts the server's
                // message.
                if(list!=null&&list.size()>0){
                    mList.addAll(list);
                    adapter.setData(mList);
                }else{
                    NToast.shortToast(mContext,sRes.getMsg());
                }
            }
        }else{
            // A rejected later page undoes the scroll's page++, so the next bottom scroll retries
            // the same page. A rejected first page shows the empty state.
            if(page>1){
                page--;
            }else{
                swipeRefreshLayout.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            }
            NToast.shortToast(mContext,sRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        isLoading = false;
        // Same page rollback as a rejected reply, but the list's visibility is left unchanged even
        // on page 1.
        if(page>1) page--;
        // The failure payload is only a response when the server sent one.
        if (result instanceof MCTongSharesDetailsResponse) {
            MCTongSharesDetailsResponse dRes = (MCTongSharesDetailsResponse) result;
            NToast.shortToast(mContext,dRes.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_tongshares_detail);

        setTitle("TG明细");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        // Defaults to TYPE_1 when the caller passes no type. MCTongSharesActivity passes 2, which
        // is TYPE_1.
        type = getIntent().getIntExtra("type",TYPE_1);
        initView();
        initData();
        // initView and initData must run first, because the reply uses the adapter and views they
        // set up.
        initConrtol();
        initSetView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_lock:
                // Switching tabs restarts at page 1, so the reply replaces the list rather than
                // appending to it.
                page = 1;
                type = TYPE_1;
                initConrtol();
                initSetView();
                break;
            case R.id.ll_unlock:
                page = 1;
                type = TYPE_2;
                initConrtol();
                initSetView();
                break;
        }
    }

}
