/*
 * Lists candidate users for the logged-in user, whose id comes from the "loginid" entry of the
 * "config" preferences, and lets the user search them and send a request about one of them. Every
 * server call goes through request with a code: doInBackground maps LIST_DATA, SEARCH_DATA and
 * ADD_DATA to the matching action call, and onSuccess or onFailure then handles the reply under
 * that same code. The calls read their inputs from fields, not from arguments: mSearch for a
 * search, and user_id1 and mContent for an add, so those fields must be set before request is
 * called. A successful add reloads the full list, and so does clearing the search box.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ClaimCenterFuidListResponse;
import cn.rongcloud.zhongxingtong.server.response.ShenClaimCenterResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNoClaimCenter;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.ClaimCenterFuidListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClaimCenterListFuidActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes shared by request, doInBackground, onSuccess and onFailure; each must stay
     * distinct within this activity.
     */
    private static final int LIST_DATA = 11;
    private static final int ADD_DATA = 12;
    private static final int SEARCH_DATA = 13;
    private SharedPreferences sp;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView listView;
    private ClaimCenterFuidListAdapter adapter;
    private TextView tv_nodata;
    /**
     * user_id is the logged-in id read in onCreate, user_id1 the chosen item's user id, mContent
     * the text typed in the confirm dialog and mSearch the last 11-character query; the background
     * call reads these fields when it runs.
     */
    private String user_id, user_id1, mContent, mSearch;
    private EditText et_content;

    private List<ClaimCenterFuidListResponse.InfoData> mList = new ArrayList<>();
    /**
     * Only ever set to 1 in this class, so list replies take the page-1 path, which replaces the
     * whole list.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claimcenter_fuid_list);
        setTitle("寻找邀请人");
        // An empty loginid makes initConrtol skip the list request, so no list is loaded in that
        // case.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        initView();
        initData();
        // Runs after initData, which creates the adapter that onSuccess fills with the list reply.
        initConrtol();
    }

    /**
     * 初始化组件
     */
    public void initView() {
        et_content = (EditText) findViewById(R.id.et_content);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box falls back to the full list. A query is sent only when the text
                // is exactly 11 characters: typing "1234" sends nothing, the 11th character sends
                // a search, and a 12th character sends none.
                if (TextUtils.isEmpty(s.toString())){
                    page = 1;
                    initConrtol();
                }else {
                if (s.toString().length() == 11) {
                    LoadDialog.show(mContext);
                    // Stored before request because doInBackground reads this field, not the text
                    // box.
                    mSearch = s.toString();
                    request(SEARCH_DATA,true);
                } }
            }
        });
    }

    public void initData() {

        adapter = new ClaimCenterFuidListAdapter(this);
        listView.setAdapter(adapter);

        // Each item's button opens a confirm dialog with that item's face and nickname; Yes
        // records the typed content and the item's user id, then sends ADD_DATA.
        adapter.setOnItemButtonClick(new ClaimCenterFuidListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(final ClaimCenterFuidListResponse.InfoData data, View view) {
                final DialogDesYesNoClaimCenter dialogDesYesNo = new DialogDesYesNoClaimCenter(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent(data.getFace(), data.getNickname());

                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNoClaimCenter.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View btnSure, String content) {
                        dialogDesYesNo.dismiss();

                        // Both fields must be set before request(ADD_DATA), since doInBackground
                        // builds the call from them.
                        mContent = content;
                        user_id1 = data.getUser_id();

                        LoadDialog.show(mContext);
                        request(ADD_DATA);

                    }

                    @Override
                    public void onButtonClickNo(View btnSure) {
                        dialogDesYesNo.dismiss();
                    }
                });
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 and reloads; the spinner is stopped at once,
                // not when the reply arrives.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            // The loading dialog shown here is dismissed by onSuccess or onFailure for LIST_DATA.
            LoadDialog.show(mContext);
            request(LIST_DATA,true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case LIST_DATA:
                // The list call sends only user_id; page is not passed.
                return action.getClaimCenterFuidList(user_id);
            case ADD_DATA:
                return action.shenClaimCenterFuid(user_id1, user_id, mContent);
            case SEARCH_DATA:
                return action.getClaimCenterFuidSearchList(user_id, mSearch);
        }
        // Codes not handled here fall back to BaseActivity's handling.
        return super.doInBackground(requestCode, id);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (result != null) {
            switch (requestCode) {
                case LIST_DATA:
                    // Dismissed before the code check, so the dialog closes on every non-null list
                    // reply.
                    LoadDialog.dismiss(mContext);
                    ClaimCenterFuidListResponse sRes = (ClaimCenterFuidListResponse) result;
                    // On code 200 a non-empty list replaces mList and shows the list; an empty or
                    // missing list, or any other code, hides the list and shows tv_nodata instead.
                    if (sRes.getCode() == 200) {
                        List<ClaimCenterFuidListResponse.InfoData> list = sRes.getData().getList();
                        if (page == 1) {
                            if (list != null && list.size() > 0) {
                                // mList now refers to the reply's own list, so any later addAll
                                // appends into that list.
                                mList = list;
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                tv_nodata.setVisibility(View.GONE);
                                adapter.setData(mList);
                            } else {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                tv_nodata.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (list != null && list.size() > 0) {
                                mList.addAll(list);
                                adapter.setData(mList);
                            } else {
                                NToast.shortToast(mContext, sRes.getMsg());
                            }
                        }
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        NToast.shortToast(mContext, sRes.getMsg());
                    }
                    break;
                case ADD_DATA:

                    // On code 200 the server message is shown and the list reloads from page 1 so
                    // the change appears; on any other code only the message is shown.
                    ShenClaimCenterResponse afres = (ShenClaimCenterResponse) result;
                    if (afres.getCode() == 200) {
                        NToast.shortToast(mContext, ((ShenClaimCenterResponse) result).getMsg());
                        LoadDialog.dismiss(mContext);
                        page = 1;
                        initConrtol();
                    } else {
                        NToast.shortToast(mContext, ((ShenClaimCenterResponse) result).getMsg());
                        LoadDialog.dismiss(mContext);
                    }

                    break;
                case SEARCH_DATA:
                    LoadDialog.dismiss(mContext);
                    ClaimCenterFuidListResponse sRes1 = (ClaimCenterFuidListResponse) result;
                    if (sRes1.getCode() == 200) {
                        // A search reply always replaces the list, with the same empty-list
                        // handling as page 1 of LIST_DATA.
                        List<ClaimCenterFuidListResponse.InfoData> list = sRes1.getData().getList();
                                if (list != null && list.size() > 0) {
                                    mList = list;
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    tv_nodata.setVisibility(View.GONE);
                                    adapter.setData(mList);
                                } else {
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    tv_nodata.setVisibility(View.VISIBLE);
                                }
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        NToast.shortToast(mContext, sRes1.getMsg());
                    }

                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case LIST_DATA:
                LoadDialog.dismiss(mContext);
                // The message is shown only when the failure payload is a
                // ClaimCenterFuidListResponse.
                ClaimCenterFuidListResponse sRes = result instanceof ClaimCenterFuidListResponse ? (ClaimCenterFuidListResponse) result : null;
                if (sRes != null) NToast.shortToast(mContext, sRes.getMsg());
                break;
            case ADD_DATA:
                // A failed add only dismisses the dialog and shows no message.
                LoadDialog.dismiss(mContext);
                break;
            case SEARCH_DATA:
                LoadDialog.dismiss(mContext);
                ClaimCenterFuidListResponse sRes1 = result instanceof ClaimCenterFuidListResponse ? (ClaimCenterFuidListResponse) result : null;
                if (sRes1 != null) NToast.shortToast(mContext, sRes1.getMsg());
                break;
        }
    }


    /**
     * Empty, so any click delivered to this listener does nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
