// Stand-in for the ad SDK's ad model (not served): style, matrix and base infos of one ad.
package com.kwad.sdk.core.response.model;

import java.io.Serializable;

public class AdInfo implements Serializable {
    public AdStyleInfo adStyleInfo = new AdStyleInfo();
    public AdMatrixInfo adMatrixInfo = new AdMatrixInfo();
    public AdBaseInfo adBaseInfo = new AdBaseInfo();
    public AdRewardInfo adRewardInfo = new AdRewardInfo();
    public AdConversionInfo adConversionInfo = new AdConversionInfo();

    public static class AdBaseInfo implements Serializable {
        /** 4: app download task. */
        public int taskType;
        /** 1: download ad. */
        public int adOperationType;
        /** 1: video ad. */
        public int materialType;
        /** Seconds. */
        public long videoDuration;
        public boolean videoAutoPlay;
        public boolean mobileNetworkPreferred;
        public boolean downloadForbidden;
    }

    public static class AdRewardInfo implements Serializable {
        public boolean recommendAggregateSwitch;
    }

    public static class AdConversionInfo implements Serializable {
        public String h5Url = "";
        public String deeplinkUrl = "";
    }
}
