/*
 * Binds an ad card as a related-list item. On bind it takes the root view if it is an AdCardView,
 * fills it from the item's template, and applies a play config with sound off and
 * dataFlowAutoStart disabled. It then attaches interaction callbacks that send show and click
 * reports, and posts a layout update that sets margins and width. onUnbind releases the card
 * captured during bind.
 */
package com.kwad.components.ct.horizontal.video.kwai.related;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ad.api.AdComponent;
import com.kwad.components.core.report.ProfileStatsReporter;
import com.kwad.components.core.widget.AdCardView;
import com.kwad.components.ct.horizontal.feed.view.FeedCardView;
import com.kwad.components.ct.horizontal.video.kwai.base.RelatedItemContext;
import com.kwad.components.ct.horizontal.video.list.item.base.RelatedItemPresenter;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.base.ui.ViewInflater;
import com.kwad.sdk.components.ComponentsManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ToastUtil;

public class RelatedAdPresenter extends RelatedItemPresenter {
    /**
     * Set from the root view in onBind. It stays null when the root view is not an AdCardView, and
     * then the rest of onBind and all of onUnbind do nothing.
     */
    private AdCardView adView;
    /**
     * Built once per presenter and reused on every bind.
     */
    private KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false)
            .dataFlowAutoStart(false)
            .build();

    /**
     * A null card is ignored. Each callback reads the item context when it fires, so its report
     * goes to whichever template is bound at that moment.
     */
    private void bindInnerListener(AdCardView cardView) {
        if (cardView != null) {
            cardView.setInnerAdInteractionListener(new AdCardView.InnerAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    // A click on the ad is sent as an item-click report through reportDislike.
                    reportDislike();
                }

                @Override
                public void onAdShow() {
                    // The ad being shown is sent as an item-show report through reportLike.
                    reportLike();
                }

                @Override
                public void onDialogShow() {

                }

                @Override
                public void onDialogDismiss() {

                }

                @Override
                public void onDislikeClicked() {
                    // The dislike callback only shows a confirmation toast and sends no report.
                    ToastUtil.showToast(getContext(), "操作成功，将减少此类推荐");
                }
            });
        }
    }

    private void reportLike() {
        // Sends an item-show report for the bound template with the list's reportParam, so adInfo
        // must be non-null when the callback fires.
        ProfileStatsReporter.reportItemShow(((RelatedItemContext) mContext).adTemplate, ((RelatedItemContext) mContext).adInfo.reportParam);
    }

    private void reportDislike() {
        // Sends an item-click report for the bound template with the list's reportParam, so adInfo
        // must be non-null here as well.
        ProfileStatsReporter.reportItemClick(((RelatedItemContext) mContext).adTemplate, ((RelatedItemContext) mContext).adInfo.reportParam);
    }

    @Override
    protected void onBind() {
        super.onBind();
        AdTemplate adTemplate = ((RelatedItemContext) this.mContext).adTemplate;
        View view = getRootView();
        if (view instanceof AdCardView) {
            this.adView = (AdCardView) view;
        }
        AdCardView cardView = this.adView;
        if (cardView != null) {
            cardView.bindView(adTemplate);
            // Let the ad component apply the play config; otherwise the feed card applies it itself.
            AdComponent adComponent = ComponentsManager.get(AdComponent.class);
            // If no AdComponent is registered or it returns false, and the card is not a
            // FeedCardView either, no play config is applied at all.
            if (adComponent == null || !adComponent.applyVideoPlayConfig(this.adView, this.playConfig)) {
                AdCardView currentView = this.adView;
                if (currentView instanceof FeedCardView) {
                    ((FeedCardView) currentView).setVideoPlayConfig(this.playConfig);
                }
            }
            // The listener is attached after the card has been filled and configured.
            bindInnerListener(this.adView);
            // Once attached, give the card 16dp margins on every side and full width.
            this.adView.post(new Runnable() {
                @Override
                public void run() {
                    // Layout params are null until the view has a parent, so the update is skipped
                    // in that case. At density 2.0, 16dp gives 32px on each side.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        marginLayoutParams.bottomMargin = ViewInflater.dip2px(getContext(), 16.0f);
                        marginLayoutParams.topMargin = ViewInflater.dip2px(getContext(), 16.0f);
                        marginLayoutParams.leftMargin = ViewInflater.dip2px(getContext(), 16.0f);
                        marginLayoutParams.rightMargin = ViewInflater.dip2px(getContext(), 16.0f);
                        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // Assigning the params back requests a new layout, so the changed margins
                        // and width take effect.
                        adView.setLayoutParams(marginLayoutParams);
                    }
                }
            });

        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (this.adView != null) {
            // Only a card captured during onBind is unbound here.
            this.adView.unbind();
        }
    }
}
