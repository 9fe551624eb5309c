/*
 * Models a four-level region tree as nested static classes. The root holds pro_child, each
 * Pro_child holds city_child, each City_child holds area_child, and each Area_child holds
 * region_child, whose entries have no children. Every level repeats the same four string fields:
 * region_id, parent_id, region_name and region_type. Nothing here builds, checks or searches the
 * tree, and no code links a child's parent_id to any region_id, so callers walk the lists
 * themselves.
 */
package cn.rongcloud.zhongxingtong.model;

import java.util.List;

/**
 * The region tree: provinces, cities, areas, towns.
 */
public class AddressBeanApplicantEntity {

    /**
     * Stays null until setPro_child is called, so a caller walking the tree must handle null here
     * and at every deeper child list.
     */
    private List<Pro_child> pro_child;

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object.
     */
    public List<Pro_child> getPro_child() {
        return pro_child;
    }

    public void setPro_child(List<Pro_child> pro_child) {
        this.pro_child = pro_child;
    }

    /**
     * Declared static, so instances need no enclosing AddressBeanApplicantEntity and can be
     * created on their own, as can every level below.
     */
    public static class Pro_child {

        /**
         * Ids are strings, so matching a region_id against another entry's parent_id must use
         * equals, not ==.
         */
        private String region_id;
        private String parent_id;
        private String region_name;
        /**
         * region_type is stored as given; nothing here ties its value to the depth of the level
         * that holds it.
         */
        private String region_type;
        private List<City_child> city_child;

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getRegion_type() {
            return region_type;
        }

        public void setRegion_type(String region_type) {
            this.region_type = region_type;
        }

        /**
         * Returns the live list held by this entry.
         */
        public List<City_child> getCity_child() {
            return city_child;
        }

        public void setCity_child(List<City_child> city_child) {
            this.city_child = city_child;
        }

        /**
         * Second level; it keeps no reference back to the Pro_child that lists it, so moving
         * upward needs parent_id or the caller's own path.
         */
        public static class City_child {

            private String region_id;
            private String parent_id;
            private String region_name;
            private String region_type;
            /**
             * Null until setArea_child is called, like every child list in the tree.
             */
            private List<Area_child> area_child;

            public String getRegion_id() {
                return region_id;
            }

            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public String getRegion_type() {
                return region_type;
            }

            public void setRegion_type(String region_type) {
                this.region_type = region_type;
            }

            public List<Area_child> getArea_child() {
                return area_child;
            }

            public void setArea_child(List<Area_child> area_child) {
                this.area_child = area_child;
            }

            /**
             * Third level, with the same four fields as the levels above, plus its own child list.
             */
            public static class Area_child {

                private String region_id;
                private String parent_id;
                private String region_name;
                private String region_type;
                /**
                 * An empty list and a null one are both possible; each must be treated as no
                 * entries below.
                 */
                private List<Region_child> region_child;

                public String getRegion_id() {
                    return region_id;
                }

                public void setRegion_id(String region_id) {
                    this.region_id = region_id;
                }

                public String getParent_id() {
                    return parent_id;
                }

                public void setParent_id(String parent_id) {
                    this.parent_id = parent_id;
                }

                public String getRegion_name() {
                    return region_name;
                }

                public void setRegion_name(String region_name) {
                    this.region_name = region_name;
                }

                public String getRegion_type() {
                    return region_type;
                }

                public void setRegion_type(String region_type) {
                    this.region_type = region_type;
                }

                public List<Region_child> getRegion_child() {
                    return region_child;
                }

                public void setRegion_child(List<Region_child> region_child) {
                    this.region_child = region_child;
                }

                /**
                 * Innermost level: only the four string fields and no child list, so the tree
                 * never goes deeper than four levels.
                 */
                public static class Region_child {

                    private String region_id;
                    private String parent_id;
                    private String region_name;
                    private String region_type;

                    public String getRegion_id() {
                        return region_id;
                    }

                    public void setRegion_id(String region_id) {
                        this.region_id = region_id;
                    }

                    public String getParent_id() {
                        return parent_id;
                    }

                    public void setParent_id(String parent_id) {
                        this.parent_id = parent_id;
                    }

                    public String getRegion_name() {
                        return region_name;
                    }

                    public void setRegion_name(String region_name) {
                        this.region_name = region_name;
                    }

                    public String getRegion_type() {
                        return region_type;
                    }

                    public void setRegion_type(String region_type) {
                        this.region_type = region_type;
                    }
                }
            }
        }
    }
}
