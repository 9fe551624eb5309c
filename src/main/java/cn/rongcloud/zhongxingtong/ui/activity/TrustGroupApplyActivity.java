/*
 * Shows the signed-in user's trust group as a header card for one user (f_user), an intro line,
 * and a paged list of direct users, and lets the user confirm trusting any untrusted one. onCreate
 * reads the login id, binds the views, wires the adapter, pull-to-refresh and scroll paging, then
 * starts the first list request through initConrtol. Requests are tagged SH_LIST_DATA (load a
 * page) or ASAFE_DATA (trust one user); doInBackground and onSuccess switch on these codes. The
 * fields page, isLoading, mList and sRes are shared by the refresh, scroll, broadcast and click
 * handlers, which all reload by setting page and calling initConrtol.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.updataversion.ToastUtils;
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
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 信任组申请
 */
public class TrustGroupApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Renders the direct-user rows; it is handed mList through setData after every successful
     * page.
     */
    private TrustGroupTeamListAdapter adapter;
    private final static String TAG = "TrustGroupApplyActivity";
    /**
     * Request codes: SH_LIST_DATA fetches one page of the team list, ASAFE_DATA sends a trust
     * request for a single user id.
     */
    private static final int SH_LIST_DATA = 11;
    private static final int ASAFE_DATA = 10;
    /**
     * Rows shown so far: page 1 replaces it with the response list, later pages append to it.
     */
    private List<TrustGroupTeamListResponse.InfoData> mList = new ArrayList<>();
    LinearLayout ll_f_user;
    TextView tv_title1;
    TextView tv_title2;
    TextView tv_title3;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    private TextView tv_nodata;
    private RecyclerView listView;
    private SharedPreferences sp;
    /**
     * Login id from the "config" preferences; when it is empty, initConrtol sends no list request
     * at all.
     */
    private String user_id;
    /**
     * One-based page sent to the server. It is reset to 1 by refresh, broadcast and a successful
     * trust, incremented by scrolling to the bottom, and stepped back when a later page fails.
     */
    private int page = 1;
    /**
     * True while a list request is in flight; the scroll listener checks it so it does not stack
     * page requests.
     */
    private boolean isLoading = false;
    ImageView iv_header;

    TextView tv_name;
    TextView tv_status;
    TextView tv_intro;
    TextView tv_search;
    /**
     * Latest list response, read by onClick for the f_user card, the intro text and the trust
     * member count.
     */
    TrustGroupTeamListResponse sRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trust_group_apply);
        setTitle("信任组");

        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");

        // Order matters: initData uses listView, swipeRefreshLayout and nestedScrollView bound in
        // initViews, and the list request must come after the adapter exists because onSuccess
        // calls it.
        initViews();
        initData();
        initConrtol();

        // Another screen can send UPDATA_TRUST_GROUP_APPLY to make this one reload from page 1.
        BroadcastManager.getInstance(mContext).addAction("UPDATA_TRUST_GROUP_APPLY", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate so it does not outlive this activity.
        BroadcastManager.getInstance(mContext).destroy("UPDATA_TRUST_GROUP_APPLY");
        super.onDestroy();
    }

    /**
     * Asks for confirmation; only the yes button sends ASAFE_DATA with the user's id. onSuccess
     * then reloads page 1 on code 200 so the trust state shown is refreshed.
     */
    public void addTrust(final TrustGroupTeamListResponse.InfoData infoData) {
        final DialogDesYesNo dialogDesYesNo = new DialogDesYesNo(mContext);
        dialogDesYesNo.show();
        dialogDesYesNo.setContent("确认信任该用户吗？");
        dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view) {
                dialogDesYesNo.dismiss();
                // Here the user id goes first and reaches doInBackground as its id argument.
                request(infoData.getUser_id(), ASAFE_DATA);
            }

            @Override
            public void onButtonClickNo(View view) {
                dialogDesYesNo.dismiss();
            }
        });
    }

    /**
     * Callers set page before calling; this marks the load as running, shows the loading dialog
     * and requests that page.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)) {
            isLoading = true;
            LoadDialog.show(mContext);
            request(SH_LIST_DATA, true);
        }
    }

    private void initData() {
        adapter = new TrustGroupTeamListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemButtonClick(new TrustGroupTeamListAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClickDes(final TrustGroupTeamListResponse.InfoData infoData, View view) {
                // Only rows whose is_trust is "0" open the confirm dialog; taps on any other value
                // do nothing.
                if("0".equals(infoData.getIs_trust())){
                    addTrust(infoData);
                }
            }

            @Override
            public void onButtonClickHeader(TrustGroupTeamListResponse.InfoData data, View view) {
                Intent intent = new Intent(view.getContext(), UserDetailActivity.class);
                // Uses the locally stored friend when there is one; otherwise builds one from the
                // row's id, nickname and face, with a generated default avatar when face is empty.
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(data.getUser_id());
                if (friend == null) {
                    UserInfo userInfo = new UserInfo(data.getUser_id(), data.getNickname(), Uri.parse(TextUtils.isEmpty(data.getFace()) ? RongGenerate.generateDefaultAvatar(data.getNickname(), data.getUser_id()) : data.getFace()));
                    friend = CharacterParser.getInstance().generateFriendFromUserInfo(userInfo);
                }
                intent.putExtra("friend", friend);
                view.getContext().startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; the loading dialog shows progress instead.
                page = 1;
                initConrtol();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll lands exactly on the bottom, where the content height
                // minus the viewport height equals scrollY. Each hit advances the page and starts
                // another load, so landing there again repeats it once that load has finished.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // The page is raised before the request; a non-200 answer or a failure steps
                    // it back down.
                    page++;
                    initConrtol();
                }
            }
        });
    }


    private void initViews() {
        ll_f_user = (LinearLayout) findViewById(R.id.ll_f_user);
        tv_title1 = (TextView) findViewById(R.id.tv_title1);
        tv_title1.setOnClickListener(this);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        tv_title2.setOnClickListener(this);
        tv_title3 = (TextView) findViewById(R.id.tv_title3);
        tv_title3.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        listView = (RecyclerView) findViewById(R.id.listView);
        // A grid with span count 1, so rows are laid out as a single column.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        iv_header = (ImageView) findViewById(R.id.iv_header);
        iv_header.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_status.setOnClickListener(this);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        tv_intro.setOnClickListener(this);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The page number is sent as a string with an empty second argument.
        if (requestCode == SH_LIST_DATA)
            return new SealAction(this).getTrustGroupTeamList(user_id, "", String.valueOf(page));
        if (requestCode == ASAFE_DATA)
            return new SealAction(this).getTrustGroupAddData(user_id, id);
        // Codes other than the two above produce no work.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        TrustGroupAddDataResponse aRes;
        List<TrustGroupTeamListResponse.InfoData> list;

        switch (requestCode) {
            case ASAFE_DATA:
                LoadDialog.dismiss(mContext);
                aRes = (TrustGroupAddDataResponse) result;
                // Code 200 toasts the server message and reloads from page 1; any other code shows
                // the message in a dialog with a single confirm button.
                if (aRes.getCode() == 200) {
                    NToast.shortToast(mContext, aRes.getMsg());
                    page = 1;
                    initConrtol();
                } else {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent(aRes.getMsg());
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                }
                break;
            case SH_LIST_DATA:
                // Cleared before the code check so scrolling can request again even after a
                // non-200 answer.
                isLoading = false;
                LoadDialog.dismiss(mContext);
                sRes = (TrustGroupTeamListResponse) result;

                if (sRes.getCode() == 200) {
                    // The f_user card and intro styling are only updated on the first page.
                    if(page == 1){
                        // The card is hidden when f_user is absent or has an empty user id.
                        if(sRes.getData().getF_user() == null || TextUtils.isEmpty(sRes.getData().getF_user().getUser_id())){
                            ll_f_user.setVisibility(View.GONE);
                        }else{
                            ll_f_user.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(
                                    sRes.getData().getF_user().getFace(),
                                    iv_header,
                                    ImageUtil.MyDisplayImageOptions());
                            tv_name.setText(sRes.getData().getF_user().getNickname());
                            // "1" shows the grey trusted label; any other value shows the blue
                            // trust button.
                            if("1".equals(sRes.getData().getF_user().getIs_trust())){
                                tv_status.setText("已信任");
                                tv_status.setBackgroundResource(R.drawable.bg_circle_shape_grey1);
                            }else{
                                tv_status.setText("信任");
                                tv_status.setBackgroundResource(R.drawable.bg_circle_shape_blue);
                            }
                        }

                        // Colors the last five characters of the intro text with app_color; for a
                        // 12-character text the span covers indexes 7 to 12.
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
                        SpannableStringBuilder builder = new SpannableStringBuilder(tv_intro.getText().toString());
                        int start = tv_intro.getText().length() - 5;
                        int end = tv_intro.getText().length();
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_color));//设置文字颜色
                        builder.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_intro.setText(builder);
                    }

                    list = sRes.getData().getDirect_user_list();
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            // Page 1 keeps the response's own list object, so later pages append
                            // into it.
                            mList = list;
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            adapter.setData(mList);
                        } else {
                            // An empty first page hides the list and shows the no-data text.
                            swipeRefreshLayout.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A later page with rows appends them; an empty one leaves the list as is
                        // and toasts the server message.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            adapter.setData(mList);
                        } else {
                            NToast.shortToast(mContext, sRes.getMsg());
                        }
                    }
                } else {
                    // Rolling page back lets the next bottom scroll ask for the same number again:
                    // if page 3 fails, page becomes 2 and the next scroll requests 3. A failed
                    // first page shows the no-data text.
                    if (page > 1) {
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
        // After the base handling, a list failure clears isLoading and rolls back a later page, as
        // a non-200 answer does.
        super.onFailure(requestCode, state, result);
        if (requestCode == SH_LIST_DATA) isLoading = false;
        if (requestCode == SH_LIST_DATA && page > 1) page--;
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.tv_title1:
                // Opens the friend list screen; needs no loaded data.
                intent = new Intent(mContext, TrustGroupFriendListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_title3:
                // sRes is set only after the first successful list response. Taps on these views
                // before that response arrives are ignored.
                if (sRes == null) {
                    break;
                }
                // The member count is compared as the string "0": zero toasts that there are no
                // members, anything else opens the details screen.
                if("0".equals(sRes.getData().getTrust_user_count())){
                    ToastUtils.showToast(mContext, "暂无信任组成员");
                }else{
                    intent = new Intent(mContext, TrustGroupDetailsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_header:
                intent = new Intent(mContext, UserDetailActivity.class);
                // Same friend lookup and fallback as a row's header tap, using the f_user from the
                // last response.
                Friend friend = SealUserInfoManager.getInstance().getFriendByID(sRes.getData().getF_user().getUser_id());
                if (friend == null) {
                    UserInfo userInfo = new UserInfo(sRes.getData().getF_user().getUser_id(), sRes.getData().getF_user().getNickname(), Uri.parse(TextUtils.isEmpty(sRes.getData().getF_user().getFace()) ? RongGenerate.generateDefaultAvatar(sRes.getData().getF_user().getNickname(), sRes.getData().getF_user().getUser_id()) : sRes.getData().getF_user().getFace()));
                    friend = CharacterParser.getInstance().generateFriendFromUserInfo(userInfo);
                }
                intent.putExtra("friend", friend);
                startActivity(intent);
                break;
            case R.id.tv_status:
                // Trusts f_user only when its is_trust is "0"; it goes through the same confirm
                // dialog as a row.
                if("0".equals(sRes.getData().getF_user().getIs_trust())){
                    addTrust(sRes.getData().getF_user());
                }
                break;
            case R.id.tv_intro:
                if (sRes == null) {
                    break;
                }
                // Opens a web page screen with a fixed title and the intro text from the last
                // response as its content.
                intent = new Intent(mContext, WebShellActivity.class);
                intent.putExtra("title", "信任组说明");
                intent.putExtra("content", sRes.getData().getIntro());
                startActivity(intent);
                break;
            case R.id.tv_search:
                // Opens the team list search screen; needs no loaded data.
                intent = new Intent(mContext, TrustGroupTeamListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
