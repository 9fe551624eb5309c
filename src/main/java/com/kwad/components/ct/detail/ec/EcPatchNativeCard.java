/*
 * Builds and drives a native product card for an e-commerce patch ad. The constructor finds or
 * inflates the card layout in the card container, fills in the title, cover, ad mark and prices
 * from the template's patch info, and leaves the card invisible. The presenter then calls showCard
 * and hideCard through PatchCard. A state field tracks whether the card is shown, hidden or
 * closed, and showCard does nothing once the card is closed. Showing and closing run slide
 * animations that swap the card with the container, and card, buy and close clicks go to the
 * supplied listener.
 */
package com.kwad.components.ct.detail.ec;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.core.uihelper.RoundDrawableHelper;
import com.kwad.components.core.uihelper.SafeClickListener;
import com.kwad.components.core.uihelper.SlideAnimationHelper;
import com.kwad.components.ct.detail.DetailCallerContext;
import com.kwad.components.ct.detail.photo.kwai.PatchCard;
import com.kwad.sdk.KsAdSDKImpl;
import com.kwad.sdk.R;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.PatchAdInfoHelper;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.glide.load.Transformation;
import com.kwad.sdk.glide.load.resource.bitmap.RoundedCorners;
import com.kwad.sdk.glide.load.resource.bitmap.g;
import com.kwad.sdk.ui.kwai.ScreenUtils;

public class EcPatchNativeCard implements PatchCard {

	/**
	 * The view that trades places with the card in the slide animations; hideCard makes it visible
	 * again.
	 */
	private final ViewGroup container;
	private final PhotoPatchEcPresenter.PatchEcCardListener listener;
	/**
	 * The goodContainer view, found or inflated in the constructor; every bindView lookup searches
	 * inside it.
	 */
	private final View cardView;
	private DetailCallerContext detailFragment;

	/**
	 * Moves from NONE to SHOWN in showCard and to HIDDEN in hideCard, and the close button sets
	 * CLOSED. hideCard keeps CLOSED, and no call here leaves CLOSED, so a closed card stays
	 * closed.
	 */
	private int state = STATE_NONE;
	private static final int STATE_NONE = 0;
	private static final int STATE_SHOWN = 1;
	private static final int STATE_HIDDEN = 2;
	private static final int STATE_CLOSED = 3;

	/**
	 * The animations from the last slideSwitch call, kept so the next animation or hideCard can
	 * cancel them; null when none are held.
	 */
	private Animation[] animations = null;

