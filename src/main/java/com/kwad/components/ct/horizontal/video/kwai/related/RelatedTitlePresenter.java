/*
 * Writes the template's title into the item's title label on every bind. The label is looked up
 * once in onCreate, which has to run before onBind.
 */
package com.kwad.components.ct.horizontal.video.kwai.related;

import android.widget.TextView;

import com.kwad.components.ct.horizontal.video.kwai.base.RelatedItemContext;
import com.kwad.components.ct.horizontal.video.list.item.base.RelatedItemPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.template.AdInfoHelper;

public class RelatedTitlePresenter extends RelatedItemPresenter {
    private TextView titleView;

    @Override
    protected void onBind() {
        super.onBind();
        this.titleView.setText(AdInfoHelper.getTitle(((RelatedItemContext) this.mContext).adTemplate));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.titleView = (TextView) findViewById(R.id.ksad_horizontal_detail_video_related_item_title);
    }
}
