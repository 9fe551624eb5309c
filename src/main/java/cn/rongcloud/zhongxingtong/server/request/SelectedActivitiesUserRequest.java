/*
 * Holds a page value and an activity id for one paged request. Both are strings stored exactly as
 * given, with no parsing or range check.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class SelectedActivitiesUserRequest {
    //p              number      page
    //activity_id   int           活动ID
    private String p;
    private String activity_id;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public SelectedActivitiesUserRequest(String p, String activity_id) {

        this.p = p;
        this.activity_id = activity_id;
    }
}
