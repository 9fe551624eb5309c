// Small working replacement for the performance monitor's report channel (not served): where plug-ins send their reports.
package com.ali.telescope.base.report;

public interface IBeanReport {
    void send(IReportBean bean);
}
