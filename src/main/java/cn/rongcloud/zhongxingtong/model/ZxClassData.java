package cn.rongcloud.zhongxingtong.model;

/**
 * A lesson of the class list.
 */
public class ZxClassData {

    /**
     * id is text; compare ids with equals, not ==.
     */
    private String id;
    private String title;
    private String introduction;
    /**
     * img_url, url and fx_url are kept as received; nothing here checks or completes them.
     */
    private String img_url;
    private String url;
    private String fx_url;
    /**
     * click is text. Parse it before counting or sorting, since "9" sorts after "10".
     */
    private String click;
    /**
     * ctime is kept as received, with no format enforced.
     */
    private String ctime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFx_url() {
        return fx_url;
    }

    public void setFx_url(String fx_url) {
        this.fx_url = fx_url;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
