package cn.rongcloud.zhongxingtong.model;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the province and city list: {@code <province name="..."><city name="..."/></province>}.
 */
public class ParserTool {

    /**
     * Returns provinces in document order, each with its cities in document order. The stream is
     * not closed here; the caller keeps and closes it.
     */
    public static List<Province> parserProvince(InputStream in) throws XmlPullParserException, IOException {
        List<Province> provinces = new ArrayList<>();
        Province province = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        // Only start tags are handled; text, end tags and the other events are skipped until
        // END_DOCUMENT.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("province".equals(parser.getName())) {
                province = new Province();
                // A province tag with no name attribute gives a null name.
                province.setName(parser.getAttributeValue(null, "name"));
                // Every province starts with its own empty list, so one without cities has size 0,
                // never null.
                province.setCitys(new ArrayList<City>());
                provinces.add(province);
            } else if ("city".equals(parser.getName()) && province != null) {
                City city = new City();
                city.setName(parser.getAttributeValue(null, "name"));
                province.getCitys().add(city);
            }
        }
        return provinces;
    }
}
