// Small working replacement for the performance monitor's error report bean (not served): a report of an error type, with a text body, a key and the throwable that shows where.
package com.ali.telescope.base.report;

public interface IReportErrorBean extends IReportBean {
    String getErrorType();

    String getBody();

    Throwable getThrowable();

    String getKey();
}
