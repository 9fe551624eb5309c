/*
 * Shows short toasts from text or from a string resource.
 */
package cn.rongcloud.zhongxingtong.server.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public class NToast {

    public static void shortToast(Context context, String text) {
        // A null context or null text shows nothing instead of failing.
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void shortToast(Context context, int resId) {
        // Resolves resId to its text, then passes it to the text overload.
        shortToast(context, context.getString(resId));
    }
}
