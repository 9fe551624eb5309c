package cn.rongcloud.zhongxingtong.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the lists show them. */
public class DateUtils {

    /** A time in seconds since 1970 (as the API sends it) as yyyy-MM-dd; other text as it is. */
    public static String getNormalYMDTime(String seconds) {
        try {
            // Seconds times 1000 gives Date's milliseconds. The date is cut in the device's time
            // zone; the locale does not set it.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (RuntimeException e) {
            // Null, blank or non-numeric input comes back unchanged, so null gives null.
            return seconds;
        }
    }

    /** The same for a time the model holds as a number. */
    public static String getNormalYMDTime(long seconds) {
        return getNormalYMDTime(String.valueOf(seconds));
    }
}
