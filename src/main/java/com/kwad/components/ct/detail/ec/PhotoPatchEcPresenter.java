/*
 * Presenter for e-commerce product patches on a photo detail page. performRequest either fetches
 * patch info over the network or builds it from the photo's own product detail. applyPatchEcInfo
 * then stores that info on the ad info and binds it. createCard picks the native card when there
 * is no strong-style card URL, and otherwise the base card, with item info merged into the
 * template JSON. fallbackToWebCard replaces the current card with a native one. Card events go
 * through reportingCardListener (element 143) and patch-view events use element 144, with
 * pageStartTime and playStartTime giving stay durations.
 */
package com.kwad.components.ct.detail.ec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ksad.download.utils.NetworkUtils;
import com.kwad.components.core.ec.download.EcKwaiInfoManager;
import com.kwad.components.core.ec.helper.EcLinkHelper;
import com.kwad.components.core.request.model.PatchRequestContext;
import com.kwad.components.core.request.model.PatchRequestParams;
import com.kwad.components.core.response.model.EcProductInfo;
import com.kwad.components.ct.detail.ec.request.EcPatchRequest;
import com.kwad.components.ct.detail.photo.kwai.PatchAdWebCard;
import com.kwad.components.ct.detail.photo.kwai.PatchCard;
import com.kwad.components.ct.detail.photo.kwai.PhotoPatchPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.PhotoInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.glide.c_2;
import com.kwad.sdk.ui.kwai.ScreenUtils;
import com.kwad.sdk.utils.ToastUtils;

import org.json.JSONObject;

public class PhotoPatchEcPresenter extends PhotoPatchPresenter {

	private final String logTag = "PhotoPatchEcPresenter";
	@Nullable
	private PatchEcCardListener cardListener;
	/**
	 * Starts empty and is rebuilt in createCard; reports sent before then carry empty product
	 * info.
	 */
	private EcProductInfo ecInfo = EcProductInfo.createEmpty(); //商品数据
	private long pageStartTime = 0L;
	private long playStartTime = 0L;

	public interface PatchEcCardListener {
		void onCloseClick(View view);

		void onClick(View view);

		void onCardShown();
	}

	@Override
	protected void onBind() {
		super.onBind();
		EcKwaiInfoManager.INSTAANCE.init(getContext());
	}

	/**
	 * A close reports action 3 with a stay duration. A click reports 141 with the time under the
	 * playable-page key and then opens the item link. A shown event reports 140 and starts the
	 * play timer.
	 */
	private final PatchEcCardListener reportingCardListener = new PatchEcCardListener() {
		@Override
		public void onCloseClick(View v) {
			// If the card was never shown, playStartTime is 0 and reportWithTime adds no duration.
			reportActionWithTime(3, 143, playStartTime, false);
			if (cardListener != null) {
				cardListener.onCloseClick(v);
			}
		}

		@Override
		public void onClick(View v) {
			reportActionWithTime(141, 143, playStartTime, true);
			openEcLink(v, 143);
		}

		@Override
		public void onCardShown() {
			reportAction(140, 143);
			playStartTime = System.currentTimeMillis();
			if (cardListener != null) {
				cardListener.onCardShown();
			}
		}
	};

	/**
	 * Any missing link in the config chain ends in a NullPointerException, which is turned into 0.
	 */
	private long getCommRateSharing() {
		try {
			return callerContext.pageParam.sceneConfig.getUserCommRateSharing();
		} catch (NullPointerException e) {
			return 0;
		}
	}


	private long getCommRateBuying() {
		try {
			return callerContext.pageParam.sceneConfig.getUserCommRateBuying();
		} catch (NullPointerException e) {
			return 0;
		}
	}

	private int getPlatformType() {
		// The cast needs patchAdInfo to hold a PatchEcInfo, as applyPatchEcInfo sets it.
		return ((AdStyleInfo.PlayDetailInfo.PatchEcInfo) patchAdInfo).platformTypeCode;
	}

	private String getPromoteId() {
		try {
			return callerContext.pageParam.sceneConfig.getPromoteId();
		} catch (NullPointerException e) {
			return "";
		}
	}

	private void reportAction(int actionType, int elementType) {
		// A start time of 0 means no stay duration is added.
		EcReporter.reportWithTime(adTemplate, actionType, EcReporter.buildActionParams(adTemplate, ecInfo, getPlatformType(), elementType), 0, false);
	}

