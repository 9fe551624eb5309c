/*
 * Shows one user's card from the "friend" extra and, depending on who that user is, offers either
 * a private chat or a friend request. onCreate reads the login id from the "config" preferences
 * and asks SealUserInfoManager whether the user is a stored friend, then shows at most one of the
 * two buttons. A tap on add opens an edit dialog, stores its text in addMessage and starts
 * request(ADD_FRIEND). The request arrives at doInBackground, which sends the invitation, and
 * onSuccess or onFailure closes the loading dialog and shows a toast. The friend and addMessage
 * fields are shared by the tap handler and the request, so both must be set before request runs.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.App;
import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.SealUserInfoManager;
import cn.rongcloud.zhongxingtong.db.Friend;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.FriendInvitationResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogWithYesOrNoUtils;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;

/**
 * One user's card, from the "friend" extra (a stored friend, or one built from a list row): a
 * friend gets a chat button, anyone else but oneself an add-friend request with a greeting.
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The only request code passed to request, so doInBackground and both callbacks handle it
     * without checking requestCode.
     */
    private static final int ADD_FRIEND = 10;

    private Friend friend;
    private SharedPreferences sp;
    private String addMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        setTitle("详细资料");
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Every later method dereferences friend, so a missing extra ends the screen here, before
        // any view is filled or any listener is set.
        friend = getIntent().getParcelableExtra("friend");
        if (friend == null) {
            finish();
            return;
        }
        // A null portrait Uri is passed to the loader as a null string rather than calling
        // toString on it.
        ImageLoader.getInstance().displayImage(friend.getPortraitUri() == null ? null : friend.getPortraitUri().toString(),
                (ImageView) findViewById(R.id.iv_header), App.getOptions());
        ((TextView) findViewById(R.id.tv_name)).setText(friend.getName());
        ((TextView) findViewById(R.id.tv_id)).setText("ID：" + friend.getUserId());
        TextView tv_chat = (TextView) findViewById(R.id.tv_chat);
        TextView tv_add = (TextView) findViewById(R.id.tv_add);
        tv_chat.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        // The user is compared with the saved login id, which falls back to an empty string when
        // none is stored.
        boolean isSelf = friend.getUserId().equals(sp.getString("loginid", ""));
        boolean isFriend = SealUserInfoManager.getInstance().getFriendByID(friend.getUserId()) != null;
        // Example: a stored friend who is not oneself sees only chat, any other user sees only
        // add, and oneself sees neither button.
        tv_chat.setVisibility(isFriend && !isSelf ? View.VISIBLE : View.GONE);
        tv_add.setVisibility(!isFriend && !isSelf ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chat:
                RongIM.getInstance().startPrivateChat(mContext, friend.getUserId(), friend.getName());
                break;
            case R.id.tv_add:
                DialogWithYesOrNoUtils.getInstance().showEditDialog(mContext, "添加好友", "发送", new DialogWithYesOrNoUtils.DialogCallBack() {
                    @Override
                    public void executeEvent() {
                    }

                    @Override
                    public void executeEditEvent(String editText) {
                        // An empty greeting is replaced by "我是" followed by the saved nickname;
                        // any typed text is sent as it is.
                        addMessage = TextUtils.isEmpty(editText) ? "我是" + sp.getString("loginnickname", "") : editText;
                        LoadDialog.show(mContext);
                        // addMessage is assigned before request so that doInBackground sends this
                        // greeting.
                        request(ADD_FRIEND);
                    }

                    @Override
                    public void updatePassword(String oldPassword, String newPassword) {
                    }
                });
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Sends the invitation from the saved login id to the shown user, with addMessage as the
        // greeting.
        return action.sendFriendInvitation(sp.getString("loginid", ""), friend.getUserId(), null, addMessage);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        LoadDialog.dismiss(mContext);
        FriendInvitationResponse response = (FriendInvitationResponse) result;
        // Code 200 shows "请求已发送"; any other code shows the message the server returned.
        NToast.shortToast(mContext, response.getCode() == 200 ? "请求已发送" : response.getMsg());
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The loading dialog is closed on failure as well, so it does not stay on screen after an
        // error.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "请求失败");
    }
}
