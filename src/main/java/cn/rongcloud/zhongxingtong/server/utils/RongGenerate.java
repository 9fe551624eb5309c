/*
 * Builds letter avatars and caches them by file name, which joins the colour in hex with the
 * letter's hash. For example, A on the first colour gives avatar_ffe57373_65.png. An existing file
 * is reused without being redrawn.
 */
package cn.rongcloud.zhongxingtong.server.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.rongcloud.zhongxingtong.App;

/** Default avatars for users without a picture. */
public class RongGenerate {

    private static final int SIZE = 120;
    private static final int[] COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC};

    /**
     * A picture of the name's first character on a colour chosen by the user id, saved once in
     * the cache folder; returns its file URI.
     */
    public static String generateDefaultAvatar(String name, String id) {
        // Takes the first code point, so a character outside the basic plane stays whole. A null
        // or empty name gives #.
        String letter = TextUtils.isEmpty(name) ? "#" : name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase();
        // Before abs the remainder runs from -5 to 5. For example, hash -13 gives -1 and then
        // index 1. A null id hashes as the text null.
        int color = COLORS[Math.abs(String.valueOf(id).hashCode() % COLORS.length)];
        File file = new File(App.getInstance().getCacheDir(), "avatar_" + Integer.toHexString(color) + "_" + letter.hashCode() + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(color);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(SIZE / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyph vertically.
            canvas.drawText(letter, SIZE / 2f, SIZE / 2f - (paint.descent() + paint.ascent()) / 2, paint);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        }
        return Uri.fromFile(file).toString();
    }
}
