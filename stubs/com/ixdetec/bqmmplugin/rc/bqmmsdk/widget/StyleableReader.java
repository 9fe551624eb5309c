// Small working replacement for the emoji SDK's attribute reader (not served): reads a view's XML attributes by their names, through the application's resources.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;

public class StyleableReader {
    public interface Callback {
        /** indexes[i] is where the attribute names[i] stands in a. */
        void onRead(TypedArray a, int[] indexes);
    }

    /**
     * Reads the attributes names (of the styleable styleable) from attrs and hands them to
     * callback; does nothing when there are no attrs or the app declares one of the names not.
     */
    public static void read(AttributeSet attrs, String styleable, Callback callback, String... names) {
        Context context = application();
        if (attrs == null || context == null) return;
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (ids[i] == 0) return;
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        int[] indexes = new int[names.length];
        for (int i = 0; i < names.length; i++) indexes[i] = Arrays.binarySearch(sorted, ids[i]);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            callback.onRead(a, indexes);
        } finally {
            a.recycle();
        }
    }

    /** The running application (the platform's ActivityThread knows it), or null. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