	private void reportActionWithTime(int actionType, int elementType, long startTime, boolean isPlayablePage) {
		EcReporter.reportWithTime(adTemplate, actionType, EcReporter.buildActionParams(adTemplate, ecInfo, getPlatformType(), elementType), startTime, isPlayablePage);
	}

	private void openEcLink(View view, int scene) {
		// Nothing opens when the item URL is empty; ecInfo holds that URL only after createCard
		// has run.
		String backUrl = callerContext.pageParam.sceneConfig.getBackUrl();
		if (!TextUtils.isEmpty(ecInfo.getItemUrl())) {
			Context context = view.getContext();
			String promoteId = callerContext.pageParam.sceneConfig.getPromoteId();
			EcLinkHelper.openEcLink(context, callerContext.adTemplate, backUrl,
					getPlatformType(), promoteId, ecInfo.getItemUrl(), callerContext.adTemplate.photoInfo.productInfo.productDetail.nebulaKwaiLink,
					callerContext.adTemplate.photoInfo.productInfo.productDetail.linkCode);
		}
	}

	@Override
	protected void performRequest(long photoId, PatchRequestParams extras, PatchRequestContext callerContext) {
		String bizUrl = "";
		try {
			bizUrl = this.callerContext.pageParam.sceneConfig.getComment();
		} catch (NullPointerException e) {
			// comment stays empty
		}

		Logger.info(logTag, "performEcRequest start : currentPhotoId = " + photoId);
		PhotoInfo.ProductInfo productInfo = adTemplate.photoInfo.productInfo;
		// The network path runs only when the ad asks for it and the product info has no log
		// string. Otherwise the info is copied from the product detail; a null productInfo gives
		// an empty PatchEcInfo.
		if (adTemplate.photoAd.requestPatchEc && productInfo != null && TextUtils.isEmpty(productInfo.shennongjiaLog)) {
			EcPatchRequest.request(photoId,
					getPromoteId(), bizUrl, getCommRateSharing(), getCommRateBuying(), new EcPatchRequest.Callback() {
						@Override
						public void onError(int requestErrorCode, String requestErrMsg) {
							Logger.info(logTag, "performEcRequest error: currentPhotoId = " + photoId + ",msg = " + requestErrMsg);
							// On error only the flag is cleared; no card data is bound.
							requestSucceeded = false;
						}

						@Override
						public void onSuccess(long responsePhotoId, AdStyleInfo.PlayDetailInfo.PatchEcInfo response) {
							Logger.info(logTag, "performEcRequest success : currentPhotoId = " + photoId
									+ ",photoId = " + responsePhotoId + ",is equal = " + (responsePhotoId == photoId)
									+ "，isFragmentValid = " + isFragmentValid() + ",title = " + response.weakStyleTitle);
							// A response for a different photo, or one that comes after the
							// fragment is detached, is dropped.
							if (responsePhotoId == photoId && isFragmentValid()) {
								applyPatchEcInfo(response);
							}
						}
					});
		} else {
			final AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo = new AdStyleInfo.PlayDetailInfo.PatchEcInfo();
			copyProductDetail(patchEcInfo, productInfo);
			applyPatchEcInfo(patchEcInfo);
		}
	}

	/**
	 * Stores the info on the first ad info and in patchAdInfo, sets the download title, tags the
	 * template and then binds it. A NullPointerException anywhere is logged and binding is
	 * skipped.
	 */
	private void applyPatchEcInfo(AdStyleInfo.PlayDetailInfo.PatchEcInfo ecPatchInfo) {
		try {
			AdInfo adInfo = getAdInfo();
			adInfo.adStyleInfo.playDetailInfo.patchAdInfo = ecPatchInfo;
			ecPatchInfo.weakStyleDownloadingTitle = EcKwaiInfoManager.INSTAANCE.getAppName(); //全屏下载样式标题赋值
			patchAdInfo = ecPatchInfo;
			adTemplate.putLocalParams("tag_patchad_data_template", adTemplate);
			bindPatchData(adTemplate);
		} catch (NullPointerException e) {
			Logger.printStackTrace(e);
		}
	}

	@Override
	protected void bindImage(ImageView imageView, @Nullable String url) {
		super.bindImage(imageView, url);
		final int id = imageView.getId();
		final Context context = imageView.getContext();
		// The shopping icon is a 16dp square, centred inside; the ad mark is 32 by 12dp. Each has
		// its own placeholder.
		if (id == R.id.ksad_patch_icon) {
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			int size = ScreenUtils.dip2px(context, 16f);
			setIconImage(imageView, url, size, size, imageView.getResources().getDrawable(R.drawable.ksad_ic_shopping));
		} else if (id == R.id.ksad_patch_ad_mark) {
			setIconImage(imageView, url, ScreenUtils.dip2px(context, 32f), ScreenUtils.dip2px(context, 12f),
					imageView.getResources().getDrawable(R.drawable.ksad_ic_ad_logo_weak));
		}
	}

