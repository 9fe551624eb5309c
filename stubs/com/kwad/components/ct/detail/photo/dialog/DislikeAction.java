// Stand-in for the ad SDK's dislike entry (not served): the "not interested" item of the more dialog.
package com.kwad.components.ct.detail.photo.dialog;

import com.kwad.components.ct.detail.photo.item.PhotoDialogItem;

public class DislikeAction extends PhotoDialogItem {
    public DislikeAction() {
        super("不感兴趣");
    }
}
