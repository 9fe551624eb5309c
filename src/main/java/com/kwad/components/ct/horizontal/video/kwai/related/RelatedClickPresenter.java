/*
 * Makes the whole item row clickable: a click passes the bound template to the host's item click
 * listener and then sends an item-click report.
 */
package com.kwad.components.ct.horizontal.video.kwai.related;

import android.view.View;

import com.kwad.components.core.report.ProfileStatsReporter;
import com.kwad.components.ct.horizontal.video.kwai.base.RelatedItemContext;
import com.kwad.components.ct.horizontal.video.list.item.base.RelatedItemPresenter;

public class RelatedClickPresenter extends RelatedItemPresenter implements View.OnClickListener {
    private void reportClick() {
        ProfileStatsReporter.reportItemClick(((RelatedItemContext) this.mContext).adTemplate, ((RelatedItemContext) this.mContext).adInfo.reportParam);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A single listener is registered for the presenter's lifetime, and it reads the current
        // context at click time.
        getRootView().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The click is dropped when the context, its adInfo or its host is null. The report is
        // sent only after the listener call returns.
        if (!(this.mContext == null || ((RelatedItemContext) this.mContext).adInfo == null || ((RelatedItemContext) this.mContext).adInfo.host == null)) {
            ((RelatedItemContext) this.mContext).adInfo.host.itemClickListener.onItemClick(((RelatedItemContext) this.mContext).adTemplate);
            reportClick();
        }
    }
}
