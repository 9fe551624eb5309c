package com.ali.telescope.internal.plugins.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ali.telescope.util.TimeUtils;

/**
 * Follows each activity from its creation to its first draw and queues the plugin's page events:
 * a page open when the activity is created, and a page load finish, with the time from creation,
 * at its first draw. The referrer of a page is the page opened before it. Nothing is queued while
 * reporting is off.
 */
public class PageLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final PageReportPlugin plugin;
    private String lastPage;

    /**
     * Each instance registers itself, so two trackers on one application would queue every event
     * twice.
     */
    public PageLifecycleTracker(Application application, PageReportPlugin plugin) {
        this.plugin = plugin;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Reporting is checked only at creation. An activity created while reporting is off gets
        // no load event, even if reporting is on by its first draw.
        if (!MonitorState.reportEnabled) {
            return;
        }
        final long createTime = TimeUtils.getTime();
        final String page = plugin.nameConverter.convert(activity.getClass().getName());
        // The referrer is taken before lastPage moves on, so the first tracked page has a null
        // referrer. Pages created while reporting is off don't change lastPage.
        final String referrer = lastPage;
        lastPage = page;
        plugin.pendingEvents.add(new PageEvent(new PageOpenBean(activity, createTime, page, referrer)));

        // The listener is attached to the whole window's view tree, so any draw in it counts as
        // the first draw.
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            private boolean drawn;

            @Override
            public void onDraw() {
                // onDraw fires on every frame until the posted removal runs. The flag keeps it to
                // one event.
                if (drawn) {
                    return;
                }
                drawn = true;
                long now = TimeUtils.getTime();
                // The load time is the first draw minus creation, in TimeUtils units. The draw
                // event is queued even if reporting was turned off after creation.
                plugin.pendingEvents.add(new PageEvent(new PageLoadFinishBean(now, page, referrer, now - createTime)));
                // A listener may not be removed while the draw is being dispatched.
                final ViewTreeObserver.OnDrawListener self = this;
                decor.post(new Runnable() {
                    @Override
                    public void run() {
                        decor.getViewTreeObserver().removeOnDrawListener(self);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
