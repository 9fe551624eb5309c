/*
 * Shows another user's profile and lets the logged-in user dial, chat with, befriend or send a
 * request to that user. onCreate reads the logged-in ID from the "config" preferences and the
 * viewed user's ID from the "other_user_id" extra. initConrtol then sends the TG_TYPE and CC_DATA
 * requests, but only when the logged-in ID is not empty. A successful CC_DATA reply stores data
 * and calls initData to paint the views, and the click handlers read data, so they rely on that
 * reply having arrived. tgRes, kept from the TG_TYPE reply, picks which payment screen
 * tv_xiezhujihuo opens.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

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
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.ClaimCenterDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.FriendInvitationResponse;
import cn.rongcloud.zhongxingtong.server.response.MCZcTeamInviteResponse;
import cn.rongcloud.zhongxingtong.server.response.RemovalRelationshipResponse;
import cn.rongcloud.zhongxingtong.server.response.ShenClaimCenterResponse;
import cn.rongcloud.zhongxingtong.server.response.TGTypeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogDesYesNoClaimCenter;
import cn.rongcloud.zhongxingtong.server.widget.DialogWithYesOrNoUtils;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.server.widget.SelectableRoundedImageView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

public class ClaimCenterDetailsActivity extends BaseActivity implements View.OnClickListener{
    TextView tv_invite,tv_xiezhujihuo,tv_xiezhuyaoqing,tv_id,tv_jh,tv_nickname,tv_add_friend
            ,user_phone,user_nickname,tv_sub_count,tv_integral,tv_prestige,tv_lock_stock,tv_unlock_stock,tv_money,tv_time,tv_register,tv_claim_requst;
    /**
     * Request codes shared by doInBackground, onSuccess and onFailure; the switches pick a branch
     * by value alone, so the five codes (12, 15, 10086, 11, 14) must stay distinct within this
     * activity.
     */
    private static final int ZCTEAM_DATA_ACT = 12;
    private static final int ADD_DATA = 15;
    /**
     * Viewed user's details; null until a CC_DATA reply with code 200 arrives, and replaced by
     * each such reply.
     */
    MCZcTeam data;
    SelectableRoundedImageView user_header;
    /**
     * user_id is the logged-in ID, other_user_id the viewed user's ID, and mContent the text from
     * the claim dialog, which ADD_DATA sends.
     */
    private String user_id,other_user_id,mContent;
    private SharedPreferences sp;
    private static final int ADD_FRIEND = 10086;
    /**
     * Friend-request text; the edit-dialog callback sets it before ADD_FRIEND is sent, because
     * doInBackground reads the field rather than taking it as an argument.
     */
    private String addMessage;
    /**
     * Null until the TG_TYPE reply comes back; tv_xiezhujihuo does nothing while it is null.
     */
    private TGTypeResponse tgRes;
    private static final int CC_DATA = 11;
    public static final int TG_TYPE = 14;

    /**
     * Binds every view once; only the five buttons at the end get this activity as click listener,
     * and the rest only display values.
     */
    public void initView() {
        tv_id = (TextView)findViewById(R.id.tv_id);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_nickname = (TextView)findViewById(R.id.tv_nickname);
        tv_money = (TextView)findViewById(R.id.tv_money);
        tv_integral = (TextView)findViewById(R.id.tv_integral);
        tv_prestige = (TextView)findViewById(R.id.tv_prestige);
        tv_unlock_stock = (TextView)findViewById(R.id.tv_unlock_stock);
        tv_lock_stock = (TextView)findViewById(R.id.tv_lock_stock);
        tv_invite = (TextView)findViewById(R.id.tv_invite);
        tv_register = (TextView)findViewById(R.id.tv_register);
        tv_jh = (TextView)findViewById(R.id.tv_jh);
        tv_add_friend = (TextView)findViewById(R.id.tv_add_friend);
        user_header = (SelectableRoundedImageView)findViewById(R.id.user_header);
        user_phone = (TextView)findViewById(R.id.user_phone);
        user_nickname = (TextView)findViewById(R.id.user_nickname);
        tv_xiezhuyaoqing = (TextView)findViewById(R.id.tv_xiezhuyaoqing);
        tv_xiezhujihuo = (TextView)findViewById(R.id.tv_xiezhujihuo);
        tv_sub_count = (TextView)findViewById(R.id.tv_sub_count);
        tv_claim_requst = (TextView)findViewById(R.id.tv_claim_requst);
        tv_invite.setOnClickListener(this);
        tv_xiezhujihuo.setOnClickListener(this);
        tv_xiezhuyaoqing.setOnClickListener(this);
        tv_add_friend.setOnClickListener(this);
        tv_claim_requst.setOnClickListener(this);
    }

    /**
     * Must run only after data is set, as in the CC_DATA branch of onSuccess; it reads data on
     * every line. An is_show of "1" shows the claim button and any other value hides it.
     */
    public void initData() {
        if(data.getIs_show().equals("1")){
            tv_claim_requst.setVisibility(View.VISIBLE);
        }else{
            tv_claim_requst.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(data.getFace(), user_header, App.getOptions());
        tv_id.setText("ID "+ data.getUser_id());
        tv_time.setText("注册时间："+ data.getReg_time());
        user_phone.setText(data.getMobile());
        user_nickname.setText(data.getNickname());
        tv_sub_count.setText("已邀请："+ data.getSub_count() + "人");
        tv_integral.setText("积分："+ data.getIntegral());
        tv_prestige.setText("给力指数："+ data.getPrestige());
        tv_lock_stock.setText("锁定TG："+ data.getLock_stock() + "份");
        tv_unlock_stock.setText("已激活TG："+ data.getUnlock_stock() + "份");
        // Both helper buttons are hidden each time details are painted.
        tv_xiezhuyaoqing.setVisibility(View.GONE);
        tv_xiezhujihuo.setVisibility(View.GONE);
        // The friend code picks the button label here and the action in onClick: "0" dials the
        // mobile, "1" opens a chat, "2" opens the add-friend dialog. Keep the two in step. Any
        // other value leaves the button's visibility and text as the layout set them.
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
     * Both requests share one loading dialog, and each reply dismisses it, so the first reply to
     * land hides the dialog while the other may still be pending.
     */
    public void initConrtol() {
        if (!TextUtils.isEmpty(user_id)){
            LoadDialog.show(mContext);
            request(TG_TYPE,true);
            request(CC_DATA,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claimcenter_details);
        setTitle("用户详情");
        // An empty "loginid" (the default) makes initConrtol send nothing, so the screen stays
        // unfilled.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        user_id=sp.getString("loginid","");
        other_user_id = getIntent().getStringExtra("other_user_id");
        initView();
        initConrtol();
    }
    /**
     * Maps a request code to its server call. The id argument is used only by ZCTEAM_DATA_ACT and
     * ADD_FRIEND, whose call sites pass the viewed user's ID. Any other code returns null.
     */
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
           //mc获取邀请码数据
            case ZCTEAM_DATA_ACT:
                return new SealAction(this).getMCZcTeamAct(user_id,id);
            //获取用户详情
            case CC_DATA:
                return new SealAction(this).getClaimCenterDetails(user_id,other_user_id);
            //添加申请
            case ADD_DATA:
                // The target user comes first, then the logged-in user, then the dialog text, the
                // same order ClaimCenterListActivity uses.
                return action.shenClaimCenter(other_user_id,user_id,mContent);
            //添加好友
            case ADD_FRIEND:
                return action.sendFriendInvitation(user_id, id, null, addMessage);
            //获取TG类型
            case TG_TYPE:
                return new SealAction(this).getTGType1();
        }
        return null;
    }
    /**
     * Each branch casts result to the response type of its code. A code of 200 is success, and any
     * other code shows the server's message.
     */
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case CC_DATA:
                ClaimCenterDetailsResponse dRes = (ClaimCenterDetailsResponse) result;
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    // The server message is toasted even on success, before the views are filled.
                    NToast.shortToast(mContext, dRes.getMsg());
                    data = dRes.getData().getInfo();
                    initData();
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            case ZCTEAM_DATA_ACT:
                MCZcTeamInviteResponse dscRes = (MCZcTeamInviteResponse) result;
                LoadDialog.dismiss(mContext);
                if (dscRes.getCode() == 200) {
                    NToast.shortToast(mContext, dscRes.getMsg());
                } else {
                    NToast.shortToast(mContext, dscRes.getMsg());
                }
                break;
            //申请认证返回
            case  ADD_DATA:
                ShenClaimCenterResponse afres = (ShenClaimCenterResponse) result;
                if (afres.getCode() == 200) {
                    NToast.shortToast(mContext, ((ShenClaimCenterResponse) result).getMsg());
                    LoadDialog.dismiss(mContext);
                    // A successful request closes this screen, returning to whatever opened it.
                    finish();
                } else {
                    NToast.shortToast(mContext, ((ShenClaimCenterResponse) result).getMsg());
                    LoadDialog.dismiss(mContext);
                }
                break;
            case TG_TYPE:
                // Stored before the code check, so later clicks on tv_xiezhujihuo read this reply
                // even when its code is not 200.
                tgRes = (TGTypeResponse) result;
                LoadDialog.dismiss(mContext);
                if (tgRes.getCode() == 200) {
                } else {
                    NToast.shortToast(mContext, tgRes.getMsg());
                }
                break;
            case ADD_FRIEND:
                FriendInvitationResponse response = (FriendInvitationResponse) result;
                if (response.getCode() == 200) {
                    LoadDialog.dismiss(mContext);
                    // Success shows a fixed string resource instead of the server message.
                    NToast.shortToast(mContext, getString(R.string.request_success));
                } else {
                    LoadDialog.dismiss(mContext);
                    NToast.shortToast(mContext, ((FriendInvitationResponse) result).getMsg());
                }
                break;
        }
    }

    /**
     * result is cast by request code, and its message shown only when it is that request's
     * response (it is null when no reply could be read).
     */
    public void onFailure(int requestCode, int state, Object result) {
        // Dismissed first for every code, including TG_TYPE, which has no case below.
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case CC_DATA:
                if (result instanceof ClaimCenterDetailsResponse) NToast.shortToast(mContext, ((ClaimCenterDetailsResponse) result).getMsg());
                break;
            case ZCTEAM_DATA_ACT:
                if (result instanceof MCZcTeamInviteResponse) NToast.shortToast(mContext,((MCZcTeamInviteResponse) result).getMsg());
                break;
            case ADD_DATA:
                if (result instanceof ShenClaimCenterResponse) NToast.shortToast(mContext, ((ShenClaimCenterResponse) result).getMsg());
                break;
            case ADD_FRIEND:
                if (result instanceof FriendInvitationResponse) NToast.shortToast(mContext, ((FriendInvitationResponse) result).getMsg());
                break;
        }
    }
    /**
     * Dispatches by view ID. Apart from tv_invite, every branch reads data without a null check.
     */
    public void onClick(View v) {
        switch (v.getId()){
            //加好友
            case R.id.tv_add_friend:
                // The three friend checks are separate ifs, but the values are exclusive, so at
                // most one runs. ACTION_DIAL only opens the dialer with the number filled in; it
                // does not place the call.
                if ("0".equals(data.getFriend())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri telUri = Uri.parse("tel:" + data.getMobile());
                    intent.setData(telUri);
                    startActivity(intent);
                }

                if ("1".equals(data.getFriend())) {
                    // Opens a private chat keyed by the viewed user's ID, with the nickname as
                    // title.
                    RongIM.getInstance().startPrivateChat(mContext,data.getUser_id(), data.getNickname());
                }
                if ("2".equals(data.getFriend())) {
                    DialogWithYesOrNoUtils.getInstance().showEditDialog(mContext, getString(R.string.add_text), getString(R.string.confirm), new DialogWithYesOrNoUtils.DialogCallBack() {
                        @Override
                        public void executeEvent() {
                        }
                        @Override
                        public void executeEditEvent(String editText) {
                            // An empty entry falls back to a fixed prefix plus the "loginnickname"
                            // preference. If that preference is also empty, only the prefix is
                            // sent.
                            if (TextUtils.isEmpty(editText)){
                                addMessage ="我是" + getSharedPreferences("config", MODE_PRIVATE).getString("loginnickname","");
                            }
                            else {
                                addMessage=editText;
                            }
                            LoadDialog.show(mContext);
                            // addMessage is set above first, because the background call reads it
                            // when this request runs.
                            request(data.getUser_id(), ADD_FRIEND);
                        }
                        @Override
                        public void updatePassword(String oldPassword, String newPassword) {
                        }
                    });
                }

                break;


            case R.id.tv_claim_requst:
            // The dialog shows the viewed user's face and nickname. Yes stores its text in
            // mContent before ADD_DATA is sent, since doInBackground reads that field.
            final DialogDesYesNoClaimCenter dialogDesYesNo = new DialogDesYesNoClaimCenter(mContext);
            dialogDesYesNo.show();
            dialogDesYesNo.setContent(data.getFace(), data.getNickname());
            dialogDesYesNo.setOnItemButtonClick(new DialogDesYesNoClaimCenter.OnItemButtonClick() {
                @Override
                public void onButtonClickYes(View view,String content) {
                    dialogDesYesNo.dismiss();

                    mContent=content;
                    LoadDialog.show(mContext);
                    request(ADD_DATA);
                }

                @Override
                public void onButtonClickNo(View view) {
                    dialogDesYesNo.dismiss();
                }
            });
            break;

            case R.id.tv_invite:
                // The only branch that guards against details not having loaded yet.
                if (data == null) break;
                LoadDialog.show(mContext);
                request(data.getUser_id(),ZCTEAM_DATA_ACT);
            break;
            case R.id.tv_xiezhujihuo:

                // Nothing happens when lock stock is "0" or tgRes has not arrived. Otherwise type
                // "1" opens MCTongSharesPayActivity in TYPE_BY_LOCK mode, type "2" opens
                // ShopTgPayActivity, and any other type does nothing. Both screens get the viewed
                // user's ID as "uid".
                if("0".equals(data.getLock_stock()) ||tgRes==null){
                }else{
                if(tgRes.getData().getType().equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(mContext,MCTongSharesPayActivity.class);
                    intent.putExtra("type_by","TYPE_BY_LOCK");
                    intent.putExtra("uid",data.getUser_id());
                    startActivity(intent);
                }
                if(tgRes.getData().getType().equals("2")){
                    Intent intent=new Intent();
                    intent.putExtra("uid",data.getUser_id());
                    intent.setClass(mContext,ShopTgPayActivity.class);
                    startActivity(intent);
                }
                }
            break;
            case R.id.tv_xiezhuyaoqing:
                // Hands the viewed user's ID and mobile to the registration screen.
                Intent intent = new Intent();
                intent.setClass(this, MCRegisterActivity.class);
                intent.putExtra("user_id",data.getUser_id());
                intent.putExtra("mobile",data.getMobile());
                startActivity(intent);
            break;
        }
    }


}
