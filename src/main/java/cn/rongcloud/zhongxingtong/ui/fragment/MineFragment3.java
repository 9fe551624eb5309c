package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.async.AsyncTaskManager;
import cn.rongcloud.zhongxingtong.server.network.async.OnDataListener;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.MCJoinZlResponse;
import cn.rongcloud.zhongxingtong.server.response.MCResponse;
import cn.rongcloud.zhongxingtong.server.response.MineMyOperationResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogWxOnline;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.AboutRongCloudActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AccountSettingActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AddressListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityMyActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityReviewActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityReviewRefuseActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityReviewStatusActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ApplicantEntityStatusActivity;
import cn.rongcloud.zhongxingtong.ui.activity.BrandEntryListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ContactUsActivity;
import cn.rongcloud.zhongxingtong.ui.activity.FeedbackAcitvity;
import cn.rongcloud.zhongxingtong.ui.activity.GestrueLockAcitviy;
import cn.rongcloud.zhongxingtong.ui.activity.InvestmentListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCNoticeOfficialActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCZcSpaceActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MemberCenter2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.MyAccountActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MyFollowListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.SelectedActivitiesListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShareholderList2Activity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopOrderActivity;
import cn.rongcloud.zhongxingtong.ui.activity.UpdateVipActiviy;
import cn.rongcloud.zhongxingtong.ui.activity.UpdateVipCompletedActiviy;
import cn.rongcloud.zhongxingtong.ui.activity.WebMemberCenterActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ZxClassActivity;
import cn.rongcloud.zhongxingtong.ui.adapter.MineMyOperationAdapter;
import cn.rongcloud.zhongxingtong.ui.utils.BitmapUtils;
import cn.rongcloud.zhongxingtong.ui.widget.LineGridView;
import cn.rongcloud.zhongxingtong.zxing.activity.CaptureActivity;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile ("mine") tab fragment. Every network call goes through AsyncTaskManager with one of the
 * request codes below; doInBackground builds the response off the main thread and onSuccess casts
 * it back by the same code, so each code must pair one SealAction call with one response type.
 */
public class MineFragment3 extends Fragment implements View.OnClickListener, OnDataListener {

    /**
     * Request code for the operation grid. The codes only need to be distinct from each other,
     * because doInBackground and onSuccess branch on them.
     */
    private static final int MINE_MY_OPERATION_DATA = 15;
    private LinearLayout ll_member, ll_zcspace, ll_sign, ll_shop, ll_cooperative_business, ll_shop_order,
            ll_shop_order_1, ll_shop_order_2, ll_shop_order_3, ll_shop_order_4, ll_shop_order_5;
    private TextView tv_fa_num, tv_shou_num;
    private Context context;
    private String userId;
    private String mobile;
    /**
     * Member-center payload from the last MEMBER_CENTER_DATA reply. It stays null until that reply
     * arrives with code 200, and the WeChat, authentication and group-join paths all read it.
     */
    private MCResponse.MCDataResponse mcData;
    private static final int MEMBER_CENTER_DATA = 10;
    /**
     * JOIN_GROUP, JOIN_ZL and JOIN_GROUP_SH are public, but they are only ever sent to this
     * fragment's own listener.
     */
    public static final int JOIN_GROUP = 11;
    public static final int JOIN_ZL = 12;
    public static final int JOIN_GROUP_SH = 14;
    private SealAction action;
    public AsyncTaskManager mAsyncTaskManager;
    private ImageView iv_mine_lv;
    private CircleImageView mine_header;
    private TextView mine_name, mine_user_id;
    private NestedScrollView scrollView;
    private LinearLayout ll_user_setting, ll_user_kefu, ll_user_message, start_user_profile, ll_test;
    private SharedPreferences sp;
    private IUnReadMessageObserver unreadObserver;
    private TextView tv_message_num;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LineGridView list_gridview;
    /**
     * Replaced wholesale on every successful grid load, never appended to, so a refresh cannot
     * duplicate items.
     */
    private List<MineMyOperationResponse.InfoBean> mList = new ArrayList<>();

