/*
 * Shows one invited member's details and actions, with the member named by the "uid" intent extra.
 * onCreate requests the TG type and, if a login id is stored, the member details; fields and
 * button labels are filled only when the details reply succeeds. Button taps branch on the loaded
 * member's friend status and locked stock, and on the last TG type reply. A reload also runs when
 * the MC_ZC_TEAM_DETAILS_UPDATA broadcast arrives. A successful relationship removal broadcasts
 * UPDATA_MCZCTEAM and closes the screen.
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
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCZcTeam;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.broadcast.BroadcastManager;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.FriendInvitationResponse;
import cn.rongcloud.zhongxingtong.server.response.MCZcTeamDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.MCZcTeamInviteResponse;
import cn.rongcloud.zhongxingtong.server.response.RemovalRelationshipResponse;
import cn.rongcloud.zhongxingtong.server.response.TGTypeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNoMTeamDetails;
import cn.rongcloud.zhongxingtong.server.widget.DialogWithYesOrNoUtils;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.SelectableRoundedImageView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

/*
    注册团队---详情
 */
public class MCZcTeamDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes dispatched in doInBackground, onSuccess and onFailure; each must be unique.
     */
    private static final int ZCTEAM_DATA_ACT = 12;
    private static final int ZCTEAM_DETAILS_DATA = 11;
    private static final int REMOVAL = 15;
    public static final int TG_TYPE = 14;
    TextView user_nickname, tv_nickname, user_phone, tv_id, tv_time, tv_lock_stock, tv_invite, tv_register, tv_jh, tv_xiezhuyaoqing, tv_sub_count, tv_money, tv_integral, tv_prestige, tv_xiezhujihuo, tv_unlock_stock, tv_relieve_relationship, tv_add_friend;
    /**
     * Member shown on screen; null until the first successful details reply, then replaced on each
     * reload.
     */
    MCZcTeam data;
    SelectableRoundedImageView user_header;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Id of the member to show, from the "uid" intent extra; sent with the login id when loading
     * details.
     */
    private String uid;
    /**
     * Last TG type reply; the activate button does nothing while this is null.
     */
    private TGTypeResponse tgRes;
    private static final int ADD_FRIEND = 10086;
    private String addMessage;

    private String type = "1";
    public static final String TYPE1 = "1";
    public static final String TYPE2 = "2";

    public void initView() {
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_prestige = (TextView) findViewById(R.id.tv_prestige);
        tv_unlock_stock = (TextView) findViewById(R.id.tv_unlock_stock);
        tv_lock_stock = (TextView) findViewById(R.id.tv_lock_stock);

        tv_invite = (TextView) findViewById(R.id.tv_invite);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_jh = (TextView) findViewById(R.id.tv_jh);
        tv_add_friend = (TextView) findViewById(R.id.tv_add_friend);

        user_header = (SelectableRoundedImageView) findViewById(R.id.user_header);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_nickname = (TextView) findViewById(R.id.user_nickname);

        tv_xiezhuyaoqing = (TextView) findViewById(R.id.tv_xiezhuyaoqing);
        tv_xiezhujihuo = (TextView) findViewById(R.id.tv_xiezhujihuo);
        tv_sub_count = (TextView) findViewById(R.id.tv_sub_count);
        tv_relieve_relationship = (TextView) findViewById(R.id.tv_relieve_relationship);

        // Five views get this activity as click listener; onClick tells them apart by view id.
        tv_invite.setOnClickListener(this);

        tv_xiezhujihuo.setOnClickListener(this);
        tv_xiezhuyaoqing.setOnClickListener(this);
        tv_add_friend.setOnClickListener(this);
        tv_relieve_relationship.setOnClickListener(this);
    }

    /**
     * Copies the loaded member into the views. It needs data to be non-null, so it runs only after
     * a successful details reply.
     */
    public void initData() {
        // The remove-relationship view is hidden on every load, so its tap branch is not reachable
        // from the screen.
        tv_relieve_relationship.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(data.getFace(), user_header, App.getOptions());
        tv_id.setText("ID " + data.getUser_id());
        tv_time.setText("邀请时间：" + data.getReg_time());
        user_phone.setText(data.getMobile());
        user_nickname.setText(data.getNickname());

        tv_money.setText("余额：" + data.getMoney() + "元");
        tv_sub_count.setText("已邀请：" + data.getSub_count() + "人");
        tv_integral.setText("积分：" + data.getIntegral());
        tv_prestige.setText("给力指数：" + data.getPrestige());

        tv_lock_stock.setText("锁定TG：" + data.getLock_stock() + "股");
        tv_unlock_stock.setText("通股总数：" + data.getUnlock_stock() + "股");

        // 团队里面没有邀请注册属于好友
        tv_xiezhuyaoqing.setVisibility(View.GONE);

        // A lock stock of "0" labels the activate button as having nothing to activate, and
        // onClick then ignores taps. Any other value, including null, gives the plain activate
        // label.
        if ("0".equals(data.getLock_stock())) {
            tv_xiezhujihuo.setText("没有锁定TG可激活");
        } else {
            tv_xiezhujihuo.setText("协助激活");
        }

        // Friend status chooses the button's label, which must match the action onClick takes for
        // the same value. "0" means not registered (dial), "1" means already a friend (chat) and
        // "2" means registered but not a friend (add). Any other value leaves the button's
        // visibility and text unchanged.
        if ("0".equals(data.getFriend())) {
            tv_add_friend.setVisibility(View.VISIBLE);
            tv_add_friend.setText("邀请下载APP");
        } else if ("1".equals(data.getFriend())) {
            tv_add_friend.setVisibility(View.VISIBLE);
            tv_add_friend.setText("发送消息");
        } else if ("2".equals(data.getFriend())) {
            tv_add_friend.setVisibility(View.VISIBLE);
            tv_add_friend.setText("加为好友");
        }
    }

    /**
     * Reloads the member details if a login id is stored; called from onCreate and again on each
     * update broadcast.
     */
    public void initConrtol() {
        //判断本地是否有用户登录信息
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            request(ZCTEAM_DETAILS_DATA, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TG type is requested before the details. Only the details request shows the loading
        // dialog, and the first reply to arrive dismisses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_zcteam_details);
        setTitle("用户详情");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id = sp.getString("loginid", "");
        type = getIntent().getStringExtra("type");

        uid = getIntent().getStringExtra("uid");
        initView();
        request(TG_TYPE, true);
        initConrtol();
        // Another screen can send this action to make this one reload the member's details. The
        // same action name must be passed to destroy in onDestroy, or the receiver stays
        // registered.
        BroadcastManager.getInstance(mContext).addAction("MC_ZC_TEAM_DETAILS_UPDATA", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initConrtol();
            }
        });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager.getInstance(mContext).destroy("MC_ZC_TEAM_DETAILS_UPDATA");
        super.onDestroy();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == ZCTEAM_DATA_ACT) {
            return new SealAction(this).getMCZcTeamAct(user_id, id);
        } else if (requestCode == TG_TYPE) {
            return new SealAction(this).getTGType1();
        } else if (requestCode == ADD_FRIEND) {
            return action.sendFriendInvitation(user_id, id, null, addMessage);
        } else if (requestCode == REMOVAL) {
            // Reads the member id from data, not from id, so this request needs the details to
            // have loaded first.
            return action.removalRelationship(user_id, data.getUser_id());
        } else if (requestCode == ZCTEAM_DETAILS_DATA) {
            // The shown member's id comes first, the login id second.
            return new SealAction(this).getMCZcTeamDetails(uid, user_id);
        }
        return null;
    }

    /**
     * Treats code 200 in the response body as success; other codes show the server's message,
     * except the TG type reply, which only shows one on failure.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case ZCTEAM_DETAILS_DATA:
                MCZcTeamDetailsResponse dRes = (MCZcTeamDetailsResponse) result;
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    data = dRes.getData().getInfo();
                    // Every successful reload refills all fields and labels from the new data.
                    initData();
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case ZCTEAM_DATA_ACT:
                MCZcTeamInviteResponse dRes1 = (MCZcTeamInviteResponse) result;
                LoadDialog.dismiss(mContext);
                if (dRes1.getCode() == 200) {
                    NToast.shortToast(mContext, dRes1.getMsg());
                } else {
                    NToast.shortToast(mContext, dRes1.getMsg());
                }
                break;
            case TG_TYPE:
                // A failed reply is still stored here, so the activate button reads getData() from
                // it.
                tgRes = (TGTypeResponse) result;
                LoadDialog.dismiss(mContext);
                if (tgRes.getCode() != 200) {
                    NToast.shortToast(mContext, tgRes.getMsg());
                }
                break;
            case REMOVAL:
                RemovalRelationshipResponse dRes3 = (RemovalRelationshipResponse) result;
                LoadDialog.dismiss(mContext);
                // After removal the screen sends UPDATA_MCZCTEAM so listening screens can refresh,
                // then closes, since the member is no longer in the user's team.
                if (dRes3.getCode() == 200) {
                    BroadcastManager.getInstance(mContext).sendBroadcast("UPDATA_MCZCTEAM");
                    finish();
                } else {
                    NToast.shortToast(mContext, dRes3.getMsg());
                }
                break;
            case ADD_FRIEND:
                FriendInvitationResponse response = (FriendInvitationResponse) result;
                if (response.getCode() == 200) {
                    LoadDialog.dismiss(mContext);
                    NToast.shortToast(mContext, getString(R.string.request_success));
                } else {
                    LoadDialog.dismiss(mContext);
                    NToast.shortToast(mContext, ((FriendInvitationResponse) result).getMsg());
                }
                break;
        }
    }

    /**
     * Dismisses the loading dialog for every code, then shows the server's message only when the
     * failure carries a response of the expected type. TG_TYPE failures show nothing.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case ZCTEAM_DETAILS_DATA:
                if (result instanceof MCZcTeamDetailsResponse) {
                    NToast.shortToast(mContext, ((MCZcTeamDetailsResponse) result).getMsg());
                }
                break;
            case ZCTEAM_DATA_ACT:
                if (result instanceof MCZcTeamInviteResponse) {
                    NToast.shortToast(mContext, ((MCZcTeamInviteResponse) result).getMsg());
                }
                break;
            case REMOVAL:
                if (result instanceof RemovalRelationshipResponse) {
                    NToast.shortToast(mContext, ((RemovalRelationshipResponse) result).getMsg());
                }
                break;
            case ADD_FRIEND:
                if (result instanceof FriendInvitationResponse) {
                    NToast.shortToast(mContext, ((FriendInvitationResponse) result).getMsg());
                }
                break;
        }
    }

    /**
     * Handles taps on the action views. Most branches need the details to have loaded; the friend
     * and invite branches return early while data is null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_friend:
                if (data == null) {
                    break;
                }
                // 未注册
                if ("0".equals(data.getFriend())) {
                    // ACTION_DIAL only fills in the member's number in the dialer and does not
                    // place the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    Uri telUri = Uri.parse("tel:" + data.getMobile());
                    dialIntent.setData(telUri);
                    startActivity(dialIntent);
                }
                //已经是好友 --可以发信息
                if ("1".equals(data.getFriend())) {
                    // Opens a chat-SDK private chat keyed by the member's user id.
                    RongIM.getInstance().startPrivateChat(mContext, data.getUser_id(), data.getNickname());
                }
                //已注册，未加好友
                if ("2".equals(data.getFriend())) {
                    DialogWithYesOrNoUtils.getInstance().showEditDialog(mContext, getString(R.string.add_text), getString(R.string.confirm), new DialogWithYesOrNoUtils.DialogCallBack() {
                        @Override
                        public void executeEvent() {
                        }

                        @Override
                        public void executeEditEvent(String editText) {
                            // An empty message falls back to "我是" plus the stored login nickname,
                            // or "我是" alone when none is stored. addMessage is set before the
                            // request, because doInBackground reads it.
                            if (TextUtils.isEmpty(editText)) {
                                SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                                addMessage = "我是" + sp.getString("loginnickname", "");
                            } else {
                                addMessage = editText;
                            }
                            LoadDialog.show(mContext);
                            request(data.getUser_id(), ADD_FRIEND);
                        }

                        @Override
                        public void updatePassword(String oldPassword, String newPassword) {

                        }
                    });
                }
                break;
            case R.id.tv_invite:
                if (data == null) {
                    break;
                }
                LoadDialog.show(mContext);
                // The member's user id goes in as the id that doInBackground uses for the invite
                // call.
                request(data.getUser_id(), ZCTEAM_DATA_ACT);
                break;
            case R.id.tv_relieve_relationship:
                DialogDesYesNoMTeamDetails dialogDesYesNo = new DialogDesYesNoMTeamDetails(mContext);
                dialogDesYesNo.show();
                dialogDesYesNo.setContent("解除邀请关系后，将最多扣除双方锁定通股1000TG");
                dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNoMTeamDetails.OnItemButtonClick() {
                    @Override
                    public void onButtonClickYes(View view) {
                        // The removal runs only after the user confirms the warning dialog; the No
                        // button just closes it.
                        dialogDesYesNo.dismiss();
                        LoadDialog.show(mContext);
                        request(REMOVAL, true);
                    }

                    @Override
                    public void onButtonClickNo(View view) {
                        dialogDesYesNo.dismiss();
                    }
                });
                break;
            case R.id.tv_xiezhujihuo:
                // Activation opens a pay screen chosen by the TG type, carrying the member id as
                // "uid". Type "1" opens the TG shares pay screen in lock mode and "2" opens the
                // shop TG pay screen; any other type, or a lock stock of "0", does nothing.
                if (!"0".equals(data.getLock_stock())) {
                    if (tgRes != null) {
                        if (tgRes.getData().getType().equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, MCTongSharesPayActivity.class);
                            intent.putExtra("type_by", "TYPE_BY_LOCK");
                            intent.putExtra("uid", data.getUser_id());
                            startActivity(intent);
                        }
                        if (tgRes.getData().getType().equals("2")) {
                            Intent intent = new Intent();
                            intent.putExtra("uid", data.getUser_id());
                            intent.setClass(mContext, ShopTgPayActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.tv_xiezhuyaoqing:
                // Opens the child register screen with the member's id and mobile. The view is
                // hidden in initData, so this branch is not reached from the screen.
                Intent intent = new Intent();
                intent.setClass(this, MCRegisterChlidActivity.class);
                intent.putExtra("user_id", data.getUser_id());
                intent.putExtra("mobile", data.getMobile());
                startActivity(intent);
                break;
        }
    }
}