	/**
	 * Sets the size and placeholder at once, so the view shows the placeholder while the image
	 * loads; the view must already have layout params.
	 */
	private void setIconImage(ImageView imageView, @Nullable String url, int width, int height, Drawable placeholder) {
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = width;
		lp.height = height;
		imageView.setLayoutParams(lp);
		imageView.setImageDrawable(placeholder);
		c_2.a(callerContext.fragment).a(url).c(placeholder).a(imageView);
	}

	public void setCardListener(@Nullable PatchEcCardListener listener) {
		cardListener = listener;
	}

	/**
	 * Copies nothing when skuInfo or its detail is null, so the target keeps its defaults. The
	 * item id is turned into a string by concatenation.
	 */
	public void copyProductDetail(AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo, PhotoInfo.ProductInfo skuInfo) {
		if (skuInfo != null && skuInfo.productDetail != null) {
			patchEcInfo.strongStylePicUrl = skuInfo.productDetail.strongStylePicUrl;//主体图
			patchEcInfo.strongStyleItemId = skuInfo.productDetail.strongStyleItemId + "";//商品ID
			patchEcInfo.strongStyleItemUrl = skuInfo.productDetail.strongStyleItemUrl;//商品URL
			patchEcInfo.strongStyleItemUrl = skuInfo.productDetail.strongStyleItemUrl;//商品URL
			patchEcInfo.strongStyleItemPrice = skuInfo.productDetail.strongStyleItemPrice;//原价
			patchEcInfo.strongStylePriceAfterComm = skuInfo.productDetail.strongStylePriceAfterComm;//佣金后价格
			patchEcInfo.strongStyleUserCommAmountBuying = skuInfo.productDetail.strongStyleUserCommAmountBuying;
			patchEcInfo.strongStyleUserCommAmountSharing = skuInfo.productDetail.strongStyleUserCommAmountSharing;
			patchEcInfo.nebulaKwaiLink = skuInfo.productDetail.nebulaKwaiLink;
			patchEcInfo.linkCode = skuInfo.productDetail.linkCode;
			patchEcInfo.weakStyleIcon = skuInfo.productDetail.weakStyleIcon;
			patchEcInfo.weakStyleTitle = skuInfo.productDetail.weakStyleTitle; //卡片标题
			patchEcInfo.weakStyleAdMark = skuInfo.productDetail.weakStyleAdMark; //广告标识
			patchEcInfo.weakStyleAppearTime = skuInfo.productDetail.weakStyleAppearTime; //卡片出现时间
			patchEcInfo.weakStyleEnableClose = skuInfo.productDetail.weakStyleEnableClose; //卡片是否可以关闭
			patchEcInfo.strongStyleCardUrl = skuInfo.productDetail.strongStyleCardUrl; //补量卡片url
			patchEcInfo.strongStyleAppearTime = skuInfo.productDetail.strongStyleAppearTime; //补量卡片出现时间
			patchEcInfo.strongStyleTitle = skuInfo.productDetail.strongStyleTitle; //补量卡片标题
			patchEcInfo.strongStyleAdMark = skuInfo.productDetail.strongStyleAdMark; //补量卡片广告标识
			patchEcInfo.strongStyleEnableClose = skuInfo.productDetail.strongStyleEnableClose; //补量卡片是否可关闭
			patchEcInfo.platformTypeCode = skuInfo.productDetail.platformTypeCode; //第三方平台标识（0：kwai;1:淘宝,2:京东）
		}
	}

