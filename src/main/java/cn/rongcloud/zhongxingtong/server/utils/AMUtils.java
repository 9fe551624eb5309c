package cn.rongcloud.zhongxingtong.server.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Input helpers. */
public class AMUtils {

    /** Closes the soft keyboard that the view holds (its input is complete). */
    public static void onInactive(Context context, View view) {
        // getSystemService can return null. Either that or a null view makes the call do nothing.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