	public EcPatchNativeCard(DetailCallerContext fragment, ViewGroup container, FrameLayout cardContainer,
							 AdTemplate adTemplate, PhotoPatchEcPresenter.PatchEcCardListener listener) {
		this.container = container;
		this.detailFragment = fragment;
		// An existing goodContainer is reused, so background and click listeners are attached only
		// when the layout is inflated here. A reused view keeps the handlers set by the card that
		// first inflated it.
		View view = cardContainer.findViewById(R.id.goodContainer);
		if (view == null) {
			// Inflating with cardContainer as root attaches the layout and returns the root, hence
			// the second findViewById.
			view = LayoutInflater.from(cardContainer.getContext()).inflate(R.layout.ksad_content_page_ad_good, cardContainer)
					.findViewById(R.id.goodContainer);
			view.setBackground(RoundDrawableHelper.createRoundDrawable(cardContainer.getContext(), 0xFFFFFFFF, 4));
			view.setOnClickListener(new SafeClickListener() {
				@Override
				protected void onSafeClick(View v) {
					// Reads the field, not a captured value; the field is assigned later in the
					// constructor, but clicks arrive only after construction.
					EcPatchNativeCard.this.listener.onClick(v);
				}
			});
			View closeView = view.findViewById(R.id.closeView);
			closeView.setOnClickListener(new SafeClickListener() {
				@Override
				protected void onSafeClick(View v) {
					// CLOSED is set before the slide-out starts, so any later showCard call is
					// ignored, and then the listener is told.
					setCardHidden(true);
					EcPatchNativeCard.this.listener.onCloseClick(v);
				}
			});
		}
		cardView = view;
		this.listener = listener;
		bindView(fragment.fragment, adTemplate);
		// Hidden until showCard, whose slide animation brings it in.
		cardView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Chooses a source icon for platformTypeCode 0, 1 or 2; any other code gets no icon. When the
	 * icon decodes and the title is non-empty, the text becomes the placeholder prefix plus the
	 * title, with the icon span over the first placeholder character. Otherwise the plain title is
	 * used. A null patchEcInfo leaves the view untouched.
	 */
	private void setTitleWithIcon(TextView patchAdTitle, AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo) {
		if (patchEcInfo != null) {
			final String source;
			int productIconResId = 0;
			switch (patchEcInfo.platformTypeCode) {
				case 0:
					productIconResId = R.drawable.ksad_patch_goods_source_kwai;
					source = "  ";
					break;
				case 1:
					productIconResId = R.drawable.ksad_patch_goods_source_tb;
					source = "  ";
					break;
				case 2:
					productIconResId = R.drawable.ksad_patch_goods_source_jd;
					source = "  ";
					break;
				default:
					source = "";
			}
			CharSequence title = patchEcInfo.strongStyleTitle;
			// With the default branch the id stays 0, so no bitmap is decoded and the plain title
			// is set.
			if (productIconResId > 0) {
				Resources sResources = KsAdSDKImpl.get().getContext().getResources();
				Bitmap bitmap = BitmapFactory.decodeResource(sResources, productIconResId);
				if (bitmap != null && title != null && !TextUtils.isEmpty(title)) {
					// 2: icon vertically centered on the text
					ImageSpan imgSpan = new ImageSpan(patchAdTitle.getContext(), bitmap, 2);
					SpannableStringBuilder spanString = new SpannableStringBuilder();
					// title points at the builder before it is filled; the builder is mutable, so
					// the appended text is what setText shows.
					title = spanString;
					spanString.append(source).append(patchEcInfo.strongStyleTitle);
					spanString.setSpan(imgSpan, 0, source.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			patchAdTitle.setText(title);
		}
	}

	private void bindView(KsFragment fragment, AdTemplate adTemplate) {
		// Precondition: the template's patch info must be a non-null PatchEcInfo. setTitleWithIcon
		// allows null, but the lines below read fields from it directly.
		final AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo = (AdStyleInfo.PlayDetailInfo.PatchEcInfo) PatchAdInfoHelper.getPatchAdInfo(adTemplate);
		TextView patchAdTitle = (TextView) cardView.findViewById(R.id.goodTitleView);
		setTitleWithIcon(patchAdTitle, patchEcInfo);

		View closeView = cardView.findViewById(R.id.closeView);
		closeView.setVisibility(patchEcInfo.strongStyleEnableClose ? View.VISIBLE : View.GONE);

		ImageView coverImageView = (ImageView) cardView.findViewById(R.id.goodIv);
		// Converts 4dp to pixels for the corner transform, so the loaded cover matches the rounded
		// placeholder.
		int radius = ScreenUtils.dip2px(cardView.getContext(), 4);
		com.kwad.sdk.glide.c_2.a(fragment)
				.a(patchEcInfo.getStrongStylePicUrl())
				.a(RoundDrawableHelper.createRoundDrawable(cardView.getContext(), 0xFFF3F3F3, 4))
				.a(new Transformation[]{new g(), new RoundedCorners(radius)})
				.a(coverImageView);

		ImageView adMarkImageView = (ImageView) cardView.findViewById(R.id.adMarkIv);
		com.kwad.sdk.glide.c_2.a(fragment)
				.a(patchEcInfo.strongStyleAdMark)
				.c(adMarkImageView.getResources().getDrawable(R.drawable.ksad_icon_ad_logo))
				.a(adMarkImageView);


		View buyView = cardView.findViewById(R.id.buyView);
		buyView.setBackground(RoundDrawableHelper.createRoundDrawable(buyView.getContext(), 0xFFFF5000, 14));
		// The buy button sends the same onClick as the whole card, so both are reported and
		// handled the same way.
		buyView.setOnClickListener(new SafeClickListener() {
			@Override
			protected void onSafeClick(View v) {
				EcPatchNativeCard.this.listener.onClick(v);
			}
		});
		final String buying = patchEcInfo.getStrongStyleUserCommAmountBuying(); //规则的购买金额
		final TextView textEcDiscount = (TextView) cardView.findViewById(R.id.goodDiscountView);
		final TextView textEcOriginPrice = (TextView) cardView.findViewById(R.id.goodOriginPriceView);
		final TextView textEcCurrentPrice = (TextView) cardView.findViewById(R.id.goodPriceView);
		// Picks the layout: a discount layout (price after commission, discount amount,
		// struck-through original price) or only the original price.
		boolean hasValidPrice = hasValidPrice(patchEcInfo, buying);
		if (hasValidPrice) {
			SpannableStringBuilder spannableString = new SpannableStringBuilder();
			String priceAfterComm = patchEcInfo.getStrongStylePriceAfterComm();
			spannableString.append("").append(priceAfterComm);
			// The first character is sized 12sp. For a price with a decimal point, the text after
			// the point is 11sp; the offset comes from priceAfterComm, so for "19.90" the point is
			// at 2 and the 11sp span starts at 3.
			spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(textEcCurrentPrice.getContext(), 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// priceAfterComm is non-null here because hasValidPrice returned true.
			if (priceAfterComm.contains(".")) {
				spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(textEcCurrentPrice.getContext(), 11)), priceAfterComm.indexOf(".") + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textEcCurrentPrice.setText(spannableString);
			textEcDiscount.setVisibility(View.VISIBLE);
			textEcDiscount.setText("" + buying);
			textEcOriginPrice.setText(patchEcInfo.getStrongStyleItemPrice());
			// setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is
			// turned back on on the next line.
			textEcOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			textEcOriginPrice.getPaint().setAntiAlias(true);

			setPriceTextSize(patchEcInfo.getStrongStyleItemPrice(), textEcOriginPrice);
		} else {
			SpannableStringBuilder spannableString = new SpannableStringBuilder();
			String orgPrice = patchEcInfo.getStrongStyleItemPrice();
			// With no original price, the current price view keeps its earlier text.
			if (!TextUtils.isEmpty(orgPrice)) {
				spannableString.append("").append(orgPrice);
				spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(textEcCurrentPrice.getContext(), 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				textEcCurrentPrice.setText(spannableString);
			}
			textEcOriginPrice.setVisibility(View.GONE);
			textEcDiscount.setVisibility(View.GONE);
		}
	}

	/**
	 * True only when the info is non-null, buying is non-null and neither "0" nor empty, and
	 * priceAfterComm is non-null and neither "0" nor empty. For example, buying "0" gives false,
	 * so the card shows only the original price.
	 */
	private boolean hasValidPrice(AdStyleInfo.PlayDetailInfo.PatchEcInfo patchEcInfo, String buying) {
		return patchEcInfo != null
				&& buying != null
				&& buying != null
				&& !buying.equals("0")
				&& !buying.equals("")
				&& !"0".equals(patchEcInfo.getStrongStylePriceAfterComm())
				&& !"".equals(patchEcInfo.getStrongStylePriceAfterComm())
				&& patchEcInfo.getStrongStylePriceAfterComm() != null;
	}

	/**
	 * Length 6 gives 10sp and length 7 gives 7sp; any other length, including 0 for null, gives
	 * 11sp. For "199.00" (6 characters) the size is 10sp.
	 */
	private void setPriceTextSize(String priceText, TextView textEcOriginPrice) {
		final int len = priceText == null ? 0 : priceText.length();
		if (len == 6) {
			textEcOriginPrice.setTextSize(10);
		} else if (len == 7) {
			textEcOriginPrice.setTextSize(7);
		} else {
			textEcOriginPrice.setTextSize(11);
		}
	}

	/**
	 * Records CLOSED or HIDDEN, then slides the card out and the container back.
	 */
	private void setCardHidden(boolean isClose) {
		if (isClose) {
			state = STATE_CLOSED;
		} else {
			state = STATE_HIDDEN;
		}
		startAnimation(false);
	}

	/**
	 * Cancels any running pair first so two slides never overlap; showing and hiding call
	 * slideSwitch with the two views in opposite order.
	 */
	private void startAnimation(boolean isShow) {
		cancelAnimations();
		if (isShow) {
			animations = SlideAnimationHelper.slideSwitch(container, cardView, Gravity.START);
		} else {
			animations = SlideAnimationHelper.slideSwitch(cardView, container, Gravity.START);
		}
	}

	/**
	 * Removes each listener after cancelling, then drops the array so a later call does not cancel
	 * the same animations twice.
	 */
	private void cancelAnimations() {
		if (animations != null) {
			for (Animation animation : animations) {
				animation.cancel();
				animation.setAnimationListener(null);
			}
			animations = null;
		}
	}

	/**
	 * Hides at once, with no animation, and keeps CLOSED so a card closed by the user cannot come
	 * back through showCard.
	 */
	@Override
	public void hideCard() {
		cancelAnimations();
		cardView.setVisibility(View.GONE);
		container.setVisibility(View.VISIBLE);
		if (state != STATE_CLOSED) {
			state = STATE_HIDDEN;
		}
	}

	/**
	 * Acts only when moving from NONE or HIDDEN: it starts the slide-in and fires onCardShown once
	 * per move. It returns true even when the call is ignored.
	 */
	@Override
	public boolean showCard() {
		if (state != STATE_SHOWN && state != STATE_CLOSED) {
			state = STATE_SHOWN;
			startAnimation(true);
			listener.onCardShown();
			Logger.info("EcPhotoPatchNativeCard", "show ec strong card by native card!");
		}
		return true;
	}

}
