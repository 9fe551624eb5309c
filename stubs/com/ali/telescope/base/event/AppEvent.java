// Small working replacement for the performance monitor's app event (not served): the app went to the foreground (1) or the background (2).
package com.ali.telescope.base.event;

public class AppEvent extends Event {
    public final int subEvent;

    public AppEvent(int subEvent) {
        super(TYPE_APP);
        this.subEvent = subEvent;
    }
}
