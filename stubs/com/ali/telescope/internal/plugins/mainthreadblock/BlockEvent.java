// Small working replacement for the performance monitor's main-thread block report (not served): what blocked (a file path), when, and the stack that shows where.
package com.ali.telescope.internal.plugins.mainthreadblock;

import com.ali.telescope.base.report.IReportErrorBean;
import com.ali.telescope.internal.report.ProtocolConstants;

public class BlockEvent implements IReportErrorBean {
    public final long time;
    public final String body;
    public final String key;
    private Throwable stack;

    public BlockEvent(long time, String body, String key) {
        this.time = time;
        this.body = body;
        this.key = key;
    }

    public void setStack(Throwable stack) {
        this.stack = stack;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_MAIN_THREAD_BLOCK;
    }

    @Override
    public String getErrorType() {
        return "HA_MAIN_THREAD_BLOCK";
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public Throwable getThrowable() {
        return stack;
    }

    @Override
    public String getKey() {
        return key;
    }
}
