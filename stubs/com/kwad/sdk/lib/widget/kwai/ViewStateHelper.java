// Stand-in for the ad SDK's view state store (not served): the saved state of one item view.
package com.kwad.sdk.lib.widget.kwai;

public class ViewStateHelper {
    public static class ViewState {
    }
}
