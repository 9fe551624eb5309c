/*
 * Per-item state shared by the horizontal feed item presenters: it extends the adapter's item
 * context for AdTemplate data and adds the fragment, scene, page model, event reporter, video view
 * and play presenter that presenters read.
 */
package com.kwad.components.ct.horizontal.feed.item.context;

import android.support.annotation.Nullable;

import com.kwad.components.core.ad.event.AdEventReporter;
import com.kwad.components.ct.horizontal.feed.item.presenter.play.VideoPlayPresenter;
import com.kwad.components.ct.horizontal.feed.kwai.FeedPageModel;
import com.kwad.components.ct.horizontal.video.HorizontalVideoView;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.lib.widget.kwai.adapter.ItemAdapter;

public class FeedItemContext extends ItemAdapter.ItemContext<AdTemplate> {

    /**
     * Nullable, so any reader must check it before use.
     */
    @Nullable
    public HorizontalVideoView videoView;

    public VideoPlayPresenter playPresenter;
    public FeedPageModel feedView;
    public KsFragment fragment;
    public SceneImpl scene;
    public AdEventReporter adEventReporter;
}
