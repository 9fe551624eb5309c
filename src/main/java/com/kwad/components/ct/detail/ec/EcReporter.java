/*
 * Builds parameter maps for e-commerce ad events and sends them to ReportManager as
 * ReportEcCommonAction. buildBaseParams fills the identifiers common to every event,
 * buildActionParams adds element and source, and reportWithTime copies the map and can add a stay
 * time. Every path ends in report. report drops the event when the template's product log string
 * is null or empty, and otherwise stores it as adLogStr. Callers must pass a template whose
 * photoInfo and productInfo are non-null, because report reads them without checks.
 */
package com.kwad.components.ct.detail.ec;

import android.support.annotation.NonNull;

import com.kwad.components.core.ec.helper.EcInfoHelper;
import com.kwad.components.core.ec.report.ReportEcCommonAction;
import com.kwad.components.core.response.model.EcProductInfo;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.response.helper.PhotoInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.HashMap;
import java.util.Map;

public class EcReporter {

	/**
	 * adLogStr is added here only when present; report writes it again before sending.
	 */
	public static Map<String, Object> buildBaseParams(@NonNull AdTemplate adTemplate) {
		Map<String, Object> params = new HashMap<>();
		if (adTemplate.photoInfo != null && adTemplate.photoInfo.productInfo.shennongjiaLog != null) {
			params.put("adLogStr", adTemplate.photoInfo.productInfo.shennongjiaLog);
		}
		params.put("photoId", PhotoInfoHelper.getPhotoId(adTemplate.photoInfo));
		params.put("itemId", EcInfoHelper.getItemId(adTemplate));
		params.put("adBusinessType", 1);
		params.put("contentSubType", EcInfoHelper.getContentSubType(adTemplate));
		params.put("wheShowCommission", EcInfoHelper.getShowCommission(adTemplate));
		params.put("contentStyle", EcInfoHelper.getContentStyle(adTemplate));
		return params;
	}

	/**
	 * Overwrites the base itemId with the one from ecInfo, so the product being acted on is the
	 * one reported.
	 */
	public static Map<String, Object> buildActionParams(AdTemplate adTemplate, EcProductInfo ecInfo, int platformType, int elementType) {
		Map<String, Object> params = buildBaseParams(adTemplate);
		params.put("itemId", ecInfo.getItemId());
		params.put("elementType", elementType);
		params.put("goodSource", platformType);
		return params;
	}

	public static void reportTime(AdTemplate adTemplate, int actionType) {
		Map<String, Object> params = buildBaseParams(adTemplate);
		Logger.info("report time", "" + actionType);

		report(adTemplate, actionType, params);
	}

	/**
	 * Copies the map so the caller's map is not changed by the stay time and adLogStr. A
	 * pageStartTime of 0 or less adds no stay time.
	 */
	public static void reportWithTime(AdTemplate adTemplate, int actionType, Map<String, Object> params,
									  long pageStartTime, boolean isPlayablePage) {
		Map<String, Object> paramsCopy = new HashMap<>();
		if (params != null) {
			paramsCopy.putAll(params);
		}
		if (pageStartTime > 0) {
			putStayTime(paramsCopy, pageStartTime, isPlayablePage);
		}
		report(adTemplate, actionType, paramsCopy);
	}

	/**
	 * Elapsed milliseconds, clamped to 0 if the clock went backwards; for example, a start of 1000
	 * and a now of 4500 give 3500. The key depends on the page type.
	 */
	private static void putStayTime(@NonNull Map<String, Object> results, long startTime, boolean isPlayablePage) {
		final long now = System.currentTimeMillis();
		long stayTime = now - startTime;
		if (stayTime < 0) {
			stayTime = 0;
		}
		if (isPlayablePage) {
			results.put("playablePageStayTime", stayTime);
		} else {
			results.put("stayDuration", stayTime);
		}
	}

	public static void reportPlayEnd(AdTemplate adTemplate, long duration, long reserved, int fromPage) {
		Map<String, Object> params = buildBaseParams(adTemplate);
		params.put("playDuration", duration);
		params.put("itemCloseType", fromPage);
		params.put("adLogStr", adTemplate.photoInfo.productInfo.shennongjiaLog);
		// fromPage 16 is reported as action 23; any other value is reported as action 3.
		if (fromPage == 16) {
			report(adTemplate, 23, params);
		} else {
			report(adTemplate, 3, params);
		}
	}

	public static void report(AdTemplate adTemplate, int actionType, Map<String, Object> params) {
		// Without a product log string, nothing is reported at all.
		if (adTemplate.photoInfo.productInfo.shennongjiaLog == null || "".equals(adTemplate.photoInfo.productInfo.shennongjiaLog)) {
			return;
		}
		params.put("adLogStr", adTemplate.photoInfo.productInfo.shennongjiaLog);
		ReportManager.report(new ReportEcCommonAction(actionType, adTemplate, params));
	}
}
