package com.ixdetec.bqmmplugin.rc.baseframe.utils;

import android.util.Log;

/**
 * The plugin's debug log, under one tag.
 */
public class KJLoger {
    private static final String TAG = "BQMMPlugin";

    /**
     * Always logs at debug level; nothing here turns it off.
     */
    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
