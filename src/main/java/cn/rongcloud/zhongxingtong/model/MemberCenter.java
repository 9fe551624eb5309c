package cn.rongcloud.zhongxingtong.model;

/**
 * A tile of the member centre.
 */
public class MemberCenter {

    /**
     * id is an int and reads 0 until set, while every other field is a string that reads null.
     */
    private int id;
    private String title;
    private String icon;
    /**
     * notice_num is text; nothing here parses it, so a caller showing a count must handle null and
     * values that are not numbers.
     */
    private String notice_num;
    private String partner;
    private String u_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNotice_num() {
        return notice_num;
    }

    public void setNotice_num(String notice_num) {
        this.notice_num = notice_num;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getU_type() {
        return u_type;
    }

    public void setU_type(String u_type) {
        this.u_type = u_type;
    }
}
