package com.ali.telescope.internal.plugins.page;

import com.ali.telescope.base.report.IReportRawByteBean;
import com.ali.telescope.internal.report.ProtocolConstants;
import com.ali.telescope.util.ByteUtils;

import java.util.List;

/**
 * The page events of one report tick as one report. The body holds each event in turn: its type
 * (2 bytes), time (8), body length (4) and body. With no events the body is null.
 */
public class PageEventBatch implements IReportRawByteBean {
    private final long time;
    public final byte[] body;

    public PageEventBatch(long time, List<PageEvent> events) {
        this.time = time;
        // A tick with no events gives a null body rather than an empty array.
        if (events == null || events.isEmpty()) {
            body = null;
            return;
        }
        // Four parts per event, in the order type, time, length, body.
        byte[][] parts = new byte[events.size() * 4][];
        int i = 0;
        for (PageEvent event : events) {
            parts[i++] = ByteUtils.toBytes(event.type);
            parts[i++] = ByteUtils.toBytes(event.time);
            // Each event takes 14 header bytes plus its body. Events with 10-byte and empty bodies
            // give 14+10+14 = 38 bytes.
            parts[i++] = ByteUtils.toBytes(event.body.length);
            parts[i++] = event.body;
        }
        body = ByteUtils.concat(parts);
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public short getType() {
        // The batch always reports this one type; each event's own type is inside the body.
        return ProtocolConstants.EVENT_ACTIVITY_PAGE_BATCH;
    }

    @Override
    public byte[] getBody() {
        return body;
    }
}
