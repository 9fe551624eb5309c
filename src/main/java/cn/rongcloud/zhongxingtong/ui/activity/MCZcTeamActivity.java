/*
 * Shows the current user's invited members in a list, with per-row actions to invite, register,
 * help activate, call, add as friend or chat. The screen has no load of its own in onCreate: each
 * onResume reloads the member list and the TG type, if a login id is stored. request() starts a
 * call, doInBackground picks the server call by request code, and onSuccess or onFailure handles
 * the reply under the same code. The row callbacks read two fields filled by earlier replies:
 * tgRes, set by the TG type reply, and addMessage, set by the add-friend dialog.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.model.MCZcTeam;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.FriendInvitationResponse;
import cn.rongcloud.zhongxingtong.server.response.MCZcTeamInviteResponse;
import cn.rongcloud.zhongxingtong.server.response.MCZcTeamResponse;
import cn.rongcloud.zhongxingtong.server.response.TGTypeResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogWithYesOrNoUtils;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.MCZcTeamAdapter;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/*
    我的注册--我的注册
 */
public class MCZcTeamActivity extends BaseActivity {
    /**
     * Request codes that tie each request() call to its branch in doInBackground, onSuccess and
     * onFailure. They must stay distinct (11, 12, 14, 10086), or one reply would be handled as
     * another.
     */
    private static final int ZCTEAM_DATA = 11;
    private static final int ZCTEAM_DATA_ACT = 12;
    public static final int TG_TYPE = 14;
    private TextView tv_nodata;
    private ListView listView;
    /**
     * Replaced with the server's list on each successful ZCTEAM_DATA reply; the adapter is built
     * over this same list.
     */
    private List<MCZcTeam> list = new ArrayList<>();
    private MCZcTeamAdapter adapter;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private String user_id;
    /**
     * Last TG type reply; stays null until the first TG_TYPE success, and the activate action does
     * nothing while it is null.
     */
    private TGTypeResponse tgRes;
    private static final int ADD_FRIEND = 10086;
    /**
     * Text for the friend request. The add-friend dialog sets it just before ADD_FRIEND is
     * requested, and doInBackground reads it when the call runs.
     */
    private String addMessage;

    /**
     * Loading happens here rather than in onCreate, so the list and TG type are fetched again each
     * time the user comes back, for example after a register or pay screen. With no stored login
     * id nothing is loaded and the list keeps its layout state.
     */
    @Override
    protected void onResume() {
        //判断本地是否有用户登录信息
        if (!TextUtils.isEmpty(user_id)) {
            LoadDialog.show(mContext);
            // Both requests share the one loading dialog; whichever reply arrives first dismisses
            // it.
            request(ZCTEAM_DATA, true);
            request(TG_TYPE, true);
        }
        super.onResume();
    }

    public void initView() {
        listView = (ListView) findViewById(R.id.listView);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
    }

    public void initData() {

    }

