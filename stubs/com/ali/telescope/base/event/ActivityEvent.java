// Small working replacement for the performance monitor's activity event (not served): one lifecycle step of one activity.
package com.ali.telescope.base.event;

import android.app.Activity;

public class ActivityEvent extends Event {
    /** Sub-events: 1 create, 2 start, 3 resume, 4 pause, 5 stop, 6 destroy. */
    public final int subEvent;
    public final Activity activity;

    public ActivityEvent(int subEvent, Activity activity) {
        super(TYPE_ACTIVITY);
        this.subEvent = subEvent;
        this.activity = activity;
    }
}
