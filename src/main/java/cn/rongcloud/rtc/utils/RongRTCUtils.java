package cn.rongcloud.rtc.utils;

import cn.rongcloud.rtc.RongRTCConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Shared switches and small arithmetic for the library.
 */
public class RongRTCUtils {
    /**
     * Set once the host chose a bitrate itself; profiles then no longer apply their default rates.
     */
    public static boolean customRate = false;
    /**
     * Set when the video size changes, so the next remote description carries a start bitrate again.
     */
    public static boolean VIDEOMODE = false;
    /**
     * The default bitrates (kbps) of the last profile given to setDefaultRate.
     */
    public static int defaultMinRate = 100;
    public static int defaultMaxRate = 500;

    /**
     * Default bitrate range for a profile, by its larger side: the 480P profiles give 100 to 500
     * kbps, smaller sizes less and larger sizes more.
     */
    public static void setDefaultRate(RongRTCConfig.RongRTCVideoProfile profile) {
        // Uses the larger side, so portrait and landscape sizes get the same rates.
        int side = Math.max(profile.getVideoWidth(), profile.getVideoHeight());
        // Each row is {largest side up to, min kbps, max kbps}, in rising order, and the first row
        // that fits is used. For example, 640x480 gives side 640, which means 100 to 500;
        // 1920x1080 falls to the last row, 400 to 2500.
        int[][] table = {{256, 60, 200}, {320, 80, 300}, {480, 100, 400}, {640, 100, 500}, {720, 150, 650},
                {1280, 250, 1200}, {Integer.MAX_VALUE, 400, 2500}};
        for (int[] row : table) {
            if (side <= row[0]) {
                defaultMinRate = row[1];
                defaultMaxRate = row[2];
                return;
            }
        }
    }

    public static String StringFormat(String format, Object... args) {
        // Locale.US keeps digits and decimal points the same whatever the device language.
        return String.format(Locale.US, format, args);
    }

    /**
     * v1 / v2, to ten decimal places.
     */
    public static double div(double v1, double v2) {
        // Going through Double.toString keeps binary noise out of the digits; div(1, 3) is
        // 0.3333333333. A zero divisor throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The whole part of a value.
     */
    public static int getInt(double value) {
        // Truncates toward zero: -2.7 gives -2 and NaN gives 0. Values beyond the int range are
        // clamped to its ends.
        return (int) value;
    }
}
