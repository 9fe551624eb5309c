/*
 * Holds one user_id String, set only by the constructor, with no getter or setter.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class GetVolunteerRequest {
    private String user_id;

    public GetVolunteerRequest(String user_id) {
        this.user_id = user_id;
    }
}
