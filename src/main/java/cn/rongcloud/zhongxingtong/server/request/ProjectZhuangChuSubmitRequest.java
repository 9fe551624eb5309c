/*
 * Carries four Strings, user_id, project_id, to_project_id and zong_num, set together in the
 * constructor and each readable and replaceable through a getter and setter. zong_num is kept as
 * text, so any parsing or range checks happen outside this class.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class ProjectZhuangChuSubmitRequest {
    private String user_id;
    private String project_id;
    private String to_project_id;
    private String zong_num;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getTo_project_id() {
        return to_project_id;
    }

    public void setTo_project_id(String to_project_id) {
        this.to_project_id = to_project_id;
    }

    public String getZong_num() {
        return zong_num;
    }

    public void setZong_num(String zong_num) {
        this.zong_num = zong_num;
    }

    /**
     * project_id and to_project_id sit next to each other and are both Strings, so passing them in
     * the wrong order compiles and silently swaps the two.
     */
    public ProjectZhuangChuSubmitRequest(String user_id, String project_id, String to_project_id, String zong_num) {

        this.user_id = user_id;
        this.project_id = project_id;
        this.to_project_id = to_project_id;
        this.zong_num = zong_num;
    }
}
