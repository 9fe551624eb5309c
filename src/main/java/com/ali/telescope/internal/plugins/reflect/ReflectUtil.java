/*
 * Reflection helpers that force field access before they read or write.
 */
package com.ali.telescope.internal.plugins.reflect;

import java.lang.reflect.Field;

public class ReflectUtil {

    public static boolean setFieldIfChanged(Object obj, Field field, Object currValue, Object newValue) throws IllegalAccessException {
        boolean changed = false;
        // Compares by reference, so an equal but distinct object is still written. Returns true
        // only when a write happened.
        if (currValue != newValue) {
            field.setAccessible(true);
            field.set(obj, newValue);
            changed = true;
        }
        return changed;
    }

    public static <T> T getFieldValue(Object obj, Field field) throws IllegalAccessException {
        field.setAccessible(true);
        // Unchecked cast: a wrong T fails only where the caller uses the value.
        return (T) field.get(obj);
    }

}
