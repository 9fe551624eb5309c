// Small working replacement for the performance monitor's report bean (not served): one report, with its time and protocol type.
package com.ali.telescope.base.report;

public interface IReportBean {
    long getTime();

    short getType();
}
