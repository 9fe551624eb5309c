/*
 * Shows a paged list of shareholder proposals for the logged-in user, with actions to view,
 * approve, give feedback on or delete each one. The user id read from the "config" preferences
 * gates every list load. initConrtol marks a load in progress and issues request SH_LIST_DATA;
 * doInBackground turns that into a list call for the current page, and onSuccess merges the result
 * into mList. Approve and delete first set the shared type and _id fields and then issue
 * GUANLI_DATA, and a successful change reloads page 1. Pull-to-refresh, scrolling to the bottom
 * and the SHAREHOLDER_EDIT broadcast all drive the same initConrtol path.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopUserListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderOpinionGuanliResponse;
import cn.rongcloud.zhongxingtong.server.response.ShareHolderOpinionResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ShareHolderOpinionGuanLiListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareholdGuanLiListActivity extends BaseActivity implements View.OnClickListener{

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listView;
    private TextView tv_nodata;
    private NestedScrollView nestedScrollView;
    /**
     * Rows gathered across pages: replaced when page 1 arrives and appended to for later pages.
     */
    private List<ShareHolderOpinionResponse.InfoData> mList=new ArrayList<>();
    private ShareHolderOpinionGuanLiListAdapter adapter;
    private SharedPreferences sp;
    private String user_id;
    /**
     * 1-based page number sent with the list request. It is moved back by one when a later page
     * fails, so the same page is asked for again.
     */
    private int page=1;
    /**
     * Set by initConrtol and cleared when a list response or failure arrives. The bottom-scroll
     * listener checks it so page requests do not stack up.
     */
    private boolean isLoading = false;
    private static final int SH_LIST_DATA = 11;
    private static final int GUANLI_DATA = 12;
    /**
     * _id and type are written by the confirm dialogs and read by doInBackground for GUANLI_DATA,
     * so they must be set before request is called.
     */
    String _id;
    String type;

    public void initView() {
        swipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        nestedScrollView=findViewById(R.id.nestedScrollView);
        listView=findViewById(R.id.listView);
        // A one-column grid, which lays items out like a vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata= findViewById(R.id.tv_nodata);

    }

    public void initData() {
        adapter=new ShareHolderOpinionGuanLiListAdapter(ShareholdGuanLiListActivity.this);
        listView.setAdapter(adapter);
        // Item actions: open detail, approve after confirmation, open feedback, and delete after
        // confirmation.
        adapter.setOnItemButtonClick(new ShareHolderOpinionGuanLiListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes( ShareHolderOpinionResponse.InfoData data, View view) {
                Intent intent=new Intent();
                intent.setClass(mContext, ShareholderOpinionDetailsActivity.class);
                intent.putExtra("_id",data.getId());
                intent.putExtra("from_gl",true);

                startActivity(intent);
            }

            @Override
            public void onButtonClickDes1( ShareHolderOpinionResponse.InfoData data, View view) {
                // Approval goes ahead only on the Yes button; No just closes the dialog.
                final DialogDesYesNo dialogDesYesNo=new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确认要审核通过吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        // type "2" is the approve action sent to the server; delete below sends
                        // "3".
                        type="2";
                        _id=data.getId();
                        request(GUANLI_DATA, true);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }

            @Override
            public void onButtonClickDes2( ShareHolderOpinionResponse.InfoData data, View view) {
                Intent intent=new Intent(mContext, ShareholderFeedbackAcitvity.class);
                intent.putExtra("_id",data.getId());
                intent.putExtra("imageUrl",data.getImg());
                intent.putExtra("explain",data.getContent());
                startActivity(intent);

            }
            @Override
            public void onButtonClickDes3( ShareHolderOpinionResponse.InfoData data, View view) {
               //删除
                final DialogDesYesNo dialogDesYesNo=new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确认要删除吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        dialogDesYesNo.dismiss();
                        type="3";
                        _id=data.getId();
                        request(GUANLI_DATA, true);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1. The swipe spinner is cleared at once, and
                // LoadDialog shows progress instead.
                page=1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrollY equals content height minus viewport height, the very
                // bottom. For example, 2400px of content in a 1600px view triggers at scrollY 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                    // 滚动到了底部
                    page++;
                    initConrtol();
                }
            }
        });

    }

    public void initConrtol() {
        // Without a stored login id no request is made, and isLoading and the dialog are left as
        // they are.
        if(!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA,true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_hold_guanli_list);
        setTitle("管理提议");
        sp=getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to an empty string when no login is stored, which disables every load.
        user_id=sp.getString("loginid","");
        initView();
        initData();
        initConrtol();
        // Edits made on another screen reload page 1 here. The receiver is removed in onDestroy
        // under the same action name.
        BroadcastManager.getInstance(mContext).addAction("SHAREHOLDER_EDIT", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page=1;
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("SHAREHOLDER_EDIT");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            // The page is sent as a string, along with a fixed third argument "1".
            return new SealAction(ShareholdGuanLiListActivity.this).getShareHolderOpinionList(user_id,String.valueOf(page), "1");
        }else if (requestCode == GUANLI_DATA) {
            return new SealAction(ShareholdGuanLiListActivity.this).getShareHolderOpinionGuanli( user_id,type,_id);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                ShareHolderOpinionResponse sRes= (ShareHolderOpinionResponse) result;
                if (sRes.getCode()==200) {
                    List<ShareHolderOpinionResponse.InfoData> list =sRes.getData().getList();
                    // Page 1 replaces the data and switches between the list and the empty view.
                    // An empty or null first page hides the list and shows tv_nodata.
                    if(page==1){
                        if(list!=null&&list.size()>0){
                            mList=list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else{
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // An empty later page keeps the current rows and only shows the server
                        // message.
                        if(list!=null&&list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 reply on page 3 moves page back to 2, so the next bottom scroll
                    // asks for page 3 again. On page 1 the empty view is shown instead.
                    if(page>1){
                        page--;
                    }else{
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            case GUANLI_DATA:
                LoadDialog.dismiss(mContext);
                ShareHolderOpinionGuanliResponse sRes2= (ShareHolderOpinionGuanliResponse) result;
                // A successful approve or delete reloads from page 1 and broadcasts
                // SHAREHOLDER_UPDATA.
                if (sRes2.getCode()==200) {
                    page=1;
                    initConrtol();
                    BroadcastManager.getInstance(mContext).sendBroadcast("SHAREHOLDER_UPDATA");
                } else {
                    NToast.shortToast(mContext, sRes2.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        // Only list failures get specific handling. For GUANLI_DATA the dialog is dismissed above
        // and nothing else happens.
        switch (requestCode){
            case SH_LIST_DATA:
                LoadDialog.dismiss(mContext);
                isLoading = false;
                if(page>1) page--;
                if (result instanceof ShareHolderOpinionResponse) {
                    ShareHolderOpinionResponse sRes= (ShareHolderOpinionResponse) result;
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }


}
