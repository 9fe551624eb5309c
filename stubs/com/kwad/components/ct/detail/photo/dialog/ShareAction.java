// Stand-in for the ad SDK's share entry (not served): the "share" item of the more dialog.
package com.kwad.components.ct.detail.photo.dialog;

import com.kwad.components.ct.detail.photo.item.PhotoDialogItem;

public class ShareAction extends PhotoDialogItem {
    public ShareAction() {
        super("分享");
    }
}
