/*
 * Shows the logged-in user's team members as a paged server list, with search, pull-to-refresh,
 * load-more on scroll to the bottom, and a confirm-then-trust action on each member. initConrtol
 * is the one entry that starts a list request; doInBackground reads the shared page counter and
 * the search text, and onSuccess or onFailure then replaces the list on page 1, appends to it on
 * later pages, or rolls page back. The isLoading flag links the scroll listener to the request
 * callbacks so that another page is not asked for while one is in flight. Trust requests go
 * through the same request and doInBackground path under their own request code, and reload page 1
 * when they succeed.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.db.Friend;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.pinyin.CharacterParser;
import cn.rongcloud.zhongxingtong.server.response.TrustGroupAddDataResponse;
import cn.rongcloud.zhongxingtong.server.response.TrustGroupTeamListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.utils.RongGenerate;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TrustGroupTeamListAdapter;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * team成员查询
 */

public class TrustGroupTeamListActivity extends BaseActivity implements
        View.OnClickListener{

    private static final String TAG = "TrustGroupTeamListActivity";
    private TrustGroupTeamListAdapter adapter;
    private RecyclerView listView;
    /**
     * All rows loaded so far. Page 1 replaces it with the server's list object, later pages append
     * to it, and each time the whole list is handed to the adapter again.
     */
    private List<TrustGroupTeamListResponse.InfoData> mList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_nodata;
    private NestedScrollView nestedScrollView;
    private SharedPreferences sp;
    private String user_id;
    /**
     * 1-based page number sent to the server. Scrolling to the bottom raises it; refresh, search
     * and a successful trust reset it to 1; a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * True from the moment a list request starts until its reply or failure arrives; only list
     * requests set or clear it.
     */
    private boolean isLoading = false;
    /**
     * Request codes that doInBackground and onSuccess branch on: 11 fetches the list and 10 sends
     * a trust.
     */
    private static final int SH_LIST_DATA = 11, ASAFE_DATA = 10;
    EditText et_search;
    LinearLayout ll_btn_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trust_group_team);
        setTitle("团队成员查询");
        sp = getSharedPreferences("config" , MODE_PRIVATE);
        user_id = sp.getString("loginid" , "");
        initViews();
        initData();
        initConrtol();
    }

    /**
     * With an empty login id nothing is requested and isLoading keeps its old value. isLoading is
     * set before the request so that scroll events during the load cannot raise page a second
     * time.
     */
    public void initConrtol(){
        if (!TextUtils.isEmpty(user_id)){
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA , true);
        }
    }

    /***
     * 点击确认私人信任操作
     * @param data
     */
    public void addTrust(final TrustGroupTeamListResponse.InfoData data){
        final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setContent("确认信任该用户吗？");
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View v) {
                dialogDesYesNo.dismiss();
                // The member's user id travels through request into the id parameter of
                // doInBackground.
                request(data.getUser_id() , ASAFE_DATA);
            }

            @Override
            public void onButtonClickNo(View v) {
                dialogDesYesNo.dismiss();
            }
        });
    }

    private void initData() {
        adapter = new TrustGroupTeamListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TrustGroupTeamListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(TrustGroupTeamListResponse.InfoData data , View v) {
                // Only members whose is_trust is "0" get the confirm dialog; any other value
                // ignores the tap.
                if ("0".equals(data.getIs_trust())) {
                    addTrust(data);
                }
            }

            @Override
            public void onButtonClickHeader(TrustGroupTeamListResponse.InfoData data , View v) {
                Intent intent = new Intent(v.getContext(), UserDetailActivity.class);
                // A locally stored friend record is preferred. Otherwise one is built from the
                // row, using a generated default avatar when face is empty.
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(data.getUser_id());
                if (friend == null) {
                    UserInfo userInfo = new UserInfo(
                            data.getUser_id(),
                            data.getNickname(),
                            Uri.parse(TextUtils.isEmpty(data.getFace())?
                                    RongGenerate.generateDefaultAvatar(data.getNickname(), data.getUser_id()) :
                            data.getFace())
                    );
                    friend = CharacterParser.getInstance().generateFriendFromUserInfo(userInfo);
                }
                intent.putExtra("friend", friend);
                v.getContext().startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared straight away rather than when the reply arrives;
                // LoadDialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom is reached when scrollY equals child height minus viewport height, e.g.
                // 2400 - 1800 = 600. Every event that lands exactly there while no page is loading
                // raises page again.
                View view = v.getChildAt(0);
                // 判断NestedScrollView滑动到底部
                if (scrollY == (view.getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    page++;
                    initConrtol();
                }
            }
        });
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with span count 1 gives a single-column list.
        listView.setLayoutManager(new GridLayoutManager(mContext , 1));
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);
        et_search = (EditText) findViewById(R.id.et_search);
        ll_btn_search = (LinearLayout) findViewById(R.id.ll_btn_search);
        ll_btn_search.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // For the list, the search box text and page are read at the moment the background call
        // runs. For a trust, id is the member's user id. Any other code returns null.
        return requestCode == SH_LIST_DATA?
                new SealAction(this).getTrustGroupTeamList(user_id , et_search.getText().toString() , String.valueOf(page))
                :requestCode == ASAFE_DATA?
                new SealAction(this).getTrustGroupAddData(user_id , id):null ;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                TrustGroupTeamListResponse sRes = (TrustGroupTeamListResponse) result;
                if (sRes.getCode() == 200){
                    List<TrustGroupTeamListResponse.InfoData> list = sRes.getData().getDirect_user_list();
                    // On page 1 with an empty or null list, the no-data text replaces the list,
                    // and mList and the adapter keep their previous rows hidden behind it.
                    if (page == 1){
                        if (list != null && list.size() > 0){
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        }else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if (list != null && list.size() > 0){
                            mList.addAll(list);
                            adapter.setData(mList);
                        }else {
                            // On a later page, an empty list shows the server message and page is
                            // not lowered, so the next bottom scroll asks for the page after it.
                            NToast.shortToast(mContext , sRes.getMsg());
                        }
                    }
                }else {
                    // A non-200 reply hides the whole list only on page 1.
                    if (page > 1) {
                        // This keeps page on the last page that loaded. For example, page 3
                        // failing drops it to 2, and the next bottom scroll asks for 3 again.
                        page--;
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    NToast.shortToast(mContext , sRes.getMsg());
                }
                break;
            case ASAFE_DATA:
                // The trust branch leaves isLoading and page as they are until the success path
                // resets page.
                LoadDialog.dismiss(mContext);
                TrustGroupAddDataResponse trustGroupAddDataResponse = (TrustGroupAddDataResponse)result;
                if (trustGroupAddDataResponse.getCode() == 200){
                    //发送广播刷新列表
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_TRUST_GROUP_APPLY");
                    NToast.shortToast(mContext , trustGroupAddDataResponse.getMsg());
                    page = 1;
                    initConrtol();
                }else {
                    // On failure the server's message is shown in a single-button dialog, and the
                    // list is not reloaded.
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(trustGroupAddDataResponse.getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View v) {
                            dialogDesYes.dismiss();
                        }
                    });
                }
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only list requests clear isLoading and roll page back; a failed trust changes neither.
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_btn_search:
                // A search starts over at page 1, and doInBackground picks up whatever is typed in
                // et_search.
                page = 1;
                initConrtol();
                break;
        }
    }
}
