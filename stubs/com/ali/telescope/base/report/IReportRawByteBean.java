// Small working replacement for the performance monitor's raw report bean (not served): a report whose body is bytes in the bean's own layout.
package com.ali.telescope.base.report;

public interface IReportRawByteBean extends IReportBean {
    byte[] getBody();
}
