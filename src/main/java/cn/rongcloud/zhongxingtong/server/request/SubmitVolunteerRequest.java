package cn.rongcloud.zhongxingtong.server.request;

/*  user_id          string        用户id
  name             string        用户名
  province_id      string        省id
  city_id          string        市id
  area_id          string        运营区域（区县id）
  nation           string        民族
  education        string        学历
  political        string        政治面貌
  job              string        职业
  year             string        年
  month            string        月
  day              string        日
  addr_info        string        地址信息
  mobile           string        手机号*/

public class SubmitVolunteerRequest {
    /**
     * Volunteer application form. The class has no getters, so any serializer must read fields
     * directly.
     */
    private String user_id;
    private String name;
    private String province_id;
    private String city_id;
    private String area_id;
    private String nation;
    private String education;
    private String political;
    private String job;
    /**
     * The birth date is split into separate year, month and day Strings, and no check that they
     * form a valid date is done here.
     */
    private String year;
    private String month;
    private String day;
    private String addr_info;
    private String mobile;

    /**
     * Fourteen String arguments in field order. Because every one is a String, a misordered call
     * still compiles.
     */
    public SubmitVolunteerRequest(String user_id, String name, String province_id, String city_id, String area_id, String nation, String education, String political, String job, String year, String month, String day, String addr_info, String mobile) {

        this.user_id = user_id;
        this.name = name;
        this.province_id = province_id;
        this.city_id = city_id;
        this.area_id = area_id;
        this.nation = nation;
        this.education = education;
        this.political = political;
        this.job = job;
        this.year = year;
        this.month = month;
        this.day = day;
        this.addr_info = addr_info;
        this.mobile = mobile;
    }
}
