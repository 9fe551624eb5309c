package cn.rongcloud.zhongxingtong;

import android.text.TextUtils;

import cn.rongcloud.zhongxingtong.db.Friend;
import cn.rongcloud.zhongxingtong.server.response.GetGroupInfoResponse;
import cn.rongcloud.zhongxingtong.server.utils.RongGenerate;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/** The users the app knows: the chat kit's user cache, and their avatars. */
public class SealUserInfoManager {

    private static final SealUserInfoManager INSTANCE = new SealUserInfoManager();

    public static SealUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The known user with the id as a Friend, or null. */
    public Friend getFriendByID(String userId) {
        // A null or empty id gives null without asking the chat kit.
        UserInfo info = TextUtils.isEmpty(userId) ? null : RongIM.getInstance().getUserInfo(userId);
        // A user the kit doesn't know also gives null.
        return info == null ? null : new Friend(info.getUserId(), info.getName(), info.getPortraitUri());
    }

    /** The user's avatar address, or a generated default avatar when there is none. */
    public String getPortraitUri(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        // A portrait Uri whose text is empty counts as no avatar.
        if (userInfo.getPortraitUri() != null && !TextUtils.isEmpty(userInfo.getPortraitUri().toString())) {
            return userInfo.getPortraitUri().toString();
        }
        // The default avatar is made from the user's name and id.
        return RongGenerate.generateDefaultAvatar(userInfo.getName(), userInfo.getUserId());
    }

    /** The group's avatar: a default one generated from its name (the reply holds no picture). */
    public String getPortraitUri(GetGroupInfoResponse group) {
        // Expects the reply to hold data and info; a reply without them throws
        // NullPointerException.
        String name = group.getData().getInfo().getGroup_name();
        // The group name serves as both arguments.
        return RongGenerate.generateDefaultAvatar(name, name);
    }
}
