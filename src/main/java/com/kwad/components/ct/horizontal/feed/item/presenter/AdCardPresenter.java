/*
 * Binds an ad template into the item's root view when that view is an ad card, then adjusts it by
 * card type. onBind keeps the card in adView and binds the data. It applies a shared video config,
 * through the feed ad component if one applies it, else directly on a FeedCardView. It resizes
 * description text, routes click and dislike callbacks to profile reports, and posts a margin
 * update for cards that are not large. onUnbind releases the card, so release only happens after a
 * bind found one.
 */
package com.kwad.components.ct.horizontal.feed.item.presenter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.components.ad.kwai.FeedAdComponents;
import com.kwad.components.core.report.ProfileStatsReporter;
import com.kwad.components.core.text.TextSizeHelper;
import com.kwad.components.core.widget.BaseAdCardView;
import com.kwad.components.ct.horizontal.feed.item.context.FeedItemPresenter;
import com.kwad.components.ct.horizontal.feed.view.FeedCardView;
import com.kwad.components.ct.horizontal.feed.view.FeedDescCardView;
import com.kwad.components.ct.horizontal.feed.view.FeedDescVideoCardView;
import com.kwad.components.ct.horizontal.feed.view.FeedLargeCardView;
import com.kwad.components.ct.horizontal.feed.view.FeedLargeVideoCardView;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.components.ComponentsManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.ui.kwai.ViewInflater;
import com.kwad.sdk.utils.ToastUtils;

public class AdCardPresenter extends FeedItemPresenter {

  private BaseAdCardView adView;

  /**
   * Shared by every bind of this presenter, with video sound and dataFlowAutoStart both disabled.
   */
  private KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
      .videoSoundEnable(false)
      .dataFlowAutoStart(false)
      .build();

  /**
   * The null guard lets callers pass an unchecked card; clicks report item click type 1 and
   * dislikes report a dislike, both for the currently bound template.
   */
  private void bindInnerListener(BaseAdCardView adView) {
    if (adView == null) {
      return;
    }

    adView.setInnerAdInteractionListener(
        new BaseAdCardView.InnerAdInteractionListener() {
          @Override
          public void onAdClicked() {
            reportAdAction();
          }

          @Override
          public void onDislikeClicked() {
            reportAdDislike();
          }

          @Override
          public void onDislikeSuccess() {
            ToastUtils.showToast(getContext(), "操作成功，将减少此类推荐");
          }

          @Override
          public void onDialogShow() {
          }

          @Override
          public void onDialogDismiss() {
          }
        });
  }

  private void reportAdDislike() {
    ProfileStatsReporter.reportDislike(mFeedItemContext.data);
  }

  private void reportAdAction() {
    ProfileStatsReporter.reportItemClick(mFeedItemContext.data, 1);
  }

  /**
   * Large and large-video cards keep their own layout; every other card type gets the 10dp and
   * 16dp margins set in onBind.
   */
  private boolean needsCardMargin() {
    return !(adView instanceof FeedLargeCardView)
        && !(adView instanceof FeedLargeVideoCardView);
  }

  @Override
  protected void onBind() {
    super.onBind();

    AdTemplate adTemplate = mFeedItemContext.data;
    View mView = getRootView();
    // A root that is not an ad card leaves adView as it was; a null adView ends the bind below.
    if (mView instanceof BaseAdCardView) {
      adView = (BaseAdCardView) mView;
    }

    if (adView == null) {
      return;
    }

    adView.bindView(adTemplate);

    BaseAdCardView adCard = adView;

    FeedAdComponents adGlobalProxy = ComponentsManager.get(FeedAdComponents.class);
    // The config is set directly only when no feed ad component is registered or it returns false,
    // and then only on FeedCardView; other card types get none.
    if (adGlobalProxy == null || !adGlobalProxy.applyVideoPlayConfig(adCard, videoPlayConfig)) {
      if (adCard instanceof FeedCardView) {
        ((FeedCardView) adCard).setVideoPlayConfig(videoPlayConfig);
      }
    }

    // Only description-style cards resize their description text, in sp, to the shared text size.
    if (adCard instanceof FeedDescCardView || adCard instanceof FeedDescVideoCardView) {
      TextView adDesTv = (TextView) adCard.findViewById(R.id.ksad_ad_desc);
      if (adDesTv != null) {
        adDesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSizeHelper.getTextSize());
      }
    }

    bindInnerListener(adCard);

    if (needsCardMargin()) {
      // Posted to the view's message queue, so the margins are set after this bind returns; it
      // reads the adView field at run time, not the local adCard, and skips the change when the
      // params are null.
      adCard.post(new Runnable() {
        @Override
        public void run() {
          ViewGroup.MarginLayoutParams layoutParams =
              (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
          if (layoutParams != null) {
            // Example: at density 2.0, 10dp top and bottom become about 20px and 16dp left and
            // right about 32px; width is forced to match the parent.
            layoutParams.bottomMargin = ViewInflater.dip2px(getContext(), 10.0F);
            layoutParams.topMargin = ViewInflater.dip2px(getContext(), 10.0F);
            layoutParams.leftMargin = ViewInflater.dip2px(getContext(), 16.0F);
            layoutParams.rightMargin = ViewInflater.dip2px(getContext(), 16.0F);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            adView.setLayoutParams(layoutParams);
          }
        }
      });
    }
  }

  @Override
  protected void onUnbind() {
    // Release is skipped when no ad card was ever found.
    super.onUnbind();
    if (adView != null) {
      adView.release();
    }
  }
}
