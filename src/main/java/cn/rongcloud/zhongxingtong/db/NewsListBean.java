/*
 * Carries one news or article entry as public mutable fields, each also reachable through a getter
 * and setter. Several constructors fill different subsets, and any field a constructor skips keeps
 * its Java default: 0 for ints, null for Strings and lists. Picture data is a list of
 * NewsListResponse.DataBean.ListBean.PicListBean, which ties this class to that response type's
 * nesting. article_id is set only by the first constructor and news_id only by the two that assign
 * it, so readers must know which constructor built the instance.
 */
package cn.rongcloud.zhongxingtong.db;

import cn.rongcloud.zhongxingtong.server.response.NewsListResponse;

import java.util.List;

public class NewsListBean {

    /**
     * No constructor sets count or shop; only their setters or direct field writes change them.
     */
    public int count;
    /**
     * Wildcard list: elements read back as Object, and setShop accepts a list of any element type.
     */
    public List<?> shop;
    public List<NewsListResponse.DataBean.ListBean.PicListBean> pic_list;
    public String profiles;
    public String photo;
    public String comment;
    public int article_id;
    public String title;
    /**
     * Kept as an int, while views and comment are Strings. Constructors pass all three through
     * unchanged.
     */
    public int create_time;
    public String views;
    public String cate;
    /**
     * This is the only constructor that sets article_id, and news_id stays 0. photo precedes
     * create_time and profiles follows it, unlike the news_id overloads, where profiles comes
     * second.
     */
    public NewsListBean(int article_id, String title, String photo,
                        int create_time, String profiles,
                        String views, int zan, String comment,String cate,List<NewsListResponse.DataBean.ListBean.PicListBean> pic_list) {
        this.article_id = article_id;
        this.title = title;
        this.photo = photo;
        this.create_time = create_time;
        this.profiles = profiles;
        this.views = views;
        this.zan = zan;
        this.comment = comment;
        this.cate=cate;
        this.pic_list=pic_list;
    }

    /**
     * Same as the constructor above but without the id, so article_id and news_id both stay 0.
     */
    public NewsListBean(String title, String photo,
                        int create_time, String profiles,
                        String views, int zan, String comment,String cate,List<NewsListResponse.DataBean.ListBean.PicListBean> pic_list) {
        this.title = title;
        this.photo = photo;
        this.create_time = create_time;
        this.profiles = profiles;
        this.views = views;
        this.zan = zan;
        this.comment = comment;
        this.cate=cate;
        this.pic_list=pic_list;
    }
        /**
         * Sets news_id rather than article_id, and leaves photo and zan at their defaults.
         */
        public NewsListBean(int news_id, String title, String profiles, int create_time, String views, String comment,String cate,List pic_list) {
        this.news_id = news_id;
        this.title = title;
        this.profiles = profiles;
        this.create_time = create_time;
        this.views = views;
        this.comment = comment;
        this.cate=cate;
        this.pic_list=pic_list;
    }
    public NewsListBean(int news_id, String title, String profiles, int create_time, String views, String comment,String cate) {
    }


    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public int getNews_id() {
        return news_id;
    }
    /**
     * Matches the cate-taking news_id overload but omits cate, so cate stays null; photo and zan
     * also keep their defaults.
     */
    public NewsListBean(int news_id, String title, String profiles, int create_time, String views, String comment,List<NewsListResponse.DataBean.ListBean.PicListBean> pic_list  ) {
        this.news_id = news_id;
        this.title = title;
        this.profiles = profiles;
        this.create_time = create_time;
        this.views = views;
        this.comment = comment;
        this.pic_list=pic_list;
    }


    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    /**
     * Declared after the methods that use it. Java fields are visible throughout the class body
     * wherever they appear.
     */
    public int news_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getProfiles() {
        return profiles;
    }

    public void setProfiles(String profiles) {
        this.profiles = profiles;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_photo() {
        return video_photo;
    }

    public void setVideo_photo(String video_photo) {
        this.video_photo = video_photo;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public int getIsroll() {
        return isroll;
    }

    public void setIsroll(int isroll) {
        this.isroll = isroll;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getCreate_ip() {
        return create_ip;
    }

    public void setCreate_ip(String create_ip) {
        this.create_ip = create_ip;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public int getDonate_num() {
        return donate_num;
    }

    public void setDonate_num(int donate_num) {
        this.donate_num = donate_num;
    }

    public int getClosed() {
        return closed;
    }

    public void setClosed(int closed) {
        this.closed = closed;
    }

    public int getValuate() {
        return valuate;
    }

    public void setValuate(int valuate) {
        this.valuate = valuate;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Stored independently of the int cate_id; nothing keeps the two in step.
     */
    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<?> getShop() {
        return shop;
    }

    public void setShop(List<?> shop) {
        this.shop = shop;
    }

    public int zan;
    /**
     * Of the fields from zan to the end of this list, only zan is set by a constructor. The rest
     * start at 0 or null and change only through setters or direct writes.
     */
    public int cate_id;
    public int city_id;
    public int area_id;
    public int business_id;
    public int shop_id;
    public int istop;
    public int orderby;
    public int valuate;
    public int isroll;
    public int audit;
    public String audio;
    public String video;
    public String video_photo;
    public String source;
    public String keywords;
    public String details;
    public String create_ip;
    public int donate_num;
    public int closed;

    /**
     * Returns the stored list reference itself, so changes the caller makes to it show up in this
     * bean.
     */
    public List<NewsListResponse.DataBean.ListBean.PicListBean> getPic_list() {
        return pic_list;
    }

    /**
     * Keeps the caller's list reference as given rather than taking a copy.
     */
    public void setPic_list(List<NewsListResponse.DataBean.ListBean.PicListBean> pic_list) {
        this.pic_list = pic_list;
    }
}
