/*
 * Resolves web template URLs, delay times and interaction settings for an ad from its matrix info
 * and style info. Most URL getters take a template id from one section of the matrix data, such as
 * the banner, action bar or end card. They look that id up in the matrix styles list with
 * findMatrixTemplate and return that template's URL, or an empty string when nothing matches. The
 * delay getters do the same lookup against the template data list through findTemplateData. The
 * action bar and end card getters check for a legacy card first and then read the older style info
 * instead. The shake, rotate and interaction readers mostly wrap deep field chains in try/catch,
 * so a missing level yields a default.
 */
package com.kwad.sdk.core.response.template;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.kwad.sdk.core.log.AdLogger;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.kwai.KwaiServiceApi;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.SystemUtils;

import java.util.Random;

public class AdTemplateHelper {

	/**
	 * Shared across all calls; only getShakeComponentIndex draws from it.
	 */
	private static Random random = new Random();

	public static boolean hasFeedTemplateConfig(@NonNull AdTemplate adTemplate) {
		// True only when a feed template URL resolves and the feed template config string is
		// non-empty.
		return !TextUtils.isEmpty(getFeedUrl(adTemplate))
				&& !TextUtils.isEmpty(AdInfoHelper.getAdInfo(adTemplate).adStyleInfo.feedAdInfo.templateConfig);
	}

