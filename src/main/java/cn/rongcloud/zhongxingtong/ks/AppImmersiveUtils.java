package cn.rongcloud.zhongxingtong.ks;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays a screen out under the status bar.
 */
public class AppImmersiveUtils {

    /**
     * Draws the layout under a status bar of the given colour (0: transparent), with dark status
     * bar icons when darkMode is set (Android 6 and later).
     */
    public static void startImmersiveMode(Activity activity, int statusBarColor, boolean darkMode) {
        // Before Lollipop only the translucent status bar applies; the colour and darkMode are
        // ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag has to be off, or setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        // LAYOUT_FULLSCREEN draws the content under the bar; LAYOUT_STABLE keeps the insets from
        // changing as bars show and hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // LIGHT_STATUS_BAR exists only from Android 6.
        if (darkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces any system UI flags set on the decor view before.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
