/*
 * Shows the bound item's video duration in its time label, found once in onCreate and updated on
 * each bind.
 */
package com.kwad.components.ct.horizontal.feed.item.presenter;

import android.widget.TextView;

import com.kwad.components.ct.horizontal.feed.item.context.FeedItemPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.helper.PhotoInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.TimeFormatUtils;

public class VideoTimePresenter extends FeedItemPresenter {

  private TextView timeText;

  @Override
  protected void onBind() {
    super.onBind();
    AdTemplate adTemplate = mFeedItemContext.data;
    // Photo info gives the raw duration, which is then turned into text; the unit and format come
    // from these helpers.
    String time = TimeFormatUtils.formatDuration(
        PhotoInfoHelper.getVideoDuration(
            AdTemplateHelper
                .getPhotoInfo(adTemplate)));
    timeText.setText(time);
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    timeText = (TextView) findViewById(R.id.ksad_horizontal_feed_item_video_time);
  }
}
