/*
 * Pairs a point with a name string; either may be left null through the no-argument constructor.
 */
package cn.rongcloud.zhongxingtong.model;

import com.baidu.mapapi.model.LatLng;

/**
 * A place found by the map search: its point and its name.
 */
public class ApplicantEntityMapLoactionData {

    /**
     * The LatLng instance is stored by reference, so the caller's object and this one are the
     * same.
     */
    private LatLng latLng;
    private String key;

    public ApplicantEntityMapLoactionData() {
    }

    public ApplicantEntityMapLoactionData(LatLng latLng, String key) {
        this.latLng = latLng;
        this.key = key;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
