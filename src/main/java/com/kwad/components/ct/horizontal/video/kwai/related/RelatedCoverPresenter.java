/*
 * Loads a related item's cover and background images. The cover URL comes from the cover info and
 * falls back to the template's cover URL. When both are empty, the cover view is hidden. The
 * background is requested on every bind, whatever its URL.
 */
package com.kwad.components.ct.horizontal.video.kwai.related;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.kwad.components.ct.horizontal.video.kwai.base.RelatedItemContext;
import com.kwad.components.ct.horizontal.video.list.item.base.RelatedItemPresenter;
import com.kwad.components.ct.image.ImageLoadListener;
import com.kwad.sdk.R;
import com.kwad.sdk.base.ui.ViewInflater;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.template.AdInfoHelper;
import com.kwad.sdk.glide.c_2;
import com.kwad.sdk.glide.load.resource.bitmap.t;

public class RelatedCoverPresenter extends RelatedItemPresenter {
    private ImageView backgroundView;
    private ImageView coverView;

    @Override
    protected void onBind() {
        super.onBind();
        AdTemplate adTemplate = ((RelatedItemContext) this.mContext).adTemplate;
        // getCoverInfo's result is used directly, so it must be non-null for every template bound
        // here.
        String coverUrl = AdInfoHelper.getCoverInfo(adTemplate).getUrl();
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = AdInfoHelper.getCoverUrl(adTemplate);
        }
        String backgroundUrl = AdInfoHelper.getBackgroundUrl(adTemplate);
        if (!TextUtils.isEmpty(coverUrl)) {
            // The cover request is built through c_2 with the cover-background drawable passed
            // twice, a t transform sized at 3dp (6px at density 2.0), and an ImageLoadListener for
            // this URL and template.
            c_2.a(((RelatedItemContext) this.mContext).context)
                    .a(coverUrl)
                    .a(new ImageLoadListener(coverUrl, adTemplate))
                    .a(getContext().getResources().getDrawable(R.drawable.ksad_horizontal_detail_related_cover_bg))
                    .c(getContext().getResources().getDrawable(R.drawable.ksad_horizontal_detail_related_cover_bg))
                    .a(new t(ViewInflater.dip2px(getContext(), 3.0f))).a(this.coverView);
            this.coverView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout, so the row keeps
            // its size when there is no cover.
            this.coverView.setVisibility(View.INVISIBLE);
        }
        // Unlike the cover, the background is requested without an empty-URL check and without a
        // load listener.
        c_2.a(((RelatedItemContext) this.mContext).context)
                .a(backgroundUrl)
                .a(getContext().getResources().getDrawable(R.drawable.ksad_horizontal_detail_related_cover_bg))
                .c(getContext().getResources().getDrawable(R.drawable.ksad_horizontal_detail_related_cover_bg))
                .a(new t(ViewInflater.dip2px(getContext(), 3.0f)))
                .a(this.backgroundView);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both views are looked up once on create, and onBind relies on both being found.
        this.coverView = (ImageView) findViewById(R.id.ksad_horizontal_detail_video_related_item_cover);
        this.backgroundView = (ImageView) findViewById(R.id.ksad_horizontal_detail_video_related_bg_img);
    }
}
