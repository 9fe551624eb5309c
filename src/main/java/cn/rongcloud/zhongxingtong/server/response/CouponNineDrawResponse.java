/*
 * Maps a three-level response: an outer code and msg, then a data object with one info block and a
 * list of entries, whose shapes are InfoData and BuyData. Values are reached through getData, then
 * getInfo or getList, and each layer is null when absent. InfoData keeps its fields public and
 * also offers accessors, so either path reads and writes the same value.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CouponNineDrawResponse {


    /**
     * code : 1
     * msg : success
     * data : {"info":{"bj_photo":"文案","dc_photo":"文案","gz_photo":"文案","mp_photo":"文案","sl_photo":"文案","fx_photo":"文案","jg_photo":"文案","cj_count":"12","wl_photo":"文案","cj_photo":"文案"},"list":[{"photo":"文案"},{"photo":"文案"},{"photo":"文案"},{"photo":"文案"},{"photo":"文案"},{"photo":"文案"}]}
     */

    private int code;
    private String msg;
    /**
     * Public and also wrapped by getData and setData; both touch the same field.
     */
    public DataBean data;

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
     * Groups the info object and the list; the sample list has six entries, each with only a photo
     * value.
     */
    public static class DataBean {
        /**
         * info : {"bj_photo":"文案","dc_photo":"文案","gz_photo":"文案","mp_photo":"文案","sl_photo":"文案","fx_photo":"文案","jg_photo":"文案","cj_count":"12","wl_photo":"文案","cj_photo":"文案"}
         * list : [{"photo":"文案"},{"photo":"文案"},{"photo":"文案"},{"photo":"文案"},{"photo":"文案"},{"photo":"文案"}]
         */

        private InfoData info;
        /**
         * The length of this list comes from the response, and a null list is stored unchanged, so
         * iterate only after a null check.
         */
        private List<BuyData> list;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }

        public List<BuyData> getList() {
            return list;
        }

        public void setList(List<BuyData> list) {
            this.list = list;
        }


    }

    /**
     * Every value is a String. cj_count reads 12 in the sample but still needs parsing, and
     * Integer.parseInt throws NumberFormatException on empty or non-numeric text.
     */
    public static class InfoData {
        /**
         * bj_photo : 文案
         * dc_photo : 文案
         * gz_photo : 文案
         * mp_photo : 文案
         * sl_photo : 文案
         * fx_photo : 文案
         * jg_photo : 文案
         * cj_count : 12
         * wl_photo : 文案
         * cj_photo : 文案
         */

        public String bj_photo;
        /**
         * dc_photo and dc_photo1, like sl_photo and sl_photo1, are independent fields; setting one
         * of a pair leaves the other unchanged.
         */
        public String dc_photo;
        public String gz_photo;
        public String mp_photo;
        public String sl_photo;
        public String fx_photo;
        public String jg_photo;
        public String cj_count;
        /**
         * set_roles, title, content, md_photo, dc_photo1, sl_photo1 and is_shi have no entry in
         * the sample above, so they stay null whenever a response omits them.
         */
        public String set_roles;
        public String wl_photo;
        public String cj_photo;
        public String title;
        public String content;
        public String md_photo;
        public String dc_photo1;
        public String sl_photo1;
        /**
         * is_shi is text, not a boolean, so callers compare strings and must expect null.
         */
        public String is_shi;

        public String getIs_shi() {
            return is_shi;
        }

        public void setIs_shi(String is_shi) {
            this.is_shi = is_shi;
        }

        public String getSl_photo1() {
            return sl_photo1;
        }

        public void setSl_photo1(String sl_photo1) {
            this.sl_photo1 = sl_photo1;
        }

        public String getDc_photo1() {
            return dc_photo1;
        }

        public void setDc_photo1(String dc_photo1) {
            this.dc_photo1 = dc_photo1;
        }

        public String getMd_photo() {
            return md_photo;
        }

        public void setMd_photo(String md_photo) {
            this.md_photo = md_photo;
        }

        /**
         * title and content are plain strings passed through without formatting.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFx_photo() {
            return fx_photo;
        }

        public void setFx_photo(String fx_photo) {
            this.fx_photo = fx_photo;
        }

        public String getBj_photo() {
            return bj_photo;
        }

        public void setBj_photo(String bj_photo) {
            this.bj_photo = bj_photo;
        }

        public String getJg_photo() {
            return jg_photo;
        }

        public void setJg_photo(String jg_photo) {
            this.jg_photo = jg_photo;
        }

        public String getCj_photo() {
            return cj_photo;
        }

        public void setCj_photo(String cj_photo) {
            this.cj_photo = cj_photo;
        }

        public String getDc_photo() {
            return dc_photo;
        }

        public void setDc_photo(String dc_photo) {
            this.dc_photo = dc_photo;
        }

        public String getSl_photo() {
            return sl_photo;
        }

        public void setSl_photo(String sl_photo) {
            this.sl_photo = sl_photo;
        }

        public String getMp_photo() {
            return mp_photo;
        }

        public void setMp_photo(String mp_photo) {
            this.mp_photo = mp_photo;
        }

        public String getWl_photo() {
            return wl_photo;
        }

        public void setWl_photo(String wl_photo) {
            this.wl_photo = wl_photo;
        }

        public String getGz_photo() {
            return gz_photo;
        }

        public void setGz_photo(String gz_photo) {
            this.gz_photo = gz_photo;
        }

        public String getSet_roles() {
            return set_roles;
        }

        public void setSet_roles(String set_roles) {
            this.set_roles = set_roles;
        }

        /**
         * Returns the raw string, for example 12 in the sample, with no conversion.
         */
        public String getCj_count() {
            return cj_count;
        }

        public void setCj_count(String cj_count) {
            this.cj_count = cj_count;
        }
    }

    /**
     * A single-value list entry; each item carries only photo.
     */
    public static class BuyData {
        /**
         * photo : 文案
         */

        private String photo;

        public String getPhoto() {
            return photo;
        }

        /**
         * Replaces the entry's only value; null is accepted.
         */
        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
