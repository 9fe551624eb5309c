/*
 * Sends impression reports for a related item. One listener sends an item-show report when the
 * item view reports itself visible, and another sends a suggest-log-show report for the
 * suggest-log view, whose visible percent is set to 0.6. Both listeners are attached on bind and
 * cleared on unbind, so a recycled view reports only while bound.
 */
package com.kwad.components.ct.horizontal.video.kwai.related;

import android.view.View;

import com.kwad.components.core.report.ProfileStatsReporter;
import com.kwad.components.ct.horizontal.video.kwai.base.RelatedItemContext;
import com.kwad.components.ct.horizontal.video.list.item.base.RelatedItemPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.widget.KSFrameLayout;
import com.kwad.sdk.widget.KSRelativeLayout;
import com.kwad.sdk.widget.ViewVisibleListener;

public class RelatedLogPresenter extends RelatedItemPresenter {

    /**
     * Each listener is created once per presenter and reused across binds. It reads the context
     * when it fires, so the report carries the currently bound template.
     */
    private final ViewVisibleListener itemVisibleListener = new ViewVisibleListener() {
        @Override
        public void onViewVisible(final View view) {
            reportLike();
        }
    };
    private final ViewVisibleListener logVisibleListener = new ViewVisibleListener() {
        @Override
        public void onViewVisible(final View view) {
            reportDislike();
        }
    };
    private KSRelativeLayout itemView;
    private KSFrameLayout suggestLogView;

    private void reportLike() {
        // Sends an item-show report for the bound template with the list's reportParam.
        ProfileStatsReporter.reportItemShow(((RelatedItemContext) this.mContext).adTemplate, ((RelatedItemContext) this.mContext).adInfo.reportParam);
    }


    private void reportDislike() {
        // Sends a suggest-log-show report for the bound template with the list's reportParam.
        ProfileStatsReporter.reportSuggestLogShow(((RelatedItemContext) this.mContext).adTemplate, ((RelatedItemContext) this.mContext).adInfo.reportParam);
    }

    @Override
    protected void onBind() {
        super.onBind();
        itemView.setViewVisibleListener(itemVisibleListener);
        suggestLogView.setViewVisibleListener(logVisibleListener);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Clearing both listeners stops a recycled view from sending reports while this presenter
        // is unbound.
        itemView.setViewVisibleListener(null);
        suggestLogView.setViewVisibleListener(null);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        itemView = (KSRelativeLayout) findViewById(R.id.ksad_horizontal_detail_video_related_item_view);
        suggestLogView = (KSFrameLayout) findViewById(R.id.ksad_horizontal_detail_video_related_suggest_log_view);
        // The 0.6 threshold is set once on create and only on the suggest-log view. The item view
        // keeps its own setting.
        suggestLogView.setVisiblePercent(0.6f);
    }
}
