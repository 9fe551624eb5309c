/*
 * Writes error-level lines through android.util.Log.
 */
package cn.rongcloud.zhongxingtong.server.utils;

import android.util.Log;

/** The app's log. */
public class NLog {

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text null.
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, int msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
