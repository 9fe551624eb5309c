/*
 * Fills the author row of a feed item: avatar, name, play count and like count. Views are looked
 * up in onCreate, and onBind loads them from the bound template. onBind also registers a like
 * listener on the page model's ad widget, and onUnbind removes it, so while bound the like count
 * refreshes whenever that widget reports a like change.
 */
package com.kwad.components.ct.horizontal.feed.item.presenter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ct.horizontal.feed.item.context.FeedItemPresenter;
import com.kwad.components.ct.horizontal.like.LikeStateCache;
import com.kwad.sdk.R;
import com.kwad.sdk.core.listener.LikeListener;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.helper.PhotoInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.glide.c_2;
import com.kwad.sdk.glide.f_2;
import com.kwad.sdk.glide.load.resource.bitmap.p;
import com.kwad.sdk.utils.StringUtils;

public class AuthorInfoPresenter extends FeedItemPresenter {
  private LikeListener likeListener = new LikeListener() {
    @Override
    public void onLikeChanged() {
      refreshLikeCount();
    }
  };
  private ImageView authorIcon;
  private TextView authorName;
  private TextView likeCount;
  private TextView watchTime;

  private long photoId;

  private void refreshLikeCount() {
    long likeCountNum = PhotoInfoHelper.getLikeCount(mFeedItemContext.data.photoInfo);
    boolean selected = LikeStateCache.isLiked(photoId);
    // A locally cached like adds one to the server count, so 99 shown as liked becomes 100, and
    // marks the view selected.
    if (selected) {
      likeCountNum = likeCountNum + 1;
    }
    likeCount.setText(StringUtils.formatCount(likeCountNum));
    likeCount.setSelected(selected);
  }

  @Override
  protected void onBind() {
    super.onBind();
    final AdTemplate adTemplate = mFeedItemContext.data;

    photoId = AdTemplateHelper.getPhotoId(adTemplate);

    // Registration is skipped when the page model or its ad widget is absent; the same check
    // guards removal in onUnbind.
    if (mFeedItemContext != null && mFeedItemContext.feedView != null
        && mFeedItemContext.feedView.adWidget != null) {
      mFeedItemContext.feedView.adWidget.addLikeListener(likeListener);
    }

    String authorIconUrl = AdTemplateHelper.getAuthorIconUrl(adTemplate);

    // The default author icon serves as both placeholder and error drawable, and a p transform
    // built from 1.0 and #eaeaea is applied.
    f_2 requestOptions = (f_2) ((f_2) ((f_2) c_2.a(mFeedItemContext.imageHost)
        .a(authorIconUrl)
        .a(getContext().getResources().getDrawable(R.drawable.ksad_photo_default_author_icon)))
        .c(getContext().getResources().getDrawable(R.drawable.ksad_photo_default_author_icon)))
        .a(new p(1.0F, Color.parseColor("#eaeaea")));

    requestOptions.a(authorIcon);

    String name = AdTemplateHelper.getAuthorName(adTemplate);
    // Only ad templates with an empty author name get the default ad username; other empty names
    // stay blank.
    if (StringUtils.isEmpty(name) && AdTemplateHelper.isAd(adTemplate)) {
      name = getContext().getString(R.string.ksad_ad_default_username_normal);
    }
    authorName.setText(name);

    long viewCount = PhotoInfoHelper.getPlayCount(
        adTemplate.photoInfo);

    watchTime.setText(StringUtils.formatCount(viewCount) + "次");

    refreshLikeCount();
  }

  @Override
  protected void onUnbind() {
    super.onUnbind();
    if (mFeedItemContext != null && mFeedItemContext.feedView != null
        && mFeedItemContext.feedView.adWidget != null) {
      mFeedItemContext.feedView.adWidget.removeLikeListener(likeListener);
    }
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    // These views must exist in the item layout, since onBind and refreshLikeCount use them
    // without null checks.
    authorIcon = (ImageView) findViewById(R.id.ksad_horizontal_feed_item_video_author_icon);
    authorName = (TextView) findViewById(R.id.ksad_horizontal_feed_item_video_author_name);
    likeCount = (TextView) findViewById(R.id.ksad_horizontal_feed_item_video_like_count);
    watchTime = (TextView) findViewById(R.id.ksad_horizontal_feed_item_video_watch_time);
  }
}
