/*
 * Holds a reply's code and message plus a DataBean that pairs an agreement string with an InfoBean
 * of twenty string fields covering names, places, coin and money amounts, and counts. Reading any
 * value takes getData().getInfo() and then a getter, and each step is null if never set. Nothing
 * is computed or checked here; the setters store exactly what they are given.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ZyzDetailsResponse {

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

    public static class DataBean {

        private InfoBean info;
        /**
         * A sibling of info, not nested inside it, so it can be set or read even when info is
         * null.
         */
        private String agreement;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        /**
         * Every field below is a String, including those that hold amounts or counts. A caller
         * doing arithmetic must parse each one, and parsing fails on null or empty text.
         */
        public static class InfoBean {

            /**
             * Name and place texts. prive_name, city_name and area_name are independent strings,
             * so nothing keeps them consistent with one another.
             */
            private String real_name;
            private String prive_name;
            private String city_name;
            private String area_name;
            private String face;
            private String level_img;
            private String star_num;
            /**
             * now_gold_coin, gold_coin and target_gold_coin are separate fields, and no relation
             * between them, such as one not exceeding another, is enforced. A caller comparing
             * them must parse both values and decide what to do when either is missing.
             */
            private String now_gold_coin;
            /**
             * money and now_money are likewise independent text values. Parsing such text to a
             * double and back can change how it prints; for example, "10.50" becomes 10.5.
             */
            private String money;
            private String gold_coin;
            private String now_money;
            private String target_gold_coin;
            /**
             * direct_invite_num and indirect_num are separate counts, and team_total_num is stored
             * on its own, not computed from them. Adding "3" and "4" needs parsing first, because
             * joining the strings would give "34".
             */
            private String direct_invite_num;
            private String indirect_num;
            /**
             * day_num, week_num and month_num are three independent strings; nothing here keeps
             * the day count within the week or the week within the month.
             */
            private String day_num;
            private String week_num;
            private String month_num;
            private String team_total_num;
            /**
             * sub_wx_group and add_wx_group_gold_coin are plain strings like the rest. The latter
             * needs the same parsing as the other coin fields before any arithmetic.
             */
            private String sub_wx_group;
            private String add_wx_group_gold_coin;

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getPrive_name() {
                return prive_name;
            }

            public void setPrive_name(String prive_name) {
                this.prive_name = prive_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getLevel_img() {
                return level_img;
            }

            public void setLevel_img(String level_img) {
                this.level_img = level_img;
            }

            public String getStar_num() {
                return star_num;
            }

            public void setStar_num(String star_num) {
                this.star_num = star_num;
            }

            public String getNow_gold_coin() {
                return now_gold_coin;
            }

            public void setNow_gold_coin(String now_gold_coin) {
                this.now_gold_coin = now_gold_coin;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getGold_coin() {
                return gold_coin;
            }

            public void setGold_coin(String gold_coin) {
                this.gold_coin = gold_coin;
            }

            public String getNow_money() {
                return now_money;
            }

            public void setNow_money(String now_money) {
                this.now_money = now_money;
            }

            public String getTarget_gold_coin() {
                return target_gold_coin;
            }

            public void setTarget_gold_coin(String target_gold_coin) {
                this.target_gold_coin = target_gold_coin;
            }

            public String getDirect_invite_num() {
                return direct_invite_num;
            }

            public void setDirect_invite_num(String direct_invite_num) {
                this.direct_invite_num = direct_invite_num;
            }

            public String getIndirect_num() {
                return indirect_num;
            }

            public void setIndirect_num(String indirect_num) {
                this.indirect_num = indirect_num;
            }

            public String getDay_num() {
                return day_num;
            }

            public void setDay_num(String day_num) {
                this.day_num = day_num;
            }

            public String getWeek_num() {
                return week_num;
            }

            public void setWeek_num(String week_num) {
                this.week_num = week_num;
            }

            public String getMonth_num() {
                return month_num;
            }

            public void setMonth_num(String month_num) {
                this.month_num = month_num;
            }

            public String getTeam_total_num() {
                return team_total_num;
            }

            public void setTeam_total_num(String team_total_num) {
                this.team_total_num = team_total_num;
            }

            public String getSub_wx_group() {
                return sub_wx_group;
            }

            public void setSub_wx_group(String sub_wx_group) {
                this.sub_wx_group = sub_wx_group;
            }

            public String getAdd_wx_group_gold_coin() {
                return add_wx_group_gold_coin;
            }

            public void setAdd_wx_group_gold_coin(String add_wx_group_gold_coin) {
                this.add_wx_group_gold_coin = add_wx_group_gold_coin;
            }
        }
    }
}
