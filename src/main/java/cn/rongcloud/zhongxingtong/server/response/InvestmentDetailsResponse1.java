/*
 * Holds a richer detail result: code and msg, then a DataBean that links a User_mationBean, a
 * Project and a details string. The Project in turn holds an ArrayList of DanjiaData entries. Data
 * is reached strictly downward through getData, getProject, getDanjia and then each entry, and any
 * level can be null because nothing fills defaults. Almost every value is a String, which leaves
 * parsing of prices, counts and times to callers. The one exception is DanjiaData.select, a
 * boolean kept separately on each entry.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the default no-argument constructor exists. Code is 0 and the other fields are null until
 * set.
 */
public class InvestmentDetailsResponse1 {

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
     * Implements Serializable although Project, which holds these entries, does not, so entries
     * can be serialized on their own. No serialVersionUID is declared, so the runtime derives one
     * from the class shape.
     */
    public static class DanjiaData implements Serializable {

        private String image;
        private String price;
        private String kucun;
        private String id;
        /**
         * Both DanjiaData and Project carry a field named ao, and nothing here ties the two values
         * together.
         */
        private String ao;
        private String content;
        /**
         * The only boolean among these beans, and it defaults to false. Setting it affects just
         * this entry, and nothing here links it to other entries. Any rule across the list, such
         * as a single selection, must be kept by whoever calls setSelect.
         */
        private boolean select;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getKucun() {
            return kucun;
        }

        public void setKucun(String kucun) {
            this.kucun = kucun;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAo() {
            return ao;
        }

        public void setAo(String ao) {
            this.ao = ao;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Groups three independent parts. Setting one leaves the others untouched, and any part never
     * set stays null.
     */
    public static class DataBean {

        private User_mationBean user_mation;
        private Project project;
        private String details;

        public User_mationBean getUser_mation() {
            return user_mation;
        }

        public void setUser_mation(User_mationBean user_mation) {
            this.user_mation = user_mation;
        }

        public Project getProject() {
            return project;
        }

        public void setProject(Project project) {
            this.project = project;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        /**
         * Holds seven independent, unchecked String fields. It is a separate class from the
         * User_mationBean in InvestmentDetailsResponse despite the shared name, so an instance of
         * one cannot be passed where the other is expected.
         */
        public static class User_mationBean {

            private String qun;
            private String art_service;
            private String user_tb;
            private String mobile;
            private String nickname;
            private String photo;
            private String service;

            public String getQun() {
                return qun;
            }

            public void setQun(String qun) {
                this.qun = qun;
            }

            public String getArt_service() {
                return art_service;
            }

            public void setArt_service(String art_service) {
                this.art_service = art_service;
            }

            public String getUser_tb() {
                return user_tb;
            }

            public void setUser_tb(String user_tb) {
                this.user_tb = user_tb;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getService() {
                return service;
            }

            public void setService(String service) {
                this.service = service;
            }
        }
    }

    /**
     * Does not implement Serializable, so only its DanjiaData entries, not the Project itself, can
     * go through Java serialization.
     */
    public static class Project {

        private String photo;
        private String title;
        private String all_price;
        private String ao;
        private String have_num;
        private String crowd_time;
        private String jindu;
        private String have_price;
        /**
         * Declared as the concrete ArrayList rather than List, so setDanjia accepts only an
         * ArrayList or a subclass. getDanjia hands back the stored reference, so edits to entries,
         * including select, are visible through this Project.
         */
        private ArrayList<DanjiaData> danjia;
        private String is_pay;
        private String intro;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAll_price() {
            return all_price;
        }

        public void setAll_price(String all_price) {
            this.all_price = all_price;
        }

        public String getAo() {
            return ao;
        }

        public void setAo(String ao) {
            this.ao = ao;
        }

        public String getHave_num() {
            return have_num;
        }

        public void setHave_num(String have_num) {
            this.have_num = have_num;
        }

        public String getCrowd_time() {
            return crowd_time;
        }

        public void setCrowd_time(String crowd_time) {
            this.crowd_time = crowd_time;
        }

        public String getJindu() {
            return jindu;
        }

        public void setJindu(String jindu) {
            this.jindu = jindu;
        }

        public String getHave_price() {
            return have_price;
        }

        public void setHave_price(String have_price) {
            this.have_price = have_price;
        }

        public ArrayList<DanjiaData> getDanjia() {
            return danjia;
        }

        public void setDanjia(ArrayList<DanjiaData> danjia) {
            this.danjia = danjia;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
