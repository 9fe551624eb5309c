package obnodex.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; without a context, on the application's.
 */
public class ToastUtils {

    /**
     * Call from a thread with a Looper, normally the main thread.
     */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        // The application context lets this be called where no activity is at hand.
        show(cn.rongcloud.zhongxingtong.App.getInstance(), text);
    }
}