	@Override
	protected PatchCard createCard() {
		final AdStyleInfo.PlayDetailInfo.PatchEcInfo ecPatchInfo = (AdStyleInfo.PlayDetailInfo.PatchEcInfo) patchAdInfo;
		// Rebuilds ecInfo from the bound patch info, so later reports and links use this product.
		ecInfo = new EcProductInfo(ecPatchInfo.getStrongStyleItemId(), ecPatchInfo.strongStyleTitle, ecPatchInfo.getStrongStyleItemPrice(),
				ecPatchInfo.getStrongStyleItemUrl(), ecPatchInfo.getStrongStylePriceAfterComm(), ecPatchInfo.getStrongStyleUserCommAmountBuying(), ecPatchInfo.getStrongStyleUserCommAmountSharing());
		// With no strong-style card URL, the native card is used and the patch view is hidden.
		if (TextUtils.isEmpty(patchAdInfo.strongStyleCardUrl)) {
			patchView.setVisibility(View.GONE);
			Logger.info(logTag, "create EcPhotoPatchNativeCard,title = " + patchAdInfo.weakStyleTitle);
			return createNativeCard();
		} else {
			try {
				// Merges itemInfo and nativeImpression into the template JSON and sets the
				// deeplink. Any failure, such as unparsable JSON, is logged, and the base card is
				// still created.
				JSONObject adTemplateJson = new JSONObject(adTemplate.mOriginJString);
				adTemplateJson.put("itemInfo", patchAdInfo.toJson());
				adTemplateJson.put("nativeImpression", true);
				adTemplate.mOriginJString = adTemplateJson.toString();
				String backUrl = callerContext.pageParam.sceneConfig.getBackUrl();
				getAdInfo().adConversionInfo.deeplinkUrl = EcLinkHelper.buildDeeplinkUrl(ecInfo.getItemUrl(), ecPatchInfo.platformTypeCode, TextUtils.isEmpty(backUrl) ? "" : backUrl);
			} catch (Exception e) {
				Logger.printStackTrace(e);
			}

			// The base class chooses the card type; link params are set only when it returns a
			// PatchAdWebCard.
			PatchCard card = super.createCard();
			if (card instanceof PatchAdWebCard) {
				((PatchAdWebCard) card).setLinkParams(callerContext.pageParam.sceneConfig.getPromoteId(), callerContext.pageParam.sceneConfig.backUrl);
			}
			Logger.info(logTag, "create PatchAdWebCard,title = " + (patchAdInfo == null ? "null" : patchAdInfo.weakStyleTitle));
			return card;
		}
	}

	private PatchCard createNativeCard() {
		// Builds a new card each time; its constructor reuses a goodContainer view already present
		// in cardContainer.
		return new EcPatchNativeCard(callerContext, patchLayout, cardContainer, adTemplate, reportingCardListener);
	}

	@Override
	protected boolean shouldShow() {
		return PhotoInfoHelper.isEcPatchEnabled(adTemplate);
	}

	private boolean isFragmentValid() {
		return callerContext.fragment != null && callerContext.fragment.isAdded();
	}

	@Override
	protected void onShowStart() {
		// Records the page start for later leave and close durations, and reports action 140 with
		// no duration.
		pageStartTime = System.currentTimeMillis();
		reportAction(140, 144);
	}

	@Override
	protected void reportLeave() {
		// Reports 141 with the time since onShowStart under stayDuration.
		reportActionWithTime(141, 144, pageStartTime, false);
	}

	@Override
	protected void reportClose() {
		reportActionWithTime(3, 144, pageStartTime, false);
	}

	@Override
	protected boolean shouldSkipCard() {
		return false;
	}

	@Override
	protected void fallbackToWebCard() {
		// Hides the current card, then shows a new native card; its showCard fires onCardShown,
		// which reports 140.
		if (currentCard != null) {
			currentCard.hideCard();
		}
		Logger.error("PhotoPatchEcPresenter", "show ec strong card by webview failed!");
		currentCard = createNativeCard();
		patchView.setVisibility(View.GONE);
		currentCard.showCard();
	}

	private AdInfo getAdInfo() {
		final AdInfo adInfo;
		// Adds an empty AdInfo when the list is empty, so callers always get an object they can
		// write to.
		if (adTemplate.adInfoList.isEmpty()) {
			adInfo = new AdInfo();
			adTemplate.adInfoList.add(adInfo);
		} else {
			adInfo = adTemplate.adInfoList.get(0);
		}
		return adInfo;
	}

	@Override
	protected void notifyCardShown() {
		// Sent through the reporting listener, so it reports 140, restarts the play timer and
		// notifies cardListener.
		reportingCardListener.onCardShown();
	}

	@Override
	public void onClick(View view) {
		if (view == patchButton) {
			// The toast only informs; the leave report and link opening run even when offline.
			if (!NetworkUtils.isNetworkConnected(view.getContext())) {
				ToastUtils.showToast(view.getContext(), "");
			}
			reportLeave();
			openEcLink(patchButton, 144);
		} else {
			super.onClick(view);
		}
	}
}
