// Stand-in for the ad SDK's request callback (not served).
package com.kwad.sdk.core.network;

public interface RequestListener<R extends BaseRequest, T extends BaseResultData> {
    void onSuccess(R request, T data);
}
