/*
 * Shows the paged goods list for the id in the "_id" extra, titled with the name sent back by the
 * server, and offers a header button that depends on the user's verification flag. initConrtol
 * issues request SH_LIST_DATA, doInBackground sends the current page, and onSuccess stores the
 * whole response in sRes, sets the title and either replaces or extends the list. onClick reads
 * the stored sRes to choose between opening the dividend screen and showing a prompt that leads to
 * verification. Tapping a row opens the goods detail screen with that row's goods and shop ids.
 * page and isLoading are shared with the refresh and scroll listeners as in the other list
 * screens.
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
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.IntegralDividendListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.IntegralDividendListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectSpecialGoodsListActivity extends BaseActivity implements View.OnClickListener{

    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private IntegralDividendListAdapter adapter;
    private TextView tv_nodata;
    /**
     * Replaced on page 1 by the response's own list object; later pages are appended into it.
     */
    private List<IntegralDividendListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * The last successful response. A failure leaves it unchanged, and it stays null until the
     * first response arrives.
     */
    private IntegralDividendListResponse sRes;
    private static final int SH_LIST_DATA = 11;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Read by doInBackground when the request runs; refresh sets it to 1, a bottom scroll
     * increments it, and failures or error codes on later pages decrement it.
     */
    private int page = 1;
    /**
     * Only the scroll trigger checks it; refresh starts a request regardless.
     */
    private boolean isLoading = false;
    private String _id;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-span grid acts as a single-column list.
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        tv_nodata = findViewById(R.id.tv_nodata);

    }

    public void initData() {
        adapter = new IntegralDividendListAdapter(ProjectSpecialGoodsListActivity.this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new IntegralDividendListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(IntegralDividendListResponse.InfoBean data, View view) {
                Intent intent = new Intent(mContext,ProjectSpecialGoodsDetailActivity.class);
                // Both ids are converted with String.valueOf whatever their type in the row, so
                // the detail screen receives them as strings.
                intent.putExtra("goods_id",String.valueOf(data.getGoods_id()));
                intent.putExtra("shop_id",String.valueOf(data.getShop_id()));
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The swipe spinner stops at once; the LoadDialog from initConrtol shows progress
                // until a callback closes it.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // For example, with 2600 px of content in a 1400 px view, the bottom is reached at scrollY
        // 1200.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Exact bottom offset only; each hit advances one page, unless a request is still
                // pending.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page ++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a saved login id nothing is requested, so the title is never set and sRes stays
        // null.
        if(!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_special_goods_list);
        sp = getSharedPreferences("config",MODE_PRIVATE);
        user_id = sp.getString("loginid","");
        // Null when the caller gave no "_id"; it is sent as it is.
        _id = getIntent().getStringExtra("_id");
        // The layout must exist before initView's lookups, and initData needs those views.
        initView();
        initData();
        initConrtol();
        // The header button is set up after initConrtol has started the request. onClick ignores
        // taps until sRes has arrived.
        mHeadRightText.setBackgroundResource(R.drawable.project_special_goods_list_right_btn);
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case SH_LIST_DATA:
                // Other request codes return null. The last argument is always an empty string
                // here.
                return new SealAction(this).getIntegralDividendList(_id,user_id,String.valueOf(page),"");
        }
        return  null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SH_LIST_DATA:
                // Cleared first, so neither a success nor an error code blocks the next scroll
                // load.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                // Kept in the field even when the code is not 200, so onClick reads whatever the
                // server sent last.
                sRes = (IntegralDividendListResponse) result;
                if(sRes.getCode() == 200){
                    List<IntegralDividendListResponse.InfoBean> list = sRes.getData().getList();
                    // The title is rebuilt from every successful response, so a later page with a
                    // different title renames the screen.
                    setTitle(sRes.getData().getTitle()+"产品");
                    adapter.setProTitle(sRes.getData().getTitle());
                    if(page == 1){
                        if(list!=null && list.size()>0){
                            // Page 1 replaces all earlier rows, as pull-to-refresh requires.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if(list!=null && list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else {
                            // An empty later page does not lower page, so the next bottom hit
                            // moves past it. For example, if page 3 is empty, the next request is
                            // for page 4.
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }
                }else {
                    // A non-200 code hides the list only on page 1.
                    if (page > 1) {
                        // An error code on a later page lowers page so the same page is requested
                        // again, and the rows already shown stay visible: if page 4 fails, page
                        // becomes 3.
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext,"数据异常");
        // Clearing isLoading and lowering a raised page lets the next bottom hit retry the failed
        // page. A failure on page 1 leaves page at 1 and keeps the previous sRes.
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // onCreate registers this activity for the header view's clicks, but they reach this
            // case only if that view's id is R.id.text_right.
            case R.id.text_right:
                if (sRes == null) {
                    break;
                }
                // Comparing from the literal is null-safe: a null or any value other than "1"
                // leads to the verification prompt.
                if("1".equals(sRes.getData().getIs_ren())){//已实名认证
                    startActivity(new Intent(mContext,ProjectDividendActivity.class));
                }else {
                    DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    // The content is set after show(), on the dialog that is already visible.
                    dialogDesYes.setContent("去实名认证");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            // Opens the verification screen and closes the dialog; the dividend
                            // screen is not opened from this path.
                            startActivity(new Intent(mContext,UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                        }
                    });
                }
                break;
        }
    }
}
