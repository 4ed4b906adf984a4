/*
 * Looks up platform status bar hooks by reflection when the class loads and uses them to switch
 * the status bar between light and dark icon styles. The static block stores the Activity
 * setStatusBarDarkIcon methods, the LayoutParams statusBarColor field and the value of the View
 * light-status-bar flag. setWindowLightStatusBar toggles that flag on the decor view and then
 * writes a status bar color of 0 through the field.
 */
package com.huawei.android.klt.core.system.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FlymeStatusBarUtils {
    public static Method setDarkIconBoolMethod;
    public static Method setDarkIconIntMethod;

    public static int lightStatusBarFlag;

    public static Field statusBarColorField;

    // Resolved by reflection once; each entry stays null/0 when the platform does not provide it.
    static {
        try {
            setDarkIconIntMethod = Activity.class.getMethod("setStatusBarDarkIcon", Integer.TYPE);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            setDarkIconBoolMethod = Activity.class.getMethod("setStatusBarDarkIcon", Boolean.TYPE);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException ignored) {
        }
        try {
            // A null receiver is passed because the field is static, so getInt reads the
            // constant's value.
            lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (IllegalAccessException | NoSuchFieldException ignored) {
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        Field field = statusBarColorField;
        if (field != null) {
            try {
                // The field is written only when its value differs, and setAttributes is needed to
                // push the changed LayoutParams back to the window.
                if (field.getInt(attributes) != color) {
                    statusBarColorField.set(attributes, Integer.valueOf(color));
                    window.setAttributes(attributes);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public static void setViewLightStatusBar(View view, boolean light) {
        int systemUiVisibility = view.getSystemUiVisibility();
        // If the flag could not be resolved it is 0, so both branches give back the old visibility
        // and nothing is set.
        int newVisibility = light ? systemUiVisibility | lightStatusBarFlag : systemUiVisibility & (~lightStatusBarFlag);
        if (newVisibility != systemUiVisibility) {
            view.setSystemUiVisibility(newVisibility);
        }
    }

    /**
     * Passing light as true adds the flag. The color then becomes 0 only if the statusBarColor
     * field was found.
     */
    public static void setWindowLightStatusBar(Window window, boolean light) {
        View decorView = window.getDecorView();
        if (decorView != null) {
            setViewLightStatusBar(decorView, light);
            setStatusBarColor(window, 0);
        }
    }
}
