/*
 * Shows a paged list of video shop goods for the logged-in user and opens VideoShopDetailsActivity
 * for a tapped item. onCreate builds the views, wires the adapter and listeners, then fetches page
 * 1 through initConrtol. Pull to refresh resets page to 1, and reaching the bottom of the scroll
 * view asks for the next page. The reply replaces mList on page 1 and is appended to it on later
 * pages. The page and isLoading fields are shared by the listeners and the reply handlers, and a
 * failed later page moves page back by one.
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
import cn.rongcloud.zhongxingtong.server.response.VideoShopListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.VideoShopListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoShopListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code for the list fetch, checked in doInBackground, onSuccess and onFailure.
     */
    private static final int SH_LIST_DATA = 11;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_shop_list);
        setTitle("视频购物");
        // An empty login id makes initConrtol skip every request.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid","");
        initView();
        initData();
        initConrtol();
    }

    private RecyclerView listView;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_nodata;

    private NestedScrollView nestedScrollView;

    private VideoShopListAdapter adapter;

    private SharedPreferences sp;
    private String user_id;

    /**
     * Items shown so far: page 1 replaces this list with the reply list, and later pages append to
     * it.
     */
    private List<VideoShopListResponse.InfoData> mList = new ArrayList<>();
    /**
     * Page number sent with the next request, starting at 1.
     */
    private int page = 1;
    /**
     * True from a request until its reply or failure; the scroll listener checks it so it does not
     * ask for another page meanwhile.
     */
    private boolean isLoading = false;


    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);

        // A grid with one column lays the items out as a single list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {
        adapter = new VideoShopListAdapter(this);
        listView.setAdapter(adapter);

        // Tapping an item's button passes its goods_id to the details screen.
        adapter.setOnItemButtonClick(new VideoShopListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(VideoShopListResponse.InfoData data, View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,VideoShopDetailsActivity.class);
                intent.putExtra("goods_id",data.getGoods_id());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and hides the refresh indicator at once instead of
                // waiting for the reply.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll is at the bottom when scrollY equals the content height minus the
                // viewport, e.g. 2400 - 1800 = 600. Each time this is hit while no page is loading
                // the page goes up by one.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()) && !isLoading) {
                    //滚动到底部
                    page++;
                    initConrtol();
                }
            }
        });

    }

    public void initConrtol(){

        if (!TextUtils.isEmpty(user_id)) {
            // isLoading is set before sending, so a scroll to the bottom during the request does
            // not raise page again.
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }


    /**
     * Sends the current page number as a string along with the user id; any other code returns
     * null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if(requestCode == SH_LIST_DATA){
            return new SealAction(this).getVideoShopList(String.valueOf(page),user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                VideoShopListResponse sRes = (VideoShopListResponse) result;
                if (sRes.getCode() == 200) {

                    List<VideoShopListResponse.InfoData> list = sRes.getData().getList();
                    // On page 1, a null or empty list hides the list and shows the no-data text.
                    // On a later page it leaves the shown items as they are and shows the server
                    // message.
                    if(page == 1){
                        if(list != null && list.size() > 0 ){
                            // mList takes the reply list itself, and later pages add to that same
                            // list.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else{
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(list != null && list.size() > 0 ){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            NToast.shortToast(mContext,sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 code hides the list only on the first page; a later page is
                    // stepped back so that the next scroll requests it again.
                    if (page > 1) {
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // A failure clears isLoading and moves a later page back by one, so the next bottom hit
        // asks for the same page again. For example, a failed page 3 leaves page at 2, and the
        // next bottom hit raises it to 3.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                if (page > 1) page--;
                // A message is shown only when the failure result is a VideoShopListResponse.
                if (result instanceof VideoShopListResponse) {
                    VideoShopListResponse sRes = (VideoShopListResponse) result;
                    NToast.shortToast(mContext,sRes.getMsg());
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }
}
