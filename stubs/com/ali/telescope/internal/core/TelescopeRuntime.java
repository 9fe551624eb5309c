// Small working replacement for the performance monitor's runtime (not served): loads plug-ins, turns the app's activity lifecycle into events for the plug-ins registered for them, and collects the reports they send.
package com.ali.telescope.internal.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ali.telescope.base.event.ActivityEvent;
import com.ali.telescope.base.event.AppEvent;
import com.ali.telescope.base.event.Event;
import com.ali.telescope.base.plugin.INameConverter;
import com.ali.telescope.base.plugin.ITelescopeContext;
import com.ali.telescope.base.plugin.Plugin;
import com.ali.telescope.base.report.IBeanReport;
import com.ali.telescope.base.report.IReportBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TelescopeRuntime implements ITelescopeContext {
    private static final TelescopeRuntime INSTANCE = new TelescopeRuntime();

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> listeners = new LinkedHashMap<>();
    private final Set<Application> watched = new HashSet<>();
    private final BeanReport beanReport = new BeanReport();
    private INameConverter nameConverter = new INameConverter() {
        @Override
        public String convert(String name) {
            return name;
        }
    };

    public static TelescopeRuntime getInstance() {
        return INSTANCE;
    }

    /** Loads plugin under id: it gets the id, then onCreate with this runtime and config. */
    public synchronized void loadPlugin(Application application, String id, Plugin plugin, JSONObject config) {
        if (watched.add(application)) application.registerActivityLifecycleCallbacks(new Lifecycle());
        plugin.pluginID = id;
        plugins.put(id, plugin);
        plugin.onCreate(application, this, config);
    }

    /** Destroys and forgets every plug-in, and forgets the collected reports. */
    public synchronized void reset() {
        for (Plugin plugin : plugins.values()) plugin.onDestroy();
        plugins.clear();
        listeners.clear();
        beanReport.clear();
    }

    /** Hands event to each loaded plug-in registered for eventType. */
    public void broadcast(int eventType, Event event) {
        List<Plugin> targets = new ArrayList<>();
        synchronized (this) {
            Set<String> ids = listeners.get(eventType);
            if (ids != null) for (String id : ids) if (plugins.containsKey(id)) targets.add(plugins.get(id));
        }
        for (Plugin plugin : targets) plugin.onEvent(eventType, event);
    }

    @Override
    public synchronized void registerBroadcast(int eventType, String pluginID) {
        Set<String> ids = listeners.get(eventType);
        if (ids == null) listeners.put(eventType, ids = new LinkedHashSet<>());
        ids.add(pluginID);
    }

    @Override
    public INameConverter getNameConverter() {
        return nameConverter;
    }

    public void setNameConverter(INameConverter nameConverter) {
        this.nameConverter = nameConverter;
    }

    @Override
    public BeanReport getBeanReport() {
        return beanReport;
    }

    /** The reports sent, in the order they came. */
    public static class BeanReport implements IBeanReport {
        private final List<IReportBean> reports = new ArrayList<>();

        @Override
        public synchronized void send(IReportBean bean) {
            reports.add(bean);
        }

        public synchronized List<IReportBean> getReports() {
            return new ArrayList<>(reports);
        }

        synchronized void clear() {
            reports.clear();
        }
    }

    /** Activity steps become ActivityEvents 1 to 6; the first start and the last stop, AppEvents 1 and 2. */
    private class Lifecycle implements Application.ActivityLifecycleCallbacks {
        private int started;

        private void send(int subEvent, Activity activity) {
            broadcast(Event.TYPE_ACTIVITY, new ActivityEvent(subEvent, activity));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            send(1, activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) broadcast(Event.TYPE_APP, new AppEvent(1));
            send(2, activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            send(3, activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            send(4, activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            send(5, activity);
            if (--started == 0) broadcast(Event.TYPE_APP, new AppEvent(2));
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            send(6, activity);
        }
    }
}
