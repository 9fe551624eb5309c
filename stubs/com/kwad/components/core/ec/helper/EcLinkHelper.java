// Stand-in for the ad SDK's shop link opener (not served): opens the item's url in a browser.
package com.kwad.components.core.ec.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kwad.sdk.core.response.model.AdTemplate;

public class EcLinkHelper {
    public static void openEcLink(Context context, AdTemplate adTemplate, String backUrl, int platformType,
                                  String promoteId, String itemUrl, String nebulaKwaiLink, String linkCode) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no browser on this device
        }
    }

    public static String buildDeeplinkUrl(String itemUrl, int platformType, String backUrl) {
        return Uri.parse(itemUrl).buildUpon().appendQueryParameter("backUrl", backUrl).build().toString();
    }
}
