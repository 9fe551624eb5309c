// Stand-in for the ad SDK's popup tracker (not served): the SDK's popups are not rebuilt, so none is ever showing.
package com.kwad.components.core.popup.kwai;

public class PopupHelper {
    public static boolean isShowing() {
        return false;
    }

    public static void dismiss() {
    }
}
