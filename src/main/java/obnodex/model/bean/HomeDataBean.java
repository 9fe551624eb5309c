/*
 * Data class for a reply whose data object holds three lists: banners with photo and title,
 * navigation entries with title and photo, and news with a title. The fields have only getters and
 * no setters or constructors, so only reflection, as gson uses, can fill them. When that is done,
 * the field names must equal the reply's JSON keys.
 */
package obnodex.model.bean;

import java.util.List;

/**
 * The home screen's ad reply: banners, the campaign navigation and the news.
 */
public class HomeDataBean {

    /**
     * Returns null when the reply carries no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * These snake_case names are matched against the reply's keys; renaming a field leaves its
         * list null.
         */
        private List<BannerListBean> banner_list;
        private List<NavListBean> nav_list;
        private List<NewsListBean> news_list;

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public List<NavListBean> getNav_list() {
            return nav_list;
        }

        public List<NewsListBean> getNews_list() {
            return news_list;
        }

        /**
         * Each list element is mapped to one of these nested classes. They are static, so they can
         * be created without an outer instance.
         */
        public static class BannerListBean {

            private String photo;
            private String title;

            public String getPhoto() {
                return photo;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class NavListBean {

            private String title;
            private String photo;

            public String getTitle() {
                return title;
            }

            public String getPhoto() {
                return photo;
            }
        }

        public static class NewsListBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
