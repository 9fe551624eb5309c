/*
 * Sets up the application at start. It keeps itself as the static instance and starts the image
 * loader once, with display options that become the default for any image request that passes none
 * of its own.
 */
package cn.rongcloud.zhongxingtong;

import android.app.Application;
import android.graphics.Bitmap;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.ImageLoaderConfiguration;

/** The application: starts the image loader with the app's display options. */
public class App extends Application {

    private static App instance;
    private static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Pictures are cached in memory and on disk and rotated by their EXIF data. They are
        // decoded as RGB_565, which uses half the memory of ARGB_8888 and has no alpha.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build());
    }

    public static App getInstance() {
        return instance;
    }

    /** The display options of the app's pictures (avatars, photos). */
    public static DisplayImageOptions getOptions() {
        return options;
    }
}
