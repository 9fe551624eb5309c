// Stand-in for the ad SDK's content item (not served): holds the photo, ad infos and flags the presenters read.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.internal.api.SceneImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdTemplate implements Serializable {
    /** 1 video, 3 article; an ad is a template with an ad info. */
    public int contentType = 1;
    public PhotoInfo photoInfo = new PhotoInfo();
    public List<AdInfo> adInfoList = new ArrayList<>();
    public PhotoAd photoAd = new PhotoAd();
    public String mOriginJString = "{}";
    public boolean mIsFromContent;
    public SceneImpl mAdScene;
    private transient Map<String, Object> localParams;

    public void putLocalParams(String key, Object value) {
        if (localParams == null) {
            localParams = new HashMap<>();
        }
        localParams.put(key, value);
    }

    public static class PhotoAd implements Serializable {
        public boolean requestPatchEc;
    }
}
