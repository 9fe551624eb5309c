// Small working replacement for the chat kit's image view (not served): shows a placeholder, then the image at an address through the image loader.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.ImageLoader;

public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows defaultResId, replaced by the image at url once it loads (kept when loading fails). */
    public void setResource(String url, int defaultResId) {
        setImageResource(defaultResId);
        if (url == null || !ImageLoader.getInstance().isInited()) return;
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId).build();
        ImageLoader.getInstance().displayImage(url, this, options);
    }

    /** A portrait: the same as setResource. */
    public void setAvatar(String url, int defaultResId) {
        setResource(url, defaultResId);
    }
}
