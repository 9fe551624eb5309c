/*
 * Lists VIP shop goods for the logged-in user in a two-column grid, one server page at a time.
 * onCreate reads the login id from the "config" preferences and runs initView, initData and
 * initConrtol in that order. initConrtol sends request LIST_DATA, doInBackground fetches the
 * current page, and onSuccess or onFailure applies the result. The fields page and isLoading link
 * the pull-to-refresh and bottom-of-scroll triggers to the callbacks: refresh resets page to 1,
 * scrolling raises it, and an empty or failed later page lowers it. The adapter's share callback
 * opens VipMyShopDetailActivity with the item's goods and shop ids.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.VipShopGoodsData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.VipShopGoodsListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.VipShopGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipShopGoodsListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code matched in doInBackground, onSuccess and onFailure to identify the goods-list
     * fetch.
     */
    private static final int LIST_DATA=12;

    /**
     * Goods loaded so far; page 1 replaces it with the response list, and later pages append to
     * it.
     */
    private List<VipShopGoodsData> mList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private VipShopGoodsListAdapter adapter;
    private TextView tv_nodata;

    /**
     * One-based page sent to the server; it is never lowered below 1.
     */
    private int page = 1;
    /**
     * True while a list request is in flight; the scroll trigger skips when it is set.
     */
    private boolean isLoading = false;
    private SharedPreferences sp;
    private String user_id;

    /**
     * Must run before initData, which installs the adapter and listeners on these views.
     */
    public void initView(){
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView)findViewById(R.id.nestedScrollView);
        listView = (RecyclerView)findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext,2));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);
    }

    public void initData(){
        adapter = new VipShopGoodsListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new VipShopGoodsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickShare(VipShopGoodsData shopGoodsData, View view) {
                Intent intent = new Intent(mContext, VipMyShopDetailActivity.class);
                // Integer.valueOf requires the string ids to be numeric; the detail screen
                // receives them as int extras.
                intent.putExtra("goods_id", Integer.valueOf(shopGoodsData.getGoods_id()));
                intent.putExtra("shop_id", Integer.valueOf(shopGoodsData.getShop_id()));
                startActivity(intent);
            }

            @Override
            public void onButtonClickDes(VipShopGoodsData shopGoodsData, View view) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 even while a request is in flight, since only the
                // scroll trigger checks isLoading. The spinner stops at once.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new android.support.v4.widget.NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(android.support.v4.widget.NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if(!isLoading && scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()){
                    // Raised before the request so doInBackground sends the new page. For example,
                    // content 3000 px high in an 1800 px viewport triggers this at scrollY 1200.
                    page ++ ;
                    initConrtol();
                }
            }
        });
    }

    public void initConrtol(){
        // No login id means no request and no dialog.
        if(!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_shop_goods_list);
        setTitle("云仓库");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The login id must be read before initConrtol runs later in this method.
        user_id = sp.getString("loginid","");
        initView();
        initData();
        initConrtol();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case LIST_DATA:
                // Arguments are page first, then user id.
                return new SealAction(this).getVipShopGoodsList(String.valueOf(page),user_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case LIST_DATA:
                // Cleared before the response code is looked at, so any answer frees the scroll
                // trigger.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                VipShopGoodsListResponse sRes = (VipShopGoodsListResponse) result;
                if(sRes.getCode()==200){
                    List<VipShopGoodsData> list = sRes.getData().getList();
                    // First page: a non-empty list replaces mList and shows the grid, and an empty
                    // one shows the no-data text. Later pages append: 10 goods plus a page of 10
                    // hands 20 to the adapter.
                    if(page == 1){
                        if(list!=null && list.size()>0){
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else{
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(list!=null && list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            // An empty later page steps page back; only the server message is
                            // shown.
                            page--;
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                }else{
                    // A non-200 code hides the grid only on the first page.
                    if(page > 1){
                        page--;
                    }else{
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
        // Every failure closes the dialog and shows the same toast. For the list request, page is
        // also stepped back (for example 4 to 3), so the next scroll asks for page 4 again, while
        // page 1 stays 1.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }
    /**
     * Builds a text/plain ACTION_SEND intent with the given uri, titles and ids as extras and
     * sends it by class name to SharedReceiverActivity in this package; nothing happens when uri
     * is null.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri, String shop_id, String goods_id, String photo_url) {
        if (null != uri) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//设置分享内容
            shareIntent.putExtra("my_type","SHARE_VIP_SHOP_GOODS_LIST");
            shareIntent.putExtra("share_user_id",user_id);
            // String.valueOf turns a null id into the text "null" rather than leaving the extra
            // out.
            shareIntent.putExtra("shop_id",String.valueOf(shop_id));
            shareIntent.putExtra("goods_id",String.valueOf(goods_id));
            shareIntent.putExtra("title",dlgTitle);
            shareIntent.putExtra("content",subject);
            shareIntent.putExtra("face",photo_url);
            // Subject and text extras are added only when non-empty.
            if (null != subject && !"".equals(subject)) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            if (null != content && !"".equals(content)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            }
            shareIntent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");

            // A non-empty dlgTitle wraps the intent in a chooser with that title; otherwise it is
            // started directly.
            if (null != dlgTitle && !"".equals(dlgTitle)) {
                startActivity(Intent.createChooser(shareIntent, dlgTitle));//设置分享列表的标题，并且每次都显示分享列表
            } else {
                startActivity(shareIntent);
            }
        }
    }

}
