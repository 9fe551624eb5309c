/*
 * Base participant that holds a user id and an extra string, both set only in the constructor.
 * toString shows the user id alone.
 */
package cn.rongcloud.rtc.user;

/**
 * Base user class
 */
public class RongRTCUser {
    private String userId;
    private String extra;

    public RongRTCUser(String userId, String extra) {
        this.userId = userId;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "RongRTCUser{" +
                "userId='" + userId + '\'' +
                '}';
    }

    /**
     * Does nothing here. RongRTCLocalUser and RongRTCRemoteUser override it to release their
     * streams.
     */
    protected void release() { }
}
