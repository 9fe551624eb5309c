/*
 * Shows the logged-in user's VIP shop: a header with name, avatar and two amounts, and a
 * two-column grid of goods loaded a page at a time. onCreate reads the login id, nickname and
 * portrait from the "config" preferences, then binds views, sets listeners and issues the first
 * request. initConrtol sends request LIST_DATA, doInBackground fetches the current page for it,
 * and onSuccess or onFailure applies the result. The fields page and isLoading are shared by the
 * pull-to-refresh, bottom-of-scroll and broadcast triggers and by both callbacks. The last good
 * response is kept in sRes so the withdrawal button can check it, while the other buttons open
 * further screens or a share.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.VipShopGoodsData;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.VipMyShopResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.CardViewtemDecortion;
import cn.rongcloud.zhongxingtong.ui.adapter.VipShopGoodsListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VipMyShopActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code that ties request, doInBackground, onSuccess and onFailure together for the
     * goods list; it is only matched, never computed.
     */
    private static final int LIST_DATA=12;

    /**
     * Goods shown so far. A first page replaces it with the response's own list object, later
     * pages are appended to it, and the whole list is handed to the adapter each time.
     */
    private List<VipShopGoodsData> mList = new ArrayList<>();
    /**
     * Last response with code 200. It stays null until the first such response, which is why the
     * withdrawal click checks it first.
     */
    private VipMyShopResponse sRes;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private VipShopGoodsListAdapter adapter;
    private TextView tv_nodata;
    private Button body_btn_left;
    private CircleImageView civ_header;
    private TextView tv_body_title,tv_money,tv_money_tixian;
    /**
     * One-based page sent to the server. It is raised before a bottom-of-scroll request, reset to
     * 1 by refresh or the account broadcast, and lowered again when a later page fails, so it
     * never goes below 1.
     */
    private int page = 1;
    /**
     * True from the moment a list request is issued until either callback runs. Only the scroll
     * trigger checks it, so refresh and the broadcast can still start a request while one is in
     * flight.
     */
    private boolean isLoading = false;
    private SharedPreferences sp;
    /**
     * Read once in onCreate; an empty user_id makes initConrtol do nothing, so no list is ever
     * requested.
     */
    private String user_id,nickname,userPortrait;
    private LinearLayout ll_1,ll_2,ll_3,ll_4,ll_5,ll_6,ll_7;
    private ImageView iv_card,iv_tixian;

    /**
     * Binds the views and makes this activity the click handler for the back button, the
     * withdrawal icon, the card image and the seven entry rows. It must run before initData, which
     * uses listView, swipeRefreshLayout, nestedScrollView and the header views.
     */
    public void initView(){
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView)findViewById(R.id.nestedScrollView);
        listView = (RecyclerView)findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext,2));
        listView.addItemDecoration(new CardViewtemDecortion());
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);
        body_btn_left = (Button)findViewById(R.id.body_btn_left);
        body_btn_left.setOnClickListener(this);
        tv_body_title = (TextView)findViewById(R.id.tv_body_title);
        civ_header = (CircleImageView)findViewById(R.id.civ_header);
        tv_money = (TextView)findViewById(R.id.tv_money);
        tv_money_tixian = (TextView)findViewById(R.id.tv_money_tixian);
        iv_tixian = (ImageView)findViewById(R.id.iv_tixian);
        iv_tixian.setOnClickListener(this);
        ll_1 = (LinearLayout)findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);
        ll_2 = (LinearLayout)findViewById(R.id.ll_2);
        ll_2.setOnClickListener(this);
        ll_3 = (LinearLayout)findViewById(R.id.ll_3);
        ll_3.setOnClickListener(this);
        ll_4 = (LinearLayout)findViewById(R.id.ll_4);
        ll_4.setOnClickListener(this);
        ll_5 = (LinearLayout)findViewById(R.id.ll_5);
        ll_5.setOnClickListener(this);
        ll_6 = (LinearLayout)findViewById(R.id.ll_6);
        ll_6.setOnClickListener(this);
        ll_7 = (LinearLayout)findViewById(R.id.ll_7);
        ll_7.setOnClickListener(this);
        
        iv_card=(ImageView)findViewById(R.id.iv_card);
        iv_card.setOnClickListener(this);


    }

    public void initData(){
        adapter = new VipShopGoodsListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new VipShopGoodsListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickShare(VipShopGoodsData shopGoodsData, View view) {
                Intent intent = new Intent(mContext, VipMyShopDetailActivity.class);
                // The ids arrive as strings and are parsed with Integer.valueOf, so they must be
                // numeric; they reach the detail screen as int extras.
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
                // Pull-to-refresh restarts at page 1. The spinner is stopped right away and
                // LoadDialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new android.support.v4.widget.NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(android.support.v4.widget.NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom: load the next page
                if(scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight() && !isLoading){
                    // page is raised before the request so doInBackground reads the new value. For
                    // content 2400 px high in a 1600 px viewport, this fires when scrollY reaches
                    // 800.
                    page ++ ;
                    initConrtol();
                }
            }
        });
        // Header text and avatar come from the preference values read in onCreate, not from the
        // server.
        tv_body_title.setText(nickname);
        ImageLoader.getInstance().displayImage(userPortrait, civ_header, App.getOptions());
    }

    public void initConrtol(){
        // Without a login id nothing happens: no dialog, no request, and isLoading stays false.
        if(!TextUtils.isEmpty(user_id)){
            // Set before the request so a scroll event during the fetch cannot ask for another
            // page.
            isLoading = true;
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_my_shop);
        setTitle("我的VIP优选云店");
        // Preferences are read before initView and initData because initData puts nickname and
        // userPortrait in the header and initConrtol needs user_id.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid","");
        nickname = sp.getString("loginnickname", "");
        userPortrait = sp.getString("loginPortrait", "");
        initView();
        initData();
        initConrtol();
        setHeadVisibility(View.GONE);
        // An account-update broadcast reloads from page 1 so the amounts and list are fetched
        // again; the receiver is removed under the same action name in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("MC_ACCOUNT_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the receiver registered in onCreate so it no longer calls into this activity.
        BroadcastManager.getInstance(mContext).destroy("MC_ACCOUNT_UPDATA");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case LIST_DATA:
                // The page field is read when the background call runs, so the value set by the
                // trigger that issued the request is the one sent.
                return new SealAction(this).getVipMyShop(user_id,String.valueOf(page));
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case LIST_DATA:
                // Cleared before the code is checked, so a non-200 answer also releases the scroll
                // trigger and closes the dialog.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                VipMyShopResponse res = (VipMyShopResponse) result;
                if(res.getCode()==200){
                    sRes = res;
                    List<VipShopGoodsData> list = sRes.getData().getList();
                    // Both amounts are refreshed from every successful response, whatever the
                    // page, and shown as the server's strings.
                    tv_money.setText(sRes.getData().getInfo().getLj_price());
                    tv_money_tixian.setText(sRes.getData().getInfo().getKtx_price());
                    // On page 1 an empty list hides the grid and shows the no-data text. On a
                    // later page an empty list only shows the server message and keeps the loaded
                    // goods.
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
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                }else{
                    // A failing code hides the grid only on the first page; a later page is asked for again.
                    if(page > 1){
                        page--;
                    }else{
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, res.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failed request closes the dialog and shows the same toast. Only the list request
        // also resets isLoading and steps page back: a failed page 3 leaves page at 2, so the next
        // scroll asks for 3 again.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
        if (requestCode == LIST_DATA) isLoading = false;
        if (requestCode == LIST_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.body_btn_left:
                finish();
                break;
            case R.id.ll_1:
            case R.id.iv_card:
                startActivity(new Intent(mContext,MCZcPosterActivity.class));
                break;
            case R.id.iv_tixian:
                // shop data not loaded yet
                if (sRes == null) {
                    break;
                }
            	// "1".equals(...) keeps a null flag from throwing. Any value other than "1" offers
            	// a dialog whose confirm button opens UpdateVipActiviy and closes the dialog.
            	if(!"1".equals(sRes.getData().getInfo().getIs_ren())){
            		//提示去实名认证
            		final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("去实名认证");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            startActivity(new Intent(mContext, UpdateVipActiviy.class));
                            dialogDesYes.dismiss();
                        }
                    });
            		
            	}else{
            		//跳转另一个页面
            		if(Double.valueOf(sRes.getData().getInfo().getKtx_price())>0){
            			Intent mTixianIntent = new Intent();
                        mTixianIntent.setClass(mContext, MCApplyDepositActivity.class);
                        mTixianIntent.putExtra("fenhong", sRes.getData().getInfo().getKtx_price());
                        mTixianIntent.putExtra("from_vip", "1");
                        startActivity(mTixianIntent);
            		}else{
            			ToastUtils.showToast(mContext, "暂无可提现金额");
            		}
            	}
                break;
            case R.id.ll_2:
                startActivity(new Intent(mContext,MCZcTeam1Activity.class));
                break;
            case R.id.ll_3:
                startActivity(new Intent(mContext,VipShopGoodsProfitDetailsActivity.class));
                break;
            case R.id.ll_4:
                startActivity(new Intent(mContext,VipShopGoodsListActivity.class));
                break;
            case R.id.ll_5:
                Intent intent = new Intent(mContext,VipShopMyGoodsListActivity.class);
                // The shop's goods screen gets the current user's id as share_user_id.
                intent.putExtra("share_user_id",user_id);
                startActivity(intent);
                break;
            case R.id.ll_6:
                startActivity(new Intent(mContext,VipShopGoodsOrderListActivity.class));
                break;
            case R.id.ll_7:
                // Shares using the avatar string parsed as a Uri; shareImg acts only when that Uri
                // is non-null.
                Uri uri = Uri.parse(userPortrait) ;
                shareImg("申请成为VIP优选云店", nickname+"推荐", "https://share.example", uri);
                break;
        }
    }
    /**
     * Builds a text/plain ACTION_SEND intent carrying the user's id, title, subject and avatar in
     * custom extras, addressed by class name to SharedReceiverActivity in this package. Subject
     * and text extras are added only when non-empty. A non-empty dlgTitle wraps the intent in a
     * chooser with that title; otherwise it is started directly.
     */
    private void shareImg(String dlgTitle, String subject, String content, Uri uri) {
        if (null != uri) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//设置分享内容
            shareIntent.putExtra("my_type","SHARE_VIP_SHOP_UP");
            shareIntent.putExtra("share_user_id",user_id);
            shareIntent.putExtra("title",dlgTitle);
            shareIntent.putExtra("content",subject);
            shareIntent.putExtra("face",userPortrait);
            if (null != subject && !"".equals(subject)) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            if (null != content && !"".equals(content)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            }
            shareIntent.setClassName("cn.rongcloud.zhongxingtong", "cn.rongcloud.zhongxingtong.ui.activity.SharedReceiverActivity");

            if (null != dlgTitle && !"".equals(dlgTitle)) {
                startActivity(Intent.createChooser(shareIntent, dlgTitle));//设置分享列表的标题，并且每次都显示分享列表
            } else {
                startActivity(shareIntent);
            }
        }
    }

}
