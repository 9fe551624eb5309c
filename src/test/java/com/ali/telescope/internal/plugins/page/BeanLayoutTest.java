/*
 * Checks the exact bytes of report bean bodies against arrays built by bytes(), which writes
 * values big-endian through DataOutputStream. Page beans take their memory and state samples from
 * the static MemoryCache and StateCache. clearCaches therefore resets both to null after each
 * test. A page body holds length-prefixed page and referrer, then three PSS ints and two state
 * ints. Each of those five ints is -1 when no sample is cached. A load-finish body also starts
 * with a long duration.
 */
package com.ali.telescope.internal.plugins.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ali.telescope.internal.plugins.activity.ActivityEventBean;
import com.ali.telescope.internal.plugins.leak.ResourceLeakBean;
import com.ali.telescope.internal.plugins.memory.MemoryCache;
import com.ali.telescope.internal.plugins.memory.MemoryInfo;
import com.ali.telescope.internal.plugins.state.StateInfo;
import com.ali.telescope.internal.report.ProtocolConstants;
import com.ali.telescope.util.state.StateCache;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The report beans' bodies, byte for byte. */
public class BeanLayoutTest {
    @After
    public void clearCaches() {
        // Without this reset, a sample cached by one test would appear in the next test's bodies.
        MemoryCache.update(null);
        StateCache.update(null);
    }

    /** Expected bytes: Long, Integer, Short and byte[] values in big-endian order. */
    private static byte[] bytes(Object... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object v : values) {
            // The boxed type decides the width: a Long writes 8 bytes, an Integer 4, a Short 2,
            // and anything else is written as raw bytes. Writing 250 instead of 250L would shift
            // every byte after it.
            if (v instanceof Long) out.writeLong((Long) v);
            else if (v instanceof Integer) out.writeInt((Integer) v);
            else if (v instanceof Short) out.writeShort((Short) v);
            else out.write((byte[]) v);
        }
        return bytes.toByteArray();
    }

    @Test
    public void pageBeansWithoutSamplesMarkMemoryAndStateUnmeasured() throws Exception {
        // Lengths count bytes, not characters: "首页" is 6 bytes in UTF-8; a null referrer is empty.
        PageOpenBean open = new PageOpenBean(null, 1000L, "首页", null);
        assertEquals(ProtocolConstants.EVENT_ACTIVITY_PAGE_OPEN, open.getType());
        assertEquals(1000L, open.getTime());
        // Traced: length 6, the six UTF-8 bytes, length 0 for the null referrer, then five -1
        // values because nothing is cached.
        assertArrayEquals(bytes(6, "首页".getBytes("UTF-8"), 0, -1, -1, -1, -1, -1), open.getBody());
        // memoryInfo takes the bean's time, 1000, even when no memory sample exists.
        assertEquals(1000L, open.memoryInfo.time);

        PageLoadFinishBean finish = new PageLoadFinishBean(2000L, "Home", "Login", 250L);
        assertEquals(ProtocolConstants.EVENT_ACTIVITY_PAGE_LOAD_FINISH, finish.getType());
        // Traced: duration 250L, then 4 and "Home", 5 and "Login", then five -1 values.
        assertArrayEquals(bytes(250L, 4, "Home".getBytes(), 5, "Login".getBytes(), -1, -1, -1, -1, -1), finish.getBody());
    }

    @Test
    public void pageBeansCarryTheLatestSamples() throws Exception {
        MemoryInfo memory = new MemoryInfo();
        memory.totalPss = 300;
        memory.nativePss = 100;
        memory.dalvikPss = 50;
        MemoryCache.update(memory);
        StateInfo state = new StateInfo();
        state.primaryValue = 7;
        state.secondaryValue = 8;
        StateCache.update(state);

        // With samples cached, the last five ints become 300, 100 and 50 from memory, then 7 and 8
        // from state.
        assertArrayEquals(bytes(9L, 1, "A".getBytes(), 0, 300, 100, 50, 7, 8),
                new PageLoadFinishBean(1L, "A", "", 9L).getBody());
        assertArrayEquals(bytes(1, "A".getBytes(), 0, 300, 100, 50, 7, 8),
                new PageOpenBean(null, 1L, "A", "").getBody());
    }

    @Test
    public void activityAndLeakBeans() throws Exception {
        short[] types = {ProtocolConstants.EVENT_ACTIVITY_CREATE, ProtocolConstants.EVENT_ACTIVITY_START,
                ProtocolConstants.EVENT_ACTIVITY_RESUME, ProtocolConstants.EVENT_ACTIVITY_PAUSE,
                ProtocolConstants.EVENT_ACTIVITY_STOP, ProtocolConstants.EVENT_ACTIVITY_DESOTRY};
        // Codes 1 to 6 map to create, start, resume, pause, stop and destroy, in that order.
        for (int code = 1; code <= 6; code++) {
            assertEquals(types[code - 1], new ActivityEventBean(5L, "Home", null, code).getType());
        }
        ActivityEventBean event = new ActivityEventBean(5L, "Home", "cold", 1);
        assertArrayEquals(bytes(4, "Home".getBytes(), 4, "cold".getBytes()), event.getBody());
        // A null name and a null referrer each write only a zero length.
        assertArrayEquals(bytes(0, 0), new ActivityEventBean(5L, null, null, 3).getBody());

        Throwable leak = new Throwable("cursor not closed");
        ResourceLeakBean bean = new ResourceLeakBean(9L, leak);
        assertEquals(ProtocolConstants.EVENT_RESOURCE_LEAK, bean.getType());
        assertEquals("HA_RESOURCE_LEAK", bean.getErrorType());
        assertEquals(leak, bean.getThrowable());
        // A leak bean carries only its throwable and error type, with no body and no key.
        assertNull(bean.getBody());
        assertNull(bean.getKey());
    }
}
