// Stand-in for the ad SDK's text size setting (not served): the default size in sp.
package com.kwad.components.core.text;

public class TextSizeHelper {
    public static float getTextSize() {
        return 14f;
    }
}
