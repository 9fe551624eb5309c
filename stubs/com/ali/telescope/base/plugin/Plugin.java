// Small working replacement for the performance monitor's plug-in base (not served): the monitor creates a plug-in, hands it the events it registered for, and destroys it.
package com.ali.telescope.base.plugin;

import android.app.Application;

import com.ali.telescope.base.event.Event;

import org.json.JSONObject;

public abstract class Plugin {
    /** The id the monitor loaded this plug-in under; set before onCreate. */
    public String pluginID;

    public void onCreate(Application application, ITelescopeContext context, JSONObject config) {
    }

    public void onEvent(int eventType, Event event) {
    }

    public void onPause(int eventType, int subType) {
    }

    public void onResume(int eventType, int subType) {
    }

    public void onDestroy() {
    }
}
