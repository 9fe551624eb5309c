/*
 * Reports item and suggest-area impressions when the item's root and suggest-log frames become
 * visible. The listeners are attached on bind and cleared on unbind, so only a bound item reports.
 * Each report carries 1 if the page model says a video is playing, else 0.
 */
package com.kwad.components.ct.horizontal.feed.item.presenter;

import android.view.View;

import com.kwad.components.core.report.ProfileStatsReporter;
import com.kwad.components.ct.horizontal.feed.item.context.FeedItemPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.widget.KSFrameLayout;
import com.kwad.sdk.widget.ViewVisibleListener;

public class VisibilityPresenter extends FeedItemPresenter {
  private KSFrameLayout rootView;
  private KSFrameLayout suggestLogView;

  private final ViewVisibleListener rootVisibleListener = new ViewVisibleListener() {
    @Override
    public void onViewVisible(View view) {
      reportRootVisible();
    }
  };

  private final ViewVisibleListener suggestVisibleListener = new ViewVisibleListener() {
    @Override
    public void onViewVisible(View view) {
      reportSuggestVisible();
    }
  };

  private void reportRootVisible() {
    // feedView must be set in the context; it is read when the view becomes visible, not at bind.
    ProfileStatsReporter.reportItemShow(mFeedItemContext.data, mFeedItemContext.feedView.isPlaying ? 1 : 0);
  }

  private void reportSuggestVisible() {
    ProfileStatsReporter.reportSuggestShow(mFeedItemContext.data, mFeedItemContext.feedView.isPlaying ? 1: 0);
  }

  @Override
  protected void onBind() {
    super.onBind();
    rootView.setViewVisibleListener(rootVisibleListener);
    suggestLogView.setViewVisibleListener(suggestVisibleListener);
  }

  @Override
  protected void onUnbind() {
    super.onUnbind();
    // Clearing the listeners stops a recycled view from reporting for its old item.
    rootView.setViewVisibleListener(null);
    suggestLogView.setViewVisibleListener(null);
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    rootView = (KSFrameLayout) findViewById(R.id.ksad_horizontal_feed_item_root);
    suggestLogView = (KSFrameLayout) findViewById(R.id.ksad_horizontal_feed_item_suggest_log);
    // The suggest area counts as visible only once 60 percent of it shows; the root keeps the
    // frame's own threshold.
    suggestLogView.setVisiblePercent(0.6f);
  }
}
