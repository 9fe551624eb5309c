// Stand-in for the ad SDK's content ad request (not served): the page and photo an ad is asked for.
package com.kwad.components.core.request;

import com.kwad.components.core.request.model.PageRequestModel;
import com.kwad.components.core.request.model.PhotoInfoParams;
import com.kwad.sdk.core.network.BaseRequest;

public class ContentAdRequest extends BaseRequest {
    public final PageRequestModel requestModel;
    public final PhotoInfoParams photoInfoParams;

    public ContentAdRequest(PageRequestModel requestModel, PhotoInfoParams photoInfoParams) {
        this.requestModel = requestModel;
        this.photoInfoParams = photoInfoParams;
    }
}
