// Stand-in for the ad SDK's author icon transformation (not served).
package com.kwad.components.ct.widget.image;

import com.kwad.sdk.glide.load.Transformation;

public class AuthorIconTransform implements Transformation {
}
