// Small working replacement for the performance monitor's memory sample (not served): the PSS values in kB, and when they were taken.
package com.ali.telescope.internal.plugins.memory;

public class MemoryInfo {
    public long time;
    public int totalPss;
    public int nativePss;
    public int dalvikPss;
}
