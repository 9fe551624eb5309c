/*
 * Shows a one-off toast warning that the feed is using mobile data. It fires either when a feed
 * load finishes or when the network switches to mobile. Both paths require that the monitor still
 * asks for the tip and that the page's visibility tracker reports the page visible; the network
 * path also needs a non-empty pager. onBind wires both listeners only when a visibility tracker
 * exists. The two boolean flags record what is registered, so self-removal after a tip and the
 * cleanup in onUnbind can run in either order.
 */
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

    private boolean networkListenerRegistered;
    private boolean dataListenerRegistered;

    /**
     * After one successful tip this listener and the network listener are removed, so
     * the tip is shown at most once per binding.
     */
    private com.kwad.components.ct.api.kwai.kwai.FeedLoadListener dataCallback = new com.kwad.components.ct.home.loader.FeedLoadListenerAdapter() {
        @Override
        public void onLoadFinished(boolean isRefresh, int count) {
            // All three checks must pass; on a non-mobile network the tip waits for a later load
            // or a switch to mobile.
            if (NetworkMonitor.getInstance().needShowDataFlowTip()
                    && dataFlowTip != null && dataFlowTip.isPageVisible()
                    && NetworkUtil.isMobileNetwork(getContext())) {
                showDataFlowTip();
                // Only the network listener is removed here; the load listener stays attached
                // until onUnbind.
                unregisterNetworkListener();
            }
        }
    };

    private NetworkMonitor.NetworkStateListener networkCallback = new NetworkMonitor.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(NetworkMonitor.NetworkState state) {
            // Unlike the load path, this one also needs the pager to hold items, so a switch to
            // mobile over an empty pager shows nothing.
            if (NetworkMonitor.NetworkState.NETWORK_MOBILE == state
                    && NetworkMonitor.getInstance().needShowDataFlowTip()
                    && viewPager != null
                    && !viewPager.isDataEmpty()
                    && dataFlowTip != null && dataFlowTip.isPageVisible()) {
                showDataFlowTip();
                unregisterNetworkListener();

                unregisterDataListener();
            }
        }
    };

    /**
     * The registration flags make both unregister helpers idempotent, so onUnbind can call them after a listener
     * already removed itself.
     */
    private void unregisterNetworkListener() {
        if (networkListenerRegistered) {
            NetworkMonitor.getInstance().unregisterListener(networkCallback);
            networkListenerRegistered = false;
        }
    }

    private void unregisterDataListener() {
        if (dataListenerRegistered && dataManager != null) {
            dataManager.removeLoadListener(dataCallback);
            // The listener is kept, so a later onBind registers it again.
            dataListenerRegistered = false;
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
        // Without homePageInfo or its tracker nothing is registered and both flags stay false, so
        // onUnbind then does nothing.
        if (params != null) {
            dataFlowTip = params.visibilityTracker;
            if (dataFlowTip != null) {
                dataManager = callerContext.dataSource;
                viewPager = callerContext.slidePlayViewPager;

                dataManager.addLoadListener(dataCallback);
                dataListenerRegistered = true;
                NetworkMonitor.getInstance().registerListener(KsAdSDKImpl.get().getContext(), networkCallback);
                networkListenerRegistered = true;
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
