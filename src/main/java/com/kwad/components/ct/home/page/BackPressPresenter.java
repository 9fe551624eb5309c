/*
 * Turns the first back press or swipe-back into a warning instead of leaving the page: it shows a
 * 3-second toast and refreshes the feed. A second action inside that window is let through. Key
 * press and swipe share handleBackPress; the only difference is that a swipe has to close the page
 * itself through exitPage.
 */
package com.kwad.components.ct.home.page;

import com.kwad.components.ct.home.HomeBasePresenter;
import com.kwad.components.ct.home.swipe.SwipeLayout;
import com.kwad.sdk.R;
import com.kwad.sdk.utils.ToastUtil;

public class BackPressPresenter extends HomeBasePresenter {
    /**
     * Static, so the 3-second window is shared by every instance; starting at 0 puts the first
     * action outside it.
     */
    private static volatile long lastBackPressTime = 0;

    private com.kwad.components.ct.api.kwai.kwai.FeedRefresher feedManager;
    private SwipeLayout swipeLayout;

    private final com.kwad.sdk.page.kwai.BackPressListener backHandler = new com.kwad.sdk.page.kwai.BackPressListener() {
        @Override
        public boolean onBackPressed() {
            return handleBackPress(false);
        }
    };

    private final SwipeLayout.OnSwipeListener swipeListener = new SwipeLayout.OnSwipeListener() {
        @Override
        public void onSwipeBack() {
            handleBackPress(true);
        }

        @Override
        public void onSwipeForward() {
        }
    };

    // A second back action within 3 seconds is not consumed, so the page can close
    private boolean handleBackPress(boolean isSwipe) {
        // Example: a press at 10000 ms sets the mark; one at 12500 gives 2500 < 3000 and exits,
        // while one at 13500 gives 3500 and warns again.
        if (System.currentTimeMillis() - lastBackPressTime < 3000) {
            if (isSwipe) {
                callerContext.fragment.exitPage();
            }
            return false;
        }

        lastBackPressTime = System.currentTimeMillis();
        ToastUtil.showToast(getContext(), "再按一次返回键退出", 3000);

        feedManager.refresh(3);
        return true;
    }

    @Override
    protected void onBind() {
        super.onBind();
        feedManager = callerContext.dataSource.getRefresher();

        swipeLayout.addOnSwipeListener(swipeListener);
        callerContext.fragment.addBackPressListener(backHandler);
    }

    @Override
    protected void onUnbind() {
        swipeLayout.removeOnSwipeListener(swipeListener);
        callerContext.fragment.removeBackPressListener(backHandler);
    }

    @Override
    protected void onInitView() {
        swipeLayout = (SwipeLayout) findViewById(R.id.ksad_swipe);
    }
}
