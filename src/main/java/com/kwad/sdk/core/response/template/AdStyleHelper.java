/*
 * Reads display times, button texts and flags from an ad template's style info, and falls back to
 * fixed defaults when the template is null or a value is unset. Every getter goes through
 * getAdStyleInfo, which takes the style info from the ad info returned by AdInfoHelper.getAdInfo,
 * so all of them read the same nested object tree. The null-tolerant getters return 0, "", false
 * or a default time, while getPatchAdInfo and getExposeTagTexts need a non-null template.
 */
package com.kwad.sdk.core.response.template;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class AdStyleHelper {

	public static AdStyleInfo.PlayDetailInfo.PatchAdInfo getPatchAdInfo(@NonNull AdTemplate adTemplate) {
		return getAdStyleInfo(adTemplate).playDetailInfo.patchAdInfo;
	}

	public static long getTranslateBtnShowTime(@Nullable AdTemplate adTemplate) {
		long translateBtnShowTime = 0;
		if (adTemplate != null) {
			translateBtnShowTime = getAdStyleInfo(adTemplate).playDetailInfo.actionBarInfo.translateBtnShowTime;
		}
		// A stored value of 0 or below counts as unset, so 0 yields 3000 while 1500 is returned as
		// it is; a null template also gets 3000.
		return translateBtnShowTime > 0 ? translateBtnShowTime : 3000;
	}

	public static long getLightBtnShowTime(@Nullable AdTemplate adTemplate) {
		long lightBtnShowTime = 0;
		if (adTemplate != null) {
			lightBtnShowTime = getAdStyleInfo(adTemplate).playDetailInfo.actionBarInfo.lightBtnShowTime;
		}
		// Same rule as the translate button time, with 6000 as the fallback.
		return lightBtnShowTime > 0 ? lightBtnShowTime : 6000;
	}

	public static long getCardShowTime(@Nullable AdTemplate adTemplate) {
		long cardShowTime = 0;
		if (adTemplate != null) {
			cardShowTime = getAdStyleInfo(adTemplate).playDetailInfo.actionBarInfo.cardShowTime;
		}
		// Same rule again, with 9000 as the fallback.
		return cardShowTime > 0 ? cardShowTime : 9000;
	}

	public static long getCallButtonShowTime(@Nullable AdTemplate adTemplate) {
		if (adTemplate != null) {
			// No fallback here: an unset value comes back as stored, unlike the action bar times
			// above.
			return getAdStyleInfo(adTemplate).playDetailInfo.detailTopToolBarInfo.callButtonShowTime;
		}
		return 0;
	}

	public static String getCallButtonDescription(@Nullable AdTemplate adTemplate) {
		if (adTemplate != null) {
			return getAdStyleInfo(adTemplate).playDetailInfo.detailTopToolBarInfo.callButtonDescription;
		}
		return "";
	}

	public static String getEndCallButtonDescription(@Nullable AdTemplate adTemplate) {
		if (adTemplate != null) {
			return getAdStyleInfo(adTemplate).playEndInfo.endTopToolBarInfo.callButtonDescription;
		}
		return "";
	}

	public static boolean isForcedWatch(@Nullable AdTemplate adTemplate) {
		if (adTemplate != null) {
			return getAdStyleInfo(adTemplate).playDetailInfo.drawAdInfo.forcedWatch;
		}
		return false;
	}

	public static boolean isSlideClickEnabled(@Nullable AdTemplate adTemplate) {
		// The extra hasAdInfo check means getAdStyleInfo is reached only when the template carries
		// ad info.
		if (adTemplate != null && AdInfoHelper.hasAdInfo(adTemplate)) {
			return getAdStyleInfo(adTemplate).slideClick;
		}
		return false;
	}

	@NonNull
	public static AdStyleInfo getAdStyleInfo(@NonNull AdTemplate adTemplate) {
		return AdInfoHelper.getAdInfo(adTemplate).adStyleInfo;
	}

	public static List<String> getExposeTagTexts(@NonNull AdTemplate adTemplate) {
		AdStyleInfo info = getAdStyleInfo(adTemplate);
		List<String> list = new ArrayList<>();
		try {
			// Any exception while walking the list, such as a null list or null extra display
			// info, ends the loop and returns the texts gathered so far, possibly none.
			for (AdStyleInfo.ExposeTagInfo exposeTagInfo : info.extraDisplayInfo.exposeTagInfoList) {
				list.add(exposeTagInfo.text);
			}
		} catch (Exception e) {
			// do nothing
		}
		return list;
	}
}
