package com.huawei.his.uem.sdk.utils;

/**
 * Tells whether an object is a fragment (AndroidX, support library or framework).
 */
public final class FragSwitch {
    private static final String[] FRAGMENT_CLASSES = {
            "androidx.fragment.app.Fragment",
            "android.support.v4.app.Fragment",
            "android.app.Fragment"
    };

    private FragSwitch() {
    }

    public static boolean isFragment(Object object) {
        if (object == null) {
            return false;
        }
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (String name : FRAGMENT_CLASSES) {
                if (name.equals(c.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
