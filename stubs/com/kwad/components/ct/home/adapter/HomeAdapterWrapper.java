// Stand-in for the ad SDK's home list adapter (not served): wraps the list's item source.
package com.kwad.components.ct.home.adapter;

public class HomeAdapterWrapper {
    public final HomeAdapterPresenter presenter;

    public HomeAdapterWrapper(HomeAdapterPresenter presenter) {
        this.presenter = presenter;
    }
}
