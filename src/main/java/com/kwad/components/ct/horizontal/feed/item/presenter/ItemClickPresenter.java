/*
 * Opens the detail page for a feed item when its root or title is tapped, and reports the click.
 * onCreate wires both views to this listener, and onBind keeps the current template. onClick drops
 * fast taps, marks the item in the page list, launches the article or video detail page with the
 * scene and template, then reports.
 */
package com.kwad.components.ct.horizontal.feed.item.presenter;

import android.view.View;

import com.kwad.components.core.report.ProfileStatsReporter;
import com.kwad.components.ct.horizontal.detail.HorizontalDetailPage;
import com.kwad.components.ct.horizontal.detail.HorizontalFeedParam;
import com.kwad.components.ct.horizontal.feed.item.context.FeedItemPresenter;
import com.kwad.components.ct.horizontal.news.NewsDetailPage;
import com.kwad.components.ct.horizontal.news.NewsDetailParam;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.ui.kwai.ViewInflater;
import com.kwad.sdk.utils.ListUtils;

public class ItemClickPresenter extends FeedItemPresenter implements View.OnClickListener {

  private AdTemplate adTemplate;

  private View titleView;

  private void reportItemClick(int type) {
    ProfileStatsReporter.reportItemClick(mFeedItemContext.data, type);
  }

  private void openHorizontalDetail() {
    HorizontalFeedParam param = new HorizontalFeedParam();
    param.mScene = mFeedItemContext.scene;
    param.mAdTemplate = adTemplate;

    HorizontalDetailPage.launch(getContext(), param);
  }

  @Override
  protected void onBind() {
    super.onBind();
    adTemplate = mFeedItemContext.data;
  }

  public void openNewsDetail() {
    NewsDetailParam param = new NewsDetailParam();
    param.mEntryScene = mFeedItemContext.scene;
    param.mEntryAdTemplate = adTemplate;

    NewsDetailPage.launch(getContext(), param);
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    titleView = findViewById(R.id.ksad_horizontal_feed_item_title);

    getRootView().setOnClickListener(this);
    titleView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Fast repeated taps are dropped without marking, launching or reporting.
    if (ViewInflater.isFastClick()) {
      return;
    }

    // Title taps report type 6; any other tap, that is the root, reports type 1.
    int type = v == titleView ? 6 : 1;
    // The tapped position is marked in the page list before the new page launches.
    ListUtils.markItem(mFeedItemContext.pageList.getItems(), mFeedItemContext.position);

    // Article templates open the news detail page; all others open the horizontal video detail
    // page.
    if (AdTemplateHelper.isArticle(adTemplate)) {
      openNewsDetail();
    } else {
      openHorizontalDetail();
    }

    reportItemClick(type);
  }
}
