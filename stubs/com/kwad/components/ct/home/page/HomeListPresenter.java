// Stand-in for the ad SDK's home list presenter (not served): the slide list's pages are not rebuilt.
package com.kwad.components.ct.home.page;

import com.kwad.components.ct.home.HomeBasePresenter;

public class HomeListPresenter extends HomeBasePresenter {
}
