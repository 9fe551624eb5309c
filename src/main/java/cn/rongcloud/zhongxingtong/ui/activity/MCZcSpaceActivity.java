/*
 * Hub screen that loads two summaries for the logged-in user and routes taps to many feature
 * screens. onCreate binds the views and reads the user id and phone from the "config" preferences.
 * Each onResume fires two requests: the inviting user's profile and the member-center status. Each
 * request code is mapped to a SealAction call in doInBackground, and the result comes back under
 * the same code in onSuccess or onFailure. The cached responses decide which entries are visible
 * and what several click handlers do.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.FidUserResponse;
import cn.rongcloud.zhongxingtong.server.response.FriendInvitationResponse;
import cn.rongcloud.zhongxingtong.server.response.MCResponse;
import cn.rongcloud.zhongxingtong.server.response.VipShopResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesSpecialMoney;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesZyz;
import cn.rongcloud.zhongxingtong.server.widget.DialogVipShop;
import cn.rongcloud.zhongxingtong.server.widget.DialogWithYesOrNoUtils;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.utils.ImageUtil;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

//聚量中心
//我的邀请·会员中心·信任组申请·实体申请·团队管理·二次查询
//志愿者·英雄榜
public class MCZcSpaceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entry rows bound in initView; a tap on any of them lands in the shared onClick switch.
     */
    private LinearLayout ll_team, ll_code, ll_poster, ll_promote, ll_assist_register, ll_claim_center, ll_claim_request;
    private SharedPreferences sp;
    private String userId, mobile;
    private ImageView user_header;
    private TextView user_phone, user_nickname, tv_id;
    private LinearLayout ll_user_body;
    private TextView tv_add_friend, tv_search_fuid;
    private TextView tv_yaoqing_num;
    /**
     * Last inviting-user profile (ZCTEAM_FID_DATA); onClick reads it for the add-friend button,
     * whose label it also sets.
     */
    private FidUserResponse response;
    /**
     * Request codes for the base request/doInBackground/onSuccess round trip; they only need to
     * differ from one another so each result is routed to its own branch.
     */
    private static final int ADD_FRIEND = 10086;
    /**
     * Friend-request note, set in the edit dialog callback before ADD_FRIEND is requested, then
     * read in doInBackground.
     */
    private String addMessage;
    private LinearLayout ll_heroes;
    private static final int MEMBER_CENTER_DATA = 10;
    private static final int ZCTEAM_FID_DATA = 11;
    private static final int GET_VIP_SHOP_DATA = 12;
    private LinearLayout ll_xinrenzu;
    /**
     * Last member-center response; it stays null until the first MEMBER_CENTER_DATA success, and
     * the trust-group and volunteer handlers skip their work while it is null.
     */
    MCResponse mCResponse;
    private LinearLayout ll_zhiyuanzhe;
    LinearLayout ll_jl_1;
    LinearLayout ll_jl_2;
    LinearLayout ll_jl_3;
    LinearLayout ll_jl_4;
    LinearLayout ll_jl_5;
    private LinearLayout ll_qun_haowu;
    ImageView iv_top;

    /**
     * Binds views and registers this activity as click listener for each tappable view, so every
     * tap is dispatched by view id in onClick.
     */
    public void initView() {
        tv_id = (TextView) findViewById(R.id.tv_id);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_nickname = (TextView) findViewById(R.id.user_nickname);
        user_header = (ImageView) findViewById(R.id.user_header);
        tv_add_friend = (TextView) findViewById(R.id.tv_add_friend);
        ll_team = (LinearLayout) findViewById(R.id.ll_team);
        ll_code = (LinearLayout) findViewById(R.id.ll_code);
        ll_poster = (LinearLayout) findViewById(R.id.ll_poster);
        ll_promote = (LinearLayout) findViewById(R.id.ll_promote);
        ll_assist_register = (LinearLayout) findViewById(R.id.ll_assist_register);


        ll_claim_center = (LinearLayout) findViewById(R.id.ll_claim_center);
        ll_claim_request = (LinearLayout) findViewById(R.id.ll_claim_request);

        ll_user_body = (LinearLayout) findViewById(R.id.ll_user_body);
        tv_search_fuid = (TextView) findViewById(R.id.tv_search_fuid);

        ll_heroes = (LinearLayout) findViewById(R.id.ll_heroes);

        ll_team.setOnClickListener(this);
        ll_code.setOnClickListener(this);
        ll_poster.setOnClickListener(this);
        ll_promote.setOnClickListener(this);
        ll_assist_register.setOnClickListener(this);
        tv_add_friend.setOnClickListener(this);
        ll_claim_center.setOnClickListener(this);
        ll_claim_request.setOnClickListener(this);
        tv_search_fuid.setOnClickListener(this);
        ll_heroes.setOnClickListener(this);

        ll_xinrenzu = (LinearLayout) findViewById(R.id.ll_xinrenzu);
        ll_xinrenzu.setOnClickListener(this);

        ll_zhiyuanzhe = (LinearLayout) findViewById(R.id.ll_zhiyuanzhe);
        ll_zhiyuanzhe.setOnClickListener(this);

        ll_jl_1 = (LinearLayout) findViewById(R.id.ll_jl_1);
        ll_jl_1.setOnClickListener(this);
        ll_jl_2 = (LinearLayout) findViewById(R.id.ll_jl_2);
        ll_jl_2.setOnClickListener(this);
        ll_jl_3 = (LinearLayout) findViewById(R.id.ll_jl_3);
        ll_jl_3.setOnClickListener(this);
        ll_jl_4 = (LinearLayout) findViewById(R.id.ll_jl_4);
        ll_jl_4.setOnClickListener(this);
        ll_jl_5 = (LinearLayout) findViewById(R.id.ll_jl_5);
        ll_jl_5.setOnClickListener(this);

        tv_yaoqing_num = (TextView) findViewById(R.id.tv_yaoqing_num);

        iv_top = (ImageView) findViewById(R.id.iv_top);
        iv_top.setOnClickListener(this);

        ll_qun_haowu = (LinearLayout) findViewById(R.id.ll_qun_haowu);
        ll_qun_haowu.setOnClickListener(this);
    }

    /**
     * Must run before any request, because userId feeds every SealAction call; an absent key
     * yields an empty string, not null.
     */
    public void initData() {
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        userId = sp.getString("loginid", "");
        mobile = sp.getString("loginphone", "");
    }

    /**
     * Requests both summaries; onSuccess fills the inviter card and the entry visibility from
     * them.
     */
    public void initConrtol() {
        request(ZCTEAM_FID_DATA, true);
        request(MEMBER_CENTER_DATA, true);
    }

    /**
     * Refreshing here instead of in onCreate reloads both summaries each time the user returns, so
     * changes made on pushed screens show up.
     */
    @Override
    protected void onResume() {
        initConrtol();
        super.onResume();
    }

    /**
     * Runs a blocking call for the given code; id is only used for ADD_FRIEND, where it is the
     * target user id passed through request. An unknown code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object o = null;
        if (requestCode == ZCTEAM_FID_DATA) {
            o = new SealAction(this).getFidData(userId);
        } else if (requestCode == MEMBER_CENTER_DATA) {
            o = new SealAction(this).getMCData(userId);
        } else if (requestCode == ADD_FRIEND) {
            o = action.sendFriendInvitation(userId, id, null, addMessage);
        } else if (requestCode == GET_VIP_SHOP_DATA) {
            o = new SealAction(this).getVipShopData(userId);
        }
        return o;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_zcspace);
        setTitle("聚量中心");
        initView();
        initData();
    }

    /**
     * Routes each tap by view id; several cases share one target by falling through, and some
     * branch on cached server status strings.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_qun_haowu:
                //好物列表
                startActivity(new Intent(mContext, HaoWuListActivity.class));
                break;
            case R.id.iv_top:
                //文化艺术
                startActivity(new Intent(mContext, CultureArtListActivity.class));
                break;
            case R.id.ll_jl_5:
                //商城，先查询店铺状态
                LoadDialog.show(mContext);
                request(GET_VIP_SHOP_DATA, true);
                break;
            // No break, so ll_jl_4 falls into ll_team and both open the same team screen.
            case R.id.ll_jl_4:
                //团队管理
            case R.id.ll_team:
                startActivity(new Intent(this, MCZcTeam1Activity.class));
                break;
            case R.id.ll_jl_3:
                //实体申请
                startActivity(new Intent(mContext, ApplicantEntityListActivity.class));
                break;
            // Both trust-group entries share this branch. The status string picks the outcome: "0"
            // or "2" show a notice, "3" or "5" open the apply form, "4" opens the details. Any
            // other value does nothing.
            case R.id.ll_xinrenzu:
            case R.id.ll_jl_2:
                //信任组申请
                if (mCResponse == null) {
                    break;
                }
                if ("2".equals(mCResponse.getData().getTrust_group_is_show())||"0".equals(mCResponse.getData().getTrust_group_is_show())) {
                    final DialogDesYesSpecialMoney dialogDesYes = new DialogDesYesSpecialMoney(mContext);
                    dialogDesYes.show();
                    dialogDesYes.setContent("暂无资格申请信任组");
                    dialogDesYes.setOnItemButtonClick(new DialogDesYesSpecialMoney.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes.dismiss();
                        }
                    });
                    break;
                } else if ("3".equals(mCResponse.getData().getTrust_group_is_show())||"5".equals(mCResponse.getData().getTrust_group_is_show())) {
                    //去申请界面
                    startActivity(new Intent(mContext, TrustGroupApplyActivity.class));
                    break;
                } else if ("4".equals(mCResponse.getData().getTrust_group_is_show())) {
                    //去查看信任组界面
                    intent = new Intent(mContext, TrustGroupDetailsActivity.class);
                    startActivity(intent);
                    break;
                }
                // Reached for a status not listed above, for example "1", and it silently ignores
                // the tap.
                break;
            case R.id.ll_jl_1:
                //会员中心，开启手势锁时先验证

                boolean isSafe = sp.getBoolean("isSafe", false);
                String safePsw = sp.getString("safePsw", "");
                if (isSafe && !TextUtils.isEmpty(safePsw)) {
                    Intent lockIntent = new Intent(mContext, GestrueLockAcitviy.class);
                    // lock_type 1 is the value this screen passes to the lock activity for this
                    // flow.
                    lockIntent.putExtra("lock_type", 1);
                    startActivity(lockIntent);
                } else {
                    startActivity(new Intent(mContext, MemberCenter2Activity.class));
                }

                break;
            case R.id.ll_heroes:
                intent = new Intent(this, Heroes1Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_code:
                intent = new Intent(this, MCZcCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_poster:
                startActivity(new Intent(this, MCZcPosterActivity.class));
                break;
            case R.id.ll_promote:
                startActivity(new Intent(this, MCZcPromoteActivity.class));
                break;
            case R.id.ll_assist_register:
                // The assisted-registration screen gets the current user's id and phone as extras
                // read in initData.
                intent = new Intent();
                intent.setClass(this, MCRegisterActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                break;
            case R.id.tv_add_friend:
                // The friend flag from the inviter profile selects the action: "0" dials the
                // inviter's number, "2" asks for a note and sends a friend request, "1" opens a
                // private chat. The same flag set the button label in onSuccess.
                if ("0".equals(response.getData().getF_user_info().getFriend())) {
                    //需要打电话即需要发送邀请
                    Intent intent2 = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + response.getData().getF_user_info().getMobile());
                    intent2.setData(data);
                    startActivity(intent2);
                }
                if ("2".equals(response.getData().getF_user_info().getFriend())) {
                    //需要填写备注即申请加好友
                    DialogWithYesOrNoUtils.getInstance().showEditDialog(mContext,
                            getString(R.string.add_text),
                            getString(R.string.confirm), new DialogWithYesOrNoUtils.DialogCallBack() {
                                @Override
                                public void executeEvent() {

                                }

                                @Override
                                public void executeEditEvent(String editText) {
                                    // An empty note falls back to "我是" plus the stored nickname;
                                    // if that preference is missing too, the message is just "我是".
                                    if (TextUtils.isEmpty(editText)) {
                                        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
                                        addMessage = "我是" + sp.getString("loginnickname", "");
                                    } else {
                                        addMessage = editText;
                                    }
                                    LoadDialog.show(mContext);
                                    // This overload passes the inviter's user id as the id
                                    // argument that doInBackground hands to sendFriendInvitation.
                                    request(response.getData().getF_user_info().getUser_id(), ADD_FRIEND);
                                }

                                @Override
                                public void updatePassword(String oldPassword, String newPassword) {

                                }
                            });
                }
                if ("1".equals(response.getData().getF_user_info().getFriend())) {
                    RongIM.getInstance().startPrivateChat(mContext, response.getData().getF_user_info().getUser_id(), response.getData().getF_user_info().getNickname());
                }
                break;
            case R.id.ll_claim_center:
                //认领中心
                startActivity(new Intent(this, ClaimCenterListActivity.class));
                break;
            case R.id.ll_claim_request:
                //认领申请
                startActivity(new Intent(this, ShenClaimCenterListActivity.class));
                break;
            case R.id.tv_search_fuid:
                //二次查询
                startActivity(new Intent(this, ClaimCenterListFuidActivity.class));
                break;
            case R.id.ll_zhiyuanzhe:
                //志愿者申领
                if (mCResponse == null) {
                    break;
                }
                // Volunteer status "5" opens the application with the agreement text as the
                // "xieyi" extra, and "2" opens the details screen. Any other status shows a dialog
                // built from status, time and intro.
                if ("5".equals(mCResponse.getData().getVolunteer_status())) {
                    intent = new Intent();
                    intent.setClass(mContext, ZyzApplyActivity.class);
                    intent.putExtra("xieyi", mCResponse.getData().getVolunteer_agreement());
                    startActivity(intent);
                } else if ("2".equals(mCResponse.getData().getVolunteer_status())) {
                    intent = new Intent();
                    intent.setClass(mContext, ZyzDetailsActivity.class);
                    startActivity(intent);
                } else {
                    //去弹窗
                    final DialogDesYesZyz dialogDesYes2 = new DialogDesYesZyz(mContext);
                    dialogDesYes2.show();
                    dialogDesYes2.setContent(mCResponse.getData().getVolunteer_status(), mCResponse.getData().getVolunteer_ctime(), mCResponse.getData().getVolunteer_intro());
                    dialogDesYes2.setOnItemButtonClick(new DialogDesYesZyz.OnItemButtonClick() {
                        @Override
                        public void onButtonClickYes(View view) {
                            dialogDesYes2.dismiss();
                            //重新申领
                            if ("3".equals(mCResponse.getData().getVolunteer_status()) || "4".equals(mCResponse.getData().getVolunteer_status())) {
                                Intent applyIntent = new Intent();
                                applyIntent.setClass(mContext, ZyzApplyActivity.class);
                                applyIntent.putExtra("xieyi", mCResponse.getData().getVolunteer_agreement());
                                startActivity(applyIntent);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles finished requests by code; each branch casts result to the response type its
     * doInBackground call returns, so a code and its call must stay paired.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        FriendInvitationResponse vipShopResponse;
        switch (requestCode) {
            case GET_VIP_SHOP_DATA:
                VipShopResponse vipShopResponse1 = (VipShopResponse) result;
                // Dismissed before checking the code, so the spinner shown on the shop tap ends on
                // success and on a server error alike.
                LoadDialog.dismiss(mContext);
                if (vipShopResponse1.getCode() == 200) {
                    // Status "1" shows the upgrade prompt, whose confirm button opens the upgrade
                    // list; any other status opens the user's shop.
                    if ("1".equals(vipShopResponse1.getData().getInfo().getStatus())) {
                        final DialogVipShop dialogVipShop = new DialogVipShop(mContext);
                        dialogVipShop.show();
                        dialogVipShop.setTxt(vipShopResponse1.getData().getInfo().getMsg());
                        dialogVipShop.setOnItemButtonClick(new DialogVipShop.OnItemButtonClick() {
                            @Override
                            public void onButtonClickKaitong(View view) {
                                dialogVipShop.dismiss();
                                startActivity(new Intent(mContext, VipShopUpgradeListActivity.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(mContext, VipMyShopActivity.class));
                    }
                } else {
                    NToast.shortToast(mContext, vipShopResponse1.getMsg());
                }
                break;
            case ZCTEAM_FID_DATA:
                // Dismissing here is harmless even though initConrtol shows no dialog, and it also
                // closes any spinner still open.
                LoadDialog.dismiss(mContext);
                response = (FidUserResponse) result;
                if (response.getCode() == 200) {
                    // An empty id or "0" means there is no inviter: the card and the add-friend
                    // button are hidden and the lookup entry is shown instead.
                    if (TextUtils.isEmpty(response.getData().getF_user_info().getUser_id()) || "0".equals(response.getData().getF_user_info().getUser_id())) {
                        ll_user_body.setVisibility(View.GONE);
                        tv_add_friend.setVisibility(View.GONE);
                        tv_search_fuid.setVisibility(View.VISIBLE);
                    } else {
                        ll_user_body.setVisibility(View.VISIBLE);
                        tv_add_friend.setVisibility(View.VISIBLE);
                        tv_search_fuid.setVisibility(View.GONE);
                        ImageLoader.getInstance().displayImage(response.getData().getF_user_info().getFace(), user_header, ImageUtil.MyDisplayImageOptions());
                        tv_id.setText("我的邀请老师：ID " + response.getData().getF_user_info().getUser_id());
                        user_phone.setText(response.getData().getF_user_info().getMobile());
                        user_nickname.setText("昵称" + response.getData().getF_user_info().getNickname());
                        // A friend flag other than "0", "1" or "2" keeps the button's previous
                        // text.
                        if ("0".equals(response.getData().getF_user_info().getFriend())) {
                            tv_add_friend.setText("邀请下载APP");
                        } else if ("1".equals(response.getData().getF_user_info().getFriend())) {
                            tv_add_friend.setText("发送消息");
                        } else if ("2".equals(response.getData().getF_user_info().getFriend())) {
                            tv_add_friend.setText("加为好友");
                        }
                    }
                } else {
                    NToast.shortToast(mContext, ((FidUserResponse) result).getMsg());
                }
                break;
            case ADD_FRIEND:
                vipShopResponse = (FriendInvitationResponse) result;
                // Both outcomes dismiss the spinner shown in the edit dialog callback; only the
                // toast differs.
                if (vipShopResponse.getCode() == 200) {
                    LoadDialog.dismiss(mContext);
                    NToast.shortToast(mContext, getString(R.string.request_success));
                } else {
                    LoadDialog.dismiss(mContext);
                    NToast.shortToast(mContext, ((FriendInvitationResponse) result).getMsg());
                }
                break;
            case MEMBER_CENTER_DATA:
                // Stored before the code check, so a non-200 response also replaces the cached
                // data used by onClick.
                mCResponse = (MCResponse) result;
                LoadDialog.dismiss(mContext);
                if (mCResponse.getCode() == 200) {
                    // "0" hides an entry completely; any other value keeps it visible, and onClick
                    // then decides what a tap does.
                    if ("0".equals(mCResponse.getData().getVolunteer_status())) {
                        ll_zhiyuanzhe.setVisibility(View.GONE);
                    } else {
                        ll_zhiyuanzhe.setVisibility(View.VISIBLE);
                    }

                    if ("0".equals(mCResponse.getData().getTrust_group_is_show())) {
                        ll_xinrenzu.setVisibility(View.GONE);
                    } else {
                        ll_xinrenzu.setVisibility(View.VISIBLE);
                    }

                    // The invitation count is shown with the "人" suffix, for example 12 becomes
                    // "12人".
                    tv_yaoqing_num.setText(mCResponse.getData().getUser_invitation() + "人");

                } else {
                    NToast.shortToast(mContext, mCResponse.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Always closes the spinner first so a failed shop or friend request cannot leave it open.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            // Only the inviter and friend-request codes toast, and only when result is the
            // expected response type; failures of the other two codes are silent and keep the
            // earlier cached data.
            case ZCTEAM_FID_DATA:
                if (result instanceof FidUserResponse) {
                    NToast.shortToast(mContext, ((FidUserResponse) result).getMsg());
                }
                break;
            case ADD_FRIEND:
                if (result instanceof FriendInvitationResponse) {
                    NToast.shortToast(mContext, ((FriendInvitationResponse) result).getMsg());
                }
                break;
        }

    }
}
