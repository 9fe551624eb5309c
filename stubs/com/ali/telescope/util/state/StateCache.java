// Small working replacement for the performance monitor's state cache (not served): the latest state sample, null until one is put.
package com.ali.telescope.util.state;

import com.ali.telescope.internal.plugins.state.StateInfo;

public class StateCache {
    private static volatile StateInfo latest;

    public static StateInfo getLatest() {
        return latest;
    }

    public static void update(StateInfo info) {
        latest = info;
    }
}
