/*
 * Reads a public static field by class and field name through reflection and returns its text. Any
 * failure, such as a missing class or field, yields an empty string and a log entry.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import com.huawei.hae.mcloud.bundle.log.MLog;

import java.lang.reflect.Field;

public class ReflectUtils {

    public static final String getFiledValue(String className, String filedName) {
        String result;
        try {
            Class clazz = Class.forName(className);
            Field field = clazz.getField(filedName);
            result = String.valueOf(field.get(clazz));
        } catch (Exception e) {
            result = "";
            MLog.p("Login", "[ReflectUtils.getFiledValue] Didn't find class: " + className);
        }
        return result;
    }
}
