/*
 * Checks a reflection helper on a private field: getFieldValue reads the field, and
 * setFieldIfChanged writes only when the new value is a different object, returning whether it
 * wrote.
 */
package com.ali.telescope.internal.plugins.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;

/** The reflection helper writes a private field only when the new value is another object. */
public class ReflectUtilTest {
    private static class Holder {
        private String value = "a";
    }

    @Test
    public void writesOnlyAnotherObjectAndReadsPrivateFields() throws Exception {
        Holder holder = new Holder();
        Field field = Holder.class.getDeclaredField("value");
        String current = ReflectUtil.getFieldValue(holder, field);
        assertEquals("a", current);

        // Passing the current reference as the new value writes nothing and returns false.
        assertFalse(ReflectUtil.setFieldIfChanged(holder, field, current, current));
        String equalCopy = new String("a");
        // An equal but distinct String counts as changed, so the comparison is by identity, not
        // equals; assertSame then proves that exact object was stored.
        assertTrue(ReflectUtil.setFieldIfChanged(holder, field, current, equalCopy));
        assertSame(equalCopy, holder.value);
    }
}
