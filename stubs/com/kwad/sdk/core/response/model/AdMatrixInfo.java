// Stand-in for the ad SDK's template matrix model (not served): template ids, urls and timings per ad section.
package com.kwad.sdk.core.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdMatrixInfo implements Serializable {
    public Styles styles = new Styles();
    public AdDataV2 adDataV2 = new AdDataV2();

    public static class Styles implements Serializable {
        public List<MatrixTemplate> templateList = new ArrayList<>();
    }

    public static class MatrixTemplate implements Serializable {
        public String templateId;
        public String templateUrl;
    }

    public static class TemplateData implements Serializable {
        public String templateId;
        public long templateDelayTime;
    }

    public static class AdDataV2 implements Serializable {
        public SplashInfo splashInfo = new SplashInfo();
        public BottomBannerInfo bottomBannerInfo = new BottomBannerInfo();
        public ActionBarInfoNew actionBarInfo = new ActionBarInfoNew();
        public FullPageActionBarInfo fullPageActionBarInfo = new FullPageActionBarInfo();
        public AggregationCardInfo aggregationCardInfo = new AggregationCardInfo();
        public HalfCardInfo halfCardInfo = new HalfCardInfo();
        public EndCardInfo endCardInfo = new EndCardInfo();
        public InteractionInfo interactionInfo = new InteractionInfo();
        public FeedInfo feedInfo = new FeedInfo();
        public InterstitialCardInfo interstitialCardInfo = new InterstitialCardInfo();
        public ComplianceCardInfo complianceCardInfo = new ComplianceCardInfo();
        public DownloadConfirmCardInfo downloadConfirmCardInfo = new DownloadConfirmCardInfo();
        public RewardWatchOnceInfo rewardWatchOnceInfo = new RewardWatchOnceInfo();
        public List<TemplateData> templateDataList = new ArrayList<>();
    }

    public static class BaseTemplateInfo implements Serializable {
        public String templateId = "";
    }

    public static class BottomBannerInfo extends BaseTemplateInfo {
        public int bannerAdType;
        public int bannerSizeType;
    }

    public static class ActionBarInfoNew extends BaseTemplateInfo {
        public long maxTimeOut;
    }

    public static class FullPageActionBarInfo extends BaseTemplateInfo {
        public long maxTimeOut;
    }

    public static class AggregationCardInfo extends BaseTemplateInfo {
        public long changeTime;
        public int maxTimesPerDay;
        public long intervalTime;
    }

    public static class HalfCardInfo extends BaseTemplateInfo {
    }

    public static class EndCardInfo extends BaseTemplateInfo {
        public int cardShowPlayCount;
    }

    public static class InteractionInfo extends BaseTemplateInfo {
    }

    public static class FeedInfo extends BaseTemplateInfo {
    }

    public static class InterstitialCardInfo extends BaseTemplateInfo {
    }

    public static class ComplianceCardInfo extends BaseTemplateInfo {
    }

    public static class DownloadConfirmCardInfo extends BaseTemplateInfo {
    }

    public static class RewardWatchOnceInfo extends BaseTemplateInfo {
    }

    public static class SplashInfo implements Serializable {
        public SplashInteractionInfo interactionInfo = new SplashInteractionInfo();
    }

    public static class SplashInteractionInfo implements Serializable {
        public int interactiveStyle;
        public ShakeInfo shakeInfo = new ShakeInfo();
        public RotateInfo rotateInfo = new RotateInfo();
        public SplashActionBarInfo splashActionBarInfo = new SplashActionBarInfo();
    }

    public static class ShakeInfo implements Serializable {
        public int acceleration;
        public int componentIndex;
        public boolean clickDisabled;
    }

    public static class RotateInfo implements Serializable {
        public String title;
        public String subTitle;
        public DownloadTexts downloadTexts = new DownloadTexts();
    }

    public static class SplashActionBarInfo implements Serializable {
        public String title;
        public DownloadTexts downloadTexts = new DownloadTexts();
    }

    public static class DownloadTexts implements Serializable {
        public String adActionDescription;
    }
}
