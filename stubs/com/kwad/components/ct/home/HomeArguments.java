// Stand-in for the ad SDK's home page arguments (not served).
package com.kwad.components.ct.home;

import com.kwad.components.ct.api.model.wallpaper.WallpaperParam;

public class HomeArguments {
    public WallpaperParam wallpaperParam;
}