	@Nullable
	public static String getInterstitialCardUrl(@NonNull AdTemplate adTemplate) {
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getInterstitialCardInfo(adTemplate).templateId);
		// An unmatched id yields an empty string, which hasComplianceCardUrl and similar checks
		// treat as absent.
		return matrixTemplate != null ? matrixTemplate.templateUrl : "";
	}

	public static float getShakeAcceleration(@NonNull AdTemplate adTemplate) {
		AdInfo info = AdInfoHelper.getAdInfo(adTemplate);
		// 7 stays in place when any link in the chain is null; the exception is logged and the int
		// value is returned as a float.
		int defaultAcceleration = 7;
		try {
			defaultAcceleration = info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo.acceleration;
		} catch (Exception e) {
			AdLogger.printStackTrace(e);
		}
		return defaultAcceleration;
	}

	public static AdMatrixInfo.RotateInfo getRotateInfo(@NonNull AdTemplate adTemplate) {
		AdInfo info = AdInfoHelper.getAdInfo(adTemplate);
		AdMatrixInfo.RotateInfo rotateInfo = null;
		try {
			// If any level above rotateInfo is missing, the logged exception leaves the result
			// null.
			rotateInfo = info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.rotateInfo;
		} catch (Exception e) {
			AdLogger.printStackTrace(e);
		}
		return rotateInfo;
	}

	@Nullable
	public static String getComplianceCardUrl(@NonNull AdTemplate adTemplate) {
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getComplianceCardInfo(adTemplate).templateId);
		return matrixTemplate != null ? matrixTemplate.templateUrl : "";
	}

	public static boolean hasComplianceCardUrl(@NonNull AdTemplate adTemplate) {
		return !TextUtils.isEmpty(getComplianceCardUrl(adTemplate));
	}

	@Nullable
	public static String getDownloadConfirmCardUrl(@NonNull AdTemplate adTemplate) {
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getDownloadConfirmCardInfo(adTemplate).templateId);
		return matrixTemplate != null ? matrixTemplate.templateUrl : "";
	}

	public static boolean hasDownloadConfirmCardUrl(@NonNull AdTemplate adTemplate) {
		return !TextUtils.isEmpty(getDownloadConfirmCardUrl(adTemplate));
	}

	public static boolean isAppDownloadTemplate(@NonNull AdTemplate adTemplate) {
		// Only the first ad info is examined; a null or empty list counts as not an app download
		// template.
		if (adTemplate.adInfoList == null || adTemplate.adInfoList.size() == 0) {
			return false;
		}
		AdInfo adInfo = adTemplate.adInfoList.get(0);
		if (AdCommonUtils.isDownloadForbidden(adInfo)) {
			return false;
		}
		// Task type 4 is the same test isAppDownloadTask uses, applied here only after the
		// download-forbidden check passes.
		return adInfo.adBaseInfo.taskType == 4;
	}

	@Nullable
	public static String getRewardWatchOnceUrl(@NonNull AdTemplate adTemplate) {
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getRewardWatchOnceInfo(adTemplate).templateId);
		// Unlike the other URL getters, this returns null rather than "" when no template matches,
		// so callers must handle null.
		return matrixTemplate != null ? matrixTemplate.templateUrl : null;
	}

	@NonNull
	private static AdMatrixInfo.BottomBannerInfo getBottomBannerInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.bottomBannerInfo;
	}

	@NonNull
	private static AdMatrixInfo.ActionBarInfoNew getActionBarInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.actionBarInfo;
	}

	@NonNull
	private static AdMatrixInfo.FullPageActionBarInfo getFullPageActionBarInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.fullPageActionBarInfo;
	}

	@NonNull
	private static AdMatrixInfo.AggregationCardInfo getAggregationCardInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.aggregationCardInfo;
	}

	@NonNull
	private static AdMatrixInfo.HalfCardInfo getHalfCardInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.halfCardInfo;
	}

	@NonNull
	private static AdMatrixInfo.EndCardInfo getEndCardInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.endCardInfo;
	}

	/**
	 * Used by getEndCardUrl for legacy cards, where the end card URL lives in the style info's
	 * play end section instead of the matrix templates.
	 */
	@Deprecated
	private static String getPlayEndCardUrl(AdTemplate adTemplate) {
		return AdStyleHelper.getAdStyleInfo(adTemplate).playEndInfo.adWebCardInfo.cardUrl;
	}

	@NonNull
	private static AdMatrixInfo.InteractionInfo getInteractionInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.interactionInfo;
	}

	@NonNull
	private static AdMatrixInfo.FeedInfo getFeedInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.feedInfo;
	}

	@NonNull
	private static AdMatrixInfo.InterstitialCardInfo getInterstitialCardInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.interstitialCardInfo;
	}

	@NonNull
	private static AdMatrixInfo.ComplianceCardInfo getComplianceCardInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.complianceCardInfo;
	}

	@NonNull
	private static AdMatrixInfo.DownloadConfirmCardInfo getDownloadConfirmCardInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.downloadConfirmCardInfo;
	}

	@NonNull
	private static AdMatrixInfo.RewardWatchOnceInfo getRewardWatchOnceInfo(@NonNull AdTemplate adTemplate) {
		return getAdMatrixInfo(adTemplate).adDataV2.rewardWatchOnceInfo;
	}

	public static long getTemplateDelayTime(@NonNull AdTemplate adTemplate, String templateId) {
		AdMatrixInfo.TemplateData templateData = findTemplateData(adTemplate, templateId);
		// 0 when no template data entry carries the id.
		return templateData != null ? templateData.templateDelayTime : 0;
	}

	public static AdMatrixInfo.DownloadTexts getRotateDownloadTexts(@NonNull AdInfo info) {
		// No guard here: a null at any level throws, unlike getRotateInfo, which catches it.
		return info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.rotateInfo.downloadTexts;
	}

	@NonNull
	public static AdMatrixInfo getAdMatrixInfo(@NonNull AdTemplate adTemplate) {
		// Without ad info a new AdMatrixInfo is returned, so every lookup built on this method
		// runs against that object instead of dereferencing missing ad info.
		if (AdInfoHelper.hasAdInfo(adTemplate)) {
			return AdInfoHelper.getAdInfo(adTemplate).adMatrixInfo;
		}
		return new AdMatrixInfo();
	}

	public static boolean isAdShowable(@NonNull Context context, @NonNull AdTemplate adTemplate) {
		AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);

		// Without auto-play the ad is never showable, whatever the network.
		if (!AdCommonUtils.hasVideoAutoPlay(adInfo)) {
			return false;
		}
		// On Wi-Fi an auto-play ad is always showable
		if (SystemUtils.isWifiConnected(context)) {
			return true;
		}
		// Off Wi-Fi, the ad's own mobile network preference decides.
		return AdCommonUtils.isMobileNetworkPreferred(adInfo);
	}

	@Nullable
	private static AdMatrixInfo.MatrixTemplate findMatrixTemplate(@NonNull AdTemplate adTemplate, String templateId) {
		// The first entry with a matching id wins, and any later duplicates are ignored.
		for (AdMatrixInfo.MatrixTemplate matrixTemplate : getAdMatrixInfo(adTemplate).styles.templateList) {
			if (StringUtils.isEqual(templateId, matrixTemplate.templateId)) {
				return matrixTemplate;
			}
		}
		return null;
	}

	public static String getRotateTitle(@NonNull AdInfo info) {
		return info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.rotateInfo.title;
	}

	@Nullable
	public static String getBottomBannerUrl(@NonNull AdTemplate adTemplate) {
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getBottomBannerInfo(adTemplate).templateId);
		return matrixTemplate != null ? matrixTemplate.templateUrl : "";
	}

	public static long getBottomBannerDelayTime(@NonNull AdTemplate adTemplate) {
		return getTemplateDelayTime(adTemplate, getBottomBannerInfo(adTemplate).templateId);
	}

	@Nullable
	private static AdMatrixInfo.TemplateData findTemplateData(@NonNull AdTemplate adTemplate, String templateId) {
		// Same first-match rule as findMatrixTemplate, but over adDataV2's template data list.
		for (AdMatrixInfo.TemplateData templateData : getAdMatrixInfo(adTemplate).adDataV2.templateDataList) {
			if (StringUtils.isEqual(templateId, templateData.templateId)) {
				return templateData;
			}
		}
		return null;
	}

	public static String getRotateSubTitle(@NonNull AdInfo info) {
		return info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.rotateInfo.subTitle;
	}

	public static int getBottomBannerAdType(@NonNull AdTemplate adTemplate) {
		return getBottomBannerInfo(adTemplate).bannerAdType;
	}

	public static AdMatrixInfo.DownloadTexts getSplashActionBarDownloadTexts(@NonNull AdInfo info) {
		return info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.splashActionBarInfo.downloadTexts;
	}

	public static int getBottomBannerSizeType(@NonNull AdTemplate adTemplate) {
		return getBottomBannerInfo(adTemplate).bannerSizeType;
	}

	public static String getSplashActionBarTitle(@NonNull AdInfo info) {
		return info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.splashActionBarInfo.title;
	}

	public static int getShakeComponentIndex(@NonNull AdInfo info) {
		int defaultIndex = 1;
		try {
			int index = info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo.componentIndex;
			// 0 means unset and is replaced at random by 1 or 2, so repeated calls can differ; any
			// other stored value is returned unchanged, and an exception keeps 1.
			if (index == 0) {
				defaultIndex = random.nextBoolean() ? 1 : 2;
			} else  {
				defaultIndex = index;
			}
		} catch (Exception e) {
			AdLogger.printStackTrace(e);
		}
		return defaultIndex;
	}

	@Nullable
	public static String getActionBarUrl(@NonNull AdTemplate adTemplate) {
		AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
		// Legacy cards use the style info's detail web card URL, which may come back null, instead
		// of a matrix template URL.
		if (AdCommonUtils.isLegacyCard(adInfo)) {
			return getPlayDetailCardUrl(adInfo);
		}
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getActionBarInfo(adTemplate).templateId);
		return matrixTemplate != null ? matrixTemplate.templateUrl : "";
	}

	public static long getActionBarMaxTimeOut(@NonNull AdTemplate adTemplate) {
		return getActionBarInfo(adTemplate).maxTimeOut;
	}

	public static boolean isInteractiveStyleTwo(@NonNull AdInfo info) {
		// Throws if any level of the chain is null, unlike hasInteractiveStyle.
		return info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle == 2;
	}

	public static long getActionBarDelayTime(@NonNull AdTemplate adTemplate) {
		return getTemplateDelayTime(adTemplate, getActionBarInfo(adTemplate).templateId);
	}

	public static boolean isInteractiveStyleOne(@NonNull AdInfo info) {
		return info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle == 1;
	}

	public static boolean hasInteractiveStyle(@NonNull AdInfo info) {
		try {
			// A style of 0 counts as none, and missing data also gives false.
			return info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle != 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean hasActionBarUrl(@NonNull AdTemplate adTemplate) {
		return !TextUtils.isEmpty(getActionBarUrl(adTemplate));
	}

	@Nullable
	public static String getFullPageActionBarUrl(@NonNull AdTemplate adTemplate) {
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getFullPageActionBarInfo(adTemplate).templateId);
		return matrixTemplate != null ? matrixTemplate.templateUrl : "";
	}

	public static boolean isShakeClickEnabled(@NonNull AdInfo info) {
		try {
			// The stored flag is inverted, and missing shake info reports shake click as off.
			return !info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo.clickDisabled;
		} catch (Exception e) {
			return false;
		}
	}

	public static long getFullPageActionBarMaxTimeOut(@NonNull AdTemplate adTemplate) {
		return getFullPageActionBarInfo(adTemplate).maxTimeOut;
	}

	public static boolean isRecommendAggregateEnabled(@NonNull AdInfo adInfo) {
		// Needs the reward aggregate switch on and the ad not an app download task, meaning task
		// type 4.
		return adInfo.adRewardInfo.recommendAggregateSwitch
				&& !isAppDownloadTask(adInfo);
	}

	@Nullable
	public static String getAggregationCardUrl(@NonNull AdTemplate adTemplate) {
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getAggregationCardInfo(adTemplate).templateId);
		return matrixTemplate != null ? matrixTemplate.templateUrl : "";
	}

	public static boolean isAppDownloadTask(@NonNull AdInfo adInfo) {
		return adInfo.adBaseInfo.taskType == 4;
	}

	public static long getAggregationCardDelayTime(@NonNull AdTemplate adTemplate) {
		return getTemplateDelayTime(adTemplate, getAggregationCardInfo(adTemplate).templateId);
	}

	@Deprecated
	@Nullable
	private static String getPlayDetailCardUrl(AdInfo adInfo) {
		if (adInfo != null) {
			String cardUrl = adInfo.adStyleInfo.playDetailInfo.detailWebCardInfo.cardUrl;
			try {
				// The URL is returned only when the service accepts it; a rejected URL, a null
				// adInfo or a logged exception from the service all lead to null.
				if (ServiceProvider.get(KwaiServiceApi.class).isCardUrlValid(cardUrl)) {
					return cardUrl;
				}
			} catch (Exception e) {
				AdLogger.printStackTrace(e);
			}
		}
		return null;
	}

	/**
	 * The stored change time is multiplied by 1000 in long arithmetic, so 5 becomes 5000 without
	 * int overflow.
	 */
	public static long getAggregationCardChangeTime(@NonNull AdTemplate adTemplate) {
		// ms
		return getAggregationCardInfo(adTemplate).changeTime * 1000L;
	}

	public static int getAggregationCardMaxTimesPerDay(@NonNull AdTemplate adTemplate) {
		return getAggregationCardInfo(adTemplate).maxTimesPerDay;
	}

	public static long getAggregationCardIntervalTime(@NonNull AdTemplate adTemplate) {
		return getAggregationCardInfo(adTemplate).intervalTime;
	}

	public static boolean isInteractionEligible(@NonNull AdTemplate adTemplate) {
		AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
		// Eligible only for ads that are not download ads and do have a landing page.
		return !AdCommonUtils.isDownloadAd(adInfo)
				&& AdCommonUtils.hasLandingPage(adInfo);
	}

	public static boolean isAggregationCardReady(@NonNull AdTemplate adTemplate) {
		AdInfo info = AdInfoHelper.getAdInfo(adTemplate);
		if (!TextUtils.isEmpty(getAggregationCardUrl(adTemplate))) {
			long templateDelayTime = getAggregationCardDelayTime(adTemplate);
			// Ready only when the delay is positive, does not exceed the video duration times
			// 1000, and the system is supported; with a duration of 15 the limit is 15000, so a
			// delay of 16000 fails.
			return templateDelayTime > 0 && templateDelayTime <= AdCommonUtils.getVideoDuration(info) * 1000
					&& SystemUtils.isSystemSupported();
		}
		return false;
	}

	@Nullable
	public static String getHalfCardUrl(@NonNull AdTemplate adTemplate) {
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getHalfCardInfo(adTemplate).templateId);
		return matrixTemplate != null ? matrixTemplate.templateUrl : "";
	}

	public static int getEndCardShowPlayCount(@NonNull AdTemplate adTemplate) {
		return getEndCardInfo(adTemplate).cardShowPlayCount;
	}

	@Nullable
	public static String getEndCardUrl(@NonNull AdTemplate adTemplate) {
		// Legacy ads take the end card URL from the style info's play end card; all others use the
		// matrix lookup.
		if (AdCommonUtils.isLegacyCard(AdInfoHelper.getAdInfo(adTemplate))) {
			return getPlayEndCardUrl(adTemplate);
		} else {
			AdMatrixInfo.MatrixTemplate matrixTemplate =
					findMatrixTemplate(adTemplate, getEndCardInfo(adTemplate).templateId);
			return matrixTemplate != null ? matrixTemplate.templateUrl : "";
		}
	}

	public static boolean hasEndCardUrl(@NonNull AdTemplate adTemplate) {
		// TextUtils.isEmpty treats null and "" alike, which covers both the legacy path and the
		// unmatched matrix path.
		return !TextUtils.isEmpty(getEndCardUrl(adTemplate));
	}

	@Nullable
	public static String getInteractionUrl(@NonNull AdTemplate adTemplate) {
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getInteractionInfo(adTemplate).templateId);
		return matrixTemplate != null ? matrixTemplate.templateUrl : "";
	}

	public static boolean isInteractionShowable(@NonNull AdTemplate adTemplate) {
		// The checks short-circuit in order: a missing scene, an unsupported system, interaction
		// disabled by the service, or no interaction URL each return false.
		if (adTemplate.mAdScene == null
				|| !SystemUtils.isSystemSupported()
				|| ServiceProvider.get(KwaiServiceApi.class).isInteractionDisabled()
				|| TextUtils.isEmpty(getInteractionUrl(adTemplate))) {
			return false;
		}

		int adStyle = adTemplate.mAdScene.getAdStyle();
		// Only ad styles 1, 2 and 3 go on to the ad checks; every other style returns false.
		if (adStyle != 1
				&& adStyle != 3
				&& adStyle != 2) {
			return false;
		}

		AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
		// The ad must be both a video ad and a download ad, the reverse of the download condition
		// in isInteractionEligible.
		return AdCommonUtils.isVideoAd(adInfo)
				&& AdCommonUtils.isDownloadAd(adInfo);
	}

	@Nullable
	public static String getFeedUrl(@NonNull AdTemplate adTemplate) {
		AdMatrixInfo.MatrixTemplate matrixTemplate =
				findMatrixTemplate(adTemplate, getFeedInfo(adTemplate).templateId);
		return matrixTemplate != null ? matrixTemplate.templateUrl : "";
	}

	public static float getFeedHeightRatio(@NonNull AdTemplate adTemplate) {
		// Reads the ad info directly through AdInfoHelper.getAdInfo, without the hasAdInfo check
		// that getAdMatrixInfo makes.
		return (float) AdInfoHelper.getAdInfo(adTemplate).adStyleInfo.feedAdInfo.heightRatio;
	}

}
