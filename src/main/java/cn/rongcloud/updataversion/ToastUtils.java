/*
 * Shows a short toast with the given text; show and showToast do the same thing.
 */
package cn.rongcloud.updataversion;

import android.content.Context;
import android.widget.Toast;

/** Toasts. */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
