// Stand-in for the ad SDK's wallpaper page parameters (not served): source type (-1 until set) and first position.
package com.kwad.components.ct.api.model.wallpaper;

import java.io.Serializable;

public class WallpaperParam implements Serializable {
    public int mWallpaperSourceType = -1;
    public int mSelectedPosition;
}
