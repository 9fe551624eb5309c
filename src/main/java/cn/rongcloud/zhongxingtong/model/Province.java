package cn.rongcloud.zhongxingtong.model;

import java.util.List;

/**
 * A province with its cities; shown by its name.
 */
public class Province {

    private String name;
    /**
     * Null until set; ParserTool always sets a list before it adds cities.
     */
    private List<City> citys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCitys() {
        return citys;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }

    @Override
    public String toString() {
        // Null when no name was set, as for a province tag without a name attribute.
        return name;
    }
}
