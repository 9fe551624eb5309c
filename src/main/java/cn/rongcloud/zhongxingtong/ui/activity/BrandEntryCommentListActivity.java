/*
 * Shows a brand's comments as a paged, single-column list. onCreate reads the login id from the
 * "config" preferences and the brand id from the launching intent, then asks for page 1.
 * Pull-to-refresh resets page to 1, and scrolling to the bottom moves to the next page; both go
 * through initConrtol, and the result comes back to onSuccess or onFailure under SH_LIST_DATA. The
 * page and loading fields are shared by both listeners and both callbacks, and loading keeps a
 * second page request from starting while one is pending. A page-1 result replaces the list or
 * shows the empty text, while later pages are appended.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Context;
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
import cn.rongcloud.zhongxingtong.server.response.BrandEntryCommentListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BrandEntryCommentListAdapter;

import java.util.ArrayList;
import java.util.List;

//品牌点评-评价列表页
public class BrandEntryCommentListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to request() and matched in doInBackground, onSuccess and onFailure.
     */
    private static final int SH_LIST_DATA = 11;

    /**
     * Rows shown so far; a page-1 result replaces it, later pages grow it, and it is handed whole
     * to the adapter each time.
     */
    private List<BrandEntryCommentListResponse.InfoData> mList = new ArrayList<>();
    private BrandEntryCommentListAdapter adapter;
    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private SharedPreferences sp;
    private TextView tv_nodata;
    private String user_id;
    private String brand_id;

    /**
     * Page number sent to the server as a string; the listeners change it before calling
     * initConrtol, so doInBackground reads the new value.
     */
    private int page = 1;
    /**
     * True from initConrtol until onSuccess or onFailure handles SH_LIST_DATA; both listeners
     * check it so requests do not overlap.
     */
    private boolean loading = false;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView= (RecyclerView) findViewById(R.id.listView);
        // A grid with a span count of 1 lays the rows out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new BrandEntryCommentListAdapter(this);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh while a page is loading is dropped, and the spinner is hidden so it
                // does not stay on screen.
                if (loading) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                page = 1;
                initConrtol();
                // The spinner is cleared as soon as the request is issued; LoadDialog shows
                // progress until a callback dismisses it.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset exactly equals content height minus viewport
                // height, i.e. the very bottom. Example: content 2400, viewport 1600, so it fires
                // at scrollY 800. Firings are ignored while an earlier request is still pending.
                if (!loading && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Example: after the first page loads, page becomes 2 before initConrtol runs,
                    // so the request asks for page "2".
                    page = page + 1;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a stored login id nothing is requested and loading stays false, so the list
        // stays empty.
        if (!TextUtils.isEmpty(user_id)) {
            loading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_entry_comment_list);
        setTitle("品牌点评");
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);

        user_id = sp.getString("loginid", "");

        brand_id = getIntent().getStringExtra("brand_id");

        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                return new SealAction(this).getBrandEntryCommentList(String.valueOf(page),brand_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                // Cleared before the result is checked, so any server answer frees the next
                // refresh or scroll.
                loading = false;
                LoadDialog.dismiss(mContext);
                BrandEntryCommentListResponse sRes = (BrandEntryCommentListResponse) result;
                if (sRes.getCode() == 200) {
                    List<BrandEntryCommentListResponse.InfoData> list = sRes.getData().getList();
                    // On page 1, an empty or missing list hides the whole refreshable area and
                    // shows the no-data text instead.
                    if(page==1){
                        if(list !=null && list.size() > 0){
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else{
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if (list != null && list.size() > 0) {
                            // Later pages are appended to the same list; for example, 10 rows on
                            // page 1 plus 10 on page 2 give the adapter 20.
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page adds nothing, and only the server message is
                            // shown.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // Any non-200 code, on any page, hides the list area and shows the no-data
                    // text along with the message.
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                // Clearing loading here lets the user try again by refreshing or scrolling.
                loading = false;
                LoadDialog.dismiss(mContext);
                if (result instanceof BrandEntryCommentListResponse) {
                    BrandEntryCommentListResponse sRes = (BrandEntryCommentListResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
