/*
 * Holds five String values, positive_id_url, reverse_id_url, user_id, real_name and id_number,
 * with getters and setters. Of the two constructors, one sets all five and the other sets only the
 * first three, leaving real_name and id_number null. The fastjson ordinals fix the order fastjson
 * writes the fields, from positive_id_url to id_number.
 */
package cn.rongcloud.zhongxingtong.server.request;

import com.alibaba.fastjson.annotation.JSONField;

public class GetPeopleCardRequest {

    /**
     * Full form; parameters run positive_id_url, reverse_id_url, user_id, real_name, id_number,
     * all Strings, so a misordered call still compiles.
     */
    public GetPeopleCardRequest(String positive_id_url, String reverse_id_url, String user_id, String real_name, String id_number) {
        this.positive_id_url = positive_id_url;
        this.reverse_id_url = reverse_id_url;
        this.user_id = user_id;
        this.real_name = real_name;
        this.id_number = id_number;
    }

    /**
     * The fields are declared after the constructor; the ordinal values, not where a field is
     * declared, decide fastjson's output order.
     */
    @JSONField(ordinal = 1)
    private String positive_id_url;
    @JSONField(ordinal = 2)
    private String reverse_id_url;
    @JSONField(ordinal = 3)
    private String user_id;
    @JSONField(ordinal = 4)
    private String real_name;
    @JSONField(ordinal = 5)
    private String id_number;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getPositive_id_url() {
        return positive_id_url;
    }

    public void setPositive_id_url(String positive_id_url) {
        this.positive_id_url = positive_id_url;
    }

    public String getReverse_id_url() {
        return reverse_id_url;
    }

    public void setReverse_id_url(String reverse_id_url) {
        this.reverse_id_url = reverse_id_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Short form; real_name and id_number stay null until their setters are called.
     */
    public GetPeopleCardRequest(String positive_id_url, String reverse_id_url, String user_id) {
        this.positive_id_url = positive_id_url;
        this.reverse_id_url = reverse_id_url;
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "GetPeopleCardRequest{" +
                "positive_id_url='" + positive_id_url + '\'' +

                ", reverse_id_url='" + reverse_id_url + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
