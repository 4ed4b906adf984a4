/*
 * Builds log lines of the form "SimpleClassName.method " followed by the message parts, then
 * forwards them to the MLog level with the same name. The Throwable overloads pass only that
 * prefix as the message and hand the error to MLog separately.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import com.huawei.hae.mcloud.bundle.log.MLog;

public class LogUtils {

    public static void d(String tag, Object obj, String methodName, Object... msg) {
        MLog.d(tag, generateMessage(obj, methodName, msg));
    }

    public static void e(String tag, Object obj, String methodName, String msg) {
        MLog.e(tag, generateMessage(obj, methodName, msg));
    }

    public static void e(String tag, Object obj, String methodName, Throwable error) {
        MLog.e(tag, generateMessage(obj, methodName), error);
    }

    public static String generateMessage(Object obj, String methodName, Object... msg) {
        StringBuilder msgBuilder = new StringBuilder();
        // obj may be a Class, for static callers, or an instance, and it must not be null. Parts
        // are appended with no separator. Example: a String instance with method "run" and parts
        // "a", 1 gives "String.run a1".
        Class<?> cls = obj instanceof Class ? (Class<?>) obj : obj.getClass();
        msgBuilder.append(cls.getSimpleName()).append('.').append(methodName).append(' ');
        if(msg != null && msg.length > 0) {
            for(int i=0; i<msg.length; i++) {
                msgBuilder.append(msg[i]);
            }
        }
        return msgBuilder.toString();
    }

    public static void p(String tag, Object obj, String methodName, Object... msg) {
        MLog.p(tag, generateMessage(obj, methodName, msg));
    }

    public static void w(String tag, Object obj, String methodName, String message) {
        MLog.w(tag, generateMessage(obj, methodName, message));
    }

    public static void w(String tag, Object obj, String methodName, Throwable error) {
        MLog.w(tag, generateMessage(obj, methodName), error);
    }

}
