/*
 * Supplies one shared listener that the ad library calls before it starts a download. The listener
 * shows a modal dialog on the given activity, with the info address added when one is supplied,
 * and passes the user's choice back through the callback. The positive button confirms and the
 * negative one cancels. USE_CUSTOM_DIALOG marks this listener as the one in use.
 */
package cn.rongcloud.zhongxingtong.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/** The app's own confirmation before an ad starts a download. */
public class DownloadConfirmHelper {

    /** Ads ask the app (DOWNLOAD_CONFIRM_LISTENER) before they download. */
    public static final boolean USE_CUSTOM_DIALOG = true;

    /** Asks the user, showing the app's details address, and answers the ad. */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            // The dialog is built on the activity passed in, so it belongs to that screen; scenes
            // is not read. Because it can't be cancelled, the user has to press a button, and that
            // press is how the callback gets its answer.
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage(infoUrl == null ? "确认下载该应用？" : "确认下载该应用？\n" + infoUrl)
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Tells the ad library to go ahead with the download.
                            callBack.onConfirm();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Tells the ad library the download was declined.
                            callBack.onCancel();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    };
}
