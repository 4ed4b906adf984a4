/*
 * Static forwarders to the core utility AppUtils, so knowledge code can get resources, drawables,
 * strings and colors by resource id without holding a Context.
 */
package com.huawei.android.klt.knowledge.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class AppUtils {

    /**
     * Uses the shared app Resources; getDimensionPixelSize rounds the result to whole pixels.
     */
    public static int getDimensionPixels(int dimen) {
        return getResources().getDimensionPixelSize(dimen);
    }

    public static Drawable getDrawable(int drawable) {
        return com.huawei.android.klt.core.utility.AppUtils.getDrawable(drawable);
    }

    public static Resources getResources() {
        return com.huawei.android.klt.core.utility.AppUtils.getAppResources();
    }

    public static String getString(int resId) {
        return com.huawei.android.klt.core.utility.AppUtils.getStringById(resId);
    }

    public static int getColor(int color) {
        return com.huawei.android.klt.core.utility.AppUtils.getColor(color);
    }
}
