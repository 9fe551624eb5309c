// Small working replacement for the ad SDK's string helpers (not served): empty checks and count/date formats.
package com.kwad.sdk.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** 9999 stays "9999"; 12345 gives "1.2万"; 123456789 gives "1.2亿". */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            return String.format(Locale.US, "%.1f万", count / 10000d);
        }
        return String.format(Locale.US, "%.1f亿", count / 100000000d);
    }

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
