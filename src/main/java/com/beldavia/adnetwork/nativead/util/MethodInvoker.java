/*
 * Builds a reflective call. addParam appends parameter types and argument values in matching
 * order. invoke then looks up the method by name and those exact types through ReflectionUtils,
 * searching the target's class and its superclasses, and calls it.
 */
package com.beldavia.adnetwork.nativead.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class MethodInvoker {
    private boolean accessible;
    private List<Object> args;
    private boolean isStatic;
    private final String methodName;
    private List<Class<?>> paramTypes;
    private final Object target;
    private Class<?> targetClass;

    public MethodInvoker(Object target, String methodName) {
        this.target = target;
        this.methodName = methodName;
        this.paramTypes = new ArrayList();
        this.args = new ArrayList();
        // With a null target, targetClass is null, so invoke fails with NoSuchMethodException from
        // findMethod.
        this.targetClass = target != null ? target.getClass() : null;
    }

    public final MethodInvoker addParam(Class<?> type, Object value) {
        this.paramTypes.add(type);
        this.args.add(value);
        return this;
    }

    public final Object invoke() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = ReflectionUtils.findMethod(this.targetClass, this.methodName, this.paramTypes.toArray(new Class[this.paramTypes.size()]));
        if (this.accessible) {
            method.setAccessible(true);
        }
        // Arguments are passed by position, so their order must match the types given to addParam.
        Object[] argArray = this.args.toArray();
        return this.isStatic ? method.invoke(null, argArray) : method.invoke(this.target, argArray);
    }
}
