/*
 * Returns a manifest meta-data string for a key through the module helper, or an empty string when
 * the context is null.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;

public class ManifestUtils {
    public static String getManifestString(Context context, String key) {
        if (context == null) {
            return "";
        }
        return com.huawei.android.klt.core.module.util.ManifestUtils.getMetaData(context).getString(key, "");
    }
}
