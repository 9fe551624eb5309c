// Small working replacement for the performance monitor's clock (not served): the wall-clock time in milliseconds.
package com.ali.telescope.util;

public class TimeUtils {
    public static long getTime() {
        return System.currentTimeMillis();
    }
}
