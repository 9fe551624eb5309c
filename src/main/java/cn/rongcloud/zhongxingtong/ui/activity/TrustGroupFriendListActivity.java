/*
 * Lists the logged-in user's friends, filtered by the search box and loaded page by page, and lets
 * the user add any of them to their trust group. onCreate reads the login id from the "config"
 * preferences and sets up views and listeners, then initConrtol requests page 1. doInBackground
 * performs the call chosen by the request code, and onSuccess/onFailure update the list. page and
 * isLoading are shared by refresh, bottom-scroll loading, the search button and the callbacks, and
 * failed loads roll page back. Adding a friend sends ASAFE_DATA after a confirmation dialog;
 * success reloads page 1, and a refusal shows the server message in a dialog.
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
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.pinyin.CharacterParser;
import cn.rongcloud.zhongxingtong.server.response.TrustGroupAddDataResponse;
import cn.rongcloud.zhongxingtong.server.response.TrustGroupFriendListResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.utils.RongGenerate;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.TrustGroupFriendListAdapter;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

//我的好友，可将好友加入信任组
public class TrustGroupFriendListActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "TrustGroupFriendListActivity";
    /**
     * Request codes routing doInBackground and onSuccess: ASAFE_DATA adds a friend to the trust
     * group, SH_LIST_DATA fetches one page of friends; onFailure checks SH_LIST_DATA to undo
     * paging.
     */
    private static final int ASAFE_DATA = 10;
    private static final int SH_LIST_DATA = 11;
    private SharedPreferences sp;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private TrustGroupFriendListAdapter adapter;
    private TextView tv_nodata;
    LinearLayout ll_btn_search;
    /**
     * The search text is not stored anywhere; doInBackground reads et_search each time a page is
     * fetched.
     */
    EditText et_search;
    private String user_id;
    /**
     * Page 1 replaces this reference with the server's list, later pages append to it, and the
     * full list is given to the adapter after each change.
     */
    private List<TrustGroupFriendListResponse.InfoData> mList = new ArrayList<>();
    private int page = 1;
    /**
     * True from the start of a list request until its success or failure callback; while set,
     * bottom scrolls do not raise page.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trust_group_friend);
        setTitle("我的好友");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // An empty login id makes initConrtol return at once, so no list is ever requested.
        user_id = sp.getString("loginid", "");
        initViews();

        initData();
        initConrtol();

    }

    /**
     * Requests the current page, so callers set page first: 1 for refresh, search or reload, page
     * + 1 for a bottom scroll.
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
        adapter = new TrustGroupFriendListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TrustGroupFriendListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(final TrustGroupFriendListResponse.InfoData info, View v) {
                // Adding is confirmed first; only the Yes button sends ASAFE_DATA with this
                // friend's user id.
                final DialogDesYesNo dialogDesYesNo=new DialogDesYesNo(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("确认信任该用户吗？");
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
            public void onButtonClickHeader(final TrustGroupFriendListResponse.InfoData info, View v) {
                Intent intent = new Intent(v.getContext(), UserDetailActivity.class);
                // A locally known friend is passed as it is; otherwise one is built from the
                // item's id, nickname and face, using a generated default avatar when face is
                // empty.
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(info.getUser_id());
                if (friend == null) {
                    UserInfo userInfo = new UserInfo(info.getUser_id(), info.getNickname(), Uri.parse(TextUtils.isEmpty(info.getFace()) ? RongGenerate.generateDefaultAvatar(info.getNickname(), info.getUser_id()) : info.getFace()));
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
                // The swipe spinner is cleared at once; the LoadDialog opened by initConrtol shows
                // the pending load instead.
                swipeRefreshLayout.setRefreshing(false);

            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads the next page only when scrolled exactly to the bottom of the content.
                // Repeated events raise the page only once before a response arrives.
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
        et_search=findViewById(R.id.et_search);
        ll_btn_search=findViewById(R.id.ll_btn_search);
        ll_btn_search.setOnClickListener(this);


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_btn_search:
                // Searching restarts from page 1, so the filtered result replaces the rows instead
                // of being appended to them.
                page=1;
                initConrtol();
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == SH_LIST_DATA) {
            // The current text of et_search goes with every page, bottom-scroll loads included; an
            // empty box sends an empty string.
            return new SealAction(this).getTrustGroupFriendList(user_id,et_search.getText().toString(),String.valueOf(page));
        }else if(requestCode == ASAFE_DATA) {
            // id is the friend's user id handed to request from the confirmation dialog.
            return new SealAction(this).getTrustGroupAddData(user_id,id);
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
                    // After a successful add, the whole list is fetched again from page 1.
                    page=1;
                    initConrtol();
                }else{

                    // A refused add shows the server message in a one-button dialog instead of a
                    // toast; its only button just dismisses it.
                    final DialogDesYesSpecialMoney dialogDesYes=new DialogDesYesSpecialMoney(mContext);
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
            case SH_LIST_DATA:
                isLoading = false;
                LoadDialog.dismiss(mContext);
                TrustGroupFriendListResponse sRes = (TrustGroupFriendListResponse) result;
                if (sRes.getCode() == 200) {
                    List<TrustGroupFriendListResponse.InfoData>list=sRes.getData().getList();
                    if(page==1){
                        // A null or empty first page hides the refresh layout and shows tv_nodata;
                        // an empty later page keeps the rows and toasts the server message.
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
                    // A failed response hides the list only on page 1.
                    if (page > 1) {
                        // Stepping back lets the next bottom scroll retry: a failed page 4 leaves
                        // page at 3, and the next scroll requests 4 again.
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
        super.onFailure(requestCode, state, result);
        // Only list requests change paging here; a failed add leaves page and isLoading untouched.
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }
}
