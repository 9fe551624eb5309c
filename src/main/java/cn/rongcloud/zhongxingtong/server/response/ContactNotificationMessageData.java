/*
 * Carries a single string, a source user's nickname, read and written through one getter and one
 * setter.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ContactNotificationMessageData {

    private String sourceUserNickname;

    public void setSourceUserNickname(String sourceUserNickname) {
        this.sourceUserNickname = sourceUserNickname;
    }

    public String getSourceUserNickname() {
        return sourceUserNickname;
    }
}
