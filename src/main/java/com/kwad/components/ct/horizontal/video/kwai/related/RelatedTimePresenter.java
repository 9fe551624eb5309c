/*
 * Shows a related item's duration: on bind it reads the template's photo info, takes its duration,
 * and writes it, formatted by TimeUtils.formatDuration, into the time label found on create.
 */
package com.kwad.components.ct.horizontal.video.kwai.related;

import android.widget.TextView;

import com.kwad.components.ct.horizontal.video.kwai.base.RelatedItemContext;
import com.kwad.components.ct.horizontal.video.list.item.base.RelatedItemPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.template.AdInfoHelper;
import com.kwad.sdk.core.response.template.ResponseHelper;
import com.kwad.sdk.utils.TimeUtils;

public class RelatedTimePresenter extends RelatedItemPresenter {
    private TextView timeView;

    @Override
    protected void onBind() {
        super.onBind();
        // The label is overwritten on every bind, so a recycled row never keeps the previous
        // item's duration.
        this.timeView.setText(TimeUtils.formatDuration(ResponseHelper.getDuration(AdInfoHelper.getPhotoInfo(((RelatedItemContext) this.mContext).adTemplate))));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.timeView = (TextView) findViewById(R.id.ksad_horizontal_detail_video_related_item_time);
    }
}
