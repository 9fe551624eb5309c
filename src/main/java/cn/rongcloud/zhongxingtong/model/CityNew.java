/*
 * Adapts one region entry to the address selector library's CityInterface. getCityName returns
 * region_name and getCityId returns region_id, so the selector sees only those two of the four
 * stored fields.
 */
package cn.rongcloud.zhongxingtong.model;

import com.mic.adressselectorlib.CityInterface;

/**
 * One entry of a region picker level; the address selector shows its name and hands back its id.
 */
public class CityNew implements CityInterface {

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

    /**
     * Returns null while region_name is unset, so set it before handing the entry to the selector.
     */
    @Override
    public String getCityName() {
        return region_name;
    }

    /**
     * The same field as getRegion_id, exposed under the interface's name.
     */
    @Override
    public String getCityId() {
        return region_id;
    }
}
