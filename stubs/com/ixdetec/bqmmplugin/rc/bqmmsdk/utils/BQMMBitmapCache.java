// Small working replacement for the emoji SDK's bitmap cache (not served): decodes image files no larger than needed, and keeps the decoded frames in a memory cache.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

public class BQMMBitmapCache {
    private static final BQMMBitmapCache INSTANCE = new BQMMBitmapCache();
    private final LruCache<String, BitmapDrawable> cache = new LruCache<>(64);

    public static BQMMBitmapCache getInstance() {
        return INSTANCE;
    }

    public BitmapDrawable getDrawable(String key) {
        return cache.get(key);
    }

    public void addImageToCache(String key, BitmapDrawable drawable) {
        cache.put(key, drawable);
    }

    /**
     * The image in filename, sampled down by the largest power of two that keeps it at least
     * reqWidth x reqHeight; null when the file is missing or no image.
     */
    public static Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight) {
        if (filename == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filename, options);
    }
}
