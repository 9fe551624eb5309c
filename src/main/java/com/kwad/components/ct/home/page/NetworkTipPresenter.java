package com.kwad.components.ct.home.page;

import com.kwad.components.ct.detail.viewpager.SlidePlayViewPager;
import com.kwad.components.ct.home.HomeBasePresenter;
import com.kwad.components.ct.home.HomePageInfo;
import com.kwad.sdk.KsAdSDKImpl;
import com.kwad.sdk.R;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.utils.NetworkUtil;
import com.kwad.sdk.utils.ToastUtil;

public class NetworkTipPresenter extends HomeBasePresenter {

    private SlidePlayViewPager viewPager;
    private com.kwad.components.ct.api.kwai.kwai.FeedDataSource dataManager;

    private com.kwad.components.core.widget.kwai.PageVisibilityTracker dataFlowTip;

    /**
     * After one successful tip this listener and the network listener are removed and nulled, so
     * the tip is shown at most once per binding.
     */
    private com.kwad.components.ct.api.kwai.kwai.FeedLoadListener dataCallback = new com.kwad.components.ct.home.loader.FeedLoadListenerAdapter() {
        @Override
        public void onLoadFinished(boolean isRefresh, int count) {
            // Shown after a load only when the monitor still wants the tip, the page is visible
            // and the device is on mobile data.
            if (NetworkMonitor.getInstance().needShowDataFlowTip()
                    && dataFlowTip != null && dataFlowTip.isPageVisible()
                    && NetworkUtil.isMobileNetwork(getContext())) {
                showDataFlowTip();
                unregisterNetworkListener();
            }
        }
    };

    private NetworkMonitor.NetworkStateListener networkCallback = new NetworkMonitor.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(NetworkMonitor.NetworkState state) {
            // Network-change path: also requires content already on screen, so the tip is not
            // shown over an empty feed.
            if (NetworkMonitor.NetworkState.NETWORK_MOBILE == state
                    && NetworkMonitor.getInstance().needShowDataFlowTip()
                    && viewPager != null
                    && !viewPager.isDataEmpty()
                    && dataFlowTip != null && dataFlowTip.isPageVisible()) {
                showDataFlowTip();
                unregisterNetworkListener();

                // Only this path drops the data listener too; the load-finished path keeps it
                // registered until unbind.
                unregisterDataListener();
            }
        }
    };

    /**
     * Nulling makes both unregister helpers idempotent, so onUnbind can call them after a listener
     * already removed itself.
     */
    private void unregisterNetworkListener() {
        if (networkCallback != null) {
            NetworkMonitor.getInstance().unregisterListener(networkCallback);
            networkCallback = null;
        }
    }

    private void unregisterDataListener() {
        if (dataManager != null) {
            dataManager.removeLoadListener(dataCallback);
            // Once nulled, a later onBind registers a null load listener; rebinding after the tip
            // was shown does not restore it.
            dataCallback = null;
        }
    }

    private void showDataFlowTip() {
        ToastUtil.showToast(getContext(), getContext().getString(R.string.ksad_network_dataFlow_tip));
        NetworkMonitor.getInstance().markDataFlowTipShown();
    }

    @Override
    protected void onBind() {
        super.onBind();
        HomePageInfo params = callerContext.homePageInfo;
        // Listeners are registered only when a visibility tracker exists; otherwise the presenter
        // stays inert.
        if (params != null) {
            dataFlowTip = params.visibilityTracker;
            if (dataFlowTip != null) {
                dataManager = callerContext.dataSource;
                viewPager = callerContext.slidePlayViewPager;

                dataManager.addLoadListener(dataCallback);
                // Registered with the SDK-wide context so the monitor does not hold this page's
                // context.
                NetworkMonitor.getInstance().registerListener(KsAdSDKImpl.get().getContext(), networkCallback);
            }
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        unregisterNetworkListener();
        unregisterDataListener();
    }
}
