// Stand-in for the ad SDK's detail view model (not served): ties a detail page to its video view; playback is not rebuilt.
package com.kwad.components.ct.detail.viewmodel;

import com.kwad.components.core.video.DetailVideoView;
import com.kwad.components.ct.detail.DetailFragment;
import com.kwad.components.ct.detail.viewpager.SlidePlayViewPager;
import com.kwad.sdk.core.response.model.AdTemplate;

public class DetailViewModel {
    private final PlayListener playListener = new PlayListener() {
    };

    public DetailViewModel(DetailFragment fragment, SlidePlayViewPager viewPager, DetailVideoView videoView,
                           AdTemplate adTemplate, DetailFragment.PageContext pageContext) {
    }

    public PlayListener getPlayListener() {
        return playListener;
    }

    public interface PlayListener {
    }
}
