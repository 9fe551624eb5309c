// Small working replacement for the performance monitor's state sample (not served): two state values, and when they were taken.
package com.ali.telescope.internal.plugins.state;

public class StateInfo {
    public long time;
    public int primaryValue;
    public int secondaryValue;
}
