// Stand-in for the ad SDK's dialog item (not served): one labelled entry of the more dialog.
package com.kwad.components.ct.detail.photo.item;

public class PhotoDialogItem {
    public final String label;

    public PhotoDialogItem(String label) {
        this.label = label;
    }
}
