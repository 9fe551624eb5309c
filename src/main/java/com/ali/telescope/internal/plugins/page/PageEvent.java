package com.ali.telescope.internal.plugins.page;

import com.ali.telescope.base.report.IReportRawByteBean;

/**
 * One page report waiting for the next report tick: the type, time and body of its bean, taken
 * when the event happened.
 */
public class PageEvent {
    public final short type;
    public final long time;
    public final byte[] body;

    /**
     * PageEventBatch later reads body.length, so the bean's body must not be null.
     */
    public PageEvent(IReportRawByteBean bean) {
        this.type = bean.getType();
        this.time = bean.getTime();
        this.body = bean.getBody();
    }
}
