/*
 * Holds a page of articles: data wraps a list of ListBean, and each ListBean may carry a list of
 * PicListBean items. Unlike most replies here, ListBean sits inside DataBean and PicListBean
 * inside ListBean, so their full names are NewsListResponse.DataBean.ListBean and
 * NewsListResponse.DataBean.ListBean.PicListBean. The fields mix int and String types, which
 * callers must respect when reading them.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class NewsListResponse {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * article_id is an int, so an unset value reads as 0 and cannot be told apart from a
             * real 0 id.
             */
            private int article_id;
            private String cate;
            private String photo;
            private String title;
            /**
             * There are two time fields: c_time is a String and create_time is an int. They are
             * set separately, and nothing keeps them in step.
             */
            private String c_time;
            /**
             * comment and views are Strings while zan is an int, so counts for the same article
             * come in two different types.
             */
            private String comment;
            /**
             * zan defaults to 0, and setZan accepts any int, negatives included.
             */
            private int zan;
            private String views;
            private int create_time;
            private String profiles;
            /**
             * pic_list is null until setPic_list is called, so an article with no pictures may
             * hold either null or an empty list.
             */
            private List<PicListBean> pic_list;

            public int getArticle_id() {
                return article_id;
            }

            public void setArticle_id(int article_id) {
                this.article_id = article_id;
            }

            public String getCate() {
                return cate;
            }

            public void setCate(String cate) {
                this.cate = cate;
            }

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

            public String getC_time() {
                return c_time;
            }

            public void setC_time(String c_time) {
                this.c_time = c_time;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public String getProfiles() {
                return profiles;
            }

            public void setProfiles(String profiles) {
                this.profiles = profiles;
            }

            public List<PicListBean> getPic_list() {
                return pic_list;
            }

            public void setPic_list(List<PicListBean> pic_list) {
                this.pic_list = pic_list;
            }

            /**
             * Each picture carries only pic_id as a String; photo on the article is a separate
             * field not tied to any pic_id.
             */
            public static class PicListBean {

                private String pic_id;

                public String getPic_id() {
                    return pic_id;
                }

                public void setPic_id(String pic_id) {
                    this.pic_id = pic_id;
                }
            }
        }
    }
}
