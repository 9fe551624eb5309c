/*
 * Pages through the logged-in volunteer's group-building records in a single column. Each row
 * offers three QR images, and tapping one shows it enlarged in a dialog. Refresh, bottom-of-scroll
 * loading and the reply callbacks share page and isLoading. initControl marks a load as pending,
 * and onSuccess or onFailure clears that mark. A refused or failed page is moved back so that the
 * same page is requested again.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ZyzGroupRecordListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ZyzGroupRecordListAdapter;
import io.rong.imageloader.core.ImageLoader;

/**
 * The volunteer's group-building task records (the three group QR codes, status, and the reason when refused), paged;
 * a QR code opens large.
 */
public class ZyzGroupRecordListActivity extends BaseActivity {

    /**
     * Request code for the one list request; the callbacks do not branch on it.
     */
    private static final int LIST_DATA = 10;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_nodata;
    private ZyzGroupRecordListAdapter adapter;
    private List<ZyzGroupRecordListResponse.InfoData> mList = new ArrayList<>();
    private String user_id;
    /**
     * One-based page sent with each request.
     */
    private int page = 1;
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyz_group_record_list);
        setTitle("拉群任务记录");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        RecyclerView listView = (RecyclerView) findViewById(R.id.listView);
        // One column, one record per row.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        adapter = new ZyzGroupRecordListAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new ZyzGroupRecordListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ZyzGroupRecordListResponse.InfoData infoData, View v) {
            }

            @Override
            public void onButtonClickDesImg1(String img, View v) {
                // All three image buttons go through showImage with the URL the adapter hands
                // over.
                showImage(img);
            }

            @Override
            public void onButtonClickDesImg2(String img, View v) {
                showImage(img);
            }

            @Override
            public void onButtonClickDesImg3(String img, View v) {
                showImage(img);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1, so onSuccess replaces the whole list instead
                // of appending.
                page = 1;
                initControl();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        ((NestedScrollView) findViewById(R.id.nestedScrollView)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the bottom the next page is asked for and appended.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Fires only when the inner content's bottom edge is reached and no load is
                    // pending.
                    page++;
                    initControl();
                }
            }
        });
        initControl();
    }

    private void initControl() {
        // An empty login id sends nothing and leaves isLoading false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The records are asked for by user id and page, for example "1" on first open.
        return action.getZyzGroupRecordList(user_id, String.valueOf(page));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Cleared before the code check, so refused replies do not block further scrolling.
        isLoading = false;
        LoadDialog.dismiss(mContext);
        ZyzGroupRecordListResponse sRes = (ZyzGroupRecordListResponse) result;
        if (sRes.getCode() == 200) {
            List<ZyzGroupRecordListResponse.InfoData> list = sRes.getData().getList();
            // Page 1 replaces the list (or shows the empty note); later pages are appended.
            if (page == 1) {
                // A null first page is replaced by an empty list, which shows the no-data note and
                // gives later pages something to append to.
                mList = list != null ? list : new ArrayList<ZyzGroupRecordListResponse.InfoData>();
                tv_nodata.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setData(mList);
            } else if (list != null && list.size() > 0) {
                mList.addAll(list);
                adapter.setData(mList);
            }
        } else {
            // Puts back the page that was just raised, so the next scroll asks for it again; page
            // 1 stays at 1.
            if (page > 1) page--;
            NToast.shortToast(mContext, sRes.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        isLoading = false;
        // Same rollback as a refused reply.
        if (page > 1) page--;
    }

    /**
     * Shows one image URL in a plain alert dialog with no buttons. The dialog closes the usual
     * way, by back press or an outside tap.
     */
    private void showImage(String img) {
        ImageView imageView = new ImageView(mContext);
        // Lets the view resize to the image's aspect ratio instead of a fixed box.
        imageView.setAdjustViewBounds(true);
        // ImageLoader fills the view with the shared App options; the dialog below is shown
        // without waiting for the image.
        ImageLoader.getInstance().displayImage(img, imageView, App.getOptions());
        new AlertDialog.Builder(mContext).setView(imageView).show();
    }
}
