/*
 * Shows a paged list of salesmen for the logged-in user, with a summary amount and an explanation
 * text in the header area. onCreate reads the login id from the "config" preferences, wires the
 * views, and calls initConrtol, which shows a loading dialog and issues the LIST_DATA request.
 * doInBackground sends the shared page counter to getSalesmanList. Pull-to-refresh resets that
 * counter to 1 and each bottom scroll raises it. onSuccess replaces the rows for page 1 and
 * appends them for later pages, and a failed later page steps the counter back.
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
import cn.rongcloud.zhongxingtong.server.response.DistributorListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogActivityIntegralShopDetails;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.DistributorListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SalesmanListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that ties the request in initConrtol to the LIST_DATA branches of
     * doInBackground, onSuccess and onFailure.
     */
    private final static int LIST_DATA = 12;
    DistributorListResponse distributorListResponse;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TextView tv_nodata;
    private DistributorListAdapter adapter;
    /**
     * Holds every row shown: the first page's response replaces it and each later page is appended
     * with addAll.
     */
    private List<DistributorListResponse.InfoData> mList = new ArrayList<>();
    private SharedPreferences sp;
    private String user_id;
    /**
     * One-based page number sent to the server. The refresh and scroll listeners set it before
     * each request, and a failed later page steps it back.
     */
    private int page = 1;
    TextView tv_body_1, tv_body_2, tv_body_3;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A one-column grid lays the rows out like a vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = findViewById(R.id.tv_nodata);
        tv_body_1 = findViewById(R.id.tv_body_1);
        tv_body_2 = findViewById(R.id.tv_body_2);
        tv_body_3 = findViewById(R.id.tv_body_3);

        tv_body_3.setOnClickListener(this);
    }

    public void initData() {
        adapter = new DistributorListAdapter(SalesmanListActivity.this);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 makes onSuccess replace the list rather than append
                // to it.
                page = 1;
                initConrtol();
                // Stops the swipe spinner at once, since the LoadDialog shown by initConrtol marks
                // the load instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fires only at the exact bottom offset. For example, with content 2000 px tall in a
            // 1200 px view, it fires when scrollY is 800.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                page += 1;
                initConrtol();
            }
        });
    }

    public void initConrtol() {
        // With no stored login id nothing is sent, but any page change already made by a listener
        // stays in place.
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        LoadDialog.show(mContext);
        request(LIST_DATA, true);
    }

    /**
     * Explanation text from the first page's response, shown by the header's right button. It
     * stays null until that response arrives.
     */
    String shuoming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_list);
        setTitle("业务员");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The empty default makes initConrtol skip loading when no login id is stored.
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();

        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("说明");
        mHeadRightText.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case LIST_DATA:
                // Reads the page field when the background call runs, so it requests the page
                // number the listener has just set.
                return new SealAction(this).getSalesmanList(String.valueOf(page), user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                DistributorListResponse sRes = (DistributorListResponse) result;
                // Only code 200 counts as success. Any other code goes to the error branch below.
                if (sRes.getCode() == 200) {
                    List<DistributorListResponse.InfoData> list = sRes.getData().getList();
                    if (page == 1) {
                        distributorListResponse = sRes;

                        // Only the first page's response sets the summary amount and the
                        // explanation text.
                        tv_body_1.setText(sRes.getData().getInfo().getMoney());
                        shuoming = sRes.getData().getInfo().getXy();
                        if (list != null && list.size() > 0) {
                            // mList becomes the response's own list object, and later pages are
                            // appended to it.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            // An empty first page hides the list and shows the no-data text
                            // instead.
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page only shows the server message. The page counter
                            // is not stepped back here, so the next bottom scroll asks for the
                            // page after it.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 reply steps a later page back, so a failed page 3 leaves page at
                    // 2. It also hides the list, even when earlier pages were shown.
                    if (page > 1) page -= 1;
                    swipeRefreshLayout.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every failure lands here whatever the request code. It closes the dialog opened in
        // initConrtol and leaves the list as it is; a failed later page steps the page counter
        // back, so the next bottom scroll asks for it again.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == LIST_DATA && page > 1) page -= 1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_right:
                final DialogActivityIntegralShopDetails dialogActivityIntegralShopDetails = new DialogActivityIntegralShopDetails(mContext);
                dialogActivityIntegralShopDetails.show();
                // The dialog is shown before its text is set. The text is null if no first page
                // has loaded yet.
                dialogActivityIntegralShopDetails.setData("说明", shuoming);
                dialogActivityIntegralShopDetails.setOnItemButtonClick(new DialogActivityIntegralShopDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        // The dialog's yes button only closes the dialog.
                        dialogActivityIntegralShopDetails.dismiss();
                    }
                });
                break;
        }

    }
}
