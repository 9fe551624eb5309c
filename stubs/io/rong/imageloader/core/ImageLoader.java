// Small working replacement for the chat kit's image loader (not served): the served Universal Image Loader does the work; this adds its overloads for this package's options and listener.
package io.rong.imageloader.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

/** The served loader (com.nostra13.universalimageloader) under this package's names; init it before use. */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {
    private static volatile ImageLoader instance;

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) instance = new ImageLoader();
            }
        }
        return instance;
    }

    public void init(ImageLoaderConfiguration configuration) {
        init(configuration.served());
    }

    /**
     * A null options is dereferenced here and throws, whereas the Universal Image Loader's
     * displayImage falls back to the configuration's default display options when options is null;
     * the same holds for the other overloads taking options.
     */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        displayImage(uri, imageView, options.served());
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        displayImage(uri, imageView, options.served(), served(listener));
    }

    public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
        displayImage(uri, imageView, served(listener));
    }

    public void loadImage(String uri, ImageLoadingListener listener) {
        loadImage(uri, served(listener));
    }

    public void loadImage(String uri, DisplayImageOptions options, ImageLoadingListener listener) {
        loadImage(uri, options.served(), served(listener));
    }

    private static com.nostra13.universalimageloader.core.listener.ImageLoadingListener served(final ImageLoadingListener listener) {
        if (listener == null) return null;
        return new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
                listener.onLoadingFailed(imageUri, view, new FailReason(
                        FailReason.FailType.valueOf(reason.getType().name()), reason.getCause()));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onLoadingCancelled(imageUri, view);
            }
        };
    }
}
