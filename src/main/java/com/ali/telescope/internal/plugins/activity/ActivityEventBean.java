/*
 * Turns an activity lifecycle callback into a raw-byte report record. The constructor maps a
 * numeric stage from 1 to 6 to a protocol event type, and getBody serializes the activity name and
 * the extra text.
 */
package com.ali.telescope.internal.plugins.activity;

import com.ali.telescope.base.report.IReportRawByteBean;
import com.ali.telescope.internal.report.ProtocolConstants;
import com.ali.telescope.util.ByteUtils;

import java.util.HashMap;

public class ActivityEventBean implements IReportRawByteBean {
    public long   time;
    public String activity;
    public String extra;
    public short  type;

    /**
     * Maps numeric lifecycle stages 1 (create) through 6 to protocol event codes; it is filled
     * once in the static block.
     */
    private static HashMap<Integer, Short> typeMap = new HashMap<>();
    static {
        typeMap.put(1, ProtocolConstants.EVENT_ACTIVITY_CREATE);
        typeMap.put(2, ProtocolConstants.EVENT_ACTIVITY_START);
        typeMap.put(3, ProtocolConstants.EVENT_ACTIVITY_RESUME);
        typeMap.put(4, ProtocolConstants.EVENT_ACTIVITY_PAUSE);
        typeMap.put(5, ProtocolConstants.EVENT_ACTIVITY_STOP);
        typeMap.put(6, ProtocolConstants.EVENT_ACTIVITY_DESOTRY);
    }

    public ActivityEventBean(long time, String activity, String extra, int type) {
        this.time = time;
        // Nulls become empty strings, so getBody can call getBytes without a null check; an empty
        // string encodes as a zero length.
        this.activity = activity == null ? "" : activity;
        this.extra = extra == null ? "" : extra;
        // Any type outside 1 to 6 has no mapping, so unboxing the null result throws
        // NullPointerException.
        this.type = typeMap.get(type);
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public short getType() {
        return type;
    }

    @Override
    public byte[] getBody() {
        // Each string is written as a length prefix and then its bytes. Lengths use the platform
        // default charset, so they count bytes, not characters.
        return ByteUtils.concat(ByteUtils.intToBytes(activity.getBytes().length),
                                activity.getBytes(),
                                ByteUtils.intToBytes(extra.getBytes().length),
                                extra.getBytes());
    }
}
