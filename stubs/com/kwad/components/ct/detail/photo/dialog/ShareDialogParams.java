// Stand-in for the ad SDK's share dialog parameters (not served): the item to share.
package com.kwad.components.ct.detail.photo.dialog;

import com.kwad.sdk.core.response.model.AdTemplate;

public class ShareDialogParams {
    public final AdTemplate adTemplate;

    public ShareDialogParams(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }
}
