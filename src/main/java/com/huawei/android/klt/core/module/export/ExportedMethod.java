/*
 * Describes one exported method: the class to instantiate, the public method name, and optionally
 * its parameter types and the query names that feed them. MethodProvider chooses how to call it
 * from which arrays are set: both null means no arguments, one Map type with null names means the
 * whole query map, otherwise named arguments.
 */
package com.huawei.android.klt.core.module.export;

import com.huawei.android.klt.core.log.HostLogger;

/**
 * 导出方法的描述：提供者类、方法名、参数类型与参数名称
 *
 */
public class ExportedMethod {
    public final Class targetClass;
    public final String methodName;
    public final Class[] parameterTypes;
    public final String[] parameterNames;

    public ExportedMethod(Class targetClass, String methodName) {
        this.targetClass = targetClass;
        this.methodName = methodName;
        this.parameterTypes = null;
        this.parameterNames = null;
    }

    public ExportedMethod(Class targetClass, String methodName, Class parameterType) {
        this.targetClass = targetClass;
        this.methodName = methodName;
        this.parameterTypes = new Class[]{parameterType};
        this.parameterNames = null;
    }

    public ExportedMethod(Class targetClass, String methodName, Class[] parameterTypes, String[] parameterNames) {
        this.targetClass = targetClass;
        this.methodName = methodName;
        // Types and names must both be present with equal lengths; for example two types with one
        // name resets both to null, and the method is then looked up with no parameters.
        if ((null == parameterTypes || null == parameterNames) || (parameterTypes.length != parameterNames.length)) {
            if (null != parameterTypes || null != parameterNames) {
                HostLogger.logErrorMessage("exported method error: " +
                        targetClass.getName() + "." + methodName +
                        ", caused by parameter type count and parameter name count is different, " +
                        "parameterTypes and parameterNames will been set to null.");
            }
            this.parameterTypes = null;
            this.parameterNames = null;
        } else {
            this.parameterTypes = parameterTypes;
            this.parameterNames = parameterNames;
        }
    }
}
