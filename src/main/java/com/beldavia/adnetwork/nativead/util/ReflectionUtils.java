package com.beldavia.adnetwork.nativead.util;

import java.lang.reflect.Method;

public final class ReflectionUtils {
    /**
     * Walks up the superclass chain to find declared methods of any visibility. Parameter types
     * must match exactly.
     */
    public static Method findMethod(Class<?> clazz, String str, Class<?>... clsArr) throws NoSuchMethodException {
        while (clazz != null) {
            try {
                return clazz.getDeclaredMethod(str, clsArr);
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchMethodException();
    }
}
