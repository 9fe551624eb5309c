/*
 * Holds a reply whose data payload combines three lists and one string: InfoData entries, ImgData
 * entries, MsgData entries and notice_entry. The lists are independent fields, so their lengths
 * need not match, and any of them may be null while the others are set. Each accessor only stores
 * or returns its field, and the getters hand back the stored list references rather than copies.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class BrandEntryListResponse {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Ten String fields; counters such as ping_num, click_num and share_num are text, so sorting
     * or summing them needs parsing, and a null or non-numeric value makes that fail.
     */
    public static class InfoData {

        /**
         * id and shop_id are separate fields within one entry, and shop_id also appears in
         * ImgData.
         */
        private String id;
        private String shop_id;
        private String logo_url;
        private String name;
        private String ping_num;
        private String ping_fen;
        private String intro;
        private String click_num;
        private String share_num;
        private String is_zan;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPing_num() {
            return ping_num;
        }

        public void setPing_num(String ping_num) {
            this.ping_num = ping_num;
        }

        public String getPing_fen() {
            return ping_fen;
        }

        public void setPing_fen(String ping_fen) {
            this.ping_fen = ping_fen;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public String getShare_num() {
            return share_num;
        }

        public void setShare_num(String share_num) {
            this.share_num = share_num;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }
    }

    /**
     * Wraps a single content String; a list of these is held in DataBean.list_msg.
     */
    public static class MsgData {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Pairs a photo with a shop_id, both Strings, so matching an ImgData to an InfoData by shop_id
     * needs equals rather than ==.
     */
    public static class ImgData {

        private String photo;
        private String shop_id;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }
    }

    /**
     * The three list fields have similar names but different element types: list holds InfoData,
     * list_img holds ImgData and list_msg holds MsgData, so passing one in place of another fails
     * at compile time rather than at run time.
     */
    public static class DataBean {

        private List<InfoData> list;
        private List<ImgData> list_img;
        private List<MsgData> list_msg;
        /**
         * notice_entry is a plain String beside the lists and is null when it was never set.
         */
        private String notice_entry;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        public List<ImgData> getList_img() {
            return list_img;
        }

        public void setList_img(List<ImgData> list_img) {
            this.list_img = list_img;
        }

        public List<MsgData> getList_msg() {
            return list_msg;
        }

        public void setList_msg(List<MsgData> list_msg) {
            this.list_msg = list_msg;
        }

        public String getNotice_entry() {
            return notice_entry;
        }

        public void setNotice_entry(String notice_entry) {
            this.notice_entry = notice_entry;
        }
    }
}
