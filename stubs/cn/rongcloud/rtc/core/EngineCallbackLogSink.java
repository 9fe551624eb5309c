// Stand-in for the media engine's log sink (not served): the engine stand-in writes no native log, so it only keeps its severity.
package cn.rongcloud.rtc.core;

public class EngineCallbackLogSink {
    private final Logging.Severity severity;

    public EngineCallbackLogSink(Logging.Severity severity) {
        this.severity = severity;
    }
}
