/*
 * Models a four-level region tree for a picker: an AddressBean holds Pro_child entries, each
 * Pro_child holds City_child entries, and each City_child holds Area_child leaves. Every level
 * carries an id, a parent id, a name and a type, and returns its name from getPickerViewText. That
 * lets each level's entries be shown by a picker that reads IPickerViewData. Child lists are
 * stored and handed back as the same objects, so changes made through a caller's reference show up
 * in the bean.
 */
package obnodex.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class AddressBean implements IPickerViewData {

    /**
     * Leaves the ids and type at zero and the name and child list null until the setters run; none
     * of the nested levels has such an empty constructor.
     */
    public AddressBean() {
    }

    public AddressBean(int region_id, int parent_id, String region_name, int region_type, ArrayList<Pro_child> pro_child) {
        this.region_id = region_id;
        this.parent_id = parent_id;
        this.region_name = region_name;
        this.region_type = region_type;
        this.pro_child = pro_child;
    }

    /**
     * Stored as given; nothing in the tree checks that a child's parent_id equals this region_id,
     * or that ids are unique.
     */
    private int region_id;
    private int parent_id;
    private String region_name;
    private int region_type;
    /**
     * Null after the no-argument constructor unless setPro_child is called, so code walking the
     * tree must check before iterating.
     */
    private ArrayList<Pro_child> pro_child;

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

    public void setPro_child(ArrayList<Pro_child> pro_child) {
        this.pro_child = pro_child;
    }

    public ArrayList<Pro_child> getPro_child() {
        return pro_child;
    }

    /**
     * Gives the picker the region name as the row label; a null name is passed through as null
     * rather than replaced.
     */
    @Override
    public String getPickerViewText() {
        return region_name;
    }

    @Override
    public String toString() {
        // Prints pro_child through ArrayList.toString. Pro_child does not override toString, so
        // each child shows as its class name and hash code rather than its fields; a null list
        // prints as null.
        return "AddressBean{" +
                "region_id=" + region_id +
                ", parent_id=" + parent_id +
                ", region_name='" + region_name + '\'' +
                ", region_type=" + region_type +
                ", pro_child=" + pro_child +
                '}';
    }

    /**
     * Second level of the tree; as a static nested class it is built on its own without an
     * AddressBean, and its only constructor needs all five values.
     */
    public static class Pro_child implements IPickerViewData {

        public Pro_child(int region_id, int parent_id, String region_name, int region_type, ArrayList<City_child> city_child) {
            this.region_id = region_id;
            this.parent_id = parent_id;
            this.region_name = region_name;
            this.region_type = region_type;
            this.city_child = city_child;
        }

        private int region_id;
        private int parent_id;
        private String region_name;
        private int region_type;
        /**
         * The constructor and setter keep the caller's list itself, not a copy.
         */
        private ArrayList<City_child> city_child;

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

        @Override
        public String getPickerViewText() {
            return region_name;
        }

        /**
         * Third level, shaped like Pro_child, whose children are Area_child leaves kept in
         * area_child.
         */
        public static class City_child implements IPickerViewData {

            public City_child(int region_id, int parent_id, String region_name, int region_type, ArrayList<Area_child> area_child) {
                this.region_id = region_id;
                this.parent_id = parent_id;
                this.region_name = region_name;
                this.region_type = region_type;
                this.area_child = area_child;
            }

            private int region_id;
            private int parent_id;
            private String region_name;
            private int region_type;
            /**
             * Null if null was passed in, in which case getArea_child also returns null.
             */
            private ArrayList<Area_child> area_child;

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
                return this.region_name;
            }

            /**
             * Leaf level: the same four values and no child list, so the tree stops here; its only
             * constructor, placed after the accessors, needs all four values.
             */
            public static class Area_child implements IPickerViewData {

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

                public Area_child(int region_id, int parent_id, String region_name, int region_type) {
                    this.region_id = region_id;
                    this.parent_id = parent_id;
                    this.region_name = region_name;
                    this.region_type = region_type;
                }

                @Override
                public String getPickerViewText() {
                    // Returns the leaf's region name as its picker label, the same as the outer
                    // levels do.
                    return this.region_name;
                }
            }
        }
    }

}
