/*
 * Shows a member's balance, points, share total and a grid of actions, and refreshes them from the
 * server. Stored login values fill the name and portrait, then onResume and the MC_CENTER_UPDATA
 * broadcast send numbered requests. doInBackground maps each code to a SealAction call, and
 * onSuccess maps the same code to how its reply updates the screen. Replies are kept in mcData,
 * tsData and tgRes, which the click handlers read later, so a tap on a share row before those
 * replies arrive does nothing. The grid is rebuilt from each member-center reply, and joining from
 * it triggers a fresh member-center request.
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
import cn.rongcloud.zhongxingtong.server.response.MCJoinZlResponse;
import cn.rongcloud.zhongxingtong.server.response.MCResponse;
import cn.rongcloud.zhongxingtong.server.response.MCTongSharesResponse;
import cn.rongcloud.zhongxingtong.server.response.TGTypeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.CircleImageView;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNo;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.SelectableRoundedImageView;
import cn.rongcloud.zhongxingtong.ui.adapter.MemberCenterAdapter;
import cn.rongcloud.zhongxingtong.ui.widget.LineGridView;

import com.aliyun.svideo.common.utils.ToastUtils;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MemberCenter1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that doInBackground and onSuccess both switch on, so a new code must be added
     * to both.
     */
    private final static int MEMBER_CENTER_DATA = 10;
    private static final int MC_TONGSHARE = 13;
    public static final int JOIN_ZL = 12;
    public static final int TG_TYPE = 14;
    /**
     * Parallel to ints_icon: index i gives both the title and the icon file of grid item i. That
     * index also becomes the item id the click switch uses.
     */
    private String[] strs_name = {"合伙人", "加入众联", "转账"};
    private String[] ints_icon = {"icon_partner.png", "mc_12.png", "mc_16.png"};
    private LineGridView list_gridview;
    private MemberCenterAdapter memberCenterAdapter;
    private SharedPreferences sp;
    private String userId;
    private String mobile;
    private CircleImageView mine_header;
    private TextView tv_username;
    private TextView tv_money;
    private SelectableRoundedImageView iv_img1;
    private TextView tv_title1;
    private TextView tv_des1;
    private TextView tv_integral;
    private SelectableRoundedImageView iv_img2;
    private ImageView iv_left;
    private LinearLayout ll_loose;
    private LinearLayout ll_profit;
    private LinearLayout ll_jh;
    private LinearLayout ll_integral;
    /**
     * Last successful replies, read by onClick; tsData stays null until a share reply with code
     * 200 arrives.
     */
    private MCResponse.MCDataResponse mcData;
    private TextView tv_des2;
    private TextView tv_title2;
    private MCTongSharesResponse.MCTongSharesData tsData;
    private TGTypeResponse tgRes;

    /**
     * Builds the action grid from the fixed arrays, dropping items the member may not use. Item 0
     * needs a partner value that is non-empty and not "0", item 1 needs u_type exactly "1", and
     * item 2 is always kept. Ids keep the array index, not the list position. With partner "0" and
     * u_type "1" the list holds ids 1 and 2, and tapping the first item still reaches the join
     * case.
     */
    private void setMemberCenterList(String msgNum, String partner, String u_type) {

        List<MemberCenter> list = new ArrayList<>();
        for (int i = 0; i < strs_name.length; i++) {
            MemberCenter memberCenter = new MemberCenter();
            if (i == 0) {
                if (TextUtils.isEmpty(partner) || "0".equals(partner)) {
                    continue;
                } else {
                    memberCenter.setPartner(partner);
                }
            }
            if (i == 1) {
                if (TextUtils.isEmpty(u_type) || !"1".equals(u_type)) {
                    continue;
                } else {
                    memberCenter.setU_type(u_type);
                }
            }
            memberCenter.setId(i);
            memberCenter.setTitle(strs_name[i]);
            // Icons are loaded from the server: for item 2 the URL is TONG_URL followed by
            // public/android/mc_16.png.
            memberCenter.setIcon(BaseAction.TONG_URL + "public/android/" + ints_icon[i]);
            list.add(memberCenter);
        }
        // A new adapter replaces the old one on every member-center reply, so the grid follows the
        // latest partner and u_type.
        memberCenterAdapter = new MemberCenterAdapter(this, list);
        list_gridview.setAdapter(memberCenterAdapter);
        memberCenterAdapter.setOnItemButtonClick(new MemberCenterAdapter.OnItemButtonClick() {
            @Override
            public void onButtonClick(MemberCenter data, View view) {
                switch (data.getId()) {
                    case 0:
                        startActivity(new Intent(MemberCenter1Activity.this, MCPartner2Activity.class));
                        break;
                    case 1:
                        // The dialog stays up through the join reply and, on success, through the
                        // member-center request it triggers, whose handler dismisses it.
                        LoadDialog.show(mContext);
                        request(JOIN_ZL, true);// 加入众联
                        break;
                    case 2:
                        Intent intent = new Intent();
                        intent.setClass(mContext, AssignmentActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });


    }

    /**
     * Must run before initData, which writes into tv_username and mine_header found here.
     */
    public void initView() {
        list_gridview = findViewById(R.id.list_gridview);
        mine_header = findViewById(R.id.mine_header);
        tv_username = findViewById(R.id.tv_username);
        tv_money = findViewById(R.id.tv_money);
        iv_img1 = findViewById(R.id.iv_img1);
        tv_title1 = findViewById(R.id.tv_title1);
        tv_des1 = findViewById(R.id.tv_des1);
        tv_integral = findViewById(R.id.tv_integral);
        iv_img2 = findViewById(R.id.iv_img2);
        iv_left = findViewById(R.id.iv_left);
        ll_loose = findViewById(R.id.ll_loose);
        ll_integral = findViewById(R.id.ll_integral);
        ll_jh = findViewById(R.id.ll_jh);
        ll_profit = findViewById(R.id.ll_profit);
        tv_des2 = findViewById(R.id.tv_des2);
        tv_title2 = findViewById(R.id.tv_title2);

        iv_left.setOnClickListener(this);
        ll_loose.setOnClickListener(this);
        ll_integral.setOnClickListener(this);
        ll_jh.setOnClickListener(this);
        ll_profit.setOnClickListener(this);
    }

    public void initData() {
        // Login values come from the private config preferences; a missing key gives an empty
        // string.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        mobile = sp.getString("loginphone", "");
        String username = sp.getString("loginnickname", "");
        String userPortrait = sp.getString("loginPortrait", "");
        tv_username.setText(username);
        // With no stored login id the portrait is skipped, and initConrtol and the broadcast send
        // no requests either.
        if (!TextUtils.isEmpty(userId)) {
            String cachedUrl = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(userId, username, Uri.parse(userPortrait)));
            ImageLoader.getInstance().displayImage(cachedUrl, mine_header, App.getOptions());
        }
    }

    /**
     * One loading dialog covers three requests. Each of their success handlers and onFailure
     * dismisses it, so it closes on whichever reply or failure comes first.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(userId)) {
            LoadDialog.show(mContext);
            request(MEMBER_CENTER_DATA, true);// 获取会员中心基本信息
            request(MC_TONGSHARE, true);// 获取通股信息
            request(TG_TYPE, true);
        }

    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first after onCreate, so returning from any screen
        // launched here reloads the balance and shares.
        initConrtol();
        super.onResume();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == MEMBER_CENTER_DATA) {
            return new SealAction(this).getMCData(userId);
        } else if (requestCode == MC_TONGSHARE) {
            return new SealAction(this).getMCTongShares(userId);
        } else if (requestCode == JOIN_ZL) {
            return new SealAction(this).getMCjoinZlData(userId);
        } else if (requestCode == TG_TYPE) {
            return new SealAction(this).getTGType();
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        MCResponse dRes;
        MCTongSharesResponse tsRes;
        MCJoinZlResponse zRes;

        // Each case casts result to the response type its code's SealAction call returns, so these
        // cases must stay in step with doInBackground.
        switch (requestCode) {
            case TG_TYPE:
                tgRes = (TGTypeResponse) result;
                LoadDialog.dismiss(mContext);
                // TG_TYPE only reports errors here, and a response without code 200 is not kept.
                // The stored tgRes is read later by the ll_jh and ll_profit click handlers.
                if (tgRes.getCode() != 200) {
                    NToast.shortToast(mContext, tgRes.getMsg());
                    tgRes = null;
                }
                break;
            case JOIN_ZL:
                zRes = (MCJoinZlResponse) result;
                // On success the dialog is left open and member data is fetched again, so the grid
                // can drop or change the join item.
                if (zRes.getCode() == 200) {
                    NToast.shortToast(mContext, zRes.getMsg());
                    request(MEMBER_CENTER_DATA, true);
                } else {
                    LoadDialog.dismiss(mContext);
                    NToast.shortToast(mContext, zRes.getMsg());
                }
                break;
            case MEMBER_CENTER_DATA:
                dRes = (MCResponse) result;
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    mcData = dRes.getData();
                    // Money and points are shown with unit suffixes, e.g. a money value of 15.5
                    // reads 15.5元.
                    tv_money.setText(mcData.getMoney() + "元");
                    tv_integral.setText(mcData.getIntegral() + "分");
                    setMemberCenterList(mcData.getMsg(), mcData.getPartner(), mcData.getU_type());
                    // The second tile gets a fixed image and title, with the prestige value from
                    // the member reply as its text.
                    if (iv_img2 != null) {
                        iv_img2.setBackgroundResource(R.drawable.mc_6);
                        tv_title2.setText("给力指数");
                        tv_des2.setText(mcData.getPrestige());
                    }
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case MC_TONGSHARE:
                tsRes = (MCTongSharesResponse) result;
                LoadDialog.dismiss(mContext);
                if (tsRes.getCode() == 200) {
                    tsData = tsRes.getData();
                    // Total shares are unlocked plus locked, e.g. "30" and "12" give "42股".
                    // A null or empty field counts as 0. Integer.valueOf throws on a non-numeric
                    // field, and on a value above Integer.MAX_VALUE.
                    int num = parseStock(tsData.getUnlock_stock()) + parseStock(tsData.getLock_stock());
                    tv_des1.setText(String.valueOf(num) + "股");
                } else {
                    NToast.shortToast(mContext, tsRes.getMsg());
                }
                break;
        }
    }

    /**
     * Turns one share field into an int, e.g. "7" gives 7 and "" gives 0.
     */
    private static int parseStock(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.valueOf(value);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate; the action string must match the one used
        // there.
        BroadcastManager.getInstance(mContext).destroy("MC_CENTER_UPDATA");
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center1);
        setHeadVisibility(View.GONE);
        initView();
        initData();
        // The update broadcast refreshes member data and shares but not TG_TYPE, so tgRes keeps
        // its value from the last resume.
        BroadcastManager.getInstance(mContext).addAction("MC_CENTER_UPDATA", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (!TextUtils.isEmpty(userId)) {
                    LoadDialog.show(mContext);
                    request(MEMBER_CENTER_DATA, true);// 会员中心基本信息
                    request(MC_TONGSHARE, true);// 会员通股信息
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_loose:
                startActivity(new Intent(this, MCAccountActivity.class));
                break;
            case R.id.ll_integral:
                startActivity(new Intent(this, MCIntegralActivity.class));
                break;
            case R.id.ll_jh:
                // Activation needs a loaded share reply with a locked count; without one the tap
                // does nothing. A locked count of "0" gets a toast. Otherwise the TG type picks
                // the pay screen: "1" opens MCTongSharesPayActivity in lock mode and "2" opens
                // ShopTgPayActivity. Any other type, or a missing tgRes, opens nothing.
                if (tsData != null && !TextUtils.isEmpty(tsData.getLock_stock())) {
                    if ("0".equals(tsData.getLock_stock())) {
                        ToastUtils.show(mContext, "暂无可激活TG");
                        return;
                    }
                    if (tgRes != null) {
                        // getData() and getType() are assumed non-null whenever tgRes is set. Only
                        // a response with code 200 is kept in tgRes.
                        if (tgRes.getData().getType().equals("1")) {
                            intent = new Intent();
                            intent.setClass(mContext, MCTongSharesPayActivity.class);
                            intent.putExtra("type_by", "TYPE_BY_LOCK");
                            startActivity(intent);
                        }
                        if (tgRes.getData().getType().equals("2")) {
                            intent = new Intent();
                            intent.setClass(mContext, ShopTgPayActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.ll_profit:
                // The profit row opens the shares screen directly when nothing is locked. With
                // locked shares, e.g. "12", it first asks whether to activate them, showing that
                // count in the dialog text.
                if (tsData != null && !TextUtils.isEmpty(tsData.getLock_stock())) {
                    if ("0".equals(tsData.getLock_stock())) {
                        startActivity(new Intent(this, MCTongShares1Activity.class));
                    } else {
                        final DialogDesYesNo dialog = new DialogDesYesNo(mContext);
                        dialog.show();
                        dialog.setContent("您还有未激活通股" + tsData.getLock_stock() + "，是否去激活？");
                        dialog.setOnItemButtonClick(new DialogDesYesNo.OnItemButtonClick() {
                            @Override
                            public void onButtonClickYes(View view) {
                                // Yes routes by TG type exactly as the ll_jh case does; with tgRes
                                // null the dialog just closes.
                                dialog.dismiss();
                                if (tgRes != null) {
                                    if (tgRes.getData().getType().equals("1")) {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, MCTongSharesPayActivity.class);
                                        intent.putExtra("type_by", "TYPE_BY_LOCK");
                                        startActivity(intent);
                                    }
                                    if (tgRes.getData().getType().equals("2")) {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, ShopTgPayActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onButtonClickNo(View view) {
                                // No still takes the member to the shares screen, the same one the
                                // unlocked case opens.
                                startActivity(new Intent(MemberCenter1Activity.this, MCTongShares1Activity.class));
                                dialog.dismiss();
                            }
                        });

                    }

                }
                break;

        }
    }
}
