package cn.rongcloud.zhongxingtong.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import io.rong.imageloader.core.DisplayImageOptions;

/** Image display options and bitmap helpers. */
public class ImageUtil {

    /** The longer side of a share thumbnail, in pixels. */
    private static final int THUMB_SIZE = 150;

    /** Pictures that stay cached, in memory and on disk. */
    public static DisplayImageOptions MyDisplayImageOptions() {
        // RGB_565 uses half the memory of ARGB_8888 but has no alpha, so transparent parts don't
        // show as transparent. EXIF orientation is applied.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** Pictures that may change under the same address (avatars): not cached. */
    public static DisplayImageOptions MyDisplayImageOptionsNo() {
        // The view is cleared first, so a reused view doesn't show its previous picture while the
        // new one loads.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .resetViewBeforeLoading(true)
                .build();
    }

    /** The bitmap shrunk to at most THUMB_SIZE pixels a side (for a share); the original recycled if asked. */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, boolean needRecycle) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The scale is capped at 1, so small bitmaps are never enlarged. For example, 600x300
        // gives a scale of 0.25 and a 150x75 result.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(w, h));
        // Each side is kept at least 1 px. A 1000x2 image would otherwise round its height of 0.3
        // to 0.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        // The scaled result can be the source itself when the size is unchanged. Recycling it then
        // would destroy the returned bitmap.
        if (needRecycle && thumb != bitmap) {
            bitmap.recycle();
        }
        return thumb;
    }

    /** A blurred copy of the bitmap (a box blur of the radius, in pixels, run twice). */
    public static Bitmap blur(Bitmap bitmap, float radius, Activity activity) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The radius is rounded and at least 1, so 0.4 blurs with a radius of 1.
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Two rounds of row-then-column box blur give a smoother result than one. The cost grows
        // with w times h times r.
        for (int pass = 0; pass < 2; pass++) {
            pixels = boxBlur(pixels, w, h, r, true);
            pixels = boxBlur(pixels, w, h, r, false);
        }
        // The result is a new ARGB_8888 bitmap, and the source is left unchanged.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One pass of a box blur along rows (horizontal) or columns. */
    private static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only the pixels inside. Edge
                // pixels therefore average fewer values rather than darkening.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha values of 128 and above from turning
                    // negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates, so the values 10 and 11 average to 10.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
