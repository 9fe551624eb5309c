/*
 * Fills a related item's author label and play-count label on each bind. onCreate must run first,
 * because it finds the two text views.
 */
package com.kwad.components.ct.horizontal.video.kwai.related;

import android.widget.TextView;

import com.kwad.components.ct.horizontal.video.kwai.base.RelatedItemContext;
import com.kwad.components.ct.horizontal.video.list.item.base.RelatedItemPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.template.AdInfoHelper;
import com.kwad.sdk.core.response.template.ResponseHelper;
import com.kwad.sdk.utils.StringUtils;

public class RelatedAuthorPresenter extends RelatedItemPresenter {
    private TextView authorView;
    private TextView watchCountView;

    @Override
    protected void onBind() {
        super.onBind();
        String shownName;
        AdTemplate adTemplate = ((RelatedItemContext) this.mContext).adTemplate;
        String authorName = AdInfoHelper.getAuthorName(adTemplate);
        // The default name replaces the author only for an ad whose author is empty. For example,
        // an ad with "" shows the default string, while a non-ad with "" keeps "".
        if (!StringUtils.isEmpty(authorName) || !AdInfoHelper.isAd(adTemplate)) {
            shownName = authorName;
        } else {
            shownName = getContext().getString(R.string.ksad_ad_default_username_normal);
        }
        this.authorView.setText(shownName);
        StringBuilder stringBuilder = new StringBuilder();
        // The play count from the photo info is formatted by StringUtils.formatCount and followed
        // by 次 ("times").
        stringBuilder.append(StringUtils.formatCount(ResponseHelper.getPlayCount(adTemplate.photoInfo)));
        stringBuilder.append("次");
        this.watchCountView.setText(stringBuilder.toString());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.authorView = (TextView) findViewById(R.id.ksad_horizontal_detail_video_related_item_author);
        this.watchCountView = (TextView) findViewById(R.id.ksad_horizontal_detail_video_related_item_watch_count);
    }
}
