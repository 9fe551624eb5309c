/*
 * Holds two static helpers that do not depend on each other. takeScreenShot draws an activity's
 * window into a new bitmap. savePic2Phone writes a bitmap to a JPEG file, asks the media scanner
 * to index it, and always shows a toast with the result. A bitmap returned by takeScreenShot can
 * be passed straight to savePic2Phone.
 */
package cn.rongcloud.zhongxingtong.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saving pictures and screenshots. */
public class BitmapUtils {

    /** Saves the bitmap as a JPEG in the app's pictures folder, and says where (or that it failed). */
    public static void savePic2Phone(Context context, Bitmap bitmap) {
        // getExternalFilesDir returns null when external storage is not available. The fallback is
        // a folder of the same name inside the internal files directory.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // Named by the current time in milliseconds, as in "IMG_<millis>.jpg".
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        // A null bitmap, or a folder that cannot be made, leaves saved false, and the user sees
        // the failure toast.
        if (bitmap != null && (dir.isDirectory() || dir.mkdirs())) {
            // try-with-resources closes the stream even when writing fails. An IOException counts
            // as a failed save.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality is 90 on a 0 to 100 scale. compress returns false when it cannot write.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                saved = false;
            }
        }
        if (saved) {
            // Only a saved file is sent to the media scanner, so galleries can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        Toast.makeText(context, saved ? "图片已保存到" + file.getAbsolutePath() : "保存失败", Toast.LENGTH_SHORT).show();
    }

    /** What the activity's window shows, as a bitmap. */
    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Math.max(1, …) avoids a zero size, which createBitmap rejects, for example before
        // layout. Such a window yields a blank 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // Draws the whole decor view hierarchy onto the bitmap through a Canvas that wraps it.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
