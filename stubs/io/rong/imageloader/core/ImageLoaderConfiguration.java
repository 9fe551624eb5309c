// Small working replacement for the chat kit's image loader settings (not served): the served Universal Image Loader's configuration under this package's names.
package io.rong.imageloader.core;

import android.content.Context;

public final class ImageLoaderConfiguration {
    private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration served;

    private ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration served) {
        this.served = served;
    }

    public static ImageLoaderConfiguration createDefault(Context context) {
        return new ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(context));
    }

    com.nostra13.universalimageloader.core.ImageLoaderConfiguration served() {
        return served;
    }

    /**
     * Of the Universal Image Loader builder's settings, only defaultDisplayImageOptions is
     * offered; thread pool, memory cache and disk cache settings are absent.
     */
    public static class Builder {
        private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder;

        public Builder(Context context) {
            builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
            builder.defaultDisplayImageOptions(options.served());
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(builder.build());
        }
    }
}
