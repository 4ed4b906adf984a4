/*
 * Reports whether an activity's theme is translucent or floating. It reads the platform's internal
 * Window styleable array by reflection, resolves those attributes against the activity, and passes
 * them to the hidden static ActivityInfo.isTranslucentOrFloating. Any reflection failure is logged
 * at info level, and the method returns false.
 */
package com.huawei.android.klt.core.utility;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import com.huawei.android.klt.core.log.LogTool;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * 用于主题的工具类
 *
 */
public class ThemeUtils {
    public static boolean isActivityTranslucent(Activity activity) {
        boolean translucented = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] res = (int[]) windowField.get(null);

            // The attribute array is recycled in finally, so it is released even if the reflective
            // call throws.
            TypedArray ta = activity.obtainStyledAttributes(res);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                    // Access checks are turned off only around the invoke and restored to false
                    // right after it succeeds.
                    m.setAccessible(true);
                    return null;
                });
                translucented = (Boolean) m.invoke(null, ta);
                AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                    m.setAccessible(false);
                    return null;
                });
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            LogTool.logInfo("ThemeUtils", e.getMessage());
        }
        return translucented;
    }
}
