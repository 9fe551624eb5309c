/*
 * Shows the member center screen for the logged-in user and routes taps on its panels and grid to
 * other screens or to server join requests. initData reads the user from the "config" preferences,
 * and each onResume, or a "MC_CENTER_UPDATA" broadcast, fires two background requests through
 * request codes. doInBackground turns each code into a server call, and onSuccess or onFailure
 * update the views. A successful member-data response fills the balance, rank, badges and integral
 * and rebuilds the grid through setMemberCenterList, while the share response fills the share
 * count. userId, mcData and tsData are the state shared between these steps.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.model.MemberCenter;
import cn.rongcloud.zhongxingtong.server.BaseAction;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.AddGroupMemberResponse;
import cn.rongcloud.zhongxingtong.server.response.MCJoinZlResponse;
import cn.rongcloud.zhongxingtong.server.response.MCResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTongSharesResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.SelectableRoundedImageView;
import cn.rongcloud.zhongxingtong.ui.adapter.MemberCenterAdapter;
import cn.rongcloud.zhongxingtong.ui.widget.LineGridView;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the back button, the account panels and the order shortcuts
 * bound in initView, while grid taps go through the adapter callback set in setMemberCenterList.
 */
public class MemberCenterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_userdes, tv_money, tv_title1, tv_des1, tv_integral, tv_title2, tv_des2, tv_username, tv_fa_num, tv_shou_num, tv_tg_fa_num, tv_tg_shou_num;
    private ImageView iv_left;
    private LineGridView list_gridview;
    private MemberCenterAdapter memberCenterAdapter;
    /**
     * Grid titles indexed in step with ints_icon; the array index becomes the item id that the
     * grid tap switch branches on, so both arrays must keep the same length (17) and order.
     */
    private String[] strs_name = {
            "平台首页",
            "签到打卡",
            "通知公告",
            "众创空间",
            "万年历",
            "品牌点评",
            "协助注册",
            "点评朋友",
            "我的通股",
            "加入我们",
            "合伙人",
            "加入众联",
            "常用设置",
            "国品商城",
            "众兴课堂",
            "合作商家",
            "售后服务"
    };
    /**
     * Icon file names appended to BaseAction.TONG_URL + "public/android/"; entry i belongs to
     * strs_name[i], so index 9 is paired with icon_join_us.png.
     */
    private String[] ints_icon = {
            "mc_1.png",
            "mc_2.png",
            "mc_3.png",
            "mc_4.png",
            "mc_5.png",
            "mc_6.png",
            "mc_7.png",
            "mc_8.png",
            "mc_9.png",
            "icon_join_us.png",
            "icon_partner.png",
            "mc_12.png",
            "mc_10.png",
            "icon_shop.png",
            "mc_13.png",
            "mc_14.png",
            "mc_15.png"
    };
    private SharedPreferences sp;
    private String userId, mobile;
    /**
     * Request codes 10 to 14 must stay distinct, because doInBackground and onSuccess both pick
     * their branch by comparing against these values.
     */
    private static final int MEMBER_CENTER_DATA = 10;
    public static final int JOIN_GROUP = 11;
    public static final int JOIN_GROUP_SH = 14;
    public static final int JOIN_ZL = 12;
    private static final int MC_TONGSHARE = 13;
    /**
     * Set only by a member-data response with code 200; the JOIN_GROUP background branch reads its
     * group id.
     */
    private MCResponse.MCDataResponse mcData;
    /**
     * Set only by a share response with code 200; the ll_forceindex click checks it for null
     * before use.
     */
    private MCTongSharesResponse.MCTongSharesData tsData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        setHeadVisibility(View.GONE);
        initView();
        initData();
        // Lets other screens force a refresh; like onResume, it only requests data when a user id
        // was found in preferences.
        BroadcastManager.getInstance(mContext).addAction("MC_CENTER_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!TextUtils.isEmpty(userId)) {
                    LoadDialog.show(mContext);
                    // Both requests share one loading dialog, and each success branch dismisses
                    // it, so it closes when the first of the two finishes.
                    request(MEMBER_CENTER_DATA, true);
                    request(MC_TONGSHARE, true);
                }
            }
        });
    }
    private SelectableRoundedImageView iv_img1, iv_img2;
    private LinearLayout ll_loose, ll_integral, ll_forceindex, ll_profit,ll_shop_order,ll_shop_tg_order,ll_shop_order_1,ll_shop_order_2,ll_shop_order_3,ll_shop_order_4,ll_shop_tg_order_1,ll_shop_tg_order_2,ll_shop_tg_order_3,ll_shop_tg_order_4;
    private CircleImageView mine_header;
    /**
     * Builds the grid items from the two arrays, filtering by index and by the server flags, then
     * installs a fresh adapter and its tap handler.
     */
    private void setMemberCenterList(String msgNum, String partner, String u_type) {
        List<MemberCenter> list = new ArrayList<>();
        // Trace: with partner "0" and u_type "1", indices 1, 2, 3, 6, 8, 9, 11, 13, 14, 15 and 16
        // are kept, giving 11 items.
        for (int i = 0; i < strs_name.length; i++) {
            // Entries 0, 4, 5, 7 and 12 are not shown in the grid
            if (i != 0 && i != 4&& i != 5&& i != 7&& i != 12) {
                MemberCenter memberCenter = new MemberCenter();
                // Only the notice entry carries the unread count, which the adapter can show on
                // that tile.
                if (i == 2) {
                    memberCenter.setNotice_num(msgNum);
                }
                // The partner tile appears only for a non-empty value other than "0"; continue
                // skips the rest of the setup, so no item is added.
                if (i == 10) {
                    if (!TextUtils.isEmpty(partner) && !"0".equals(partner)) {
                        memberCenter.setPartner(partner);
                    } else {
                        continue;
                    }
                }
                // The join tile appears only when u_type is exactly "1".
                if (i == 11) {
                    if (!TextUtils.isEmpty(u_type) && "1".equals(u_type)) {
                        memberCenter.setU_type(u_type);
                    } else {
                        continue;
                    }
                }
                // The id is the original array index, not the list position, so the switch below
                // stays correct however many tiles were filtered out.
                memberCenter.setId(i);
                memberCenter.setTitle(strs_name[i]);
                memberCenter.setIcon(BaseAction.TONG_URL + "public/android/" + ints_icon[i]);
                list.add(memberCenter);
            }
        }
        // A new adapter replaces the old one on every successful member response, so the grid
        // always reflects the latest flags.
        memberCenterAdapter = new MemberCenterAdapter(this, list);
        list_gridview.setAdapter(memberCenterAdapter);
        memberCenterAdapter.setOnItemButtonClick(new MemberCenterAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClick(MemberCenter data, View view) {
                switch (data.getId()) {
                    case 0:
                    case 4:
                    case 5:
                    case 7:
                    case 12:
                        // These ids get a short toast instead of opening a screen.
                        NToast.shortToast(mContext, "给力研发中···敬请期待");
                        break;
                    case 1:
                        startActivity(new Intent(MemberCenterActivity.this, MCSignActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(MemberCenterActivity.this, MCBaseNoticeActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(MemberCenterActivity.this, MCZcSpaceActivity.class));
                        break;
                    // The registration screen receives the cached user id and phone number read in
                    // initData.
                    case 6:
                        Intent intent = new Intent();
                        intent.setClass(MemberCenterActivity.this, MCRegisterActivity.class);
                        intent.putExtra("user_id", userId);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                        break;
                    case 8:
                        startActivity(new Intent(MemberCenterActivity.this, MCTongSharesActivity.class));
                        break;
                    // Sends the join-group request in the background; onSuccess closes the dialog
                    // and shows the server message.
                    case 9:
                        LoadDialog.show(mContext);
                        request(JOIN_GROUP, true);
                        break;
                    case 10:
                        startActivity(new Intent(MemberCenterActivity.this, MCPartner2Activity.class));
                        break;
                    // Joining runs as a request; on success onSuccess reloads member data so the
                    // grid is rebuilt from the new flags.
                    case 11:
                        LoadDialog.show(mContext);
                        request(JOIN_ZL, true);
                        break;
                    case 13:
                        startActivity(new Intent(MemberCenterActivity.this, ShopHomeActivity.class));
                        break;
                    // Opens a chat room with a fixed id directly through RongIM, with no server
                    // request from this screen.
                    case 14:
                        RongIM.getInstance().startChatRoomChat(mContext, "zxt100000000001", true);
                        break;
                    case 15:
                        startActivity(new Intent(MemberCenterActivity.this, ShopBusinessActivity.class));
                        break;
                    // Uses the JOIN_GROUP_SH request, which targets a fixed group with an extra
                    // argument.
                    case 16:
                        LoadDialog.show(mContext);
                        request(JOIN_GROUP_SH, true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Binds every view and registers this activity for clicks; it must run before initData, which
     * writes into tv_username and mine_header.
     */
    public void initView() {
tv_tg_fa_num = (TextView) findViewById(R.id.tv_tg_fa_num);
tv_tg_shou_num = (TextView) findViewById(R.id.tv_tg_shou_num);
        ll_shop_tg_order=(LinearLayout)findViewById(R.id.ll_shop_tg_order);
        ll_shop_tg_order_1=(LinearLayout)findViewById(R.id.ll_shop_tg_order_1);
        ll_shop_tg_order_2=(LinearLayout)findViewById(R.id.ll_shop_tg_order_2);
        ll_shop_tg_order_3=(LinearLayout)findViewById(R.id.ll_shop_tg_order_3);
        ll_shop_tg_order_4=(LinearLayout)findViewById(R.id.ll_shop_tg_order_4);
        tv_fa_num = (TextView) findViewById(R.id.tv_fa_num);
        tv_shou_num = (TextView) findViewById(R.id.tv_shou_num);
        ll_shop_order=(LinearLayout)findViewById(R.id.ll_shop_order);
        ll_shop_order_1=(LinearLayout)findViewById(R.id.ll_shop_order_1);
        ll_shop_order_2=(LinearLayout)findViewById(R.id.ll_shop_order_2);
        ll_shop_order_3=(LinearLayout)findViewById(R.id.ll_shop_order_3);
        ll_shop_order_4=(LinearLayout)findViewById(R.id.ll_shop_order_4);
        list_gridview = (LineGridView) findViewById(R.id.list_gridview);
        mine_header = (CircleImageView) findViewById(R.id.mine_header);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_userdes = (TextView) findViewById(R.id.tv_userdes);
        tv_money = (TextView) findViewById(R.id.tv_money);
        iv_img1 = (SelectableRoundedImageView) findViewById(R.id.iv_img1);
        tv_title1 = (TextView) findViewById(R.id.tv_title1);
        tv_des1 = (TextView) findViewById(R.id.tv_des1);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        iv_img2 = (SelectableRoundedImageView) findViewById(R.id.iv_img2);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        tv_des2 = (TextView) findViewById(R.id.tv_des2);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        ll_loose = (LinearLayout) findViewById(R.id.ll_loose);
        ll_integral = (LinearLayout) findViewById(R.id.ll_integral);
        ll_forceindex = (LinearLayout) findViewById(R.id.ll_forceindex);
        ll_profit = (LinearLayout) findViewById(R.id.ll_profit);

        iv_left.setOnClickListener(this);
        ll_loose.setOnClickListener(this);
        ll_integral.setOnClickListener(this);
        ll_forceindex.setOnClickListener(this);
        ll_profit.setOnClickListener(this);
        ll_shop_order.setOnClickListener(this);
        ll_shop_tg_order.setOnClickListener(this);

        ll_shop_order_1.setOnClickListener(this);
        ll_shop_order_2.setOnClickListener(this);
        ll_shop_order_3.setOnClickListener(this);
        ll_shop_order_4.setOnClickListener(this);

        ll_shop_tg_order_1.setOnClickListener(this);
        ll_shop_tg_order_2.setOnClickListener(this);
        ll_shop_tg_order_3.setOnClickListener(this);
        ll_shop_tg_order_4.setOnClickListener(this);
    }

    /**
     * Reads the login fields, defaulting each to an empty string; an empty user id means the
     * portrait is not loaded and no data requests are sent.
     */
    public void initData() {
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        mobile = sp.getString("loginphone", "");
        String username = sp.getString("loginnickname", "");
        String userPortrait = sp.getString("loginPortrait", "");
        tv_username.setText(username);
        if (!TextUtils.isEmpty(userId)) {
            // The portrait address is resolved by SealUserInfoManager from a UserInfo built from
            // the cached id, nickname and portrait string.
            String portraitUri = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(userId, username, Uri.parse(userPortrait)));
            ImageLoader.getInstance().displayImage(portraitUri, mine_header, App.getOptions());
        }
    }

    /**
     * Shared refresh path: it shows the loading dialog and fires the member-data and share
     * requests only when a user id is present.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(mContext);
            request(MEMBER_CENTER_DATA, true);
            request(MC_TONGSHARE, true);
        }
    }

    /**
     * Refreshing on every resume makes changes made in the child screens show up when the user
     * comes back.
     */
    @Override
    protected void onResume() {
        initConrtol();
        super.onResume();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object result = null;
        if (requestCode == MEMBER_CENTER_DATA) {
            result = new SealAction(this).getMCData(userId);
        } else if (requestCode == JOIN_GROUP) {
            // The member list is one JSON array holding the current user, for example userId "42"
            // becomes ["42"].
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // Uses the group id from the last member data when it is non-empty, otherwise a fixed
            // group id.
            if (TextUtils.isEmpty(this.mcData.getGroup_id())) {
                result = action.addGroupMember(userId, "zxt15435502374335", startDisList1);
            } else {
                result = action.addGroupMember(userId, this.mcData.getGroup_id(), startDisList1);
            }
        } else if (requestCode == JOIN_GROUP_SH) {
            List<String> startDisList = new ArrayList<>();
            startDisList.add(userId);
            Gson gson = new Gson();
            String startDisList1 = gson.toJson(startDisList);
            // Always targets a fixed group id and passes "1" as the extra argument of
            // addGroupMemberSH.
            result = action.addGroupMemberSH(userId, "zxt15454739937932", startDisList1,"1");
        } else if (requestCode == JOIN_ZL) {
            result = new SealAction(this).getMCjoinZlData(userId);
        } else if (requestCode == MC_TONGSHARE) {
            result = new SealAction(this).getMCTongShares(userId);

        }

        return result;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {
            case MEMBER_CENTER_DATA:
                MCResponse dRes = (MCResponse) result;
                LoadDialog.dismiss(mContext);
                // Code 200 means success; any other code only shows the server message and leaves
                // the views as they were.
                if (dRes.getCode() == 200) {
                    mcData = dRes.getData();
                    tv_userdes.setText(mcData.getRank());
                    // The unit is appended to the raw string, so "12.50" is shown as "12.50元".
                    tv_money.setText(mcData.getMoney() + "元");
                    // Each count badge is hidden when its value is empty or "0" and shown with the
                    // value otherwise; the same rule applies to all four badges.
                    if (!TextUtils.isEmpty(mcData.getFa())&&!"0".equals(mcData.getFa())){
                        tv_fa_num.setVisibility(View.VISIBLE);
                        tv_fa_num.setText(mcData.getFa());
                    }else {
                        tv_fa_num.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mcData.getShou())&&!"0".equals(mcData.getShou())){
                        tv_shou_num.setVisibility(View.VISIBLE);
                        tv_shou_num.setText(mcData.getShou());
                    }else {
                        tv_shou_num.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(mcData.getTg_fa())&&!"0".equals(mcData.getTg_fa())){
                        tv_tg_fa_num.setVisibility(View.VISIBLE);
                        tv_tg_fa_num.setText(mcData.getTg_fa());
                    }else {
                        tv_tg_fa_num.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mcData.getTg_shou())&&!"0".equals(mcData.getTg_shou())){
                        tv_tg_shou_num.setVisibility(View.VISIBLE);
                        tv_tg_shou_num.setText(mcData.getTg_shou());
                    }else {
                        tv_tg_shou_num.setVisibility(View.GONE);
                    }
                    tv_integral.setText(mcData.getIntegral() + "分");
                    // Rebuilds the grid with the notice count and the partner and u_type flags
                    // from this response.
                    setMemberCenterList(mcData.getMsg(), mcData.getPartner(), mcData.getU_type());
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case JOIN_GROUP_SH:
                AddGroupMemberResponse shRes = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, shRes.getMsg());
                break;
            case JOIN_GROUP:
                AddGroupMemberResponse res = (AddGroupMemberResponse) result;
                LoadDialog.dismiss(mContext);
                NToast.shortToast(mContext, res.getMsg());
                break;
            case JOIN_ZL:
                MCJoinZlResponse zRes = (MCJoinZlResponse) result;
                // On success the dialog stays open and member data is requested again; that
                // response dismisses the dialog and rebuilds the grid with the new u_type.
                if (zRes.getCode() == 200) {
                    NToast.shortToast(mContext, zRes.getMsg());
                    request(MEMBER_CENTER_DATA, true);
                } else {
                    LoadDialog.dismiss(mContext);
                    NToast.shortToast(mContext, zRes.getMsg());
                }
                break;

            case MC_TONGSHARE:
                MCTongSharesResponse tsRes = (MCTongSharesResponse) result;
                LoadDialog.dismiss(mContext);
                if (tsRes.getCode() == 200) {
                    tsData = tsRes.getData();
                    try {
                        // The total is the sum of unlocked and locked shares, e.g. "30" and "20"
                        // give "50股"; a non-numeric or null value throws NumberFormatException,
                        // which is caught, and the old text is kept.
                        int num = Integer.valueOf(tsData.getUnlock_stock()) + Integer.valueOf(tsData.getLock_stock());
                        tv_des1.setText(String.valueOf(num) + "股");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    NToast.shortToast(mContext, tsRes.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("MC_CENTER_UPDATA");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_loose:
                startActivity(new Intent(this, MCAccountActivity.class));
                break;
            case R.id.ll_integral:
                startActivity(new Intent(this, MCIntegralActivity.class));
                break;
            case R.id.ll_forceindex:
                // Does nothing until share data with a non-empty lock_stock has arrived; "0" shows
                // a toast, and any other value opens the payment screen.
                if (tsData != null && !TextUtils.isEmpty(tsData.getLock_stock())) {

                    if ("0".equals(tsData.getLock_stock())) {

                        ToastUtils.show(mContext,"暂无可激活TG");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, ShopTgPayActivity.class);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.ll_profit:
                Intent intent = new Intent();
                intent.setClass(this, MCTongsharesDetailsActivity.class);
                // Opens the share details screen with type 3.
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            case R.id.ll_shop_order:
                Intent intent1 = new Intent();
                intent1.setClass(this, ShopOrderActivity.class);
                // Type -1 opens the order list without a status filter applied here, while the
                // numbered shortcuts pass 0, 1, 2 or 7.
                intent1.putExtra("type",-1);
                startActivity(intent1);
                break;
            case R.id.ll_shop_tg_order:
                Intent intent1_tg = new Intent();
                intent1_tg.setClass(this, ShopTgOrderActivity.class);
                intent1_tg.putExtra("type",-1);
                startActivity(intent1_tg);
                break;

            case R.id.ll_shop_order_1:
                 Intent intent2 = new Intent();
                intent2.setClass(this, ShopOrderActivity.class);
                intent2.putExtra("type",0);
                startActivity(intent2);
                break;
            // The TG order shortcuts pass type 1 and 2 to ShopTgOrderActivity, matching the values
            // used by the second and third shop order shortcuts.
            case R.id.ll_shop_tg_order_2:
                Intent intent2_tg = new Intent();
                intent2_tg.setClass(this, ShopTgOrderActivity.class);
                intent2_tg.putExtra("type",1);
                startActivity(intent2_tg);
                break;
            case R.id.ll_shop_order_2:
                Intent intent3 = new Intent();
                intent3.setClass(this, ShopOrderActivity.class);
                intent3.putExtra("type",1);
                startActivity(intent3);
                break;
            case R.id.ll_shop_tg_order_3:
                Intent intent3_tg = new Intent();
                intent3_tg.setClass(this, ShopTgOrderActivity.class);
                intent3_tg.putExtra("type",2);
                startActivity(intent3_tg);
                break;
            case R.id.ll_shop_order_3:
                Intent intent4 = new Intent();
                intent4.setClass(this, ShopOrderActivity.class);
                intent4.putExtra("type",2);
                startActivity(intent4);
                break;

            // The fourth shop order shortcut passes type 7 rather than 3.
            case R.id.ll_shop_order_4:
                Intent intent5 = new Intent();
                intent5.setClass(this, ShopOrderActivity.class);
                intent5.putExtra("type",7);
                startActivity(intent5);
                break;
        }
    }

}
