// Stand-in for the ad SDK's bundled image request (not served): images are not fetched, so the target shows the placeholder, or the error drawable when there is no url.
package com.kwad.sdk.glide;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.kwad.components.ct.image.ImageLoadListener;
import com.kwad.sdk.glide.load.Transformation;

public class f_2 {
    private final String url;
    private Drawable placeholder;
    private Drawable error;

    f_2(String url) {
        this.url = url;
    }

    public f_2 a(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public f_2 c(Drawable error) {
        this.error = error;
        return this;
    }

    public f_2 a(Transformation... transformations) {
        return this;
    }

    public f_2 a(ImageLoadListener listener) {
        return this;
    }

    public void a(ImageView target) {
        Drawable shown = TextUtils.isEmpty(url) && error != null ? error : placeholder;
        if (shown != null) {
            target.setImageDrawable(shown);
        }
    }
}
