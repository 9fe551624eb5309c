/*
 * Nested data classes for category navigation. ListBean holds a category's cate_name, and
 * SubListBean holds a sub-category's cate_name and photo. The fields have only getters and keep
 * the key names of the reply they are read from.
 */
package obnodex.model.bean;

/**
 * The category navigation: categories (ListBean) with their sub-categories (SubListBean).
 */
public class HomeNavBean {

    public static class DataBean {

        public static class ListBean {

            private String cate_name;

            public String getCate_name() {
                return cate_name;
            }

            public static class SubListBean {

                /**
                 * Same key as in ListBean, but this is a separate field of a separate class.
                 */
                private String cate_name;
                private String photo;

                public String getCate_name() {
                    return cate_name;
                }

                public String getPhoto() {
                    return photo;
                }
            }
        }
    }
}
