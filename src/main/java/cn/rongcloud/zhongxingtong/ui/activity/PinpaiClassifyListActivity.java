/*
 * Lists the brand entries for one category in pages: the category comes from the Intent's _id
 * extra and the title from _title. onCreate reads the login id from "config" and wires the views,
 * then initConrtol requests the current page. doInBackground calls getBrandEntryList with that
 * page, and onSuccess either replaces the list (page 1) or appends to it. page and isLoading are
 * shared by pull-to-refresh, the bottom-scroll listener and both callbacks. Item buttons open
 * brand details or the brand's comment list, passing the entry id as brand_id.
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
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopUserListResponse;
import cn.rongcloud.zhongxingtong.server.response.BrandEntryListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.BrandEntryListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PinpaiClassifyListActivity extends BaseActivity implements View.OnClickListener {
    private SharedPreferences sp;
    private String user_id;

    private BrandEntryListAdapter adapter;

    private NestedScrollView nestedScrollView;

    private TextView tv_nodata;
    private RecyclerView listView;

    /**
     * After the first page loads, this holds the response's own list object, and later pages are
     * appended into it.
     */
    private List<BrandEntryListResponse.InfoData> mList = new ArrayList<>();
    private int page = 1;
    /**
     * Set before each request and cleared in onSuccess and onFailure, so the scroll listener
     * cannot start a second page load while one is pending.
     */
    private boolean isLoading = false;

    private static final int SH_LIST_DATA = 11;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String _id;
    private String _title;

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        _id = getIntent().getStringExtra("_id");
        _title = getIntent().getStringExtra("_title");

        // The adapter is attached before any data arrives and is filled later through setData.
        adapter = new BrandEntryListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new BrandEntryListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(BrandEntryListResponse.InfoData infoData, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, PinPaiDetailsActivity.class);
                intent.putExtra("brand_id", infoData.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickComment(BrandEntryListResponse.InfoData infoData, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, BrandEntryCommentListActivity.class);
                intent.putExtra("brand_id", infoData.getId());
                startActivity(intent);
            }

            @Override
            public void onButtonClickLookShopBusiness(BrandEntryListResponse.InfoData infoData, View view) {

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes onSuccess replace the list; the spinner
                // is hidden right away because LoadDialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底部时加载下一页
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // No request is made and isLoading stays unchanged when no login id is stored, because
        // user_id then defaults to "".
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinpai_classify_list);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        // initView must come before initData, which attaches the adapter to listView, and initData
        // must come before initConrtol, which needs _id; setTitle runs last, once _title has been
        // read.
        initView();
        initData();
        initConrtol();
        setTitle(_title);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case SH_LIST_DATA:
                // The page is sent as a string and the _id extra as the fourth argument; any other
                // request code returns null.
                return new SealAction(mContext).getBrandEntryList(user_id, String.valueOf(page), "", _id, "");
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                // isLoading is cleared before the code check, so the next page can be requested
                // even after an error code.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                BrandEntryListResponse sRes = (BrandEntryListResponse) result;

                if (sRes.getCode() == 200) {
                    List<BrandEntryListResponse.InfoData> list = sRes.getData().getList();
                    if (page == 1) {
                        // An empty first page hides the list and shows the no-data text instead.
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
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page shows the server message but keeps page as is;
                            // with page 4 empty, the next bottom scroll asks for page 5.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 code on page 1 hides the list and shows the no-data view.
                    if (page > 1) {
                        // Rolling back keeps page on the last page that loaded, so the next scroll
                        // asks for the failed page again.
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
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                // A failed later page also rolls back: if page 3 fails, page returns to 2, and the
                // next bottom scroll requests page 3 again.
                if (page > 1) page--;
                // Only getMsg is used, and only when the result is a response (it is null when no
                // reply could be read).
                if (result instanceof BrandEntryListResponse) {
                    BrandEntryListResponse sRes = (BrandEntryListResponse) result;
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
