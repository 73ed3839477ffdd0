/*
 * Finds a declared method of any visibility by name and exact parameter types, walking from the
 * class up its superclasses; interfaces are not searched.
 */
package com.beldavia.adnetwork.nativead.util;

import java.lang.reflect.Method;

public final class ReflectionUtils {
    public static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        while (clazz != null) {
            try {
                return clazz.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchMethodException();
    }
}