    public void initConrtol() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_zcteam);
        setTitle("我的邀请");
        // user_id must be read here, because onResume runs after onCreate and skips loading when
        // it is empty.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        user_id = sp.getString("loginid", "");
        initView();
        initData();
        initConrtol();
    }

    /**
     * Runs the server call for a request code and returns its response object, which is then
     * handed to onSuccess under the same code. id is used only by the invite and add-friend codes,
     * which carry the chosen member's user id; an unknown code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == ZCTEAM_DATA) {
            // Lists the members invited by the logged-in user; the second argument is always "1"
            // here.
            return new SealAction(this).getMCZcTeamList(user_id, "1");
        } else if (requestCode == ZCTEAM_DATA_ACT) {
            return new SealAction(this).getMCZcTeamAct(user_id, id);
        } else if (requestCode == TG_TYPE) {
            return new SealAction(this).getTGType1();
        } else if (requestCode == ADD_FRIEND) {
            // Uses the inherited action object instead of a new SealAction; the message comes from
            // addMessage.
            return action.sendFriendInvitation(user_id, id, null, addMessage);
        }
        return null;
    }

    /**
     * Handles replies by request code. A code of 200 in the response body counts as success; any
     * other code shows the server's message as a toast.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case ZCTEAM_DATA:
                LoadDialog.dismiss(mContext);
                MCZcTeamResponse sRes = (MCZcTeamResponse) result;
                if (sRes.getCode() == 200) {
                    // A null or empty list falls to the no-data branch below, which hides the
                    // ListView and shows the empty text.
                    list = sRes.getData().getList();
                    if (list != null && list.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        // A new adapter and callback set is built on every reload, so each resume
                        // rebinds the rows to fresh data.
                        adapter = new MCZcTeamAdapter(this, list);
                        listView.setAdapter(adapter);
                        // 让listView 处理item内部的点击事件
                        adapter.setOnItemButtonClick(new MCZcTeamAdapter.OnItemButtonClick() {
                            @Override
                            public void onButtonClick(MCZcTeam data, View view) {
                                LoadDialog.show(mContext);
                                // The member's user id is passed as the id that doInBackground
                                // uses for the invite call.
                                request(data.getUser_id(), ZCTEAM_DATA_ACT);
                            }
                            @Override
                            public void onButtonClickRegister(MCZcTeam data, View view) {
                                Intent intent = new Intent();
                                intent.setClass(MCZcTeamActivity.this, MCRegisterActivity.class);
                                intent.putExtra("user_id", data.getUser_id());
                                intent.putExtra("mobile", data.getMobile());
                                startActivity(intent);
                            }
                            @Override
                            public void onButtonClickJh(MCZcTeam data, View view) {
                                // Activation opens a pay screen chosen by the TG type: "1" opens
                                // the TG shares pay screen in lock mode, "2" opens the shop TG pay
                                // screen. Both receive the member id as "uid". Any other type, or
                                // no TG reply yet, does nothing.
                                if (tgRes != null) {
                                    if (tgRes.getData().getType().equals("1")) {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, MCTongSharesPayActivity.class);
                                        intent.putExtra("type_by", "TYPE_BY_LOCK");
                                        intent.putExtra("uid",data.getUser_id());
                                        startActivity(intent);
                                    }
                                    if (tgRes.getData().getType().equals("2")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("uid",data.getUser_id());
                                        intent.setClass(mContext, ShopTgPayActivity.class);
                                        startActivity(intent);
                                    }
                                }

                            }
                            @Override
                            public void onButtonClickYqFriend(MCZcTeam data, View view) {
                                // ACTION_DIAL opens the dialer with the member's number filled in;
                                // the user still has to place the call.
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                Uri telUri = Uri.parse("tel:" + data.getMobile());
                                dialIntent.setData(telUri);
                                startActivity(dialIntent);
                            }
                            @Override
                            public void onButtonClickAddFriend(final MCZcTeam data, View view) {
                                DialogWithYesOrNoUtils.getInstance().showEditDialog(mContext, getString(R.string.add_text), getString(R.string.confirm), new DialogWithYesOrNoUtils.DialogCallBack() {
                                    @Override
                                    public void executeEvent() {}
                                    @Override
                                    public void executeEditEvent(String editText) {
                                        // An empty box falls back to "我是" followed by the stored
                                        // login nickname, or just "我是" when no nickname is stored.
                                        if (TextUtils.isEmpty(editText)) {
                                            SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                                            addMessage = "我是" + sp.getString("loginnickname", "");
                                        } else {
                                            addMessage = editText;
                                        }
                                        LoadDialog.show(mContext);
                                        // The request starts only after the dialog confirms, so
                                        // addMessage is already set when doInBackground reads it.
                                        request(data.getUser_id(), ADD_FRIEND);
                                    }
                                    @Override
                                    public void updatePassword(String oldPassword, String newPassword) {}
                                });
                            }
                            @Override
                            public void onButtonClickSendMsgFriend(MCZcTeam data, View view) {
                                // Opens a private chat in the chat SDK, keyed by the member's user
                                // id, with the nickname as the title.
                                RongIM.getInstance().startPrivateChat(mContext, data.getUser_id(), data.getNickname());
                            }
                        });
                    } else {
                        listView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    NToast.shortToast(mContext, sRes.getMsg());
                }
                break;
            // Both branches show the server's message, so success and refusal of the invite look
            // the same to the user.
            case ZCTEAM_DATA_ACT:
                MCZcTeamInviteResponse dRes = (MCZcTeamInviteResponse) result;
                LoadDialog.dismiss(mContext);
                if (dRes.getCode() == 200) {
                    NToast.shortToast(mContext, dRes.getMsg());
                } else {
                    NToast.shortToast(mContext, dRes.getMsg());
                }
                break;
            // A failed TG type leaves tgRes set to that failed response. The activate action still
            // reads getData() from it.
            case TG_TYPE:
                tgRes = (TGTypeResponse) result;
                LoadDialog.dismiss(mContext);
                if (tgRes.getCode() != 200) {
                    NToast.shortToast(mContext, tgRes.getMsg());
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
     * The loading dialog is dismissed for every code before branching. A toast is shown only when
     * the failure carries a response of the expected type. TG_TYPE failures are silent and leave
     * tgRes as it was.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        switch (requestCode) {
            case ZCTEAM_DATA:
                if (result instanceof MCZcTeamResponse) {
                    NToast.shortToast(mContext, ((MCZcTeamResponse) result).getMsg());
                }
                break;
            case ZCTEAM_DATA_ACT:
                if (result instanceof MCZcTeamInviteResponse) {
                    NToast.shortToast(mContext, ((MCZcTeamInviteResponse) result).getMsg());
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
