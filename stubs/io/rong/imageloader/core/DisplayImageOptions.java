// Small working replacement for the chat kit's image display options (not served): builds the served Universal Image Loader's options under this package's names.
package io.rong.imageloader.core;

import android.graphics.Bitmap;

public final class DisplayImageOptions {
    private final com.nostra13.universalimageloader.core.DisplayImageOptions served;

    private DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions served) {
        this.served = served;
    }

    public static DisplayImageOptions createSimple() {
        return new DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple());
    }

    com.nostra13.universalimageloader.core.DisplayImageOptions served() {
        return served;
    }

    /**
     * Only a handful of the Universal Image Loader builder's setters are offered here; others,
     * such as displayer, imageScaleType or delayBeforeLoading, are absent from this stub.
     */
    public static class Builder {
        private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

        public Builder showImageOnLoading(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            builder.showImageForEmptyUri(imageRes);
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        public Builder resetViewBeforeLoading(boolean reset) {
            builder.resetViewBeforeLoading(reset);
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        public Builder considerExifParams(boolean consider) {
            builder.considerExifParams(consider);
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(builder.build());
        }
    }
}
