/*
 * Keeps the full-page loading view and the error toasts in step with the feed's load callbacks.
 * Load state codes choose between the loading spinner, the load-more indicator and hiding the
 * view. Errors become full-page empty, offline, unavailable or error states when the pager has no
 * items, and toasts when it has items. touchScrolled is set by the pager's touch listener and
 * cleared on page selection or unbind, so the toasts and the state-4 spinner appear only after the
 * user has dragged since the last page change.
 */
package com.kwad.components.ct.home.page;

import android.support.v4.view.ViewPager;

import com.kwad.components.ct.detail.viewpager.SlidePlayTouchViewPager;
import com.kwad.components.ct.detail.viewpager.SlidePlayViewPager;
import com.kwad.components.ct.home.HomeBasePresenter;
import com.kwad.components.ct.widget.KSPageLoadingView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.network.NetworkErrorCode;
import com.kwad.sdk.utils.NetworkUtil;
import com.kwad.sdk.utils.ToastUtil;

public class PageLoadPresenter extends HomeBasePresenter {
    private KSPageLoadingView loadingView;
    private com.kwad.components.ct.api.kwai.kwai.FeedDataSource dataManager;
    private SlidePlayViewPager viewPager;

    private com.kwad.components.core.widget.kwai.PageVisibilityTracker errorTip;

    private boolean touchScrolled;

    private KSPageLoadingView.RetryClickListener retryListener = new KSPageLoadingView.RetryClickListener() {
        @Override
        public void onRetryClick() {
            if (dataManager != null) {
                // Retry does nothing until onBind has set dataManager, and then asks for a load
                // with argument 0.
                dataManager.load(0);
            }
        }
    };

    private ViewPager.OnPageChangeListener pageSelectListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            touchScrolled = false;
        }
    };

    private SlidePlayTouchViewPager.TouchListener touchListener = new SlidePlayTouchViewPager.TouchListener() {

        @Override
        public void onTouchStart() {
        }

        @Override
        public void onTouchScroll() {
            touchScrolled = true;
        }
    };

    private com.kwad.components.ct.api.kwai.kwai.FeedLoadListener dataListener = new com.kwad.components.ct.api.kwai.kwai.FeedLoadListener() {
        @Override
        public void onLoadError(int code, String msg) {
            // Hidden first so each branch below starts from a hidden view; with items present and
            // no drag, that is all that happens.
            loadingView.hide();

            if (viewPager.isDataEmpty()) {
                // Order matters: NO_DATA wins even when offline, connectivity is checked before
                // CONTENT_UNAVAILABLE, and any other code, such as NETWORK_ERROR while connected,
                // falls through to the generic error.
                if (NetworkErrorCode.NO_DATA.code == code) {
                    if (callerContext.isTabStyle) {
                        loadingView.showTabStyleEmpty();
                    } else {
                        loadingView.showEmpty();
                    }
                } else if (!NetworkUtil.isNetworkConnected(loadingView.getContext())) {
                    loadingView.showNoNetwork(errorTip.isPageVisible());
                } else if (NetworkErrorCode.CONTENT_UNAVAILABLE.code == code) {
                    loadingView.showContentUnavailable();
                } else {
                    loadingView.showError(errorTip.isPageVisible());
                }

            } else if (touchScrolled) {
                if (NetworkErrorCode.NETWORK_ERROR.code == code) {
                    ToastUtil.showNetworkErrorToast(getContext());
                } else if (NetworkErrorCode.NO_DATA.code == code) {
                    // The no-more-data toast is also gated by an SDK config switch, while the
                    // other two toasts always show once the user has dragged.
                    if (SdkConfig.shouldShowNoMoreDataTip()) {
                        ToastUtil.showNoMoreDataToast(getContext());
                    }
                } else {
                    ToastUtil.showLoadErrorToast(getContext());
                }
            }
        }

        @Override
        public void onLoadFinished(boolean enable, int total) {
            loadingView.hide();
        }

        @Override
        public void onLoadStateChanged(boolean isRefresh, boolean hasMore, int resultCode, int total) {
            // Code 4 shows the spinner only after a drag and otherwise hides it; any code not
            // listed leaves the view as it is.
            switch (resultCode) {
                case 0:
                case 5:
                    loadingView.showLoading();
                    break;
                case 1:
                    loadingView.hide();
                    break;
                case 2:
                case 3:
                    loadingView.showLoadingMore();
                    break;
                case 4:
                    if (touchScrolled) {
                        loadingView.showLoading();
                    } else {
                        loadingView.hide();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        // onBind needs viewPager and loadingView from onInitView, and a non-null homePageInfo with
        // its tracker for the error branches.
        dataManager = callerContext.dataSource;
        errorTip = callerContext.homePageInfo.visibilityTracker;
        dataManager.addLoadListener(dataListener);

        viewPager.addTouchListener(touchListener);
        viewPager.addPageChangeListener(pageSelectListener);
        loadingView.setRetryClickListener(retryListener);
        loadingView.setScene(callerContext.scene);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Reset so that a later bind does not start as if the user had already dragged.
        touchScrolled = false;
        dataManager.removeLoadListener(dataListener);
        loadingView.setRetryClickListener(null);
        viewPager.removeTouchListener(touchListener);
        viewPager.removePageChangeListener(pageSelectListener);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        viewPager = (SlidePlayViewPager) findViewById(R.id.ksad_slide_play_view_pager);
        loadingView = (KSPageLoadingView) findViewById(R.id.ksad_page_loading);
    }
}
