/*
 * Shows the logged-in user's trust group: a header with their own ratio, sign count and trust
 * days, and a paged list of members fetched from the server. onCreate reads the login id from the
 * "config" preferences and wires views and listeners, then initConrtol requests page 1.
 * doInBackground runs the network call chosen by the request code, and onSuccess/onFailure update
 * the screen. page and isLoading are shared by refresh, bottom-scroll loading and the callbacks,
 * and failed loads roll page back. The ASAFE_DATA request removes either a member picked from the
 * list or the user themself; on success it broadcasts "UPDATA_TRUST_GROUP_APPLY", then closes the
 * screen or reloads page 1 depending on identity.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.db.Friend;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.pinyin.CharacterParser;
import cn.rongcloud.zhongxingtong.server.response.TrustGroupAddDataResponse;
import cn.rongcloud.zhongxingtong.server.response.TrustGroupTrustListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.utils.RongGenerate;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TrustGroupTrustListAdapter;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

//我的信任组
public class TrustGroupDetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TrustGroupDetailsActivity";
    /**
     * Request codes shared by doInBackground and onSuccess: ASAFE_DATA sends the removal call and
     * SH_LIST_DATA fetches one page of members; onFailure checks SH_LIST_DATA to undo paging.
     */
    private static final int ASAFE_DATA = 10;
    private static final int SH_LIST_DATA = 11;
    private SharedPreferences sp;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TrustGroupTrustListAdapter adapter;
    private TextView tv_nodata;
    TextView tv_name,tv_day_num,tv_trust_day,tv_sy;
    private String user_id;
    /**
     * Both are filled only from page-1 list responses: onClick forwards shuoming to
     * WebShellActivity, and onSuccess reads identity after a removal to choose between finishing
     * and reloading.
     */
    String shuoming,identity;
    /**
     * Page 1 replaces this reference with the server's list, later pages append to it, and the
     * whole list is given to the adapter again after each change.
     */
    private List<TrustGroupTrustListResponse.InfoData> mList = new ArrayList<>();
    /**
     * 1-based page sent to the server; isLoading stays true from the start of a list request until
     * its success or failure callback, and blocks bottom-scroll loads meanwhile.
     */
    private int page = 1;
    private boolean isLoading = false;
    ProgressBar progressBar;
    ImageView iv_zhihuizhongxin,iv_shuoming,iv_header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trust_group_details);
        setTitle("我的信任组");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // An empty login id makes initConrtol return without requesting anything, so the screen is
        // never filled.
        user_id = sp.getString("loginid", "");
        initViews();
        initData();
        // initViews must run before initData, which attaches listeners to the views it looked up;
        // the adapter must exist before a list response calls setData.
        initConrtol();
        mHeadRightText.setText("退出");
        mHeadRightText.setOnClickListener(this);
    }
    /**
     * Requests the current page, so callers set page first: 1 for refresh or reload, page + 1 for
     * a bottom scroll. onSuccess dismisses the LoadDialog, and either callback clears isLoading.
     */
    public void initConrtol() {
        if (TextUtils.isEmpty(user_id)) {

            return;
        }
        isLoading = true;
        LoadDialog.show(mContext);
        request(SH_LIST_DATA, true);
    }
    private void initData() {
        adapter = new TrustGroupTrustListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TrustGroupTrustListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDel(final TrustGroupTrustListResponse.InfoData info, View v) {
                // Removal is confirmed first; only the Yes button sends ASAFE_DATA with this
                // member's user id.
                final DialogDesYesNo dialogDesYesNo=new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确认移除该用户吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialogDesYesNo.dismiss();
                        request(info.getUser_id(),ASAFE_DATA);
                    }

                    @Override
                    public void onButtonClickNo(View v) {
                        dialogDesYesNo.dismiss();
                    }
                });

            }

            @Override
            public void onButtonClickHeader(final TrustGroupTrustListResponse.InfoData info, View v) {
                Intent intent = new Intent(v.getContext(), UserDetailActivity.class);

                // A locally known friend is passed as it is; otherwise one is built from the
                // item's id, nickname and face, with a generated default avatar when face is
                // empty.
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(info.getUser_id());

                if (friend == null) {
                    UserInfo userInfo = new UserInfo(info.getUser_id(), info.getNick_name(), Uri.parse(TextUtils.isEmpty(info.getFace()) ? RongGenerate.generateDefaultAvatar(info.getNick_name(), info.getUser_id()) : info.getFace()));
                    friend = CharacterParser.getInstance().generateFriendFromUserInfo(userInfo);
                }

                intent.putExtra("friend", friend);
                v.getContext().startActivity(intent);

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                page=1;
                initConrtol();
                // The swipe spinner is cleared at once; the LoadDialog opened by initConrtol marks
                // the pending load instead.
                swipeRefreshLayout.setRefreshing(false);

            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll reaches exactly the bottom, where scrollY equals the
                // content height minus the viewport height. For example, 2400 - 1600 gives 800.
                // Each such event raises the page and starts a new request, unless a request is
                // still in flight.
                if(scrollY==v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()&&!isLoading){
                    page++;
                    initConrtol();

                }
            }
        });

    }
    private void initViews() {
        swipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        nestedScrollView=findViewById(R.id.nestedScrollView);
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext,1));
        tv_nodata=findViewById(R.id.tv_nodata);

        progressBar=findViewById(R.id.progressBar);
        tv_sy=findViewById(R.id.tv_sy);

        iv_zhihuizhongxin=findViewById(R.id.iv_zhihuizhongxin);
        iv_zhihuizhongxin.setOnClickListener(this);
        iv_header=findViewById(R.id.iv_header);
        iv_header.setOnClickListener(this);
        tv_name=findViewById(R.id.tv_name);
        tv_day_num=findViewById(R.id.tv_day_num);
        iv_shuoming=findViewById(R.id.iv_shuoming);
        iv_shuoming.setOnClickListener(this);
        tv_trust_day=findViewById(R.id.tv_trust_day);


    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if(requestCode==SH_LIST_DATA){
            // page is read when the background call runs, so the value set just before initConrtol
            // is the one sent.
            return new SealAction(this).getTrustGroupTrustList(user_id,String.valueOf(page));
        }else if(requestCode==ASAFE_DATA){
            // For removal, id is the string handed to request: a member's id from the list, or
            // user_id itself from the exit dialog.
            return new SealAction(this).getTrustGroupDelData(user_id,id);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case ASAFE_DATA:
                LoadDialog.dismiss(mContext);
                TrustGroupAddDataResponse trustGroupAddDataResponse = (TrustGroupAddDataResponse) result;
                if(trustGroupAddDataResponse.getCode()==200){
                    NToast.shortToast(mContext, trustGroupAddDataResponse.getMsg());
                    // The broadcast goes out before this screen reacts. identity "2", kept from
                    // the last page-1 response, finishes the activity; any other value reloads
                    // from page 1.
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TRUST_GROUP_APPLY");
                    if("2".equals(identity)){
                        finish();
                    }else {
                        page=1;
                        initConrtol();
                    }
                }else{
                    NToast.shortToast(mContext, trustGroupAddDataResponse.getMsg());

                }
                break;
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                TrustGroupTrustListResponse sRes = (TrustGroupTrustListResponse) result;
                if (sRes.getCode() == 200) {
                    // Header fields are applied only on page 1, so later pages leave them and
                    // identity unchanged.
                    if(page==1){
                        // The ratio must be an integer string, since Integer.valueOf throws
                        // otherwise; a ratio of "35" sets the progress bar to 35 and shows "+35%".
                        progressBar.setProgress(Integer.valueOf(sRes.getData().getMy_info().getRatio()));
                        tv_sy.setText("+"+sRes.getData().getMy_info().getRatio()+"%");
                        identity=sRes.getData().getMy_info().getIdentity();
                        // Only identity "2" makes the right-hand title text visible; any other
                        // identity is passed to the adapter instead.
                        if("2".equals(sRes.getData().getMy_info().getIdentity())){
                            mHeadRightText.setVisibility(View.VISIBLE);
                        }else{
                            adapter.setIdentity(sRes.getData().getMy_info().getIdentity());
                        }

                        tv_name.setText(sRes.getData().getMy_info().getNick_name());
                        tv_day_num.setText(sRes.getData().getMy_info().getSign_num()+"天");
                        ImageLoader.getInstance().displayImage(sRes.getData().getMy_info().getFace(), iv_header, ImageUtil.MyDisplayImageOptions());
                        shuoming=sRes.getData().getIntro();
                        tv_trust_day.setText(sRes.getData().getTrust_day()+"天");
                    }
                    List<TrustGroupTrustListResponse.InfoData>list=sRes.getData().getList();
                    if(page==1){
                        // A null or empty first page hides the whole refresh layout and shows
                        // tv_nodata; an empty later page keeps the rows and only toasts the server
                        // message.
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
                        if(list!=null&&list.size()>0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else{
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // A non-200 code hides the whole list only on page 1.
                    if (page > 1) {
                        // Stepping back lets the next bottom scroll ask for the same page again: a
                        // failed page 3 leaves page at 2, and the next scroll requests 3.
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
        // Only list requests change paging here, with the same page rollback as a non-200 reply; a
        // failed removal leaves page and isLoading as they were.
        super.onFailure(requestCode, state, result);
        if(requestCode==SH_LIST_DATA) isLoading = false;
        if(requestCode==SH_LIST_DATA&&page>1) page--;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shuoming:
                Intent intent = new Intent(mContext, WebShellActivity.class);
                intent.putExtra("title","信任组说明");
                // shuoming stays null until a page-1 list response has arrived.
                intent.putExtra("content",shuoming);
                startActivity(intent);

                break;
            case R.id.iv_zhihuizhongxin:
                startActivity(new Intent(mContext, ShareholderList2Activity.class));
            break;
            case R.id.text_right:
                // Leaving the group reuses the ASAFE_DATA removal call, naming the user's own id
                // as the member to remove, after the same yes/no confirmation.
                final DialogDesYesNo dialogDesYesNo=new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确认要退出该信任组吗？");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View v) {
                        dialogDesYesNo.dismiss();
                        request(user_id,ASAFE_DATA);
                    }

                    @Override
                    public void onButtonClickNo(View v) {
                        dialogDesYesNo.dismiss();
                    }
                });

                break;
        }

    }}
