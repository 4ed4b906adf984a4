/*
 * Copies an object's non-static public fields into a map keyed by field name, for use as request
 * parameters. Fields whose value is null are left out, and a null object gives an empty map.
 */
package com.huawei.android.klt.core.system;

import com.huawei.android.klt.core.log.LogTool;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;

public class HttpParamUtil {

    public static Map toFieldMap(Object object) {
        Map fieldMap = new HashMap();
        if (object != null) {
            // getFields returns only public fields, including public fields inherited from
            // superclasses. Private or protected fields never reach the map.
            Field[] fields = object.getClass().getFields();
            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                AccessController.doPrivileged((PrivilegedAction<Object>) () -> makeAccessible(field));
                try {
                    Object value = field.get(object);
                    if (value != null) {
                        fieldMap.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    LogTool.logException(e);
                }
            }
        }
        return fieldMap;
    }

    public static Object makeAccessible(Field field) {
        field.setAccessible(true);
        return null;
    }
}
