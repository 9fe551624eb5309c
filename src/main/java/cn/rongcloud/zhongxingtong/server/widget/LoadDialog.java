package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading indicator that screens show while a request runs: one at a time, shared by the
 * requests of a screen (the first reply to dismiss it closes it); a screen that shows it takes it
 * over from another.
 */
public class LoadDialog {

    private static Dialog dialog;
    private static Context owner;

    public static void show(Context context) {
        // A window shown on a finishing activity fails, so nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            // For the same screen, the dialog already up is kept and no second one opens.
            if (owner == context) {
                return;
            }
            dialog.dismiss();
        }
        owner = context;
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back does not close it, so every request path has to call dismiss.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss(Context context) {
        // context is not checked. Any caller closes whatever dialog is up, even one shown for
        // another screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}
