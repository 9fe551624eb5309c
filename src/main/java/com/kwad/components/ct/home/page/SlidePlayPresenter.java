/*
 * Dismisses any popup shown through PopupHelper whenever the feed finishes a load or the pager
 * selects a new page, so a popup does not stay over changed content. The pager comes from
 * onInitView and may be absent, in which case only the load trigger is active. The data source is
 * taken in onBind, and onUnbind relies on that having happened.
 */
package com.kwad.components.ct.home.page;

import android.support.v4.view.ViewPager;

import com.kwad.components.ct.detail.viewpager.SlidePlayViewPager;
import com.kwad.components.ct.home.HomeBasePresenter;
import com.kwad.sdk.R;

public class SlidePlayPresenter extends HomeBasePresenter {
    private SlidePlayViewPager viewPager;

    private com.kwad.components.ct.api.kwai.kwai.FeedDataSource dataSource;

    private final com.kwad.components.ct.api.kwai.kwai.FeedLoadListener pageStateListener = new com.kwad.components.ct.home.loader.FeedLoadListenerAdapter() {
        @Override
        public void onLoadFinished(boolean isRefresh, int count) {
            super.onLoadFinished(isRefresh, count);
            if (com.kwad.components.core.popup.kwai.PopupHelper.isShowing()) {
                com.kwad.components.core.popup.kwai.PopupHelper.dismiss();
            }
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            if (com.kwad.components.core.popup.kwai.PopupHelper.isShowing()) {
                com.kwad.components.core.popup.kwai.PopupHelper.dismiss();
            }
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        // The null check covers a layout without the pager id, where findViewById returns null.
        if (viewPager != null) {
            viewPager.addPageChangeListener(pageChangeListener);
        }

        // Assigned here, not in onInitView, and removed in onUnbind without a null check, so
        // onUnbind assumes a prior onBind.
        dataSource = callerContext.dataSource;
        dataSource.addLoadListener(pageStateListener);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (viewPager != null) {
            viewPager.removePageChangeListener(pageChangeListener);
        }

        dataSource.removeLoadListener(pageStateListener);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        viewPager = (SlidePlayViewPager) findViewById(R.id.ksad_slide_play_view_pager);
    }
}
