/*
 * Times getSharedPreferences and reports any load over 500 ms as a block event with the file path,
 * size and elapsed time. It then returns a TimingSharedPreferences, so later commits are timed
 * too. getBaseContext looks through one extra wrapping layer.
 */
package com.ali.telescope.internal.plugins.sharedprefs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.ali.telescope.internal.core.TelescopeRuntime;
import com.ali.telescope.internal.plugins.mainthreadblock.BlockEvent;

import java.io.File;
import java.lang.reflect.Field;

public class SharedPrefContextWrapper extends ContextWrapper {
    /**
     * Kept separately so getBaseContext can check whether the wrapped context is itself a wrapper.
     */
    private final Context context;

    public SharedPrefContextWrapper(Context base) {
        super(base);
        this.context = base;
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        long startTime = System.currentTimeMillis();
        SharedPreferences prefs = super.getSharedPreferences(name, mode);
        long diff = System.currentTimeMillis() - startTime;
        // Only calls slower than 500 ms are reported. For example, a 620 ms load is reported,
        // while a 300 ms load goes straight to the return.
        if (diff > 500) {
            File file = null;
            try {
                // Reads the hidden mFile field of the framework implementation. Any reflection
                // failure leaves file null and skips the report.
                Class sharedPreferencesImplClz = Class.forName("android.app.SharedPreferencesImpl");
                Field fileField = sharedPreferencesImplClz.getDeclaredField("mFile");
                fileField.setAccessible(true);
                file = (File) fileField.get(prefs);
            } catch (Exception e) {
            }
            if (file != null) {
                String path = file.getAbsolutePath();
                long size = file.length();
                BlockEvent event = new BlockEvent(System.currentTimeMillis(), path, "");

                // The Throwable records the caller's stack, and its message carries the numbers,
                // e.g. "SP cost too much timecost:620 file size:2048".
                event.setStack(new Throwable("SP cost too much timecost:" + diff + " file size:" + size));

                TelescopeRuntime.getInstance().getBeanReport().send(event);
            }
        }

        return new TimingSharedPreferences(prefs);
    }

    @Override
    public Context getBaseContext() {
        // When the wrapped context is also a wrapper, that wrapper's base is returned, so callers
        // get the context beneath both layers.
        if (context instanceof ContextWrapper) {
            return ((ContextWrapper) context).getBaseContext();
        }
        return super.getBaseContext();
    }
}
