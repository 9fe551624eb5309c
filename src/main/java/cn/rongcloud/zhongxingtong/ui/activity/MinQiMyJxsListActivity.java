/*
 * Shows the logged-in user's summary header with avatar, name, phone and three figures, above a
 * searchable, paged list; tapping a list item opens MinQiDistributorListActivity for that item's
 * shop. Two request codes share the doInBackground, onSuccess and onFailure paths. INFO_DATA fills
 * the header once in onCreate. LIST_DATA loads at startup, on pull-to-refresh, on bottom scroll
 * and when the search icon is tapped. The search text is read from et_content each time a list
 * request is built, so paging keeps the current filter. page and isLoading are shared as in the
 * other list screens: page 1 replaces the list, later pages append, and failures roll page back.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.MinQiMyJxsInfoResponse;
import cn.rongcloud.zhongxingtong.server.response.MinQiMyJxsListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MinQiMyJxsListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MinQiMyJxsListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only iv_search is registered here, in initView; the back case finishes the screen when a
     * view with the btn_left_body id is routed to this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left_body:
                finish();
                break;

            case R.id.iv_search:
                // A search starts over at page 1, so its results replace the list instead of being
                // appended.
                page=1;
                initConrtolGoodList();
                break;

        }
    }

    /**
     * The code decides which response type onSuccess casts the result to, so each code must stay
     * paired with its SealAction call.
     */
    private static final int INFO_DATA = 11;
    private static final int LIST_DATA = 12;

    private RecyclerView listView;
    private MinQiMyJxsListAdapter adapter;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Replaced by the first page's list object and then extended by later pages.
     */
    private List<MinQiMyJxsListResponse.InfoBean> mList = new ArrayList<>();
    /**
     * One-based page; reset by search and refresh, raised by bottom scroll, lowered when a later
     * page fails.
     */
    private int page = 1;
    /**
     * Guards only list loads; the info request leaves it untouched.
     */
    private boolean isLoading = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;


    ImageView iv_search;
    /**
     * Its text is read in doInBackground on every list request, so whatever is typed applies even
     * to scroll loads before the search icon is tapped.
     */
    EditText et_content;
    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        // Header views that the INFO_DATA success path fills.
        civ_header = (CircleImageView) findViewById(R.id.civ_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_qi_money = (TextView) findViewById(R.id.tv_qi_money);
        tv_jin_money = (TextView) findViewById(R.id.tv_jin_money);
        tv_shou_money = (TextView) findViewById(R.id.tv_shou_money);

        iv_search=(ImageView)findViewById(R.id.iv_search);
        // Makes the search icon call onClick.
        iv_search.setOnClickListener(this);
        et_content=(EditText)findViewById(R.id.et_content);

    }

    Button btn_left_body;

    public void initData() {


        adapter = new MinQiMyJxsListAdapter(this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initConrtolGoodList();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // scrolled to the bottom: load the next page
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // Reached only at the exact bottom, e.g. content 2000 and viewport 800 give
                    // scrollY 1200, and only with no list load pending.
                    page++;
                    initConrtolGoodList();
                }
            }
        });

        adapter.setOnItemButtonClick(new MinQiMyJxsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(MinQiMyJxsListResponse.InfoBean data, View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, MinQiDistributorListActivity.class);
                // Only the item's shop id is handed to the next screen.
                intent.putExtra("shop_id", data.getShop_id());
                startActivity(intent);
            }
        });

    }

    public void initConrtolGoodList() {
        // An empty login id skips the list request and leaves isLoading false.
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA, true);
        }
    }

    /**
     * Loads the header figures; unlike initConrtolGoodList it does not set isLoading, so it never
     * blocks paging.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(INFO_DATA, true);
        }
    }

    TextView tv_jin_money, tv_qi_money, tv_shou_money, tv_name, tv_phone;
    CircleImageView civ_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minqi_my_jxs_list);
        setTitle("");
        setHeadVisibility(View.GONE);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Defaults to "", which makes both guarded loaders skip their requests.
        user_id = sp.getString("loginid", "");

        initView();
        initData();

        // The header request is guarded by user_id. The first list request below is sent directly,
        // without that check and without LoadDialog.show, and isLoading is set first so a scroll
        // cannot start page 2 before page 1 returns.
        initConrtol();
        isLoading = true;
        request(LIST_DATA, true);
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == INFO_DATA) {
            return new SealAction(this).getMinQiMyJxsInfo(user_id);
        }else if (requestCode == LIST_DATA) {
            // Search text is sent with every page, and an empty field sends "".
            return new SealAction(this).getMinQiMyJxsList(user_id,  String.valueOf(page),et_content.getText().toString());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case INFO_DATA:
                LoadDialog.dismiss(mContext);
                MinQiMyJxsInfoResponse infoResponse = (MinQiMyJxsInfoResponse) result;
                // A non-200 info response leaves the header as laid out and shows no message.
                if (infoResponse.getCode() == 200) {
                    tv_qi_money.setText(infoResponse.getData().getInfo().getCount());
                    tv_jin_money.setText(infoResponse.getData().getInfo().getYeji());
                    tv_shou_money.setText(infoResponse.getData().getInfo().getYong());
                    tv_name.setText(infoResponse.getData().getInfo().getNickname());
                    tv_phone.setText(infoResponse.getData().getInfo().getMobile());
                    // Loads the avatar URL into the circular view with the app-wide ImageLoader
                    // options.
                    ImageLoader.getInstance().displayImage(infoResponse.getData().getInfo().getFace(), civ_header, App.getOptions());
                }



                break;
            case LIST_DATA:
                // Cleared at once so scroll paging resumes whatever the outcome.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                MinQiMyJxsListResponse sRes = (MinQiMyJxsListResponse) result;
                if (sRes.getCode() == 200) {
                    List<MinQiMyJxsListResponse.InfoBean> list = sRes.getData().getList();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // Replaces the list, so a new search or refresh drops rows from
                            // earlier pages.
                            mList = list;
                            adapter.setData(mList);
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                        } else {
                            // Only the RecyclerView is hidden here; the refresh container stays,
                            // so pulling to refresh remains possible.
                            listView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            // page is not lowered, so the next bottom scroll asks for the page
                            // after the empty one.
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 list response hides the list only on page 1.
                    NToast.shortToast(mContext, sRes.getMsg());
                    if (page > 1) {
                        page--;
                    } else {
                        listView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Either code shows the same fixed toast; only LIST_DATA clears isLoading and steps a
        // later page back, e.g. 3 to 2.
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
        NToast.shortToast(mContext, "数据异常");
    }


}
