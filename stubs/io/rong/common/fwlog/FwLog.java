// Small working replacement for the chat kit's framework log (not served): writes key=value lines to android.util.Log.
package io.rong.common.fwlog;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FwLog {
    /** Logs tag with keys ("a|b") paired to values in order, at an android.util.Log level (2 verbose .. 6 error). */
    public static void write(int level, int type, String tag, String keys, Object... values) {
        StringBuilder sb = new StringBuilder(tag);
        String[] names = keys == null ? new String[0] : keys.split("\\|");
        for (int i = 0; i < names.length; i++) {
            sb.append(' ').append(names[i]).append('=').append(i < values.length ? values[i] : "");
        }
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), "FwLog", sb.toString());
    }

    public static String stackToString(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
