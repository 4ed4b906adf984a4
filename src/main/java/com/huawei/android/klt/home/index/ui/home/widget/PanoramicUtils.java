/*
 * Maps a position to one of sixteen legend drawables, whose names end in 1 to 16, resolving each
 * name once and caching the id.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.res.Resources;

import com.huawei.android.klt.core.system.SystemUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PanoramicUtils {

    /**
     * Keyed by suffix 1 to 16; an id of 0 from a failed lookup is cached as well.
     */
    public final static Map<Integer, Integer> iconCache = new ConcurrentHashMap<>();

    /**
     * get a legend resource id
     *
     * @param index        0-15循环
     * @return drawable resId
     */
    public static int getIconResId(int index) {
        // Example: index 17 gives 17 % 16 + 1 = 2.
        final int newIndex = (index % 16) + 1;
        Integer id = iconCache.get(newIndex);
        if (id != null) {
            return id;
        }
        Resources resource = SystemUtil.getAppContext().getResources();
        String pkgName = SystemUtil.getAppPackageName();
        int resDrawableId = resource.getIdentifier("home_panoramic_rb_icon_" + newIndex, "drawable", pkgName);
        iconCache.put(newIndex, resDrawableId);
        return resDrawableId;
    }

}
