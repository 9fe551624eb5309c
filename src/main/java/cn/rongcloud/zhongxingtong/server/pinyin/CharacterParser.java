package cn.rongcloud.zhongxingtong.server.pinyin;

import cn.rongcloud.zhongxingtong.db.Friend;
import io.rong.imlib.model.UserInfo;

/** Builds the app's contact entries from chat users. */
public class CharacterParser {

    /**
     * Created eagerly, so getInstance needs no lock.
     */
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** The user (id, name, avatar) as a Friend. */
    public Friend generateFriendFromUserInfo(UserInfo userInfo) {
        // A new Friend on each call. A null userInfo throws NullPointerException.
        return new Friend(userInfo.getUserId(), userInfo.getName(), userInfo.getPortraitUri());
    }
}
