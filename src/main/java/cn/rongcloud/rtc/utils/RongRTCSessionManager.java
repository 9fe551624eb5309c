package cn.rongcloud.rtc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.rongcloud.rtc.CenterManager;

/**
 * Values the library keeps across runs (the device UUID), in the "RongRTCSession" preferences of
 * the context given to CenterManager.init.
 */
public class RongRTCSessionManager {
    private static final String PREFERENCES = "RongRTCSession";
    private static final RongRTCSessionManager instance = new RongRTCSessionManager();

    public static RongRTCSessionManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        // Looked up on every call through CenterManager's context, so that context has to be set
        // before the first read or write.
        return CenterManager.getInstance().getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or null when none is stored.
     */
    public String getString(String key) {
        return preferences().getString(key, null);
    }

    public void put(String key, String value) {
        // apply() writes to disk later, but a getString right after already returns the new value.
        preferences().edit().putString(key, value).apply();
    }
}
