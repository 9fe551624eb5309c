// Stand-in for the ad SDK's home page settings (not served): the list adapter and the first selected position.
package com.kwad.components.ct.home;

import com.kwad.components.ct.home.adapter.HomeAdapterWrapper;

public class HomeParams {
    public HomeAdapterWrapper adapterWrapper;
    public boolean hasSelectedPosition;
    public int selectedPosition;
}
