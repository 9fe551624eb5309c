/*
 * Collects page events and reports them in periodic batches. onCreate reads the interval from
 * config, subscribes to activity and app broadcasts, starts a lifecycle tracker and schedules
 * reportTask. Each run of reportTask posts a job that drains pendingEvents into a PageEventBatch
 * and sends it through the context's bean reporter. The task then re-schedules itself, so
 * reporting repeats every reportInterval milliseconds. App sub-events also toggle
 * MonitorState.inForeground.
 */
package com.ali.telescope.internal.plugins.page;

import android.app.Application;

import com.ali.telescope.base.event.ActivityEvent;
import com.ali.telescope.base.event.AppEvent;
import com.ali.telescope.base.event.Event;
import com.ali.telescope.base.plugin.INameConverter;
import com.ali.telescope.base.plugin.ITelescopeContext;
import com.ali.telescope.base.plugin.Plugin;
import com.ali.telescope.internal.executor.CommonExecutor;
import com.ali.telescope.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class PageReportPlugin extends Plugin {
    Application mApplication;
    ITelescopeContext telescopeContext;
    INameConverter nameConverter;

    /**
     * A synchronized list, which reportTask drains under the list's own lock.
     */
    List<PageEvent> pendingEvents;
    /**
     * Milliseconds between report runs. The field starts at 30000 and onCreate can replace it from
     * config.
     */
    int reportInterval = 30000;

    private Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            CommonExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // This check runs outside the lock; an event added just after it waits for the
                    // next run.
                    if (pendingEvents == null || pendingEvents.isEmpty()) {
                        return;
                    }
                    List<PageEvent> tempList;
                    // Copying and clearing inside one lock on the list ensures no event added
                    // concurrently is lost between the two steps.
                    synchronized (pendingEvents) {
                        tempList = new ArrayList<PageEvent>(pendingEvents);
                        pendingEvents.clear();
                    }
                    PageEventBatch batch = new PageEventBatch(TimeUtils.getTime(), tempList);
                    // Nothing is sent when the batch has no body.
                    if (batch.body == null) {
                        return;
                    }
                    telescopeContext.getBeanReport().send(batch);
                }
            });
            // Re-posts this outer runnable to keep the cycle going. The send itself runs as a
            // separately posted job.
            CommonExecutor.getHandler().postDelayed(this, reportInterval);
        }
    };

    public PageReportPlugin() {
        super();
        pendingEvents = Collections.synchronizedList(new ArrayList<PageEvent>());
    }

    @Override
    public void onCreate(Application application
            , ITelescopeContext context, JSONObject config) {
        super.onCreate(application, context, config);
        this.mApplication = application;
        telescopeContext = context;
        nameConverter = telescopeContext.getNameConverter();

        if (config != null) {
            // optInt gives 30000 if the key is absent or not a number. With no config at all, the
            // field default of 30000 stays.
            reportInterval = config.optInt("report_interval"
                    , 30 * 1000);
        }

        // 1: activity events, 2: app events
        telescopeContext.registerBroadcast(1, pluginID);
        telescopeContext.registerBroadcast(2, pluginID);
        new PageLifecycleTracker(mApplication, this);
        // The first report runs one interval after creation, not immediately.
        CommonExecutor.getHandler().postDelayed(reportTask, reportInterval);
    }

    @Override
    public void onEvent(int eventType, Event event) {
        super.onEvent(eventType, event);

        if (eventType == 1) {
            ActivityEvent activityEvent = (ActivityEvent) event;
            switch (activityEvent.subEvent) {
            }

        } else if (eventType == 2) {
            AppEvent appEvent = (AppEvent) event;
            switch (appEvent.subEvent) {
                // Sub-event 1 marks the app as foreground and 2 as background. Any other value
                // leaves the flag unchanged.
                case 1:
                    MonitorState.inForeground = true;
                    break;
                case 2:
                    MonitorState.inForeground = false;
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause(int eventType, int subType) {
        super.onPause(eventType, subType);
    }

    @Override
    public void onResume(int eventType, int subType) {
        super.onResume(eventType, subType);
    }
}
