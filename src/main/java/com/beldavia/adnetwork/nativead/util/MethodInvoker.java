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

    /**
     * The target class comes from the runtime object; with a null target, invoke fails in
     * findMethod.
     */
    public MethodInvoker(Object obj, String str) {
        this.target = obj;
        this.methodName = str;
        this.paramTypes = new ArrayList();
        this.args = new ArrayList();
        this.targetClass = obj != null ? obj.getClass() : null;
    }

    public final MethodInvoker addParam(Class<?> cls, Object obj) {
        this.paramTypes.add(cls);
        this.args.add(obj);
        return this;
    }

    /**
     * Arguments are passed in the order addParam was called. accessible and isStatic are never set
     * here, so they stay false.
     */
    public final Object invoke() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class[] clsArr = new Class[this.paramTypes.size()];
        Method findMethod = ReflectionUtils.findMethod(this.targetClass, this.methodName, (Class[]) this.paramTypes.toArray(clsArr));
        if (this.accessible) {
            findMethod.setAccessible(true);
        }
        Object[] toArray = this.args.toArray();
        // Reflection exceptions propagate to the caller; an exception thrown by the target method
        // arrives wrapped in InvocationTargetException.
        return this.isStatic ? findMethod.invoke(null, toArray) : findMethod.invoke(this.target, toArray);
    }
}
