// Stand-in for the media engine's native logging switches (not served): records the tracing asked for.
package cn.rongcloud.rtc.core;

import java.util.EnumSet;

public class Logging {
    public enum Severity {
        LS_SENSITIVE, LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }

    public enum TraceLevel {
        TRACE_NONE, TRACE_DEFAULT, TRACE_ALL
    }

    private static EnumSet<TraceLevel> tracing = EnumSet.noneOf(TraceLevel.class);

    /**
     * The path is ignored and nothing is written; the library traces to that file.
     */
    public static synchronized void enableTracing(String path, EnumSet<TraceLevel> levels) {
        tracing = EnumSet.copyOf(levels);
    }
}
