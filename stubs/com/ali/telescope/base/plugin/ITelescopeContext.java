// Small working replacement for the performance monitor's plug-in context (not served): what a plug-in asks of the monitor.
package com.ali.telescope.base.plugin;

import com.ali.telescope.base.report.IBeanReport;

public interface ITelescopeContext {
    INameConverter getNameConverter();

    /** Has the plug-in pluginID receive the events of eventType (see Event). */
    void registerBroadcast(int eventType, String pluginID);

    IBeanReport getBeanReport();
}
