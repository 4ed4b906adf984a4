package com.huawei.his.uem.sdk.utils;

import android.content.Context;

/**
 * Names the page (its URL in the records) of a Context. Apps may give their own subclass through
 * Config.setPageUrlClazz.
 */
public class PageUrlUtils {

    public String getPageActy(Context context) {
        if (context == null) {
            return "";
        }
        String name = context.getClass().getCanonicalName();
        return name == null ? context.getClass().getName() : name;
    }
}
