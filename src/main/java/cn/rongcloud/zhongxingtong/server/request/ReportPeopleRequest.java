/*
 * Carries the eight string values of one report as a single body, and the JSONField ordinal on
 * each field fixes the order in which fastjson writes the keys, from report_user_id first to day
 * last. Values come in through the constructor or the setters and are stored exactly as passed,
 * with no parsing or checks.
 */
package cn.rongcloud.zhongxingtong.server.request;

import com.alibaba.fastjson.annotation.JSONField;

public class ReportPeopleRequest {
    /**
     * Ordinals run from 1 to 8 with no gaps or repeats. A new field left without an ordinal takes
     * the default 0 and is written ahead of all these keys.
     */
    @JSONField(ordinal = 1)
    String report_user_id;
    /**
     * These fields have package access, so other classes in this package can read or change them
     * directly without going through the setters.
     */
    @JSONField(ordinal = 2)
    String obj_id;
    @JSONField(ordinal = 3)
    String explain;
    @JSONField(ordinal = 4)
    String type;
    @JSONField(ordinal = 5)
    String report_time;
    @JSONField(ordinal = 6)
    String img_arr;
    @JSONField(ordinal = 7)
    String identity;
    @JSONField(ordinal = 8)
    String day;



    public String getReport_user_id() {
        return report_user_id;
    }

    public void setReport_user_id(String report_user_id) {
        this.report_user_id = report_user_id;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReport_time() {
        return report_time;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public String getImg_arr() {
        return img_arr;
    }

    public void setImg_arr(String img_arr) {
        this.img_arr = img_arr;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * All eight parameters are Strings, so a swapped pair still compiles. Pass them in field
     * order, report_user_id through day.
     */
    public ReportPeopleRequest(String report_user_id, String obj_id, String explain, String type, String report_time, String img_arr, String identity, String day) {

        this.report_user_id = report_user_id;
        this.obj_id = obj_id;
        this.explain = explain;
        this.type = type;
        this.report_time = report_time;
        this.img_arr = img_arr;
        this.identity = identity;
        this.day = day;
    }
}
