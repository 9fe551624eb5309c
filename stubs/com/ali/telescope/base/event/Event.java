// Small working replacement for the performance monitor's event (not served): what the monitor broadcasts to the plug-ins registered for its type.
package com.ali.telescope.base.event;

public class Event {
    /** Event types: activity lifecycle steps, and the app going to the foreground or background. */
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_APP = 2;

    public final int eventType;
    public final long time;

    public Event(int eventType) {
        this.eventType = eventType;
        this.time = System.currentTimeMillis();
    }
}
