/*
 * Builds a page-load-finish report event. The constructor records the page name, referrer and
 * duration, together with the latest cached memory and state readings. getBody then serializes all
 * of these into one flat byte array. When no cached reading exists, a placeholder is used instead:
 * it carries the event time and holds -1 in each value, so the body layout stays the same either
 * way.
 */
package com.ali.telescope.internal.plugins.page;

import com.ali.telescope.base.report.IReportRawByteBean;
import com.ali.telescope.internal.plugins.memory.MemoryCache;
import com.ali.telescope.internal.plugins.memory.MemoryInfo;
import com.ali.telescope.internal.plugins.state.StateInfo;
import com.ali.telescope.internal.report.ProtocolConstants;
import com.ali.telescope.util.ByteUtils;
import com.ali.telescope.util.state.StateCache;

public class PageLoadFinishBean implements IReportRawByteBean {
    private long startTime;
    private long duration;
    private String pageName;
    private String referrer;
    private MemoryInfo memoryInfo;
    private StateInfo stateInfo;

    public PageLoadFinishBean(long time, String pageName, String referrer
            , long duration) {
        this.startTime = time;
        this.duration = duration;
        // Null names become empty strings, so getBody can call getBytes safely and write a zero
        // length prefix.
        this.pageName = pageName == null ? "" : pageName;
        this.referrer = referrer == null ? "" : referrer;

        MemoryInfo cachedInfo = MemoryCache.getLatest();
        if (cachedInfo != null) {
            memoryInfo = cachedInfo;
        } else {
            // The placeholder fills each PSS field with -1 in place of a reading.
            memoryInfo = new MemoryInfo();
            memoryInfo.time = time;
            memoryInfo.dalvikPss = -1;
            memoryInfo.nativePss = -1;
            memoryInfo.totalPss = -1;
        }

        StateInfo mState = StateCache.getLatest();
        if (mState != null) {
            stateInfo = mState;
        } else {
            // The same fallback applies for state: the time is set to the event time and both
            // values are set to -1.
            stateInfo = new StateInfo();
            stateInfo.time = time;
            stateInfo.primaryValue = -1;
            stateInfo.secondaryValue = -1;
        }
    }

    @Override
    public long getTime() {
        return startTime;
    }

    @Override
    public short getType() {
        return ProtocolConstants.EVENT_ACTIVITY_PAGE_LOAD_FINISH;
    }

    @Override
    public byte[] getBody() {
        // Field order is duration, then each string as its encoded byte length followed by its
        // bytes, then total, native and dalvik PSS, then the primary and secondary state values. A
        // reader must parse the fields in exactly this order. Each length prefix is taken from the
        // same getBytes encoding as the bytes that follow it.
        return ByteUtils.concat(
                ByteUtils.toBytes(duration),
                ByteUtils.toBytes(pageName.getBytes().length),
                pageName.getBytes(),
                ByteUtils.toBytes(referrer.getBytes().length),
                referrer.getBytes(),

                ByteUtils.toBytes(memoryInfo.totalPss),
                ByteUtils.toBytes(memoryInfo.nativePss),
                ByteUtils.toBytes(memoryInfo.dalvikPss),

                ByteUtils.toBytes(stateInfo.primaryValue),
                ByteUtils.toBytes(stateInfo.secondaryValue)
        );
    }
}
