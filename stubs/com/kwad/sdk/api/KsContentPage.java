// Stand-in for the ad SDK's content page (not served): a fragment with the page, video, share and view listeners a host sets.
package com.kwad.sdk.api;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public interface KsContentPage {
    Fragment getFragment();

    boolean onBackPressed();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    void setShareListener(KsShareListener listener);

    void setExternalViewControlListener(ExternalViewControlListener listener);

    class ContentItem {
        public int materialType;
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    interface KsShareListener {
        void onClickShareButton(String shareData);
    }

    interface ExternalViewControlListener {
        void addView(ViewGroup rootView);

        void removeView(ViewGroup rootView);
    }
}
