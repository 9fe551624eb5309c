/*
 * Shows a paged list of application entries for the stored login id in a single-column
 * RecyclerView, and opens a follow-up screen chosen from the tapped entry's fields. onResume and
 * pull-to-refresh reset page to 1, and scrolling the NestedScrollView to its bottom moves to the
 * next page. Each of these calls initConrtol, which issues the LIST_DATA request only when a login
 * id is stored. doInBackground sends the current page number. onSuccess replaces the list for page
 * 1 and appends later pages. onSuccess and onFailure both clear isLoading, and both step page back
 * after a failed later page, so scrolling to the bottom can try that page again.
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
import android.widget.Button;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ApplicantEntityApplyListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ApplicantEntityApplyListAdapter;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplicantEntityApplyListActivity extends BaseActivity implements View.OnClickListener {
    Button body_btn_left;
    private SharedPreferences sp;
    /**
     * Read once in onCreate from the "config" preferences, defaulting to an empty string; when it
     * is empty, initConrtol never sends a request, so the list stays empty.
     */
    private java.lang.String user_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ApplicantEntityApplyListAdapter adapter;
    /**
     * The request code that initConrtol passes to request, and that doInBackground, onSuccess and
     * onFailure switch on.
     */
    private static final int LIST_DATA = 12;
    /**
     * Backs the adapter; for page 1 it is replaced by the list the response returns, and later
     * pages are appended to that same list object.
     */
    private List<ApplicantEntityApplyListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * 1-based page number, sent as a string by doInBackground; it is reset to 1 by refresh and
     * resume and moved up and down by the scroll and failure paths.
     */
    private int page = 1;
    /**
     * Set in initConrtol and cleared in onSuccess or onFailure; while it is true, reaching the
     * bottom of the scroll view does not request another page.
     */
    private boolean isLoading = false;

    public void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        // A span count of 1 lays the grid out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        body_btn_left = (Button) findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
    }

    public void initData() {
        adapter = new ApplicantEntityApplyListAdapter(this);
        listView.setAdapter(adapter);
        // Routes a tapped entry to a screen by yz_type, then type, then tg_type or status; the
        // type values are compared to distinct strings, so at most one type block runs, and any
        // value not listed does nothing.
        adapter.setOnItemButtonClick(new ApplicantEntityApplyListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(ApplicantEntityApplyListResponse.InfoBean data, View view) {

                // A yz_type of "1" blocks every other branch and only shows a toast.
                if ("1".equals(data.getYz_type())) {
                    ToastUtils.show(mContext, "暂停申请");
                } else {

                    //大区合伙人
                    if ("4".equals(data.getType())) {
                        Intent intent = new Intent(mContext, RegionalPartnerActivity.class);
                        startActivity(intent);
                    }

                    //健康小屋
                    if ("3".equals(data.getType())) {


                        // For type "3", tg_type "1" opens the details screen with the entry's own
                        // id, "2" opens the apply form, and "3" only shows a toast.
                        if ("1".equals(data.getTg_type())) {
                            Intent intent = new Intent(mContext, HealthStationProjectDetailsActivity.class);
                            intent.putExtra("_id", data.getId());
                            startActivity(intent);
                        } else if ("2".equals(data.getTg_type())) {
                            Intent intent = new Intent(mContext, HealthStationApplyActivity.class);
                            startActivity(intent);

                        } else if ("3".equals(data.getTg_type())) {
                            ToastUtils.show(mContext, "功能开发中");
                        }
                    }

                    //村申请
                    if ("2".equals(data.getType())) {

                        // For type "2", only tg_type "2" passes data; it sends the service id plus
                        // the integer 2 as "_type".
                        if ("0".equals(data.getTg_type())) {
                            Intent intent = new Intent(mContext, ApplicantEntityVillageStep1ListActivity.class);
                            startActivity(intent);
                        }

                        if ("1".equals(data.getTg_type())) {
                            Intent intent = new Intent(mContext, CunSetInActivity.class);
                            startActivity(intent);
                        }

                        if ("2".equals(data.getTg_type())) {
                            Intent intent = new Intent(mContext, ApplicantEntityMyCunActivity.class);
                            intent.putExtra("_id", data.getService_id());
                            intent.putExtra("_type", 2);
                            startActivity(intent);
                        }
                    }

                    // For type "1", tg_type "0" shows the server's tg_type_msg, and any other
                    // tg_type hands off to status.
                    if ("1".equals(data.getType())) {
                        if ("0".equals(data.getTg_type())) {
                            ToastUtils.show(mContext, data.getTg_type_msg());
                        } else {

                            // Each status value maps to one screen; most of them pass the service
                            // id as "_id", and statuses "3", "9", "10" and "13" also forward the
                            // server's intro text.
                            if ("0".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityActivity.class);
                                startActivity(intent);
                            }

                            if ("1".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityStatusActivity.class);
                                startActivity(intent);
                            }

                            if ("4".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityAgreementActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                startActivity(intent);
                            }

                            if ("5".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityReviewStatusActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                startActivity(intent);
                            }

                            if ("3".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityReviewRefuseActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                intent.putExtra("intro", data.getIntro());
                                startActivity(intent);
                            }

                            if ("2".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityMyActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                startActivity(intent);
                            }

                            if ("6".equals(data.getStatus())) {
                                // Status "6" opens the same screen as status "0".
                                Intent intent = new Intent(mContext, ApplicantEntityActivity.class);
                                startActivity(intent);
                            }

                            if ("9".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityAgainWxImgActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                intent.putExtra("intro", data.getIntro());
                                startActivity(intent);
                            }

                            if ("8".equals(data.getStatus())) {

                                Intent intent = new Intent(mContext, ApplicantEntityLicenseActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                startActivity(intent);
                            }

                            if ("11".equals(data.getStatus())) {

                                // Statuses "11" and "7" pass a fixed intro string instead of the
                                // server's intro.
                                Intent intent = new Intent(mContext, ApplicantEntityLicenseImgActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                intent.putExtra("intro", "审核中");
                                startActivity(intent);
                            }

                            if ("13".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityAgainLicenseImgActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                intent.putExtra("intro", data.getIntro());
                                startActivity(intent);
                            }

                            if ("12".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityReviewActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                startActivity(intent);
                            }

                            if ("10".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityAgainXyImgActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                intent.putExtra("intro", data.getIntro());
                                startActivity(intent);
                            }

                            if ("7".equals(data.getStatus())) {
                                Intent intent = new Intent(mContext, ApplicantEntityXyImgActivity.class);
                                intent.putExtra("_id", data.getService_id());
                                intent.putExtra("intro", "审核中");
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });

        // Refresh restarts from page 1, so onSuccess takes its replace branch instead of
        // appending.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtol();
                // The swipe spinner is stopped at once, not when the response arrives; the
                // LoadDialog shown by initConrtol is the progress indicator.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the scroll offset equals the content height minus the
                // viewport height; for example, 3000 px of content in a 1000 px view triggers at
                // scrollY 2000.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // The page is advanced before the request is made. It stays advanced if that
                    // page comes back empty, and is rolled back if the request fails.
                    page += 1;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol() {
        // Without a stored login id, nothing is sent and isLoading stays unchanged.
        if (!TextUtils.isEmpty(user_id)) {
            // Set before the request so that repeated scroll events at the bottom cannot start a
            // second load.
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant_entity_apply_list);
        setTitle("区域合伙招募");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        initView();
        // initView must run first because initData uses listView, swipeRefreshLayout and
        // nestedScrollView; no load starts here, and the first load comes from onResume.
        initData();

        //隐藏标题栏
        setHeadVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from a detail screen refreshes the list.
        page = 1;
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        switch (requestCode) {
            case LIST_DATA:
                // Reads page when the request runs, so it picks up any increment made by the
                // scroll listener.
                return new SealAction(this).getApplicantEntityApplyList(page + "", user_id);
        }
        // Any other request code yields null.
        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                // Cleared for every LIST_DATA response, whatever its code, so scrolling can
                // trigger again.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ApplicantEntityApplyListResponse sRes = (ApplicantEntityApplyListResponse) result;
                if (sRes.getCode() == 200) {

                    List<ApplicantEntityApplyListResponse.InfoBean> list = sRes.getData().getList();
                    // For page 1, an empty or null list leaves the items already shown; for
                    // example, a refresh that returns nothing keeps the old rows.
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // mList now refers to the response's own list, so later addAll calls
                            // grow that object.
                            mList = list;
                            adapter.setData(mList);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // An empty later page leaves page advanced and only shows the server
                            // message.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 code on page 2 or later steps page back; for example, page 3
                    // becomes 2, so the next bottom scroll asks for 3 again.
                    if (page > 1) page -= 1;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The dialog and toast apply to every request code; the isLoading and page rollback apply
        // only to LIST_DATA.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == LIST_DATA) isLoading = false;
        // Page 1 is never decremented, so page stays at 1 or above.
        if (requestCode == LIST_DATA && page > 1) page -= 1;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.body_btn_left:
                // The left header button closes this screen.
                finish();
                break;
        }
    }

}
