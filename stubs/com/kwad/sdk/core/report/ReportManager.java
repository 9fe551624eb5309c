// Stand-in for the ad SDK's log reporter (not served): keeps each report in memory, newest last; the log server is not rebuilt.
package com.kwad.sdk.core.report;

import com.kwad.components.core.ec.report.ReportEcCommonAction;

import java.util.ArrayList;
import java.util.List;

public class ReportManager {
    private static final List<String> REPORTS = new ArrayList<>();

    public static void report(ReportEcCommonAction action) {
        record("ec action=" + action.actionType + " " + action.params);
    }

    public static synchronized void record(String report) {
        REPORTS.add(report);
    }

    public static synchronized List<String> getReports() {
        return new ArrayList<>(REPORTS);
    }
}
