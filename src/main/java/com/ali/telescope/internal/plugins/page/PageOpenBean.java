package com.ali.telescope.internal.plugins.page;

import android.content.Context;

import com.ali.telescope.base.report.IReportRawByteBean;
import com.ali.telescope.internal.plugins.memory.MemoryCache;
import com.ali.telescope.internal.plugins.memory.MemoryInfo;
import com.ali.telescope.internal.plugins.state.StateInfo;
import com.ali.telescope.internal.report.ProtocolConstants;
import com.ali.telescope.util.ByteUtils;
import com.ali.telescope.util.state.StateCache;

public class PageOpenBean implements IReportRawByteBean {

    public String pageName;
    public String referrer;
    private long startTime;
    public MemoryInfo memoryInfo;
    public StateInfo stateInfo;

    public PageOpenBean(Context context, long time, String pageName, String referrer) {
        this.startTime = time;
        // Null strings are replaced by empty ones, so getBody always has bytes to measure and
        // write.
        this.pageName = pageName == null ? "" : pageName;
        this.referrer = referrer == null ? "" : referrer;

        MemoryInfo cachedInfo = MemoryCache.getLatest();
        if (cachedInfo != null) {
            memoryInfo = cachedInfo;
        } else {
            // With no cached memory reading, -1 fills each PSS field.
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
            // The same fallback applies when no state reading is cached.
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
        return ProtocolConstants.EVENT_ACTIVITY_PAGE_OPEN;
    }

    @Override
    public byte[] getBody() {
        // The layout matches the page-load-finish body but without the leading duration: name
        // length and bytes, referrer length and bytes, three PSS values, then two state values.
        return ByteUtils.concat(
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
