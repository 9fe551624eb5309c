// Small working replacement for the performance monitor's memory cache (not served): the latest memory sample, null until one is put.
package com.ali.telescope.internal.plugins.memory;

public class MemoryCache {
    private static volatile MemoryInfo latest;

    public static MemoryInfo getLatest() {
        return latest;
    }

    public static void update(MemoryInfo info) {
        latest = info;
    }
}
