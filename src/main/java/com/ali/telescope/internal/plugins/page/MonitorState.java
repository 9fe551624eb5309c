/*
 * Static page-monitoring state shared across the package; PageReportPlugin sets inForeground from
 * app events.
 */
package com.ali.telescope.internal.plugins.page;

public class MonitorState {
    // page feature
    static String[] pageNames;
    static short pageIndex;

    static boolean reportEnabled = true;

    static long foregroundTime = -1L;
    static long backgroundTime = -1L;

    static boolean inForeground = false;
}
