// Stand-in for the ad SDK's bundled rounded-corner transformation (not served).
package com.kwad.sdk.glide.load.resource.bitmap;

import com.kwad.sdk.glide.load.Transformation;

public class t implements Transformation {
    public t(int radius) {
    }
}
