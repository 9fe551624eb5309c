// Stand-in for the ad SDK's shop patch request (not served): the content server is not rebuilt, so the request fails with a network error.
package com.kwad.components.ct.detail.ec.request;

import com.kwad.sdk.core.network.NetworkErrorCode;
import com.kwad.sdk.core.response.model.AdStyleInfo;

public class EcPatchRequest {
    public static void request(long photoId, String promoteId, String bizUrl, long commRateSharing, long commRateBuying,
                               Callback callback) {
        callback.onError(NetworkErrorCode.NETWORK_ERROR.code, "no content server");
    }

    public interface Callback {
        void onError(int errorCode, String errorMsg);

        void onSuccess(long photoId, AdStyleInfo.PlayDetailInfo.PatchEcInfo response);
    }
}
