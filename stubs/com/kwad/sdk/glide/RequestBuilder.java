// Stand-in for the ad SDK's bundled image request (not served): images are not fetched, so the target shows the fallback drawable.
package com.kwad.sdk.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class RequestBuilder {
    private Drawable fallback;

    public RequestBuilder load(String url) {
        return this;
    }

    public RequestBuilder c(Drawable fallback) {
        this.fallback = fallback;
        return this;
    }

    public void into(ImageView target) {
        if (fallback != null) {
            target.setImageDrawable(fallback);
        }
    }
}
