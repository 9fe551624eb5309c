/*
 * Loads two images per bind with the SDK image loader tied to the item's image host: a blur
 * background into bgImage and the cover into coverImage. onCreate finds both views, and onBind
 * resolves the URLs and starts both requests, each with a solid colour as placeholder and error
 * drawable.
 */
package com.kwad.components.ct.horizontal.feed.item.presenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.kwad.components.ct.horizontal.feed.item.context.FeedItemPresenter;
import com.kwad.components.ct.image.CoverLoadListener;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.glide.c_2;
import com.kwad.sdk.glide.f_2;

public class VideoCoverPresenter extends FeedItemPresenter {

  private ImageView coverImage;

  private ImageView bgImage;

  @Override
  protected void onBind() {
    super.onBind();
    AdTemplate adTemplate = mFeedItemContext.data;

    String coverUrl = AdTemplateHelper.getCoverUrl(adTemplate);
    // An empty cover URL falls back to the cover image entry's URL, so getCoverImage must return
    // non-null here.
    if (TextUtils.isEmpty(coverUrl)) {
      coverUrl = AdTemplateHelper.getCoverImage(adTemplate).getUrl();
    }

    // The background shows black while loading or on failure; the cover request after it uses
    // #F2F2F2 and a CoverLoadListener given the URL and template.
    String bgAvatarUrl = AdTemplateHelper.getBlurBackgroundUrl(adTemplate);

    ((f_2) ((f_2) c_2.a(mFeedItemContext.imageHost)
        .a(bgAvatarUrl)
        .a(new ColorDrawable(Color.parseColor("#000000"))))
        .c(new ColorDrawable(Color.parseColor("#000000"))))
        .a(bgImage);

    ((f_2) ((f_2) c_2.a(mFeedItemContext.imageHost)
        .a(coverUrl)
        .a(new CoverLoadListener(coverUrl, adTemplate))
        .a(new ColorDrawable(Color.parseColor("#F2F2F2"))))
        .c(new ColorDrawable(Color.parseColor("#F2F2F2"))))
        .a(coverImage);
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    bgImage = (ImageView) findViewById(R.id.ksad_horizontal_feed_item_video_bg_img);
    coverImage = (ImageView) findViewById(R.id.ksad_horizontal_feed_item_video_img);
  }
}
