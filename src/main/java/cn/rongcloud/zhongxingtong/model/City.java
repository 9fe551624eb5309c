package cn.rongcloud.zhongxingtong.model;

/**
 * A city of a province.
 */
public class City {

    /**
     * Null until set; nothing here trims or checks it.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
