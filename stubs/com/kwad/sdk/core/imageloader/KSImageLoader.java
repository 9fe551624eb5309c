// Stand-in for the ad SDK's icon loader (not served): images are not fetched, so the view shows the placeholder.
package com.kwad.sdk.core.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class KSImageLoader {
    public static void loadCircleIcon(ImageView view, String url, Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }
}
