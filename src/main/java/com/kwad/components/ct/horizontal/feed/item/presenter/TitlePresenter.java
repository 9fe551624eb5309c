/*
 * Shows the bound template's title in the item's title view, which is looked up once in onCreate
 * and set again on every bind.
 */
package com.kwad.components.ct.horizontal.feed.item.presenter;

import android.widget.TextView;

import com.kwad.components.ct.horizontal.feed.item.context.FeedItemPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

public class TitlePresenter extends FeedItemPresenter {

  private TextView titleText;

  @Override
  protected void onBind() {
    super.onBind();
    AdTemplate adTemplate = mFeedItemContext.data;
    titleText.setText(AdTemplateHelper.getTitle(adTemplate));
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // ItemClickPresenter makes this same view clickable.
    titleText = (TextView) findViewById(R.id.ksad_horizontal_feed_item_title);
  }
}
