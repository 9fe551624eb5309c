/*
 * Wraps a timestamp and a throwable as a resource-leak error report. The report carries the
 * throwable itself, while getBody and getKey return null, so the event has no text body and no
 * key.
 */
package com.ali.telescope.internal.plugins.leak;

import com.ali.telescope.base.report.IReportErrorBean;
import com.ali.telescope.internal.report.ProtocolConstants;

public class ResourceLeakBean implements IReportErrorBean {
    public long time;
    public Throwable  throwable;

    public ResourceLeakBean(long time,Throwable throwable){
        this.time = time;
        this.throwable  = throwable;
    }


    @Override
    public long getTime() {
        return time;
    }

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_RESOURCE_LEAK;
    }

    @Override
    public String getErrorType() {
        // Error-type label that goes with the protocol event type from getType.
        return "HA_RESOURCE_LEAK";
    }


    @Override
    public String getBody (){
        return null;
    }

    @Override
    public Throwable getThrowable () {
        return throwable;
    }

    @Override
    public String getKey() {
        return null;
    }

}
