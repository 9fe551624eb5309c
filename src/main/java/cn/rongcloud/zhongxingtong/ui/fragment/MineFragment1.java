/*
 * Builds the personal page: it inflates the layout, sends every row's clicks to one handler, and
 * fills the header from the "config" shared preferences. Member data is loaded by asking
 * mAsyncTaskManager for request code MEMBER_CENTER_DATA. doInBackground maps each request code to
 * a SealAction call, and onSuccess maps each result back onto the badges or a toast. The member
 * data kept in mcData is shared state: the authentication row and both group-join requests read
 * it, so they behave differently before the first successful load. A "CHANGEINFO" broadcast
 * refreshes the header, and onDestroyView removes that receiver again.
 */
package cn.rongcloud.zhongxingtong.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.activity.AboutRongCloudActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AccountSettingActivity;
import cn.rongcloud.zhongxingtong.ui.activity.AddressListActivity;
import cn.rongcloud.zhongxingtong.ui.activity.GestrueLockAcitviy;
import cn.rongcloud.zhongxingtong.ui.activity.MCBaseNoticeActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCSignActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MCZcSpaceActivity;
import cn.rongcloud.zhongxingtong.ui.activity.MemberCenter1Activity;
import cn.rongcloud.zhongxingtong.ui.activity.MyAccountActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopBusinessActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ShopOrderActivity;
import cn.rongcloud.zhongxingtong.ui.activity.UpdateVipActiviy;
import cn.rongcloud.zhongxingtong.ui.activity.UpdateVipCompletedActiviy;
import cn.rongcloud.zhongxingtong.ui.activity.WebMemberCenterActivity;
import cn.rongcloud.zhongxingtong.ui.activity.ZxClassActivity;

import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as the data listener for every request it starts, so the
 * request codes alone tie each request to its result handling.
 */
