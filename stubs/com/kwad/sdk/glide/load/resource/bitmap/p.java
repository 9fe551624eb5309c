// Stand-in for the ad SDK's bundled circle-with-border transformation (not served).
package com.kwad.sdk.glide.load.resource.bitmap;

import com.kwad.sdk.glide.load.Transformation;

public class p implements Transformation {
    public p(float borderWidth, int borderColor) {
    }
}
