/*
 * Models a region tree five levels deep: AddressBean, then Pro_child, City_child and Area_child,
 * down to the leaf Region_child. Each level carries the same id, parent id, name and type, plus a
 * list of the next level. Every level implements IPickerViewData and returns its region_name as
 * the picker text, so a list at any depth can be handed to a picker wheel as it is. The levels are
 * linked only by the nested lists: parent_id is stored as given, and nothing checks it against the
 * parent's region_id.
 */
package cn.rongcloud.zhongxingtong.server.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class AddressBean implements IPickerViewData {


    /**
     * region_id : 1
     * parent_id : 0
     * region_name : 安徽
     * region_type : 1
     */

    private int region_id;
    /**
     * Stored as given. In the sample above, a top-level entry has parent_id 0 and its children
     * carry the parent's region_id 1, but no code here enforces that link.
     */
    private int parent_id;
    private String region_name;
    private int region_type;
    /**
     * Starts null after the no-arg constructor, and every constructor also accepts null, so check
     * it before iterating.
     */
    private ArrayList<Pro_child> pro_child;

    /**
     * This is the only no-arg constructor across the five levels; every field stays at its
     * default, 0 or null, until it is set.
     */
    public AddressBean() {
    }

    /**
     * Stores the list reference as passed, so later changes to that list show up in this bean.
     */
    public AddressBean(int region_id, int parent_id, String region_name, int region_type, ArrayList<Pro_child> pro_child) {
        this.region_id = region_id;
        this.parent_id = parent_id;
        this.region_name = region_name;
        this.region_type = region_type;
        this.pro_child = pro_child;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_type(int region_type) {
        this.region_type = region_type;
    }

    public int getRegion_type() {
        return region_type;
    }

    /**
     * Replaces the whole child list reference; it neither copies nor merges entries.
     */
    public void setPro_child(ArrayList<Pro_child> pro_child) {
        this.pro_child = pro_child;
    }

    public ArrayList<Pro_child> getPro_child() {
        return pro_child;
    }

    /**
     * Returns region_name, which is null if it was never set; the picker labels this entry with
     * that text.
     */
    @Override
    public String getPickerViewText() {
        return region_name;
    }

    /**
     * Prints this level's fields and pro_child through ArrayList.toString. Pro_child does not
     * override toString, so each child appears as its class name and hash code rather than its
     * fields.
     */
    @Override
    public String toString() {
        return "AddressBean{" +
                "region_id=" + region_id +
                ", parent_id=" + parent_id +
                ", region_name='" + region_name + '\'' +
                ", region_type=" + region_type +
                ", pro_child=" + pro_child +
                '}';
    }

    /**
     * Second level of the tree. It has no no-arg constructor, so in code it can only be built with
     * all five values.
     */
    public static class Pro_child implements IPickerViewData {
        /**
         * region_id : 1
         * parent_id : 1
         * region_name : 北京
         * region_type : 2
         */

        private int region_id;
        private int parent_id;
        private String region_name;
        private int region_type;
        /**
         * City-level children of this entry; the list is stored by reference and may be null.
         */
        private ArrayList<City_child> city_child;


        /**
         * This is the only constructor, so every value must be supplied; city_child may still be
         * null.
         */
        public Pro_child(int region_id, int parent_id, String region_name, int region_type, ArrayList<City_child> city_child) {
            this.region_id = region_id;
            this.parent_id = parent_id;
            this.region_name = region_name;
            this.region_type = region_type;
            this.city_child = city_child;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public int getRegion_id() {
            return region_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_type(int region_type) {
            this.region_type = region_type;
        }

        public int getRegion_type() {
            return region_type;
        }

        public void setCity_child(ArrayList<City_child> city_child) {
            this.city_child = city_child;
        }

        public ArrayList<City_child> getCity_child() {
            return city_child;
        }

        /**
         * Uses the same rule as the top level: the entry is labelled with its region_name.
         */
        @Override
        public String getPickerViewText() {
            return region_name;
        }

        /**
         * Third level, with the same shape as Pro_child; area_child holds its children.
         */
        public static class City_child implements IPickerViewData {

            /**
             * region_id : 1
             * parent_id : 1
             * region_name : 北京
             * region_type : 2
             */

            private int region_id;
            private int parent_id;
            private String region_name;
            private int region_type;
            private ArrayList<Area_child> area_child;

            /**
             * This is the only constructor; area_child is kept by reference, and null is accepted.
             */
            public City_child(int region_id, int parent_id, String region_name, int region_type, ArrayList<Area_child> area_child) {
                this.region_id = region_id;
                this.parent_id = parent_id;
                this.region_name = region_name;
                this.region_type = region_type;
                this.area_child = area_child;
            }

            public void setRegion_id(int region_id) {
                this.region_id = region_id;
            }

            public int getRegion_id() {
                return region_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public int getParent_id() {
                return parent_id;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_type(int region_type) {
                this.region_type = region_type;
            }

            public int getRegion_type() {
                return region_type;
            }

            public void setArea_child(ArrayList<Area_child> area_child) {
                this.area_child = area_child;
            }

            public ArrayList<Area_child> getArea_child() {
                return area_child;
            }

            @Override
            public String getPickerViewText() {
                return region_name;
            }

            /**
             * Fourth level; its child list holds Region_child leaves, the last level of the tree.
             */
            public static class Area_child implements IPickerViewData {

                private int region_id;
                private int parent_id;
                private String region_name;
                private int region_type;
                /**
                 * Leaf entries under this area. Region_child has no list of its own, so the tree
                 * ends here.
                 */
                private ArrayList<Region_child>  region_child;

                public void setRegion_id(int region_id) {
                    this.region_id = region_id;
                }

                public int getRegion_id() {
                    return region_id;
                }

                public void setParent_id(int parent_id) {
                    this.parent_id = parent_id;
                }

                public int getParent_id() {
                    return parent_id;
                }

                public void setRegion_name(String region_name) {
                    this.region_name = region_name;
                }

                public String getRegion_name() {
                    return region_name;
                }

                public void setRegion_type(int region_type) {
                    this.region_type = region_type;
                }

                public int getRegion_type() {
                    return region_type;
                }

                public ArrayList<Region_child> getRegion_child() {
                    return region_child;
                }

                public void setRegion_child(ArrayList<Region_child> region_child) {
                    this.region_child = region_child;
                }


                /**
                 * Sets all five values in one call; region_child is kept by reference and may be
                 * null.
                 */
                public Area_child(int region_id,int parent_id,String region_name,int region_type,ArrayList<Region_child> region_child){
                    this.region_id = region_id;
                    this.parent_id = parent_id;
                    this.region_name = region_name;
                    this.region_type = region_type;
                    this.region_child = region_child;


                }

                @Override
                public String getPickerViewText() {
                    return region_name;
                }


                /**
                 * Leaf level. It has the same four values as the levels above but no child list,
                 * so its constructor takes only four arguments.
                 */
                public static class Region_child implements IPickerViewData{

                    private int region_id;
                    private int parent_id;
                    private String region_name;
                    private int region_type;

                    public void setRegion_id(int region_id) {
                        this.region_id = region_id;
                    }

                    public int getRegion_id() {
                        return region_id;
                    }

                    public void setParent_id(int parent_id) {
                        this.parent_id = parent_id;
                    }

                    public int getParent_id() {
                        return parent_id;
                    }

                    public void setRegion_name(String region_name) {
                        this.region_name = region_name;
                    }

                    public String getRegion_name() {
                        return region_name;
                    }

                    public void setRegion_type(int region_type) {
                        this.region_type = region_type;
                    }

                    public int getRegion_type() {
                        return region_type;
                    }

                    public Region_child(int region_id,int parent_id,String region_name,int region_type)
                    {
                        this.region_id = region_id;
                        this.parent_id = parent_id;
                        this.region_name = region_name;
                        this.region_type = region_type;
                    }

                    /**
                     * The leaf label also comes from region_name, so a picker column built from
                     * Region_child lists shows the names.
                     */
                    @Override
                    public String getPickerViewText() {
                        return region_name;
                    }
                }
            }
        }
    }
}