public class MineFragment1 extends Fragment implements View.OnClickListener, OnDataListener{
    private LinearLayout ll_about_us,ll_contact_us,ll_user_setting,ll_about_zxt;
    private LinearLayout ll_volunteer,ll_join_us,ll_zxt_classroom,ll_sign,ll_address;
    private LinearLayout ll_notice,ll_shop,ll_member,ll_zcspace,ll_authentication,start_user_profile;
    private LinearLayout ll_shop_order_1,ll_shop_order_2,ll_shop_order_3,ll_aftersale;
    private LinearLayout ll_shop_order_4,ll_shop_order_5,ll_shop_order,ll_cooperative_business;
    private Context context;
    private SharedPreferences sp;
    private CircleImageView mine_header;
    private TextView mine_name;
    private TextView mine_user_id,tv_notice_num,tv_fa_num,tv_shou_num;
    /**
     * Read once in onCreateView. userId is the value every request in doInBackground sends and the
     * uid passed to the address list, so a later login change reaches them only after the view is
     * created again.
     */
    private String userId,mobile;
    private SealAction action;
    /**
     * Request codes passed to mAsyncTaskManager; they must stay distinct because doInBackground
     * and onSuccess dispatch on them alone.
     */
    public static final int JOIN_GROUP_SH = 14;
    public static final int JOIN_GROUP = 11;
    public static final int JOIN_ZL = 12;
    private static final int MEMBER_CENTER_DATA = 10;
    public AsyncTaskManager mAsyncTaskManager;
    /**
     * Latest member-center payload from a response with code 200. It is null until the first such
     * response and is replaced on each successful reload.
     */
    private MCResponse.MCDataResponse mcData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.seal_mine_fragment1, container, false);

        // The hosting activity is cached here and used for every later start, toast and dialog, so
        // it must be set before the member request below is issued.
        context = getActivity();
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        action = new SealAction(context);
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Empty defaults stand for no stored login; these values are not re-read when the
        // preferences change later.
        userId = sp.getString("loginid", "");
        mobile = sp.getString("loginphone", "");

        // initViews must run before initData, because updateUserInfo writes into mine_name,
        // mine_user_id and mine_header.
        initViews(mView);
        initData();
        // Registered on each view creation and removed in onDestroyView. The receiver only reloads
        // the header from preferences; it does not refetch member data.
        BroadcastManager.getInstance(getActivity()).addAction("CHANGEINFO", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateUserInfo();
            }
        });
        // First member-center load; its result sets mcData and the three badge counters.
        mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
        return mView;
    }

    /**
     * Looks up each row by id and routes the clickable rows to this fragment's onClick. An id with
     * no case there falls into default and does nothing.
     */
    private void initViews(View mView) {
        //关于我们
        ll_about_us = (LinearLayout) mView.findViewById(R.id.ll_about_us);
        //联系我们
        ll_contact_us = (LinearLayout) mView.findViewById(R.id.ll_contact_us);
        //账号管理
        ll_user_setting = (LinearLayout) mView.findViewById(R.id.ll_user_setting);
        //关于中星通
        ll_about_zxt = (LinearLayout) mView.findViewById(R.id.ll_about_zxt);
        //会员中心
        ll_member = (LinearLayout) mView.findViewById(R.id.ll_member);
        //政策空间
        ll_zcspace = (LinearLayout) mView.findViewById(R.id.ll_zcspace);
        //实名认证
        ll_authentication = (LinearLayout) mView.findViewById(R.id.ll_authentication);
        //志愿者服务
        ll_volunteer = (LinearLayout) mView.findViewById(R.id.ll_volunteer);
        //志愿者加盟
        ll_join_us = (LinearLayout) mView.findViewById(R.id.ll_join_us);
        //中星通课堂
        ll_zxt_classroom = (LinearLayout) mView.findViewById(R.id.ll_zxt_classroom);
        ll_aftersale = (LinearLayout) mView.findViewById(R.id.ll_aftersale);
        ll_address = (LinearLayout) mView.findViewById(R.id.ll_address);
        ll_sign = (LinearLayout) mView.findViewById(R.id.ll_sign);
        ll_notice = (LinearLayout) mView.findViewById(R.id.ll_notice);

        ll_shop = (LinearLayout) mView.findViewById(R.id.ll_shop);
        ll_cooperative_business = (LinearLayout) mView.findViewById(R.id.ll_cooperative_business);

        // Badge counters filled in onSuccess from getMsg, getFa and getShou; each is hidden while
        // its value is empty or "0".
        tv_notice_num = (TextView) mView.findViewById(R.id.tv_notice_num);
        tv_fa_num = (TextView) mView.findViewById(R.id.tv_fa_num);
        tv_shou_num = (TextView) mView.findViewById(R.id.tv_shou_num);

        ll_shop_order = (LinearLayout) mView.findViewById(R.id.ll_shop_order);
        ll_shop_order_1 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_1);
        ll_shop_order_2 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_2);
        ll_shop_order_3 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_3);
        ll_shop_order_4 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_4);
        ll_shop_order_5 = (LinearLayout) mView.findViewById(R.id.ll_shop_order_5);

        start_user_profile = (LinearLayout) mView.findViewById(R.id.start_user_profile);
        mine_header = (CircleImageView) mView.findViewById(R.id.mine_header);
        mine_name = (TextView) mView.findViewById(R.id.mine_name);
        mine_user_id = (TextView) mView.findViewById(R.id.mine_user_id);

        start_user_profile.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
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
        ll_authentication.setOnClickListener(this);
        ll_volunteer.setOnClickListener(this);
        ll_join_us.setOnClickListener(this);
        ll_zxt_classroom.setOnClickListener(this);
        ll_about_zxt.setOnClickListener(this);
        ll_aftersale.setOnClickListener(this);
        ll_contact_us.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        ll_user_setting.setOnClickListener(this);
        ll_address.setOnClickListener(this);

    }

    /**
     * Opens the same preferences that onCreateView already opened, then paints the header;
     * initViews must have run first.
     */
    private void initData() {
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        updateUserInfo();
    }

    /**
     * Lets the host reload member data. The null check matters because mAsyncTaskManager is only
     * set in onCreateView, so a call before that does nothing.
     */
    public void upData() {
        if (null != mAsyncTaskManager) {
            mAsyncTaskManager.request(MEMBER_CENTER_DATA, this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.start_user_profile:   //个人中心
                startActivity(new Intent(context, MyAccountActivity.class));
                break;
            case R.id.ll_about_zxt:         //关于中星通
                startActivity(new Intent(context, AboutRongCloudActivity.class));
                break;
            case R.id.ll_address:           //收货地址
                intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("uid", userId);
                startActivity(intent);
                break;
            case R.id.ll_aftersale:         //售后
                // The loading dialog opened here is closed in onSuccess under JOIN_GROUP_SH, or in
                // onFailure.
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP_SH, MineFragment1.this);
                break;
            case R.id.ll_authentication:   //认证
                // member data not loaded yet
                if (mcData == null) {
                    break;
                }
                // Status "0" or "3" opens the upgrade screen. Status "1" or "2" opens the
                // completed screen, which also receives is_aux. Any other value, including null,
                // opens nothing.
                if("0".equals(mcData.getIs_ren()) || "3".equals(mcData.getIs_ren())){
                    intent = new Intent(context, UpdateVipActiviy.class);
                    intent.putExtra("is_ren",mcData.getIs_ren());
                    startActivity(intent);
                }else if("1".equals(mcData.getIs_ren()) || "2".equals(mcData.getIs_ren())) {
                    intent = new Intent(context, UpdateVipCompletedActiviy.class);
                    intent.putExtra("is_ren",mcData.getIs_ren());
                    intent.putExtra("is_aux",mcData.getIs_aux());
                    startActivity(intent);
                }
                break;
            case R.id.ll_contact_us:        //联系我们
                Intent dialIntent =  new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse("tel:01000000000");
                dialIntent.setData(uri);
                startActivity(dialIntent);
                break;
            case R.id.ll_cooperative_business://合作商家
                startActivity(new Intent(context, ShopBusinessActivity.class));
                break;
            case R.id.ll_join_us:           //加入志愿者
                // Same pattern as the after-sale row: the dialog stays up until the JOIN_GROUP
                // result or a failure closes it.
                LoadDialog.show(context);
                mAsyncTaskManager.request(JOIN_GROUP, MineFragment1.this);
                break;
            case R.id.ll_member:            //会员中心
                // With the gesture lock switched on and a stored pattern, the lock screen opens
                // first with lock_type 1. An empty safePsw skips the lock even when isSafe is
                // true.
                boolean isSafe = sp.getBoolean("isSafe", false);
                String safePsw = sp.getString("safePsw","");
                if (isSafe && !TextUtils.isEmpty(safePsw)) {
                    intent = new Intent(getActivity(), GestrueLockAcitviy.class);
                    intent.putExtra("lock_type",1);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), MemberCenter1Activity.class));
                }
                break;
            case R.id.ll_notice://通知消息页面
                startActivity(new Intent(context, MCBaseNoticeActivity.class));
                break;
            case R.id.ll_shop://商城入口
                // Opens no screen here; switching to the shop is left to whichever receiver
                // handles MOVE_SHOP.
                BroadcastManager.getInstance(context).sendBroadcast("MOVE_SHOP");
                break;
            case R.id.ll_shop_order://全部订单
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                // The type extra picks the order list: -1 here for all orders, then 0, 1, 2, 7 and
                // 8 for the filtered rows below.
                intent.putExtra("type", -1);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_1://待支付
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_2://待发货
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_3://待收货
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_4://已退货
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
            case R.id.ll_shop_order_5://待评价
                intent = new Intent();
                intent.setClass(context, ShopOrderActivity.class);
                intent.putExtra("type", 8);
                startActivity(intent);
                break;
            case R.id.ll_sign:            //签到
                startActivity(new Intent(context, MCSignActivity.class));
                break;
            case R.id.ll_user_setting:   //账户管理
                startActivity(new Intent(context, AccountSettingActivity.class));
                break;
            case R.id.ll_about_us: //关于我们
                String url = "http://www.shop-site.example";
                intent = new Intent(context, WebMemberCenterActivity.class);
                intent.putExtra("content", url);
                startActivity(intent);
                break;
            case R.id.ll_zcspace://政策空间
                startActivity(new Intent(context, MCZcSpaceActivity.class));
                break;
            case R.id.ll_zxt_classroom://中星通课堂
                startActivity(new Intent(context, ZxClassActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == MEMBER_CENTER_DATA) {
            return new SealAction(context).getMCData(userId);
        }
        if (requestCode == JOIN_GROUP) {
            // The member list is a JSON array holding only the current user; for example, userId
            // "42" becomes ["42"].
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // Uses the job number from member data when mcData is loaded and the number is
            // non-empty. Otherwise it sends the fixed fallback group id literal, which is the case
            // for a click before the first load finishes.
            return action.addGroupMember(userId, mcData == null || TextUtils.isEmpty(mcData.getJob_no()) ?
                    "zxt15435502374335" : mcData.getJob_no(), startDisList1);

        }
        if (requestCode == JOIN_GROUP_SH) {
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // Same flow as JOIN_GROUP, but the group comes from getServer_no, with its own literal
            // fallback and an extra "1" argument.
            return action.addGroupMemberSH(userId,
                    mcData == null || TextUtils.isEmpty(mcData.getServer_no()) ?
                            "zxt15454739937932" : mcData.getServer_no(), startDisList1, "1");
        }
        if (requestCode == JOIN_ZL) {
            // Builds a fresh SealAction rather than using the shared action field; the result is
            // handled under JOIN_ZL in onSuccess.
            return new SealAction(context).getMCjoinZlData(userId);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case MEMBER_CENTER_DATA:
                MCResponse dRes = (MCResponse) result;
                // Closes the dialog for paths that opened one before this request, such as the
                // JOIN_ZL chain, which leaves its dialog open until this reload ends.
                LoadDialog.dismiss(context);
                if (dRes.getCode() == 200) {
                    mcData = dRes.getData();
                    // Each badge hides for an empty string or "0" and otherwise shows the raw
                    // string. For example, getFa "3" shows 3, while "0" hides the counter.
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
                    if (TextUtils.isEmpty(mcData.getMsg()) || "0".equals(mcData.getMsg())) {
                        tv_notice_num.setVisibility(View.GONE);
                    } else {
                        tv_notice_num.setText(mcData.getMsg());
                        tv_notice_num.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a non-200 code mcData keeps its previous value, so the authentication row
                    // and the group ids go on using the last good data, or null.
                    NToast.shortToast(context, dRes.getMsg());
                }
                break;
            case JOIN_GROUP:
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(context);
                // Only the server's message is shown; the result is not checked for success.
                NToast.shortToast(context, res.getMsg());
                break;
            case JOIN_ZL:
                MCJoinZlResponse zRes = (MCJoinZlResponse) result;
                // On success the loading dialog is left open, because the chained
                // MEMBER_CENTER_DATA result dismisses it.
                if (zRes.getCode() == 200) {
                    NToast.shortToast(context, zRes.getMsg());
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
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Every request code is handled the same way: the dialog closes and one generic toast
        // appears, while mcData and the badges stay as they were.
        LoadDialog.dismiss(context);
        NToast.shortToast(context, "数据获取失败");
    }

    @Override
    public void onDestroyView() {
        // Removes what onCreateView registered, so no receiver outlives the view.
        BroadcastManager.getInstance(getActivity()).destroy("CHANGEINFO");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the default teardown, because the broadcast receiver has already been
        // removed in onDestroyView.
        super.onDestroy();
    }

    private void updateUserInfo() {
        // This local userId hides the field and is re-read on every call, so the header follows
        // the latest stored login even though the field does not.
        String userId = sp.getString("loginid", "");
        String username = sp.getString("loginnickname", "");
        String userPortrait = sp.getString("loginPortrait", "");
        mine_name.setText(username);
        mine_user_id.setText("ID："+userId);
        // The portrait loads only for a non-empty id; with an empty id the previous image stays.
        // SealUserInfoManager returns the URI to show from a UserInfo built from the stored id,
        // name and portrait, and ImageLoader displays it with the app-wide options.
        if (!TextUtils.isEmpty(userId)) {
            String portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(userId, username, Uri.parse(userPortrait)));
            ImageLoader.getInstance().displayImage(portraitUri, mine_header, App.getOptions());
        }
    }
}
