/*
 * Wraps a context so SharedPreferences access is timed. It returns null for null and returns an
 * existing wrapper unchanged, so wrappers never nest.
 */
package com.ali.telescope.internal.plugins.sharedprefs;

import android.content.Context;

public class ContextWrappers {
    public static Context wrap(Context context) {
        Context result = null;
        if (context == null) {
            result = null;
        } else if (context instanceof SharedPrefContextWrapper) {
            result = context;
        } else {
            result = new SharedPrefContextWrapper(context);
        }

        return result;
    }
}