    private MineMyOperationAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.seal_mine_fragment3, container, false);
        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        mobile = sp.getString("loginphone", "");
        // initViews must run before initData, because updateUserInfo writes into the header views
        // it looks up.
        initViews(mView);
        initData();
        // A fresh receiver is registered each time the view is created, and onDestroyView
        // removes it.
        BroadcastManager.getInstance(getActivity()).addAction("CHANGEINFO", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateUserInfo();
            }
        });
        // Other screens send MY_OPERATION_UPDATA to reload the grid. Grid item "12" sends it too,
        // so tapping that item also refreshes this list.
        BroadcastManager.getInstance(getActivity()).addAction("MY_OPERATION_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mAsyncTaskManager.request(MINE_MY_OPERATION_DATA, MineFragment3.this);
            }
        });
        // Both loads start in parallel, so their replies can arrive in either order. Handlers that
        // read mcData cannot assume the grid loaded after it.
        mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
        mAsyncTaskManager.request(MINE_MY_OPERATION_DATA, this);
        // Only SYSTEM conversations are counted toward the badge. 0 hides it, 1 to 9 shows the
        // digit, and anything else (10 or more, or a negative value) shows the no_read_message
        // text instead of a number.
        unreadObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                if (count == 0) {
                    tv_message_num.setVisibility(View.GONE);
                } else if (count > 0 && count < 10) {
                    tv_message_num.setVisibility(View.VISIBLE);
                    tv_message_num.setText(String.valueOf(count));
                } else {
                    tv_message_num.setVisibility(View.VISIBLE);
                    tv_message_num.setText(getString(R.string.no_read_message));
                }
            }
        };
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.SYSTEM);
        return mView;
    }


    private void initViews(View mView) {
        scrollView = mView.findViewById(R.id.scrollView);
        swipeRefreshLayout = mView.findViewById(R.id.swipeRefreshLayout);
        iv_mine_lv = mView.findViewById(R.id.iv_mine_lv);
        ll_user_setting = mView.findViewById(R.id.ll_user_setting);
        ll_user_kefu = mView.findViewById(R.id.ll_user_kefu);
        ll_user_message = mView.findViewById(R.id.ll_user_message);
        ll_user_kefu.setOnClickListener(this);
        ll_user_message.setOnClickListener(this);
        ll_member = mView.findViewById(R.id.ll_member);
        ll_zcspace = mView.findViewById(R.id.ll_zcspace);
        ll_sign = mView.findViewById(R.id.ll_sign);
        ll_shop = mView.findViewById(R.id.ll_shop);
        ll_cooperative_business = mView.findViewById(R.id.ll_cooperative_business);
        tv_fa_num = mView.findViewById(R.id.tv_fa_num);
        tv_shou_num = mView.findViewById(R.id.tv_shou_num);
        ll_shop_order = mView.findViewById(R.id.ll_shop_order);
        ll_shop_order_1 = mView.findViewById(R.id.ll_shop_order_1);
        ll_shop_order_2 = mView.findViewById(R.id.ll_shop_order_2);
        ll_shop_order_3 = mView.findViewById(R.id.ll_shop_order_3);
        ll_shop_order_4 = mView.findViewById(R.id.ll_shop_order_4);
        ll_shop_order_5 = mView.findViewById(R.id.ll_shop_order_5);

        start_user_profile = mView.findViewById(R.id.start_user_profile);
        mine_header = mView.findViewById(R.id.mine_header);
        mine_name = mView.findViewById(R.id.mine_name);
        mine_user_id = mView.findViewById(R.id.mine_user_id);
        tv_message_num = mView.findViewById(R.id.tv_message_num);

        start_user_profile.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_shop.setOnClickListener(this);
        ll_cooperative_business.setOnClickListener(this);
        ll_shop_order.setOnClickListener(this);
        ll_shop_order_1.setOnClickListener(this);
        ll_shop_order_2.setOnClickListener(this);
        ll_shop_order_3.setOnClickListener(this);
        ll_shop_order_4.setOnClickListener(this);
        ll_shop_order_5.setOnClickListener(this);
        ll_member.setOnClickListener(this);
        ll_zcspace.setOnClickListener(this);
        ll_user_setting.setOnClickListener(this);
        list_gridview = mView.findViewById(R.id.list_gridview);

        ll_test = mView.findViewById(R.id.ll_test);
        ll_test.setOnClickListener(this);
        ll_test.setVisibility(View.GONE);

        // The spinner is stopped at once rather than when the reply lands, and only the grid is
        // reloaded on pull. Member-center counts refresh through upData instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                mAsyncTaskManager.request(MINE_MY_OPERATION_DATA, MineFragment3.this);
            }
        });
    }

    /**
     * Re-reads the same "config" prefs that onCreateView already opened, then fills the header.
     */
    private void initData() {
        sp = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
        updateUserInfo();
    }

    /**
     * Public hook for refreshing the member-center data. The null check lets it be called before
     * onCreateView has created the task manager, in which case it does nothing.
     */
    public void upData() {
        if (mAsyncTaskManager != null) {

            mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
        }
    }

    @Override
    public void onClick(View v) {
        // Several ids handled below (ll_notice, ll_wx_online, ll_authentication, ll_address and
        // others) only fire if something registers this fragment as their listener; initViews
        // wires only a subset. The grid covers the same destinations through its item ids.
        switch (v.getId()) {
            case R.id.start_user_profile://用户头像，账号信息
                startActivity(new Intent(context, MyAccountActivity.class));
                break;
            case R.id.ll_user_kefu://在线客服
                String chatUrl = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2";
                Intent intent = new Intent(getActivity(), WebMemberCenterActivity.class);
                intent.putExtra("content", chatUrl);
                startActivity(intent);
                break;
            case R.id.ll_user_message://消息中心
                RongIM.getInstance().startSubConversationList(context, Conversation.ConversationType.SYSTEM);
                break;
            case R.id.ll_user_setting://账号设置
                startActivity(new Intent(context, AccountSettingActivity.class));
                break;
            case R.id.ll_notice://人人官方通知
                startActivity(new Intent(context, MCNoticeOfficialActivity.class));
                break;
            case R.id.ll_sign://签到
                startActivity(new Intent(context, CaptureActivity.class));
                break;
            case R.id.ll_member://是否安全会员锁验证
                // The gesture lock is shown only when it is enabled and a pattern is also stored.
                // If either is missing, the member center opens directly.
                boolean isSafe = sp.getBoolean("isSafe", false);
                String safePsw = sp.getString("safePsw", "");
                if (isSafe && !TextUtils.isEmpty(safePsw)) {
                    Intent mIntent = new Intent(getActivity(), GestrueLockAcitviy.class);
                    // lock_type 1 is the value passed when the lock guards entry to the member
                    // center.
                    mIntent.putExtra("lock_type", 1);
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(getActivity(), MemberCenter2Activity.class));
                }
                break;
            case R.id.ll_zcspace://众创空间
                startActivity(new Intent(context, MCZcSpaceActivity.class));
                break;
            case R.id.ll_wx_online://微信号
                DialogWxOnline dialog = new DialogWxOnline(context);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        // Reads mcData when the button is pressed. The saved image URL comes from
                        // the last member-center reply.
                        ImageLoader.getInstance().loadImage(mcData.getWx_online(), new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                // The dialog closes only after a successful save. On failure or
                                // cancel it stays open so the user can retry or cancel.
                                BitmapUtils.savePic2Phone(context, bitmap);
                                dialog.dismiss();
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Set after show() so the header image is applied to a dialog that is already
                // displayed.
                dialog.setHeaerBg(mcData.getWx_online());
                break;
            case R.id.ll_zxt_classroom://中星通课堂
                startActivity(new Intent(context, ZxClassActivity.class));
                break;
            case R.id.ll_cooperative_business://合作商机
                startActivity(new Intent(context, ShopBusinessActivity.class));
                break;
            case R.id.ll_shop:
                // The shop lives in another tab, so this only broadcasts MOVE_SHOP for the host to
                // switch tabs.
                BroadcastManager.getInstance(context).sendBroadcast("MOVE_SHOP");
                break;
            case R.id.ll_shop_order://全部的订单
                Intent orderIntent = new Intent();
                orderIntent.setClass(context, ShopOrderActivity.class);
                // The "type" extra picks the order filter: -1 means all orders, and 0, 1, 2, 7 and
                // 8 are the per-state tabs below. The values are not contiguous, so keep them in
                // step with ShopOrderActivity.
                orderIntent.putExtra("type", -1);
                startActivity(orderIntent);
                break;
            case R.id.ll_shop_order_1://待付款
                Intent orderIntent1 = new Intent();
                orderIntent1.setClass(context, ShopOrderActivity.class);
                orderIntent1.putExtra("type", 0);
                startActivity(orderIntent1);
                break;
            case R.id.ll_shop_order_2://待发货
                Intent orderIntent2 = new Intent();
                orderIntent2.setClass(context, ShopOrderActivity.class);
                orderIntent2.putExtra("type", 1);
                startActivity(orderIntent2);
                break;
            case R.id.ll_shop_order_3://待收货
                Intent orderIntent3 = new Intent();
                orderIntent3.setClass(context, ShopOrderActivity.class);
                orderIntent3.putExtra("type", 2);
                startActivity(orderIntent3);
                break;
            case R.id.ll_shop_order_4://待评价
                Intent orderIntent4 = new Intent();
                orderIntent4.setClass(context, ShopOrderActivity.class);
                orderIntent4.putExtra("type", 7);
                startActivity(orderIntent4);
                break;
            case R.id.ll_shop_order_5://已取消
                Intent orderIntent5 = new Intent();
                orderIntent5.setClass(context, ShopOrderActivity.class);
                orderIntent5.putExtra("type", 8);
                startActivity(orderIntent5);
                break;
            case R.id.ll_authentication:
                // is_ren "0" or "3" opens the upgrade flow. "1" or "2" opens the completed view.
                // Any other value does nothing.
                if ("0".equals(mcData.getIs_ren()) || "3".equals(mcData.getIs_ren())) {
                    Intent intent1 = new Intent(context, UpdateVipActiviy.class);
                    intent1.putExtra("is_ren", mcData.getIs_ren());
                    startActivity(intent1);
                } else if ("1".equals(mcData.getIs_ren()) || "2".equals(mcData.getIs_ren())) {
                    Intent intent1 = new Intent(context, UpdateVipCompletedActiviy.class);
                    intent1.putExtra("is_ren", mcData.getIs_ren());
                    intent1.putExtra("is_aux", mcData.getIs_aux());
                    startActivity(intent1);
                }
                break;
            case R.id.ll_address:

                Intent intent2 = new Intent(context, AddressListActivity.class);
                intent2.putExtra("uid", userId);
                startActivity(intent2);
                break;
            case R.id.ll_gudong:
                startActivity(new Intent(context, ShareholderList2Activity.class));
                break;
            case R.id.ll_aftersale:
                // The loading dialog shown here is dismissed in onSuccess for JOIN_GROUP_SH or in
                // onFailure.
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP_SH, MineFragment3.this);
                break;
            case R.id.ll_jxhd://精选活动
                startActivity(new Intent(context, SelectedActivitiesListActivity.class));
                break;
            case R.id.ll_investment://投资公司
                startActivity(new Intent(context, InvestmentListActivity.class));
                break;
            case R.id.ll_brand_entry://品牌入驻
                startActivity(new Intent(context, BrandEntryListActivity.class));
                break;
            case R.id.ll_join_us:
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP, MineFragment3.this);
                break;
            case R.id.ll_contact_us:
                startActivity(new Intent(context, ContactUsActivity.class));
                break;
            case R.id.ll_about_zxt:
                startActivity(new Intent(context, AboutRongCloudActivity.class));
                break;
            case R.id.ll_about_us:
                String url = "http://www.portal.example";
                Intent intent1 = new Intent(context, WebMemberCenterActivity.class);
                intent1.putExtra("content", url);
                startActivity(intent1);
                break;
            case R.id.ll_fankui:
                startActivity(new Intent(context, FeedbackAcitvity.class));
                break;
            case R.id.ll_test:
                startActivity(new Intent(context, ApplicantEntityActivity.class));
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object mcData = null;
        if (requestCode == MEMBER_CENTER_DATA) {
            mcData = new SealAction(context).getMCData(userId);
        } else if (requestCode == MINE_MY_OPERATION_DATA) {
            mcData = new SealAction(context).getMineMyOperationData(userId);
        } else if (requestCode == JOIN_GROUP) {
            // The server expects the member list as a JSON array; for one user that is
            // ["<userId>"].
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // Falls back to a fixed group id when the member-center reply is missing or has no
            // job_no.
            if (this.mcData == null || TextUtils.isEmpty(this.mcData.getJob_no())) {
                mcData = action.addGroupMember(userId, "zxt15435502374335", startDisList1);
            } else {
                mcData = action.addGroupMember(userId, this.mcData.getJob_no(), startDisList1);
            }

        } else if (requestCode == JOIN_GROUP_SH) {
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            if (this.mcData == null || TextUtils.isEmpty(this.mcData.getServer_no())) {
                // The fixed "1" argument is passed as-is for the after-sales group join; its
                // meaning lives inside SealAction.
                mcData = action.addGroupMemberSH(userId, "zxt15454739937932", startDisList1, "1");
            } else {
                mcData = action.addGroupMemberSH(userId, this.mcData.getServer_no(), startDisList1, "1");
            }
        } else if (requestCode == JOIN_ZL) {
            mcData = new SealAction(context).getMCjoinZlData(userId);
        }
        return mcData;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MEMBER_CENTER_DATA:
                MCResponse dRes = (MCResponse) result;
                // The dialog is dismissed before the code is checked, so a silent refresh or a
                // refresh after JOIN_ZL always ends the loading state.
                LoadDialog.dismiss(context);
                if (dRes.getCode() == 200) {
                    mcData = dRes.getData();
                    // Both badges hide for an empty value or the literal "0". Any other string,
                    // including non-numeric text, is shown as-is.
                    if (TextUtils.isEmpty(mcData.getFa()) || "0".equals(mcData.getFa())) {
                        tv_fa_num.setVisibility(View.GONE);
                    } else {
                        tv_fa_num.setVisibility(View.VISIBLE);
                        tv_fa_num.setText(mcData.getFa());
                    }
                    if (TextUtils.isEmpty(mcData.getShou()) || "0".equals(mcData.getShou())) {
                        tv_shou_num.setVisibility(View.GONE);
                    } else {
                        tv_shou_num.setVisibility(View.VISIBLE);
                        tv_shou_num.setText(mcData.getShou());
                    }
                    // The level icon is only ever made visible, never hidden again. A null is_ren
                    // here would throw.
                    if(mcData.getIs_ren().equals("1")) {
                        iv_mine_lv.setVisibility(View.VISIBLE);
                    }
                } else {
                    NToast.shortToast(context, dRes.getMsg());
                }
                break;

            case JOIN_GROUP:
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context, res.getMsg());
                if (res.getCode() == 200) {
                    // The chat opens on the group that was joined: the fallback id when job_no is
                    // empty.
                    RongIM.getInstance().startGroupChat(context, mcData == null || TextUtils.isEmpty(mcData.getJob_no()) ? "zxt15435502374335" : mcData.getJob_no(), res.getData().getInfo());
                }
                break;
            case JOIN_ZL:
                MCJoinZlResponse zRes = (MCJoinZlResponse) result;
                if (zRes.getCode() == 200) {
                    NToast.shortToast(context, zRes.getMsg());
                    // On success the loading dialog stays up; the chained MEMBER_CENTER_DATA reply
                    // is what dismisses it.
                    mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
                } else {
                    LoadDialog.dismiss(context);
                    NToast.shortToast(context, zRes.getMsg());
                }
                break;
            case JOIN_GROUP_SH:
                AddGroupMemberResponse shRes = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                NToast.shortToast(context, shRes.getMsg());
                if (shRes.getCode() == 200) {
                    RongIM.getInstance().startGroupChat(context, mcData == null || TextUtils.isEmpty(mcData.getServer_no()) ? "zxt15454739937932" : mcData.getServer_no(), "售后服务");
                }
                break;

            case MINE_MY_OPERATION_DATA:
                MineMyOperationResponse zzRes = (MineMyOperationResponse) result;
                if (zzRes.getCode() == 200) {
                    // The adapter is rebuilt on every load rather than notified, and the click
                    // listener is re-attached each time.
                    mList = zzRes.getData().getList();
                    mAdapter = new MineMyOperationAdapter(context, mList);
                    list_gridview.setAdapter(mAdapter);
                    mAdapter.setOnItemButtonClick(new MineMyOperationAdapter.OnItemButtonClick() {
                        @Override
                        public void onButtonClick(MineMyOperationResponse.InfoBean data, View view) {
                            // Item ids come from the server as strings "1" to "13". Unknown ids
                            // are ignored.
                            switch (data.getId()) {
                                case "1"://人人官方通知
                                    startActivity(new Intent(context, MCNoticeOfficialActivity.class));
                                    break;
                                case "2"://售后服务
                                    LoadDialog.show(context);
                                    mAsyncTaskManager.request(JOIN_GROUP_SH, MineFragment3.this);
                                    break;
                                case "3"://中星通课堂

                                    startActivity(new Intent(context, ZxClassActivity.class));
                                    break;
                                case "4"://更多联系方式
                                    startActivity(new Intent(context, ContactUsActivity.class));
                                    break;
                                case "5"://投资公司
                                    startActivity(new Intent(context, InvestmentListActivity.class));
                                    break;
                                case "6"://公司股东
                                    startActivity(new Intent(context, ShareholderList2Activity.class));
                                    break;
                                case "7"://精选活动
                                    startActivity(new Intent(context, SelectedActivitiesListActivity.class));
                                    break;
                                case "8"://品牌入驻
                                    startActivity(new Intent(context, BrandEntryListActivity.class));
                                    break;
                                case "9"://投诉建议
                                    LoadDialog.show(context);
                                    mAsyncTaskManager.request(JOIN_GROUP, MineFragment3.this);
                                    break;
                                case "10"://微信客服
                                    if (mcData == null) {
                                        break;
                                    }
                                    DialogWxOnline dialog = new DialogWxOnline(context);
                                    dialog.setConfirmListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View button) {
                                            ImageLoader.getInstance().loadImage(mcData.getWx_online(), new ImageLoadingListener() {

                                                @Override
                                                public void onLoadingStarted(String imageUri, View view) {

                                                }

                                                @Override
                                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                                }

                                                @Override
                                                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                                    BitmapUtils.savePic2Phone(context, bitmap);
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onLoadingCancelled(String imageUri, View view) {

                                                }
                                            });
                                        }
                                    });
                                    dialog.setCancelListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View button) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                    dialog.setHeaerBg(mcData.getWx_online());
                                    break;
                                case "11"://关注信息
                                    startActivity(new Intent(context, MyFollowListActivity.class));
                                    break;
                                case "12"://服务站（创客）
                                    // The broadcast fires before any branch, so the grid reloads
                                    // even when the share check below stops the flow.
                                    BroadcastManager.getInstance(context).sendBroadcast("MY_OPERATION_UPDATA");

                                    // tg_type "0" blocks the application before any status is
                                    // looked at. The break leaves the switch case entirely.
                                    if("0".equals(data.getTg_type())){
                                        ToastUtils.show(context,"您当前可用通股不足，无法申请服务站");
                                        break;
                                    }else if("0".equals(data.getStatus())){
                                        Intent intent1 = new Intent(context, ApplicantEntityActivity.class);
                                        startActivity(intent1);
                                    }
                                    if("1".equals(data.getStatus())){
                                        Intent intent1 = new Intent(context, ApplicantEntityStatusActivity.class);
                                        startActivity(intent1);
                                    }
                                    if("4".equals(data.getStatus())){
                                        Intent intent3 = new Intent(context, ApplicantEntityReviewActivity.class);
                                        intent3.putExtra("_id",data.getService_id());
                                        startActivity(intent3);
                                    }
                                    if("5".equals(data.getStatus())){
                                        Intent intent3 = new Intent(context, ApplicantEntityReviewStatusActivity.class);
                                        intent3.putExtra("_id",data.getService_id());
                                        startActivity(intent3);
                                    }
                                    if("3".equals(data.getStatus())){
                                        Intent intent3 = new Intent(context, ApplicantEntityReviewRefuseActivity.class);
                                        intent3.putExtra("_id",data.getService_id());
                                        intent3.putExtra("intro",data.getIntro());
                                        startActivity(intent3);
                                    }
                                    if("2".equals(data.getStatus())){
                                        Intent intent3 = new Intent(context, ApplicantEntityMyActivity.class);
                                        intent3.putExtra("_id",data.getService_id());
                                        startActivity(intent3);
                                    }
                                    if("6".equals(data.getStatus())){
                                        Intent intent2 = new Intent(context, ApplicantEntityActivity.class);
                                        startActivity(intent2);
                                    }
                                    break;
                                case "13"://服务站（创客）列表
                                    Intent intent4 = new Intent(context, ApplicantEntityListActivity.class);
                                    startActivity(intent4);
                                    break;
                            }
                        }
                    });
                    // Returns to the top after each grid reload so the refreshed list is in view.
                    scrollView.smoothScrollTo(0,0);
                } else {
                    // The error path dismisses the dialog too, in case a user-triggered load was
                    // still showing one.
                    LoadDialog.dismiss(context);
                    NToast.shortToast(context, zzRes.getMsg());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(context);
        NToast.shortToast(context, "数据获取失败");
    }


    @Override
    public void onDestroyView() {
        // Removes what onCreateView registered, so no receiver or observer outlives the view.
        BroadcastManager.getInstance(getActivity()).destroy("CHANGEINFO");
        BroadcastManager.getInstance(getActivity()).destroy("MY_OPERATION_UPDATA");
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the values stored at login. The portrait is only loaded when an id exists, so a
     * logged-out view keeps the default avatar.
     */
    private void updateUserInfo() {
        String userId = sp.getString("loginid", "");
        String username = sp.getString("loginnickname", "");
        String userPortrait = sp.getString("loginPortrait", "");
        mine_name.setText(username);
        mine_user_id.setText("ID：" + userId);
        if (!TextUtils.isEmpty(userId)) {
            // Passes through SealUserInfoManager, which decides the final portrait URI from the
            // stored user info.
            String portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(userId, username, Uri.parse(userPortrait)));
            io.rong.imageloader.core.ImageLoader.getInstance().displayImage(portraitUri, mine_header, App.getOptions());
        }
    }
}
