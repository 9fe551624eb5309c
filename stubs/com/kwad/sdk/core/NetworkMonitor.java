// Stand-in for the ad SDK's network monitor (not served): keeps the listeners and whether the data-traffic tip was shown; it does not watch the system.
package com.kwad.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private final List<NetworkStateListener> listeners = new ArrayList<>();
    private boolean dataFlowTipShown;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void registerListener(Context context, NetworkStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    public boolean needShowDataFlowTip() {
        return !dataFlowTipShown;
    }

    public void markDataFlowTipShown() {
        dataFlowTipShown = true;
    }

    public enum NetworkState {
        NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE
    }

    public interface NetworkStateListener {
        void onNetworkStateChanged(NetworkState state);
    }
}
